/*
 * DocumentItemBean rows, one per document in the list, hold the id that opens the details, the
 * title, an is_urgent int and the creator's name, time and date.
 */
package com.fenberen.oa.workspace.document.bean;

/**
 * 公文列表
 */
public class DocumentBean {

    /**
     * One row of the document list.
     */
    public static class DocumentItemBean {
        public String id;
        public String title;
        public int is_urgent;
        public String create_time;
        public String create_date;
        public String create_name;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public int getIs_urgent() { return is_urgent; }
        public String getCreate_time() { return create_time; }
        public String getCreate_date() { return create_date; }
        public String getCreate_name() { return create_name; }
    }
}
