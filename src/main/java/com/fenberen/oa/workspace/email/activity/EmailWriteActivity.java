package com.fenberen.oa.workspace.email.activity;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;

/**
 * Writes a mail; cloud files arrive as "email_item" (IntentFileBean).
 */
public class EmailWriteActivity extends RootActivity {
    @Override
    protected int getContentId() {
        return R.layout.activity_title_only;
    }
}
