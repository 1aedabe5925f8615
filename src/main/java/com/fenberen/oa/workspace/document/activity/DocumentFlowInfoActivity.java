/*
 * Shows the flow information of one document item that arrives as the serializable intent extra
 * "documentItem". onCreate binds the views, then initView sets the title and back action, then
 * initData reads the extra and builds an empty list with its adapter. showView then fills the
 * header texts and appends the item's splist entries to that list. The adapter and showView share
 * the same flowData list, so rows appear only through addAll followed by a notify.
 */
package com.fenberen.oa.workspace.document.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;
import com.fenberen.oa.workspace.document.adapter.DocumentFlowAdapter;
import com.fenberen.oa.workspace.document.bean.DocumentDetailsBean;
import com.fenberen.oa.workspace.document.bean.DocumentFlowBean;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ssr.me.com.songfont.MyTextView;

/**
 * 公文流程信息界面
 */
public class DocumentFlowInfoActivity extends RootActivity {

    @BindView(R.id.tv_document_flow_info_title)
    MyTextView mTvTitle;
    @BindView(R.id.tv_document_flow_info_department)
    MyTextView mTvDepartment;
    @BindView(R.id.tv_document_flow_info_person)
    MyTextView mTvPerson;
    @BindView(R.id.tv_document_flow_info_no_by_self)
    MyTextView mTvNoBySelf;
    @BindView(R.id.tv_document_flow_info_title_file_no)
    MyTextView mTvFileNo;
    @BindView(R.id.tv_document_flow_info_title_file_date)
    MyTextView mTvFileDate;
    @BindView(R.id.tv_document_flow_info_title_file_positon)
    MyTextView mTvFilePosition;
    @BindView(R.id.rv_document_flow_info_list)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.rv_document_flow_info_list_prompt)
    MyTextView mTvFlow;
    /**
     * Built over flowData, so changes to that list are what the recycler shows.
     */
    private DocumentFlowAdapter adapter;
    private DocumentDetailsBean.DocumentDetailsItem data;
    private List<DocumentFlowBean> flowData;

    @Override
    protected int getContentId() {
        return R.layout.activity_document_flow_info_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView and initData, because both use the bound fields.
        ButterKnife.bind(activity);
        initView();
        initData();
    }

    private void initView() {
        setTitle(R.string.layout_document_flow_info_title);
        initGoBack();
    }

    private void initData() {
        // The extra must be present and of this type; showView dereferences data and
        // data.getInfo() without a null check.
        data = (DocumentDetailsBean.DocumentDetailsItem) getIntent().getSerializableExtra("documentItem");
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Paging and pull-to-refresh are disabled because the list is filled once from the intent
        // and never reloaded.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
        // This list starts empty and is handed to the adapter, so the screen shows no rows until
        // showView adds to it.
        flowData = new ArrayList<>();
        adapter = new DocumentFlowAdapter(activity,flowData);
        mRecyclerView.setAdapter(adapter);
        showView();
    }

    private void showView() {
        mTvTitle.setText(data.getInfo().getTitle());
        mTvDepartment.setText(data.getInfo().getCbbm());
        // The handler text is set only when the value is non-empty. If the trimmed shown text is
        // "false", for example " false ", the field is blanked.
        if (!TextUtils.isEmpty(data.getInfo().getCbr())) {
            mTvPerson.setText(data.getInfo().getCbr());
            if (("false").equals(mTvPerson.getText().toString().trim())){
                mTvPerson.setText("");
            }
        }
        mTvNoBySelf.setText(data.getInfo().getSelf_num());
        mTvFileNo.setText(data.getInfo().getPaper_num());
        mTvFileDate.setText(data.getInfo().getSw_time());
        mTvFilePosition.setText(data.getInfo().getNext_user_name());
        //流程
        if (data.getSplist()!=null&&data.getSplist().size()!=0){
            // The list prompt is made visible only when splist is non-null and has at least one
            // entry; otherwise its visibility is left as the layout sets it and the list stays
            // empty.
            mTvFlow.setVisibility(View.VISIBLE);
            // Adding to the shared list without the notify below would leave the adapter showing
            // stale rows.
            flowData.addAll(data.getSplist());
            adapter.notifyDataSetChanged();
        }
    }
}
