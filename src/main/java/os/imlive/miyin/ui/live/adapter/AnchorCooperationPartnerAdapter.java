/*
 * Binds cooperation partner rows: avatar, name, four tier counts, and an invite button whose state
 * follows the item's invite flag. A click on the button goes to the listener set through
 * setListener. The call carries the partner's uid, the row's adapter position, the button and the
 * item.
 */
package os.imlive.miyin.ui.live.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.GlideLoader;
import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.CooperationPartnerItem;
import os.imlive.miyin.data.model.UserBase;

public final class AnchorCooperationPartnerAdapter extends BaseQuickAdapter<CooperationPartnerItem, BaseViewHolder> {

    public AnchorCooperationPartnerAdapter() {
        super(R.layout.item_anchor_cooperation_partner, null);
    }

    @Override
    public void convert(BaseViewHolder holder, CooperationPartnerItem item) {
        RoundImageView imvHead = (RoundImageView) holder.getView(R.id.imv_head);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvAdditional = (TextView) holder.getView(R.id.tv_additional);
        TextView tvHightRank = (TextView) holder.getView(R.id.tv_hight_rank);
        TextView tvMiddleRank = (TextView) holder.getView(R.id.tv_middle_rank);
        TextView tvPrimary = (TextView) holder.getView(R.id.tv_primary);
        TextView btInvite = (TextView) holder.getView(R.id.bt_invite);
        // A missing user passes null as both the avatar URL and the name instead of throwing.
        GlideLoader.loadWithPlaceholder(getContext(), item.getUser() != null ? item.getUser().getAvatar() : null, imvHead);
        tvName.setText(item.getUser() != null ? item.getUser().getName() : null);
        tvAdditional.setText(String.valueOf(item.getRandomNum()));
        tvHightRank.setText(String.valueOf(item.getSeniorNum()));
        tvMiddleRank.setText(String.valueOf(item.getMiddleNum()));
        tvPrimary.setText(String.valueOf(item.getJuniorNum()));
        btInvite.setClickable(!item.isInvite());
        // An invited partner gets a disabled button with the waiting text, so the click listener
        // does not fire. Otherwise the button is enabled with the invite text. Both branches set
        // the state because rows are recycled.
        if (item.isInvite()) {
            btInvite.setEnabled(false);
            btInvite.setText("等待中");
        } else {
            btInvite.setEnabled(true);
            btInvite.setText("邀请");
        }
        // The listener is replaced on every bind and reads the user only when clicked. With no
        // user or no listener the click does nothing. getAdapterPosition is read at click time and
        // can be RecyclerView.NO_POSITION while the row is being removed.
        btInvite.setOnClickListener(clickedView -> {
            UserBase partner = item.getUser();
            if (partner != null) {
                long uid = partner.getUid();
                if (listener != null) {
                    listener.onInvite(uid, holder.getAdapterPosition(), btInvite, item);
                }
            }
        });
    }

    /**
     * Null until setListener is called, and invite clicks are ignored while it is null.
     */
    public onClickListener listener;

    public interface onClickListener {
        void onInvite(long uid, int position, TextView btInvite, CooperationPartnerItem item);
    }

    public final onClickListener getListener() {
        return listener;
    }

    public final void setListener(onClickListener listener) {
        this.listener = listener;
    }
}
