/*
 * A modal dialog that shows a title, text and icon from a LiveOnoff payload, with a confirm button
 * that closes it. The constructor inflates the layout and finds its views, but nothing is filled
 * in until judgeShow supplies the payload. judgeShow then sets up the window at full width and
 * content height with a fade animation, fills the views and shows the dialog.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.LiveOnoff;

import app.image.GlideLoader;

public class BecomeAdminHintDialog extends Dialog {

    public ViewGroup mViewGroup;

    public TextView tvContent;
    public TextView tvTitle;
    public AppCompatImageView ivImg;

    public FragmentActivity activity;

    /**
     * Null until judgeShow stores it.
     */
    public LiveOnoff liveOnoff;

    public BecomeAdminHintDialog(FragmentActivity activity) {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
        mViewGroup = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.dialog_become_admin_view, null);
        tvTitle = mViewGroup.findViewById(R.id.tv_title);
        ivImg = mViewGroup.findViewById(R.id.iv_img);
        tvContent = mViewGroup.findViewById(R.id.tv_content);
        // The confirm button only dismisses the dialog.
        mViewGroup.findViewById(R.id.tv_sure).setOnClickListener(view -> dismiss());
        initData();
    }

    private void initData() {
        // This does nothing when called from the constructor, because the payload is still null at
        // that point.
        if (liveOnoff != null && tvTitle != null) {
            tvTitle.setText(liveOnoff.getTitle());
            tvContent.setText(liveOnoff.getText());
            GlideLoader.loadImage(activity, liveOnoff.getIcon(), ivImg);
        }
    }

    public void judgeShow(LiveOnoff liveOnoff) {
        this.liveOnoff = liveOnoff;
        Window window = getWindow();
        // Without a window, the payload is stored but nothing is shown.
        if (window != null) {
            window.setContentView(mViewGroup);
            getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.animation_fade;
            // Removing the decor padding lets the content reach the screen edges at full width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
            initData();
            show();
        }
    }
}
