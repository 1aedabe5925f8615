/*
 * Mirrors the reimbursement JSON that fastjson fills through these getters and setters. The edit
 * screen reads data.path and data.ext to load the sheet. The list screen parses each row of its
 * answer straight into InfoEntity. Every field is a plain property with no checks, so a key
 * missing from the JSON leaves its field null, or 0 for the int flag.
 */
package com.fenberen.oa.workspace.reimburse.bean;

import com.fenberen.oa.workspace.help_create.FileBean;
import com.fenberen.oa.workspace.seal.bean.SuggestionBean;

import java.util.List;

/**
 * A reimbursement (报销) as the server shows it to a user: its sheet (path, ext), the approvals
 * recorded for the sheet's sign areas (spddata), the opinion trail (spdata), the attachments, and
 * whether the user may finish it (icon). The list answers the info part alone.
 */
public class ReimburseDetailBean {
    /**
     * Null when the answer has no data object.
     */
    private DataEntity data;
    private IconEntity icon;

    public DataEntity getData() { return data; }
    public void setData(DataEntity data) { this.data = data; }
    public IconEntity getIcon() { return icon; }
    public void setIcon(IconEntity icon) { this.icon = icon; }

    /**
     * The reimbursement itself: where its sheet is, its row info, its attachments and its two
     * approval lists.
     */
    public static class DataEntity {
        private String id;
        private String path;
        private String ext;
        private String getqianming;
        private InfoEntity info;
        private List<FileBean> file;
        private List<SuggestionBean> spdata;
        private List<SpddataEntity> spddata;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        /**
         * path and ext are passed together to DJUtils.loadHttpAip, which loads the sheet into the
         * document view.
         */
        public String getPath() { return path; }
        public void setPath(String path) { this.path = path; }
        public String getExt() { return ext; }
        public void setExt(String ext) { this.ext = ext; }
        public String getGetqianming() { return getqianming; }
        public void setGetqianming(String getqianming) { this.getqianming = getqianming; }
        public InfoEntity getInfo() { return info; }
        public void setInfo(InfoEntity info) { this.info = info; }
        public List<FileBean> getFile() { return file; }
        public void setFile(List<FileBean> file) { this.file = file; }
        public List<SuggestionBean> getSpdata() { return spdata; }
        public void setSpdata(List<SuggestionBean> spdata) { this.spdata = spdata; }
        public List<SpddataEntity> getSpddata() { return spddata; }
        public void setSpddata(List<SpddataEntity> spddata) { this.spddata = spddata; }

        /**
         * Also the element type of the list answer. A list row shows type_name, title, money,
         * emp_name, status_name and create_time, and uses id to open the detail.
         */
        public static class InfoEntity {
            private String id;
            private String type_name;
            private String title;
            /**
             * money is kept as a string and is displayed without any formatting.
             */
            private String money;
            private String applicant;
            private String emp_name;
            private String bxd_id;
            private String status_name;
            private String create_time;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getType_name() { return type_name; }
            public void setType_name(String type_name) { this.type_name = type_name; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getMoney() { return money; }
            public void setMoney(String money) { this.money = money; }
            public String getApplicant() { return applicant; }
            public void setApplicant(String applicant) { this.applicant = applicant; }
            public String getEmp_name() { return emp_name; }
            public void setEmp_name(String emp_name) { this.emp_name = emp_name; }
            public String getBxd_id() { return bxd_id; }
            public void setBxd_id(String bxd_id) { this.bxd_id = bxd_id; }
            public String getStatus_name() { return status_name; }
            public void setStatus_name(String status_name) { this.status_name = status_name; }
            public String getCreate_time() { return create_time; }
            public void setCreate_time(String create_time) { this.create_time = create_time; }
        }

        /**
         * One approval: the signer's name for the sign area bj (e.g. csfzr).
         */
        public static class SpddataEntity {
            private String name;
            private String bj;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getBj() { return bj; }
            public void setBj(String bj) { this.bj = bj; }
        }
    }

    /**
     * The flag is an int, so it stays 0 unless the answer sets it.
     */
    public static class IconEntity {
        private int CWGL_BXGL_BJBX_BJ;//办结

        public int getCWGL_BXGL_BJBX_BJ() { return CWGL_BXGL_BJBX_BJ; }
        public void setCWGL_BXGL_BJBX_BJ(int v) { CWGL_BXGL_BJBX_BJ = v; }
    }
}
