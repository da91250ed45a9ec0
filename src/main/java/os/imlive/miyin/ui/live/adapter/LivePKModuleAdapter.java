/*
 * Shows each PK entry as a pair of anchor cards: the left one from getLiveInfo and the right one
 * from getTargetLiveInfo. Each card gets an audience count, cover, name and city. Taps on either
 * card go to an optional listener, together with the row position and a flag for which side was
 * tapped.
 */
package os.imlive.miyin.ui.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.Logger;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.Live;
import os.imlive.miyin.data.model.LiveHotPK;
import os.imlive.miyin.loader.ImageLoader;

public class LivePKModuleAdapter extends BaseQuickAdapter<LiveHotPK, BaseViewHolder> {
    /**
     * Can be set after binding, because each click handler reads it only when the tap happens.
     */
    public OnPKModuleClickListener mlListener = null;

    public LivePKModuleAdapter() {
        super(R.layout.item_pk_module);
    }

    public void setPKModuleClickListener(OnPKModuleClickListener listener) {
        mlListener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveHotPK item) {
        Anchor anchor = item.getLiveInfo();
        Live live = anchor.getLive();
        AppCompatTextView city = (AppCompatTextView) helper.getView(R.id.tv_city);
        // Placeholder resource passed to both cover image loads.
        int rid = R.mipmap.default_live_bg;
        // Count and cover are set only when the anchor has a live session; otherwise the recycled
        // row keeps its earlier values. An audience of 120 shows as "120人".
        if (live != null) {
            helper.setText(R.id.item_live_tv_number, live.getAudienceCount() + "人");
            ImageLoader.load(FloatingApplication.getInstance(), live.getRectangleCoverUrl(), (ImageView) helper.getView(R.id.item_live_iv_cover), rid);
        }
        // The name is set only when both the user base and its name exist.
        if (anchor.getUserBase() != null &&
                anchor.getUserBase().getName() != null) {
            helper.setText(R.id.item_live_tv_name,
                    anchor.getUserBase().getName());
        }
        // An empty or null city falls back to the default location string.
        if (TextUtils.isEmpty(anchor.getCity())) {
            city.setText(getContext().getString(R.string.location_default));
        } else {
            city.setText(anchor.getCity());
            Logger.logInfo("city:" + anchor.getCity());
        }
        // The right card follows the same rules as the left one.
        Anchor targetAnchor = item.getTargetLiveInfo();
        Live targetLive = targetAnchor.getLive();
        AppCompatTextView city1 = (AppCompatTextView) helper.getView(R.id.tv_city2);
        if (targetLive != null) {
            helper.setText(R.id.item_live_tv_number2, targetLive.getAudienceCount() + "人");
            ImageLoader.load(FloatingApplication.getInstance(), targetLive.getRectangleCoverUrl(), (ImageView) helper.getView(R.id.item_live_iv_cover2), rid);
        }

        if (targetAnchor.getUserBase() != null &&
                targetAnchor.getUserBase().getName() != null) {
            helper.setText(R.id.item_live_tv_name2,
                    targetAnchor.getUserBase().getName());
        }
        if (TextUtils.isEmpty(targetAnchor.getCity())) {
            city1.setText(getContext().getString(R.string.location_default));
        } else {
            city1.setText(targetAnchor.getCity());
            Logger.logInfo("city:" + targetAnchor.getCity());
        }
        // Handlers are reattached on every bind. getAdapterPosition is read at tap time, so it
        // reflects the row's current position, and isLeft is true only for cv_1.
        helper.getView(R.id.cv_1).setOnClickListener(v -> {
            if (mlListener != null){
                mlListener.onPKModuleClick(item.getLiveInfo(),helper.getAdapterPosition(),true);
            }
        });
        helper.getView(R.id.cv_2).setOnClickListener(v -> {
            if (mlListener != null){
                mlListener.onPKModuleClick(item.getTargetLiveInfo(),helper.getAdapterPosition(),false);
            }
        });
    }

    public interface OnPKModuleClickListener {
        void onPKModuleClick(Anchor anchor, int position,boolean isLeft);
    }
}
