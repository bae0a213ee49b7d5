/*
 * Menu popup built on a caller layout holding tvTitle, linearLayout1 and tvCancel. setMenu fills
 * it with an optional title and one clickable row per item, separated by one-pixel dividers and
 * given rounded top, center or bottom backgrounds by position. Showing it dims the activity window
 * and every dismissal restores it through MenuDismissListener. Each row carries its index as a tag
 * under tvDynamicId so one shared listener can tell rows apart.
 */
package com.torbedex.lift.view.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbedex.lift.R;

/** 自定义弹出提示窗口 */
public final class MenuPopupWindow extends PopupWindow {
	public View contentView;
	private Activity activity;

	public MenuPopupWindow(Activity activity, View paramView) {
		super(null, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.activity = activity;
		// Kept so setMenu can look up the title and row container later.
		this.contentView = paramView;
		setContentView(paramView);
		setAnimationStyle(R.style.pop_anim_style);
		// 设置弹窗背景颜色
		setBackgroundDrawable(new ColorDrawable(0x70000000));
		update();
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		paramView.setFocusableInTouchMode(true);
		// Pairs with the show overrides: any dismissal, by outside touch or tvCancel, resets the
		// window alpha.
		setOnDismissListener(new MenuDismissListener(this));
		paramView.findViewById(R.id.tvCancel).setOnClickListener(
				new MenuCancelListener(this));
	}

	public final void setMenu(String title, String[] items,
			View.OnClickListener listener) {
		TextView tvTitle = (TextView) this.contentView
				.findViewById(R.id.tvTitle);
		boolean hasTitle = false;
		// A null or empty title hides tvTitle; hasTitle then decides whether the first row gets a
		// divider and whether it takes the rounded top.
		if (title == null || "".equals(title)) {
			tvTitle.setVisibility(View.GONE);
		} else {
			tvTitle.setText(title);
			tvTitle.setVisibility(View.VISIBLE);
			hasTitle = true;
		}
		LinearLayout linearLayout = (LinearLayout) this.contentView
				.findViewById(R.id.linearLayout1);
		// Keeps only the first child and removes rows from any earlier setMenu call, so repeated
		// calls do not stack items.
		if (linearLayout.getChildCount() > 1) {
			linearLayout.removeViews(1, linearLayout.getChildCount() - 1);
		}
		// With no items the container is left with just its first child.
		if ((items == null) || (items.length == 0)) {
		} else {
			LayoutInflater from = LayoutInflater.from(this.activity);
			int splitColor = this.activity.getResources().getColor(
					R.color.list_split_line);
			int length = items.length;
			for (int i = 0; i < length; ++i) {
				// A divider precedes every row except the first one when there is no title, so
				// rows are separated and a title is set apart from them.
				if ((i != 0) || (hasTitle)) {
					TextView localTextView = new TextView(this.activity);
					localTextView.setHeight(1);
					localTextView.setBackgroundColor(splitColor);
					linearLayout.addView(localTextView);
				}
				TextView itemTxt = (TextView) from.inflate(
						R.layout.item_dyna_menu_txt, null);
				// Example: three items with no title get top, center, bottom; with a title the
				// first becomes center since the title holds the top. A single item is fully
				// rounded alone, or bottom-rounded under a title.
				if (length == 1) {
					if (hasTitle) {
						itemTxt.setBackgroundResource(R.drawable.selector_white2trans90_layout_bottom);
					} else {
						itemTxt.setBackgroundResource(R.drawable.selector_white2trans90_layout_radian);
					}
				} else {
					if ((i == 0) && (!hasTitle)) {
						itemTxt.setBackgroundResource(R.drawable.selector_white2trans90_layout_top);
					} else if (i == length - 1) {
						itemTxt.setBackgroundResource(R.drawable.selector_white2trans90_layout_bottom);
					} else {
						itemTxt.setBackgroundResource(R.drawable.selector_white2trans90_layout_center);
					}
				}
				itemTxt.setText(items[i]);
				itemTxt.setOnClickListener(listener);
				// Click listeners read this tag to learn the clicked row's index.
				itemTxt.setTag(R.id.tvDynamicId, Integer.valueOf(i));
				linearLayout.addView(itemTxt);
			}
		}
	}

	/**
	 * Set current activity window dimmed
	 * 
	 * @param isDimmed
	 */
	public final void setBackgroundDimmed(boolean isDimmed) {
		Window window = this.activity.getWindow();
		if (window != null) {
			WindowManager.LayoutParams params = window.getAttributes();
			if (isDimmed) {
				// Alpha 0.7 on the activity window dims everything behind the popup; 1.0 restores
				// it.
				params.alpha = 0.7F;
			} else {
				params.alpha = 1.0F;
			}
			window.setAttributes(params);
		}
	}

	@Override
	public final void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);
		// Dims after the popup is shown; showAtLocation does the same.
		setBackgroundDimmed(true);
	}

	public final void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		setBackgroundDimmed(true);
	}
}
