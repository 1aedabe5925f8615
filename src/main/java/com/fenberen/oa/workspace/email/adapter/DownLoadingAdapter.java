/*
 * Binds each CommonIconBean to a list row that can download, open, show the details of and
 * optionally delete the file. Every constructor builds the same document folder path on external
 * storage and takes a one-time snapshot of its files and its id-named subfolders. convert uses
 * that snapshot to show either the download link or the view link for network items, and checks
 * disk paths directly for local ones. Download clicks start a FileDownloader task whose callbacks
 * update the row only while its itemView tag still holds the item that started it. Delete clicks
 * are passed on as handler messages instead of being handled here.
 */
package com.fenberen.oa.workspace.email.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.fenberen.oa.R;
import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.base.bean.FolderItem;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.utils.CToast;
import com.fenberen.oa.base.utils.FileIntent;
import com.fenberen.oa.base.utils.FileUtils;
import com.fenberen.oa.base.utils.LogUtils;
import com.fenberen.oa.workspace.email.activity.FileDetailsActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownLoadingAdapter extends SuperBaseAdapter<CommonIconBean> {
    /**
     * The document folder always ends in a separator, so an id can be appended to build a download
     * path.
     */
    private String url = "";
    /**
     * Filled from the folder at construction, then cleared and refilled on each view click, so it
     * holds whatever folder was listed last.
     */
    private List<FolderItem> folderItems = new ArrayList<>();
    /**
     * Paths whose last segment names an item id; captured once per adapter, so folders created
     * after construction are not seen by convert.
     */
    private List<String> idList = new ArrayList<>();
    private boolean isDelete = false;
    /**
     * Zero keeps the layout's background; any other value is applied together with a bottom
     * padding of 40.
     */
    private int bgColor = 0;
    private Context context;
    /**
     * Only the two delete constructors set it; the others leave it null and isDelete false, which
     * keeps the delete link hidden.
     */
    private Handler handler;

    public DownLoadingAdapter(Context ctx, List<CommonIconBean> data) {
        super(ctx, data);
        this.context = ctx;
        // Each constructor repeats this path and both snapshots, so a change to the folder layout
        // has to be made in all four.
        url = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getResources().getString(R.string.app_name) + File.separator + "document" + File.separator;
        folderItems.addAll(filePath(url));
        idList.addAll(FileUtils.getFilePathId(new File(url)));
    }

    public DownLoadingAdapter(Context ctx, List<CommonIconBean> data, int mBgColor) {
        super(ctx, data);
        this.context = ctx;
        url = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getResources().getString(R.string.app_name) + File.separator + "document" + File.separator;
        folderItems.addAll(filePath(url));
        idList.addAll(FileUtils.getFilePathId(new File(url)));
        this.bgColor = mBgColor;
    }

    /**
     * 是否删除
     */
    public DownLoadingAdapter(Context ctx, List<CommonIconBean> data, boolean delete, int bgColor, Handler handler) {
        super(ctx, data);
        this.context = ctx;
        this.isDelete = delete;
        this.handler = handler;
        this.bgColor = bgColor;
        url = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getResources().getString(R.string.app_name) + File.separator + "document" + File.separator;
        folderItems.addAll(filePath(url));
        idList.addAll(FileUtils.getFilePathId(new File(url)));
    }

    /**
     * 是否删除
     */
    public DownLoadingAdapter(Context ctx, List<CommonIconBean> data, boolean delete, Handler handler) {
        super(ctx, data);
        this.context = ctx;
        this.isDelete = delete;
        this.handler = handler;
        url = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getResources().getString(R.string.app_name) + File.separator + "document" + File.separator;
        folderItems.addAll(filePath(url));
        idList.addAll(FileUtils.getFilePathId(new File(url)));
    }


    @Override
    protected void convert(final BaseViewHolder holder, final CommonIconBean item, int position) {
        //查看详细信息
        holder.setOnClickListener(R.id.tv_fragment_order_folder_item_name, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, FileDetailsActivity.class);
                // The key must match the one FileDetailsActivity reads, and the item travels
                // through the extra as a Serializable.
                intent.putExtra("email_item", item);
                context.startActivity(intent);
            }
        });
        LinearLayout mLlItem = holder.getView(R.id.ll_down_item);
        if (bgColor != 0) {
            holder.setBackgroundColor(R.id.ll_down_item, bgColor);
            mLlItem.setPadding(0, 0, 0, 40);
        }
        // Hidden when isDelete is false, so the handler is reached only from adapters built with
        // one.
        holder.setVisible(R.id.tv_fragment_order_folder_item_delete, isDelete);
        holder.setOnClickListener(R.id.tv_fragment_order_folder_item_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // what 4 carries the item id for network items and what 5 the disk path for local
                // ones; the handler's owner decides what deleting does.
                Message message = new Message();
                if (item.isNet()) {
                    message.what = 4;
                    message.obj = item.getId();
                    handler.sendMessage(message);
                } else {
                    //local
                    message.what = 5;
                    message.obj = item.getDiskPath();
                    handler.sendMessage(message);
                }

            }
        });

        // A null item or empty name leaves the name text untouched.
        if (item == null || TextUtils.isEmpty(item.getName())) {

        } else {
            holder.setText(R.id.tv_fragment_order_folder_item_name, item.getName());

        }
        // Final so the download callbacks can reach the same bar after convert returns.
        final ProgressBar progressBar = holder.getView(R.id.pb_fragment_order_folder_item_download);
        // The row's item: a download reports to the row only while it still shows that item.
        holder.itemView.setTag(item);

        holder.setOnClickListener(R.id.tv_fragment_order_folder_item_download, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: folder .../document/, id 42 and name a.pdf give .../document/42/a.pdf;
                // the check below rejects names that resolve outside the folder.
                String targetPath = url + item.getId() + File.separator + item.getName();
                if (!isInsideFolder(url, new File(targetPath))) {
                    CToast.showLong(context, context.getString(R.string.common_download_error));
                    return;
                }
                // The download link stays hidden while the task runs. completed reveals the view
                // link, and error hides the bar and shows the download link again.
                holder.setVisible(R.id.tv_fragment_order_folder_item_download, false);
                progressBar.setVisibility(View.VISIBLE);
                FileDownloader.getImpl().create(HttpManager.getBaseUrl() + item.getSavename())
                        .setPath(targetPath)
                        .setListener(new FileDownloadListener() {
                            @Override
                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                // Forcing a fresh download stops a file already at the path from
                                // being treated as finished.
                                task.setForceReDownload(true);// 重头开始下载
                            }

                            @Override
                            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                                // This is a reference comparison: once the row is rebound to
                                // another item, its tag changes and stale callbacks leave the row
                                // alone.
                                if (holder.itemView.getTag() != item) {
                                    return;
                                }
                                // The bar counts bytes, with the total size reported by the
                                // connection as its maximum.
                                progressBar.setMax(totalBytes);
                            }

                            @Override
                            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                if (holder.itemView.getTag() != item) {
                                    return;
                                }
                                progressBar.setProgress(soFarBytes);
                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                if (holder.itemView.getTag() != item) {
                                    return;
                                }
                                holder.setVisible(R.id.tv_fragment_order_folder_item_check, true);
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                LogUtils.e("----------------" + e.toString());
                                // The toast shows even after the row has moved on, because it does
                                // not touch the row's views.
                                CToast.showLong(context, context.getString(R.string.common_download_error));
                                if (holder.itemView.getTag() == item) {
                                    progressBar.setVisibility(View.GONE);
                                    holder.setVisible(R.id.tv_fragment_order_folder_item_download, true);
                                }
                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {
                                LogUtils.e("---warn--task-----" + task.toString());
                            }
                        }).start();

            }
        });
        holder.setOnClickListener(R.id.tv_fragment_order_folder_item_check, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For network items the id folder is listed afresh at click time into folderItems,
                // and each entry named like the item is opened.
                if (item.isNet()) {
                    folderItems.clear();
                    folderItems.addAll(FileUtils.filePath(new File(url + item.getId() + File.separator)));
                    for (int i = 0; i < folderItems.size(); i++) {
                        if (folderItems.get(i).getName().equals(item.getName())) {
                            FileIntent.opentFile(folderItems.get(i).getPath(), context);
                        }
                    }
                } else {
                    //存在已经下载的文件
                    FileIntent.opentFile(item.getDiskPath(), context);
                }


            }
        });

        // A reused row starts from the layout's state: the download link, no bar.
        holder.setVisible(R.id.tv_fragment_order_folder_item_download, true);
        holder.setVisible(R.id.tv_fragment_order_folder_item_check, false);
        progressBar.setVisibility(View.GONE);
        // The checks below only ever switch a row toward the view link, so they rely on the reset
        // above for rows that should show the download link.
        if (item != null && item.isNet()) {
            // A network row flips to the view link when the folder named by the id holds a
            // file. Items with an empty id never match.
            for (int i = 0; i < idList.size(); i++) {

                if (TextUtils.isEmpty(item.getId())) {
                    continue;
                }
                if (new File(idList.get(i)).getName().equals(item.getId())) {
                    // A folder that is empty, or for which FileUtils.filePath returns null, keeps
                    // the download link.
                    List<FolderItem> folderList = FileUtils.filePath(new File(idList.get(i)));
                    if (folderList != null && folderList.size() != 0) {
                        //存在已经下载的文件
                        holder.setVisible(R.id.tv_fragment_order_folder_item_download, false);
                        holder.setVisible(R.id.tv_fragment_order_folder_item_check, true);
                    }
                }
            }
        } else if (item != null) {
            //本地文件
            File file = new File(item.getDiskPath());
            // A local item whose file no longer exists is dropped from the data list after its row
            // is bound, and the list told, so rows and data stay aligned.
            if (file.exists()) {
                //存在已经下载的文件
                holder.setVisible(R.id.tv_fragment_order_folder_item_download, false);
                holder.setVisible(R.id.tv_fragment_order_folder_item_check, true);
            } else {
                //不存在 将其从列表中删除
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The removal is posted so the data is not changed while the row is still
                        // being bound. indexOf finds the item by equals, and a negative index
                        // means an earlier post already removed it.
                        int index = mData.indexOf(item);
                        if (index >= 0) {
                            mData.remove(index);
                            // Uses the same index as the data removal, so the list drops just that
                            // row.
                            notifyItemRemoved(index);
                        }
                    }
                });
            }
        }
    }

    /**
     * The files of the download folder; none while it does not exist yet.
     */
    private static List<FolderItem> filePath(String url) {
        List<FolderItem> files = FileUtils.filePath(new File(url));
        return files == null ? new ArrayList<FolderItem>() : files;
    }

    /**
     * Same rule as in FileDetailsActivity: canonical paths are compared, and the base gains a
     * separator so .../document2 does not count as inside .../document. An IOException means
     * outside.
     */
    private static boolean isInsideFolder(String base, File target) {
        try {
            String basePath = new File(base).getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, CommonIconBean item) {
        return R.layout.common_downloading_item_layout;
    }
}
