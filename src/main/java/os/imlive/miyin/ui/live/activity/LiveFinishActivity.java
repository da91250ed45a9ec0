/*
 * Shows the end-of-live summary screen from a LiveComplete, an isAnchor flag and an optional
 * Anchor and ShareInfo that newIntent puts into the intent. initVariables reads those extras and,
 * when no ShareInfo came in, builds a default share card. initViews relies on the fields
 * initVariables sets, so it must run after it. initViews fills the shared stats and then switches
 * between the anchor layout and the viewer layout; only the viewer layout shows the anchor's
 * profile with a follow toggle and loads two recommended anchors whose cards open their live.
 * Clicks reach onViewClicked, which follows or unfollows, opens CommShareActivity with the stored
 * ShareInfo, or finishes.
 */
package os.imlive.miyin.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.im.payload.live.LiveComplete;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.Relation;
import os.imlive.miyin.data.model.ShareInfo;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.CommShareActivity;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.live.widget.LiveFinishRecView;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.NumberFormater;
import os.imlive.miyin.vm.RelationViewModel;
import os.imlive.miyin.vm.SearchViewModel;

import thirdparty.android.app.statusbar.StatusBarUtil;

public class LiveFinishActivity extends BaseActivity {

    /**
     * Intent key for the LiveComplete; the keys "anchor" and "shareInfo" are written as literals
     * both here and in initVariables, so the two places must stay equal.
     */
    public static final String LIVE_COMPLETE = "live_complete";
    /**
     * The key text differs from the constant name; it carries the boolean read back with a default
     * of false.
     */
    public static final String ANCHOR = "isAnchor";
    @BindView(R.id.live_cover_bg_img)
    public AppCompatImageView liveCoverBgImg;
    @BindView(R.id.empty_view)
    public View emptyView;
    @BindView(R.id.live_finish_duration_tv)
    public AppCompatTextView liveFinishDurationTv;
    @BindView(R.id.head_img)
    public AppCompatImageView headImg;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.level_img)
    public AppCompatImageView levelImg;
    @BindView(R.id.uid_tv)
    public TextView uidTv;
    @BindView(R.id.user_info_ll)
    public LinearLayoutCompat userInfoLl;
    @BindView(R.id.live_finish_audience_tv)
    public AppCompatTextView liveFinishAudienceTv;
    @BindView(R.id.live_finish_profit_tv)
    public AutofitTextView liveFinishProfitTv;
    @BindView(R.id.live_finish_new_fans_tv)
    public AppCompatTextView liveFinishNewFansTv;
    @BindView(R.id.anchor_info)
    public LinearLayoutCompat anchorInfo;
    @BindView(R.id.follow_tv)
    public TextView followTv;
    @BindView(R.id.has_follow_tv)
    public TextView hasFollowTv;
    @BindView(R.id.rec_view_1)
    public LiveFinishRecView recView1;
    @BindView(R.id.rec_view_2)
    public LiveFinishRecView recView2;
    @BindView(R.id.audiences_ll)
    public LinearLayoutCompat audiencesLl;
    /**
     * Null when the extra is missing; fillCommInfo and getDuration check for that case.
     */
    public LiveComplete mLiveComplete;
    /**
     * 是否是主播
     */
    public boolean isAnchor;
    /**
     * 刚刚直播过的主播，
     */
    public Anchor mAnchor;
    /**
     * Never null once initVariables has run: it is either the passed-in ShareInfo or a default
     * built there. goToShare hands it on unchanged.
     */
    public ShareInfo mShareInfo;
    /**
     * Used only for the recommended cards, while numberTypeface is set on the three stat numbers
     * in initViews.
     */
    public Typeface mTypeface;
    public Typeface numberTypeface;
    public SearchViewModel mSearchViewModel;
    public RelationViewModel relationViewModel;

    /**
     * Variant without share data, so initVariables builds the default ShareInfo. A null anchor is
     * simply not put, and mAnchor then stays null.
     */
    public static Intent newIntent(Context context, LiveComplete complete, boolean isAnchor, Anchor anchor) {
        Intent intent = new Intent(context, LiveFinishActivity.class);
        intent.putExtra(LIVE_COMPLETE, complete);
        intent.putExtra(ANCHOR, isAnchor);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        return intent;
    }

    /**
     * Same as the shorter newIntent, except a non-null ShareInfo is passed through and replaces
     * the default one.
     */
    public static Intent newIntent(Context context, LiveComplete complete, boolean isAnchor, Anchor anchor, ShareInfo info) {
        Intent intent = new Intent(context, LiveFinishActivity.class);
        intent.putExtra(LIVE_COMPLETE, complete);
        intent.putExtra(ANCHOR, isAnchor);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        if (info != null) {
            intent.putExtra("shareInfo", info);
        }
        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_live_finish;
    }


    @Override
    public void initVariables(@Nullable Bundle bundle) {
        mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        mTypeface = Typeface.createFromAsset(getAssets(), "fonts/DIN-AlternateBold.ttf");
        numberTypeface = Typeface.createFromAsset(getAssets(), "fonts/DIN-BlackItalic.otf");
        // getParcelableExtra returns null when the key is absent, so every later use of
        // mLiveComplete must allow null.
        mLiveComplete = getIntent().getParcelableExtra(LIVE_COMPLETE);
        isAnchor = getIntent().getBooleanExtra(ANCHOR, false);
        Anchor anchor = getIntent().getParcelableExtra("anchor");
        if (anchor != null) {
            mAnchor = anchor;
        }
        ShareInfo shareInfo = getIntent().getParcelableExtra("shareInfo");
        if (shareInfo != null) {
            mShareInfo = shareInfo;
        } else {
            mShareInfo = new ShareInfo();
            mShareInfo.setShareImage((mLiveComplete == null || TextUtils.isEmpty(mLiveComplete.getCover())) ? "https://img.example/logo/40.png" : mLiveComplete.getCover());
            mShareInfo.setShareContent("分享一个好福利，精彩不容错过");
            mShareInfo.setShareTitle("这个主播太秀了，大家一起看~");
            // A viewer with a known anchor shares that anchor's uid; an anchor, or a viewer
            // without anchor data, shares their own uid.
            long anchorUid = (!isAnchor && mAnchor != null && mAnchor.getUserBase() != null) ? mAnchor.getUserBase().getUid() : UserManager.getInstance().getMyUid();
            // Link is the base plus both uids, e.g. my uid 100 and anchorUid 200 give
            // "<base>?uid=100&anchorUid=200"; for an anchor both values are the same.
            mShareInfo.setShareLink(UrlConfig.getShareLinkLive() + "?uid=" + UserManager.getInstance().getMyUid() + "&anchorUid=" + anchorUid);
            if (mLiveComplete != null && mLiveComplete.getUser() != null) {
                mShareInfo.setShareContent(buildShareContent(mLiveComplete.getUser().getName(), mLiveComplete.getUser().getShortId()));
            }
        }
    }

    /**
     * Replaces the word "content" inside the template with the name, two spaces, "ID：" and the
     * short id. For example, name "Ann" with shortId 123 gives "【Ann  ID：123】…". A null name gives
     * an empty name part.
     */
    public String buildShareContent(String name, long shortId) {
        String shareContent = "【content】性感主播在等你，一起来YoYo偶遇吧>";
        return shareContent.replace("content", new StringBuffer().append(name == null ? "" : name).append("  ID：").append(shortId).toString());
    }

    @Override
    public void initViews() {
        liveFinishAudienceTv.setTypeface(numberTypeface);
        liveFinishProfitTv.setTypeface(numberTypeface);
        liveFinishNewFansTv.setTypeface(numberTypeface);
        fillCommInfo();
        // The anchor sees only the stats block; the viewer also sees the anchor profile and the
        // recommendation cards, which are sized and loaded only in this branch.
        if (isAnchor) {
            emptyView.setVisibility(View.VISIBLE);
            userInfoLl.setVisibility(View.GONE);
            anchorInfo.setVisibility(View.VISIBLE);
            audiencesLl.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            userInfoLl.setVisibility(View.VISIBLE);
            anchorInfo.setVisibility(View.GONE);
            audiencesLl.setVisibility(View.VISIBLE);
            // Each card is a square half as wide as the screen minus 32dp. For example, 1080px
            // wide at 3x density: (1080 - 96) / 2 = 492px per side.
            int width = (ScreenUtils.getScreenWidth(this) - DensityUtil.dp2px(32)) / 2;
            // The cast requires both cards to sit directly in a LinearLayout; any other parent
            // throws ClassCastException here.
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) recView1.getLayoutParams();
            params1.height = width;
            params1.width = width;
            recView1.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) recView2.getLayoutParams();
            params2.height = width;
            params2.width = width;
            recView2.setLayoutParams(params2);


            setAnchorInfo();
            fetchRecommendAnchors();
        }
    }

    /**
     * Left empty because all loading starts from initViews: setAnchorInfo and
     * fetchRecommendAnchors run there for viewers.
     */
    @Override
    public void loadData() {

    }

    /**
     * Does nothing without mAnchor, so the profile row keeps its layout defaults.
     */
    private void setAnchorInfo() {
        if (mAnchor != null) {
            UserBase userBase = mAnchor.getUserBase();
            Relation relation = mAnchor.getRelation();
            ImageLoader.loadCircle(FloatingApplication.getInstance(), mAnchor.getUserBase().getAvatar(), headImg, R.drawable.comm_head_round);
            nameTv.setText(userBase.getName() == null ? "" : userBase.getName());
            // A positive liang number is shown in place of the short id; zero or a negative value
            // falls back to getShortId.
            if(userBase.getLiangNum()>0){
                uidTv.setText("ID:" + userBase.getLiangNum());
            }else {
                uidTv.setText("ID:" + userBase.getShortId());
            }

            //显示等级
            if (userBase.getRichLabel() != null)
                ImageLoader.loadNoPlace(FloatingApplication.getInstance(), userBase.getRichLabel().getIconUrl(), levelImg, null);
            // Exactly one of the two follow buttons is visible. A missing relation counts as not
            // followed, so the follow button shows.
            if (relation != null && relation.follow()) {
                hasFollowTv.setVisibility(View.VISIBLE);
                followTv.setVisibility(View.GONE);
            } else {
                hasFollowTv.setVisibility(View.GONE);
                followTv.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * The follow buttons need mAnchor with a user base or do nothing. The four share buttons pass
     * the types 1, 2, 4 and 5 to CommShareActivity. The finish and home buttons both just close
     * this screen.
     */
    @OnClick({R.id.follow_tv, R.id.has_follow_tv, R.id.share_wx_img, R.id.share_pyq_img, R.id.share_qq_img, R.id.share_qz_img, R.id.live_finish_tv_finish, R.id.back_home_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.follow_tv:
                if (mAnchor != null && mAnchor.getUserBase() != null) {
                    followOperation(mAnchor.getUserBase().getUid(), true);
                }
                break;
            case R.id.has_follow_tv:
                if (mAnchor != null && mAnchor.getUserBase() != null) {
                    followOperation(mAnchor.getUserBase().getUid(), false);
                }

                break;
            case R.id.share_wx_img:
                goToShare(1);
                break;
            case R.id.share_pyq_img:
                goToShare(2);

                break;
            case R.id.share_qq_img:
                goToShare(4);
                break;
            case R.id.share_qz_img:
                goToShare(5);
                break;
            case R.id.live_finish_tv_finish:
            case R.id.back_home_tv:
                finish();
                break;
        }
    }

    /**
     * CommShareActivity receives the share type under "share_type" and the card under "shareInfo".
     */
    private void goToShare(int shareType) {
        Intent intent = new Intent(this, CommShareActivity.class);
        intent.putExtra("share_type", shareType);
        intent.putExtra("shareInfo", mShareInfo);
        startActivity(intent);
    }

    /**
     * Only the first two entries of the result are ever shown. The result is observed with this
     * activity as lifecycle owner, so updates stop once it is destroyed.
     */
    private void fetchRecommendAnchors() {
        mSearchViewModel.fetchRecommendAnchors(0, 2)
                .observe(this, this::handleRecommendResponse);
    }

    private void handleRecommendResponse(BaseResponse<List<Anchor>> response) {
        // A failed response changes nothing, so both cards keep the visibility set in the layout.
        if (!response.succeed()) {
            return;
        }
        List<Anchor> anchors = response.getData();
        if (anchors == null) {
            anchors = new ArrayList<>();
        }
        // The copy exists because anchors is reassigned above and lambdas can capture only
        // effectively final locals.
        List<Anchor> shown = anchors;
        // Listeners are set before the size check. A card whose entry is missing is hidden below,
        // which keeps get(index) in range.
        recView1.setOnClickListener(v -> enterLive(shown, 0));
        recView2.setOnClickListener(v -> enterLive(shown, 1));
        // With no anchors both cards hide; with one anchor only the first card shows; with two or
        // more the first two fill the cards and the rest are ignored.
        if (anchors.size() > 0) {
            recView1.setVisibility(View.VISIBLE);
            recView1.init(this, mTypeface, ScreenUtils.getScreenWidth(this));
            recView1.setContent(anchors.get(0));
            if (anchors.size() > 1) {
                recView2.setVisibility(View.VISIBLE);
                recView2.init(this, mTypeface, ScreenUtils.getScreenWidth(this));
                recView2.setContent(anchors.get(1));
            } else {
                recView2.setVisibility(View.GONE);
            }
        } else {
            recView1.setVisibility(View.GONE);
            recView2.setVisibility(View.GONE);
        }
    }

    /** A recommended card opens its anchor's live as a hot-list card does. */
    private void enterLive(List<Anchor> anchors, int index) {
        // When the live has type 2, the activity enters by live id through enterLiveUnion.
        // Otherwise enterLivePlay gets the whole list and the index, so the player knows the
        // neighbouring anchors.
        Anchor anchor = anchors.get(index);
        if (anchor.getLive() != null && anchor.getLive().getType() == 2) {
            EnterLiveUtils.enterLiveUnion(this, anchor.getLive().getLiveId());
        } else {
            EnterLiveUtils.enterLivePlay(this, anchor, index, anchors);
        }
    }

    /**
     * 填充公共信息
     */
    private void fillCommInfo() {
        // Without a LiveComplete the cover and the three numbers keep their layout defaults.
        // getDuration is also called only inside this guard.
        if (mLiveComplete != null) {
            ImageLoader.load(FloatingApplication.getInstance(), mLiveComplete.getCover(), liveCoverBgImg);
            liveFinishDurationTv.setText(getDuration());
            liveFinishNewFansTv.setText(NumberFormater.format(mLiveComplete.getFollowCount()));
            liveFinishAudienceTv.setText(NumberFormater.format(mLiveComplete.getAudienceCount()));
            liveFinishProfitTv.setText(NumberFormater.format(mLiveComplete.getDiamondCount()));
        }
    }

    /**
     * Formats stopTime minus startTime through DateUtil.getDuration into the live_duration string;
     * a null LiveComplete gives a duration of 0.
     */
    private String getDuration() {

      String content = getString(R.string.live_duration);
      return String.format(content, DateUtil.getDuration(mLiveComplete != null ? mLiveComplete.getStopTime() - mLiveComplete.getStartTime() : 0));
    }

    /**
     * Buttons swap only on a successful response, so a failed call leaves the old follow state on
     * screen. Each click starts a new request and a new observer.
     */
    private void followOperation(long uid, boolean follow) {
        relationViewModel.follow(follow, uid).observe(this, response -> {
            if (response.succeed()) {
                if (follow) {
                    hasFollowTv.setVisibility(View.VISIBLE);
                    followTv.setVisibility(View.GONE);
                } else {
                    hasFollowTv.setVisibility(View.GONE);
                    followTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Both arguments are ignored: the status bar is always made translucent so the cover image
     * shows behind it.
     */
    @Override
    public void setStatusBar(int color, boolean darkFont) {
        StatusBarUtil.setTranslucent(this);
    }
}
