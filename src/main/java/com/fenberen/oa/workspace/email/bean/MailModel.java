package com.fenberen.oa.workspace.email.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a mailbox (data is null past the last page) and the mailbox's total.
 */
public class MailModel implements Serializable {
    private List<EmailItemBean> data;
    private int total;

    public List<EmailItemBean> getData() { return data; }
    public void setData(List<EmailItemBean> data) { this.data = data; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
}
