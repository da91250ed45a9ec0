// Stand-in for the Aliyun player SDK com.aliyun.player.bean.InfoCode: the info codes the app compares against.
package com.aliyun.player.bean;

public enum InfoCode {
    Unknown, SwitchToSoftwareVideoDecoder
}
