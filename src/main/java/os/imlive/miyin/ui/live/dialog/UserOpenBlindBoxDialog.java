/*
 * Shows the gift from an opened blind box (its image, name and value line) with an accept button
 * that logs a click event and closes the dialog. The constructor inflates, binds and fills the
 * views, and judgeShow then puts them into the window and shows it. UserObtainBlindBoxDialog
 * creates this dialog when an open succeeds without a redirect URL, and the result it passes can
 * be null.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.util.MobAgent;

/**
 * 开启盲盒的礼物弹窗
 */
public class UserOpenBlindBoxDialog extends Dialog {

    public Activity activity;
    public ViewGroup mViewGroup;
    /**
     * When null, initView skips filling, so the views keep their inflated defaults.
     */
    public LiveBlindBoxResult blindBoxResult;
    @BindView(R.id.iv_img)
    public ImageView ivImg;
    @BindView(R.id.tv_gift_name)
    public TextView tvGiftName;
    @BindView(R.id.tv_time)
    public TextView tvTime;


    public UserOpenBlindBoxDialog(Activity activity, LiveBlindBoxResult blindBoxResult) {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
        this.blindBoxResult = blindBoxResult;
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_user_open_gfit, null);
        // Binding must come before initView, which writes into ivImg, tvGiftName and tvTime.
        ButterKnife.bind(this, mViewGroup);
        mViewGroup.findViewById(R.id.tv_accept).setOnClickListener(view -> {
            MobAgent.pushClickBlindBoxGet(UserOpenBlindBoxDialog.this.activity);
            dismiss();
        });
        setCanceledOnTouchOutside(true);

        initView();
    }

    /**
     * An empty gift URL leaves the image transparent; otherwise ImageLoader loads it into ivImg.
     */
    private void initView() {
        if (blindBoxResult != null) {
            if (TextUtils.isEmpty(blindBoxResult.getGiftUrl())) {
                ivImg.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            } else {
                ImageLoader.load(FloatingApplication.getInstance(), blindBoxResult.getGiftUrl(), ivImg);
            }
            tvGiftName.setText(blindBoxResult.getGiftName());
            // The result's getValue text is what fills tvTime.
            tvTime.setText(blindBoxResult.getValue());
        }
    }

    /**
     * 显示对话框
     */
    public void judgeShow() {
        Window window = getWindow();
        // If the dialog has no window, nothing is shown.
        if (window != null) {
            window.setContentView(mViewGroup);
            // Full width, with the height fitting the content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.windowAnimations = R.style.animation_fade;
            // Clearing the decor padding lets the full-width layout reach the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(attributes);
            show();
        }
    }


}
