/*
 * Shows selectable frame resources as previews and puts a check mark on the chosen one. The
 * selected background URL is read from shared preferences under a key built from the user id.
 * click reloads that URL, saves the clicked position under the same key plus "position" and
 * redraws every row. convert compares both values to decide where the check mark goes.
 */
package os.imlive.miyin.ui.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import app.image.GlideLoader;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.CuteFaceResourceList;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.util.CommonUtils;

public class LiveFramesAdapter extends BaseQuickAdapter<CuteFaceResourceList, BaseViewHolder> {
    /**
     * Starts at 0 and only click sets it, so before any click the first row is the candidate for
     * the check mark.
     */
    public int position;
    public String liveBgUrl;
    public long uid;
    public Context context;

    public LiveFramesAdapter(Context context, long uid) {
        super(R.layout.item_live_frames);
        this.context = context;
        this.uid = uid;
        liveBgUrl = AppConfigSharedPreferences.getAppInfoString(context, "preview_liveBackgroundUrl" + uid, "");
    }

    /**
     * Reads the URL back from preferences, so the chosen URL has to be stored before this is
     * called.
     */
    public void click(int position) {
        liveBgUrl = AppConfigSharedPreferences.getAppInfoString(context, "preview_liveBackgroundUrl" + uid, "");
        this.position = position;
        AppConfigSharedPreferences.setAppInfoInt(context, "preview_liveBackgroundUrl" + uid + "position", position);
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CuteFaceResourceList item) {
        ImageView imv_choose_frames = helper.getView(R.id.imv_choose_frames);
        // URLs ending in webp go to the Fresco view through CommonUtils; all others load through
        // Glide.
        if (item.getRealLiveResourceUrl().endsWith("webp")) {
            CommonUtils.setWebp(item.getRealLiveResourceUrl(), (SimpleDraweeView) helper.getView(R.id.imv_frames));
        } else {
            GlideLoader.loadKeepPlaceholder(context, item.getRealLiveResourceUrl(), (ImageView) helper.getView(R.id.imv_frames));
        }
        helper.setText(R.id.tv_title_frames, item.getName());
        // With a saved URL, a row is marked only if both its URL and its position match. With no
        // saved URL and position 2, row 2 is marked whatever its URL.
        if (!TextUtils.isEmpty(liveBgUrl)) {
            helper.setVisible(R.id.imv_choose_frames, liveBgUrl.equals(item.getRealLiveResourceUrl()) && position == helper.getAdapterPosition());
        } else {
            helper.setVisible(R.id.imv_choose_frames, position == helper.getAdapterPosition());
        }
    }

}
