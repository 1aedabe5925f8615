package com.fenberen.oa.workspace.help_create;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenberen.oa.base.mp.CommonPresenter;
import com.fenberen.oa.base.mp.CommonView;
import com.fenberen.oa.base.mp.PresenterImpl;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.base.uploadiamge.util.GalleryList;
import com.fenberen.oa.workspace.meeting.view.UpdateView;
import com.fenberen.oa.workspace.pesonnel.bean.SelectStaffBean;
import com.fenberen.oa.workspace.pesonnel.bean.StaffBean;

import java.util.List;

/**
 * Base of the create and edit forms: the subclass adds its rows to helpQueue in createItem(),
 * loads in createItem() or defaultRequest(), and sends the form in onFileStr(), which runs again
 * once the attachments are uploaded. A row's started screen answers to that row.
 */
public abstract class CreateActivity extends BaseActivity<CommonView, CommonPresenter<CommonView>> implements CommonView, UpdateView {
    protected HelpQueue helpQueue = new HelpQueue();
    /**
     * The last choice of the flow target (流转至), ticked again when the form is rebuilt.
     */
    protected SelectStaffBean copySelect;

    @Override
    protected void createPresenter() {
        setPresenter(new PresenterImpl());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // a form starts without attachments
        GalleryList.images.clear();
        super.onCreate(savedInstanceState);
        createItem();
        defaultRequest();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        initGoBack();
    }

    public abstract void createItem();

    public abstract void defaultRequest();

    public abstract void onFileStr();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HelpCreate row = helpQueue.getByRequest(requestCode);
        if (row != null && resultCode == RESULT_OK && data != null) {
            row.onResult(data);
        }
    }

    /**
     * The caller refreshes when this screen closes.
     */
    public void handlerRefresh() {
        setResult(RESULT_OK);
    }

    /**
     * The persons of the comma lists ids and names, as the person picker answers them.
     */
    public SelectStaffBean getSelectStaffBean(String ids, String names) {
        SelectStaffBean bean = new SelectStaffBean();
        if (ids != null && !ids.isEmpty()) {
            String[] id = ids.split(","), name = (names == null ? "" : names).split(",");
            for (int i = 0; i < id.length; i++) {
                bean.getStaffList().add(new StaffBean(id[i], i < name.length ? name[i] : ""));
            }
        }
        return bean;
    }

    /**
     * Shows the files in the form's upload row (HelpCreateUploadImage), which sends their ids.
     */
    public void setFileBeans(List<FileBean> files) {
        for (int i = 0; files != null && i < helpQueue.getSize(); i++) {
            if (helpQueue.get(i) instanceof HelpCreateUploadImage) {
                helpQueue.get(i).setContentValue(files);
            }
        }
    }

    /**
     * The picked files are uploaded: they join the selection by their ids, and the form is sent.
     */
    @Override
    public void onUpDataAvatar(List<FileBean> data) {
        setFileBeans(data);
        onFileStr();
    }

    @Override
    public void onNewListData(List result) {
    }

    @Override
    public void onNewStringFali(String result, String tag) {
        toast(result);
    }
}
