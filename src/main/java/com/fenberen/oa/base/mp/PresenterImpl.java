/*
 * Turns each request into a POST to the server's api.php, with the action as the query string and
 * the parameters as a JSON body. OkHttp runs the request off the main thread, and the outcome is
 * brought back to the main thread. Each call stays in calls from enqueue until it is delivered, so
 * detachView can cancel the ones still running. The view gets showProgress at the start, then
 * hideProgress and one of onNewStringData or onNewStringFali, unless it has detached or the call
 * was cancelled.
 */
package com.fenberen.oa.base.mp;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenberen.oa.R;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.workspace.help_list.bean.RequestBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the parameters as JSON to api.php?action and calls the view back on the main thread:
 * onNewStringData with the JSON of the answer's data when its code is 1, onNewStringFali with the
 * message otherwise.
 */
public class PresenterImpl extends CommonPresenter<CommonView> {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Bound to the main looper, so view callbacks and removals from calls run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Calls started but not yet delivered: deliver removes each one, and detachView cancels and
     * clears them all.
     */
    private final List<Call> calls = new ArrayList<>();

    @Override
    public void getNewStringData(String action, RequestBean[] params, String tag) {
        // true keeps insertion order, so keys appear as params lists them; for [a=1, b=2, a=3] the
        // body is {"a":3,"b":2}.
        JSONObject json = new JSONObject(true);
        for (RequestBean param : params) {
            json.put(param.getKey(), param.getValue());
        }
        getNewStringData(action, json.toJSONString(), tag);
    }

    @Override
    public void getNewStringData(String action, String params, final String tag) {
        if (v != null) {
            v.showProgress();
        }
        // A null params sends an empty JSON object. getBaseUrl is read on each call, so a changed
        // address applies to the next request.
        Request request = new Request.Builder()
                .url(HttpManager.getBaseUrl() + "api.php?" + action)
                .post(RequestBody.create(JSON_TYPE, params == null ? "{}" : params))
                .build();
        // getInstance rebuilds the manager when the address changed, so the client is fetched per
        // request as well.
        final Call call = HttpManager.getInstance().getClient().newCall(request);
        calls.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection-level failures report the network error text; without a context the
                // message is empty.
                deliver(call, null, context == null ? "" : context.getString(R.string.common_net_error), tag);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body. A missing body becomes "", which does not parse
                // into an object, so envelope stays null.
                String body = response.body() == null ? "" : response.body().string();
                JSONObject envelope = null;
                try {
                    envelope = JSON.parseObject(body);
                } catch (RuntimeException ignored) {
                    // an unreadable answer is a system error below
                }
                // HTTP errors and unreadable bodies are both treated as system errors, even when
                // the body carries a message.
                if (!response.isSuccessful() || envelope == null) {
                    deliver(call, null, context == null ? "" : context.getString(R.string.common_sys_error), tag);
                } else if (envelope.getIntValue("code") != 1) {
                    deliver(call, null, envelope.getString("msg"), tag);
                } else {
                    // data is written back out as JSON, so the view gets a string whether it was
                    // an object, an array or a scalar; a missing data becomes "null".
                    deliver(call, JSON.toJSONString(envelope.get("data")), null, tag);
                }
            }
        });
    }

    private void deliver(final Call call, final String data, final String fail, final String tag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Removed before the checks, so calls forgets the call whether or not the view
                // hears of it.
                calls.remove(call);
                // A detached view or a cancelled call receives nothing, not even hideProgress.
                if (v == null || call.isCanceled()) {
                    return;
                }
                v.hideProgress();
                // A null fail selects the success branch.
                if (fail == null) {
                    v.onNewStringData(data, tag);
                } else {
                    v.onNewStringFali(fail, tag);
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Once cancelled, any delivery still queued stops at the isCanceled check; clearing then
        // drops the references.
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
    }
}
