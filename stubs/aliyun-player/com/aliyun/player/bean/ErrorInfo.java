// Stand-in for the Aliyun player SDK com.aliyun.player.bean.ErrorInfo: the error report type (the stand-in
// player reports none).
package com.aliyun.player.bean;

public class ErrorInfo {
}
