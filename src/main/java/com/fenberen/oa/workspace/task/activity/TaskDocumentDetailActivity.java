/*
 * Shows one pending document task. defaultRequest posts a "DETAIL" request, and onNewStringData
 * parses the reply into item, then builds the picker rows, the right "完成" button, the document
 * viewer load and the bottom bar, all chosen by the TYPE and STATUS extras and the icon flags in
 * item. Staff chosen in PersonActivity come back through onActivityResult and are stored on the
 * helpManager rows keyed by MAINSEND and OTHERSEND, which enableSend reads to post a "SEND"
 * request. A sliding menu view, mView, repeats the flow-info, view-document and feedback actions
 * and holds off finish while it is visible. Success replies tagged "SEND" or "DONE" end the screen
 * through baseFinishRefresh.
 */
package com.fenberen.oa.workspace.task.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenberen.oa.R;
import com.fenberen.oa.base.utils.DJUtils;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.base.wight.CommonNoticeDialog;
import com.fenberen.oa.workspace.document.activity.DocumentCheckActivity;
import com.fenberen.oa.workspace.document.activity.DocumentFlowInfoActivity;
import com.fenberen.oa.workspace.document.bean.DocumentDetailsBean;
import com.fenberen.oa.workspace.help_create.FileBean;
import com.fenberen.oa.workspace.help_detail.HelpDetailBottomBar;
import com.fenberen.oa.workspace.help_detail.HelpDetailStartActivity;
import com.fenberen.oa.workspace.help_list.bean.RequestBean;
import com.fenberen.oa.workspace.meeting.view.UpdateView;
import com.fenberen.oa.workspace.pesonnel.activity.PersonActivity;
import com.fenberen.oa.workspace.pesonnel.bean.SelectStaffBean;
import com.fenberen.oa.workspace.reimburse.bean.request.Reimburse_6savetouser_RequestBean;
import com.fenberen.oa.workspace.task.bean.TaskDcumentDetailBeanType1;
import com.dianju.showpdf.DJContentView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 待办公文
 */
public class TaskDocumentDetailActivity extends HelpDetailBottomBar implements UpdateView {
    private final static int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Evaluated once, when the class loads: the external storage root followed by a path
     * separator.
     */
    private static String DB_PATH = Environment.getExternalStorageDirectory() + File.separator;
    /**
     * Parsed "DETAIL" reply. It stays null until the first reply arrives, and enableDone, the
     * bottom-bar branches and the background load in verifyStoragePermissions all dereference it,
     * so they only run after it is set.
     */
    private TaskDcumentDetailBeanType1 item;
    /**
     * Created in createItem, filled by the background load in verifyStoragePermissions, and saved,
     * disposed and nulled in onDestroy.
     */
    private DJContentView contentView;
    private boolean checkPassword;
    private String reason;
    private String path = DB_PATH + "document.aip";
    /**
     * Holds the dialog most recently returned by requestDialogEditText. The confirm handlers read
     * the input field through this field, so each dialog must be stored here before its button can
     * be pressed.
     */
    private CommonNoticeDialog commonNoticeDialog;
    private String strName;
    /**
     * Request code for the 主送 staff picker. It also serves as the key passed to
     * helpManager.getByRequest, so it must differ from OTHERSEND for onActivityResult to tell the
     * two pickers apart.
     */
    private final int MAINSEND = 10002;
    /**
     * Request code and row key for the 分配 staff picker.
     */
    private final int OTHERSEND = 10003;
    String[] permissionparams = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.INTERNET,
    };

    /**
     * Puts ID, TYPE and STATUS into the extras, which are read back throughout the activity; TYPE
     * and STATUS must not be null. It launches with the inherited REQUEST_CODE_REFRESH so the
     * caller's result handler sees this screen close, and it returns the intent that has already
     * been started.
     */
    public static Intent start(Activity activity, String id, String type, String status) {
        Intent intent = new Intent(activity, TaskDocumentDetailActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("TYPE", type);
        intent.putExtra("STATUS", status);

        activity.startActivityForResult(intent, REQUEST_CODE_REFRESH);

        return intent;
    }



    /**
     * Empties the row container so that only the picker rows added in onNewStringData appear
     * there. It then attaches a new document viewer to the aip layout; verifyStoragePermissions
     * later loads into this viewer.
     */
    @Override
    protected void createItem() {
        ((LinearLayout) findViewById(R.id.ll_activity_car_create_container)).removeAllViews();
        // Each call replaces the field. onDestroy releases whichever viewer the field holds at
        // that moment.
        contentView = new DJContentView(activity);
        ((LinearLayout) findViewById(R.id.aip)).addView(contentView);

    }

    /**
     * Backing list for the sliding menu adapter. startCheck refills it, and the click handler
     * dispatches on these exact strings.
     */
    private List<String> names = new ArrayList<>();
    private SuperBaseAdapter<String> adapterName;

    /**
     * Builds the sliding menu list over names. The raw "DETAIL" JSON in result is captured so that
     * the flow-info entry can reparse it on each click. A weight sum of 4 lets the two children
     * set to weight 2 in startCheck share the layout evenly (2 + 2 = 4).
     */
    public void initBottomMenu(final String result) {
        mView = findViewById(R.id.bottom_menu);
        ((LinearLayout) mView).setWeightSum(4);
        SuperRecyclerView mRecyclerView = mView.findViewById(R.id.superrecyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Each row is a plain TextView whose click slides the menu out and then acts on the row's
        // text.
        adapterName = new SuperBaseAdapter<String>(activity, names) {
            @Override
            protected void convert(BaseViewHolder holder, String text, int position) {
                ((TextView) holder.itemView).setText(text);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The out animation's listener sets mView to GONE only when the slide
                        // ends, so the view stays visible while it animates.
                        mView.startAnimation(end);
                        // Matches on the displayed text. Any string other than these three closes
                        // the menu and does nothing more.
                        if (text.equals("流转信息")) {
                            Intent intent = new Intent();
                            intent.setClass(activity, DocumentFlowInfoActivity.class);
                            // Parses result again into DocumentDetailsBean on every click and
                            // passes its data object as the "documentItem" extra.
                            intent.putExtra("documentItem", JSON.parseObject(result, DocumentDetailsBean.class).getData());
                            startActivity(intent);
                        } else if (text.equals("查看公文")) {
                            Intent intent = new Intent();
                            intent.setClass(activity, DocumentCheckActivity.class);
                            intent.putExtra("ID", getIntent().getStringExtra("ID"));
                            startActivity(intent);
                        } else if (text.equals("情况反馈")) {
                            // Opens feedback for the current task using the same ID extra this
                            // screen received.
                            TaskThingsActivity.start(activity,getIntent().getStringExtra("ID"));
                        }
                    }
                });
            }

            @Override
            protected int getItemViewLayoutId(int position, String data) {
                return R.layout.activity_reimburse_showmenu_item;
            }
        };
        // The menu is a fixed three-item list, so load-more and pull-to-refresh are turned off.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setAdapter(adapterName);
        adapterName.notifyDataSetChanged();
        // The start and end animations are created here. startCheck, the row clicks and finish all
        // use them, so this must run before the menu can be opened or closed.
        initAnimator();

    }

    private View mView;
    private Animation start;
    private Animation end;

    /**
     * Loads the slide-in and slide-out animations. Only the slide-out has a listener: it hides
     * mView at the end, and both the "查看" toggle and finish test for that GONE state.
     */
    private void initAnimator() {
        start = AnimationUtils.loadAnimation(activity, R.anim.anim_activity_reimburse_menu_in);
        end = AnimationUtils.loadAnimation(activity, R.anim.anim_activity_reimburse_menu_out);
        end.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shows the menu and gives its first two children weight 2 each. It rebuilds the three entries
     * and then plays the slide-in animation. It relies on initBottomMenu having set up mView and
     * adapterName.
     */
    public void startCheck() {
        mView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams mParam = (LinearLayout.LayoutParams) ((LinearLayout) mView).getChildAt(0).getLayoutParams();
        mParam.weight = 2;
        ((LinearLayout) mView).getChildAt(0).setLayoutParams(mParam);
        LinearLayout.LayoutParams mParam2 = (LinearLayout.LayoutParams) ((LinearLayout) mView).getChildAt(1).getLayoutParams();
        mParam2.weight = 2;
        ((LinearLayout) mView).getChildAt(1).setLayoutParams(mParam2);
        // Clearing first keeps repeated openings from stacking duplicate entries.
        names.clear();
        names.add("流转信息");
        names.add("查看公文");
        names.add("情况反馈");
        adapterName.notifyDataSetChanged();
        mView.startAnimation(start);

    }

    /**
     * Requests the task detail for the ID and TYPE extras and the current user. The reply comes
     * back in onNewStringData under the "DETAIL" tag.
     */
    @Override
    public void defaultRequest() {
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Paper&_A=internal_circulation", new RequestBean[]{
                new RequestBean("id", getIntent().getStringExtra("ID")),
                new RequestBean("user_id", UserManager.Id()),
                new RequestBean("type", getIntent().getStringExtra("TYPE")),
        }, "DETAIL");
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_reimburse_detail;
    }

    /**
     * Dispatches on the tag given with each request. The base handler runs first for every reply,
     * and tags not listed here get no extra handling.
     */
    @Override
    public void onNewStringData(String result, String type) {
        super.onNewStringData(result, type);
        switch (type) {
            case "DETAIL":
                // Each "DETAIL" reply replaces item. The code below reads its icon flags and data.
                item = JSON.parseObject(result, TaskDcumentDetailBeanType1.class);
                // The TYPE and STATUS extras must be present, since equals is called on them
                // directly. Picker rows are only built for TYPE "1" with STATUS "0". The 主送 and 分配
                // rows are keyed by request codes MAINSEND and OTHERSEND, and onActivityResult and
                // enableSend find them by those same codes.
                if (getIntent().getStringExtra("TYPE").equals("1") && getIntent().getStringExtra("STATUS").equals("0")) {
                    // A flag equal to 1 turns on the matching picker. Both rows start from the
                    // shared staffSelect selection and allow multiple choices.
                    if (item.getIcon().getDZBG_DCDB_DBGW_ZS() == 1) {
                        helpManager.add(new HelpDetailStartActivity(activity)
                                .putSerializable("isFlow", true)
                                .putSerializable("personRole", true)
                                .putSerializable("personSelected", staffSelect)
                                .putSerializable("personChoiceType", "personChoiceMultiple")
                                .startActivityResult(PersonActivity.class, MAINSEND).setTitle("主送"));
                        helpManager.getByRequest(MAINSEND).topHeight_line();
                    }

                    // The STATUS test repeats the outer condition, so inside this block the row
                    // depends only on the FP flag.
                    if (item.getIcon().getDZBG_DCDB_DBGW_FP() == 1 && getIntent().getStringExtra("STATUS").equals("0")) {
                        helpManager.add(new HelpDetailStartActivity(activity)
                                .putSerializable("isFlow", true)
                                .putSerializable("personRole", true)
                                .putSerializable("personSelected", staffSelect)
                                .putSerializable("personChoiceType", "personChoiceMultiple")
                                .startActivityResult(PersonActivity.class, OTHERSEND).setTitle("分配"));
                        helpManager.getByRequest(OTHERSEND).topHeight_line();
                    }
                    // Appends every row helpManager holds at this point to the container that
                    // createItem emptied.
                    for (int i = 0; i < helpManager.getSize(); i++) {
                        ((LinearLayout) findViewById(R.id.ll_activity_car_create_container)).addView(helpManager.get(i).itemView);
                    }
                }
                // Both calls read item, so they must follow the parse above.
                enableDone();
                verifyStoragePermissions();
                // For TYPE "1" with STATUS "0", the bottom bar offers "发送" and "查看" (the sliding
                // menu) when at least one of the ZS and FP flags is set. For example, ZS=1 and
                // FP=0 gives a sum of 1, so this branch is taken. Otherwise the three actions are
                // shown directly.
                if (getIntent().getStringExtra("TYPE").equals("1")) {
                    if (item.getIcon().getDZBG_DCDB_DBGW_ZS() + item.getIcon().getDZBG_DCDB_DBGW_FP() > 0 && getIntent().getStringExtra("STATUS").equals("0")) {
                        initBottomMenu(result);
                        title.add("发送");
                        // title and listeners are parallel lists, so each title must be added
                        // together with its listener at the same index.
                        listeners.add(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                enableSend();
                            }
                        });
                        title.add("查看");
                        listeners.add(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // "查看" toggles the menu: it opens when hidden, and otherwise
                                // slides out and hides when the animation ends.
                                if (mView.getVisibility() == View.GONE) {
                                    startCheck();
                                } else {
                                    mView.startAnimation(end);
                                }
                            }
                        });
                    } else {
                        title.add("流转信息");

                        listeners.add(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(activity, DocumentFlowInfoActivity.class);
                                intent.putExtra("documentItem", JSON.parseObject(result, DocumentDetailsBean.class).getData());
                                startActivity(intent);
                            }
                        });
                        title.add("查看公文");
                        listeners.add(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(activity, DocumentCheckActivity.class);
                                intent.putExtra("ID", getIntent().getStringExtra("ID"));
                                startActivity(intent);
                            }
                        });
                        title.add("情况反馈");
                        listeners.add(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TaskThingsActivity.start(activity,getIntent().getStringExtra("ID"));
                            }
                        });
                    }
                } else if (getIntent().getStringExtra("TYPE").equals("2")) {
                    title.add("流转信息");
                    listeners.add(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(activity, DocumentFlowInfoActivity.class);
                            intent.putExtra("documentItem", JSON.parseObject(result, DocumentDetailsBean.class).getData());
                            startActivity(intent);
                        }
                    });
                    title.add("查看公文");
                    listeners.add(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(activity, DocumentCheckActivity.class);
                            intent.putExtra("ID", getIntent().getStringExtra("ID"));
                            startActivity(intent);
                        }
                    });
                    title.add("情况反馈");
                    listeners.add(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TaskThingsActivity.start(activity,getIntent().getStringExtra("ID"));
                        }
                    });
                }
                // Runs after title and listeners are filled, so the bar is built from the entries
                // added above.
                launchBottombar();
                break;
            // Both success replies show a toast and then close through baseFinishRefresh.
            case "SEND":
                toast("发送成功");
                baseFinishRefresh();
                break;
            case "DONE":
                toast("完成成功");
                baseFinishRefresh();
                break;

        }

    }


    /**
     * onNewStringFaliOFF runs for every failure. Only the "PASSWORD" tag also shows a toast and
     * calls onNewStringFaliON.
     */
    @Override
    public void onNewStringFali(String result, String type) {
        super.onNewStringFaliOFF();

        switch (type) {
            case "PASSWORD":
                toast("密码错误");
                super.onNewStringFaliON();
                break;
        }

    }


    /**
     * Loads the document only when requestStroage returns true; otherwise nothing is loaded by
     * this call. It reads item, so it must run after the "DETAIL" parse.
     */
    public void verifyStoragePermissions() {
        if (requestStroage()) {
            // The document load runs off the main thread. The title is set through runOnUiThread
            // because views may only be touched on the UI thread. The thread keeps its own
            // reference to the view, which onDestroy may release meanwhile.
            final DJContentView view = contentView;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Fetches the file from item's path and extension into the captured viewer.
                    // This runs on the worker thread.
                    DJUtils.loadHttpAip(activity, view, "HWSEALDEMO", "",
                            item.getData().getPath(),
                            item.getData().getExt());
                    // Switches off page-number drawing on the viewer once the load call returns.
                    view.needDrawPageNum = false;
                    runOnUiThread(() -> {
                        // Replaces the "办文单" title set in initToolBar with the document name. It
                        // is limited to one line and ends in an ellipsis when too long.
                        setTitle(item.getData().getInfo().getSpd_name());
                        TextView titleTv = findViewById(R.id.tv_common_title);
                        if (titleTv != null) {
                            titleTv.setMaxLines(1);
                            titleTv.setEllipsize(TextUtils.TruncateAt.END);
                        }

                    });

                }
            }).start();

        }
    }

    /**
     * Qualifies an area name with the first page; for example, "sign" becomes "Page1.sign".
     */
    private String getSignArea(String area) {
        return "Page1." + area;
    }

    /**
     * Sets a placeholder title until the document name arrives. The back button calls the
     * overridden finish, so an open menu slides out first, and the meeting-advice section is
     * hidden on this screen.
     */
    @Override
    public void initToolBar() {
        super.initToolBar();
        setTitle("办文单");
        initGoBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((LinearLayout) findViewById(R.id.ll_reimburse_details_meeting_advice)).setVisibility(View.GONE);
    }

    /**
     * Only a non-empty list sends anything, and only the first file's id is used. The other values
     * come from the helpManager rows titled "流转至" and "短信提醒". Appending "" turns a null value into
     * the text "null", and the reply comes back under the "NEXT" tag.
     */
    @Override
    public void onUpDataAvatar(List<FileBean> data) {
        if (data != null && data.size() > 0) {
            presenter.getNewStringData("_R=Modules&_M=JDI&_C=Reimbursement&_A=savetouser", new Reimburse_6savetouser_RequestBean(UserManager.Id(), getIntent().getStringExtra("ID"), helpManager.get("流转至").getResult() + "", data.get(0).getId(), helpManager.get("短信提醒").getContentValue() + "", reason + "").toString(), "NEXT");
        }


    }

    /**
     * The viewer's file is saved and its resources are disposed before super.onDestroy. The field
     * is nulled so the viewer is not used again from this activity.
     */
    @Override
    protected void onDestroy() {
        if (this.contentView != null) {
            this.contentView.saveFile("");
            this.contentView.disposeResource();
            this.contentView = null;
        }
        super.onDestroy();
    }

    /**
     * Only RESULT_OK is handled. The request code is matched against the code stored on each
     * picker row, with MAINSEND checked first. A null intent or an empty staff list leaves the row
     * as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && helpManager.getByRequest(MAINSEND) != null && ((HelpDetailStartActivity) helpManager.getByRequest(MAINSEND)).getRequestCode() == requestCode) {
                SelectStaffBean selectList = (SelectStaffBean) data.getSerializableExtra("staffInfo");
                if (selectList != null && selectList.getStaffList() != null && selectList.getStaffList().size() != 0) {
                    ((HelpDetailStartActivity) helpManager.getByRequest(MAINSEND)).putSerializable("personSelected", selectList);
                    String emp_nameStr = "";
                    String staff_idStr = "";
                    //拼接所选人员
                    for (int i = 0; i < selectList.getStaffList().size(); i++) {
                        emp_nameStr = emp_nameStr + selectList.getStaffList().get(i).getEmp_name() + ",";
                        staff_idStr = staff_idStr + selectList.getStaffList().get(i).getStaff_id() + ",";
                    }
                    //去掉逗号
                    if (emp_nameStr.lastIndexOf(",") != -1 && staff_idStr.lastIndexOf(",") != -1) {
                        emp_nameStr = emp_nameStr.substring(0, emp_nameStr.length() - 1);
                        staff_idStr = staff_idStr.substring(0, staff_idStr.length() - 1);
                        helpManager.getByRequest(MAINSEND).setContentValue(emp_nameStr);
                        helpManager.getByRequest(MAINSEND).setResult(staff_idStr);
                    }
                    //用于多选回显
                    ((HelpDetailStartActivity) helpManager.getByRequest(MAINSEND)).putSerializable("personSelected", selectList);

                }
            } else if (data != null && helpManager.getByRequest(OTHERSEND) != null && ((HelpDetailStartActivity) helpManager.getByRequest(OTHERSEND)).getRequestCode() == requestCode) {
                // Same join and storage as the branch above, applied to the 分配 row.
                SelectStaffBean selectList = (SelectStaffBean) data.getSerializableExtra("staffInfo");
                if (selectList != null && selectList.getStaffList() != null && selectList.getStaffList().size() != 0) {
                    ((HelpDetailStartActivity) helpManager.getByRequest(OTHERSEND)).putSerializable("personSelected", selectList);
                    String emp_nameStr = "";
                    String staff_idStr = "";
                    //拼接所选人员
                    for (int i = 0; i < selectList.getStaffList().size(); i++) {
                        emp_nameStr = emp_nameStr + selectList.getStaffList().get(i).getEmp_name() + ",";
                        staff_idStr = staff_idStr + selectList.getStaffList().get(i).getStaff_id() + ",";
                    }
                    //去掉逗号
                    if (emp_nameStr.lastIndexOf(",") != -1 && staff_idStr.lastIndexOf(",") != -1) {
                        emp_nameStr = emp_nameStr.substring(0, emp_nameStr.length() - 1);
                        staff_idStr = staff_idStr.substring(0, staff_idStr.length() - 1);
                        helpManager.getByRequest(OTHERSEND).setContentValue(emp_nameStr);
                        helpManager.getByRequest(OTHERSEND).setResult(staff_idStr);
                    }
                    //用于多选回显
                    ((HelpDetailStartActivity) helpManager.getByRequest(OTHERSEND)).putSerializable("personSelected", selectList);

                }
            }

        }
    }

    /**
     * Overridden with an empty body, so calls to baseFinish on this activity do nothing.
     */
    @Override
    public void baseFinish() {

    }

    /**
     * Adds the right "完成" button. TYPE "1" needs the WC flag equal to 1 and STATUS "0", and its
     * completion note is optional. TYPE "2" needs the DBFP FP flag equal to 1 and STATUS "0", and
     * its note is required. Both post under the "DONE" tag.
     */
    private void enableDone() {
        if (getIntent().getStringExtra("TYPE").equals("1")) {
            if (item.getIcon().getDZBG_DCDB_DBGW_WC() == 1 && getIntent().getStringExtra("STATUS").equals("0")) {
                enableRight1Button("完成", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonNoticeDialog = requestDialogEditText("完成情况", "请输入完成情况（选填）", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The dialog is already dismissed here, but its input field is
                                // still reachable through commonNoticeDialog and keeps the typed
                                // text.
                                EditText mEtTitle = commonNoticeDialog.getContentView().findViewById(R.id.et_default_dialog_content_txt);
                                presenter.getNewStringData("_R=Modules&_M=JDI&_C=Task&_A=done",
                                        new RequestBean[]{
                                                new RequestBean("id", getIntent().getStringExtra("ID")),
                                                new RequestBean("user_id", UserManager.Id()),
                                                new RequestBean("type", getIntent().getStringExtra("TYPE")),
                                                new RequestBean("content", mEtTitle.getText().toString().trim()),
                                        }, "DONE");
                            }
                        });
                    }
                });
            }
        } else if (getIntent().getStringExtra("TYPE").equals("2")) {
            if (item.getIcon().getDZBG_DCDB_DBFP_FP() == 1 && getIntent().getStringExtra("STATUS").equals("0")) {
                enableRight1Button("完成", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonNoticeDialog = requestDialogEditText("完成情况", "请输入完成情况", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                EditText mEtTitle = commonNoticeDialog.getContentView().findViewById(R.id.et_default_dialog_content_txt);
                                // An empty or whitespace-only note sends nothing and shows a
                                // toast. Since the dialog has already closed, the user has to
                                // press "完成" again.
                                if (!TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
                                    presenter.getNewStringData("_R=Modules&_M=JDI&_C=Task&_A=done",
                                            new RequestBean[]{
                                                    new RequestBean("id", getIntent().getStringExtra("ID")),
                                                    new RequestBean("user_id", UserManager.Id()),
                                                    new RequestBean("type", getIntent().getStringExtra("TYPE")),
                                                    new RequestBean("content", mEtTitle.getText().toString().trim()),
                                            }, "DONE");
                                } else {
                                    toast("请输入完成情况");
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * While the menu is visible, back and the toolbar close it instead of the screen, so a second
     * press finishes. mView is null when initBottomMenu never ran, and then finish proceeds
     * directly.
     */
    @Override
    public void finish() {
        if (mView == null) {
            super.finish();
        } else {
            if (mView.getVisibility() == View.GONE) {
                super.finish();
            } else {
                mView.startAnimation(end);
            }
        }
    }


    /**
     * Reads the comma-joined ids from the 主送 and 分配 rows; a missing row or a null result counts as
     * "". At least one must be non-empty. The first branch is taken whenever otherStr is
     * non-empty; for example, main "5,9" with other "" goes to the second branch.
     */
    private void enableSend() {
        String mainStr = "";
        String otherStr = "";
        if (helpManager.getByRequest(MAINSEND) != null) {
            mainStr = Objects.toString(helpManager.getByRequest(MAINSEND).getResult(), "");

        }
        if (helpManager.getByRequest(OTHERSEND) != null) {
            otherStr = Objects.toString(helpManager.getByRequest(OTHERSEND).getResult(), "");
        }
        if (StringUtil.isEmpty(mainStr + otherStr)) {
            toast("主送和分配不能全为空");
        } else {
            final String finalOtherStr = otherStr;
            final String finalMainStr = mainStr;
            // The 分配 ids go as user_id and the 主送 ids as copy_user_id, together with an optional
            // summary typed in the dialog.
            if ((!StringUtil.isEmpty(mainStr) && !StringUtil.isEmpty(otherStr)) || !StringUtil.isEmpty(otherStr)) {
                commonNoticeDialog = requestDialogEditText("确定发送吗?", "请输入分配概述(选填)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText mEtTitle = commonNoticeDialog.getContentView().findViewById(R.id.et_default_dialog_content_txt);
                        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Task&_A=appSharePeople",
                                new RequestBean[]{
                                        new RequestBean("user_id", finalOtherStr),
                                        new RequestBean("id", getIntent().getStringExtra("ID")),
                                        new RequestBean("content", mEtTitle.getText().toString().trim()),
                                        new RequestBean("self_user_id", UserManager.Id()),
                                        new RequestBean("copy_user_id", finalMainStr),
                                }, "SEND");
                        // Both rows and their picker preselection are reset right after the
                        // request is posted, without waiting for the reply.
                        if (helpManager.getByRequest(MAINSEND) != null) {
                            helpManager.getByRequest(MAINSEND).setContentValue("");
                            helpManager.getByRequest(MAINSEND).setResult("");
                            ((HelpDetailStartActivity) helpManager.getByRequest(MAINSEND)).putSerializable("personSelected", new SelectStaffBean());
                        }
                        if (helpManager.getByRequest(OTHERSEND) != null) {
                            helpManager.getByRequest(OTHERSEND).setContentValue("");
                            helpManager.getByRequest(OTHERSEND).setResult("");
                            ((HelpDetailStartActivity) helpManager.getByRequest(OTHERSEND)).putSerializable("personSelected", new SelectStaffBean());
                        }
                        dialog.dismiss();
                    }
                });
            } else if (!StringUtil.isEmpty(mainStr)) {
                // With only 主送 chosen, a plain confirmation is shown. user_id and content are sent
                // empty, and just the 主送 row is reset.
                requestDialogShowRemind("确定发送吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Task&_A=appSharePeople",
                                new RequestBean[]{
                                        new RequestBean("user_id", ""),
                                        new RequestBean("id", getIntent().getStringExtra("ID")),
                                        new RequestBean("content", ""),
                                        new RequestBean("self_user_id", UserManager.Id()),
                                        new RequestBean("copy_user_id", finalMainStr),
                                }, "SEND");
                        dialog.dismiss();
                        if (helpManager.getByRequest(MAINSEND) != null) {
                            helpManager.getByRequest(MAINSEND).setContentValue("");
                            helpManager.getByRequest(MAINSEND).setResult("");
                            ((HelpDetailStartActivity) helpManager.getByRequest(MAINSEND)).putSerializable("personSelected", new SelectStaffBean());
                        }
                    }
                });

            }
        }

    }
}
