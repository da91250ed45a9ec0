/*
 * Shows a numbered queue of users. Each row has a name, a gender icon, a round avatar, a
 * horizontal row of labels and an up-seat button. The button text depends on the room mode from
 * LiveVoiceManager and on micType, which starts as micTypeOutside and can be changed with
 * setMicType. The button is visible only to admins or the room master.
 */
package os.imlive.miyin.ui.live.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.image.GlideLoader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Gender;
import os.imlive.miyin.data.model.LabelInfo;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.me.info.adapter.LabelInfoAdapter;

public final class QueueAdapter extends BaseQuickAdapter<UserBase, BaseViewHolder> {
    /**
     * Read on every bind. A value of 1 selects the boss-seat text in room mode 1, and any other
     * value selects the normal-seat text.
     */
    public int micType;
    public final int micTypeOutside;
    public final int type;

    // Fills in default values for the arguments whose bit is set in defaultsMask
    public QueueAdapter(int type, int micTypeOutside, int layoutResId, List list, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: the no-argument constructor passes mask 15, so all four bits are set and the
        // adapter gets type 0, micTypeOutside 0, layout item_queue and a null list.
        this((defaultsMask & 1) != 0 ? 0 : type, (defaultsMask & 2) != 0 ? 0 : micTypeOutside, (defaultsMask & 4) != 0 ? R.layout.item_queue : layoutResId, (defaultsMask & 8) != 0 ? null : list);
    }

    public final int getMicType() {
        return this.micType;
    }

    public final int getMicTypeOutside() {
        return this.micTypeOutside;
    }

    public final int getType() {
        return this.type;
    }

    public final void setMicType(int micType) {
        this.micType = micType;
    }

    public QueueAdapter(int type, int micTypeOutside, int layoutResId, List<UserBase> list) {
        super(layoutResId, list);
        this.type = type;
        this.micTypeOutside = micTypeOutside;
        this.micType = micTypeOutside;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(BaseViewHolder baseViewHolder, UserBase userBase) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(userBase, "item");
        // Positions are zero-based, so the first row shows "1".
        baseViewHolder.setText(R.id.tvSn, String.valueOf(baseViewHolder.getAdapterPosition() + 1));
        baseViewHolder.setText(R.id.item_search_tv_username, userBase.getName());
        // The comparison allows null, so a null gender or any value other than the female name
        // gets the male icon.
        GlideLoader.loadResourceId(getContext(), Intrinsics.areEqual(userBase.getGender(), Gender.female.name()) ? R.mipmap.lady_icon : R.mipmap.man_icon, (ImageView) baseViewHolder.getView(R.id.item_search_iv_gender));
        ImageLoader.loadCircle(getContext(), userBase.getAvatar(), (ImageView) baseViewHolder.getView(R.id.item_search_iv_avatar));
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rv_table_list);
        // 0 means horizontal orientation, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
        // A new adapter and layout manager are made on every bind, so a recycled row never keeps
        // the previous user's labels.
        LabelInfoAdapter labelInfoAdapter = new LabelInfoAdapter(recyclerView.getContext());
        List<LabelInfo> listLabel = userBase.getListLabel();
        // A null label list throws here instead of binding.
        Intrinsics.checkNotNullExpressionValue(listLabel, "item.listLabel");
        labelInfoAdapter.addData(listLabel);
        recyclerView.setAdapter(labelInfoAdapter);
        boolean isManager = LiveVoiceManager.Companion.getInstance().isAdminRole() || LiveVoiceManager.Companion.getInstance().isMasterRole();
        // Room mode 1 with micType 1 gives hole_on_boss_seat, room mode 1 with any other micType
        // gives hole_on_normal_seat, and any other mode gives hole_on_seat.
        String string = LiveVoiceManager.Companion.getInstance().getRoomMode() == 1 ? this.micType == 1 ? getContext().getString(R.string.hole_on_boss_seat) : getContext().getString(R.string.hole_on_normal_seat) : getContext().getString(R.string.hole_on_seat);
        Intrinsics.checkNotNullExpressionValue(string, "when {\n            roomM… // 语音房则固定为 抱上麦\n        }");
        baseViewHolder.setText(R.id.tvUpSeat, string);
        baseViewHolder.setVisible(R.id.tvUpSeat, isManager);
    }

    public QueueAdapter() {
        this(0, 0, 0, null, 15, null);
    }
}
