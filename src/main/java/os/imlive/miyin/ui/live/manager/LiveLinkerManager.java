/*
 * Holds one shared state for the current live room (mode, anchor, PK opponent uid, partner uid,
 * voice linkers and PK match) and turns changes to it into Agora subscribe and layout calls. The
 * PK opponent and partner setters compare the old and new uid. Depending on mode, they either
 * place the anchor's and the remote user's video left and right, or drop the old remote's streams.
 * Voice linker updates compare the new list with the kept one to unsubscribe and subscribe audio,
 * and pick the push agent or the player agent by isAnchor. onDestroy tears down the agent and
 * resets the room state, partly through setters that notify listeners.
 */
package os.imlive.miyin.ui.live.manager;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.LiveVoiceWindowList;
import os.imlive.miyin.data.model.PKMatch;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.pusher.agora.AgoraLivePlayerAgent;
import os.imlive.miyin.pusher.agora.AgoraLivePushAgent;
import os.imlive.miyin.ui.live.dialog.PromoviewDialogQueue;
import os.imlive.miyin.util.ListUtil;
import os.imlive.miyin.util.LogUtil;

public final class LiveLinkerManager {
    /**
     * Companion, instance and getInstance all return the same HolderInstance.instance object.
     */
    public static final Companion Companion = new Companion();
    // Kotlin callers reach the instance as LiveLinkerManager.instance or LiveLinkerManager.getInstance().
    public static final LiveLinkerManager instance = HolderInstance.instance;

    public static LiveLinkerManager getInstance() {
      return HolderInstance.instance;
    }

    public final String livePlayerLogTag = "AgoraLivePlayerManager";

    /**
     * Decides how uid changes are applied: in mode 1 setPkMatchUid updates the layout and in mode
     * 2 setPartnerUid does, while in mode 0 either setter only drops the old remote. With any
     * other value both setters just store the uid.
     */
    public int mode;

    //房主
    public Anchor anchor;

    //PK对手UID
    public long pkMatchUid;

    /**
     * Second remote uid, acted on in mode 2; see setPartnerUid.
     */
    public long partnerUid;
    //当前是否发布本地音频流
    public boolean currPublishLocalAudioStream;

    /**
     * Notified in insertion order by setPkMatch and setPkMatchFollowed.
     * addPKMatchUserChangedListener keeps it free of duplicates, but
     * setPKMatchUserChangedListenerList can replace it with any list.
     */
    public List<PKMatchUserChangedListener> pKMatchUserChangedListenerList = new ArrayList<>();

    /**
     * The last list applied by updateVoiceLinkerList, used as the baseline for the next
     * comparison.
     */
    public List<LiveVoiceWindowList.LiveVoiceWindowInfo> voiceLinkerList = new ArrayList<>();


    public boolean pkMatchFollowed;

    //PK信息
    public PKMatch pkMatch;

    public LiveLinkerManager() {
    }

    public final PKMatch getPkMatch() {
        return pkMatch;
    }

    /**
     * Listeners run synchronously after the field is written, so getPkMatch already returns the
     * new value inside them. null is passed on as is, and onDestroy sends it.
     */
    public final void setPkMatch(PKMatch pKMatch) {
        this.pkMatch = pKMatch;
        for (PKMatchUserChangedListener pKMatchUserChangedListener : pKMatchUserChangedListenerList) {
            pKMatchUserChangedListener.onMatchChanged(this.pkMatch);
        }
    }

    public final void setPkMatchFollowed(boolean followed) {
        pkMatchFollowed = followed;
        for (PKMatchUserChangedListener pKMatchUserChangedListener : pKMatchUserChangedListenerList) {
            pKMatchUserChangedListener.onFollowedChanged(pkMatchFollowed);
        }
    }

    /**
     * True whenever no anchor object is set; every stream call below branches on this.
     */
    public final boolean isAnchor() {
        return anchor == null;
    }

    /**
     * Falls back to the local user's uid when anchor or its user base is missing. With no anchor
     * set it therefore equals getMyUid, and the "not me" checks below skip the anchor.
     */
    public final long getAnchorUid() {
        Anchor it = anchor;
        if (it != null) {
            UserBase userBase = it.getUserBase();
            if (userBase != null) {
                return userBase.getUid();
            }
        }
        return UserManager.getInstance().getMyUid();
    }

    public final void addPKMatchUserChangedListener(PKMatchUserChangedListener pKMatchUserChangedListener) {
        if (!pKMatchUserChangedListenerList.contains(pKMatchUserChangedListener)) {
            pKMatchUserChangedListenerList.add(pKMatchUserChangedListener);
        }
    }

    public final void removePKMatchUserChangedListener(PKMatchUserChangedListener pKMatchUserChangedListener) {
        pKMatchUserChangedListenerList.remove(pKMatchUserChangedListener);
    }

    /**
     * Does nothing when isAnchor is true. With subscribe set, the anchor (if known and not the
     * local user) goes to slot 0 and a positive rtcRemoteUid to slot 1, each with video and audio
     * subscribed, and then the player is told the layout changed. Without subscribe, the anchor
     * alone is restored to the remote view and oldRtcRemoteUid's streams are unsubscribed. Uids
     * are cast to int for the agent, so values above Integer.MAX_VALUE wrap.
     */
    private final void updateRemoteViewLeftRight(long rtcRemoteUid, long oldRtcRemoteUid, boolean subscribe) {
        if (isAnchor()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("updateRemoteViewLeftRight: rtcRemoteUid=");
        sb.append(rtcRemoteUid);
        sb.append(" oldRtcRemoteUid=");
        sb.append(oldRtcRemoteUid);
        sb.append(" subscribe=");
        sb.append(subscribe);
        sb.append(" anchorUid=");
        sb.append(getAnchorUid());
        sb.append(" mode=");
        sb.append(mode);
        sb.append(" isAnchor=");
        sb.append(isAnchor());
        LogUtil.d(livePlayerLogTag, sb.toString());
        if (subscribe) {
            if (getAnchorUid() > 0 && getAnchorUid() != UserManager.getInstance().getMyUid()) {
                AgoraLivePlayerAgent.getInstance().updateRemoteViewLeftRight((int) getAnchorUid(), 0);
                AgoraLivePlayerAgent.getInstance().updateRemoteViewLeftRightLayout(0);
                AgoraLivePlayerAgent.getInstance().subscribeRemoteVideoStream((int) getAnchorUid(), true);
                AgoraLivePlayerAgent.getInstance().subscribeRemoteAudioStream((int) getAnchorUid(), true);
            }
            if (rtcRemoteUid > 0) {
                AgoraLivePlayerAgent.getInstance().updateRemoteViewLeftRight((int) rtcRemoteUid, 1);
                AgoraLivePlayerAgent.getInstance().updateRemoteViewLeftRightLayout(1);
                AgoraLivePlayerAgent.getInstance().subscribeRemoteVideoStream((int) rtcRemoteUid, true);
                AgoraLivePlayerAgent.getInstance().subscribeRemoteAudioStream((int) rtcRemoteUid, true);
            }
            AgoraLivePlayerAgent.getInstance().updateRemoteViewLeftRightChanged();
        } else {
            if (getAnchorUid() > 0 && getAnchorUid() != UserManager.getInstance().getMyUid()) {
                AgoraLivePlayerAgent.getInstance().updateRemoteView((int) getAnchorUid());
            }
            if (oldRtcRemoteUid > 0) {
                AgoraLivePlayerAgent.getInstance().subscribeRemoteVideoStream((int) oldRtcRemoteUid, false);
                AgoraLivePlayerAgent.getInstance().subscribeRemoteAudioStream((int) oldRtcRemoteUid, false);
            }
        }
    }

    public final int getMode() {
        return mode;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final Anchor getAnchor() {
        return anchor;
    }

    public final void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public final long getPkMatchUid() {
        return pkMatchUid;
    }

    /**
     * Example in mode 1: going from 0 to 123 calls updateRemoteViewLeftRight(123, 0, true) and
     * shows both sides. Going back to 0 calls it with (0, 123, false), which restores the anchor
     * alone and unsubscribes 123. Equal values return early. The field is written only after the
     * update.
     */
    public final void setPkMatchUid(long newPkMatchUid) {
        long oldPkMatchUid = pkMatchUid;
        if (newPkMatchUid == oldPkMatchUid) {
            return;
        }
        if (mode == 1) {
            updateRemoteViewLeftRight(newPkMatchUid, oldPkMatchUid, newPkMatchUid > 0);
        } else if (mode == 0) {
            updateRemoteViewLeftRight(newPkMatchUid, oldPkMatchUid, false);
        }
        pkMatchUid = newPkMatchUid;
    }

    public final boolean getPkMatchFollowed() {
        return pkMatchFollowed;
    }

    public final long getPartnerUid() {
        return partnerUid;
    }

    public final boolean getCurrPublishLocalAudioStream() {
        return currPublishLocalAudioStream;
    }

    public final void setCurrPublishLocalAudioStream(boolean publish) {
        currPublishLocalAudioStream = publish;
    }

    public final List<PKMatchUserChangedListener> getPKMatchUserChangedListenerList() {
        return pKMatchUserChangedListenerList;
    }

    public final void setPKMatchUserChangedListenerList(List<PKMatchUserChangedListener> list) {
        pKMatchUserChangedListenerList = list;
    }

    /**
     * Same pattern as setPkMatchUid, but it lays out both sides in mode 2 instead of mode 1.
     */
    public final void setPartnerUid(long newPartnerUid) {
        long oldPartnerUid = partnerUid;
        if (newPartnerUid == oldPartnerUid) {
            return;
        }
        if (mode == 2) {
            updateRemoteViewLeftRight(newPartnerUid, oldPartnerUid, newPartnerUid > 0);
        } else if (mode == 0) {
            updateRemoteViewLeftRight(newPartnerUid, oldPartnerUid, false);
        }
        partnerUid = newPartnerUid;
    }

    /**
     * A null or empty list unsubscribes the audio of every kept linker except the local user and
     * clears the baseline. Otherwise entries returned by getReducedList are unsubscribed and those
     * from getAddedList subscribed, again skipping the local user. The push agent is used when
     * isAnchor is true and the player agent otherwise.
     */
    public final void updateVoiceLinkerList(List<LiveVoiceWindowList.LiveVoiceWindowInfo> list) {
        boolean hasLinkers = !(list == null || list.isEmpty());
        if (!hasLinkers) {
            for (LiveVoiceWindowList.LiveVoiceWindowInfo liveVoiceWindowInfo : voiceLinkerList) {
                if (liveVoiceWindowInfo.getUuid() != UserManager.getInstance().getMyUid()) {
                    if (isAnchor()) {
                        AgoraLivePushAgent.getInstance().subscribeRemoteAudioStream((int) liveVoiceWindowInfo.getUuid(), false);
                    } else {
                        AgoraLivePlayerAgent.getInstance().subscribeRemoteAudioStream((int) liveVoiceWindowInfo.getUuid(), false);
                    }
                }
            }
            // Cleared only after the loop, because the loop iterates this very list.
            voiceLinkerList.clear();
        } else {
            List<LiveVoiceWindowList.LiveVoiceWindowInfo> toRemove = ListUtil.getReducedList(list, voiceLinkerList);
            for (LiveVoiceWindowList.LiveVoiceWindowInfo info : toRemove) {
                if (info.getUuid() != UserManager.getInstance().getMyUid()) {
                    if (isAnchor()) {
                        AgoraLivePushAgent.getInstance().subscribeRemoteAudioStream((int) info.getUuid(), false);
                    } else {
                        AgoraLivePlayerAgent.getInstance().subscribeRemoteAudioStream((int) info.getUuid(), false);
                    }
                }
            }
            List<LiveVoiceWindowList.LiveVoiceWindowInfo> toAdded = ListUtil.getAddedList(list, voiceLinkerList);
            for (LiveVoiceWindowList.LiveVoiceWindowInfo liveVoiceWindowInfo : toAdded) {
                if (liveVoiceWindowInfo.getUuid() != UserManager.getInstance().getMyUid()) {
                    if (isAnchor()) {
                        AgoraLivePushAgent.getInstance().subscribeRemoteAudioStream((int) liveVoiceWindowInfo.getUuid(), true);
                    } else {
                        AgoraLivePlayerAgent.getInstance().subscribeRemoteAudioStream((int) liveVoiceWindowInfo.getUuid(), true);
                    }
                }
            }
            // Both ListUtil calls read voiceLinkerList, so it is replaced only after both passes;
            // the entries of list are copied in rather than the list itself being kept.
            voiceLinkerList.clear();
            voiceLinkerList.addAll(list);
        }
    }

    /**
     * Destroys the push agent when isAnchor is true, otherwise the player agent, and then resets
     * state. Listeners get onFollowedChanged(false) and then onMatchChanged(null).
     */
    public final void onDestroy() {
        if (isAnchor()) {
            AgoraLivePushAgent.getInstance().destroyAgora();
        } else {
            AgoraLivePlayerAgent.getInstance().destroyAgora();
        }
        mode = 0;
        anchor = null;
        // anchor is already null here, so isAnchor is true and any updateRemoteViewLeftRight these
        // two calls reach returns at once; the uids are simply zeroed.
        setPkMatchUid(0);
        setPartnerUid(0);
        currPublishLocalAudioStream = false;
        voiceLinkerList.clear();
        setPkMatchFollowed(false);
        setPkMatch(null);
        PromoviewDialogQueue.Companion.getInstance().onDestroy();
    }

    /**
     * Only for non-anchor sessions: sets the player's client role, then publishes or stops local
     * audio to match, so the publish flag follows the role.
     */
    public final void switchRTCClientRole(boolean broadcaster) {
        if (isAnchor()) {
            return;
        }
        AgoraLivePlayerAgent.getInstance().setClientRole(broadcaster);
        publishLocalAudioStream(broadcaster);
    }

    /**
     * currPublishLocalAudioStream changes only here, after the agent call, and never when isAnchor
     * is true.
     */
    public final void publishLocalAudioStream(boolean publish) {
        if (isAnchor()) {
            return;
        }
        AgoraLivePlayerAgent.getInstance().publishLocalAudioStream(publish);
        currPublishLocalAudioStream = publish;
    }

    public final void setRemoteAudioPlayEnable(boolean enable) {
        if (isAnchor()) {
            return;
        }
        AgoraLivePlayerAgent.getInstance().setRemoteAudioPlayEnable(enable);
    }

    /**
     * Subscribes the anchor's video and audio before attaching its view. Skipped when no anchor is
     * set or the anchor is the local user.
     */
    public final void updateRemoteView() {
        if (!isAnchor() && getAnchorUid() > 0 && getAnchorUid() != UserManager.getInstance().getMyUid()) {
            AgoraLivePlayerAgent.getInstance().subscribeRemoteVideoStream((int) getAnchorUid(), true);
            AgoraLivePlayerAgent.getInstance().subscribeRemoteAudioStream((int) getAnchorUid(), true);
            AgoraLivePlayerAgent.getInstance().updateRemoteView((int) getAnchorUid());
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final LiveLinkerManager getInstance() {
            return HolderInstance.INSTANCE.getInstance();
        }
    }

    /**
     * The JVM runs this class's static initializer once, so every accessor gets the same
     * LiveLinkerManager.
     */
    public static final class HolderInstance {
        public static final HolderInstance INSTANCE = new HolderInstance();
        public static final LiveLinkerManager instance = new LiveLinkerManager();

        public final LiveLinkerManager getInstance() {
            return instance;
        }
    }

    /**
     * Both callbacks are fired synchronously from setPkMatchFollowed and setPkMatch, including
     * their resets in onDestroy.
     */
    public interface PKMatchUserChangedListener {
        void onFollowedChanged(boolean followed);

        void onMatchChanged(PKMatch pKMatch);
    }

}
