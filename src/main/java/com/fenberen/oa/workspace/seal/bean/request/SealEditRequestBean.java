/*
 * Gathers a request's fields as strings, each set once by the twelve-argument constructor.
 */
package com.fenberen.oa.workspace.seal.bean.request;

import com.fenberen.oa.base.bean.CommonModel;

/**
 * A pending seal-use request saved by its applicant and sent on to next_user_id.
 */
public class SealEditRequestBean extends CommonModel {
    /**
     * Twelve String parameters in a fixed order: id and user_id first, then the form fields, then
     * add_file, next_user_id and is_mes last. Because every argument has the same type, a mix-up
     * still compiles, so match each argument to its position.
     */
    public SealEditRequestBean(String id, String user_id, String use_time, String name, String number, String bsdw, String gzfs, String leader, String content, String add_file, String next_user_id, String is_mes) {
        this.id = id;
        this.user_id = user_id;
        this.use_time = use_time;
        this.name = name;
        this.number = number;
        this.bsdw = bsdw;
        this.gzfs = gzfs;
        this.leader = leader;
        this.content = content;
        this.add_file = add_file;
        this.next_user_id = next_user_id;
        this.is_mes = is_mes;
    }

    public String id;
    public String user_id;
    /**
     * Passed on as given; nothing here converts or checks it.
     */
    public String use_time;
    public String name;
    public String number;
    public String bsdw;
    public String gzfs;
    public String leader;
    public String content;
    public String add_file;//附件id，以;分隔
    public String next_user_id;
    public String is_mes;//短信提醒 1/0
}
