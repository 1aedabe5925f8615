/*
 * One serializable staff record with an id, a name and a department; PersonService's staff list
 * comes back as a list of these.
 */
package com.fenberen.oa.workspace.pesonnel.bean;

import java.io.Serializable;

/**
 * One member of staff in the person picker.
 */
public class StaffBean implements Serializable {
    private String staff_id;
    private String emp_name;
    private String dept_name;

    public StaffBean() {
    }

    /**
     * Sets only the id and the name, so dept_name stays null until its setter is called.
     */
    public StaffBean(String staff_id, String emp_name) {
        this.staff_id = staff_id;
        this.emp_name = emp_name;
    }

    public String getStaff_id() { return staff_id; }
    public void setStaff_id(String staff_id) { this.staff_id = staff_id; }
    public String getEmp_name() { return emp_name; }
    public void setEmp_name(String emp_name) { this.emp_name = emp_name; }
    public String getDept_name() { return dept_name; }
    public void setDept_name(String dept_name) { this.dept_name = dept_name; }
}
