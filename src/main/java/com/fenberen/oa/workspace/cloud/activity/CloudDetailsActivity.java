/*
 * Shows one cloud file's details: an icon chosen by extension, its title, and action links whose
 * visibility comes from permission flags passed in the launching intent. The download button's
 * label doubles as its state. On create, the label switches to "view" if a local copy already
 * exists under a folder named after the file id. A click on "下载" starts a FileDownloader task into
 * that folder, and a click on "查看" opens the local copy. Rename and delete go through the
 * presenter, which answers through renameFile() and deleteFile(). Move and send hand the item to
 * CloudRemoveActivity or EmailWriteActivity.
 */
package com.fenberen.oa.workspace.cloud.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberen.oa.R;
import com.fenberen.oa.base.bean.FolderItem;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.utils.FileIntent;
import com.fenberen.oa.base.utils.FileUtils;
import com.fenberen.oa.base.utils.LogUtils;
import com.fenberen.oa.base.wight.CommonNoticeDialog;
import com.fenberen.oa.workspace.cloud.bean.CloudIconBean;
import com.fenberen.oa.workspace.cloud.bean.FileBean;
import com.fenberen.oa.workspace.cloud.bean.IntentFileBean;
import com.fenberen.oa.workspace.cloud.presenter.impl.CloudDetailsPresenterImpl;
import com.fenberen.oa.workspace.cloud.view.CloudDetailsView;
import com.fenberen.oa.workspace.email.activity.EmailWriteActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CloudDetailsActivity extends BaseActivity<CloudDetailsView,CloudDetailsPresenterImpl>
        implements CloudDetailsView,DialogInterface.OnClickListener {



    @BindView(R.id.iv_cloud_file_icon)
    ImageView mIvFileIcon;
    @BindView(R.id.iv_cloud_file_name)
    TextView mTvFileName;
    @BindView(R.id.iv_cloud_file_download)
    Button mBtnFileDownload;
    @BindView(R.id.pb_cloud_folder_item_download)
    ProgressBar mPbDownload;
    @BindView(R.id.tv_cloud_detail_rename)
    TextView mTvRename;
    @BindView(R.id.tv_cloud_detail_transmit)
    TextView mTvTransmit;
    @BindView(R.id.tv_cloud_detail_send)
    TextView mTvFileSend;
    @BindView(R.id.tv_cloud_detail_delete)
    TextView mTvDelete;
    /**
     * The file being shown, read from the "email_item" extra; every action below depends on it
     * being present.
     */
    private FileBean item;
    /**
     * Root download folder, ending in a separator; each file is stored at url + id + separator +
     * file name.
     */
    private String url;
    private List<String> idList;
    /**
     * Current display name; it pre-fills the rename dialog, is replaced on confirm and is shown
     * again by renameFile().
     */
    private String cloudTitle;

    /**
     * Kept so the dialog confirm handler can find the edit text inside the rename dialog's content
     * view.
     */
    CommonNoticeDialog commonNoticeDialog;
    private CloudIconBean limitsItem;
    /**
     * Selects which permission set applies: 1 uses the GXWJ flags and any other value the ZWJJ
     * flags; 2 is also the value used when the extra is absent.
     */
    private int type = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        setPresenter(new CloudDetailsPresenterImpl());
    }

    private void initView() {

        setTitle(getString(R.string.activity_cloud_details_title));

        initGoBack();
    }

    private void initData() {
        item = (FileBean) getIntent().getSerializableExtra("email_item");
        limitsItem = (CloudIconBean) getIntent().getSerializableExtra("email_item_limit");
        // Both extras are dereferenced below without null checks, so the caller must pass the
        // FileBean and the CloudIconBean.
        type = getIntent().getIntExtra("email_item_type", 2);

        // A flag equal to 1 shows its link, any other value hides it with GONE. The send link has
        // no flag and is always left visible.
        if (type == 1) {
            mTvRename.setVisibility(limitsItem.getQYYP_GXWJ_CMM() == 1 ? View.VISIBLE : View.GONE);
            mTvTransmit.setVisibility(limitsItem.getQYYP_GXWJ_YD() == 1 ? View.VISIBLE : View.GONE);
            mTvDelete.setVisibility(limitsItem.getQYYP_GXWJ_SC() == 1 ? View.VISIBLE : View.GONE);
        } else {
            mTvRename.setVisibility(limitsItem.getQYYP_ZWJJ_CMM() == 1 ? View.VISIBLE : View.GONE);
            mTvTransmit.setVisibility(limitsItem.getQYYP_ZWJJ_YD() == 1 ? View.VISIBLE : View.GONE);
            mTvDelete.setVisibility(limitsItem.getQYYP_ZWJJ_SC() == 1 ? View.VISIBLE : View.GONE);
        }

        //获取下载路径
        url = Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + getResources().getString(R.string.app_name)
                + File.separator + "document" + File.separator;


        // Each entry is treated as a folder path whose last segment is compared with the file id.
        idList = new ArrayList<>();
        //获取下载文件id
        idList.addAll(FileUtils.getFilePathId(new File(url)));

        //判断id下文件
        for (int i = 0; i < idList.size(); i++) {
            //判断是否是相同文件
            if (new File(idList.get(i)).getName().equals(item.getId())) {
                //获取对应id下的文件名
                List<FolderItem> folderList = FileUtils.filePath(new File(idList.get(i)));
                //判断文件是否存在
                if (folderList != null && folderList.size() != 0) {
                    //设置按钮显示为查看
                    mBtnFileDownload.setText(getString(R.string.activity_cloud_details_check));

                }
            }

        }


        // Logging item.toString() also throws if the item extra is missing.
        LogUtils.e(item.toString());

        // The comparisons are case-sensitive, so "PDF" or a null extension falls through to the
        // generic icon.
        String ext = item.getExt();

        if ("pdf".equals(ext)) {
            mIvFileIcon.setImageResource(R.mipmap.icon_pdf_large);
        } else if ("zip".equals(ext) || "rar".equals(ext) || "arj".equals(ext) || "apk".equals(ext)) {
            mIvFileIcon.setImageResource(R.mipmap.icon_zip_large);

        } else if ("doc".equals(ext) || "docx".equals(ext) ||
                "dot".equals(ext) || "dotx".equals(ext) ||
                "docm".equals(ext) || "dotm".equals(ext) ||
                "xml".equals(ext)) {
            mIvFileIcon.setImageResource(R.mipmap.icon_word_large);
        } else if ("txt".equals(ext)) {
            mIvFileIcon.setImageResource(R.mipmap.icon_txt_large);
        } else if ("xls".equals(ext) || "xlsx".equals(ext) || "xlsm".equals(ext) ||
                "xlsb".equals(ext)) {
            mIvFileIcon.setImageResource(R.mipmap.icon_excel_large);

        } else if ("pptx".equals(ext) || "ppt".equals(ext)) {
            mIvFileIcon.setImageResource(R.mipmap.icon_ppt_large);

        } else {
            mIvFileIcon.setImageResource(R.mipmap.icon_no_large);
        }
        cloudTitle = item.getTitle();
        mTvFileName.setText(cloudTitle);

    }

    @OnClick({R.id.iv_cloud_file_download, R.id.tv_cloud_detail_rename, R.id.tv_cloud_detail_transmit,
            R.id.tv_cloud_detail_send, R.id.tv_cloud_detail_delete})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_cloud_file_download:

                // The button text is the download state, and it is compared with the literal
                // strings below. The string resources set into the button must read exactly "下载"
                // or "查看" for a click to do anything.
                String downLoadStr = mBtnFileDownload.getText().toString().trim();

                if ("下载".equals(downLoadStr)) {
                    //调用下载
                    if (item.getFile_path() == null) {
                        // Without a stored file there is no name for the local path and no save
                        // name for the URL, so the download is refused.
                        toast(getString(R.string.common_download_error));
                        return;
                    }
                    // Example: id "42" and name "a.pdf" give url + "42/a.pdf".
                    String downloadPath = url + item.getId() + File.separator + item.getFile_path().getName();
                    // Both paths are canonicalized first. A name such as "../../x" that resolves
                    // above the document folder is therefore refused before any request is made.
                    if (!isInsideFolder(new File(url), new File(downloadPath))) {
                        toast(getString(R.string.common_download_error));
                        return;
                    }
                    // The remote address is the server base URL plus the stored save name, and the
                    // callbacks below drive the progress bar and the label.
                    FileDownloader.getImpl().create(HttpManager.getBaseUrl() + item.getFile_path().getSavename())
                            .setPath(downloadPath)
                            .setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // Marks the task to fetch again even if a finished file
                                    // already exists at the target path.
                                    task.setForceReDownload(true);
                                }

                                //已连接
                                @Override
                                protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                                    // The bar's maximum is set to the total byte count, so
                                    // setProgress(soFarBytes) can be passed raw byte counts.
                                    mPbDownload.setMax(totalBytes);
                                    mPbDownload.setVisibility(View.VISIBLE);

                                }

                                //下载中
                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // While this label is shown it matches neither literal, so
                                    // further clicks during a download do nothing.
                                    mBtnFileDownload.setText(getString(R.string.activity_cloud_details_loading));
                                    mPbDownload.setProgress(soFarBytes);
                                }

                                //已完成
                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    // Switching to the view label makes the next click open the
                                    // file instead of downloading it again.
                                    mBtnFileDownload.setText(getString(R.string.activity_cloud_details_check));
                                    mPbDownload.setVisibility(View.GONE);
                                }

                                // Nothing changes on pause, so the bar and the loading label stay
                                // as they were.
                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                //发生错误
                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    toast(getString(R.string.common_download_error));
                                    mPbDownload.setVisibility(View.GONE);
                                    // Back to the download label, so the next click tries again.
                                    mBtnFileDownload.setText(getString(R.string.layout_cloud_details_download));
                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {
                                    // Only the bar is hidden here; the label is left unchanged.
                                    mPbDownload.setVisibility(View.GONE);

                                }
                            }).start();


                } else if ("查看".equals(downLoadStr)) {
                    //调用查看
                    List<FolderItem> folderItems = FileUtils.filePath(new File(url + item.getId() + File.separator));

                    // Every entry whose name equals the stored file name is opened; if none
                    // matches, the click has no effect.
                    for (int i = 0; i < folderItems.size(); i++) {
                        if (folderItems.get(i).getName().equals(item.getFile_path().getName())) {
                            FileIntent.opentFile(folderItems.get(i).getPath(), activity);
                        }
                    }
                }
                break;
            case R.id.tv_cloud_detail_rename:

                // This activity is the confirm listener (onClick(DialogInterface, int)), and
                // cancel only dismisses the dialog.
                commonNoticeDialog = dialogShowRemind(true, "重命名", cloudTitle,
                        getString(R.string.common_write),
                        getString(R.string.common_confirm),
                        getString(R.string.common_cancel),
                        this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                break;
            case R.id.tv_cloud_detail_transmit:
                //转移
                Intent i = new Intent();
                // The move screen reads the item from the same "email_item" key.
                i.putExtra("email_item", item);
                i.setClass(activity, CloudRemoveActivity.class);
                startActivity(i);
                break;
            case R.id.tv_cloud_detail_send:
                //发送至邮件
                List<FileBean> list = new ArrayList<>();
                list.add(item);
                // The mail screen receives the file wrapped in a one-element list inside an
                // IntentFileBean.
                IntentFileBean fileBean = new IntentFileBean();
                fileBean.setFileList(list);

                Intent intent = new Intent();
                intent.setClass(activity, EmailWriteActivity.class);
                intent.putExtra("email_item", fileBean);
                startActivity(intent);
                break;
            case R.id.tv_cloud_detail_delete:

                // Confirming sends the delete request; the cancel listener is null.
                dialogShowRemind(getString(R.string.common_empty), "确定要删除吗？",
                        getString(R.string.common_confirm),
                        getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // On success the presenter calls deleteFile(), which closes this
                                // screen.
                                presenter.deleteFile(item.getId());
                            }
                        }, null);

                break;
        }

    }

    /**
     * Rename confirm: handles the positive button of the dialog opened from the rename link.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        EditText mEtTitle = commonNoticeDialog.getContentView().findViewById(R.id.et_default_dialog_content_txt);

        // Blank or whitespace-only input keeps the old title. Example: "  " trims to "", so the
        // old name is sent again.
        if (!TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
            cloudTitle = mEtTitle.getText().toString().trim();
        }
        // cloudTitle is already changed before the presenter answers; renameFile() only copies it
        // to the screen.
        presenter.renameFile(item.getId(), cloudTitle);
    }

    /**
     * Returns true only when the file's canonical path lies under the folder.
     */
    private boolean isInsideFolder(File folder, File file) {
        try {
            // The trailing separator stops a sibling folder with the same prefix, such as
            // "document2", from counting as inside.
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If canonicalization fails, the file is treated as outside.
            return false;
        }
    }

    @Override
    public void renameFile() {
        // The presenter's rename success callback.
        mTvFileName.setText(cloudTitle);
    }

    @Override
    public void deleteFile() {
        // The presenter's delete success callback.
        baseFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view so presenter callbacks stop reaching this finished screen.
        presenter.detachView();
    }
}
