/*
 * Shows a finished car-use application loaded by id, with a suggestion viewer and, when allowed, a
 * recall action. `start` passes the id as "ID" for a result. `defaultRequest` posts a detail
 * request tagged DETAIL. Both replies arrive in `onNewStringData`, where the tag picks the branch.
 * The DETAIL branch parses the reply into `bean`, adds display rows to `helpManager` according to
 * the application type, and then builds the item list and bottom bar. The recall button asks for
 * confirmation, then sends a request tagged CHEHUI; its reply shows a toast and closes the screen
 * with a refresh result.
 */
package com.fenberen.oa.workspace.car.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fenberen.oa.R;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.workspace.car.bean.request.chehuiBeanRequest;
import com.fenberen.oa.workspace.car.bean.request.useCarDetailBeanRequest;
import com.fenberen.oa.workspace.car.bean.useCarDetailDoneBean;
import com.fenberen.oa.workspace.help_detail.HelpDetailBottomBar;
import com.fenberen.oa.workspace.help_detail.HelpDetailExhibition;
import com.fenberen.oa.workspace.help_detail.HelpDetailFile;
import com.fenberen.oa.workspace.help_detail.HelpDetailRecycleview;
import com.fenberen.oa.workspace.seal.activity.SealSuggestionActivity;
import com.fenberen.oa.workspace.seal.bean.SuggestionBean;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarUseDoneDetailActivity extends HelpDetailBottomBar {
    /**
     * Tags sent with each request and handed back as `what`, so one callback can tell a detail
     * reply from a recall reply.
     */
    public static final String DETAIL = "DETAIL";
    public static final String CHEHUI = "CHEHUI";
    /**
     * Adapter for the rent-detail rows; created inside the anonymous `launch` only when the
     * application type is 2.
     */
    SuperBaseAdapter rendtApapter;
    /**
     * Backing rows for `rendtApapter`; filled from the reply only after the adapter has been built
     * over this list.
     */
    private List<useCarDetailDoneBean.DataEntity.Cardetail_arrEntity> rentList = new ArrayList<>();

    /**
     * Null until the DETAIL reply is parsed; the suggestion button checks this and does nothing
     * before then.
     */
    useCarDetailDoneBean bean;

    public static void start(Activity context, String id) {
        Intent intent = new Intent(context, CarUseDoneDetailActivity.class);
        intent.putExtra("ID", id);
        // The caller gets a result under `REQUEST_CODE_REFRESH`, which lets it reload after a
        // recall.
        context.startActivityForResult(intent, REQUEST_CODE_REFRESH);
    }


    @Override
    public void defaultRequest() {
        // The body combines the fixed "2", the logged-in user's id and the "ID" extra; the request
        // object's `toString` is what is sent.
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Car&_A=useCarDetail",
                new useCarDetailBeanRequest("2", UserManager.sharedInstance().getCurrentLoginUser(activity).getId(), getIntent().getStringExtra("ID")).toString(), DETAIL);
    }


    /**
     * Left empty because rows can only be added once the detail reply has arrived.
     */
    @Override
    protected void createItem() {

    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setTitle("用车详情");
        enableRight1Button(getString(R.string.common_command_next) + getString(R.string.common_command_suggestion), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean != null) {
                    // Converts spdata to `SuggestionBean` objects by writing it to JSON and
                    // parsing it back, matching fields by name.
                    SealSuggestionActivity.start(activity, (ArrayList<SuggestionBean>) JSON.parseArray(JSON.toJSONString(bean.getData().getSpdata()), SuggestionBean.class));
                }
            }

        });
    }


    @Override
    protected int getContentId() {
        return R.layout.activity_car_use_done_deatail;
    }


    @Override
    public void onNewStringData(String data, String what) {
        switch (what) {
            case DETAIL:
                bean = JSON.parseObject(data, useCarDetailDoneBean.class);

                // Rows show in the order they are added to `helpManager`.
                helpManager.add(new HelpDetailExhibition(activity).setTitle("申请类型").setContentValue(bean.getData().getApp_name()));

                helpManager.add(new HelpDetailExhibition(activity).setTitle("申请人").setContentValue(bean.getData().getCreate_name()));

                helpManager.add(new HelpDetailExhibition(activity).setTitle("所属部门").setContentValue(bean.getData().getDept_name()));

                helpManager.add(new HelpDetailExhibition(activity).setTitle("用车性质").setContentValue(bean.getData().getType_name()));

                // `app_id` 1 shows meeting times and route, 2 shows rental details; any other
                // value adds none of these rows but still reaches `launchItem` and the bottom bar.
                if (bean.getData().getApp_id() == 1) {
                    helpManager.add(new HelpDetailExhibition(activity).setTitle("会议活动时间").setContentValue(bean.getData().getStart_date()));

                    helpManager.add(new HelpDetailExhibition(activity).setTitle("返回单位时间").setContentValue(bean.getData().getEnd_date()));

                    helpManager.add(new HelpDetailExhibition(activity).setTitle("始发地").setContentValue(bean.getData().getStart_address()));

                    helpManager.add(new HelpDetailExhibition(activity).setTitle("途径地").setContentValue(bean.getData().getMid_address()));

                    helpManager.add(new HelpDetailExhibition(activity).setTitle("目的地").setContentValue(bean.getData().getEnd_address()));
                    // The cadre row is added only when a name is present; "其他" follows the same
                    // rule.
                    if (!StringUtil.isEmpty(bean.getData().getLing_name())) {
                        helpManager.add(new HelpDetailExhibition(activity).setTitle("机关干部").setContentValue(bean.getData().getLing_name()));
                    }
                    if (!StringUtil.isEmpty(bean.getData().getQita())) {
                        helpManager.add(new HelpDetailExhibition(activity).setTitle("其他").setContentValue(bean.getData().getQita()));
                    }
                    helpManager.add(new HelpDetailExhibition(activity).setTitle("用车事由").setContentValue(bean.getData().getRemark()));

                    // The file block is added first, and `setFileBeans` then supplies its
                    // attachments from the reply.
                    helpManager.add(new HelpDetailFile(activity));
                    setFileBeans(bean.getData().getFile());

                    helpManager.add(new HelpDetailExhibition(activity).setTitle("流转至").setContentValue(bean.getData().getNext_name()));

                } else if (bean.getData().getApp_id() == 2) {

                    // The anonymous subclass builds its adapter inside `launch`. `launch` is then
                    // called at once, and the block gets a null title and the tag "租车明细".
                    helpManager.add(new HelpDetailRecycleview(activity) {
                        @Override
                        public HelpDetailRecycleview launch() {
                            rendtApapter = new SuperBaseAdapter<useCarDetailDoneBean.DataEntity.Cardetail_arrEntity>(activity, rentList) {
                                @Override
                                protected void convert(BaseViewHolder holder, useCarDetailDoneBean.DataEntity.Cardetail_arrEntity item, int position) {

                                    // Numbers from one: position 0 shows "租车明细(1)".
                                    holder.setText(R.id.title, "租车明细(" + (position + 1) + ")");
                                    holder.setText(R.id.typecontent, item.getCar_type_name());
                                    // Concatenating with "" turns the count into the text that
                                    // `setText` takes.
                                    holder.setText(R.id.numcontent, "" + item.getNumber());
                                    // Shows "无" when a row has no remark.
                                    holder.setText(R.id.remarkcontent, StringUtil.isEmpty(item.getRemark()) ? "无" : item.getRemark());

                                }

                                @Override
                                protected int getItemViewLayoutId(int position, useCarDetailDoneBean.DataEntity.Cardetail_arrEntity item) {
                                    return R.layout.activity_car_help_block_rent;
                                }
                            };
                            super.initViews(rendtApapter);
                            return this;
                        }
                    }.launch().setTitle(null).setTAG("租车明细"));

                    // The rent rows are appended only after the adapter has been built around this
                    // list.
                    rentList.addAll(bean.getData().getCardetail_arr());

                    helpManager.add(new HelpDetailExhibition(activity).setTitle("起止地点").setContentValue(bean.getData().getStart_address()));

                    helpManager.add(new HelpDetailExhibition(activity).setTitle("发车时间").setContentValue(bean.getData().getStart_date()));

                    helpManager.add(new HelpDetailExhibition(activity).setTitle("返回时间").setContentValue(bean.getData().getEnd_date()));

                    helpManager.add(new HelpDetailExhibition(activity).setTitle("用车天数").setContentValue(bean.getData().getDays()));

                    if (!StringUtil.isEmpty(bean.getData().getLing_name())) {
                        helpManager.add(new HelpDetailExhibition(activity).setTitle("机关干部").setContentValue(bean.getData().getLing_name()));
                    }
                    if (!StringUtil.isEmpty(bean.getData().getQita())) {
                        helpManager.add(new HelpDetailExhibition(activity).setTitle("其他").setContentValue(bean.getData().getQita()));
                    }
                    helpManager.add(new HelpDetailExhibition(activity).setTitle("用车事由").setContentValue(bean.getData().getRemark()));

                    helpManager.add(new HelpDetailFile(activity));
                    setFileBeans(bean.getData().getFile());

                    helpManager.add(new HelpDetailExhibition(activity).setTitle("流转至").setContentValue(bean.getData().getNext_name()));

                }

                // Runs only after every row for the branch has been added.
                launchItem();

                // Offers recall only when the reply's icon flag equals 1. The button's title and
                // listener are added together so their positions match.
                if (bean.getIcon().getHQFW_YCGL_YBZZ_CH() == 1) {
                    title.add("撤回");
                    listeners.add(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestBack();
                        }
                    });
                }

                // Built after the optional recall entry so that entry is included.
                launchBottombar();
                break;

            case CHEHUI:
                // The toast joins the "go back" and "success" strings.
                toast(getString(R.string.common_command_goback) + getString(R.string.common_command_success));
                // Ends with a refresh result so the list that opened this screen can update.
                baseFinishRefresh();
                break;

        }

    }


    private void requestBack() {

        // Nothing is sent until the user confirms the dialog.
        requestDialogShowRemind("确认撤回吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The recall uses the same "ID" extra as the detail request, plus the current
                // user's id.
                presenter.getNewStringData("_R=Modules&_M=JDI&_C=Car&_A=chehui",
                        new chehuiBeanRequest(getIntent().getStringExtra("ID"), UserManager.Id()).toString(), CHEHUI);
            }
        });

    }


}
