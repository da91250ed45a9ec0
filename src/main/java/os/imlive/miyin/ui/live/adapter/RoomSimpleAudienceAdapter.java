/*
 * Binds each LiveUser to a compact audience row showing a circular avatar, an optional headwear
 * frame and a contribution badge that only sort ranks 1 to 3 can get. convert fills the shared
 * views and picks the badge background from the user's sort rank. It then hands off to
 * setTvContribution, which decides from the count whether the badge is shown. The constructor's
 * context is kept for the drawable lookups.
 */
package os.imlive.miyin.ui.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.LiveUser;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.util.NumberFormater;
import os.imlive.miyin.util.VipResourceUtils;

public class RoomSimpleAudienceAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {

    public Context mContext;

    public RoomSimpleAudienceAdapter(Context context) {
        super(R.layout.item_room_audience_simple);
        this.mContext = context;
    }


    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LiveUser liveUser) {
        AppCompatImageView headWearView = (AppCompatImageView) baseViewHolder.getView(R.id.head_box_img);
        // The avatar is loaded with the application instance rather than the row's context,
        // passing the comm_head_round drawable alongside the URL.
        ImageLoader.loadCircle(FloatingApplication.getInstance(),liveUser.getAvatar(), (ImageView) baseViewHolder.getView(R.id.item_audience_simple_iv_avatar), R.drawable.comm_head_round);
        VipResourceUtils.setHeadwear( getContext(),liveUser.getHeadwearUrl(),headWearView);
        AppCompatTextView tvContribution = (AppCompatTextView) baseViewHolder.getView(R.id.tv_contribution);
        // The badge is hidden first because rows are recycled; any sort other than 1, 2 or 3
        // leaves it hidden, so a row that showed a badge for a top viewer does not keep it for a
        // lower-ranked one.
        tvContribution.setVisibility(View.GONE);
        switch (liveUser.getSort()){
            case 1:
                setTvContribution(liveUser, tvContribution, R.drawable.shape_audience_top1);
                break;
            case 2:
                setTvContribution(liveUser, tvContribution, R.drawable.shape_audience_top2);
                break;
            case 3:
                setTvContribution(liveUser, tvContribution, R.drawable.shape_audience_top3);
                break;
        }
    }

    /**
     * Always sets the background and the formatted count, but shows the badge only for a positive
     * count; a top-three viewer with count 0 stays hidden as set in convert.
     */
    private void setTvContribution(LiveUser liveUser, AppCompatTextView tvContribution, int resId) {
        tvContribution.setBackground(ContextCompat.getDrawable(mContext, resId));
        tvContribution.setText(NumberFormater.formatAudienceContribution(liveUser.getCount()));
        if(liveUser.getCount()>0){
            tvContribution.setVisibility(View.VISIBLE);
        }
    }
}
