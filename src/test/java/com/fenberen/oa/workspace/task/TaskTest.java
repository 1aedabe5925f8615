/*
 * Drives the task screens under Robolectric against the server's state tables. Each test starts
 * logged in, opens a task sheet from its ID, TYPE and STATUS extras, and reads or presses
 * bottom-bar buttons by their label. It then checks the "tasks" and "task_feedback" tables the
 * server holds. The helpers below find the bar, the recipient rows and a task row by paper, user
 * and type. The last test tears the sheet down while its file download hangs and expects no crash
 * to be recorded.
 */
package com.fenberen.oa.workspace.task;

import static com.fenberen.oa.workspace.document.DocumentTest.click;
import static com.fenberen.oa.workspace.document.DocumentTest.confirm;
import static com.fenberen.oa.workspace.document.DocumentTest.pick;
import static com.fenberen.oa.workspace.document.DocumentTest.shown;
import static com.fenberen.oa.workspace.document.DocumentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;

import com.alibaba.fastjson.JSONObject;
import com.fenberen.oa.OaTestCase;
import com.fenberen.oa.R;
import com.fenberen.oa.base.wight.CommonNoticeDialog;
import com.fenberen.oa.home.activity.HomeActivity;
import com.fenberen.oa.workspace.document.activity.DocumentCheckActivity;
import com.fenberen.oa.workspace.document.activity.DocumentFlowInfoActivity;
import com.fenberen.oa.workspace.document.bean.DocumentDetailsBean;
import com.fenberen.oa.workspace.task.activity.TaskActivity;
import com.fenberen.oa.workspace.task.activity.TaskDocumentDetailActivity;
import com.fenberen.oa.workspace.task.activity.TaskThingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class TaskTest extends OaTestCase {

    /**
     * Runs before every test, so each one starts as zhangsan with storage access granted; a test
     * switches user by calling login again, as doneAndUnsharedSheetsOnlyShowTheDocument does.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("zhangsan");
    }

    /**
     * Builds and sets up the detail screen with the three extras. It returns only once the title
     * reads one of the two sheet titles, so callers see the loaded sheet rather than an empty
     * layout.
     */
    private static TaskDocumentDetailActivity sheet(String id, String type, String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDocumentDetailActivity.class)
                .putExtra("ID", id).putExtra("TYPE", type).putExtra("STATUS", status);
        TaskDocumentDetailActivity sheet = Robolectric.buildActivity(TaskDocumentDetailActivity.class, intent).setup().get();
        waitFor(() -> title(sheet).equals("收文处理单") || title(sheet).equals("发文稿纸"));
        return sheet;
    }

    private static String title(Activity activity) {
        return text(activity.getWindow().getDecorView(), R.id.tv_common_title);
    }

    /**
     * Joins the bottom-bar button texts with one space between them and none in front, so two
     * buttons give "发送 查看". Every child is cast to TextView, so any other child view would throw
     * ClassCastException.
     */
    private static String labels(Activity activity) {
        ViewGroup bar = activity.findViewById(R.id.ll_help_detail_bottombar);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            labels.append(i == 0 ? "" : " ").append(((TextView) bar.getChildAt(i)).getText());
        }
        return labels.toString();
    }

    /**
     * Clicks every child whose text equals the label, so duplicate labels click twice and an
     * unknown label clicks nothing without failing. The main looper is then idled so that work
     * posted by the click runs before the caller asserts.
     */
    private static void press(Activity activity, String label) {
        ViewGroup bar = activity.findViewById(R.id.ll_help_detail_bottombar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((TextView) bar.getChildAt(i)).getText().toString().equals(label)) {
                bar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Holds the recipient rows. In sheetSendsToMainAndAllocatedPersons, the person picked in child
     * 0 gets a type "1" task and the person picked in child 1 gets a type "2" task.
     */
    private static ViewGroup rows(Activity activity) {
        return activity.findViewById(R.id.ll_activity_car_create_container);
    }

    /** Writes into the edit dialog the screen shows and confirms it. */
    private static void answer(String text) {
        ((EditText) ((CommonNoticeDialog) ShadowAlertDialog.getLatestAlertDialog()).getContentView()
                .findViewById(R.id.et_default_dialog_content_txt)).setText(text);
        confirm();
    }

    /**
     * Scans the table linearly and returns the first row matching all three strings, or null.
     * Callers call getString on the result directly, so a missing row fails the test with a
     * NullPointerException.
     */
    private JSONObject task(String paper, String user, String type) {
        for (Object o : server.state().table("tasks")) {
            JSONObject t = (JSONObject) o;
            if (paper.equals(t.getString("paper_id")) && user.equals(t.getString("user_id")) && type.equals(t.getString("type"))) return t;
        }
        return null;
    }

    /**
     * Robolectric only records the intent that a click starts, so each next screen is built by
     * hand from that recorded intent.
     */
    @Test
    public void workspaceOpensTheTaskListAndARowItsSheet() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> shown(home, R.id.tv_workspace_task) == View.VISIBLE);
        click(home, R.id.tv_workspace_task);
        TaskActivity list = Robolectric.buildActivity(TaskActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_task_list);
        waitFor(() -> rows.getChildCount() == 3);
        assertEquals("关于开展办公用品采购自查的通知", text(rows.getChildAt(0), R.id.tv_task_item_title));
        assertEquals("督办分配 · 待办 · 2024-05-08 15:00:00", text(rows.getChildAt(0), R.id.tv_task_item_info));
        assertEquals("待办公文 · 已办 · 2024-04-02 11:00:00", text(rows.getChildAt(2), R.id.tv_task_item_info));
        rows.getChildAt(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(TaskDocumentDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        // Joins the three extras into one string so a single assertion covers them: the second row
        // must carry ID 1, TYPE 1 and STATUS 0.
        assertEquals("1 1 0", started.intent.getStringExtra("ID") + " " + started.intent.getStringExtra("TYPE") + " " + started.intent.getStringExtra("STATUS"));
    }

    @Test
    public void sheetSendsToMainAndAllocatedPersons() {
        TaskDocumentDetailActivity sheet = sheet("1", "1", "0");
        assertEquals(2, rows(sheet).getChildCount());
        assertEquals("发送 查看", labels(sheet));
        int tasks = server.state().table("tasks").size();
        // Pressed with both rows empty, the send must stop at a toast. The unchanged row count
        // below proves that no task was written.
        press(sheet, "发送");
        assertEquals("主送和分配不能全为空", ShadowToast.getTextOfLatestToast());
        assertEquals(tasks, server.state().table("tasks").size());
        rows(sheet).getChildAt(0).performClick();
        pick(sheet, "5", "孙七");
        rows(sheet).getChildAt(1).performClick();
        pick(sheet, "4", "赵六");
        assertEquals("孙七", text(rows(sheet).getChildAt(0), R.id.content));
        // After the picks, sending opens a text dialog. Its answer ends up in task_feedback, and
        // each picked user gets an open task (status "0") of its row's type.
        press(sheet, "发送");
        answer("请赵六督办");
        waitFor(sheet::isFinishing);
        assertEquals("0", task("1", "5", "1").getString("status"));
        assertEquals("0", task("1", "4", "2").getString("status"));
        assertTrue(server.state().table("task_feedback").toJSONString().contains("分配概述：请赵六督办"));
    }

    @Test
    public void sheetCompletesItsTaskAndOpensTheDocumentFromItsMenu() {
        TaskDocumentDetailActivity sheet = sheet("1", "1", "0");
        press(sheet, "查看");
        RecyclerView menu = sheet.findViewById(R.id.superrecyclerview);
        waitFor(() -> menu.getChildCount() == 3);
        // The menu item at index 1 opens the document viewer with the same ID 1.
        menu.getChildAt(1).performClick();
        Intent check = shadowOf(sheet).getNextStartedActivity();
        assertEquals(DocumentCheckActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("1", check.getStringExtra("ID"));
        click(sheet, R.id.tv_common_title_right1);
        // An empty answer is accepted for this type "1" task and sets the task's status to "1".
        // The type "2" task in allocatedTaskNeedsACompletionText refuses it.
        answer("");
        waitFor(sheet::isFinishing);
        assertEquals("1", task("1", "1", "1").getString("status"));
    }

    @Test
    public void doneAndUnsharedSheetsOnlyShowTheDocument() {
        // STATUS "1" opens the sheet read-only: no recipient rows, three viewing buttons and no
        // title-right action.
        TaskDocumentDetailActivity done = sheet("3", "1", "1");
        assertEquals(0, rows(done).getChildCount());
        assertEquals("流转信息 查看公文 情况反馈", labels(done));
        assertEquals(View.GONE, shown(done, R.id.tv_common_title_right1));
        press(done, "流转信息");
        Intent flow = shadowOf(done).getNextStartedActivity();
        assertEquals(DocumentFlowInfoActivity.class.getName(), flow.getComponent().getClassName());
        // The flow screen receives the whole document item as a serialized extra, so its title can
        // be checked without starting that screen.
        assertEquals("2024年第一季度工作总结", ((DocumentDetailsBean.DocumentDetailsItem) flow.getSerializableExtra("documentItem")).getInfo().getTitle());
        press(done, "情况反馈");
        TaskThingsActivity things = Robolectric.buildActivity(TaskThingsActivity.class, shadowOf(done).getNextStartedActivity()).setup().get();
        RecyclerView reports = things.findViewById(R.id.rv_task_list);
        waitFor(() -> reports.getChildCount() == 1);
        assertEquals("已按要求完成总结报送", text(reports.getChildAt(0), R.id.tv_task_item_title));

        login("wangwu");
        // Another user opening the same open sheet gets the read-only buttons, yet the title-right
        // action stays visible, unlike the done sheet.
        TaskDocumentDetailActivity unshared = sheet("1", "1", "0");
        assertEquals(0, rows(unshared).getChildCount());
        assertEquals("流转信息 查看公文 情况反馈", labels(unshared));
        assertEquals(View.VISIBLE, shown(unshared, R.id.tv_common_title_right1));
    }

    @Test
    public void allocatedTaskNeedsACompletionText() {
        TaskDocumentDetailActivity sheet = sheet("2", "2", "0");
        assertEquals("流转信息 查看公文 情况反馈", labels(sheet));
        click(sheet, R.id.tv_common_title_right1);
        // The empty answer must leave the status at "0" and show a toast; only the non-empty
        // answer that follows completes the task.
        answer("");
        assertEquals("请输入完成情况", ShadowToast.getTextOfLatestToast());
        assertEquals("0", task("2", "1", "2").getString("status"));
        click(sheet, R.id.tv_common_title_right1);
        answer("已督办完毕");
        waitFor(sheet::isFinishing);
        assertEquals("1", task("2", "1", "2").getString("status"));
    }

    @Test
    public void leavingWhileTheSheetLoadsIsSafe() throws Exception {
        // Port 0 takes a free ephemeral port on loopback with a backlog of 1. Try-with-resources
        // closes the listener however the test ends.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // the sheet comes from a host that answers only when told
            server.state().find("files", "id", "paper1").put("savename", "http://127.0.0.1:" + slow.getLocalPort() + "/paper1.aip");
            // accept blocks, so it runs off the test thread. The future completes when the sheet
            // connects, and nothing is ever written back to it.
            CompletableFuture<Socket> asked = CompletableFuture.supplyAsync(() -> {
                try {
                    return slow.accept();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDocumentDetailActivity.class)
                    .putExtra("ID", "1").putExtra("TYPE", "1").putExtra("STATUS", "0");
            ActivityController<TaskDocumentDetailActivity> screen = Robolectric.buildActivity(TaskDocumentDetailActivity.class, intent).setup();
            // Waiting for the connection guarantees the teardown below happens while the download
            // is still in flight.
            waitFor(asked::isDone);
            assertEquals("[]", crashesOf(() -> {
                screen.pause().stop().destroy();
                try {
                    // Closing the accepted socket only after destroy makes the download fail on a
                    // screen that is already gone.
                    asked.join().close();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                // An extra 300 ms lets any late callback from that failure run, so it can be
                // caught while crashesOf is still watching.
                long end = System.currentTimeMillis() + 300;
                waitFor(() -> System.currentTimeMillis() > end);
            }).toString());
        }
    }
}
