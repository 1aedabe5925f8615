/*
 * Binds an on/off row to the ToggleButton inflated as its content; the toggle itself is the only
 * state, so both the value and the result are read live from it.
 */
package com.fenberen.oa.workspace.help_create;

import android.app.Activity;
import android.widget.ToggleButton;

import com.fenberen.oa.R;

/**
 * An on/off row: its value is the Boolean, its result 1 or 0.
 */
public class HelpCreateSwitch extends HelpCreate {
    public HelpCreateSwitch(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.help_create_item_switch;
    }

    /**
     * Only Boolean.TRUE checks the toggle; null, the string "true" or the number 1 leave it
     * unchecked, and the result argument is ignored.
     */
    @Override
    public HelpCreate setContentValue(Object contentValue, Object result) {
        ((ToggleButton) content).setChecked(Boolean.TRUE.equals(contentValue));
        return this;
    }

    @Override
    public Object getContentValue() {
        return ((ToggleButton) content).isChecked();
    }

    @Override
    public Object getResult() {
        return ((ToggleButton) content).isChecked() ? 1 : 0;
    }
}
