/*
 * Fills each contact row from a LiveUser and its UserBase: bio, name, gender icon, optional
 * headwear, round avatar, follow state, labels and a marker shown for subscribed users. Views that
 * may be empty are reset in the other branch, so a recycled row shows nothing from its previous
 * user.
 */
package os.imlive.miyin.ui.me.info.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Gender;
import os.imlive.miyin.data.model.LiveUser;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.loader.ImageLoader;

import app.image.GlideLoader;

public class ContactInfoAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {

    public ContactInfoAdapter() {
        super(R.layout.list_item_contact);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveUser item) {
        AppCompatImageView ivHead = helper.getView(R.id.item_search_iv_avatar);
        ImageView ivHeadWear = helper.getView(R.id.iv_headwear);
        AppCompatImageView ivGender = helper.getView(R.id.item_search_iv_gender);
        AppCompatImageView ivAdd = helper.getView(R.id.follow_state_img);
        UserBase userBase = item.getUser();
        // A null bio shows as empty text.
        helper.setText(R.id.item_search_tv_about, item.getBio() == null ? "" : item.getBio());
        helper.setText(R.id.item_search_tv_username, userBase.getName());
        // Only the female gender name selects the lady icon; every other value shows the man icon.
        ivGender.setImageResource(userBase.getGender().equals(Gender.female.name()) ? R.mipmap.lady_icon : R.mipmap.man_icon);

        // Headwear is shown only when a URL exists and is hidden otherwise, so a recycled row
        // loses the previous user's headwear.
        if (!TextUtils.isEmpty(userBase.getHeadwearUrl())) {
            ivHeadWear.setVisibility(View.VISIBLE);
            GlideLoader.loadWithPlaceholder(getContext(), userBase.getHeadwearUrl(), ivHeadWear);
        } else {
            ivHeadWear.setVisibility(View.GONE);
        }
        ImageLoader.loadCircle(getContext(), userBase.getAvatar(), ivHead, R.drawable.comm_head_round);
        // A null relation counts as not followed.
        ivAdd.setImageResource(item.getRelation() != null && item.getRelation().follow() ? R.drawable.btn_list_following_42 : R.drawable.btn_list_follow_42);
        if (userBase.getListLabel() != null && userBase.getListLabel().size() > 0) {
            RecyclerView rvTableList = helper.getView(R.id.rv_table_list);
            LabelInfoAdapter infoAdapter = new LabelInfoAdapter(getContext());
            infoAdapter.addData(userBase.getListLabel());
            LinearLayoutManager contentManager = new LinearLayoutManager(getContext());
            contentManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTableList.setLayoutManager(contentManager);
            rvTableList.setAdapter(infoAdapter);
        } else {
            RecyclerView rvTableList = helper.getView(R.id.rv_table_list);
            // Clearing the adapter removes labels left over from the row's previous user.
            rvTableList.setAdapter(null);
        }
        // The marker, and the ExtKt.loadPlay call on it, apply only to subscribed users.
        helper.setVisible(R.id.llFollowInto, userBase.isSubscribe());
        if (userBase.isSubscribe()) {
            ExtKt.loadPlay((SimpleDraweeView) helper.findView(R.id.sdvFollowInto));
        }
    }
}
