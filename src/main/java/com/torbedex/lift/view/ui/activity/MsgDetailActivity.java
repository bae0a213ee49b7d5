/*
 * Shows one check-in record with its author, habit title, location, annotation, praise avatars and
 * comments, and lets the user praise it, comment on it, reply to a comment and delete a comment.
 * The record comes from TempObjectHolder, and onCreate fills the header fields once. After that,
 * bindPraises and bindComments rebuild the praise and comment rows from squareInfo; each request
 * callback and listener is given this activity. An edit sets dataChanged, and onBackPressed then
 * returns the edited squareInfo to the caller with result code 999. The title and every comment
 * row share one contentBuilder, so it is cleared before each use.
 */
package com.torbedex.lift.view.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.MoreCommentRequest;
import com.torbedex.lift.net.request.ReplyRequest;
import com.torbedex.lift.net.request.ReplyDeleteRequest;
import com.torbedex.lift.net.request.HabitActionRequest;
import com.torbedex.lift.utils.DateTextUtils;
import com.torbedex.lift.utils.PopupUtils;
import com.torbedex.lift.utils.TempObjectHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.CommentObj;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.model.bean.ReplyObj;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.ui.BaseActivity;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import java.util.ArrayList;

public class MsgDetailActivity extends BaseActivity {
	InputMethodManager inputMethodManager;
	PopupWindow popupWindow;
	/**
	 * Read in onActivityResult for request code 9: its Relation is copied into squareInfo and the
	 * field is then cleared, so a later result cannot apply it again. When it is null, that result
	 * is ignored.
	 */
	FriendUserBasicInfo friendUserInfo;
	View scrollView;
	private View praisePhotosLayout;
	private LinearLayout praisePhotosContainer;
	private View commentsLayout;
	private LinearLayout commentsContainer;
	private TextView moreCommentsView;
	private View commentsFooterLayout;
	/**
	 * Set in onCreate, which leaves the screen at once if it is still null. Later methods rely on
	 * that.
	 */
	SquareInfo squareInfo;
	/**
	 * Once true it stays true. onBackPressed uses it to decide whether to send the record back.
	 */
	boolean dataChanged;
	private ImageView avatarView;
	private TextView nameView;
	private TextView locationView;
	private TextView timeView;
	private TextView distanceView;
	private TextView titleView;
	private TextView annotationView;
	private TextView editView;
	private TextView praiseView;
	private TextView replyView;
	private SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
	/**
	 * grayColorSpan and sizeSpan style the check count in the title; blueColorSpan marks a
	 * comment's sender and replyColorSpan its receiver. Each span object is reused for every row
	 * it is set on.
	 */
	private ForegroundColorSpan grayColorSpan;
	private ForegroundColorSpan blueColorSpan;
	private ForegroundColorSpan replyColorSpan;
	private AbsoluteSizeSpan sizeSpan;
	/**
	 * One 80x80 pixel params instance shared by every praise avatar.
	 */
	private final ViewGroup.LayoutParams avatarLayoutParams = new ViewGroup.LayoutParams(80, 80);
	/**
	 * Handles clicks for the back arrow and for the avatar, edit, praise, praise-photo, more,
	 * reply and footer views.
	 */
	private View.OnClickListener backClickListener = new MsgDetailClickListener(
			this);
	/**
	 * Shared by all comment rows; each row carries its list index under the R.id.view_3 tag.
	 */
	private View.OnClickListener commentClickListener = new CommentTagClickListener(
			this);
	private Typeface typeface;

	/**
	 * The same action value goes to both the request and MsgDetailPraiseCallback.
	 */
	void sendPraise(int action) {
		new HabitActionRequest(this, new MsgDetailPraiseCallback(this, action),
				squareInfo.GenId, action).execute();
	}

	/**
	 * When replyTo is null the comment targets the record itself, and commentId and receiverId
	 * stay null. Otherwise it answers replyTo's comment and is addressed to that comment's sender.
	 * The text and replyTo are also handed to the callback.
	 */
	void sendComment(CommentObj replyTo, String msg) {
		String commentId = null;
		String receiverId = null;
		if (replyTo != null) {
			commentId = replyTo.CommentId;
			receiverId = replyTo.ReplySender.UserId;
		}
		new ReplyRequest(this, new MsgDetailCommentCallback(this, msg,
				replyTo), commentId, receiverId, msg, squareInfo.GenId)
				.execute();
	}

	/**
	 * Only the positive button passes the record and comment id on, through SquareConfirmListener;
	 * cancel just gets a dismiss listener.
	 */
	void confirmDeleteComment(SquareInfo info, String commentId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.whether_to_delete_comments);
		builder.setPositiveButton(R.string.confirm,
				new SquareConfirmListener(this, info, commentId));
		builder.setNegativeButton(R.string.cancel,
				new DialogDismissListener3(this));
		builder.create().show();
	}

	void loadComments(int page) {
		new MoreCommentRequest(this, new MoreCommentCallback(this),
				squareInfo.GenId, page).execute();
	}

	/**
	 * Sends the delete at once with no prompt; confirmDeleteComment is the path that asks first.
	 */
	void deleteComment(SquareInfo info, String commentId) {
		new ReplyDeleteRequest(this, new MsgDetailDeleteCommentCallback(
				this, info), commentId).execute();
	}

	// commentIndex -1 comments on the record itself, otherwise replies to that comment
	void showCommentInput(int commentIndex) {
		// Nothing to comment on until onCreate has set the record.
		if (squareInfo == null) {
			return;
		}

		// The input popup is built on the first call and reused after that.
		if (popupWindow == null) {
			popupWindow = PopupUtils.createInputPopup(this);
		}
		View contentView = popupWindow.getContentView();
		EditText inputView = (EditText) contentView.findViewById(R.id.etInput);
		// The text and both listeners are reset on every call, so a reused popup sends for this
		// call's commentIndex and not an earlier one.
		inputView.setText("");
		inputView.setOnKeyListener(new MsgDetailKeyListener(this,
				inputView));
		if (commentIndex == -1) {
			inputView.setHint(R.string.say_something_anyway);
		} else if (squareInfo.CommentList != null
				&& squareInfo.CommentList.size() > commentIndex) {
			// The index must fall inside CommentList. With 3 comments, index 2 gets a reply hint
			// naming that sender, while index 3 sets no hint and leaves the previous one in place.
			inputView.setHint(new StringBuffer("回复")
					.append(squareInfo.CommentList.get(commentIndex).ReplySender.NickName));
		}
		contentView.findViewById(R.id.tvSend).setOnClickListener(
				new SendCommentClickListener(this, inputView, commentIndex));
		// The popup is anchored to the bottom of scrollView, then the keyboard is toggled up for
		// the input.
		popupWindow.showAtLocation(scrollView, Gravity.BOTTOM, 0, 0);
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	void markDataChanged() {
		// Makes onBackPressed return the edited record.
		dataChanged = true;
	}

	/**
	 * Shows the address and the user message, hiding each view when its value is null or empty.
	 * onActivityResult runs this again for request code 7.
	 */
	private void initGestureDetector() {
		if (squareInfo.Address == null || squareInfo.Address.length() == 0) {
			locationView.setVisibility(View.GONE);
		} else {
			locationView.setText(squareInfo.Address);
			locationView.setVisibility(View.VISIBLE);
		}
		if (squareInfo.UserMsg == null || squareInfo.UserMsg.length() == 0) {
			annotationView.setVisibility(View.GONE);
		} else {
			annotationView.setText(getString(R.string.marks_annotation,
					squareInfo.UserMsg));
			annotationView.setVisibility(View.VISIBLE);
		}
	}

	final void bindPraises() {
		// Only an IsPraise of exactly 1 selects the button. A count of 0 or less shows the
		// placeholder text instead of a number.
		praiseView.setSelected(squareInfo.IsPraise == 1);
		praiseView.setText(squareInfo.PraiseCount > 0 ? Integer
				.toString(squareInfo.PraiseCount) : "赞");

		ArrayList<ReplyObj> praisePhotos = squareInfo.PraisePhotos;
		ImageView imageView;
		if (praisePhotos != null && praisePhotos.size() > 0) {
			praisePhotosLayout.setVisibility(View.VISIBLE);

			int size = praisePhotos.size();
			ReplyObj replyObj;
			// Old avatars are removed first so that binding again does not add duplicates.
			praisePhotosContainer.removeAllViews();
			for (int i = 0; i < size; i++) {
				replyObj = praisePhotos.get(i);

				imageView = new ImageView(this);
				imageView.setLayoutParams(avatarLayoutParams);
				imageView.setPadding(10, 10, 10, 10);
				// Stores the praiser's UserId on the view under the R.id.view_1 tag.
				imageView.setTag(R.id.view_1, replyObj.UserId);
				praisePhotosContainer.addView(imageView);

				ImageLoader.getInstance().displayImage(replyObj.Photo, imageView,
						AppConstants.defaultOptions);
			}
		} else {
			praisePhotosLayout.setVisibility(View.GONE);
		}
	}

	final void bindComments() {
		if (squareInfo == null) {
			return;
		}

		replyView
				.setText(squareInfo.CommentCount > 0 ? Integer
						.toString(squareInfo.CommentCount) : "评论");
		// The tag -1 is the same value showCommentInput takes for commenting on the record itself.
		// Comment rows get their own indexes.
		replyView.setTag(R.id.view_3, -1);

		// Fewer comments are loaded than CommentCount reports: 5 in CommentList against a count of
		// 12 shows the more link. A null list hides it.
		if (squareInfo.CommentList != null
				&& squareInfo.CommentList.size() < squareInfo.CommentCount) {
			// more
			moreCommentsView.setVisibility(View.VISIBLE);
		} else {
			moreCommentsView.setVisibility(View.GONE);
		}

		ArrayList<CommentObj> comments = squareInfo.CommentList;
		if (comments != null && comments.size() > 0) {
			commentsLayout.setVisibility(View.VISIBLE);
			// The font is loaded from assets only on first use and kept for later rebinds.
			if (typeface == null) {
				typeface = TypefaceUtils.load(
						getAssets(), "fonts/fangzheng_lantingkanghei_gbk.ttf");
			}
			commentsContainer.removeAllViews();

			int size = comments.size();
			TextView commentView;
			CommentObj commentObj;
			int senderLength;
			StringBuffer comment;
			String content;
			for (int i = 0; i < size; i++) {
				commentObj = comments.get(i);
				commentView = new TextView(this);
				commentView.setTypeface(typeface);
				commentView.setTextSize(14);
				commentView.setBackgroundResource(R.drawable.item_press_style_t);
				commentView.setTag(R.id.view_3, i);
				commentView.setPadding(15, 5, 0, 5);
				commentView.setGravity(Gravity.CENTER_VERTICAL);

				// The sender name's length sets where the blue span ends.
				senderLength = commentObj.ReplySender.NickName.length();

				comment = new StringBuffer(commentObj.ReplySender.NickName);
				if (commentObj.ReplyReceiver != null) {
					// 回复
					comment.append("回复").append(
							commentObj.ReplyReceiver.NickName);
				}
				// A row reads: sender, then for replies the two-character reply marker and the
				// receiver, then a full-width colon and the message.
				comment.append("：").append(commentObj.Msg);
				content = comment.toString();

				// Clearing the shared builder stops the previous row's text and spans from
				// carrying over.
				contentBuilder.clear();
				contentBuilder.append(content);
				contentBuilder.setSpan(blueColorSpan, 0, senderLength,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				if (commentObj.ReplyReceiver != null) {
					// The receiver span starts after the sender and the two marker characters. For
					// sender abc and receiver xy, blue covers 0 to 3 and the reply span covers 5
					// to 7.
					contentBuilder.setSpan(replyColorSpan, senderLength + 2,
							senderLength + 2
									+ commentObj.ReplyReceiver.NickName
											.length(),
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				commentView.setText(contentBuilder);

				commentView.setOnClickListener(commentClickListener);

				commentsContainer.addView(commentView);
			}
		} else {
			commentsLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected final void initView() {
		((TextView) findViewById(R.id.tvTopTitle)).setText(R.string.details);
		findViewById(R.id.ivTopLeftImg).setOnClickListener(backClickListener);

		scrollView = findViewById(R.id.scrollview);
		avatarView = (ImageView) findViewById(R.id.ivAvatar);
		nameView = (TextView) findViewById(R.id.tvName);
		locationView = (TextView) findViewById(R.id.tvLocation);
		timeView = (TextView) findViewById(R.id.tvTime);
		distanceView = (TextView) findViewById(R.id.tvCount);
		titleView = (TextView) findViewById(R.id.tvTitle);
		annotationView = (TextView) findViewById(R.id.tvAnnotation);
		editView = (TextView) findViewById(R.id.tvEdit);
		praiseView = (TextView) findViewById(R.id.tvPraise);
		replyView = (TextView) findViewById(R.id.tvReply);
		praisePhotosLayout = findViewById(R.id.relativeLayout1);
		praisePhotosContainer = (LinearLayout) findViewById(R.id.linearLayout1);
		commentsLayout = findViewById(R.id.relativeLayout2);
		commentsContainer = (LinearLayout) findViewById(R.id.linearLayout2);
		moreCommentsView = (TextView) findViewById(R.id.tvMore);
		commentsFooterLayout = findViewById(R.id.relativeLayout3);

		editView.setOnClickListener(backClickListener);
		praiseView.setOnClickListener(backClickListener);
		praisePhotosLayout.setOnClickListener(backClickListener);
		moreCommentsView.setOnClickListener(backClickListener);
		replyView.setOnClickListener(backClickListener);
		commentsFooterLayout.setOnClickListener(backClickListener);

		// replyColorSpan has the same blue as blueColorSpan but is a separate object. A Spannable
		// moves a span object that is already attached, so one object could not mark both names on
		// a row.
		int grayColor = getResources().getColor(R.color.grey_word);
		int blueColor = getResources().getColor(R.color.blue_font_style);
		grayColorSpan = new ForegroundColorSpan(grayColor);
		blueColorSpan = new ForegroundColorSpan(blueColor);
		replyColorSpan = new ForegroundColorSpan(blueColor);
		// The true flag makes 14 a dip size.
		sizeSpan = new AbsoluteSizeSpan(14, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_detail);

		// The record is handed over through TempObjectHolder under key 8, not through the intent.
		final Object passedRecord = TempObjectHolder.takeObject(8);
		if (passedRecord != null) {
			squareInfo = (SquareInfo) passedRecord;
		}

		// With no record there is nothing to show. dataChanged is still false here, so
		// onBackPressed sets no result.
		if (squareInfo == null) {
			onBackPressed();
			return;
		}

		// Fetched before any comment input can open, because showCommentInput uses it without a
		// null check.
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		initView();

		if (squareInfo != null) {
			ImageLoader.getInstance().displayImage(squareInfo.GenPhoto, avatarView,
					AppConstants.defaultOptions);
			avatarView.setOnClickListener(backClickListener);

			// genNickname
			nameView.setText(squareInfo.GenNickName);

			// checkTime
			timeView.setText(UserSession.getInstance().formatTimeAgo(
					squareInfo.CheckTime));

			// A distance of 0 or less hides the distance view.
			if (squareInfo.Distance <= 0) {
				distanceView.setVisibility(View.GONE);
			} else {
				distanceView.setText(DateTextUtils
						.formatDistance(squareInfo.Distance));
				distanceView.setVisibility(View.VISIBLE);
			}

			// habitName + checks天
			String habitName = squareInfo.HabitName;
			int checks = squareInfo.Checks;
			StringBuilder habitBuilder = new StringBuilder(habitName);
			habitBuilder.append("  ");
			// For habit name Run the builder holds "Run" plus two spaces, so countStart is 5.
			int countStart = habitBuilder.length();
			habitBuilder.append(getString(
					R.string.format_continuous_check, checks));
			this.contentBuilder.clear();
			this.contentBuilder.append(habitBuilder);
			// Only the two characters from countStart, 5 and 6 in that example, get the gray color
			// and 14dip size.
			this.contentBuilder.setSpan(grayColorSpan, countStart,
					countStart + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			this.contentBuilder.setSpan(sizeSpan, countStart, countStart + 2,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			titleView.setText(this.contentBuilder);

			// The edit view appears only on the current user's own record. GenUser must be
			// non-null here.
			if (squareInfo.GenUser
					.equals(UserSession.getInstance().getUserId())) {
				editView.setVisibility(View.VISIBLE);
			} else {
				editView.setVisibility(View.GONE);
			}

			initGestureDetector();
			bindPraises();
			bindComments();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 999 is acted on. Request 7 reruns the address and message binding;
		// request 9 takes the relation from friendUserInfo.
		if (resultCode == 999) {
			if (requestCode == 7) {
				initGestureDetector();
				dataChanged = true;
			} else if (requestCode == 9
					&& friendUserInfo != null) {
				squareInfo.Relation = friendUserInfo.Relation;
				friendUserInfo = null;
				dataChanged = true;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Without an edit, no result is set and the caller receives its default.
		if (squareInfo != null && dataChanged) {
			Intent data = new Intent();
			data.putExtra("SquareInfo", squareInfo);
			setResult(999, data);
		}

		super.onBackPressed();
	}
}
