/*
 * Binds each VoiceUserList to an item_recently_active row: invitation state, nickname, round
 * avatar, gender icon and an optional horizontal label list. Status 1 shows the invited text in
 * grey on a transparent background, and any other status shows the invite text in white on the
 * main-color background. The Context passed to the constructor is used only for the label list.
 */
package os.imlive.miyin.ui.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.VoiceUserList;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.me.info.adapter.LabelInfoAdapter;

public class RecentlyActiveAdapter extends BaseQuickAdapter<VoiceUserList, BaseViewHolder> {
    /**
     * Used for the label adapter and its layout manager. The avatar uses the application instance,
     * and the colors use getContext().
     */
    public Context mContext;

    public RecentlyActiveAdapter(Context context) {
        super(R.layout.item_recently_active);
        this.mContext = context;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(@NonNull BaseViewHolder baseViewHolder, VoiceUserList voiceUserList) {
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_invitation_status);
        if (voiceUserList.getStatus() == 1) {
            textView.setText("已邀请");
            textView.setTextColor(getContext().getResources().getColor(R.color.color_C5C5C6));
            // Both branches set the text, the color and the background, so a recycled row keeps
            // nothing from its previous user.
            textView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            textView.setText("邀请");
            textView.setTextColor(getContext().getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.bg_main_color);
        }
        baseViewHolder.setText(R.id.tv_name, voiceUserList.getNickname());
        ImageLoader.loadCircle(FloatingApplication.getInstance(), voiceUserList.getAvatarUrl(), (ImageView) baseViewHolder.getView(R.id.civ_head_photo), Integer.valueOf(R.drawable.comm_head_round));
        // Gender 2 picks the lady icon, and every other value, such as 0 or 1, picks the man icon.
        baseViewHolder.setImageResource(R.id.iv_gender, (voiceUserList.getGender() == 2 ? 1 : 0) != 0 ? R.mipmap.lady_icon : R.mipmap.man_icon);
        // A null or empty label list clears rv_table_list and ends binding here.
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rv_table_list);
        if (voiceUserList.getLabelList() == null || voiceUserList.getLabelList().size() <= 0) {
            // Removing the adapter stops a recycled row from showing the previous user's labels.
            recyclerView.setAdapter(null);
            return;
        }
        LabelInfoAdapter labelInfoAdapter = new LabelInfoAdapter(this.mContext);
        labelInfoAdapter.addData(voiceUserList.getLabelList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(labelInfoAdapter);
    }
}
