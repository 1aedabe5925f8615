package com.fenberen.oa.workspace.car.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;

/**
 * The car-use list (用车) the edit form returns to. For now only its start: the lists come with
 * the car module.
 */
public class CarManagerActivity extends RootActivity {

    public static void start(Activity activity, int flags) {
        Intent intent = new Intent(activity, CarManagerActivity.class);
        intent.addFlags(flags);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.activity_workspace_car));
        initGoBack();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_title_only;
    }
}
