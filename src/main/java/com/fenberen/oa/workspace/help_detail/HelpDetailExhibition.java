/*
 * A read-only detail row showing text in a TextView. Any non-null value is shown as a string and
 * un-hides the row; null leaves both the text and the visibility unchanged.
 */
package com.fenberen.oa.workspace.help_detail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * contentView为一个textview, 只显示文本
 */
public class HelpDetailExhibition extends HelpDetail {
    public HelpDetailExhibition(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayout() {
        return ItemType.EXHIBITION.getLayout();
    }

    @Override
    public String getContentValue() {
        // Unlike the edit row, the text is returned untrimmed.
        return ((TextView) content).getText().toString();
    }

    @Override
    public HelpDetail setContentValue(Object value) {
        if (null != value) {
            ((TextView) content).setText(value + "");
            itemView.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
