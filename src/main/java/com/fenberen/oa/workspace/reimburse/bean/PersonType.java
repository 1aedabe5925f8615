package com.fenberen.oa.workspace.reimburse.bean;

import java.io.Serializable;

/**
 * A kind of person taking part (机关干部, 其他), ticked or not in the person type picker.
 */
public class PersonType implements Serializable {
    public boolean isCheck;
    private String name;

    public PersonType(boolean check, String name) {
        this.isCheck = check;
        this.name = name;
    }

    public boolean getCheck() {
        return isCheck;
    }

    public String getName() {
        return name;
    }
}
