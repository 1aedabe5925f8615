/*
 * Shows one attachment's icon and name and drives a single button that either downloads the file
 * or opens the local copy, depending on the button's current label. newInstance packs the
 * ImageBean into the arguments and onCreate unpacks it. onCreateView inflates the layout once and
 * calls initData, which builds the local target path diskUrl under the app's document folder and
 * switches the label to the view text if that file already exists. Each click runs initView: on
 * the download label it starts a FileDownloader task whose callbacks move the progress bar and
 * label, and on the view label it opens diskUrl. diskUrl and the button label are the state these
 * steps share.
 */
package com.fenberen.oa.base.uploadiamge.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;
import com.fenberen.oa.base.fragment.RootFragment;
import com.fenberen.oa.base.uploadiamge.bean.ImageBean;
import com.fenberen.oa.base.utils.FileIntent;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.File;
import java.io.IOException;

public class FileDetailFragment extends RootFragment {
    private ImageBean imageBean;
    protected View mRootView;
    private Button mBtnFileDownload;
    private TextView mTvFileName;
    private ImageView mIvFileIcon;
    private ProgressBar mPbDownload;
    /**
     * Root of the local document folder, with a trailing separator; set in initData.
     */
    private String url;
    /**
     * Local destination of the download; left empty when the built path resolves outside the
     * document folder, and an empty value blocks any download.
     */
    private String diskUrl = "";
    String fileName = "";

    /**
     * The bean goes into the arguments bundle under "ITEM", so it survives the fragment being
     * re-created.
     */
    public static FileDetailFragment newInstance(ImageBean imageBean) {
        final FileDetailFragment fragment = new FileDetailFragment();
        final Bundle args = new Bundle();
        args.putSerializable("ITEM", imageBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments imageBean stays null, and initData and initView then fail on it, so
        // the fragment must be made through newInstance.
        if (getArguments()!=null){
            imageBean = (ImageBean) getArguments().getSerializable("ITEM");
            fileName = imageBean.getName();
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated tree is kept in mRootView, so a later call returns the same tree without
        // running initData or adding the click listener again.
        if (mRootView==null){
            mRootView = inflater.inflate(R.layout.help_activity_file_details_layout, container, false);

            mIvFileIcon = (ImageView) mRootView.findViewById(R.id.iv_cloud_file_icon);
            mBtnFileDownload = (Button) mRootView.findViewById(R.id.iv_cloud_file_download);
            mTvFileName = (TextView) mRootView.findViewById(R.id.iv_cloud_file_name);
            mPbDownload = (ProgressBar) mRootView.findViewById(R.id.pb_cloud_folder_item_download);

            // initData must run after the four findViewById calls, since it writes to the icon,
            // name and button views.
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
        // The trimmed label picks the action; a label that matches neither branch makes the click
        // do nothing.
        String downLoadStr = mBtnFileDownload.getText().toString().trim();
        if ("下载".equals(downLoadStr)) {
            // An empty diskUrl means initData rejected the path, so no download starts; the cast
            // assumes the host activity is a RootActivity.
            if (imageBean.getPath()==null || StringUtil.isEmpty(diskUrl)) {
                ((RootActivity)getContext()).toast(getString(R.string.common_download_error));
            } else {
                // The remote path is the source and diskUrl the destination; progress comes back
                // through the listener below.
                FileDownloader
                        .getImpl()
                        .create(imageBean.getPath())
                        .setPath(diskUrl)
                        .setListener(new FileDownloadListener() {
                            @Override
                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                // Forcing a re-download makes the library fetch the file again
                                // instead of accepting a copy already at diskUrl.
                                task.setForceReDownload(true);
                            }

                            @Override
                            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                                // The bar's maximum is the total byte count, so progress() can
                                // pass soFarBytes straight in: with 2048 total bytes and 1024
                                // received the bar is half full.
                                mPbDownload.setMax(totalBytes);
                                mPbDownload.setVisibility(View.VISIBLE);
                            }

                            @Override
                            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                // A fragment the user has left has no resources to read; the
                                // download goes on and is found on disk next time.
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
                                // The view label makes the next click take the open branch of
                                // initView.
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
                                toast(R.string.common_download_error);
                                mPbDownload.setVisibility(View.GONE);
                                // Back to the download label, so the next click tries again.
                                mBtnFileDownload.setText(getString(R.string.layout_cloud_details_download));
                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {
                                // Only the bar is hidden here; the label keeps whatever text it
                                // had.
                                mPbDownload.setVisibility(View.GONE);
                            }
                        }).start();
            }
        } else if ("查看".equals(downLoadStr)) {
            // The file is checked again at click time because it may have been deleted since the
            // download; if it is gone the label returns to download, so the next click fetches it
            // anew.
            if (new File(diskUrl).exists()) {
                FileIntent.opentFile(diskUrl,getContext());
            } else {
                ((RootActivity)getContext()).toast("文件不存在,请重新下载");
                mBtnFileDownload.setText(getString(R.string.layout_cloud_details_download));
            }
        }
    }

    private void initData() {
        // External storage, then a folder named by the app_name string, then "document", ending in
        // a separator so names can be appended.
        url = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + "document" + File.separator;
        // getName keeps only the last path segment, so a name such as "a/b.pdf" becomes "b.pdf"; a
        // null name becomes the text "null" through String.valueOf.
        String folderName = new File(String.valueOf(imageBean.getId())).getName();
        String localName = new File(String.valueOf(imageBean.getName())).getName();
        diskUrl = url + folderName + File.separator + localName;
        // For example a name of ".." yields a path that resolves to the document folder itself,
        // which does not start with the folder plus separator, so diskUrl is cleared and downloads
        // are refused.
        if (!isInsideFolder(url, diskUrl)) {
            diskUrl = "";
        }
        // A file already present from an earlier download turns the button into the view button at
        // once.
        if (!StringUtil.isEmpty(diskUrl) && new File(diskUrl).exists()) {
            mBtnFileDownload.setText(getString(R.string.activity_cloud_details_check));
        }
        String ext = imageBean.getExt();
        // Extensions are matched exactly and case-sensitively, so "PDF" falls through to the
        // generic icon.
        if ("pdf".equals(ext)) {
            mIvFileIcon.setImageResource(R.mipmap.icon_pdf_large);
        } else if ("zip".equals(ext) || "rar".equals(ext) || "arj".equals(ext) || "apk".equals(ext)) {
            mIvFileIcon.setImageResource(R.mipmap.icon_zip_large);
        } else if ("doc".equals(ext) || "docx".equals(ext) || "dot".equals(ext) || "dotx".equals(ext)
                || "docm".equals(ext) || "dotm".equals(ext) || "xml".equals(ext)) {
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
        mTvFileName.setText(imageBean.getName());
    }

    /**
     * Both paths are made canonical, resolving ".." and symbolic links, and the base gets a
     * trailing separator so a sibling folder such as "document2" does not pass as inside
     * "document"; a path that cannot be resolved counts as outside.
     */
    private static boolean isInsideFolder(String base, String path) {
        try {
            String basePath = new File(base).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

}
