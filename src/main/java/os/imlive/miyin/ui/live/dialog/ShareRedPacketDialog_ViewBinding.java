/*
 * Binds views of a ShareRedPacketDialog layout to the dialog's fields and sends clicks on ten
 * views to the dialog's single onClick method, using ButterKnife's Utils lookups. The constructor
 * runs on the UI thread with the inflated root as source. Every lookup is required, so a layout
 * missing any of these ids fails at bind time. The clickable views are also kept in this binding's
 * own fields so that unbind can detach their listeners. unbind clears both the dialog's fields and
 * these references, after which the binding cannot be used again.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class ShareRedPacketDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that null to refuse a second unbind.
   */
  public ShareRedPacketDialog target;

  /**
   * Each View field here keeps one clickable view so unbind can remove its listener; views also
   * exposed on the target are referenced from both places.
   */
  public View view7f090808;

  public View view7f0904fc;

  public View view7f0908bf;

  public View view7f090629;

  public View view7f090631;

  public View view7f0908cb;

  public View view7f0908c2;

  public View view7f0908c4;

  public View view7f0908c6;

  public View view7f0908c0;

  @UiThread
  public ShareRedPacketDialog_ViewBinding(final ShareRedPacketDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up under source and casts it; the quoted description
    // goes into the error raised when the view is absent or has another type.
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.ivGallery = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivGallery'", ImageView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    // For a view that is both a field and a click source, it is found once as a plain View, then
    // cast for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rly_share, "field 'rlyShare' and method 'onClick'");
    target.rlyShare = Utils.castView(view, R.id.rly_share, "field 'rlyShare'", RelativeLayout.class);
    view7f090808 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners forward to the same onClick, which must tell the sources apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onClick'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    view7f0904fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlyPoster = Utils.findRequiredViewAsType(source, R.id.rly_poster, "field 'rlyPoster'", RelativeLayout.class);
    target.llyFirst = Utils.findRequiredViewAsType(source, R.id.lly_first, "field 'llyFirst'", LinearLayoutCompat.class);
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.share_link_tv, "field 'shareLinkTv' and method 'onClick'");
    target.shareLinkTv = Utils.castView(view, R.id.share_link_tv, "field 'shareLinkTv'", AppCompatTextView.class);
    view7f0908bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are bound only for clicks; the dialog has no field for them, so these
    // binding fields are the only references kept.
    view = Utils.findRequiredView(source, R.id.lly_share_bottom, "method 'onClick'");
    view7f090629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_view, "method 'onClick'");
    view7f090631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_tv, "method 'onClick'");
    view7f0908cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pyq_tv, "method 'onClick'");
    view7f0908c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_tv, "method 'onClick'");
    view7f0908c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qz_tv, "method 'onClick'");
    view7f0908c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_poster_tv, "method 'onClick'");
    view7f0908c0 = view;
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
    ShareRedPacketDialog target = this.target;
    // A second unbind throws instead of passing silently, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this before any other step means any later unbind call hits the check above.
    this.target = null;

    // Only the ten views exposed as fields are reset here; the dialog must not use them after
    // unbind.
    target.ivGuide = null;
    target.ivCode = null;
    target.ivGallery = null;
    target.civHead = null;
    target.rlyShare = null;
    target.ivSave = null;
    target.rlyPoster = null;
    target.llyFirst = null;
    target.llyBottom = null;
    target.shareLinkTv = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // dialog through the anonymous listener's captured target.
    view7f090808.setOnClickListener(null);
    view7f090808 = null;
    view7f0904fc.setOnClickListener(null);
    view7f0904fc = null;
    view7f0908bf.setOnClickListener(null);
    view7f0908bf = null;
    view7f090629.setOnClickListener(null);
    view7f090629 = null;
    view7f090631.setOnClickListener(null);
    view7f090631 = null;
    view7f0908cb.setOnClickListener(null);
    view7f0908cb = null;
    view7f0908c2.setOnClickListener(null);
    view7f0908c2 = null;
    view7f0908c4.setOnClickListener(null);
    view7f0908c4 = null;
    view7f0908c6.setOnClickListener(null);
    view7f0908c6 = null;
    view7f0908c0.setOnClickListener(null);
    view7f0908c0 = null;
  }
}
