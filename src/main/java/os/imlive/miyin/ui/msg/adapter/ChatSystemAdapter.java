package os.imlive.miyin.ui.msg.adapter;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.util.DateUtil;

/**
 * 描述 系统消息
 * Shows official notices: time, title, content and an optional button. The list is the caller's
 * own, so rows it adds appear after notifyDataSetChanged. A button link that carries a "tid"
 * (a red packet's room) goes to the listener with its "hbGrabType"; any other link is opened
 * through PageRouter.
 */
public class ChatSystemAdapter extends BaseQuickAdapter<YoYoChatMsg, BaseViewHolder> {

    public interface OnSystemUrlClickListener {
        void iniTid(String tid, String url, String hbGrabType);
    }

    public FragmentActivity mContext;

    public OnSystemUrlClickListener onSystemUrlClickListener;

    public ChatSystemAdapter(FragmentActivity context, List<YoYoChatMsg> data) {
        super(R.layout.item_chat_system, data);
        mContext = context;
    }

    public void setOnSystemUrlClickListener(OnSystemUrlClickListener listener) {
        onSystemUrlClickListener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, YoYoChatMsg item) {
        helper.setText(R.id.tv_sys_time, DateUtil.getFormatDate(item.getTime(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_sys_title, item.getSystemTitle());
        helper.setGone(R.id.tv_sys_title, TextUtils.isEmpty(item.getSystemTitle()));
        helper.setText(R.id.tv_sys_content, item.getSystemContent());
        String url = item.getSystemYoYoUrl();
        boolean noButton = TextUtils.isEmpty(url) || TextUtils.isEmpty(item.getSystemButton());
        helper.setGone(R.id.tv_sys_button, noButton);
        helper.setText(R.id.tv_sys_button, item.getSystemButton());
        helper.getView(R.id.tv_sys_button).setOnClickListener(v -> {
            Uri uri = Uri.parse(url);
            String tid = uri.isHierarchical() ? uri.getQueryParameter("tid") : null;
            if (!TextUtils.isEmpty(tid) && onSystemUrlClickListener != null) {
                String hbGrabType = uri.getQueryParameter("hbGrabType");
                onSystemUrlClickListener.iniTid(tid, url, hbGrabType);
            } else {
                PageRouter.jump(mContext, url);
            }
        });
    }
}
