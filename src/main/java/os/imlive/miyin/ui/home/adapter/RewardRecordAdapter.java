/*
 * Binds reward records into item_reward rows on the BaseQuickAdapter base. Each row gets the
 * sender name, a two-part message built with TextSpanHelper in dark yellow, and the gift icon when
 * a URL is present. Unlike RewardAdapterDeprecated, every record in the list is shown.
 */
package os.imlive.miyin.ui.home.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import tools.android.app.common.TextSpanHelper;
import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.WonderfulDynamicModel;

public class RewardRecordAdapter extends BaseQuickAdapter<WonderfulDynamicModel.RewardRecordListBean, RxViewHolder> {

    public RewardRecordAdapter(@Nullable List<WonderfulDynamicModel.RewardRecordListBean> data) {
        super(R.layout.item_reward, data);
    }

    @Override
    public void convert(@NonNull RxViewHolder helper, WonderfulDynamicModel.RewardRecordListBean item) {
        if (item != null) {
            helper.setVisible(R.id.reward_layout, true);
            helper.bindText(R.id.tv_reward_nick_name, item.getSendUserName());//赠送者
            AppCompatTextView rewardMessage = helper.getView(R.id.tv_reward_message);

            // Splits the text after its fourth character, as RewardAdapterDeprecated does;
            // substring(0, 4) needs at least four characters.
            TextSpanHelper.Builder builder = TextSpanHelper.of(item.getTextX().substring(0, 4));
            builder.append(item.getTextX().substring(4));
            builder.setColor(ContextCompat.getColor(getContext(), R.color.dark_yellow));
            builder.into(rewardMessage);
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                helper.setImage(getContext(), R.id.iv_reward_image, item.getIconUrl());
            }
        } else {
            helper.setGone(R.id.reward_layout, false);
        }
    }
}
