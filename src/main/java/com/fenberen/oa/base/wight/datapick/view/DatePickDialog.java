/*
 * Chains two platform dialogs. A date picker opens on the start date, and once a day is set, a
 * 24-hour time picker opens on the start date's hour and minute. The combined moment goes to the
 * listener. Setters must be called before show() to take effect.
 */
package com.fenberen.oa.base.wight.datapick.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.fenberen.oa.base.wight.datapick.bean.DateType;
import com.fenberen.oa.base.wight.datapick.listener.OnSureLisener;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a day, then a time of that day, starting from the start date, and hands the moment to
 * the listener.
 */
public class DatePickDialog {
    private final Activity activity;
    private final OnSureLisener listener;
    /**
     * Without setStartDate, the pickers open on the moment this dialog object was created.
     */
    private Date startDate = new Date();
    private String title;

    public DatePickDialog(Activity activity, DateType type, OnSureLisener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setStartDate(Date date) {
        this.startDate = date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void show() {
        // A fresh calendar for each show() is shared by both callbacks, so the chosen day keeps
        // the start date's time until the time picker overwrites it.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        DatePickerDialog dateDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The month comes zero-based from DatePicker, which matches Calendar, and the hour
                // and minute of the start date stay in place.
                calendar.set(year, month, day);
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        // Seconds are zeroed, but milliseconds are not cleared, so those of the
                        // start date remain in the result.
                        calendar.set(Calendar.SECOND, 0);
                        // The listener is reached only after both a day and a time are set;
                        // cancelling either dialog delivers nothing.
                        listener.onSure(calendar.getTime());
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The title goes on the date dialog only; the time dialog has none.
        if (title != null) {
            dateDialog.setTitle(title);
        }
        dateDialog.show();
    }
}
