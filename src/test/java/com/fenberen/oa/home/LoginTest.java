/*
 * Fills LoginActivity's form, taps submit, and checks the outcomes. Right credentials finish the
 * screen, start HomeActivity and store the user; a wrong password shows the server's message as a
 * toast and stores nothing. A user already logged in through the test base skips the form.
 */
package com.fenberen.oa.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.fenberen.oa.OaTestCase;
import com.fenberen.oa.R;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.home.activity.HomeActivity;
import com.fenberen.oa.home.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends OaTestCase {

    private LoginActivity submit(String account, String password) {
        // A new activity for each call, so no text is left over from an earlier submit.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        activity.findViewById(R.id.tv_login_submit).performClick();
        return activity;
    }

    @Test
    public void rightPasswordKeepsTheUserAndOpensHome() {
        LoginActivity activity = submit("zhangsan", "123456");
        // Login is asynchronous; finishing the screen is the sign that the success path has run.
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张三", UserManager.sharedInstance().getCurrentLoginUser(activity).getEmp_name());
        // zhangsan's id on the test server is "1".
        assertEquals("1", UserManager.Id());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity activity = submit("zhangsan", "wrong");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        // Nothing was stored, so no current user exists even for the application context.
        assertNull(UserManager.sharedInstance().getCurrentLoginUser(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void storedUserSkipsTheLogin() {
        // The user is stored before the screen exists, so setup alone finishes it and starts
        // HomeActivity without any input.
        login("lisi");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
