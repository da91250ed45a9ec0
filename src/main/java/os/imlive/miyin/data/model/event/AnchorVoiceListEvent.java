/*
 * Carries either a CallingUser or a VoiceUserList; each constructor sets one of them and leaves
 * the other null.
 */
package os.imlive.miyin.data.model.event;

import os.imlive.miyin.data.model.CallingUser;
import os.imlive.miyin.data.model.VoiceUserList;

public class AnchorVoiceListEvent {

    public CallingUser callingUser;   // 主播接受麦序连请求
    public VoiceUserList voiceUserList; // 麦序list

    public CallingUser getCallingUser() {
        return callingUser;
    }

    public VoiceUserList getVoiceUserList() {
        return voiceUserList;
    }

    public void setCallingUser(CallingUser callingUser) {
        this.callingUser = callingUser;
    }

    public void setVoiceUserList(VoiceUserList voiceUserList) {
        this.voiceUserList = voiceUserList;
    }

    /**
     * voiceUserList stays null until setVoiceUserList is called, so a receiver must null-check
     * whichever getter it reads.
     */
    public AnchorVoiceListEvent(CallingUser callingUser) {
        this.callingUser = callingUser;
    }

    public AnchorVoiceListEvent(VoiceUserList voiceUserList) {
        this.voiceUserList = voiceUserList;
    }
}
