/*
 * Shows one non-image file described by a PhotoItem: an icon picked from its extension, a display
 * name, and one button whose current text decides what a click does. newInstance packs the item
 * into the arguments, and onCreate reads it back and strips the base URL from its path.
 * onCreateView inflates the layout once and calls initData, which builds the local disk path and
 * sets the label, icon and name. A click runs initView, which either downloads base URL + path
 * into that disk path with FileDownloader, driving the progress bar and label from the listener
 * callbacks, or opens the file already on disk.
 */
package com.fenberen.oa.base.wight.album.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.utils.FileIntent;
import com.fenberen.oa.base.wight.album.bean.PhotoItem;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.File;

public class FileDetailFragment extends Fragment {

    /**
     * The file shown by this page; after onCreate its path is relative to the server base URL, and
     * the same relative path is reused under the local folder.
     */
    private PhotoItem item;
    private ProgressBar mPbDownload;
    private ImageView mIvFileIcon;
    private Button mBtnFileDownload;
    /**
     * Local path used both as the download target and for the on-disk lookup, built in initData as
     * folder + item id + relative path; empty until the view is first created.
     */
    private String diskUrl = "";
    private TextView mTvFileName;
    protected View mRootView;
    /**
     * Local folder for every item: external storage root, then the app name, then document, ending
     * in a separator.
     */
    private String url;
    /**
     * Extension of the relative path, worked out in onCreate the same way initData does for the
     * icon.
     */
    String fileName = "";

    public FileDetailFragment() { }

    /**
     * Create a new instance of FileDetailFragment, initialized to
     * show the file info.
     */
    public static FileDetailFragment newInstance(PhotoItem photoItem) {
        // The item travels as a Serializable argument under key "item", which onCreate reads back;
        // arguments are kept when the framework recreates the fragment.
        FileDetailFragment f = new FileDetailFragment();

        Bundle args = new Bundle();
        args.putSerializable("item", photoItem);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            item = (PhotoItem) getArguments().getSerializable("item");
            // Every occurrence of the base URL is removed, so base URL + "files/a.pdf" becomes
            // "files/a.pdf" and a path without it is left as is; initView adds the base URL back
            // for the download.
            item.setPhotoPath(item.getPhotoPath().replace(HttpManager.getBaseUrl(),""));
            // Text after the last dot: "files/a.pdf" gives "pdf"; with no dot, lastIndexOf returns
            // -1 and the whole path is taken.
            fileName = item.getPhotoPath().substring(item.getPhotoPath().lastIndexOf('.') + 1, item.getPhotoPath().length());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so inflation, initData and the click
        // listener are set up once per fragment instance and later calls return the same view.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.help_activity_file_details_layout, container, false);
            mIvFileIcon = (ImageView) mRootView.findViewById(R.id.iv_cloud_file_icon);
            mBtnFileDownload = (Button) mRootView.findViewById(R.id.iv_cloud_file_download);
            mTvFileName = (TextView) mRootView.findViewById(R.id.iv_cloud_file_name);
            mPbDownload = (ProgressBar) mRootView.findViewById(R.id.pb_cloud_folder_item_download);
            // initData has to run after the lookups above, since it writes to the button, icon and
            // name views.
            initData();
            mBtnFileDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initView();
                }
            });
        }
        return mRootView;
    }

    private void initView() {
        // The button text is the state: the first literal starts a download, the second opens the
        // local file, and any other text makes the click do nothing.
        String downLoadStr = mBtnFileDownload.getText().toString().trim();
        if ("下载".equals(downLoadStr)) {//下载
            if (item.getPhotoPath() == null) {//判断是否有下载连接
                ((RootActivity) getContext()).toast(getString(R.string.common_download_error));
            } else {
                //进行下载操作
                FileDownloader.getImpl().create(HttpManager.getBaseUrl() + item.getPhotoPath())
                        .setPath(diskUrl)
                        .setListener(new FileDownloadListener() {
                            @Override
                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                // Asks FileDownloader to fetch the file again instead of treating
                                // a file already at diskUrl as finished.
                                task.setForceReDownload(true);
                            }

                            @Override
                            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                                // The bar's maximum is the total size, so progress takes raw byte
                                // counts: 500 of 2000 bytes fills a quarter of the bar.
                                mPbDownload.setMax(totalBytes);
                                mPbDownload.setVisibility(View.VISIBLE);
                            }

                            @Override
                            protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
                                // A page the user has left has no context any more; the download
                                // goes on and is found on disk next time.
                                if (!isAdded()) {
                                    return;
                                }
                                mBtnFileDownload.setText(getString(R.string.activity_cloud_details_loading));
                                mPbDownload.setProgress(soFarBytes);
                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                if (!isAdded()) {
                                    return;
                                }
                                // Same label initData sets when the file is already on disk,
                                // marking the file as ready to open.
                                mBtnFileDownload.setText(getString(R.string.activity_cloud_details_check));
                                mPbDownload.setVisibility(View.GONE);
                            }

                            @Override
                            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                if (!isAdded()) {
                                    return;
                                }
                                ((RootActivity) getContext()).toast(getString(R.string.common_download_error));
                                mPbDownload.setVisibility(View.GONE);
                                // Back to the download label, so the next click tries again.
                                mBtnFileDownload.setText(getString(R.string.layout_cloud_details_download));
                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {
                                // Only the bar is hidden here; the button text is left as it was.
                                mPbDownload.setVisibility(View.GONE);
                            }
                        }).start();
            }
        } else if ("查看".equals(downLoadStr)) {
            //打开文件进行查看
            File file = new File(diskUrl);
            // Checked again at click time, since the file may have been removed after the label
            // was set.
            if (file.exists()) {

                // Opening is handed to FileIntent with the local path and this fragment's context.
                FileIntent.opentFile(diskUrl, getContext());
            } else {
                ((RootActivity) getContext()).toast("文件不存在,请重新下载");
                // Resetting the label lets the next click start a fresh download.
                mBtnFileDownload.setText(getString(R.string.layout_cloud_details_download));
            }
        }
    }

    private void initData() {
        //判断文件是否存在本地SD卡内
        url = Environment.getExternalStorageDirectory().getAbsolutePath()//获取根目录
                + File.separator + getResources().getString(R.string.app_name)//获取跟目录下项目名name文件夹
                + File.separator + "document" + File.separator;
        // Example: id 7 and path "files/a.pdf" give <root>/<app name>/document/7/files/a.pdf, so
        // folders in the relative path become folders on disk and each item id gets its own
        // folder.
        diskUrl = url + item.getId() + File.separator + item.getPhotoPath();
        if (!StringUtil.isEmpty(diskUrl)) {//获取图片或者文件的下载连接,在磁盘上查找
            File diskFile = new File(diskUrl);
            // A file already there makes the first click open it instead of downloading.
            if (diskFile.exists()) {
                mBtnFileDownload.setText(getString(R.string.activity_cloud_details_check));
            }
        }
        /**
         * 设置文件图标
         */
        String ext = item.getPhotoPath().substring(item.getPhotoPath().lastIndexOf('.') + 1, item.getPhotoPath().length());
        // Comparisons are case-sensitive, so "PDF" gets the default icon; xml counts as a Word
        // type and apk as an archive.
        if ("pdf".equals(ext)) {
            mIvFileIcon.setImageResource(R.mipmap.icon_pdf_large);
        } else if ("zip".equals(ext) || "rar".equals(ext) || "arj".equals(ext) || "apk".equals(ext)) {

            mIvFileIcon.setImageResource(R.mipmap.icon_zip_large);

        } else if ("doc".equals(ext) || "docx".equals(ext) || "dot".equals(ext)
                || "dotx".equals(ext) || "docm".equals(ext) || "dotm".equals(ext) || "xml".equals(ext)) {

            mIvFileIcon.setImageResource(R.mipmap.icon_word_large);

        } else if ("txt".equals(ext)) {
            mIvFileIcon.setImageResource(R.mipmap.icon_txt_large);
        } else if ("xls".equals(ext) || "xlsx".equals(ext) || "xlsm".equals(ext) || "xlsb".equals(ext)) {
            mIvFileIcon.setImageResource(R.mipmap.icon_excel_large);
        } else if ("pptx".equals(ext) || "ppt".equals(ext)) {
            mIvFileIcon.setImageResource(R.mipmap.icon_ppt_large);
        } else {
            mIvFileIcon.setImageResource(R.mipmap.icon_no_large);
        }
        if (StringUtil.isEmpty(item.getPhotoTitle())) {
            // Without a title the name is the last path segment: "files/a.pdf" shows "a.pdf", and
            // a path with no slash is shown whole.
            mTvFileName.setText(item.getPhotoPath().substring(item.getPhotoPath().lastIndexOf('/') + 1, item.getPhotoPath().length()));
        } else {
            mTvFileName.setText(item.getPhotoTitle());
        }
    }

}
