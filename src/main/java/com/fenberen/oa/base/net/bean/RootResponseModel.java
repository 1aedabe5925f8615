package com.fenberen.oa.base.net.bean;

import java.io.Serializable;

/**
 * The envelope of every server answer: code 1 is success, msg says what happened.
 */
public class RootResponseModel implements Serializable {
    public int code;
    public String msg;
}
