/*
 * Shows one global barrage message at a time in a reusable row of avatar, name, badge and text,
 * and queues messages that arrive while one is on screen. addItem either starts a message or
 * queues it. Starting a message fills the views from a stored style or from the sender's data,
 * fades the row in, then measures the text. A main-thread Handler runs each stage by message code,
 * and a background thread started by code 4 steps the text's left margin every 40 ms. When a
 * fade-out ends, the next queued message goes back through addItem; setFragmentActivity must be
 * called first, because the Handler drops every message while the activity is null or finishing.
 */
package os.imlive.miyin.ui.live.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.LiveChatBarrage;
import os.imlive.miyin.data.model.ImgConfig;
import os.imlive.miyin.data.repository.KV;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.loader.PngDownLoader;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.live.EnterInfo;
import os.imlive.miyin.ui.live.EnterInfoCollectKt;
import os.imlive.miyin.ui.live.EnterOriginType;
import os.imlive.miyin.util.BarrageStyleUtils;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.VipResourceUtils;

import app.image.GlideLoader;

public class GlobalBarrage extends LinearLayout {

    @BindView(R.id.head_img)
    public AppCompatImageView headImg;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.content_text_tv)
    public TextView contentTextTv;
    @BindView(R.id.hs)
    public HorizontalScrollView hs;
    @BindView(R.id.content_ll)
    public LinearLayout contentLl;
    @BindView(R.id.imv_bg_content)
    public ImageView imvBgContent;
    @BindView(R.id.vip_img)
    public AppCompatImageView vipImg;
    @BindView(R.id.emp_view)
    public View empView;

    public Context context;
    public View mView;
    public FragmentActivity fragmentActivity;
    /**
     * True from the start of a message's fade-in until its fade-out ends; while it is set, addItem
     * queues new messages instead of starting them.
     */
    public boolean isAnimation;
    public LiveChatBarrage liveChat;
    /**
     * Set by code 1 once the current message has stayed its minimum time, so a new arrival can cut
     * that message short instead of waiting.
     */
    public boolean hasStay = false;
    public boolean isInit;
    /**
     * Loop flag read by the scrolling thread; clearing it ends the loop at its next 40 ms step.
     */
    public boolean run = false;
    public int speed = 0;

    /**
     * FIFO queue of waiting messages; its head is taken when a fade-out finishes.
     */
    public List<LiveChatBarrage> liveChatList = new ArrayList<>();

    public LinearLayout.LayoutParams layoutParams;

    /**
     * martin is the text's current left margin in px: 0 at first, then more negative as the text
     * scrolls. ext is how much wider the text is than the space left for it. textLength is the
     * measured text width.
     */
    public int martin, ext, textLength;
    /**
     * Space left for the text: 196 dp minus the measured width of the name.
     */
    public int textViewWidth;

    /**
     * Sizes taken from the inflated layout and kept so the default style can restore them after a
     * styled message has resized the views.
     */
    private int headImgWidth, headImgHeight, contentLlWidth, contentLlHeight, vipImgWidth, vipImgHeight;

    /**
     * Message codes: 1 ends the minimum stay, 3 applies the current margin, 4 starts scrolling, 5
     * forces a fade-out, 6 places the text back at the right edge.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentActivity == null || fragmentActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    hasStay = true;
                    if (liveChatList.size() > 0) {
                        doAlphaAnimationOut();
                    } else {
                        // With nothing waiting, the message stays another 55 s, then code 5 fades
                        // it out.
                        mHandler.sendEmptyMessageDelayed(5, 55000);
                    }
                    break;
                case 3:
                    // Uses martin as it is when the message is handled, so a negative value shifts
                    // the text left inside the scroll view.
                    layoutParams.setMargins(martin, 0, 0, 0);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    contentTextTv.setGravity(Gravity.CENTER_VERTICAL);
                    contentTextTv.setLayoutParams(layoutParams);
                    break;
                case 4:
                    starChangeLocation();
                    break;
                case 5:
                    hasStay = false;
                    doAlphaAnimationOut();
                    break;
                case 6:
                    // Hides the text while it jumps back to the right edge, then shows it again at
                    // the new margin.
                    contentTextTv.setVisibility(GONE);
                    layoutParams.setMargins(martin, 0, 0, 0);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    contentTextTv.setGravity(Gravity.CENTER_VERTICAL);
                    contentTextTv.setLayoutParams(layoutParams);
                    contentTextTv.setVisibility(VISIBLE);
                    break;
            }
        }
    };

    public GlobalBarrage(Context context) {
        super(context);
        this.context = context;
    }

    public GlobalBarrage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Inflates and binds only once, on the first message, so a widget built from either
     * constructor has no children until then.
     */
    private void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        mView = LayoutInflater.from(context).inflate(R.layout.global_barrage_view, this);
        ButterKnife.bind(mView);
        // Read here, before any stored style changes these params.
        headImgWidth = headImg.getLayoutParams().width;
        headImgHeight = headImg.getLayoutParams().height;
        contentLlWidth = contentLl.getLayoutParams().width;
        contentLlHeight = contentLl.getLayoutParams().height;
        vipImgWidth = vipImg.getLayoutParams().width;
        vipImgHeight = vipImg.getLayoutParams().height;
        // A tap opens the style's popo URL and records the sender's uid (0 without a user) as the
        // entry origin; it does nothing when the URL is empty.
        empView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(liveChat.getPayloadStyle().getPopoUrl())) {
                long targetUid = liveChat.getUser() != null ? liveChat.getUser().getUid() : 0;
                EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.BARRAGE, targetUid, ""));
                PageRouter.jump(fragmentActivity, liveChat.getPayloadStyle().getPopoUrl());
            }
        });
        //添加scroll的触摸监听，不允许拖动
        hs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Shared params reused for every margin change of the text view: the width wraps the text
        // and the height fills the row.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * While a message is on screen there are three cases. If others are already waiting, the new
     * one joins the queue. If none are waiting and the minimum stay is over, scrolling and timers
     * stop and the current message fades out at once. Otherwise it waits for code 1, which then
     * finds the queue non-empty and fades out.
     */
    public void addItem(LiveChatBarrage liveChatBarrage) {
        if (isAnimation) {//如果正在播放动画，延后
            if (liveChatList.size() > 0) {
                liveChatList.add(liveChatBarrage);
            } else {
                if (hasStay) {
                    run = false;
                    mHandler.removeCallbacksAndMessages(null);
                    liveChatList.add(liveChatBarrage);
                    doAlphaAnimationOut();
                } else {
                    liveChatList.add(liveChatBarrage);
                }
            }
        } else {//如果没有播放动画，直接播放
            startGlobalBarrageAnimation(liveChatBarrage);
        }
    }

    /**
     * Resets to idle: hidden, nothing queued, no pending stage messages, and any scrolling loop
     * told to stop.
     */
    public void clear() {
        try {
            setVisibility(GONE);
            isAnimation = false;
            run = false;
            hasStay = false;
            liveChatList.clear();
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {

        }
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * 执行动画
     */
    private void startGlobalBarrageAnimation(LiveChatBarrage liveChatBarrage) {
        // Resets all per-message state and cancels the previous message's pending stages before
        // filling the views, so old timers cannot fade out the new message.
        this.liveChat = liveChatBarrage;
        isAnimation = true;
        init();
        hasStay = false;
        martin = 0;
        ext = 0;
        textLength = 0;
        mHandler.removeCallbacksAndMessages(null);
        initConfig();
        run = false;
        // Scroll step for each 40 ms tick. For example, if this comes to 4 px, a 600 px text needs
        // 150 ticks, about 6 s, to leave the view.
        speed = DensityUtil.dp2px(1.5f);
        setVisibility(VISIBLE);
        doAlphaAnimationIn();
    }

    private void initConfig() {
        // An empty stored entry for the style key selects the default look. Otherwise the entry is
        // JSON holding bgConfig, imgShowConfig and iconConfig, and each is resolved to an
        // ImgConfig.
        if (KV.getAppInfoString("ConfigPNG", liveChat.getPayloadStyle().getStyleKey()).equals("")) {
            // Restores the layout sizes, since an earlier styled message may have changed them.
            setSize(headImg, headImgWidth, headImgHeight);
            setSize(contentLl, contentLlWidth, contentLlHeight);
            setSize(vipImg, vipImgWidth, vipImgHeight);
            if (liveChat.getUser() != null) {
                ImageLoader.loadCircle(FloatingApplication.getInstance(), liveChat.getUser().getAvatar(), headImg, R.drawable.comm_head_round);
                VipResourceUtils.setBarrageBg(liveChat.getUser().getVipLevel(), contentLl, vipImg);
            } else {
                Glide.with(headImg).clear(headImg);
                headImg.setImageResource(R.drawable.comm_head_round);
            }
            layoutParams.setMargins(martin, 0, 0, 0);
            contentTextTv.setText(TextUtils.isEmpty(liveChat.getText()) ? "" : Html.fromHtml(liveChat.getText()));
            nameTv.setText(liveChat.getUser() != null && liveChat.getUser().getName() != null ? liveChat.getUser().getName() : "");
        } else {
            try {
                String json = KV.getAppInfoString("ConfigPNG", liveChat.getPayloadStyle().getStyleKey());
                JSONObject jsonObject = new JSONObject(json);
                String bgConfig = jsonObject.getString("bgConfig");
                String imgShowConfig = jsonObject.getString("imgShowConfig");
                String iconConfig = jsonObject.getString("iconConfig");
                ImgConfig bgConfigEntity = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(bgConfig);
                ImgConfig imgShowConfigEntity = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgShowConfig);
                ImgConfig iconConfigEntity = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(iconConfig);

                // If a downloaded PNG exists, it is loaded from its path and the view is sized
                // from the config's dp values. Without one, the image loads from its URL and the
                // size is left as it was.
                String bgFilePath = PngDownLoader.getPNGFilePath(bgConfigEntity.getBgUrl());
                if (bgFilePath.isEmpty()) {
                    Glide.with(imvBgContent).load(bgConfigEntity.getBgUrl()).into(imvBgContent);
                } else {
                    GlideLoader.loadThumbnail(getContext(), bgFilePath, imvBgContent);
                    ViewGroup.LayoutParams lp = contentLl.getLayoutParams();
                    lp.height = DensityUtil.dp2px(bgConfigEntity.getHigh());
                    lp.width = DensityUtil.dp2px(bgConfigEntity.getWidth());
                    contentLl.setLayoutParams(lp);
                }

                String iconFilePath = PngDownLoader.getPNGFilePath(iconConfigEntity.getBgUrl());
                if (iconFilePath.isEmpty()) {
                    if (!iconConfigEntity.getBgUrl().isEmpty()) {
                        vipImg.setVisibility(VISIBLE);
                    }
                    Glide.with(vipImg).load(iconConfigEntity.getBgUrl()).into(vipImg);
                } else {
                    if (!iconConfigEntity.getBgUrl().isEmpty()) {
                        vipImg.setVisibility(VISIBLE);
                    }
                    GlideLoader.loadThumbnail(getContext(), iconFilePath, vipImg);
                    ViewGroup.LayoutParams lp = vipImg.getLayoutParams();
                    lp.height = DensityUtil.dp2px(iconConfigEntity.getHigh());
                    lp.width = DensityUtil.dp2px(iconConfigEntity.getWidth());
                    vipImg.setLayoutParams(lp);
                }

                ViewGroup.LayoutParams lp = headImg.getLayoutParams();
                lp.width = DensityUtil.dp2px(imgShowConfigEntity.getWidth());
                lp.height = DensityUtil.dp2px(imgShowConfigEntity.getHigh());
                headImg.setLayoutParams(lp);

                // Styled messages take the avatar and text from the payload style, not from the
                // sender.
                ImageLoader.loadCircle(FloatingApplication.getInstance(), liveChat.getPayloadStyle().getShowImg(),
                        headImg, R.drawable.comm_head_round);
                contentTextTv.setText(TextUtils.isEmpty(liveChat.getPayloadStyle().getText()) ? "" : Html.fromHtml(liveChat.getPayloadStyle().getText()));
                nameTv.setText(liveChat.getUser() != null && liveChat.getUser().getName() != null ? liveChat.getUser().getName() : "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * 透明度动画进
     */
    private void doAlphaAnimationIn() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(mView, "alpha", 0f, 1.0f);
        anim.setDuration(600);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Measures after the fade-in, when the text is laid out. For example, a 500 px
                // text with 400 px free gives ext 100 and scrolls; a 300 px text gives ext -100
                // and stays still.
                textLength = contentTextTv.getMeasuredWidth();
                textViewWidth = DensityUtil.dp2px(196) - nameTv.getMeasuredWidth();
                ext = textLength - textViewWidth;   //负数，说明不够长,无需移动
                // Scrolling starts 200 ms after the fade-in ends.
                mHandler.sendEmptyMessageDelayed(4, 200);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animator) {

            }

        });
        anim.start();
    }

    /**
     * 透明度动画出
     */
    private void doAlphaAnimationOut() {
        // Stops the scrolling loop before the fade-out starts.
        run = false;
        ObjectAnimator anim = ObjectAnimator.ofFloat(mView, "alpha", 1f, 0f);
        anim.setDuration(600);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setVisibility(GONE);
                // Clearing isAnimation before addItem makes the queued head start at once instead
                // of being queued again.
                isAnimation = false;
                if (liveChatList.size() > 0) {
                    run = false;
                    LiveChatBarrage liveChatBarrage = liveChatList.remove(0);
                    addItem(liveChatBarrage);
                } else {
                    run = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animator) {

            }

        });
        anim.start();
    }

    /**
     * 开启线程控制移动
     */
    private void starChangeLocation() {
        // The loop runs off the main thread and only posts Handler messages, so every view change
        // happens on the main thread.
        run = true;
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (run) {
                    martin = martin - speed;
                    // The text fits: it is pinned at margin 0, the loop stops and the message
                    // stays 3 s.
                    if (ext < 0) {
                        martin = 0;
                        run = false;
                        mHandler.sendEmptyMessage(3);
                        mHandler.sendEmptyMessageDelayed(1, 3000);//消息停留3秒
                    } else {
                        mHandler.sendEmptyMessage(3);
                        // The text has scrolled fully out on the left. This schedules the 3 s
                        // stay, moves the text to the right edge (margin textViewWidth) and keeps
                        // looping, so the text scrolls in again until code 1 fades the message
                        // out.
                        if (martin <= -textLength) {
                            mHandler.sendEmptyMessageDelayed(1, 3000);//消息停留3秒
                            martin = textViewWidth;
                            mHandler.sendEmptyMessage(6);

                        }
                    }
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

}
