/*
 * Lists gift recipients, each with an avatar, a name and a role tag taken from userType. The list
 * passed in backs the base adapter and is also kept in date. createBaseViewHolder makes every row
 * an RxViewHolder.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.LiveAnchorInfoList;

import app.image.GlideLoader;

public class SendAnchorGiftAdapter extends BaseQuickAdapter<LiveAnchorInfoList, RxViewHolder> {

    public List<LiveAnchorInfoList> date = new ArrayList<>();


    public SendAnchorGiftAdapter(List<LiveAnchorInfoList> date) {
        super(R.layout.item_send_to_user, date);
        this.date = date;
    }

    @Override
    public void convert(@NonNull RxViewHolder rxViewHolder, LiveAnchorInfoList info) {
        ImageView imvUserPhoto = rxViewHolder.getView(R.id.imv_user_photo);
        TextView tvUserName = rxViewHolder.getView(R.id.tv_user_name);
        HTextView tvUserType = rxViewHolder.getView(R.id.tv_user_type);
        GlideLoader.loadWithPlaceholder(getContext(), info.getHead(), imvUserPhoto);
        tvUserName.setText(info.getName());
        // Type 1 shows the seat index, so anchorIndex 2 becomes "2麦". Type 2 shows "主持". Any other
        // type hides the tag, which also clears a tag left on a recycled row.
        switch (info.getUserType()) {
            case 1:
                tvUserType.setVisibility(View.VISIBLE);
                tvUserType.setText(info.getAnchorIndex()+"麦");
                break;
            case 2:
                tvUserType.setVisibility(View.VISIBLE);
                tvUserType.setText("主持");
                break;
            default:
                tvUserType.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Inflates the row without attaching it to the parent and wraps it directly in RxViewHolder,
     * so each holder matches the adapter's declared holder type.
     */
    @NonNull
    @Override
    public RxViewHolder createBaseViewHolder(ViewGroup parent, int layoutId) {
        View captchaView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        return new RxViewHolder(captchaView);
    }

}
