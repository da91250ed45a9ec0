/*
 * Drives a vertical paging gesture over contentRl by sliding one of two full-screen panels, upImg
 * from above or downImg from below, through their RelativeLayout top margins. initViews binds the
 * views, fills list with four item strings and parks both panels one screen out of view through
 * initUpDownView. The touch listener measures the drag from its ACTION_DOWN origin. On release it
 * either steps current back or forward, shows a toast and hands the new item to reLoadListener, or
 * parks the panels again through reset. current, list and the two layout-param objects are the
 * state these steps share.
 */
package os.imlive.miyin.ui.live.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.widget.CommFloatLayout;
import os.imlive.miyin.ui.live.widget.EnterLiveAnimationView;
import os.imlive.miyin.ui.live.widget.GiftAnimationItemView;
import os.imlive.miyin.ui.live.widget.GiftFloatLayout;
import os.imlive.miyin.ui.live.widget.GlobalBarrage;
import os.imlive.miyin.ui.live.widget.MultipleView10;
import os.imlive.miyin.ui.live.widget.MultipleView500;
import os.imlive.miyin.ui.live.widget.SendGiftProgressView;
import os.imlive.miyin.ui.live.widget.WebpAnimationView;
import os.imlive.miyin.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.miyin.ui.widget.banner.LiveBanner;
import os.imlive.miyin.util.DensityUtil;

import tools.android.app.common.ScreenUtil;

public class LiveTestFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in initViews; it stays null if the view was never bound, which
     * onDestroyView checks.
     */
    public Unbinder mUnbinder;
    /**
     * Receives the new item after each swipe that passes the page threshold; it is called without
     * a null check, so it must be set through setReLoadListener before the user can swipe.
     */
    public ReLoadListener reLoadListener;
    @BindView(R.id.heart_rl)
    public LoveLikeLayout heartRl;
    @BindView(R.id.live_avatar_img)
    public AppCompatImageView liveAvatarImg;
    @BindView(R.id.live_name_tv)
    public AppCompatTextView liveNameTv;
    @BindView(R.id.live_uid_tv)
    public AppCompatTextView liveUidTv;
    @BindView(R.id.live_follow_img)
    public AppCompatImageView liveFollowImg;
    @BindView(R.id.live_ll_user)
    public LinearLayoutCompat liveLlUser;
    @BindView(R.id.live_audience_rv)
    public RecyclerView liveAudienceRv;
    @BindView(R.id.live_audience_tv)
    public AppCompatTextView liveAudienceTv;
    @BindView(R.id.live_rank_tv)
    public AppCompatTextView liveRankTv;
    @BindView(R.id.live_rank_unit_tv)
    public AppCompatTextView liveRankUnitTv;
    @BindView(R.id.live_rank_ll)
    public LinearLayout liveRankLl;
    @BindView(R.id.gold_anchor_tv)
    public TextView goldAnchorTv;
    @BindView(R.id.gold_anchor_ll)
    public LinearLayout goldAnchorLl;
    @BindView(R.id.live_banner)
    public LiveBanner liveBanner;
    @BindView(R.id.comm_float_layout)
    public CommFloatLayout commFloatLayout;
    @BindView(R.id.gift_float_layout)
    public GiftFloatLayout giftFloatLayout;
    @BindView(R.id.global_barrage)
    public GlobalBarrage globalBarrage;
    @BindView(R.id.enter_animation)
    public EnterLiveAnimationView enterAnimation;
    @BindView(R.id.gift_animation_view1)
    public GiftAnimationItemView giftAnimationView1;
    @BindView(R.id.gift_animation_view2)
    public GiftAnimationItemView giftAnimationView2;
    @BindView(R.id.gift_reward_webp_rl)
    public RelativeLayout giftRewardWebpRl;
    @BindView(R.id.multiple_view_10)
    public MultipleView10 multipleView10;
    @BindView(R.id.multiple_view_500)
    public MultipleView500 multipleView500;
    @BindView(R.id.gift_reward_animation_rl)
    public RelativeLayout giftRewardAnimationRl;
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;
    @BindView(R.id.pub_unread_tv)
    public TextView pubUnreadTv;
    @BindView(R.id.live_pub_rl)
    public RelativeLayout livePubRl;
    @BindView(R.id.send_gift_progress)
    public SendGiftProgressView sendGiftProgress;
    @BindView(R.id.live_pub_tv)
    public AppCompatTextView livePubTv;
    @BindView(R.id.live_unread_count_tv)
    public AppCompatTextView liveUnreadCountTv;
    @BindView(R.id.live_chat_fl)
    public FrameLayout liveChatFl;
    @BindView(R.id.live_gift_img)
    public AppCompatImageView liveGiftImg;
    @BindView(R.id.live_mission_img)
    public AppCompatImageView liveMissionImg;
    @BindView(R.id.live_more_img)
    public AppCompatImageView liveMoreImg;
    @BindView(R.id.live_share_img)
    public AppCompatImageView liveShareImg;
    @BindView(R.id.live_leave_img)
    public AppCompatImageView liveLeaveImg;
    @BindView(R.id.live_operate_ll)
    public LinearLayout liveOperateLl;
    @BindView(R.id.live_reconnect_tv)
    public AppCompatTextView liveReconnectTv;
    @BindView(R.id.webp_view)
    public WebpAnimationView webpView;
    @BindView(R.id.content_rl)
    public RelativeLayout contentRl;
    @BindView(R.id.up)
    public View upImg;
    @BindView(R.id.down)
    public View downImg;

    /**
     * Kept as fields so every touch event edits the same params objects; both are null until
     * initUpDownView runs.
     */
    public RelativeLayout.LayoutParams layoutParamsUp;
    public RelativeLayout.LayoutParams layoutParamsBottom;
    /**
     * Gesture origin in contentRl's coordinates, set on ACTION_DOWN; MOVE and UP measure the drag
     * as the event position minus this origin.
     */
    public float downX, downY, moveX, moveY;

    /**
     * Sizes both panels to the screen and parks them just outside it: the up panel's topMargin is
     * minus the screen height and the down panel's is plus it, so on a 1920 px screen they sit at
     * -1920 and 1920. The casts require both panels to sit in a RelativeLayout.
     */
    private void initUpDownView() {
        layoutParamsUp = (RelativeLayout.LayoutParams) upImg.getLayoutParams();
        layoutParamsUp.width = ScreenUtil.getScreenWidth(getActivity());
        layoutParamsUp.height = ScreenUtil.getScreenHeight(getActivity());
        layoutParamsUp.topMargin = -ScreenUtil.getScreenHeight(getActivity());
        upImg.setLayoutParams(layoutParamsUp);

        layoutParamsBottom = (RelativeLayout.LayoutParams) downImg.getLayoutParams();
        layoutParamsBottom.width = ScreenUtil.getScreenWidth(getActivity());
        layoutParamsBottom.height = ScreenUtil.getScreenHeight(getActivity());
        layoutParamsBottom.topMargin = ScreenUtil.getScreenHeight(getActivity());
        downImg.setLayoutParams(layoutParamsBottom);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_test;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Puts both panels back at the parked margins from initUpDownView by reusing its params
     * objects, so it only works after that method has run.
     */
    private void reset() {
        layoutParamsUp.topMargin = -ScreenUtil.getScreenHeight(getActivity());
        layoutParamsBottom.topMargin = ScreenUtil.getScreenHeight(getActivity());
        upImg.setLayoutParams(layoutParamsUp);
        downImg.setLayoutParams(layoutParamsBottom);
    }

    /**
     * Items paged through by the gesture; current indexes into this list.
     */
    public List<String> list = new ArrayList<>();

    @Override
    public void initViews(View root) {
        mUnbinder = ButterKnife.bind(this, root);
        // Cleared first because list outlives the view, so a second initViews call would otherwise
        // append the four items again.
        list.clear();
        list.add("https://media.example/1575865179392_1575865198935.jpg");
        list.add("https://media.example/1575865186665_1575865206471.jpg");
        list.add("https://media.example/1575865170545_1575865190329.jpg");
        list.add("https://media.example/1577345828441_1577345696121.JPEG");

        // Must follow ButterKnife.bind, which fills upImg and downImg.
        initUpDownView();

        // Vertical swipes move between the items of list; a right swipe shows the clear-screen hint.
        contentRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every path returns true, so contentRl consumes the whole gesture and keeps
                // receiving MOVE and UP after DOWN.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        System.out.println("ACTION_DOWN---" + event.getX() + "---" + event.getY());
                        downX = event.getX();
                        downY = event.getY();
                        moveX = downX;
                        moveY = downY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        System.out.println("ACTION_MOVE---" + event.getX() + "---" + event.getY());
                        // A downward drag pulls the up panel in by the drag distance: on a 1920 px
                        // screen a 300 px drag gives topMargin -1620, which shows the panel's
                        // lowest 300 px. The down panel is held parked meanwhile.
                        if (event.getY() - downY > 0) {
                            // The first item has nothing above it, so a downward drag is ignored.
                            if (current == 0) return true;
                            layoutParamsUp.topMargin = (int) (-ScreenUtil.getScreenHeight(getActivity()) + event.getY() - downY);
                            layoutParamsBottom.topMargin = ScreenUtil.getScreenHeight(getActivity());
                            upImg.setLayoutParams(layoutParamsUp);
                            downImg.setLayoutParams(layoutParamsBottom);
                        } else {
                            if (current == list.size() - 1) return true;
                            layoutParamsUp.topMargin = -ScreenUtil.getScreenHeight(getActivity());
                            layoutParamsBottom.topMargin = (int) (ScreenUtil.getScreenHeight(getActivity()) + event.getY() - downY);
                            upImg.setLayoutParams(layoutParamsUp);
                            downImg.setLayoutParams(layoutParamsBottom);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        System.out.println("ACTION_UP---" + event.getX() + "---" + event.getY());
                        // A release counts as a page change only past a fifth of the screen
                        // height, computed with integer division: 1920 / 5 = 384 px, so a 400 px
                        // pull-down at current 2 moves to item 1 and a 380 px one does not.
                        if (event.getY() - downY > ScreenUtil.getScreenHeight(getActivity()) / 5) {
                            // An earlier upward drag in this gesture may have shifted the down
                            // panel, so park both panels before returning.
                            if (current == 0) {
                                reset();
                                return true;
                            }
                            // Steps back, then passes the new item as both arguments of setItem.
                            current--;
                            FloatingApplication.getInstance().showToast("下拉看上一个");
                            // The panel is set fully in view here, but the reset call below parks
                            // both panels again within the same callback.
                            layoutParamsUp.topMargin = 0;
                            layoutParamsBottom.topMargin = ScreenUtil.getScreenHeight(getActivity());
                            upImg.setLayoutParams(layoutParamsUp);
                            downImg.setLayoutParams(layoutParamsBottom);
                            reLoadListener.setItem(list.get(current), list.get(current));
                            reset();
                        } else if (event.getY() - downY < -(ScreenUtil.getScreenHeight(getActivity()) / 5)) {
                            if (current == list.size() - 1) return true;
                            current++;
                            FloatingApplication.getInstance().showToast("上拉看下一个");
                            layoutParamsUp.topMargin = -ScreenUtil.getScreenHeight(getActivity());
                            layoutParamsBottom.topMargin = 0;
                            upImg.setLayoutParams(layoutParamsUp);
                            downImg.setLayoutParams(layoutParamsBottom);
                            reLoadListener.setItem(list.get(current), list.get(current));
                            reset();
                        } else {
                            reset();
                            if (event.getX() - downX > DensityUtil.dp2px(80) && Math.abs(event.getY() - downY) < DensityUtil.dp2px(30)) {
                                FloatingApplication.getInstance().showToast("右划清屏");
                            }
                        }
                        break;
                    // A cancelled gesture parks the panels without changing current.
                    case MotionEvent.ACTION_CANCEL:
                        System.out.println("ACTION_UP---" + event.getX() + "---" + event.getY());
                        reset();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Index of the shown item in list, starting at 0; the boundary checks in the listener keep it
     * between 0 and list.size() - 1.
     */
    public int current = 0;


    /**
     * Callback for a finished page swipe; this fragment passes the new item string as both old and
     * newStr.
     */
    public interface ReLoadListener {
        void setItem(String old, String newStr);
    }

    /**
     * mUnbinder is null when initViews never ran, and the null check skips unbinding in that case.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void loadData() {

    }

    /**
     * Must be given a non-null listener before the first completed swipe.
     */
    public void setReLoadListener(ReLoadListener reLoadListener) {
        this.reLoadListener = reLoadListener;
    }
}
