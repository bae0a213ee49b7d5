/*
 * Shows a six-page guide in a ViewPager, one fragment class per page. Left and right arrows and a
 * bottom dot indicator are kept in step with the current page by updateIndicator. Fragments can
 * register GuidePageSelectedListener objects in pageListeners through addListener and
 * removeListener, and can ask isCurrentPage. Leaving closes the screen with a zoom-exit animation,
 * and the isUsed flag is read from the starting intent.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.BaseFragmentActivity;
import com.torbedex.lift.view.ui.discovery.GuidePageFourFragment;
import com.torbedex.lift.view.ui.discovery.GuidePageOneFragment;
import com.torbedex.lift.view.ui.discovery.GuidePageThreeFragment;
import com.torbedex.lift.view.ui.discovery.GuidePageTwoFragment;
import com.torbedex.lift.view.ui.discovery.GuideV2Page5Fragment;
import com.torbedex.lift.view.ui.discovery.GuideV2Page6Fragment;
import com.torbedex.lift.view.widget.CsGuideV2BottomCircle;
import com.torbedex.lift.view.widget.FragmentTab;

import java.util.ArrayList;

/**
 * V2引导页
 */
public class GuideV2Activity extends BaseFragmentActivity {
    /** 引导页数 */
    private final int pageCount = 6;
    private ViewPager viewPager;
    private ImageView leftArrow, rightArrow;
    private CsGuideV2BottomCircle bottomCircle;
    
    /**
     * False until onCreate reads the isUsed extra, which defaults to true when absent.
     */
    boolean isUsed;
    /** tab内容集合 */
    ArrayList<FragmentTab> pages;
    ArrayList<GuidePageSelectedListener> pageListeners;
    
    /**
     * Both lists are sized for pageCount entries.
     */
    public GuideV2Activity() {
        isUsed = false;
        pages = new ArrayList<FragmentTab>(pageCount);
        pageListeners = new ArrayList<GuidePageSelectedListener>(pageCount);
    }
    
    /** 取消按钮监听器 */
    private View.OnClickListener cancelListener = new GuideCancelClickListener(this);
    /** 页面更改监听器 */
    private ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);
    
    /** 退出全屏显示 */
    void exitFullScreen() {
        // Clears FLAG_FULLSCREEN through the window attributes and clears FLAG_LAYOUT_NO_LIMITS
        // separately, so the status bar can show again and the window is kept within the screen.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attributes);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
    
    /** 更新顶部箭头视图，及底部的指示器 */
    final void updateIndicator(int position) {
        // The literal 5 is the last index for a pageCount of 6, so the two must change together.
        // Example: position 3 shows the dots with tab 3 selected and both arrows.
        if (bottomCircle != null) {
            // 最后一页时，隐藏
            if (position == 5) {
                bottomCircle.setVisibility(View.GONE);
            }else {
                bottomCircle.setVisibility(View.VISIBLE);
                bottomCircle.setCurrentTab(position);
            }
        }
        // 首项则仅显示右，尾项仅显示左，否则都显示
        if (position == 0) {
            // 首项
            rightArrow.setVisibility(View.VISIBLE);
            leftArrow.setVisibility(View.INVISIBLE);
        }else if (position == 5) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
        }else {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 移除页面改变的监听器
     */
    public final void removeListener(GuidePageSelectedListener listener) {
        // Removes the first equal listener and does nothing if it is absent.
        pageListeners.remove(listener);
    }
    
    /**
     * 添加页面改变的监听器
     */
    public final void addListener(GuidePageSelectedListener listener) {
        // Duplicates are not filtered, so adding one listener twice stores it twice.
        pageListeners.add(listener);
    }
    
    /**
     * 当前页，是否为指定的位置
     * @param position 指定的位置
     */
    public final boolean isCurrentPage(int position) {
        // Needs viewPager, which is set in onCreate.
        return position == viewPager.getCurrentItem();
    }
    
    @Override
    public void onBackPressed() {
        // overridePendingTransition comes right after finish, so the zoom-exit animation applies
        // to this closing instead of the default one.
        finish();
        overridePendingTransition(R.anim.none_in_out, R.anim.zoom_exit);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_v2);
        isUsed = getIntent().getBooleanExtra("isUsed", true);
        findViewById(R.id.tvCancel).setOnClickListener(cancelListener);
        
        leftArrow = (ImageView) findViewById(R.id.ivLeftArrow);
        rightArrow = (ImageView) findViewById(R.id.ivRightArrow);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        bottomCircle = (CsGuideV2BottomCircle) findViewById(R.id.view_2);
        
        // Each page gets a tag from "0" to "5", a Bundle with type 0 and its fragment class by
        // index; for example, i = 4 gives GuideV2Page5Fragment. The null branch is not reached
        // while pageCount is 6.
        for (int i=0; i<pageCount; i++) {
            Bundle args = new Bundle();
            args.putInt("type", 0);
            pages.add(new FragmentTab(Integer.toString(i), 
                    i == 0 ? GuidePageOneFragment.class :
                    i == 1 ? GuidePageTwoFragment.class : 
                    i == 2 ? GuidePageThreeFragment.class : 
                    i == 3 ? GuidePageFourFragment.class : 
                    i == 4 ? GuideV2Page5Fragment.class : 
                    i == 5 ? GuideV2Page6Fragment.class : null , args));
        }
        // The adapter and page listener are set only after pages holds all six entries.
        GuidePagerAdapter pageAdapter = new GuidePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // 默认选中首项，及更新指示器
        updateIndicator(0);
    }
    
}
