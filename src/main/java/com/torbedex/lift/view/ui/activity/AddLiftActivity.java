/*
 * Builds the add-habit screen: a RecyclerView whose adapter starts from the top categories and
 * recommended albums cached in PreferenceHelper. initViews then posts the category and
 * recommendation requests through HabitMapper's request object, with callback objects that hold
 * this activity. The save methods write the same two keys that the load methods read. The first
 * time the screen opens, a homepage indicator task is posted to run 500 ms later.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbedex.lift.PatternLockStore;
import com.torbedex.lift.R;
import com.torbedex.lift.http.ApiUrls;
import com.torbedex.lift.http.request.CategoryRequest;
import com.torbedex.lift.http.request.RecommendRequest;
import com.torbedex.lift.http.response.ICategoryRes;
import com.torbedex.lift.http.response.IRecommendRes;
import com.torbedex.lift.utils.PreferenceHelper;
import com.torbedex.lift.view.adapter.AddLiftAdapter;
import com.torbedex.lift.view.model.HabitMapper;
import com.torbedex.lift.view.model.bean.RecommendAlbum;
import com.torbedex.lift.view.model.bean.TopCategory;
import com.torbedex.lift.view.ui.BaseActivity;

import java.util.ArrayList;

/*
 * add lift
 */
public class AddLiftActivity extends BaseActivity {
	/**
	 * Preference keys shared by the matching load and save methods.
	 */
	private final String recommendAlbumKey = "RecommendAlbum",
			topCategoryKey = "TopCategory";
	AddLiftAdapter adapter;
	private RecyclerView recyclerView;

	// shows the homepage indicator once
	private void showHomepageIndicator() {
		PatternLockStore store = PatternLockStore.getInstance();
		// The flag is stored before the task is posted, so the indicator is scheduled only once
		// per stored flag, even if the screen closes before it runs.
		if (!store.getBoolean(this, "indicate_homepage")) {
			store.putBoolean(this, "indicate_homepage", true);
			new Handler().postDelayed(new HomepageIndicatorTask(this), 500);
		}
	}

	// load albums
	private void loadRecommend() {
		HabitMapper.getInstance().getRequest()
				.post(this, ApiUrls.RECOMMEND, new RecommendRequest(), new RecommendCallback(this, 
						IRecommendRes.class));
	}

	private void loadCategories() {
		HabitMapper.getInstance().getRequest()
				.post(this, ApiUrls.CATEGORY, new CategoryRequest(), new CategoryCallback(this, ICategoryRes.class));
	}

	public ArrayList<RecommendAlbum> loadRecommendAlbums(Context context) {
		// Returns null when nothing is stored or the value is not an ArrayList; the element type
		// is not checked by the cast.
		Object o = PreferenceHelper.getInstance(context).get(recommendAlbumKey);
		if (o != null && o instanceof ArrayList) {
			return (ArrayList<RecommendAlbum>) o;
		}
		return null;
	}

	public void saveRecommendAlbums(Context context,
			ArrayList<RecommendAlbum> albums) {
		PreferenceHelper.getInstance(context).put(recommendAlbumKey, albums);
	}

	public ArrayList<TopCategory> loadTopCategories(Context context) {
		Object o = PreferenceHelper.getInstance(context).get(topCategoryKey);
		if (o != null && o instanceof ArrayList) {
			return (ArrayList<TopCategory>) o;
		}
		return null;
	}

	/**
	 * 存储top category
	 * 
	 * @param context
	 * @param topCategories
	 */
	public void saveTopCategories(Context context,
			ArrayList<TopCategory> topCategories) {
		PreferenceHelper.getInstance(context).put(topCategoryKey, topCategories);
	}

	@Override
	protected void initViews() {
		findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
		findViewById(R.id.etInput).setOnClickListener(clickListener);
		findViewById(R.id.tvAdd).setOnClickListener(clickListener);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The adapter starts from the cached lists, either of which may be null.
		adapter = new AddLiftAdapter(this, loadTopCategories(getApplicationContext()), 
				loadRecommendAlbums(getApplicationContext()), clickListener);
		recyclerView.setAdapter(adapter);

		// load categories
		loadCategories();
		// load albums
		loadRecommend();

		showHomepageIndicator();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_lift);
		initViews();
	}
	/**
	 * Created when the activity is constructed, so it exists before initViews passes it to the
	 * views and the adapter.
	 */
	private View.OnClickListener clickListener = new AddLiftClickListener(this);

}
