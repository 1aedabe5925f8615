/*
 * Fills CarCreateActivity's form the way a user would and checks what reaches the server's
 * carApplications table, which holds 7 rows before each test, so a new application gets id 8. Form
 * rows are found by their title text; pick and pickEntry tap entries of the bottom-list dialog;
 * date confirms a date dialog and then a time dialog; and person answers the staff picker with a
 * SelectStaffBean. click idles the main looper after each tap, so the dialogs and results the tap
 * posted already exist when the next step reads them. Photos serves one file as the media store.
 */
package com.fenberen.oa.workspace.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenberen.oa.OaTestCase;
import com.fenberen.oa.R;
import com.fenberen.oa.base.wight.album.activity.ImagePagerActivity;
import com.fenberen.oa.workspace.car.activity.CarCreateActivity;
import com.fenberen.oa.workspace.car.activity.CarManagerActivity;
import com.fenberen.oa.workspace.help_list.PersonTypeActivity;
import com.fenberen.oa.workspace.pesonnel.bean.SelectStaffBean;
import com.fenberen.oa.workspace.pesonnel.bean.StaffBean;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CarCreateTest extends OaTestCase {

    /** The device's photos: one file, as the media store lists it. */
    public static class Photos extends ContentProvider {
        /**
         * Static because Robolectric creates the provider; the test must set it before the
         * picker's query, or query throws on the null file.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row is built column by column: DATA gets the path, DISPLAY_NAME gets the name
            // and every other column gets 1. This way any projection fits, and there is always
            // exactly one row.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? photo.getPath()
                        : projection[i].equals(MediaStore.Images.Media.DISPLAY_NAME) ? photo.getName() : 1;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Type "0" with an empty ID opens a new application, while type "1" with an ID edits that
     * application. The bottom button becoming visible is taken as the sign that the form is ready.
     */
    private CarCreateActivity open(String account, String type, String id) {
        login(account);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarCreateActivity.class)
                .putExtra(CarCreateActivity.TYPE, type).putExtra("TITLE", "新建申请").putExtra("ID", id);
        CarCreateActivity activity = Robolectric.buildActivity(CarCreateActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.tv_common_create_bottom).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Scans only the direct children of the container, skips those without a title view and
     * returns the first exact match; a missing title fails the test with its name.
     */
    private static View row(Activity a, String title) {
        ViewGroup rows = a.findViewById(R.id.ll_activity_car_create_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.help_create_title);
            if (t != null && title.equals(t.getText().toString())) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    private static String value(Activity a, String title) {
        // Also works for editable rows, since EditText is a TextView.
        return ((TextView) row(a, title).findViewById(R.id.help_create_content)).getText().toString();
    }

    private static void type(Activity a, String title, String text) {
        ((EditText) row(a, title).findViewById(R.id.help_create_content)).setText(text);
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rental details block, the body's first row. */
    private static RecyclerView rentRows(Activity a) {
        // Expects the rental block to be child 4 of the container, which holds only once the
        // rental body is shown. Measuring and laying out at 1000 x 5000 makes the RecyclerView
        // create its child views; without that, getChildAt would return null.
        RecyclerView rows = ((ViewGroup) a.findViewById(R.id.ll_activity_car_create_container)).getChildAt(4).findViewById(R.id.help_create_content);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return rows;
    }

    /** Opens the row's bottom list and taps the entry. */
    private static void pick(Activity a, String title, String entry) {
        click(row(a, title));
        pickEntry(entry);
    }

    /** Taps the entry of the bottom list just opened. */
    private static void pickEntry(String entry) {
        // The list in the most recent dialog is laid out so its entries exist as children. The
        // first entry whose text matches exactly is tapped; if none matches, the test fails.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.help_create_picker);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (entry.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** Picks the day, then the time, in the row's date dialogs. */
    private static void date(Activity a, String title, int year, int month, int day, int hour) {
        click(row(a, title));
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 is passed as 3.
        d.updateDate(year, month - 1, day);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        // The time dialog appears only after the date is confirmed, so it is then the latest
        // dialog; the minutes are always set to 0.
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        t.updateTime(hour, 0);
        click(t.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the person row and answers as the person picker does. */
    private static void person(Activity a, String title, String id, String name) {
        click(row(a, title));
        // Uses up the picker intent and answers it with RESULT_OK and a staffInfo extra holding
        // one staff member.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        SelectStaffBean staff = new SelectStaffBean();
        staff.getStaffList().add(new StaffBean(id, name));
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("staffInfo", staff));
    }

    @Test
    public void newPublicApplicationUploadsItsPhotoAndGoesToTheChosenHandler() throws Exception {
        Photos.photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ticket.jpg");
        // The content of the file does not matter; the test later finds the stored file by its
        // name.
        Files.write(Photos.photo.toPath(), new byte[]{1, 2, 3});
        Robolectric.setupContentProvider(Photos.class, "media");
        // A new public-car application; the applicant, department and start fields are filled from
        // zhangsan's record.
        CarCreateActivity a = open("zhangsan", "0", "");
        assertEquals("张三", value(a, "申请人"));
        assertEquals("办公室", value(a, "所属部门"));
        assertEquals("局机关", value(a, "始发地"));
        pick(a, "用车性质", "会议活动");
        date(a, "会议活动时间", 2026, 4, 1, 9);
        date(a, "返回单位时间", 2026, 4, 1, 17);
        type(a, "目的地", "会展中心");
        type(a, "用车事由", "参加全市工作会议");
        person(a, "机关干部", "4", "赵六");
        person(a, "流转至", "3", "王五");
        // attach the device's photo through the image pager's select mode
        click(row(a, "上传附件").findViewById(R.id.help_create_upload_add));
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, started).setup().get();
        click(pager.findViewById(R.id.cb_photo_checked));
        click(pager.findViewById(R.id.tv_common_title_tight));
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(pager).getResultIntent());
        assertEquals(1, ((RecyclerView) row(a, "上传附件").findViewById(R.id.help_create_content)).getAdapter().getItemCount());

        click(a.findViewById(R.id.tv_common_create_bottom));
        waitFor(a::isFinishing);
        assertEquals("新建成功", ShadowToast.getTextOfLatestToast());
        JSONObject app = server.state().find("carApplications", "id", 8);
        assertEquals("3", app.getString("now_id"));
        assertEquals("会议活动", app.getString("type_name"));
        assertEquals("4", app.getString("ling_ids"));
        // 9:00 to 17:00 on the same day is 8 h × 3600 = 28800 seconds.
        assertEquals(28800, app.getLongValue("end_time") - app.getLongValue("start_time"));
        JSONObject file = server.state().find("files", "name", "ticket.jpg");
        // The attachment list is stored as the file's id followed by ";".
        assertEquals(file.getString("id") + ";", app.getString("add_file"));
    }

    @Test
    public void editingARentalFillsTheFormAndSavesIt() {
        CarCreateActivity a = open("zhangsan", "1", "3");
        // The saved application loads asynchronously, so the test waits until a loaded field is
        // filled.
        waitFor(() -> !value(a, "起止地点").isEmpty());
        assertEquals("租车申请", value(a, "申请类型"));
        assertEquals("大型活动租车", value(a, "用车性质"));
        // The expected time is formatted in the default time zone, just as the form does, so the
        // check does not depend on the zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1773273600000L)), value(a, "发车时间"));
        assertEquals("3", value(a, "用车天数"));
        assertEquals("机关干部,其他", value(a, "人员类型"));
        assertEquals("志愿者20人", value(a, "其他"));
        assertEquals(2, rentRows(a).getAdapter().getItemCount());
        // the rental natures are offered, and the saved start bounds a new return
        pick(a, "用车性质", "长途出差租车");
        // The number of days is recomputed from the saved departure and this return, giving 2.
        date(a, "返回时间", 2026, 3, 13, 18);
        assertEquals("2", value(a, "用车天数"));
        person(a, "流转至", "5", "孙七");
        click(a.findViewById(R.id.tv_common_create_bottom));
        waitFor(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(CarManagerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JSONObject app = server.state().find("carApplications", "id", 3);
        assertEquals("5", app.getString("now_id"));
        assertEquals(5, app.getIntValue("carapp_type"));
        assertEquals(2, app.getIntValue("days"));
        assertEquals(2, app.getJSONArray("cardetail_arr").size());
        // Still 7 rows: the edit changed application 3 in place and added no row.
        assertEquals(7, server.state().table("carApplications").size());
    }

    @Test
    public void personTypesShowAndHideTheirRows() {
        CarCreateActivity a = open("zhangsan", "0", "");
        click(row(a, "人员类型"));
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        PersonTypeActivity types = Robolectric.buildActivity(PersonTypeActivity.class, started).setup().get();
        RecyclerView list = types.findViewById(R.id.rv_person_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("人员类型", ((TextView) types.findViewById(R.id.tv_common_title)).getText().toString());
        // Tapping the first two entries leaves only the second type chosen, and the chosen types
        // decide which person rows are visible.
        click(list.getChildAt(0));
        click(list.getChildAt(1));
        click(types.findViewById(R.id.tv_common_title_tight));
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("其他", value(a, "人员类型"));
        assertEquals(View.GONE, row(a, "机关干部").getVisibility());
        assertEquals(View.VISIBLE, row(a, "其他").getVisibility());
    }

    @Test
    public void newRentalSwitchesTheBodyAndSendsItsRows() {
        CarCreateActivity a = open("zhangsan", "0", "");
        // Switching to rental and back rebuilds the public-car body with its default start place.
        pick(a, "申请类型", "租车申请");
        pick(a, "申请类型", "公务用车");
        assertEquals("局机关", value(a, "始发地"));
        pick(a, "申请类型", "租车申请");
        pick(a, "用车性质", "大型活动租车");
        // Adds a detail, deletes the second detail through the confirm dialog, and then adds one
        // again, which leaves two details.
        click(row(a, "+增加租车明细"));
        click(rentRows(a).getChildAt(1).findViewById(R.id.delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(row(a, "+增加租车明细"));
        // Gives detail 0 a count of 2 and detail 1 a count of 3, matching the numbers in the
        // stored JSON.
        for (int i = 0; i < 2; i++) {
            click(rentRows(a).getChildAt(i).findViewById(R.id.carnum));
            pickEntry(String.valueOf(i + 2));
        }
        // Only detail 1 changes type; detail 0 keeps the first type it was given, which the stored
        // JSON shows with id 1.
        click(rentRows(a).getChildAt(1).findViewById(R.id.cartype));
        pickEntry("中巴车");
        ((EditText) rentRows(a).getChildAt(1).findViewById(R.id.content_remark)).setText("接送嘉宾");
        type(a, "起止地点", "局机关至体育中心");
        date(a, "发车时间", 2026, 5, 1, 8);
        date(a, "返回时间", 2026, 5, 2, 18);
        // A departure at 8:00 and a return at 18:00 on the next day count as two days.
        assertEquals("2", value(a, "用车天数"));
        type(a, "租车事由", "运动会接送");
        person(a, "机关干部", "1", "张三");
        person(a, "流转至", "3", "王五");
        click(a.findViewById(R.id.tv_common_create_bottom));
        waitFor(a::isFinishing);
        JSONObject app = server.state().find("carApplications", "id", 8);
        assertEquals("租车申请", app.getString("app_name"));
        // The details are stored with ids 1 and 2 even after a delete and a re-add, and the
        // untouched remark is "".
        assertEquals("[{\"id\":1,\"car_type_id\":1,\"car_type_name\":\"轿车\",\"number\":2,\"remark\":\"\"},"
                + "{\"id\":2,\"car_type_id\":3,\"car_type_name\":\"中巴车\",\"number\":3,\"remark\":\"接送嘉宾\"}]",
                app.getJSONArray("cardetail_arr").toJSONString());
    }

    @Test
    public void sendingChecksTheRequiredRowsFirst() {
        CarCreateActivity a = open("zhangsan", "0", "");
        // Checks run in a fixed order and stop at the first failure: nature, then times, then the
        // rental counts. Nothing is sent, so the table keeps 7 rows.
        click(a.findViewById(R.id.tv_common_create_bottom));
        assertEquals("请选择用车性质", ShadowToast.getTextOfLatestToast());
        pick(a, "用车性质", "公务接待");
        click(a.findViewById(R.id.tv_common_create_bottom));
        assertEquals("会议活动时间不能为空", ShadowToast.getTextOfLatestToast());
        pick(a, "申请类型", "租车申请");
        pick(a, "用车性质", "大型活动租车");
        click(a.findViewById(R.id.tv_common_create_bottom));
        assertEquals("请选择明细(1)租车数量", ShadowToast.getTextOfLatestToast());
        assertEquals(7, server.state().table("carApplications").size());
    }

    @Test
    public void datesMustFollowEachOther() {
        CarCreateActivity a = open("zhangsan", "0", "");
        date(a, "会议活动时间", 2026, 4, 1, 9);
        // An equal start and return are rejected, and the return field is cleared.
        date(a, "返回单位时间", 2026, 4, 1, 9);
        assertEquals("会议活动时间不能大于等于返回单位时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", value(a, "返回单位时间"));
        pick(a, "申请类型", "租车申请");
        // A return chosen before any departure asks for the departure first.
        date(a, "返回时间", 2026, 4, 2, 9);
        assertEquals("请选择发车时间", ShadowToast.getTextOfLatestToast());
        date(a, "发车时间", 2026, 4, 2, 10);
        // A departure at 10:00 after a return at 9:00 on the same day is rejected, and the return
        // field is cleared.
        date(a, "返回时间", 2026, 4, 2, 9);
        assertEquals("发车时间不能大于返回时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", value(a, "返回时间"));
    }

    @Test
    public void anEditedApplicationsAttachmentIsDroppedInThePager() {
        // Application 1 is edited; it has one attachment, which the pager removes.
        CarCreateActivity a = open("zhangsan", "1", "1");
        waitFor(() -> !value(a, "目的地").isEmpty());
        RecyclerView files = row(a, "上传附件").findViewById(R.id.help_create_content);
        files.measure(0, 0);
        files.layout(0, 0, 1000, 1000);
        click(files.getChildAt(0));
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, started).setup().get();
        click(pager.findViewById(R.id.iv_delete_photo));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(pager).getResultIntent());
        // The pager's result replaces the list, so the deleted attachment is gone and add_file is
        // saved as "".
        assertEquals(0, files.getAdapter().getItemCount());
        person(a, "流转至", "3", "王五");
        click(a.findViewById(R.id.tv_common_create_bottom));
        waitFor(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", server.state().find("carApplications", "id", 1).getString("add_file"));
    }

    @Test
    public void aReusedRentalRowWritesItsRemarkToItsOwnDetail() {
        CarCreateActivity a = open("zhangsan", "0", "");
        pick(a, "申请类型", "租车申请");
        click(row(a, "+增加租车明细"));
        RecyclerView rows = rentRows(a);
        // The holder of detail 0 is rebound to detail 1 and then back. Text typed while it shows
        // detail 1 must go to detail 1, and rebinding it to 0 must bring back detail 0's remark.
        RecyclerView.ViewHolder first = rows.getChildViewHolder(rows.getChildAt(0));
        EditText remark = first.itemView.findViewById(R.id.content_remark);
        remark.setText("接送嘉宾");
        rows.getAdapter().bindViewHolder(first, 1); // scrolled: the row now shows the second detail
        remark.setText("运送器材");
        rows.getAdapter().bindViewHolder(first, 0);
        assertEquals("接送嘉宾", remark.getText().toString());
    }
}
