/*
 * Binds each receiver of a sent mail into a receipt row: the name, the server's own type text, and
 * a read or unread line. The read line has the read time formatted into its string resource.
 */
package com.fenberen.oa.workspace.email.adapter;

import android.content.Context;

import com.fenberen.oa.R;
import com.fenberen.oa.workspace.email.bean.ReceiptBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * A receiver of a sent mail: the name, how it was sent to them, and read (with the time) or not.
 */
public class ReceiptAdapter extends SuperBaseAdapter<ReceiptBean> {

    public ReceiptAdapter(Context context, List<ReceiptBean> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReceiptBean item, int position) {
        holder.setText(R.id.tv_receipt_item_name, item.getUser_name());
        holder.setText(R.id.tv_receipt_item_type, item.getType());
        // Only is_read 1 counts as read; any other value shows the unread text and ignores
        // read_time.
        holder.setText(R.id.tv_receipt_item_state, item.getIs_read() == 1
                ? mContext.getString(R.string.email_receipt_read, item.getRead_time()) : mContext.getString(R.string.email_receipt_unread));
    }

    @Override
    protected int getItemViewLayoutId(int position, ReceiptBean item) {
        return R.layout.activity_workspace_email_receipt_item_layout;
    }
}
