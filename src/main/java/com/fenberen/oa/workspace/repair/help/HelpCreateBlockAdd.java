package com.fenberen.oa.workspace.repair.help;

import android.app.Activity;
import android.view.View;

import com.fenberen.oa.workspace.help_create.HelpCreate;

/**
 * The "add a detail block" line under a HelpCreateBlock: its title, clickable.
 */
public class HelpCreateBlockAdd extends HelpCreate {
    public HelpCreateBlockAdd(Activity activity, View.OnClickListener listener) {
        super(activity);
        itemView.setOnClickListener(listener);
    }
}
