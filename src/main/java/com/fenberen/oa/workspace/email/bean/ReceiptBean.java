package com.fenberen.oa.workspace.email.bean;

import java.io.Serializable;

/**
 * A receiver of a sent mail (type 收件人, 抄送 or 密送) and whether, and when, they read it.
 */
public class ReceiptBean implements Serializable {
    private String user_id;
    private String user_name;
    private String type;
    private int is_read;
    private String read_time;

    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getUser_name() { return user_name; }
    public void setUser_name(String user_name) { this.user_name = user_name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getIs_read() { return is_read; }
    public void setIs_read(int is_read) { this.is_read = is_read; }
    public String getRead_time() { return read_time; }
    public void setRead_time(String read_time) { this.read_time = read_time; }
}
