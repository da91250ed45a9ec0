/*
 * Binds PK invite candidates. Each row shows the name, round avatar, gender icon and a horizontal
 * list of labels, and its action button reflects the item's state text. Weekly win, draw and loss
 * figures show on every row. Tapping the button posts a PKInviteEvent on the default EventBus with
 * the item and its adapter position, then switches the button to a disabled waiting state on the
 * spot.
 */
package os.imlive.miyin.ui.live.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Gender;
import os.imlive.miyin.data.model.LabelInfo;
import os.imlive.miyin.data.model.PKInviteList;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.event.PKInviteEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.me.info.adapter.LabelInfoAdapter;

public class PKInviteListAdapter extends BaseQuickAdapter<PKInviteList, BaseViewHolder> {

    public Context mContext;
    public int tabIndex;

    public PKInviteListAdapter(Context mContext, int tabIndex) {
        super(R.layout.item_online_invite);
        this.mContext = mContext;
        this.tabIndex = tabIndex;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PKInviteList item) {
        UserManager.getInstance().getUser();
        UserBase userBase = item.getUser();
        if (userBase != null) {
            helper.setText(R.id.tv_name, userBase.getName());
            ImageLoader.loadCircle(FloatingApplication.getInstance(), userBase.getAvatar(),
                    (ImageView) helper.getView(R.id.iv_anchor_avatar), R.drawable.comm_head_round);
            // Only a gender string equal to the female enum name selects the lady icon, and any
            // other value selects the man icon.
            helper.setImageResource(R.id.iv_gender, userBase.getGender().equals(Gender.female.name()) ? R.mipmap.lady_icon : R.mipmap.man_icon);
            // Labels get a fresh horizontal adapter and layout manager on every bind; with no
            // labels the list's adapter is cleared.
            if (userBase.getListLabel() != null && userBase.getListLabel().size() >0 ) {
                RecyclerView recyclerView = helper.getView(R.id.rv_table_list);
                BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(mContext);
                adapter.addData(userBase.getListLabel());
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            } else {
                RecyclerView recyclerView = helper.getView(R.id.rv_table_list);
                recyclerView.setAdapter(null);
            }

            // The button text is the item's state description. "等待邀请" (waiting to invite) and
            // "发起PK" (start PK) enable it with white text, and "等待回应" (awaiting response) disables
            // it in the grey colour. Any other text leaves the enabled state and colour as a
            // recycled row last had them.
            String btnStr = item.getStateDesc();
            helper.setText(R.id.tv_match, btnStr);
            if ("等待邀请".equals(btnStr)||"发起PK".equals(btnStr)){
                helper.setEnabled(R.id.tv_match, true);
                helper.setTextColor(R.id.tv_match, FloatingApplication.getInstance().getResources().getColor(R.color.white));
            }else {
                if ("等待回应".equals(btnStr)){
                    helper.setEnabled(R.id.tv_match, false);
                    helper.setTextColor(R.id.tv_match, FloatingApplication.getInstance().getResources().getColor(R.color.dec_text_color));
                }
            }
            // A new listener replaces the old one on each bind, so the click always posts the item
            // bound most recently. The position is read at click time.
            helper.getView(R.id.tv_match).setOnClickListener(view -> {
                EventBus.getDefault().post(new PKInviteEvent(item, helper.getAdapterPosition()));
                // Only the views change here, not the item's state text, so a later rebind shows
                // whatever the item holds again.
                helper.setEnabled(R.id.tv_match, false);
                helper.setTextColor(R.id.tv_match, FloatingApplication.getInstance().getResources().getColor(R.color.dec_text_color));
                helper.setText(R.id.tv_match, "等待回应");
            });
        }
        // These stats are set even when the item has no user, unlike the fields above.
        helper.setText(R.id.tv_week_victory, item.getWins())
                .setText(R.id.tv_week_draw, item.getTie())
                .setText(R.id.tv_week_defeat, item.getLose());

    }

}
