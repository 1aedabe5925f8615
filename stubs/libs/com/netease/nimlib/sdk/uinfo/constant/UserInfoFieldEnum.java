// Stand-in for the NetEase NIM SDK's UserInfoFieldEnum (the messaging service is not rebuilt):
// the profile fields the app updates.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    AVATAR
}
