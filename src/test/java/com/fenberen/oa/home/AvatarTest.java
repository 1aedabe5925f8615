/*
 * Runs the avatar change of the home screen from end to end. A tap on the avatar starts
 * ImagePagerActivity and then CutPicActivity; answer runs each screen and feeds its result back to
 * HomeActivity, and the app then uploads the crop. givePhotos registers a media store provider
 * that lists files written by photo into the cache directory. The success test checks that the
 * server record, the stored login user and the NIMClient avatar all agree. The failure test stops
 * the server first and checks that only the progress dialog came and went.
 */
package com.fenberen.oa.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenberen.oa.OaTestCase;
import com.fenberen.oa.R;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.base.wight.album.activity.ImagePagerActivity;
import com.fenberen.oa.home.activity.CutPicActivity;
import com.fenberen.oa.home.activity.HomeActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/**
 * 我的: the avatar tap picks a photo (request 3000), crops it (request 4000), uploads it and makes
 * it the user's avatar on the server.
 */
public class AvatarTest extends OaTestCase {

    /** The device's photos, as the media store lists them. */
    private static void givePhotos(String... paths) {
        // Registered under MediaStore.AUTHORITY, so every media query the picker makes during the
        // test is answered by this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }

            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Each row holds three values: an id counting from 1, the full path and the file
                // name. The picker's projection must therefore have three columns in that order,
                // because MatrixCursor rejects a row of any other length.
                MatrixCursor cursor = new MatrixCursor(projection);
                for (int i = 0; i < paths.length; i++) {
                    cursor.addRow(new Object[]{i + 1, paths[i], new File(paths[i]).getName()});
                }
                return cursor;
            }

            public String getType(Uri uri) { return null; }

            public Uri insert(Uri uri, ContentValues values) { return null; }

            public int delete(Uri uri, String s, String[] a) { return 0; }

            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    /**
     * Writes a solid-colour PNG of the given size and returns its absolute path. Because PNG is
     * lossless, every pixel decodes back to the given colour.
     */
    private static String photo(String name, int color, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Runs the started screen and hands its result back to the home screen. */
    private static void answer(HomeActivity home, Class<? extends Activity> screen, int clickId) {
        // Takes the intent that home started for a result and checks that it targets the expected
        // screen before running that screen.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        // The screen is built from the same intent, so it sees the extras that home sent.
        Activity opened = Robolectric.buildActivity(screen, request.intent).setup().get();
        // A clickId of 0 means the screen is confirmed without any selection, as changeAvatar does
        // for the crop screen.
        if (clickId != 0) {
            opened.findViewById(clickId).performClick();
        }
        opened.findViewById(R.id.tv_common_title_tight).performClick();
        // Delivers the screen's result code and intent to home as its activity result, which is
        // what lets the next step of the flow start.
        shadowOf(home).receiveResult(request.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    private static void changeAvatar(HomeActivity home) {
        // The picker has to be answered first, because the crop screen is started only once home
        // receives the picker's result.
        home.findViewById(R.id.civ_center_person_avatar).performClick();
        answer(home, ImagePagerActivity.class, R.id.cb_photo_checked);
        answer(home, CutPicActivity.class, 0);
    }

    @Test
    public void pickedPhotoBecomesTheAvatarOnTheServer() throws Exception {
        login("zhangsan");
        // Red, 400 x 300, is listed first with id 1, and blue, 200 x 260, second. The checks below
        // expect red: its shorter side is 300, which gives the 300 x 300 crop.
        givePhotos(photo("red.png", 0xFFFF0000, 400, 300), photo("blue.png", 0xFF0000FF, 200, 260));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        changeAvatar(home);
        // Account zhangsan is server user "1"; the upload is done once that user's header_pic is
        // no longer empty.
        waitFor(() -> !server.state().user("1").getString("header_pic").isEmpty());

        String stored = server.state().user("1").getString("header_pic");
        assertEquals(stored, UserManager.sharedInstance().getCurrentLoginUser(home).getHeader_pic());
        assertEquals(stored, NIMClient.getUserInfo().get(UserInfoFieldEnum.AVATAR));
        // The uploaded avatar is the 300 x 300 centre square of the newest photo.
        Bitmap uploaded = android.graphics.BitmapFactory.decodeByteArray(
                server.state().fileBytes(stored), 0, server.state().fileBytes(stored).length);
        assertEquals(300, uploaded.getWidth());
        assertEquals(300, uploaded.getHeight());
        // The photo is a single colour, so (150, 150), the middle of the 300 square, must read
        // fully opaque red.
        assertEquals(0xFFFF0000, uploaded.getPixel(150, 150));
    }

    @Test
    public void failedUploadHidesTheProgressAndChangesNothing() throws Exception {
        login("lisi");
        givePhotos(photo("green.png", 0xFF00FF00, 100, 100));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Read before the attempt so the value can be compared after the failed upload.
        Object nimAvatar = NIMClient.getUserInfo().get(UserInfoFieldEnum.AVATAR);
        // Stopping the server makes the upload fail while the pick and crop still run locally.
        server.stop();
        changeAvatar(home);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The dialog has to be dismissed once the request fails, otherwise this wait never ends.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // lisi's stored avatar stays empty because nothing was saved.
        assertEquals("", UserManager.sharedInstance().getCurrentLoginUser(home).getHeader_pic());
        assertEquals(nimAvatar, NIMClient.getUserInfo().get(UserInfoFieldEnum.AVATAR));
        // The cropped file stays in files/Image even though the upload failed.
        assertTrue(new File(home.getFilesDir(), "Image/avatarimage.png").exists());
    }
}
