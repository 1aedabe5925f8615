package com.fenberen.oa.workspace.help_detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenberen.oa.R;
import com.fenberen.oa.base.mp.CommonPresenter;
import com.fenberen.oa.base.mp.CommonView;
import com.fenberen.oa.base.mp.PresenterImpl;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.workspace.help_create.FileBean;
import com.fenberen.oa.workspace.pesonnel.bean.SelectStaffBean;
import com.fenberen.oa.workspace.pesonnel.bean.StaffBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the detail screens: the subclass builds its rows in createItem() and sends its first
 * request in defaultRequest(); the actions it allows go to the bottom bar as pairs of title and
 * listener, drawn by launchBottombar(). The layout holds the rows' container
 * ll_activity_car_create_container and the bar ll_help_detail_bottombar.
 */
public abstract class HelpDetailBottomBar extends BaseActivity<CommonView, CommonPresenter<CommonView>> implements CommonView {
    protected HelpDetailManager helpManager = new HelpDetailManager();
    protected List<String> title = new ArrayList<>();
    protected List<View.OnClickListener> listeners = new ArrayList<>();
    protected LinearLayout bottomBar;
    /**
     * The persons last picked for a row, ticked again when the picker reopens.
     */
    protected SelectStaffBean staffSelect;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomBar = findViewById(R.id.ll_help_detail_bottombar);
        createItem();
        defaultRequest();
    }

    @Override
    protected void createPresenter() {
        setPresenter(new PresenterImpl());
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        initGoBack();
    }

    protected abstract void createItem();

    public abstract void defaultRequest();

    /**
     * Puts the rows not shown yet into the container, in their order.
     */
    public void launchItem() {
        LinearLayout container = findViewById(R.id.ll_activity_car_create_container);
        for (int i = 0; i < helpManager.getSize(); i++) {
            View row = helpManager.get(i).itemView;
            if (row.getParent() == null) {
                container.addView(row);
            }
        }
    }

    /**
     * Draws one button per title, replacing the buttons drawn before, and empties the pairs so
     * that the next drawing starts afresh.
     */
    public void launchBottombar() {
        bottomBar.removeAllViews();
        for (int i = 0; i < title.size(); i++) {
            TextView button = new TextView(activity);
            button.setText(title.get(i));
            button.setGravity(Gravity.CENTER);
            button.setTextColor(getResources().getColor(R.color.colorPrimary));
            button.setOnClickListener(listeners.get(i));
            bottomBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        bottomBar.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
        title.clear();
        listeners.clear();
    }

    /**
     * Fills the attachment row (tag activity_create_upload); no files hide it.
     */
    public void setFileBeans(List<FileBean> files) {
        HelpDetail row = helpManager.getTAG(getString(R.string.activity_create_upload));
        if (row == null) {
            return;
        }
        if (files == null || files.isEmpty()) {
            row.setVisibility(View.GONE);
        } else {
            row.setContentValue(new ArrayList<>(files));
        }
    }

    /**
     * A form opened for REQUEST_CODE_REFRESH that saved closes this detail too, so the list reloads.
     * The person picker's answer for the row that opened it: the names are shown, the ids kept as
     * the row's result, and the choice is ticked when the picker opens again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == RESULT_OK) {
            baseFinishRefresh();
            return;
        }
        HelpDetail row = helpManager.getByRequest(requestCode);
        if (resultCode != RESULT_OK || data == null || row == null) {
            return;
        }
        SelectStaffBean selected = (SelectStaffBean) data.getSerializableExtra("staffInfo");
        if (selected == null || selected.getStaffList() == null || selected.getStaffList().isEmpty()) {
            return;
        }
        StringBuilder names = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        for (StaffBean staff : selected.getStaffList()) {
            names.append(names.length() == 0 ? "" : ",").append(staff.getEmp_name());
            ids.append(ids.length() == 0 ? "" : ",").append(staff.getStaff_id());
        }
        row.setContentValue(names.toString());
        row.setResult(ids.toString());
        staffSelect = selected;
        ((HelpDetailStartActivity) row).putSerializable("personSelected", selected);
    }

    @Override
    public void onNewListData(List result) {
    }

    @Override
    public void onNewStringData(String result, String tag) {
    }

    @Override
    public void onNewStringFali(String result, String tag) {
        onNewStringFaliOFF();
        toast(result);
    }

    /**
     * A request failed: the waiting ends.
     */
    public void onNewStringFaliOFF() {
        hideProgress();
    }

    /**
     * The screen takes actions again after a failure the user can correct (e.g. a wrong password).
     */
    public void onNewStringFaliON() {
        if (bottomBar.getChildCount() > 0) {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
