// Stand-in for the Aliyun player SDK com.aliyun.player.nativeclass.PlayerConfig: the network settings the app sets.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
}
