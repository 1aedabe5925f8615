/*
 * Runs the mail compose screen. onCreate binds the views, builds the attachment list and adds any
 * cloud files from the intent. The three recipient slots open PersonActivity with their own
 * request codes. Each result replaces that slot's selection and redraws its names. Attachments
 * come from the system picker: they are copied, uploaded through the presenter and appended in
 * onUpload. Both title-bar buttons go through send, which joins the ids. The stored draft flag
 * then decides onSend's toast before the screen closes.
 */
package com.fenberen.oa.workspace.email.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberen.oa.R;
import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.base.bean.UserBean;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.base.utils.DateUtils;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.base.wight.FlowLayout;
import com.fenberen.oa.base.wight.datapick.bean.DateType;
import com.fenberen.oa.base.wight.datapick.listener.OnSureLisener;
import com.fenberen.oa.base.wight.datapick.view.DatePickDialog;
import com.fenberen.oa.workspace.cloud.CloudConfig;
import com.fenberen.oa.workspace.cloud.activity.CloudActivity;
import com.fenberen.oa.workspace.cloud.bean.FileBean;
import com.fenberen.oa.workspace.cloud.bean.IntentFileBean;
import com.fenberen.oa.workspace.email.adapter.DownLoadingAdapter;
import com.fenberen.oa.workspace.email.presenter.impl.EmailWritePresenterImpl;
import com.fenberen.oa.workspace.email.view.EmailWriteView;
import com.fenberen.oa.workspace.pesonnel.activity.PersonActivity;
import com.fenberen.oa.workspace.pesonnel.bean.SelectStaffBean;
import com.fenberen.oa.workspace.pesonnel.bean.StaffBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ssr.me.com.songfont.MyTextView;

/**
 * Writes a mail: receivers, copy and blind copy from the person picker, title, content, the
 * receipt, SMS and burn-after-reading switches, a timed send, and attachments (uploads, and the
 * cloud files that arrive as "email_item", an IntentFileBean). 发送 sends it, 存草稿 keeps it in
 * the drafts.
 */
public class EmailWriteActivity extends BaseActivity<EmailWriteView, EmailWritePresenterImpl> implements EmailWriteView {
    /**
     * Receivers, copy and blind copy use codes 1, 2 and 3 (REQUEST_RECEIVER plus the slot index),
     * and onActivityResult needs all of them below REQUEST_ANNEX.
     */
    private static final int REQUEST_RECEIVER = 1;
    /**
     * Must stay above REQUEST_RECEIVER + 2, or attachment results would fall into the recipient
     * range in onActivityResult.
     */
    private static final int REQUEST_ANNEX = 4;

    /**
     * Filled with the logged-in user's name in initView, or left empty when no user is found.
     */
    @BindView(R.id.tv_email_write_src_sender)
    MyTextView mTvSender;
    @BindView(R.id.fl_email_write_receiver)
    FlowLayout mFlReceiver;
    @BindView(R.id.iv_email_write_receiver)
    ImageView mIvReceiver;
    @BindView(R.id.fl_email_write_copy_send)
    FlowLayout mFlCopySend;
    @BindView(R.id.iv_email_write_copy_send)
    ImageView mIvCopySend;
    @BindView(R.id.fl_email_write_blind_copy)
    FlowLayout mFlBlindCopy;
    @BindView(R.id.iv_email_write_blind_copy)
    ImageView mIvBlindCopy;
    @BindView(R.id.et_email_write_title)
    EditText mEtTitle;
    @BindView(R.id.et_email_write_content)
    EditText mEtContent;
    /**
     * Hidden in initView, and no code here makes it visible again.
     */
    @BindView(R.id.ll_email_write_original)
    LinearLayout mLlOriginal;
    @BindView(R.id.wv_email_write_original_content)
    WebView mWvOriginal;
    @BindView(R.id.tb_email_write_receipt)
    ToggleButton mTbReceipt;
    @BindView(R.id.tb_email_write_message)
    ToggleButton mTbMessage;
    @BindView(R.id.tb_email_write_fire)
    ToggleButton mTbFire;
    @BindView(R.id.tb_email_write_send_time)
    ToggleButton mTbSendTime;
    @BindView(R.id.tv_email_write_send_time)
    TextView mTvSendTime;
    @BindView(R.id.tv_email_write_sender)
    TextView mTvSrcSender;
    @BindView(R.id.tv_email_write_date)
    TextView mTvSrcDate;
    @BindView(R.id.tv_email_write_receiver)
    TextView mTvSrcReceiver;
    @BindView(R.id.tv_email_write_copy)
    TextView mTvSrcCopy;
    @BindView(R.id.tv_email_write_title)
    TextView mTvSrcTitle;

    /**
     * Receivers, copy, blind copy.
     */
    private final SelectStaffBean[] persons = {new SelectStaffBean(), new SelectStaffBean(), new SelectStaffBean()};
    /**
     * The attachments, shared with annexAdapter. initData, onUpload and the delete handler change
     * it, and send joins its ids.
     */
    private final List<CommonIconBean> annexList = new ArrayList<>();
    private DownLoadingAdapter annexAdapter;
    /**
     * Empty means send now; otherwise it holds the picked time in the DateType.TYPE_YMDHM format.
     */
    private String sendTime = "";
    /**
     * Records which button started the last send so onSend can choose between the saved and sent
     * messages.
     */
    private boolean draft;

    /**
     * An attachment's delete: what 4 carries a stored file's id, 5 a local path.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Walks backwards so remove(i) never shifts an unvisited item. Every match goes: with
            // [A, B, A] and A's id, index 2 and then index 0 are removed, leaving [B].
            for (int i = annexList.size() - 1; i >= 0; i--) {
                CommonIconBean item = annexList.get(i);
                // Any what other than 4 compares disk paths, and equals is called on msg.obj, so a
                // message must carry an obj.
                if (msg.obj.equals(msg.what == 4 ? item.getId() : item.getDiskPath())) {
                    annexList.remove(i);
                }
            }
            annexAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which reads the bound views.
        ButterKnife.bind(activity);
        initView();
        // Runs after initView because it notifies annexAdapter, which initView creates.
        initData();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_workspace_email_write_layout;
    }

    @Override
    protected void createPresenter() {
        setPresenter(new EmailWritePresenterImpl());
    }

    private void initView() {
        setTitle(getString(R.string.email_write_title));
        initGoBack();
        enableRightButton(getString(R.string.email_write_send), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(false);
            }
        });
        enableRight1Button(getString(R.string.email_write_draft), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(true);
            }
        });
        UserBean user = UserManager.sharedInstance().getCurrentLoginUser(activity);
        mTvSender.setText(user == null ? "" : user.getEmp_name());
        mLlOriginal.setVisibility(View.GONE);
        RecyclerView annex = findViewById(R.id.rv_email_write_annex);
        annex.setLayoutManager(new LinearLayoutManager(activity));
        // Given the same list and handler, so deletions made by the handler show after its
        // notifyDataSetChanged.
        annexAdapter = new DownLoadingAdapter(activity, annexList, true, handler);
        annex.setAdapter(annexAdapter);
    }

    /**
     * Cloud files sent from 共享空间 become attachments.
     */
    private void initData() {
        // Null when the screen opens without cloud files; the cast expects an IntentFileBean under
        // that key.
        IntentFileBean files = (IntentFileBean) getIntent().getSerializableExtra(CloudConfig.INTENT_ITEM);
        if (files != null) {
            for (FileBean file : files.getFileList()) {
                CommonIconBean item = new CommonIconBean();
                // A cloud file keeps its stored id, so it joins fileIds in send without any
                // upload.
                item.setId(file.getFile_path().getId());
                item.setName(file.getFile_path().getName());
                item.setSavename(file.getFile_path().getSavename());
                item.setExt(file.getExt());
                annexList.add(item);
            }
            annexAdapter.notifyDataSetChanged();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_email_write_sender:
                // The sender is always the logged-in user.
                break;
            case R.id.iv_email_write_receiver:
                pick(0);
                break;
            case R.id.iv_email_write_copy_send:
                pick(1);
                break;
            case R.id.iv_email_write_blind_copy:
                pick(2);
                break;
            case R.id.tb_email_write_send_time:
                // Cleared on every toggle, so switching it off drops a chosen time, and switching
                // it on starts from no time until the dialog confirms one.
                sendTime = "";
                mTvSendTime.setText("");
                if (mTbSendTime.isChecked()) {
                    new DatePickDialog(activity, DateType.TYPE_YMDHM, new OnSureLisener() {
                        @Override
                        public void onSure(Date date) {
                            sendTime = DateUtils.getDateByString(date, DateType.TYPE_YMDHM.getFormat());
                            mTvSendTime.setText(sendTime);
                        }
                    }).show();
                }
                break;
            case R.id.et_email_write_annex:
                // Any openable file type may be picked; the result comes back under REQUEST_ANNEX.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_ANNEX);
                break;
        }
    }

    /**
     * Index 0, 1 or 2 maps to request code 1, 2 or 3. The current selection goes along so the
     * picker opens with it.
     */
    private void pick(int index) {
        Intent intent = new Intent(activity, PersonActivity.class);
        intent.putExtra("personChoiceType", "personChoiceMultiple");
        intent.putExtra("personSelected", persons[index]);
        startActivityForResult(intent, REQUEST_RECEIVER + index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or chooser leaves the earlier selection and attachments untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ANNEX && data.getData() != null) {
            try {
                // CloudActivity.copy turns the picked uri into what presenter.upload takes, and
                // the uploaded items arrive later through onUpload. A failed copy only shows the
                // upload error toast.
                presenter.upload(CloudActivity.copy(activity, data.getData()));
            } catch (IOException e) {
                toast(getString(R.string.layout_cloud_upload_error));
            }
        } else if (requestCode >= REQUEST_RECEIVER && requestCode < REQUEST_ANNEX) {
            SelectStaffBean bean = (SelectStaffBean) data.getSerializableExtra("staffInfo");
            // Replaces the slot's whole selection rather than merging with it.
            persons[requestCode - REQUEST_RECEIVER] = bean;
            // Same index as persons, so code 3 gives index 2 and mFlBlindCopy.
            FlowLayout layout = new FlowLayout[]{mFlReceiver, mFlCopySend, mFlBlindCopy}[requestCode - REQUEST_RECEIVER];
            // Cleared first so picking again does not repeat names.
            layout.removeAllViews();
            for (StaffBean staff : bean.getStaffList()) {
                TextView name = new TextView(activity);
                name.setText(staff.getEmp_name());
                name.setPadding(12, 6, 12, 6);
                layout.addView(name);
            }
        }
    }

    /**
     * Joins the staff ids with commas and no leading comma: ids 7 and 9 give "7,9", and an empty
     * selection gives "".
     */
    private static String ids(SelectStaffBean bean) {
        StringBuilder ids = new StringBuilder();
        for (StaffBean staff : bean.getStaffList()) {
            ids.append(ids.length() == 0 ? "" : ",").append(staff.getStaff_id());
        }
        return ids.toString();
    }

    private void send(boolean draft) {
        // Stored before the request goes out because onSend reads it when the reply arrives.
        this.draft = draft;
        StringBuilder fileIds = new StringBuilder();
        for (CommonIconBean item : annexList) {
            // Uses the same join as ids, so the attachment ids 3 and 8 become "3,8".
            fileIds.append(fileIds.length() == 0 ? "" : ",").append(item.getId());
        }
        // The title is trimmed and the content is sent as typed. An empty sendTime means there is
        // no timed send.
        presenter.send(ids(persons[0]), ids(persons[1]), ids(persons[2]), mEtTitle.getText().toString().trim(),
                mEtContent.getText().toString(), mTbReceipt.isChecked(), mTbMessage.isChecked(), mTbFire.isChecked(),
                sendTime, fileIds.toString(), draft);
    }

    @Override
    public void onUpload(List<CommonIconBean> data) {
        // Appends after the existing attachments, so cloud files from initData stay first.
        annexList.addAll(data);
        annexAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSend() {
        toast(getString(draft ? R.string.email_write_saved : R.string.email_write_sent));
        baseFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter after the base class has finished its own teardown.
        presenter.detachView();
    }
}
