/*
 * Binds each document item to a row of a recycler list. Urgent items are coloured and marked with
 * an icon, and the creation time is shown shortened. Tapping a row opens the details screen for
 * that item's id. The adapter keeps its own reference to the list it passes to the base class, and
 * it reads row values from that list by position.
 */
package com.fenberen.oa.workspace.document.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.fenberen.oa.R;
import com.fenberen.oa.workspace.document.activity.DocumentDetailsActivity;
import com.fenberen.oa.workspace.document.bean.DocumentBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import ssr.me.com.songfont.MyTextView;

/**
 * @描述 公文适配器
 */

public class DocumentAdapter extends SuperBaseAdapter<DocumentBean.DocumentItemBean> {
    /**
     * 保存activity引用
     */
    private Context context;
    /**
     * The list given to the constructor and also passed to the base class; convert reads the
     * title, time and urgency from it by position.
     */
    private List<DocumentBean.DocumentItemBean> data;

    public DocumentAdapter(Context context, List<DocumentBean.DocumentItemBean> data) {
        super(context, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected int getItemViewLayoutId(int position, DocumentBean.DocumentItemBean item) {
        return R.layout.activity_document_item_layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DocumentBean.DocumentItemBean item, int position) {
        MyTextView titleTv = holder.getView(R.id.tv_document_item_name);
        // Only an is_urgent value of zero gets the dark title colour. Any other value counts as
        // urgent and puts the urgent icon to the right of the date instead. A reused row first
        // loses what its earlier item set.
        if (data.get(position).getIs_urgent() == 0) {
            titleTv.setTextColor(context.getResources().getColor(R.color.dark));
            ((TextView) holder.getView(R.id.tv_document_item_date)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            titleTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            Drawable titleImg = context.getResources().getDrawable(R.mipmap.icon_task_urgent);
            ((TextView) holder.getView(R.id.tv_document_item_date)).setCompoundDrawablesWithIntrinsicBounds(null, null, titleImg, null);
            ((TextView) holder.getView(R.id.tv_document_item_date)).setCompoundDrawablePadding(4);
        }
        holder.setText(R.id.tv_document_item_name, data.get(position).getTitle());
        // Drops the last three characters of create_time, so a 19-character value shows as its
        // first 16; a value shorter than three characters makes substring throw.
        holder.setText(R.id.tv_document_item_date, data.get(position).getCreate_time().substring(0, data.get(position).getCreate_time().length() - 3));
        holder.setOnClickListener(R.id.ll_document_item_main, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The details screen gets only the id, under the key "ID"; the id comes from the
                // item captured by this bind, not from a lookup by position when the row is
                // tapped.
                intent.putExtra("ID", item.getId());
                intent.setClass(context, DocumentDetailsActivity.class);
                context.startActivity(intent);
            }
        });
    }
}
