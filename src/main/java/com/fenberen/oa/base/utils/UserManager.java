/*
 * Keeps the logged-in user as one JSON string under a single key of a private preferences file and
 * parses it again with fastjson on every read. One shared instance serves all callers, and Id()
 * reads through the application instance, so no caller has to supply a context. A null user from
 * getCurrentLoginUser means that nobody is logged in.
 */
package com.fenberen.oa.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.fenberen.oa.BaseApplication;
import com.fenberen.oa.base.bean.UserBean;

/**
 * Keeps the logged-in user in the shared preferences.
 */
public class UserManager {
    private static final String PREFS = "user";
    private static final String KEY_USER = "login_user";
    private static final UserManager instance = new UserManager();

    public static UserManager sharedInstance() {
        return instance;
    }

    /**
     * The id of the logged-in user, or null when nobody is logged in.
     */
    public static String Id() {
        UserBean user = instance.getCurrentLoginUser(BaseApplication.getInstance());
        return user == null ? null : user.getId();
    }

    private SharedPreferences prefs(Context context) {
        // Going through the application context means any activity or service reaches the same
        // preferences file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public UserBean getCurrentLoginUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        // Each call parses a new bean, so changes made to a returned user are not kept until
        // updateLoginUser saves them.
        return json == null ? null : JSON.parseObject(json, UserBean.class);
    }

    public void updateLoginUser(Context context, UserBean user) {
        // apply writes to disk in the background, but reads in the same process see the new value
        // immediately.
        prefs(context).edit().putString(KEY_USER, JSON.toJSONString(user)).apply();
    }

    public void logout(Context context) {
        // Only the user key is removed; after this, getCurrentLoginUser returns null and
        // LoginActivity shows the form again.
        prefs(context).edit().remove(KEY_USER).apply();
    }
}
