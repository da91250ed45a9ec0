/*
 * Binds the entries of the live tool bar. Each icon is loaded first, and then the item's url
 * string works as a type key for extra behaviour. A "new_user_gift" row hands its image view to
 * the registered listener while it is bound. A "gift" row stores its container in view, so
 * startAnimator can later run a pop animation on it, and a "mike" row shows an unread dot. When
 * that animation ends, the listener's onAnimationEnd is called.
 */
package os.imlive.miyin.ui.live.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.loader.ImageLoader;

public class LiveResourceAdapter extends BaseQuickAdapter<LiveResourceInfo, BaseViewHolder>  {
    public OnPropsViewListener onPropsViewListener;
    /**
     * Container of the most recently bound "gift" row; null until such a row is bound.
     */
    public View view;
    public LiveResourceAdapter(Context context) {
        super(R.layout.item_live_resouce);
    }

    /**
     * Builds a Fresco controller with auto-play so animated webp images start playing once they
     * load.
     */
    private void setWebpTab(Uri uri, SimpleDraweeView mTab){
        mTab.setVisibility(View.VISIBLE);
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(true) ;
        mTab.setController(((PipelineDraweeControllerBuilder) builder).build());
    }

    public interface OnPropsViewListener {
        void onPropsView(View view);
        void onAnimationEnd();
    }

    public void setOnPropsViewListener(OnPropsViewListener onPropsViewListener) {
        this.onPropsViewListener = onPropsViewListener;
    }

    /**
     * Does nothing until a "gift" row has been bound.
     */
    public void startAnimator() {
        if (view != null) {
            showAssignView(view);
        }
    }

    /**
     * Scales the view up to 1.3 times and back, on both axes together, over 200 ms.
     */
    private void showAssignView(View view) {
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "ScaleY", 1f, 1.3f, 1f);
        objectAnimator.setDuration(200);
        final ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f, 1f);
        objectAnimator2.setDuration(200);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimator, objectAnimator2);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is read when the animation ends, so a listener set in the meantime
                // still gets the callback.
                if (onPropsViewListener != null) {
                    onPropsViewListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Shows the count capped at "99+": 5 shows "5", 150 shows "99+", and 0 or a negative count
     * hides the view.
     */
    private void showUnreadCount(int count, AppCompatTextView tvCount) {
        if (count > 0) {
            tvCount.setVisibility(View.VISIBLE);
            if (count > 99) {
                tvCount.setText("99+");
            } else {
                tvCount.setText("" + count);
            }
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveResourceInfo item) {
        AppCompatImageView iv_img = helper.getView(R.id.iv_img);
        SimpleDraweeView sdv_img = helper.getView(R.id.sdv_img);
        RelativeLayout live_chat_fl = helper.getView(R.id.live_chat_fl);
        View view_unread = helper.getView(R.id.view_unread);
        // Reset first because rows are recycled; only a "mike" row with unread items turns it back
        // on.
        view_unread.setVisibility(View.GONE);
        String imgUrl = item.getImgUrl();
        // Empty or non-webp URLs take the plain image path, which hides the Fresco view.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.endsWith("webp")) {
            Uri uri = Uri.parse(imgUrl);
            setWebpTab(uri,sdv_img);
            iv_img.setVisibility(View.GONE);
        }else {
            iv_img.setVisibility(View.VISIBLE);
            sdv_img.clearAnimation();
            sdv_img.setVisibility(View.GONE);
            ImageLoader.loadNoPlace(getContext(), item.getImgUrl(), iv_img, null);
        }

        // onPropsView is called on each bind of that row, not on a tap.
        if ("new_user_gift".equals(item.getUrl())) {
            if (onPropsViewListener != null) {
                onPropsViewListener.onPropsView(iv_img);
            }
        }else if ("gift".equals(item.getUrl())) {
            view = live_chat_fl;
        }else if ("mike".equals(item.getUrl())) {
            if (item.getUnreadCount() > 0) {
                view_unread.setVisibility(View.VISIBLE);
            }else {
                view_unread.setVisibility(View.GONE);
            }
        }
    }
}
