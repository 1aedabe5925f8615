/*
 * Lists the current user's car-use applications as a paged list. onCreate sets up the back button,
 * then the tabs through initView, then the SuperRecyclerView and its adapter, and finally loads
 * page 1. Each request goes through the common presenter with the current flag as its tag. Answers
 * whose tag no longer matches are dropped; page 1 replaces the list and later pages append to it.
 * A tapped row goes to open, which the subclass overrides, and a RESULT_OK for
 * REQUEST_CODE_REFRESH reloads from page 1.
 */
package com.fenberen.oa.workspace.car.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenberen.oa.R;
import com.fenberen.oa.base.mp.CommonPresenter;
import com.fenberen.oa.base.mp.CommonView;
import com.fenberen.oa.base.mp.PresenterImpl;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.workspace.car.bean.request.useCarListBeanRequest;
import com.fenberen.oa.workspace.car.bean.useCarListBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用车: the user's applications, 待办 (flag 1) or 已办 (flag 2), 20 a page. A pending one opens
 * CarUseDetailActivity, a handled one CarUseDoneDetailActivity, both for a refresh on return;
 * 办结 opens the finished list, 新建 the application form.
 */
public class CarManagerActivity extends BaseActivity<CommonView, CommonPresenter<CommonView>> implements CommonView, SuperRecyclerView.LoadingListener {
    /**
     * Sent as the list type and reused as the request tag. It is protected so the subclass can fix
     * it to "3" in initView, before the first request goes out.
     */
    protected String flag = "1";
    /**
     * One-based. onRefresh resets it to 1 and onLoadMore increments it before requesting.
     */
    private int page = 1;
    /**
     * The same list object the adapter renders, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<useCarListBean> list = new ArrayList<>();
    private SuperBaseAdapter<useCarListBean> adapter;
    SuperRecyclerView mRecyclerView;

    /**
     * Passes the given value as intent flags; WorkspaceFragment passes 0, which means no flags.
     */
    public static void start(Activity activity, int flags) {
        Intent intent = new Intent(activity, CarManagerActivity.class);
        intent.addFlags(flags);
        activity.startActivity(intent);
    }

    @Override
    protected void createPresenter() {
        setPresenter(new PresenterImpl());
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_car_manager;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        initView();
        // The recycler is looked up after initView, so initView must not use mRecyclerView.
        mRecyclerView = findViewById(R.id.SuperRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setLoadingListener(this);
        adapter = new SuperBaseAdapter<useCarListBean>(activity, list) {
            @Override
            protected void convert(BaseViewHolder holder, final useCarListBean item, int position) {
                // For example, app_name "A" and type_name "B" show as the title "A · B".
                holder.setText(R.id.title, item.getApp_name() + " · " + item.getType_name());
                holder.setText(R.id.content, item.getCreate_name() + "  " + item.getStart_date());
                holder.setText(R.id.state, item.getStatus_name());
                // The listener is set again on every bind so that it captures the item currently
                // at this position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(item.getId());
                    }
                });
            }

            @Override
            protected int getItemViewLayoutId(int position, useCarListBean item) {
                return R.layout.activity_car_manager_item;
            }
        };
        mRecyclerView.setAdapter(adapter);
        // The first load starts only after the adapter and recycler are set up, so any answer
        // finds them in place.
        onRefresh();
    }

    /**
     * The tabs 待办 / 已办 / 办结 and the 新建 button.
     */
    protected void initView() {
        setTitle(getString(R.string.activity_workspace_car));
        // The three arguments after activity are a title built from "用车" plus a resource string,
        // "0" and an empty string.
        enableRightButton("新建", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarCreateActivity.start(activity, "用车" + getString(R.string.common_command_request), "0", "");
            }
        });
        // Only this base initView makes the tab row visible; the finished-list subclass replaces
        // initView and skips it.
        findViewById(R.id.ll_car_manager_tabs).setVisibility(View.VISIBLE);
        View.OnClickListener tabs = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 办结 tab opens a separate screen instead of switching the list, so flag and
                // page stay as they were.
                if (v.getId() == R.id.tv_car_manager_finish) {
                    startActivity(new Intent(activity, CarManagerDoneFinishActivity.class));
                    return;
                }
                // Any tab other than pending sets "2"; the tab colors are then updated and the
                // list reloads from page 1.
                flag = v.getId() == R.id.tv_car_manager_pending ? "1" : "2";
                showTab();
                onRefresh();
            }
        };
        // One listener serves all three tabs and tells them apart by view id.
        for (int id : new int[]{R.id.tv_car_manager_pending, R.id.tv_car_manager_done, R.id.tv_car_manager_finish}) {
            findViewById(id).setOnClickListener(tabs);
        }
        showTab();
    }

    /**
     * The tab matching flag gets colorPrimary and the other gets gray. For example, flag "2"
     * colors 已办 primary and 待办 gray.
     */
    private void showTab() {
        ((TextView) findViewById(R.id.tv_car_manager_pending)).setTextColor(getResources().getColor("1".equals(flag) ? R.color.colorPrimary : R.color.gray));
        ((TextView) findViewById(R.id.tv_car_manager_done)).setTextColor(getResources().getColor("2".equals(flag) ? R.color.colorPrimary : R.color.gray));
    }

    protected void open(String id) {
        // The detail screen follows the current tab: "1" opens CarUseDetailActivity, anything else
        // opens CarUseDoneDetailActivity.
        if ("1".equals(flag)) {
            CarUseDetailActivity.start(activity, id);
        } else {
            CarUseDoneDetailActivity.start(activity, id);
        }
    }

    /**
     * Asks for 20 rows of the current flag's page; for example, page 3 sends "3". The flag is also
     * the tag that onNewStringData checks.
     */
    private void request() {
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Car&_A=useCarList",
                new useCarListBeanRequest(flag, UserManager.Id(), "0", page + "", "20").toString(), flag);
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 makes the answer replace the list rather than append to it.
        page = 1;
        request();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so the answer's page is greater than 1 and is
        // appended.
        page++;
        request();
    }

    @Override
    public void onNewStringData(String result, String tag) {
        // A late answer of the other tab is dropped.
        if (!flag.equals(tag)) {
            return;
        }
        // For example, a refresh brings back 20 rows that replace the list, and a following load
        // more appends page 2, for up to 40 rows.
        if (page == 1) {
            list.clear();
        }
        list.addAll(JSON.parseArray(result, useCarListBean.class));
        adapter.notifyDataSetChanged();
        // Both indicators are completed because the same handler serves refreshes and load-mores.
        mRecyclerView.completeRefresh();
        mRecyclerView.completeLoadMore();
    }

    @Override
    public void onNewStringFali(String result, String tag) {
        // Stops whichever indicator is running and toasts the message; the list itself is left
        // unchanged.
        mRecyclerView.completeRefresh();
        mRecyclerView.completeLoadMore();
        toast(result);
    }

    /**
     * This screen receives only string answers, so list answers are ignored.
     */
    @Override
    public void onNewListData(List result) {
    }

    /**
     * A detail screen or the form ended with a change: the list is loaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results or request codes leave the list as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_REFRESH) {
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the screen from the presenter once it is destroyed.
        presenter.detachView();
    }
}
