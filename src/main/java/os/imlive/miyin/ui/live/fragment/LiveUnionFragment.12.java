package os.imlive.miyin.ui.live.fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import java.util.ArrayList;
import java.util.List;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LivePKInvite;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.UnionManagerUser;
import os.imlive.miyin.data.model.manager.IMStateLiveData;
import os.imlive.miyin.data.model.manager.LivePlayerStateLiveData;
import os.imlive.miyin.data.model.manager.LivePushStateLiveData;
import os.imlive.miyin.data.model.manager.UnreadCountLiveData;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.adapter.FamilyMembersAdapter;
import os.imlive.miyin.ui.live.adapter.OnUserClickListener;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.adapter.UnionSimpleAudienceAdapter;
import os.imlive.miyin.ui.live.adapter.UnionUserListAdapter;
import os.imlive.miyin.ui.live.widget.CommFloatLayout;
import os.imlive.miyin.ui.live.widget.EnterLiveAnimationView;
import os.imlive.miyin.ui.live.widget.GlobalBarrage;
import os.imlive.miyin.ui.live.widget.LiveRedPacketRainView;
import os.imlive.miyin.ui.live.widget.LiveRedPacketStateView;
import os.imlive.miyin.ui.live.widget.LiveSlideView;
import os.imlive.miyin.ui.live.widget.UnionGiftAnimationItemView;
import os.imlive.miyin.ui.live.widget.UnionGiftAnimationOperation;
import os.imlive.miyin.ui.live.widget.UnionGiftFloatLayout;
import os.imlive.miyin.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.miyin.ui.me.info.activity.VipActivity;
import os.imlive.miyin.ui.widget.LinearItemDecoration;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.HawkListUtil;
import os.imlive.miyin.util.HideConfigUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.MiscViewModel;
import os.imlive.miyin.vm.PKViewModel;
import os.imlive.miyin.vm.RelationViewModel;
import os.imlive.miyin.vm.UnionLiveViewModel;
import os.imlive.miyin.vm.UserViewModel;

import org.greenrobot.eventbus.EventBus;

public class LiveUnionFragment extends BaseFragment {

    public UnionUserListAdapter adapter;
    public ArrayList<Anchor> anchorList;
    @BindView
    public CommFloatLayout commFloatLayout;
    @BindView
    public RelativeLayout contentRl;
    @BindView
    public EnterLiveAnimationView enterAnimation;
    @BindView
    public UnionGiftAnimationItemView giftAnimationItemView1;
    @BindView
    public UnionGiftAnimationItemView giftAnimationItemView2;
    public UnionGiftAnimationOperation giftAnimationOperation;
    @BindView
    public RelativeLayout giftRewardAnimationRl;
    @BindView
    public RelativeLayout giftRewardWebpRl;
    @BindView
    public GlobalBarrage globalBarrage;
    @BindView
    public LoveLikeLayout heartRl;
    public boolean isAnchor;
    public boolean isVoice;
    @BindView
    public SimpleDraweeView ivRedPacket;
    @BindView
    public RecyclerView liveAudienceRv;
    @BindView
    public AppCompatImageView livePkImgExit;
    @BindView
    public RecyclerView livePubRv;
    @BindView
    public AppCompatTextView liveReconnectTv;
    @BindView
    public LinearLayout llyChangeBitrate;
    @BindView
    public LinearLayout llyChangeBitrateCenter;
    @BindView
    public LinearLayout llyChangeBitrateSuccess;
    @BindView
    public LinearLayout llyTop;
    public Anchor mAnchor;//主播
    public UnionSimpleAudienceAdapter mAudienceAdapter;
    public CountDownTimer mChangeBitrateTimer;
    public FamilyMembersAdapter mFamilyMembersAdapter;
    public LinearLayoutManager mFamilyMembersManager;
    @BindView
    public RecyclerView mFamilyMembersView;
    public FragmentActivity mHost;
    @BindView
    public AppCompatImageView mLivePkImg;
    public LiveViewModel mLiveViewModel;
    @BindView
    public LinearLayoutCompat mLlcontribution;
    public PKViewModel mPKViewModel;
    public PubAdapter mPubAdapter;
    public LinearLayoutManager mPubLayoutManager;
    public RelationViewModel mRelationViewModel;
    public Typeface mTypeface;
    public UserViewModel mUserViewModel;
    public int position;
    @BindView
    public AppCompatTextView pubUnreadTv;
    @BindView
    public LiveRedPacketRainView redPacketRain;
    public LiveRedPacketStateView redPacketState;
    public int showStatus;
    @BindView
    public LiveSlideView slideView;
    @BindView
    public UnionGiftFloatLayout unionGiftFloatLayout;
    public boolean isBottom = true;

    /**
     * Shared by the public screen and the gift float layout. Rapid repeat taps are dropped by
     * isFastClick(), so only the first one opens the profile dialog.
     */
    public final OnUserClickListener onUserClickListener = new OnUserClickListener() {
        @Override
        public void onUserClick(long uid) {
            if (isFastClick()) {
                return;
            }
            showProfileDialog(getLiveId(), false, uid);
        }


    };

    public final List<Anchor> mFamilyMembersDatas = new ArrayList<>();
    public boolean isBlack = false;
    public boolean mPk = false;
    public int mScreenHeight;
    public int mGlobalBottomMargin;
    public MiscViewModel mMiscViewModel;
    public UnionLiveViewModel mUnionLiveViewModel;
    public List<UnionManagerUser> mUnionLinkerUsers;
    public boolean isInterceptor;
    public int step;

    public boolean isVoice() {
        return isVoice;
    }

    /**
     * showStatus 0 means no bitrate hint is showing, so nothing is hidden and the timer is left
     * running. Values 1 to 3 select which of the three layouts to hide. Only the first layout is
     * hidden with false. Any other non-zero value hides no view but still cancels the timer.
     */
    public void hideChangeBitrate2() {
        // llyChangeBitrate stands in as the check that views are bound; the center and success
        // layouts are used without their own null check.
        if (llyChangeBitrate != null) {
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
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
            }
        }
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mHost = getActivity();
        mTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BlackItalic.otf");
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAnchor = bundle.getParcelable("anchor");
            if (mAnchor != null && mAnchor.getLive() != null) {
                // mPk stays false unless both the anchor and its live info are present.
                mPk = mAnchor.getLive().isPk();
            }
            // position is read only alongside a non-null "anchorList" and defaults to 0. Without
            // the list, the field keeps its default.
            if (!(bundle.get("anchorList") == null)) {
                anchorList = bundle.getParcelableArrayList("anchorList");
                position = bundle.getInt("position", 0);
            }
        }
        initHandler();
        // No "anchor" argument means this is the pushing side.
        isAnchor = (mAnchor == null);

        isInterceptor = !isAnchor;//是否拦截
        //audience
        mAudienceAdapter = new UnionSimpleAudienceAdapter(mHost);
        // The lambda's position parameter shadows the field of the same name.
        mAudienceAdapter.setOnItemClickListener((adapter, view, position) -> onAudienceItemClick(position));


        mUnionLinkerUsers = new ArrayList<>();
        mUnionLiveViewModel = new ViewModelProvider(mHost).get(UnionLiveViewModel.class);
        step = 3;

        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        mLiveViewModel.getStringListData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> stringList) {
                // Receives the list pushed from HawkListUtil further down. A null or empty list
                // triggers no jump.
                if (stringList != null && !stringList.isEmpty()) {
                    HawkListUtil.getInstance().jump();
                }
            }
        });

        if (anchorList != null) {
            // Registered only when an anchor list was passed. The overlay is hidden while the
            // video is shown. After 200 ms the current anchor id is handed to the adapter and the
            // overlay is raised above the video. bringToFront only reorders the view and leaves it
            // INVISIBLE.
            mUnionLiveViewModel.getRenderingLiveData().observe(this, user -> {
                if (slideView != null) {
                    contentRl.setVisibility(View.INVISIBLE);
                    slideView.showVideo();
                    new Handler().postDelayed(() -> {
                        if (adapter != null) {
                            adapter.setMid(mAnchor.getId());
                        }

                        contentRl.bringToFront();
                    }, 200L);
                }
            });
        }


        // Relation, PK and user view models are scoped to this fragment. The union, live and misc
        // ones use mHost, so other fragments of the same activity share their instances.
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);

        //pub
        mPubAdapter = new PubAdapter(mHost);
        mPubAdapter.setAnchor(isAnchor);
        mPubAdapter.setListOperationListener(new PubAdapter.ListOperationListener() {
            @Override
            public void showPKDialog(LivePKInvite pkInvite) {

            }

            @Override
            public void follow(PayloadWrapper payloadWrapper) {
                //加入关注
                followAnchor(true);
            }

            @Override
            public void guideClick(PayloadType PayloadType) {

                // Types not listed are ignored. A null PayloadType would throw here, since a Java
                // switch on an enum dereferences it.
                switch (PayloadType) {
                    case ULIVE_USER_ACTIVATION_LOVE:
                        //神仙眷侣
                        getTrueLoveUrl();
                        break;
                    case ULIVE_USER_ACTIVATION_GUARD:
                        //守护团
                        showGuardListDialog();
                        MobAgent.pushClickProfileGuardEntrance(mHost);
                        break;
                    case ULIVE_USER_ACTIVATION_VIP:
                        //vip
                        Intent intent = new Intent(getActivity(), VipActivity.class);
                        mHost.startActivity(intent);
                        break;
                    case ULIVE_USER_ACTIVATION_GREET:
                        //打招呼签到
                        showLiveMsgDialog();
                        break;
                }
            }

            @Override
            public void showGift() {
                sendGiftToAnchor();
            }


        });
        mPubAdapter.setListener(onUserClickListener);

        mPubAdapter.setOnTextClickListener(new PubAdapter.OnTextClickListener() {
            @Override
            public void onSeeRedPacketReward(long redPacketId) {
                //查看我的战绩
                showRedPacketResultListDialog(redPacketId, false);
                MobAgent.pushClickScreenRoomRedPacketList(mHost);
            }

            @Override
            public void onTextClick(String data, PayloadType payloadType) {
                if (payloadType == PayloadType.ULIVE_LUCK_GIFT_BULLETIN) {//幸运礼物飘屏
                    isToLiveGift(data, false);
                } else if (payloadType == PayloadType.ULIVE_GUARD_BUY_BULLETIN) {

                    // The anchor side never follows guard purchase links. Every other
                    // non-luck-gift bulletin navigates for both sides.
                    if (isAnchor) {
                        return;
                    }

                    PageRouter.jump(getActivity(), data);
                } else {
                    PageRouter.jump(getActivity(), data);
                    if (payloadType == PayloadType.ULIVE_WINNING_BULLETIN) {//中奖
                        MobAgent.pushRoomWinningNotice(mHost);
                    } else if (payloadType == PayloadType.ULIVE_LUCK_STAR_BULLETIN) {//幸运星
                        MobAgent.pushClickRoomLuckyStarNotice(mHost);
                    } else if (payloadType == PayloadType.ULIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN) {//盲盒
                        // The jump above runs even for empty data; only the analytics event needs
                        // non-empty data.
                        if (!TextUtils.isEmpty(data)) {
                            MobAgent.pushClickPublicScreenBlindBoxJoin(mHost);
                        }
                    }

                }
            }
        });
        UnreadCountLiveData.getInstance().observe(this, this::showUnreadCount);
        // The pushing side follows push state and viewers follow player state; the two are never
        // both observed.
        if (mAnchor == null) {
            LivePushStateLiveData.getInstance().observe(this, state -> onLivePushStateChanged(state));
        } else {
            LivePlayerStateLiveData.getInstance().observe(this, state -> onLivePlayerStateChanged(state));
        }
        IMStateLiveData.getInstance().observe(this, this::onIMStateChanged);


        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);


        // The context has to be set before getList() is called on the next line.
        HawkListUtil.getInstance().setContext(this);
        mLiveViewModel.setStringListData(HawkListUtil.getInstance().getList());

        mMiscViewModel = new ViewModelProvider(mHost).get(MiscViewModel.class);


    }

    @Override
    public void initViews(View contentView) {
        globalBarrage.setFragmentActivity(mHost);
        commFloatLayout.setFragmentActivity(mHost);
        unionGiftFloatLayout.setFragmentActivity(mHost);
        unionGiftFloatLayout.setOnUserClickListener(onUserClickListener);
        unionGiftFloatLayout.setOnUserClickListener(onUserClickListener);
        unionGiftFloatLayout.setOnUserClickTypeListener(new UnionGiftFloatLayout.OnUserClickTypeListener() {
            @Override
            public void onUserClickPoPoUrl(String url) {
                if (!isAnchor) {
                    PageRouter.jump(mHost, url);
                }
            }

            @Override
            public void onUserClickType(String url) {
                isToLiveGift(url, true);
            }

            @Override
            public void onUserClickType() {
                MobAgent.pushRoomWinningBubble(mHost);
            }

            @Override
            public void onClickPayloadType(PayloadType payloadType) {
                if (PayloadType.ULIVE_LUCK_STAR_SLIDE == payloadType) {
                    MobAgent.pushClickRoomLuckyStarBubble(getActivity());
                }
            }
        });
        int bottomHeight = mScreenHeight / 2;
        DensityUtil.dp2px(88);

        giftAnimationOperation = new UnionGiftAnimationOperation(
                giftAnimationItemView1, giftAnimationItemView2, mHost, giftRewardAnimationRl, giftRewardWebpRl);


        liveReconnectTv.setSelected(true);
        enterAnimation.setFragmentActivity(mHost);
        enterAnimation.setGlobalListener(new EnterLiveAnimationView.GlobalListener() {
            @Override
            public void changeGlobal(int state) {
                // With gravity BOTTOM, a smaller bottom margin moves the barrage down. States -1
                // and 1 shift it by 82 - 54 = 28 dp from its current margin, so repeated calls add
                // up. Any other state resets it to mGlobalBottomMargin.
                if (globalBarrage == null) {
                    return;
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) globalBarrage.getLayoutParams();
                int margin = mGlobalBottomMargin;
                if (state == -1) {
                    margin = layoutParams.bottomMargin - DensityUtil.dp2px(82 - 54);
                } else if (state == 1) {
                    margin = layoutParams.bottomMargin + DensityUtil.dp2px(82 - 54);
                }
                layoutParams.gravity = Gravity.BOTTOM;
                Log.e("changeGlobal", "action=" + state + ",boottomMatgin=" + margin);
                layoutParams.setMargins(0, 0, 0, margin);
                globalBarrage.setLayoutParams(layoutParams);
            }
        });
        int transparent = getResources().getColor(R.color.transparent);
        int inset = DensityUtil.dp2px(4);


        initContributionAdapter();
        mPubLayoutManager = new LinearLayoutManager(mHost);
        livePubRv.setLayoutManager(mPubLayoutManager);

        RecyclerView.ItemDecoration decoration = new LinearItemDecoration(mHost, RecyclerView.VERTICAL, inset, transparent);
        livePubRv.addItemDecoration(decoration);
        livePubRv.setAdapter(mPubAdapter);
        livePubRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // isBottom is refreshed only once scrolling settles, not during a drag or fling.
                // Reaching the bottom while the unread badge shows scrolls to the end.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isBottom = isBottom(livePubRv);
                    if (isBottom && pubUnreadTv.getVisibility() == View.VISIBLE) {
                        scrollToBottom(true);
                    }
                }
            }
        });


        //audience
        liveAudienceRv.setLayoutManager(new LinearLayoutManager(mHost, LinearLayoutManager.HORIZONTAL, false));
        liveAudienceRv.setAdapter(mAudienceAdapter);


        mFamilyMembersManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mFamilyMembersView.setLayoutManager(mFamilyMembersManager);
        mFamilyMembersAdapter = new FamilyMembersAdapter(mFamilyMembersDatas);
        mFamilyMembersView.setAdapter(mFamilyMembersAdapter);
        mFamilyMembersAdapter.setOnItemClickListener((adapter1, view, position) -> {
            Anchor anchor = mFamilyMembersAdapter.getItem(position);
            // While in voice link mode, tapping a member only shows a toast and the room is not
            // switched.
            if (isVoice) {
                FloatingApplication.getInstance().showToast(getString(R.string.forbidden_to_switch_broadcast_rooms_in_lianmai));
                return;
            }
            EnterLiveUtils.enterFamilyMembersLivePlay(mHost, anchor, position, mFamilyMembersAdapter.getData());
        });

        mFamilyMembersView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView RecyclerView, int dx, int dy)

            {
                super.onScrolled(RecyclerView, dx, dy);
                // canScrollVertically(1) is true while more rows lie below. The top button appears
                // only at the end of a list with more than 4 members, e.g. 5 members scrolled to
                // the end. It is updated only from scroll events.
                if (mFamilyMembersView.canScrollVertically(1)) {
                    llyTop.setVisibility(View.GONE);
                } else {
                    if (mFamilyMembersDatas.size() > 4) {
                        llyTop.setVisibility(View.VISIBLE);
                    } else {
                        llyTop.setVisibility(View.GONE);
                    }
                }

            }
        });
        heartRl.init();
        // Only the push activity shows the PK button and hides the PK exit button. Other hosts
        // keep the layout defaults.
        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
            mLivePkImg.setVisibility(View.VISIBLE);
            livePkImgExit.setVisibility(View.GONE);
        }
        initLiveResourceAdapter();
        initHotKeyAdapter();

        //资源加载
        Uri uri = Uri.parse("asset:///red_packet.webp");
        com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri);
        controllerBuilder.setAutoPlayAnimations(true);
        com.facebook.drawee.controller.AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) controllerBuilder).build();
        ivRedPacket.setController(controller);

        initSVGAParser();


        // When the hide flag is true, the contribution area is removed entirely.
        if (HideConfigUtil.Companion.getInstance().getUnionContributeInfoVal()) {
            mLlcontribution.setVisibility(View.GONE);
        }
        redPacketState = new LiveRedPacketStateView(getActivity());
        // These callbacks must return a value, so each returns null after acting.
        redPacketState.setOnClick(verifyVo -> {
            showRedPacketDialog();
            return null;
        });
        // The rain view is wired only if it was bound. State changes then pass the same verifyVo
        // to it, and either view opens the same red packet dialog.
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


    public void isBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }
}
