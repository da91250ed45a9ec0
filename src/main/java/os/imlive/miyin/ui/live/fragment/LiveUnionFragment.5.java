package os.imlive.miyin.ui.live.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import okhttp3.HttpUrl;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.HtmlContentUtils;
import os.imlive.miyin.data.im.payload.live.LiveDiamond;
import os.imlive.miyin.data.im.payload.live.LiveUser;
import os.imlive.miyin.data.im.payload.live.UnionGift;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.LiveVoiceEnd;
import os.imlive.miyin.data.model.LiveVoiceStart;
import os.imlive.miyin.data.model.PKContribution;
import os.imlive.miyin.data.model.WeekEntranceList;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.adapter.AudienceVSAdapter;
import os.imlive.miyin.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.miyin.ui.live.adapter.LiveResourceAdapter;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.adapter.UnionSimpleAudienceAdapter;
import os.imlive.miyin.ui.live.adapter.UnionUserListAdapter;
import os.imlive.miyin.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.miyin.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.miyin.ui.widget.LinearItemDecoration;
import os.imlive.miyin.ui.widget.RoundTextView;
import os.imlive.miyin.ui.widget.TimerCountPK;
import os.imlive.miyin.util.ColorUtils;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.ImageGetterUtils;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.NumberFormater;

public class LiveUnionFragment extends BaseFragment {
    public static final String TAG = LiveUnionFragment.class.getSimpleName();

    // 主播,观众 adapter
    public UnionSimpleAudienceAdapter mAudienceAdapter;
    public PubAdapter mPubAdapter;
    public UnionUserListAdapter adapter;     // 连麦用户数据适配器
    public List<String> mLiveQuickPhrases; // 直播间快捷键
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public LiveResourceAdapter mLiveResourceAdapter;//直播间功能项
    public List<LiveResourceInfo> mLiveResourceData;
    public AudienceVSAdapter mAudienceVSAdapterA;
    public AudienceVSAdapter mAudienceVSAdapterB;

    public FragmentActivity mHost;
    public UnionGift mLiveGift;

    public boolean isAnchor;
    public boolean isNewUser;// 新手引导窗口

    public boolean showMount;

    public boolean isInterceptor; //是否拦截观众通知消息展示
    public PayloadWrapper tempAudience; // 观众消息缓存
    public int step;
    public int mVoiceHeartbeatCounts; //发送语音心跳

    public boolean mCallToolsCarJsMethod;//是否已调用过 carconfig 工具状态查询
    public boolean mHideHotKeyInput;// 隐藏快捷语


    @BindView(R.id.tv_live_push_contribution_rank)
    public AppCompatTextView liveContributionRankTv;
    @BindView(R.id.iv_pop_live_gift)
    public AppCompatImageView ivPopLiveGift;//超级礼物弹窗
    @BindView(R.id.iv_pop_gift)
    public AppCompatImageView ivPopGift;//礼物动态图
    @BindView(R.id.fbv_pk_match)
    public SimpleDraweeView fbvPkMatch;
    @BindView(R.id.hsv_hot_key)
    public HorizontalScrollView hsvHotKey;
    @BindView(R.id.rv_function_list)
    public RecyclerView rvFunctionList;
    @BindView(R.id.rv_hot_key)
    public RecyclerView rvHotKey;
    @BindView(R.id.sv_lian_mai)
    public SimpleDraweeView svLianMai;

    @BindView(R.id.svg_view)
    public SVGAImageView svgView;
    public SVGAParser mSVGAParser;
    public int mScreenHeight;// 屏幕高

    public View mProsView;//动态礼物view


    @BindView(R.id.live_pk_img)
    public AppCompatImageView mLivePkImg;
    @BindView(R.id.live_pk_img_exit)
    public AppCompatImageView livePkImgExit;
    @BindView(R.id.rl_pk_layout)
    public RelativeLayout rlPkLayout;
    public Map<Integer, RoundTextView> roundTextViews;

    public List<ImageGetterUtils.MyImageGetter> myImageGetterList;

    @BindView(R.id.iv_audience_ace_a)
    public AppCompatImageView ivAudienceAceA;
    @BindView(R.id.iv_audience_ace_b)
    public AppCompatImageView ivAudienceAceB;

    public TimerCountPK mTimerCountPK;
    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;

    public QueueMICSendGiftDialog sendGiftDialog;

    public boolean isBottom = true;
    public boolean mPk = false;

    public AgoraChannelToken srcAgoraChannelToken = null;
    public AgoraChannelToken destAgoraChannelToken = null;
    public AgoraChannelToken agoraVoiceChannelToken = null;

    private void initIndicator(WeekEntranceList.WeekEntranceInfo info, RoundTextView roundTextView) {
        //透明度
        String transparent = ColorUtils.RGB2String(info.getAlpha());
        //背景颜色
        if (!TextUtils.isEmpty(info.getColor())) {
            // Every '#' is replaced by the alpha string, so Color.parseColor only works if
            // ColorUtils.RGB2String returns a value that starts with '#'. Otherwise parseColor
            // throws IllegalArgumentException.
            String color = info.getColor().replaceAll("#", transparent);
            int backgroundColor = Color.parseColor(color);
            setBackgroungColor(backgroundColor, backgroundColor, backgroundColor);
        }

        roundTextView.setTextSize(11);
        ImageGetterUtils.MyImageGetter myImageGetter = ImageGetterUtils.getImageGetter(getActivity(), roundTextView);
        roundTextView.setText(Html.fromHtml(info.getContentText(), myImageGetter, null));
        // myImageGetterList must be created before this method runs. It keeps every getter used by
        // the HTML text.
        myImageGetterList.add(myImageGetter);

        LinearLayout.LayoutParams layoutparames = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px2(22));
        layoutparames.gravity = Gravity.CENTER;
        roundTextView.setLayoutParams(layoutparames);
        roundTextView.setSingleLine(true);
        roundTextView.setGravity(Gravity.START);
        roundTextView.setPadding(DensityUtil.dp2px(4), 0, DensityUtil.dp2px(4), 0);
        // The click listener below reads the entry back with this same key, the view's own id, so
        // both must stay in step.
        roundTextView.setTag(roundTextView.getId(), info);

        //icon
        if (info.getIconShow() == 1) {
            Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_arrow_white);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            roundTextView.setCompoundDrawables(null, null, rightDrawable, null);
            roundTextView.setCompoundDrawablePadding(DensityUtil.dp2px(0));
        }

        //设置点击事件
        roundTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag(view.getId()) != null) {
                    WeekEntranceList.WeekEntranceInfo tag = (WeekEntranceList.WeekEntranceInfo) view.getTag(view.getId());
                    if (tag != null) {
                        PageRouter.jump(getActivity(), tag.getH5Url());
                        if (tag.getType() == 1) {
                            MobAgent.pushClickRoomWeekStarEntrance(mHost);
                        }
                    }
                }
            }
        });

        //显示数据
        roundTextViews.put(info.getType(), roundTextView);
    }

    private void initVoiceWindow() {
        setLianMaiUserList();
    }

    //初始化资源适配器
    private void initLiveResourceAdapter() {
        //活动数据
        if(mLiveResourceData == null) {
            mLiveResourceData = new ArrayList<>();
        }

        mLiveResourceAdapter = new LiveResourceAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvFunctionList.setLayoutManager(linearLayoutManager);

        rvFunctionList.setAdapter(mLiveResourceAdapter);
        mLiveResourceAdapter.setList(mLiveResourceData);
        mLiveResourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFastClick()) return;
            // The position indexes mLiveResourceData, which must be the same list passed to the
            // adapter above. A null url throws NullPointerException in the String switch.
            LiveResourceInfo item = mLiveResourceData.get(position);
            switch (item.getUrl()) {
                case "gift"://礼物
                    sendGiftToAnchor();
                    break;
                case "more"://更多
                    if (mAnchorUserMoreWebLayout != null) {
                        Log.d(TAG, "showMountPageRouter" + showMount);
                        if (!mCallToolsCarJsMethod) {
                            // The carconfig tool state is requested only once per fragment
                            // instance, sending 0 when showMount is true and 1 otherwise. Later
                            // changes to showMount are not sent again.
                            mAnchorUserMoreWebLayout.getToolState("carconfig", showMount ? 0 : 1);
                            mCallToolsCarJsMethod = true;
                        }
                        mAnchorUserMoreWebLayout.setCover(getCover());
                        mAnchorUserMoreWebLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case "floatview"://心愿单
                    showWishListDialog();
                    break;
                case "task":// 任务
                    showLiveTaskDialog();
                    break;
                case "new_user_gift"://新手礼物
                    ivPopGift.setVisibility(View.GONE);
                    showNewUserGiftDialog(true);
                    break;

                // "mike" is listed so that it does nothing instead of falling through to the
                // default jump.
                case "mike":
                    break;

                default:
                    // Any other url is opened as a route or link.
                    PageRouter.jump(getActivity(), item.getUrl());
                    break;
            }
        });

        mLiveResourceAdapter.setOnPropsViewListener(new LiveResourceAdapter.OnPropsViewListener() {
            @Override
            public void onPropsView(View view) {
                mProsView = view;
            }

            @Override
            public void onAnimationEnd() {
                // Runs after the props animation ends. The third argument is true only while no
                // send-gift dialog exists.
                showPopLiveGift(showGiftPop(), giftPopPosition(), sendGiftDialog == null, ivPopLiveGift);
            }
        });
    }

    // 初始化快捷键adapter
    private void initHotKeyAdapter() {
        if(mLiveQuickPhrases == null) {
            mLiveQuickPhrases = new ArrayList<>();
        }
        mLiveHotKeyAdapter = new LiveHotKeyAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvHotKey.setLayoutManager(linearLayoutManager);
        // A fully transparent divider, so it only adds 8dp of spacing.
        rvHotKey.addItemDecoration(new LinearItemDecoration(mHost, LinearLayoutManager.HORIZONTAL,
                DensityUtil.dp2px(8), Color.parseColor("#00000000")));
        rvHotKey.setAdapter(mLiveHotKeyAdapter);

        mLiveHotKeyAdapter.setList(mLiveQuickPhrases); // 显示数据
        mLiveHotKeyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFastClick()) return;
            sendLiveMsg(mLiveHotKeyAdapter.getItem(position));
            // The quick-phrase bar is hidden after one phrase is sent, and the flag records that.
            hsvHotKey.setVisibility(View.GONE);
            mHideHotKeyInput = true;
        });
    }

    // 重置PK贡献榜
    private void initContributionData() {
        // Both PK sides are reset to empty lists, and -1 is passed as the MVP uid for each.
        ArrayList<PKContribution> listB = new ArrayList<>();
        ArrayList<PKContribution> listA = new ArrayList<>();
        vsAdapterTemp(listA, ivAudienceAceA, false);
        vsAdapterTemp(listB, ivAudienceAceB, false);
        mAudienceVSAdapterA.setMvpUid(-1L, 0);
        mAudienceVSAdapterB.setMvpUid(-1L, 0);
        mAudienceVSAdapterA.setList(listA);
        mAudienceVSAdapterB.setList(listB);
    }

    private void initLianMaiAnim() {
        svLianMai.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse("asset:///lian_mai.webp");
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(true);
        DraweeController controller = builder.build();
        svLianMai.setController(controller);
    }

    private void initMatchAnim() {
        Uri uri = Uri.parse("asset:///pk_load_72.webp");
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(true);
        DraweeController controller = builder.build();
        fbvPkMatch.setController(controller);
    }

    private void initSVGAParser() {
        // Screens taller than 1920 get 70dp added, and the width is derived from that enlarged
        // height.
        if (mScreenHeight > 1920) {
            mScreenHeight = mScreenHeight + DensityUtil.dp2px2(70);
        }
        // 宽高比 9:16
        int width = mScreenHeight * 9 >> 4;
        // The width above is height * 9 / 16; the multiply runs before the shift, so it is (h * 9)
        // >> 4. For example, 1920 * 9 = 17280, and 17280 >> 4 = 1080.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) svgView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = mScreenHeight;
        svgView.setLayoutParams(layoutParams);
        mSVGAParser = new SVGAParser(getActivity());
        // The SVGA animation plays once per start.
        svgView.setLoops(1);
    }

    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // Also true when the content is shorter than the view, since the offset is 0 and the
        // extent covers the range. A null view gives false.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    // 连击礼物已在列表中时只更新数量
    private boolean isExist(PayloadWrapper wrapper) {
        UnionGift gift = (UnionGift) wrapper.getPayload();
        // A gift without a loop id (0 or less) is given the current time from DateUtil. This
        // changes the incoming payload, so later matches compare against that value.
        if (gift.getLoopId() <= 0L) {
            gift.setLoopId(DateUtil.getTimeDate());
        }
        if (mPubAdapter.getDatas() != null) {
            for (PayloadWrapper item : mPubAdapter.getDatas()) {
                if (item.getPayloadType() == PayloadType.ULIVE_GIFT) {
                    UnionGift itemGift = (UnionGift) item.getPayload();
                    // A match needs the same sender uid, loop id and gift id, and both sides must
                    // be burst gifts. The count is replaced with the loop count, not added to it.
                    // Returning true means an existing row was updated in place.
                    if (gift.getUser().getUid() == itemGift.getUser().getUid()
                            && gift.getLoopId() == itemGift.getLoopId() && gift.getGid() == itemGift.getGid()
                            && gift.getBursts() > 0 && itemGift.getBursts() > 0) {
                        itemGift.setCount(gift.getLoopCount());
                        item.setContentShow(HtmlContentUtils.getGiftHtml(itemGift));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isFastClick() {
        return CommonUtils.isMultipleClicks();
    }

    private boolean isLivePlay() {
        return getActivity() != null && getActivity() instanceof LiveUnionActivity;
    }

    private void isPkEnd() {
        // Restores the non-PK controls and stops the PK timer if one is running.
        livePkImgExit.setVisibility(View.GONE);
        mLivePkImg.setVisibility(View.VISIBLE);
        rlPkLayout.setVisibility(View.INVISIBLE);
        mPk = false;
        if (mTimerCountPK != null) {
            mTimerCountPK.cancel();
        }
    }

    /**
     * "news".equals(...) also handles a null url. An empty list gives false.
     */
    private boolean isSetNews(List<LiveResourceInfo> list) {
        for (LiveResourceInfo info : list) {
            if ("news".equals(info.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void isToLiveGift(String link, boolean fromBubble) {
        if (fromBubble) {
            MobAgent.pushRoomSuperPacketBubble(mHost);
        } else {
            MobAgent.pushRoomSuperPacketNotice(mHost);
        }
        // The analytics event above is sent even when the link is empty.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        String url = link.replaceAll("popolive", "http");
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null && httpUrl.host() != null) {
            if ("openfunction".equals(httpUrl.host())) {
                String tid = httpUrl.queryParameter("tid");
                // A missing tid gives null and never matches. The current room always opens the
                // gift panel. Another room's link is followed only from a bubble; from a notice it
                // still opens the gift panel.
                if (("" + getLiveId()).equals(tid)) {
                    sendGiftToAnchor();
                } else if (fromBubble) {
                    PageRouter.jump(getActivity(), url);
                } else {
                    sendGiftToAnchor();
                }
            } else {
                PageRouter.jump(getActivity(), url);
            }
        }
    }

    private void joinAgoraChannel() {
        if (getActivity() instanceof LivePushActivity) {
            LivePushActivity activity = (LivePushActivity) getActivity();
            joinAgoraChannelPre(activity);
            activity.joinAgoraChannel(srcAgoraChannelToken, destAgoraChannelToken);
            // The PK countdown is 300000 ms, which is 5 minutes.
            startCountdown(300000L, 0);
        }
    }

    /**
     * Shows the PK layout and exit button, hides the PK entry, and starts the start animation on
     * the push activity.
     */
    private void joinAgoraChannelPre(LivePushActivity activity) {
        activity.setFlContainerBg();
        livePkImgExit.setVisibility(View.VISIBLE);
        mLivePkImg.setVisibility(View.GONE);
        rlPkLayout.setVisibility(View.VISIBLE);
        activity.initPKStartAnim();
    }

    private void joinAgoraRefreshChannel() {
        if (getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).joinAgoraChannelRefresh(srcAgoraChannelToken, destAgoraChannelToken);
        }
    }

    private void judgeTip() {
        // The guide flag defaults to true. On the first call it is cleared along with isNewUser,
        // so no gift dialog appears then. After that, the system gift dialog shows at most once,
        // once a gift is available.
        if (AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, true)) {
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, false);
            isNewUser = false;
        } else if (isNewUser) {
            UnionGift gift = mLiveGift;
            if (gift != null) {
                isNewUser = false;
                showLiveSystemGiftDialog(gift);
            }
        }
    }

    private void leaveLive() {
        if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
            ((LiveUnionActivity) getActivity()).exit();
        }
    }

    private void liveVoiceEnd(LiveVoiceEnd end) {
        if (end != null) {
            if (isAnchor) {
                end.getUuid();
            }
            FloatingApplication.getInstance().showToast(end.getText());
        }
        if (getActivity() instanceof LiveUnionActivity) {
            LiveUnionActivity activity = (LiveUnionActivity) getActivity();
            activity.exitAgoraVoiceChannel();
            // The voice heartbeat counter is reset only when the host is LiveUnionActivity.
            mVoiceHeartbeatCounts = 0;
        }
    }

    private void liveVoiceStart(LiveVoiceStart start) {
        if (start != null) {
            if (isAnchor) {
                start.getUuid();
            }
            FloatingApplication.getInstance().showToast(start.getText());
        }
        if (agoraVoiceChannelToken != null) {
            boolean isUnionActivity = getActivity() instanceof LiveUnionActivity;
        }
    }

    private Bitmap loadBitmapFromView(View view) {
        // RGB_565 has no alpha channel, so the transparent fill comes out as black in the bitmap.
        // The view must already be laid out, because Bitmap.createBitmap throws
        // IllegalArgumentException when the width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(getResources().getColor(R.color.transparent));
        view.draw(canvas);
        return bitmap;
    }

    public static LiveUnionFragment newInstance(Anchor anchor) {
        Bundle bundle = new Bundle();
        // Stored under the key "anchor" in the fragment arguments.
        bundle.putParcelable("anchor", anchor);
        LiveUnionFragment fragment = new LiveUnionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onAudienceChanged(PayloadWrapper tempAudience) {
        // While interception is on and step is below 1, only the latest audience message is kept;
        // earlier ones are overwritten.
        if (isInterceptor && step < 1) {
            this.tempAudience = tempAudience;
        } else {
            audienceChanged(tempAudience);
        }
    }

    private void onAudienceItemClick(int position) {
        if (isFastClick()) {
            return;
        }
        // The position must be within the audience adapter's items.
        LiveUser item = mAudienceAdapter.getItem(position);
        showProfileDialog(getLiveId(), false, item.getUid());
    }

    private void onDiamondChanged(PayloadWrapper wrapper) {
        // Writes the contribution count into the rank text in thousands format, then refreshes the
        // rank.
        NumberFormater.thousandFormatNumber(((LiveDiamond) wrapper.getPayload()).getContributeCount(),
                liveContributionRankTv);
        initPlumFlowerRank();
    }
}
