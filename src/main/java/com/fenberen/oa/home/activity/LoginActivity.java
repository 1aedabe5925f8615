/*
 * Entry screen. When UserManager already holds a user, it opens HomeActivity and finishes without
 * setting up the form. Otherwise the submit button sends the trimmed account and the password as
 * typed to HomeService.login through HttpManager. Success stores the returned user and opens home;
 * each failure path hides the progress and shows a toast.
 */
package com.fenberen.oa.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;
import com.fenberen.oa.base.bean.UserBean;
import com.fenberen.oa.base.net.CusCallbackN;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.home.net.HomeService;

import retrofit2.Response;

/**
 * The launcher: account and password are checked by the server; the user it answers is kept and
 * the home screen opens. A user kept from before goes straight to the home screen.
 */
public class LoginActivity extends RootActivity {
    private EditText mEtAccount;
    private EditText mEtPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only whether a saved user exists is checked; it is not verified with the server again.
        if (UserManager.sharedInstance().getCurrentLoginUser(activity) != null) {
            // The early return leaves the form fields unset; that is harmless because openHome
            // finishes this activity.
            openHome();
            return;
        }
        setTitle(getString(R.string.activity_login_title));
        mEtAccount = findViewById(R.id.et_login_account);
        mEtPassword = findViewById(R.id.et_login_password);
        findViewById(R.id.tv_login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_login;
    }

    private void login() {
        // Only the account is trimmed, so spaces in the password are sent as typed.
        String account = mEtAccount.getText().toString().trim();
        String password = mEtPassword.getText().toString();
        // Empty input is refused before any progress is shown or any request is sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            toast(getString(R.string.activity_login_empty));
            return;
        }
        // Progress is shown before the call is queued, and each of the four callbacks hides it
        // again.
        showProgress();
        HttpManager.getInstance().req(HomeService.class).login(account, password)
                .enqueue(new CusCallbackN<BaseResponseModel<UserBean>>() {
                    @Override
                    public void onSuc(Response<BaseResponseModel<UserBean>> response) {
                        hideProgress();
                        // The user data from the successful body is saved as it is and is read
                        // back by UserManager.Id() and the next start of this screen.
                        UserManager.sharedInstance().updateLoginUser(activity, response.body().data);
                        openHome();
                    }

                    @Override
                    public void onFail(RootResponseModel responseModel) {
                        hideProgress();
                        // The server's own message is shown to the user.
                        toast(responseModel.msg);
                    }

                    @Override
                    public void onNetError() {
                        hideProgress();
                        toast(getString(R.string.common_net_error));
                    }

                    @Override
                    public void onSysError() {
                        hideProgress();
                        toast(getString(R.string.common_sys_error));
                    }
                });
    }

    private void openHome() {
        startActivity(new Intent(activity, HomeActivity.class));
        // Finishing removes the login screen from the back stack, so Back on the home screen does
        // not return here.
        finish();
    }
}
