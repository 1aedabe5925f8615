/*
 * Shows a searchable, paged list of one mailbox, chosen by the "email_type" extra, and tracks
 * which items are checked. initData builds the lists, adapter and search box. Every text change,
 * pull-to-refresh or load-more calls getListData, which asks the presenter for a page of 20. The
 * presenter answers through emailListData, which replaces or appends to itemList. Checks arrive as
 * Handler messages from the adapter and update itemChoiceList. page and searchStr are shared
 * state: refresh and new text reset page to 1, and load-more increments it.
 */
package com.fenberen.oa.workspace.email.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberen.oa.R;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.workspace.email.adapter.EmailListAdapter;
import com.fenberen.oa.workspace.email.bean.EmailItemBean;
import com.fenberen.oa.workspace.email.bean.MailModel;
import com.fenberen.oa.workspace.email.presenter.impl.EmailSearchPresenterImpl;
import com.fenberen.oa.workspace.email.view.EmailSearchView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EmailListSearchActivity extends BaseActivity<EmailSearchView, EmailSearchPresenterImpl> implements EmailSearchView, SuperRecyclerView.LoadingListener {

    /**
     * Values 1 to 4 pick the mailbox in getListData; the value comes from the intent and defaults
     * to 1.
     */
    int emailType;

    /**
     * itemList backs the adapter and is filled only in emailListData; itemChoiceList holds checked
     * items and is changed only by the handler.
     */
    private List<EmailItemBean> itemList, itemChoiceList;
    private EmailListAdapter adapter;
    /**
     * The 1-based page sent with each request; emailListData reads it to choose between replacing
     * and appending.
     */
    private int page = 1;
    private String searchStr = "";

    @BindView(R.id.rv_email_search_list)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.et_mail_search)
    EditText mEtSearch;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is cast without a check, so every message sent here must carry an
            // EmailItemBean.
            EmailItemBean item = (EmailItemBean) msg.obj;
            switch (msg.what) {
                // Both cases test membership first, so the handler never adds an item twice and
                // removing an absent item does nothing; any other what value is ignored.
                case 10001:
                    if (itemChoiceList.contains(item))
                        itemChoiceList.remove(item);
                    break;
                case 10002:
                    if (!itemChoiceList.contains(item))
                        itemChoiceList.add(item);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView and initData, which use mRecyclerView and mEtSearch.
        ButterKnife.bind(activity);
        initView();
        initData();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_workspace_email_list_search_layout;
    }

    @Override
    protected void createPresenter() {
        setPresenter(new EmailSearchPresenterImpl());
    }

    /**
     * 显示view
     */
    private void initView() {
        initGoBack();
    }

    /**
     * 数据部分
     */
    private void initData() {
        // Created before the adapter receives the handler, because the handler reads this list as
        // soon as a message arrives.
        itemChoiceList = new ArrayList<>();
        emailType = getIntent().getIntExtra("email_type", 1);
        itemList = new ArrayList<>();
        getListData(""); // 获取数据

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new EmailListAdapter(activity, itemList, emailType, handler);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(this);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including each typed character, resets to page 1, re-enables
                // load-more and sends a new request. The trimmed text is kept so later pages use
                // the same filter.
                searchStr = s.toString().trim();
                page = 1;
                mRecyclerView.setLoadMoreEnabled(true);
                getListData(searchStr);
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getListData(String content) {
        // An emailType outside 1 to 4 sends no request and sets no title, so the list stays empty.
        switch (emailType) {
            case 1:
                setTitle("收件箱");
                presenter.getInboxList(page, 20, content);
                break;
            case 2:
                setTitle("发件箱");
                presenter.getSendList(page, 20, content);
                break;
            case 3:
                setTitle("垃圾箱");
                presenter.getDustbinList(page, 20, content);
                break;
            case 4:
                setTitle("草稿箱");
                presenter.getDraftList(page, 20, content);
                break;
        }
    }

    @Override
    public void emailListData(MailModel data) {
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
        // On the first page, no results clear the list and show a toast, so old results do not
        // stay on screen. For example, typing a filter that matches nothing empties the list.
        if (page == 1 && (data == null || data.getData() == null || data.getData().size() == 0)) {
            itemList.clear();
            adapter.notifyDataSetChanged();
            toast("暂无数据");
        } else if (data == null || data.getData() == null) {
            mRecyclerView.setLoadMoreEnabled(false);
        } else {
            if (page == 1) {
                itemList.clear();
            }
            itemList.addAll(data.getData());
            adapter.notifyDataSetChanged();

            // A short page is taken as the last one. For example, 45 results arrive as 20, 20 and
            // 5, and the 5 turns load-more off. It stays off until onRefresh or a new
            // search text turns it back on.
            if (data.getData().size() < 20) {
                mRecyclerView.setLoadMoreEnabled(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onRefresh() {
        mRecyclerView.setLoadMoreEnabled(true);
        page = 1;
        getListData(searchStr);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so emailListData sees a page above 1 and appends instead
        // of replacing.
        page++;
        getListData(searchStr);
    }
}
