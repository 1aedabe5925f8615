/*
 * A Robolectric test walks one edit of a seal request: the applicant opens his pending request,
 * edits it, sends it on and returns to the detail screen. The detail's 编辑 button starts the create
 * screen for a result. The form arrives pre-filled from the stored request, refuses to submit
 * until a 流转至 target is chosen, and then finishes with 编辑成功. The test reads the server's stored
 * record to check the new count, handler and trail step. It then hands the form's result back to
 * the detail screen, which must close with RESULT_OK.
 */
package com.fenberen.oa.workspace.seal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenberen.oa.OaTestCase;
import com.fenberen.oa.R;
import com.fenberen.oa.workspace.pesonnel.bean.SelectStaffBean;
import com.fenberen.oa.workspace.pesonnel.bean.StaffBean;
import com.fenberen.oa.workspace.seal.activity.SealCreateActivity;
import com.fenberen.oa.workspace.seal.activity.SealUseDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SealCreateTest extends OaTestCase {

    /**
     * Matches rows by their R.id.help_create_title text. Rows without that view, such as
     * separators, are skipped through the null check rather than failing.
     */
    private static View row(Activity a, String title) {
        ViewGroup rows = a.findViewById(R.id.ll_activity_car_create_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.help_create_title);
            if (t != null && title.equals(t.getText().toString())) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Returns the content view of the titled row. Editable rows are cast to EditText by the
     * caller.
     */
    private static TextView value(Activity a, String title) {
        return row(a, title).findViewById(R.id.help_create_content);
    }

    @Test
    public void theApplicantEditsHisPendingRequestAndSendsItOn() {
        login("zhangsan");
        SealUseDetailActivity detail = Robolectric.buildActivity(SealUseDetailActivity.class, new Intent().putExtra("ID", "4")).setup().get();
        ViewGroup bar = detail.findViewById(R.id.ll_help_detail_bottombar);
        // The bar is ready once it holds three buttons. 编辑 is the middle one.
        waitFor(() -> bar.getChildCount() == 3);
        assertEquals("编辑", ((TextView) bar.getChildAt(1)).getText().toString());
        bar.getChildAt(1).performClick();
        // Keeps the request intent, because it is needed later to return the form's result to the
        // detail screen.
        Intent form = shadowOf(detail).getNextStartedActivityForResult().intent;
        SealCreateActivity a = Robolectric.buildActivity(SealCreateActivity.class, form).setup().get();
        // The form's bottom button becomes visible once the stored request has filled the rows.
        waitFor(() -> a.findViewById(R.id.tv_common_create_bottom).getVisibility() == View.VISIBLE);
        assertEquals("法定代表人章", value(a, "印章名称").getText().toString());
        // The expected time is formatted in the JVM's default zone with the screen's pattern, so
        // the check holds in any time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1767402000000L)), value(a, "用章时间").getText().toString());
        assertEquals("银行开户申请", value(a, "文件名称").getText().toString());
        ((EditText) value(a, "用章份数")).setText("2");
        ((EditText) value(a, "用章事由")).setText("开立基本账户，材料已补充");
        a.findViewById(R.id.tv_common_create_bottom).performClick();
        // Submitting without a target must stop with 流转至不能为空 and leave the form open.
        assertEquals("流转至不能为空", ShadowToast.getTextOfLatestToast());

        row(a, "流转至").performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        SelectStaffBean staff = new SelectStaffBean();
        staff.getStaffList().add(new StaffBean("5", "孙七"));
        // Answers the picker directly with staff id "5". The idle that follows lets the result
        // fill the row before submitting.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("staffInfo", staff));
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_common_create_bottom).performClick();
        // The form finishes on success. The stored record then holds count "2", handler "5", and a
        // trail ending in 编辑.
        waitFor(a::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        JSONObject seal = server.state().find("seals", "id", "4");
        assertEquals("2", seal.getString("number"));
        assertEquals("5", seal.getString("handler"));
        JSONArray trail = seal.getJSONArray("trail");
        assertEquals("编辑", trail.getJSONObject(trail.size() - 1).getString("action"));
        // Passes the form's result code and intent back to the detail screen. Receiving a
        // successful edit makes the detail finish with RESULT_OK.
        shadowOf(detail).receiveResult(form, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
