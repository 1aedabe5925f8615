/*
 * Carries the parsed answer for one application the user has already handled. DataEntity holds the
 * application's fields, its rental rows and next_name, and IconEntity holds the single flag for
 * withdrawing. Its fields mirror those of the pending-application bean, except that it drops the
 * long start and end times and adds next_name. All members are plain fields with getters and
 * setters, so a missing key leaves a string or list null and a number 0.
 */
package com.fenberen.oa.workspace.car.bean;

import com.fenberen.oa.base.bean.BaseModel;
import com.fenberen.oa.workspace.help_create.FileBean;

import java.util.List;

/**
 * Answer of useCarDetail flag 2: an application the user has handled, with whether the user may
 * still withdraw the step (icon).
 */
public class useCarDetailDoneBean extends BaseModel {
    /**
     * Null until set, so check it before reading any field.
     */
    private DataEntity data;
    /**
     * Null until set. Unlike the pending bean's icon, this IconEntity is static and can be made
     * without an enclosing instance.
     */
    private IconEntity icon;

    public DataEntity getData() { return data; }
    public void setData(DataEntity data) { this.data = data; }
    public IconEntity getIcon() { return icon; }
    public void setIcon(IconEntity icon) { this.icon = icon; }

    public static class DataEntity {
        private int app_id;
        private String app_name;
        private String create_name;
        private String dept_name;
        private String type_name;
        /**
         * Only the date strings are kept here; there are no long start and end times as in the
         * pending bean.
         */
        private String start_date;
        private String end_date;
        private String start_address;
        private String mid_address;
        private String end_address;
        private String ling_name;
        private String qita;
        private String remark;
        /**
         * Present only in this one of the three detail answers, and null when the answer leaves it
         * out.
         */
        private String next_name;
        private int days;
        /**
         * Uses the shared FileBean type for attachments.
         */
        private List<FileBean> file;
        /**
         * Entries have no fixed type, so a reader must check or cast each one.
         */
        private List<Object> spdata;
        private List<Cardetail_arrEntity> cardetail_arr;

        public int getApp_id() { return app_id; }
        public void setApp_id(int app_id) { this.app_id = app_id; }
        public String getApp_name() { return app_name; }
        public void setApp_name(String app_name) { this.app_name = app_name; }
        public String getCreate_name() { return create_name; }
        public void setCreate_name(String create_name) { this.create_name = create_name; }
        public String getDept_name() { return dept_name; }
        public void setDept_name(String dept_name) { this.dept_name = dept_name; }
        public String getType_name() { return type_name; }
        public void setType_name(String type_name) { this.type_name = type_name; }
        public String getStart_date() { return start_date; }
        public void setStart_date(String start_date) { this.start_date = start_date; }
        public String getEnd_date() { return end_date; }
        public void setEnd_date(String end_date) { this.end_date = end_date; }
        public String getStart_address() { return start_address; }
        public void setStart_address(String start_address) { this.start_address = start_address; }
        public String getMid_address() { return mid_address; }
        public void setMid_address(String mid_address) { this.mid_address = mid_address; }
        public String getEnd_address() { return end_address; }
        public void setEnd_address(String end_address) { this.end_address = end_address; }
        public String getLing_name() { return ling_name; }
        public void setLing_name(String ling_name) { this.ling_name = ling_name; }
        public String getQita() { return qita; }
        public void setQita(String qita) { this.qita = qita; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        public String getNext_name() { return next_name; }
        public void setNext_name(String next_name) { this.next_name = next_name; }
        public int getDays() { return days; }
        public void setDays(int days) { this.days = days; }
        public List<FileBean> getFile() { return file; }
        public void setFile(List<FileBean> file) { this.file = file; }
        public List<Object> getSpdata() { return spdata; }
        public void setSpdata(List<Object> spdata) { this.spdata = spdata; }
        public List<Cardetail_arrEntity> getCardetail_arr() { return cardetail_arr; }
        public void setCardetail_arr(List<Cardetail_arrEntity> cardetail_arr) { this.cardetail_arr = cardetail_arr; }

        /**
         * A separate type from the pending bean's row class with the same fields, so lists of the
         * two cannot be assigned to each other without copying.
         */
        public static class Cardetail_arrEntity {
            private String car_type_name;
            private int number;
            private String remark;

            public String getCar_type_name() { return car_type_name; }
            public void setCar_type_name(String car_type_name) { this.car_type_name = car_type_name; }
            public int getNumber() { return number; }
            public void setNumber(int number) { this.number = number; }
            public String getRemark() { return remark; }
            public void setRemark(String remark) { this.remark = remark; }
        }
    }

    public static class IconEntity {
        /**
         * Counts as allowed only when equal to 1, and stays 0 when the answer omits it.
         */
        private int HQFW_YCGL_YBZZ_CH;

        public int getHQFW_YCGL_YBZZ_CH() { return HQFW_YCGL_YBZZ_CH; }
        public void setHQFW_YCGL_YBZZ_CH(int HQFW_YCGL_YBZZ_CH) { this.HQFW_YCGL_YBZZ_CH = HQFW_YCGL_YBZZ_CH; }
    }
}
