/*
 * Loads one reimbursement's sheet into a DJContentView, lets the user edit it and sends the edited
 * sheet back. onCreate asks for the reimbursementinfo detail, tagged DETAIL. When that answer
 * arrives, the sheet starts loading on a worker thread and the save button is turned on. save()
 * writes the view to a cache file, uploads the file and sends editpaper with the uploaded file's
 * id, tagged EDIT. Any answer not tagged DETAIL is taken as the edit's success and returns to the
 * full reimbursement list.
 */
package com.fenberen.oa.workspace.reimburse.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.dianju.showpdf.DJContentView;
import com.fenberen.oa.R;
import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.base.mp.CommonPresenter;
import com.fenberen.oa.base.mp.CommonView;
import com.fenberen.oa.base.mp.PresenterImpl;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.base.utils.DJUtils;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.home.model.impl.UploadingModelImpl;
import com.fenberen.oa.workspace.help_list.bean.RequestBean;
import com.fenberen.oa.workspace.reimburse.bean.ReimburseDetailBean;
import com.fenberen.oa.workspace.reimburse.bean.request.Reimburse_4reimbursementinfo_RequestBean;

import java.io.File;
import java.util.Collections;
import java.util.List;

/*
报销-编辑: the applicant edits the reimbursement's sheet in the document view; 保存 sends the
saved sheet up and makes it the reimbursement's sheet
 */
public class ReimBurseCreateActivity extends BaseActivity<CommonView, CommonPresenter<CommonView>> implements CommonView {
    private DJContentView contentView;
    private String id;

    /**
     * Passes the type name, used in the title, and the reimbursement id; onCreate reads both back
     * under the same TYPE_NAME and ID keys.
     */
    public static void start(Activity activity, String typeName, String id) {
        activity.startActivity(new Intent(activity, ReimBurseCreateActivity.class).putExtra("TYPE_NAME", typeName).putExtra("ID", id));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is kept in a field because save() needs it twice: for the cache file name and for
        // the editpaper request.
        id = getIntent().getStringExtra("ID");
        setTitle(getString(R.string.activity_reimburse_edit_title, getIntent().getStringExtra("TYPE_NAME")));
        initGoBack();
        // The document view is built in code and added to the aip container, so the layout only
        // has to supply an empty LinearLayout.
        contentView = new DJContentView(activity);
        ((LinearLayout) findViewById(R.id.aip)).addView(contentView);
        // The request body is the bean's toString() text; the answer comes back through
        // onNewStringData with the tag DETAIL.
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Reimbursement&_A=reimbursementinfo",
                new Reimburse_4reimbursementinfo_RequestBean(UserManager.Id(), id).toString(), "DETAIL");
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_reimburse_detail;
    }

    @Override
    protected void createPresenter() {
        setPresenter(new PresenterImpl());
    }

    @Override
    public void onNewListData(List result) {
    }

    @Override
    public void onNewStringData(String result, String tag) {
        if ("DETAIL".equals(tag)) {
            final ReimburseDetailBean.DataEntity data = JSON.parseObject(result, ReimburseDetailBean.class).getData();
            // The sheet is loaded on a new thread rather than the UI thread; data is final so that
            // the Runnable can capture it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DJUtils.loadHttpAip(activity, contentView, "HWSEALDEMO", "", data.getPath(), data.getExt());
                }
            }).start();
            // The save button appears only after the detail has been answered, so the user cannot
            // save before the sheet has been asked to load.
            enableRightButton(getString(R.string.activity_reimburse_edit_save), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save();
                }
            });
        } else {
            // Reached for the EDIT answer, and for any other tag that is not DETAIL.
            toast(getString(R.string.activity_reimburse_edit_saved));
            // Opens the list with type "", meaning all reimbursements. FLAG_ACTIVITY_CLEAR_TOP
            // closes the activities above a list screen already in the task, so this screen is not
            // left behind it.
            ReimburseListActivity.start(activity, "", Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    private void save() {
        // Example: id 42 gives <cacheDir>/document/edit_42.aip.
        File file = new File(getCacheDir(), "document" + File.separator + "edit_" + id + ".aip");
        // saveFileEx must return exactly 1; any other result shows a toast and stops here, so
        // nothing is uploaded.
        if (contentView.saveFileEx(file.getAbsolutePath(), 0) != 1) {
            toast("单据编辑失败,请重试");
            return;
        }
        showProgress();
        // Uploads only this one saved file; the progress indicator stays up until the upload
        // answers, whether it succeeds or fails.
        new UploadingModelImpl().uploading(Collections.singletonList(file.getAbsolutePath()), new UploadingModelImpl.UploadingListener() {
            @Override
            public void uploadingSuc(List<CommonIconBean> uploaded) {
                hideProgress();
                // The first uploaded item's id is sent as file_id, which makes the new sheet this
                // reimbursement's sheet; the answer arrives tagged EDIT.
                presenter.getNewStringData("_R=Modules&_M=JDI&_C=Reimbursement&_A=editpaper", new RequestBean[]{new RequestBean("id", id),
                        new RequestBean("user_id", UserManager.Id()), new RequestBean("file_id", uploaded.get(0).getId())}, "EDIT");
            }

            @Override
            public void uploadingFail(String message) {
                hideProgress();
                toast(message);
            }
        });
    }

    @Override
    public void onNewStringFali(String result, String tag) {
        // A failure of either the DETAIL or the EDIT request is only shown as a toast; the screen
        // stays as it is.
        toast(result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter after the base teardown has run.
        presenter.detachView();
    }
}
