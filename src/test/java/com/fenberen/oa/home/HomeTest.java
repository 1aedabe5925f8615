/*
 * Checks HomeActivity for logged-in test users: the tabs switch fragment and title, each user's
 * rules decide which workspace entries show, the mine tab opens its four screens, and
 * PersonInfoActivity shows the user's details. home logs the account in and waits until the seal
 * entry is visible, which is the sign that the rules have arrived. visibleEntries joins the shown
 * entries' texts in the order of ENTRIES.
 */
package com.fenberen.oa.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenberen.oa.OaTestCase;
import com.fenberen.oa.R;
import com.fenberen.oa.home.activity.HomeActivity;
import com.fenberen.oa.person_center.activity.AboutMeActivity;
import com.fenberen.oa.person_center.activity.OpinionActivity;
import com.fenberen.oa.person_center.activity.PersonInfoActivity;
import com.fenberen.oa.person_center.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends OaTestCase {
    /**
     * visibleEntries walks this order, so the expected strings in
     * workspaceShowsTheEntriesOfTheUsersRules must follow it.
     */
    private static final int[] ENTRIES = {R.id.tv_workspace_car, R.id.tv_workspace_seal, R.id.tv_workspace_reimburse,
            R.id.tv_workspace_task, R.id.tv_workspace_document, R.id.tv_workspace_cloud};

    private HomeActivity home(String account) {
        login(account);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Any account passed to home must be allowed the seal entry, because for an account whose
        // rules hide it this wait would never be met.
        waitFor(() -> activity.findViewById(R.id.tv_workspace_seal).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String visibleEntries(HomeActivity activity) {
        StringBuilder shown = new StringBuilder();
        for (int id : ENTRIES) {
            TextView entry = activity.findViewById(id);
            if (entry.getVisibility() == View.VISIBLE) {
                // Each shown text is followed by a space and trim drops the last one; if nothing
                // is shown the result is "".
                shown.append(entry.getText()).append(' ');
            }
        }
        return shown.toString().trim();
    }

    @Test
    public void tabsSwitchTheShownFragmentAndTitle() {
        HomeActivity activity = home("zhangsan");
        assertEquals("工作台", ((TextView) activity.findViewById(R.id.tv_common_title)).getText().toString());
        activity.findViewById(R.id.tv_home_tab_mine).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_home_main_fragment_mine).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_home_main_fragment_workspace).getVisibility());
        assertEquals("我的", ((TextView) activity.findViewById(R.id.tv_common_title)).getText().toString());
        activity.findViewById(R.id.tv_home_tab_message).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_home_main_fragment_message).getVisibility());
    }

    @Test
    public void workspaceShowsTheEntriesOfTheUsersRules() {
        // zhangsan sees all six entries, while lisi's rules leave only the second and fifth.
        assertEquals("用车 用章 报销 督查督办 公文 共享空间", visibleEntries(home("zhangsan")));
        assertEquals("用章 公文", visibleEntries(home("lisi")));
    }

    @Test
    public void myCenterShowsTheUserAndOpensItsFourScreens() {
        HomeActivity activity = home("wangwu");
        assertEquals("王五", ((TextView) activity.findViewById(R.id.tv_center_person_username)).getText().toString());
        int[] entries = {R.id.tv_center_person_info, R.id.tv_center_setting, R.id.tv_center_advice, R.id.tv_center_about_us};
        Class<?>[] screens = {PersonInfoActivity.class, SettingActivity.class, OpinionActivity.class, AboutMeActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            // Idling the main looper runs the work the click posted, so the start of the screen is
            // recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity uses up the recorded intent, so each pass reads only the
            // screen its own click started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void personInfoShowsTheLoggedInUsersDetails() {
        login("lisi");
        PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals("李四", ((TextView) activity.findViewById(R.id.tv_person_info_name)).getText().toString());
        assertEquals("财务处", ((TextView) activity.findViewById(R.id.et_person_info_department)).getText().toString());
        // The expected e-mail comes from the server's record for lisi rather than from a literal.
        assertEquals(server.state().userByAccount("lisi").getString("email"),
                ((TextView) activity.findViewById(R.id.tv_person_info_email)).getText().toString());
    }
}
