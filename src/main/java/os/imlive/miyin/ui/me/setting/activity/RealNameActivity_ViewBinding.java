/*
 * Connects RealNameActivity's layout to its fields and sends clicks from four views to its
 * onViewClicked method. Most fields use optional lookups, which leave the field null when the id
 * is absent from the layout. The four clickable views use required lookups and throw if they are
 * missing. unbind nulls every field and removes each listener, and throws if it is called a second
 * time.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public final class RealNameActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  public RealNameActivity target;

  public View view7f0903bd;

  public View view7f09091c;

  public View view7f090227;

  public View view7f090135;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // The lookups search the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    // This optional lookup returns null instead of throwing when the id is missing, so the
    // activity must null-check phoneTv and the other optional fields before using them.
    target.phoneTv = Utils.findOptionalViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.hasPhoneLl = Utils.findOptionalViewAsType(source, R.id.has_phone_ll, "field 'hasPhoneLl'", LinearLayout.class);
    target.identityEt = Utils.findOptionalViewAsType(source, R.id.identity_et, "field 'identityEt'", EditText.class);
    // The send-SMS view must exist because it takes a listener; castView then checks that it is an
    // AppCompatTextView before storing it.
    view = Utils.findRequiredView(source, R.id.identity_send_sms_tv, "method 'onViewClicked'");
    target.identitySendSmsTv = Utils.castView(view, R.id.identity_send_sms_tv, "field 'identitySendSmsTv'", AppCompatTextView.class);
    view7f0903bd = view;
    // The debouncing listener ignores a click that comes before the previous click's reset on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method, so the activity tells the sources apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.nameEt = Utils.findOptionalViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.nameTv = Utils.findOptionalViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.userIdEt = Utils.findOptionalViewAsType(source, R.id.user_id_et, "field 'userIdEt'", EditText.class);
    target.userIdTv = Utils.findOptionalViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", AppCompatTextView.class);
    view7f09091c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // contentLl is a LinearLayout that is both stored and clickable, so it is bound with the same
    // required-lookup-then-cast steps as the text views.
    view = Utils.findRequiredView(source, R.id.content_ll, "method 'onViewClicked'");
    target.contentLl = Utils.castView(view, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    view7f090227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSms = Utils.findOptionalViewAsType(source, R.id.ll_sms, "field 'llSms'", LinearLayout.class);
    target.tvError = Utils.findOptionalViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // back_img is only a click target and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    // Fields that stayed null from optional lookups are simply set to null again here.
    target.phoneTv = null;
    target.hasPhoneLl = null;
    target.identityEt = null;
    target.identitySendSmsTv = null;
    target.nameEt = null;
    target.nameTv = null;
    target.userIdEt = null;
    target.userIdTv = null;
    target.submitTv = null;
    target.contentLl = null;
    target.llSms = null;
    target.tvError = null;

    // Removing the listeners releases their captured reference to the activity.
    view7f0903bd.setOnClickListener(null);
    view7f0903bd = null;
    view7f09091c.setOnClickListener(null);
    view7f09091c = null;
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
  }
}
