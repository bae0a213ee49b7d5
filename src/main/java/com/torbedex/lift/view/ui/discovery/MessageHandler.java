/*
 * Applies updates to GuidePageFourFragment's text views on the handler's thread, driven by
 * messages such as those ViewCallback sends. A message with what 0 carries two counts, 1 plays a
 * pulse on the two number texts, and 2 shows an object in dayText. Any other what value is
 * ignored.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Handler;
import android.os.Message;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.view.ViewHelper;

final class MessageHandler implements Handler.Callback {
  MessageHandler(GuidePageFourFragment fragment) {
    owner = fragment;
  }

  final GuidePageFourFragment owner;

  @Override
  public final boolean handleMessage(Message msg) {
    switch (msg.what) {
        case 0:
          // A negative argument leaves that text unchanged, so a sender can update just one of the
          // two numbers.
          if (msg.arg1 >= 0) owner.countText.setText(Integer.toString(msg.arg1));
          if (msg.arg2 >= 0) owner.amountText.setText(Integer.toString(msg.arg2));
          break;
        case 1:
          // Pivots use sizes read now, so after layout each text scales about its centre; the
          // amount pulse starts 500 ms into the 800 ms count pulse.
          ViewHelper.setPivotX(owner.countText, owner.countText.getWidth() / 2f);
          ViewHelper.setPivotY(owner.countText, owner.countText.getHeight() / 2f);
          PropertyValuesHolder pvhS1 = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 1.3F, 1.0F);
          PropertyValuesHolder pvhS2 = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 1.3F, 1.0F);
          ObjectAnimator.ofPropertyValuesHolder(owner.countText, pvhS1, pvhS2).setDuration(800L)
              .start();
          ViewHelper.setPivotX(owner.amountText, owner.amountText.getWidth() / 2f);
          ViewHelper.setPivotY(owner.amountText, owner.amountText.getHeight() / 2f);
          PropertyValuesHolder pvhS3 = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 1.3F, 1.0F);
          PropertyValuesHolder pvhS4 = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 1.3F, 1.0F);
          ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(owner.amountText, pvhS3, pvhS4).setDuration(800L);
          animator.setStartDelay(500L);
          animator.start();
          break;
        case 2:
          // A null obj leaves dayText unchanged; any other object is shown through String.valueOf.
          if (msg.obj != null) {
            owner.dayText.setText(String.valueOf(msg.obj));
          }
        default:
          break;
    }
    // Returning false lets the Handler also run its own handleMessage after this callback.
    return false;
  }

}
