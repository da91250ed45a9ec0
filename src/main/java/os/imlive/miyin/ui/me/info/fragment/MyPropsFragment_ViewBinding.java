/*
 * Binds the props fragment's list, empty-state layout, button row and select text into its fields
 * and sends clicks on the select text to onViewClick through a debouncing listener. All lookups
 * are required, so a layout without one of these ids fails at bind time. The select view is also
 * kept in its own field so unbind can remove its listener after clearing the fragment's fields.
 */
package os.imlive.miyin.ui.me.info.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class MyPropsFragment_ViewBinding implements Unbinder {

  public MyPropsFragment target;

  /**
   * Holds the select view for unbind, separately from the fragment's field, which is cleared
   * earlier.
   */
  public View view7f090a7d;

  @UiThread
  public MyPropsFragment_ViewBinding(final MyPropsFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'",
            RecyclerView.class);

    target.rlyempty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyempty'",
            RelativeLayout.class);

    target.llyBtn = Utils.findRequiredViewAsType(source, R.id.lly_btn, "field 'llyBtn'",
            LinearLayout.class);

    View view;
    // One lookup feeds both the tvSelect field and the click listener, hence the combined
    // description.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'",
            TextView.class);
    view7f090a7d = view;
    // The listener captures the final target, which is why it must be removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MyPropsFragment target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlyempty = null;
    target.llyBtn = null;
    target.tvSelect = null;

    // Removing the listener breaks the link from the view back to the fragment once unbinding has
    // cleared the fields.
    view7f090a7d.setOnClickListener(null);
    view7f090a7d = null;
  }
}
