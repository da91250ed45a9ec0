/*
 * Concrete message list dialog. It supplies fragment_msg as the layout and, after the base view
 * setup, swaps the top background image when SkinUtils reports the skin as overdue.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import os.imlive.miyin.R;
import os.imlive.miyin.util.SkinUtils;

/**
 * 消息二级界面
 */
public class MsgFragmentFull extends MsgFragmentBase {

    public ImageView imvBg;

    /**
     * 创建实例
     *
     * @param fromLive 是否是从直播间
     * @return 实例
     */
    public static MsgFragmentFull newInstance(boolean fromLive) {
        MsgFragmentFull fragment = new MsgFragmentFull();
        Bundle args = new Bundle();
        // Read back in MsgFragmentBase.onCreate; a fragment built without these arguments keeps
        // fromLive false.
        args.putBoolean("fromLive", fromLive);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initViews(View v) {
        // The base setup runs first, so the list and adapter are ready before the background is
        // changed.
        super.initViews(v);
        // Found by hand because it is not one of the base class's bound fields.
        imvBg = v.findViewById(R.id.imv_bg);
        if(SkinUtils.Companion.isOverdue()){
            imvBg.setImageResource(R.mipmap.bg_skin_msg_top);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_msg;
    }
}
