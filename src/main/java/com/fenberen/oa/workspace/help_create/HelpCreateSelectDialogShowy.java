package com.fenberen.oa.workspace.help_create;

import android.app.Activity;
import android.view.View;

/**
 * A row whose click opens a bottom list (built by makeRecyclerView); an entry's click sets the
 * row's value and dismisses the list.
 */
public class HelpCreateSelectDialogShowy extends HelpCreate {
    public HelpCreateSelectDialogShowy(Activity activity) {
        super(activity);
    }

    public HelpCreateSelectDialogShowy setClickListener(View.OnClickListener clickListener) {
        itemView.setOnClickListener(clickListener);
        return this;
    }
}
