/*
 * Shows a paged, searchable list of documents. The activity asks its presenter for a page by the
 * trimmed search text and page number, and the presenter answers through onDocumentData. Page 1
 * replaces the list and later pages append to it, so every refresh resets page before the request.
 * First creation, returning to the activity and the keyboard's action key all go through
 * onRefresh; scrolling to the end goes through onLoadMore.
 */
package com.fenberen.oa.workspace.document.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenberen.oa.R;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.workspace.document.adapter.DocumentAdapter;
import com.fenberen.oa.workspace.document.bean.DocumentBean;
import com.fenberen.oa.workspace.document.presenter.impl.DocumentPresenterImpl;
import com.fenberen.oa.workspace.document.view.DocumentView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公文: the user's documents, a page at a time, searched by title; a row opens its details.
 */
public class DocumentActivity extends BaseActivity<DocumentView, DocumentPresenterImpl> implements DocumentView, SuperRecyclerView.LoadingListener {
    private static final int PAGE_SIZE = 10;
    /**
     * Backing list shared with the adapter; it is changed in place, so the adapter sees changes
     * after notifyDataSetChanged.
     */
    private final List<DocumentBean.DocumentItemBean> data = new ArrayList<>();
    private DocumentAdapter adapter;
    private SuperRecyclerView list;
    private EditText search;
    /**
     * Page last requested, starting at 1; onDocumentData reads it to choose between replacing and
     * appending.
     */
    private int page = 1;

    @Override
    protected int getContentId() {
        return R.layout.activity_document_layout;
    }

    @Override
    protected void createPresenter() {
        setPresenter(new DocumentPresenterImpl());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.activity_document_title));
        initGoBack();
        search = findViewById(R.id.et_document_search);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only search, restarts the list from page 1 with the
                // current text.
                onRefresh();
                return true;
            }
        });
        list = findViewById(R.id.rv_document_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setLoadingListener(this);
        adapter = new DocumentAdapter(activity, data);
        list.setAdapter(adapter);
        onRefresh();
    }

    /**
     * Back from the details the document may have moved on, so the list starts again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getDocumentList(search.getText().toString().trim(), page);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the response handler sees the page it asked for; e.g.
        // after page 2, a load more asks for page 3.
        page++;
        presenter.getDocumentList(search.getText().toString().trim(), page);
    }

    @Override
    public void onDocumentData(List<DocumentBean.DocumentItemBean> items) {
        if (page == 1) {
            data.clear();
        }
        data.addAll(items);
        adapter.notifyDataSetChanged();
        list.completeRefresh();
        list.completeLoadMore();
        // A short page is the last one.
        list.setLoadMoreEnabled(items.size() >= PAGE_SIZE);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
