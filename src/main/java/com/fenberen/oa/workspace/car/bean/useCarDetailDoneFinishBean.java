/*
 * Carries the parsed answer for a finished application. DataEntity holds the application's fields,
 * its attachments as FileEntity and its dispatch rows as Carfen_arrEntity, while IconEntity holds
 * two action flags. The top level and most fields have getters only, so their values come from
 * parsing. Only the dispatch rows have setters, which lets a caller edit a row in place. Every
 * nested class implements Serializable, so data, its rows and icon can be put into an Intent or
 * Bundle.
 */
package com.fenberen.oa.workspace.car.bean;

import com.fenberen.oa.base.bean.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of useCarDetail flag 3 (read by Gson): a finished application with its dispatch rows,
 * and whether the user may change them or delete the application (icon, 1 = allowed).
 */
public class useCarDetailDoneFinishBean extends BaseModel {
    /**
     * Null until parsed, and with no setter only the parser fills it.
     */
    private DataEntity data;
    private IconEntity icon;

    public DataEntity getData() { return data; }
    public IconEntity getIcon() { return icon; }

    /**
     * Serializing this also serializes file, spdata and carfen_arr. Each element, including the
     * untyped spdata entries, therefore has to be serializable at runtime, or writing fails with
     * NotSerializableException.
     */
    public static class DataEntity implements Serializable {
        private String app_name;
        private String create_name;
        private String dept_name;
        private String type_name;
        private String start_date;
        /**
         * A date string of its own next to start_date and end_date; nothing here relates the
         * three.
         */
        private String car_startdate;
        private String end_date;
        private String start_address;
        private String mid_address;
        private String end_address;
        private String ling_name;
        private String remark;
        private String qita;
        /**
         * Uses its own FileEntity rather than the shared FileBean of the other two detail beans.
         */
        private List<FileEntity> file;
        private List<Object> spdata;
        private List<Carfen_arrEntity> carfen_arr;

        public String getApp_name() { return app_name; }
        public String getCreate_name() { return create_name; }
        public String getDept_name() { return dept_name; }
        public String getType_name() { return type_name; }
        public String getStart_date() { return start_date; }
        public String getCar_startdate() { return car_startdate; }
        public String getEnd_date() { return end_date; }
        public String getStart_address() { return start_address; }
        public String getMid_address() { return mid_address; }
        public String getEnd_address() { return end_address; }
        public String getLing_name() { return ling_name; }
        public String getRemark() { return remark; }
        public String getQita() { return qita; }
        public List<FileEntity> getFile() { return file; }
        public List<Object> getSpdata() { return spdata; }
        public List<Carfen_arrEntity> getCarfen_arr() { return carfen_arr; }

        public static class FileEntity implements Serializable {
            private String ext;
            private String savepath;
            private String name;
            private String savename;
            private long size;
            private long id;

            public String getExt() { return ext; }
            public String getSavepath() { return savepath; }
            public String getName() { return name; }
            public String getSavename() { return savename; }
            public long getSize() { return size; }
            public long getId() { return id; }
        }

        /**
         * One dispatch row: the car and driver from start_time to end_time (seconds); fanhui 1
         * while its car is out and may be forced back.
         */
        public static class Carfen_arrEntity implements Serializable {
            private long id;
            /**
             * An int here, while DispathCar and car_listBean keep car ids as strings, so moving a
             * value between them needs a conversion.
             */
            private int car_id;
            private String car_no;
            /**
             * Has a setter but no getter, so the value can be written into a row but not read back
             * through this class.
             */
            private int carapp_id;
            private String driver_id;
            private String user_name;
            /**
             * Getter only, and stays 0 when the answer omits it.
             */
            private int fanhui;
            /**
             * Kept as a string although it counts seconds, so a reader must parse it before doing
             * any time arithmetic.
             */
            private String start_time;
            private String end_time;

            public long getId() { return id; }
            public int getCar_id() { return car_id; }
            public void setCar_id(int car_id) { this.car_id = car_id; }
            public String getCar_no() { return car_no; }
            public void setCar_no(String car_no) { this.car_no = car_no; }
            public void setCarapp_id(int carapp_id) { this.carapp_id = carapp_id; }
            public String getDriver_id() { return driver_id; }
            public void setDriver_id(String driver_id) { this.driver_id = driver_id; }
            public String getUser_name() { return user_name; }
            public void setUser_name(String user_name) { this.user_name = user_name; }
            public int getFanhui() { return fanhui; }
            public String getStart_time() { return start_time; }
            public void setStart_time(String start_time) { this.start_time = start_time; }
            public String getEnd_time() { return end_time; }
            public void setEnd_time(String end_time) { this.end_time = end_time; }
        }
    }

    public static class IconEntity implements Serializable {
        /**
         * Two flags, each counting as allowed only when equal to 1 and left at 0 when absent.
         * There are no setters.
         */
        private int HQFW_YCGL_DBYC_PC;
        private int HQFW_YCGL_BJYC_SC;

        public int getHQFW_YCGL_DBYC_PC() { return HQFW_YCGL_DBYC_PC; }
        public int getHQFW_YCGL_BJYC_SC() { return HQFW_YCGL_BJYC_SC; }
    }
}
