/*
 * Holds one seal-use request as fastjson fills it through the setters: data is the record and icon
 * carries one int flag per action. SealListActivity parses list rows straight into DataEntity, so
 * its fields serve both the list answers and the detail answers. A key absent from the JSON leaves
 * a field at its Java default: null for the strings and lists, 0 for the flags.
 */
package com.fenberen.oa.workspace.seal.bean;

import com.fenberen.oa.workspace.help_create.FileBean;

import java.util.List;

/**
 * A seal-use (用章) request as the server shows it to a user: the record and the actions the user
 * may take on it (flag 1 = allowed). The list answers the same records without flags.
 */
public class SealDetailBean {
    /**
     * The record itself; it stays null if the answer has no data key.
     */
    private DataEntity data;
    /**
     * Only a value of 1 marks an action allowed; 0, the default when a key is absent, does not.
     */
    private IconEntity icon;

    /**
     * The getters return the held objects themselves, so changes made through them show in this
     * bean.
     */
    public DataEntity getData() { return data; }
    public void setData(DataEntity data) { this.data = data; }
    public IconEntity getIcon() { return icon; }
    public void setIcon(IconEntity icon) { this.icon = icon; }

    /**
     * Every field is kept as the string received, use_time included, which the list reads as
     * seconds and converts itself; nothing here parses or checks a value.
     */
    public static class DataEntity {
        private String id;
        private String emp_name;
        private String dept_name;
        private String type_name;
        private String yz_name;
        private String use_time;
        private String name;
        private String number;
        private String bsdw;
        private String gzfs;
        private String leader;
        private String content;
        private String status_name;
        private String approve_name;
        /**
         * Attachment list; it is null, not empty, when the answer has no file key.
         */
        private List<FileBean> file;
        /**
         * Opinion-trail steps in the order the JSON array gives them; null when the key is absent.
         */
        private List<SuggestionBean> time_line;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getEmp_name() { return emp_name; }
        public void setEmp_name(String emp_name) { this.emp_name = emp_name; }
        public String getDept_name() { return dept_name; }
        public void setDept_name(String dept_name) { this.dept_name = dept_name; }
        public String getType_name() { return type_name; }
        public void setType_name(String type_name) { this.type_name = type_name; }
        public String getYz_name() { return yz_name; }
        public void setYz_name(String yz_name) { this.yz_name = yz_name; }
        public String getUse_time() { return use_time; }
        public void setUse_time(String use_time) { this.use_time = use_time; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getNumber() { return number; }
        public void setNumber(String number) { this.number = number; }
        public String getBsdw() { return bsdw; }
        public void setBsdw(String bsdw) { this.bsdw = bsdw; }
        public String getGzfs() { return gzfs; }
        public void setGzfs(String gzfs) { this.gzfs = gzfs; }
        public String getLeader() { return leader; }
        public void setLeader(String leader) { this.leader = leader; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getStatus_name() { return status_name; }
        public void setStatus_name(String status_name) { this.status_name = status_name; }
        public String getApprove_name() { return approve_name; }
        public void setApprove_name(String approve_name) { this.approve_name = approve_name; }
        public List<FileBean> getFile() { return file; }
        public void setFile(List<FileBean> file) { this.file = file; }
        public List<SuggestionBean> getTime_line() { return time_line; }
        public void setTime_line(List<SuggestionBean> time_line) { this.time_line = time_line; }
    }

    /**
     * Each field is an int that stays 0 until the parser sets it, so a caller compares it against
     * 1 and treats any other value as not allowed.
     */
    public static class IconEntity {
        private int HQFW_YZGL_DBYZ_ZF;
        private int HQFW_YZGL_DBYZ_Bianj;
        private int HQFW_YZGL_XJYZ_LZ;
        private int HQFW_YZGL_DBYZ_Banj;
        private int HQFW_YZGL_DBYZ_CH;

        public int getHQFW_YZGL_DBYZ_ZF() { return HQFW_YZGL_DBYZ_ZF; }
        public void setHQFW_YZGL_DBYZ_ZF(int v) { HQFW_YZGL_DBYZ_ZF = v; }
        public int getHQFW_YZGL_DBYZ_Bianj() { return HQFW_YZGL_DBYZ_Bianj; }
        public void setHQFW_YZGL_DBYZ_Bianj(int v) { HQFW_YZGL_DBYZ_Bianj = v; }
        public int getHQFW_YZGL_XJYZ_LZ() { return HQFW_YZGL_XJYZ_LZ; }
        public void setHQFW_YZGL_XJYZ_LZ(int v) { HQFW_YZGL_XJYZ_LZ = v; }
        public int getHQFW_YZGL_DBYZ_Banj() { return HQFW_YZGL_DBYZ_Banj; }
        public void setHQFW_YZGL_DBYZ_Banj(int v) { HQFW_YZGL_DBYZ_Banj = v; }
        public int getHQFW_YZGL_DBYZ_CH() { return HQFW_YZGL_DBYZ_CH; }
        public void setHQFW_YZGL_DBYZ_CH(int v) { HQFW_YZGL_DBYZ_CH = v; }
    }
}
