/*
 * Turns the one-line input row into a box at least three lines high, with text starting at the
 * top-start corner.
 */
package com.fenberen.oa.workspace.help_create;

import android.app.Activity;
import android.view.Gravity;
import android.widget.EditText;

/**
 * A several-line input row (a reason, a remark).
 */
public class HelpCreateEditTextMult extends HelpCreateEditText {
    public HelpCreateEditTextMult(Activity activity) {
        super(activity);
        // The cast relies on the inherited edit layout's content view being an EditText.
        EditText edit = (EditText) content;
        edit.setSingleLine(false);
        edit.setMinLines(3);
        edit.setGravity(Gravity.TOP | Gravity.START);
    }
}
