/*
 * Fills secretary-notice rows: the sender's head as a circle with the default round head as
 * placeholder, the name, the notice display text (or the plain content when that is empty) and the
 * time as month-day hour:minute.
 */
package os.imlive.miyin.ui.msg.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.util.DateUtil;

/**
 * 描述 小秘书消息
 * One row per secretary notice: the sender's head and name, the notice text and its time.
 */
public class SecretaryMsgAdapter extends BaseQuickAdapter<YoYoChatMsg, BaseViewHolder> {

    public SecretaryMsgAdapter() {
        super(R.layout.item_secretary_msg);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, YoYoChatMsg item) {
        ImageLoader.loadCircle(getContext(), item.getHead(), (ImageView) helper.getView(R.id.iv_msg_head), R.drawable.comm_head_round);
        helper.setText(R.id.tv_msg_name, item.getName());
        String content = item.getNoticeShowContent();
        // Null or empty display text falls back to the message's plain content.
        if (TextUtils.isEmpty(content)) {
            content = item.getContent();
        }
        helper.setText(R.id.tv_msg_content, content);
        // Unlike RemoteMsgAdapter, a zero time is formatted too rather than shown blank.
        helper.setText(R.id.tv_msg_time, DateUtil.getFormatDate(item.getTime(), "MM-dd HH:mm"));
    }
}
