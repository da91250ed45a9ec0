/*
 * Wires LiveClearFragment's leave icon to the layout and to its click handler, and undoes that
 * wiring. The constructor looks the icon up as a required view, casts it into mLeaveIv and
 * forwards debounced clicks to onClick. unbind may run only once: a second call finds target null
 * and throws.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class LiveClearFragment_ViewBinding implements Unbinder {
  public LiveClearFragment target;

  public View liveClearIvLeaveView;

  @UiThread
  public LiveClearFragment_ViewBinding(final LiveClearFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.live_clear_iv_leave, "field 'mLeaveIv' and method 'onClick'");
    target.mLeaveIv = Utils.castView(view, R.id.live_clear_iv_leave, "field 'mLeaveIv'", AppCompatImageView.class);
    liveClearIvLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveClearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeaveIv = null;

    // The anonymous listener captures the fragment, so detaching it stops the view from
    // referencing the fragment.
    liveClearIvLeaveView.setOnClickListener(null);
    liveClearIvLeaveView = null;
  }
}
