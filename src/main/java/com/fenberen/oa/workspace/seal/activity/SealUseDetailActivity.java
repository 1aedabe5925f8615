/*
 * Shows a seal-use request that is still in progress and offers the actions the server allows on
 * it. createItem builds labelled items keyed by their titles, and defaultRequest asks for the
 * detail. onNewStringData fills those items, then calls computerLine, which queues one bottom-bar
 * button for each permission flag equal to 1. Discard, done and the flow step each send a request
 * with a tag, and onNewStringData handles the reply under that same tag by showing a toast and
 * calling baseFinishRefresh. data and icon stay null until the DETAIL reply arrives, and every
 * action reads them.
 */
package com.fenberen.oa.workspace.seal.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fenberen.oa.R;
import com.fenberen.oa.base.utils.DateUtils;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.base.wight.album.bean.PhotoItem;
import com.fenberen.oa.base.wight.datapick.bean.DateType;
import com.fenberen.oa.workspace.help_detail.HelpDetailBottomBar;
import com.fenberen.oa.workspace.help_detail.HelpDetailEditMult;
import com.fenberen.oa.workspace.help_detail.HelpDetailExhibition;
import com.fenberen.oa.workspace.help_detail.HelpDetailFile;
import com.fenberen.oa.workspace.help_detail.HelpDetailStartActivity;
import com.fenberen.oa.workspace.help_detail.HelpDetailSwitch;
import com.fenberen.oa.workspace.pesonnel.activity.PersonActivity;
import com.fenberen.oa.workspace.pesonnel.bean.SelectStaffBean;
import com.fenberen.oa.workspace.seal.bean.SealDetailBean;
import com.fenberen.oa.workspace.seal.bean.SuggestionBean;
import com.fenberen.oa.workspace.seal.bean.request.SealDetailRequestBean;
import com.fenberen.oa.workspace.seal.bean.request.SealDiscarRequestBean;
import com.fenberen.oa.workspace.seal.bean.request.SealDoneRequestBean;
import com.fenberen.oa.workspace.seal.bean.request.SealGobackRequestBean;
import com.fenberen.oa.workspace.seal.bean.request.SealNextRequestBean;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.Date;

public class SealUseDetailActivity extends HelpDetailBottomBar {
    /**
     * Set from the DETAIL reply: bean holds the whole reply, data the record shown and icon the
     * permission flags that computerLine reads.
     */
    SealDetailBean bean;
    SealDetailBean.DataEntity data;
    SealDetailBean.IconEntity icon;
    private ArrayList<PhotoItem> photoItems;

    private SelectStaffBean copySelect;
    /**
     * Started for a result with REQUEST_CODE_REFRESH; the request id travels under the "ID" key
     * that defaultRequest reads back.
     */
    public static void start(Activity context, String id){
        Intent intent = new Intent(context,SealUseDetailActivity.class);
        intent.putExtra("ID",id);
        context.startActivityForResult(intent,REQUEST_CODE_REFRESH);
    }


    private void requestEdit() {
        // Reuses the create screen for editing, passing this record's id as a string.
        SealCreateActivity.start(activity,"编辑申请","" + data.getId(),"1");
    }

    private void requestDone() {
        // Nothing is sent until the listener given to the dialog runs; the switch item is read
        // there, and its override in createItem turns it into "1" or "0".
        requestDialogShowRemind("确认办结吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.getNewStringData("_R=Modules&_M=JDI&_C=Chapter&_A=done",new SealDoneRequestBean(data.getId()+"", UserManager.Id(),
                        helpManager.get(getString(R.string.activity_seal_detail11)).getContentValue().toString()).toString(), "DONE");
            }
        });
    }

    private void requestDiscard() {
        requestDialogShowRemind("确认作废吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.getNewStringData("_R=Modules&_M=JDI&_C=Chapter&_A=cancel",new SealDiscarRequestBean(data.getId()+"", UserManager.Id()).toString(), "DISCARD");
            }
        });
    }
    private void requestGoback() {
        requestDialogShowRemind("确认撤回吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.getNewStringData("_R=Modules&_M=JDI&_C=Chapter&_A=cancel",new SealGobackRequestBean(data.getId()+"", UserManager.Id()).toString(), "GOBACK");
            }
        });
    }

    private void requestNext() {
        // Checks run in order: an empty flow opinion is reported first, then a missing next
        // person, and the request is sent only when both are filled. For example, with an opinion
        // typed but no person chosen, the second toast appears and nothing is sent.
        if (StringUtil.isEmpty((String) helpManager.get("流转意见").getContentValue()))
            toast("请输入流转意见");
        else if (StringUtil.isEmpty(((HelpDetailStartActivity) helpManager.get(getString(R.string.activity_seal_create_field_09))).getContentValue()))
            toast("请选择流转至人员");
        else {
            // The next person is read from the item's getResult, not its content value, while the
            // switch gives "1" or "0". Each value is turned into a string before it goes into the
            // request.
            presenter.getNewStringData("_R=Modules&_M=JDI&_C=Chapter&_A=nextStep",new SealNextRequestBean(data.getId()+"",helpManager.get(getString(R.string.activity_seal_create_field_09)).getResult()+""
                    ,helpManager.get(getString(R.string.activity_seal_detail11)).getContentValue()+"",((String)helpManager.get("流转意见").getContentValue()),UserManager.Id()).toString(), "NEXT");

        }
    }

    @Override
    public void defaultRequest() {
        // Reads the id that start stored; the finished-request screen sends "0" in this place for
        // the same detail action.
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Chapter&_A=detail",new SealDetailRequestBean(getIntent().getStringExtra("ID"), UserManager.Id(),"1").toString(), "DETAIL");
    }

    @Override
    protected void createItem() {
        // Titles double as lookup keys: onNewStringData and the request methods fetch items with
        // helpManager.get using these same strings, so a title changed here must change there too.
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_detail01)));
        helpManager.add(new HelpDetailExhibition(activity).setTitle("所属部门"));
        helpManager.add(new HelpDetailExhibition(activity).setTitle("印章类型"));
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_detail02)));
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_detail03)));
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_detail04)));
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_create_field_05)));
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_detail06)));
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_detail07)));
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_detail08)));
        helpManager.add(new HelpDetailExhibition(activity).setTitle(getString(R.string.activity_seal_detail09)));
        // This item has no title; its attachments are given later through setFileBeans rather than
        // looked up by title.
        helpManager.add( new HelpDetailFile(activity).setTitle(null)).topHeight_large();
        helpManager.add(new HelpDetailEditMult(activity).setTitle("流转意见"));
        // Maps the switch's Boolean to "1" for on and "0" for off, the form that the done and flow
        // requests send.
        helpManager.add(new HelpDetailSwitch(activity) {
                    @Override
                    public Object getContentValue() {
                        return ((Boolean) super.getContentValue()) ? "1" : "0";
                    }
                }.setTitle(getString(R.string.activity_seal_detail11)))
                .topHeight_large();
        // Picking a person starts PersonActivity with request code 1002 and the extras for a
        // single choice; requestNext later reads the chosen person back from this item.
        helpManager.add(new HelpDetailStartActivity(activity).putSerializable("personSelected", copySelect)
                        .putSerializable("isFlow",true).putSerializable("personRole",true).putSerializable("personChoiceType","personChoiceSingle")
                        .startActivityResult(PersonActivity.class,1002)
                        .setTitle(getString(R.string.activity_seal_create_field_09)));
        launchItem();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_seal_use_deatail;
    }




    @Override
    public void initToolBar() {
        super.initToolBar();
        setTitle("用章详情");

        enableRight1Button(getString(R.string.common_command_next) + getString(R.string.common_command_suggestion),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Round-trips the timeline through JSON to get the SuggestionBean list the
                        // next screen reads. data is set only once the DETAIL response has
                        // arrived; before that the tap does nothing.
                        if (data == null)
                            return;
                        SealSuggestionActivity.start(activity, (ArrayList) JSON.parseArray(JSON.toJSONString(data.getTime_line()), SuggestionBean.class));
                    }
                });
    }

    @Override
    public void onNewStringData(String result, String type) {
        // Each case matches the tag that the sending method passed to presenter.getNewStringData.
        switch (type){
            case "DETAIL":
                bean = JSON.parseObject(result,SealDetailBean.class);
                icon = bean.getIcon();
                data = bean.getData();
                helpManager.get(getString(R.string.activity_seal_detail01)).setContentValue(data.getEmp_name());
                helpManager.get("所属部门").setContentValue(data.getDept_name());
                helpManager.get("印章类型").setContentValue(data.getType_name());
                helpManager.get(getString(R.string.activity_seal_detail02)).setContentValue(data.getYz_name());
                // use_time is scaled from seconds to milliseconds, e.g. 1500000000 becomes
                // 1500000000000, then shown in the year-to-minute format.
                helpManager.get(getString(R.string.activity_seal_detail03)).setContentValue(DateUtils.getDateByString(new Date(Long.valueOf(data.getUse_time())*1000),DateType.TYPE_YMDHM.getFormat()));
                helpManager.get(getString(R.string.activity_seal_detail04)).setContentValue(data.getName());
                helpManager.get(getString(R.string.activity_seal_create_field_05)).setContentValue(data.getNumber());
                helpManager.get(getString(R.string.activity_seal_detail06)).setContentValue(data.getBsdw());
                helpManager.get(getString(R.string.activity_seal_detail07)).setContentValue(data.getGzfs());
                helpManager.get(getString(R.string.activity_seal_detail08)).setContentValue(data.getLeader());
                helpManager.get(getString(R.string.activity_seal_detail09)).setContentValue(data.getContent());
                setFileBeans(data.getFile());
                // The buttons depend on the flags in icon, so they can be built only after this
                // reply has been parsed.
                computerLine();
                break;
            case "NEXT":
                toast(getString(R.string.common_command_next)+getString(R.string.common_command_success));
                // Every successful action ends the same way: a toast, then baseFinishRefresh.
                baseFinishRefresh();
                break;
            case "DISCARD":
                toast(getString(R.string.common_command_discard)+getString(R.string.common_command_success));
                baseFinishRefresh();
                break;
            case "DONE":
                toast(getString(R.string.common_command_done)+ getString(R.string.common_success));
                baseFinishRefresh();
                break;
            case "GOBACK":
                toast("撤回成功");
                baseFinishRefresh();
                break;
        }
    }

    /**
     * Builds the bottom bar from the flags in icon. A button is added only when its flag equals 1,
     * and its title and listener are appended together so their positions stay matched. The order
     * is discard, edit, flow, done; for example, flags 0, 1, 1, 0 give edit and then flow.
     */
    private void computerLine() {
        if(icon.getHQFW_YZGL_DBYZ_ZF()==1){
            title.add("作废");
            listeners.add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDiscard();
                }
            });
        }
        if(icon.getHQFW_YZGL_DBYZ_Bianj()==1){
            title.add("编辑");
            listeners.add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestEdit();
                }
            });
        }
        if(icon.getHQFW_YZGL_XJYZ_LZ()==1){
            title.add("流转");
            listeners.add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestNext();
                }
            });
        }
        if(icon.getHQFW_YZGL_DBYZ_Banj()==1){
            title.add("办结");
            listeners.add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDone();
                }
            });
        }
        // Runs once the wanted buttons are queued, even when no flag is set and both lists are
        // empty.
        launchBottombar();
    }


}
