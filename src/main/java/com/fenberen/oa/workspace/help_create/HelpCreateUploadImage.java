/*
 * Keeps the attachment selection in GalleryList and lists it through an adapter built over
 * GalleryList.gettList(), which is redrawn after every change. Picking and deleting go through
 * ImagePagerActivity, started for REQUEST_CODE, and onResult merges its answer back into
 * GalleryList. setContentValue adds the server's files with the base URL before relative names.
 * getResult starts the upload of local files as a side effect before returning their count.
 */
package com.fenberen.oa.workspace.help_create;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.fenberen.oa.R;
import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.uploadiamge.bean.ImageBean;
import com.fenberen.oa.base.uploadiamge.util.GalleryList;
import com.fenberen.oa.base.utils.ImageUtil;
import com.fenberen.oa.base.wight.album.activity.ImagePagerActivity;
import com.fenberen.oa.base.wight.album.bean.PhotoItem;
import com.fenberen.oa.home.model.impl.UploadingModelImpl;
import com.fenberen.oa.workspace.meeting.view.UpdateView;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The attachments row: the selection kept in GalleryList. 添加附件 opens the image pager over the
 * device's photos (at most maxCheckedNum picked); a picked one opens it in delete mode. Its result
 * is the number of picked files still to upload, and asking for it uploads them (Public/upload):
 * the activity, an UpdateView, then gets the stored files.
 */
public class HelpCreateUploadImage extends HelpCreate {
    /**
     * getRequestCode exposes this code, so HelpQueue.getByRequest can find this row when the pager
     * answers.
     */
    private static final int REQUEST_CODE = 10090;
    /**
     * Sent to the pager as maxCheckedNum to cap how many photos can be ticked.
     */
    private static final int maxCheckedNum = 9;
    private final SuperBaseAdapter<ImageBean> adapter;

    public HelpCreateUploadImage(Activity activity) {
        super(activity);
        adapter = new SuperBaseAdapter<ImageBean>(activity, GalleryList.gettList()) {
            @Override
            protected void convert(BaseViewHolder holder, ImageBean item, final int position) {
                holder.setText(R.id.help_create_upload_name, item.getName());
                ImageView image = holder.getView(R.id.help_create_upload_image);
                // Entries whose extension is not an image get a placeholder icon instead of a
                // loaded preview.
                if (ImageUtil.isImage(item.getExt())) {
                    ImageUtil.loadImage(mContext, item.getPath(), image);
                } else {
                    image.setImageResource(R.mipmap.icon_no_large);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured at bind time, so delete mode opens on the entry
                        // that was tapped.
                        openPager(true, position);
                    }
                });
            }

            @Override
            protected int getItemViewLayoutId(int position, ImageBean item) {
                return R.layout.help_create_upload_item;
            }
        };
        // The content view is the RecyclerView from help_create_item_list; with nested scrolling
        // off, it scrolls with the enclosing form instead of on its own.
        RecyclerView list = (RecyclerView) content;
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        View add = itemView.findViewById(R.id.help_create_upload_add);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select mode always starts at index 0.
                openPager(false, 0);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.help_create_item_list;
    }

    /**
     * Select mode over the device's photos with the selection ticked, or delete mode over the
     * selection at position.
     */
    private void openPager(boolean delete, int position) {
        // Every current entry goes in already ticked, so the pager starts from the present
        // selection; the paths are what onResult matches on later.
        ArrayList<PhotoItem> photos = new ArrayList<>();
        for (ImageBean bean : GalleryList.gettList()) {
            PhotoItem photo = new PhotoItem();
            photo.setPhotoPath(bean.getPath());
            photo.setPhotoTitle(bean.getName());
            photo.setSelect(true);
            photos.add(photo);
        }
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        // The key spelling "listChcked" must match the one the pager uses and the one onResult
        // reads.
        intent.putExtra("listChcked", photos);
        intent.putExtra("maxCheckedNum", maxCheckedNum);
        intent.putExtra("isDelete", delete);
        intent.putExtra("currentIndex", position);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

    /**
     * Delete mode already dropped the files from GalleryList; a finished pick replaces the
     * selection with the ticked ones.
     */
    @Override
    public void onResult(Intent data) {
        // Without isFinish, only the redraw at the end runs.
        if (data.getBooleanExtra("isFinish", false)) {
            Set<String> paths = new HashSet<>();
            for (PhotoItem photo : (List<PhotoItem>) data.getSerializableExtra("listChcked")) {
                paths.add(photo.getPhotoPath());
            }
            // A copy is iterated so that removing from GalleryList.images inside the loop cannot
            // disturb the iteration.
            for (ImageBean bean : new ArrayList<>(GalleryList.gettList())) {
                // remove both tests and consumes a path, so only new paths are left afterwards.
                // Example: selection {a,b} and ticked {b,c}: a is dropped, b is kept and consumed,
                // and c remains to be added.
                if (!paths.remove(bean.getPath())) {
                    GalleryList.images.remove(bean);
                }
            }
            for (String path : paths) {
                add(new ImageBean(path));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Every entry, whether picked, from the server or restored after a failed upload, goes through
     * setCache(false) before joining GalleryList.images.
     */
    private static void add(ImageBean bean) {
        bean.setCache(false);
        GalleryList.images.add(bean);
    }

    /**
     * Adds the server's files (a record's attachments, or those just uploaded) to the selection.
     */
    @Override
    public HelpCreate setContentValue(Object contentValue, Object result) {
        // contentValue must be a List of FileBean.
        for (FileBean file : (List<FileBean>) contentValue) {
            // A savename beginning with "http" is used as it stands; otherwise it is prefixed,
            // e.g. "/up/a.jpg" becomes the base URL plus "/up/a.jpg".
            ImageBean bean = new ImageBean(file.getSavename().startsWith("http") ? file.getSavename() : HttpManager.getBaseUrl() + file.getSavename());
            // The server id is kept on the entry.
            bean.setId(file.getId());
            add(bean);
        }
        adapter.notifyDataSetChanged();
        return this;
    }

    @Override
    public Object getResult() {
        // Only local files are uploaded, so a result of 0 means there is nothing to wait for. The
        // upload is asynchronous and only starts here.
        final List<File> files = GalleryList.images.getLocalImagePath();
        if (!files.isEmpty()) {
            upload(files);
        }
        return files.size();
    }

    /**
     * The activity must implement both IBaseView and UpdateView, or the casts below throw
     * ClassCastException.
     */
    private void upload(final List<File> files) {
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        ((IBaseView) activity).showProgress();
        new UploadingModelImpl().uploading(paths, new UploadingModelImpl.UploadingListener() {
            @Override
            public void uploadingSuc(List<CommonIconBean> data) {
                ((IBaseView) activity).hideProgress();
                ((UpdateView) activity).onUpDataAvatar(JSON.parseArray(JSON.toJSONString(data), FileBean.class));
            }

            @Override
            public void uploadingFail(String message) {
                ((IBaseView) activity).hideProgress();
                toast(message);
                // the files stay picked for the next try
                for (File file : files) {
                    add(new ImageBean(file.getPath()));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
