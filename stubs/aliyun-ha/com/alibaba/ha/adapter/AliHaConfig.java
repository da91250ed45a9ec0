// Stand-in for Aliyun EMAS HA com.alibaba.ha.adapter.AliHaConfig (not served here): the settings the app fills in
// before AliHaAdapter.start.
package com.alibaba.ha.adapter;

import android.app.Application;
import android.content.Context;

public class AliHaConfig {
    public Application application;
    public Context context;
    public String appKey;
    public String appSecret;
    public String appVersion;
    public String channel;
    public String userNick;
    public String rsaPublicKey;
}
