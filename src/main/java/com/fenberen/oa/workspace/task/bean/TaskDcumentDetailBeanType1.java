package com.fenberen.oa.workspace.task.bean;

import com.fenberen.oa.workspace.document.bean.DocumentDetailsBean;

/**
 * 办文单 (Paper/internal_circulation): the document and what the user's task allows (1 = allowed).
 */
public class TaskDcumentDetailBeanType1 {
    public DocumentDetailsBean.DocumentDetailsItem data;
    public IconEntity icon;

    public DocumentDetailsBean.DocumentDetailsItem getData() { return data; }
    public IconEntity getIcon() { return icon; }

    /**
     * 待办公文: ZS 主送, FP 分配, WC 完成; 督办分配: DBFP_FP 完成.
     */
    public static class IconEntity {
        public int DZBG_DCDB_DBGW_ZS;
        public int DZBG_DCDB_DBGW_FP;
        public int DZBG_DCDB_DBGW_WC;
        public int DZBG_DCDB_DBFP_FP;

        public int getDZBG_DCDB_DBGW_ZS() { return DZBG_DCDB_DBGW_ZS; }
        public int getDZBG_DCDB_DBGW_FP() { return DZBG_DCDB_DBGW_FP; }
        public int getDZBG_DCDB_DBGW_WC() { return DZBG_DCDB_DBGW_WC; }
        public int getDZBG_DCDB_DBFP_FP() { return DZBG_DCDB_DBFP_FP; }
    }
}
