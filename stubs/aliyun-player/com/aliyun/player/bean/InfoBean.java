// Stand-in for the Aliyun player SDK com.aliyun.player.bean.InfoBean: one info report (the stand-in player
// reports none).
package com.aliyun.player.bean;

public class InfoBean {
    private InfoCode code = InfoCode.Unknown;

    public InfoCode getCode() {
        return code;
    }
}
