// Stand-in for Umeng push com.umeng.message.IUmengRegisterCallback: PushAgent.register's result.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
