/*
 * Shows the user's reimbursements of one type as a fixed list and opens a reimbursement's detail
 * when a row is tapped. onCreate builds the adapter over the list field, then calls the list
 * action with the user's id and the type, tagged LIST. Each answer replaces the list's contents,
 * redraws the adapter and shows or hides the empty text. Refresh and paging are off, so the list
 * is filled from that one request.
 */
package com.fenberen.oa.workspace.reimburse.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fenberen.oa.R;
import com.fenberen.oa.base.mp.CommonPresenter;
import com.fenberen.oa.base.mp.CommonView;
import com.fenberen.oa.base.mp.PresenterImpl;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.workspace.help_list.bean.RequestBean;
import com.fenberen.oa.workspace.reimburse.bean.ReimburseDetailBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/*
报销管理-列表: the user's reimbursements of a type ("1" pending at him, "2" handled, "3" his own,
"" all of them)
 */
public class ReimburseListActivity extends BaseActivity<CommonView, CommonPresenter<CommonView>> implements CommonView {
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place; assigning a
     * new list would not reach the adapter.
     */
    private final List<ReimburseDetailBean.DataEntity.InfoEntity> list = new ArrayList<>();
    private SuperBaseAdapter<ReimburseDetailBean.DataEntity.InfoEntity> adapter;

    public static void start(Activity context, String type, int flags) {
        context.startActivity(new Intent(context, ReimburseListActivity.class).putExtra("TYPE", type).addFlags(flags));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.activity_reimburse_list_title));
        initGoBack();
        SuperRecyclerView recyclerView = findViewById(R.id.rv_reimburse_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Pull-to-refresh and load-more are both off, because the whole list comes from the single
        // request made below.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        adapter = new SuperBaseAdapter<ReimburseDetailBean.DataEntity.InfoEntity>(activity, list) {
            @Override
            protected void convert(BaseViewHolder holder, final ReimburseDetailBean.DataEntity.InfoEntity item, int position) {
                // Example: type_name 差旅, title 会议 and money 300 show as "差旅 · 会议  ¥300"; money is
                // a string and is printed exactly as it arrives.
                holder.setText(R.id.tv_reimburse_item_title, item.getType_name() + " · " + item.getTitle() + "  ¥" + item.getMoney());
                holder.setText(R.id.tv_reimburse_item_info, item.getEmp_name() + "  " + item.getStatus_name() + "  " + item.getCreate_time());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen for the tapped row's id; item is final so the
                        // listener keeps the row it was bound to.
                        ReimburseDetailActivity.start(activity, item.getId());
                    }
                });
            }

            @Override
            protected int getItemViewLayoutId(int position, ReimburseDetailBean.DataEntity.InfoEntity item) {
                return R.layout.activity_reimburse_list_item;
            }
        };
        recyclerView.setAdapter(adapter);
        // A missing TYPE extra is sent as "", which asks for reimbursements of all types.
        String type = getIntent().getStringExtra("TYPE");
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Reimbursement&_A=list",
                new RequestBean[]{new RequestBean("user_id", UserManager.Id()), new RequestBean("type", type == null ? "" : type)}, "LIST");
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_reimburse_list;
    }

    @Override
    protected void createPresenter() {
        setPresenter(new PresenterImpl());
    }

    @Override
    public void onNewListData(List result) {
    }

    @Override
    public void onNewStringData(String result, String tag) {
        // The tag is not checked, so every successful answer is parsed as a JSON array of info
        // entries.
        list.clear();
        list.addAll(JSON.parseArray(result, ReimburseDetailBean.DataEntity.InfoEntity.class));
        adapter.notifyDataSetChanged();
        // The empty text is visible only when the answer held no entries.
        findViewById(R.id.tv_reimburse_list_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNewStringFali(String result, String tag) {
        // A failed request only shows a toast and leaves the list unchanged.
        toast(result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
