/*
 * Shows one voice link as a bottom card with avatar, name and call time, plus a hang-up button.
 * newInstance packs the anchor flag, anchor uid, linked uid and live id, and onCreateDialog reads
 * them back. It then asks the activity-scoped LiveViewModel for the call info, from the anchor
 * side or the viewer side. closeCall picks the matching close request the same way and hands it to
 * observeClose.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.CallingUser;
import os.imlive.miyin.data.model.UserCloseCallStatus;
import os.imlive.miyin.vm.LiveViewModel;

/**
 * The card of one voice link in the live: who is on the mic and for how long. The anchor sees the
 * linked user (/voice/anchor/callInfo) and can hang him up; the linked viewer sees his own link
 * and can hang up. After a hang-up the room is told through OnCloseCallListener.
 */
public class VoiceLianMaiDialog extends LianMaiCallDialog {

    public static final String IS_ANCHOR = "isAnchor";
    public static final String ANCHOR_UID = "anchorUid";
    public static final String UID = "uid";
    public static final String LIVE_ID = "liveId";

    public boolean isAnchor;

    public long anchorUid;

    public long uid;

    public long liveId;

    public static VoiceLianMaiDialog newInstance(boolean isAnchor, long anchorUid, long uid, long liveId) {
        VoiceLianMaiDialog dialog = new VoiceLianMaiDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_ANCHOR, isAnchor);
        bundle.putLong(ANCHOR_UID, anchorUid);
        bundle.putLong(UID, uid);
        bundle.putLong(LIVE_ID, liveId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Missing arguments leave isAnchor false and every id at 0, so the viewer-side requests
        // are made with ids of 0.
        if (getArguments() != null) {
            isAnchor = getArguments().getBoolean(IS_ANCHOR);
            anchorUid = getArguments().getLong(ANCHOR_UID);
            uid = getArguments().getLong(UID);
            liveId = getArguments().getLong(LIVE_ID);
        }
        View rootView = View.inflate(getActivity(), R.layout.dialog_voice_lian_mai, null);
        ImageView civHead = rootView.findViewById(R.id.civ_head);
        TextView tvName = rootView.findViewById(R.id.tv_name);
        TextView tvDuration = rootView.findViewById(R.id.tv_duration);
        rootView.findViewById(R.id.tv_hang_up).setOnClickListener(v -> closeCall());
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        Dialog dialog = bottomDialog(rootView);

        mLiveViewModel = new ViewModelProvider(requireActivity()).get(LiveViewModel.class);
        // The anchor asks about the linked user by that user's uid; the viewer asks about his own
        // link by the anchor's uid. Both pass the same live id.
        LiveData<BaseResponse<CallingUser>> callInfo = isAnchor ? mLiveViewModel.getAnchorCallInfo(uid, liveId)
                : mLiveViewModel.getCallInfo(anchorUid, liveId);
        callInfo.observe(this, response -> {
            // A failed answer or empty data leaves the card as the layout drew it.
            CallingUser user = response.succeed() ? response.getData() : null;
            if (user == null) {
                return;
            }
            tvName.setText(user.getNickname());
            // The duration is divided by 60 for minutes and taken modulo 60 for seconds; an
            // integer 125 gives 2 and 5.
            tvDuration.setText(getString(R.string.lian_mai_duration, user.getCallDuration() / 60, user.getCallDuration() % 60));
            if (!TextUtils.isEmpty(user.getAvatarUrl())) {
                // Inside this lambda, this is the dialog, so the Glide load follows the dialog's
                // lifecycle.
                Glide.with(this).load(user.getAvatarUrl()).into(civHead);
            }
        });
        return dialog;
    }

    private void closeCall() {
        // Same split as the info request: the anchor closes the linked user's call by uid, and the
        // viewer closes his own by the anchor's uid.
        LiveData<BaseResponse<UserCloseCallStatus>> close = isAnchor ? mLiveViewModel.anchorCloseCall(uid, liveId)
                : mLiveViewModel.userCloseCall(anchorUid, liveId);
        observeClose(close);
    }
}
