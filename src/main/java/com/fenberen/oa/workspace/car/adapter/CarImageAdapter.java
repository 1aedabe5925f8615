/*
 * Renders each attached file of a car request as a list row with its name, a rounded size and a
 * thumbnail. Glide fetches the thumbnail from the server base address joined with the file's save
 * name. The base adapter calls convert for each item and takes the row layout from
 * getItemViewLayoutId.
 */
package com.fenberen.oa.workspace.car.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenberen.oa.R;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.workspace.car.bean.useCarDetailDoneFinishBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class CarImageAdapter extends SuperBaseAdapter<useCarDetailDoneFinishBean.DataEntity.FileEntity>{

    private Context context;
    private List<useCarDetailDoneFinishBean.DataEntity.FileEntity> list;

    public CarImageAdapter(Context context, List<useCarDetailDoneFinishBean.DataEntity.FileEntity> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, useCarDetailDoneFinishBean.DataEntity.FileEntity item, int position) {


        holder.setText(R.id.tv_common_image_name, item.getName());
        // Sizes above 1024 KB are shown in M and the rest in KB, each step dividing by 1024. A
        // size of 3,145,728 gives 3072 KB, which exceeds 1024, so it is divided again to 3 and
        // suffixed M. Exactly 1,048,576 gives 1024 KB, which is not above 1024, so it stays in KB.
        holder.setText(R.id.tv_common_image_size, item.getSize()/1024 > 1024 ? item.getSize()/1024/1024 + "M" : item.getSize()/1024 + "KB");
        ImageView imageView = (ImageView) holder.getView(R.id.iv_common_image_image);
        // The save name is appended to the server address. One default image covers both loading
        // and failure, and Glide caches the result on disk.
        Glide.with(context)
                .load(HttpManager.getBaseUrl() + item.getSavename())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.icon_default_head)
                        .placeholder(R.mipmap.icon_default_head))
                .into(imageView);
    }

    @Override
    protected int getItemViewLayoutId(int position, useCarDetailDoneFinishBean.DataEntity.FileEntity item) {
        return R.layout.activity_common_image_layout;
    }
}
