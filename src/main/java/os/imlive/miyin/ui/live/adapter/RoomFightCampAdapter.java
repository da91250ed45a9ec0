/*
 * Draws the seats of a room-fight camp. Each seat shows its index with a seat suffix, an avatar
 * when a user sits there, and a background and side icon for its camp. Side 0 gets the red images,
 * side 1 gets the blue images, and any other side gets the neutral background and the unselected
 * icon. The payload overload rebinds the whole row using the first payload as the item.
 */
package os.imlive.miyin.ui.live.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.image.GlideLoader;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.ui.live.dialog.RoomFightCampDialog;

public final class RoomFightCampAdapter extends BaseQuickAdapter<RoomFightCampDialog.RoomFightCampSeatBean, BaseViewHolder> {
    public RoomFightCampAdapter() {
        super(R.layout.item_room_fight_camp_seat, null);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(BaseViewHolder baseViewHolder, RoomFightCampDialog.RoomFightCampSeatBean roomFightCampSeatBean, List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(roomFightCampSeatBean, "item");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // The first payload must be a RoomFightCampSeatBean, and it replaces the bound item. The
        // item argument and any further payloads are ignored, and an empty list does nothing.
        if (!list.isEmpty()) {
            convert(baseViewHolder, (RoomFightCampDialog.RoomFightCampSeatBean) list.get(0));
        }
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(BaseViewHolder baseViewHolder, RoomFightCampDialog.RoomFightCampSeatBean roomFightCampSeatBean) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(roomFightCampSeatBean, "item");
        Context context = getContext();
        UserBase user = roomFightCampSeatBean.getUser();
        String avatar = null;
        if (user != null) {
            avatar = user.getAvatar();
        }
        // A missing user or avatar becomes an empty string, so the loader never receives null.
        if (avatar == null) {
            avatar = "";
        }
        GlideLoader.loadWithPlaceholder(context, avatar, (ImageView) baseViewHolder.getView(R.id.ivHead));
        // setText returns the same holder, which is reused as text below. Example: index 3 shows
        // "3麦".
        BaseViewHolder text = baseViewHolder.setText(R.id.tvName, roomFightCampSeatBean.getIndex() + "麦");
        int side = roomFightCampSeatBean.getSide();
        if (side == 0) {
            GlideLoader.loadResourceId(getContext(), R.drawable.icon_fight_seat_bg_red, (ImageView) text.getView(R.id.ivBg));
            GlideLoader.loadResourceId(getContext(), R.drawable.icon_fight_red, (ImageView) text.getView(R.id.ivSide));
        } else if (side != 1) {
            GlideLoader.loadResourceId(getContext(), R.drawable.icon_fight_unselect, (ImageView) text.getView(R.id.ivSide));
            GlideLoader.loadResourceId(getContext(), R.drawable.icon_fight_seat_bg, (ImageView) text.getView(R.id.ivBg));
        } else {
            GlideLoader.loadResourceId(getContext(), R.drawable.icon_fight_seat_bg_blue, (ImageView) text.getView(R.id.ivBg));
            GlideLoader.loadResourceId(getContext(), R.drawable.icon_fight_blue, (ImageView) text.getView(R.id.ivSide));
        }
        // For an empty seat, the avatar and side icon are hidden and the name is not selected. An
        // occupied seat shows both and marks the name selected.
        boolean hasUser = true;
        if (roomFightCampSeatBean.getUser() == null) {
            hasUser = false;
        }
        text.setVisible(R.id.ivHead, hasUser);
        text.setVisible(R.id.ivSide, hasUser);
        ((TextView) text.getView(R.id.tvName)).setSelected(hasUser);
    }
}
