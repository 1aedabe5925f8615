/*
 * Robolectric tests of the home screen's mail tab and the mail screens (search, receipts, writing,
 * attachment details), checked against the fake server state inherited from OaTestCase. mailTab
 * logs in, builds the home screen, switches to the mail tab and waits for the inbox; it also
 * stores the home screen in a field that next() and the intent checks read, so it has to run
 * first. In each mail, "boxes" maps a user id to that user's state, read through box(). In the
 * tests, box 1 is the inbox, 2 is sent and 3 is deleted, and the mailbox dialog lists them at
 * items 0, 1 and 2. User "1" is the first login and user "2" is the second.
 */
package com.fenberen.oa.workspace.email;

import static com.fenberen.oa.Screens.row;
import static com.fenberen.oa.Screens.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenberen.oa.OaTestCase;
import com.fenberen.oa.R;
import com.fenberen.oa.Screens;
import com.fenberen.oa.home.activity.HomeActivity;
import com.fenberen.oa.workspace.cloud.activity.CloudActivity;
import com.fenberen.oa.workspace.cloud.activity.CloudDetailsActivity;
import com.fenberen.oa.workspace.email.activity.EmailListSearchActivity;
import com.fenberen.oa.workspace.email.activity.EmailReceiptActivity;
import com.fenberen.oa.workspace.email.activity.EmailWriteActivity;
import com.fenberen.oa.workspace.email.activity.FileDetailsActivity;
import com.fenberen.oa.workspace.pesonnel.activity.PersonActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EmailTest extends OaTestCase {
    /**
     * Set only by mailTab; it is null until then, so next(home, …) and the started-intent checks
     * need mailTab called first.
     */
    private HomeActivity home;

    /** The home screen's 邮件 tab, with the inbox loaded. */
    private View mailTab(String account) {
        // Logging in before building the home screen makes the tab load this account's mailboxes.
        login(account);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_home_tab_email).performClick();
        View tab = home.findViewById(R.id.ll_home_main_fragment_email);
        assertEquals(View.VISIBLE, tab.getVisibility());
        assertEquals("邮件", text(home, R.id.tv_common_title));
        // Waits for at least one title row, since the inbox arrives some time after the tab is
        // shown.
        waitFor(() -> !titles(tab).isEmpty());
        return tab;
    }

    private static RecyclerView list(View tab) {
        return tab.findViewById(R.id.rv_email_list);
    }

    private static List<String> titles(View tab) {
        return texts(list(tab), R.id.tv_email_item_title);
    }

    private static String text(Activity activity, int id) {
        // The view under id must be a TextView, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        // Idling before the click lets earlier posted updates, such as a list refresh, finish
        // first; idling after runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An unread mail's title is bold. */
    private static boolean bold(View tab, String title) {
        TextView view = row(list(tab), R.id.tv_email_item_title, title).findViewById(R.id.tv_email_item_title);
        // A null typeface counts as not bold; otherwise the BOLD bit of its style decides, which
        // is how the list marks unread mail.
        return view.getTypeface() != null && (view.getTypeface().getStyle() & Typeface.BOLD) != 0;
    }

    private static void tick(View tab, String title) {
        // Ticks the checkbox of the row with this title; a ticked row brings up the bulk action
        // bar.
        click(row(list(tab), R.id.tv_email_item_title, title).findViewById(R.id.cb_email_item));
    }

    private static void chooseInDialog(int item) {
        // Picks the list item at this index in the latest AlertDialog and then runs what that
        // posted.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseBox(View tab, int box, String firstTitle) {
        // Opens the mailbox dialog from the title and picks item box, then waits for a title known
        // to be in that box as proof the new list has loaded.
        click(tab.findViewById(R.id.tv_common_title_email));
        chooseInDialog(box);
        waitFor(() -> titles(tab).contains(firstTitle));
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Asserts the target screen before building it from the same intent, so the new screen
        // gets exactly the extras that were sent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The user's mailbox state of a mail. */
    private JSONObject box(String mail, String user) {
        // Returns null when the user has no entry in the mail's boxes, which is how a mail deleted
        // for good for one user is told apart from one still held.
        return server.state().find("mails", "id", mail).getJSONObject("boxes").getJSONObject(user);
    }

    @Test
    public void mailTabListsMarksAndOpensTheOtherScreens() {
        View tab = mailTab("zhangsan");
        assertEquals("收件箱", ((TextView) tab.findViewById(R.id.tv_common_title_email)).getText().toString());
        // Two inbox mails in this order; the second is unread, so its title is bold.
        assertEquals(asList("车辆保养通知", "报销材料"), titles(tab));
        assertTrue(bold(tab, "报销材料"));
        assertFalse(bold(tab, "车辆保养通知"));
        tick(tab, "报销材料");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_email_list_bottom).getVisibility());
        // Marking read must clear the bold title, hide the action bar and set is_read to 1 for
        // user 1 on mail 2.
        click(tab.findViewById(R.id.tv_email_list_remark));
        waitFor(() -> !bold(tab, "报销材料"));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_email_list_bottom).getVisibility());
        assertEquals(1, box("2", "1").getIntValue("is_read"));

        // A sent mail opens its receipts; the title opens the search and the writing.
        chooseBox(tab, 1, "关于周五例会");
        // In the sent box a tap opens receipts instead of the mail, with the mail id "1" in the
        // "item" extra.
        click(row(list(tab), R.id.tv_email_item_title, "关于周五例会"));
        Intent receipts = shadowOf(home).getNextStartedActivity();
        assertEquals(EmailReceiptActivity.class.getName(), receipts.getComponent().getClassName());
        assertEquals("1", receipts.getStringExtra("item"));
        click(tab.findViewById(R.id.tv_common_title_left_text));
        // The search opened from the sent box gets email_type 2, the sent box's value.
        assertEquals(2, shadowOf(home).getNextStartedActivity().getIntExtra("email_type", 0));
        // The right-hand title button opens the write screen.
        click(tab.findViewById(R.id.tv_common_title_tight));
        assertEquals(EmailWriteActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFiltersTheMailboxAndSaysWhenNothingMatches() {
        click(mailTab("zhangsan").findViewById(R.id.tv_common_title_left_text));
        EmailListSearchActivity search = next(home, EmailListSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_email_search_list);
        // With no text typed, the search shows both inbox mails.
        waitFor(() -> texts(list, R.id.tv_email_item_title).size() == 2);
        assertEquals("收件箱", text(search, R.id.tv_common_title));
        ((EditText) search.findViewById(R.id.et_mail_search)).setText("报销");
        // Setting the text filters without a search action being pressed.
        waitFor(() -> texts(list, R.id.tv_email_item_title).equals(asList("报销材料")));
        ((EditText) search.findViewById(R.id.et_mail_search)).setText("没有这封");
        // A search with no hits shows the empty-data toast and leaves the list empty.
        waitFor(() -> "暂无数据".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(texts(list, R.id.tv_email_item_title).isEmpty());
    }

    @Test
    public void receiptsShowWhoGotTheMailAndWhoReadIt() {
        View tab = mailTab("zhangsan");
        chooseBox(tab, 1, "关于周五例会");
        click(row(list(tab), R.id.tv_email_item_title, "关于周五例会"));
        EmailReceiptActivity receipts = next(home, EmailReceiptActivity.class);
        RecyclerView list = receipts.findViewById(R.id.rv_email_receipt_list);
        waitFor(() -> texts(list, R.id.tv_receipt_item_name).size() == 2);
        assertEquals("回执情况", text(receipts, R.id.tv_common_title));
        // Receipt rows are listed in the same order for name, type and read state: one receiver
        // who has read it, one copy receiver who has not.
        assertEquals(asList("李四", "王五"), texts(list, R.id.tv_receipt_item_name));
        assertEquals(asList("收件人", "抄送"), texts(list, R.id.tv_receipt_item_type));
        assertEquals(asList("已读 2026-12-01 09:00:00", "未读"), texts(list, R.id.tv_receipt_item_state));
    }

    @Test
    public void writeWithACloudFileAnUploadAndReceiversThenSend() throws Exception {
        // 共享空间 → 通讯录.txt → 发送 opens the write screen with the file attached.
        login("zhangsan");
        CloudActivity cloud = Robolectric.buildActivity(CloudActivity.class).setup().get();
        // The cloud list loads after the screen is built, so the row is waited for before it is
        // tapped.
        waitFor(() -> row(cloud.findViewById(R.id.rv_cloud_main), R.id.tv_cloud_item_title, "通讯录.txt") != null);
        click(row(cloud.findViewById(R.id.rv_cloud_main), R.id.tv_cloud_item_title, "通讯录.txt"));
        CloudDetailsActivity details = next(cloud, CloudDetailsActivity.class);
        click(details.findViewById(R.id.tv_cloud_detail_send));
        // Sending from the cloud file's details opens the write screen with that file already
        // attached and the logged-in user as sender.
        EmailWriteActivity write = next(details, EmailWriteActivity.class);
        RecyclerView annex = write.findViewById(R.id.rv_email_write_annex);
        assertEquals(asList("通讯录.txt"), texts(annex, R.id.tv_fragment_order_folder_item_name));
        assertEquals("张三", text(write, R.id.tv_email_write_src_sender));

        click(write.findViewById(R.id.iv_email_write_receiver));
        ShadowActivity.IntentForResult pick = shadowOf(write).getNextStartedActivityForResult();
        // The receiver picker must be started in multiple choice mode.
        assertEquals("personChoiceMultiple", pick.intent.getStringExtra("personChoiceType"));
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, pick.intent).setup().get();
        RecyclerView staff = person.findViewById(R.id.rv_person_list);
        waitFor(() -> row(staff, R.id.tv_person_item_name, "李四") != null);
        click(row(staff, R.id.tv_person_item_name, "李四"));
        click(person.findViewById(R.id.tv_common_title_tight));
        // The picker's own result intent is handed back to the write screen, so the chosen
        // receiver goes through the real picker code.
        shadowOf(write).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(person).getResultIntent());
        // The first child of the receiver layout shows the chosen receiver's name.
        assertEquals("李四", ((TextView) ((ViewGroup) write.findViewById(R.id.fl_email_write_receiver)).getChildAt(0)).getText());

        // An uploaded attachment, then removed again.
        click(write.findViewById(R.id.et_email_write_annex));
        // The picked file lives in the app's cache; the picker result carries only its file Uri.
        File picked = new File(write.getCacheDir(), "草稿.txt");
        Files.write(picked.toPath(), "草稿".getBytes(StandardCharsets.UTF_8));
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // The upload is complete once its name appears in the attachment list; deleting it must
        // leave only the cloud file.
        waitFor(() -> texts(annex, R.id.tv_fragment_order_folder_item_name).contains("草稿.txt"));
        click(row(annex, R.id.tv_fragment_order_folder_item_name, "草稿.txt").findViewById(R.id.tv_fragment_order_folder_item_delete));
        assertEquals(asList("通讯录.txt"), texts(annex, R.id.tv_fragment_order_folder_item_name));

        ((EditText) write.findViewById(R.id.et_email_write_title)).setText("通讯录更新");
        ((EditText) write.findViewById(R.id.et_email_write_content)).setText("请查收附件。");
        // Turning on the receipt toggle sets receipt to 1 on the stored mail.
        click(write.findViewById(R.id.tb_email_write_receipt));
        click(write.findViewById(R.id.tv_common_title_tight));
        waitFor(write::isFinishing);
        JSONObject mail = server.state().find("mails", "title", "通讯录更新");
        assertEquals("2", mail.getString("to_ids"));
        // file_ids holds only the cloud file's id, so the removed upload is not sent with the
        // mail.
        assertEquals(server.state().find("files", "name", "通讯录.txt").getString("id"), mail.getString("file_ids"));
        assertEquals(1, mail.getIntValue("receipt"));
        // Sending files the mail in box 2 (sent) for user 1 and in box 1 (inbox) for receiver user
        // 2.
        assertEquals(2, box(mail.getString("id"), "1").getIntValue("box"));
        assertEquals(1, box(mail.getString("id"), "2").getIntValue("box"));
    }

    /** lisi's mail 关于周五例会: its attachments. */
    private RecyclerView annex() {
        // Logs in as user 2 through mailTab, so home is set for the screens opened from this list.
        return row(list(mailTab("lisi")), R.id.tv_email_item_title, "关于周五例会").findViewById(R.id.rv_email_item_annex);
    }

    /** The details of the attachment 会议议程.txt. */
    private FileDetailsActivity agenda() {
        // Tapping an attachment's name opens its details screen from the home screen.
        click(row(annex(), R.id.tv_fragment_order_folder_item_name, "会议议程.txt").findViewById(R.id.tv_fragment_order_folder_item_name));
        return next(home, FileDetailsActivity.class);
    }

    /** Where a download of the stored file of this name lands. */
    private File local(String name) {
        // Mail attachments land in a folder named after the stored file's id, holding the file
        // under its own name.
        return new File(Environment.getExternalStorageDirectory(), "芬贝仁OA/document/" + server.state().find("files", "name", name).getString("id") + "/" + name);
    }

    @Test
    public void attachmentDetailsDownloadOpenAndSaveToCloud() throws Exception {
        serveDownloads();
        // A folder whose name only begins with the id is another file's.
        File other = new File(local("会议议程.txt").getParentFile().getPath() + "0", "x.txt");
        other.getParentFile().mkdirs();
        Files.write(other.toPath(), new byte[] {1});
        FileDetailsActivity file = agenda();
        // The button's label shows the state: the download label before downloading, the view
        // label once the file is on disk.
        assertEquals("下载", text(file, R.id.iv_cloud_file_download));
        assertEquals(View.GONE, file.findViewById(R.id.ll_cloud_detail_bottom).getVisibility());
        click(file.findViewById(R.id.iv_cloud_file_download));
        waitFor(() -> "查看".equals(text(file, R.id.iv_cloud_file_download)));
        // The downloaded file must hold exactly the stored bytes.
        assertEquals("一、工作总结 二、下周安排", new String(Files.readAllBytes(local("会议议程.txt").toPath()), StandardCharsets.UTF_8));
        click(file.findViewById(R.id.iv_cloud_file_download));
        // A second tap on the same button, now a view button, opens a system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(file).getNextStartedActivity().getAction());

        // The right-hand title button saves the attachment into the user's own files.
        click(file.findViewById(R.id.tv_common_title_tight));
        waitFor(() -> "已保存到我的文件".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        JSONObject saved = server.state().find("folders", "title", "会议议程.txt");
        // The saved folder row belongs to user 2 and has is_share "2".
        assertEquals("2", saved.getString("is_share"));
        assertEquals("2", saved.getString("user_id"));
    }

    @Test
    public void anAttachmentCutOffMidwayCanBeTriedAgain() {
        serveDownloads();
        // The attachment is made large so that its download can be cut off midway.
        makeBig("会议议程.txt");
        FileDetailsActivity file = agenda();
        click(file.findViewById(R.id.iv_cloud_file_download));
        cutOff(file.findViewById(R.id.iv_cloud_file_download));
        // After the cut, the button is back at its download label, not the view label, so the user
        // can tap it again.
        assertEquals("下载", text(file, R.id.iv_cloud_file_download));
    }

    @Test
    public void anAttachmentRowReusedDuringADownloadShowsItsNewFile() throws Exception {
        serveDownloads();
        JSONObject mail = server.state().find("mails", "id", "1");
        // file_ids is a comma-separated string, so the new file's id is appended after a comma,
        // giving the mail two attachment rows.
        mail.put("file_ids", mail.getString("file_ids") + "," + server.state().storeFile("签到表.txt", new byte[] {1}).getString("id"));
        // A folder whose name only begins with 签到表's id is another file's.
        File other = new File(local("签到表.txt").getParentFile().getPath() + "0", "x.txt");
        other.getParentFile().mkdirs();
        Files.write(other.toPath(), new byte[] {1});
        RecyclerView annex = annex();
        View row = row(annex, R.id.tv_fragment_order_folder_item_name, "会议议程.txt");
        // The download starts on the agenda's row, then the holder is bound to the second
        // attachment while the download is still running.
        click(row.findViewById(R.id.tv_fragment_order_folder_item_download));
        annex.getAdapter().bindViewHolder(annex.getChildViewHolder(row), 1); // scrolled: the row now shows 签到表
        // The agenda's download is then finished at its own path.
        downloaded(local("会议议程.txt"));
        // The reused row must show the second file as not downloaded: download button visible,
        // view button and progress bar hidden.
        assertEquals("签到表.txt", ((TextView) row.findViewById(R.id.tv_fragment_order_folder_item_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_fragment_order_folder_item_download).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_fragment_order_folder_item_check).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.pb_fragment_order_folder_item_download).getVisibility());
    }

    @Test
    public void bulkActionsMoveMailsBetweenMailboxes() {
        View tab = mailTab("zhangsan");
        tick(tab, "车辆保养通知");
        // Deleting moves the mail to box 3 for user 1 and takes it out of the inbox list.
        click(tab.findViewById(R.id.tv_email_list_delete));
        waitFor(() -> titles(tab).equals(asList("报销材料")));
        assertEquals(3, box("3", "1").getIntValue("box"));

        // Item 2 of the mailbox dialog is the deleted box.
        chooseBox(tab, 2, "车辆保养通知");
        tick(tab, "车辆保养通知");
        click(tab.findViewById(R.id.tv_email_list_remove));
        // Moving to item 1, the sent box, is refused with a toast, and the mail stays in box 3.
        chooseInDialog(1);
        waitFor(() -> "不能移动到该邮箱".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(3, box("3", "1").getIntValue("box"));
        click(tab.findViewById(R.id.tv_email_list_remove));
        // Moving to item 0 puts the mail back in the inbox, box 1, and empties the deleted list.
        chooseInDialog(0);
        waitFor(() -> titles(tab).isEmpty());
        assertEquals(1, box("3", "1").getIntValue("box"));

        chooseBox(tab, 0, "报销材料");
        tick(tab, "报销材料");
        click(tab.findViewById(R.id.tv_email_list_thorough_delete));
        // The confirm is pressed without idling; the wait that follows lets the list refresh.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> titles(tab).equals(asList("车辆保养通知")));
        // Deleting for good removes user 1's entry from the mail, while user 2 keeps theirs.
        assertFalse(server.state().find("mails", "id", "2").getJSONObject("boxes").containsKey("1"));
        assertNotNull(box("2", "2"));
    }

    @Test
    public void pagesOfTwentyLoadOnScrollAlsoAfterANewSearch() {
        // Adds 24 mails from user 5 to user 1, with ids 101 to 124; the first 20 hold the word
        // searched for later and the last 4 do not.
        for (int n = 1; n <= 24; n++) {
            JSONObject mail = new JSONObject();
            mail.put("id", String.valueOf(100 + n));
            mail.put("from_id", "5");
            mail.put("to_ids", "1");
            mail.put("title", "通知 " + n);
            mail.put("content", n <= 20 ? "季度总结" : "其他");
            mail.put("send_time", String.format("2026-11-%02d 08:00:00", n));
            server.state().table("mails").add(mail);
        }
        View tab = mailTab("zhangsan");
        // The inbox shows a first page of 20; scrolling to the end loads the rest: 24 new plus 2
        // seeded makes 26.
        assertEquals(20, titles(tab).size());
        Screens.scrollToEnd(list(tab));
        waitFor(() -> titles(tab).size() == 26);

        click(tab.findViewById(R.id.tv_common_title_left_text));
        EmailListSearchActivity search = next(home, EmailListSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_email_search_list);
        EditText text = search.findViewById(R.id.et_mail_search);
        text.setText("报销");
        waitFor(() -> texts(list, R.id.tv_email_item_title).equals(asList("报销材料")));
        text.setText("通知");
        // "通知" matches the 24 new titles plus one seeded title, 25 in all: a page of 20, then 5
        // more after scrolling.
        waitFor(() -> texts(list, R.id.tv_email_item_title).size() == 20);
        Screens.scrollToEnd(list);
        waitFor(() -> texts(list, R.id.tv_email_item_title).size() == 25);
        // Exactly twenty hits: the page after them comes back empty (null).
        text.setText("季度");
        // The wait also needs the latest dialog closed, so the first page's load has fully ended
        // before the next scroll.
        waitFor(() -> texts(list, R.id.tv_email_item_title).size() == 20 && !ShadowDialog.getLatestDialog().isShowing());
        Screens.scrollToEnd(list);
        // The empty next page must close the loading dialog and leave the list at 20.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(20, texts(list, R.id.tv_email_item_title).size());
    }
}
