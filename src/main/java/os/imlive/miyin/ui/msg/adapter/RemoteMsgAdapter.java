/*
 * Binds one conversation row per message. convert picks the name and head by payload type, shows
 * the remote content or falls back to the local content, formats the time and caps the unread
 * badge. It also wires the read and delete buttons to post a MsgSlideEvent on the default
 * EventBus, carrying the row's current adapter position and this list's eventType.
 */
package os.imlive.miyin.ui.msg.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.data.model.event.MsgEventType;
import os.imlive.miyin.data.model.event.MsgSlideEvent;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.util.DateUtil;

/**
 * 描述 消息列表
 * One row per conversation: head, name, last content, time and unread badge. The row's first
 * child (content_ll) fills the width; the two buttons after it are the slide menu, and post a
 * MsgSlideEvent (type 0 read, type 1 delete) tagged with this list's event type.
 */
public class RemoteMsgAdapter extends BaseQuickAdapter<YoYoChatMsg, BaseViewHolder> {

    public FragmentActivity mContext;

    public MsgEventType eventType;

    public RemoteMsgAdapter(FragmentActivity context, MsgEventType eventType) {
        // Uses item_remote_msg by default; a layout passed to the other constructor must hold
        // every view id that convert looks up.
        this(context, eventType, R.layout.item_remote_msg);
    }

    public RemoteMsgAdapter(FragmentActivity context, MsgEventType eventType, @LayoutRes int layoutResId) {
        super(layoutResId);
        mContext = context;
        this.eventType = eventType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, YoYoChatMsg item) {
        String payloadType = item.getPayLoadType();
        ImageView head = helper.getView(R.id.iv_msg_head);
        // Matches on the enum constant's exact name; a null or other payload type takes the user
        // branch.
        if (PayloadType.OFFICIAL.name().equals(payloadType)) {
            helper.setText(R.id.tv_msg_name, R.string.system_message);
            head.setImageResource(R.drawable.comm_head_round);
        } else {
            helper.setText(R.id.tv_msg_name, item.getName());
            ImageLoader.loadCircle(mContext, item.getHead(), head, R.drawable.comm_head_round);
        }
        String content = item.getRemoteContent();
        // Null or empty remote content falls back to the local content.
        if (TextUtils.isEmpty(content)) {
            content = item.getContent();
        }
        helper.setText(R.id.tv_msg_content, content);
        // A time of 0 or less shows blank text instead of a formatted epoch.
        helper.setText(R.id.tv_msg_time, item.getTime() > 0 ? DateUtil.getFormatDate(item.getTime(), "MM-dd HH:mm") : "");
        int unread = item.getUnreadCount();
        // 150 unread shows "99+", 7 shows "7", and 0 or less hides the badge.
        helper.setText(R.id.tv_msg_unread, unread > 99 ? "99+" : String.valueOf(unread));
        helper.setGone(R.id.tv_msg_unread, unread <= 0);
        // The position is read when tapped, so the event points at the row's place at that moment;
        // it is NO_POSITION (-1) if the row is being removed.
        helper.getView(R.id.tv_msg_read).setOnClickListener(v ->
                EventBus.getDefault().post(new MsgSlideEvent(0, helper.getAdapterPosition(), eventType)));
        helper.getView(R.id.tv_msg_delete).setOnClickListener(v ->
                EventBus.getDefault().post(new MsgSlideEvent(1, helper.getAdapterPosition(), eventType)));
    }
}
