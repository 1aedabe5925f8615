/*
 * Shows a document's sheet and attachments and lets the user sign it, pick next and copied
 * persons, allocate it, pass it on or finish it. onCreate asks the presenter for the details;
 * onDetails stores the item, loads the sheet on a background thread and uses the icon flags to
 * choose which bottom bar and buttons show. Person choices come back through onActivityResult into
 * next and copied, which join turns into the id lists the presenter sends. Signing sets signed, so
 * the next pass-on uploads the saved sheet first and sends its id; onFlow and onDoneDocument close
 * the screen through baseFinishRefresh.
 */
package com.fenberen.oa.workspace.document.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dianju.showpdf.DJContentView;
import com.fenberen.oa.R;
import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.base.utils.DJUtils;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.base.wight.CommonNoticeDialog;
import com.fenberen.oa.home.model.impl.UploadingModelImpl;
import com.fenberen.oa.workspace.document.adapter.DocumentFileAdapter;
import com.fenberen.oa.workspace.document.bean.DocumentDetailsBean;
import com.fenberen.oa.workspace.document.presenter.impl.DocumentDetailsPresenterImpl;
import com.fenberen.oa.workspace.document.view.DocumentDetailsView;
import com.fenberen.oa.workspace.pesonnel.activity.PersonActivity;
import com.fenberen.oa.workspace.pesonnel.bean.SelectStaffBean;
import com.fenberen.oa.workspace.pesonnel.bean.StaffBean;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ssr.me.com.songfont.MyTextView;

/**
 * 公文详情 ("ID"): the sheet, its attachments and what the user may do with it. A leader gets the
 * whole bar (hs_document_detail_bottom) and instructs; a handler gets the handler's actions and
 * handles; a reader gets 流转信息 and 附件 only (ll_document_detail_bottom).
 */
public class DocumentDetailsActivity extends BaseActivity<DocumentDetailsView, DocumentDetailsPresenterImpl> implements DocumentDetailsView {
    /**
     * Request codes that tell onActivityResult whether the chosen staff is the next handler or the
     * copied persons.
     */
    private static final int REQUEST_NEXT = 1;
    private static final int REQUEST_COPY = 2;
    /**
     * The sheet's field that takes the signer's name.
     */
    private static final String SIGN_FIELD = "Page1.qm";

    @BindView(R.id.ll_document_area)
    LinearLayout mLlArea;
    @BindView(R.id.ll_document_editLayout)
    LinearLayout editLayout;
    @BindView(R.id.fragment_document_edit_area)
    EditText editArea;
    @BindView(R.id.tv_document_check_file)
    MyTextView mTvCheckFile;
    @BindView(R.id.tv_document_flow)
    MyTextView mTvFlow;
    @BindView(R.id.tv_document_sign)
    MyTextView mTvSign;
    @BindView(R.id.tv_document_key_on)
    MyTextView mTvKeyOn;
    @BindView(R.id.tv_document_form_on)
    MyTextView mTvFormOn;
    @BindView(R.id.ll_document_flow_person)
    LinearLayout mLlFlowPerson;
    @BindView(R.id.tv_document_flow_person)
    MyTextView mTvFlowPerson;
    @BindView(R.id.ll_document_flow_person_copy)
    LinearLayout mLlFlowPersonCopy;
    @BindView(R.id.tv_document_flow_person_allocation_prompt)
    MyTextView mTvAllocation;
    @BindView(R.id.tv_document_flow_person_copy_prompt)
    MyTextView mTvPersonCopy;
    @BindView(R.id.tv_document_flow_person_copy)
    MyTextView mTvFlowPersonCopy;
    @BindView(R.id.hs_document_detail_bottom)
    HorizontalScrollView mHsBottom;
    @BindView(R.id.ll_document_detail_bottom_handler)
    LinearLayout mLlHandlerBottom;
    @BindView(R.id.tv_document_sign_handler)
    MyTextView mTvHandlerSign;
    @BindView(R.id.tv_document_key_on_handler)
    MyTextView mTvHandlerKeyOn;
    @BindView(R.id.tv_document_form_on_handler)
    MyTextView mTvHandlerFormOn;
    @BindView(R.id.v_document_form_line_1)
    View mVLineOne;
    @BindView(R.id.v_document_form_line_2)
    View mVLineTwo;
    @BindView(R.id.v_document_form_line_3)
    View mVLineThree;
    @BindView(R.id.tv_document_form_complete)
    MyTextView mTvComplete;
    @BindView(R.id.tv_document_flow_perso_name)
    MyTextView mTvFlowName;
    @BindView(R.id.ll_document_detail_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_document_flow_handler)
    MyTextView mTvBottomFlow;

    private String id;
    /**
     * Details item from the last onDetails; passed whole to the flow-info screen as the
     * Serializable extra documentItem.
     */
    private DocumentDetailsBean.DocumentDetailsItem data;
    private DJContentView contentView;
    /**
     * Attachments shared with fileAdapter; onDetails refills the list in place, so an adapter
     * created later still sees them.
     */
    private final List<CommonIconBean> files = new ArrayList<>();
    private DocumentFileAdapter fileAdapter;
    private SuperRecyclerView fileList;
    /**
     * Chosen next handler, null until picked; join gives its ids for flow.
     */
    private SelectStaffBean next;
    /**
     * Copied persons, null until picked and again after a successful allocation.
     */
    private SelectStaffBean copied;
    /**
     * True when the BJ flag is 1, which marks a leader: the opinion is then sent as the
     * instruction and isManager as "1".
     */
    private boolean manager;
    /**
     * Set once the signer's name is written into the sheet; it makes a pass-on upload the saved
     * sheet first.
     */
    private boolean signed;
    /**
     * Kept so the confirm listener can read the name and password fields from the dialog's content
     * view.
     */
    private CommonNoticeDialog dialog;

    @Override
    protected int getContentId() {
        return R.layout.activity_document_details_layout;
    }

    @Override
    protected void createPresenter() {
        setPresenter(new DocumentDetailsPresenterImpl());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(activity);
        initGoBack();
        id = getIntent().getStringExtra("ID");
        // The sheet view is built in code and added to the area before the details are requested.
        contentView = new DJContentView(activity);
        mLlArea.addView(contentView);
        fileList = findViewById(R.id.rv_document_file_list);
        fileList.setLayoutManager(new LinearLayoutManager(activity));
        // The attachment list shows all entries at once, with no pull to refresh and no paging.
        fileList.setRefreshEnabled(false);
        fileList.setLoadMoreEnabled(false);
        presenter.getDetails(id, "1");
    }

    @Override
    public void onDetails(DocumentDetailsBean bean) {
        data = bean.getData();
        DocumentDetailsBean.IconEntity icon = bean.getIcon();
        setTitle(data.getInfo().getTitle());
        // Refilled in place so an existing fileAdapter keeps the same list; it is notified only if
        // it exists, because showFiles creates it on demand.
        files.clear();
        files.addAll(data.getFile());
        if (fileAdapter != null) {
            fileAdapter.notifyDataSetChanged();
        }
        // Loading the sheet runs on a new thread, off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DJUtils.loadHttpAip(activity, contentView, "HWSEALDEMO", "", data.getPath(), data.getExt());
            }
        }).start();
        // Only BJ decides which bar shows: e.g. BJ 1 shows the full bar and hides the reader bar,
        // while BJ 0 shows the reader bar and, when LZ is 1, the handler's actions as well.
        manager = icon.GWGL_DBGW_BJ == 1;
        mHsBottom.setVisibility(manager ? View.VISIBLE : View.GONE);
        mLlBottom.setVisibility(manager ? View.GONE : View.VISIBLE);
        mLlHandlerBottom.setVisibility(!manager && icon.GWGL_DBGW_LZ == 1 ? View.VISIBLE : View.GONE);
        // Each flag shows or hides its button in both bars together, plus any divider and prompt;
        // e.g. FP 0 hides both allocate buttons, the first divider and the allocation prompt.
        show(icon.GWGL_DBGW_QZ, mTvSign, mTvHandlerSign);
        show(icon.GWGL_DBGW_FP, mTvKeyOn, mTvHandlerKeyOn, mVLineOne, mTvAllocation);
        show(icon.GWGL_DBGW_LZ, mTvFormOn, mTvHandlerFormOn, mVLineTwo);
        // The opinion box shows when passing on or allocating is allowed: e.g. LZ 0 and FP 1 sum
        // to 1 and show it, while both 0 hide it.
        editLayout.setVisibility(icon.GWGL_DBGW_LZ + icon.GWGL_DBGW_FP > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Any flag other than 1 hides the views; each view gets the same visibility.
     */
    private static void show(int flag, View... views) {
        for (View view : views) {
            view.setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.tv_document_check_file, R.id.tv_document_flow, R.id.tv_document_sign, R.id.tv_document_key_on,
            R.id.tv_document_form_on, R.id.ll_document_flow_person, R.id.ll_document_flow_person_copy,
            R.id.tv_document_sign_handler, R.id.tv_document_key_on_handler, R.id.tv_document_form_on_handler,
            R.id.tv_document_form_complete, R.id.tv_document_flow_handler, R.id.tv_document_check_file_handler})
    public void onClick(View v) {
        // The leader and handler bars have twin buttons with the same action, so their ids share
        // cases.
        switch (v.getId()) {
            case R.id.tv_document_check_file:
            case R.id.tv_document_check_file_handler:
                showFiles();
                break;
            case R.id.tv_document_flow:
            case R.id.tv_document_flow_handler:
                // The whole details item goes to the flow-info screen as an extra, which works
                // because the item is Serializable.
                startActivity(new Intent(activity, DocumentFlowInfoActivity.class).putExtra("documentItem", data));
                break;
            case R.id.tv_document_sign:
            case R.id.tv_document_sign_handler:
                sign();
                break;
            case R.id.tv_document_key_on:
            case R.id.tv_document_key_on_handler:
                // Allocation needs at least one copied person; join of null or of an empty list
                // gives "", which shows the prompt instead of sending a request.
                if (TextUtils.isEmpty(join(copied, false))) {
                    toast(getString(R.string.activity_document_no_allocation));
                } else {
                    presenter.allocationDocument(join(copied, false), id);
                }
                break;
            case R.id.tv_document_form_on:
            case R.id.tv_document_form_on_handler:
                // Passing on needs a next person; with a signature the sheet is uploaded first,
                // otherwise flow runs with no file id.
                if (TextUtils.isEmpty(join(next, false))) {
                    toast(getString(R.string.activity_document_no_next));
                } else if (signed) {
                    uploadSigned();
                } else {
                    flow("");
                }
                break;
            case R.id.tv_document_form_complete:
                // Finishing asks for confirmation first; the presenter then gets the id and the
                // status "1".
                requestDialogShowRemind(getString(R.string.activity_document_complete_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.doneDocument(id, "1");
                    }
                });
                break;
            case R.id.ll_document_flow_person:
                // The next handler uses single choice and the copied persons multiple choice; the
                // current choice is sent as personSelected.
                pick(REQUEST_NEXT, "personChoiceSingle", next);
                break;
            case R.id.ll_document_flow_person_copy:
                pick(REQUEST_COPY, "personChoiceMultiple", copied);
                break;
            default:
                break;
        }
    }

    /**
     * Shows or hides the attachments; their folder needs the storage permission.
     */
    private void showFiles() {
        // The adapter is created only on a successful open. Until requestStroage returns true and
        // the folder exists or can be made, a click does nothing and the next click tries again.
        if (fileAdapter == null) {
            File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name) + File.separator + "document");
            if (!requestStroage() || !(folder.isDirectory() || folder.mkdirs())) {
                return;
            }
            fileAdapter = new DocumentFileAdapter(activity, files);
            fileList.setAdapter(fileAdapter);
        }
        // Each click flips the list between shown and hidden.
        fileList.setVisibility(fileList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void sign() {
        // The dialog opens with the logged-in user's account. On confirm, the typed name (trimmed)
        // and password (as typed) go to the presenter, whose answer arrives in onSignData.
        dialog = dialogShowVerifyRemind(UserManager.sharedInstance().getCurrentLoginUser(activity).getAccount(),
                getString(R.string.common_confirm), getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        View view = dialog.getContentView();
                        presenter.sign(((EditText) view.findViewById(R.id.et_reminder_verify_name)).getText().toString().trim(),
                                ((EditText) view.findViewById(R.id.et_reminder_pwd)).getText().toString());
                    }
                }, null);
    }

    @Override
    public void onSignData(String name) {
        // The verified name is written into the sheet's signer field; the change stays local until
        // uploadSigned saves and uploads the sheet.
        DJUtils.setDJValue(contentView, SIGN_FIELD, name);
        signed = true;
        toast(getString(R.string.activity_document_signed));
    }

    /**
     * The signed sheet goes up first and flows with the document as its new sheet.
     */
    private void uploadSigned() {
        // One cache file per document id; e.g. id 42 gives document/signed_42.aip under the cache
        // folder.
        File file = new File(getCacheDir(), "document" + File.separator + "signed_" + id + ".aip");
        // saveFileEx must return 1; any other result shows a system error toast and nothing is
        // uploaded.
        if (contentView.saveFileEx(file.getAbsolutePath(), 0) != 1) {
            toast(getString(R.string.common_sys_error));
            return;
        }
        showProgress();
        new UploadingModelImpl().uploading(Collections.singletonList(file.getAbsolutePath()), new UploadingModelImpl.UploadingListener() {
            @Override
            public void uploadingSuc(List<CommonIconBean> uploaded) {
                hideProgress();
                // Only the first uploaded entry's id is used, since one file was sent.
                flow(uploaded.get(0).getId());
            }

            @Override
            public void uploadingFail(String message) {
                hideProgress();
                toast(message);
            }
        });
    }

    /**
     * A leader's opinion is his instruction (command), anyone else's the handling (handle).
     */
    private void flow(String fileId) {
        // addFile is "1" only with a non-empty file id, as after uploadSigned; flow("") sends "0"
        // and an empty file id. The message argument is always "0" and the last two are empty.
        String opinion = editArea.getText().toString().trim();
        presenter.flow(id, join(copied, false), manager ? "1" : "0", join(next, false), manager ? opinion : "", manager ? "" : opinion,
                "0", TextUtils.isEmpty(fileId) ? "0" : "1", fileId, "", "");
    }

    @Override
    public void onFlow(String message) {
        toast(message);
        baseFinishRefresh();
    }

    @Override
    public void onDoneDocument() {
        baseFinishRefresh();
    }

    @Override
    public void onAllocation() {
        // Cleared so that a later pass-on or allocation starts with no copied persons and the
        // label matches.
        copied = null;
        mTvFlowPersonCopy.setText("");
    }

    private void pick(int requestCode, String choiceType, SelectStaffBean selected) {
        Intent intent = new Intent(activity, PersonActivity.class);
        intent.putExtra("personChoiceType", choiceType);
        intent.putExtra("personSelected", selected);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or empty result keeps the previous choice.
        if (resultCode != RESULT_OK || intent == null) {
            return;
        }
        // The same extra serves both requests; the request code decides which choice and label it
        // replaces.
        SelectStaffBean staff = (SelectStaffBean) intent.getSerializableExtra("staffInfo");
        if (requestCode == REQUEST_NEXT) {
            next = staff;
            mTvFlowPerson.setText(join(staff, true));
        } else if (requestCode == REQUEST_COPY) {
            copied = staff;
            mTvFlowPersonCopy.setText(join(staff, true));
        }
    }

    /**
     * The picked persons' names or ids, comma-separated.
     */
    private static String join(SelectStaffBean staff, boolean names) {
        // A comma goes only between entries, so e.g. ids 7 and 9 give "7,9"; null staff gives "",
        // which the click handlers treat as nothing picked.
        StringBuilder sb = new StringBuilder();
        if (staff != null) {
            for (StaffBean bean : staff.getStaffList()) {
                sb.append(sb.length() > 0 ? "," : "").append(names ? bean.getEmp_name() : bean.getStaff_id());
            }
        }
        return sb.toString();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
