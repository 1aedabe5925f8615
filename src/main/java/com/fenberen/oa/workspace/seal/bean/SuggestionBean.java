/*
 * Holds one opinion-trail step as received, with every field a string and no parsing;
 * SealDetailBean.DataEntity keeps a list of these steps in time_line. Because it implements
 * Serializable, a step can be written into an Intent or Bundle extra, and all its String fields
 * serialize as they are.
 */
package com.fenberen.oa.workspace.seal.bean;

import java.io.Serializable;

/**
 * One step of a request's opinion trail (流转意见): who did what when, with the opinion and the
 * receiver.
 */
public class SuggestionBean implements Serializable {
    private String emp_name;
    private String dept_name;
    /**
     * Kept as the string received; nothing here loads or checks it.
     */
    private String header_pic;
    private String create_time;
    private String action;
    private String content;
    /**
     * Left null when the JSON has no next_user_name key.
     */
    private String next_user_name;

    public String getEmp_name() { return emp_name; }
    public void setEmp_name(String emp_name) { this.emp_name = emp_name; }
    public String getDept_name() { return dept_name; }
    public void setDept_name(String dept_name) { this.dept_name = dept_name; }
    public String getHeader_pic() { return header_pic; }
    public void setHeader_pic(String header_pic) { this.header_pic = header_pic; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getNext_user_name() { return next_user_name; }
    public void setNext_user_name(String next_user_name) { this.next_user_name = next_user_name; }
}
