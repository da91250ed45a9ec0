/*
 * Binds each Anchor to a hot-list grid cell with a red-packet badge: the constructor fixes one
 * cell width for three columns, and convert sizes the cell, fills cover, audience count, name,
 * city and distance, then starts the animated red-packet image. Cover and audience count fall back
 * to defaults when no live is attached. City and distance collapse to a default label when the
 * city is empty or already equals that label.
 */
package os.imlive.miyin.ui.show.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.Live;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.util.DensityUtil;

import app.image.Logger;

public class LiveHotRedPacketAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Cell width in pixels, computed once in the constructor and reused for every bound row.
     */
    public int itemWidth;

    public LiveHotRedPacketAdapter(){
        super(R.layout.item_hot_redpacket);
        // Screen width less a 24dp margin, split in three, less 8dp; e.g. with a 1080 px screen
        // and the conversions giving 72 and 24 px, (1080 - 72) / 3 - 24 = 312.
        itemWidth = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(24)) / 3-DensityUtil.dp2px(8);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Anchor item) {

        RelativeLayout lly = helper.getView(R.id.content_rl);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lly.getLayoutParams();
        lp.width = itemWidth;
        // Keeps a 110:132 width-to-height ratio in integer math, so a 312 px cell gets 312 * 132 /
        // 110 = 374 px of height.
        lp.height = itemWidth * 132 / 110;
        lly.setLayoutParams(lp);

        Live live = item.getLive();
        // Cover and audience count come from the live when one is attached; otherwise they are reset.
        if (live != null) {
            ImageLoader.load(FloatingApplication.getInstance(), live.getRectangleCoverUrl(), (ImageView) helper.getView(R.id.item_live_iv_cover), R.mipmap.default_live_bg);
            helper.setText(R.id.item_live_tv_number, live.getAudienceCount()+"人");
        } else {
            ((ImageView) helper.getView(R.id.item_live_iv_cover)).setImageResource(R.mipmap.default_live_bg);
            helper.setText(R.id.item_live_tv_number, "");
        }

        // The name is written only when both the user base and its name are non-null.
        if (item.getUserBase() != null && item.getUserBase().getName() != null) {
            helper.setText(R.id.item_live_tv_name, item.getUserBase().getName());
        }

        AppCompatTextView appCompatTextView = helper.getView(R.id.tv_city);
        // An empty city and a city equal to the default-location string are handled alike: the
        // default label is shown and the distance and its divider are hidden.
        if (TextUtils.isEmpty(item.getCity())) {
            appCompatTextView.setText(getContext().getString(R.string.location_default));
            helper.setVisible(R.id.tv_distance, false);
            helper.setVisible(R.id.view_line, false);

        } else {
            if (getContext().getString(R.string.location_default).equals(item.getCity())) {
                appCompatTextView.setText(getContext().getString(R.string.location_default));
                helper.setVisible(R.id.tv_distance, false);
                helper.setVisible(R.id.view_line, false);

            } else {
                appCompatTextView.setText(item.getCity());

                Logger.logInfo("city:" + item.getCity());
                helper.setVisible(R.id.tv_distance, true);
                helper.setVisible(R.id.view_line, true);
                Logger.logInfo("Distance:" + item.getDistance());
                // 通过四舍五入到小数点后面一位小数
                if ((int) (Math.rint(item.getDistance() / 100.0) / 10) != 12401) {
                    helper.setText(R.id.tv_distance, (Math.rint(item.getDistance() / 100.0) / 10) + "km");
                } else {
                    helper.setVisible(R.id.view_line, false);
                    helper.setVisible(R.id.tv_distance, false);
                }
            }
        }

        RelativeLayout rlyRed = helper.getView(R.id.rly_red_packet);
        rlyRed.setVisibility(View.VISIBLE);
        SimpleDraweeView sivRed = helper.getView(R.id.hot_sv_red_packet);
        // The red-packet container is made visible on every bind, and the animated asset is loaded
        // through setWebpTab.
        setWebpTab(Uri.parse("asset:///red_packet_home.webp"), sivRed);
    }

    /**
     * Makes the view visible and gives it a new Fresco controller for the URI with auto-play on,
     * so an animated WebP plays as soon as it loads.
     */
    private void setWebpTab(Uri uri, SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.setVisibility(View.VISIBLE);
        AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(uri);
        controllerBuilder.setAutoPlayAnimations(true);
        simpleDraweeView.setController(((PipelineDraweeControllerBuilder) controllerBuilder).build());
    }
}
