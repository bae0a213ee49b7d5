/*
 * List footer with three states: a spinner with the loading text, text alone (complete or pending
 * message), or hidden. The row is inflated once into a FrameLayout container that the caller adds
 * to its list; the progress bar and message views are looked up on first use and cached.
 * updateFooter picks the state from the pending flag and from count compared with limit.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbedex.lift.R;

public final class LoadMoreFooter {
	public FrameLayout container;
	// text resource id
	int completeTextRes;
	private Context context;
	private View lineView;
	private View progressBar;
	private TextView messageView;
	private int loadingTextRes;
	/**
	 * Zero means no pending text; updateFooter then falls back to completeTextRes.
	 */
	private int pendingTextRes;
	private int currentTextRes;

	public LoadMoreFooter(Context paramContext) {
		// The byte argument only selects the private constructor; its value is unused.
		this(paramContext, (byte) 0);
	}

	private LoadMoreFooter(Context context, byte defaultText) {
		this.context = context;
		this.loadingTextRes = R.string.loading_more;
		this.completeTextRes = R.string.hava_show_complete;
		this.pendingTextRes = 0;
		this.currentTextRes = this.loadingTextRes;
		FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		this.container = new FrameLayout(context);
		this.lineView = LayoutInflater.from(context).inflate(R.layout.item_loading_more_line, null);
		// Starts hidden until updateFooter chooses a state.
		this.lineView.setVisibility(View.GONE);
		this.container.addView(this.lineView, layoutParam);
	}

	/**
	 * Show the footer message without the progress bar
	 */
	private void showLoadingText() {
		if (this.lineView != null) {
			this.lineView.setVisibility(View.VISIBLE);
			if (this.progressBar == null) {
				this.progressBar = this.lineView.findViewById(R.id.process_bar);
			}
			this.progressBar.setVisibility(View.GONE);
			if (this.messageView == null) {
				this.messageView = (TextView) this.lineView.findViewById(R.id.message_content);
			}
			// Shows whatever currentTextRes holds, so callers set it first.
			this.messageView.setText(this.context.getString(this.currentTextRes));
		}
	}

	public final void hideFooter() {
		if (this.lineView != null) {
			this.lineView.setVisibility(View.GONE);
		}
	}

	/** 设置分割线是否可见 */
	public final void setLineVisible(boolean visibility) {
		if (this.lineView != null) {
			// Throws NullPointerException if the inflated row has no ivLine child.
			this.lineView.findViewById(R.id.ivLine).setVisibility(visibility ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Update the footer: loading, complete or hidden
	 * 
	 * @param pending
	 * @param count
	 * @param limit
	 */
	public final void updateFooter(boolean pending, int count, int limit) {
		// Pending takes priority over count: the pending or complete text shows with no spinner.
		if (pending) {
			if (this.pendingTextRes != 0) {
				this.currentTextRes = this.pendingTextRes;
			} else {
				this.currentTextRes = this.completeTextRes;
			}
			showLoadingText();
			return;
		}
		// Example: with limit 20, count 20 means a full page came back, so more may exist and the
		// spinner shows; count 7 shows the complete text; count 0 hides the footer.
		if (count >= limit) {
			this.currentTextRes = this.loadingTextRes;
			if (this.lineView != null) {
				this.lineView.setVisibility(View.VISIBLE);
				if (this.progressBar == null) {
					this.progressBar = this.lineView.findViewById(R.id.process_bar);
				}
				this.progressBar.setVisibility(View.VISIBLE);
				if (this.messageView == null) {
					this.messageView = (TextView) this.lineView.findViewById(R.id.message_content);
				}
				this.messageView.setText(this.context.getString(this.currentTextRes));
			}
			return;
		}
		if (count > 0) {
			this.currentTextRes = this.completeTextRes;
			showLoadingText();
			return;
		}
		// Reached only when count is zero or negative.
		hideFooter();
	}
}
