/*
 * Binds each voice-window entry to a row showing a microphone status icon and the user's avatar.
 * Per-user status values are kept in surplusStatusMap, keyed by uuid. initStatus seeds the map
 * from the current data, statusChange overwrites single entries, and convert reads them through
 * getStatus when it picks the icon. isShowVoice is recomputed on every bind: for anchors it is
 * always true, and other viewers follow the application-wide voice flag.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.image.GlideLoader;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.LiveVoiceWindowList.LiveVoiceWindowInfo;
import os.imlive.miyin.util.EmptyUtil;

public class LianMaiUserListAdapter extends BaseQuickAdapter<LiveVoiceWindowInfo, BaseViewHolder> {
    /**
     * Status value cached per user uuid; the methods below only add or overwrite entries, never
     * remove them.
     */
    public Map<Long, Integer> surplusStatusMap = new HashMap<>();
    public boolean isAnchor;
    public boolean isShowVoice;

    public LianMaiUserListAdapter(boolean isAnchor) {
        super(R.layout.item_live_lian_mai_user_view);
        this.isAnchor = isAnchor;
    }

    /**
     * An unknown uuid reads as 0, which convert treats as no icon.
     */
    public int getStatus(long uuid) {
        Integer status = surplusStatusMap.get(uuid);
        if (status != null) {
            return status;
        }
        return 0;
    }

    /**
     * Call after the data is set; a null or empty list leaves the map as it was.
     */
    public void initStatus() {
        List<LiveVoiceWindowInfo> list = getData();
        if (EmptyUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                LiveVoiceWindowInfo info = list.get(i);
                surplusStatusMap.put(info.getUuid(), info.getSurplusStstus());
            }
        }
    }

    /**
     * Only updates the map, so the row shows the new value once it is bound again, for example
     * after the caller notifies the adapter.
     */
    public void statusChange(long uuid, int status) {
        surplusStatusMap.put(uuid, status);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveVoiceWindowInfo item) {
        getData().indexOf(item);
        AppCompatImageView iv_microphone_status = holder.getView(R.id.iv_microphone_status);// 麦克风图标狀態
        if (isAnchor) {
            isShowVoice = true;
        } else {
            isShowVoice = FloatingApplication.getInstance().isLiveVoice;
        }
        // 麦克风状态为 1 或 2 时显示静音图标
        if (!isShowVoice) {
            if (item.getMikeStatus() == 1 || item.getMikeStatus() == 2){
                iv_microphone_status.setVisibility(View.VISIBLE);
                iv_microphone_status.setImageResource(R.drawable.icon_small_microphone_mute_cr);
            } else {
                iv_microphone_status.setVisibility(View.INVISIBLE);
            }
        } else {
            if (item.getMikeStatus() == 1 || item.getMikeStatus() == 2){
                iv_microphone_status.setVisibility(View.VISIBLE);
                iv_microphone_status.setImageResource(R.drawable.icon_small_microphone_mute_cr);
            } else {
                // Status 0 hides the icon and 1 shows the conversation icon; any other value
                // leaves the icon as the recycled row last had it.
                if (getStatus(item.getUuid()) == 0) {
                    iv_microphone_status.setVisibility(View.INVISIBLE);
                } else if (getStatus(item.getUuid()) == 1) {
                    iv_microphone_status.setVisibility(View.VISIBLE);
                    iv_microphone_status.setImageResource(R.drawable.icon_microphone_conversation_cr);
                }
            }
        }

        AppCompatImageView iv_head_photo = holder.getView(R.id.iv_head_photo);// 用户头像
        GlideLoader.loadWithResPlaceholder(getContext(), item.getAvatarUrl(), iv_head_photo, R.mipmap.default_live_bg);
    }
}
