/*
 * Asks the server to make a file the logged-in user's avatar and reports the outcome to the
 * attached MyCenterView. Success calls onUpdateSuc, a server failure toasts the server's message,
 * and network and system errors open the view's error dialogs. The latest call is kept so
 * detachView can cancel it, and every callback checks the view, since it may be gone when the
 * answer arrives.
 */
package com.fenberen.oa.home.presenter.impl;

import com.fenberen.oa.base.mvp.presenter.impl.BasePresenter;
import com.fenberen.oa.base.net.CusCallbackN;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.base.bean.UserBean;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.home.net.HomeService;
import com.fenberen.oa.home.view.MyCenterView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Makes an uploaded file the user's avatar on the server.
 */
public class UpDateHeaderPresenterImpl extends BasePresenter<MyCenterView> {
    /**
     * Holds only the most recent update call. A second update overwrites it, so detachView cancels
     * only that later call.
     */
    private Call<BaseResponseModel<UserBean>> call;

    public void update(int headerFileId) {
        call = HttpManager.getInstance().req(HomeService.class).updateHeader(UserManager.Id(), headerFileId);
        call.enqueue(new CusCallbackN<BaseResponseModel<UserBean>>() {
            @Override
            public void onSuc(Response<BaseResponseModel<UserBean>> response) {
                // The view can be detached before the answer arrives, so each branch only reports
                // when v is still set.
                if (v != null) {
                    v.onUpdateSuc();
                }
            }

            @Override
            public void onFail(RootResponseModel responseModel) {
                if (v != null) {
                    v.toast(responseModel.msg);
                }
            }

            @Override
            public void onNetError() {
                if (v != null) {
                    v.dialogShowNetError(null, null);
                }
            }

            @Override
            public void onSysError() {
                if (v != null) {
                    v.dialogShowSystemError(null, null);
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Stays null if update was never called, so there is nothing to cancel.
        if (call != null) {
            call.cancel();
        }
    }
}
