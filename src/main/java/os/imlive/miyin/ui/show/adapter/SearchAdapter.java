/*
 * Renders search results from one mixed list into four row types chosen by getItemType: section
 * titles (1), anchors (2), rooms (10) and queue-mic rooms (11). Each branch of convert casts the
 * item to the model that matches its type, so an item whose type code and class disagree fails
 * with a ClassCastException. Anchor, room and queue rows share view ids for the name, id, avatar
 * and play icon. Each of these three row types attaches a Fresco controller with auto-play so its
 * animated WebP icon runs.
 */
package os.imlive.miyin.ui.show.adapter;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.MultiItemTitle;
import os.imlive.miyin.data.model.QueueMicRoom;
import os.imlive.miyin.data.model.Room;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.widget.PrettyNumberView;

public class SearchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The codes registered here must match what the list items return from getItemType, since
     * convert branches on the same numbers.
     */
    public SearchAdapter(List<MultiItemEntity> data) {
        super(data);
        //绑定item的布局文件
        addItemType(1, R.layout.item_search_title);
        addItemType(2, R.layout.item_search);
        addItemType(10, R.layout.item_search_room);
        addItemType(11, R.layout.item_search_room_queue);
    }

    /**
     * Makes the view visible and attaches a new auto-playing Fresco controller for the URI.
     */
    private void setWebpTab(Uri uri, SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.setVisibility(View.VISIBLE);
        AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(uri);
        controllerBuilder.setAutoPlayAnimations(true);
        simpleDraweeView.setController(((PipelineDraweeControllerBuilder) controllerBuilder).build());
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        if (item.getItemType() == 2) {
            Anchor anchor = (Anchor) item;
            AppCompatImageView iv = holder.getView(R.id.item_search_iv_avatar);
            UserBase userBase = anchor.getUserBase();
            holder.setText(R.id.item_search_tv_username, userBase.getName());
            PrettyNumberView tvSearchId = holder.getView(R.id.tv_search_id);
            // A liang number above zero is shown in place of the short id; e.g. liangNum 8888
            // shows "8888", while liangNum 0 falls back to the short id. Copying is then turned
            // off.
            tvSearchId.setIdInfo("", (userBase.getLiangNum() > 0 ? userBase.getLiangNum() : userBase.getShortId()) + "", null);
            tvSearchId.setCanCopy(false);
            ImageLoader.loadCircle(FloatingApplication.getInstance(), userBase.getAvatar(), iv, R.drawable.comm_head_round);
            // The play icon gets its animation on every bind, whether or not it ends up visible.
            SimpleDraweeView playIcon = (SimpleDraweeView) holder.findView(R.id.iv_room_playing);
            Uri uri = Uri.parse("asset:///icon_play.webp");
            AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(uri);
            controllerBuilder.setAutoPlayAnimations(true);
            playIcon.setController(((PipelineDraweeControllerBuilder) controllerBuilder).build());

            // The icon and bottom background are shown only when the anchor has a live whose id is
            // positive; a missing live or an id of zero or less hides both.
            if (anchor.getLive() != null && anchor.getLive().getLiveId() > 0) {
                holder.setVisible(R.id.iv_room_playing, true);
                holder.setVisible(R.id.bg_bottom, true);
            } else {
                holder.setVisible(R.id.iv_room_playing, false);
                holder.setVisible(R.id.bg_bottom, false);
            }
        } else if (item.getItemType() == 10) {
            Room room = (Room) item;
            holder.setText(R.id.item_search_tv_username, room.getRoomName());
            PrettyNumberView tvSearchId = holder.getView(R.id.tv_search_id);
            // Rooms follow the same rule, with the room id as the fallback when the liang number
            // is not positive.
            tvSearchId.setIdInfo("", (room.getLiangNum() > 0 ? room.getLiangNum() : room.getRoomId()) + "", null);
            tvSearchId.setCanCopy(false);
            AppCompatImageView iv = holder.getView(R.id.item_search_iv_avatar);
            ImageLoader.load(FloatingApplication.getInstance(), room.getCoverUrl(), iv, R.drawable.comm_head);

            SimpleDraweeView imvIcon = (SimpleDraweeView) holder.findView(R.id.iv_room_playing);
            Uri uri = Uri.parse("asset:///icon_search_play.webp");
            AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(uri);
            controllerBuilder.setAutoPlayAnimations(true);
            imvIcon.setController(((PipelineDraweeControllerBuilder) controllerBuilder).build());

            // The lock icon follows the room's locked flag, and the online count is the audience
            // count followed by the 人在线 suffix.
            holder.setVisible(R.id.imv_locked, room.isLocked());
            holder.setText(R.id.tv_online_count, room.getAudienceCount() + "人在线");
        } else if (item.getItemType() == 1) {
            MultiItemTitle multiItemTitle = (MultiItemTitle) item;
            holder.setText(R.id.tv_title, multiItemTitle.getText());
        } else if (item.getItemType() == 11) {
            QueueMicRoom room = (QueueMicRoom) item;
            holder.setText(R.id.item_search_tv_username, room.getUserBase().getName());

            // Queue rows write the short id as plain text prefixed with "ID: " and never use a
            // liang number; name, avatar and online count come from the queue room's user base and
            // live.
            holder.setText(R.id.tv_search_id, "ID: " + room.getUserBase().getShortId());
            AppCompatImageView iv = holder.getView(R.id.item_search_iv_avatar);
            ImageLoader.loadCircle(FloatingApplication.getInstance(), room.getUserBase().getAvatar(), iv, R.drawable.comm_head_round);

                SimpleDraweeView imvIcon = (SimpleDraweeView) holder.findView(R.id.iv_room_playing);
                Uri uri = Uri.parse("asset:///icon_play.webp");
                AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(uri);
                controllerBuilder.setAutoPlayAnimations(true);
                imvIcon.setController(((PipelineDraweeControllerBuilder) controllerBuilder).build());

                holder.setText(R.id.tv_online_count, room.getLive().getAudienceCount() + "人在线");
        }
    }

}
