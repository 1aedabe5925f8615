/*
 * Shows one approval step per row: the approver's name, the approval time without its last three
 * characters, and two text fields formatted into string templates. An empty field is replaced by a
 * placeholder string.
 */
package com.fenberen.oa.workspace.document.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fenberen.oa.R;
import com.fenberen.oa.workspace.document.bean.DocumentFlowBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * @描述 审批流程适配器
 */

public class DocumentFlowAdapter extends SuperBaseAdapter<DocumentFlowBean> {
    /**
     * 保存activity引用
     */
    private Context context;
    public DocumentFlowAdapter(Context context, List<DocumentFlowBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, DocumentFlowBean item) {
        return R.layout.activity_document_flow_item_layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, DocumentFlowBean item, int position) {
        String spd_ldps;
        String spd_clgc;
        holder.setText(R.id.tv_document_flow_item_name,item.getUserName());
        // Needs an sp_time of at least three characters; a 19-character value shows as its first
        // 16.
        holder.setText(R.id.tv_document_flow_item_date,item.getSp_time().substring(0,item.getSp_time().length()- 3));
        // TextUtils.isEmpty treats both null and empty text as missing, so either case shows the
        // common_nothing string.
        if(TextUtils.isEmpty(item.getSpd_ldps())){
            spd_ldps = context.getString(R.string.common_nothing);
        }else{
            spd_ldps = item.getSpd_ldps();
        }
        if(TextUtils.isEmpty(item.getSpd_clgc())){
            spd_clgc = context.getString(R.string.common_nothing);
        }else{
            spd_clgc = item.getSpd_clgc();
        }
        // Each value becomes the single format argument of its layout_document_flow template
        // instead of being set directly.
        holder.setText(R.id.tv_document_flow_item_instruct, context.getString(R.string.layout_document_flow_instruct,spd_ldps));
        holder.setText(R.id.tv_document_flow_item_process,context.getString(R.string.layout_document_flow_process,spd_clgc));
    }
}
