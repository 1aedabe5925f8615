package com.fenberen.oa.workspace.repair.help.bean;

/**
 * A detail block of the repair module's form; the car screens only declare a list of them.
 */
public class RepairBlockBean {
}
