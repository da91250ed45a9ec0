/*
 * Connects six views of MyPcoinActivity to its onViewClicked. The constructor finds each view and
 * gives it a debounced listener. unbind clears the listeners and drops the target, and it can run
 * only once.
 */
package os.imlive.miyin.ui.me.wallet.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.miyin.R;

/**
 * Written by hand: the annotation processor never ran on MyPcoinActivity (Kotlin), whose ButterKnife.bind
 * looks this class up by name; it routes the @OnClick views to onViewClicked.
 */
public class MyPcoinActivity_ViewBinding implements Unbinder {
  public MyPcoinActivity target;

  /**
   * Kept so that unbind can remove each listener it set.
   */
  public final View[] views;

  @UiThread
  public MyPcoinActivity_ViewBinding(final MyPcoinActivity target, View source) {
    this.target = target;

    // Each id must exist in the layout; findRequiredView throws for a missing view.
    int[] ids = {R.id.buy_tv, R.id.back_img, R.id.recharge_tv_service, R.id.bt_service, R.id.ll_contact, R.id.iv_question};
    views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      views[i] = view;
      // The debounced listener ignores repeat taps that come before the first tap has been
      // handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    for (View view : views) {
      view.setOnClickListener(null);
    }
  }
}
