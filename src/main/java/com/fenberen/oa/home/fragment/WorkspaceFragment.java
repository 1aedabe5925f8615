/*
 * Builds the workspace tab. The first time the view is created, it inflates the layout and asks
 * HomeService for the current user's module rules. Each module entry is then shown or hidden by
 * its rule flag, and taps on entries go to the module screens through onClick. Request failures
 * show up only as toasts; the entries keep their layout state.
 */
package com.fenberen.oa.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenberen.oa.R;
import com.fenberen.oa.base.fragment.RootFragment;
import com.fenberen.oa.base.net.CusCallbackN;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.home.bean.ModelRuleBean;
import com.fenberen.oa.home.net.HomeService;
import com.fenberen.oa.workspace.car.activity.CarManagerActivity;
import com.fenberen.oa.workspace.seal.activity.SealListActivity;
import com.fenberen.oa.workspace.document.activity.DocumentActivity;
import com.fenberen.oa.workspace.task.activity.TaskActivity;
import com.fenberen.oa.workspace.cloud.activity.CloudActivity;
import com.fenberen.oa.workspace.reimburse.activity.ReimburseListActivity;

import retrofit2.Response;

/**
 * 工作台: one entry per module the user's rules show (flag 1); an entry opens its module.
 */
public class WorkspaceFragment extends RootFragment implements View.OnClickListener {
    /**
     * Overwritten on every getInstance call, so it always holds the most recently built fragment.
     */
    private static WorkspaceFragment mInstance;

    /**
     * Returns a fresh fragment each time rather than reusing mInstance, and registers
     * R.id.ll_home_main_fragment_workspace through setContentId before handing it out.
     */
    public static WorkspaceFragment getInstance() {
        mInstance = new WorkspaceFragment();
        setContentId(R.id.ll_home_main_fragment_workspace);
        return mInstance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and the rules requested only while mRootView is null. A later
        // onCreateView on the same fragment returns the cached view with its entries already set,
        // so no second request is made.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_workspace_layout, container, false);
            loadRules();
        }
        return mRootView;
    }

    /**
     * The request is keyed by UserManager.Id(). A success hands the data field of the answer to
     * showEntries. A server failure toasts the server's message, and network and system errors
     * toast fixed strings.
     */
    private void loadRules() {
        HttpManager.getInstance().req(HomeService.class).getModelRule(UserManager.Id())
                .enqueue(new CusCallbackN<BaseResponseModel<ModelRuleBean>>() {
                    @Override
                    public void onSuc(Response<BaseResponseModel<ModelRuleBean>> response) {
                        showEntries(response.body().data);
                    }

                    @Override
                    public void onFail(RootResponseModel responseModel) {
                        toast(responseModel.msg);
                    }

                    @Override
                    public void onNetError() {
                        toast(R.string.common_net_error);
                    }

                    @Override
                    public void onSysError() {
                        toast(R.string.common_sys_error);
                    }
                });
    }

    private void showEntries(ModelRuleBean rule) {
        // No rule (or no view) means no entry is touched, so every entry keeps the visibility its
        // layout gives it.
        if (mRootView == null || rule == null) {
            return;
        }
        // Each getter yields an int flag for one module. For example, getGWGL() returning 1 shows
        // the document entry, while 0 or 2 hides it.
        show(R.id.tv_workspace_car, rule.getHQFW_YCGL());
        show(R.id.tv_workspace_seal, rule.getXZBG_YZGL());
        show(R.id.tv_workspace_reimburse, rule.getCWGL_BXGL());
        show(R.id.tv_workspace_task, rule.getXZBG_DCDB());
        show(R.id.tv_workspace_document, rule.getGWGL());
        show(R.id.tv_workspace_cloud, rule.getGXKJ());
    }

    /**
     * Only a flag of exactly 1 makes the entry VISIBLE; any other value makes it GONE, so it takes
     * no space. The click listener is attached in both cases, but a GONE entry cannot be tapped.
     */
    private void show(int id, int flag) {
        View entry = mRootView.findViewById(id);
        entry.setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
        entry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each entry id opens its own module screen. The car list opens with no intent flags (0).
        // An id not listed falls to default and does nothing.
        switch (v.getId()) {
            case R.id.tv_workspace_car:
                CarManagerActivity.start(activity, 0);
                break;
            case R.id.tv_workspace_seal:
                SealListActivity.start(activity);
                break;
            case R.id.tv_workspace_task:
                startActivity(new Intent(activity, TaskActivity.class));
                break;
            case R.id.tv_workspace_reimburse:
                ReimburseListActivity.start(activity, "", 0);
                break;
            case R.id.tv_workspace_document:
                startActivity(new Intent(activity, DocumentActivity.class));
                break;
            case R.id.tv_workspace_cloud:
                startActivity(new Intent(activity, CloudActivity.class));
                break;
            default:
                break;
        }
    }
}
