/*
 * Shows one car-use request, fetched by the ID in the launching intent, and lets the user act on
 * it from a bottom bar. defaultRequest posts a useCarDetail request tagged DETAIL. onNewStringData
 * parses the reply, copies two icon flags into originalIcon, builds the rows through createCommon,
 * then createPublic (app_id 1) or createRent (app_id 2), then createFooter, and fills the bottom
 * bar through computerLine. Each bar button sends its own request, whose reply comes back to
 * onNewStringData under its tag and ends in baseFinishRefresh. For app_id 1, publicList holds the
 * dispatch rows: onSure sets the departure time, and onActivityResult writes car and driver picks
 * into the row at dispathIndex.
 */
package com.fenberen.oa.workspace.car.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.fenberen.oa.BaseApplication;
import com.fenberen.oa.R;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.base.wight.datapick.bean.DateType;
import com.fenberen.oa.base.wight.datapick.listener.OnSureLisener;
import com.fenberen.oa.base.wight.datapick.view.DatePickDialog;
import com.fenberen.oa.workspace.car.bean.DispathCar;
import com.fenberen.oa.workspace.car.bean.car_listBean;
import com.fenberen.oa.workspace.car.bean.driver_listBean;
import com.fenberen.oa.workspace.car.bean.request.LiuZhuanBeanRequest;
import com.fenberen.oa.workspace.car.bean.request.paiCarBeanRequest;
import com.fenberen.oa.workspace.car.bean.request.useCarDetailBeanRequest;
import com.fenberen.oa.workspace.car.bean.request.zuofeiBeanRequest;
import com.fenberen.oa.workspace.car.bean.useCarDetailBean;
import com.fenberen.oa.workspace.car.bean.useCarDetailBean.DataEntity.Cardetail_arrEntity;
import com.fenberen.oa.workspace.car.bean.useCarDetailBean.IconEntity;
import com.fenberen.oa.workspace.help_detail.HelpDetailBottomBar;
import com.fenberen.oa.workspace.help_detail.HelpDetailEditMult;
import com.fenberen.oa.workspace.help_detail.HelpDetailExhibition;
import com.fenberen.oa.workspace.help_detail.HelpDetailFile;
import com.fenberen.oa.workspace.help_detail.HelpDetailRecycleview;
import com.fenberen.oa.workspace.help_detail.HelpDetailStartActivity;
import com.fenberen.oa.workspace.help_detail.HelpDetailSwitch;
import com.fenberen.oa.workspace.help_detail.HelpDetailWithClick;
import com.fenberen.oa.workspace.pesonnel.activity.PersonActivity;
import com.fenberen.oa.workspace.repair.help.HelpDetailBlockAdd;
import com.fenberen.oa.workspace.repair.help.bean.RepairBlockBean;
import com.fenberen.oa.workspace.seal.activity.SealSuggestionActivity;
import com.fenberen.oa.workspace.seal.bean.SuggestionBean;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * HQFW_YCGL_DBYC_BJ 是否能编辑
 * HQFW_YCGL_DBYC_ZF 能否作废
 * HQFW_YCGL_DBYC_PC 是否能派车
 */
public class CarUseDetailActivity extends HelpDetailBottomBar implements OnSureLisener {

    List<RepairBlockBean> list = new ArrayList<>();
    /**
     * Built inside the launch of the dispatch recycleview in createPublic, so it stays null until
     * an app_id 1 detail arrives; onActivityResult and onSure check for null before using it.
     */
    SuperBaseAdapter pubilcAdapter;
    /**
     * One entry per dispatch row (car plus driver). onNewStringData seeds one empty row, the add
     * button appends more, and requestDispathCar sends the whole list as JSON.
     */
    private ArrayList<DispathCar> publicList = new ArrayList<>();

    /**
     * Adapter over rentList, built in createRent and only used for app_id 2 requests.
     */
    SuperBaseAdapter rendtApapter;
    /**
     * Departure time in seconds since the epoch, as text, set by onSure. Empty means not chosen:
     * verificationStartTime then blocks the car and driver pickers, which need it as the start of
     * their window.
     */
    private String startTime = "";
    /**
     * Tags passed with each presenter request and handed back to onNewStringData, so one callback
     * can tell the replies apart.
     */
    private static final String DETAIL = "DETAIL";
    private static final String ZUOFEI = "ZUOFEI";
    public static final String PAICHE = "PAICHE";
    public static final String LIUZHUAN = "LIUZHUAN";
    /**
     * Taken from the last DETAIL reply. The "是否派车" switch changes icon's flags in place, while
     * originalIcon keeps the values as received.
     */
    useCarDetailBean.DataEntity data;
    useCarDetailBean.IconEntity icon;
    private useCarDetailBean item;

    /**
     * The record ID travels under "ID", and every later request reads it back from getIntent. The
     * activity starts for a result with REQUEST_CODE_REFRESH, so the caller can refresh after an
     * action.
     */
    public static void start(Activity context, String id) {
        Intent intent = new Intent(context, CarUseDetailActivity.class);
        intent.putExtra("ID", id);
        context.startActivityForResult(intent, REQUEST_CODE_REFRESH);
    }
    @Override
    protected void createItem() {

    }

    @Override
    protected int getContentId() {
        return R.layout.activity_car_use_deatail;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setTitle("用车" + getString(R.string.common_command_detail));
        // The right button converts the approval entries from getSpdata into SuggestionBean
        // objects. It serializes them to JSON and parses them back, which maps fields by name.
        // Until the detail has loaded, data is null and the click does nothing.
        enableRight1Button(getString(R.string.common_command_next) + getString(R.string.common_command_suggestion), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null)
                    return;
                SealSuggestionActivity.start(activity, (ArrayList<SuggestionBean>) JSON.parseArray(JSON.toJSONString(data.getSpdata()), SuggestionBean.class));
            }
        });
    }

    @Override
    public void defaultRequest() {
        // Sends "1", the logged-in user's id and the record ID. The reply returns to
        // onNewStringData under DETAIL.
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Car&_A=useCarDetail", new useCarDetailBeanRequest("1", UserManager.sharedInstance().getCurrentLoginUser(activity).getId(), getIntent().getStringExtra("ID")).toString(), DETAIL);
    }

    /**
     * Copy of HQFW_YCGL_DBYC_PC and HQFW_YCGL_XJSQ_LZ made right after parsing. The switch
     * listener restores one flag from it while zeroing the other, so the value as received is
     * never lost.
     */
    IconEntity originalIcon = null;
    LinearLayout.LayoutParams params;
    LinearLayout.LayoutParams line;

    /**
     * 构建前四行
     */
    private void createCommon() {
        // Reads item, so it may only run after a DETAIL reply has been parsed. It adds the first
        // four read-only rows for both request kinds.
        helpManager.add(new HelpDetailExhibition(activity).setTitle("申请类型"))
                .setContentValue("" + item.getData().getApp_name());

        helpManager.add(new HelpDetailExhibition(activity).setTitle("申请人")
                .setContentValue(item.getData().getCreate_name()));

        helpManager.add(new HelpDetailExhibition(activity).setTitle("所属部门")
                .setContentValue(item.getData().getDept_name()));

        helpManager.add(new HelpDetailExhibition(activity).setTitle("用车性质")
                .setContentValue(item.getData().getType_name()));

    }

    /**
     * 构建底部
     */
    private void createFooter() {
        // Adds the "流转至" row, which opens PersonActivity under request code 1002 for a
        // single-person pick, with staffSelect passed in as the current selection.
        helpManager.add(new HelpDetailStartActivity(activity).putSerializable("isFlow", true).putSerializable("personRole", true).putSerializable("personSelected", staffSelect).putSerializable("personChoiceType", "personChoiceSingle").startActivityResult(PersonActivity.class, 1002).setTitle("流转至"));
    }

    /**
     * 构建公配
     */
    private void createPublic() {
        // Rows for app_id 1 requests: read-only trip rows, a departure-time picker, files, the
        // dispatch/forward switch, the opinion editor, the SMS switch, the dispatch list and its
        // add button.
        helpManager.add(new HelpDetailExhibition(activity).setTitle("会议活动时间")
                .setContentValue(item.getData().getStart_date()));
        // Clickable "出车时间" row with a calendar icon. The click opens a year-month-day-hour-minute
        // DatePickDialog that starts at the current date, and this activity receives the pick in
        // onSure.
        helpManager.add(new HelpDetailWithClick(activity) {
            @Override
            public void initView() {
                super.initView();
                ((ImageView) itemView.findViewById(R.id.icon)).setImageDrawable(BaseApplication.getInstance().getResources().getDrawable(R.mipmap.riqi));
            }
        }.startActivityResult(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickDialog dialog = new DatePickDialog(activity, DateType.TYPE_WORD_YMDHM, CarUseDetailActivity.this);
                dialog.setStartDate(new Date());
                dialog.setTitle("出车时间");
                dialog.show();
            }
        }).isStart().setTitle("出车时间"));
        helpManager.add(new HelpDetailExhibition(activity).setTitle("返回单位时间")
                .setContentValue(item.getData().getEnd_date()));


        helpManager.add(new HelpDetailExhibition(activity).setTitle("始发地")
                .setContentValue(item.getData().getStart_address()));

        helpManager.add(new HelpDetailExhibition(activity).setTitle("途径地")
                .setContentValue(item.getData().getMid_address()));


        helpManager.add(new HelpDetailExhibition(activity).setTitle("目的地")
                .setContentValue(item.getData().getEnd_address()));

        // The officer and "其他" rows appear only when their values are non-empty, so the row count
        // varies between requests.
        if (!StringUtil.isEmpty(item.getData().getLing_name())) {
            helpManager.add(new HelpDetailExhibition(activity).setTitle("机关干部")
                    .setContentValue(item.getData().getLing_name()));
        }
        if (!StringUtil.isEmpty(data.getQita())) {
            helpManager.add(new HelpDetailExhibition(activity).setTitle("其他")
                    .setContentValue(data.getQita()));
        }
        helpManager.add(new HelpDetailExhibition(activity).setTitle("用车事由")
                .setContentValue(item.getData().getRemark()));
        // The file row is added first so that setFileBeans has a row to fill.
        helpManager.add(new HelpDetailFile(activity).setTitle(null));
        setFileBeans(item.getData().getFile());
        helpManager.add(new HelpDetailSwitch(activity).setTitle("是否派车"));
        helpManager.add(new HelpDetailEditMult(activity).setTitle("流转意见"));
        // Overrides the value so that the switch's Boolean reaches the requests as 1 or 0 instead
        // of true or false.
        helpManager.add(new HelpDetailSwitch(activity) {
                            @Override
                            public Object getContentValue() {
                                return ((Boolean) super.getContentValue()) == true ? 1 : 0;
                            }
                        }.

                        setTitle("短信提醒"));
        ((ToggleButton) helpManager.get("是否派车").

                getContentView()

        ).

                setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                               @Override
                                               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                   // Checked means "dispatch": hide the forward target
                                                   // and the opinion row, show the dispatch list and
                                                   // its add button, restore PC from originalIcon and
                                                   // zero LZ. Unchecked does the reverse, so exactly
                                                   // one of the two flows is open. Both branches then
                                                   // rebuild the bottom bar through computerLine.
                                                   if (isChecked) {
                                                       helpManager.get(getString(R.string.activity_car_detial_12)).itemView.setVisibility(View.GONE);
                                                       helpManager.get("流转意见").itemView.setVisibility(View.GONE);
                                                       helpManager.getTAG("派车明细").itemView.setVisibility(View.VISIBLE);
                                                       helpManager.get("+增加派车明细").itemView.setVisibility(View.VISIBLE);
                                                       icon.setHQFW_YCGL_DBYC_PC(originalIcon.getHQFW_YCGL_DBYC_PC());
                                                       icon.setHQFW_YCGL_XJSQ_LZ(0);
                                                       computerLine();
                                                   } else {
                                                       helpManager.get(getString(R.string.activity_car_detial_12)).itemView.setVisibility(View.VISIBLE);
                                                       helpManager.get("流转意见").itemView.setVisibility(View.VISIBLE);
                                                       helpManager.getTAG("派车明细").itemView.setVisibility(View.GONE);
                                                       helpManager.get("+增加派车明细").itemView.setVisibility(View.GONE);
                                                       icon.setHQFW_YCGL_DBYC_PC(0);
                                                       icon.setHQFW_YCGL_XJSQ_LZ(originalIcon.getHQFW_YCGL_XJSQ_LZ());
                                                       computerLine();
                                                   }
                                               }
                                           }

                );


        // Tagged "派车明细" so the switch listener and onNewStringData can find it with getTAG.
        helpManager.add(new HelpDetailRecycleview(activity) {
            @Override
            public HelpDetailRecycleview launch() {
                pubilcAdapter = new SuperBaseAdapter<DispathCar>(CarUseDetailActivity.this.activity, publicList) {
                    @Override

                    protected void convert(final BaseViewHolder holder, DispathCar item, final int position) {
                        // Rows are numbered from 1, so position 0 shows "派车明细(1)".
                        holder.setText(R.id.title, "派车明细(" + (position + 1) + ")");
                        holder.setText(R.id.carcontent, item.getCarNO());
                        holder.setText(R.id.personcontent, item.getDriverName() + "");
                        holder.setVisible(R.id.delete, false);
                        // Delete shows only when there is more than one row, so the button can
                        // never empty the list. With 2 rows both show delete; after one is
                        // removed, the last row hides it.
                        if (publicList.size() != 1) {
                            holder.setVisible(R.id.delete, true);
                        }
                        holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogShowRemind("您确定要删除派车明细（" + (position + 1) + "）吗？", "", "删除", "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Removes by the position captured at bind time.
                                        // notifyDataSetChanged rebinds every row, so the titles
                                        // and the captured positions are renumbered.
                                        publicList.remove(position);
                                        pubilcAdapter.notifyDataSetChanged();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });

                        holder.setOnClickListener(R.id.car, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Records which row the picker result belongs to before opening
                                // the picker. onActivityResult writes into publicList at this
                                // index.
                                dispathIndex = position;
                                if (verificationStartTime()) {
                                    // Picks a car for the window from startTime to end_time.
                                    // Request code 100 matches the car branch of onActivityResult.
                                    CarSelectActivity.start(CarUseDetailActivity.this.activity, startTime, CarUseDetailActivity.this.item.getData().getEnd_time() + "", 100);
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.person, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dispathIndex = position;
                                if (verificationStartTime()) {
                                    // Same window, but for a driver. Request code 200 matches the
                                    // driver branch.
                                    CarSelectPersonActivity.start(CarUseDetailActivity.this.activity, startTime, CarUseDetailActivity.this.item.getData().getEnd_time() + "", 200);
                                }
                            }
                        });
                    }

                    @Override
                    protected int getItemViewLayoutId(int position, DispathCar item) {
                        return R.layout.activity_car_help_block_public;
                    }
                };
                super.initViews(pubilcAdapter);
                return this;
            }
        }.

                launch().

                setTitle(null).

                setTAG("派车明细"));
        helpManager.add(new HelpDetailBlockAdd(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends an empty row. The dispatch button rejects it until a car and a driver
                // are filled in.
                publicList.add(new DispathCar());
                pubilcAdapter.notifyDataSetChanged();
            }
        }).

                setTitle("+增加派车明细"));
    }

    /**
     * 构建租赁
     */
    private void createRent() {

        // Rows for app_id 2 requests. They are read-only: rent lines from rentList, trip rows, the
        // opinion editor, the SMS switch and files. rentList is filled only after this returns, in
        // onNewStringData.
        helpManager.add(new HelpDetailRecycleview(activity) {
            @Override
            public HelpDetailRecycleview launch() {
                rendtApapter = new SuperBaseAdapter<useCarDetailBean.DataEntity.Cardetail_arrEntity>(CarUseDetailActivity.this.activity, rentList) {
                    @Override
                    protected void convert(BaseViewHolder holder, Cardetail_arrEntity item, final int position) {
                        holder.setText(R.id.title, "租车明细(" + (position + 1) + ")");
                        holder.setText(R.id.typecontent, item.getCar_type_name());
                        // Appending "" turns the number into text for setText.
                        holder.setText(R.id.numcontent, item.getNumber() + "");
                        holder.setText(R.id.remarkcontent, item.getRemark());

                    }

                    @Override
                    protected int getItemViewLayoutId(int position, useCarDetailBean.DataEntity.Cardetail_arrEntity item) {
                        return R.layout.activity_car_help_block_rent;
                    }
                };
                super.initViews(rendtApapter);
                return this;
            }
        }.

                launch().

                setTitle(null).

                setTAG("派车明细"));
        helpManager.add(new HelpDetailExhibition(activity).setTitle("起止地点")
                .setContentValue(item.getData().getStart_address()));
        helpManager.add(new HelpDetailExhibition(activity).setTitle("发车时间")
                .setContentValue(item.getData().getStart_date()));

        helpManager.add(new HelpDetailExhibition(activity).setTitle("返回时间")
                .setContentValue(item.getData().getEnd_date()));

        helpManager.add(new HelpDetailExhibition(activity).setTitle("用车天数")
                .setContentValue(item.getData().getDays()));


        if (!StringUtil.isEmpty(item.getData().getLing_name())) {
            helpManager.add(new HelpDetailExhibition(activity).setTitle("机关干部")
                    .setContentValue(item.getData().getLing_name()));
        }
        if (!StringUtil.isEmpty(data.getQita())) {
            helpManager.add(new HelpDetailExhibition(activity).setTitle("其他")
                    .setContentValue(data.getQita()));
        }
        helpManager.add(new HelpDetailExhibition(activity).setTitle("用车事由")
                .setContentValue(data.getRemark()));
        helpManager.add(new HelpDetailEditMult(activity).setTitle("流转意见"));
        helpManager.add(new HelpDetailSwitch(activity) {
                            @Override
                            public Object getContentValue() {
                                // Same 1/0 mapping as the SMS switch in createPublic.
                                return ((Boolean) super.getContentValue()) == true ? 1 : 0;
                            }
                        }

                        .

                        setTitle("短信提醒"));

        helpManager.add(new HelpDetailFile(activity).setTitle(null));
        setFileBeans(item.getData().getFile());
    }

    /**
     * Filled once from getCardetail_arr when an app_id 2 detail arrives. rendtApapter shows it.
     */
    private List<Cardetail_arrEntity> rentList = new ArrayList<>();

    @Override
    public void onNewStringData(String result, String type) {
        // DETAIL builds the screen. Every other tag is the reply to a bottom-bar action and ends
        // the same way: a toast, then baseFinishRefresh.
        switch (type) {
            case DETAIL:
                item = JSON.parseObject(result, useCarDetailBean.class);
                data = item.getData();
                icon = item.getIcon();
                // IconEntity is an inner class of useCarDetailBean, so it needs an enclosing
                // instance (item.new). The two flags are copied before anything can change icon.
                originalIcon = item.new IconEntity();
                originalIcon.setHQFW_YCGL_DBYC_PC(icon.getHQFW_YCGL_DBYC_PC());
                originalIcon.setHQFW_YCGL_XJSQ_LZ(icon.getHQFW_YCGL_XJSQ_LZ());
                // createCommon runs first so that its rows sit at the top. The branch then builds
                // the rows for the kind of request, and the footer comes last.
                createCommon();
                if (item.getData().getApp_id() == 1) {
                    createPublic();
                    // The adapter already exists here, because createPublic built it just above.
                    publicList.add(new DispathCar());
                    pubilcAdapter.notifyDataSetChanged();
                } else if (item.getData().getApp_id() == 2) {
                    createRent();
                    // The adapter was created inside createRent, so the rows are added after it
                    // exists and it is then told to redraw.
                    rentList.addAll(item.getData().getCardetail_arr());
                    rendtApapter.notifyDataSetChanged();
                }
                createFooter();
                setFileBeans(item.getData().getFile());
                // The sum of LZ and PC picks the switch state. With 0, the switch is hidden. With
                // 1, the switch is hidden: LZ alone hides the dispatch rows, leaving the forward
                // flow; PC alone checks the switch, which fires its listener and opens the
                // dispatch flow. With 2, the switch stays visible and starts checked. Example:
                // LZ=0, PC=1 gives sum 1, and the switch is set on and then hidden.
                if (item.getData().getApp_id() == 1) {
                    if (originalIcon.getHQFW_YCGL_XJSQ_LZ() + originalIcon.getHQFW_YCGL_DBYC_PC() == 0) {
                        helpManager.get("是否派车").setVisibility(View.GONE);
                    } else if (originalIcon.getHQFW_YCGL_XJSQ_LZ() + originalIcon.getHQFW_YCGL_DBYC_PC() == 1) {
                        if (originalIcon.getHQFW_YCGL_XJSQ_LZ() == 1) {
                            helpManager.getTAG("派车明细").itemView.setVisibility(View.GONE);
                            helpManager.get("+增加派车明细").itemView.setVisibility(View.GONE);
                        } else if (originalIcon.getHQFW_YCGL_DBYC_PC() == 1) {
                            ((ToggleButton) helpManager.get("是否派车").getContentView()).setChecked(true);
                        }
                        helpManager.get("是否派车").setVisibility(View.GONE);
                    } else if (originalIcon.getHQFW_YCGL_XJSQ_LZ() + originalIcon.getHQFW_YCGL_DBYC_PC() == 2) {
                        ((ToggleButton) helpManager.get("是否派车").getContentView()).setChecked(true);
                    }
                }
                // The bottom bar is shown only once the flags are known. launchItem lays out the
                // rows added above, and computerLine fills the buttons.
                bottomBar.setVisibility(View.VISIBLE);
                launchItem();
                computerLine();
                break;
            case LIUZHUAN:
                toast(getString(R.string.common_command_next) + getString(R.string.common_command_success));
                baseFinishRefresh();
                break;
            case ZUOFEI:
                toast(getString(R.string.common_command_discard) + getString(R.string.common_command_success));
                baseFinishRefresh();
                break;
            case PAICHE:
                toast(getString(R.string.common_command_dispath_car) + getString(R.string.common_command_success));
                baseFinishRefresh();
                break;
            // Reply to the banjie request sent by requestDispathCar for app_id 2.
            case "DONE":
                toast("办结成功");
                baseFinishRefresh();
                break;
        }
    }

    private void requestDiscard() {
        // Asks for confirmation first. The zuofei request sends the record ID and the user id, and
        // its reply arrives under ZUOFEI.
        requestDialogShowRemind("确认作废吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.getNewStringData("_R=Modules&_M=JDI&_C=Car&_A=zuofei", new zuofeiBeanRequest(getIntent().getStringExtra("ID"), UserManager.sharedInstance().getCurrentLoginUser(activity).getId()).toString(), ZUOFEI);

            }
        });
    }

    private void requestEdit() {
        // Opens CarCreateActivity in mode "1" on the same record ID instead of editing here.
        CarCreateActivity.start(activity, getString(R.string.common_command_edittext) + getString(R.string.common_command_request), "1", getIntent().getStringExtra("ID"));
    }

    private void requestNext() {

        // Both the opinion and the forward target must be filled. Each check stops with a toast
        // before any request is sent.
        if (StringUtil.isEmpty((String) helpManager.get("流转意见").getContentValue())) {
            toast("请输入流转意见");
            return;
        }
        if (StringUtil.isEmpty(((HelpDetailStartActivity) helpManager.get(getString(R.string.activity_car_detial_12))).getContentValue())) {
            toast("请" + getString(R.string.common_command_select) + "流转至人员");
            return;
        }
        // Sends the ID, the user id, the opinion, the forward row's getResult and the value of the
        // row titled R.string.activity_car_detial_13, both as text. The reply arrives under
        // LIUZHUAN.
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Car&_A=liuzhuan", new LiuZhuanBeanRequest(getIntent().getStringExtra("ID"), UserManager.sharedInstance().getCurrentLoginUser(activity).getId(), (String) helpManager.get("流转意见").getContentValue(), helpManager.get(getString(R.string.activity_car_detial_12)).getResult() + "", helpManager.get(getString(R.string.activity_car_detial_13)).getContentValue() + "").

                toString(), LIUZHUAN);

    }

    private void requestDispathCar() {
        // app_id 1 sends paiCar with publicList as JSON and startTime, and its reply arrives under
        // PAICHE. app_id 2 sends banjie without rows or time, and its reply arrives under "DONE".
        if (item.getData().getApp_id() == 1) {
            presenter.getNewStringData("_R=Modules&_M=JDI&_C=Car&_A=paiCar",
                    new paiCarBeanRequest(getIntent().getStringExtra("ID"), UserManager.Id(), JSON.toJSONString(publicList), startTime, helpManager.get(getString(R.string.activity_car_detial_13)).getContentValue() + "").toString(), PAICHE);
        } else if (item.getData().getApp_id() == 2) {
            presenter.getNewStringData("_R=Modules&_M=JDI&_C=Car&_A=banjie",
                    new paiCarBeanRequest(getIntent().getStringExtra("ID"), UserManager.Id(), helpManager.get(getString(R.string.activity_car_detial_13)).getContentValue() + "").toString(), "DONE");
        }
    }

    /**
     * Appends one label to title and one listener to listeners for each allowed action, in the
     * fixed order discard, edit, forward, then dispatch or finish. Label i pairs with listener i,
     * and launchBottombar then draws the bar. For app_id 1 it also shows or hides the
     * departure-time row to match the PC flag.
     */
    private void computerLine() {
        if (icon.getHQFW_YCGL_DBYC_ZF() == 1) {
            title.add(getString(R.string.common_command_discard));
            listeners.add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDiscard();
                }
            });
        }

        if (icon.getHQFW_YCGL_DBYC_BJ() == 1) {
            title.add(getString(R.string.common_command_edittext));
            listeners.add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestEdit();
                }
            });
        }
        if (icon.getHQFW_YCGL_XJSQ_LZ() == 1) {
            title.add(getString(R.string.common_command_next));
            listeners.add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestNext();
                }
            });
        }

        if (item.getData().getApp_id() == 1) {
            if (icon.getHQFW_YCGL_DBYC_PC() == 1) {
                // The departure-time row exists only in app_id 1 layouts, hence the null check.
                // isStart and unStart are called on the row as it is shown or hidden.
                if (helpManager.get("出车时间") != null) {
                    ((HelpDetailWithClick) helpManager.get("出车时间")).isStart();
                    helpManager.get("出车时间").setVisibility(View.VISIBLE);
                }
                title.add("派车");
                listeners.add(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops at the first row that has no car id or no driver name. Example:
                        // with rows 1 and 2, where row 2 lacks a car, the toast reads
                        // "派车明细(2)分配车辆不能为空" and nothing is sent.
                        for (int i = 0; i < publicList.size(); i++) {
                            if (StringUtil.isEmpty(publicList.get(i).getCar_id())) {
                                toast("派车明细(" + (i + 1) + ")分配车辆不能为空");
                                return;
                            }
                            if (StringUtil.isEmpty(publicList.get(i).getDriverName())) {
                                toast("派车明细(" + (i + 1) + ")分配司机不能为空");
                                return;
                            }
                        }
                        requestDialogShowRemind("确认派车吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestDispathCar();

                            }
                        });
                    }
                });
            } else {
                if (helpManager.get("出车时间") != null) {
                    ((HelpDetailWithClick) helpManager.get("出车时间")).unStart();
                    helpManager.get("出车时间").setVisibility(View.GONE);
                }
            }
        } else if (item.getData().getApp_id() == 2) {
            // Request kind 2 has no dispatch rows. Its only extra action is "办结", which
            // requestDispathCar routes to the banjie request.
            if (icon.getHQFW_YCGL_DBYC_BJIE() == 1) {
                title.add("办结");
                listeners.add(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDialogShowRemind("确认办结吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestDispathCar();
                            }
                        });
                    }
                });
            }
        }

        launchBottombar();
    }

    private boolean verificationStartTime() {
        // Guards both pickers, because their car and driver lists are queried from startTime
        // onward.
        if (StringUtil.isEmpty(startTime)) {
            toast("请选择出车时间");
            return false;
        }
        return true;
    }

    /**
     * Row index that the next picker result is written into. It is set by the row's car or person
     * click just before the picker opens.
     */
    private int dispathIndex;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only on RESULT_OK, so a cancelled picker leaves the row unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The pickers return the one pick under "carItem", taken here as a list of one.
            List<car_listBean> car_listBeans = Collections.singletonList((car_listBean) data.getSerializableExtra("carItem"));
            if (car_listBeans != null && car_listBeans.size() > 0) {
                // Both the id sent to the server and the plate number shown in the row are copied
                // from the picked car.
                publicList.get(dispathIndex).setCar_id(car_listBeans.get(0).getCar_id());
                publicList.get(dispathIndex).setCarNO(car_listBeans.get(0).getCar_no());
            }
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            List<driver_listBean> driver_listBeans = Collections.singletonList((driver_listBean) data.getSerializableExtra("carItem"));
            if (driver_listBeans != null && driver_listBeans.size() > 0) {
                // The driver's uid becomes the row's driver_id, and the driver's employee name is
                // shown.
                publicList.get(dispathIndex).setDriver_id(driver_listBeans.get(0).getUid());
                publicList.get(dispathIndex).setDriverName(driver_listBeans.get(0).getEmp_name());
            }
        }
        // Rebinds the list after any result, so the row shows the new car or driver.
        if (pubilcAdapter != null) {
            pubilcAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSure(Date date) {
        // Both sides are in seconds: start_time as stored, and date.getTime() divided by 1000. A
        // departure later than start_time is refused and clears startTime. Example: with
        // start_time 5000, a pick at 5060 s is refused, while a pick at 4940 s sets startTime to
        // "4940"; an equal time is accepted.
        if (item.getData().getStart_time() < date.getTime() / 1000) {
            helpManager.get("出车时间").setContentValue("");
            startTime = "";
            toast("出车时间不能晚于会议活动时间");
        } else {
            startTime = String.valueOf(date.getTime() / 1000);
            // The row shows minutes only, while startTime keeps the full seconds value for the
            // requests.
            helpManager.get("出车时间").setContentValue(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            // The car and driver lists are fetched for the window from startTime to end_time. So a
            // new departure time clears the cars and drivers already chosen, in every row.
            for (int i = 0; i < publicList.size(); i++) {
                publicList.get(i).setCar_id("");
                publicList.get(i).setCarNO("");
                publicList.get(i).setDriver_id("");
                publicList.get(i).setDriverName("");
            }
            if (pubilcAdapter != null) {
                pubilcAdapter.notifyDataSetChanged();
            }
        }
    }
}
