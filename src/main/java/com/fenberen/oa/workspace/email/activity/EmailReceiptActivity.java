/*
 * Shows who has returned receipts for one email. initData reads the email id from the intent, sets
 * up a fixed, non-paging list and asks the presenter once. The presenter answers through
 * onReceipt, which fills the list.
 */
package com.fenberen.oa.workspace.email.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberen.oa.R;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.workspace.email.adapter.ReceiptAdapter;
import com.fenberen.oa.workspace.email.bean.ReceiptBean;
import com.fenberen.oa.workspace.email.presenter.impl.EmailReceiptPresenterImpl;
import com.fenberen.oa.workspace.email.view.ReceiptView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EmailReceiptActivity extends BaseActivity<ReceiptView, EmailReceiptPresenterImpl> implements ReceiptView {

    private String id;
    private String type = "";

    @BindView(R.id.rv_email_receipt_list)
    SuperRecyclerView rvEmailReceiptList;

    private ReceiptAdapter adapter;
    private List<ReceiptBean> receiptList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(activity);
        initView();
        initData();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_workspace_email_receipt_layout;
    }

    @Override
    protected void createPresenter() {
        setPresenter(new EmailReceiptPresenterImpl());
    }

    /**
     * 显示
     */
    private void initView() {
        setTitle("回执情况");
        initGoBack();
    }

    /**
     * 数据部分
     */
    private void initData() {
        // The id comes from the "item" extra as a String; getStringExtra yields null when the
        // extra is absent, and that null is passed on to the presenter.
        id = getIntent().getStringExtra("item");
        // Replaces the empty default and becomes null if the extra is missing.
        type = getIntent().getStringExtra("email_type"); // 邮件类型

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEmailReceiptList.setLayoutManager(mLayoutManager);
        // Paging and pull-to-refresh are both off, so the single request at the end of this method
        // is the only load.
        rvEmailReceiptList.setLoadMoreEnabled(false);
        rvEmailReceiptList.setRefreshEnabled(false);
        receiptList = new ArrayList<>();
        adapter = new ReceiptAdapter(activity, receiptList);
        rvEmailReceiptList.setAdapter(adapter);
        presenter.receipt(id);
    }

    @Override
    public void onReceipt(List<ReceiptBean> data) {
        // Null or empty data changes nothing and shows no message. Otherwise items are appended,
        // not replaced, so a second call adds to the first.
        if (data != null && data.size() != 0) {
            receiptList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter's link to this view when the activity goes away.
        presenter.detachView();
    }
}
