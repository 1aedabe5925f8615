package com.fenberen.oa.workspace.document.bean;

import java.io.Serializable;

/**
 * One approval step: who, when, the leader's instruction (spd_ldps) and the handling (spd_clgc).
 */
public class DocumentFlowBean implements Serializable {
    public String userName;
    public String sp_time;
    public String spd_ldps;
    public String spd_clgc;

    public String getUserName() { return userName; }
    public String getSp_time() { return sp_time; }
    public String getSpd_ldps() { return spd_ldps; }
    public String getSpd_clgc() { return spd_clgc; }
}
