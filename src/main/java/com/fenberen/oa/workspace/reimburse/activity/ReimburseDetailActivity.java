/*
 * Shows one reimbursement form as a signable document and drives its approval actions. createItem
 * requests the record under the DETAIL tag and builds the document view plus the SMS and
 * forward-to fields. onNewStringData then dispatches each server reply by its tag; DETAIL loads
 * the document, prefills past signer names and builds the bottom bar. The bottom bar opens one
 * slide-in menu in two modes, told apart by a layout weight: signer roles, which lead through a
 * password dialog to a stamped name, and operations such as edit, discard and finish. Forwarding
 * and finishing both save the document to path and upload it, after which onUpDataAvatar picks the
 * follow-up request by the done flag.
 */
package com.fenberen.oa.workspace.reimburse.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenberen.oa.R;
import com.fenberen.oa.base.uploadiamge.bean.ImageBean;
import com.fenberen.oa.base.uploadiamge.util.GalleryList;
import com.fenberen.oa.base.utils.DJUtils;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.base.wight.CommonNoticeDialog;
import com.fenberen.oa.workspace.seal.activity.SealSuggestionActivity;
import com.fenberen.oa.workspace.seal.bean.SuggestionBean;
import com.fenberen.oa.workspace.help_create.FileBean;
import com.fenberen.oa.workspace.help_create.HelpCreateUploadImage;
import com.fenberen.oa.workspace.help_detail.HelpDetailBottomBar;
import com.fenberen.oa.workspace.help_detail.HelpDetailStartActivity;
import com.fenberen.oa.workspace.help_detail.HelpDetailSwitch;
import com.fenberen.oa.workspace.meeting.view.UpdateView;
import com.fenberen.oa.workspace.pesonnel.activity.PersonActivity;
import com.fenberen.oa.workspace.reimburse.bean.ReimburseDetailBean;
import com.fenberen.oa.workspace.reimburse.bean.ReimburseDiscardRequestBean;
import com.fenberen.oa.workspace.reimburse.bean.request.Reimburse_4reimbursementinfo_RequestBean;
import com.fenberen.oa.workspace.reimburse.bean.request.Reimburse_6savetouser_RequestBean;
import com.fenberen.oa.workspace.reimburse.bean.request.Reimburse_Vertfy;
import com.dianju.showpdf.DJContentView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ssr.me.com.songfont.MyEditText;

/**
 * Fills the inherited presenter, helpManager, title and listeners, acts as the confirm listener of
 * the signer password dialog, and implements UpdateView so onUpDataAvatar receives the uploaded
 * file list.
 */
public class ReimburseDetailActivity extends HelpDetailBottomBar implements DialogInterface.OnClickListener, UpdateView {


    String[] permissionparams = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.INTERNET
    };

    /**
     * Document viewer created in createItem and disposed and nulled in onDestroy; the delayed
     * signature fill checks it for null because of that.
     */
    private DJContentView contentView;
    /**
     * Parsed reply of the DETAIL request, null until that reply arrives; the menus, the bottom bar
     * and the upload callbacks all read it.
     */
    private ReimburseDetailBean item;
    /**
     * External storage root ending in a separator, so path below names a file directly in that
     * root.
     */
    private static String DB_PATH = Environment.getExternalStorageDirectory() + File.separator;
    private MyEditText mEtAdvice;
    private boolean checkPassword;

    /**
     * Stores the record id under the ID extra that createItem reads, starts the screen at once,
     * and returns the same intent only for the caller's use.
     */
    public static Intent start(Activity activity, String id){
        Intent intent = new Intent(activity, ReimburseDetailActivity.class);
        intent.putExtra("ID", id);
        activity.startActivity(intent);
        return intent;
    }


    @Override
    protected void createItem() {
        // The reply comes back to onNewStringData under DETAIL, which is where the document and
        // bottom bar are built; the steps below only prepare views for it.
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Reimbursement&_A=reimbursementinfo",
                new Reimburse_4reimbursementinfo_RequestBean(UserManager.Id(), getIntent().getStringExtra("ID")).toString(),
                "DETAIL");
        ((LinearLayout) findViewById(R.id.ll_activity_car_create_container)).removeAllViews();
        // Created before the DETAIL reply can arrive, because verifyStoragePermissions loads the
        // document into this viewer.
        contentView = new DJContentView(activity);
        ((LinearLayout) findViewById(R.id.aip)).addView(contentView);
        helpManager.add(new HelpDetailSwitch(activity) {
            @Override
            public Object getContentValue() {
                // Turns the switch state into the flag sent with a forward: a state whose text
                // reads true in any letter case gives 1, anything else gives 0.
                return Boolean.parseBoolean(super.getContentValue().toString()) ? "1" : "0";
            }
        }.setTitle("短信提醒"));
        // Forward-to field: opens PersonActivity for a single choice with request code 1002; its
        // result is looked up by this title in the forward check and in the savetouser request.
        helpManager.add(new HelpDetailStartActivity(activity)
                .putSerializable("isFlow", true)
                .putSerializable("personRole", true)
                .putSerializable("personSelected", staffSelect)
                .putSerializable("personChoiceType", "personChoiceSingle")
                .startActivityResult(PersonActivity.class, 1002).setTitle("流转至"));
        // Adds the helper rows in the order they were added to helpManager, the switch first.
        for (int i = 0; i < helpManager.getSize(); i++) {
            ((LinearLayout) findViewById(R.id.ll_activity_car_create_container)).addView(helpManager.get(i).itemView);
        }
        // The animations must exist before any menu toggle, since startLeft and startRight play
        // start and the toggles play end.
        initAnimator();
        initBottomMenu();


    }
    private Animation start;
    private Animation end;
    private void initAnimator() {
        start = AnimationUtils.loadAnimation(activity, R.anim.anim_activity_reimburse_menu_in);
        end = AnimationUtils.loadAnimation(activity, R.anim.anim_activity_reimburse_menu_out);
        // Only the closing animation hides the menu, and it does so when it ends, so the menu
        // stays visible while it slides out.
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

    @Override
    public void defaultRequest() {

    }

    @Override
    protected int getContentId() {
        return R.layout.activity_reimburse_detail;
    }
    private View mView;

    public void initBottomMenu(){
        // Builds the shared menu once. With a weight sum of 4, the later weights give the second
        // child 2 of 4 parts in signer mode and 1 of 4 in operation mode, and one adapter shows
        // whichever list names holds.
        mView = findViewById(R.id.bottom_menu);
        ((LinearLayout)mView).setWeightSum(4);
        SuperRecyclerView mRecyclerView = mView.findViewById(R.id.superrecyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapterName = new SuperBaseAdapter<String>(activity, names) {
            @Override
            protected int getItemViewLayoutId(int position, String item) {
                return R.layout.activity_reimburse_showmenu_item;
            }

            @Override
            protected void convert(BaseViewHolder holder, final String text, int position) {

                ((TextView)holder.itemView).setText(text);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each entry first hides the menu at once, without the closing animation.
                        mView.setVisibility(View.GONE);
                        if (text.equals("编辑")){
                            // Edit hands the form's type name and id to the create screen.
                            ReimBurseCreateActivity.start(activity,item.getData().getInfo().getType_name(),item.getData().getId());
                        }else if (text.equals("作废")){
                            requestDialogShowRemind("确认作废吗?", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Discard needs only the record id and the current user;
                                    // success comes back as DISCARD and returns to the list.
                                    presenter.getNewStringData("_R=Modules&_M=JDI&_C=Reimbursement&_A=cancelpaper",new  ReimburseDiscardRequestBean(item.getData().getId(),UserManager.Id()).toString(),"DISCARD");
                                }
                            });
                        }else if (text.equals("办结")){
                            requestDialogShowRemind("确认办结吗?", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // This flag sends the coming upload result to the finish
                                    // request instead of the transfer request; 流转 resets it.
                                    done = true;
                                    // Writes the viewer's document, stamped names included, to
                                    // path; a count of 1 is taken as success, and only then is the
                                    // file queued in GalleryList.images with caching off and
                                    // uploaded.
                                    int count = contentView.saveFileEx(path, 0);
                                    if(count==1 ){
                                        HelpCreateUploadImage helpCreateUploadImage = new HelpCreateUploadImage(activity);
                                        ImageBean imageBean = new ImageBean(path);
                                        imageBean.setCache(false);
                                        GalleryList.images.add(imageBean);
                                        helpCreateUploadImage.getResult();
                                    }else {
                                        toast("单据编辑失败,请重试");
                                    }
                                }
                            });

                        }else if(text.equals("处室负责人")){
                            // Role entries only record which area will get the name; the stamp
                            // happens when the password check replies under PASSWORD.
                            strName="csfzr";
                        }else if(text.equals("财务审核人")){
                            strName="cwshr";
                        }else if(text.equals("财务复核人")){
                            strName="cwfhr";
                        }else if(text.equals("办公室主任")){
                            strName="bgszr";
                        }else if(text.equals("分管局领导")){
                            strName="fgjld";
                        }
                        // Signer roles have longer labels than the two-character operation entries
                        if (text.length() != 2) {
                            // The verify dialog is given the logged-in account, and its confirm
                            // button calls this activity's onClick; the dialog is kept so onClick
                            // can read its fields.
                            commonNoticeDialog = dialogShowVerifyRemind(UserManager.sharedInstance().getCurrentLoginUser(activity).getAccount(), getString(R.string.common_confirm), getString(R.string.common_cancel), ReimburseDetailActivity.this, null);
                        }
                    }
                });
            }
        };

        // Paging and pull-to-refresh are off because the list is a fixed set of menu entries.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setAdapter(adapterName);
        adapterName.notifyDataSetChanged();
    }
    /**
     * Backing list of the menu adapter; it is cleared and refilled in place, so the adapter keeps
     * the same list object.
     */
    private List<String> names = new ArrayList<>();

    /**
     * Switches the menu to signer mode: the second child's weight of 2 is the marker the 签字 toggle
     * checks, and the five role labels are listed.
     */
    public void startLeft(){
        mView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ((LinearLayout)mView).getChildAt(0).getLayoutParams();
        layoutParams1.weight = 2;
        ((LinearLayout)mView).getChildAt(0).setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ((LinearLayout)mView).getChildAt(1).getLayoutParams();
        layoutParams2.weight = 2;
        ((LinearLayout)mView).getChildAt(1).setLayoutParams(layoutParams2);
        item.getData().getGetqianming();
        names.clear();
        names.add("分管局领导");
        names.add("办公室主任");
        names.add("财务复核人");
        names.add("财务审核人");
        names.add("处室负责人");
        adapterName.notifyDataSetChanged();
        mView.startAnimation(start);
    }

    /**
     * Switches to operation mode, marked by a second-child weight of 1. 编辑 and 作废 are offered only
     * to the applicant, 办结 only when the icon flag equals 1; a non-applicant with flag 1 sees just
     * 办结.
     */
    public void startRight(){
        mView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ((LinearLayout)mView).getChildAt(0).getLayoutParams();
        layoutParams1.weight = 3;
        ((LinearLayout)mView).getChildAt(0).setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ((LinearLayout)mView).getChildAt(1).getLayoutParams();
        layoutParams2.weight = 1;
        ((LinearLayout)mView).getChildAt(1).setLayoutParams(layoutParams2);
        names.clear();
        ReimburseDetailBean.IconEntity icon = item.getIcon();
        if (item.getData().getInfo().getApplicant().equals(UserManager.Id())){
            names.add("编辑");
            names.add("作废");
        }
        if (icon.getCWGL_BXGL_BJBX_BJ() == 1){
            names.add("办结");
        }
        adapterName.notifyDataSetChanged();
        mView.startAnimation(start);
    }

    private CommonNoticeDialog commonNoticeDialog;

    /**
     * Chooses the request sent once the saved document is uploaded: true leads to finish (DONE),
     * false to forward (NEXT); each path sets it before saving.
     */
    private boolean done = false;

    private SuperBaseAdapter<String> adapterName;

    @Override
    public void onNewStringData(String result, String type) {
        super.onNewStringData(result, type);
        switch (type){
            /************************************流转*************************************************/
            case "NEXT":
                toast("流转成功");
                // Success returns to the list with CLEAR_TOP, so activities above an existing list
                // screen are cleared.
                ReimburseListActivity.start(activity,"",Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            /************************************作废*************************************************/
            case "DISCARD":
                toast("作废成功");
                ReimburseListActivity.start(activity,"",Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case "DETAIL":
                // From here on item is non-null, which the menus, the toolbar button and the
                // upload callback rely on.
                item = JSON.parseObject(result, ReimburseDetailBean.class);
                // Loads the document now that its path and extension are known.
                verifyStoragePermissions();
                // Buttons are added as pairs in title and listeners, so the title at index i runs
                // the listener at the same index; launchBottombar below shows them.
                title.add("流转");
                listeners.add(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Forwarding needs non-blank advice text and a chosen target, and both are
                        // checked before the document is saved.
                        if (TextUtils.isEmpty(mEtAdvice.getText().toString().trim())){
                            toast("请输入流转意见");
                            return;
                        }
                        if (helpManager.get("流转至").getResult() == null
                                || StringUtil.isEmpty(helpManager.get("流转至").getResult() + "")) {
                            toast("请选择流转至");
                            return;
                        }
                        // Reset here so an earlier finish attempt cannot route this upload to the
                        // finish request.
                        done = false;

                        int count = contentView.saveFileEx(path, 0);
                        if(count==1 ){
                            HelpCreateUploadImage helpCreateUploadImage = new HelpCreateUploadImage(activity);
                            ImageBean imageBean = new ImageBean(path);
                            imageBean.setCache(false);
                            GalleryList.images.add(imageBean);
                            helpCreateUploadImage.getResult();
                        }else {
                            toast("单据编辑失败,请重试");
                        }
                    }
                });
                // The attachments button appears only when the file list is non-null and
                // non-empty.
                if (item.getData().getFile()!=null && item.getData().getFile().size()>0) {
                    title.add("查看附件");
                    listeners.add(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          ShowFilesActivity.start(activity, (ArrayList) item.getData().getFile());
                                      }
                                  });
                }
                title.add("签字");
                listeners.add(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((LinearLayout)mView).getChildAt(1).getLayoutParams();
                        // A second-child weight of 2 means the menu was last opened in signer
                        // mode: if it is showing, the tap closes it; otherwise, or when it was in
                        // the other mode, the signer list is shown.
                        if (layoutParams.weight ==  2){
                            if (mView.getVisibility() == View.VISIBLE) {
                                mView.startAnimation(end);
                            }else {
                                startLeft();
                            }
                        }else {
                            startLeft();
                        }
                    }
                });
                // Operations are offered to the applicant, or to anyone when the finish flag is
                // not 0.
                if(item.getData().getInfo().getApplicant().equals(UserManager.Id())||item.getIcon().getCWGL_BXGL_BJBX_BJ()!=0) {
                    title.add("操作");
                    listeners.add(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((LinearLayout) mView).getChildAt(1).getLayoutParams();
                            // Mirrors the signer toggle, with weight 1 as the operation-mode
                            // marker.
                            if (layoutParams.weight == 1) {
                                if (mView.getVisibility() == View.VISIBLE) {
                                    mView.startAnimation(end);
                                }else {
                                    startRight();
                                }
                            } else {
                                startRight();
                            }
                        }
                    });
                }
                launchBottombar();
                break;
            /************************************签字*************************************************/
            case "PASSWORD":
                // Writes data.user_name from the reply into area Page1 plus the role code set when
                // the role was picked, e.g. Page1.cwshr for 财务审核人.
                DJUtils.setDJValue(contentView, getSignArea(strName), JSON.parseObject(result).getJSONObject("data").getString("user_name"));
                break;
            /************************************办结*************************************************/
            case "DONE":
                toast("办结成功");
                ReimburseListActivity.start(activity,"", Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;

        }


    }

    private String strName;

    @Override
    public void onNewStringFali(String result, String type) {
        // The base OFF handler runs for every failure; only a PASSWORD failure also shows the
        // error and then calls the ON variant.
        super.onNewStringFaliOFF();
        switch (type){
            case "PASSWORD":
                toast("密码错误");
                super.onNewStringFaliON();
                break;
        }
    }
    /**
     * Single file on external storage that each forward or finish overwrites before uploading it.
     */
    private String path = DB_PATH + "document.aip";

    public void verifyStoragePermissions() {
        // Nothing is loaded until requestStroage returns true; onRequestPermissionsResult calls
        // this method again after the user answers.
        if(requestStroage()){
            // Loads the document from the record's path and extension into the viewer.
            DJUtils.loadHttpAip(activity,contentView,"HWSEALDEMO","",item.getData().getPath(),item.getData().getExt());
            contentView.needDrawPageNum = false;
            // Past signer names are filled in only when bxd_id is empty or 0.
            if (TextUtils.isEmpty(item.getData().getInfo().getBxd_id()) || "0".equals(item.getData().getInfo().getBxd_id())) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Give the document time to load before filling in the signatures
                            Thread.sleep(500);
                            // The view is written on the UI thread, where onDestroy may have
                            // released it meanwhile.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (contentView == null) {
                                        return;
                                    }
                                    List<ReimburseDetailBean.DataEntity.SpddataEntity> spddata = item.getData().getSpddata();
                                    // Each approval entry names its own area through getBj;
                                    // entries that are null or have no name are skipped, and one
                                    // refresh redraws all of them.
                                    for (int i = 0; i < spddata.size(); i++) {
                                        if (spddata.get(i) == null || StringUtil.isEmpty(spddata.get(i).getName())) {
                                            continue;
                                        }
                                        contentView.setValue(getSignArea(spddata.get(i).getBj()), spddata.get(i).getName());
                                    }
                                    contentView.freshPDF();
                                }
                            });
                        } catch (InterruptedException e) {
                            // An interrupted wait skips the fill entirely, since the UI runnable
                            // is never posted.
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();

            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries the load whatever the request code; requestStroage decides again whether loading
        // may go ahead.
        verifyStoragePermissions();

    }

    /**
     * Maps a role code to its field on the first page, e.g. csfzr becomes Page1.csfzr.
     */
    private String getSignArea(String area) {
        return "Page1." + area;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Confirm handler of the verify dialog. It reads both fields from the kept dialog and
        // stops with a toast, leaving the dialog open, if either is blank; otherwise it sends the
        // qmlogin check under PASSWORD and closes the dialog.
        View view = commonNoticeDialog.getContentView();
        MyEditText name = view.findViewById(R.id.et_reminder_verify_name);
        MyEditText pwd = view.findViewById(R.id.et_reminder_pwd);
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            toast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(pwd.getText().toString().trim())) {
            toast("请输入密码");
            return;
        }
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Paper&_A=qmlogin",new Reimburse_Vertfy(name.getText().toString().trim(),pwd.getText().toString().trim()).toString(),"PASSWORD");
        dialog.dismiss();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setTitle("报销详情");
        // The advice block is shown here because its text is required before forwarding.
        LinearLayout mLlAdvice = findViewById(R.id.ll_reimburse_details_meeting_advice);
        mEtAdvice = findViewById(R.id.et_reimburse_details_meeting_advice);
        mLlAdvice.setVisibility(View.VISIBLE);

        enableRight1Button("流转意见", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until the DETAIL reply has set item.
                if (item == null) {
                    return;
                }
                // Round-trips the spdata list through JSON to turn it into SuggestionBean objects
                // for the suggestion screen.
                SealSuggestionActivity.start(activity, (ArrayList<SuggestionBean>)JSON.parseArray(JSON.toJSONString(item.getData().getSpdata()),SuggestionBean.class));
            }
        });
    }

    @Override
    public void onUpDataAvatar(List<FileBean> data) {
        // Only the first uploaded file's id is sent; a null or empty list sends nothing.
        if (data != null && data.size()>0) {
            if (done) {
                // Finish sends the file id, record id and user id under DONE.
                presenter.getNewStringData("_R=Modules&_M=JDI&_C=Reimbursement&_A=get_through_reimbursement", new ReimburseDiscardRequestBean(data.get(0).getId(),item.getData().getId(),UserManager.Id()).toString(), "DONE");
            }else {
                // Forward sends the user, record, target, file id, the 1 or 0 SMS flag and the
                // trimmed advice under NEXT.
                presenter.getNewStringData("_R=Modules&_M=JDI&_C=Reimbursement&_A=savetouser", new Reimburse_6savetouser_RequestBean(UserManager.Id(),item.getData().getId(),helpManager.get("流转至").getResult()+"",data.get(0).getId(),helpManager.get("短信提醒").getContentValue()+"",mEtAdvice.getText().toString().trim()).toString(), "NEXT");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Saves and disposes the viewer, then nulls it so a pending signature-fill runnable
        // returns early; super runs last.
        if(contentView != null){
            contentView.saveFile("");
            contentView.disposeResource();
            contentView = null;
        }
        super.onDestroy();
    }

}
