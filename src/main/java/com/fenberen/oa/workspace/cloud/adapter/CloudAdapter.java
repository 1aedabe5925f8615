/*
 * Shows one mixed list in which String items become area headers and FileBean items become folder
 * or file rows, with the layout chosen per item. Taps and long presses do not act themselves: each
 * posts a Message carrying the FileBean to the handler given in the constructor, and the owner
 * decides what opening or checking means. The choice list is shared with the owner, which changes
 * it. setChoiceMode redraws every row so the check boxes show or hide.
 */
package com.fenberen.oa.workspace.cloud.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.fenberen.oa.R;
import com.fenberen.oa.workspace.cloud.CloudConfig;
import com.fenberen.oa.workspace.cloud.bean.FileBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * The cloud list: a String row is an area's header, a FileBean row a folder or file. A tap sends
 * HANDER_ITEM (open), or in the choice mode HANDER_CHECK / HANDER_CHECK_CANCEL; a long press
 * sends HANDER_CHECK. The handler gets the FileBean.
 */
public class CloudAdapter extends SuperBaseAdapter<Object> {
    /**
     * Owned and changed by the caller and only read here. FileBean inherits equals, so contains
     * compares identity and this list must hold the same instances as the data.
     */
    private final List<FileBean> choiceList;
    private final Handler handler;
    private boolean choiceMode;

    public CloudAdapter(Context context, List<Object> data, List<FileBean> choiceList, Handler handler) {
        super(context, data);
        this.choiceList = choiceList;
        this.handler = handler;
    }

    public void setChoiceMode(boolean choiceMode) {
        this.choiceMode = choiceMode;
        // Rebinds every row, because check box visibility is only set in convert.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        // A header row gets only its title and no listeners.
        if (item instanceof String) {
            holder.setText(R.id.tv_cloud_header, (String) item);
            return;
        }
        final FileBean file = (FileBean) item;
        holder.setText(R.id.tv_cloud_item_title, file.getTitle());
        holder.setText(R.id.tv_cloud_item_time, file.getCreate_time());
        ImageView icon = holder.getView(R.id.iv_cloud_item_icon);
        icon.setImageResource(file.isFolder() ? R.mipmap.icon_cloud_folder : R.mipmap.icon_no_large);
        final CheckBox checkBox = holder.getView(R.id.cb_cloud_item);
        checkBox.setVisibility(choiceMode ? View.VISIBLE : View.GONE);
        // Visibility and check state are set on every bind, so a recycled row never keeps an
        // earlier row's box.
        checkBox.setChecked(choiceList.contains(file));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!choiceMode) {
                    send(CloudConfig.HANDER_ITEM, file);
                } else {
                    // The box still shows the state from the last bind. A checked row therefore
                    // asks to be unchecked and an unchecked row asks to be checked; the adapter
                    // changes nothing itself.
                    send(checkBox.isChecked() ? CloudConfig.HANDER_CHECK_CANCEL : CloudConfig.HANDER_CHECK, file);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the press so the tap listener does not also fire. A long
                // press always asks to check, even outside choice mode.
                send(CloudConfig.HANDER_CHECK, file);
                return true;
            }
        });
    }

    private void send(int what, FileBean file) {
        // obtainMessage puts the code in what and the file in obj.
        handler.sendMessage(handler.obtainMessage(what, file));
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        // Must match convert's split: String items get the header layout and everything else the
        // row layout.
        return item instanceof String ? R.layout.activity_workspace_cloud_header_layout : R.layout.activity_workspace_cloud_item_layout;
    }
}
