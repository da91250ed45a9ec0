/*
 * Wires BindPhoneActivity's annotated fields and click handler to views found under a root view.
 * The constructor looks up each required view, casts it to its field type and keeps the clickable
 * ones, so unbind can later remove their listeners. All five click listeners forward to
 * onViewClicked through a debouncing wrapper. unbind nulls the target's fields and its own
 * references, and calling it a second time throws.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.MyEditText;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  public BindPhoneActivity target;

  /**
   * These view fields exist so unbind can detach each listener. phoneEt and smsCodeEt have no
   * click handler and get no such field.
   */
  public View viewCountryCodeTv;

  public View viewSendPhoneSmsTv;

  public View viewSureBtn;

  public View viewBackImg;

  public View viewParentLl;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv' and method 'onViewClicked'");
    target.countryCodeTv = Utils.castView(view, R.id.country_code_tv, "field 'countryCodeTv'", AppCompatTextView.class);
    viewCountryCodeTv = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.send_phone_sms_tv, "field 'sendPhoneSmsTv' and method 'onViewClicked'");
    target.sendPhoneSmsTv = Utils.castView(view, R.id.send_phone_sms_tv, "field 'sendPhoneSmsTv'", AppCompatTextView.class);
    viewSendPhoneSmsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", AppCompatTextView.class);
    viewSureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent_ll, "method 'onViewClicked'");
    viewParentLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here before touching
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCodeTv = null;
    target.phoneEt = null;
    target.sendPhoneSmsTv = null;
    target.smsCodeEt = null;
    target.sureBtn = null;

    viewCountryCodeTv.setOnClickListener(null);
    viewCountryCodeTv = null;
    viewSendPhoneSmsTv.setOnClickListener(null);
    viewSendPhoneSmsTv = null;
    viewSureBtn.setOnClickListener(null);
    viewSureBtn = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewParentLl.setOnClickListener(null);
    viewParentLl = null;
  }
}
