package com.fenberen.oa.base.net.bean;

/**
 * An envelope with its data.
 */
public class BaseResponseModel<T> extends RootResponseModel {
    public T data;
}
