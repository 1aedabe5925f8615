package com.fenberen.oa.workspace.repair.help;

import android.app.Activity;
import android.view.View;

import com.fenberen.oa.workspace.help_detail.HelpDetail;

/**
 * A single clickable line (its title, e.g. "+增加派车明细") that adds a block to the form.
 */
public class HelpDetailBlockAdd extends HelpDetail {
    public HelpDetailBlockAdd(Activity activity, View.OnClickListener listener) {
        super(activity);
        itemView.setOnClickListener(listener);
    }

    @Override
    public int getLayout() {
        return ItemType.BLOCK_ADD.getLayout();
    }

    @Override
    public Object getContentValue() {
        return null;
    }

    @Override
    public HelpDetail setContentValue(Object value) {
        return this;
    }
}
