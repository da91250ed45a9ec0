/*
 * Shows the details of a completed wish gift in a dialog. Its constructor inflates the layout,
 * binds the views and fills them from the LiveWishGiftComplete it was given. judgeShow then puts
 * that view into the window and shows it with a fade animation. The dialog closes through the
 * open-blind-box button.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.vm.LiveViewModel;

public class CompleteAnchorWishGiftDialog extends Dialog {
    public FragmentActivity activity;
    public ViewGroup mViewGroup;
    /**
     * Obtained through ViewModelProvider on the activity, so it is the same LiveViewModel instance
     * the activity and its other components receive.
     */
    public LiveViewModel mLiveViewModel;
    public LiveWishGiftComplete complete;
    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.tv_gift_name)
    public AppCompatTextView tvGiftName;
    @BindView(R.id.tv_gift_number)
    public AppCompatTextView tvGiftNumber;
    @BindView(R.id.tv_repay_mode)
    public AppCompatTextView tvRepayMode;

    public CompleteAnchorWishGiftDialog(FragmentActivity activity, LiveWishGiftComplete complete) {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
        this.complete =complete;
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_complete_anchor_wish, null);
        // Binding has to happen before initView, which writes into the bound views.
        ButterKnife.bind(this, mViewGroup);
        mLiveViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
        mViewGroup.findViewById(R.id.tv_open_blind_box).setOnClickListener(v -> dismiss());
        // A tap outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView(){
        // With a null payload, the views keep their layout defaults.
        if (complete!=null){
            // If there is no gift image URL, the default head photo is set as the background
            // instead of loading anything.
            if (TextUtils.isEmpty(complete.getGiftImg())){
                ivImg.setBackgroundResource(R.mipmap.default_head_photo);
            }else {
                ImageLoader.load(FloatingApplication.getInstance(), complete.getGiftImg(), ivImg);
            }
            tvGiftName.setText(complete.getGiftName());
            // The count is shown with a leading asterisk, so a num of 3 is displayed as "*3".
            tvGiftNumber.setText("*"+complete.getNum());
            tvRepayMode.setText(complete.getRepay());
        }
    }



    /**
     * Uses full width and content height, with no decor padding, and shows the dialog without
     * checking whether the activity is finishing.
     */
    public void judgeShow() {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);
            show();
        }
    }
}
