/*
 * Declares Retrofit calls to the single api.php endpoint, with the action chosen by the _A value
 * in the path and every answer wrapped in BaseResponseModel. Parameters travel as query strings
 * even on POST, except for the upload, whose files go in a multipart body.
 */
package com.fenberen.oa.home.net;

import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.base.bean.UserBean;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.home.bean.ModelRuleBean;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Login, the module rules, the avatar and the file upload.
 */
public interface HomeService {
    /**
     * Account and password are sent as query parameters, so they become part of the request URL.
     */
    @POST("api.php?_R=Modules&_M=JDI&_C=Public&_A=login")
    Call<BaseResponseModel<UserBean>> login(@Query("account") String account, @Query("password") String password);

    //获取模块按钮的display
    @POST("api.php?_R=Modules&_M=JDI&_C=Public&_A=getModelRule")
    Call<BaseResponseModel<ModelRuleBean>> getModelRule(@Query("user_id") String userId);

    /**
     * UpDateHeaderPresenterImpl passes its headerFileId here, together with the current user's id.
     */
    @POST("api.php?_R=Modules&_M=JDI&_C=Public&_A=updateHeader")
    Call<BaseResponseModel<UserBean>> updateHeader(@Query("user_id") String userId, @Query("header_id") int headerId);

    @Multipart
    @POST("api.php?_R=Modules&_M=JDI&_C=Public&_A=upload")
    Call<BaseResponseModel<List<CommonIconBean>>> upload(@Part List<MultipartBody.Part> files);
}
