/*
 * Keeps one shared record of the union live room the user is in, held as a LiveUnionEntryData,
 * along with a mute flag and a live time. Most accessors follow that record into its UnionLive and
 * UnionLiveUser. When any link is missing they return 0, false, null or an empty string, and the
 * setters do nothing. The static instance field, the static getInstance and Companion.getInstance
 * all return HolderInstance's single object. onDestroyLiveVoice tears the room down and clears the
 * record last, after which getInRoom reports false.
 */
package os.imlive.miyin.ui.live.manager;

import kotlin.jvm.internal.DefaultConstructorMarker;

import os.imlive.miyin.data.im.topic.TopicSubscriber;
import os.imlive.miyin.data.model.LiveUnionEntryData;
import os.imlive.miyin.data.model.UnionLive;
import os.imlive.miyin.data.model.UnionLiveUser;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.pusher.agora.AgoraUnionAgent;
import os.imlive.miyin.ui.live.dialog.PromoviewDialogQueue;

public final class LiveUnionManager {

  /**
   * Reset to false by onDestroy. The field is public, so it can also be written without going
   * through setMuteVolume.
   */
  public boolean isMuteVolume;
  /**
   * The current room record; null means no room is held. It is set by setLiveUnionEntryData and
   * cleared by onDestroy.
   */
  public LiveUnionEntryData liveUnionEntryData;
  /**
   * Not touched by onDestroy, so a value set for one room stays until setLiveTime replaces it.
   */
  public Long liveTime;

  /**
   * Holds the single LiveUnionManager. INSTANCE exists so Companion can call getInstance on an
   * object.
   */
  public static final class HolderInstance{
    public static final HolderInstance INSTANCE = new HolderInstance();
    public static final LiveUnionManager instance = new LiveUnionManager();

    public  LiveUnionManager getInstance(){
      return instance;
    }

  }

  public final boolean isMuteVolume() {
    return isMuteVolume;
  }

  public final void setMuteVolume(boolean muteVolume) {
    isMuteVolume = muteVolume;
  }

  public final LiveUnionEntryData getLiveUnionEntryData() {
    return liveUnionEntryData;
  }

  public final void setLiveUnionEntryData(LiveUnionEntryData liveUnionEntryData) {
    this.liveUnionEntryData = liveUnionEntryData;
  }

  /**
   * True exactly while a record is held, whatever that record contains.
   */
  public final boolean getInRoom() {
    return liveUnionEntryData != null;
  }

  /**
   * Returns the room id from UnionLive, or 0 when the record or its UnionLive is missing.
   * onDestroyLiveVoice uses this id to choose the topic to unsubscribe.
   */
  public final long getLid() {
    LiveUnionEntryData liveUnionEntryData = this.liveUnionEntryData;
    if (liveUnionEntryData != null) {
      UnionLive unionLive = liveUnionEntryData.getUnionLive();
      if (unionLive != null) {
        return unionLive.getLid();
      }
    }

    return 0;
  }

  public final int getAnchorQueueNum() {
    LiveUnionEntryData liveUnionEntryData = this.liveUnionEntryData;
    return liveUnionEntryData != null ? liveUnionEntryData.getAnchorQueueNum() : 0;
  }

  /**
   * Writes into the record itself, so the value is lost when the record is replaced or cleared.
   * With no record the call does nothing and getAnchorQueueNum keeps returning 0.
   */
  public final void setAnchorQueueNum(int anchorQueueNum) {
    LiveUnionEntryData liveUnionEntryData = this.liveUnionEntryData;
    if (liveUnionEntryData != null) {
      liveUnionEntryData.setAnchorQueueNum(anchorQueueNum);
    }
  }

  public final boolean isForbidden() {
    LiveUnionEntryData liveUnionEntryData = this.liveUnionEntryData;
    if (liveUnionEntryData != null) {

      return liveUnionEntryData.isForbidden();
    }
    return false;
  }

  public final void setForbidden(boolean forbidden) {
    LiveUnionEntryData liveUnionEntryData = this.liveUnionEntryData;
    if (liveUnionEntryData != null) {
      liveUnionEntryData.setForbidden(forbidden);
    }
  }

  public final boolean getLiveFollowed() {
    LiveUnionEntryData liveUnionEntryData = this.liveUnionEntryData;
    if (liveUnionEntryData != null) {
      UnionLiveUser liveUser = liveUnionEntryData.getLiveUser();
      return liveUser != null && liveUser.getLiveFollow();
    }
    return false;
  }

  public final void setLiveFollowed(boolean liveFollowed) {
    LiveUnionEntryData liveUnionEntryData = this.liveUnionEntryData;
    if (liveUnionEntryData != null) {
      UnionLiveUser liveUser = liveUnionEntryData.getLiveUser();
      if (liveUser != null) {
        liveUser.setLiveFollow(liveFollowed);
      }
    }
  }


  public final Long getLiveTime() {
    return liveTime;
  }

  public final void setLiveTime(Long liveTime) {
    this.liveTime = liveTime;
  }

  /**
   * Runs while the singleton is being built, before any record can be set. liveUnionEntryData is
   * therefore still null here, and liveTime always starts as null until setLiveTime fills it.
   */
  public LiveUnionManager() {
    LiveUnionEntryData liveUnionEntryData = this.liveUnionEntryData;
    UnionLiveUser liveUser = (liveUnionEntryData != null) ? liveUnionEntryData.getLiveUser() : null;
    Long remainLiveTime = (liveUser != null) ? liveUser.getRemainLiveTime() : null;
    liveTime = remainLiveTime;
  }

  public LiveUnionManager(DefaultConstructorMarker marker) {
    this();
  }

  public static final Companion Companion = new Companion(null);
  // Kotlin callers reach the instance as LiveUnionManager.instance or LiveUnionManager.getInstance().
  public static final LiveUnionManager instance = HolderInstance.instance;

  public static LiveUnionManager getInstance() {
    return HolderInstance.instance;
  }

  public static final class Companion{

    public Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final LiveUnionManager getInstance() {
      return HolderInstance.INSTANCE.getInstance();
    }
  }

  /**
   * Never returns null: a missing record, UnionLive or cover URL each yields an empty string.
   */
  public final String getCoverUrl() {
    LiveUnionEntryData value = liveUnionEntryData;
    String coverUrl = null;
    if (value != null) {
      UnionLive unionLive = value.getUnionLive();
      coverUrl = unionLive != null ? unionLive.getCoverUrl() : null;
    }

    return coverUrl != null ? coverUrl : "";
  }

  public final UnionLiveUser getUnionLiveUser() {
    LiveUnionEntryData liveUnionEntryData = this.liveUnionEntryData;
    return liveUnionEntryData != null ? liveUnionEntryData.getLiveUser() : null;
  }

  public final void setUnionLiveUser(UnionLiveUser value) {
    LiveUnionEntryData liveUnionEntryData = this.liveUnionEntryData;
    if (liveUnionEntryData != null) {
      liveUnionEntryData.setLiveUser(value);
    }
  }

  /**
   * Only a stored value of 1 counts as true. For example, after setControlMic(2) or
   * setControlMic(0) this returns false.
   */
  public final boolean getControlMic() {
    LiveUnionEntryData liveUnionEntryData = this.liveUnionEntryData;
    if (liveUnionEntryData != null) {
      UnionLiveUser liveUser = liveUnionEntryData.getLiveUser();
      return liveUser != null && liveUser.getControlMic() == 1;
    }
    return false;
  }

  public final void setControlMic(int value) {
    LiveUnionEntryData liveUnionEntryData = this.liveUnionEntryData;
    if (liveUnionEntryData != null) {
      UnionLiveUser liveUser = liveUnionEntryData.getLiveUser();
      if (liveUser != null) {
        liveUser.setControlMic(value);
      }
    }
  }

  public final void onBackgroundLiveVoice(){

  }

  /**
   * getLid is read first, while the record is still set, so the right room topic is unsubscribed;
   * calling onDestroy earlier would pass 0. Next the Agora session and the linker, dialog queue
   * and union user managers are torn down. The mute flag and record are cleared last.
   */
  public final void onDestroyLiveVoice() {
    TopicSubscriber.unsubULiveTopic(getLid());
    AgoraUnionAgent.getInstance().destoryAgora();
    LiveUnionLinkerManager.Companion.getInstance().onDestroy();
    PromoviewDialogQueue.Companion.getInstance().onDestroy();
    LiveUnionUserManager.Companion.getInstance().onDestroy();
    onDestroy();
  }

  /**
   * Clears only the mute flag and the record; liveTime is kept.
   */
  public final void onDestroy() {
    isMuteVolume = false;
    liveUnionEntryData = null;
  }

  /**
   * Follows the record, its live user and that user's UserBase to the uid. Any missing link gives
   * 0.
   */
  public final long getLiveUserId() {
    LiveUnionEntryData liveUnionEntryData = this.liveUnionEntryData;
    if (liveUnionEntryData != null) {
      UnionLiveUser liveUser = liveUnionEntryData.getLiveUser();
      if (liveUser != null) {
        UserBase user = liveUser.getUser();
        if (user != null) {
          return user.getUid();
        }
      }
    }
    return 0;
  }

}
