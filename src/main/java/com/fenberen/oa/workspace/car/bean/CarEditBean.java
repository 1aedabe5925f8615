/*
 * Holds a car request record in DataEntity together with the option lists that accompany it: car
 * types, departments, roles, two car-type category lists sharing one element shape, a top-level
 * start address and an int holder. It is a plain holder of paired setters and getters with no
 * logic. Each getter returns the stored reference itself, so a caller that changes a returned list
 * changes the list inside this bean. Unset object fields read as null and unset int fields as 0.
 */
package com.fenberen.oa.workspace.car.bean;

import com.fenberen.oa.base.bean.BaseModel;
import com.fenberen.oa.workspace.help_create.FileBean;

import java.util.List;

public class CarEditBean extends BaseModel {

    /**
     * Car type choices as int id and name pairs; null until set.
     */
    private List<CartypeEntity> cartype;
    private DataEntity data;
    /**
     * Kept apart from DataEntity's own start_address; nothing here copies one into the other.
     */
    private String start_address;
    private IconEntity icon;
    private List<User_dept_arrEntity> user_dept_arr;
    private List<User_role_arrEntity> user_role_arr;
    /**
     * Both category lists hold elements that take every field from Cartype_Natrue_arrEntity, so
     * the two lists differ only in their declared element type.
     */
    private List<Cartype_two_arrEntity> cartype_two_arr;
    private List<Cartype_one_arrEntity> cartype_one_arr;

    public void setCartype(List<CartypeEntity> cartype) {
        this.cartype = cartype;
    }

    /**
     * Replaces the whole record reference; fields of an earlier DataEntity are not merged in.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setUser_dept_arr(List<User_dept_arrEntity> user_dept_arr) {
        this.user_dept_arr = user_dept_arr;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public void setUser_role_arr(List<User_role_arrEntity> user_role_arr) {
        this.user_role_arr = user_role_arr;
    }

    public void setIcon(IconEntity icon) {
        this.icon = icon;
    }

    public void setCartype_two_arr(List<Cartype_two_arrEntity> cartype_two_arr) {
        this.cartype_two_arr = cartype_two_arr;
    }

    public void setCartype_one_arr(List<Cartype_one_arrEntity> cartype_one_arr) {
        this.cartype_one_arr = cartype_one_arr;
    }

    /**
     * Returns the live list, not a copy, or null if it was never set.
     */
    public List<CartypeEntity> getCartype() {
        return cartype;
    }

    public DataEntity getData() {
        return data;
    }

    public List<User_dept_arrEntity> getUser_dept_arr() {
        return user_dept_arr;
    }

    public String getStart_address() {
        return start_address;
    }

    public List<User_role_arrEntity> getUser_role_arr() {
        return user_role_arr;
    }

    public IconEntity getIcon() {
        return icon;
    }

    public List<Cartype_two_arrEntity> getCartype_two_arr() {
        return cartype_two_arr;
    }

    public List<Cartype_one_arrEntity> getCartype_one_arr() {
        return cartype_one_arr;
    }

    /**
     * A non-static inner class, so an instance can only be created with an enclosing CarEditBean.
     * Its id is an int, unlike the String ids of the department and role entries.
     */
    public class CartypeEntity {

        private int id;
        private String name;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The request record itself. Identifiers are mixed: id and app_id are ints, while create_id,
     * create_uid, now_id and next_id are Strings, so comparing across them needs a conversion
     * first. Dates appear twice, as the Strings start_date, end_date and create_date and as the
     * ints start_time, end_time and createtime. The class stores both forms independently and
     * nothing here checks that they agree.
     */
    public class DataEntity {

        private int id;
        private String create_id;
        private String ling_ids;
        /**
         * Stored as an int that reads 0 when absent; this class attaches no behaviour to any
         * value.
         */
        private int is_del;
        private String create_date;
        private int app_id;
        private String next_name;
        private String mid_address;
        private String start_date;
        private int createtime;
        private int create_dept;
        private String status_name;
        private int end_time;
        private int is_mes;
        private String dept_name;
        private String create_uid;
        private String now_id;
        private String ling_name;
        private int start_time;
        private String qita;
        private String app_name;
        private int carapp_type;
        private String start_address;
        private String del_user;
        /**
         * Stored as given and not derived from the start and end fields, so it can disagree with
         * them.
         */
        private int days;
        private String end_address;
        private String next_id;
        private int status;
        private String create_name;
        private String remark;
        private String type_name;
        private String end_date;
        /**
         * A single String kept apart from the file list below; neither is built from the other.
         */
        private String add_file;
        /**
         * Per-type detail lines of the request; see Cardetail_arrEntity.
         */
        private List<Cardetail_arrEntity> cardetail_arr;
        private List<Ling_arrEntity> ling_arr;
        /**
         * File entries use FileBean from the help_create package rather than a nested type of this
         * bean.
         */
        private List<FileBean> file;

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setAdd_file(String add_file) {
            this.add_file = add_file;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setFile(List<FileBean> file) {
            this.file = file;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCreate_id(String create_id) {
            this.create_id = create_id;
        }

        public void setLing_ids(String ling_ids) {
            this.ling_ids = ling_ids;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setNext_name(String next_name) {
            this.next_name = next_name;
        }

        public void setMid_address(String mid_address) {
            this.mid_address = mid_address;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public void setCreate_dept(int create_dept) {
            this.create_dept = create_dept;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public void setIs_mes(int is_mes) {
            this.is_mes = is_mes;
        }

        public void setDept_name(String dept_name) {
            this.dept_name = dept_name;
        }

        public void setCreate_uid(String create_uid) {
            this.create_uid = create_uid;
        }

        public void setNow_id(String now_id) {
            this.now_id = now_id;
        }

        public void setLing_name(String ling_name) {
            this.ling_name = ling_name;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public void setQita(String qita) {
            this.qita = qita;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setCarapp_type(int carapp_type) {
            this.carapp_type = carapp_type;
        }

        public void setStart_address(String start_address) {
            this.start_address = start_address;
        }

        public void setDel_user(String del_user) {
            this.del_user = del_user;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setEnd_address(String end_address) {
            this.end_address = end_address;
        }

        public void setNext_id(String next_id) {
            this.next_id = next_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCreate_name(String create_name) {
            this.create_name = create_name;
        }

        public void setCardetail_arr(List<Cardetail_arrEntity> cardetail_arr) {
            this.cardetail_arr = cardetail_arr;
        }

        public void setLing_arr(List<Ling_arrEntity> ling_arr) {
            this.ling_arr = ling_arr;
        }

        /**
         * The getters from here on return fields exactly as stored, and the list getters hand back
         * the same list objects that were set.
         */
        public int getId() {
            return id;
        }

        public String getCreate_id() {
            return create_id;
        }

        public String getLing_ids() {
            return ling_ids;
        }

        public int getIs_del() {
            return is_del;
        }

        public String getCreate_date() {
            return create_date;
        }

        public int getApp_id() {
            return app_id;
        }

        public String getNext_name() {
            return next_name;
        }

        public String getMid_address() {
            return mid_address;
        }

        public String getStart_date() {
            return start_date;
        }

        public int getCreatetime() {
            return createtime;
        }

        public int getCreate_dept() {
            return create_dept;
        }

        public String getStatus_name() {
            return status_name;
        }

        public int getEnd_time() {
            return end_time;
        }

        public int getIs_mes() {
            return is_mes;
        }

        public String getDept_name() {
            return dept_name;
        }

        public String getCreate_uid() {
            return create_uid;
        }

        public String getNow_id() {
            return now_id;
        }

        public String getLing_name() {
            return ling_name;
        }

        public int getStart_time() {
            return start_time;
        }

        public String getQita() {
            return qita;
        }

        public String getApp_name() {
            return app_name;
        }

        public int getCarapp_type() {
            return carapp_type;
        }

        public String getStart_address() {
            return start_address;
        }

        public String getDel_user() {
            return del_user;
        }

        public int getDays() {
            return days;
        }

        public String getEnd_address() {
            return end_address;
        }

        public String getNext_id() {
            return next_id;
        }

        public int getStatus() {
            return status;
        }

        public String getCreate_name() {
            return create_name;
        }

        public List<Cardetail_arrEntity> getCardetail_arr() {
            return cardetail_arr;
        }

        public List<Ling_arrEntity> getLing_arr() {
            return ling_arr;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getType_name() {
            return type_name;
        }

        public String getAdd_file() {
            return add_file;
        }

        public String getRemark() {
            return remark;
        }

        public List<FileBean> getFile() {
            return file;
        }

        /**
         * One detail line: a car type given by both car_type_id and car_type_name, plus a count in
         * number. carapp_id is stored alongside, but nothing in this class ties it to the
         * enclosing record's id.
         */
        public class Cardetail_arrEntity {

            private String car_type_name;
            private int car_type_id;
            private int number;
            private int carapp_id;
            private String remark;
            private int id;

            public void setCar_type_name(String car_type_name) {
                this.car_type_name = car_type_name;
            }

            public void setCar_type_id(int car_type_id) {
                this.car_type_id = car_type_id;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setCarapp_id(int carapp_id) {
                this.carapp_id = carapp_id;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCar_type_name() {
                return car_type_name;
            }

            public int getCar_type_id() {
                return car_type_id;
            }

            /**
             * Reads 0 when the count was never set, so a zero count and a missing count look the
             * same.
             */
            public int getNumber() {
                return number;
            }

            public int getCarapp_id() {
                return carapp_id;
            }

            public String getRemark() {
                return remark;
            }

            public int getId() {
                return id;
            }
        }

        /**
         * A name and id pair, both Strings. The record's ling_ids and ling_name are separate
         * String fields, and this class does not keep them in step with this list.
         */
        public class Ling_arrEntity {

            private String name;
            private String id;

            public void setName(String name) {
                this.name = name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }

    /**
     * Department option holding a String id and a name.
     */
    public class User_dept_arrEntity {

        private String name;
        private String id;

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Role option with the same shape as the department entry but a distinct type, so the two
     * lists cannot be swapped for each other.
     */
    public class User_role_arrEntity {

        private String name;
        private String id;

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Holds a single int field, named as it stands; it reads 0 when the value was never set.
     */
    public class IconEntity {

        private int HQFW_YCGL_XJSQ_LZ;

        public void setHQFW_YCGL_XJSQ_LZ(int HQFW_YCGL_XJSQ_LZ) {
            this.HQFW_YCGL_XJSQ_LZ = HQFW_YCGL_XJSQ_LZ;
        }

        public int getHQFW_YCGL_XJSQ_LZ() {
            return HQFW_YCGL_XJSQ_LZ;
        }
    }

    /**
     * Adds no members and exists as its own type for cartype_two_arr.
     */
    public class Cartype_two_arrEntity extends Cartype_Natrue_arrEntity {
    }

    /**
     * Like the two-list element, adds nothing and serves as the element type of cartype_one_arr.
     */
    public class Cartype_one_arrEntity extends Cartype_Natrue_arrEntity {
    }

    /**
     * Shared element shape for both category lists. Unlike the other nested entries, it extends
     * BaseModel, so its instances also carry whatever BaseModel declares.
     */
    public class Cartype_Natrue_arrEntity extends BaseModel {
        private String name;
        private int id;
        private int sort;
        private int is_del;
        private String del_user;
        private int app_id;
        private int create_time;

        public void setName(String name) {
            this.name = name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public void setDel_user(String del_user) {
            this.del_user = del_user;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        /**
         * sort is only stored; no method here orders the category lists by it.
         */
        public int getSort() {
            return sort;
        }

        public int getIs_del() {
            return is_del;
        }

        public String getDel_user() {
            return del_user;
        }

        public int getApp_id() {
            return app_id;
        }

        /**
         * An int, like the record's start_time, rather than a String date.
         */
        public int getCreate_time() {
            return create_time;
        }
    }
}
