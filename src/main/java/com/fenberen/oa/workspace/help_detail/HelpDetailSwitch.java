/*
 * A detail row backed by a ToggleButton whose checked state is the row's value. Row taps and
 * checked-state changes have separate listeners. setEnable affects only the toggle, not the row.
 */
package com.fenberen.oa.workspace.help_detail;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

/**
 * contentView为一个ToggleButton
 */
public class HelpDetailSwitch extends HelpDetail {
    public HelpDetailSwitch(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayout() {
        return ItemType.SWITCH.getLayout();
    }

    public HelpDetailSwitch setOnClickListener(View.OnClickListener l) {
        itemView.setOnClickListener(l);
        return this;
    }

    @Override
    public Object getContentValue() {
        return ((ToggleButton) content).isChecked();
    }

    public void setEnable(boolean isEnable) {
        content.setEnabled(isEnable);
    }

    @Override
    public HelpDetail setContentValue(Object content) {
        // The value must be a Boolean, or the cast throws a ClassCastException; null leaves the
        // state and visibility unchanged.
        if (null != content) {
            ((ToggleButton) this.content).setChecked((Boolean) content);
            itemView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public HelpDetailSwitch setContentClickListener(CompoundButton.OnCheckedChangeListener l) {
        ((ToggleButton) content).setOnCheckedChangeListener(l);
        return this;
    }
}
