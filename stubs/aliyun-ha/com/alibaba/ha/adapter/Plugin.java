// Stand-in for Aliyun EMAS HA com.alibaba.ha.adapter.Plugin: the plugins the app adds.
package com.alibaba.ha.adapter;

public enum Plugin {
    crashreporter, apm, tlog
}
