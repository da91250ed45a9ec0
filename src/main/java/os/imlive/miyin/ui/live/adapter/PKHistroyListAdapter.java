/*
 * Binds PK history rows with the match time, the opponent's name and round avatar, and a result
 * label. The label and its colour depend on how the winner's uid compares with the logged-in
 * user's uid, read from UserManager on each bind.
 */
package os.imlive.miyin.ui.live.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.PKHistroy;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.loader.ImageLoader;

public class PKHistroyListAdapter extends BaseQuickAdapter<PKHistroy, BaseViewHolder> {
    public Context mContext;

    public PKHistroyListAdapter(Context mContext) {
        super(R.layout.item_my_pk_history);
        this.mContext = mContext;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PKHistroy item) {
        helper.setText(R.id.tv_time, item.getPkTime());
        UserBase userBase = item.getMatch();
        // With no opponent record, the name and avatar views keep whatever a recycled row last
        // showed.
        if (userBase != null) {
            helper.setText(R.id.tv_name, userBase.getName());
            ImageLoader.loadCircle(FloatingApplication.getInstance(), userBase.getAvatar(), (ImageView) helper.getView(R.id.iv_anchor_avatar), R.drawable.comm_head_round);
        }
        // With no logged-in user, the status label is left untouched.
        User user = UserManager.getInstance().getUser();
        if (null!=user){
            // The result is a victory ("胜利") when winUid equals the current uid, a draw ("平局")
            // when winUid is 0, and a defeat ("失败") otherwise. For example, with a current uid of
            // 42, a winUid of 42 is a win, 0 is a draw, and 7 is a loss.
            if (user.getUid() == item.getWinUid()) {
                helper.setText(R.id.tv_status, "胜利");
                helper.setTextColor(R.id.tv_status, FloatingApplication.getInstance().getResources().getColor(R.color.pk_victory));
            } else {
                if(item.getWinUid()==0){
                    helper.setText(R.id.tv_status, "平局");
                    helper.setTextColor(R.id.tv_status, FloatingApplication.getInstance().getResources().getColor(R.color.pk_draw));
                }else {
                    helper.setText(R.id.tv_status, "失败");
                    helper.setTextColor(R.id.tv_status, FloatingApplication.getInstance().getResources().getColor(R.color.pk_defeat));
                }
            }
        }
    }
}
