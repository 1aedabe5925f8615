package com.fenberen.oa.workspace.seal.bean;

/**
 * A handled seal-use request: the same record, read by the done screen (approve_name, flag CH).
 */
public class SealDetailDoneBean extends SealDetailBean {
}
