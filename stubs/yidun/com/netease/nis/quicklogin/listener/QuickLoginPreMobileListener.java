// Stand-in for NetEase Yidun quick login com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener: result
// of pre-fetching the SIM's masked phone number.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    void onGetMobileNumberError(String YDToken, String msg);
}
