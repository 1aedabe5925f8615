/*
 * Drives the car-use screens under Robolectric against the test server's state, and checks both
 * what the screens show and what the server records. Each test logs in with an account, opens a
 * screen with an id extra and waits for its rows to load. It then clicks, confirms dialogs and
 * feeds picker results back by hand. The tests read and change the carApplications and
 * carDispatches tables directly, both to check what an action did and to simulate changes made
 * elsewhere between steps. Most helpers click and then run the main looper, so posted toasts,
 * dialogs and reloads have happened before the next assertion.
 */
package com.fenberen.oa.workspace.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenberen.oa.OaTestCase;
import com.fenberen.oa.R;
import com.fenberen.oa.home.activity.HomeActivity;
import com.fenberen.oa.workspace.car.activity.CarCreateActivity;
import com.fenberen.oa.workspace.car.activity.CarFinishDetailsActivity;
import com.fenberen.oa.workspace.car.activity.CarManagerActivity;
import com.fenberen.oa.workspace.car.activity.CarManagerDoneFinishActivity;
import com.fenberen.oa.workspace.car.activity.CarSelectActivity;
import com.fenberen.oa.workspace.car.activity.CarSelectPersonActivity;
import com.fenberen.oa.workspace.car.activity.CarUseDetailActivity;
import com.fenberen.oa.workspace.car.activity.CarUseDoneDetailActivity;
import com.fenberen.oa.workspace.car.bean.car_listBean;
import com.fenberen.oa.workspace.pesonnel.activity.PersonActivity;
import com.fenberen.oa.workspace.pesonnel.bean.SelectStaffBean;
import com.fenberen.oa.workspace.pesonnel.bean.StaffBean;
import com.fenberen.oa.workspace.seal.activity.SealSuggestionActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 用车 from the workspace: the lists, the pending, handled and finished applications, the pickers.
 */
public class CarUseTest extends OaTestCase {

    /**
     * Logs in first so the screen's requests carry that account, then builds the screen with a
     * single string extra and runs setup, which takes it through create, start and resume before
     * returning the instance.
     */
    private <T extends Activity> T open(Class<T> screen, String account, String key, String id) {
        login(account);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, id);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A pending (flag 1) or handled (flag 2) application, once its rows are shown. */
    private <T extends Activity> T detail(Class<T> screen, String account, String id) {
        T a = open(screen, account, "ID", id);
        // The rows arrive asynchronously, so the container is still empty right after setup;
        // waiting for the first child keeps row() and value() from failing with "no row".
        waitFor(() -> ((ViewGroup) a.findViewById(R.id.ll_activity_car_create_container)).getChildCount() > 0);
        return a;
    }

    private CarFinishDetailsActivity finished(String account, String id) {
        // The finished screen takes its application id under the extra key carItemId, not ID.
        CarFinishDetailsActivity a = open(CarFinishDetailsActivity.class, account, "carItemId", id);
        // Waits on the style text rather than a row container, because that text stays empty until
        // the details have been loaded and bound.
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_car_finish_style)).length() > 0);
        return a;
    }

    private JSONObject app(int id) {
        // Returns the live record from the server's carApplications table, so a put on it changes
        // what the next request sees; a deleted application comes back as null.
        return server.state().find("carApplications", "id", id);
    }

    private static void click(View v) {
        v.performClick();
        // Running the main looper until idle executes whatever the click posted, so toasts,
        // dialogs and started activities can be asserted right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // Takes the newest dialog, which must be an AlertDialog or the cast fails, and clicks its
        // positive button through click(), so the request it starts has run once this returns.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static View row(Activity a, String title) {
        ViewGroup rows = a.findViewById(R.id.ll_activity_car_create_container);
        // Scans the container's direct children in order and returns the first whose title view
        // text equals the title; children without a title view are skipped, and no match raises an
        // AssertionError naming the title.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.title);
            if (t != null && title.equals(t.getText().toString())) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    private static String value(Activity a, String title) {
        // Reads the row's content view, which holds the shown value, for example 公务用车 for the 申请类型
        // row of application 1.
        return ((TextView) row(a, title).findViewById(R.id.content)).getText().toString();
    }

    private static String buttons(Activity a) {
        ViewGroup bar = a.findViewById(R.id.ll_help_detail_bottombar);
        StringBuilder out = new StringBuilder();
        // Joins the bar's child texts with single spaces in layout order, so 作废, 编辑 and 派车 give
        // "作废 编辑 派车"; trim drops the trailing space and an empty bar gives "". Visibility is not
        // checked.
        for (int i = 0; i < bar.getChildCount(); i++) out.append(((TextView) bar.getChildAt(i)).getText()).append(' ');
        return out.toString().trim();
    }

    private static void press(Activity a, String button) {
        ViewGroup bar = a.findViewById(R.id.ll_help_detail_bottombar);
        // Clicks the first bar child whose text matches exactly; an absent button raises an
        // AssertionError instead of silently doing nothing.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (button.equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                click(bar.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no button " + button);
    }

    /** The texts of view id in the list's rows, once the list has rows. */
    private static List<String> items(Activity a, int list, int id) {
        RecyclerView rv = a.findViewById(list);
        // Waits until the adapter exists, reports items and the RecyclerView has laid out
        // children; only laid-out children are read, so the result is the rows on screen rather
        // than every adapter item.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        List<String> out = new ArrayList<>();
        // Every row must contain a TextView with the given id, or the cast or getText call fails.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /** Opens the picker the click started, picks its first entry and hands the result back. */
    private static void pick(Activity caller, View click, Class<? extends Activity> picker, String expected) {
        // The click must start the picker with startActivityForResult; the next such start is
        // taken and its component compared with the expected picker class.
        click(click);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        // Builds the picker from the very intent the caller sent, so it receives the caller's
        // extras, such as the time window it lists free cars or drivers for.
        Activity p = Robolectric.buildActivity(picker, started.intent).setup().get();
        // expected is the picker's entries joined by single spaces, for example "苏A·C1002 苏A·C1003
        // 苏A·C1004".
        assertEquals(expected, String.join(" ", items(p, R.id.rv_car_select, R.id.tv_car_common_title)));
        // Clicking the first entry's title sets the picker's result intent, which is why the
        // result is read only after this click.
        click(((RecyclerView) p.findViewById(R.id.rv_car_select)).getChildAt(0).findViewById(R.id.tv_car_common_title));
        // Delivers that result to the caller as RESULT_OK for the original request, then idles so
        // the caller's result handling has run and its views show the pick.
        shadowOf(caller).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void workspaceOpensTheListsByState() {
        login("zhangsan");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The car tile becomes visible some time after setup, so the test waits for it before
        // clicking.
        waitFor(() -> home.findViewById(R.id.tv_workspace_car).getVisibility() == View.VISIBLE);
        click(home.findViewById(R.id.tv_workspace_car));
        // The list is built from the intent the tile's click started, so it gets the extras the
        // home screen put there.
        CarManagerActivity list = Robolectric.buildActivity(CarManagerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // At the start the pending list holds two applications, each titled type · purpose.
        assertEquals("[租车申请 · 长途出差租车, 公务用车 · 公务接待]", items(list, R.id.SuperRecyclerView, R.id.title).toString());

        click(((RecyclerView) list.findViewById(R.id.SuperRecyclerView)).getChildAt(0));
        // A pending row opens CarUseDetailActivity for result with the application id as the
        // string extra ID; the first row is application 4.
        ShadowActivity.IntentForResult pending = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(CarUseDetailActivity.class.getName(), pending.intent.getComponent().getClassName());
        assertEquals("4", pending.intent.getStringExtra("ID"));
        app(4).put("now_id", "3"); // handled elsewhere: the list reloads when the detail ends with a change
        // A RESULT_OK with no data makes the list reload; application 4 now waits on user id 3, so
        // only one row remains.
        shadowOf(list).receiveResult(pending.intent, Activity.RESULT_OK, null);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.SuperRecyclerView)).getAdapter().getItemCount() == 1);

        // The done tab lists handled applications, whose rows open CarUseDoneDetailActivity with a
        // plain start, not for result; its second row is application 1.
        click(list.findViewById(R.id.tv_car_manager_done));
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.SuperRecyclerView)).getAdapter().getItemCount() == 2);
        assertEquals("[租车申请 · 大型活动租车, 公务用车 · 会议活动]", items(list, R.id.SuperRecyclerView, R.id.title).toString());
        click(((RecyclerView) list.findViewById(R.id.SuperRecyclerView)).getChildAt(1));
        Intent done = shadowOf(list).getNextStartedActivity();
        assertEquals(CarUseDoneDetailActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("1", done.getStringExtra("ID"));

        // The title's right button starts CarCreateActivity with TYPE "0"; editing the rental
        // application later passes "1".
        click(list.findViewById(R.id.tv_common_title_tight));
        assertEquals("0", shadowOf(list).getNextStartedActivity().getStringExtra(CarCreateActivity.TYPE));

        // The finish button opens CarManagerDoneFinishActivity, whose rows pass the application id
        // under carItemId; its only row is application 5.
        click(list.findViewById(R.id.tv_car_manager_finish));
        CarManagerDoneFinishActivity finish = Robolectric.buildActivity(CarManagerDoneFinishActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("[公务用车 · 外出调研]", items(finish, R.id.SuperRecyclerView, R.id.title).toString());
        click(((RecyclerView) finish.findViewById(R.id.SuperRecyclerView)).getChildAt(0));
        assertEquals("5", shadowOf(finish).getNextStartedActivity().getStringExtra("carItemId"));
    }

    @Test
    public void dispatchPicksACarAndADriverPerRow() {
        // Application 1 is a public-car application whose bar offers 派车 to this account.
        CarUseDetailActivity ud = detail(CarUseDetailActivity.class, "wangwu", "1");
        assertEquals("公务用车", value(ud, "申请类型"));
        assertEquals("张三,赵六", value(ud, "机关干部"));
        press(ud, "派车");
        // Rows are checked before any dialog: the first row without a car gives a toast naming it
        // 派车明细(1), and no confirmation dialog is left showing.
        assertEquals("派车明细(1)分配车辆不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing()); // no confirmation, nothing sent
        click(ud.findViewById(R.id.car));
        // The car picker is given the row's time window, so without a departure time only this
        // toast appears.
        assertEquals("请选择出车时间", ShadowToast.getTextOfLatestToast());

        // One hour (3600 seconds) before the application's start; start_time is in seconds while
        // Date takes milliseconds, hence the factor 1000.
        long start = app(1).getLongValue("start_time") - 3600;
        // onSure is the date picker's callback, called directly instead of going through the
        // picker dialog.
        ud.onSure(new Date(start * 1000));
        // The row shows the time as yyyy-MM-dd HH:mm in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(start * 1000)), value(ud, "出车时间"));
        // car 1 and driver 刘师傅 are out with application 5 in this window
        pick(ud, ud.findViewById(R.id.car), CarSelectActivity.class, "苏A·C1002 苏A·C1003 苏A·C1004");
        pick(ud, ud.findViewById(R.id.person), CarSelectPersonActivity.class, "陈师傅 周师傅 吴师傅");
        // Each picker returned its first entry, so the first row holds 苏A·C1002 and 陈师傅.
        assertEquals("苏A·C1002", ((TextView) ud.findViewById(R.id.carcontent)).getText().toString());
        assertEquals("陈师傅", ((TextView) ud.findViewById(R.id.personcontent)).getText().toString());

        click(row(ud, "+增加派车明细"));
        // The dispatch rows live in a RecyclerView two levels above the car view.
        RecyclerView rows = (RecyclerView) ud.findViewById(R.id.car).getParent().getParent();
        waitFor(() -> rows.getChildCount() == 2);
        press(ud, "派车");
        // The new, empty row is reported by its position, 派车明细(2).
        assertEquals("派车明细(2)分配车辆不能为空", ShadowToast.getTextOfLatestToast());
        pick(ud, rows.getChildAt(1).findViewById(R.id.car), CarSelectActivity.class, "苏A·C1002 苏A·C1003 苏A·C1004");
        pick(ud, rows.getChildAt(1).findViewById(R.id.person), CarSelectPersonActivity.class, "陈师傅 周师傅 吴师傅");
        // Both rows now hold 苏A·C1002; the client lets that through to confirmation and the server
        // rejects the second row.
        press(ud, "派车");
        confirm();
        waitFor(() -> "派车明细(2)车辆该时段已派出".equals(ShadowToast.getTextOfLatestToast())); // the same car twice
        // Status 1 shows the rejected dispatch left the application pending.
        assertEquals(1, app(1).getIntValue("status"));
        // Deleting a row asks for confirmation before the row goes.
        click(rows.getChildAt(1).findViewById(R.id.delete));
        confirm();
        waitFor(() -> rows.getChildCount() == 1);
        press(ud, "派车");
        confirm();
        waitFor(ud::isFinishing);
        // A successful dispatch closes the screen and moves the application to status 2.
        assertEquals(2, app(1).getIntValue("status"));
        JSONObject row = server.state().find("carDispatches", "carapp_id", 1);
        // The dispatch record holds car 2, driver 102 and the chosen start, which ties 苏A·C1002 to
        // car id 2 and 陈师傅 to driver id 102.
        assertEquals("2 102 " + start, row.getString("car_id") + " " + row.getString("driver_id") + " " + row.getLongValue("start_time"));
    }

    @Test
    public void forwardSendsTheOpinionToThePickedPerson() {
        // Application 2 offers this account only 编辑 and 流转.
        CarUseDetailActivity ud = detail(CarUseDetailActivity.class, "zhangsan", "2");
        press(ud, "流转");
        assertEquals("请输入流转意见", ShadowToast.getTextOfLatestToast());
        ((EditText) row(ud, "流转意见").findViewById(R.id.content)).setText("请王五派车");
        // 流转至 opens PersonActivity for result.
        click(row(ud, "流转至"));
        ShadowActivity.IntentForResult person = shadowOf(ud).getNextStartedActivityForResult();
        assertEquals(PersonActivity.class.getName(), person.intent.getComponent().getClassName());
        // The person picker is not built; its result is made by hand as a SelectStaffBean holding
        // one staff member with id "3", returned under the extra staffInfo.
        SelectStaffBean staff = new SelectStaffBean();
        staff.getStaffList().add(new StaffBean("3", "王五"));
        shadowOf(ud).receiveResult(person.intent, Activity.RESULT_OK, new Intent().putExtra("staffInfo", staff));
        // Clicking the content of the 短信提醒 row turns the reminder on, which the server records as
        // is_mes 1.
        click(row(ud, "短信提醒").findViewById(R.id.content));
        press(ud, "流转");
        waitFor(ud::isFinishing);
        // The current handler becomes the picked staff id, and the newest entry of the spdata
        // trail records the action, the opinion and the receiver's name.
        assertEquals("3", app(2).getString("now_id"));
        JSONArray trail = app(2).getJSONArray("spdata");
        assertEquals("流转 请王五派车 王五", trail.getJSONObject(trail.size() - 1).getString("action") + " "
                + trail.getJSONObject(trail.size() - 1).getString("content") + " " + trail.getJSONObject(trail.size() - 1).getString("next_user_name"));
        assertEquals(1, app(2).getIntValue("is_mes"));
    }

    @Test
    public void rentalIsCompletedAndAPublicCarVoided() {
        // Application 3 is a rental, so it shows a 用车天数 row, here 3.
        CarUseDetailActivity rent = detail(CarUseDetailActivity.class, "wangwu", "3");
        assertEquals("3", value(rent, "用车天数"));
        // The title's right button opens SealSuggestionActivity with the approval trail as the
        // serializable extra ITEM; application 3's trail has one entry.
        click(rent.findViewById(R.id.tv_common_title_right1));
        Intent trail = shadowOf(rent).getNextStartedActivity();
        assertEquals(SealSuggestionActivity.class.getName(), trail.getComponent().getClassName());
        assertEquals(1, ((List<?>) trail.getSerializableExtra("ITEM")).size());
        press(rent, "编辑");
        Intent edit = shadowOf(rent).getNextStartedActivity();
        // Editing starts CarCreateActivity with TYPE "1" and the application id 3 as ID.
        assertEquals("1 3", edit.getStringExtra(CarCreateActivity.TYPE) + " " + edit.getStringExtra("ID"));
        press(rent, "办结");
        // 办结 acts only after confirmation, then closes the screen and sets status 2.
        confirm();
        waitFor(rent::isFinishing);
        assertEquals(2, app(3).getIntValue("status"));

        CarUseDetailActivity pub = detail(CarUseDetailActivity.class, "wangwu", "1");
        // 作废 on application 1 sets status 0; the test waits on the success toast rather than on
        // the screen closing.
        press(pub, "作废");
        confirm();
        waitFor(() -> "作废成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, app(1).getIntValue("status"));
    }

    @Test
    public void handledApplicationIsWithdrawn() {
        // The handled screen for application 1 names the next handler in its 流转至 row.
        CarUseDoneDetailActivity udd = detail(CarUseDoneDetailActivity.class, "zhangsan", "1");
        assertEquals("王五", value(udd, "流转至"));
        // Withdrawing is the only action offered on a handled application.
        assertEquals("撤回", buttons(udd));
        press(udd, "撤回");
        confirm();
        waitFor(udd::isFinishing);
        // Withdrawing hands the application back, setting now_id to "1", and closes the screen.
        assertEquals("1", app(1).getString("now_id"));
    }

    @Test
    public void withdrawAfterTheNextStepShowsTheServersMessage() {
        CarUseDoneDetailActivity udd = detail(CarUseDoneDetailActivity.class, "zhangsan", "3");
        // Both changes come after the screen loaded, so it still offers 撤回 while the server sees a
        // newer step in the trail.
        app(3).put("now_id", "4"); // 王五 forwarded it meanwhile
        app(3).getJSONArray("spdata").add(new JSONObject().fluentPut("uid", "3").fluentPut("action", "流转"));
        press(udd, "撤回");
        confirm();
        // The server's refusal appears as a toast; now_id keeps 4 and the screen stays open.
        waitFor(() -> "该申请不能撤回".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", app(3).getString("now_id"));
        assertTrue(!udd.isFinishing());
    }

    @Test
    public void finishedApplicationChangesItsCarAndDriver() {
        // Application 6 is finished and this account may change its car, so the change button
        // shows.
        CarFinishDetailsActivity cfd = finished("wangwu", "6");
        assertEquals(View.VISIBLE, cfd.findViewById(R.id.tv_car_finish_change_car).getVisibility());
        assertEquals("来访专家2人", ((TextView) cfd.findViewById(R.id.tv_car_finish_user_other)).getText().toString());
        // cars 2 and 3 serve this application's own rows in this window
        pick(cfd, cfd.findViewById(R.id.ll_car_details_allocation_car), CarSelectActivity.class, "苏A·C1001 苏A·C1004");
        pick(cfd, cfd.findViewById(R.id.tv_car_details_allocation_driver), CarSelectPersonActivity.class, "刘师傅 吴师傅");
        // The change writes the picks to dispatch record 2, giving car 1 and driver 101, and
        // leaves record 3 on car 3.
        click(cfd.findViewById(R.id.tv_car_finish_change_car));
        waitFor(cfd::isFinishing);
        assertEquals(1, server.state().find("carDispatches", "id", 2).getIntValue("car_id"));
        assertEquals("101", server.state().find("carDispatches", "id", 2).getString("driver_id"));
        assertEquals(3, server.state().find("carDispatches", "id", 3).getIntValue("car_id"));
        // After the change the screen closes and reopens the finished list.
        assertEquals(CarManagerDoneFinishActivity.class.getName(), shadowOf(cfd).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickAnsweringAScreenMadeAgainIsDropped() {
        login("wangwu");
        // Built through a controller so the screen can be recreated; the intent carries only
        // carItemId.
        ActivityController<CarFinishDetailsActivity> screen = Robolectric.buildActivity(CarFinishDetailsActivity.class,
                new Intent().putExtra("carItemId", "6")).setup();
        waitFor(() -> ((TextView) screen.get().findViewById(R.id.tv_car_finish_style)).length() > 0);
        // The car text before the pick, which must survive the dropped result.
        String car = ((TextView) screen.get().findViewById(R.id.tv_car_details_allocation_car)).getText().toString();
        click(screen.get().findViewById(R.id.ll_car_details_allocation_car));
        Intent toPicker = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(CarSelectActivity.class, toPicker).setup().get();
        // items() is called only to wait for the picker's rows.
        items(picker, R.id.rv_car_select, R.id.tv_car_common_title);
        click(((RecyclerView) picker.findViewById(R.id.rv_car_select)).getChildAt(0).findViewById(R.id.tv_car_common_title));
        // recreate replaces the activity instance; from here screen.get() returns the new one.
        screen.recreate(); // turned while the picker was open
        // The result answers a request made by the old instance but reaches the new one.
        shadowOf(screen.get()).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Waits for the new instance to bind its details, so the comparison is against loaded data
        // and not an empty view.
        waitFor(() -> ((TextView) screen.get().findViewById(R.id.tv_car_finish_style)).length() > 0);
        assertEquals(car, ((TextView) screen.get().findViewById(R.id.tv_car_details_allocation_car)).getText().toString());
    }

    @Test
    public void finishedCarIsForcedBackAndAnApplicationDeleted() {
        // Application 5 still has a car out, so the change button is hidden while force-back is
        // offered.
        CarFinishDetailsActivity out = finished("wangwu", "5");
        assertEquals(View.GONE, out.findViewById(R.id.tv_car_finish_change_car).getVisibility());
        click(out.findViewById(R.id.tv_car_details_do_back));
        confirm();
        // Forcing back marks dispatch 1 returned and then hides the button.
        waitFor(() -> server.state().find("carDispatches", "id", 1).getIntValue("returned") == 1);
        waitFor(() -> out.findViewById(R.id.tv_car_details_do_back).getVisibility() == View.GONE);

        // Application 7 may be deleted by this account; deletion removes the record, closes the
        // screen and reopens the finished list.
        CarFinishDetailsActivity rent = finished("wangwu", "7");
        click(rent.findViewById(R.id.tv_car_finish_change_delete));
        confirm();
        waitFor(rent::isFinishing);
        assertNull(app(7));
        assertEquals(CarManagerDoneFinishActivity.class.getName(), shadowOf(rent).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickersListWhatIsFreeInTheRowsWindowAndReturnThePick() {
        login("wangwu");
        // A plain Activity serves as caller so the pickers' start() helpers can be exercised
        // without a detail screen.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CarSelectActivity.start(caller, "1773100800", "1773135000", 100);
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        CarSelectActivity cars = Robolectric.buildActivity(CarSelectActivity.class, started).setup().get();
        // Car 1 is missing because dispatch 1 uses it in this window.
        assertEquals("[苏A·C1002, 苏A·C1003, 苏A·C1004]", items(cars, R.id.rv_car_select, R.id.tv_car_common_title).toString());
        // Clicking the third entry returns it as the serializable extra carItem, a car_listBean.
        click(((RecyclerView) cars.findViewById(R.id.rv_car_select)).getChildAt(2).findViewById(R.id.tv_car_common_title));
        assertEquals("苏A·C1004", ((car_listBean) shadowOf(cars).getResultIntent()
                .getSerializableExtra("carItem")).getCar_no());

        server.state().find("carDispatches", "id", 1).put("returned", 1); // its car came back
        CarSelectPersonActivity.start(caller, "1773100800", "1773135000", 200);
        CarSelectPersonActivity drivers = Robolectric.buildActivity(CarSelectPersonActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // With dispatch 1 returned, its driver 刘师傅 counts as free again and heads the list.
        assertEquals("[刘师傅, 陈师傅, 周师傅, 吴师傅]", items(drivers, R.id.rv_car_select, R.id.tv_car_common_title).toString());
    }

    @Test
    public void flagsGiveTheButtons() {
        // Without dispatch rights, the dispatch switch and the add-row entry are hidden and only
        // 编辑 and 流转 remain.
        CarUseDetailActivity other = detail(CarUseDetailActivity.class, "zhangsan", "2");
        assertEquals("编辑 流转", buttons(other));
        assertEquals(View.GONE, row(other, "是否派车").getVisibility());
        assertEquals(View.GONE, row(other, "+增加派车明细").getVisibility());
        // This account gets all four actions on rental application 3.
        CarUseDetailActivity rent = detail(CarUseDetailActivity.class, "wangwu", "3");
        assertEquals("作废 编辑 流转 办结", buttons(rent));
        // A viewer of finished application 5 gets neither delete nor force-back.
        CarFinishDetailsActivity viewer = finished("zhangsan", "5");
        assertEquals(View.GONE, viewer.findViewById(R.id.tv_car_finish_change_delete).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.tv_car_details_do_back).getVisibility());
    }

    @Test
    public void switchSwapsDispatchAndForward() {
        CarUseDetailActivity ud = detail(CarUseDetailActivity.class, "wangwu", "1");
        // The dispatch switch starts on: 派车 is offered and 流转至 is hidden.
        assertEquals("作废 编辑 派车", buttons(ud));
        assertEquals(View.GONE, row(ud, "流转至").getVisibility());
        // Turning the switch off swaps 派车 for 流转, shows 流转至 and hides the add-row entry.
        click(row(ud, "是否派车").findViewById(R.id.content));
        assertEquals("作废 编辑 流转", buttons(ud));
        assertEquals(View.VISIBLE, row(ud, "流转至").getVisibility());
        assertEquals(View.GONE, row(ud, "+增加派车明细").getVisibility());
        // Turning it back on restores the dispatch bar and the add-row entry.
        click(row(ud, "是否派车").findViewById(R.id.content));
        assertEquals("作废 编辑 派车", buttons(ud));
        assertEquals(View.VISIBLE, row(ud, "+增加派车明细").getVisibility());
    }

    @Test
    public void aNewDepartureClearsEveryRowsCarAlsoAfterARowWentAway() {
        CarUseDetailActivity ud = detail(CarUseDetailActivity.class, "wangwu", "1");
        long start = app(1).getLongValue("start_time") - 3600;
        ud.onSure(new Date(start * 1000));
        pick(ud, ud.findViewById(R.id.car), CarSelectActivity.class, "苏A·C1002 苏A·C1003 苏A·C1004");
        click(row(ud, "+增加派车明细"));
        RecyclerView rows = (RecyclerView) ud.findViewById(R.id.car).getParent().getParent();
        waitFor(() -> rows.getChildCount() == 2);
        pick(ud, rows.getChildAt(1).findViewById(R.id.car), CarSelectActivity.class, "苏A·C1002 苏A·C1003 苏A·C1004");
        // The second row gets a car and is then deleted, so only the first row remains.
        click(rows.getChildAt(1).findViewById(R.id.delete));
        confirm();
        waitFor(() -> rows.getChildCount() == 1);
        // An earlier departure must clear the car of every remaining row, since the cars were
        // picked as free for the old window; the test waits until the first row's car text is
        // empty.
        ud.onSure(new Date((start - 3600) * 1000));
        waitFor(() -> ((TextView) ud.findViewById(R.id.carcontent)).length() == 0);
    }

    @Test
    public void departureMayNotBeLaterThanTheStart() {
        CarUseDetailActivity ud = detail(CarUseDetailActivity.class, "wangwu", "1");
        long start = app(1).getLongValue("start_time");
        // A departure 60 seconds after the start is refused with a toast and the time stays empty.
        ud.onSure(new Date((start + 60) * 1000));
        assertEquals("出车时间不能晚于会议活动时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", value(ud, "出车时间"));
        // A departure equal to the start is accepted, so the bound is inclusive.
        ud.onSure(new Date(start * 1000));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(start * 1000)), value(ud, "出车时间"));
    }
}
