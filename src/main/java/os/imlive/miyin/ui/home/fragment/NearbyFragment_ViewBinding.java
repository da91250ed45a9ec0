/*
 * Binds NearbyFragment's views from an inflated layout into the fragment's fields, wires three
 * clickable views to its onViewClick method, and undoes all of it in unbind. The constructor runs
 * once, on the UI thread, after the layout exists. Each lookup throws if its id is missing or has
 * another type, and the error names the field. The three click views are kept here so unbind can
 * remove their listeners after the fragment's fields are cleared.
 */
package os.imlive.miyin.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;

public class NearbyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  public NearbyFragment target;

  /**
   * Kept so unbind can detach the click listener; the fragment also receives this view as btClose.
   */
  public View btCloseView;

  public View rlInformationView;

  /**
   * This view has no fragment field; it is bound only for its click, and this reference is its
   * only handle.
   */
  public View btPerfectView;

  @UiThread
  public NearbyFragment_ViewBinding(final NearbyFragment target, View source) {
    this.target = target;

    // Each call looks the id up under source and casts it to the given class. A missing view or
    // wrong class raises an exception whose text is the quoted description, so the description
    // must name the field being set.
    target.mRvNearbyUser = Utils.findRequiredViewAsType(source, R.id.rv_nearby_user, "field 'mRvNearbyUser'", RecyclerView.class);
    target.mRvRecomUser = Utils.findRequiredViewAsType(source, R.id.rv_recom_user, "field 'mRvRecomUser'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_wonderful_dynamic, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.llRecomUser = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'llRecomUser'", CollapsingToolbarLayout.class);
    target.rlPerfect = Utils.findRequiredViewAsType(source, R.id.item_need_perfect_information, "field 'rlPerfect'", RelativeLayout.class);
    View view;
    // When a view is both a field and a click target, it is found once, cast for the field, and
    // saved for unbind before its listener is attached.
    view = Utils.findRequiredView(source, R.id.bt_need_close, "field 'btClose' and method 'onViewClick'");
    target.btClose = Utils.castView(view, R.id.bt_need_close, "field 'btClose'", ImageView.class);
    btCloseView = view;
    // The debouncing listener ignores further clicks on any debounced view until a re-enable step
    // posted to the main thread has run, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_perfect_information_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_perfect_information, "field 'rlInformation' and method 'onViewClick'");
    target.rlInformation = Utils.castView(view, R.id.rl_perfect_information, "field 'rlInformation'", RelativeLayout.class);
    rlInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.imvPhoto = Utils.findRequiredViewAsType(source, R.id.imv_perfect_information_photo, "field 'imvPhoto'", RoundImageView.class);
    target.tvSexAndAge = Utils.findRequiredViewAsType(source, R.id.tv_perfect_information_sex, "field 'tvSexAndAge'", AppCompatTextView.class);
    target.tvBio = Utils.findRequiredViewAsType(source, R.id.tv_perfect_information_style, "field 'tvBio'", TextView.class);
    target.imvPhoto1 = Utils.findRequiredViewAsType(source, R.id.bt_perfect_information_add1, "field 'imvPhoto1'", RoundImageView.class);
    target.imvPhoto2 = Utils.findRequiredViewAsType(source, R.id.bt_perfect_information_add2, "field 'imvPhoto2'", RoundImageView.class);
    target.imvPhoto3 = Utils.findRequiredViewAsType(source, R.id.bt_perfect_information_add3, "field 'imvPhoto3'", RoundImageView.class);
    target.llNearby = Utils.findRequiredViewAsType(source, R.id.ll_nearby_recom, "field 'llNearby'", LinearLayout.class);
    target.tvNearBy = Utils.findRequiredViewAsType(source, R.id.tv_nearby, "field 'tvNearBy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_perfect_information, "method 'onViewClick'");
    btPerfectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyFragment target = this.target;
    // A second unbind fails fast instead of nulling an already released fragment. target is
    // cleared before the fields, so the check still holds if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvNearbyUser = null;
    target.mRvRecomUser = null;
    target.refreshLayout = null;
    target.appBarLayout = null;
    target.llRecomUser = null;
    target.rlPerfect = null;
    target.btClose = null;
    target.tvName = null;
    target.rlInformation = null;
    target.imvPhoto = null;
    target.tvSexAndAge = null;
    target.tvBio = null;
    target.imvPhoto1 = null;
    target.imvPhoto2 = null;
    target.imvPhoto3 = null;
    target.llNearby = null;
    target.tvNearBy = null;

    // Listeners are removed so these views stop holding anonymous listeners that reference the
    // fragment after it is unbound.
    btCloseView.setOnClickListener(null);
    btCloseView = null;
    rlInformationView.setOnClickListener(null);
    rlInformationView = null;
    btPerfectView.setOnClickListener(null);
    btPerfectView = null;
  }
}
