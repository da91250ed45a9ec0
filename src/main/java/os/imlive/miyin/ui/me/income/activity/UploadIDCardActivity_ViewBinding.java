/*
 * Connects an UploadIDCardActivity to its layout through ButterKnife. The constructor fills the
 * activity's thirteen view fields by resource ID and points the clicks of seven views at the
 * activity's onViewClicked, which tells them apart by ID. Each clickable view is also kept in a
 * view7f... field so that unbind can detach its listener. unbind then clears those fields and the
 * activity's view fields.
 */
package os.imlive.miyin.ui.me.income.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class UploadIDCardActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, so a null here means the bindings are already gone.
   */
  public UploadIDCardActivity target;

  public View view7f090214;

  public View view7f090b6a;

  public View view7f090b68;

  public View view7f090135;

  public View view7f090980;

  public View view7f090227;

  public View view7f0900f5;

  @UiThread
  public UploadIDCardActivity_ViewBinding(UploadIDCardActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadIDCardActivity_ViewBinding(final UploadIDCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the ID is missing from
    // the layout or the view's class does not match. Layout changes therefore fail at bind time.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.phoneLl = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phoneLl'", LinearLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.userIdEt = Utils.findRequiredViewAsType(source, R.id.user_id_et, "field 'userIdEt'", EditText.class);
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", TextView.class);
    target.uploadFrontImg = Utils.findRequiredViewAsType(source, R.id.upload_front_img, "field 'uploadFrontImg'", ImageView.class);
    target.uploadBackImg = Utils.findRequiredViewAsType(source, R.id.upload_back_img, "field 'uploadBackImg'", ImageView.class);
    // commitBtn, uploadFrontFl and uploadBackFl are both fields and click targets. The found View
    // is cast for the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", AppCompatTextView.class);
    view7f090214 = view;
    // Clicks on commit_btn reach onViewClicked, which starts face verification and saving. While
    // judgeEnable keeps the button disabled, Android does not deliver these clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_front_fl, "field 'uploadFrontFl' and method 'onViewClicked'");
    target.uploadFrontFl = Utils.castView(view, R.id.upload_front_fl, "field 'uploadFrontFl'", FrameLayout.class);
    view7f090b6a = view;
    // Both frame listeners reach the same handler, which sets isFront from the view ID before
    // opening the gallery.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reUploadFrontTv = Utils.findRequiredViewAsType(source, R.id.re_upload_front_tv, "field 'reUploadFrontTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_back_fl, "field 'uploadBackFl' and method 'onViewClicked'");
    target.uploadBackFl = Utils.castView(view, R.id.upload_back_fl, "field 'uploadBackFl'", FrameLayout.class);
    view7f090b68 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reUploadBackTv = Utils.findRequiredViewAsType(source, R.id.re_upload_back_tv, "field 'reUploadBackTv'", TextView.class);
    // The remaining four views are click-only and get no activity field.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tip_tv, "method 'onViewClicked'");
    view7f090980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_ll, "method 'onViewClicked'");
    view7f090227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv, "method 'onViewClicked'");
    view7f0900f5 = view;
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
    UploadIDCardActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.phoneLl = null;
    target.nameEt = null;
    target.nameTv = null;
    target.userIdEt = null;
    target.userIdTv = null;
    target.uploadFrontImg = null;
    target.uploadBackImg = null;
    target.commitBtn = null;
    target.uploadFrontFl = null;
    target.reUploadFrontTv = null;
    target.uploadBackFl = null;
    target.reUploadBackTv = null;

    // Removing the listeners drops the references to the activity that the views hold through
    // them.
    view7f090214.setOnClickListener(null);
    view7f090214 = null;
    view7f090b6a.setOnClickListener(null);
    view7f090b6a = null;
    view7f090b68.setOnClickListener(null);
    view7f090b68 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f090980.setOnClickListener(null);
    view7f090980 = null;
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
  }
}
