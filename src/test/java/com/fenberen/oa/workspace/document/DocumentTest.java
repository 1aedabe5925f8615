/*
 * Robolectric tests drive the document screens (list, details, flow info, check) and then read the
 * fake server state inherited from OaTestCase to check what those screens sent. Before each test
 * the storage permissions are granted and a user is logged in. Small static helpers open a screen
 * with a paper id, read text and visibility, click and drain the main looper, confirm the latest
 * dialog and answer the person picker, so each test reads as a user's path through the screens.
 * The details screen shows a different bottom bar per paper: in the seeded state paper 1 gets the
 * leader bar, paper 2 the handler bar and paper 3 the reader bar.
 */
package com.fenberen.oa.workspace.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dianju.showpdf.DJContentView;
import com.fenberen.oa.OaTestCase;
import com.fenberen.oa.R;
import com.fenberen.oa.base.wight.CommonNoticeDialog;
import com.fenberen.oa.home.activity.HomeActivity;
import com.fenberen.oa.workspace.document.activity.DocumentActivity;
import com.fenberen.oa.workspace.document.activity.DocumentCheckActivity;
import com.fenberen.oa.workspace.document.activity.DocumentDetailsActivity;
import com.fenberen.oa.workspace.document.activity.DocumentFlowInfoActivity;
import com.fenberen.oa.workspace.pesonnel.activity.PersonActivity;
import com.fenberen.oa.workspace.pesonnel.bean.SelectStaffBean;
import com.fenberen.oa.workspace.pesonnel.bean.StaffBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DocumentTest extends OaTestCase {

    /**
     * Both storage permissions are granted before any screen is built, so screens that check them
     * at runtime find them already held rather than asking for them.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("zhangsan");
    }

    /**
     * setup() runs the activity through create, start and resume, so the screen has already
     * started loading the paper named by the "ID" extra when this returns.
     */
    static <T extends Activity> T open(Class<T> screen, String id) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ID", id)).setup().get();
    }

    /**
     * The view found under id must be a TextView; any other view type makes the cast fail and the
     * test stops there.
     */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The sheet view is taken as the first child of the given area container, so this only works
     * once the screen has added it there.
     */
    static DJContentView sheet(Activity activity, int area) {
        return (DJContentView) ((ViewGroup) activity.findViewById(area)).getChildAt(0);
    }

    /**
     * Returns one of View.VISIBLE, View.INVISIBLE or View.GONE, which the tests compare against
     * directly.
     */
    public static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Answers the person picker the screen started with these persons (id, name, id, name, …). */
    public static void pick(Activity activity, String... idsAndNames) {
        // Takes the most recent start-for-result and asserts it went to PersonActivity, so a click
        // that started some other screen fails here instead of later.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PersonActivity.class.getName(), started.intent.getComponent().getClassName());
        SelectStaffBean staff = new SelectStaffBean();
        // Arguments are read in pairs: ("2", "a", "3", "b") gives two StaffBeans with ids 2 and 3.
        // An odd count runs past the end of the array on the last id.
        for (int i = 0; i < idsAndNames.length; i += 2) {
            staff.getStaffList().add(new StaffBean(idsAndNames[i], idsAndNames[i + 1]));
        }
        // The result is delivered against the same intent that was started, so the screen sees the
        // request code it asked with; the chosen staff travel under the "staffInfo" extra.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("staffInfo", staff));
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so the caller's next assertion
        // sees its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void confirm() {
        // Presses the positive button of whichever AlertDialog was shown last, so the dialog being
        // confirmed must be the most recent one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signWith(Activity activity, String password) {
        // The sign dialog is read back as a CommonNoticeDialog; the password goes into its
        // et_reminder_pwd field before the positive button is pressed.
        click(activity, R.id.tv_document_sign);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((CommonNoticeDialog) dialog).getContentView().findViewById(R.id.et_reminder_pwd)).setText(password);
        confirm();
    }

    @Test
    public void workspaceOpensTheListAndARowItsDetails() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The workspace entry is only clicked once it is visible, because the home screen shows it
        // some time after it is built.
        waitFor(() -> shown(home, R.id.tv_workspace_document) == View.VISIBLE);
        click(home, R.id.tv_workspace_document);
        // The list screen is built from the very intent the home screen started, so it gets
        // exactly the extras home passed.
        DocumentActivity list = Robolectric.buildActivity(DocumentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_document_list);
        // The seeded state holds three papers, so three laid-out rows means the first page has
        // arrived.
        waitFor(() -> rows.getChildCount() == 3);
        assertEquals("关于开展办公用品采购自查的通知", text(rows.getChildAt(0), R.id.tv_document_item_name));
        assertEquals("2024-05-08 14:05", text(rows.getChildAt(0), R.id.tv_document_item_date));
        // Tapping the second row must open details for paper "1", which ties row position 1 to
        // paper 1.
        rows.getChildAt(1).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(DocumentDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("ID"));
        // rows reused for the other paper show only that paper's marks: 1 is urgent, 2 not
        RecyclerView.ViewHolder urgent = rows.getChildViewHolder(rows.getChildAt(1));
        RecyclerView.ViewHolder plain = rows.getChildViewHolder(rows.getChildAt(0));
        int dark = list.getResources().getColor(R.color.dark);
        // Binding the paper at position 0 into the holder that showed the urgent paper checks the
        // reused row drops the urgent marker; index 2 of getCompoundDrawables is the right-hand
        // drawable.
        rows.getAdapter().bindViewHolder(urgent, 0);
        assertNull(((TextView) urgent.itemView.findViewById(R.id.tv_document_item_date)).getCompoundDrawables()[2]);
        // The reverse case: the plain row's holder, now showing the urgent paper, must no longer
        // use the dark title colour.
        rows.getAdapter().bindViewHolder(plain, 1);
        assertNotEquals(dark, ((TextView) plain.itemView.findViewById(R.id.tv_document_item_name)).getCurrentTextColor());
    }

    @Test
    public void listPagesByTenAndSearchesTitles() {
        JSONArray papers = server.state().table("papers");
        // Ten copies of the second paper are added with ids "100" to "109", giving 13 papers: a
        // first page of 10, then 3 more after onLoadMore.
        for (int i = 0; i < 10; i++) {
            // Each copy is a clone so that changing its id and title leaves the seeded paper
            // unchanged.
            JSONObject copy = (JSONObject) papers.getJSONObject(1).clone();
            copy.put("id", "10" + i);
            copy.put("title", "通知" + i);
            papers.add(copy);
        }
        DocumentActivity list = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_document_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        list.onLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == 13);
        EditText search = list.findViewById(R.id.et_document_search);
        // None of the ten copies has a title containing this word, so only the seeded paper whose
        // title holds it is left, giving a count of 1.
        search.setText("防汛");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void leaderSignsAndSendsTheDocumentOn() {
        DocumentDetailsActivity details = open(DocumentDetailsActivity.class, "1");
        DJContentView sheet = sheet(details, R.id.ll_document_area);
        // The title field appearing in the sheet shows the paper's form has loaded; signing before
        // that would have nothing to sign into.
        waitFor(() -> "关于做好2024年防汛工作的通知".equals(sheet.getValue("Page1.title")));
        assertEquals(View.VISIBLE, shown(details, R.id.hs_document_detail_bottom));
        assertEquals(View.GONE, shown(details, R.id.ll_document_detail_bottom));
        // A wrong password must give the error toast and leave the sheet unsigned; only the
        // second, correct attempt fills the "Page1.qm" signature field with the user's name.
        signWith(details, "wrong");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        signWith(details, "123456");
        waitFor(() -> "张三".equals(sheet.getValue("Page1.qm")));
        click(details, R.id.ll_document_flow_person);
        pick(details, "2", "李四");
        click(details, R.id.ll_document_flow_person_copy);
        pick(details, "3", "王五");
        // Only the main flow person is shown in this label; the copy person is checked later, on
        // the server.
        assertEquals("李四", text(details.getWindow().getDecorView(), R.id.tv_document_flow_person));
        ((EditText) details.findViewById(R.id.fragment_document_edit_area)).setText("请李四办理");
        // Sending on must close the screen; the checks that follow read what it stored on the
        // server.
        click(details, R.id.tv_document_form_on);
        waitFor(details::isFinishing);
        JSONObject paper = server.state().find("papers", "id", "1");
        // The picked main person becomes handler_id, and the copy person is stored as a JSON array
        // of ids.
        assertEquals("2", paper.getString("handler_id"));
        assertEquals("[\"3\"]", paper.getJSONArray("copy_ids").toJSONString());
        JSONArray steps = paper.getJSONArray("splist");
        // The typed opinion is saved in spd_ldps of the last step in splist, the one this send
        // added.
        assertEquals("请李四办理", steps.getJSONObject(steps.size() - 1).getString("spd_ldps"));
        // The paper's file record points to a stored file whose bytes contain the signer's name,
        // so the signed sheet was uploaded along with the send.
        String signed = server.state().find("files", "id", paper.getString("file_id")).getString("savename");
        assertTrue(new String(server.state().fileBytes(signed), StandardCharsets.UTF_8).contains("张三"));
    }

    @Test
    public void handlerAllocatesAndLeaderFinishes() {
        DocumentDetailsActivity handler = open(DocumentDetailsActivity.class, "2");
        waitFor(() -> shown(handler, R.id.ll_document_detail_bottom) == View.VISIBLE);
        assertEquals(View.VISIBLE, shown(handler, R.id.ll_document_detail_bottom_handler));
        assertEquals(View.GONE, shown(handler, R.id.hs_document_detail_bottom));
        // Sending on with no flow person picked must stop with a toast before any request, which
        // is why no wait is needed here.
        click(handler, R.id.tv_document_form_on_handler);
        assertEquals("请选择流转人员", ShadowToast.getTextOfLatestToast());
        click(handler, R.id.ll_document_flow_person_copy);
        // Two copy persons are picked, so two allocation tasks are expected.
        pick(handler, "3", "王五", "4", "赵六");
        click(handler, R.id.tv_document_key_on_handler);
        waitFor(() -> "分配成功".equals(ShadowToast.getTextOfLatestToast()));
        // After allocating, handler_id of paper 2 is "1", the logged-in user.
        assertEquals("1", server.state().find("papers", "id", "2").getString("handler_id"));
        int allocated = 0;
        // Counts type "2" tasks on paper 2 that belong to users other than "1"; one per picked
        // person gives 2.
        for (Object o : server.state().table("tasks")) {
            JSONObject task = (JSONObject) o;
            if ("2".equals(task.getString("paper_id")) && "2".equals(task.getString("type")) && !"1".equals(task.getString("user_id"))) allocated++;
        }
        assertEquals(2, allocated);

        DocumentDetailsActivity leader = open(DocumentDetailsActivity.class, "1");
        waitFor(() -> shown(leader, R.id.hs_document_detail_bottom) == View.VISIBLE);
        // Completing asks for confirmation first, so the dialog must be confirmed before the
        // screen finishes and the paper's status becomes "1".
        click(leader, R.id.tv_document_form_complete);
        confirm();
        waitFor(leader::isFinishing);
        assertEquals("1", server.state().find("papers", "id", "1").getString("status"));
    }

    @Test
    public void readerGetsTheFlowInfo() {
        DocumentDetailsActivity reader = open(DocumentDetailsActivity.class, "3");
        waitFor(() -> shown(reader, R.id.ll_document_detail_bottom) == View.VISIBLE);
        // A reader gets neither the handler bar nor the opinion edit area.
        assertEquals(View.GONE, shown(reader, R.id.ll_document_detail_bottom_handler));
        assertEquals(View.GONE, shown(reader, R.id.ll_document_editLayout));
        click(reader, R.id.tv_document_flow_handler);
        // The flow info screen is built from the intent the reader screen started, so it shows
        // paper 3's data.
        DocumentFlowInfoActivity flow = Robolectric.buildActivity(DocumentFlowInfoActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        View page = flow.getWindow().getDecorView();
        assertEquals("2024年第一季度工作总结", text(page, R.id.tv_document_flow_info_title));
        assertEquals("后勤服务中心", text(page, R.id.tv_document_flow_info_department));
        assertEquals("后勤〔2024〕2号", text(page, R.id.tv_document_flow_info_title_file_no));
        assertEquals("李四", text(page, R.id.tv_document_flow_info_title_file_positon));
        // Paper 3 has two flow steps in the seeded state, hence two list items.
        assertEquals(2, ((RecyclerView) flow.findViewById(R.id.rv_document_flow_info_list)).getAdapter().getItemCount());
    }

    /** Paper 1's details with its attachment list shown, once it has n rows. */
    private static RecyclerView attachments(int n) {
        DocumentDetailsActivity details = open(DocumentDetailsActivity.class, "1");
        waitFor(() -> shown(details, R.id.hs_document_detail_bottom) == View.VISIBLE);
        // The attachment list is only filled after this button is tapped.
        click(details, R.id.tv_document_check_file);
        RecyclerView files = details.findViewById(R.id.rv_document_file_list);
        // The wait holds only at exactly n laid-out rows, so a list with a different number of
        // attachments never returns.
        waitFor(() -> files.getChildCount() == n);
        return files;
    }

    @Test
    public void attachmentDownloadsAndOpens() throws Exception {
        serveDownloads();
        RecyclerView files = attachments(1);
        // The list's context is the details activity itself, which is what lets the later chooser
        // check ask that activity for its started intent.
        DocumentDetailsActivity details = (DocumentDetailsActivity) files.getContext();
        View row = files.getChildAt(0);
        assertEquals("防汛值班表.xls", text(row, R.id.tv_fragment_document_folder_item_name));
        row.findViewById(R.id.tv_fragment_document_folder_item_download).performClick();
        // The view button only becomes visible once the download has finished, so waiting for it
        // waits for the whole download.
        waitFor(() -> row.findViewById(R.id.tv_fragment_document_folder_item_check).getVisibility() == View.VISIBLE);
        // The document screens save a download straight under the document folder by its file
        // name.
        File saved = new File(Environment.getExternalStorageDirectory(), "芬贝仁OA/document/防汛值班表.xls");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("张三"));
        row.findViewById(R.id.tv_fragment_document_folder_item_check).performClick();
        // Opening a downloaded attachment goes through a system chooser rather than a fixed viewer
        // app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(details).getNextStartedActivity().getAction());
    }

    @Test
    public void anAttachmentRowReusedDuringADownloadShowsItsNewFile() {
        serveDownloads();
        // A second file is stored and added to paper 1, so the attachment list has two rows.
        String id = server.state().storeFile("签到表.txt", new byte[] {1}).getString("id");
        server.state().find("papers", "id", "1").getJSONArray("file_ids").add(id);
        // a folder whose name only begins with 签到表's id is another file's
        new File(Environment.getExternalStorageDirectory(), "芬贝仁OA/document/" + id + "0").mkdirs();
        RecyclerView files = attachments(2);
        View row = files.getChildAt(0);
        // The download starts on the first row, then the same holder is bound to the second file
        // while that download is still running.
        row.findViewById(R.id.tv_fragment_document_folder_item_download).performClick();
        files.getAdapter().bindViewHolder(files.getChildViewHolder(row), 1); // scrolled: the row now shows 签到表
        // The first file's download is then finished at its own path.
        downloaded(new File(Environment.getExternalStorageDirectory(), "芬贝仁OA/document/防汛值班表.xls"));
        // The reused row must show the second file as not yet downloaded: download button visible,
        // view button and progress bar hidden, whatever the earlier download did.
        assertEquals("签到表.txt", text(row, R.id.tv_fragment_document_folder_item_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_fragment_document_folder_item_download).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_fragment_document_folder_item_check).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.pb_fragment_document_folder_item_download).getVisibility());
    }

    @Test
    public void checkShowsTheSheet() {
        DocumentCheckActivity check = open(DocumentCheckActivity.class, "3");
        // Paper 3's check screen must show the seeded signature in the sheet's "Page1.qm" field
        // and the paper title in the title bar.
        DJContentView sheet = sheet(check, R.id.ll_document_check_area);
        waitFor(() -> "孙七".equals(sheet.getValue("Page1.qm")));
        assertEquals("2024年第一季度工作总结", text(check.getWindow().getDecorView(), R.id.tv_common_title));
    }
}
