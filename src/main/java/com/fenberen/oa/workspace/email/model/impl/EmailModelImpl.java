/*
 * Runs each mail operation for the logged-in user through one of two helpers. enqueueData hands
 * the response's data payload to the listener, and enqueue hands over the server's msg. Both
 * record the call in a shared list so cancelRequest can stop everything pending. Their callbacks
 * extend Callback, which sends failures, network errors and system errors to the matching listener
 * methods.
 */
package com.fenberen.oa.workspace.email.model.impl;

import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.base.net.CusCallbackN;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.workspace.cloud.model.impl.CloudModelImpl.CloudListener;
import com.fenberen.oa.workspace.email.bean.MailModel;
import com.fenberen.oa.workspace.email.bean.ReceiptBean;
import com.fenberen.oa.workspace.email.model.EmailModel;
import com.fenberen.oa.workspace.email.net.EmailService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs the mail calls for the logged-in user. A listing, the receipts or an upload hand back their
 * data, a change hands back the server's message.
 */
public class EmailModelImpl implements EmailModel {
    /**
     * Grows with every request and is emptied only by cancelRequest, so finished calls stay listed
     * until then.
     */
    private final List<Call<?>> calls = new ArrayList<>();

    private EmailService service() {
        return HttpManager.getInstance().req(EmailService.class);
    }

    @Override
    public void getList(String box, int page, int pageSize, String content, CloudListener<MailModel> listener) {
        enqueueData(service().getList(box, UserManager.Id(), page, pageSize, content), listener);
    }

    @Override
    public void handle(String action, String ids, CloudListener<String> listener) {
        EmailService service = service();
        String user = UserManager.Id();
        // Any action other than "mark" or "delete", null included, runs thoroughDelete; "remove",
        // for example, deletes outright.
        enqueue("mark".equals(action) ? service.mark(user, ids)
                : "delete".equals(action) ? service.delete(user, ids) : service.thoroughDelete(user, ids), listener);
    }

    @Override
    public void move(String ids, int box, CloudListener<String> listener) {
        // The target box is passed as an int, with the user id first.
        enqueue(service().move(UserManager.Id(), ids, box), listener);
    }

    @Override
    public void send(String to, String cc, String bcc, String title, String content, int receipt, int message, int fire,
                     String sendTime, String fileIds, int draft, CloudListener<String> listener) {
        enqueue(service().send(UserManager.Id(), to, cc, bcc, title, content, receipt, message, fire, sendTime, fileIds, draft), listener);
    }

    @Override
    public void receipt(String id, CloudListener<List<ReceiptBean>> listener) {
        enqueueData(service().receipt(UserManager.Id(), id), listener);
    }

    @Override
    public void saveCloud(String fileId, CloudListener<String> listener) {
        enqueue(service().saveCloud(UserManager.Id(), fileId), listener);
    }

    @Override
    public void upload(File file, CloudListener<List<CommonIconBean>> listener) {
        // Sent as form field "file" under the file's own name, always typed
        // application/octet-stream whatever its content.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        enqueueData(service().upload(part), listener);
    }

    /**
     * Works for any payload because BaseResponseModel<T> satisfies Callback's RootResponseModel
     * bound. Success passes data as it is, so a null data reaches onSuc as null.
     */
    private <T> void enqueueData(Call<BaseResponseModel<T>> call, final CloudListener<T> listener) {
        calls.add(call);
        call.enqueue(new Callback<BaseResponseModel<T>>(listener) {
            @Override
            public void onSuc(Response<BaseResponseModel<T>> response) {
                listener.onSuc(response.body().data);
            }
        });
    }

    private void enqueue(Call<RootResponseModel> call, final CloudListener<String> listener) {
        calls.add(call);
        call.enqueue(new Callback<RootResponseModel>(listener) {
            @Override
            public void onSuc(Response<RootResponseModel> response) {
                // Operations without a payload report the response's msg text as their result.
                listener.onSuc(response.body().msg);
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Cancels every recorded call, including ones already finished.
        for (Call<?> call : calls) {
            call.cancel();
        }
        // Emptied so a later cancelRequest does not revisit the same calls.
        calls.clear();
    }

    /**
     * Passes the failures on to the listener.
     */
    private abstract static class Callback<T extends RootResponseModel> extends CusCallbackN<T> {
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
}
