/*
 * Shows a full-screen, undimmed invite prompt where the user rejects or accepts an anchor's
 * invitation, and reports the choice to the server through LiveViewModel. newInstance stores the
 * anchor id and lid in the arguments bundle, and onCreate reads them back and gets the
 * activity-scoped view model. onCreateDialog inflates, binds and styles the window. Rejecting
 * calls userRefuseInvite. Accepting first asks for storage and audio permissions and, if they are
 * granted, calls userAgreeInvite and passes the returned data to the registered listener. The
 * dialog dismisses itself once either request answers.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.kt.PermissionExtKt;
import os.imlive.miyin.pusher.listener.OnVoiceAgoraTokenListener;
import os.imlive.miyin.vm.LiveViewModel;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class LianMaiInviteDialog extends BaseDialog {
    /**
     * Keys for the arguments bundle, written by newInstance and read in onCreate.
     */
    public static final String ANCHOR_UUID = "anchorUuid";
    public static final String LID = "lid";

    @BindView(R.id.tv_lian_mai_invite)
    public AppCompatTextView tvLianMaiInvite;
    @BindView(R.id.tv_lian_mai_accept_invite)
    public AppCompatTextView tvLianMaiAcceptInvite;
    @BindView(R.id.btn_invite_reject)
    public AppCompatImageView btnInviteReject;
    @BindView(R.id.btn_invite_accept)
    public AppCompatImageView btnInviteAccept;
    @BindView(R.id.lly_lian_mai_invite)
    public LinearLayout llyLianMaiInvite;
    @BindView(R.id.lly_all)
    public RelativeLayout llyAll;
    /**
     * Kept from onCreateDialog so onDestroyView can release the bindings.
     */
    public Unbinder mUnbinder;
    /**
     * Both stay 0 if the dialog is created without arguments.
     */
    public long anchorUuid;
    public long lid;
    public LiveViewModel mLiveViewModel;
    /**
     * Host activity, cast in onCreate and passed to the permission request.
     */
    public AppCompatActivity context;
    public OnVoiceAgoraTokenListener onVoiceAgoraTokenListener;

    /**
     * Use this instead of the constructor so the ids travel in the arguments bundle.
     */
    public static LianMaiInviteDialog newInstance(long anchorUuid, long lid) {
        Bundle bundle = new Bundle();
        bundle.putLong(ANCHOR_UUID, anchorUuid);
        bundle.putLong(LID, lid);
        LianMaiInviteDialog lianMaiInviteDialog = new LianMaiInviteDialog();
        lianMaiInviteDialog.setArguments(bundle);
        return lianMaiInviteDialog;
    }

    @OnClick({R.id.btn_invite_reject, R.id.btn_invite_accept})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invite_reject:
                // The dialog is dismissed only after the server replies, in both the success and
                // the failure case.
                mLiveViewModel.userRefuseInvite(anchorUuid).observe(getActivity(), response -> {
                    if (response.succeed()) {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    } else {
                        handleErrorCode(response);
                    }
                    dismiss();
                });
                break;
            case R.id.btn_invite_accept:
                // If isGranted is false nothing is sent and the dialog stays open.
                PermissionExtKt.requestPermission(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, isGranted -> {
                    if (isGranted) {
                        mLiveViewModel.userAgreeInvite(anchorUuid, lid).observe(getActivity(), response -> {
                            if (response.succeed()) {
                                OnVoiceAgoraTokenListener listener = onVoiceAgoraTokenListener;
                                if (listener != null) {
                                    // Gets the response data only on success; with no listener set
                                    // the data is dropped, but the dialog still closes.
                                    listener.onAgoraChannelToken(response.getData());
                                }
                            } else {
                                handleErrorCode(response);
                            }

                            dismiss();

                        });
                    }
                    // The callback must return a value, so null is returned.
                    return null;
                });
                break;
            default:
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the host is an AppCompatActivity.
        context = (AppCompatActivity) getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorUuid = bundle.getLong(ANCHOR_UUID);
            lid = bundle.getLong(LID);
        }
        // Scoped to the activity, so the dialog shares the same LiveViewModel instance as other
        // users in that activity.
        mLiveViewModel = new ViewModelProvider(getActivity()).get(LiveViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_lian_mai_invite, null);
        mUnbinder = ButterKnife.bind(this, view);
        // A new Dialog with the TopDialog style is built here, and the bound view becomes its
        // content.
        Dialog dialog = new Dialog(getContext(), R.style.TopDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Full screen with zero dim so the host stays visible behind the prompt.
        window.setLayout(MATCH_PARENT, MATCH_PARENT);
        window.setGravity(Gravity.START);
        window.setDimAmount(0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = window.getDecorView();
            // Lets the layout extend under the status bar, whose background is then drawn
            // transparent; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to
            // take effect.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            WindowManager.LayoutParams params = window.getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 on, this also lets the window extend into a display cutout on the
                // short edges.
                params.layoutInDisplayCutoutMode = LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            window.setAttributes(params);
        } else {
            // Before API 21, a translucent status bar is the way to draw under it.
            window.addFlags(LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Clearing the dim flag as well as setting the dim amount to 0 keeps the background
        // undimmed.
        dialog.getWindow().clearFlags(LayoutParams.FLAG_DIM_BEHIND);
        initData();
        return dialog;
    }

    private void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if onCreateDialog never ran; unbinding also clears the bound view fields.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void setOnVoiceAgoraTokenListener(OnVoiceAgoraTokenListener onVoiceAgoraTokenListener) {
        this.onVoiceAgoraTokenListener = onVoiceAgoraTokenListener;
    }

    public CommDialog commDialog;

    /**
     * Every code, listed or not, is shown as the server message in a toast.
     */
    private void handleErrorCode(BaseResponse response) {
        switch (response.getCode()) {
            case F_NOT_POWER:
            case F_NOT_EXIST:
            case F_EXPIRE:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }
}
