/*
 * Binds reward records into item_reward rows on the DeprecatedBaseQuickAdapter base. Each row gets
 * the sender name, the gift icon when a URL is present, and a two-part message built with
 * TextSpanHelper in dark yellow. At most the first five records are shown.
 */
package os.imlive.miyin.ui.home.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.List;

import tools.android.app.common.TextSpanHelper;
import os.imlive.framework.adapter.DeprecatedBaseQuickAdapter;
import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.WonderfulDynamicModel;

public class RewardAdapterDeprecated extends DeprecatedBaseQuickAdapter<WonderfulDynamicModel.RewardRecordListBean> {
    /**
     * Holds the message view of the last bound row and is reassigned on every convert.
     */
    public AppCompatTextView mRewardMessage;

    public RewardAdapterDeprecated(@Nullable List<WonderfulDynamicModel.RewardRecordListBean> data) {
        super(data);
    }

    @Override
    public Object getLayoutId(int viewType) {
        return R.layout.item_reward;
    }

    @Override
    public void convert(WonderfulDynamicModel.RewardRecordListBean data, RxViewHolder helper, int layoutPosition, int viewType) {
        if (data != null) {
            helper.setVisible(R.id.reward_layout, true);
            helper.bindText(R.id.tv_reward_nick_name, data.getSendUserName());//赠送者
            if (!TextUtils.isEmpty(data.getIconUrl())) {
                helper.setImage(mContext, R.id.iv_reward_image, data.getIconUrl());
            }
            mRewardMessage = helper.getView(R.id.tv_reward_message);
            // The message is split after its fourth character into the two parts of one span
            // builder, so the text needs at least four characters for substring(0, 4).
            TextSpanHelper.Builder builder = TextSpanHelper.of(data.getTextX().substring(0, 4));
            builder.append(data.getTextX().substring(4));
            builder.setColor(ContextCompat.getColor(mContext, R.color.dark_yellow));
            builder.into(mRewardMessage);
        } else {
            helper.setGone(R.id.reward_layout, false);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at five, so with 8 records only indexes 0 to 4 are bound.
        if (mDatas.size() > 5) {
            return 5;
        } else {
            return mDatas.size();
        }
    }
}
