// Stand-in for Aliyun EMAS HA com.alibaba.ha.adapter.AliHaAdapter (not served here; the real one is native crash
// reporting, APM and remote logging). Plugins and config are accepted; nothing is collected or sent.
package com.alibaba.ha.adapter;

public class AliHaAdapter {
    private static final AliHaAdapter INSTANCE = new AliHaAdapter();

    private AliHaAdapter() {
    }

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    public void addPlugin(Plugin plugin) {
    }

    public void openDebug(boolean debug) {
    }

    public void start(AliHaConfig config) {
    }
}
