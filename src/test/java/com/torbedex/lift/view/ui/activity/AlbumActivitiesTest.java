/*
 * Drives the three photo-album screens under Robolectric against a fake media store: the folder
 * list, the photo grid and the preview pager. Setup registers three images in a "Camera" folder.
 * Teardown empties the shared PhotoManager singleton so that a selection made in one test cannot
 * leak into the next. The screens pass data along through TempObjectHolder key 11, which holds the
 * chosen folder position, and through PhotoManager.selectedPhotos, which the grid and the preview
 * both read and write. Both of those screens return result code 999 on confirm.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.PhotoManager;
import com.torbedex.lift.view.model.bean.PhotoInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivitiesTest {

    @Before
    public void putImages() throws Exception {
        MediaImages.install();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Camera");
        for (int i = 1; i <= 3; i++) {
            // Ids run from 701 to 703 and the third argument from 1001 to 1003, so image i is
            // found by id 700 + i in the assertions below.
            MediaImages.add(700 + i, TopicScreens.picture(dir, "img" + i + ".png"), 1000 + i);
        }
    }

    @After
    public void clearSelection() {
        PhotoManager manager = PhotoManager.getInstance();
        // All three collections are cleared, not just the selection, because photoById and
        // recentOrder live on the same singleton and would otherwise still hold the previous
        // test's photos.
        manager.selectedPhotos.clear();
        manager.photoById.clear();
        manager.recentOrder.clear();
        HabitScreens.reset();
    }

    @Test
    public void listsThePhotoFoldersAndOpensOne() {
        AlbumFilesListActivity activity = Robolectric.buildActivity(AlbumFilesListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // Position 0 holds another entry, so the Camera folder and its count of three images sit
        // at position 1.
        assertEquals("Camera(3)", HabitScreens.text(list.getAdapter().getView(1, null, list), R.id.tvName));

        list.performItemClick(null, 1, 0);
        assertEquals(AlbumPhotoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The clicked folder position, 1, is what the grid screen receives under holder key 11.
        assertEquals(1, TempObjectHolder.takeObject(11));
    }

    @Test
    public void picksPhotosFromTheGrid() {
        // The grid screen reads its folder position from key 11 when it is created, so the value
        // must be put before buildActivity.
        TempObjectHolder.putObject(11, 0);
        AlbumPhotoActivity activity = Robolectric.buildActivity(AlbumPhotoActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        assertEquals(3, grid.getAdapter().getCount());

        // Clicks the last cell and then the first; each click must leave that cell's image view
        // selected.
        for (int position : new int[] { 2, 0 }) {
            View cell = grid.getAdapter().getView(position, null, grid);
            grid.performItemClick(cell, position, 0);
            assertTrue(cell.findViewById(R.id.ivShow).isSelected());
        }
        // The confirm button counts the picks, so two clicks give the confirm text followed by
        // "(2)".
        assertEquals(activity.getString(R.string.confirm) + "(2)", HabitScreens.text(activity, R.id.btnConfirm));

        activity.findViewById(R.id.btnConfirm).performClick();
        assertEquals(999, shadowOf((Activity) activity).getResultCode());
        assertEquals(2, PhotoManager.getInstance().selectedPhotos.size());
        // The selection holds 701 and then 703, so the middle image, 702, was left out.
        assertEquals(701, PhotoManager.getInstance().selectedPhotos.get(0).mId);
        assertEquals(703, PhotoManager.getInstance().selectedPhotos.get(1).mId);
    }

    @Test
    public void previewsThePickedPhotosAndDropsOne() {
        PhotoManager manager = PhotoManager.getInstance();
        manager.selectPhoto(new PhotoInfo(701, "/sdcard/DCIM/1.png", 1001));
        manager.selectPhoto(new PhotoInfo(702, "/sdcard/DCIM/2.png", 1002));
        // Extra "position" 1 opens the pager on the second of the two picked photos.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumPreviewActivity.class).putExtra("position", 1);
        AlbumPreviewActivity activity = Robolectric.buildActivity(AlbumPreviewActivity.class, intent).setup().get();
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        // The counter reads position plus one over the total, so position 1 of 2 shows "2/2".
        assertEquals("2/2", HabitScreens.text(activity, R.id.tvCount));

        // After this click and the confirm only 701 remains, so the click dropped the photo on
        // screen, 702.
        activity.findViewById(R.id.ivTopRightImg).performClick();
        activity.findViewById(R.id.btnConfirm).performClick();
        assertEquals(999, shadowOf((Activity) activity).getResultCode());
        assertEquals(1, manager.selectedPhotos.size());
        assertEquals(701, manager.selectedPhotos.get(0).mId);
    }
}
