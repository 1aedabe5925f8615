/*
 * Shows the 意见反馈 screen: a title from resources and back navigation, both set up after
 * super.onCreate.
 */
package com.fenberen.oa.person_center.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;

/**
 * 意见反馈: the title and the way back.
 */
public class OpinionActivity extends RootActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.activity_opinion_title));
        initGoBack();
    }

    @Override
    protected int getContentId() {
        // The shared title-only layout, so the screen holds nothing but the title bar.
        return R.layout.activity_title_only;
    }
}
