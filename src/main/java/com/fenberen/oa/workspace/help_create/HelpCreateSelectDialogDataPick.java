package com.fenberen.oa.workspace.help_create;

import android.app.Activity;
import android.view.View;

import com.fenberen.oa.base.wight.datapick.bean.DateType;
import com.fenberen.oa.base.wight.datapick.listener.OnSureLisener;
import com.fenberen.oa.base.wight.datapick.view.DatePickDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A date and time row: its click opens the date picker; a picked moment shows in the type's
 * pattern and its result is the Long count of seconds ("" while none is picked).
 */
public class HelpCreateSelectDialogDataPick extends HelpCreate implements OnSureLisener {
    private String dialogTitle;
    private DateType type = DateType.TYPE_YMDHM;

    public HelpCreateSelectDialogDataPick(Activity activity) {
        super(activity);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickDialog dialog = new DatePickDialog(activity, type, HelpCreateSelectDialogDataPick.this);
                dialog.setTitle(dialogTitle);
                if (result instanceof Long) {
                    dialog.setStartDate(new Date((Long) result * 1000));
                }
                dialog.show();
            }
        });
    }

    public HelpCreateSelectDialogDataPick setData(String title, DateType type) {
        this.dialogTitle = title;
        this.type = type;
        return this;
    }

    @Override
    public void onSure(Date date) {
        setContentValue(date.getTime() / 1000);
    }

    /**
     * A number (seconds, as the server sends them) is shown as a date and kept as a Long.
     */
    @Override
    public HelpCreate setContentValue(Object contentValue, Object result) {
        if (result instanceof Number) {
            long seconds = ((Number) result).longValue();
            return super.setContentValue(new SimpleDateFormat(type.getFormat()).format(new Date(seconds * 1000)), seconds);
        }
        return super.setContentValue(contentValue, result);
    }
}
