/*
 * Reuses the car list with flag fixed to "3". initView replaces the tabs and the 新建 button with
 * just a title, and open passes the row id under CarConfig.ITEM_ID.
 */
package com.fenberen.oa.workspace.car.activity;

import android.content.Intent;

import com.fenberen.oa.workspace.car.CarConfig;

/**
 * 办结用车: the finished applications (flag 3); one opens CarFinishDetailsActivity.
 */
public class CarManagerDoneFinishActivity extends CarManagerActivity {
    @Override
    protected void initView() {
        // Set inside initView, which runs before onCreate's first onRefresh, so even the first
        // request asks for flag 3.
        flag = "3";
        setTitle("办结用车");
    }

    @Override
    protected void open(String id) {
        Intent intent = new Intent(activity, CarFinishDetailsActivity.class);
        intent.putExtra(CarConfig.ITEM_ID, id);
        startActivity(intent);
    }
}
