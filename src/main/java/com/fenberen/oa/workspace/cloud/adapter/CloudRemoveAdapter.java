/*
 * Fills the move picker's list with one row per FileBean. Only folders whose id differs from
 * movingId can be opened; opening one posts it to the handler as HANDER_ITEM, and the owner loads
 * its content.
 */
package com.fenberen.oa.workspace.cloud.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.fenberen.oa.R;
import com.fenberen.oa.workspace.cloud.CloudConfig;
import com.fenberen.oa.workspace.cloud.bean.FileBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * The move picker's rows: a folder opens on a tap (HANDER_ITEM with the FileBean); files, and the
 * folder being moved, are greyed and do nothing.
 */
public class CloudRemoveAdapter extends SuperBaseAdapter<FileBean> {
    private final Handler handler;
    /**
     * Compared with each row's id. With movingId "7", for example, the folder with id "7" is
     * greyed and cannot be tapped, so the picker cannot enter it.
     */
    private final String movingId;

    public CloudRemoveAdapter(Context context, List<FileBean> data, Handler handler, String movingId) {
        super(context, data);
        this.handler = handler;
        this.movingId = movingId;
    }

    @Override
    protected void convert(BaseViewHolder holder, final FileBean item, int position) {
        holder.setText(R.id.tv_cloud_item_title, item.getTitle());
        holder.setText(R.id.tv_cloud_item_time, item.getCreate_time());
        ImageView icon = holder.getView(R.id.iv_cloud_item_icon);
        icon.setImageResource(item.isFolder() ? R.mipmap.icon_cloud_folder : R.mipmap.icon_no_large);
        // A file row stays closed whatever its id.
        boolean open = item.isFolder() && !item.getId().equals(movingId);
        // Alpha and listener are set in both cases because a recycled row may still carry an
        // earlier row's look or listener.
        holder.itemView.setAlpha(open ? 1f : 0.4f);
        holder.itemView.setOnClickListener(!open ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendMessage(handler.obtainMessage(CloudConfig.HANDER_ITEM, item));
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, FileBean item) {
        return R.layout.activity_workspace_cloud_item_layout;
    }
}
