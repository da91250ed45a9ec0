/*
 * Binds each dynamic post of a feed into one row: the author header, text, image, time, a nested
 * list of reward records and the author's labels. Tapping the image opens a photo preview. The
 * more button appears from five rewards on and opens the shared RewardDialog with that row's
 * records. Tapping the reward button notifies the listener and, when the post has an author, opens
 * a gift dialog. A successful gift puts a new record at the top of the row's reward adapter and
 * refreshes the shared dialog when it shows the same list.
 */
package os.imlive.miyin.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.framework.view.DialogView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Gender;
import os.imlive.miyin.data.model.Gift;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.WonderfulDynamicModel;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.home.dialog.RewardDialog;
import os.imlive.miyin.ui.live.dialog.SendGiftDialog;
import os.imlive.miyin.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.miyin.ui.msg.activity.PhotoPreviewActivity;
import os.imlive.miyin.util.EmptyUtil;

import app.image.Logger;
import toolkit.android.app.common.TimeUtil;

public class WonderfulDynamicAdapter extends BaseQuickAdapter<WonderfulDynamicModel, RxViewHolder> implements LoadMoreModule {


    /**
     * onRewardClick is called on every reward-button tap, before any gift dialog opens, and
     * onSendClick after each successful gift send. While this field is null, neither is called.
     */
    public OnRewardClickListener onRewardClickListener;

    /**
     * Reassigned on every bind of a row with at least five rewards and on every tap of its more
     * button, so it holds the dialog of the most recently bound or opened such row.
     */
    public DialogView rewardDialog;
    /**
     * Used for image loading, layout managers and dialogs. showGiftDialog casts it to
     * FragmentActivity, so it must be one whenever a reward button is tapped.
     */
    public Context mContext;
    public WonderfulDynamicAdapter(@Nullable List<WonderfulDynamicModel> data,Context mContext) {
        super(R.layout.item_wonderful_dynamic, data);
        this.mContext = mContext;

    }

    public void setOnRewardClickListener(OnRewardClickListener onRewardClickListener) {
        this.onRewardClickListener = onRewardClickListener;
    }

    /**
     * Every bind sets each part of the row again, because a recycled holder still shows the
     * previous post. The nested reward and label lists get new adapters on each bind rather than
     * reusing the old ones.
     */
    @Override
    public void convert(@NonNull RxViewHolder helper, WonderfulDynamicModel item) {
        // Author fields are cleared when there is no user. The reward button then also
        // skips the gift dialog.
        if (item.getYoyoUser() != null) {
            helper.setVisible(R.id.civ_photo, true);
            helper.setVisible(R.id.iv_gender, true);
            if (!TextUtils.isEmpty(item.getYoyoUser().getHead())) {
                helper.loadAvatar(mContext, R.id.civ_photo, item.getYoyoUser().getHead());
            }
            // Only the exact name of Gender.female selects the lady icon. Any other gender string
            // shows the man icon.
            boolean gender = item.getYoyoUser().getGender().equals(Gender.female.name());
            helper.setTextValue(R.id.tv_nickname, item.getYoyoUser().getName());
            helper.setImageResource(R.id.iv_gender, gender ? R.mipmap.lady_icon : R.mipmap.man_icon);
        } else {
            helper.setGone(R.id.civ_photo, true);
            helper.setTextValue(R.id.tv_nickname, "");
            helper.setGone(R.id.iv_gender, true);
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setTextValue(R.id.tv_text, item.getContent());
        } else {
            helper.setGone(R.id.tv_text, false);
        }

        if (!TextUtils.isEmpty(item.getImgUrl())) {
            helper.setVisible(R.id.iv_image, true);
            ImageLoader.loadRect(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_image), 10, R.mipmap.default_live_bg);
            helper.getView(R.id.iv_image).setOnClickListener(v-> {
                Logger.logInfo(item.getImgUrl());
                PhotoPreviewActivity.start(mContext, item.getImgUrl());
            });
        } else {
            helper.setGone(R.id.iv_image, false);
        }
        helper.setTextValue(R.id.tv_time, TimeUtil.formatTime(item.getCreateTime()));
        List<WonderfulDynamicModel.RewardRecordListBean> rewardRecordListBeanList = item.getRewardRecordList();

        // The reward records get a new vertical RewardAdapterDeprecated on every bind. The
        // reward-button lambda captures this list and adapter, so a later gift adds to them.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_reward);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        RewardAdapterDeprecated rewardAdapter = new RewardAdapterDeprecated(rewardRecordListBeanList);
        recyclerView.setAdapter(rewardAdapter);
        // With five or more records the more button is shown. With fewer, it goes through setGone
        // instead.
        if (rewardAdapter.getItemCount() >= 5) {
            helper.setVisible(R.id.iv_more, true);
            // RewardDialog is a singleton whose adapter is replaced by each initView call. Its
            // records therefore follow the last row bound here, so a tap initialises it again with
            // this row's records.
            rewardDialog = RewardDialog.getInstance().initView(mContext, rewardRecordListBeanList);
            helper.getView(R.id.iv_more).setOnClickListener(v-> {
                rewardDialog = RewardDialog.getInstance().initView(mContext, rewardRecordListBeanList);
                RewardDialog.getInstance().show(rewardDialog);
            });
        } else if (rewardAdapter.getItemCount() < 6){
            helper.setGone(R.id.iv_more, false);
        }
        // The listener is told first. The gift dialog then opens only for posts with an author,
        // since it needs the author's uid and name.
        helper.getView(R.id.bt_reward).setOnClickListener(v-> {
            if (onRewardClickListener != null) {
                onRewardClickListener.onRewardClick();
            }
            if (item.getYoyoUser() != null) {
                showGiftDialog(helper, rewardRecordListBeanList, rewardAdapter, item.getYoyoUser().getUid(), item.getYoyoUser().getName(), item.getId());
            }
        });

        // With publishType 0 the layout depends on which of text and image are present. Type 1
        // always treats the post as having an image. Any other value keeps the visibility set
        // above.
        switch (item.getPublishType()) {
            case 0:
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    if (!TextUtils.isEmpty(item.getContent())) {
                        initItemView(helper, true, true); // 文字+图片
                    } else {
                        initItemView(helper, false, true); // 照片墙
                    }
                    helper.loadImage(mContext, R.id.iv_image, item.getImgUrl());

                } else {

                    initItemView(helper, true, false); // 文字
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(item.getContent())) {
                    initItemView(helper, true, true); // 文字+图片
                } else {
                    initItemView(helper, false, true); // 照片墙
                }
                helper.loadImage(mContext, R.id.iv_image, item.getImgUrl());
                break;
        }

        WonderfulDynamicModel.YoyoUserBean yoyoUser = item.getYoyoUser();
        // A non-empty label list gets a fresh horizontal LabelInfoAdapter. Otherwise the adapter
        // is removed, so a recycled row does not keep showing the previous author's labels.
        if (yoyoUser != null && yoyoUser.getListLabel() != null && yoyoUser.getListLabel().size() > 0) {
            RecyclerView rvInfoAbleTable = helper.getView(R.id.rv_table_list);
            LabelInfoAdapter infoLableAdapter = new LabelInfoAdapter(mContext);
            infoLableAdapter.addData(yoyoUser.getListLabel());
            LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(mContext);
            linearLayoutManagers.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvInfoAbleTable.setLayoutManager(linearLayoutManagers);
            rvInfoAbleTable.setAdapter(infoLableAdapter);
        } else {
            RecyclerView rvInfoAbleTable = helper.getView(R.id.rv_table_list);
            rvInfoAbleTable.setAdapter(null);
        }

    }

    /**
     * Passes the two flags straight to setGone, for the text view and the image view.
     */
    private void initItemView(RxViewHolder helper, boolean textVisible, boolean imgVisible) {
        helper.setGone(R.id.tv_text, textVisible);
        helper.setGone(R.id.iv_image, imgVisible);
    }
    /**
     * Builds the gift dialog with the logged-in user's uid, or 0 when no user is stored, and with
     * the dynamic's id. On success a new record goes in at index 0 of the row's reward adapter, so
     * it appears first. After that, the more button and the shared dialog are updated for the new
     * size.
     */
    private void showGiftDialog(RxViewHolder helper, List<WonderfulDynamicModel.RewardRecordListBean> list, RewardAdapterDeprecated rewardAdapter, long uid, String name, long dynamicId) {
        Logger.logMessage("Index");
        User user = UserManager.getInstance().getUser();
        SendGiftDialog sendGiftDialog = new SendGiftDialog((FragmentActivity) mContext, false,user == null ? 0:user.getUid(), 0, dynamicId, 1,  false,  false,false);
        sendGiftDialog.setSendGiftSuccessToListener(new SendGiftDialog.SendGiftSuccessToListener() {
            @Override
            public void sendSuccess(Gift gift, long num) {

                if (onRewardClickListener != null) {
                    onRewardClickListener.onSendClick();
                }
                Logger.logMessage("success"+dynamicId);
                // The new record holds the current user's name (null when no user is stored), a
                // text built from the gift's name, and the gift's icon URL.
                WonderfulDynamicModel.RewardRecordListBean rewardRecordListBean = new WonderfulDynamicModel.RewardRecordListBean();
                rewardRecordListBean.setSendUserName(user == null ? null:user.getName());
                rewardRecordListBean.setTextX("送了一个"+gift.getName());
                rewardRecordListBean.setIconUrl(gift.getIconUrl());
                // Index 0 puts the newest gift first. notifyDataSetChanged then redraws the whole
                // nested list.
                rewardAdapter.getData().add(0, rewardRecordListBean);
                rewardAdapter.notifyDataSetChanged();
                int size = rewardAdapter.getData().size();
                if (EmptyUtil.isNotEmpty(rewardAdapter.getData())) {
                    // The more button appears from five records on. The singleton dialog's
                    // adapter is refreshed only when it shows this row's list.
                    if (size >= 5) {
                        helper.setVisible(R.id.iv_more, true);
                        if (RewardDialog.getInstance().getAdapter().getData() == rewardAdapter.getData()) {
                            RewardDialog.getInstance().getAdapter().notifyDataSetChanged();
                        }

                    } else {
                        helper.setGone(R.id.iv_more, false);
                    }
                }
        }});
        // judgeShow gets the post author's uid and name.
        sendGiftDialog.judgeShow(uid, name);

    }


    /**
     * Callbacks for the host: onRewardClick fires when any row's reward button is tapped, and
     * onSendClick after a gift is sent from a row.
     */
    public interface OnRewardClickListener {
        void onRewardClick();
        void onSendClick();
    }
}
