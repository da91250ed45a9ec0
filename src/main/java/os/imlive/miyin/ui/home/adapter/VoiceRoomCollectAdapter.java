/*
 * Binds the voice rooms the user has collected. Each row gets the name, a rounded cover, the tag,
 * the online count, the user's role badge, a playing indicator and a lock icon. The tag view is
 * set twice, first by whether a tag name exists and then by the lock state, and the second setting
 * is the one that stays.
 */
package os.imlive.miyin.ui.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Room;
import os.imlive.miyin.data.model.RoomTag;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.loader.ImageLoader;

public class VoiceRoomCollectAdapter extends BaseQuickAdapter<Room, BaseViewHolder> {
    public Context mContext;

    public VoiceRoomCollectAdapter(Context context, List<Room> data) {
        super(R.layout.item_voice_room_collect, data);
        mContext = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Room item) {
        helper.setText(R.id.tv_name, item.getRoomName());
        // Draws the cover with a corner radius argument of 4 and comm_head_square as the
        // placeholder.
        ImageLoader.loadRect(mContext, item.getCoverUrl(), helper.getView(R.id.iv_head), 4, R.drawable.comm_head_square);
        RoomTag tag = item.getTag();
        if (tag == null || TextUtils.isEmpty(tag.getName())) {
            helper.setVisible(R.id.tv_room_type, false);
        } else {
            helper.setText(R.id.tv_room_type, tag.getName());
            helper.setVisible(R.id.tv_room_type, true);
        }
        // Shows the audience count followed by a suffix meaning "people online".
        helper.setText(R.id.tv_online_count, item.getAudienceCount() + "人在线");
        AppCompatTextView role = helper.getView(R.id.tv_role);
        // Maps role strings to badges. ADMIN and MASTER each show a labelled badge with its own
        // background, while AUDIENCE and any other or null role hide it.
        if ("AUDIENCE".equals(item.getRole())) {
            //观众
            role.setVisibility(View.GONE);
        } else if ("ADMIN".equals(item.getRole())) {
            //管理员
            role.setVisibility(View.VISIBLE);
            role.setText("管理员");
            role.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_9a62ff));
        } else if ("MASTER".equals(item.getRole())) {
            role.setVisibility(View.VISIBLE);
            //房主
            role.setText("房主");
            role.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ff5e9a));
        } else {
            role.setVisibility(View.GONE);
        }

        ExtKt.loadLocal((SimpleDraweeView) helper.findView(R.id.iv_room_playing), Uri.parse("asset:///icon_play.webp"));

        // A locked room shows the lock icon and removes the tag from the layout. An unlocked room
        // shows the tag when it has a name, and otherwise leaves it INVISIBLE so it keeps its
        // space.
        if (item.isLocked()) {
            helper.findView(R.id.imv_locked).setVisibility(View.VISIBLE);
            helper.findView(R.id.tv_room_type).setVisibility(View.GONE);
        } else {
            helper.findView(R.id.imv_locked).setVisibility(View.GONE);
            helper.findView(R.id.tv_room_type).setVisibility(tag == null || TextUtils.isEmpty(tag.getName()) ? View.INVISIBLE : View.VISIBLE);
        }

    }

    /**
     * Makes the view visible and attaches a new Fresco controller built for uri, with auto-play
     * on. This replaces any controller the view already had.
     */
    private void setWebpTab(Uri uri, SimpleDraweeView simpleDraweeView) {
        //支持gif和webp动态图展示
        simpleDraweeView.setVisibility(View.VISIBLE);
        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        simpleDraweeView.setController(controller);
    }
}
