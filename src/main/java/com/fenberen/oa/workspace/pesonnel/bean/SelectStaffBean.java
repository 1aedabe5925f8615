/*
 * Holds the staff picked in the person picker as one serializable list, which starts empty so a
 * caller can add to it before anything is set.
 */
package com.fenberen.oa.workspace.pesonnel.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The persons picked in the person picker.
 */
public class SelectStaffBean implements Serializable {
    private List<StaffBean> staffList = new ArrayList<>();

    public List<StaffBean> getStaffList() { return staffList; }
    public void setStaffList(List<StaffBean> staffList) { this.staffList = staffList; }
}
