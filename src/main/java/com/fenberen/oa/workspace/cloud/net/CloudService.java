package com.fenberen.oa.workspace.cloud.net;

import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.workspace.cloud.CloudConfig;
import com.fenberen.oa.workspace.cloud.bean.CloudBean;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Cloud disk endpoints (paths in CloudConfig). isShare is the area: 1 shared, 2 the user's own;
 * pid 0 is an area's root.
 */
public interface CloudService {
    @POST(CloudConfig.CLOUD_LIST)
    Call<BaseResponseModel<CloudBean>> getList(@Query("user_id") String userId, @Query("is_share") int isShare, @Query("pid") int pid);

    /**
     * A new folder named title, or, with fileId, the uploaded file.
     */
    @POST(CloudConfig.CLOUD_CREATE_FOLDER)
    Call<RootResponseModel> add(@Query("user_id") String userId, @Query("is_share") int isShare, @Query("pid") int pid,
                                @Query("title") String title, @Query("file_id") String fileId);

    @POST(CloudConfig.CLOUD_RENAME_FILE)
    Call<RootResponseModel> rename(@Query("user_id") String userId, @Query("id") String id, @Query("title") String title);

    @POST(CloudConfig.CLOUD_MOVE_FILE)
    Call<RootResponseModel> move(@Query("user_id") String userId, @Query("id") String id, @Query("pid") String pid, @Query("is_share") int isShare);

    /**
     * id may list several ids, comma separated.
     */
    @POST(CloudConfig.CLOUD_DELETE_FILE)
    Call<RootResponseModel> delete(@Query("user_id") String userId, @Query("id") String id);

    @Multipart
    @POST(CloudConfig.COMMON_UPLOADING_FILE)
    Call<BaseResponseModel<List<CommonIconBean>>> upload(@Part MultipartBody.Part file);
}
