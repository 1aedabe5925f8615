/*
 * Turns a list of local file paths into one multipart request and enqueues it through
 * HomeService.upload. The result comes back asynchronously to an UploadingListener, either as the
 * stored files or as a message. Network and system errors are turned into localized strings from
 * BaseApplication, so the listener only has to handle success or a message.
 */
package com.fenberen.oa.home.model.impl;

import com.fenberen.oa.BaseApplication;
import com.fenberen.oa.R;
import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.base.net.CusCallbackN;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.home.net.HomeService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Uploads local files to the server (Public/upload) and hands back the stored files.
 */
public class UploadingModelImpl {

    /**
     * An empty list still sends a request, just with no parts. The File is only wrapped here;
     * OkHttp reads its bytes when the request body is written.
     */
    public void uploading(List<String> localPaths, final UploadingListener listener) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : localPaths) {
            File file = new File(path);
            // Every part uses the same form name, "file[]", with the file's own name. For example,
            // paths a.jpg and b.pdf become two parts, both named file[], with the file names a.jpg
            // and b.pdf.
            parts.add(MultipartBody.Part.createFormData("file[]", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)));
        }
        HttpManager.getInstance().req(HomeService.class).upload(parts)
                .enqueue(new CusCallbackN<BaseResponseModel<List<CommonIconBean>>>() {
                    @Override
                    public void onSuc(Response<BaseResponseModel<List<CommonIconBean>>> response) {
                        listener.uploadingSuc(response.body().data);
                    }

                    @Override
                    public void onFail(RootResponseModel responseModel) {
                        listener.uploadingFail(responseModel.msg);
                    }

                    @Override
                    public void onNetError() {
                        listener.uploadingFail(BaseApplication.getInstance().getString(R.string.common_net_error));
                    }

                    @Override
                    public void onSysError() {
                        listener.uploadingFail(BaseApplication.getInstance().getString(R.string.common_sys_error));
                    }
                });
    }

    /**
     * Each branch of the upload callback calls exactly one of these two methods.
     */
    public interface UploadingListener {
        void uploadingSuc(List<CommonIconBean> data);

        void uploadingFail(String message);
    }
}
