/*
 * Runs real calls through HttpManager against the test server and checks which of CusCallbackN's
 * four outcomes each call reaches. An Outcome callback records the outcome's name in `seen`, and
 * run enqueues a call and waits until `seen` is set. The second test attaches an Answers view to
 * PresenterImpl and checks that either the data or the failure text comes back together with the
 * tag of the request. envelopeOutcomes stops the server for its network-error check, so that check
 * has to stay its last call.
 */
package com.fenberen.oa.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fenberen.oa.OaTestCase;
import com.fenberen.oa.base.bean.UserBean;
import com.fenberen.oa.base.mp.CommonView;
import com.fenberen.oa.base.mp.PresenterImpl;
import com.fenberen.oa.base.net.CusCallbackN;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.home.net.HomeService;
import com.fenberen.oa.workspace.help_list.bean.RequestBean;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.POST;

/**
 * The envelope outcomes of CusCallbackN and the callbacks of PresenterImpl.
 */
public class NetRulesTest extends OaTestCase {
    /**
     * A service whose action the server does not handle; envelopeOutcomes expects a call to it to
     * end in onSysError, not onFail.
     */
    interface Missing {
        @POST("api.php?_R=Modules&_M=JDI&_C=Public&_A=noSuchAction")
        Call<BaseResponseModel<String>> call();
    }

    /** Records which outcome a call reached. */
    static class Outcome<T extends RootResponseModel> extends CusCallbackN<T> {
        /**
         * Stays null until one of the four callbacks runs, and run waits on it, so every override
         * must set it for run to return.
         */
        String seen;
        T body;
        /**
         * Only onFail fills this; after any other outcome it stays null.
         */
        RootResponseModel failure;

        @Override
        public void onSuc(Response<T> response) {
            seen = "suc";
            body = response.body();
        }

        @Override
        public void onFail(RootResponseModel responseModel) {
            seen = "fail";
            failure = responseModel;
        }

        @Override
        public void onNetError() {
            seen = "net";
        }

        @Override
        public void onSysError() {
            seen = "sys";
        }
    }

    /**
     * enqueue is asynchronous, so the outcome is read only after waitFor sees `seen` set, not
     * right after the call returns.
     */
    private static <T extends RootResponseModel> Outcome<T> run(Call<T> call) {
        Outcome<T> outcome = new Outcome<>();
        call.enqueue(outcome);
        waitFor(() -> outcome.seen != null);
        return outcome;
    }

    @Test
    public void envelopeOutcomes() {
        HomeService service = HttpManager.getInstance().req(HomeService.class);
        Outcome<BaseResponseModel<UserBean>> ok = run(service.login("zhangsan", "123456"));
        assertEquals("suc", ok.seen);
        assertEquals("zhangsan", ok.body.data.getAccount());

        // Same account with a wrong password: the server answers with a refusal envelope, which
        // reaches onFail with the server's message in msg.
        Outcome<BaseResponseModel<UserBean>> refused = run(service.login("zhangsan", "x"));
        assertEquals("fail", refused.seen);
        assertEquals("账号或密码错误", refused.failure.msg);

        // A fresh HttpManager service for the unknown action; the server's answer to it ends in
        // onSysError.
        assertEquals("sys", run(HttpManager.getInstance().req(Missing.class).call()).seen);

        // Once the server is stopped, every later request in this test can only reach onNetError,
        // so no other call may follow this one.
        server.stop();
        assertEquals("net", run(HttpManager.getInstance().req(HomeService.class).login("zhangsan", "123456")).seen);
    }

    /** A CommonView that keeps the last answer. */
    static class Answers implements CommonView {
        /**
         * data and fail are kept apart, but both callbacks overwrite tag, which is the field the
         * test waits on.
         */
        String data, fail, tag;

        /**
         * The list, progress, toast and error-page hooks stay empty because the test reads only
         * the two string callbacks.
         */
        public void onNewListData(List result) {
        }

        public void onNewStringData(String result, String tag) {
            data = result;
            this.tag = tag;
        }

        public void onNewStringFali(String result, String tag) {
            fail = result;
            this.tag = tag;
        }

        public void showProgress() {
        }

        public void hideProgress() {
        }

        public void toast(String msg) {
        }

        public void showNetErrorLayout(View.OnClickListener retry) {
        }

        public void showSysErrLayout(View.OnClickListener retry) {
        }

        public void hideErrorPage() {
        }

        public void dialogShowNetError(String msg, DialogInterface.OnClickListener retry) {
        }

        public void dialogShowSystemError(String msg, DialogInterface.OnClickListener retry) {
        }
    }

    @Test
    public void presenterHandsBackTheDataOrTheMessageWithItsTag() {
        Answers view = new Answers();
        PresenterImpl presenter = new PresenterImpl();
        // The view must be attached before any request, since the presenter answers through it.
        presenter.attachView(view, RuntimeEnvironment.getApplication());

        // The form-style overload, with parameters as RequestBean pairs; user 2 exists, so the
        // JSON comes back through onNewStringData.
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Public&_A=userinfo",
                new RequestBean[]{new RequestBean("user_id", "2")}, "INFO");
        waitFor(() -> view.tag != null);
        assertEquals("INFO", view.tag);
        assertEquals("李四", JSON.parseObject(view.data).getString("emp_name"));
        assertNull(view.fail);

        // Cleared so the next wait does not end at once on the first request's tag.
        view.tag = null;
        // The overload that takes a JSON body; no user has id 99, so the server's message arrives
        // through onNewStringFali.
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Public&_A=userinfo", "{\"user_id\":\"99\"}", "MISSING");
        waitFor(() -> view.tag != null);
        assertEquals("用户不存在", view.fail);
    }
}
