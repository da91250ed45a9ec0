/*
 * Binds each red-packet reward entry to a row showing the nickname, the amount text and a round
 * avatar. When the avatar URL is empty, a default head image is used instead.
 */
package os.imlive.miyin.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.LiveRedPacketRewardInfo;
import os.imlive.miyin.loader.ImageLoader;

public class LuckyRedPacketListAdapter extends BaseQuickAdapter<LiveRedPacketRewardInfo, BaseViewHolder> {

    public LuckyRedPacketListAdapter() {
        super(R.layout.item_red_packet_result_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveRedPacketRewardInfo item) {
        // indexOf matches by equals and returns the first match, so the index comes from the data
        // list, not from the holder's position.
        int index = getData().indexOf(item);
        AppCompatTextView bottom = helper.getView(R.id.tv_bottom);
        // The bottom text shows only on the last row, and only when the list has more than seven
        // entries. For example, with 8 items the one at index 7 gives 7 + 1 == 8 and shows it,
        // while with 7 items no row shows it.
        if (getData().size() == index + 1 && getData().size() > 7) {
            bottom.setVisibility(View.VISIBLE);
        } else {
            bottom.setVisibility(View.GONE);
        }
        AppCompatTextView price = helper.getView(R.id.tv_price);
        AppCompatTextView name = helper.getView(R.id.tv_name);
        AppCompatImageView header = helper.getView(R.id.iv_head);
        name.setText(item.getNickname());
        price.setText(item.getAmountStr());
        // A null or empty avatar URL both take the default image path.
        if (TextUtils.isEmpty(item.getAvatar())) {
            header.setImageResource(R.mipmap.default_head_photo);
        } else {
            ImageLoader.loadCircle(getContext(), item.getAvatar(), header);
        }
    }
}
