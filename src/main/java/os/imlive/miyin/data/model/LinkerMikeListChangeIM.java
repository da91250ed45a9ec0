/*
 * Carries a replacement seat list together with showMikeCnt, a count held apart from the list;
 * nothing here compares that count with the size of seatList.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import os.imlive.miyin.ui.live.widget.voice.VoiceLinkerItemBean;

/**
 * 连麦-麦位列表变更信息
 */
public class LinkerMikeListChangeIM implements Serializable {

    public static final long serialVersionUID = -6594395262760756494L;

    /**
     * 麦位列表
     */
    @SerializedName("seatList")
    public List<VoiceLinkerItemBean> seatList;

    @SerializedName("showMikeCnt")
    public int showMikeCnt;

    public List<VoiceLinkerItemBean> getSeatList() {
        return seatList;
    }

    public int getShowMikeCnt() {
        return showMikeCnt;
    }

    public void setSeatList(List<VoiceLinkerItemBean> seatList) {
        this.seatList = seatList;
    }

    public void setShowMikeCnt(int showMikeCnt) {
        this.showMikeCnt = showMikeCnt;
    }
}
