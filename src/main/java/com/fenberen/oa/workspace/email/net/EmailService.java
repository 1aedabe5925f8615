/*
 * Declares the Retrofit calls of the mail module. Every method except upload posts to api.php with
 * the route fixed in its annotation and sends each argument as a URL query parameter, so _A picks
 * the server action. The list, receipt and upload calls answer a BaseResponseModel that wraps
 * their payload, and the plain actions answer a RootResponseModel. A returned Call does nothing
 * until the caller executes or enqueues it.
 */
package com.fenberen.oa.workspace.email.net;

import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.workspace.cloud.CloudConfig;
import com.fenberen.oa.workspace.email.bean.MailModel;
import com.fenberen.oa.workspace.email.bean.ReceiptBean;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Mail endpoints. ids are comma lists of mail ids.
 */
public interface EmailService {
    /**
     * box is the list action: inboxList, sendList, dustbinList or draftList.
     */
    @POST("api.php?_R=Modules&_M=JDI&_C=Mail")
    Call<BaseResponseModel<MailModel>> getList(@Query("_A") String box, @Query("user_id") String userId, @Query("page") int page,
                                               @Query("pagesize") int pageSize, @Query("content") String content);

    //标记已读
    @POST("api.php?_R=Modules&_M=JDI&_C=Mail&_A=mark")
    Call<RootResponseModel> mark(@Query("user_id") String userId, @Query("ids") String ids);

    /**
     * box goes out as a plain number in the query, beside the same comma list of ids that mark and
     * delete take.
     */
    @POST("api.php?_R=Modules&_M=JDI&_C=Mail&_A=move")
    Call<RootResponseModel> move(@Query("user_id") String userId, @Query("ids") String ids, @Query("box") int box);

    //删除到垃圾箱
    @POST("api.php?_R=Modules&_M=JDI&_C=Mail&_A=delete")
    Call<RootResponseModel> delete(@Query("user_id") String userId, @Query("ids") String ids);

    /**
     * Takes the same user_id and comma list of ids as delete, but its route names the
     * thoroughDelete action instead.
     */
    @POST("api.php?_R=Modules&_M=JDI&_C=Mail&_A=thoroughDelete")
    Call<RootResponseModel> thoroughDelete(@Query("user_id") String userId, @Query("ids") String ids);

    /**
     * to/cc/bcc and fileIds are comma lists; sendTime "yyyy-MM-dd HH:mm" or empty for now; draft 1
     * keeps it in the drafts.
     */
    @POST("api.php?_R=Modules&_M=JDI&_C=Mail&_A=send")
    Call<RootResponseModel> send(@Query("user_id") String userId, @Query("to_ids") String to, @Query("cc_ids") String cc,
                                 @Query("bcc_ids") String bcc, @Query("title") String title, @Query("content") String content,
                                 @Query("receipt") int receipt, @Query("message") int message, @Query("fire") int fire,
                                 @Query("send_time") String sendTime, @Query("file_ids") String fileIds, @Query("draft") int draft);

    /**
     * Takes a single mail id, not a comma list, and answers one ReceiptBean per entry.
     */
    @POST("api.php?_R=Modules&_M=JDI&_C=Mail&_A=receipt")
    Call<BaseResponseModel<List<ReceiptBean>>> receipt(@Query("user_id") String userId, @Query("id") String id);

    //附件存云盘
    @POST("api.php?_R=Modules&_M=JDI&_C=Mail&_A=saveCloud")
    Call<RootResponseModel> saveCloud(@Query("user_id") String userId, @Query("id") String fileId);

    /**
     * A multipart upload of one file part. Its path comes from CloudConfig, not from the mail
     * route, and it sends no user_id query.
     */
    @Multipart
    @POST(CloudConfig.COMMON_UPLOADING_FILE)
    Call<BaseResponseModel<List<CommonIconBean>>> upload(@Part MultipartBody.Part file);
}
