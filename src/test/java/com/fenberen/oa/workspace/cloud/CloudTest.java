/*
 * Drives the shared-space screens under Robolectric through browsing both roots, creating folders,
 * uploading, sending, downloading, renaming, moving and deleting, and checks each action against
 * the test server's folders table. cloud() opens the list from the home screen's tile and keeps
 * its controller, so a test can run that instance's lifecycle later. details() and picker() chain
 * from the list to the details screen and on to the move screens, reading each started intent and
 * building the next screen from it.
 */
package com.fenberen.oa.workspace.cloud;

import static com.fenberen.oa.Screens.row;
import static com.fenberen.oa.Screens.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenberen.oa.OaTestCase;
import com.fenberen.oa.R;
import com.fenberen.oa.Screens;
import com.fenberen.oa.home.activity.HomeActivity;
import com.fenberen.oa.workspace.cloud.activity.CloudActivity;
import com.fenberen.oa.workspace.cloud.activity.CloudDetailsActivity;
import com.fenberen.oa.workspace.cloud.activity.CloudRemoveActivity;
import com.fenberen.oa.workspace.cloud.activity.CloudRemoveListActivity;
import com.fenberen.oa.workspace.cloud.bean.IntentFileBean;
import com.fenberen.oa.workspace.email.activity.EmailWriteActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CloudTest extends OaTestCase {
    /**
     * Controller of the list built by the latest cloud() call; moveIntoAFolderOfMyFiles uses it to
     * bring that same instance back, and each call replaces it.
     */
    private ActivityController<CloudActivity> controller;

    /** 工作台 → 共享空间, with both roots loaded. */
    private CloudActivity cloud(String account) {
        login(account);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tile becomes visible some time after setup, so the test waits before clicking it.
        waitFor(() -> home.findViewById(R.id.tv_workspace_cloud).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.tv_workspace_cloud).performClick();
        controller = Robolectric.buildActivity(CloudActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        CloudActivity activity = controller.get();
        // Both root headers, 共享文件 and 我的文件, appear once both roots have loaded.
        waitFor(() -> texts(list(activity), R.id.tv_cloud_header).size() == 2);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_cloud_main);
    }

    private static List<String> titles(Activity activity) {
        return texts(list(activity), R.id.tv_cloud_item_title);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        // Idles before, not after, the click so earlier posted work has settled; whatever the
        // click posts runs at the next idle or waitFor.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static void clickRow(RecyclerView list, String title) {
        // The row is found by its title text through Screens.row, and no idle follows.
        row(list, R.id.tv_cloud_item_title, title).performClick();
    }

    /** Writes text into the latest dialog's edit field and confirms it. */
    private static void confirm(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A null text only confirms, as for delete dialogs, whose edit field is left untouched.
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.et_default_dialog_content_txt)).setText(text);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the next plain started activity, checks its class and builds the screen from the
        // same intent so its extras come along.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private CloudDetailsActivity details(CloudActivity cloud, String title) {
        clickRow(list(cloud), title);
        // The idle lets the row click's posted start happen before next() reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return next(cloud, CloudDetailsActivity.class);
    }

    /** 移动 on the details, then the area, until the folder row shows. */
    private static CloudRemoveListActivity picker(CloudDetailsActivity d, int area, String row) {
        click(d, R.id.tv_cloud_detail_transmit);
        CloudRemoveActivity areas = next(d, CloudRemoveActivity.class);
        click(areas, area);
        CloudRemoveListActivity pick = next(areas, CloudRemoveListActivity.class);
        // The area's folders load asynchronously, so the picker is returned only once the given
        // row shows.
        waitFor(() -> texts(pick.findViewById(R.id.rv_cloud_remove_list), R.id.tv_cloud_item_title).contains(row));
        return pick;
    }

    @Test
    public void browseAddUploadSendAndDelete() throws Exception {
        CloudActivity a = cloud("zhangsan");
        assertEquals(asList("共享文件", "我的文件"), texts(list(a), R.id.tv_cloud_header));
        // The root shows the folders and files of both areas in one list.
        assertEquals(asList("制度文件", "会议纪要", "通讯录.txt", "个人资料", "工作计划.txt"), titles(a));
        clickRow(list(a), "制度文件");
        waitFor(() -> titles(a).equals(asList("考勤制度.txt")));
        // Inside a folder the title shows its name, and the left title button goes back to the
        // root.
        assertEquals("制度文件", text(a, R.id.tv_common_title));
        click(a, R.id.tv_common_title_left);
        waitFor(() -> titles(a).contains("个人资料"));

        // At the root a new folder goes to my files; the upload goes into the folder on screen.
        click(a, R.id.iv_common_image_right);
        // Item 0 of the add menu creates a folder named by the text typed into the dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        confirm("项目资料");
        waitFor(() -> titles(a).contains("项目资料"));
        // is_share "2" marks the new folder as part of my files.
        assertEquals("2", server.state().find("folders", "title", "项目资料").getString("is_share"));
        clickRow(list(a), "项目资料");
        waitFor(() -> "项目资料".equals(text(a, R.id.tv_common_title)));
        click(a, R.id.iv_common_image_right);
        // Item 1 uploads, starting ACTION_GET_CONTENT for result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The file must exist before the result is delivered, since the upload reads it through
        // the returned file Uri.
        File picked = new File(a.getCacheDir(), "周报.txt");
        Files.write(picked.toPath(), "周报内容".getBytes(StandardCharsets.UTF_8));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> titles(a).equals(asList("周报.txt")));

        // A long press starts the choice mode: 发送 hands the files to the mail screen, 删除 deletes.
        row(list(a), R.id.tv_cloud_item_title, "周报.txt").performLongClick();
        // The bottom bar appearing marks choice mode, and the title counts the selection.
        waitFor(() -> a.findViewById(R.id.ll_cloud_list_bottom).getVisibility() == View.VISIBLE);
        assertEquals("已选择1项", text(a, R.id.tv_cloud_list_title));
        click(a, R.id.tv_cloud_list_send);
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(EmailWriteActivity.class.getName(), mail.getComponent().getClassName());
        // The mail screen receives the selection as an IntentFileBean under email_item.
        assertEquals("周报.txt", ((IntentFileBean) mail.getSerializableExtra("email_item")).getFileList().get(0).getTitle());
        click(a, R.id.tv_cloud_list_delete);
        confirm(null);
        waitFor(() -> titles(a).isEmpty());
        // Deleting removes the server record, not only the row.
        assertNull(server.state().find("folders", "title", "周报.txt"));
    }

    @Test
    public void detailsDownloadOpenRenameAndDelete() throws Exception {
        serveDownloads();
        CloudDetailsActivity d = details(cloud("zhangsan"), "通讯录.txt");
        assertEquals("通讯录.txt", text(d, R.id.iv_cloud_file_name));
        assertEquals("下载", text(d, R.id.iv_cloud_file_download));
        click(d, R.id.iv_cloud_file_download);
        waitFor(() -> "查看".equals(text(d, R.id.iv_cloud_file_download)));
        // The download lands under the external storage directory, in a folder named after the
        // file's id, 104.
        File local = new File(Environment.getExternalStorageDirectory(), "芬贝仁OA/document/104/通讯录.txt");
        assertEquals("张三 13800000001", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
        // Once downloaded, the button opens the file through a chooser instead of downloading
        // again.
        click(d, R.id.iv_cloud_file_download);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(d).getNextStartedActivity().getAction());

        click(d, R.id.tv_cloud_detail_rename);
        confirm("通讯录2026.txt");
        waitFor(() -> "通讯录2026.txt".equals(text(d, R.id.iv_cloud_file_name)));
        // Rename updates the server record with id 104.
        assertEquals("通讯录2026.txt", server.state().find("folders", "id", "104").getString("title"));
        click(d, R.id.tv_cloud_detail_delete);
        confirm(null);
        waitFor(d::isFinishing);
        assertNull(server.state().find("folders", "id", "104"));
    }

    @Test
    public void moveIntoAFolderOfMyFiles() {
        CloudActivity a = cloud("zhangsan");
        // The picker for my files opens at that area's root.
        CloudRemoveListActivity pick = picker(details(a, "工作计划.txt"), R.id.tv_cloud_remove_file, "个人资料");
        RecyclerView folders = pick.findViewById(R.id.rv_cloud_remove_list);
        assertEquals("我的文件", text(pick, R.id.tv_common_title));
        clickRow(folders, "个人资料");
        waitFor(() -> "个人资料".equals(text(pick, R.id.tv_common_title)));
        // tv_cloud_remove moves the file into the folder on screen, then the picker closes.
        click(pick, R.id.tv_cloud_remove);
        waitFor(pick::isFinishing);
        // The file, id 106, now has folder 105 as parent.
        assertEquals("105", server.state().find("folders", "id", "106").getString("pid"));
        assertEquals(CloudActivity.class.getName(), shadowOf(pick).getNextStartedActivity().getComponent().getClassName());
        // The list comes to the front again (singleTask) and shows the file gone from the root.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> !titles(a).contains("工作计划.txt"));
    }

    @Test
    public void flagsPerAreaDecideTheActions() {
        // This account sees a shared file without rename, move or delete, while send stays
        // visible.
        CloudDetailsActivity shared = details(cloud("wangwu"), "通讯录.txt");
        for (int id : new int[] {R.id.tv_cloud_detail_rename, R.id.tv_cloud_detail_transmit, R.id.tv_cloud_detail_delete}) {
            assertEquals(View.GONE, shared.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, shared.findViewById(R.id.tv_cloud_detail_send).getVisibility());
        CloudDetailsActivity mine = details(cloud("zhangsan"), "工作计划.txt");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_cloud_detail_rename).getVisibility());
        // A shared file cannot move to my files.
        CloudDetailsActivity manager = details(cloud("zhangsan"), "通讯录.txt");
        click(manager, R.id.tv_cloud_detail_transmit);
        // The my-files area button is shown but not clickable for a shared file.
        assertFalse(next(manager, CloudRemoveActivity.class).findViewById(R.id.tv_cloud_remove_file).isClickable());
    }

    @Test
    public void folderStacksGoUpAndCloseAtTheRoot() {
        CloudActivity a = cloud("zhangsan");
        clickRow(list(a), "制度文件");
        waitFor(() -> titles(a).equals(asList("考勤制度.txt")));
        // Back pops one folder; at the root the title reads 共享空间 and the next back finishes the
        // screen.
        a.onBackPressed();
        waitFor(() -> titles(a).contains("通讯录.txt"));
        assertEquals("共享空间", text(a, R.id.tv_common_title));
        a.onBackPressed();
        assertTrue(a.isFinishing());

        // The move picker: a folder pushes, back pops, back at the area's root closes.
        CloudRemoveListActivity pick = picker(details(cloud("zhangsan"), "通讯录.txt"), R.id.tv_cloud_remove_share, "制度文件");
        RecyclerView folders = pick.findViewById(R.id.rv_cloud_remove_list);
        clickRow(folders, "制度文件");
        waitFor(() -> texts(folders, R.id.tv_cloud_item_title).equals(asList("考勤制度.txt")));
        // In the picker the back key also pops one level, and the title returns to the area's
        // name.
        pick.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> texts(folders, R.id.tv_cloud_item_title).contains("制度文件"));
        assertEquals("共享文件", text(pick, R.id.tv_common_title));
        // The left button at the area's root closes the picker.
        click(pick, R.id.tv_common_title_left);
        assertTrue(pick.isFinishing());
    }

    @Test
    public void mistakesLeaveTheFilesAsTheyWere() {
        // An empty new name keeps the old one.
        CloudActivity a = cloud("zhangsan");
        CloudDetailsActivity d = details(a, "工作计划.txt");
        click(d, R.id.tv_cloud_detail_rename);
        // A name of spaces only counts as empty.
        confirm("  ");
        // Waits until the screen has handled the confirmation without deleting or closing, then
        // idles so the name view has settled.
        waitFor(() -> server.state().find("folders", "id", "106") != null && !d.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("工作计划.txt", text(d, R.id.iv_cloud_file_name));
        assertEquals("工作计划.txt", server.state().find("folders", "id", "106").getString("title"));
        // Moving into the folder the file is in is refused.
        CloudRemoveListActivity pick = picker(d, R.id.tv_cloud_remove_file, "个人资料");
        // The picker is still at my files' root, where file 106 already lies with pid "0", so the
        // move is refused with a toast.
        click(pick, R.id.tv_cloud_remove);
        waitFor(() -> "文件已在该文件夹中".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(pick.isFinishing());
        assertEquals("0", server.state().find("folders", "id", "106").getString("pid"));
    }

    @Test
    public void downloadStateFollowsTheFileOnDisk() throws Exception {
        serveDownloads();
        // A folder whose name only contains the id is another file's.
        File other = new File(Environment.getExternalStorageDirectory(), "芬贝仁OA/document/1040/x.txt");
        other.getParentFile().mkdirs();
        Files.write(other.toPath(), new byte[] {1});
        CloudActivity a = cloud("zhangsan");
        CloudDetailsActivity d = details(a, "通讯录.txt");
        assertEquals("下载", text(d, R.id.iv_cloud_file_download));
        click(d, R.id.iv_cloud_file_download);
        waitFor(() -> "查看".equals(text(d, R.id.iv_cloud_file_download)));
        // Once the download completes, the progress bar is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.pb_cloud_folder_item_download).getVisibility());
        // A fresh details screen for the same file reads the state from disk and shows 查看.
        assertEquals("查看", text(details(a, "通讯录.txt"), R.id.iv_cloud_file_download));
    }

    @Test
    public void aDownloadCutOffMidwayCanBeTriedAgain() {
        serveDownloads();
        makeBig("通讯录.txt");
        CloudDetailsActivity d = details(cloud("zhangsan"), "通讯录.txt");
        click(d, R.id.iv_cloud_file_download);
        cutOff(d.findViewById(R.id.iv_cloud_file_download));
        // After the download is cut off midway the button reads 下载 again, so the download can be
        // started anew.
        assertEquals("下载", text(d, R.id.iv_cloud_file_download));
    }
}
