package com.fenberen.oa.workspace.help_list.bean;

/**
 * One key and value of a request's parameters.
 */
public class RequestBean {
    private String key;
    private String value;

    public RequestBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }
    public String getValue() { return value; }
}
