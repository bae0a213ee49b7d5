/*
 * Checks that AlbumFileAdapter's folder row shows the folder name with its photo count and loads
 * the folder's first photo from its file path into the row icon. The test writes a real 4×3 PNG to
 * the cache directory, builds a one-folder list and asks the adapter for row 0. Because the loader
 * works off the main thread, the test waits before checking the bitmap. HabitScreens.reset runs
 * after each test.
 */
package com.torbedex.lift.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.view.adapter.AlbumFileAdapter;
import com.torbedex.lift.view.model.bean.PhotoFileInfo;
import com.torbedex.lift.view.model.bean.PhotoInfo;
import com.torbedex.lift.view.ui.activity.HabitScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void destroyLoader() {
        HabitScreens.reset();
    }

    @Test
    public void folderRowShowsItsFirstPhotoFromTheLocalFile() throws Exception {
        File photo = new File(app.getCacheDir(), "cover.png");
        // A 4×3 image keeps width and height apart, so a swapped decode would fail the size checks
        // below.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", photo);
        PhotoFileInfo folder = new PhotoFileInfo("Camera");
        folder.mPhotos = new ArrayList<>();
        folder.mPhotos.add(new PhotoInfo(1, photo.getAbsolutePath(), 0));
        AlbumFileAdapter adapter = new AlbumFileAdapter(app);
        adapter.photoFiles = new ArrayList<>();
        adapter.photoFiles.add(folder);

        // A null convertView makes the adapter inflate a fresh row, and the FrameLayout serves as
        // its parent.
        View row = adapter.getView(0, null, new FrameLayout(app));
        ImageView icon = (ImageView) row.findViewById(R.id.ivAvatar);
        // The loader decodes on its own threads and posts the bitmap to the main looper.
        ServerFixture.waitUntil(() -> icon.getDrawable() instanceof BitmapDrawable);

        assertTrue(icon.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        assertEquals(4, shown.getWidth());
        assertEquals(3, shown.getHeight());
        // The row title is the folder name followed by the number of entries in mPhotos in
        // parentheses.
        assertEquals("Camera(1)", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
    }
}
