package com.fenberen.oa.workspace.help_create;

import android.app.Activity;

/**
 * A read-only row: shows its value and sends it.
 */
public class HelpCreateExhibition extends HelpCreate {
    public HelpCreateExhibition(Activity activity) {
        super(activity);
    }
}
