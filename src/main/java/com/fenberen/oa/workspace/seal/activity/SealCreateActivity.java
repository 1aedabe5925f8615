package com.fenberen.oa.workspace.seal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;

/**
 * The seal-use request form (申请 / 编辑申请); for now a plain screen with its title.
 */
public class SealCreateActivity extends RootActivity {

    public static void start(Activity activity, String title, String id, String type) {
        Intent intent = new Intent(activity, SealCreateActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("ID", id);
        intent.putExtra("TYPE", type);
        activity.startActivityForResult(intent, REQUEST_CODE_REFRESH);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("TITLE"));
        initGoBack();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_title_only;
    }
}
