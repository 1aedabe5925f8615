/*
 * Robolectric tests drive the reimbursement screens against the test server and then read the
 * server's state back to check what each action stored. open logs in an account, builds a detail
 * screen for an id, and waits until its buttons and document view have loaded. The small helpers
 * find the document view, the bottom bar, the slide-up menu and the latest dialog, then click
 * entries by their visible label. Every click helper idles the main looper before it returns, so a
 * test can assert on toasts and started intents right away. The saved sheet is read by following
 * the record's file_id to its stored bytes and parsing them as JSON.
 */
package com.fenberen.oa.workspace.reimburse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dianju.showpdf.DJContentView;
import com.fenberen.oa.OaTestCase;
import com.fenberen.oa.R;
import com.fenberen.oa.base.wight.CommonNoticeDialog;
import com.fenberen.oa.home.activity.HomeActivity;
import com.fenberen.oa.workspace.help_create.FileBean;
import com.fenberen.oa.workspace.help_detail.HelpFileDetailsActivity;
import com.fenberen.oa.workspace.pesonnel.bean.SelectStaffBean;
import com.fenberen.oa.workspace.pesonnel.bean.StaffBean;
import com.fenberen.oa.workspace.reimburse.activity.ReimBurseCreateActivity;
import com.fenberen.oa.workspace.reimburse.activity.ReimburseDetailActivity;
import com.fenberen.oa.workspace.reimburse.activity.ReimburseListActivity;
import com.fenberen.oa.workspace.reimburse.activity.ShowFilesActivity;
import com.fenberen.oa.workspace.seal.activity.SealSuggestionActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * 报销: zhangsan has 1 (赵六's, 孙七 approved it as 财务审核人) and 2 (his own) pending, and handled 3.
 */
@Config(qualifiers = "h800dp") // the slide-up menu shows all five signer roles
public class ReimburseTest extends OaTestCase {

    /**
     * Runs before every test. It grants both storage permissions to the shadow application, so the
     * screens that save the sheet or download attachments run with those permissions already held.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The screen counts as ready only when the bottom bar shows text and the document view returns
     * a value for Page1.金额. Both the detail response and the loaded sheet must be in place before
     * a test presses anything. Calling open a second time logs in again and builds a new activity.
     * The earlier activity is left as it was.
     */
    private ReimburseDetailActivity open(String account, String id) {
        login(account);
        ReimburseDetailActivity detail = Robolectric.buildActivity(ReimburseDetailActivity.class,
                new Intent().putExtra("ID", id)).setup().get();
        waitFor(() -> !buttons(detail).isEmpty() && sheet(detail).getValue("Page1.金额") != null);
        return detail;
    }

    /**
     * The document view is the first child of the R.id.aip container. The cast fails if anything
     * else sits at index 0.
     */
    private static DJContentView sheet(Activity activity) {
        return (DJContentView) ((ViewGroup) activity.findViewById(R.id.aip)).getChildAt(0);
    }

    /**
     * Joins each child's text with one space and no leading space. For example, children 流转, 签字
     * and 操作 give "流转 签字 操作". Every child must be a TextView, or the cast throws.
     */
    private static String texts(ViewGroup group) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            out.append(out.length() == 0 ? "" : " ").append(((TextView) group.getChildAt(i)).getText());
        }
        return out.toString();
    }

    /**
     * A hidden bar reads as "". This means open's wait also requires the bar to be shown, not only
     * filled.
     */
    private static String buttons(Activity activity) {
        ViewGroup bar = activity.findViewById(R.id.ll_help_detail_bottombar);
        return bar.getVisibility() == View.VISIBLE ? texts(bar) : "";
    }

    /**
     * Clicks the first child whose text equals the label exactly, then idles the main looper so
     * that posted work runs before the caller goes on. If no child matches, it fails and lists the
     * labels that were there.
     */
    private static void tap(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (text.equals(((TextView) group.getChildAt(i)).getText().toString())) {
                group.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(group));
    }

    /**
     * Presses a button in the bottom bar by its label.
     */
    private static void press(Activity activity, String button) {
        tap(activity.findViewById(R.id.ll_help_detail_bottombar), button);
    }

    /** The slide-up menu's entries once it shows n of them. */
    private static ViewGroup menu(Activity activity, int n) {
        // Waits for exactly n laid-out rows, not at least n. A menu that has not finished filling
        // is therefore never tapped. Its rows must be TextViews for tap and texts to work.
        RecyclerView menu = activity.findViewById(R.id.superrecyclerview);
        waitFor(() -> menu.getChildCount() == n);
        return menu;
    }

    /**
     * Clicks the positive button of the most recently shown alert dialog. It then idles the looper
     * so the confirmed action starts before the caller waits on its result.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * 签字 opens the five-role menu. Tapping a role shows the verify dialog, whose name field must
     * already read zhangsan, so callers must be logged in as that account. The password is then
     * typed and confirmed. The caller checks the outcome.
     */
    private static void sign(Activity detail, String role, String password) {
        press(detail, "签字");
        tap(menu(detail, 5), role);
        View verify = ((CommonNoticeDialog) ShadowAlertDialog.getLatestAlertDialog()).getContentView();
        assertEquals("zhangsan", ((TextView) verify.findViewById(R.id.et_reminder_verify_name)).getText().toString());
        ((EditText) verify.findViewById(R.id.et_reminder_pwd)).setText(password);
        confirm();
    }

    /** Writes the opinion and answers the 流转至 picker with 王五. */
    private static void prepareFlow(ReimburseDetailActivity detail) {
        ((EditText) detail.findViewById(R.id.et_reimburse_details_meeting_advice)).setText("同意报销");
        // Row 1 is the 流转至 row (the detail test checks the order 短信提醒, 流转至). Clicking it starts
        // the picker for a result. The picker is never run: its result is answered directly with
        // staff id "3", which the flow tests later find as the record's handler.
        ViewGroup rows = detail.findViewById(R.id.ll_activity_car_create_container);
        rows.getChildAt(1).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        SelectStaffBean staff = new SelectStaffBean();
        staff.getStaffList().add(new StaffBean("3", "王五"));
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("staffInfo", staff));
    }

    /**
     * Matches the latest toast text exactly. An earlier toast with the same text would also
     * satisfy it.
     */
    private static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Looks up the stored record by id in the server's "reimbursements" collection.
     */
    private JSONObject reimbursement(String id) {
        return server.state().find("reimbursements", "id", id);
    }

    private JSONObject storedSheet(String id) {
        // Goes from the record's file_id to its "files" entry, reads the bytes stored under
        // savename, decodes them as UTF-8 and parses them as JSON. This lets tests compare saved
        // fields such as Page1.金额.
        JSONObject file = server.state().find("files", "id", reimbursement(id).getString("file_id"));
        return JSON.parseObject(new String(server.state().fileBytes(file.getString("savename")), StandardCharsets.UTF_8));
    }

    private static String lastStep(JSONObject reimbursement, String key) {
        // An empty trail would make the index -1, and the lookup would fail.
        JSONArray trail = reimbursement.getJSONArray("trail");
        return trail.getJSONObject(trail.size() - 1).getString(key);
    }

    @Test
    public void workspaceOpensTheListAndARowTheDetail() {
        login("zhangsan");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The workspace tile is checked only after it becomes visible, so the click lands on a
        // shown view.
        waitFor(() -> home.findViewById(R.id.tv_workspace_reimburse).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.tv_workspace_reimburse).performClick();
        // Builds the list screen from the intent the home screen started, as the system would.
        ReimburseListActivity list = Robolectric.buildActivity(ReimburseListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_reimburse_list);
        // The list for zhangsan must show three rows, matching the pending and handled records in
        // the class comment.
        waitFor(() -> rows.getChildCount() == 3);
        // The title joins type and purpose with " · ", then two spaces, then the amount, for
        // example 差旅费 · 北京业务培训差旅费  ¥3260.00.
        assertEquals("差旅费 · 北京业务培训差旅费  ¥3260.00", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_reimburse_item_title)).getText().toString());
        assertEquals("王五  流转中  2024-05-09 14:00:00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_reimburse_item_info)).getText().toString());
        // Row 2 is reimbursement 1, so clicking it must pass "1" as the ID extra.
        rows.getChildAt(2).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ReimburseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("ID"));
    }

    @Test
    public void detailShowsTheSheetWithTheApprovedSignersAndTheTrail() {
        ReimburseDetailActivity detail = open("zhangsan", "1");
        // The amount is ready once open returns. The approved signer's name is filled in
        // separately, so the next line waits for it.
        assertEquals("3260.00", sheet(detail).getValue("Page1.金额"));
        waitFor(() -> "孙七".equals(sheet(detail).getValue("Page1.cwshr")));
        ViewGroup rows = detail.findViewById(R.id.ll_activity_car_create_container);
        // The detail form has exactly two rows, in this order.
        assertEquals(2, rows.getChildCount());
        assertEquals("短信提醒", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("流转至", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());

        // The title's right button opens the opinion trail, which this screen shows through the
        // seal module's SealSuggestionActivity.
        detail.findViewById(R.id.tv_common_title_right1).performClick();
        SealSuggestionActivity trail = Robolectric.buildActivity(SealSuggestionActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView steps = trail.findViewById(R.id.SuperRecyclerView);
        waitFor(() -> steps.getChildCount() == 2);
        assertEquals("赵六", ((TextView) steps.getChildAt(0).findViewById(R.id.suggestion_name)).getText().toString());
        assertEquals("金额无误", ((TextView) steps.getChildAt(1).findViewById(R.id.suggestion_content)).getText().toString());
        assertEquals("接收人:张三", ((TextView) steps.getChildAt(1).findViewById(R.id.suggestion_receive)).getText().toString());
    }

    @Test
    public void signingPutsTheVerifiedSignersNameInTheRolesArea() {
        ReimburseDetailActivity detail = open("zhangsan", "1");
        // A wrong password must produce 密码错误 and leave the 财务复核人 area empty.
        sign(detail, "财务复核人", "654321");
        waitToast("密码错误");
        assertEquals("", sheet(detail).getValue("Page1.cwfhr"));
        // With the right password, the display name 张三 of the verified account is written into
        // Page1.cwfhr.
        sign(detail, "财务复核人", "123456");
        waitFor(() -> "张三".equals(sheet(detail).getValue("Page1.cwfhr")));
    }

    @Test
    public void flowNeedsAnOpinionAndATargetThenSendsTheSavedSheet() {
        ReimburseDetailActivity detail = open("zhangsan", "1");
        // The approved signer must be written before flowing. Otherwise the sheet saved by the
        // flow could lack Page1.cwshr, which the test checks at the end.
        waitFor(() -> "孙七".equals(sheet(detail).getValue("Page1.cwshr")));
        press(detail, "流转");
        // The opinion is checked before the target, so an empty form reports the missing opinion
        // first.
        assertEquals("请输入流转意见", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_reimburse_details_meeting_advice)).setText("同意报销");
        press(detail, "流转");
        assertEquals("请选择流转至", ShadowToast.getTextOfLatestToast());
        // Records the seeded file id so the test can show that the flow stored a new file.
        String seeded = reimbursement("1").getString("file_id");
        prepareFlow(detail);
        press(detail, "流转");
        waitToast("流转成功");
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReimburseListActivity.class.getName(), list.getComponent().getClassName());
        // Success returns to the list with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        JSONObject flowed = reimbursement("1");
        assertEquals("3", flowed.getString("handler"));
        assertEquals("同意报销", lastStep(flowed, "content"));
        // A flow stores a fresh sheet file rather than reusing the seeded one.
        assertTrue(!seeded.equals(flowed.getString("file_id")));
        assertEquals("孙七", storedSheet("1").getString("Page1.cwshr"));
        // bxd_id must point at the same newly stored file as file_id.
        assertEquals(flowed.getString("file_id"), flowed.getString("bxd_id"));
    }

    @Test
    public void finishSendsTheSheetAndClosesTheReimbursement() {
        ReimburseDetailActivity detail = open("zhangsan", "1");
        press(detail, "操作");
        // For the handler of record 1, the 操作 menu holds the single entry 办结, which asks for
        // confirmation.
        tap(menu(detail, 1), "办结");
        confirm();
        waitToast("办结成功");
        // After 办结 the status is 2, the trail ends with 办结, and the stored sheet still carries the
        // amount.
        assertEquals(2, reimbursement("1").getIntValue("status"));
        assertEquals("办结", lastStep(reimbursement("1"), "action"));
        assertEquals("3260.00", storedSheet("1").getString("Page1.金额"));
    }

    @Test
    public void theApplicantEditsTheSheetAndVoidsIt() {
        ReimburseDetailActivity detail = open("zhangsan", "2");
        press(detail, "操作");
        // For the applicant of record 2, the menu has two entries. 编辑 opens the create screen in
        // edit mode.
        tap(menu(detail, 2), "编辑");
        Intent started = shadowOf(detail).getNextStartedActivity();
        ReimBurseCreateActivity edit = Robolectric.buildActivity(ReimBurseCreateActivity.class, started).setup().get();
        assertEquals("编辑办公用品报销单", ((TextView) edit.findViewById(R.id.tv_common_title)).getText().toString());
        waitFor(() -> "480.00".equals(sheet(edit).getValue("Page1.金额")));
        // Writes the amount straight into the document view, as a typed value would arrive.
        sheet(edit).setValue("Page1.金额", "520.00"); // typed into the document view
        // The right title button saves. The saved sheet must then hold the new amount.
        edit.findViewById(R.id.tv_common_title_tight).performClick();
        waitToast("保存成功");
        assertEquals("520.00", storedSheet("2").getString("Page1.金额"));

        // A fresh detail screen must show the edited amount, so the detail loads the latest stored
        // sheet.
        ReimburseDetailActivity reopened = open("zhangsan", "2");
        assertEquals("520.00", sheet(reopened).getValue("Page1.金额"));
        press(reopened, "操作");
        tap(menu(reopened, 2), "作废");
        confirm();
        waitToast("作废成功");
        // 作废 sets status 3.
        assertEquals(3, reimbursement("2").getIntValue("status"));
    }

    /** Reimbursement 1's attachments; the first one's details. */
    private HelpFileDetailsActivity firstAttachment() {
        // Opens reimbursement 1 as zhangsan. 查看附件 starts the file list, which must show two
        // attachments with 住宿发票.txt second. Tapping the first row must pass a FileBean named
        // 机票行程单.pdf under "email_item". The details screen is built from that intent.
        ReimburseDetailActivity detail = open("zhangsan", "1");
        press(detail, "查看附件");
        ShowFilesActivity files = Robolectric.buildActivity(ShowFilesActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView rows = files.findViewById(R.id.rv_reimburse_list);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("住宿发票.txt", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_reimburse_item_title)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent started = shadowOf(files).getNextStartedActivity();
        assertEquals("机票行程单.pdf", ((FileBean) started.getSerializableExtra("email_item")).getName());
        return Robolectric.buildActivity(HelpFileDetailsActivity.class, started).setup().get();
    }

    @Test
    public void attachmentsListAndOneDownloads() throws Exception {
        // serveDownloads is called before the screens are built, so the attachment can be fetched.
        // Success is seen when the button's label turns from 下载 to 查看.
        serveDownloads();
        TextView download = firstAttachment().findViewById(R.id.iv_cloud_file_download);
        download.performClick();
        waitFor(() -> "查看".equals(download.getText().toString()));
    }

    @Test
    public void anAttachmentCutOffMidwayCanBeTriedAgain() {
        serveDownloads();
        // The attachment is made large with makeBig and the transfer is interrupted with cutOff.
        // The button must read 下载 again so the download can be retried.
        makeBig("机票行程单.pdf");
        TextView download = firstAttachment().findViewById(R.id.iv_cloud_file_download);
        download.performClick();
        cutOff(download);
        assertEquals("下载", download.getText().toString());
    }

    @Test
    public void leavingBeforeTheSignersAreWrittenIsSafe() {
        login("zhangsan");
        // Uses the controller rather than the activity so the test can drive the lifecycle itself.
        // It waits only for the amount, not the buttons, so the screen is left before the signers
        // are written.
        ActivityController<ReimburseDetailActivity> screen = Robolectric.buildActivity(ReimburseDetailActivity.class,
                new Intent().putExtra("ID", "1")).setup();
        waitFor(() -> sheet(screen.get()).getValue("Page1.金额") != null);
        // crashesOf collects what fails while the block runs, and its string form must be "[]".
        // The 800 ms wait covers the 500 ms delay with 300 ms to spare, so the delayed write
        // happens after destroy.
        assertEquals("[]", crashesOf(() -> {
            screen.pause().stop().destroy();
            long end = System.currentTimeMillis() + 800; // the signers are written after 500 ms
            waitFor(() -> System.currentTimeMillis() > end);
        }).toString());
    }

    @Test
    public void theApplicantAndTheFinishFlagGiveTheButtons() {
        ReimburseDetailActivity handler = open("zhangsan", "1");
        // The current handler of record 1 sees all four buttons.
        assertEquals("流转 查看附件 签字 操作", buttons(handler));
        ReimburseDetailActivity applicant = open("zhangsan", "2");
        // The applicant of record 2 gets no 查看附件 button, and the 操作 menu offers 编辑 and 作废.
        assertEquals("流转 签字 操作", buttons(applicant));
        press(applicant, "操作");
        assertEquals("编辑 作废", texts(menu(applicant, 2)));
        // sunqi, who approved record 1 before, gets no 操作 button.
        ReimburseDetailActivity approvedBefore = open("sunqi", "1");
        assertEquals("流转 查看附件 签字", buttons(approvedBefore));
    }

    @Test
    public void aFailedFinishSaveLeavesFlowForwarding() {
        ReimburseDetailActivity detail = open("zhangsan", "1");
        // Reads the activity's private path field, where the sheet is written before it is sent.
        File blocked = new File((String) ReflectionHelpers.getField(detail, "path"));
        blocked.delete(); // the sheet of an earlier save
        // A directory at that path makes the next sheet save fail. The assertion confirms the
        // blocker really exists.
        assertTrue(blocked.mkdirs());
        press(detail, "操作");
        tap(menu(detail, 1), "办结");
        confirm();
        // A failed save must toast 单据编辑失败,请重试 and leave the record unfinished.
        assertEquals("单据编辑失败,请重试", ShadowToast.getTextOfLatestToast());
        // Removes the empty directory so that the flow's own save can succeed.
        assertTrue(blocked.delete());
        prepareFlow(detail);
        press(detail, "流转");
        waitToast("流转成功");
        // The earlier failed 办结 left status 1. The flow still moved the record to handler "3".
        assertEquals(1, reimbursement("1").getIntValue("status"));
        assertEquals("3", reimbursement("1").getString("handler"));
    }

    @Test
    public void theTrailButtonWaitsForTheDetail() {
        login("zhangsan");
        ReimburseDetailActivity detail = Robolectric.buildActivity(ReimburseDetailActivity.class,
                new Intent().putExtra("ID", "9")).setup().get();
        // Waits for the loading dialog to close, meaning the request for id 9 has come back. The
        // trail button must then start nothing, because no detail was loaded to open it for.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        detail.findViewById(R.id.tv_common_title_right1).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
