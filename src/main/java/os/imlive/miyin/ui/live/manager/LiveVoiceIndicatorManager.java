/*
 * Tracks how far a dating round in a voice room has progressed and tells registered listeners
 * about it. setStepInfo stores the DatingInfo, derives the state from its dating step and then
 * notifies listeners. setState also resets the switch flag on the init and success steps, and that
 * reset notifies listeners too. The relation-name updaters edit the stored DatingInfo in place
 * without notifying anyone. onDestroy resets the step and info and empties the listener list.
 */
package os.imlive.miyin.ui.live.manager;

import android.annotation.SuppressLint;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.data.im.payload.live.RoomDatingRelationSelect;
import os.imlive.miyin.data.model.DatingInfo;

/**
 * 数据管理类
 */
public final class LiveVoiceIndicatorManager {

  /**
   * 定义一个注解类型
   */
  @Retention(RetentionPolicy.SOURCE)
  /**
   * 为该注解指定数据参数
   */
  @IntDef({HolderInstance.STATE_INIT, HolderInstance.STATE_START, HolderInstance.STATE_SUCCESS, HolderInstance.STATE_FAIL})
  public @interface State{}

  /**
   * Besides the singleton, holds the four step values, 0 to 3, that setState accepts as they are.
   */
  public static final class HolderInstance{
    public static final int STATE_INIT = 0;
    public static final int STATE_START = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAIL = 3;

    public static final HolderInstance INSTANCE = new HolderInstance();
    public static final LiveVoiceIndicatorManager instance = new LiveVoiceIndicatorManager();

    public  LiveVoiceIndicatorManager getInstance(){
      return instance;
    }

  }

  /**表示目前进行到哪一步*/
  public @State int state;
 /** 表示当前开播的情况*/
  private DatingInfo stepInfo;
  public final @State int getState() {
    return state;
  }

  /**
   * Set to false by setState on the init and success steps. Every change, even to the same value,
   * is pushed to listeners.
   */
  private boolean switchState;
  /** 监听设置*/
  public List<OnRoomStateChangeListener> listeners = new ArrayList<>();

  public LiveVoiceIndicatorManager() {}

  public LiveVoiceIndicatorManager(DefaultConstructorMarker marker) {
    this();
  }

  /**
   * 设置步骤，超出范围的步骤重置为初始状态
   */
  public final void setState(int state) {
    // Negative steps are ignored and leave the current state as it is. Steps above STATE_FAIL
    // become STATE_INIT, so setState(5) stores 0.
    if (state < 0) {
      return;
    }

    if (state > HolderInstance.STATE_FAIL) {
      state = HolderInstance.STATE_INIT;
    }
    this.state = state;
    // Reaching init or success clears the switch flag, so listeners get onSwitchStateChange(false)
    // every time, even when the flag was already false. Start and fail leave the flag alone.
    if (state == HolderInstance.STATE_SUCCESS || state == HolderInstance.STATE_INIT) {
      setSwitchState(false);
    }

  }

  public final DatingInfo getStepInfo() {
    return stepInfo;
  }

  /**
   * A null DatingInfo is ignored entirely. setState runs before notifyListener, so listeners get
   * onSwitchStateChange first where it applies, and getState already holds the new step when
   * onStateChange arrives.
   */
  public final void setStepInfo(DatingInfo datingInfo) {

    if (datingInfo != null) {
      this.stepInfo = datingInfo;
      setState(datingInfo.getDatingStep());
      notifyListener(datingInfo);
    }

  }

  public final boolean getSwitchState() {
    return switchState;
  }

  public final void setSwitchState(boolean value) {
    switchState = value;
    notifyListenerSwitch(value);
  }

  @SuppressLint("WrongConstant")
  public final void onDestroy() {

    // Set directly: setStepInfo ignores null, and the next room may carry no datingInfo.
    stepInfo = null;
    // Listeners are still registered at this point, so they receive onSwitchStateChange(false)
    // before the list is cleared below.
    setState(HolderInstance.STATE_INIT);
    if (listeners != null) {

      listeners.clear();
    }
  }

  /**
   * contains compares with equals, so a listener that is already registered is not added twice.
   */
  public final void addOnRoomStateChangeListener(OnRoomStateChangeListener l) {
    Intrinsics.checkNotNullParameter(l, "l");
    // 去重
    if (listeners != null && !listeners.contains(l)) {
      List<OnRoomStateChangeListener> listeners1 = this.listeners;
      if (listeners1 != null) {
        listeners1.add(l);
      }
    }

  }

  /**
   * Returns whether the listener was found and removed; if the list is null it reports true.
   */
  public final boolean removeRoomStateChangeListener(OnRoomStateChangeListener l) {
    Intrinsics.checkNotNullParameter(l, "l");
    return (listeners != null) ? listeners.remove(l) : true;
  }

  public interface OnRoomStateChangeListener {

    void onStateChange(DatingInfo datingInfo);
    void onSwitchStateChange(boolean switchState);
    void onRelationSelected(boolean b, RoomDatingRelationSelect datingRelationSelect);
  }

  /**
   * Iterates the live list with for-each. A listener must therefore not add or remove listeners
   * from inside a callback, or ArrayList throws ConcurrentModificationException.
   */
  private final void notifyListener(DatingInfo datingInfo) {
    if (listeners != null) {

      for (OnRoomStateChangeListener listener : listeners) {
        if (listener != null) {

          listener.onStateChange(datingInfo);
        }

      }

    }
  }

  private final void notifyListenerSwitch(boolean b) {

    if (listeners != null) {
      for (OnRoomStateChangeListener listener : listeners) {
        if (listener != null) {

          listener.onSwitchStateChange(b);
        }

      }

    }
  }

  /**
   * Unlike the other notifiers, this one is public and stores nothing. The caller's values are
   * passed straight through to each onRelationSelected.
   */
  public final void notifyListenerRelationSelected(boolean selected, RoomDatingRelationSelect datingRelationSelect) {

    if (listeners != null) {
      for (OnRoomStateChangeListener listener : listeners) {
        if (listener != null) {

          listener.onRelationSelected(selected, datingRelationSelect);
        }

      }

    }
  }

  public static final Companion Companion = new Companion(null);
  // Kotlin callers reach the instance as LiveVoiceIndicatorManager.instance or LiveVoiceIndicatorManager.getInstance().
  public static final LiveVoiceIndicatorManager instance = HolderInstance.instance;

  public static LiveVoiceIndicatorManager getInstance() {
    return HolderInstance.instance;
  }

  public static final class Companion{
    public Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final LiveVoiceIndicatorManager getInstance() {
      return HolderInstance.INSTANCE.getInstance();
    }
  }

  /**
   * Changes only the stored DatingInfo and fires no listener callback. It does nothing before
   * setStepInfo or after onDestroy, because stepInfo is null then.
   */
  public final void updateLeftRelationName(String leftRelationName) {
    Intrinsics.checkNotNullParameter(leftRelationName, "leftRelationName");
    DatingInfo datingInfo = stepInfo;
    if (datingInfo != null) {
      datingInfo.setLeftRelationName(leftRelationName);
    }
  }


  public final void updateRightRelationName(String rightRelationName) {
    Intrinsics.checkNotNullParameter(rightRelationName, "rightRelationName");
    DatingInfo datingInfo = stepInfo;
    if (datingInfo != null) {
      datingInfo.setRightRelationName(rightRelationName);
    }
  }

}
