/*
 * Renders rows of union room users with an avatar, a name and a microphone icon whose look comes
 * from two uid-keyed status maps rather than from the bound item itself. initStatus seeds both
 * maps from the loaded data, and statusChange and the two mikeStatusChange overloads then update
 * them as events arrive. convert reads the maps back through getStatus and getMikeStatus when a
 * row is bound, so a map change only shows on the next bind.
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
import java.util.Set;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.UnionManagerUser;
import os.imlive.miyin.util.EmptyUtil;

import app.image.GlideLoader;

public class UnionUserListAdapter extends BaseQuickAdapter<UnionManagerUser, BaseViewHolder> {

    /**
     * Speaking state per uid, where convert treats 0 as silent and 1 as speaking; filled by
     * initStatus and statusChange.
     */
    public Map<Long, Integer> voiceSpeakingMap = new HashMap<>();

    /**
     * Microphone state per uid, where convert treats 1 as open and every other value as muted.
     */
    public Map<Long, Integer> mikeStatusMap = new HashMap<>();

    /** The uid of the room's main anchor, whose video is showing. */
    public long mid;

    public UnionUserListAdapter() {
        super(R.layout.item_live_union_user_view);
    }

    public void statusChange(long uid, int status) {
        if (voiceSpeakingMap != null) {
            voiceSpeakingMap.put(uid, status);
        }
    }

    /**
     * Falls back to 0 for a uid never recorded, so an unknown user draws as not speaking.
     */
    public int getStatus(long uid) {
        if (voiceSpeakingMap != null) {
            Integer integer = voiceSpeakingMap.get(uid);
            return integer == null ? 0 : integer;
        }
        return 0;
    }

    /**
     * 麦位状态改变
     */
    public void mikeStatusChange(long uid, int status) {
        if (mikeStatusMap != null) {
            mikeStatusMap.put(uid, status);
        }
    }

    /**
     * 麦位状态改变
     */
    public void mikeStatusChange(int status) {
        // Only uids already in the map change; a user with no entry yet stays without one until
        // initStatus or the per-uid overload records it. Replacing values of existing keys while
        // walking keySet is not a structural change, so the HashMap iteration does not fail.
        if (mikeStatusMap != null) {
            Set<Long> keys = mikeStatusMap.keySet();
            for (Long key : keys) {
                mikeStatusMap.put(key, status);
            }
        }
    }

    /** Records the main anchor once the video renders, and redraws the rows. */
    public void setMid(long mid) {
        this.mid = mid;
        notifyDataSetChanged();
    }

    /**
     * Falls back to 0, which convert draws as the mute icon.
     */
    public int getMikeStatus(long uid) {
        if (mikeStatusMap != null) {
            Integer integer = mikeStatusMap.get(uid);
            return integer == null ? 0 : integer;
        }
        return 0;
    }

    /**
     * Call after the list data is set; otherwise every uid reads 0 here and shows muted, e.g. a
     * user with micSwitch 1 and voiceSpeaking 0 would get the mute icon instead of a hidden one.
     * Null items or users are skipped, and a later duplicate uid overwrites an earlier one.
     */
    public void initStatus() {
        List<UnionManagerUser> data = getData();
        if (EmptyUtil.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                UnionManagerUser item = data.get(i);
                if (item != null &&  item.getUser() != null) {
                    if (voiceSpeakingMap != null) {
                        voiceSpeakingMap.put(item.getUser().getUid(), item.getVoiceSpeaking());
                    }
                    if (mikeStatusMap != null) {
                        mikeStatusMap.put(item.getUser().getUid(), item.getMicSwitch());
                    }
                }
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UnionManagerUser unionManagerUser) {
        AppCompatImageView ivRole = holder.getView(R.id.iv_microphone_status);
        if (unionManagerUser.getUser() != null) {
            int micStatus = getMikeStatus(unionManagerUser.getUser().getUid());
            int status = getStatus(unionManagerUser.getUser().getUid());
            // A speaking status other than 0 or 1 leaves the icon as the holder's previous bind
            // set it.
            if (micStatus == 1) {
                // 开麦状态  等于0 关闭状态作默认展示
                if (status == 0) {
                    // 未说话
                    ivRole.setVisibility(View.INVISIBLE);
                } else if (status == 1) {
                    // 说话
                    ivRole.setVisibility(View.VISIBLE);
                    ivRole.setImageResource(R.drawable.icon_microphone_conversation_cr);
                }
            } else {
                // Any mic status other than 1, including the default 0 for an unseen uid, shows
                // the mute icon.
                ivRole.setVisibility(View.VISIBLE);
                ivRole.setImageResource(R.drawable.icon_small_microphone_mute_cr);
            }
            GlideLoader.loadWithResPlaceholder(getContext(), unionManagerUser.getUser().getAvatar(), holder.getView(R.id.iv_head_photo), R.mipmap.default_live_bg);
            // Managers show a fixed host label in place of their own name.
            if (unionManagerUser.isManager()) {
                holder.setText(R.id.tv_name, "主持人");
            }else {
                holder.setText(R.id.tv_name, unionManagerUser.getUser().getName());
            }
        }

    }
}
