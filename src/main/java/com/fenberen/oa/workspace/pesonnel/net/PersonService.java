/*
 * Retrofit interface with one POST to the staffList action; it sends no body and expects a
 * BaseResponseModel wrapping a list of StaffBean.
 */
package com.fenberen.oa.workspace.pesonnel.net;

import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.workspace.pesonnel.bean.StaffBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;

public interface PersonService {
    //人员列表
    @POST("api.php?_R=Modules&_M=JDI&_C=Public&_A=staffList")
    Call<BaseResponseModel<List<StaffBean>>> staffList();
}
