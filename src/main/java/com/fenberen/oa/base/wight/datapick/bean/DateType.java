package com.fenberen.oa.base.wight.datapick.bean;

/**
 * What a date picker asks for, and the pattern its answer is shown with.
 */
public enum DateType {
    TYPE_YMDHM("yyyy-MM-dd HH:mm"),
    TYPE_WORD_YMDHM("yyyy年MM月dd日 HH:mm");

    private final String format;

    DateType(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
