/*
 * Lists a document's attachments, lets the user download each one into a per-app document folder
 * on external storage, and opens a file once it is there. The constructor scans that folder once.
 * Each bind then sets a row's state from that scan or from the item's local path: a download
 * button, a progress bar while downloading, or a check button that opens the file. Download
 * callbacks update a row only while its tag still holds the item that started them. The shared
 * extStr field is reset at the start of each click, before the target path is built.
 */
package com.fenberen.oa.workspace.document.adapter;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.fenberen.oa.R;
import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.base.bean.FolderItem;
import com.fenberen.oa.base.utils.CToast;
import com.fenberen.oa.base.utils.FileIntent;
import com.fenberen.oa.base.utils.FileUtils;
import com.fenberen.oa.base.utils.ImageUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述 文件详情适配器
 */
public class DocumentFileAdapter extends SuperBaseAdapter<CommonIconBean> {
    /**
     * 保存activity引用
     */
    private Activity context;
    /**
     * Root of every download and every path check: external storage, then the app name, then
     * document, ending in a separator.
     */
    private String url = "";
    private List<FolderItem> folderItems = new ArrayList<>();
    /**
     * Paths found in the download folder; filled once in the constructor and not updated by later
     * downloads.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Suffix added to an item's name to form its file path; both click handlers overwrite it
     * before use, so its value between clicks does not matter.
     */
    private String extStr = "";


    public DocumentFileAdapter(Activity context, List<CommonIconBean> data
    ) {
        super(context, data);
        this.context = context;
        url = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + context.getResources().getString(R.string.app_name)
                + File.separator + "document" + File.separator;
        folderItems.addAll(FileUtils.filePath(new File(url)));
        idList.addAll(FileUtils.getFilePathId(new File(url)));
    }

    @Override
    protected int getItemViewLayoutId(int position, CommonIconBean item) {
        return R.layout.activity_document_downloading_item_layout;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CommonIconBean item, final int position) {
        if (item != null && !TextUtils.isEmpty(item.getName())) {
            holder.setText(R.id.tv_fragment_document_folder_item_name, item.getName());
        }
        final ProgressBar progressBar = holder.getView(R.id.pb_fragment_document_folder_item_download);
        // A reused row starts from the layout's state, and a download reports to the row only
        // while it still shows the download's item.
        holder.itemView.setTag(item);
        holder.setVisible(R.id.tv_fragment_document_folder_item_download, true);
        holder.setVisible(R.id.tv_fragment_document_folder_item_check, false);
        progressBar.setVisibility(View.GONE);
        // Each stored path is compared with the item id by its last name segment; several matches
        // only set the same state again.
        if (idList != null && idList.size() != 0) {
            for (int k = 0; k < idList.size(); k++) {
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getId())) {
                        // The stored folder named by the item id marks the row as downloaded.
                        if (new File(idList.get(k)).getName().equals(item.getId())) {
                            holder.setVisible(R.id.tv_fragment_document_folder_item_check, true);
                            holder.setVisible(R.id.pb_fragment_document_folder_item_download, false);
                        }
                    }
                }
            }
        }
        holder.setOnClickListener(R.id.tv_fragment_document_folder_item_download, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the button for the progress bar at once, before any check on the item.
                holder.setVisible(R.id.tv_fragment_document_folder_item_download, false);
                progressBar.setVisibility(View.VISIBLE);
                //此处下载
                if (item != null) {
                    if (item.getSavename() != null) {
                        extStr = "";
                        // Names ending in one of these suffixes are used as they are; any other
                        // name gets a dot and the item's ext appended. For example, name notes
                        // with ext pdf gives url + notes.pdf, while plan.docx stays plan.docx. The
                        // test has no dot, so a name such as xdoc also matches.
                        if (item.getName().endsWith("doc") || item.getName().endsWith("docx") ||
                                item.getName().endsWith("dot") || item.getName().endsWith("html") ||
                                item.getName().endsWith("htm") || item.getName().endsWith("ppt") || item.getName().endsWith("pptx")
                                || item.getName().endsWith("xlsx") || item.getName().endsWith("xls") || item.getName().endsWith("txt")) {
                        } else {
                            extStr = "." + item.getExt();
                        }
                        // Both the bare name and the name with its suffix must resolve inside the
                        // download folder; a name such as ../x resolves above it, so the row shows
                        // an error toast and stops without starting a download.
                        if (!isInsideFolder(url + item.getName()) || !isInsideFolder(url + item.getName() + extStr)) {
                            CToast.showLong(context, context.getString(R.string.common_download_error));
                            progressBar.setVisibility(View.GONE);
                            return;
                        }
                        // Image items are also saved by ImageUtil at the bare name, besides the
                        // FileDownloader task below, which writes the name plus its suffix.
                        if (ImageUtil.isImage(item.getExt())) {
                            ImageUtil.downloadImage2Sys(context, item.getSavename(), url + item.getName());
                        }
                        // The task downloads from savename to the built path and reports through
                        // the listener; its callbacks can arrive after the row has been rebound to
                        // another item.
                        FileDownloader.getImpl().create(item.getSavename())
                                .setPath(url + item.getName() + extStr)
                                .setListener(new FileDownloadListener() {
                                    @Override
                                    protected void pending(BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
                                        // Forces the file to be fetched again even if one already
                                        // exists at the target path.
                                        task.setForceReDownload(true);
                                    }

                                    @Override
                                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                                        if (holder.itemView.getTag() != item) {
                                            return;
                                        }
                                        // The bar's range is the total byte count, so progress can
                                        // be set in raw bytes; a 2048-byte download at 512 bytes
                                        // fills a quarter.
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
                                        // The download button has stayed hidden since the click,
                                        // so the row ends up showing only the check button.
                                        holder.setVisible(R.id.tv_fragment_document_folder_item_check, true);
                                        progressBar.setVisibility(View.GONE);
                                    }

                                    @Override
                                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    }

                                    @Override
                                    protected void error(BaseDownloadTask task, Throwable e) {
                                        // The toast shows even if the row now displays another
                                        // item; only the row's own widgets are guarded by the tag.
                                        CToast.showLong(context, context.getString(R.string.common_download_error));
                                        if (holder.itemView.getTag() == item) {
                                            progressBar.setVisibility(View.GONE);
                                            holder.setVisible(R.id.tv_fragment_document_folder_item_download, true);
                                        }
                                    }

                                    @Override
                                    protected void warn(BaseDownloadTask task) {

                                    }
                                }).start();
                    }
                }
            }
        });

        holder.setOnClickListener(R.id.tv_fragment_document_folder_item_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assert item != null;
                extStr = "";
                // Rebuilds the suffix with the same rule as the download click, so the path opened
                // matches the path written.
                if (item.getName().endsWith("doc") || item.getName().endsWith("docx") ||
                        item.getName().endsWith("dot") || item.getName().endsWith("html") ||
                        item.getName().endsWith("htm") || item.getName().endsWith("ppt") || item.getName().endsWith("pptx")
                        || item.getName().endsWith("xlsx") || item.getName().endsWith("xls") || item.getName().endsWith("txt")) {
                } else {
                    extStr = "." + item.getExt();
                }
                // A path outside the download folder is ignored without any message; FileIntent
                // gets the full path of the downloaded file.
                if (isInsideFolder(url + item.getName() + extStr)) {
                    FileIntent.opentFile(url + item.getName() + extStr, context);
                }
            }
        });
        if (item != null) {
            // Network items count as downloaded when any scanned path contains url plus the item
            // name, a substring match that also covers the name plus a suffix.
            if (item.isNet()) {
                for (int k = 0; k < idList.size(); k++) {
                    if (!TextUtils.isEmpty(item.getName())) {
                        if (idList.get(k).contains(url + item.getName())) {
                            holder.setVisible(R.id.tv_fragment_document_folder_item_download, false);
                            holder.setVisible(R.id.tv_fragment_document_folder_item_check, true);
                        }
                    }
                }
            } else {
                // Local items are checked at their own disk path instead of in the download
                // folder.
                if (new File(item.getDiskPath()).exists()) {
                    holder.setVisible(R.id.tv_fragment_document_folder_item_download, false);
                    holder.setVisible(R.id.tv_fragment_document_folder_item_check, true);
                } else {
                    // Dropped after this bind, and the list told, so rows and data stay aligned.
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Looks the item up again when the post runs, since positions may have
                            // shifted; if the item is already gone, nothing is removed.
                            int index = mData.indexOf(item);
                            if (index >= 0) {
                                mData.remove(index);
                                notifyItemRemoved(index);
                            }
                        }
                    });
                }
            }
        }
    }

    private boolean isInsideFolder(String path) {
        try {
            // Canonical paths resolve dot segments and links before the prefix test, and the
            // trailing separator stops a sibling such as document2 from passing as inside
            // document. An IOException counts as outside.
            String base = new File(url).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
