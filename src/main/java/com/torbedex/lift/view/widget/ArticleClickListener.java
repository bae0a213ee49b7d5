package com.torbedex.lift.view.widget;

import android.content.Intent;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.activity.WebViewActivity;

/**
 * Opens the related article of a CSLinearLayoutDesc row in the web view screen; the row keeps the
 * article's url as its R.id.tvTitle tag.
 */
final class ArticleClickListener implements View.OnClickListener {
	final CSLinearLayoutDesc layout;

	ArticleClickListener(CSLinearLayoutDesc layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(layout.getContext(), WebViewActivity.class);
		intent.putExtra("TargetUrl", (String) v.getTag(R.id.tvTitle));
		layout.getContext().startActivity(intent);
	}
}
