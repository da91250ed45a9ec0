// Stand-in for NetEase Yidun quick login com.netease.nis.quicklogin.listener.QuickLoginTokenListener: result of the
// one-tap login token request.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String YDToken, String accessCode);

    void onGetTokenError(String YDToken, String msg);
}
