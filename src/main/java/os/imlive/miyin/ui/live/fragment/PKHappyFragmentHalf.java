/*
 * Shows a bottom-aligned dialog built from newInstance arguments. It loads the two avatars and
 * turns one button into either a start or a cancel of a random match, and it embeds the
 * followed-anchor list as a child fragment. mIsMatching holds the match state: it starts from the
 * arguments, changes only when the server confirms a call, and showMatchState redraws the button
 * text from it. Both calls go through PKViewModel and report success on EventBus; a failure only
 * shows a toast with the server message.
 */
package os.imlive.miyin.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.PKSystemMatchInfo;
import os.imlive.miyin.data.model.event.SystemMatchCancelEvent;
import os.imlive.miyin.data.model.event.SystemMatchEvent;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.vm.PKViewModel;

/**
 * 开心PK 半屏: the anchor's PK panel. The top row shows the anchor (A) and the last opponent (B)
 * with the random-match button between them; below, the followed anchors with an invite button
 * each (FocusAnchorFragment). Starting or cancelling a match is told to the live room through
 * SystemMatchEvent, which drives its matching view and countdown; the room dismisses this panel
 * when a PK begins.
 */
public class PKHappyFragmentHalf extends DialogFragment {

    /**
     * Query type handed to FocusAnchorFragment for the list under the top row.
     */
    public static final String QUERY_TYPE_FOLLOW = "follow";

    public long mLiveId;
    public long mAnchorUid;
    public String mAvatarA;
    public String mAvatarB;
    /**
     * Flipped only after a successful start or cancel, so a failed call leaves the button and
     * state unchanged.
     */
    public boolean mIsMatching;
    public PKViewModel mPKViewModel;
    public TextView tvMatch;

    /**
     * The keys written here must match those read in onCreate, since the fields are rebuilt from
     * the arguments on every creation.
     */
    public static PKHappyFragmentHalf newInstance(long liveId, long anchorUid, String avatarA, String avatarB, boolean isMatching) {
        Bundle args = new Bundle();
        args.putLong("liveId", liveId);
        args.putLong("anchorUid", anchorUid);
        args.putString("avatarA", avatarA);
        args.putString("avatarB", avatarB);
        args.putBoolean("isMatching", isMatching);
        PKHappyFragmentHalf fragment = new PKHappyFragmentHalf();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle args = getArguments();
        // Without arguments the ids stay 0, the avatars stay null and mIsMatching stays false.
        if (args != null) {
            mLiveId = args.getLong("liveId");
            mAnchorUid = args.getLong("anchorUid");
            mAvatarA = args.getString("avatarA");
            mAvatarB = args.getString("avatarB");
            mIsMatching = args.getBoolean("isMatching");
        }
        // The ViewModel is scoped to this fragment, which also owns the LiveData observers below.
        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pk_happy_half, container, false);
        ImageView ivAvatarA = view.findViewById(R.id.iv_avatar_a);
        ImageView ivAvatarB = view.findViewById(R.id.iv_avatar_b);
        // A null or empty URL skips loading, so the layout's default image stays.
        if (!TextUtils.isEmpty(mAvatarA)) {
            ImageLoader.load(getContext(), mAvatarA, ivAvatarA);
        }
        if (!TextUtils.isEmpty(mAvatarB)) {
            ImageLoader.load(getContext(), mAvatarB, ivAvatarB);
        }
        tvMatch = view.findViewById(R.id.tv_match);
        showMatchState();
        // The button reads mIsMatching at click time, so the same button starts or cancels.
        tvMatch.setOnClickListener(v -> {
            if (mIsMatching) {
                cancelMatch();
            } else {
                startMatch();
            }
        });
        // Only on first creation; after a re-creation the child fragment manager restores the list
        // itself.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_anchor_list, FocusAnchorFragment.newInstance(QUERY_TYPE_FOLLOW))
                    .commit();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart; here it is set to full width and content height and pinned
        // to the bottom.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void showMatchState() {
        tvMatch.setText(mIsMatching ? "取消匹配" : "随机匹配");
    }

    /**
     * The server answers with the match countdown in seconds; the room counts it down in ms.
     */
    private void startMatch() {
        // With this fragment as the lifecycle owner, the callback stops once the fragment is
        // destroyed.
        mPKViewModel.pkMatch().observe(this, response -> {
            if (response.succeed()) {
                PKSystemMatchInfo info = response.getData();
                // Seconds become milliseconds, e.g. 10 gives 10000; missing data gives 0.
                long countDown = info != null ? info.getCountdownSeconds() * 1000L : 0L;
                mIsMatching = true;
                showMatchState();
                EventBus.getDefault().post(new SystemMatchEvent(true, countDown));
                // The panel closes right after a successful start.
                dismiss();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void cancelMatch() {
        mPKViewModel.pkMatchCancel().observe(this, response -> {
            if (response.succeed()) {
                mIsMatching = false;
                showMatchState();
                // Cancelling posts two events, a stop with a zero countdown and then the cancel
                // event. The panel stays open, so the button goes back to 随机匹配.
                EventBus.getDefault().post(new SystemMatchEvent(false, 0L));
                EventBus.getDefault().post(new SystemMatchCancelEvent());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }
}
