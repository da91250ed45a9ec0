/*
 * Binds live-room cards for a two-column grid, filling only rows whose item type is 2 with a
 * cover, host name, audience count, host icon and tag badges. The card width is computed once in
 * the constructor, and every bind sizes the card container from it. The tab field picks which
 * badges appear, and the constructor sets it to 0. Each bind first resets the red-packet area,
 * union tag and play indicator, because recycled holders keep the visibility of the row they last
 * showed.
 */
package os.imlive.miyin.ui.live.adapter;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.Live;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.UserTagImgUtils;

public class CommLiveHotAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Picks the badge branch in convert; the constructor fixes it at 0.
     */
    public final int tab;
    public final int itemWidth;

    public OnHotRecommendClickListener mlListener;

    public CommLiveHotAdapter() {
        super(R.layout.item_live_recom);
        // Half of the screen width left after subtracting 56 dp through dp2px2. For example, a
        // 1080 px screen with 168 px subtracted gives (1080 - 168) / 2 = 456 px per card.
        itemWidth = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(56)) / 2;
        tab = 0;
    }
    /**
     * Loads a local URI, such as a bundled asset, into the drawee through the ExtKt helper.
     */
    private void setWebpTab(Uri uri, SimpleDraweeView iconUrl) {
        ExtKt.loadLocal(iconUrl, uri);
    }
    public void setOnHotRecommendClickListener(OnHotRecommendClickListener onHotRecommendClickListener) {
        mlListener = onHotRecommendClickListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Anchor anchor) {
        // Only type 2 items are bound. The params are cast to FrameLayout.LayoutParams, so
        // content_rl must sit directly inside a FrameLayout.
        if (anchor.getItemType() == 2) {
            RelativeLayout content_rl = holder.getView(R.id.content_rl);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content_rl.getLayoutParams();
            params.width = itemWidth;
            // Keeps a 192:175 ratio using integer division: a 456 px width gives 87552 / 175 = 500
            // px, and the remainder is dropped.
            params.height = params.width * 192 / 175;
            content_rl.setLayoutParams(params);
            AppCompatTextView tvTag = holder.getView(R.id.tv_tag);
            AppCompatImageView tagIv = holder.getView(R.id.iv_tag);
            Live live = anchor.getLive();
            AppCompatTextView tvCity = holder.getView(R.id.tv_city);
            AppCompatTextView tvLabel = holder.getView(R.id.tv_label);
            SimpleDraweeView mIconUrl = holder.getView(R.id.iv_icon);
            RelativeLayout rly_red_packet = holder.getView(R.id.rly_red_packet);
            SimpleDraweeView mLiveUrl = holder.getView(R.id.hot_sv_live);
            // Hidden on every bind and shown again only in case 0, so a recycled card never keeps
            // an old indicator.
            mLiveUrl.setVisibility(View.GONE);
            ImageLoader.load(
                    getContext(),
                    live.getRectangleCoverUrl(),
                    (ImageView) holder.getView(R.id.item_live_iv_cover),
                    R.mipmap.default_live_bg
            );
            if (anchor.getUserBase() != null) {
                if (anchor.getUserBase() != null && anchor.getUserBase().getName() != null) {
                    holder.setText(R.id.item_live_tv_name, anchor.getUserBase().getName());
                }
            }
            // The host icon shows only when the icon URL is non-null and the live id is positive;
            // otherwise it is hidden.
            if (live.getIconUrl() != null && live.getLiveId() > 0) {
                mIconUrl.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse(live.getIconUrl());
                AbstractDraweeControllerBuilder config = Fresco.newDraweeControllerBuilder();
                // Scale the icon to a fixed height while keeping its aspect ratio
                config.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        // With no image info the icon keeps its current size, since its width is
                        // derived from the real image dimensions.
                        if (imageInfo == null) {
                            return;
                        }
                        int height = imageInfo.getHeight();
                        int width = imageInfo.getWidth();
                        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mIconUrl.getLayoutParams();
                        params1.height = DensityUtil.dp2px(18);
                        // Width follows the image's aspect ratio at the fixed 18 dp height. If 18
                        // dp is 54 px and the image is 120 x 40, the width is 54 * 120 / 40 = 162
                        // px, truncated by the int cast.
                        params1.width = (int) ((float)(DensityUtil.dp2px(18) * width) / height);
                        mIconUrl.setLayoutParams(params1);
                    }
                });
                PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder) config;
                // The resize runs later, when Fresco delivers the final image, not during this
                // bind.
                mIconUrl.setController(builder.setUri(uri).build());
            } else {
                mIconUrl.setVisibility(View.GONE);
            }
            holder.setText(R.id.item_live_tv_number, live.getAudienceCount() + "");
            // These defaults are set before the tab branch so the branch only has to turn things
            // on.
            rly_red_packet.setVisibility(View.INVISIBLE);
            holder.setVisible(R.id.rl_union_tag, false);
            // One branch runs per bind. Case 1 switches between the "no live" text and the
            // audience count by live id, and case 2 only hides the host icon.
            switch (tab) {
                case 1:
                    AppCompatTextView tvLiveing = holder.getView(R.id.tv_liveing);
                    tvLiveing.setVisibility(View.VISIBLE);
                    if (live.getLiveId() > 0) {
                        tvLiveing.setVisibility(View.GONE);
                        holder.setVisible(R.id.item_live_tv_number, true);
                    } else {
                        tvLiveing.setVisibility(View.VISIBLE);
                        tvLiveing.setText(getContext().getString(R.string.no_liveing));
                        holder.setVisible(R.id.item_live_tv_number, false);
                    }
                    mIconUrl.setVisibility(View.GONE);
                    break;
                case 0:
                    // 展示标签和标签背景
                    if (anchor.getUserBase() != null) {
                        // The tag badge needs the uid, so it is skipped when the user base is
                        // null.
                        UserTagImgUtils.setLabel(tvTag, tagIv, live.getBaseTag(), anchor.getUserBase().getUid());
                    }
                    if (anchor.getLive().isRedpack()) {
                        rly_red_packet.setVisibility(View.INVISIBLE);
                    } else {
                        rly_red_packet.setVisibility(View.INVISIBLE);
                    }

                    // 展示标签
                    if (TextUtils.isEmpty(live.getTag())) {
                        tvLabel.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(live.getBaseTag())) {
                            tvLabel.setVisibility(View.VISIBLE);
                            UserTagImgUtils.setLabelBg(tvLabel, live.getTag());
                        } else {
                            tvLabel.setVisibility(View.GONE);
                        }
                    }
                    // Type 2 rooms switch to the union layout. The guild id goes in the badge, an
                    // official value of 1 picks the official icon, and personal tags and distance
                    // are hidden. The room title fills the name slot and the host name fills the
                    // city slot.
                    if (live.getType() == 2) {
                        holder.setVisible(R.id.rl_union_tag, true);
                        holder.setText(R.id.tv_union_id, live.getGuildId() + "");
                        if (live.getOfficial() == 1) {
                            holder.setImageResource(R.id.iv_union_tag, R.mipmap.ic_offical_tag);
                        } else {
                            holder.setImageResource(R.id.iv_union_tag, R.mipmap.ic_union_tag);
                        }
                        tvTag.setVisibility(View.GONE);
                        tagIv.setVisibility(View.GONE);
                        tvLabel.setVisibility(View.GONE);
                        holder.setVisible(R.id.view_line, false);
                        holder.setVisible(R.id.tv_distance, false);
                        holder.setText(R.id.item_live_tv_name, anchor.getLive().getTitle());
                        if (anchor.getUserBase() != null) {
                            holder.setText(R.id.tv_city, anchor.getUserBase().getName());
                        }
                    } else {
                        holder.setVisible(R.id.rl_union_tag, false);
                        // Non-union cards clear the city text, so a recycled union card does not
                        // leave a host name there.
                        holder.setText(R.id.tv_city, "");
                    }
                    mLiveUrl.setVisibility(View.VISIBLE);
                    // 展示当前播放状态
                    setWebpTab(Uri.parse("asset:///icon_play.webp"), mLiveUrl);
                    break;
                case 2:
                    mIconUrl.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Callback for a tapped recommendation; it receives the bound Anchor.
     */
    public interface OnHotRecommendClickListener {
        void onHotRecommendClick(Anchor anchor);
    }
}
