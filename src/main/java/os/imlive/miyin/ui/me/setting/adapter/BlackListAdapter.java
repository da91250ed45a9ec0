package os.imlive.miyin.ui.me.setting.adapter;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Gender;
import os.imlive.miyin.data.model.LiveUser;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.me.info.adapter.LabelInfoAdapter;

public class BlackListAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {
    public BlackListAdapter() {
        super(R.layout.list_item_contact);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveUser item) {
        final AppCompatImageView avatar = helper.getView(R.id.item_search_iv_avatar);
        final AppCompatImageView gender = helper.getView(R.id.item_search_iv_gender);
        final AppCompatImageView img = helper.getView(R.id.follow_state_img);
        final SimpleDraweeView sdvFollowInto = helper.getView(R.id.sdvFollowInto);
        final HLinearLayout llFollowInto = helper.getView(R.id.llFollowInto);
        UserBase userBase = item.getUser();
        // A null bio becomes an empty string, so a recycled row never keeps the previous user's
        // text.
        helper.setText(R.id.item_search_tv_about, item.getBio() == null ? "" : item.getBio());
        helper.setText(R.id.item_search_tv_username, userBase.getName());
        // Expects getUser() and its gender to be non-null; any gender string other than the female
        // enum name gets the male icon.
        gender.setImageResource(userBase.getGender().equals(Gender.female.name()) ? R.mipmap.lady_icon : R.mipmap.man_icon);
        ImageLoader.loadCircle(getContext(), userBase.getAvatar(), avatar, R.drawable.comm_head_round);
        // The trailing icon is set to the same drawable for every row, whatever the user's state.
        img.setImageResource(R.drawable.btn_list_x);

        // Rows are recycled, so both branches must set the label list. When labels exist it gets a
        // fresh LabelInfoAdapter with a horizontal LinearLayoutManager. Otherwise it gets a null
        // adapter, so labels from an earlier user disappear.
        if (userBase.getListLabel() != null && userBase.getListLabel().size() > 0) {
            RecyclerView rv = helper.getView(R.id.rv_table_list);
            LabelInfoAdapter adapter = new LabelInfoAdapter(getContext());
            adapter.addData(userBase.getListLabel());
            RecyclerView.LayoutManager personLayoutManager = new LinearLayoutManager(getContext());
            ((LinearLayoutManager) personLayoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(personLayoutManager);
            rv.setAdapter(adapter);
        } else {
            RecyclerView rv = helper.getView(R.id.rv_table_list);
            rv.setAdapter(null);
        }

        // Fresco loads the animated webp from the app assets and autoplays it; a new controller is
        // built on each bind.
        Uri followIntoImgUri = Uri.parse("asset:///icon_play.webp");
        AbstractDraweeControllerBuilder followIntoImgBuilder = Fresco.newDraweeControllerBuilder().setUri(followIntoImgUri);
        followIntoImgBuilder.setAutoPlayAnimations(true);
        sdvFollowInto.setController(((PipelineDraweeControllerBuilder) followIntoImgBuilder).build());
        // Visibility is set in both branches because a recycled row keeps whatever the last bind
        // left.
        if (userBase.isSubscribe()) {
            llFollowInto.setVisibility(View.VISIBLE);
        } else {
            llFollowInto.setVisibility(View.GONE);
        }
    }
}
