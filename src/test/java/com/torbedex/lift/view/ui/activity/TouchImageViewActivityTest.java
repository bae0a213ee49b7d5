/*
 * Writes a 4 by 3 PNG to the cache directory and opens the full-screen image screen on its file
 * URL. It waits until the image view holds a bitmap of that width and checks the height. It then
 * checks that the top-left image finishes the screen. HabitScreens.reset runs after the test.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.torbedex.lift.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewActivityTest {

    @After
    public void stopLoader() {
        HabitScreens.reset();
    }

    @Test
    public void showsThePictureFullScreenAndGoesBack() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TouchImageViewActivity.class)
                .putExtra("image_url", "file://" + photo.getAbsolutePath());
        TouchImageViewActivity screen = Robolectric.buildActivity(TouchImageViewActivity.class, intent).setup().get();
        ImageView image = (ImageView) screen.findViewById(R.id.ivImage);

        // Requiring width 4, not just any BitmapDrawable, keeps some other bitmap set earlier from
        // ending the wait.
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 4);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(3, shown.getHeight());

        screen.findViewById(R.id.ivTopLeftImg).performClick();
        assertTrue(screen.isFinishing());
    }
}
