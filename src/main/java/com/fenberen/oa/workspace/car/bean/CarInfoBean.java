/*
 * Holds the option data that comes with a car request, without a request record: car types,
 * departments, roles, two category lists, a start address and an int holder. Its top-level fields
 * and nested types mirror CarEditBean minus the data record. The nested classes are still separate
 * types, so an entry from one bean cannot go into the other's list without copying its fields.
 * Getters return the stored references, and unset fields read as null or 0.
 */
package com.fenberen.oa.workspace.car.bean;

import com.fenberen.oa.base.bean.BaseModel;

import java.util.List;

public class CarInfoBean extends BaseModel{

    private List<CartypeEntity> cartype;
    /**
     * Start address held at top level; null until set.
     */
    private String start_address;
    private IconEntity icon;
    private List<User_dept_arrEntity> user_dept_arr;
    private List<User_role_arrEntity> user_role_arr;
    /**
     * Both category lists use elements that inherit all their fields from
     * Cartype_Natrue_arrEntity.
     */
    private List<Cartype_two_arrEntity> cartype_two_arr;
    private List<Cartype_one_arrEntity> cartype_one_arr;

    public void setCartype(List<CartypeEntity> cartype) {
        this.cartype = cartype;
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
     * Returns the live list, so a caller that sorts or filters it in place changes this bean's
     * list.
     */
    public List<CartypeEntity> getCartype() {
        return cartype;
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
     * Inner and non-static, so instances need an enclosing CarInfoBean; id is an int here.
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
     * Department option with String id and name; shape matches the role entry but the types
     * differ.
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
     * Single int field, named as it stands; 0 when never set.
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
     * No members of its own; both category element types share the fields of
     * Cartype_Natrue_arrEntity.
     */
    public class Cartype_two_arrEntity extends Cartype_Natrue_arrEntity {
    }

    public class Cartype_one_arrEntity extends Cartype_Natrue_arrEntity {
    }

    /**
     * Extends BaseModel, unlike the other nested entries; sort is stored, but nothing here orders
     * the lists by it.
     */
    public class Cartype_Natrue_arrEntity extends BaseModel{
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

        /**
         * id is an int here, while the department and role ids are Strings.
         */
        public int getId() {
            return id;
        }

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

        public int getCreate_time() {
            return create_time;
        }
    }
}
