/*
 * Binds circulated documents to rows that show the title and the creator's name, and opens the
 * tracking details screen for a row's id when it is tapped.
 */
package com.fenberen.oa.workspace.document.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenberen.oa.R;
import com.fenberen.oa.workspace.document.activity.DocumentTrackDetailsActivity;
import com.fenberen.oa.workspace.document.bean.DocumentBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * @描述 公文传阅适配器
 */

public class DocumentTrackAdapter extends SuperBaseAdapter<DocumentBean.DocumentItemBean> {
    /**
     * 保存activity引用
     */
    private Context context;
    private List<DocumentBean.DocumentItemBean> data ;

    public DocumentTrackAdapter(Context context, List<DocumentBean.DocumentItemBean> data) {
        super(context, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected int getItemViewLayoutId(int position, DocumentBean.DocumentItemBean item) {
        return R.layout.activity_document_track_item_layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DocumentBean.DocumentItemBean item, int position) {
        holder.setText(R.id.tv_document_track_item_name, item.getTitle());
        // The creator's name goes through the same layout_document_search_person template that the
        // search list uses for its other types.
        holder.setText(R.id.tv_document_track_item_person, context.getString(R.string.layout_document_search_person,item.getCreate_name()));
        holder.setOnClickListener(R.id.ll_document_track_item_main, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Only the id travels, under the key "ID", taken from the item captured at bind
                // time, so a later tap still opens that item.
                intent.putExtra("ID",item.getId());
                intent.setClass(context, DocumentTrackDetailsActivity.class);
                context.startActivity(intent);
            }
        });
    }
}
