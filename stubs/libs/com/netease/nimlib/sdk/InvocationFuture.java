// Stand-in for the NetEase NIM SDK's InvocationFuture (the messaging service is not rebuilt):
// a request in flight, whose outcome goes to the callback set on it.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
