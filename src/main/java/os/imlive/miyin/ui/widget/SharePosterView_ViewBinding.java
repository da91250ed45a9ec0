/*
 * Fills in the pager and content layout fields of a SharePosterView by looking up their ids under
 * a source view. Construction fails if either view is missing or has the wrong type. unbind clears
 * both fields, and a binding can be unbound only once.
 */
package os.imlive.miyin.ui.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class SharePosterView_ViewBinding implements Unbinder {
  public SharePosterView target;

  @UiThread
  public SharePosterView_ViewBinding(SharePosterView target) {
    // The target view itself is used as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public SharePosterView_ViewBinding(SharePosterView target, View source) {
    this.target = target;

    target.vpGalleryVp = Utils.findRequiredViewAsType(source, R.id.vp_gallery_vp, "field 'vpGalleryVp'", ViewPager.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePosterView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGalleryVp = null;
    target.contentLl = null;
  }
}
