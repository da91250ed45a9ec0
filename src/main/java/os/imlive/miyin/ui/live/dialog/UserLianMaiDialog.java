/*
 * A bottom dialog with one button that applies for a voice call with an anchor. newInstance packs
 * the anchor id and lid into arguments. onCreate restores them and obtains the activity-scoped
 * LiveViewModel, and onCreateDialog builds the window and binds the views. A tap requests storage
 * and audio permissions, then calls voiceApplyCall. On success the returned AgoraChannelToken goes
 * to the registered listener and the dialog closes; failures are mapped to a toast or a follow-up
 * dialog.
 */
package os.imlive.miyin.ui.live.dialog;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.kt.PermissionExtKt;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.vm.LiveViewModel;

public class UserLianMaiDialog extends BaseDialog {
    public static final String ANCHOR_UUID = "anchorUuid";
    public static final String LID = "lid";

    /**
     * Both stay 0 when the dialog is created without an arguments Bundle.
     */
    public long anchorUuid;
    public long lid;

    @BindView(R.id.title_lian_mai)
    public TextView titleLianMai;
    @BindView(R.id.start_lian_mai_tv)
    public TextView startLianMaiTv;

    public Unbinder mUnbinder;

    public AppCompatActivity context;
    public CommDialog commDialog;
    public LiveViewModel mLiveViewModel;

    public OnVoiceAgoraTokenListener onVoiceAgoraTokenListener;

    /**
     * Example: newInstance(1001, 55) stores 1001 under "anchorUuid" and 55 under "lid". onCreate
     * reads them back, so a later apply calls voiceApplyCall(1001, 55).
     */
    public static UserLianMaiDialog newInstance(long anchorUuid, long lid) {

        Bundle args = new Bundle();
        args.putLong(ANCHOR_UUID, anchorUuid);
        args.putLong(LID, lid);

        UserLianMaiDialog fragment = new UserLianMaiDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.start_lian_mai_tv})
    public void onClick(View view) {
        // The binding routes only start_lian_mai_tv here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.start_lian_mai_tv:
                MobAgent.pushClickUserConversationApply(getActivity());
                startLianMai();
                // Sent right after the permission request starts and independent of its outcome.
                // interaction may return null, hence the check before observing.
                LiveData data = mLiveViewModel.interaction("LianMai");
                if (data != null) {
                    data.observe(context, (Observer<BaseResponse>) response -> {

                    });
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be an AppCompatActivity or this cast throws. The same activity is the
        // lifecycle owner for every LiveData observed in this dialog.
        context = (AppCompatActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorUuid = bundle.getLong(ANCHOR_UUID);
            lid = bundle.getLong(LID);
        }
        // Scoped to the activity, so the dialog shares the LiveViewModel instance with the
        // activity's other components.
        mLiveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_user_lian_mai, null);
        // The unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        Dialog mDialog = new Dialog(getContext(), R.style.BottomDialog);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        Window window = mDialog.getWindow();
        // The window is full width, pinned to the bottom, and leaves the content behind it
        // undimmed.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);
        initView();
        return mDialog;
    }

    private void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null when onCreateDialog never ran, so the guard avoids a null dereference
        // on teardown.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * All three permissions are requested together. If the callback reports false, nothing is sent
     * and the dialog stays open. Each grant starts a fresh observation of a new voiceApplyCall
     * LiveData, and null responses are skipped.
     */
    private void startLianMai() {
        PermissionExtKt.requestPermission(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO}, granted -> {
            if (granted) {
                mLiveViewModel.voiceApplyCall(anchorUuid, lid).observe(context, response -> {
                    if (null != response) {
                        handleVoiceApplyCall(response);
                    }
                });
            }
            return null;
        });

    }

    /**
     * 处理用户申请连麦返回结果
     */
    private void handleVoiceApplyCall(BaseResponse<AgoraChannelToken> response) {
        // The listener must be registered before the response arrives, or the token is lost. The
        // dialog closes on success either way, after toasting the server message.
        if (response.succeed()) {
            if (null != onVoiceAgoraTokenListener) {
                onVoiceAgoraTokenListener.onVoiceAgoraToken(response.getData());
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
            dismiss();
        } else {
            handleVoiceApplyErrorCode(response);
        }
    }

    /**
     * 连麦返回错误码
     */
    private void handleVoiceApplyErrorCode(BaseResponse<AgoraChannelToken> response) {
        // F_NOT_EXIST shows the anchor_lian_mai_is_close string, and the default case toasts the
        // server message; both leave this dialog open with its button available. F_GRADE_SHORTAGE
        // opens LowWealthRatingDialog with the anchor id and server message, then dismisses this
        // dialog.
        switch (response.getCode()) {
            case F_NOT_EXIST:
                FloatingApplication.getInstance().showToast(context.getString(R.string.anchor_lian_mai_is_close));
                return;
            case F_GRADE_SHORTAGE:
                LowWealthRatingDialog
                        .newInstance(anchorUuid, response.getMsg())
                        .show(context.getSupportFragmentManager(), "lowWealthRatingDialog");
                dismiss();
                return;
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                return;

        }


    }

    /**
     * 设置申请连麦的监听
     */
    public void setOnVoiceAgoraTokenListener(OnVoiceAgoraTokenListener onVoiceAgoraTokenListener) {
        this.onVoiceAgoraTokenListener = onVoiceAgoraTokenListener;
    }

    public interface OnVoiceAgoraTokenListener {

        void onVoiceAgoraToken(AgoraChannelToken agoraChannelToken);
    }
}
