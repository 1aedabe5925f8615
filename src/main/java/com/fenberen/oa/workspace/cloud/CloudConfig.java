/*
 * Shared constants for the cloud screens. They hold Handler message codes, activity request codes,
 * intent extra keys and relative server API paths for folder, upload and picture actions.
 */
package com.fenberen.oa.workspace.cloud;

import com.fenberen.oa.base.bean.BaseConfig;

public interface CloudConfig extends BaseConfig {

    int HANDER_ITEM = 10001;
    int HANDER_CHECK = 10002;
    int HANDER_CHECK_CANCEL = 10003;
    int HANDER_REFRESH = 10004;

    /**
     * These request codes reuse numbers already taken by the Handler codes. Android matches
     * Handler message codes and activity request codes on separate channels, so values only need
     * to differ within one group.
     */
    int REQUEST_CODE_SELECT_IMAGE = 10001;
    int REQUEST_CODE_CHECK_IMAGE = 10002;
    int REQUEST_CODE_SELECT_IMAGE_SEC = 10005;
    int REQUEST_CODE_CHECK_IMAGE_SEC = 10006;

    /**
     * Paths carry no host or scheme, so they must be appended to a base address before any
     * request.
     */
    String CLOUD_LIST = "api.php?_R=Modules&_M=JDI&_C=Folder&_A=index";
    String CLOUD_CREATE_FOLDER = "api.php?_R=Modules&_M=JDI&_C=Folder&_A=add";
    String CLOUD_FREE_SPACE = "api.php?_R=Modules&_M=JDI&_C=Folder&_A=checkUpSize";
    String CLOUD_MAX_SIZE = "api.php?_R=Modules&_M=JDI&_C=Folder&_A=maxSize";
    //重命名文件
    String CLOUD_RENAME_FILE = "api.php?_R=Modules&_M=JDI&_C=Folder&_A=edit";
    //移动文件
    String CLOUD_MOVE_FILE = "api.php?_R=Modules&_M=JDI&_C=Folder&_A=move";
    //搜索
    String CLOUD_SEARCH_FILE = "api.php?_R=Modules&_M=JDI&_C=Folder&_A=search";
    //删除
    String CLOUD_DELETE_FILE = "api.php?_R=Modules&_M=JDI&_C=Folder&_A=del";

    /**
     * Extra keys, so the sending and receiving screens must use these same constants for the
     * values to be found.
     */
    String INTENT_TITLE = "title";
    String INTENT_BEAN = "bean";
    String INTENT_TYPE = "email_item_type";
    String INTENT_ITEM = "email_item";
    String INTENT_ITEM_LIMIT = "email_item_limit";

    String COMMON_UPLOADING_FILE = "api.php?_R=Modules&_M=JDI&_C=Public&_A=upload";
    String UPLOAD_PICTURE = "api.php?_R=Modules&_M=JDI&_C=Mail&_A=updatePic";

}
