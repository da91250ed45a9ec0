/*
 * Connects the views of ShareLiveDialog's layout to that dialog. The constructor looks up the
 * reward list and six clickable views in the source view and sets each click to forward to
 * ShareLiveDialog.onClick. unbind later detaches them all. The click views are kept in fields so
 * that unbind can remove their listeners.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class ShareLiveDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  public ShareLiveDialog target;

  public View shareWxView;

  public View sharePyqView;

  public View shareQqView;

  public View shareQzView;

  public View inviteImgView;

  public View shareLinkView;

  @UiThread
  public ShareLiveDialog_ViewBinding(final ShareLiveDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if an id is missing from the layout, so
    // the dialog layout must contain all seven ids.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.share_wx_tv, "method 'onClick'");
    shareWxView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers a single onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pyq_tv, "method 'onClick'");
    sharePyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_tv, "method 'onClick'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qz_tv, "method 'onClick'");
    shareQzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_img, "method 'onClick'");
    inviteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_link_tv, "method 'onClick'");
    shareLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareLiveDialog target = this.target;
    // A second unbind call fails here instead of touching views that were already set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's field drops the dialog's reference to the destroyed view tree.
    target.rv = null;

    shareWxView.setOnClickListener(null);
    shareWxView = null;
    sharePyqView.setOnClickListener(null);
    sharePyqView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareQzView.setOnClickListener(null);
    shareQzView = null;
    inviteImgView.setOnClickListener(null);
    inviteImgView = null;
    shareLinkView.setOnClickListener(null);
    shareLinkView = null;
  }
}
