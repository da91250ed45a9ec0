/*
 * Binds the view fields of YouthSetPasswordActivity and routes five clickable views to its
 * onViewClicked. ButterKnife.bind(this) in the activity's initViews creates this binding against
 * the decor view. Each field is looked up by id and, where typed, cast to the declared class.
 * unbind nulls those fields and detaches the listeners, and it may run only once.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.view.View;
import android.widget.EditText;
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

public class YouthSetPasswordActivity_ViewBinding implements Unbinder {
  public YouthSetPasswordActivity target;

  public View view7f090186;

  public View view7f090135;

  public View view7f090227;

  public View view7f0902f9;

  public View view7f090b16;

  @UiThread
  public YouthSetPasswordActivity_ViewBinding(YouthSetPasswordActivity target) {
    // The decor view root means every listed id must exist in the activity layout. A missing view
    // throws during binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouthSetPasswordActivity_ViewBinding(final YouthSetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or if the view is not of the given class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.titleExtTv = Utils.findRequiredViewAsType(source, R.id.title_ext_tv, "field 'titleExtTv'", AppCompatTextView.class);
    target.passwordTipTv = Utils.findRequiredViewAsType(source, R.id.password_tip_tv, "field 'passwordTipTv'", AppCompatTextView.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
    target.inputTv1 = Utils.findRequiredViewAsType(source, R.id.input_tv1, "field 'inputTv1'", TextView.class);
    target.inputTv2 = Utils.findRequiredViewAsType(source, R.id.input_tv2, "field 'inputTv2'", TextView.class);
    target.inputTv3 = Utils.findRequiredViewAsType(source, R.id.input_tv3, "field 'inputTv3'", TextView.class);
    target.inputTv4 = Utils.findRequiredViewAsType(source, R.id.input_tv4, "field 'inputTv4'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.tipTv2 = Utils.findRequiredViewAsType(source, R.id.tip_tv_2, "field 'tipTv2'", TextView.class);
    target.uidTv = Utils.findRequiredViewAsType(source, R.id.uid_tv, "field 'uidTv'", TextView.class);
    // bt_service is looked up once and used both as the btService field, cast to ImageView, and as
    // a click target.
    view = Utils.findRequiredView(source, R.id.bt_service, "field 'btService' and method 'onViewClicked'");
    target.btService = Utils.castView(view, R.id.bt_service, "field 'btService'", ImageView.class);
    view7f090186 = view;
    // Every click target calls the same onViewClicked, which switches on the view id. A click from
    // a view this binding did not wire never reaches that method through here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_img, content_ll, fl_input and tv_service are kept only in fields so that unbind can
    // remove their listeners. They are not assigned to the activity.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f090135 = view;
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
    view = Utils.findRequiredView(source, R.id.fl_input, "method 'onViewClicked'");
    view7f0902f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    view7f090b16 = view;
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
    // Keeps a local reference so the activity's fields can still be cleared after this.target is
    // set to null.
    YouthSetPasswordActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so code that uses them, such as the
    // text watcher or click handlers, must run only while bound.
    target.titleTv = null;
    target.titleExtTv = null;
    target.passwordTipTv = null;
    target.inputEt = null;
    target.inputTv1 = null;
    target.inputTv2 = null;
    target.inputTv3 = null;
    target.inputTv4 = null;
    target.llTip = null;
    target.tipTv = null;
    target.tipTv2 = null;
    target.uidTv = null;
    target.btService = null;

    // Removing each listener releases the anonymous listener that captures the activity.
    view7f090186.setOnClickListener(null);
    view7f090186 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
    view7f0902f9.setOnClickListener(null);
    view7f0902f9 = null;
    view7f090b16.setOnClickListener(null);
    view7f090b16 = null;
  }
}
