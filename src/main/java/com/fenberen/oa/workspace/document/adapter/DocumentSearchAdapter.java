/*
 * Binds search results whose text and click target depend on the type passed in. Types -1 and 0
 * show the title and a date, and open a check screen or a details screen. Every other type shows
 * the title with the creator's name and opens the tracking details. The type is fixed for the
 * adapter's life, so all rows of one adapter behave alike.
 */
package com.fenberen.oa.workspace.document.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenberen.oa.R;
import com.fenberen.oa.workspace.document.activity.DocumentCheckActivity;
import com.fenberen.oa.workspace.document.activity.DocumentDetailsActivity;
import com.fenberen.oa.workspace.document.activity.DocumentTrackDetailsActivity;
import com.fenberen.oa.workspace.document.bean.DocumentBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * @描述 公文搜索
 */

public class DocumentSearchAdapter extends SuperBaseAdapter<DocumentBean.DocumentItemBean> {

    /**
     * 保存activity引用
     */
    private Context context;
    private List<DocumentBean.DocumentItemBean> data ;
    /**
     * Only -1 and 0 are told apart; any other value takes the tracking branch.
     */
    private int type;


    public DocumentSearchAdapter(Context context, List<DocumentBean.DocumentItemBean> data,boolean isSearch,int type) {
        super(context, data);
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @Override
    protected int getItemViewLayoutId(int position, DocumentBean.DocumentItemBean item) {
        return R.layout.activity_document_search_item_layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DocumentBean.DocumentItemBean item, int position) {
        // This branch reads the title and date from the adapter's list by position, while the
        // other branch reads from the bound item.
        if(-1 == type || 0 == type){
            holder.setText(R.id.tv_document_search_title, data.get(position).getTitle());
            // Type -1 shows create_date and type 0 shows create_time, both as given, without the
            // trimming the other document lists apply.
            holder.setText(R.id.tv_document_search_date, ((-1 == type) ? data.get(position).getCreate_date() :data.get(position).getCreate_time()));
            holder.setOnClickListener(R.id.ll_document_search_main, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check screen also gets documentIsSearch set to true; the details screen
                    // gets only the id.
                    if(-1 == type){
                        Intent intent = new Intent();
                        intent.setClass(context, DocumentCheckActivity.class);
                        intent.putExtra("documentIsSearch",true);
                        intent.putExtra("ID",item.getId());
                        context.startActivity(intent);
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra("ID",item.getId());
                        intent.setClass(context, DocumentDetailsActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }else{
            holder.setText(R.id.tv_document_search_title, item.getTitle());
            // The creator's name fills the layout_document_search_person template in the date
            // slot.
            holder.setText(R.id.tv_document_search_date, context.getString(R.string.layout_document_search_person,item.getCreate_name()));
            holder.setOnClickListener(R.id.ll_document_search_main, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("ID",item.getId());
                    intent.setClass(context, DocumentTrackDetailsActivity.class);
                    context.startActivity(intent);
                }
            });
        }

    }
}
