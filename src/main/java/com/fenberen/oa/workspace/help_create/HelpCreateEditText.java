package com.fenberen.oa.workspace.help_create;

import android.app.Activity;
import android.widget.EditText;

import com.fenberen.oa.R;

/**
 * A one-line input row: the text typed is both its value and its result.
 */
public class HelpCreateEditText extends HelpCreate {
    public HelpCreateEditText(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.help_create_item_edit;
    }

    @Override
    public Object getContentValue() {
        return ((EditText) content).getText().toString();
    }

    @Override
    public Object getResult() {
        return getContentValue();
    }
}
