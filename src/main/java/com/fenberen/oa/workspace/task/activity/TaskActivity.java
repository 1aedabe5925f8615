/*
 * Loads the signed-in user's task rows once on creation, and again whenever a detail screen
 * returns RESULT_OK for REQUEST_CODE_REFRESH, each time replacing the whole list. Rows stay raw
 * fastjson JSONObjects that the adapter reads by key, with no bean in between. A tap hands the
 * row's id, type and status strings to TaskDocumentDetailActivity.
 */
package com.fenberen.oa.workspace.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenberen.oa.R;
import com.fenberen.oa.base.mp.CommonPresenter;
import com.fenberen.oa.base.mp.CommonView;
import com.fenberen.oa.base.mp.PresenterImpl;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.workspace.help_list.bean.RequestBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 督查督办: the user's 待办公文 (type "1") and 督办分配 (type "2"), open ones first; a row opens its
 * sheet, and the list reloads when the sheet was sent or completed.
 */
public class TaskActivity extends BaseActivity<CommonView, CommonPresenter<CommonView>> implements CommonView {
    /**
     * Shared with the adapter by reference; it is filled in place and never reassigned.
     */
    private final List<JSONObject> tasks = new ArrayList<>();
    private SuperBaseAdapter<JSONObject> adapter;

    @Override
    protected int getContentId() {
        return R.layout.activity_task_layout;
    }

    @Override
    protected void createPresenter() {
        setPresenter(new PresenterImpl());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.activity_task_title));
        initGoBack();
        SuperRecyclerView list = findViewById(R.id.rv_task_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setRefreshEnabled(false);
        list.setLoadMoreEnabled(false);
        adapter = new SuperBaseAdapter<JSONObject>(activity, tasks) {
            @Override
            protected void convert(BaseViewHolder holder, final JSONObject item, int position) {
                holder.setText(R.id.tv_task_item_title, item.getString("title"));
                // A status of "0" picks the open text; any other value, null included, shows the
                // done text. The three values fill the activity_task_item_info format in order:
                // type name, state text, create_time.
                holder.setText(R.id.tv_task_item_info, getString(R.string.activity_task_item_info, item.getString("type_name"),
                        getString("0".equals(item.getString("status")) ? R.string.activity_task_open : R.string.activity_task_done),
                        item.getString("create_time")));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's own values as read at the tap; a missing key passes
                        // null.
                        TaskDocumentDetailActivity.start(activity, item.getString("id"), item.getString("type"), item.getString("status"));
                    }
                });
            }

            @Override
            protected int getItemViewLayoutId(int position, JSONObject item) {
                return R.layout.activity_task_item;
            }
        };
        list.setAdapter(adapter);
        // The adapter field is set above, before load, because onNewStringData uses it.
        load();
    }

    private void load() {
        // Sends only user_id; onNewStringData does not check the "LIST" tag and treats every
        // answer as the full list.
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Task&_A=list", new RequestBean[]{
                new RequestBean("user_id", UserManager.Id())}, "LIST");
    }

    @Override
    public void onNewStringData(String result, String tag) {
        // Clears first, so a reload shows exactly the latest answer and not old rows plus new
        // ones.
        tasks.clear();
        tasks.addAll(JSON.parseArray(result, JSONObject.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNewStringFali(String result, String tag) {
        // A failed load leaves the rows already shown.
        toast(result);
    }

    @Override
    public void onNewListData(List result) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, keeps the list without a new request.
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == RESULT_OK) {
            load();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
