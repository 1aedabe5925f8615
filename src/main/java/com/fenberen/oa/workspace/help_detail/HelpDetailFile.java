/*
 * Shows a list of attached files inside a detail row, one row per file with its name, a formatted
 * size, and either a loaded thumbnail for image extensions or a fixed icon per file type.
 * setContentValue fills two lists from the same input in the same order. photoList drives the
 * adapter, and pngList holds one PhotoItem per file with an absolute path, title and numeric id
 * for the image pager. Tapping a row opens ImagePagerActivity at that row's position in pngList,
 * so both lists must keep the same length and order. The row becomes visible only once a non-null
 * value is set.
 */
package com.fenberen.oa.workspace.help_detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.fenberen.oa.R;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.utils.ImageUtil;
import com.fenberen.oa.base.wight.album.activity.ImagePagerActivity;
import com.fenberen.oa.base.wight.album.bean.PhotoItem;
import com.fenberen.oa.workspace.help_create.FileBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HelpDetailFile extends HelpDetail {
    private static final int spanCount = 5;
    /**
     * Checked with String.contains, so an extension matches when it is any substring of this
     * comma-separated text, not only a whole entry.
     */
    private static String images = "jpeg,png,jpg";
    /**
     * Backing list handed to the adapter at construction; it is cleared and refilled in place and
     * never replaced, so the adapter always reads the same object.
     */
    public ArrayList<FileBean> photoList;
    /**
     * Pager items built alongside photoList, one per file at the same index, so an adapter
     * position is also a valid pager index.
     */
    public ArrayList<PhotoItem> pngList;
    private SuperBaseAdapter<FileBean> adapter;

    public HelpDetailFile(Activity context) {
        super(context);
        photoList = new ArrayList<>();
        pngList = new ArrayList<>();
        setTAG(context.getResources().getString(R.string.activity_create_upload));
        initViews();
    }

    /**
     * Runs once from the constructor. Vertical scrolling in the layout manager and nested
     * scrolling are both off, so the list never scrolls on its own. Load-more and pull-to-refresh
     * are off because setContentValue fills the list in one go.
     */
    private void initViews() {
        ((SuperRecyclerView) content).setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        ((SuperRecyclerView) content).setLoadMoreEnabled(false);
        ((SuperRecyclerView) content).setRefreshEnabled(false);
        ((SuperRecyclerView) content).setNestedScrollingEnabled(false);
        adapter = new SuperBaseAdapter<FileBean>(context, photoList) {

            @Override
            protected void convert(BaseViewHolder holder, FileBean item, final int position) {
                holder.setIsRecyclable(true);
                final ImageView imageView = holder.getView(R.id.content);
                holder.setText(R.id.name, item.getName());
                try {
                    // The size arrives as text holding a byte count; text that does not parse
                    // falls to the catch below, which shows it unchanged.
                    long length = Long.parseLong(item.getSize().trim());
                    DecimalFormat df = new DecimalFormat(".##");
                    // Units step by 1000, and MB is used only above 10,000,000 bytes: 12,345,678
                    // gives "12.35MB", 5,000,000 gives "5000KB" and 2,500 gives "2.5KB", with at
                    // most two decimals.
                    if (length > 1000 * 1000 * 10) {
                        holder.setText(R.id.size, df.format(length / (1000.00 * 1000)) + "MB");
                    } else if (length > 1000) {
                        holder.setText(R.id.size, df.format(length / 1000.00) + "KB");
                    } else {
                        // Sizes of 1000 bytes or less are formatted and parsed back as an int;
                        // zero shows "0Byte", and formatted text that does not parse is caught
                        // below and shows the raw size.
                        if (Integer.parseInt(df.format(length)) == 0) {
                            holder.setText(R.id.size, "0Byte");
                        } else {
                            holder.setText(R.id.size, df.format(length) + "Byte");
                        }
                    }
                } catch (NumberFormatException e) {
                    holder.setText(R.id.size, item.getSize());
                }

                // Image types get a thumbnail. A savename already starting with http is used as
                // the URL; otherwise it is joined to the base URL, the same rule setContentValue
                // uses for pager paths.
                if (images.contains(item.getExt())) {
                    if (item.getSavename().startsWith("http")) {
                        ImageUtil.loadImage(context, photoList.get(position).getSavename(), imageView);
                    } else {
                        ImageUtil.loadImage(context, HttpManager.getBaseUrl() + photoList.get(position).getSavename(), imageView);
                    }
                } else if ("pdf".equals(item.getExt())) {
                    imageView.setImageResource(R.mipmap.icon_pdf_large);
                } else if ("zip".equals(item.getExt()) || "rar".equals(item.getExt()) || "arj".equals(item.getExt()) || "apk".equals(item.getExt())) {
                    imageView.setImageResource(R.mipmap.icon_zip_large);
                } else if ("doc".equals(item.getExt()) || "docx".equals(item.getExt()) || "dot".equals(item.getExt()) || "dotx".equals(item.getExt()) || "docm".equals(item.getExt()) || "dotm".equals(item.getExt()) || "xml".equals(item.getExt())) {
                    imageView.setImageResource(R.mipmap.icon_word_large);
                } else if ("txt".equals(item.getExt())) {
                    imageView.setImageResource(R.mipmap.icon_txt_large);
                } else if ("xls".equals(item.getExt()) || "xlsx".equals(item.getExt()) || "xlsm".equals(item.getExt()) || "xlsb".equals(item.getExt())) {
                    imageView.setImageResource(R.mipmap.icon_excel_large);
                } else if ("pptx".equals(item.getExt()) || "ppt".equals(item.getExt())) {
                    imageView.setImageResource(R.mipmap.icon_ppt_large);
                } else {
                    imageView.setImageResource(R.mipmap.icon_no_large);
                }
                // The listener is set again on every bind and captures this row's position, which
                // becomes currentIndex into pngList; both list extras carry pngList, and the pager
                // opens in non-deleting detail mode.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, ImagePagerActivity.class);
                        intent.putExtra(context.getResources().getString(R.string.order_status_listPhotos), pngList);
                        intent.putExtra(context.getResources().getString(R.string.order_status_listChcked), pngList);
                        intent.putExtra("currentIndex", position);
                        intent.putExtra("isDelete", false);
                        intent.putExtra("isDetail", true);
                        intent.putExtra(context.getResources().getString(R.string.order_status_show), true);
                        context.startActivity(intent);

                    }
                });
            }

            @Override
            protected int getItemViewLayoutId(int position, FileBean item) {
                return R.layout.help_detail_item_iamges_item;
            }
        };
        ((SuperRecyclerView) content).setAdapter(adapter);
    }

    @Override
    public int getLayout() {
        return ItemType.FILE.getLayout();
    }

    @Override
    public Object getContentValue() {
        return photoList;
    }

    @Override
    public HelpDetail setContentValue(Object value) {
        // A null value leaves the lists, the adapter and the row's visibility untouched.
        if (null != value) {
            photoList.clear();
            pngList.clear();
            // The value must be an ArrayList whose elements are FileBean; otherwise a
            // ClassCastException surfaces here or when an element is read.
            ArrayList<FileBean> photoItems = (ArrayList<FileBean>) value;
            for (int i = 0; i < photoItems.size(); i++) {
                PhotoItem e = new PhotoItem();
                if (photoItems.get(i).getSavename().startsWith("http")) {
                    e.setPhotoPath(photoItems.get(i).getSavename());
                } else {
                    e.setPhotoPath(HttpManager.getBaseUrl() + photoItems.get(i).getSavename());
                }

                e.setPhotoTitle(photoItems.get(i).getName());
                // The id must be a decimal integer string; otherwise Integer.parseInt throws out
                // of this method after both lists were cleared.
                e.setId(Integer.parseInt(photoItems.get(i).getId()));
                pngList.add(e);
            }
            // Filled after pngList is complete; a single notifyDataSetChanged then redraws every
            // row.
            photoList.addAll((ArrayList) value);
            adapter.notifyDataSetChanged();
            itemView.setVisibility(View.VISIBLE);
        }
        return this;
    }

}
