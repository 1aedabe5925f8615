package com.fenberen.oa.workspace.document.net;

import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.workspace.document.bean.DocumentBean;
import com.fenberen.oa.workspace.document.bean.DocumentDetailsBean;
import com.google.gson.JsonElement;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Document (公文) endpoints.
 */
public interface DocumentService {
    //公文列表, 10 per page
    @POST("api.php?_R=Modules&_M=JDI&_C=Paper&_A=index")
    Call<BaseResponseModel<List<DocumentBean.DocumentItemBean>>> getDocument(@Query("user_id") String userId, @Query("search") String search, @Query("page") int page);

    //公文详情; an empty type reads the document only
    @POST("api.php?_R=Modules&_M=JDI&_C=Paper&_A=detail")
    Call<BaseResponseModel<DocumentDetailsBean>> getDetails(@Query("user_id") String userId, @Query("id") String id, @Query("type") String type);

    //签字验证: data.user_name
    @POST("api.php?_R=Modules&_M=JDI&_C=Paper&_A=qmlogin")
    Call<BaseResponseModel<JsonElement>> sign(@Query("account") String account, @Query("password") String password);

    //流转
    @POST("api.php?_R=Modules&_M=JDI&_C=Paper&_A=flow")
    Call<BaseResponseModel<String>> flow(@Query("user_id") String userId, @Query("id") String id, @Query("copied") String copied,
                                         @Query("is_manager") String isManager, @Query("next") String next, @Query("command") String command,
                                         @Query("handle") String handle, @Query("message") String message, @Query("add_file") String addFile,
                                         @Query("file_id") String fileId, @Query("command_all") String commandAll, @Query("handle_all") String handleAll);

    //办结
    @POST("api.php?_R=Modules&_M=JDI&_C=Paper&_A=done")
    Call<BaseResponseModel<String>> done(@Query("user_id") String userId, @Query("id") String id, @Query("status") String status);

    //分配
    @POST("api.php?_R=Modules&_M=JDI&_C=Paper&_A=allocation")
    Call<BaseResponseModel<String>> allocation(@Query("user_id") String userId, @Query("user_ids") String userIds, @Query("id") String id);
}
