/*
 * Connects ContributionDialog's annotated fields to views from a source hierarchy by id, and
 * routes clicks on the close button and both tab containers to its onViewClicked method. The
 * two-argument constructor does all the work; ButterKnife.bind(this, view) reaches it with the
 * inflated layout as source. unbind reverses it: it nulls the fields and removes the listeners,
 * and it may run only once.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class ContributionDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled; it is set to null by unbind to mark the bindings as cleared.
   */
  public ContributionDialog target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  public View viewCloseIvClick;

  public View viewLlOurPartClick;

  public View viewCounterPartClick;

  @UiThread
  public ContributionDialog_ViewBinding(ContributionDialog target) {
    // Uses the dialog window's decor view as the source, so the layout must already be attached to
    // the window for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContributionDialog_ViewBinding(final ContributionDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted string names the field in that error.
    target.subRankRbDay = Utils.findRequiredViewAsType(source, R.id.sub_rank_rb_day, "field 'subRankRbDay'", AppCompatTextView.class);
    target.subRankRbWeek = Utils.findRequiredViewAsType(source, R.id.sub_rank_rb_week, "field 'subRankRbWeek'", AppCompatTextView.class);
    target.subRankRgTab = Utils.findRequiredViewAsType(source, R.id.sub_rank_rg_tab, "field 'subRankRgTab'", LinearLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
    target.viewRankRbDay = Utils.findRequiredView(source, R.id.view_rank_rb_day, "field 'viewRankRbDay'");
    target.viewRankRbWeek = Utils.findRequiredView(source, R.id.view_rank_rb_week, "field 'viewRankRbWeek'");
    View view;
    // A single lookup serves both the field and the click binding, so the view is fetched once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseIv' and method 'onViewClicked'");
    target.mCloseIv = Utils.castView(view, R.id.iv_close, "field 'mCloseIv'", AppCompatImageView.class);
    viewCloseIvClick = view;
    // DebouncingOnClickListener drops a rapid second click, so a double tap on close calls dismiss
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_our_part, "field 'llOurPart' and method 'onViewClicked'");
    target.llOurPart = Utils.castView(view, R.id.ll_our_part, "field 'llOurPart'", LinearLayout.class);
    viewLlOurPartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.counter_part, "field 'counterPart' and method 'onViewClicked'");
    target.counterPart = Utils.castView(view, R.id.counter_part, "field 'counterPart'", LinearLayout.class);
    viewCounterPartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionDialog target = this.target;
    // A second unbind fails fast instead of nulling already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subRankRbDay = null;
    target.subRankRbWeek = null;
    target.subRankRgTab = null;
    target.viewPage = null;
    target.viewRankRbDay = null;
    target.viewRankRbWeek = null;
    target.mCloseIv = null;
    target.llOurPart = null;
    target.counterPart = null;

    // Listeners are removed as well as nulled, so the views no longer reference the dialog through
    // the anonymous listeners.
    viewCloseIvClick.setOnClickListener(null);
    viewCloseIvClick = null;
    viewLlOurPartClick.setOnClickListener(null);
    viewLlOurPartClick = null;
    viewCounterPartClick.setOnClickListener(null);
    viewCounterPartClick = null;
  }
}
