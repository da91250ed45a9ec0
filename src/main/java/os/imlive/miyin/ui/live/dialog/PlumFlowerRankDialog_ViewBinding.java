/*
 * Binds PlumFlowerRankDialog's ll field to the view with id ll in the constructor. unbind clears
 * that field and may be called only once.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import os.imlive.miyin.R;

/**
 * Written by hand: the annotation processor never ran on PlumFlowerRankDialog, whose ButterKnife.bind
 * looks this class up by name.
 */
public class PlumFlowerRankDialog_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind uses null to detect a second call.
   */
  public PlumFlowerRankDialog target;

  @UiThread
  public PlumFlowerRankDialog_ViewBinding(final PlumFlowerRankDialog target, View source) {
    this.target = target;

    View view;
    // ButterKnife raises an error naming field 'll' when the source view has no such id.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlumFlowerRankDialog target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
