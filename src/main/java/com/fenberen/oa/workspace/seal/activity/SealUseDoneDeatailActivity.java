/*
 * Shows a finished seal-use request read-only, with an optional button to call it back. It follows
 * the same path as SealUseDetailActivity: createItem builds items keyed by their titles, and
 * defaultRequest asks for the detail. The DETAIL reply fills the items, including the approver
 * name, and queues the call-back button only when its permission flag is 1. A confirmed call-back
 * sends a GOBACK request; on success the screen shows a toast and calls baseFinishRefresh. The
 * screen can be started from an Activity for a result, or from a Service in a new task.
 */
package com.fenberen.oa.workspace.seal.activity;

import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fenberen.oa.R;
import com.fenberen.oa.base.utils.DateUtils;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.base.wight.datapick.bean.DateType;
import com.fenberen.oa.workspace.help_detail.HelpDetailBottomBar;
import com.fenberen.oa.workspace.help_detail.HelpDetailExhibition;
import com.fenberen.oa.workspace.help_detail.HelpDetailFile;
import com.fenberen.oa.workspace.seal.bean.SealDetailDoneBean;
import com.fenberen.oa.workspace.seal.bean.SuggestionBean;
import com.fenberen.oa.workspace.seal.bean.request.SealDetailRequestBean;
import com.fenberen.oa.workspace.seal.bean.request.SealGobackRequestBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
印章使用-已办结
 */
public class SealUseDoneDeatailActivity extends HelpDetailBottomBar {
    /**
     * Both stay null until the DETAIL reply arrives; the suggestion button and requestGoback read
     * data.
     */
    SealDetailDoneBean.DataEntity data;
    SealDetailDoneBean.IconEntity icon;

    public static void start(Activity context, String id){
        Intent intent = new Intent(context,SealUseDoneDeatailActivity.class);
        intent.putExtra("ID",id);
        // Started for a result with REQUEST_CODE_REFRESH; defaultRequest reads the id back under
        // "ID".
        context.startActivityForResult(intent,REQUEST_CODE_REFRESH);
    }

    /**
     * A Service has no caller waiting for a result, so this uses startActivity, in a new task as
     * a Service has none of its own.
     */
    public static void start(Service service, String id){
        Intent intent = new Intent(service,SealUseDoneDeatailActivity.class);
        intent.putExtra("ID",id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_seal_use_done_deatail;
    }

    @Override
    protected void createItem() {
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_done_detail01)));
        helpManager.add(new HelpDetailExhibition(activity).setTitle("所属部门"));
        helpManager.add(new HelpDetailExhibition(activity).setTitle("印章类型"));
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_done_detail02)));
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_done_detail03)));
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_done_detail04)));
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_done_detail05)));
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_done_detail06)));
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_done_detail07)));
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_done_detail08)));
        // These titles are the keys onNewStringData uses to fill the items, so both places must
        // use the same strings; the approver item comes after the attachments.
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_done_detail10)));
        helpManager.add( new HelpDetailFile(activity).setTitle(null).topHeight_large());
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_done_detail09)));

        launchItem();

    }

    @Override
    public void defaultRequest() {
        // Passes "0" where the in-progress screen passes "1" for the same detail action.
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Chapter&_A=detail",
                new SealDetailRequestBean(getIntent().getStringExtra("ID"), UserManager.Id(),"0").toString(), "DETAIL");

    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        setTitle("用章详情");


        enableRight1Button(getString(R.string.common_command_next) + getString(R.string.common_command_suggestion),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same JSON round-trip as the in-progress screen. It needs data from a
                        // finished DETAIL response; before that the tap does nothing.
                        if (data == null)
                            return;
                        SealSuggestionActivity.start(activity, (ArrayList) JSON.parseArray(JSON.toJSONString(data.getTime_line()), SuggestionBean.class));
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
    @Override
    public void onNewListData(List data) {

    }

    @Override
    public void onNewStringData(String result, String type) {
        switch (type){
            case "DETAIL":
                SealDetailDoneBean bean = JSON.parseObject(result,SealDetailDoneBean.class);
                data = bean.getData();
                icon = bean.getIcon();
                helpManager.get(getString(R.string.activity_seal_done_detail01)).setContentValue(data.getEmp_name());
                helpManager.get("所属部门").setContentValue(data.getDept_name());
                helpManager.get("印章类型").setContentValue(data.getType_name());
                helpManager.get(getString(R.string.activity_seal_done_detail02)).setContentValue(data.getYz_name());
                // use_time is in seconds and is scaled by 1000 to milliseconds for Date, e.g.
                // 1500000000 becomes 1500000000000, before it is shown in the year-to-minute
                // format.
                helpManager.get(getString(R.string.activity_seal_done_detail03)).setContentValue(DateUtils.getDateByString(new Date(Long.valueOf(data.getUse_time())*1000),DateType.TYPE_YMDHM.getFormat()));
                helpManager.get(getString(R.string.activity_seal_done_detail04)).setContentValue(data.getName());
                helpManager.get(getString(R.string.activity_seal_done_detail05)).setContentValue(data.getNumber());
                helpManager.get(getString(R.string.activity_seal_done_detail06)).setContentValue(data.getBsdw());
                helpManager.get(getString(R.string.activity_seal_done_detail07)).setContentValue(data.getGzfs());
                helpManager.get(getString(R.string.activity_seal_done_detail08)).setContentValue(data.getLeader());
                helpManager.get(getString(R.string.activity_seal_done_detail10)).setContentValue(data.getContent());
                setFileBeans(data.getFile());
                helpManager.get(getString(R.string.activity_seal_done_detail09)).setContentValue(data.getApprove_name());

                // The call-back button is queued only when this flag is 1; otherwise
                // launchBottombar still runs with no buttons queued.
                if(icon.getHQFW_YZGL_DBYZ_CH()==1){
                    title.add(getString(R.string.common_command_goback));
                    listeners.add(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestGoback();
                        }
                    });
                }
                launchBottombar();
                break;
            case "GOBACK":
                toast(getString(R.string.common_command_goback)+getString(R.string.common_command_success));
                baseFinishRefresh();
                break;
        }
    }

    private void requestGoback() {
        // Sent only from the dialog's listener after the dialog is dismissed; the reply comes back
        // tagged GOBACK, which onNewStringData handles with a toast and baseFinishRefresh.
        requestDialogShowRemind("确认撤回吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Uses the goBack action with this record's id and the current user's id.
                presenter.getNewStringData("_R=Modules&_M=JDI&_C=Chapter&_A=goBack",new SealGobackRequestBean(data.getId()+"", UserManager.Id()).toString(), "GOBACK");
            }
        });
    }
}
