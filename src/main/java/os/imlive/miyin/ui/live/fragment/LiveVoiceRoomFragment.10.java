package os.imlive.miyin.ui.live.fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LivePKInvite;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.event.LivePlayPKStatusEvent;
import os.imlive.miyin.data.model.manager.IMStateLiveData;
import os.imlive.miyin.data.model.manager.LivePlayerStateLiveData;
import os.imlive.miyin.data.model.manager.LivePushStateLiveData;
import os.imlive.miyin.data.model.manager.UnreadCountLiveData;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.adapter.FamilyMembersAdapter;
import os.imlive.miyin.ui.live.adapter.LianMaiUserListAdapter;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.adapter.RoomSimpleAudienceAdapter;
import os.imlive.miyin.ui.live.widget.CommFloatLayout;
import os.imlive.miyin.ui.live.widget.EnterLiveAnimationView;
import os.imlive.miyin.ui.live.widget.GlobalBarrage;
import os.imlive.miyin.ui.live.widget.LiveRedPacketRainView;
import os.imlive.miyin.ui.live.widget.LiveRedPacketStateView;
import os.imlive.miyin.ui.live.widget.RoomGiftAnimationItemView;
import os.imlive.miyin.ui.live.widget.RoomGiftAnimationOperation;
import os.imlive.miyin.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.miyin.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.miyin.ui.me.info.activity.VipActivity;
import os.imlive.miyin.ui.widget.LinearItemDecoration;
import os.imlive.miyin.ui.widget.TimerCountPK;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.HawkListUtil;
import os.imlive.miyin.util.HideConfigUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.MiscViewModel;
import os.imlive.miyin.vm.PKViewModel;
import os.imlive.miyin.vm.RelationViewModel;
import os.imlive.miyin.vm.RoomViewModel;
import os.imlive.miyin.vm.UserViewModel;

/**
 * Overlay for a live or voice room, shared by the anchor and by viewers. It runs chat, audience,
 * family members, gift animations, PK status and red packets.
 */
public class LiveVoiceRoomFragment extends BaseFragment {

    public LianMaiUserListAdapter adapter;
    public ArrayList<Anchor> anchorList;
    public int function;
    public RoomGiftAnimationOperation giftAnimationOperation;
    /**
     * Top margins of the two gift animation rows, computed from the screen height in initViews.
     */
    public int height1;
    public int height2;
    public boolean isVoice;

    @BindView(R.id.live_review_comm_float_layout)
    public CommFloatLayout commFloatLayout;
    @BindView(R.id.live_global_barrage)
    public GlobalBarrage globalBarrage;
    @BindView(R.id.gift_float_layout)
    public RoomGiftFloatLayout giftFloatLayout;
    @BindView(R.id.gift_reward_animation_rl)
    public RelativeLayout giftRewardAnimationRl;
    @BindView(R.id.gift_reward_webp_rl)
    public RelativeLayout giftRewardWebpRl;
    @BindView(R.id.live_heart_rl)
    public LoveLikeLayout heartRl;
    @BindView(R.id.live_reconnect_tv)
    public AppCompatTextView liveReconnectTv;
    @BindView(R.id.tv_fire_audio)
    public AppCompatTextView tvFire;
    @BindView(R.id.tv_popularity_audio)
    public AppCompatTextView tvPopularity;
    @BindView(R.id.tv_popularity_unit_audio)
    public AppCompatTextView tvPopularityUnit;
    @BindView(R.id.live_pk_img_exit)
    public AppCompatImageView livePkImgExit;
    @BindView(R.id.lly_change_bitrate)
    public LinearLayout llyChangeBitrate;
    @BindView(R.id.lly_change_bitrate_center)
    public LinearLayout llyChangeBitrateCenter;
    @BindView(R.id.lly_change_bitrate_success)
    public LinearLayout llyChangeBitrateSuccess;
    @BindView(R.id.lly_top)
    public LinearLayout llyTop;
    @BindView(R.id.family_members_rv)
    public RecyclerView mFamilyMembersView;
    @BindView(R.id.rl_pk_layout)
    public RelativeLayout rlPkLayout;

    /**
     * 是主播
     */
    public boolean isAnchor;
    @BindView(R.id.live_audience_rv)
    public RecyclerView liveAudienceRv;
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;
    @BindView(R.id.live_pub_unread_tv)
    public AppCompatTextView pubUnreadTv;

    //是否在底部，此值决定有新消息的时候是否自动跳转到底部
    public boolean isBottom = true;

    public Anchor mAnchor;//房间主播
    //房间内 观众列表 、聊天列表
    public RoomSimpleAudienceAdapter mAudienceAdapter;
    public PubAdapter mPubAdapter;

    //ViewModel
    public RoomViewModel mRoomViewModel;
    public LiveViewModel mLiveViewModel;
    public RelationViewModel mRelationViewModel;
    public PKViewModel mPKViewModel;
    public UserViewModel mUserViewModel;
    public MiscViewModel mMiscViewModel;

    //聊天布局控制
    public LinearLayoutManager mPubLayoutManager;
    //分享 关注 送礼物
    public boolean mFollowed = false;

    public FamilyMembersAdapter mFamilyMembersAdapter;
    public LinearLayoutManager mFamilyMembersManager;
    /**
     * This same instance is handed to the adapter and its size drives the scroll check below, so
     * it is changed in place; the field is final and is never reassigned.
     */
    public final List<Anchor> mFamilyMembersDatas = new ArrayList<>();

    public boolean isBlack = false;
    public boolean mPk = false;
    public TimerCountPK mTimerCountPK;
    public Typeface mTypeface;

    @BindView(R.id.enter_animation)
    public EnterLiveAnimationView enterAnimation;
    @BindView(R.id.roomGiftAnimationItemView1)
    public RoomGiftAnimationItemView roomGiftAnimationItemView1;
    @BindView(R.id.roomGiftAnimationItemView2)
    public RoomGiftAnimationItemView roomGiftAnimationItemView2;
    @BindView(R.id.live_pk_img)
    public AppCompatImageView mLivePkImg;

    public FragmentActivity mHost;

    public boolean isInterceptor;


    /**
     * 最近更新红包
     */
    public LiveRedPacketStateView redPacketState;
    @BindView(R.id.live_redpacket_rain_view)
    public LiveRedPacketRainView redPacketRain;
    // 1 申请提示 2 主播离开 3 切换成功，0 为未显示
    public int showStatus;
    public int step;
    public CountDownTimer mChangeBitrateTimer;

    public int mScreenWidth, mScreenHeight;


    /**
     * showStatus selects the panel (1 apply prompt, 2 anchor left, 3 switch success). For 2 this
     * opens the leave dialog rather than hiding a panel. The timer is cancelled only when a panel
     * was showing, but restartPreload() runs on every call, even when the views are not bound.
     */
    public void hideChangeBitrate() {
        if(llyChangeBitrate != null){
            if (showStatus != 0) {
                switch (showStatus) {
                    case 1:
                        hideChangeBitrateView(llyChangeBitrate, false);
                        break;
                    case 2:
                        showGoOutLiveDialog();
                        break;
                    case 3:
                        hideChangeBitrateView(llyChangeBitrateSuccess, true);
                        break;
                }
                if(mChangeBitrateTimer != null){
                    mChangeBitrateTimer.cancel();
                }
            }
        }

        restartPreload();

    }

    /**
     * Same dispatch as hideChangeBitrate() except that status 2 hides the centre panel instead of
     * opening the leave dialog. This variant never calls restartPreload().
     */
    public void hideChangeBitrate2() {
        if(llyChangeBitrate != null){
            if (showStatus != 0) {
                switch (showStatus) {
                    case 1:
                        hideChangeBitrateView(llyChangeBitrate, false);
                        break;
                    case 2:
                        hideChangeBitrateView(llyChangeBitrateCenter, true);
                        break;
                    case 3:
                        hideChangeBitrateView(llyChangeBitrateSuccess, true);
                        break;
                }
                if(mChangeBitrateTimer != null){
                    mChangeBitrateTimer.cancel();
                }
            }
        }

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Log.e("mqtt","LiveVoiceRoomFragment initVariables "+ DateUtil.getCurrentDate());

        //订阅
        EventBus.getDefault().register(this);
        // The host must already be attached: the font load on the next line dereferences it.
        // createFromAsset throws if the font file is absent.
        mHost = getActivity();
        mTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BlackItalic.otf");
        Bundle arguments = getArguments();
        if (arguments != null) {

            mAnchor = arguments.getParcelable("anchor");

            function = arguments.getInt("function", 0);

            // mPk is taken from the anchor's live info and stays false when either object is
            // missing.
            if(mAnchor != null){
                if(mAnchor.getLive() != null ){
                    mPk = mAnchor.getLive().isPk();
                }
            }
            // position is read only together with anchorList. Otherwise it keeps its default of 0.
            if (arguments.get("anchorList") != null) {
                anchorList = arguments.getParcelableArrayList("anchorList");
                position = arguments.getInt("position", 0);
            }
        }
        initHandler();
        // The role comes only from the arguments: a missing "anchor" parcelable means this device
        // is the anchor. isInterceptor is always the opposite, and the pub adapter, bulletin
        // clicks and bubble links all branch on this flag.
        isAnchor = mAnchor == null;
        isInterceptor = !isAnchor;

        mAudienceAdapter = new RoomSimpleAudienceAdapter(mHost);
        mAudienceAdapter.setOnItemClickListener((adapter, view, position) -> onAudienceItemClick(position));

        // Room, Live and Misc view models are scoped to the activity and shared with it. Relation,
        // PK and User view models are scoped to this fragment.
        mRoomViewModel = new ViewModelProvider(mHost).get(RoomViewModel.class);
        step = 3;
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        mLiveViewModel.getStringListData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                if (!strings.isEmpty() && strings != null){
                    HawkListUtil.getInstance().jump();
                }

            }
        });
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        //公共聊天 Adapter
        mPubAdapter = new PubAdapter(mHost);
        mPubAdapter.setAnchor(isAnchor);

        mPubAdapter.setListOperationListener(new PubAdapter.ListOperationListener() {
            @Override
            public void follow(PayloadWrapper messageWrap) {
                // A follow request from the chat list is ignored once the room is already
                // followed.
                if (!mFollowed) {
                    collect(true, true, messageWrap);
                }
            }

            @Override
            public void guideClick(PayloadType type) {
                switch (type) {
                    case LIVE_USER_ACTIVATION_LOVE:
                        getTrueLoveUrl();
                        break;
                    case LIVE_USER_ACTIVATION_GUARD:
                        showGuardListDialog();
                        MobAgent.pushClickProfileGuardEntrance(mHost);
                        break;
                    case LIVE_USER_ACTIVATION_VIP:
                        mHost.startActivity(new Intent(getActivity(), VipActivity.class));
                        break;
                    case LIVE_USER_ACTIVATION_GREET:
                        showLiveMsgDialog();
                        break;
                }
            }

            @Override
            public void showPKDialog(LivePKInvite bean) {

            }

            @Override
            public void showGift() {
                sendGiftToAnchor();
            }
        });
        mPubAdapter.setListener(onUserClickListener);
        mPubAdapter.setOnTextClickListener(new PubAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(String content, PayloadType payloadType) {
                // Luck gift bulletins open the gift path with false. Bubbles from the gift float
                // layout use true.
                if (payloadType == PayloadType.LIVE_LUCK_GIFT_BULLETIN) {
                    isToLiveGift(content, false);
                } else if (payloadType == PayloadType.LIVE_GUARD_BUY_BULLETIN && isAnchor) {
                    return;
                } else {
                    PageRouter.jump(getActivity(), content);
                    if (payloadType == PayloadType.ROOM_WINNING_BULLETIN) {
                        MobAgent.pushRoomWinningNotice(mHost);
                    } else if (payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
                        MobAgent.pushClickRoomLuckyStarNotice(mHost);
                    } else if (payloadType == PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN)
                        if (!TextUtils.isEmpty(content)) {
                            MobAgent.pushClickPublicScreenBlindBoxJoin(mHost);
                        }
                }
            }

            @Override
            public void onSeeRedPacketReward(long redPacketId) {
                //查看红包中奖
                showRedPacketResultListDialog(redPacketId, false);
                MobAgent.pushClickScreenRoomRedPacketList(mHost);
            }
        });

        UnreadCountLiveData.getInstance().observe(this, c -> showUnreadCount(c));
        // The anchor watches its own push stream state, and a viewer watches the player state.
        // Exactly one of the two observers is registered, so the two handlers never both run.
        if (mAnchor == null) {
            // 自己观察自己
            LivePushStateLiveData.getInstance().observe(this, s -> onLivePushStateChanged(s));
        } else {
            // 观察别人 进入播放器

            LivePlayerStateLiveData.getInstance().observe(this, s -> onLivePlayerStateChanged(s));
        }

        IMStateLiveData.getInstance().observe(this, s -> onIMStateChanged(s));

        //PK
        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);

        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        HawkListUtil.getInstance().setContext(this);
        // The stored list goes into the activity-scoped LiveData observed above. A non-empty list
        // makes the observer call jump() once the fragment is active.
        mLiveViewModel.setStringListData(HawkListUtil.getInstance().getList());
        mMiscViewModel = new ViewModelProvider(mHost).get(MiscViewModel.class);
    }

    @Override
    public void initViews(View view) {


        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenWidth = DensityUtil.getScreenWidth();
        globalBarrage.setFragmentActivity(mHost);
        commFloatLayout.setFragmentActivity(mHost);
        giftFloatLayout.setFragmentActivity(mHost);
        giftFloatLayout.setOnUserClickListener(onUserClickListener);
        tvPopularity.setTextSize(11);
        tvPopularityUnit.setTextSize(11);
        giftFloatLayout.setOnUserClickTypeListener(new RoomGiftFloatLayout.OnUserClickTypeListener() {
            @Override
            public void onUserClickType() {
                MobAgent.pushRoomWinningBubble(mHost);
            }

            @Override
            public void onUserClickType(String popoContent) {
                isToLiveGift(popoContent, true);
            }

            @Override
            public void onClickPayloadType(PayloadType type) {
                if (PayloadType.LIVE_LUCK_STAR_SLIDE == type) {
                    MobAgent.pushClickRoomLuckyStarBubble(getActivity());
                }
            }

            @Override
            public void onUserClickPoPoUrl(String jumpUrl) {
                // Bubble links are followed only by viewers, never by the anchor.
                if (!isAnchor)
                    PageRouter.jump(mHost, jumpUrl);
            }
        });
        // The first gift row sits 88dp above mid-screen and the second one 44dp lower. For
        // example, a 2000px screen at density 3 gives 1000 - 264 = 736px for row one and 736 + 132
        // = 868px for row two.
        int halfH = mScreenHeight / 2 - DensityUtil.dp2px(88);

        height1 = halfH;
        height2 = halfH + DensityUtil.dp2px(44);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) roomGiftAnimationItemView1.getLayoutParams();
        params1.setMargins(0, halfH, 0, 0);
        roomGiftAnimationItemView1.setLayoutParams(params1);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) roomGiftAnimationItemView2.getLayoutParams();
        params2.setMargins(0, height2, 0, 0);
        roomGiftAnimationItemView2.setLayoutParams(params2);
        // halfH is passed on as well, so the operation shares the same vertical reference as the
        // two rows.
        giftAnimationOperation = new RoomGiftAnimationOperation(roomGiftAnimationItemView1, roomGiftAnimationItemView2, mHost, giftRewardAnimationRl, giftRewardWebpRl, halfH);
        liveReconnectTv.setSelected(true);

        enterAnimation.setFragmentActivity(mHost);
        enterAnimation.setGlobalListener(new EnterLiveAnimationView.GlobalListener() {
            @Override
            public void changeGlobal(int status) {
                if (globalBarrage != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) globalBarrage.getLayoutParams();
                    int margin = 0;
                    // Status -1 pushes the barrage down 28dp and 1 pulls it back up 28dp. Any
                    // other status sets the top margin to 0 rather than leaving it as it was.
                    if (status == -1) {
                        margin = params.topMargin + DensityUtil.dp2px(28);
                    } else if (status == 1) {
                        margin = params.topMargin - DensityUtil.dp2px(28);
                    }
                    Log.e("changeGlobal", "action=" + status + ",topMatgin=" + margin);
                    params.setMargins(0, margin, 0, 0);
                    globalBarrage.setLayoutParams(params);
                }
            }
        });
        int color = getResources().getColor(R.color.transparent);
        int pl = DensityUtil.dp2px(4);
        initContributionAdapter();
        mPubLayoutManager = new LinearLayoutManager(mHost);
        livePubRv.setLayoutManager(mPubLayoutManager);
        LinearItemDecoration linearItemDecoration2 = new LinearItemDecoration(mHost, LinearLayoutManager.VERTICAL, pl, color);
        livePubRv.addItemDecoration(linearItemDecoration2);
        livePubRv.setAdapter(mPubAdapter);
        livePubRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // isBottom is recomputed only when scrolling stops. If the user has settled at the
                // bottom while the unread badge is showing, the list jumps to the newest message.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isBottom = isBottom(livePubRv);
                    if (isBottom && pubUnreadTv.getVisibility() == View.VISIBLE) {
                        scrollToBottom(true);
                    }
                }
            }
        });
        liveAudienceRv.setLayoutManager(new LinearLayoutManager(mHost, RecyclerView.HORIZONTAL, false));
        liveAudienceRv.setAdapter(mAudienceAdapter);

        mFamilyMembersManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mFamilyMembersView.setLayoutManager(mFamilyMembersManager);
        mFamilyMembersAdapter = new FamilyMembersAdapter(mFamilyMembersDatas);
        mFamilyMembersView.setAdapter(mFamilyMembersAdapter);
        mFamilyMembersAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Anchor anchor = mFamilyMembersAdapter.getItem(position);
            // In a voice room, tapping a family member only shows a toast instead of switching
            // rooms.
            if (isVoice) {//语音房不允许直接跳房
                FloatingApplication.getInstance().showToast(getString(R.string.forbidden_to_switch_broadcast_rooms_in_lianmai));
                return;
            }
            EnterLiveUtils.enterFamilyMembersLivePlay(mHost, anchor, position, mFamilyMembersAdapter.getData());
        });
        mFamilyMembersView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive direction asks whether the list can still scroll down. The top button
                // stays hidden until the end is reached, and even then it only shows when there
                // are more than four members.
                if (mFamilyMembersView.canScrollVertically(1)) {
                    // 未滑到底部时隐藏
                    llyTop.setVisibility(View.GONE);
                } else {
                    if (mFamilyMembersDatas.size() <= 4) {
                        llyTop.setVisibility(View.GONE);
                    } else {
                        llyTop.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        heartRl.init();

        // The voice room activity always shows the PK image and hides its exit button, whatever
        // the PK state.
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            mLivePkImg.setVisibility(View.VISIBLE);
            livePkImgExit.setVisibility(View.GONE);
        }
        initLiveResourceAdapter();
        initHotKeyAdapter();
        initSVGAParser();
        initKnock();
        // When this config flag is on, the fire label is replaced and both popularity views are
        // hidden.
        if (HideConfigUtil.Companion.getInstance().getRoomContributeVal()){
            tvFire.setText("房间荣耀");
            tvPopularity.setVisibility(View.GONE);
            tvPopularityUnit.setVisibility(View.GONE);
        }
        redPacketState = new LiveRedPacketStateView(getActivity());
        redPacketState.setOnClick(verifyVo -> {
            showRedPacketDialog();
            return null;
        });
        // Without the rain view, the state view keeps only its click handler. With it, every
        // verify update from the state view is copied into the rain view, and both open the same
        // dialog.
        if (redPacketRain != null) {
            redPacketState.setOnChange(verifyVo -> {
                redPacketRain.setVerifyVo(verifyVo);
                return null;
            });
            redPacketRain.setOnClick(verifyVo -> {
                showRedPacketDialog();
                return null;
            });
        }
    }


    public int position;


    public void isBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }


    /**
     * Delivered on the main thread. A PK start is acted on only inside LivePlayActivity. A PK end
     * resets mPk, cancels any running PK timer and makes the PK layout INVISIBLE, so it keeps its
     * space.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void livePlayPKStatus(LivePlayPKStatusEvent event) {

        if (event.pk) {
            if (getActivity() instanceof LivePlayActivity) {
                ((LivePlayActivity) getActivity()).initPKStartAnim();
                rlPkLayout.setVisibility(View.VISIBLE);
            }
        } else {
            livePkImgExit.setVisibility(View.GONE);
            rlPkLayout.setVisibility(View.INVISIBLE);
            mPk = false;
            if(mTimerCountPK != null){
                mTimerCountPK.cancel();
            }
        }

    }

}
