package com.fenberen.oa.base.bean;

/**
 * Constants shared by the modules' config interfaces.
 */
public interface BaseConfig {
}
