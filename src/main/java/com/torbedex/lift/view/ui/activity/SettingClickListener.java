/*
 * A single click handler serves every control on the settings screen, dispatched by view id. It
 * opens sub-screens and runs the update check. It flips three switches that are saved to
 * preferences and redrawn. It also shows the cache menu, acts on the option chosen and opens the
 * logout confirmation. Ids with no case are ignored.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.Gravity;
import android.view.View;

import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.R;
import com.torbedex.lift.utils.PopupUtils;
import com.umeng.update.UmengUpdateAgent;

final class SettingClickListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingClickListener(final SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {

		// 版本更新
			case R.id.linearLayout1: {
				// The check is allowed on any network, not only Wi-Fi. The listener set here shows
				// a toast when the check reports status 1.
				UmengUpdateAgent.setUpdateOnlyWifi(false);
				UmengUpdateAgent.update(activity);
				UmengUpdateAgent
						.setUpdateListener(new UmengUpdateResultListener(this));
				break;
			}

			// 关于我们
			case R.id.linearLayout2: {
				activity.openActivity(AboutActivity.class);
				break;
			}

			// 清除缓存
			case R.id.relativeLayout3: {
				// The cache menu popup is built on first use and then reused, and its item clicks
				// go to activity.clickListener.
				if (activity.popupWindow == null) {
					activity.popupWindow = PopupUtils.createMenuPopup(activity,
							activity.clickListener, activity.getString(R.string.wipe_cache),
							activity.getResources().getStringArray(R.array.clear_cache_opt));
				}

				activity.popupWindow.showAtLocation(activity.scrollView,
						Gravity.BOTTOM, 0, 0);
				break;
			}

			// 帮助中心
			case R.id.relativeLayout1: {
				activity.openActivity(HelpCenterActivity.class);
				// Opening help also sets AccountReg to false and hides ivIcon at once, without
				// waiting for the screen to be redrawn.
				PrefsHelper.getInstance().putBoolean(activity,
						"AccountReg", false);
				activity.findViewById(R.id.ivIcon).setVisibility(View.GONE);
				break;
			}

			case R.id.linearLayout3: {
				activity.openActivityWithAnim(GuideV2Activity.class,
						(byte) 4);
				break;
			}

			// 意见反馈
			case R.id.relativeLayout2: {
				activity.openActivity(FeedbackActivity.class);
				break;
			}

			// 返回
			case R.id.ivTopLeftImg: {
				activity.onBackPressed();
				break;
			}

			// 个人信息
			case R.id.view_3: {
				activity.openActivity(UserInfoActivity.class);
				break;
			}

			// 检查声音
			case R.id.view_4: {
				// Each switch flips its in-memory flag first, saves the new value under its
				// preference key, then redraws. Example: soundClosed false becomes true and
				// close_check_sound is stored as true.
				activity.soundClosed = !activity.soundClosed;
				PrefsHelper.getInstance().putBoolean(activity,
						"close_check_sound", activity.soundClosed);
				activity.updateSoundToggle();
				break;
			}

			// 新习惯设置开关
			case R.id.view_1: {
				activity.newHabitClosed = !activity.newHabitClosed;
				PrefsHelper.getInstance().putBoolean(activity,
						"newhabit_close_setting",
						activity.newHabitClosed);
				activity.updateHabitToggle();
				break;
			}

			// 推送开关
			case R.id.view_2: {
				activity.pushClosed = !activity.pushClosed;
				PrefsHelper.getInstance().putBoolean(activity,
						"close_push", activity.pushClosed);
				activity.updatePushToggle();
				break;
			}

			case R.id.btnConfirm: {
				activity.showExitDialog();
				break;
			}

			// 清除缓存选项
			case R.id.tvDynamicId: {
				// Only tag 0 clears the cache; any other tag just closes the menu. The tag must be
				// an Integer or the cast throws.
				final int tag = (Integer) v.getTag(R.id.tvDynamicId);
				if (tag == 0) {
					activity.clearCache();
				}

				if (activity.popupWindow != null) {
					activity.popupWindow.dismiss();
				}
				break;
			}
		}
	}
}
