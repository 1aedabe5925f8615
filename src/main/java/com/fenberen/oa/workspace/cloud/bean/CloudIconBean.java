package com.fenberen.oa.workspace.cloud.bean;

import java.io.Serializable;

/**
 * The user's rights, 1 = allowed: rename (CMM), move (YD) and delete (SC), in the shared area
 * (QYYP_GXWJ_*) and in the own area (QYYP_ZWJJ_*).
 */
public class CloudIconBean implements Serializable {
    private int QYYP_GXWJ_CMM;
    private int QYYP_GXWJ_YD;
    private int QYYP_GXWJ_SC;
    private int QYYP_ZWJJ_CMM;
    private int QYYP_ZWJJ_YD;
    private int QYYP_ZWJJ_SC;

    public int getQYYP_GXWJ_CMM() { return QYYP_GXWJ_CMM; }
    public void setQYYP_GXWJ_CMM(int v) { QYYP_GXWJ_CMM = v; }
    public int getQYYP_GXWJ_YD() { return QYYP_GXWJ_YD; }
    public void setQYYP_GXWJ_YD(int v) { QYYP_GXWJ_YD = v; }
    public int getQYYP_GXWJ_SC() { return QYYP_GXWJ_SC; }
    public void setQYYP_GXWJ_SC(int v) { QYYP_GXWJ_SC = v; }
    public int getQYYP_ZWJJ_CMM() { return QYYP_ZWJJ_CMM; }
    public void setQYYP_ZWJJ_CMM(int v) { QYYP_ZWJJ_CMM = v; }
    public int getQYYP_ZWJJ_YD() { return QYYP_ZWJJ_YD; }
    public void setQYYP_ZWJJ_YD(int v) { QYYP_ZWJJ_YD = v; }
    public int getQYYP_ZWJJ_SC() { return QYYP_ZWJJ_SC; }
    public void setQYYP_ZWJJ_SC(int v) { QYYP_ZWJJ_SC = v; }
}
