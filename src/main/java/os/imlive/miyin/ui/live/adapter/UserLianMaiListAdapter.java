/*
 * Renders the users currently connected on a call with name, avatar, labels and gender, plus, in
 * voice mode, a microphone icon and a remaining-time countdown. convert saves each bound countdown
 * TextView in leftDurationMap and stores the CallingUser on that view as a tag. refreshTime then
 * walks the map, takes 1000 off each stored duration and rewrites the text. Speaking state lives
 * in surplusStatusMap, seeded by initStatus and updated by statusChange, and cancelAllTimers
 * empties the TextView map so later refreshTime calls touch nothing.
 */
package os.imlive.miyin.ui.live.adapter;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.CallingUser;
import os.imlive.miyin.data.model.LabelInfo;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.EmptyUtil;

import app.image.GlideLoader;

public class UserLianMaiListAdapter extends BaseQuickAdapter<CallingUser, UserLianMaiListAdapter.CountDownTimerViewHolder> {

    /**
     * Read once when the adapter is built; convert and refreshTime read the application flag again
     * on each call instead.
     */
    public final boolean isVoice = FloatingApplication.getInstance().isLiveVoice;

    /**
     * Countdown TextView last bound for each uid; a rebind for the same uid replaces the entry.
     */
    public final Map<Long, TextView> leftDurationMap = new HashMap<>();

    /**
     * Speaking state per uid, read by convert in voice mode as 0 for silent and 1 for speaking.
     */
    public final Map<Long, Integer> surplusStatusMap = new HashMap<>();

    public final SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public UserLianMaiListAdapter() {
        super(R.layout.item_lian_mai_connecting);
    }

    public void statusChange(long uid, int status) {
        surplusStatusMap.put(uid, status);
    }

    /**
     * Falls back to 0 for an unknown uid, which draws as not speaking.
     */
    public int getStatus(long uid) {
        Integer integer = surplusStatusMap.get(uid);
        return integer == null ? 0 : integer;
    }

    /**
     * Copies each loaded user's status under their uuid, and a later duplicate uuid overwrites an
     * earlier one. Call after setting data so the speaking icons do not all start from 0.
     */
    public void initStatus() {
        List<CallingUser> data = getData();
        if (EmptyUtil.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                CallingUser item = data.get(i);
                surplusStatusMap.put(item.getUuid(), item.getSurplusStstus());
            }
        }
    }

    /**
     * Does nothing outside voice mode. Each call subtracts 1000 and writes the result back into
     * the CallingUser, so the next call and any later bind continue from it; e.g. 61000 becomes
     * 60000, while 800 would reach -200 and is clamped to 0 with the zero text. Views without the
     * item tag are skipped.
     */
    public void refreshTime() {
        if (!FloatingApplication.getInstance().isLiveVoice) {
            return;
        }
        Set<Long> keys = leftDurationMap.keySet();
        for (Long key : keys) {
            TextView textView = leftDurationMap.get(key);
            if (textView != null && textView.getTag(textView.getId()) != null) {
                CallingUser object = (CallingUser) textView.getTag(textView.getId());
                long l = object.getLeftDuration() - 1000;
                if (l > 0) {
                    object.setLeftDuration(l);
                    textView.setText("剩余：" + DateUtil.getFormatDate(l, "mm分ss秒"));
                }else {
                    object.setLeftDuration(0);
                    textView.setText("剩余00分00秒");
                }
            }
        }
    }

    @Override
    public void convert(CountDownTimerViewHolder holder, CallingUser item) {
        // Keeps this holder out of recycling so a TextView saved in leftDurationMap is not rebound
        // to another user while refreshTime updates it.
        holder.setIsRecyclable(false);
        CircleImageView avatarIcon = holder.getView(R.id.iv_head);
        AppCompatTextView tvName = holder.getView(R.id.tv_username);
        AppCompatImageView ivGender = holder.getView(R.id.iv_gender_img);
        TextView tvHangUp = holder.getView(R.id.tv_hang_up);
        RelativeLayout flMicrophoneStatus = holder.getView(R.id.rly_microphone_status);
        AppCompatImageView ivMicrophoneStatus = holder.getView(R.id.iv_microphone_status);
        AppCompatImageView smallStatus = holder.getView(R.id.iv_small_microphone_status);
        boolean isVoice = FloatingApplication.getInstance().isLiveVoice;

        tvName.setText(item.getNickname());
        GlideLoader.loadCircleAvatar(getContext(), item.getAvatarUrl(), avatarIcon);

        RecyclerView rvTableVoice = holder.getView(R.id.rv_table_list);
        RecyclerView rvTableVideo = holder.getView(R.id.rv_table_list_user);
        TextView tvCountdownTime = holder.getView(R.id.tv_countdown_time);

        // In voice mode a mic status of 1 or 2 shows the mute icon and otherwise the speaking
        // state decides; a speaking status other than 0 or 1 leaves the icon as it was.
        if (FloatingApplication.getInstance().isLiveVoice) {
            // 声音连麦
            if (item.getMikeStatus() == 1 || item.getMikeStatus() == 2) {
                // 静音状态
                ivMicrophoneStatus.setVisibility(View.VISIBLE);
                ivMicrophoneStatus.setImageResource(R.drawable.icon_small_microphone_mute_cr);
            }else {
                int status = getStatus(item.getUuid());
                if (status == 0) {
                    // 未说话
                    ivMicrophoneStatus.setVisibility(View.INVISIBLE);
                }else if (status == 1) {
                    // 说话
                    ivMicrophoneStatus.setVisibility(View.VISIBLE);
                    ivMicrophoneStatus.setImageResource(R.drawable.icon_microphone_conversation_cr);
                }
            }
        }else {
            // In video mode only the muted case is shown, and an open mic hides the icon.
            if (item.getMikeStatus() == 1 || item.getMikeStatus() == 2) {
                // 见面 麦位模式
                ivMicrophoneStatus.setVisibility(View.VISIBLE);
                ivMicrophoneStatus.setImageResource(R.drawable.icon_small_microphone_mute_cr);
            }else {
                ivMicrophoneStatus.setVisibility(View.INVISIBLE);
            }
        }
        // Status 0 gets the open-mic icon and its background, while 1 and 2 get the muted icon and
        // background; other values change nothing. The hang-up visibility set here is replaced by
        // the own-uid check below, so only the icon and background remain.
        switch (item.getMikeStatus()) {
            case 0:
                smallStatus.setImageResource(R.drawable.icon_microphone_conversation);
                flMicrophoneStatus.setBackgroundResource(R.drawable.bg_f8faf8_14);
                tvHangUp.setVisibility(View.VISIBLE);
                break;

            case 1:
                smallStatus.setImageResource(R.drawable.icon_microphone_mute);
                flMicrophoneStatus.setBackgroundResource(R.drawable.bg_faf5f5_14);
                tvHangUp.setVisibility(View.VISIBLE);
                break;
            case 2:
                smallStatus.setImageResource(R.drawable.icon_microphone_mute);
                flMicrophoneStatus.setBackgroundResource(R.drawable.bg_faf5f5_14);
                break;
        }
        // Only the signed-in user's own row in voice mode shows the hang-up button and mic area;
        // all other rows, and every row in video mode, hide them with GONE.
        if (UserManager.getInstance().getMyUid() == item.getUuid() && isVoice) {
            tvHangUp.setVisibility(View.VISIBLE);
            flMicrophoneStatus.setVisibility(View.VISIBLE);
        }else {
            tvHangUp.setVisibility(View.GONE);
            flMicrophoneStatus.setVisibility(View.GONE);
        }
        // Both label lists are filled, but only the one for the current mode is visible.
        rvTableVoice.setVisibility(isVoice ? View.VISIBLE : View.GONE);
        rvTableVideo.setVisibility(!isVoice ? View.VISIBLE : View.GONE);
        initLabelView(rvTableVoice, item.getLabelList());
        initLabelView(rvTableVideo, item.getLabelList());
        ivGender.setVisibility(!isVoice ? View.VISIBLE : View.GONE);
        // Gender 2 picks the lady icon and any other value the man icon, but the icon is shown
        // only in video mode.
        holder.setImageResource(R.id.iv_gender_img, item.getGender() == 2 ? R.mipmap.lady_icon : R.mipmap.man_icon);
        if (isVoice) {
            tvCountdownTime.setVisibility(View.VISIBLE);
            // A duration of 0 or below shows the fixed zero text.
            if (item.getLeftDuration() > 0) {
                tvCountdownTime.setText("剩余：" + DateUtil.getFormatDate(item.getLeftDuration(), "mm分ss秒"));
            }else {
                tvCountdownTime.setText("剩余00分00秒");
            }
            // The view's own resource id serves as the tag key, which refreshTime uses to get this
            // CallingUser back; putting the view in the map is what lets refreshTime tick it.
            tvCountdownTime.setTag(tvCountdownTime.getId(), item);
            leftDurationMap.put(item.getUuid(), tvCountdownTime);
        }else {
            tvCountdownTime.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list clears the RecyclerView's adapter and returns early.
     */
    private void initLabelView(RecyclerView recyclerView, List<LabelInfo> labelList) {
        if (EmptyUtil.isEmpty(labelList)) {
            recyclerView.setAdapter(null);
            return;
        }
        // A new adapter and horizontal layout manager are set on every bind, replacing the labels
        // from any earlier bind.
        LabelInfoAdapter labelInfoAdapter=new LabelInfoAdapter(getContext());
        labelInfoAdapter.addData(labelList);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(labelInfoAdapter);
    }

    /**
     * Clears leftDurationMap, so refreshTime has no views to update until convert registers them
     * again.
     */
    public void cancelAllTimers() {
        if (leftDurationMap != null) {
            leftDurationMap.clear();
        }
    }

    /**
     * Row holder that adds a countDownTimer slot to BaseViewHolder.
     */
    public static class CountDownTimerViewHolder extends BaseViewHolder {

        public CountDownTimer countDownTimer;

        public CountDownTimerViewHolder(View view) {
            super(view);
        }
    }
}
