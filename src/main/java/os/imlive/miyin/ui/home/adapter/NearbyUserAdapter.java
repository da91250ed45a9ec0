/*
 * Binds each nearby-user row and runs the accost flow for it. convert fills in the name, age,
 * distance or city, bio, up to three extra photos, and the online and live badges. It shows either
 * the accost button or the chat button, based on the item's bePickup flag. A confirmed accost goes
 * from showDialog to pickupPay, which calls the view model. On success pickupPay writes a local
 * chat message and runs showAnimate. That animation ends in updateItem, which sets bePickup and
 * rebinds the row so convert keeps the chat button from then on.
 */
package os.imlive.miyin.ui.home.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedList;
import java.util.List;

import app.image.GlideLoader;
import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.model.ChatUser;
import os.imlive.miyin.data.model.Gender;
import os.imlive.miyin.data.model.NearbyUserList;
import os.imlive.miyin.data.model.PickupPay;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.ChatViewModel;
import os.imlive.miyin.vm.NearbyUserViewModel;

public class NearbyUserAdapter extends BaseQuickAdapter<NearbyUserList, RxViewHolder> implements LoadMoreModule {

    /**
     * Used as the LifecycleOwner when pickupPay observes its response, so the observer stops when
     * the activity is destroyed. It is also the source of resource strings in convert.
     */
    public FragmentActivity mContext;
    public NearbyUserViewModel mViewModel;
    public ChatViewModel mChatViewModel;

    public NearbyUserAdapter(@Nullable List<NearbyUserList> data, NearbyUserViewModel viewModel, ChatViewModel chatViewModel, FragmentActivity context) {
        super(R.layout.item_nearby_user, data);
        this.mContext = context;
        this.mViewModel = viewModel;
        this.mChatViewModel = chatViewModel;
    }

    /**
     * Shrinks the accost button to nothing over 800 ms. Height scales linearly and width with
     * acceleration, so both start and end together. The set reports its end to listener, and
     * showAnimate relies on that end callback to swap the buttons and restore the scale.
     */
    private void animate(RxViewHolder helper, Animator.AnimatorListener listener) {
        View view = helper.getView(R.id.bt_accost);
        ObjectAnimator scaleVerticalAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f).setDuration(800);
        scaleVerticalAnim.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleVerticalAnim1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f).setDuration(800);
        scaleVerticalAnim1.setInterpolator(new AccelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(listener);
        animatorSet.play(scaleVerticalAnim).with(scaleVerticalAnim1);
        animatorSet.start();
    }

    /**
     * Requests the accost for the row's user and observes the result on mContext. On success with
     * a non-null body, it starts the button animation and saves the returned content as an
     * outgoing user text message to that user. A successful response with null data does nothing,
     * and a failed one shows the server message as a toast.
     */
    public void pickupPay(@NonNull RxViewHolder helper, NearbyUserList userList) {
        mViewModel.pickupPay(userList.getUser().getUid()).observe(mContext, listBaseResponse -> {
            if (listBaseResponse.succeed()) {
                PickupPay pickupPay = listBaseResponse.getData();
                if (pickupPay != null) {
                    showAnimate(helper);
                    String data = pickupPay.getContent();
                    YoYoChatMsg baseChatMsg = buildBaseChatMsg(userList.getUser());
                    baseChatMsg.setPayLoadType(PayloadType.USER_TEXT.name());
                    baseChatMsg.setContent(data);
                    baseChatMsg.setRemoteContent(data);
                    mChatViewModel.saveMsgTo(baseChatMsg);
                }
            } else {
                FloatingApplication.getInstance().showToast(listBaseResponse.getMsg());
            }
        });

    }

    /**
     * Rotates the view 0 to 10 degrees about its center. CycleInterpolator(2) swings it out and
     * back twice within each 800 ms run, and a repeat count of 1 plays the run twice, about 1.6 s
     * in all.
     */
    private Animation shakeAnimation() {
        Animation shake = new RotateAnimation(0.0f, 10.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        CycleInterpolator cycleInterpolator = new CycleInterpolator(2);
        shake.setInterpolator(cycleInterpolator);
        shake.setRepeatCount(1);
        shake.setDuration(800);
        return shake;
    }

    /**
     * Builds the shell of an outgoing local message: the peer as a ChatUser, the current time, a
     * fresh local id, and the direction and state values used here. Callers fill in the payload
     * type and content.
     */
    private YoYoChatMsg buildBaseChatMsg(UserBase userBase) {

        YoYoChatMsg chatMsg = new YoYoChatMsg();
        chatMsg.setChatUser(getChatUser(userBase));
        chatMsg.setDirection(1);
        chatMsg.setTime(System.currentTimeMillis());
        chatMsg.setState(1);
        chatMsg.setLocalMsgId();
        return chatMsg;
    }

    /**
     * Copies the identity and display fields of userBase into a new ChatUser, with the uid
     * becoming the chat id.
     */
    @NonNull
    public ChatUser getChatUser(UserBase userBase) {
        ChatUser chatUser = new ChatUser();
        chatUser.setId(userBase.getUid());
        chatUser.setName(userBase.getName());
        chatUser.setAvatar(userBase.getAvatar());
        chatUser.setGender(userBase.getGender());
        chatUser.setVipLevel(userBase.getVipLevel());
        chatUser.setAge(userBase.getAge());
        return chatUser;
    }

    /**
     * Plays the shrink animation. When it ends, the avatar shakes, the heart overlay shows for 2
     * s, and the row switches from the accost controls to the chat button.
     */
    private void showAnimate(RxViewHolder helper) {

        animate(helper, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                View headView = helper.getView(R.id.iv_head);
                headView.startAnimation(shakeAnimation());

                SimpleDraweeView view = helper.getView(R.id.sv_accost);
                view.setVisibility(View.VISIBLE);
                // Captures the item at the holder's position now, because by the time the delayed
                // task runs the list may have shifted or this holder may show another user. A
                // position of -1 (holder not laid out) gives null here.
                final int startPos = helper.getLayoutPosition();
                final NearbyUserList picked = startPos >= 0 && startPos < getData().size() ? getData().get(startPos) : null;
                view.postDelayed(() -> {
                    view.setVisibility(View.GONE);
                    // The item is taken when the animation ends and looked up again when the
                    // delayed task runs. updateItem ignores positions outside the list, such as -1
                    // for an item that is no longer in the list.
                    updateItem(getData().indexOf(picked));
                }, 2000);

                helper.setVisible(R.id.bt_accost, false);
                helper.setVisible(R.id.tv_accost, false);
                helper.setVisible(R.id.bt_chat, true);
                // Resets the scale that animate drove to 0. The button is only hidden, so a later
                // bind of this holder to a user not yet accosted would otherwise show it shrunk to
                // nothing.
                View accostView = helper.getView(R.id.bt_accost);
                accostView.setScaleX(1.0f);
                accostView.setScaleY(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Shows a centered confirmation dialog with chatContent and the 放弃 and 搭讪 labels. The listener
     * passed in dismisses the dialog first and then starts pickupPay for this row.
     */
    public void showDialog(String chatContent, @NonNull RxViewHolder helper, NearbyUserList item) {
        CommDialog dia = new CommDialog(mContext);
        dia.showDialogComm(v -> {
            dia.dismiss();
            pickupPay(helper, item);
        }, chatContent, Gravity.CENTER, null, "放弃", "搭讪", "", "", null, "pickup");
    }

    /**
     * Marks the item at pos as accosted and hands it back through setData, which replaces it and
     * notifies the change. convert then rebinds the row with the chat button. Positions outside 0
     * to size-1 are ignored.
     */
    public void updateItem(int pos) {
        List<NearbyUserList> list = getData();
        if (list.size() > pos && pos >= 0) {
            NearbyUserList t = list.get(pos);
            t.setBePickup(true);
            setData(pos, t);
        }
    }

    @Override
    public void convert(@NonNull RxViewHolder helper, NearbyUserList item) {
        UserBase userBase = item.getUser();
        // A row whose item has no user is not bound at all.
        if (userBase == null)
            return;
        boolean isFemale = Gender.female.name().equals(userBase.getGender());

        helper.bindText(R.id.tv_name, userBase.getName());
        helper.setText(R.id.tv_gender_age, userBase.getAge() + "").setBackgroundResource(R.id.tv_gender_age,
                (isFemale) ? R.mipmap.icon_gender_woman : R.mipmap.icon_gender_man);

        // An empty city, or the default city label, shows that label. Otherwise distance is read
        // as metres: under 1000 shows "0.1km", 1000 to 30000 shows kilometres with one decimal
        // (2560 gives "2.6km"), and above 30000 shows the city name instead.
        if (TextUtils.isEmpty(item.getCity()) || item.getCity().equals(mContext.getString(R.string.location_default))) {
            helper.bindText(R.id.tv_address, mContext.getString(R.string.location_default));
        } else {
            String city = item.getCity();
            int distance = item.getDistance();
            int maxDistance = 30000;
            if (distance <= maxDistance) {
                if (distance < 1000) {
                    helper.bindText(R.id.tv_address, "0.1km");
                } else {
                    helper.bindText(R.id.tv_address, String.format("%.1fkm", (float) (distance / 1000D)));
                }
            } else {
                helper.bindText(R.id.tv_address, city);
            }
        }
        helper.bindText(R.id.tv_sign, TextUtils.isEmpty(item.getAbout()) ? mContext.getString(R.string.bio_empty) : item.getAbout());


        // Works on a copy of the photo list, so the item's own list is untouched. It drops the
        // first entry and keeps at most the next three; six photos leave the original entries 1, 2
        // and 3.
        LinkedList<String> temp = new LinkedList<String>(item.getPhotoList());
        if (!temp.isEmpty()) {
            temp.remove(0);
        }
        while (temp.size() > 3) {
            temp.remove(3);
        }
        ImageView ivImage = helper.getView(R.id.iv_head);
        // The avatar is always 85 dp wide. It is 85 dp tall with no extra photos and 102 dp tall
        // when the photo strip is shown. A new photo adapter is set on each bind, so a recycled
        // row shows this user's photos.
        int width = DensityUtil.dp2px(85);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivImage.getLayoutParams();
        layoutParams.width = width;
        if (!temp.isEmpty()) {
            RecyclerView recyclerView = helper.getView(R.id.rv_nearby_user_photo_list);
            NearbyUserPhotoAdapter nearbyUserPhotoAdapter = new NearbyUserPhotoAdapter(getContext(), temp);
            recyclerView.setAdapter(nearbyUserPhotoAdapter);
            width = DensityUtil.dp2px(102);
        }
        helper.setVisible(R.id.rv_nearby_user_photo_list, !temp.isEmpty());
        layoutParams.height = width;

        GlideLoader.loadWithPlaceholder(mContext, userBase.getAvatar(), ivImage);
        helper.setVisible(R.id.nearby_online, item.isOnline());
        boolean isLiving = (item.getLive() != null && item.getLive().getLiveId() > 0);
        helper.setVisible(R.id.iv_bottom_bg, isLiving);
        helper.setVisible(R.id.tv_bottom_bg, isLiving);

        //已经搭讪后切换心
        boolean isBePick = !item.isBePickup();
        // isBePick is true while the user has not been accosted: it shows the accost button and
        // its text and hides the chat button.
        helper.setVisible(R.id.bt_accost, isBePick);
        helper.setVisible(R.id.tv_accost, isBePick);
        helper.setVisible(R.id.bt_chat, !isBePick);

        // The heart overlay is raised above its siblings and given a left margin of half the
        // avatar width, 85 dp / 2.
        SimpleDraweeView heart = helper.getView(R.id.sv_accost);
        heart.bringToFront();
        ExtKt.loadLocal(heart, Uri.parse("asset:///icon_accost.webp"));

        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) ivImage.getLayoutParams();
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) heart.getLayoutParams();
        params2.leftMargin = params1.width / 2;
        heart.setLayoutParams(params2);


        SimpleDraweeView bottomBg = helper.getView(R.id.tv_bottom_bg);
        ExtKt.loadLocal(bottomBg, Uri.parse("asset:///bg_near_living.webp"));
    }

    /**
     * Builds the RxViewHolder directly from the inflated layout, which is not attached to the
     * parent because RecyclerView attaches it itself.
     */
    @Override
    public RxViewHolder createBaseViewHolder(ViewGroup view, int layoutResId) {
        View itemView = LayoutInflater.from(getContext()).inflate(layoutResId, view, false);
        return new RxViewHolder(itemView);
    }

}
