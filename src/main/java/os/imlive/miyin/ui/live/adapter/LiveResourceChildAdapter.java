/*
 * Builds the cells of the anchor's "more" panel, choosing each cell's label and icon from the
 * item's url string and, for toggles, from a status value on the item. Every icon drawable is
 * loaded once in the constructor and reused across binds. The set methods turn a boolean state
 * into a label and icon pair. Items with an unmatched url, and the "live_share" and "task" items,
 * fall back to their own name and an image loaded from their URL.
 */
package os.imlive.miyin.ui.live.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.GlideLoader;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.UserInfo;

public class LiveResourceChildAdapter extends BaseQuickAdapter<LiveResourceInfo, BaseViewHolder> {
    /**
     * Shared by every row this adapter binds; each icon is decoded once per adapter instance.
     */
    public Drawable eautyDrawable,mirrorOnDrawable,mirrorOffDrawable,flashOnDrawable,flashOffDrawable,flashUnableDrawable;
    public Drawable cameraAfterDrawable,cameraFrontDrawable,fontSizeDrawable,mountShowDrawable,mountHideDrawable;
    public Drawable lianMaiDrawable,faceEffectOpenDrawable,faceEffectCloseDrawable,wishListDrawable,liveFramesDrawable;

    /**
     * Uses the Context only to read resources and does not keep it.
     */
    public LiveResourceChildAdapter(Context context) {
        super(R.layout.item_live_resouce_child);
        Resources resources = context.getResources();
        eautyDrawable = resources.getDrawable(R.drawable.btn_live_more_beauty);
        mirrorOnDrawable = resources.getDrawable(R.drawable.btn_live_more_mirror_on);
        mirrorOffDrawable = resources.getDrawable(R.drawable.btn_live_more_mirror_close);
        flashOnDrawable = resources.getDrawable(R.drawable.btn_live_more_flash_open);
        flashOffDrawable = resources.getDrawable(R.drawable.btn_live_more_flash_close);
        flashUnableDrawable = resources.getDrawable(R.drawable.btn_live_more_flash_unable);
        cameraAfterDrawable = resources.getDrawable(R.drawable.btn_live_more_camera_after);
        cameraFrontDrawable = resources.getDrawable(R.drawable.btn_live_more_camera_front);
        fontSizeDrawable = resources.getDrawable(R.drawable.live_font_size);
        mountShowDrawable = resources.getDrawable(R.drawable.icon_mount_show);
        mountHideDrawable = resources.getDrawable(R.drawable.icon_mount_hide);
        lianMaiDrawable = resources.getDrawable(R.drawable.btn_live_more_lianmai);
        faceEffectOpenDrawable = resources.getDrawable(R.drawable.icon_open_face_effect);
        faceEffectCloseDrawable = resources.getDrawable(R.drawable.icon_close_face_effect);
        wishListDrawable = resources.getDrawable(R.drawable.icon_host_challenge);
        liveFramesDrawable = resources.getDrawable(R.drawable.icon_live_frames);

    }

    /**
     * true selects the camera_after label and icon and false the camera_front pair; the item
     * argument is not read.
     */
    public void setCarema(boolean direction, AppCompatTextView anchor_more_tv, LiveResourceInfo liveResourceInfo, AppCompatImageView iv_img) {
        if (direction) {
            anchor_more_tv.setText(R.string.camera_after);
            iv_img.setImageDrawable(cameraAfterDrawable);
        } else {
            anchor_more_tv.setText(R.string.camera_front);
            iv_img.setImageDrawable(cameraFrontDrawable);
        }
    }

    /**
     * When enable is true, the flash state is ignored and the unable icon is shown with the plain
     * flash label. Only when enable is false does isFlashOn pick the on or off pair.
     */
    public void setFlash(boolean enable, boolean isFlashOn, AppCompatTextView anchor_more_tv, LiveResourceInfo liveResourceInfo, AppCompatImageView iv_img) {
        if (enable) {
            anchor_more_tv.setText(R.string.flash);
            iv_img.setImageDrawable(flashUnableDrawable);
        } else {
            if (isFlashOn) {
                anchor_more_tv.setText(R.string.flash_on);
                iv_img.setImageDrawable(flashOnDrawable);
            } else {
                anchor_more_tv.setText(R.string.flash_off);
                iv_img.setImageDrawable(flashOffDrawable);
            }
        }
    }

    /**
     * A mirror value of true shows the mirror_off pair, and false shows mirror_on.
     */
    public void setIsMirror(boolean mirror, AppCompatTextView anchor_more_tv, LiveResourceInfo liveResourceInfo, AppCompatImageView iv_img) {
        if (mirror) {
            anchor_more_tv.setText(R.string.mirror_off);
            iv_img.setImageDrawable(mirrorOffDrawable);
        } else {
            anchor_more_tv.setText(R.string.mirror_on);
            iv_img.setImageDrawable(mirrorOnDrawable);
        }
    }

    /**
     * isDisplay true shows the mount_hide pair, and false shows mount_show.
     */
    public void setMount(boolean isDisplay, AppCompatTextView anchor_more_tv, AppCompatImageView iv_img) {
        if (isDisplay) {
            anchor_more_tv.setText(R.string.mount_hide);
            iv_img.setImageDrawable(mountHideDrawable);
        } else {
            anchor_more_tv.setText(R.string.mount_show);
            iv_img.setImageDrawable(mountShowDrawable);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveResourceInfo item) {
        AppCompatTextView anchor_more_tv = helper.getView(R.id.anchor_more_tv);
        AppCompatImageView iv_img = helper.getView(R.id.iv_img);
        ImageView iv_hot = helper.getView(R.id.iv_hot);
        // Hidden on every bind because rows are recycled; only the "mike" cell shows it again.
        iv_hot.setVisibility(View.INVISIBLE);
        // The literal comes first in each comparison, so a null url matches nothing and falls
        // through to the final branch.
        if ("beauty".equals(item.getUrl())) {
            anchor_more_tv.setText(R.string.beauty);
            iv_img.setImageDrawable(eautyDrawable);
        } else if ("image".equals(item.getUrl()))//镜像
        {
            // Only status 1 counts as mirrored; 0 or any other value shows the mirror_on pair.
            boolean mirror = item.getMirrorStatus() == 1;
            setIsMirror(mirror, anchor_more_tv, item, iv_img);
        } else if ("flashlamp".equals(item.getUrl()))//闪光灯
        {
            // enable is the negation of isClick, so an item that is not clickable gets the unable
            // icon. For example, isClick false with flash status 1 still shows the unable icon.
            boolean enable = !item.isClick();
            boolean isFlashOn = item.getFlashStatus() == 1;
            setFlash(enable, isFlashOn, anchor_more_tv, item, iv_img);
        } else if ("flip".equals(item.getUrl()))//反转
        {
            // Flip status 1 gives the camera_after pair; any other value gives camera_front.
            boolean cameraDirection = item.getFlipStatus() == 1;
            setCarema(cameraDirection, anchor_more_tv, item, iv_img);
        } else if ("live_share".equals(item.getUrl())){
            anchor_more_tv.setText(item.getName());
            GlideLoader.loadWithPlaceholder(getContext(), item.getImgUrl(), iv_img);
        } else if ("task".equals(item.getUrl())) {
            anchor_more_tv.setText(item.getName());
            GlideLoader.loadWithPlaceholder(getContext(), item.getImgUrl(), iv_img);
        } else if ("largefont".equals(item.getUrl())) {//大字体
            anchor_more_tv.setText(R.string.font);
            iv_img.setImageDrawable(fontSizeDrawable);
        } else if ("mike".equals(item.getUrl())) {//连麦
            anchor_more_tv.setText(R.string.lian_mai);
            iv_hot.setVisibility(View.VISIBLE);
            iv_img.setImageDrawable(lianMaiDrawable);
        } else if ("myotee".equals(item.getUrl())) {//脸效果
            anchor_more_tv.setText(R.string.face_effect);
            // Status 1 shows the open icon, and any other value the closed one.
            iv_img.setImageDrawable(item.getFaceEffectStatus() == 1 ? faceEffectOpenDrawable : faceEffectCloseDrawable);
        } else if ("wish_list".equals(item.getUrl())) {//主播挑战
            anchor_more_tv.setText(R.string.host_to_challenge);
            iv_img.setImageDrawable(wishListDrawable);
        } else if ("carconfig".equals(item.getUrl())) {//坐骑显示开关
            // The user's stored showCar value overwrites the item's mount status before it is
            // read, so the cell follows the account setting. Without user info the item keeps its
            // own value.
            UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
            if (userInfo != null) {
                item.setMountStatus(userInfo.getShowCar());
            }
            // Only status 1 counts as shown.
            boolean isShow = item.getMountStatus() == 1;
            setMount(isShow, anchor_more_tv, iv_img);
        } else if ("livepicture".equals(item.getUrl())) {
            anchor_more_tv.setText(R.string.live_frames);
            iv_img.setImageDrawable(liveFramesDrawable);
        } else {
            anchor_more_tv.setText(item.getName());
            GlideLoader.loadWithPlaceholder(getContext(), item.getImgUrl(), iv_img);
        }


    }
}
