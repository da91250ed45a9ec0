/*
 * Full-screen onboarding overlay that cannot be closed by touching outside or pressing back.
 * Clicks on the bound views advance a fixed sequence through onViewClicked: the up-down hint is
 * tapped twice, then the first guide panel's button reveals the second panel, and that panel's
 * button dismisses the dialog and calls the listener's onEnd. Both guide images are resized in
 * onCreateDialog to the screen width.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luck.picture.lib.tools.ScreenUtils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;

public class LiveGuideDialog extends BaseDialog {

    @BindView(R.id.guide_fl1)
    public FrameLayout guideFl1;
    @BindView(R.id.guide_fl2)
    public FrameLayout guideFl2;
    @BindView(R.id.guide_img_1)
    public AppCompatImageView guideImg1;
    @BindView(R.id.guide_img_2)
    public AppCompatImageView guideImg2;
    @BindView(R.id.right_up_down_rl)
    public RelativeLayout rightUpDownRl;
    @BindView(R.id.up_down_img)
    public AppCompatImageView upDownImg;

    public Unbinder mUnbinder;
    public FragmentActivity fragmentActivity;
    /**
     * Taps seen on the up-down hint: 0 before the first tap, 1 after it. It is never reset, so
     * every later tap takes the hide branch.
     */
    public int count;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fragmentActivity = getActivity();

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(fragmentActivity, R.layout.include_live_new_user_guide, null);
        mUnbinder = ButterKnife.bind(this, view);


        Dialog dialog = new Dialog(fragmentActivity, R.style.Dialog_full);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setDimAmount(0.0f);

        int width = ScreenUtils.getScreenWidth(fragmentActivity);
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) guideImg1.getLayoutParams();
        params1.width = width;
        // Keeps a 375:217 ratio; multiplying before dividing keeps precision, e.g. width 1080
        // gives 234360 / 375 = 624 after integer division.
        params1.height = width * 217 / 375;
        guideImg1.setLayoutParams(params1);

        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) guideImg2.getLayoutParams();
        params2.width = width;
        params2.height = width * 217 / 375;
        guideImg2.setLayoutParams(params2);
        // Returning true for the back key consumes it, so the dialog stays open; other keys return
        // false and get normal handling.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);


        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    /**
     * A tap on content_rl reaches the default branch and changes nothing.
     */
    @OnClick({R.id.content_rl, R.id.know_btn_1, R.id.right_up_down_rl, R.id.know_btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.know_btn_1:
                guideFl1.setVisibility(View.GONE);
                guideFl2.setVisibility(View.VISIBLE);
                break;
            case R.id.right_up_down_rl:
                if (count == 0) {
                    count = 1;
                    upDownImg.setImageResource(R.mipmap.guide_updown_icon);
                } else {
                    rightUpDownRl.setVisibility(View.GONE);
                    guideFl1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.know_btn_2:
                guideFl2.setVisibility(View.GONE);
                // dismissAllowingStateLoss avoids an exception if the host state has already been
                // saved; onEnd is called after the dismissal has been requested.
                dismissAllowingStateLoss();
                if (mOnLiveGuideListener != null) {
                    mOnLiveGuideListener.onEnd();
                }
                break;
            default:
                break;
        }

    }


    public OnLiveGuideListener mOnLiveGuideListener;

    public void setOnLiveGuideListener(OnLiveGuideListener onLiveGuideListener) {
        this.mOnLiveGuideListener = onLiveGuideListener;
    }

    public interface OnLiveGuideListener {
        void onEnd();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }
}
