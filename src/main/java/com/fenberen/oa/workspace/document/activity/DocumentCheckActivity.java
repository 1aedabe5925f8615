/*
 * Displays one document's sheet read-only. The id from the starting intent goes to the presenter,
 * and onDetails sets the title from the answer. It then loads the sheet, by the details item's
 * path and extension, into a DJContentView that is created in code and added to the layout. The
 * loading runs on a new thread, off the UI thread.
 */
package com.fenberen.oa.workspace.document.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.dianju.showpdf.DJContentView;
import com.fenberen.oa.R;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.base.utils.DJUtils;
import com.fenberen.oa.workspace.document.bean.DocumentDetailsBean;
import com.fenberen.oa.workspace.document.presenter.impl.DocumentCheckPresenterImpl;
import com.fenberen.oa.workspace.document.view.DocumentCheckView;

/**
 * 查看公文: the document's sheet, read only ("ID").
 */
public class DocumentCheckActivity extends BaseActivity<DocumentCheckView, DocumentCheckPresenterImpl> implements DocumentCheckView {
    private DJContentView contentView;

    @Override
    protected int getContentId() {
        return R.layout.activity_document_check_layout;
    }

    @Override
    protected void createPresenter() {
        setPresenter(new DocumentCheckPresenterImpl());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        // Set before getDetails is called, so onDetails has a view to load into.
        contentView = new DJContentView(activity);
        ((LinearLayout) findViewById(R.id.ll_document_check_area)).addView(contentView);
        presenter.getDetails(getIntent().getStringExtra("ID"));
    }

    @Override
    public void onDetails(DocumentDetailsBean data) {
        // Final so that the background runnable can read it.
        final DocumentDetailsBean.DocumentDetailsItem item = data.getData();
        setTitle(item.getInfo().getTitle());
        new Thread(new Runnable() {
            @Override
            public void run() {
                DJUtils.loadHttpAip(activity, contentView, "HWSEALDEMO", "", item.getPath(), item.getExt());
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
