/*
 * Tests the profile screen with Ann signed in on the stub server. It covers the shown name and
 * gender, changing the gender through a dialog, picking an avatar from the album, and the rows
 * that open the editors and the password screen. UserSession holds the signed-in user's info that
 * the screen updates, and the tests wait on it before they read the store. For the avatar, the
 * test registers a gallery for the pick intent and a byte stream for the chosen content URI, then
 * returns that URI as the pick result.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.UserSession;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Store.User ann;

    @Before
    public void signIn() throws Exception {
        ann = fixture.signIn("ann@example.com", "secret", "Ann");
    }

    private static UserInfoActivity open() {
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    /**
     * Encodes a blank 64 by 48 bitmap as PNG bytes. The width 64 is what assertAvatarUploaded
     * looks for on screen.
     */
    private static byte[] picture() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Waits for the new avatar, checks it is the picture the server stored for Ann, kept as its
     * full address, and that the screen shows it (64 x 48) in place of the placeholder.
     */
    private void assertAvatarUploaded(UserInfoActivity activity) {
        // Photo becomes non-empty once the upload reply is handled. Idling the main looper then
        // runs the toast and view updates queued there.
        ServerFixture.waitUntil(() -> UserSession.getInstance().userInfo.Photo.length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        String url = UserSession.getInstance().userInfo.Photo;
        synchronized (fixture.server.store) {
            // The session keeps the full address: the base URL followed by the relative path the
            // store recorded for Ann. The stored picture bytes must not be empty.
            assertEquals(fixture.server.baseUrl() + ann.photo, url);
            assertTrue(fixture.server.store.pictures.get(ann.photo).length > 0);
        }
        assertEquals(activity.getString(R.string.uploaded_image_succeed), ShadowToast.getTextOfLatestToast());
        ImageView avatar = activity.findViewById(R.id.ivAvatar);
        ServerFixture.waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 64);
    }

    @Test
    public void showsTheUserAndChangesTheGender() {
        final UserInfoActivity activity = open();
        TextView gender = (TextView) activity.findViewById(R.id.tvGender);
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        // Ann starts as man. Option 1 in the gender dialog sets Gender to 1, which is stored on
        // Ann and shown as woman.
        assertEquals(activity.getString(R.string.man), gender.getText().toString());

        activity.findViewById(R.id.linearLayout2).performClick();
        assertTrue(activity.genderDialog.isShowing());
        TopicScreens.option(activity.genderDialog, 1).performClick();
        ServerFixture.waitUntil(() -> UserSession.getInstance().userInfo.Gender == 1);

        synchronized (fixture.server.store) {
            assertEquals(1, ann.gender);
        }
        assertEquals(activity.getString(R.string.woman), gender.getText().toString());
    }

    @Test
    public void uploadsAnAvatarFromTheAlbum() {
        UserInfoActivity activity = open();
        // the device's gallery, which answers the album's pick
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.PickActivity";
        // The resolver is registered for exactly the pick intent the album sends, so that intent
        // resolves in the test's package manager.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        activity.findViewById(R.id.relativeLayout1).performClick();
        // Option 0 of the photo dialog picks from the album and starts a pick activity for result.
        TopicScreens.option(activity.photoDialog, 0).performClick();

        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri chosen = Uri.parse("content://media/external/images/media/5");
        // The chosen URI answers with the PNG bytes, so the screen can read the picked image
        // through the content resolver.
        shadowOf(activity.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(picture()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));

        assertAvatarUploaded(activity);
    }

    @Test
    public void opensTheEditorsAndThePasswordScreen() {
        UserInfoActivity activity = open();

        activity.findViewById(R.id.linearLayout1).performClick();
        Intent nickName = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditInfoActivity.class.getName(), nickName.getComponent().getClassName());
        // Both rows open the same editor: the first with ACTION 1 and linearLayout3 with ACTION 2.
        // The third row opens the password screen.
        assertEquals(1, nickName.getIntExtra("ACTION", 0));
        activity.findViewById(R.id.linearLayout3).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("ACTION", 0));
        activity.findViewById(R.id.relativeLayout2).performClick();
        assertEquals(ChangePwdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
