/*
 * Shows the union room anchor's profile in a bottom dialog and lets the viewer follow or unfollow.
 * The constructor builds the window and immediately calls loadUser, which fills the name, short
 * id, avatar, fan count and follow state from UserViewModel. changeFollow sends the opposite of
 * the current follow flag through RelationViewModel and, on success, flips the flag, updates the
 * button and informs profileOnClickListener. The follow field is the state that these two methods
 * share.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import app.image.ToastUtil;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.RelationViewModel;
import os.imlive.miyin.vm.UserViewModel;

/**
 * The profile card of the union room's anchor (the room owner, userId, in live liveId): head,
 * name, id and fans, with follow / unfollow. A change of follow is reported to the room through
 * onProfileOnClickListener.
 */
public class AnchorProfileDialog extends Dialog {

    public FragmentActivity mHost;

    public long liveId;

    public long userId;

    public boolean follow;

    public ViewGroup mViewGroup;

    public TextView tvFollow;

    public onProfileOnClickListener profileOnClickListener;

    /**
     * The whole dialog, including the user request, is set up here, so constructing it starts a
     * network fetch even if it is never shown.
     */
    public AnchorProfileDialog(@NonNull FragmentActivity activity, long liveId, long userId) {
        super(activity, R.style.BottomDialog);
        this.mHost = activity;
        this.liveId = liveId;
        this.userId = userId;
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_anchor_profile, null);
        setContentView(mViewGroup);
        tvFollow = mViewGroup.findViewById(R.id.tv_follow);
        tvFollow.setOnClickListener(v -> changeFollow());
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        loadUser();
    }

    private void loadUser() {
        UserViewModel userViewModel = new ViewModelProvider(mHost).get(UserViewModel.class);
        // The observer is bound to the host activity's lifecycle, not to this dialog's, so it can
        // still run after the dialog is dismissed.
        userViewModel.fetchUserInfo(userId).observe(mHost, response -> {
            // A failed response, or one without data, leaves the layout's defaults and does not
            // touch the follow button.
            UserInfo info = response.succeed() ? response.getData() : null;
            if (info == null) {
                return;
            }
            UserBase userBase = info.getUserBase();
            if (userBase != null) {
                ((TextView) mViewGroup.findViewById(R.id.tv_name)).setText(userBase.getName());
                ((TextView) mViewGroup.findViewById(R.id.tv_id)).setText(String.valueOf(userBase.getShortId()));
                if (!TextUtils.isEmpty(userBase.getAvatar())) {
                    Glide.with(mHost).load(userBase.getAvatar()).into((ImageView) mViewGroup.findViewById(R.id.civ_head));
                }
            }
            ((TextView) mViewGroup.findViewById(R.id.tv_fans)).setText(String.valueOf(info.getFansCount()));
            // A missing relation counts as not followed.
            follow = info.getRelation() != null && info.getRelation().follow();
            showFollow();
        });
    }

    private void showFollow() {
        tvFollow.setText(follow ? R.string.followed : R.string.follow);
    }

    private void changeFollow() {
        RelationViewModel relationViewModel = new ViewModelProvider(mHost).get(RelationViewModel.class);
        // The target is captured before the request, so the flag flips only after the server
        // accepts the change. Example: follow false → target true → on success the button shows
        // "followed" and the listener gets true.
        final boolean target = !follow;
        // Each tap adds a new observer on its own request.
        relationViewModel.follow(target, userId).observe(mHost, response -> {
            if (response.succeed()) {
                follow = target;
                showFollow();
                if (profileOnClickListener != null) {
                    profileOnClickListener.isFollow(follow);
                }
            } else {
                // On failure the server's message is shown, and follow and the button stay as they
                // were.
                ToastUtil.showToast(response.getMsg());
            }
        });
    }

    public void setProfileOnClickListener(onProfileOnClickListener profileOnClickListener) {
        this.profileOnClickListener = profileOnClickListener;
    }

    public interface onProfileOnClickListener {

        void isFollow(boolean isFollow);
    }
}
