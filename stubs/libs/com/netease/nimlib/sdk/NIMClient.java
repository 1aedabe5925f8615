// Stand-in for the NetEase NIM SDK's NIMClient (the messaging service is not rebuilt): hands
// out a local UserService that records the last profile update and reports success.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

public final class NIMClient {

    private static final Map<UserInfoFieldEnum, Object> sUserInfo = new HashMap<>();

    private static final UserService sUserService = new UserService() {
        @Override
        public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
            synchronized (sUserInfo) {
                sUserInfo.clear();
                if (fields != null) {
                    sUserInfo.putAll(fields);
                }
            }
            return new InvocationFuture<Void>() {
                @Override
                public void setCallback(RequestCallback<Void> callback) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            };
        }
    };

    private NIMClient() {
    }

    public static <T> T getService(Class<T> cls) {
        if (cls == UserService.class) {
            return cls.cast(sUserService);
        }
        throw new IllegalArgumentException("No stand-in service for " + cls);
    }

    /** A copy of the fields given to the last updateUserInfo call. */
    public static Map<UserInfoFieldEnum, Object> getUserInfo() {
        synchronized (sUserInfo) {
            return new HashMap<>(sUserInfo);
        }
    }
}
