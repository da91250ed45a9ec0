/*
 * Fixed-size dialog that shows a user's round avatar and leads to
 * NotificationUtils.gotoNotificationSetting. newInstance puts the avatar URL into the arguments,
 * and onCreate reads it along with the host activity. onCreateDialog binds the layout, sizes the
 * window to 300 by 330 dp and loads the avatar. Both the back and OK controls run the same
 * handler, which dismisses the dialog and then opens the settings.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.NotificationUtils;

public class LiveOpenNotificationDialog extends BaseDialog {

    public FragmentActivity mHost;
    public Unbinder mUnbinder;
    /**
     * Avatar URL; "" when the argument is missing, null when there are no arguments.
     */
    public String head;

    @BindView(R.id.profile_iv_avatar)
    public AppCompatImageView profileIvAvatar;


    public static LiveOpenNotificationDialog newInstance(String head) {
        Bundle bundle = new Bundle();
        bundle.putString("head",head);
        LiveOpenNotificationDialog fragment=new LiveOpenNotificationDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHost = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            head = bundle.getString("head", "");
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mHost, R.layout.dialog_live_follow_notice, null);
        mUnbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(DensityUtil.dp2px( 300), DensityUtil.dp2px(330));

        // Runs after ButterKnife.bind has filled profileIvAvatar; comm_head_round is the
        // placeholder resource passed to the loader.
        ImageLoader.loadCircle(FloatingApplication.getInstance(), head, profileIvAvatar, R.drawable.comm_head_round);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }


    /**
     * Both ids share this handler, so closing with the back control also calls
     * gotoNotificationSetting; dismissAllowingStateLoss avoids an exception if the host state was
     * already saved.
     */
    @OnClick({R.id.profile_ivBack, R.id.profile_tv_ok})
    public void onViewClicked() {
        dismissAllowingStateLoss();
        NotificationUtils.gotoNotificationSetting(mHost);
    }
}
