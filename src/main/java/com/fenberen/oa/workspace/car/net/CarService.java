/*
 * Retrofit interface for the car-use requests: detail, delete, return, change, and listing the
 * cars and drivers for a time window. Every method is a POST whose arguments go in the query
 * string, and each returns a Call wrapping BaseResponseModel around its payload type.
 */
package com.fenberen.oa.workspace.car.net;

import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.workspace.car.bean.car_listBean;
import com.fenberen.oa.workspace.car.bean.driver_listBean;
import com.fenberen.oa.workspace.car.bean.useCarDetailDoneFinishBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CarService {
    //用车详情
    @POST("api.php?_R=Modules&_M=JDI&_C=Car&_A=useCarDetail")
    Call<BaseResponseModel<useCarDetailDoneFinishBean>> getDetails(@Query("flag") String flag, @Query("user_id") String userId, @Query("carapp_id") String carapp_id);

    //删除
    @POST("api.php?_R=Modules&_M=JDI&_C=Car&_A=shanchu")
    Call<BaseResponseModel<String>> deleteCar(@Query("user_id") String userId, @Query("carapp_id") String carapp_id);

    /**
     * Unlike the two paths above, this and the later paths start with a slash, so Retrofit
     * resolves them against the host root and not against the base URL's path. The application id
     * is sent here under the name "id" instead of "carapp_id".
     */
    @POST("/api.php?_R=Modules&_M=JDI&_C=Car&_A=qfanhui")
    Call<BaseResponseModel<String>> doBack(@Query("user_id") String userId, @Query("id") String carapp_id);

    //车辆变更
    @POST("/api.php?_R=Modules&_M=JDI&_C=Car&_A=genggai")
    Call<BaseResponseModel<String>> changeCar(@Query("user_id") String userId, @Query("carapp_id") String carapp_id, @Query("cid_detail") String details);

    @POST("/api.php?_R=Modules&_M=JDI&_C=Car&_A=car_list")
    Call<BaseResponseModel<List<car_listBean>>> selectCar(@Query("car_starttime") String startTime, @Query("end_time") String endTime);


    /**
     * Takes the same time-window parameters as selectCar, so both pickers query one window the
     * same way.
     */
    @POST("/api.php?_R=Modules&_M=JDI&_C=Car&_A=driver_list")
    Call<BaseResponseModel<List<driver_listBean>>> selectPerson(@Query("car_starttime") String startTime, @Query("end_time") String endTime);

}
