/*
 * Binds a mixed live-feed list in which each entity's item type picks a layout registered in the
 * constructor, and convert dispatches on that type to fill a live card, a nested recommend grid, a
 * web banner, an image carousel, a two-sided PK card, a horizontal red-packet strip or a
 * follow-recommend footer. The tab given at construction decides which extra types are registered
 * and which branch of live-card binding runs. Anchor clicks all go to one
 * OnHotRecommendClickListener, while follow toggles and refresh go to OnFollowRecomListener. The
 * last bound HomeBannerView and a single reused BannerWebView are kept as shared state, so the
 * banner start and stop methods only act after a banner row has been bound.
 */
package os.imlive.miyin.ui.show.adapter;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.imagepipeline.image.ImageInfo;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.Banner;
import os.imlive.miyin.data.model.HomeBannerList;
import os.imlive.miyin.data.model.HomeFollowRecomAnchor;
import os.imlive.miyin.data.model.HomeRedPacketAnchor;
import os.imlive.miyin.data.model.Live;
import os.imlive.miyin.data.model.LiveHotBanner;
import os.imlive.miyin.data.model.LiveHotPK;
import os.imlive.miyin.data.model.SystemRecommendAnchor;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.live.EnterInfo;
import os.imlive.miyin.ui.live.EnterInfoCollectKt;
import os.imlive.miyin.ui.live.EnterOriginType;
import os.imlive.miyin.ui.live.activity.LivePKModuleActivity;
import os.imlive.miyin.ui.live.widget.BannerWebView;
import os.imlive.miyin.ui.login.adapter.RecommendFollowAdapter;
import os.imlive.miyin.ui.widget.banner.HomeBannerView;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.UserTagImgUtils;

import app.image.Logger;

/**
 * Item types are plain ints: 2 is the live card and is always registered; 1, 4, 5, 6 and 7 exist
 * only for tab 0, and 8 and 9 only for tab 1.
 */
public class LiveHotAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Width of each live card in a two-column layout, computed once at construction: with a 1080px
     * screen and dp2px2(5) returning 15, it is (1080 - 15) / 2 = 532px after integer division.
     */
    public final int itemLength;
    /**
     * Overwritten each time a type-5 row binds, and null until then; startBannerAnim and
     * bannerViewStopCount check for null.
     */
    public HomeBannerView mBanner;
    public FragmentActivity mContext;

    public OnFollowRecomListener mOnFollowRecomListener = null;
    /**
     * One web view shared by every type-4 bind; it is created on the first bind and only reloaded
     * with a new URL after that.
     */
    public BannerWebView mBannerWebView = null;
    /**
     * Handed by reference to each follow-recommend adapter when a type-8 row binds; replacing it
     * through setMap affects only rows bound afterwards.
     */
    public Map<Long, Anchor> map = new HashMap<>();
    public OnHotRecommendClickListener mlListener;
    /**
     * Any tab other than 0 or 1 registers only type 2, and in convert it only hides the live icon.
     */
    public final int tab;

    public LiveHotAdapter(FragmentActivity context, List<MultiItemEntity> data, int tab) {
        super(data);
        this.mContext = context;
        this.tab = tab;
        itemLength = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(5)) / 2;
        // An entity whose type has no registered layout for this tab cannot be shown, so the data
        // list must match the tab.
        addItemType(2, R.layout.item_live);
        switch (tab) {
            case 0:
                addItemType(1, R.layout.item_live_hot_title);
                addItemType(4, R.layout.item_banner_webview);
                addItemType(5, R.layout.header_banner);
                addItemType(6, R.layout.item_layout_pk_module);
                addItemType(7, R.layout.item_live_red_packet);
                break;
            case 1:
                addItemType(8, R.layout.foot_follow_recom);
                addItemType(9, R.layout.empty_follow);
                break;
        }

    }


    /**
     * Sizes the banner card to the screen width minus 16dp, at a height of 101/359 of that width,
     * then stores this holder's banner view in mBanner. For example, a width of 1032px gives a
     * height of 1032 * 101 / 359 = 290px.
     */
    private void initBannerView(final List<Banner> list, @NonNull BaseViewHolder helper) {
        mBanner = helper.getView(R.id.header_banner);
        CardView cardView = helper.getView(R.id.cv_view);

        // The cast requires the card's parent in header_banner to be a LinearLayoutCompat; any
        // other parent throws ClassCastException.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) cardView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dp2px2(16);
        layoutParams.height = layoutParams.width * 101 / 359;
        // The banner gets the same dimensions as the card, computed again from the same formula.
        mBanner.setSize(ScreenUtils.getScreenWidth(mContext) - DensityUtil.dp2px2(16), layoutParams.width * 101 / 359);
        cardView.setLayoutParams(layoutParams);

        // The click lambda captures this bind's list and returns when it is null or empty.
        // Otherwise it casts the clicked item to Banner, and it navigates only when the host
        // activity is MainActivity.
        mBanner.setOnBannerListener(data -> {
            if (list == null || list.isEmpty())
                return;
            final String poPoUrl = ((Banner) data).getmPoPoUrl();
            if (mContext instanceof MainActivity) {
                // The entry origin is set to LIVE_BANNER before routing, so it is already in place
                // when the jump starts.
                EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.LIVE_BANNER, 0L, ""));
                MainActivity activity = (MainActivity) mContext;
                PageRouter.jump(activity, poPoUrl);
                MobAgent.pushClickLiveBanner(activity, poPoUrl);
            }
        });
        // The images are set after the listener is attached.
        mBanner.setImageList(list);
    }

    public void setMap(Map<Long, Anchor> map) {
        this.map = map;
    }

    public void setOnFollowRecomListener(OnFollowRecomListener onFollowRecomListener) {
        this.mOnFollowRecomListener = onFollowRecomListener;
    }

    public void setOnHotRecommendClickListener(OnHotRecommendClickListener listener) {
        this.mlListener = listener;
    }

    /**
     * Stops any running countdown before starting, so a repeat call restarts the cycle with the
     * 5000 argument. It does nothing until a banner row has been bound.
     */
    public void startBannerAnim() {
        if (mBanner != null) {
            mBanner.stopCountDown();
            mBanner.start(5000);
        }
    }

    /**
     * Does nothing when no banner row has been bound yet.
     */
    public void bannerViewStopCount() {
        if (mBanner != null) {
            mBanner.stopCountDown();
        }
    }

    /**
     * Fills both sides of a PK card: the left side from getLiveInfo and the right from
     * getTargetLiveInfo, by the same steps. If the entity or either side is null it returns at
     * once, leaving whatever a recycled holder showed before. Cover and audience count are set
     * only when that side's Live is non-null, and the name only when it is non-null.
     */
    private void setPKModuleData(LiveHotPK liveHotPK,BaseViewHolder helper){
        if (liveHotPK == null||liveHotPK.getLiveInfo()==null||liveHotPK.getTargetLiveInfo()==null) return;
        Anchor anchor = liveHotPK.getLiveInfo();
        Live live = anchor.getLive();
        if (live != null) {
            ImageLoader.load(FloatingApplication.getInstance(), live.getRectangleCoverUrl(), (ImageView) helper.getView(R.id.item_live_iv_cover),
                    R.mipmap.default_live_bg);
            helper.setText(R.id.item_live_tv_number, live.getAudienceCount() + "人");
        }
        ((FrameLayout) helper.getView(R.id.fl_pk_item)).bringToFront();
        AppCompatTextView tvCity = helper.getView(R.id.tv_city);
        if (anchor.getUserBase() != null && anchor.getUserBase().getName() != null) {
            helper.setText(R.id.item_live_tv_name, anchor.getUserBase().getName());
        }
        tvCity.setText(anchor.getCity());
        Logger.logInfo("city:" + anchor.getCity());

        Anchor anchorTarget = liveHotPK.getTargetLiveInfo();
        Live liveTarget = anchorTarget.getLive();
        if (liveTarget != null) {
            ImageLoader.load(FloatingApplication.getInstance(), liveTarget.getRectangleCoverUrl(), (ImageView) helper.getView(R.id.item_live_iv_cover2),
                    R.mipmap.default_live_bg);
            helper.setText(R.id.item_live_tv_number2, liveTarget.getAudienceCount() + "人");
        }
        AppCompatTextView tvCity2 = helper.getView(R.id.tv_city2);
        if (anchorTarget.getUserBase() != null && anchorTarget.getUserBase().getName() != null) {
            helper.setText(R.id.item_live_tv_name2, anchorTarget.getUserBase().getName());
        }
        tvCity2.setText(anchorTarget.getCity());
        Logger.logInfo("city:" + anchorTarget.getCity());

        //跳转pk列表页面
        helper.getView(R.id.tv_more).setOnClickListener(v ->{
            mContext.startActivity(new Intent(mContext, LivePKModuleActivity.class));
        });
        // Each card's lambda captures its own anchor. The listener is read at click time, so it
        // may be set after binding.
        helper.getView(R.id.cv_1).setOnClickListener(v -> {
            if (mlListener != null) {
                mlListener.onHotRecommendClick(anchor);
            }
        });
        helper.getView(R.id.cv_2).setOnClickListener(v -> {
            if (mlListener != null) {
                mlListener.onHotRecommendClick(anchorTarget);
            }
        });
    }

    /**
     * Dispatches on item type. Type 9, or any unmatched type, gets no binding and shows its layout
     * as inflated.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity multiItemEntity) {
        if (multiItemEntity.getItemType() == 2) {
            // Type-2 entities must be Anchor instances whose getLive() is non-null, because live
            // is used below without a check.
            final Anchor anchor = (Anchor) multiItemEntity;
            RelativeLayout contentRl = helper.getView(R.id.content_rl);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentRl.getLayoutParams();
            layoutParams.width = itemLength;
            // Card height is 210/175 of the width: 532px wide gives 532 * 210 / 175 = 638px.
            layoutParams.height = layoutParams.width * 210 / 175;
            contentRl.setLayoutParams(layoutParams);
            AppCompatTextView tvTag = helper.getView(R.id.tv_tag);
            AppCompatImageView ivTag = helper.getView(R.id.iv_tag);
            Live live = anchor.getLive();
            AppCompatTextView tvDistance = helper.getView(R.id.tv_city);
            AppCompatTextView tvLabel = helper.getView(R.id.tv_label);
            SimpleDraweeView mIconUrl = helper.getView(R.id.iv_icon);
            RelativeLayout mRedPacketLayout = helper.getView(R.id.rly_red_packet);
            SimpleDraweeView mRedPacketIv = (SimpleDraweeView) helper.getView(R.id.hot_sv_red_packet);
            RelativeLayout mRlRedPacketNew = helper.getView(R.id.rlRedPacketNew);
            ImageView mRedPacketNewIv = helper.getView(R.id.hot_sv_red_packet_new);
            // Holders are recycled, so the red-packet images are cleared and hidden before
            // anything is bound.
            mRedPacketIv.clearAnimation();
            mRedPacketIv.setVisibility(View.GONE);
            mRedPacketNewIv.clearAnimation();
            ImageLoader.load(FloatingApplication.getInstance(), live.getRectangleCoverUrl(), (ImageView) helper.getView(R.id.item_live_iv_cover),
                    R.mipmap.default_live_bg);
            if (anchor.getUserBase() != null && anchor.getUserBase().getName() != null) {
                helper.setText(R.id.item_live_tv_name, anchor.getUserBase().getName());
            }
            tvDistance.setText(anchor.getCity());
            // Distance and divider are hidden and the audience count shown on every bind; the tab
            // branches below may change these again.
            helper.setVisible(R.id.tv_distance, false);
            helper.setVisible(R.id.view_line, false);
            helper.setVisible(R.id.item_live_tv_number, true);
            helper.setText(R.id.item_live_tv_number, live.getAudienceCount() + "人");

            // The live icon appears only when an icon URL exists and liveId is positive; otherwise
            // it is hidden.
            if (live.getIconUrl() != null && live.getLiveId() > 0) {
                mIconUrl.setVisibility(View.VISIBLE);
                Uri parse = Uri.parse(live.getIconUrl());

                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                // Once Fresco delivers the image, the icon is resized to an 18dp height with the
                // width scaled to the image's aspect ratio. If 18dp is 54px and the image is
                // 120x40, the width becomes 54 * 120 / 40 = 162px.
                controller.setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                                                @Nullable Animatable anim) {
                        if (imageInfo == null) {
                            return;
                        }

                        int height = imageInfo.getHeight();
                        int width = imageInfo.getWidth();

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIconUrl.getLayoutParams();
                        layoutParams.height = DensityUtil.dp2px(18);
                        layoutParams.width = (int) ((float) (DensityUtil.dp2px(18) * width) / (float) height);
                        mIconUrl.setLayoutParams(layoutParams);
                    }
                });
                mIconUrl.setController(controller.setUri(parse).build());
            } else {
                mIconUrl.setVisibility(View.GONE);
            }

            // The red-packet layout and union tag are reset to hidden before the tab switch, so
            // only tab 0 can show them.
            mRedPacketLayout.setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.rl_union_tag, false);  //默认隐藏公会标签
            switch (tab) {
                case 0:
                    // Tab 0: the base tag goes into the tag views through UserTagImgUtils, with
                    // uid 0 when there is no user base.
                    UserTagImgUtils.setLabel(tvTag, ivTag, live.getBaseTag(), anchor.getUserBase() != null ? anchor.getUserBase().getUid() : 0L);
                    // The text label shows only when tag is non-empty and baseTag is empty, so the
                    // two never appear together.
                    if (TextUtils.isEmpty(live.getTag())) {
                        tvLabel.setVisibility(View.GONE);
                    } else if (TextUtils.isEmpty(live.getBaseTag())) {
                        tvLabel.setVisibility(View.VISIBLE);
                        UserTagImgUtils.setLabelBg(tvLabel, live.getTag());
                    } else {
                        tvLabel.setVisibility(View.GONE);
                    }
                    // Live type 2 turns the card into a union card: it shows the guild id, uses
                    // the official icon when official == 1 and otherwise the union icon, hides all
                    // tags, puts the live title in the name slot and the user's name in the city
                    // slot.
                    if (live.getType() == 2) {
                        helper.setVisible(R.id.rl_union_tag, true);
                        helper.setText(R.id.tv_union_id, "" + live.getGuildId());
                        if (live.getOfficial() == 1) {
                            helper.setImageResource(R.id.iv_union_tag, R.mipmap.ic_offical_tag);
                        } else {
                            helper.setImageResource(R.id.iv_union_tag, R.mipmap.ic_union_tag);
                        }
                        tvTag.setVisibility(View.GONE);
                        ivTag.setVisibility(View.GONE);
                        tvLabel.setVisibility(View.GONE);
                        helper.setVisible(R.id.view_line, false);
                        helper.setVisible(R.id.tv_distance, false);
                        helper.setText(R.id.item_live_tv_name, anchor.getLive().getTitle());
                        if (anchor.getUserBase() != null) helper.setText(R.id.tv_city, anchor.getUserBase().getName());
                    } else {
                        helper.setVisible(R.id.rl_union_tag, false);
                    }
                    // Visibility follows isRedpack. The animated webp is loaded only when it is
                    // true; otherwise the image stays hidden from the reset above.
                    mRedPacketLayout.setVisibility((anchor.getLive().isRedpack() ? View.VISIBLE : View.INVISIBLE));
                    if (anchor.getLive().isRedpack()) {
                        setWebpTab(Uri.parse("asset:///red_packet_home.webp"), mRedPacketIv);
                    }
                    // The newer red-packet badge depends only on redpackIcon being non-empty, and
                    // it loads a fixed bundled APNG rather than that value.
                    boolean isNewRedPacket = !TextUtils.isEmpty(anchor.getLive().getRedpackIcon());
                    mRlRedPacketNew.setVisibility(isNewRedPacket ? View.VISIBLE : View.INVISIBLE);
                    if (isNewRedPacket) {
                        ExtKt.loadApng(mRedPacketNewIv, "icon_live_red_packet_list_apng", getContext());
                    }
                    break;
                case 1:
                    //关注
                    TextView mLiveingTv = helper.getView(R.id.tv_liveing);
                    // Tab 1: the "not live" text is hidden when liveId is positive. Otherwise it
                    // shows the no_liveing string and hides the audience count.
                    mLiveingTv.setVisibility(View.VISIBLE);
                    if (live.getLiveId() > 0) {
                        mLiveingTv.setVisibility(View.GONE);
                    } else {
                        mLiveingTv.setVisibility(View.VISIBLE);
                        mLiveingTv.setText(getContext().getString(R.string.no_liveing));
                        helper.setVisible(R.id.item_live_tv_number, false);
                    }
                    // Tabs 1 and 2 hide the icon even when the generic branch above has already
                    // given it a controller.
                    mIconUrl.setVisibility(View.GONE);
                    break;
                case 2:
                    mIconUrl.setVisibility(View.GONE);
                    break;
            }

        } else if (multiItemEntity.getItemType() == 1) {
            // Type 1 builds a new three-column grid adapter on every bind. With a null or empty
            // list, the inner RecyclerView keeps whatever it showed before.
            SystemRecommendAnchor systemRecommendAnchor = (SystemRecommendAnchor) multiItemEntity;
            if (systemRecommendAnchor.getRecommendAnchor() != null && systemRecommendAnchor.getRecommendAnchor().size() > 0) {
                RecyclerView rvList = helper.getView(R.id.rv_list);
                LiveHotRecommendAdapter adapter = new LiveHotRecommendAdapter();
                rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
                rvList.setAdapter(adapter);
                adapter.setList(systemRecommendAnchor.getRecommendAnchor());
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (mlListener != null) {
                        // The position indexes the same list passed to setList, so the clicked
                        // cell maps to its anchor.
                        mlListener.onHotRecommendClick(systemRecommendAnchor.getRecommendAnchor().get(position));
                    }
                });
            }
        } else if (multiItemEntity.getItemType() == 4) {
            // The container is emptied first, then the shared web view is loaded with this row's
            // rank URL.
            LiveHotBanner bannerWeb = (LiveHotBanner) multiItemEntity;
            FrameLayout webLayout = helper.getView(R.id.fl_banner_webview);
            webLayout.removeAllViews();
            Logger.logTagged("mqtt", "bannerWeb.getRankUrl" + bannerWeb.getRankUrl());
            if (mBannerWebView == null) {
                mBannerWebView = new BannerWebView(mContext, bannerWeb.getRankUrl());
            } else {
                mBannerWebView.loadUrl(bannerWeb.getRankUrl());
            }
            // A view can have only one parent, so the shared web view is detached from any earlier
            // container before it is added; otherwise addView would throw.
            if (mBannerWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mBannerWebView.getParent()).removeView(mBannerWebView);
            }
            webLayout.addView(mBannerWebView);
        } else if (multiItemEntity.getItemType() == 5) {
            HomeBannerList homeBannerList = (HomeBannerList) multiItemEntity;
            // Binding this row resizes the banner and makes it the target of the banner start and
            // stop methods.
            initBannerView(homeBannerList.getBanners(), helper);
        }else if (multiItemEntity.getItemType() == 6) {
            setPKModuleData((LiveHotPK)multiItemEntity,helper);
        } else if (multiItemEntity.getItemType() == 7) {
            // Type 7 shows the red-packet anchors in a horizontal list, with a new adapter on each
            // bind; with a null or empty list nothing is changed.
            HomeRedPacketAnchor redPacketAnchor = (HomeRedPacketAnchor) multiItemEntity;
            if (redPacketAnchor.getHomeRedPacketAnchor() != null && redPacketAnchor.getHomeRedPacketAnchor().size() > 0) {
                RecyclerView rvList = helper.getView(R.id.rv_list);
                LiveHotRedPacketAdapter adapter = new LiveHotRedPacketAdapter();
                rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                rvList.setAdapter(adapter);
                adapter.setList(redPacketAnchor.getHomeRedPacketAnchor());
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (mlListener != null) {
                        mlListener.onHotRecommendClick(redPacketAnchor.getHomeRedPacketAnchor().get(position));
                    }
                });
            }
        } else if (multiItemEntity.getItemType() == 8) {
            // Type 8: the footer is visible only when there are follow recommendations, and it is
            // hidden otherwise.
            LinearLayoutCompat llFoot = helper.getView(R.id.ll_follow_recom);
            HomeFollowRecomAnchor followRecomAnchor = (HomeFollowRecomAnchor) multiItemEntity;
            if (null != followRecomAnchor.getHomeFollowRecom() && followRecomAnchor.getHomeFollowRecom().size() > 0) {
                llFoot.setVisibility(View.VISIBLE);
                AppCompatTextView tvMore = helper.getView(R.id.tv_more);
                RecyclerView recyclerView = helper.getView(R.id.rv);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                RecommendFollowAdapter recommendAdapter = new RecommendFollowAdapter(1);
                // Taps on follow_state_img in each cell are registered as child clicks of the
                // inner adapter.
                recommendAdapter.addChildClickViewIds(R.id.follow_state_img);
                recommendAdapter.setList(followRecomAnchor.getHomeFollowRecom());
                recyclerView.setAdapter(recommendAdapter);
                // The inner adapter receives the current shared map reference on each bind.
                recommendAdapter.setMap(map);
                // Follow toggles from the inner grid are passed on with the uid, and dropped when
                // no listener is set.
                recommendAdapter.setOnRecomFollowListener((isFollow, uid) -> {
                    if (null != mOnFollowRecomListener) {
                        mOnFollowRecomListener.onFollow(isFollow, uid);
                    }
                });
                // The "more" button asks the listener to refresh and does not change the list
                // itself.
                tvMore.setOnClickListener(v -> {
                    if (null != mOnFollowRecomListener) {
                        mOnFollowRecomListener.onRefresh();
                    }
                });
            } else {
                llFoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the view visible and plays the animated image in a loop through autoplay. setUri
     * returns the abstract builder type, so it is cast back to build a pipeline controller.
     */
    private void setWebpTab(Uri uri, SimpleDraweeView imageView) {
        imageView.setVisibility(View.VISIBLE);
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(true);
        imageView.setController(((PipelineDraweeControllerBuilder) builder).build());
    }

    /**
     * Receives every anchor tap from live-adjacent rows: PK sides, recommend grid cells and
     * red-packet cells.
     */
    public interface OnHotRecommendClickListener {
        void onHotRecommendClick(Anchor anchor);
    }

    /**
     * onFollow gets the new follow state and uid from a recommend cell, and onRefresh is fired by
     * the footer's "more" button.
     */
    public interface OnFollowRecomListener {
        void onFollow(boolean isFollow, long uid);

        void onRefresh();
    }
}
