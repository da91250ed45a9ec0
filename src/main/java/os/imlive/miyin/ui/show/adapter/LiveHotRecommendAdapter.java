/*
 * Binds Anchor items into item_hot_recom cells for a three-column grid. Each cell is as wide as a
 * third of the screen width minus 32dp, with wrap-content height, and shows the live cover, the
 * tag label and the anchor's name.
 */
package os.imlive.miyin.ui.show.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.Live;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.util.DensityUtil;

public class LiveHotRecommendAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    public int itemWidth;

    public LiveHotRecommendAdapter() {
        super(R.layout.item_hot_recom);
        // Computed once per adapter: a 1080px screen with dp2px2(32) returning 96 gives (1080 -
        // 96) / 3 = 328px.
        itemWidth = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(16 * 2)) / 3;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Anchor anchor) {
        RelativeLayout contentRl = helper.getView(R.id.content_rl);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentRl.getLayoutParams();
        layoutParams.width = itemWidth;
        // The height follows the content, so cell height depends on the layout, not on itemWidth.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentRl.setLayoutParams(layoutParams);

        Live live = anchor.getLive();

        AppCompatTextView tvLabel = helper.getView(R.id.tv_label);

        // Cover and label are bound from the Live when the anchor has one; otherwise the default cover
        // is shown. The label is hidden when the tag is empty or there is no Live.
        if (live != null) {
            ImageLoader.load(FloatingApplication.getInstance(), live.getRectangleCoverUrl(), (ImageView) helper.getView(R.id.item_live_iv_cover),
                    R.mipmap.default_live_bg);
            if (TextUtils.isEmpty(live.getTag())) {
                tvLabel.setVisibility(View.GONE);
            } else {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(live.getTag());
            }
        } else {
            ((ImageView) helper.getView(R.id.item_live_iv_cover)).setImageResource(R.mipmap.default_live_bg);
            tvLabel.setVisibility(View.GONE);
        }
        // The name is cleared when missing, so a recycled cell never keeps the previous anchor's
        // name.
        if (anchor.getUserBase() != null && anchor.getUserBase().getName() != null) {
            helper.setText(R.id.item_live_tv_name, anchor.getUserBase().getName());
        } else {
            helper.setText(R.id.item_live_tv_name, "");
        }

    }
}
