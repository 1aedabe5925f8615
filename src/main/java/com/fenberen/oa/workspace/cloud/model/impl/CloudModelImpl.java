/*
 * Builds each cloud disk request with the logged-in user's id, enqueues it through Retrofit and
 * reports the result to a CloudListener. There are two paths: enqueueData unwraps a
 * BaseResponseModel and passes its data, while enqueue passes only a RootResponseModel's msg.
 * Every call is recorded in calls, so cancelRequest can stop what is still running when the owning
 * presenter detaches. Failures reported by CusCallbackN reach the listener through the shared
 * Callback class.
 */
package com.fenberen.oa.workspace.cloud.model.impl;

import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.base.mvp.presenter.IBaseListener;
import com.fenberen.oa.base.net.CusCallbackN;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.workspace.cloud.bean.CloudBean;
import com.fenberen.oa.workspace.cloud.model.CloudModel;
import com.fenberen.oa.workspace.cloud.net.CloudService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs the cloud disk calls for the logged-in user. A listing or upload hands back its data, a
 * change hands back the server's message.
 */
public class CloudModelImpl implements CloudModel {
    /**
     * Emptied only by cancelRequest; finished calls stay in it until then.
     */
    private final List<Call<?>> calls = new ArrayList<>();

    private CloudService service() {
        return HttpManager.getInstance().req(CloudService.class);
    }

    @Override
    public void getList(int isShare, int pid, CloudListener<CloudBean> listener) {
        // UserManager.Id() is read when the request is built, so the id sent is that of the user
        // logged in at that moment.
        enqueueData(service().getList(UserManager.Id(), isShare, pid), listener);
    }

    @Override
    public void add(int isShare, int pid, String title, String fileId, CloudListener<String> listener) {
        enqueue(service().add(UserManager.Id(), isShare, pid, title, fileId), listener);
    }

    @Override
    public void rename(String id, String title, CloudListener<String> listener) {
        enqueue(service().rename(UserManager.Id(), id, title), listener);
    }

    @Override
    public void move(String id, String pid, int isShare, CloudListener<String> listener) {
        enqueue(service().move(UserManager.Id(), id, pid, isShare), listener);
    }

    @Override
    public void delete(String id, CloudListener<String> listener) {
        enqueue(service().delete(UserManager.Id(), id), listener);
    }

    @Override
    public void upload(File file, CloudListener<List<CommonIconBean>> listener) {
        // Sends the file as the multipart field "file", under its own name and a generic binary
        // type; the body is read from the file itself.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        enqueueData(service().upload(part), listener);
    }

    private <T> void enqueueData(Call<BaseResponseModel<T>> call, final CloudListener<T> listener) {
        // Recorded before enqueue, so a cancelRequest that follows at once still reaches it.
        calls.add(call);
        call.enqueue(new Callback<BaseResponseModel<T>>(listener) {
            @Override
            public void onSuc(Response<BaseResponseModel<T>> response) {
                // Hands on the response's data field: a CloudBean for a listing, or the list of
                // CommonIconBean for an upload.
                listener.onSuc(response.body().data);
            }
        });
    }

    private void enqueue(Call<RootResponseModel> call, final CloudListener<String> listener) {
        calls.add(call);
        call.enqueue(new Callback<RootResponseModel>(listener) {
            @Override
            public void onSuc(Response<RootResponseModel> response) {
                // A change returns no data, so the listener gets the server's msg.
                listener.onSuc(response.body().msg);
            }
        });
    }

    @Override
    public void cancelRequest() {
        for (Call<?> call : calls) {
            // Cancelling a call that has already finished has no effect.
            call.cancel();
        }
        // Cleared so the list does not keep cancelled calls.
        calls.clear();
    }

    /**
     * Passes the failures on to the listener.
     */
    private abstract static class Callback<T extends RootResponseModel> extends CusCallbackN<T> {
        /**
         * Typed with ? because the failure methods do not depend on T; only onSuc, left to
         * subclasses, uses the data.
         */
        private final CloudListener<?> listener;

        Callback(CloudListener<?> listener) {
            this.listener = listener;
        }

        @Override
        public void onFail(RootResponseModel responseModel) {
            listener.onFail(responseModel);
        }

        @Override
        public void onNetError() {
            listener.onNetErr();
        }

        @Override
        public void onSysError() {
            listener.onSysErr();
        }
    }

    /**
     * Adds the success and server-failure cases to IBaseListener, which supplies onNetErr and
     * onSysErr, as Callback's calls show.
     */
    public interface CloudListener<T> extends IBaseListener {
        void onSuc(T data);

        void onFail(RootResponseModel responseModel);
    }
}
