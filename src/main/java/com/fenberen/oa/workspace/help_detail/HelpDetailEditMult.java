/*
 * A detail row whose value is a multi-line EditText. The text is read back trimmed, and setting
 * any non-null value shows its string form and makes the row visible again, even if it was hidden
 * earlier.
 */
package com.fenberen.oa.workspace.help_detail;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

/**
 * contentView为一个多行EditText
 */
public class HelpDetailEditMult extends HelpDetail {
    public HelpDetailEditMult(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayout() {
        return ItemType.EDIT_MULT.getLayout();
    }

    @Override
    public String getContentValue() {
        return ((EditText) content).getText().toString().trim();
    }

    @Override
    public HelpDetail setContentValue(Object value) {
        if (null != value) {
            ((EditText) content).setText(value + "");
            itemView.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
