/*
 * Four-digit PIN screen with three modes chosen by the intent extras "check" and "youth". In check
 * mode it compares the input with a password fetched from the server. In youth mode it turns youth
 * mode off with setYouthMode(pin, 0). Otherwise it takes the PIN twice and turns youth mode on
 * with setYouthMode(pin, 1). A text watcher on the EditText mirrors the input into four dot boxes
 * and acts once exactly four characters are present. Each successful path ends in startRecordTime,
 * which clears a stored over-time flag and then resets or stops StatisticalObserver before the
 * screen finishes.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.CustomerExtKt;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.KV;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.lifecycle.StatisticalObserver;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.util.SoftInputUtil;
import os.imlive.miyin.vm.MiscViewModel;

public class YouthSetPasswordActivity extends BaseActivity {

  @BindView(R.id.title_tv)
  public AppCompatTextView titleTv;
  @BindView(R.id.title_ext_tv)
  public AppCompatTextView titleExtTv;
  @BindView(R.id.password_tip_tv)
  public AppCompatTextView passwordTipTv;
  @BindView(R.id.input_et)
  public EditText inputEt;
  @BindView(R.id.input_tv1)
  public TextView inputTv1;
  @BindView(R.id.input_tv2)
  public TextView inputTv2;
  @BindView(R.id.input_tv3)
  public TextView inputTv3;
  @BindView(R.id.input_tv4)
  public TextView inputTv4;
  @BindView(R.id.ll_tip)
  public LinearLayout llTip;
  @BindView(R.id.tip_tv)
  public TextView tipTv;
  @BindView(R.id.tip_tv_2)
  public TextView tipTv2;
  @BindView(R.id.uid_tv)
  public TextView uidTv;
  @BindView(R.id.bt_service)
  public ImageView btService;

  /**
   * True when youth mode is on and this screen is used to turn it off. It is ignored whenever
   * check is true.
   */
  public boolean youth;
  /**
   * Lock-screen verification mode. Every branch tests it before youth, so it takes precedence.
   */
  public boolean check;
  public MiscViewModel miscViewModel;
  /**
   * First PIN typed in the set flow. While it is empty, the next four-character input is treated
   * as the first entry rather than the confirmation.
   */
  public String password;
  /**
   * Filled only in check mode, from the server response. Until that response arrives it stays
   * null, and startCheck rejects every input.
   */
  public String originPwd;
  /**
   * Time of the last back press that showed the exit toast, used for the two-second double-press
   * rule.
   */
  public long mExitTime;
  /**
   * Digit boxes in input order: box i shows a dot when the input has a character at index i.
   */
  public List<TextView> textViewList = new ArrayList<>();

  @Override
  public int getLayoutID() {
    return R.layout.activity_youth_mode_set_password;
  }

  @Override
  public void initVariables(@Nullable Bundle savedInstanceState) {
    // Both flags default to false when the extra is absent, which selects the open/set flow.
    check = getIntent().getBooleanExtra("check", false);
    youth = getIntent().getBooleanExtra("youth", false);
    miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    requestPwd();
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void initViews() {
    ButterKnife.bind(this);
    String uidStr = getResources().getString(R.string.youth_uid);
    long shortUid = UserManager.getInstance().getMyShortUid();
    // youth_uid is a format string that receives the short uid as a long.
    uidTv.setText(String.format(uidStr, shortUid));
    uidTv.setVisibility(View.VISIBLE);
    // The chosen branch only sets titles and tip visibility. Which action runs is decided again in
    // afterTextChanged using the same precedence.
    if (check) {
      titleExtTv.setText("青少年模式保护中");
      tipTv2.setVisibility(View.VISIBLE);
      llTip.setVisibility(View.VISIBLE);
    } else if (youth) {
      titleTv.setText(R.string.close_youth_mode);
      titleExtTv.setText(R.string.close_youth_mode);
      passwordTipTv.setText(R.string.input_password);
      llTip.setVisibility(View.VISIBLE);
    } else {
      titleTv.setText(R.string.open_youth_mode);
      titleExtTv.setText(R.string.set_password);
      passwordTipTv.setText(R.string.set_password_tip);
      llTip.setVisibility(View.GONE);
    }
    textViewList.add(inputTv1);
    textViewList.add(inputTv2);
    textViewList.add(inputTv3);
    textViewList.add(inputTv4);
    inputEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Length is measured after trimming, so surrounding spaces are not counted as digits.
        String textStr = inputEt.getText().toString().trim();
        char[] chars = textStr.toCharArray();
        int length = TextUtils.isEmpty(textStr) ? 0 : chars.length;
        // The loop always runs over exactly four boxes. For example, input "12" dots boxes 1 and 2
        // and blanks boxes 3 and 4, and no action runs.
        for (int i = 0; i < 4; i++) {
          if (i < length) {
            textViewList.get(i).setText("●");
          } else {
            textViewList.get(i).setText("");
          }
        }
        // Acts only at exactly four characters. Longer input fills all four boxes but triggers
        // nothing.
        if (length == 4) {
          if (check) {
            startCheck(textStr);
          } else if (youth) {
            closeYouthMode(textStr);
          } else if (TextUtils.isEmpty(password)) {
            password = textStr;
            titleExtTv.setText(R.string.sure_password);
            inputEt.setText("");
          } else {
            openYouthMode(textStr);
          }
        }
      }
    });
    SoftInputUtil.show(this, inputEt);
    // Stops the parent from intercepting the scroll view's touches, and hides the keyboard when
    // the finger lifts. Returning false lets the scroll view still handle the event.
    findViewById(R.id.scroll_view).setOnTouchListener((view, motionEvent) -> {
      view.getParent().requestDisallowInterceptTouchEvent(true);
      if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
        SoftInputUtil.hide(YouthSetPasswordActivity.this, inputEt);
      }
      return false;
    });
  }

  @Override
  public void loadData() {
  }

  private void openYouthMode(String textStr) {
    // Compares the confirmation with the first entry. On a mismatch only a toast is shown, and
    // password keeps the first entry.
    if (textStr.equals(password)) {
      showDialogWith(R.string.operation_ing);
      // Mode 1 turns youth mode on. The dialog is cancelled for any response. Only on success is
      // IS_YOUTH stored as true and the screen closed.
      miscViewModel.setYouthMode(textStr, 1).observe(this, baseResponse -> {
        cancelDialog();
        if (baseResponse.succeed()) {
          UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.IS_YOUTH, true);
          startRecordTime(System.currentTimeMillis());
          finish();
        } else {
          FloatingApplication.getInstance().showToast(baseResponse.getMsg());
        }
      });
    } else {
      FloatingApplication.getInstance().showToast(R.string.password_not_match);
    }
  }

  private void closeYouthMode(String textStr) {
    // No local comparison happens here: the server judges the PIN, and its message is shown on
    // failure.
    showDialogWith(R.string.operation_ing);
    miscViewModel.setYouthMode(textStr, 0).observe(this, baseResponse -> {
      cancelDialog();
      if (baseResponse.succeed()) {
        UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.IS_YOUTH, false);
        // 0L sends startRecordTime down the stop branch.
        startRecordTime(0L);
        finish();
      } else {
        FloatingApplication.getInstance().showToast(baseResponse.getMsg());
      }
    });
  }

  private void requestPwd() {
    if (check) {
      // Fetches only in check mode. A response with null data leaves originPwd null, so every
      // later PIN is refused.
      miscViewModel.getYouthPwd().observe(this, baseResponse -> {
        if (baseResponse.getData() != null) {
          originPwd = baseResponse.getData().getPwd();
        }
      });
    }
  }

  @OnClick({R.id.back_img, R.id.content_ll, R.id.fl_input, R.id.tv_service, R.id.bt_service})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.content_ll:
        SoftInputUtil.hide(YouthSetPasswordActivity.this, inputEt);
        break;
      case R.id.fl_input:
        SoftInputUtil.show(YouthSetPasswordActivity.this, inputEt);
        break;
      case R.id.bt_service:
      case R.id.tv_service:
        CustomerExtKt.goCustomer(this);
        break;
      case R.id.back_img:
        onBackPressed();
        break;
    }
  }

  private void startCheck(String textStr) {
    // A wrong PIN, or a password not yet fetched, clears the field (blanking the boxes) and shows
    // an error.
    if (TextUtils.isEmpty(originPwd) || !originPwd.equals(textStr)) {
      inputEt.setText("");
      FloatingApplication.getInstance().showToast(getString(R.string.password_error));
    } else {
      // A correct PIN restarts usage timing with a positive value and closes the lock screen.
      startRecordTime(System.currentTimeMillis());
      finish();
    }
  }

  /**
   * Only the sign of duration matters: a positive value resets StatisticalObserver and any other
   * value stops it. The over-time flag is cleared in both cases.
   */
  private void startRecordTime(long duration) {
    KV.setBoolean(UserInfoSharedPreferences.YOUTH_USED_OVER_TIME, false);
    if (duration > 0) {
      StatisticalObserver.INSTANCE.reset(false);
    } else {
      StatisticalObserver.INSTANCE.stop();
    }
  }

  @Override
  public void onBackPressed() {
    if (check) {
      // In check mode back needs two presses within 2000 ms. For example, a press at t=0 shows the
      // toast because mExitTime starts at 0; a second press at t=1500 finishes MainActivity, if it
      // is registered, and then this screen.
      if (System.currentTimeMillis() - this.mExitTime > 2000) {
        FloatingApplication.getInstance().showToast(R.string.exit_app);
        mExitTime = System.currentTimeMillis();
      } else {
        Activity mainActivity = FloatingApplication.getInstance().getActivity(MainActivity.class);
        if (mainActivity != null) {
          mainActivity.finish();
        }
        finish();
      }
    } else {
      finish();
    }
  }
}
