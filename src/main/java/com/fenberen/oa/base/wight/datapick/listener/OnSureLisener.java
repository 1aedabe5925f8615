/*
 * Callback that receives the moment a DatePickDialog settled on, with seconds set to zero.
 */
package com.fenberen.oa.base.wight.datapick.listener;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
