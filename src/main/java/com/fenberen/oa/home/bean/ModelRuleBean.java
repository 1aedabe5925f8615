/*
 * Holds a large set of int flags whose underscore-joined names form a tree, such as KQGL over
 * KQGL_KQTJ, and exposes them through plain getter and setter pairs that store and return each
 * value without checks. The tree exists only in the names: no method reads one field while writing
 * another, so a parent and its children are fully independent ints. An instance is filled through
 * the setters and read back flag by flag, with no shared state beyond the fields and no required
 * call order. A flag that is never set reads as 0, the Java default for an int field.
 */
package com.fenberen.oa.home.bean;

import com.fenberen.oa.base.bean.BaseModel;

/**
 * <pre>
 *     desc   : 获取模块按钮的display
 * </pre>
 */
public class ModelRuleBean extends BaseModel {
    /**
     * KQGL and the three KQGL_ names after it are four independent ints. Writing 0 into KQGL
     * leaves KQGL_KQTJ, KQGL_KQJL and KQGL_KQBB at whatever they held, so the class applies no
     * parent-over-child rule; anything that should hide children when their parent is off has to
     * combine the values itself.
     */
    private int KQGL;//考勤管理
    private int KQGL_KQTJ;//统计
    private int KQGL_KQJL;//记录
    private int KQGL_KQBB;//报表

    /**
     * QJGL heads five fields, but their accessors are scattered: the QJGL_WDJT pair sits near the
     * top of the accessor list, the QJGL pair further down, and the other three after the label
     * comments. Search by full name rather than by position when changing this group.
     */
    private int QJGL;//请假管理
    private int QJGL_JTSP;
    private int QJGL_WDJT;
    private int QJGL_QJGS;
    private int QJGL_JTGD;

    /**
     * SY has no children. Grouping goes by whole underscore segments, so SYGL below is a separate
     * top-level name and not part of SY: a child of SY would have to start with SY_, and SYGL does
     * not.
     */
    private int SY;

    /**
     * SYGL_GGWJGL differs from GWGL_GGWJG further down both in prefix and in its final letter;
     * they are two unrelated ints, and a value written through one setter never shows up in the
     * other getter.
     */
    private int SYGL;
    private int SYGL_GGWJGL;

    /**
     * Names here nest three segments deep: GXKJ, then GXKJ_YZYK, then GXKJ_YZYK_GRWJ and
     * GXKJ_YZYK_GXWJ. Each level is still a flat int with its own accessors, so a third-level
     * value is read directly with its own getter, never through its parent.
     */
    private int GXKJ;//共享空间
    private int GXKJ_YZYK;
    private int GXKJ_YZYK_GRWJ;//个人文件
    private int GXKJ_YZYK_GXWJ;//共享文件

    /**
     * TXJL and its three children keep the same flat layout; TXJL_TXL, TXJL_BGDH and TXJL_JSLT
     * each hold a value independent of TXJL and of one another.
     */
    private int TXJL;
    private int TXJL_TXL;
    private int TXJL_BGDH;//办公电话
    private int TXJL_JSLT;


    /**
     * HQFW_KQGL ends in the same segment as the top-level KQGL but is a different field with its
     * own accessors. Setting KQGL leaves HQFW_KQGL unchanged, and the reverse holds too, so a
     * shared last segment never means shared data.
     */
    private int HQFW;
    private int HQFW_KQGL;
    private int HQFW_BAGL;

    /**
     * HQFW_STGL is a middle level: a child of HQFW by name and the parent of the five HQFW_STGL_
     * fields after it. Its own getter and setter sit among the other HQFW accessors, while those
     * of its five children come much later in the class.
     */
    private int HQFW_STGL;
    private int HQFW_STGL_CYPJ;
    private int HQFW_STGL_RYPJ;//人员评级
    private int HQFW_STGL_PJTJ;//评级统计
    private int HQFW_STGL_CYGL;
    private int HQFW_STGL_CSGL;

    /**
     * HQFW_ZBGL and its four children make five ints. A stored 0 in any of them cannot be told
     * apart from a field that was never set, since 0 is also the int default, so a caller cannot
     * use these getters to detect whether a value arrived.
     */
    private int HQFW_ZBGL;//值班管理
    private int HQFW_ZBGL_ZBFA;
    private int HQFW_ZBGL_ZBGB;//值班公布
    private int HQFW_ZBGL_ZBB;//值班本
    private int HQFW_ZBGL_ZBLD;//值班领导

    /**
     * The HQFW_WXGL children are split across the accessor list: WXXM, SJTJ, XJSQ, PZGL and BJWX
     * have accessors right after the HQFW_YCGL_ pairs, while YBWX and DBWX have theirs in a later
     * block under a label comment. Field order here does not match accessor order.
     */
    private int HQFW_WXGL;//维修管理
    private int HQFW_WXGL_YBWX;
    private int HQFW_WXGL_SJTJ;//数据统计
    private int HQFW_WXGL_XJSQ;
    private int HQFW_WXGL_PZGL;//配置管理
    private int HQFW_WXGL_WXXM;//维修项目
    private int HQFW_WXGL_DBWX;
    private int HQFW_WXGL_BJWX;

    /**
     * HQFW_YCGL carries nine children, more than any other HQFW branch. HQFW_YCGL_PZGL and
     * HQFW_YCGL_SJTJ reuse the last segments of HQFW_WXGL_PZGL and HQFW_WXGL_SJTJ, yet all four
     * are separate fields, so a copied setter must have its whole name changed, not just the last
     * part.
     */
    private int HQFW_YCGL;
    private int HQFW_YCGL_BJYC;
    private int HQFW_YCGL_SJGL;
    private int HQFW_YCGL_DBYC;
    private int HQFW_YCGL_YBZZ;
    private int HQFW_YCGL_PZGL;//配置管理
    private int HQFW_YCGL_SJTJ;//数据统计
    private int HQFW_YCGL_XJSQ;
    private int HQFW_YCGL_CLGL;
    private int HQFW_YCGL_DFHCL;

    /**
     * For HQFW_ZCHC the accessors, starting at getHQFW_ZCHC and ending at setHQFW_ZCHC_PZGL,
     * follow exactly the order of these eight field declarations, so a new child of this group
     * fits naturally after the PZGL pair.
     */
    private int HQFW_ZCHC;
    private int HQFW_ZCHC_HCGL;
    private int HQFW_ZCHC_YBZZ;
    private int HQFW_ZCHC_HCTJ;
    private int HQFW_ZCHC_XJSQ;
    private int HQFW_ZCHC_DBSL;
    private int HQFW_ZCHC_BJSL;
    private int HQFW_ZCHC_PZGL;//配置管理

    /**
     * GDZC_ children use the middle segments ZCTJ and PZGL, and the class has no field named
     * GDZC_ZCTJ or GDZC_PZGL, so the only shorter name above them here is GDZC itself; GDZC_ZCPD
     * skips the middle segment and hangs directly under GDZC.
     */
    private int GDZC;//固定资产
    private int GDZC_ZCTJ_YBF;
    private int GDZC_ZCTJ_YSC;
    private int GDZC_ZCTJ_ZCZZ;//资产总值
    private int GDZC_ZCTJ_ZCTZ;//资产台账
    private int GDZC_PZGL_ZTPZ;
    private int GDZC_PZGL_JLDWPZ;
    private int GDZC_PZGL_LZPZ;
    private int GDZC_ZCPD;//资产盘点

    /**
     * CWGL heads two sub-branches, CWGL_XZGL and CWGL_BXGL, and unlike the GDZC middle segments
     * each of these is an int with its own accessor pair, sitting beside its children.
     */
    private int CWGL;//财务管理
    private int CWGL_XZGL;
    private int CWGL_XZGL_XZLR;//薪资录入
    private int CWGL_XZGL_WDXZ;//我的薪资
    private int CWGL_BXGL;//报销管理
    private int CWGL_BXGL_XJBX;//新建报销
    /**
     * This field name ends in _BJ, but its accessors drop that suffix: getCWGL_BXGL_BJBX and
     * setCWGL_BXGL_BJBX read and write it. Code that maps values by accessor name sees
     * CWGL_BXGL_BJBX, while code that reflects over declared fields sees CWGL_BXGL_BJBX_BJ, so
     * renaming either side changes which key reaches this int.
     */
    private int CWGL_BXGL_BJBX_BJ;
    private int CWGL_BXGL_DBBX;
    private int CWGL_BXGL_YBBX;
    private int CWGL_BXGL_WDBX;//我的报销

    /**
     * XZBG is the widest group: besides XZBG itself it has seven second-level names, HYGL, YZGL,
     * BGYJ, GZDT, GZRZ, RCGL and DCDB, each an int with its own accessors and its own third-level
     * children.
     */
    private int XZBG;//行政办公
    private int XZBG_HYGL;//会议管理
    private int XZBG_HYGL_BJHY;
    private int XZBG_HYGL_WCJD;//完成进度
    private int XZBG_HYGL_YBZZ;
    private int XZBG_HYGL_DBHY;
    private int XZBG_HYGL_HYSGL;//会议室管理
    private int XZBG_HYGL_XJSQ;
    private int XZBG_HYGL_HYSTJ;//会议室统计
    private int XZBG_HYGL_HYSX;
    /**
     * XZBG_YZGL and XZBG_YZGL_YZGL share their final segment but are two ints; getXZBG_YZGL
     * returns the parent and getXZBG_YZGL_YZGL the child, so pick by full name when wiring either
     * one.
     */
    private int XZBG_YZGL;//印章管理
    private int XZBG_YZGL_YZGL;//印章管理
    private int XZBG_YZGL_XJYZ;
    private int XZBG_YZGL_SJTJ;
    private int XZBG_YZGL_DBYZ;
    private int XZBG_YZGL_BJYZ;
    private int XZBG_YZGL_YBYZ;
    /**
     * The XZBG_BGYJ children are declared as LJX, YJSZ, XYJ, CGX, SJX, FJX, while their accessors
     * run CGX, SJX, FJX, XYJ, LJX, YJSZ. Order has no effect on the stored values, only on where a
     * reader finds each pair.
     */
    private int XZBG_BGYJ;
    private int XZBG_BGYJ_LJX;
    private int XZBG_BGYJ_YJSZ;
    private int XZBG_BGYJ_XYJ;
    private int XZBG_BGYJ_CGX;
    private int XZBG_BGYJ_SJX;
    private int XZBG_BGYJ_FJX;
    /**
     * XZBG_GZDT_GZDT repeats the last segment of its parent, the same pattern as XZBG_YZGL_YZGL,
     * and remains an int separate from XZBG_GZDT.
     */
    private int XZBG_GZDT;
    private int XZBG_GZDT_GLLD;
    private int XZBG_GZDT_XJDT;
    private int XZBG_GZDT_SJTJ;//数据统计
    private int XZBG_GZDT_GZDT;
    private int XZBG_GZDT_BMDT;
    private int XZBG_GZDT_LMSZ;
    /**
     * XZBG_GZRZ and XZBG_RCGL each have exactly one child, while XZBG_DCDB below has four; every
     * one of them is stored and read on its own.
     */
    private int XZBG_GZRZ;
    private int XZBG_GZRZ_WDRZ;//我的日志
    private int XZBG_RCGL;//日程管理
    private int XZBG_RCGL_WDRC;//我的日程
    private int XZBG_DCDB;//督查督办
    private int XZBG_DCDB_DBFP;//督办分配
    private int XZBG_DCDB_DBGW;
    private int XZBG_DCDB_WDFB;
    private int XZBG_DCDB_WDRW;//我的任务

    /**
     * DAZX has a single child, DAZX_DAGL; both stay at 0 until their setters run.
     */
    private int DAZX;//档案资讯
    private int DAZX_DAGL;//档案管理

    /**
     * GWGL and its sixteen children make seventeen ints, the largest block outside XZBG. Only
     * GWGL_GWSZ has children of its own, the three GWGL_GWSZ_ names.
     */
    private int GWGL;
    private int GWGL_GGWJG;
    private int GWGL_ZW;
    private int GWGL_BW;
    private int GWGL_FZL;
    private int GWGL_GWSZ;
    /**
     * The three GWGL_GWSZ_ children have their accessors near the top of the class, right after
     * the GDZC_ZCTJ_ZCZZ pair, while getGWGL_GWSZ sits with the other GWGL accessors much later.
     */
    private int GWGL_GWSZ_WHGL;
    private int GWGL_GWSZ_SPDGL;
    private int GWGL_GWSZ_HTGL;
    private int GWGL_XJGW;
    private int GWGL_GWJS;
    private int GWGL_BQ;
    private int GWGL_GRWJG;
    private int GWGL_DJB;
    private int GWGL_DBJ;
    private int GWGL_YW;
    private int GWGL_BWZZ;

    /**
     * FZQX closes the field list with three children, whose accessors appear in reverse order of
     * declaration: ZDYFZ, then JSQX, then CSFZR.
     */
    private int FZQX;
    private int FZQX_CSFZR;
    private int FZQX_JSQX;
    private int FZQX_ZDYFZ;


    /**
     * Getters return the stored int as is, with no fallback: on a fresh instance
     * getGDZC_ZCTJ_ZCZZ() returns 0. Under java.beans naming this maps to the property
     * GDZC_ZCTJ_ZCZZ, unchanged, because a name whose first two letters are capitals is not
     * decapitalized.
     */
    public int getGDZC_ZCTJ_ZCZZ() {
        return GDZC_ZCTJ_ZCZZ;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field; without it the parameter would be assigned to itself and the field would keep its
     * old value. Any int is stored, negatives included, with no range check or clamping.
     */
    public void setGDZC_ZCTJ_ZCZZ(int GDZC_ZCTJ_ZCZZ) {
        this.GDZC_ZCTJ_ZCZZ = GDZC_ZCTJ_ZCZZ;
    }

    public int getGWGL_GWSZ_WHGL() {
        return GWGL_GWSZ_WHGL;
    }

    public void setGWGL_GWSZ_WHGL(int GWGL_GWSZ_WHGL) {
        this.GWGL_GWSZ_WHGL = GWGL_GWSZ_WHGL;
    }

    public int getGWGL_GWSZ_SPDGL() {
        return GWGL_GWSZ_SPDGL;
    }

    public void setGWGL_GWSZ_SPDGL(int GWGL_GWSZ_SPDGL) {
        this.GWGL_GWSZ_SPDGL = GWGL_GWSZ_SPDGL;
    }

    public int getGWGL_GWSZ_HTGL() {
        return GWGL_GWSZ_HTGL;
    }

    public void setGWGL_GWSZ_HTGL(int GWGL_GWSZ_HTGL) {
        this.GWGL_GWSZ_HTGL = GWGL_GWSZ_HTGL;
    }

    public int getQJGL_WDJT() {
        return QJGL_WDJT;
    }

    public void setQJGL_WDJT(int QJGL_WDJT) {
        this.QJGL_WDJT = QJGL_WDJT;
    }

    public int getGXKJ_YZYK_GXWJ() {
        return GXKJ_YZYK_GXWJ;
    }

    public void setGXKJ_YZYK_GXWJ(int GXKJ_YZYK_GXWJ) {
        this.GXKJ_YZYK_GXWJ = GXKJ_YZYK_GXWJ;
    }

    public int getGXKJ_YZYK_GRWJ() {
        return GXKJ_YZYK_GRWJ;
    }

    public void setGXKJ_YZYK_GRWJ(int GXKJ_YZYK_GRWJ) {
        this.GXKJ_YZYK_GRWJ = GXKJ_YZYK_GRWJ;
    }

    public int getGXKJ_YZYK() {
        return GXKJ_YZYK;
    }

    public void setGXKJ_YZYK(int GXKJ_YZYK) {
        this.GXKJ_YZYK = GXKJ_YZYK;
    }

    public int getGXKJ() {
        return GXKJ;
    }

    public void setGXKJ(int GXKJ) {
        this.GXKJ = GXKJ;
    }

    public int getKQGL() {
        return KQGL;
    }

    public void setKQGL(int KQGL) {
        this.KQGL = KQGL;
    }

    public int getCWGL() {
        return CWGL;
    }

    public void setCWGL(int CWGL) {
        this.CWGL = CWGL;
    }

    /**
     * The SY pair is the shortest in the class and works like every other: an Integer argument is
     * unboxed before the call, so a null one throws NullPointerException and the field keeps its
     * old value.
     */
    public int getSY() {
        return SY;
    }

    public void setSY(int SY) {
        this.SY = SY;
    }

    public int getSYGL() {
        return SYGL;
    }

    public void setSYGL(int SYGL) {
        this.SYGL = SYGL;
    }

    public int getGWGL_GRWJG() {
        return GWGL_GRWJG;
    }

    public void setGWGL_GRWJG(int GWGL_GRWJG) {
        this.GWGL_GRWJG = GWGL_GRWJG;
    }

    public int getSYGL_GGWJGL() {
        return SYGL_GGWJGL;
    }

    public void setSYGL_GGWJGL(int SYGL_GGWJGL) {
        this.SYGL_GGWJGL = SYGL_GGWJGL;
    }

    public int getTXJL() {
        return TXJL;
    }

    public void setTXJL(int TXJL) {
        this.TXJL = TXJL;
    }

    public int getTXJL_TXL() {
        return TXJL_TXL;
    }

    public void setTXJL_TXL(int TXJL_TXL) {
        this.TXJL_TXL = TXJL_TXL;
    }

    public int getTXJL_BGDH() {
        return TXJL_BGDH;
    }

    public void setTXJL_BGDH(int TXJL_BGDH) {
        this.TXJL_BGDH = TXJL_BGDH;
    }

    public int getTXJL_JSLT() {
        return TXJL_JSLT;
    }

    public void setTXJL_JSLT(int TXJL_JSLT) {
        this.TXJL_JSLT = TXJL_JSLT;
    }

    /**
     * getHQFW returns only the HQFW int; it does not consult HQFW_KQGL, HQFW_STGL or any other
     * HQFW_ value, so a caller needing the whole branch reads each getter in turn.
     */
    public int getHQFW() {
        return HQFW;
    }

    public void setHQFW(int HQFW) {
        this.HQFW = HQFW;
    }

    public int getHQFW_KQGL() {
        return HQFW_KQGL;
    }

    public void setHQFW_KQGL(int HQFW_KQGL) {
        this.HQFW_KQGL = HQFW_KQGL;
    }

    public int getHQFW_BAGL() {
        return HQFW_BAGL;
    }

    public void setHQFW_BAGL(int HQFW_BAGL) {
        this.HQFW_BAGL = HQFW_BAGL;
    }

    public int getHQFW_STGL() {
        return HQFW_STGL;
    }

    public void setHQFW_STGL(int HQFW_STGL) {
        this.HQFW_STGL = HQFW_STGL;
    }

    public int getHQFW_ZBGL() {
        return HQFW_ZBGL;
    }

    public void setHQFW_ZBGL(int HQFW_ZBGL) {
        this.HQFW_ZBGL = HQFW_ZBGL;
    }

    public int getHQFW_WXGL() {
        return HQFW_WXGL;
    }

    public void setHQFW_WXGL(int HQFW_WXGL) {
        this.HQFW_WXGL = HQFW_WXGL;
    }

    public int getGDZC() {
        return GDZC;
    }

    public void setGDZC(int GDZC) {
        this.GDZC = GDZC;
    }

    public int getHQFW_YCGL() {
        return HQFW_YCGL;
    }

    public void setHQFW_YCGL(int HQFW_YCGL) {
        this.HQFW_YCGL = HQFW_YCGL;
    }

    public int getCWGL_XZGL() {
        return CWGL_XZGL;
    }

    public void setCWGL_XZGL(int CWGL_XZGL) {
        this.CWGL_XZGL = CWGL_XZGL;
    }

    public int getHQFW_ZCHC() {
        return HQFW_ZCHC;
    }

    public void setHQFW_ZCHC(int HQFW_ZCHC) {
        this.HQFW_ZCHC = HQFW_ZCHC;
    }

    public int getHQFW_ZCHC_HCGL() {
        return HQFW_ZCHC_HCGL;
    }

    public void setHQFW_ZCHC_HCGL(int HQFW_ZCHC_HCGL) {
        this.HQFW_ZCHC_HCGL = HQFW_ZCHC_HCGL;
    }

    public int getHQFW_ZCHC_YBZZ() {
        return HQFW_ZCHC_YBZZ;
    }

    public void setHQFW_ZCHC_YBZZ(int HQFW_ZCHC_YBZZ) {
        this.HQFW_ZCHC_YBZZ = HQFW_ZCHC_YBZZ;
    }

    public int getHQFW_ZCHC_HCTJ() {
        return HQFW_ZCHC_HCTJ;
    }

    public void setHQFW_ZCHC_HCTJ(int HQFW_ZCHC_HCTJ) {
        this.HQFW_ZCHC_HCTJ = HQFW_ZCHC_HCTJ;
    }

    public int getHQFW_ZCHC_XJSQ() {
        return HQFW_ZCHC_XJSQ;
    }

    public void setHQFW_ZCHC_XJSQ(int HQFW_ZCHC_XJSQ) {
        this.HQFW_ZCHC_XJSQ = HQFW_ZCHC_XJSQ;
    }

    public int getHQFW_ZCHC_DBSL() {
        return HQFW_ZCHC_DBSL;
    }

    public void setHQFW_ZCHC_DBSL(int HQFW_ZCHC_DBSL) {
        this.HQFW_ZCHC_DBSL = HQFW_ZCHC_DBSL;
    }

    public int getHQFW_ZCHC_BJSL() {
        return HQFW_ZCHC_BJSL;
    }

    public void setHQFW_ZCHC_BJSL(int HQFW_ZCHC_BJSL) {
        this.HQFW_ZCHC_BJSL = HQFW_ZCHC_BJSL;
    }

    public int getHQFW_ZCHC_PZGL() {
        return HQFW_ZCHC_PZGL;
    }

    public void setHQFW_ZCHC_PZGL(int HQFW_ZCHC_PZGL) {
        this.HQFW_ZCHC_PZGL = HQFW_ZCHC_PZGL;
    }

    public int getCWGL_BXGL() {
        return CWGL_BXGL;
    }

    public void setCWGL_BXGL(int CWGL_BXGL) {
        this.CWGL_BXGL = CWGL_BXGL;
    }

    public int getDAZX() {
        return DAZX;
    }

    public void setDAZX(int DAZX) {
        this.DAZX = DAZX;
    }

    public int getDAZX_DAGL() {
        return DAZX_DAGL;
    }

    public void setDAZX_DAGL(int DAZX_DAGL) {
        this.DAZX_DAGL = DAZX_DAGL;
    }

    /**
     * getGWGL reads the group head alone; each of the other sixteen GWGL values comes back only
     * through its own getter.
     */
    public int getGWGL() {
        return GWGL;
    }

    public void setGWGL(int GWGL) {
        this.GWGL = GWGL;
    }

    public int getFZQX() {
        return FZQX;
    }

    public void setFZQX(int FZQX) {
        this.FZQX = FZQX;
    }

    /**
     * The QJGL pair lives here, away from its children's accessors; setQJGL changes QJGL only.
     */
    public int getQJGL() {
        return QJGL;
    }

    public void setQJGL(int QJGL) {
        this.QJGL = QJGL;
    }

    public int getXZBG_HYGL() {
        return XZBG_HYGL;
    }

    public void setXZBG_HYGL(int XZBG_HYGL) {
        this.XZBG_HYGL = XZBG_HYGL;
    }

    public int getXZBG_YZGL() {
        return XZBG_YZGL;
    }

    public void setXZBG_YZGL(int XZBG_YZGL) {
        this.XZBG_YZGL = XZBG_YZGL;
    }

    public int getXZBG_DCDB() {
        return XZBG_DCDB;
    }

    public void setXZBG_DCDB(int XZBG_DCDB) {
        this.XZBG_DCDB = XZBG_DCDB;
    }

    public int getXZBG_RCGL() {
        return XZBG_RCGL;
    }

    public void setXZBG_RCGL(int XZBG_RCGL) {
        this.XZBG_RCGL = XZBG_RCGL;
    }

    public int getXZBG_GZRZ() {
        return XZBG_GZRZ;
    }

    public void setXZBG_GZRZ(int XZBG_GZRZ) {
        this.XZBG_GZRZ = XZBG_GZRZ;
    }

    public int getXZBG_GZDT() {
        return XZBG_GZDT;
    }

    public void setXZBG_GZDT(int XZBG_GZDT) {
        this.XZBG_GZDT = XZBG_GZDT;
    }

    public int getXZBG_BGYJ() {
        return XZBG_BGYJ;
    }

    public void setXZBG_BGYJ(int XZBG_BGYJ) {
        this.XZBG_BGYJ = XZBG_BGYJ;
    }

    public int getXZBG() {
        return XZBG;
    }

    public void setXZBG(int XZBG) {
        this.XZBG = XZBG;
    }

    public int getFZQX_ZDYFZ() {
        return FZQX_ZDYFZ;
    }

    public void setFZQX_ZDYFZ(int FZQX_ZDYFZ) {
        this.FZQX_ZDYFZ = FZQX_ZDYFZ;
    }

    public int getFZQX_JSQX() {
        return FZQX_JSQX;
    }

    public void setFZQX_JSQX(int FZQX_JSQX) {
        this.FZQX_JSQX = FZQX_JSQX;
    }

    public int getFZQX_CSFZR() {
        return FZQX_CSFZR;
    }

    public void setFZQX_CSFZR(int FZQX_CSFZR) {
        this.FZQX_CSFZR = FZQX_CSFZR;
    }

    public int getGWGL_DJB() {
        return GWGL_DJB;
    }

    public void setGWGL_DJB(int GWGL_DJB) {
        this.GWGL_DJB = GWGL_DJB;
    }

    public int getGWGL_DBJ() {
        return GWGL_DBJ;
    }

    public void setGWGL_DBJ(int GWGL_DBJ) {
        this.GWGL_DBJ = GWGL_DBJ;
    }

    public int getGWGL_XJGW() {
        return GWGL_XJGW;
    }

    public void setGWGL_XJGW(int GWGL_XJGW) {
        this.GWGL_XJGW = GWGL_XJGW;
    }

    public int getGWGL_GWJS() {
        return GWGL_GWJS;
    }

    public void setGWGL_GWJS(int GWGL_GWJS) {
        this.GWGL_GWJS = GWGL_GWJS;
    }

    public int getGWGL_BQ() {
        return GWGL_BQ;
    }

    public void setGWGL_BQ(int GWGL_BQ) {
        this.GWGL_BQ = GWGL_BQ;
    }

    public int getGWGL_YW() {
        return GWGL_YW;
    }

    public void setGWGL_YW(int GWGL_YW) {
        this.GWGL_YW = GWGL_YW;
    }

    public int getGWGL_ZW() {
        return GWGL_ZW;
    }

    public void setGWGL_ZW(int GWGL_ZW) {
        this.GWGL_ZW = GWGL_ZW;
    }

    public int getGWGL_BW() {
        return GWGL_BW;
    }

    public void setGWGL_BW(int GWGL_BW) {
        this.GWGL_BW = GWGL_BW;
    }

    public int getGWGL_BWZZ() {
        return GWGL_BWZZ;
    }

    public void setGWGL_BWZZ(int GWGL_BWZZ) {
        this.GWGL_BWZZ = GWGL_BWZZ;
    }

    public int getGWGL_FZL() {
        return GWGL_FZL;
    }

    public void setGWGL_FZL(int GWGL_FZL) {
        this.GWGL_FZL = GWGL_FZL;
    }

    public int getGWGL_GWSZ() {
        return GWGL_GWSZ;
    }

    public void setGWGL_GWSZ(int GWGL_GWSZ) {
        this.GWGL_GWSZ = GWGL_GWSZ;
    }

    public int getGWGL_GGWJG() {
        return GWGL_GGWJG;
    }

    public void setGWGL_GGWJG(int GWGL_GGWJG) {
        this.GWGL_GGWJG = GWGL_GGWJG;
    }

    public int getHQFW_YCGL_BJYC() {
        return HQFW_YCGL_BJYC;
    }

    public void setHQFW_YCGL_BJYC(int HQFW_YCGL_BJYC) {
        this.HQFW_YCGL_BJYC = HQFW_YCGL_BJYC;
    }

    public int getHQFW_YCGL_SJGL() {
        return HQFW_YCGL_SJGL;
    }

    public void setHQFW_YCGL_SJGL(int HQFW_YCGL_SJGL) {
        this.HQFW_YCGL_SJGL = HQFW_YCGL_SJGL;
    }

    public int getHQFW_YCGL_DBYC() {
        return HQFW_YCGL_DBYC;
    }

    public void setHQFW_YCGL_DBYC(int HQFW_YCGL_DBYC) {
        this.HQFW_YCGL_DBYC = HQFW_YCGL_DBYC;
    }

    public int getHQFW_YCGL_PZGL() {
        return HQFW_YCGL_PZGL;
    }

    public void setHQFW_YCGL_PZGL(int HQFW_YCGL_PZGL) {
        this.HQFW_YCGL_PZGL = HQFW_YCGL_PZGL;
    }

    public int getHQFW_YCGL_SJTJ() {
        return HQFW_YCGL_SJTJ;
    }

    public void setHQFW_YCGL_SJTJ(int HQFW_YCGL_SJTJ) {
        this.HQFW_YCGL_SJTJ = HQFW_YCGL_SJTJ;
    }

    public int getHQFW_YCGL_YBZZ() {
        return HQFW_YCGL_YBZZ;
    }

    public void setHQFW_YCGL_YBZZ(int HQFW_YCGL_YBZZ) {
        this.HQFW_YCGL_YBZZ = HQFW_YCGL_YBZZ;
    }

    public int getHQFW_YCGL_XJSQ() {
        return HQFW_YCGL_XJSQ;
    }

    public void setHQFW_YCGL_XJSQ(int HQFW_YCGL_XJSQ) {
        this.HQFW_YCGL_XJSQ = HQFW_YCGL_XJSQ;
    }

    public int getHQFW_YCGL_CLGL() {
        return HQFW_YCGL_CLGL;
    }

    public void setHQFW_YCGL_CLGL(int HQFW_YCGL_CLGL) {
        this.HQFW_YCGL_CLGL = HQFW_YCGL_CLGL;
    }

    public int getHQFW_YCGL_DFHCL() {
        return HQFW_YCGL_DFHCL;
    }

    public void setHQFW_YCGL_DFHCL(int HQFW_YCGL_DFHCL) {
        this.HQFW_YCGL_DFHCL = HQFW_YCGL_DFHCL;
    }

    public int getHQFW_WXGL_WXXM() {
        return HQFW_WXGL_WXXM;
    }

    public void setHQFW_WXGL_WXXM(int HQFW_WXGL_WXXM) {
        this.HQFW_WXGL_WXXM = HQFW_WXGL_WXXM;
    }

    public int getHQFW_WXGL_SJTJ() {
        return HQFW_WXGL_SJTJ;
    }

    public void setHQFW_WXGL_SJTJ(int HQFW_WXGL_SJTJ) {
        this.HQFW_WXGL_SJTJ = HQFW_WXGL_SJTJ;
    }

    public int getHQFW_WXGL_XJSQ() {
        return HQFW_WXGL_XJSQ;
    }

    public void setHQFW_WXGL_XJSQ(int HQFW_WXGL_XJSQ) {
        this.HQFW_WXGL_XJSQ = HQFW_WXGL_XJSQ;
    }

    public int getHQFW_WXGL_PZGL() {
        return HQFW_WXGL_PZGL;
    }

    public void setHQFW_WXGL_PZGL(int HQFW_WXGL_PZGL) {
        this.HQFW_WXGL_PZGL = HQFW_WXGL_PZGL;
    }

    public int getHQFW_WXGL_BJWX() {
        return HQFW_WXGL_BJWX;
    }

    public void setHQFW_WXGL_BJWX(int HQFW_WXGL_BJWX) {
        // setHQFW_WXGL_BJWX ends the first run of accessors, which has no label comments. After
        // it, short label comments head the runs, but those labels are plain comments that group
        // nothing in code, and several groups have accessors in both runs.
        this.HQFW_WXGL_BJWX = HQFW_WXGL_BJWX;
    }
//    考勤管理

    public int getKQGL_KQTJ() {
        return KQGL_KQTJ;
    }

    /**
     * Each KQGL_ setter writes only its own field: setting KQGL_KQTJ to 1 while KQGL is 0 leaves
     * the two reading back 1 and 0, exactly as written.
     */
    public void setKQGL_KQTJ(int KQGL_KQTJ) {
        this.KQGL_KQTJ = KQGL_KQTJ;
    }

    public int getKQGL_KQJL() {
        return KQGL_KQJL;
    }

    public void setKQGL_KQJL(int KQGL_KQJL) {
        this.KQGL_KQJL = KQGL_KQJL;
    }

    public int getKQGL_KQBB() {
        return KQGL_KQBB;
    }

    public void setKQGL_KQBB(int KQGL_KQBB) {
        this.KQGL_KQBB = KQGL_KQBB;
    }

    //    请假管理
    public int getQJGL_JTSP() {
        return QJGL_JTSP;
    }

    /**
     * Setters overwrite without comparing to the old value: calling setQJGL_JTSP(1) and then
     * setQJGL_JTSP(0) leaves 0.
     */
    public void setQJGL_JTSP(int QJGL_JTSP) {
        this.QJGL_JTSP = QJGL_JTSP;
    }

    public int getQJGL_QJGS() {
        return QJGL_QJGS;
    }

    public void setQJGL_QJGS(int QJGL_QJGS) {
        this.QJGL_QJGS = QJGL_QJGS;
    }

    public int getQJGL_JTGD() {
        return QJGL_JTGD;
    }

    public void setQJGL_JTGD(int QJGL_JTGD) {
        this.QJGL_JTGD = QJGL_JTGD;
    }

    /**
     * The HQFW_STGL_ accessors follow straight on under the preceding label comment without a
     * label of their own, though they belong to the HQFW_STGL branch by name.
     */
    public int getHQFW_STGL_CYPJ() {
        return HQFW_STGL_CYPJ;
    }

    public void setHQFW_STGL_CYPJ(int HQFW_STGL_CYPJ) {
        this.HQFW_STGL_CYPJ = HQFW_STGL_CYPJ;
    }

    public int getHQFW_STGL_RYPJ() {
        return HQFW_STGL_RYPJ;
    }

    public void setHQFW_STGL_RYPJ(int HQFW_STGL_RYPJ) {
        this.HQFW_STGL_RYPJ = HQFW_STGL_RYPJ;
    }

    public int getHQFW_STGL_PJTJ() {
        return HQFW_STGL_PJTJ;
    }

    public void setHQFW_STGL_PJTJ(int HQFW_STGL_PJTJ) {
        this.HQFW_STGL_PJTJ = HQFW_STGL_PJTJ;
    }

    public int getHQFW_STGL_CYGL() {
        return HQFW_STGL_CYGL;
    }

    public void setHQFW_STGL_CYGL(int HQFW_STGL_CYGL) {
        this.HQFW_STGL_CYGL = HQFW_STGL_CYGL;
    }

    public int getHQFW_STGL_CSGL() {
        return HQFW_STGL_CSGL;
    }

    public void setHQFW_STGL_CSGL(int HQFW_STGL_CSGL) {
        this.HQFW_STGL_CSGL = HQFW_STGL_CSGL;
    }

    //      值班管理
    public int getHQFW_ZBGL_ZBFA() {
        return HQFW_ZBGL_ZBFA;
    }

    /**
     * setHQFW_ZBGL_ZBFA and the three ZBGL setters after it touch only their own fields; HQFW_ZBGL
     * and HQFW stay as they were.
     */
    public void setHQFW_ZBGL_ZBFA(int HQFW_ZBGL_ZBFA) {
        this.HQFW_ZBGL_ZBFA = HQFW_ZBGL_ZBFA;
    }

    public int getHQFW_ZBGL_ZBGB() {
        return HQFW_ZBGL_ZBGB;
    }

    public void setHQFW_ZBGL_ZBGB(int HQFW_ZBGL_ZBGB) {
        this.HQFW_ZBGL_ZBGB = HQFW_ZBGL_ZBGB;
    }

    public int getHQFW_ZBGL_ZBB() {
        return HQFW_ZBGL_ZBB;
    }

    public void setHQFW_ZBGL_ZBB(int HQFW_ZBGL_ZBB) {
        this.HQFW_ZBGL_ZBB = HQFW_ZBGL_ZBB;
    }

    public int getHQFW_ZBGL_ZBLD() {
        return HQFW_ZBGL_ZBLD;
    }

    public void setHQFW_ZBGL_ZBLD(int HQFW_ZBGL_ZBLD) {
        this.HQFW_ZBGL_ZBLD = HQFW_ZBGL_ZBLD;
    }

    //      维修管理
    public int getHQFW_WXGL_YBWX() {
        return HQFW_WXGL_YBWX;
    }

    public void setHQFW_WXGL_YBWX(int HQFW_WXGL_YBWX) {
        this.HQFW_WXGL_YBWX = HQFW_WXGL_YBWX;
    }

    public int getHQFW_WXGL_DBWX() {
        return HQFW_WXGL_DBWX;
    }

    public void setHQFW_WXGL_DBWX(int HQFW_WXGL_DBWX) {
        this.HQFW_WXGL_DBWX = HQFW_WXGL_DBWX;
    }

    //固定资产
    public int getGDZC_PZGL_ZTPZ() {
        return GDZC_PZGL_ZTPZ;
    }

    /**
     * The GDZC_PZGL_ setters write the three configuration-branch fields; nothing here keeps them
     * consistent with GDZC or with the GDZC_ZCTJ_ values.
     */
    public void setGDZC_PZGL_ZTPZ(int GDZC_PZGL_ZTPZ) {
        this.GDZC_PZGL_ZTPZ = GDZC_PZGL_ZTPZ;
    }

    public int getGDZC_PZGL_JLDWPZ() {
        return GDZC_PZGL_JLDWPZ;
    }

    public void setGDZC_PZGL_JLDWPZ(int GDZC_PZGL_JLDWPZ) {
        this.GDZC_PZGL_JLDWPZ = GDZC_PZGL_JLDWPZ;
    }

    public int getGDZC_PZGL_LZPZ() {
        return GDZC_PZGL_LZPZ;
    }

    public void setGDZC_PZGL_LZPZ(int GDZC_PZGL_LZPZ) {
        this.GDZC_PZGL_LZPZ = GDZC_PZGL_LZPZ;
    }

    public int getGDZC_ZCTJ_YBF() {
        return GDZC_ZCTJ_YBF;
    }

    public void setGDZC_ZCTJ_YBF(int GDZC_ZCTJ_YBF) {
        this.GDZC_ZCTJ_YBF = GDZC_ZCTJ_YBF;
    }

    public int getGDZC_ZCTJ_YSC() {
        return GDZC_ZCTJ_YSC;
    }

    public void setGDZC_ZCTJ_YSC(int GDZC_ZCTJ_YSC) {
        this.GDZC_ZCTJ_YSC = GDZC_ZCTJ_YSC;
    }

    public int getGDZC_ZCTJ_ZCTZ() {
        return GDZC_ZCTJ_ZCTZ;
    }

    public void setGDZC_ZCTJ_ZCTZ(int GDZC_ZCTJ_ZCTZ) {
        this.GDZC_ZCTJ_ZCTZ = GDZC_ZCTJ_ZCTZ;
    }

    /**
     * getGDZC_ZCPD reads a direct GDZC child, with no middle segment, unlike the ZCTJ and PZGL
     * names above it.
     */
    public int getGDZC_ZCPD() {
        return GDZC_ZCPD;
    }

    public void setGDZC_ZCPD(int GDZC_ZCPD) {
        this.GDZC_ZCPD = GDZC_ZCPD;
    }

    //        财务管理
//  薪资管理
    public int getCWGL_XZGL_XZLR() {
        return CWGL_XZGL_XZLR;
    }

    public void setCWGL_XZGL_XZLR(int CWGL_XZGL_XZLR) {
        this.CWGL_XZGL_XZLR = CWGL_XZGL_XZLR;
    }

    public int getCWGL_XZGL_WDXZ() {
        return CWGL_XZGL_WDXZ;
    }

    public void setCWGL_XZGL_WDXZ(int CWGL_XZGL_WDXZ) {
        this.CWGL_XZGL_WDXZ = CWGL_XZGL_WDXZ;
    }

    //    报销管理
    public int getCWGL_BXGL_XJBX() {
        return CWGL_BXGL_XJBX;
    }

    public void setCWGL_BXGL_XJBX(int CWGL_BXGL_XJBX) {
        this.CWGL_BXGL_XJBX = CWGL_BXGL_XJBX;
    }

    /**
     * This getter name drops the field's _BJ suffix and returns CWGL_BXGL_BJBX_BJ, so bean-style
     * readers list the property as CWGL_BXGL_BJBX.
     */
    public int getCWGL_BXGL_BJBX() {
        return CWGL_BXGL_BJBX_BJ;
    }

    /**
     * The setter writes CWGL_BXGL_BJBX_BJ from a parameter named without _BJ; because the names
     * differ, the assignment would reach the field even without this., unlike in the other
     * setters.
     */
    public void setCWGL_BXGL_BJBX(int CWGL_BXGL_BJBX) {
        this.CWGL_BXGL_BJBX_BJ = CWGL_BXGL_BJBX;
    }

    public int getCWGL_BXGL_DBBX() {
        return CWGL_BXGL_DBBX;
    }

    public void setCWGL_BXGL_DBBX(int CWGL_BXGL_DBBX) {
        this.CWGL_BXGL_DBBX = CWGL_BXGL_DBBX;
    }

    public int getCWGL_BXGL_YBBX() {
        return CWGL_BXGL_YBBX;
    }

    public void setCWGL_BXGL_YBBX(int CWGL_BXGL_YBBX) {
        this.CWGL_BXGL_YBBX = CWGL_BXGL_YBBX;
    }

    public int getCWGL_BXGL_WDBX() {
        return CWGL_BXGL_WDBX;
    }

    public void setCWGL_BXGL_WDBX(int CWGL_BXGL_WDBX) {
        this.CWGL_BXGL_WDBX = CWGL_BXGL_WDBX;
    }

    //行政办公
//会议管理
    public int getXZBG_HYGL_BJHY() {
        return XZBG_HYGL_BJHY;
    }

    /**
     * The XZBG_HYGL_ setters come in declaration order, BJHY through HYSX, and each writes one
     * field only.
     */
    public void setXZBG_HYGL_BJHY(int XZBG_HYGL_BJHY) {
        this.XZBG_HYGL_BJHY = XZBG_HYGL_BJHY;
    }

    public int getXZBG_HYGL_WCJD() {
        return XZBG_HYGL_WCJD;
    }

    public void setXZBG_HYGL_WCJD(int XZBG_HYGL_WCJD) {
        this.XZBG_HYGL_WCJD = XZBG_HYGL_WCJD;
    }

    public int getXZBG_HYGL_YBZZ() {
        return XZBG_HYGL_YBZZ;
    }

    public void setXZBG_HYGL_YBZZ(int XZBG_HYGL_YBZZ) {
        this.XZBG_HYGL_YBZZ = XZBG_HYGL_YBZZ;
    }

    public int getXZBG_HYGL_DBHY() {
        return XZBG_HYGL_DBHY;
    }

    public void setXZBG_HYGL_DBHY(int XZBG_HYGL_DBHY) {
        this.XZBG_HYGL_DBHY = XZBG_HYGL_DBHY;
    }

    public int getXZBG_HYGL_HYSGL() {
        return XZBG_HYGL_HYSGL;
    }

    public void setXZBG_HYGL_HYSGL(int XZBG_HYGL_HYSGL) {
        this.XZBG_HYGL_HYSGL = XZBG_HYGL_HYSGL;
    }

    public int getXZBG_HYGL_XJSQ() {
        return XZBG_HYGL_XJSQ;
    }

    public void setXZBG_HYGL_XJSQ(int XZBG_HYGL_XJSQ) {
        this.XZBG_HYGL_XJSQ = XZBG_HYGL_XJSQ;
    }

    public int getXZBG_HYGL_HYSTJ() {
        return XZBG_HYGL_HYSTJ;
    }

    public void setXZBG_HYGL_HYSTJ(int XZBG_HYGL_HYSTJ) {
        this.XZBG_HYGL_HYSTJ = XZBG_HYGL_HYSTJ;
    }

    public int getXZBG_HYGL_HYSX() {
        return XZBG_HYGL_HYSX;
    }

    public void setXZBG_HYGL_HYSX(int XZBG_HYGL_HYSX) {
        this.XZBG_HYGL_HYSX = XZBG_HYGL_HYSX;
    }

    //印章管理
    public int getXZBG_YZGL_YZGL() {
        return XZBG_YZGL_YZGL;
    }

    /**
     * setXZBG_YZGL_YZGL writes the child, not XZBG_YZGL; confusing the two pairs leaves the
     * intended field at its old value.
     */
    public void setXZBG_YZGL_YZGL(int XZBG_YZGL_YZGL) {
        this.XZBG_YZGL_YZGL = XZBG_YZGL_YZGL;
    }

    public int getXZBG_YZGL_XJYZ() {
        return XZBG_YZGL_XJYZ;
    }

    public void setXZBG_YZGL_XJYZ(int XZBG_YZGL_XJYZ) {
        this.XZBG_YZGL_XJYZ = XZBG_YZGL_XJYZ;
    }

    public int getXZBG_YZGL_SJTJ() {
        return XZBG_YZGL_SJTJ;
    }

    public void setXZBG_YZGL_SJTJ(int XZBG_YZGL_SJTJ) {
        this.XZBG_YZGL_SJTJ = XZBG_YZGL_SJTJ;
    }

    public int getXZBG_YZGL_DBYZ() {
        return XZBG_YZGL_DBYZ;
    }

    public void setXZBG_YZGL_DBYZ(int XZBG_YZGL_DBYZ) {
        this.XZBG_YZGL_DBYZ = XZBG_YZGL_DBYZ;
    }

    public int getXZBG_YZGL_BJYZ() {
        return XZBG_YZGL_BJYZ;
    }

    public void setXZBG_YZGL_BJYZ(int XZBG_YZGL_BJYZ) {
        this.XZBG_YZGL_BJYZ = XZBG_YZGL_BJYZ;
    }

    public int getXZBG_YZGL_YBYZ() {
        return XZBG_YZGL_YBYZ;
    }

    public void setXZBG_YZGL_YBYZ(int XZBG_YZGL_YBYZ) {
        this.XZBG_YZGL_YBYZ = XZBG_YZGL_YBYZ;
    }

    public int getXZBG_BGYJ_CGX() {
        return XZBG_BGYJ_CGX;
    }

    public void setXZBG_BGYJ_CGX(int XZBG_BGYJ_CGX) {
        this.XZBG_BGYJ_CGX = XZBG_BGYJ_CGX;
    }

    public int getXZBG_BGYJ_SJX() {
        return XZBG_BGYJ_SJX;
    }

    public void setXZBG_BGYJ_SJX(int XZBG_BGYJ_SJX) {
        this.XZBG_BGYJ_SJX = XZBG_BGYJ_SJX;
    }

    public int getXZBG_BGYJ_FJX() {
        return XZBG_BGYJ_FJX;
    }

    public void setXZBG_BGYJ_FJX(int XZBG_BGYJ_FJX) {
        this.XZBG_BGYJ_FJX = XZBG_BGYJ_FJX;
    }

    public int getXZBG_BGYJ_XYJ() {
        return XZBG_BGYJ_XYJ;
    }

    public void setXZBG_BGYJ_XYJ(int XZBG_BGYJ_XYJ) {
        this.XZBG_BGYJ_XYJ = XZBG_BGYJ_XYJ;
    }

    public int getXZBG_BGYJ_LJX() {
        return XZBG_BGYJ_LJX;
    }

    public void setXZBG_BGYJ_LJX(int XZBG_BGYJ_LJX) {
        this.XZBG_BGYJ_LJX = XZBG_BGYJ_LJX;
    }

    public int getXZBG_BGYJ_YJSZ() {
        return XZBG_BGYJ_YJSZ;
    }

    public void setXZBG_BGYJ_YJSZ(int XZBG_BGYJ_YJSZ) {
        this.XZBG_BGYJ_YJSZ = XZBG_BGYJ_YJSZ;
    }

    public int getXZBG_GZDT_GZDT() {
        return XZBG_GZDT_GZDT;
    }

    /**
     * setXZBG_GZDT_GZDT writes the child whose last segment repeats its parent's; setXZBG_GZDT is
     * the parent's setter.
     */
    public void setXZBG_GZDT_GZDT(int XZBG_GZDT_GZDT) {
        this.XZBG_GZDT_GZDT = XZBG_GZDT_GZDT;
    }

    public int getXZBG_GZDT_SJTJ() {
        return XZBG_GZDT_SJTJ;
    }

    public void setXZBG_GZDT_SJTJ(int XZBG_GZDT_SJTJ) {
        this.XZBG_GZDT_SJTJ = XZBG_GZDT_SJTJ;
    }

    public int getXZBG_GZDT_XJDT() {
        return XZBG_GZDT_XJDT;
    }

    public void setXZBG_GZDT_XJDT(int XZBG_GZDT_XJDT) {
        this.XZBG_GZDT_XJDT = XZBG_GZDT_XJDT;
    }

    public int getXZBG_GZDT_BMDT() {
        return XZBG_GZDT_BMDT;
    }

    public void setXZBG_GZDT_BMDT(int XZBG_GZDT_BMDT) {
        this.XZBG_GZDT_BMDT = XZBG_GZDT_BMDT;
    }

    public int getXZBG_GZDT_GLLD() {
        return XZBG_GZDT_GLLD;
    }

    public void setXZBG_GZDT_GLLD(int XZBG_GZDT_GLLD) {
        this.XZBG_GZDT_GLLD = XZBG_GZDT_GLLD;
    }

    public int getXZBG_GZDT_LMSZ() {
        return XZBG_GZDT_LMSZ;
    }

    public void setXZBG_GZDT_LMSZ(int XZBG_GZDT_LMSZ) {
        this.XZBG_GZDT_LMSZ = XZBG_GZDT_LMSZ;
    }

    //    工作日志
    public int getXZBG_GZRZ_WDRZ() {
        return XZBG_GZRZ_WDRZ;
    }

    public void setXZBG_GZRZ_WDRZ(int XZBG_GZRZ_WDRZ) {
        this.XZBG_GZRZ_WDRZ = XZBG_GZRZ_WDRZ;
    }

    //    日程管理
    public int getXZBG_RCGL_WDRC() {
        return XZBG_RCGL_WDRC;
    }

    /**
     * setXZBG_RCGL_WDRC writes the only child of XZBG_RCGL.
     */
    public void setXZBG_RCGL_WDRC(int XZBG_RCGL_WDRC) {
        this.XZBG_RCGL_WDRC = XZBG_RCGL_WDRC;
    }

    //    督查督办
    public int getXZBG_DCDB_DBFP() {
        return XZBG_DCDB_DBFP;
    }

    public void setXZBG_DCDB_DBFP(int XZBG_DCDB_DBFP) {
        this.XZBG_DCDB_DBFP = XZBG_DCDB_DBFP;
    }

    public int getXZBG_DCDB_DBGW() {
        return XZBG_DCDB_DBGW;
    }

    public void setXZBG_DCDB_DBGW(int XZBG_DCDB_DBGW) {
        this.XZBG_DCDB_DBGW = XZBG_DCDB_DBGW;
    }

    public int getXZBG_DCDB_WDFB() {
        return XZBG_DCDB_WDFB;
    }

    public void setXZBG_DCDB_WDFB(int XZBG_DCDB_WDFB) {
        this.XZBG_DCDB_WDFB = XZBG_DCDB_WDFB;
    }

    /**
     * The XZBG_DCDB_WDRW pair ends the class; like every accessor above, it reads and writes a
     * single int, leaving XZBG_DCDB and XZBG untouched.
     */
    public int getXZBG_DCDB_WDRW() {
        return XZBG_DCDB_WDRW;
    }

    public void setXZBG_DCDB_WDRW(int XZBG_DCDB_WDRW) {
        this.XZBG_DCDB_WDRW = XZBG_DCDB_WDRW;
    }

}
