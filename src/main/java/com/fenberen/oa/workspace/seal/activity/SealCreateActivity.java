/*
 * Builds the seal request's edit form as rows in helpQueue, fills them from the Chapter detail
 * answer and sends the edited values to Chapter/edit. createItem adds the rows and puts their
 * views into the container, and defaultRequest asks for the detail, tagged DETAIL. The detail
 * answer fills the rows, and the 流转 button is shown only when the icon flag allows it. Clicking
 * the button checks the form and the upload state; onFileStr then posts each row's result, tagged
 * EDIT. The EDIT answer finishes the screen with a refresh.
 */
package com.fenberen.oa.workspace.seal.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.fenberen.oa.R;
import com.fenberen.oa.base.uploadiamge.util.GalleryList;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.base.wight.datapick.bean.DateType;
import com.fenberen.oa.workspace.help_create.CreateActivity;
import com.fenberen.oa.workspace.help_create.HelpCreateEditText;
import com.fenberen.oa.workspace.help_create.HelpCreateEditTextMult;
import com.fenberen.oa.workspace.help_create.HelpCreateExhibition;
import com.fenberen.oa.workspace.help_create.HelpCreateSelectActivity;
import com.fenberen.oa.workspace.help_create.HelpCreateSelectDialogDataPick;
import com.fenberen.oa.workspace.help_create.HelpCreateSwitch;
import com.fenberen.oa.workspace.help_create.HelpCreateUploadImage;
import com.fenberen.oa.workspace.pesonnel.activity.PersonActivity;
import com.fenberen.oa.workspace.seal.bean.SealDetailBean;
import com.fenberen.oa.workspace.seal.bean.request.SealDetailRequestBean;
import com.fenberen.oa.workspace.seal.bean.request.SealEditRequestBean;

import ssr.me.com.songfont.MyTextView;

/**
 * The seal-use request form (编辑申请): the pending request ID loaded as its detail shows it; the
 * applicant changes the time, file, count, unit, method, leader, reason and attachments, and 流转
 * saves it (Chapter/edit) and sends it to the person picked.
 */
public class SealCreateActivity extends CreateActivity {

    /**
     * Started for a result with REQUEST_CODE_REFRESH. TITLE becomes the toolbar title, and ID
     * names the request that is loaded and saved.
     */
    public static void start(Activity activity, String title, String id, String type) {
        Intent intent = new Intent(activity, SealCreateActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("ID", id);
        intent.putExtra("TYPE", type);
        activity.startActivityForResult(intent, REQUEST_CODE_REFRESH);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The title comes from the TITLE extra that start() put in.
        setTitle(getIntent().getStringExtra("TITLE"));
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_create;
    }

    @Override
    public void createItem() {
        // helpQueue finds rows by their title text, so each title must be unique and must match
        // the strings used in onNewStringData and onFileStr. The first four rows only show values.
        helpQueue.add(new HelpCreateExhibition(activity).setItemTitle(getString(R.string.activity_seal_detail01)));
        helpQueue.add(new HelpCreateExhibition(activity).setItemTitle("所属部门"));
        helpQueue.add(new HelpCreateExhibition(activity).setItemTitle("印章类型"));
        helpQueue.add(new HelpCreateExhibition(activity).setItemTitle(getString(R.string.activity_seal_detail02)));
        // A year-month-day-hour-minute picker; onNewStringData fills it with the use time as a
        // Long.
        helpQueue.add(new HelpCreateSelectDialogDataPick(activity).setData(getString(R.string.activity_seal_detail03), DateType.TYPE_YMDHM)
                .setItemTitle(getString(R.string.activity_seal_detail03)).isStart());
        helpQueue.add(new HelpCreateEditText(activity).setItemTitle(getString(R.string.activity_seal_detail04)).isStart());
        helpQueue.add(new HelpCreateEditText(activity).setItemTitle(getString(R.string.activity_seal_create_field_05)).isStart());
        ((EditText) helpQueue.get(getString(R.string.activity_seal_create_field_05)).getContentView()).setInputType(InputType.TYPE_CLASS_NUMBER);
        helpQueue.add(new HelpCreateEditText(activity).setItemTitle(getString(R.string.activity_seal_detail06)));
        helpQueue.add(new HelpCreateEditText(activity).setItemTitle(getString(R.string.activity_seal_detail07)));
        helpQueue.add(new HelpCreateEditText(activity).setItemTitle(getString(R.string.activity_seal_detail08)));
        helpQueue.add(new HelpCreateEditTextMult(activity).setItemTitle(getString(R.string.activity_seal_detail09)).isStart());
        helpQueue.add(new HelpCreateUploadImage(activity).setItemTitle(getString(R.string.activity_create_upload)));
        helpQueue.add(new HelpCreateSwitch(activity).setItemTitle(getString(R.string.activity_seal_detail11)));
        // The next-person row opens PersonActivity with request code 1003 and single choice; its
        // result becomes the next person that onFileStr sends.
        helpQueue.add(new HelpCreateSelectActivity(activity)
                .putSerializable("isFlow", true)
                .putSerializable("personRole", true)
                .putSerializable("personChoiceType", "personChoiceSingle")
                .startActivityResult(PersonActivity.class, 1003)
                .setItemTitle(getString(R.string.activity_seal_create_field_09))
                .isStart()
                .last());
        // Each row's view goes into the container in the order it was added, so this order is the
        // form's order on screen.
        for (int i = 0; i < helpQueue.getSize(); i++) {
            ((LinearLayout) findViewById(R.id.ll_activity_car_create_container)).addView(helpQueue.get(i).itemView, helpQueue.get(i).getLayoutParams());
        }
    }

    @Override
    public void defaultRequest() {
        // Loads the request named by ID for the current user; the answer comes back tagged DETAIL.
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Chapter&_A=detail", new SealDetailRequestBean(getIntent().getStringExtra("ID"), UserManager.Id(), "1").toString(), "DETAIL");
    }

    @Override
    public void onNewStringData(String result, String tag) {
        // The EDIT answer ends the screen with a refresh; any other tag falls through and is read
        // as the detail.
        if ("EDIT".equals(tag)) {
            toast("编辑成功");
            baseFinishRefresh();
            return;
        }
        SealDetailBean bean = JSON.parseObject(result, SealDetailBean.class);
        SealDetailBean.DataEntity data = bean.getData();
        helpQueue.get(getString(R.string.activity_seal_detail01)).setContentValue(data.getEmp_name());
        helpQueue.get("所属部门").setContentValue(data.getDept_name());
        helpQueue.get("印章类型").setContentValue(data.getType_name());
        helpQueue.get(getString(R.string.activity_seal_detail02)).setContentValue(data.getYz_name());
        // Long.valueOf throws NumberFormatException when use_time is not a whole number, and the
        // rows filled below it then stay empty.
        helpQueue.get(getString(R.string.activity_seal_detail03)).setContentValue(Long.valueOf(data.getUse_time()));
        helpQueue.get(getString(R.string.activity_seal_detail04)).setContentValue(data.getName());
        helpQueue.get(getString(R.string.activity_seal_create_field_05)).setContentValue(data.getNumber());
        helpQueue.get(getString(R.string.activity_seal_detail06)).setContentValue(data.getBsdw());
        helpQueue.get(getString(R.string.activity_seal_detail07)).setContentValue(data.getGzfs());
        helpQueue.get(getString(R.string.activity_seal_detail08)).setContentValue(data.getLeader());
        helpQueue.get(getString(R.string.activity_seal_detail09)).setContentValue(data.getContent());
        // The existing attachments are handed to the base form's file list.
        setFileBeans(data.getFile());
        // only the applicant holding the request may save it
        if (bean.getIcon().getHQFW_YZGL_DBYZ_Bianj() == 1) {
            // If the flag is not exactly 1, the button stays hidden and the form cannot be sent.
            MyTextView bottom = findViewById(R.id.tv_common_create_bottom);
            bottom.setVisibility(View.VISIBLE);
            bottom.setText("流转");
            bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends only when every row passes verification and the upload row's result,
                    // cast to int, equals 0; otherwise the click does nothing.
                    if (helpQueue.verification() && (int) helpQueue.get(getString(R.string.activity_create_upload)).getResult() == 0) {
                        onFileStr();
                    }
                }
            });
        }
    }

    @Override
    public void onFileStr() {
        // Arguments follow SealEditRequestBean's order: ID, user, time, file, count, unit, method,
        // leader, reason, image ids from the static GalleryList.images, next person, switch. Each
        // result is joined with "", so a null result is sent as the text "null".
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Chapter&_A=edit", new SealEditRequestBean(getIntent().getStringExtra("ID"), UserManager.Id(),
                helpQueue.get(getString(R.string.activity_seal_detail03)).getResult() + "",
                helpQueue.get(getString(R.string.activity_seal_detail04)).getResult() + "",
                helpQueue.get(getString(R.string.activity_seal_create_field_05)).getResult() + "",
                helpQueue.get(getString(R.string.activity_seal_detail06)).getResult() + "",
                helpQueue.get(getString(R.string.activity_seal_detail07)).getResult() + "",
                helpQueue.get(getString(R.string.activity_seal_detail08)).getResult() + "",
                helpQueue.get(getString(R.string.activity_seal_detail09)).getResult() + "",
                GalleryList.images.getIds(),
                helpQueue.get(getString(R.string.activity_seal_create_field_09)).getResult() + "",
                helpQueue.get(getString(R.string.activity_seal_detail11)).getResult() + "").toString(), "EDIT");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter once the base teardown has run.
        presenter.detachView();
    }
}
