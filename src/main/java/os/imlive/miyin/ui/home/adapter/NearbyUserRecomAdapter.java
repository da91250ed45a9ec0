/*
 * Binds rows of recommended nearby users: circular avatar, name, location text, a live badge with
 * the avatar animation, and a follow control. Each bind first hides the badge, the follow icons
 * and the follow background, so a recycled row does not keep the previous user's state. Taps on
 * the avatar and on the follow control go to the ItemClickListener with the adapter position. The
 * follow tap only switches the control to its loading icon, and the row leaves that state the next
 * time convert binds it.
 */
package os.imlive.miyin.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

import os.imlive.framework.view.DynamicImageView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.NearbyUserList;
import os.imlive.miyin.data.model.Relation;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.util.SizeUtil;

public class NearbyUserRecomAdapter extends BaseQuickAdapter<NearbyUserList, BaseViewHolder> implements LoadMoreModule {
    /**
     * Exposed to callers through getMap and setMap; convert does not read it.
     */
    public Map<Long, NearbyUserList> map = new HashMap<>();
    public Context mContext;
    /**
     * The signed-in user, read once in the constructor. convert hides the follow control on the
     * row for this user.
     */
    public User self;
    /**
     * Set by setStart, which then rebinds every row; convert does not read it.
     */
    public boolean isStart = false;
    public ItemClickListener mItemClickListener;

    public NearbyUserRecomAdapter(Context context) {
        super(R.layout.item_nearby_recom);
        this.mContext = context;
        self = UserManager.getInstance().getUser();
    }

    public Map<Long, NearbyUserList> getMap() {
        return map;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setMap(Map<Long, NearbyUserList> map) {
        this.map = map;
    }

    public void setStart(boolean start) {
        isStart = start;
        notifyDataSetChanged();
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, NearbyUserList item) {
        UserBase userBase = item.getUser();
        final DynamicImageView headIcon = (DynamicImageView) helper.getView(R.id.iv_head);
        final AppCompatImageView ivAdd = (AppCompatImageView) helper.getView(R.id.imv_follow);
        final AppCompatImageView followIcon = (AppCompatImageView) helper.getView(R.id.iv_follow);
        final AppCompatImageView followLoading = (AppCompatImageView) helper.getView(R.id.iv_loading);
        final LinearLayoutCompat follow = helper.getView(R.id.ll_follow);
        final TextView liveSign = helper.getView(R.id.tv_living);

        liveSign.setVisibility(View.GONE);

        followIcon.setVisibility(View.GONE);
        ivAdd.setVisibility(View.GONE);
        followLoading.setVisibility(View.GONE);
        follow.setBackground(null);//默认背景为空
        if (userBase != null) {
            ImageLoader.loadCircle(mContext, userBase.getAvatar(), headIcon, R.drawable.comm_head_round);
            helper.setText(R.id.tv_name, userBase.getName());
            headIcon.setOnClickListener(v -> mItemClickListener.headClick(helper.getAdapterPosition(), item));
        }
        // Uses the same location rule as the nearby list: the default label for an empty or
        // default city, "0.1km" under 1000, kilometres with one decimal up to 30000, and the city
        // name beyond that.
        if (TextUtils.isEmpty(item.getCity()) || item.getCity().equals(mContext.getString(R.string.location_default))) {
            helper.setText(R.id.tv_location, mContext.getString(R.string.location_default));
        } else {
            String city = item.getCity();
            int distance = item.getDistance();
            int maxDistance = 30000;
            if (distance <= maxDistance) {
                if (distance < 1000) {
                    helper.setText(R.id.tv_location, "0.1km");
                } else {
                    helper.setText(R.id.tv_location, String.format("%.1fkm", (float) (distance / 1000D)));
                }
            } else {
                helper.setText(R.id.tv_location, city);
            }
        }

        boolean isLiving = item.getLive() != null && item.getLive().getLiveId() > 0;
        liveSign.setVisibility(isLiving ? View.VISIBLE : View.GONE);
        headIcon.animate(isLiving, SizeUtil.dp2px(30F));

        Relation relation = item.getRelation();
        // The follow control appears only when a relation is present and the row shows someone
        // other than the signed-in user. Otherwise it is INVISIBLE, so it still takes its layout
        // space.
        if (relation != null && userBase != null && userBase.getUid() != self.getUid()) {
            follow.setVisibility(View.VISIBLE);
            // An already followed user gets the followed icon on a gray stroked background; a user
            // not yet followed gets the add icon with no background.
            if (relation.follow()) {
                follow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_round_gray_stroke));
                followIcon.setVisibility(View.VISIBLE);
            } else {
                ivAdd.setVisibility(View.VISIBLE);
            }
            // The listener decides the outcome. Here both icons are only replaced by the loading
            // icon until the row is bound again.
            follow.setOnClickListener(v -> {
                mItemClickListener.followClick(helper.getAdapterPosition(), item);
                followIcon.setVisibility(View.GONE);
                ivAdd.setVisibility(View.GONE);
                followLoading.setVisibility(View.VISIBLE);
            });
        } else {
            follow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Receives taps from a row. The position comes from getAdapterPosition at tap time, so it is
     * -1 if the row has no adapter position at that moment.
     */
    public interface ItemClickListener {
        void headClick(int position, NearbyUserList item);

        void followClick(int position, NearbyUserList item);
    }
}
