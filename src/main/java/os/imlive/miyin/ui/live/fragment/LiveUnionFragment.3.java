package os.imlive.miyin.ui.live.fragment;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ufreedom.uikit.FloatingText;
import java.util.List;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.AppCountdown;
import os.imlive.miyin.data.im.payload.live.LiveMount;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.LiveUnionEntryData;
import os.imlive.miyin.data.model.PKContribution;
import os.imlive.miyin.data.model.PKContributionList;
import os.imlive.miyin.data.model.UnionLiveUser;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.adapter.AudienceVSAdapter;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.dialog.DeprecatedRedPacketDialog;
import os.imlive.miyin.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.miyin.ui.live.manager.LiveUnionManager;
import os.imlive.miyin.ui.live.widget.MyTextView;
import os.imlive.miyin.ui.live.widget.UnionWebpAnimationView;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.MiscViewModel;
import os.imlive.miyin.vm.PKViewModel;
import os.imlive.miyin.vm.RelationViewModel;
import os.imlive.miyin.vm.UnionLiveViewModel;
import os.imlive.miyin.vm.UserViewModel;

/**
 * This fragment drives the union live room overlay: follow state, PK progress and contributors,
 * mount animation and several countdowns. Every timer field holds at most one running timer,
 * because each create method cancels the previous one before starting a new one.
 */
public class LiveUnionFragment extends BaseFragment {

    @BindView(R.id.rv_pub)
    public RecyclerView livePubRv;
    @BindView(R.id.tv_pub)
    public MyTextView livePubTv;
    @BindView(R.id.iv_live_pk)
    public AppCompatImageView mLivePkImg;
    @BindView(R.id.rv_function_list)
    public RecyclerView rvFunctionList;
    @BindView(R.id.ll_say_hello)
    public LinearLayout llySayHello;
    @BindView(R.id.rly_res_01)
    public RelativeLayout rlyRes01;
    @BindView(R.id.rly_res_02)
    public RelativeLayout rlyRes02;
    @BindView(R.id.webpView)
    public UnionWebpAnimationView webpView;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.fl_audience_a)
    public FrameLayout flAudienceA;
    @BindView(R.id.fl_audience_b)
    public FrameLayout flAudienceB;
    @BindView(R.id.ivAudienceAceA)
    public AppCompatImageView ivAudienceAceA;
    @BindView(R.id.ivAudienceAceB)
    public AppCompatImageView ivAudienceAceB;
    @BindView(R.id.flRedFireNumAdd)
    public FrameLayout flRedFireNumAdd;
    @BindView(R.id.flBlueFireNumAdd)
    public FrameLayout flBlueFireNumAdd;

    public LiveUnionEntryData mLiveUnionEntryData = null;
    public PubAdapter mPubAdapter;

    public List<LiveResourceInfo> mLiveResourceData;

    public boolean mIsMatching = false;
    public boolean mFollowed = false;
    public Anchor mAnchor;
    public PKViewModel mPKViewModel;
    public CountDownTimer mTimer;
    public CountDownTimer mGiftRefreshTimer;
    public DeprecatedRedPacketDialog mDeprecatedRedPacketDialog = null;
    public long mPkId = 0;
    public AudienceVSAdapter mAudienceVSAdapterA;
    public AudienceVSAdapter mAudienceVSAdapterB;

    public CountDownTimer mSystemMatchCountDownTimer;
    public CountDownTimer mCommonTimer;
    public long currentMillis = 0;
    public UserViewModel mUserViewModel;
    public boolean showMount;
    public CountDownTimer mPopTimer;
    public String title;
    public UserBase userBase;

    public MiscViewModel mMiscViewModel;
    public RelationViewModel mRelationViewModel;
    public int mScreenWidth;
    public UnionLiveViewModel mUnionLiveViewModel;
    public FragmentActivity mHost;


    private void dealwithFireUp(long self, long match) {
        // A zero delta on either side draws nothing for that side. This side is drawn in blue on
        // flBlueFireNumAdd and the opponent in red on flRedFireNumAdd. The offsets are mirrored: a
        // 1,080 px screen width gives -135 and 135.
        if (self != 0) {
            FloatingText.FloatingTextBuilder builder = new FloatingText.FloatingTextBuilder(getActivity());
            builder.textColor(FloatingApplication.getInstance().getResources().getColor(R.color.pk_blue));
            builder.textSize(DensityUtil.sp2px(24));
            builder.textContent("+" + self);
            builder.offsetX(-mScreenWidth / 8);
            builder.offsetY(DensityUtil.dp2px(20));
            FloatingText floatingText = builder.build();
            floatingText.attach2Window();
            floatingText.startFloating(flBlueFireNumAdd);
        }

        if (match != 0) {
            FloatingText.FloatingTextBuilder builder = new FloatingText.FloatingTextBuilder(getActivity());
            builder.textColor(FloatingApplication.getInstance().getResources().getColor(R.color.pk_red));
            builder.textSize(DensityUtil.sp2px(24));
            builder.textContent("+" + match);
            builder.offsetX(mScreenWidth / 8);
            builder.offsetY(DensityUtil.dp2px(20));
            FloatingText floatingText = builder.build();
            floatingText.attach2Window();
            floatingText.startFloating(flRedFireNumAdd);
        }
    }


    private void fetchContributionScore(long pkId, final boolean first) {
        // Only the score totals are used here, to update the progress view. The lists in the
        // response are ignored.
        mPKViewModel.fetchPKContributionList(0, 1, mPkId, getAnchorUid()).observe(LiveUnionFragment.this, response -> {
            if (response == null) {
                return;
            }
            PKContributionList data = response.getData();
            if (data != null) {
                long self = data.getSelfScore();
                long match = data.getMatchScore();

                setPkProgressView(self, match);
            }
        });
    }

    private void fetchContributionList(long mvpId, boolean isFreeGift, int sort) {
        mPKViewModel.fetchPKContributionList(0, sort, mPkId, getAnchorUid()).observe(LiveUnionFragment.this, response -> {
            if (response == null) {
                return;
            }
            PKContributionList data = response.getData();
            if (data != null) {
                flAudienceA.setVisibility(View.VISIBLE);
                flAudienceB.setVisibility(View.VISIBLE);
                List<PKContribution> matches = data.getMatch();
                List<PKContribution> selfs = data.getSelf();
                long self = data.getSelfScore();
                long match = data.getMatchScore();

                setPkProgressView(self, match);

                long mvpUid = data.getMvpUid();
                // 0 when this side leads or ties, 1 when the opponent leads
                int win = 0;
                if (self < match) {
                    win = 1;
                }
                // A non-zero mvpUid from the server overrides the caller's mvpId and isFreeGift
                // and forces both adapters into the win state.
                if (mvpUid != 0) { //最后mvp是否 存在 存在收出奖杯显示
                    vsAdapterTemp(selfs, ivAudienceAceA, true);
                    vsAdapterTemp(matches, ivAudienceAceB, true);
                    mAudienceVSAdapterA.setMvpUid(mvpUid, win);
                    mAudienceVSAdapterB.setMvpUid(mvpUid, win);
                    mAudienceVSAdapterA.setWin(true);
                    mAudienceVSAdapterB.setWin(true);
                } else {
                    vsAdapterTemp(selfs, ivAudienceAceA, isFreeGift);
                    vsAdapterTemp(matches, ivAudienceAceB, isFreeGift);
                    mAudienceVSAdapterA.setMvpUid(mvpId, win); //不显示mvp时更改数据
                    mAudienceVSAdapterB.setMvpUid(mvpId, win); //不显示mvp时更改数据

                    mAudienceVSAdapterA.setWin(isFreeGift);
                    mAudienceVSAdapterB.setWin(isFreeGift);

                }
                mAudienceVSAdapterA.setList(selfs);
                mAudienceVSAdapterB.setList(matches);
            }
            // This is recorded after every non-null response, including one without data.
            currentMillis = System.currentTimeMillis();
        });
    }

    private void fetchOnLiveAnchor() {
        mUnionLiveViewModel.onlineData(getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                UnionLiveUser data = response.getData();
                if (data != null && data.getUser() != null) {
                    // release the previous linked anchor before switching to the new one
                    if (LiveUnionManager.Companion.getInstance().getLiveUserId() > 0) {
                        LiveUnionLinkerManager.Companion.getInstance().clearUnionLiveUser(LiveUnionManager.Companion.getInstance().getLiveUserId());
                    }
                    LiveUnionLinkerManager.Companion.getInstance().changeUnionLiveUser(data.getUser().getUid());
                }
                // This runs after the clear above on purpose: getLiveUserId must still return the
                // previous linked anchor when it is released. It runs even when data or its user
                // is null, with updateUnionLive following in both cases.
                LiveUnionManager.Companion.getInstance().setUnionLiveUser(data);
                mLiveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
                updateUnionLive();
            }
        });
    }

    private void followAnchor(boolean follow) {
        mRelationViewModel.follow(follow, getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                setFollow(follow);
                mFollowed = follow;
                mPubAdapter.setFollow(follow);
                // The red packet dialog is refreshed only while it is attached, so a closed dialog
                // is never touched.
                if (mDeprecatedRedPacketDialog != null && mDeprecatedRedPacketDialog.isAdded()) {
                    mDeprecatedRedPacketDialog.setFollowStatus();
                }
                mPubAdapter.notifyDataSetChanged();
                NotificationManagerCompat.from(mHost).areNotificationsEnabled();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void getActivityNormalLuckBag() {
        mMiscViewModel.getActivityNormalLuckBag().observe(this, response -> {
            if (response.succeed()) {
                AppCountdown data = response.getData();
                if (data != null) {
                    showActivityCountdownView(true, data);
                }
            }
        });
    }

    /**
     * This always follows and never unfollows. Unlike followAnchor, it leaves the follow button
     * view unchanged.
     */
    private void followUnion() {
        mUnionLiveViewModel.follow(true, getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                mFollowed = true;
                mPubAdapter.setFollow(true);
                if (mDeprecatedRedPacketDialog != null && mDeprecatedRedPacketDialog.isAdded()) {
                    mDeprecatedRedPacketDialog.setFollowStatus();
                }
                mPubAdapter.notifyDataSetChanged();
                NotificationManagerCompat.from(mHost).areNotificationsEnabled();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    // 销毁声网语聊频道
    private void destoryAgoraVoice() {
        // Leaving the voice channel only happens when the host is a LivePushActivity. Otherwise
        // this does nothing.
        if (getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).exitAgoraVoiceChannel();
        }
    }

    final void dismissLiveFrameDialog() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("liveFramesDialog");
        // Only a fragment with this tag that is a BaseDialog is dismissed. Anything else under the
        // tag is left alone.
        if (fragment != null && fragment instanceof BaseDialog) {
            ((BaseDialog) fragment).dismiss();
        }
    }

    private int getGiftHeight() {
        int[] location = new int[2];
        livePubTv.getLocationInWindow(location);
        // location[1] is the window y of the pub text view. The result is the point 20 dp above
        // that.
        return location[1] - DensityUtil.dp2px2(20);
    }

    private String getAnchorHead() {
        LiveUnionEntryData data = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        // Each level of the entry data is checked before use. Without full data the logged-in user
        // is used, and if there is no user either the result is empty.
        if (data != null && data.getLiveUser() != null && data.getLiveUser().getUser() != null) {
            return data.getLiveUser().getUser().getAvatar();
        } else {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                return user.getAvatar();
            }
        }
        return "";
    }

    private String getAnchorName() {
        LiveUnionEntryData data = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        if (data != null && data.getLiveUser() != null && data.getLiveUser().getUser() != null) {
            return data.getLiveUser().getUser().getName();
        } else {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                return user.getName();
            }
        }
        return "";
    }

    private long getAnchorShortUid() {
        LiveUnionEntryData data = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        if (data != null && data.getLiveUser() != null && data.getLiveUser().getUser() != null) {
            return data.getLiveUser().getUser().getShortId();
        } else {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                return user.getShortId();
            }
        }
        // Zero means neither the entry data nor the logged-in user is available.
        return 0;
    }

    private int getGiftWidth() {
        int screenWidth = DensityUtil.getScreenWidth();
        int anchorWidth = DensityUtil.dp2px2(42);
        // This is the screen width minus 42 dp and minus the width of the current gift popup
        // position.
        return screenWidth - anchorWidth - getWidth(giftPopPosition());
    }

    private int getGiftItemWidth() {
        return getItemWidth(0);
    }

    private int getItemWidth(int count) {
        // With no resources there is nothing to divide by, so a fixed 42 dp is returned.
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(42);
        }
        int width = rvFunctionList.getWidth() / mLiveResourceData.size();
        // Each slot gets an equal share of the list width, and the base width is 13/21 of one
        // slot. For example, 1,050 px with 5 resources gives 210 px per slot and 130 px reduced. A
        // count of 2 then gives 130 + 420 = 550 px. All of this is integer division, and the
        // result is 0 before the list has been laid out.
        int reduced = width * 13 / 21;

        if (count > 0) {
            width = reduced + width * count;
        } else {
            width = reduced;
        }

        return width;
    }

    private void entryMount(UserInfo info) {
        if (info != null) {
            // showMount is updated even when webpView is null, so later readers see the server
            // flag either way.
            showMount = info.getShowCar() == 1;
            if (webpView != null && showMount) {
                // The delay of 0 only defers the work to a later message on the view's queue. That
                // is why webpView is checked again inside run().
                webpView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (webpView == null) return;
                        LiveMount liveMount = new LiveMount();
                        liveMount.setCarAnimationType(info.getCarAnimationType());
                        liveMount.setCarAnimationUrl(info.getCarAnimationUrl());
                        liveMount.setWebpHeight(info.getWebpHeight());
                        liveMount.setWebpWidth(info.getWebpWidth());
                        liveMount.setWebpMillisecond(info.getWebpMillisecond());
                        webpView.judgeMountShow(liveMount, getActivity());
                    }
                }, 0);
            }
        }
    }

    private void fetchUserInfo(long uid) {
        mUserViewModel.fetchUserInfo(uid).observe(LiveUnionFragment.this, response -> {
            if (response.succeed()) {
                UserInfo data = response.getData();
                if (data != null) {
                    FloatingApplication.getInstance().setUserInfo(data);
                }
            }
        });
    }

    private String fetchProfile() {
        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            UserBase userBase = userInfo.getUserBase();
            if (userBase != null) {
                // The title is also kept in the title field as a side effect.
                title = CommonUtils.getTitle(userBase.getVipLevel());
                return title;
            }
        }
        return "";
    }

    private void entryNewLiveRoom(boolean newLiving, long uid) {
        mUserViewModel.fetchUserInfo(uid).observe(this, response -> {
            if (response.succeed()) {
                UserInfo data = response.getData();
                if (data != null) {
                    showMount = (data.getShowCar() == 1);
                    if (newLiving) {
                        startNewLiveRoom(data);
                    } else {
                        userBase = data.getUserBase();
                        // The mount animation plays only when no user info was cached before this
                        // response arrived.
                        if (FloatingApplication.getInstance().getUserInfo() == null) {
                            entryMount(data);
                        }
                    }
                    // The cache is written only after the null check above. Writing it first would
                    // stop entryMount from ever running on the first entry.
                    FloatingApplication.getInstance().setUserInfo(data);
                }
            }
        });
    }

    private String getCover() {
        // The order is the anchor's rectangle cover, then the union cover if it is non-empty, then
        // a fixed default image.
        if (mAnchor != null && mAnchor.getLive() != null) {
            return mAnchor.getLive().getRectangleCoverUrl();
        } else {
            if (mLiveUnionEntryData != null && mLiveUnionEntryData.getUnionLive() != null && !TextUtils.isEmpty(mLiveUnionEntryData.getUnionLive().getCoverUrl())) {
                return mLiveUnionEntryData.getUnionLive().getCoverUrl();
            }
        }
        return "https://img.example/logo/40.png";
    }

    private void createGiftRefreshTime() {
        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }
        // The total of 500 ms is shorter than the 1,000 ms interval, so onTick never runs and
        // onFinish fires once after 500 ms. onFinish then builds a new timer, which turns this
        // into a loop that refreshes gift messages every half second.
        mGiftRefreshTimer = new CountDownTimer(500L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // A null bound view means the fragment's views have been unbound. Returning here
                // without rescheduling is the only way the half-second loop ends.
                if (livePubRv == null) {
                    return;
                }

                refreshGiftMsg();
                createGiftRefreshTime();
            }
        };
        mGiftRefreshTimer.start();
    }

    private void createTime(final long total) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(total, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvTime == null) {
                    return;
                }
                // One second is added to every value shown. For example, 4,995 ms left is
                // formatted as 5,995 ms, which lifts each tick that lands just under a whole
                // second.
                tvTime.setText(DateUtil.get2Duration(millisUntilFinished + 1000));
            }

            @Override
            public void onFinish() {
                // A timer can outlive the view. A null bound view means the views were unbound, so
                // nothing is shown.
                if (rlyRes02 == null) {
                    return;
                }
                rlyRes02.setVisibility(View.VISIBLE);
                // When the countdown ends, the second resource block replaces the first.
                rlyRes01.setVisibility(View.GONE);
                mTimer.cancel();
            }
        };
        mTimer.start();
    }

    private void createPopTimerTime(final View view, long totalTimer) {
        if (mPopTimer != null) {
            mPopTimer.cancel();
        }
        mPopTimer = new CountDownTimer(totalTimer, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (view != null) {
                    // INVISIBLE rather than GONE keeps the space the view takes in the layout.
                    view.setVisibility(View.INVISIBLE);
                }
                mPopTimer.cancel();
            }
        };
        mPopTimer.start();
    }

    /**
     * 系统匹配时间
     */
    private void createMatchTime(final long time) {
        if (mSystemMatchCountDownTimer != null) {
            mSystemMatchCountDownTimer.cancel();
        }
        mSystemMatchCountDownTimer = new CountDownTimer(time, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // If the views are already gone, the match is not cancelled here and mIsMatching
                // keeps its value.
                if (mLivePkImg == null) {
                    return;
                }
                mSystemMatchCountDownTimer.cancel();
                FloatingApplication.getInstance().showToast("当前PK匹配人数较少，请稍后重试");
                // When no match is found within the given time, the matching flag is cleared and a
                // cancel request is sent.
                mIsMatching = false;
                pkMatchCancleRequest();

            }
        };
        mSystemMatchCountDownTimer.start();
    }


    private void createConmmonTime(long pkTime) {
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }
        mCommonTimer = new CountDownTimer(pkTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // After pkTime the greeting view is hidden, unless the views are already unbound.
                if (llySayHello == null) {
                    return;
                }
                hideSayHelloView();
                mCommonTimer.cancel();
            }
        };
        mCommonTimer.start();
    }

}
