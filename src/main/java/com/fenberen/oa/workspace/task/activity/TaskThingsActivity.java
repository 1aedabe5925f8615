/*
 * Shows the feedback entries for one document, whose id comes in the ID extra that start puts
 * there. onCreate sets up the list and sends a single request tagged "FEEDBACK"; onNewStringData
 * appends the parsed rows and refreshes the adapter. Rows are raw JSONObjects read by key and have
 * no click action.
 */
package com.fenberen.oa.workspace.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenberen.oa.R;
import com.fenberen.oa.base.mp.CommonPresenter;
import com.fenberen.oa.base.mp.CommonView;
import com.fenberen.oa.base.mp.PresenterImpl;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.workspace.help_list.bean.RequestBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 情况反馈: what was reported on the task's document ("ID"): who, when and the report.
 */
public class TaskThingsActivity extends BaseActivity<CommonView, CommonPresenter<CommonView>> implements CommonView {
    /**
     * Starts empty; the only request is sent from onCreate.
     */
    private final List<JSONObject> things = new ArrayList<>();
    private SuperBaseAdapter<JSONObject> adapter;

    /**
     * The only shown way to set the ID extra; if the screen is started otherwise, getStringExtra
     * gives null and the request carries a null id.
     */
    public static void start(Activity activity, String id) {
        activity.startActivity(new Intent(activity, TaskThingsActivity.class).putExtra("ID", id));
    }

    @Override
    protected int getContentId() {
        // Reuses the task list's layout and row ids, so rv_task_list and the tv_task_item views
        // serve both screens.
        return R.layout.activity_task_layout;
    }

    @Override
    protected void createPresenter() {
        setPresenter(new PresenterImpl());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.activity_task_things_title));
        initGoBack();
        SuperRecyclerView list = findViewById(R.id.rv_task_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setRefreshEnabled(false);
        list.setLoadMoreEnabled(false);
        adapter = new SuperBaseAdapter<JSONObject>(activity, things) {
            @Override
            protected void convert(BaseViewHolder holder, JSONObject item, int position) {
                holder.setText(R.id.tv_task_item_title, item.getString("content"));
                // A missing emp_name or create_time prints as "null", as string concatenation
                // does.
                holder.setText(R.id.tv_task_item_info, item.getString("emp_name") + " " + item.getString("create_time"));
            }

            @Override
            protected int getItemViewLayoutId(int position, JSONObject item) {
                return R.layout.activity_task_item;
            }
        };
        list.setAdapter(adapter);
        // Sends only the document id; onNewStringData does not check the tag.
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Task&_A=feedback", new RequestBean[]{
                new RequestBean("id", getIntent().getStringExtra("ID"))}, "FEEDBACK");
    }

    @Override
    public void onNewStringData(String result, String tag) {
        // Adds to what is already there rather than replacing it.
        things.addAll(JSON.parseArray(result, JSONObject.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNewStringFali(String result, String tag) {
        // On failure the list stays as it was.
        toast(result);
    }

    @Override
    public void onNewListData(List result) {
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
