/*
 * Binds each live room to a square card in a two-column grid. Each call to convert fills one
 * recycled row from a Room: its cover, name, pretty or plain ID, audience count, lock badge and
 * label image. It also shows the team-fight icon and the red-packet animation when the room calls
 * for them. Card size comes from the shared itemWidth, which is computed once per adapter from the
 * screen width.
 */
package os.imlive.miyin.ui.live.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Room;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.widget.PrettyNumberView;
import os.imlive.miyin.util.DensityUtil;

import app.image.GlideLoader;

public class EntertainSubAdapter extends BaseQuickAdapter<Room, BaseViewHolder> {


    /**
     * Splits the screen width, less 43dp of gaps, into two columns. For example, a 1080px screen
     * where 43dp gives 129px yields (1080 - 129) / 2 = 475 after integer division.
     */
    public int itemWidth = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(43)) / 2;


    public EntertainSubAdapter(List<Room> data) {
        super(R.layout.item_entertain_sub, data);
    }


    /**
     * Makes the view visible, then gives it a Fresco controller for the URI that starts any
     * animation as soon as it loads. The cast is needed because the builder is held as the
     * abstract type, which has no typed build result.
     */
    private void setWebpTab(Uri uri, SimpleDraweeView view){

        view.setVisibility(View.VISIBLE);
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(true);
        view.setController(((PipelineDraweeControllerBuilder) builder).build());

    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, Room room) {



        // The card's parent must be a LinearLayoutCompat for this cast to succeed. Width and
        // height both take itemWidth, so every card is square.
        CardView cardView = holder.getView(R.id.cv_content);
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) cardView.getLayoutParams();
        layoutParams.width = layoutParams.height = itemWidth;
        cardView.setLayoutParams(layoutParams);

        AppCompatImageView iv_tag = holder.getView(R.id.iv_tag);
        // The default live background fills the cover until the URL loads, and stays if the URL
        // fails.
        ImageLoader.load(FloatingApplication.getInstance(), room.getCoverUrl(), (ImageView) holder.getView(R.id.item_live_iv_cover), Integer.valueOf(R.mipmap.default_live_bg));
        holder.setText(R.id.item_live_tv_name, room.getRoomName());
        PrettyNumberView idView = holder.getView(R.id.item_live_tv_id);
        // The pretty number and room ID are passed as strings, with a null value becoming the text
        // "null".
        idView.setIdInfo(room.getLiangNum() + "", room.getRoomId() + "", room.getLiangConfig());
        idView.setShortIdColor("#FFFFFF");
        idView.setCanCopy(false);
        holder.setText(R.id.item_live_tv_number, room.getAudienceCount() + "");

        ExtKt.loadPlay((SimpleDraweeView) holder.findView(R.id.iv_room_playing));

        // This is set in both branches so a recycled row never keeps another room's lock badge.
        holder.findView(R.id.imv_locked).setVisibility(room.isLocked() ? View.VISIBLE : View.GONE);

        // The label image is fetched resized to 38×17dp in pixels, which matches the tag slot.
        int w = DensityUtil.dp2px(38);
        int h = DensityUtil.dp2px(17);
        GlideLoader.loadResizedCompat(FloatingApplication.getInstance(), room.getLabelUrl(), w, h, iv_tag);


        if (room.isTeamFight()) {
            holder.setVisible(R.id.acivIcon, true);
            holder.setImageResource(R.id.acivIcon, R.mipmap.ic_room_fight_icon);
        } else {
            holder.setVisible(R.id.acivIcon, false);
        }

        // The red-packet icon string only decides visibility. The animation drawn is always the
        // fixed named APNG asset.
        boolean isVisible = !TextUtils.isEmpty(room.getRedpackIcon());
        holder.setVisible(R.id.ivRedPacket, isVisible);
        if(isVisible) {
            ImageView view = holder.getViewOrNull(R.id.ivRedPacket);
            if(view != null){
                ExtKt.loadApng(view, "icon_live_red_packet_list_apng", getContext());
            }
        }

    }

}
