// Stand-in for Aliyun EMAS TLog com.alibaba.ha.adapter.service.tlog.TLogLevel: log levels.
package com.alibaba.ha.adapter.service.tlog;

public enum TLogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
