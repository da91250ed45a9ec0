/*
 * Connects seven LoginActivity views to one onClick method. The constructor looks up each view by
 * id in the source view, keeps it in a field and gives it a debouncing listener that calls
 * target.onClick. unbind then clears every listener and field. Because all taps reach the same
 * method, onClick has to tell the views apart by the id of the view it gets.
 */
package os.imlive.miyin.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

/**
 * Binding of LoginActivity's @OnClick(value = {...}) in the form of the other _ViewBinding classes,
 * so ButterKnife.bind finds it: each listed view calls onClick. LoginActivity looks its fields up
 * itself in initViews.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose onClick every listener calls. It is null after unbind, and that is how a
   * second unbind is detected.
   */
  public LoginActivity target;

  public View view_login_qq_img;

  public View view_login_wx_img;

  public View view_tv_phone;

  public View view_tv_new_login;

  public View view_login_tv_service;

  public View view_login_tv_agreement;

  public View view_rly_click;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so a layout without any of these
    // seven views fails at bind time instead of on a tap. The last argument only names the use in
    // that error message.
    view = Utils.findRequiredView(source, R.id.login_qq_img, "method 'onClick'");
    view_login_qq_img = view;
    // The debouncing listener ignores a second tap that comes before it re-arms, so a quick double
    // tap on a login button runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx_img, "method 'onClick'");
    view_login_wx_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClick'");
    view_tv_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_login, "method 'onClick'");
    view_tv_new_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_service, "method 'onClick'");
    view_login_tv_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_agreement, "method 'onClick'");
    view_login_tv_agreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_click, "method 'onClick'");
    view_rly_click = view;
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
    LoginActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of calling methods on fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the anonymous classes that hold target, so these views no
    // longer keep the activity reachable.
    view_login_qq_img.setOnClickListener(null);
    view_login_qq_img = null;
    view_login_wx_img.setOnClickListener(null);
    view_login_wx_img = null;
    view_tv_phone.setOnClickListener(null);
    view_tv_phone = null;
    view_tv_new_login.setOnClickListener(null);
    view_tv_new_login = null;
    view_login_tv_service.setOnClickListener(null);
    view_login_tv_service = null;
    view_login_tv_agreement.setOnClickListener(null);
    view_login_tv_agreement = null;
    view_rly_click.setOnClickListener(null);
    view_rly_click = null;
  }
}
