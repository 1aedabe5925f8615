/*
 * Shows one file item received under the "email_item" extra, with a type icon, its name and a
 * single button that either downloads the file or opens it. initData sets the button's starting
 * label: a network item is matched against id-named folders in the app's document folder, and a
 * local item against its disk path. onClick reads that label back to choose between starting a
 * FileDownloader task into url + id + name and opening the stored file, and the download listener
 * rewrites the label as the task moves on. A title-bar button asks the presenter to save the item
 * by its id.
 */
package com.fenberen.oa.workspace.email.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberen.oa.R;
import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.base.bean.FolderItem;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.utils.FileIntent;
import com.fenberen.oa.base.utils.FileUtils;
import com.fenberen.oa.workspace.email.presenter.impl.SaveCloudPresenterImpl;
import com.fenberen.oa.workspace.email.view.SaveCloudView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen is also the view its own presenter reports to; the presenter is made in
 * createPresenter and detached in onDestroy.
 */
public class FileDetailsActivity extends BaseActivity<SaveCloudView, SaveCloudPresenterImpl> implements SaveCloudView {
    @BindView(R.id.iv_cloud_file_icon)
    ImageView mIvFileIcon;
    @BindView(R.id.iv_cloud_file_name)
    TextView mTvFileName;
    @BindView(R.id.iv_cloud_file_download)
    Button mBtnFileDownload;
    @BindView(R.id.pb_cloud_folder_item_download)
    ProgressBar mPbDownload;
    @BindView(R.id.ll_cloud_detail_bottom)
    LinearLayout mLlBottom;
    /**
     * Set once in initData from the intent; every click handler reads it, so initData must run
     * before any click can work.
     */
    private CommonIconBean item;
    /**
     * For network items, the document folder ending in a separator, to which id and name are
     * appended; for local items, the file's own disk path.
     */
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView and initData, because both write to the bound
        // fields.
        ButterKnife.bind(activity);
        initView();
        initData();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_workspace_cloud_details_layout;
    }

    @Override
    protected void createPresenter() {
        setPresenter(new SaveCloudPresenterImpl());
    }

    private void initView() {
        setTitle(getString(R.string.activity_cloud_details_title));
        initGoBack();
        // The right button hands the item's id to the presenter; item is read only at click time,
        // after initData has set it.
        enableRightButton("存云盘", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.save(item.getId());
            }
        });
        mLlBottom.setVisibility(View.GONE);
    }

    private void initData() {
        item = (CommonIconBean) getIntent().getSerializableExtra("email_item");
        if (item.isNet()) {
            // The trailing separator lets the id be appended directly, so with id 42 and name
            // a.pdf a download lands at this folder + 42/a.pdf.
            url = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + "document" + File.separator;
            List<String> idList = new ArrayList<>();
            // Each entry is treated as a path whose last name segment is an item id.
            idList.addAll(FileUtils.getFilePathId(new File(url)));
            // The label switches to the view state when the folder named by the id holds at
            // least one file. An item without an id never matches.
            for (int i = 0; i < idList.size(); i++) {
                if (item.getId() == null) {
                    continue;
                }
                if (new File(idList.get(i)).getName().equals(item.getId())) {
                    List<FolderItem> folderList = FileUtils.filePath(new File(idList.get(i)));
                    if (folderList != null && folderList.size() != 0) {
                        //存在已经下载的文件
                        mBtnFileDownload.setText(getString(R.string.activity_cloud_details_check));
                    }
                }
            }
        } else {
            // A local item is already on disk, so its label depends only on whether that path
            // still exists.
            url = item.getDiskPath();
            File file = new File(url);
            if (file.exists()) {//存在已经下载的文件
                mBtnFileDownload.setText(getString(R.string.activity_cloud_details_check));
            }
        }

        // Matching is exact and case-sensitive: "PDF" or a null ext gets the generic icon, since
        // "pdf".equals(null) is false.
        String ext = item.getExt();
        if ("pdf".equals(ext)) {
            mIvFileIcon.setImageResource(R.mipmap.icon_pdf_large);
        } else if ("zip".equals(ext) || "rar".equals(ext) || "arj".equals(ext) || "apk".equals(ext)) {
            mIvFileIcon.setImageResource(R.mipmap.icon_zip_large);
        } else if ("doc".equals(ext) || "docx".equals(ext) || "dot".equals(ext) || "dotx".equals(ext) || "docm".equals(ext) || "dotm".equals(ext) || "xml".equals(ext)) {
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

        mTvFileName.setText(item.getName());

    }

    @OnClick({R.id.iv_cloud_file_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cloud_file_download:
                // The button's text doubles as its state, so the label resources must read exactly
                // "下载" or "查看" for a click to act; any other text does nothing.
                String downLoadStr = mBtnFileDownload.getText().toString().trim();
                if ("下载".equals(downLoadStr)) {
                    // Without a savename there is no server path to fetch, so the click stops with
                    // an error toast.
                    if (TextUtils.isEmpty(item.getSavename())) {
                        toast(getString(R.string.common_download_error));
                        return;
                    }
                    // Example: url .../document/, id 42 and name a.pdf give .../document/42/a.pdf.
                    String targetPath = url + item.getId() + File.separator + item.getName();
                    // A name such as ../../x would resolve outside the document folder; the
                    // canonical check rejects it before any file is written.
                    if (!isInsideFolder(url, new File(targetPath))) {
                        toast(getString(R.string.common_download_error));
                        return;
                    }
                    // The source is the server base URL with the savename appended, and the
                    // listener below is told of each stage of the task.
                    FileDownloader.getImpl().create(HttpManager.getBaseUrl() + item.getSavename())
                            .setPath(targetPath)
                            .setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // Forcing a re-download makes the task fetch the whole file
                                    // again, even when one already sits at the target path.
                                    task.setForceReDownload(true);// 重头开始下载
                                }

                                @Override
                                protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                                    // The bar's maximum is the total size in bytes, so progress
                                    // can pass raw byte counts.
                                    mPbDownload.setMax(totalBytes);
                                    mPbDownload.setVisibility(View.VISIBLE);
                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // Each progress tick rewrites the label and moves the bar to
                                    // the bytes received so far.
                                    mBtnFileDownload.setText(getString(R.string.activity_cloud_details_loading));
                                    mPbDownload.setProgress(soFarBytes);
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    // Switching to the view label makes the next click open the
                                    // file instead of downloading it again.
                                    mBtnFileDownload.setText(getString(R.string.activity_cloud_details_check));
                                    mPbDownload.setVisibility(View.GONE);
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    toast(getString(R.string.common_download_error));
                                    mPbDownload.setVisibility(View.GONE);
                                    // Back to the download label, so the next click tries again.
                                    mBtnFileDownload.setText(getString(R.string.layout_cloud_details_download));
                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {
                                    // Hides the bar but leaves the label as it was.
                                    mPbDownload.setVisibility(View.GONE);
                                }
                            }).start();

                } else if ("查看".equals(downLoadStr)) {
                    if (item.isNet()) {
                        // Lists the id folder and opens every entry whose name equals the item's
                        // name; if none matches, nothing opens.
                        List<FolderItem> folderItems = FileUtils.filePath(new File(url + item.getId() + File.separator));
                        for (int i = 0; i < folderItems.size(); i++) {
                            if (folderItems.get(i).getName().equals(item.getName())) {
                                FileIntent.opentFile(folderItems.get(i).getPath(), activity);
                            }
                        }

                    } else {
                        FileIntent.opentFile(item.getDiskPath(), activity);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Canonical paths resolve .. and links first, and the separator appended to the base keeps a
     * sibling such as .../document2/x from passing as inside .../document. Any IOException counts
     * as outside.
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
    protected void onDestroy() {
        super.onDestroy();
        // Detaches after the base teardown, so the presenter stops reporting to this screen.
        presenter.detachView();
    }

    @Override
    public void onSave() {

    }
}
