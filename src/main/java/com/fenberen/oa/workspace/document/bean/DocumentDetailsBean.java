/*
 * Holds the details answer: data is the document and icon the user's permission flags. The item
 * and its info are Serializable, so the details screen can pass the whole item in an intent;
 * IconEntity is not Serializable. The item carries the sheet's path and extension for the document
 * view, the approval steps in splist and the attachments in file.
 */
package com.fenberen.oa.workspace.document.bean;

import com.fenberen.oa.base.bean.CommonIconBean;

import java.io.Serializable;
import java.util.List;

/**
 * 公文详情: the document and what the user may do with it (icon flags, 1 = allowed).
 */
public class DocumentDetailsBean {
    public DocumentDetailsItem data;
    public IconEntity icon;

    public DocumentDetailsItem getData() { return data; }
    public IconEntity getIcon() { return icon; }

    public static class DocumentDetailsItem implements Serializable {
        public String id;
        /**
         * The sheet (办文单) shown in the document view.
         */
        public String path;
        public String ext;
        public InfoEntity info;
        /**
         * Approval steps, each with its instruction and handling text.
         */
        public List<DocumentFlowBean> splist;
        /**
         * Attachments; the details screen copies them into its own list.
         */
        public List<CommonIconBean> file;

        public String getId() { return id; }
        public String getPath() { return path; }
        public String getExt() { return ext; }
        public InfoEntity getInfo() { return info; }
        public List<DocumentFlowBean> getSplist() { return splist; }
        public List<CommonIconBean> getFile() { return file; }
    }

    public static class InfoEntity implements Serializable {
        public String spd_name;
        public String title;
        public String cbbm;
        public String cbr;
        public String self_num;
        public String paper_num;
        public String sw_time;
        public String next_user_name;

        public String getSpd_name() { return spd_name; }
        public String getTitle() { return title; }
        public String getCbbm() { return cbbm; }
        public String getCbr() { return cbr; }
        public String getSelf_num() { return self_num; }
        public String getPaper_num() { return paper_num; }
        public String getSw_time() { return sw_time; }
        public String getNext_user_name() { return next_user_name; }
    }

    /**
     * QZ 签字, LZ 流转, FP 分配, BJ 办结 (only a leader, who instructs rather than handles).
     */
    public static class IconEntity {
        /**
         * Each flag is compared to 1; any other value hides the action.
         */
        public int GWGL_DBGW_QZ;
        public int GWGL_DBGW_LZ;
        public int GWGL_DBGW_FP;
        public int GWGL_DBGW_BJ;
    }
}
