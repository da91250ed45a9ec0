/*
 * Binds LiveVoiceFragment's two FrameLayout fields, mFlVoiceRoomParent and mFlVoiceRoomContainer,
 * from the root view by id, and fails at once if either view is missing or of another type. unbind
 * nulls both fields and throws if it is called a second time.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class LiveVoiceFragment_ViewBinding implements Unbinder {
  public LiveVoiceFragment target;

  @UiThread
  public LiveVoiceFragment_ViewBinding(LiveVoiceFragment target, View source) {
    this.target = target;

    // Both ids must exist in the layout that the fragment inflates.
    target.mFlVoiceRoomParent = Utils.findRequiredViewAsType(source, R.id.fl_voice_room_parent, "field 'mFlVoiceRoomParent'", FrameLayout.class);
    target.mFlVoiceRoomContainer = Utils.findRequiredViewAsType(source, R.id.fl_voice_room_container, "field 'mFlVoiceRoomContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlVoiceRoomParent = null;
    target.mFlVoiceRoomContainer = null;
  }
}
