/*
 * Screen for one attachment. It receives a FileBean in the "email_item" extra, shows its name and
 * a type icon, and either downloads the file or opens the local copy. The local path is the app's
 * document folder on external storage plus the file id and savename, and it is accepted only if it
 * resolves inside that folder. The download button's text doubles as state: it names the download
 * action until the file exists locally or a download completes, after which a tap opens the file.
 * FileDownloader callbacks drive the progress bar and the button text.
 */
package com.fenberen.oa.workspace.help_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberen.oa.R;
import com.fenberen.oa.base.mp.CommonPresenter;
import com.fenberen.oa.base.mp.CommonView;
import com.fenberen.oa.base.mp.PresenterImpl;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.utils.FileIntent;
import com.fenberen.oa.base.utils.LogUtils;
import com.fenberen.oa.base.wight.CommonNoticeDialog;
import com.fenberen.oa.workspace.help_create.FileBean;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 帮助工单，附件打开
 */
public class HelpFileDetailsActivity extends BaseActivity<CommonView, CommonPresenter<CommonView>> implements CommonView {
    /**
     * Local path of the attachment, or empty when id and savename would resolve outside the
     * document folder; an empty value stops any download from starting.
     */
    String diskUrl = "";
    CommonNoticeDialog commonNoticeDialog;
    @BindView(R.id.iv_cloud_file_icon)
    ImageView mIvFileIcon;
    @BindView(R.id.iv_cloud_file_name)
    TextView mTvFileName;
    @BindView(R.id.iv_cloud_file_download)
    Button mBtnFileDownload;
    @BindView(R.id.pb_cloud_folder_item_download)
    ProgressBar mPbDownload;
    private FileBean item;
    private String url;
    private String cloudTitle;
    private List<String> idList;

    /**
     * The extra key must match the one initData reads back with getSerializableExtra.
     */
    public static void start(Context context, FileBean fileBean) {
        Intent intent = new Intent(context, HelpFileDetailsActivity.class);
        intent.putExtra("email_item", fileBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which writes to the bound views.
        ButterKnife.bind(activity);
        initView();
        initData();
    }

    @Override
    protected int getContentId() {
        return R.layout.help_activity_file_details_layout;
    }

    @Override
    protected void createPresenter() {
        setPresenter(new PresenterImpl());
    }

    private void initView() {

        setTitle(getString(R.string.activity_cloud_details_title));
        initGoBack();
    }

    private void initData() {
        // A missing extra leaves item null, and the following lines then throw.
        item = (FileBean) getIntent().getSerializableExtra("email_item");

        // The base ends with a separator, so resolveDiskPath can append "id/savename" by plain
        // concatenation.
        url = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + "document" + File.separator;
        diskUrl = resolveDiskPath(url, item.getId() + File.separator + item.getSavename());
        // If a file already exists at the path, the button switches to the open text so a tap
        // opens it instead of downloading again.
        if (!StringUtil.isEmpty(diskUrl)) {
            File file = new File(diskUrl);
            if (file.exists()) {
                mBtnFileDownload.setText(getString(R.string.activity_cloud_details_check));
            }
        }
        LogUtils.e(item.toString());
        // Same extension-to-icon mapping as the file rows, except that image types fall through to
        // the generic icon here.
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
        cloudTitle = item.getName();
        mTvFileName.setText(cloudTitle);
    }

    @OnClick({R.id.iv_cloud_file_download})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_cloud_file_download:
                String downLoadStr = mBtnFileDownload.getText().toString().trim();
                // The branch is chosen by comparing the button's current text with these literals,
                // so the texts set from resources must equal them for a tap to do anything.
                if ("下载".equals(downLoadStr)) {
                    // Nothing starts when savename is null or the local path was rejected.
                    if (item.getSavename() == null || StringUtil.isEmpty(diskUrl)) {
                        toast(getString(R.string.common_download_error));
                        return;
                    }
                    FileDownloader.getImpl().create(HttpManager.getBaseUrl() + item.getSavename())
                            .setPath(diskUrl)
                            .setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // Forcing a re-download makes the task fetch again even when a
                                    // file is already at the path.
                                    task.setForceReDownload(true);

                                }

                                @Override
                                protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                                    // The max is the total byte count, so the raw counts that
                                    // progress gives fill the bar in step.
                                    mPbDownload.setMax(totalBytes);
                                    mPbDownload.setVisibility(View.VISIBLE);
                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    mBtnFileDownload.setText(getString(R.string.activity_cloud_details_loading));
                                    // A raw byte count, which matches the max set in connected.
                                    mPbDownload.setProgress(soFarBytes);
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    // Switching to the open text means the next tap opens the
                                    // downloaded file.
                                    mBtnFileDownload.setText(getString(R.string.activity_cloud_details_check));
                                    mPbDownload.setVisibility(View.GONE);
                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    // Back to the download text, so the next click tries again.
                                    toast(getString(R.string.common_download_error));
                                    mPbDownload.setVisibility(View.GONE);
                                    mBtnFileDownload.setText(getString(R.string.layout_cloud_details_download));
                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {
                                    // Only hides the bar; the button text stays as the last
                                    // callback left it.
                                    mPbDownload.setVisibility(View.GONE);
                                }
                            }).start();
                } else if ("查看".equals(downLoadStr)) {
                    // Reached only when the button shows the open text, which means the file was
                    // found or downloaded at diskUrl.
                    FileIntent.opentFile(diskUrl, activity);
                }

                break;


        }
    }

    /**
     * Returns base + child only when the canonical form of base/child lies inside base's canonical
     * directory, otherwise an empty string. Example: child "12/a.pdf" under ".../document/" gives
     * ".../document/12/a.pdf", while "12/../../x" resolves above document and gives "". An
     * IOException during canonicalisation also gives "".
     */
    private static String resolveDiskPath(String base, String child) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String targetPath = new File(base, child).getCanonicalPath();
            // Appending the separator stops a sibling folder such as "document2" from passing as
            // inside "document".
            if (targetPath.startsWith(basePath + File.separator)) {
                return base + child;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the presenter set in createPresenter, after the base class teardown.
        presenter.detachView();
    }

    @Override
    public void onNewListData(List result) {

    }

    @Override
    public void onNewStringData(String result, String type) {

    }

    @Override
    public void onNewStringFali(String result, String type) {

    }
}
