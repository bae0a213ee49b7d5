/*
 * Fills the screen with 200 randomly coloured confetti flakes drawn by a ConfettiView added to the
 * layout's frame container. onCreate builds every flake up front from a single confetti drawable
 * and the screen size. When the window is first attached, a single message with what 1 is posted
 * after 500 ms to a handler backed by DroidflakesMessageHandler. onDestroy empties the flake list.
 */
package com.torbedex.lift.view.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.torbedex.lift.R;
import com.torbedex.lift.view.widget.confetti.ConfettiFlakes;
import com.torbedex.lift.view.widget.confetti.ConfettiView;

import java.util.Random;

public class DroidflakesActivity extends Activity {

  ConfettiView confettiView;
  private FrameLayout container;
  private boolean handlerStarted;

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
      // onAttachedToWindow can run more than once, so the flag keeps the delayed message from
      // being posted again.
      if (!handlerStarted) {
          handlerStarted = true;
      Handler handler = new Handler(new DroidflakesMessageHandler(this));
      handler.sendEmptyMessageDelayed(1, 500L);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_droidflakes);
    container = (FrameLayout) findViewById(R.id.linearLayout1);
    confettiView = new ConfettiView(this);
    ConfettiView view = confettiView;
    // Clearing first means flakes from any earlier setup of this view are never mixed with the new
    // 200.
    view.flakes.clear();
    DisplayMetrics metrics = new DisplayMetrics();
    ((Activity) view.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int widthPixels = metrics.widthPixels;
    int heightPixels = metrics.heightPixels;
    Bitmap source = BitmapFactory.decodeResource(view.getResources(), R.drawable.confetti);
    // An alpha-only copy keeps just the confetti outline, so drawing it with a Paint fills that
    // outline with the paint's colour.
    Bitmap alphaMask = source.extractAlpha();
    int width = source.getWidth();
    int height = source.getHeight();
    Canvas canvas = new Canvas();
    Paint paint = new Paint();
    Random random = new Random();
    // Each flake gets its own copy of the confetti shape tinted with a random colour
    for (int i = 0; i < 200; i++) {
      Bitmap tinted = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      canvas.setBitmap(tinted);
      // Alpha 210 of 255 makes each flake slightly see-through, and each colour channel is drawn
      // from 0 to 255.
      paint.setARGB(210, random.nextInt(256), random.nextInt(256), random.nextInt(256));
      canvas.drawBitmap(alphaMask, 0.0F, 0.0F, paint);
      view.flakes.add(ConfettiFlakes.createFlake(widthPixels, heightPixels, tinted));
    }
    // Only the tinted copies are handed to the flakes, so the source and the mask are no longer
    // needed once the loop ends.
    alphaMask.recycle();
    source.recycle();
    container.addView(confettiView);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if(null != confettiView){
    	if(null != confettiView.flakes){
    		confettiView.flakes.clear();
    	}
    }
  }
}
