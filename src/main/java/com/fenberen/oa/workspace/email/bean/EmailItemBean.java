/*
 * Plain Serializable holder whose field names follow the server's keys. It has only getters and
 * setters and no equals, so lists compare instances by identity.
 */
package com.fenberen.oa.workspace.email.bean;

import com.fenberen.oa.base.bean.CommonIconBean;

import java.io.Serializable;
import java.util.List;

/**
 * One mail of a mailbox: sender, receivers' names, title, content, attachments, and whether the
 * user has read it.
 */
public class EmailItemBean implements Serializable {
    private String id;
    private String title;
    private String content;
    private String send_id;
    private String send_name;
    /**
     * One string for all receivers, shown by EmailListAdapter instead of send_name in the sent and
     * drafts boxes.
     */
    private String receive_names;
    private String send_time;
    /**
     * 0 marks the mail unread and makes EmailListAdapter bold its title.
     */
    private int is_read;
    private int receipt;
    /**
     * May be null or empty; EmailListAdapter checks both before showing a nested list.
     */
    private List<CommonIconBean> annex;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getSend_id() { return send_id; }
    public void setSend_id(String send_id) { this.send_id = send_id; }
    public String getSend_name() { return send_name; }
    public void setSend_name(String send_name) { this.send_name = send_name; }
    public String getReceive_names() { return receive_names; }
    public void setReceive_names(String receive_names) { this.receive_names = receive_names; }
    public String getSend_time() { return send_time; }
    public void setSend_time(String send_time) { this.send_time = send_time; }
    public int getIs_read() { return is_read; }
    public void setIs_read(int is_read) { this.is_read = is_read; }
    public int getReceipt() { return receipt; }
    public void setReceipt(int receipt) { this.receipt = receipt; }
    public List<CommonIconBean> getAnnex() { return annex; }
    public void setAnnex(List<CommonIconBean> annex) { this.annex = annex; }
}
