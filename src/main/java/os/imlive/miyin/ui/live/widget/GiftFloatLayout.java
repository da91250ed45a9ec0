/*
 * Shows one floating announcement banner at a time across a live room and queues any that arrive
 * while one is on screen. addItem renders a payload at once when the layout has no child.
 * Otherwise it files the payload into one of eight category lists, which setPayloadWrapperList
 * joins into payloadWrapperList in a fixed category order. Each start method inflates a banner
 * into the shared mView, binds its text, images and tap handlers, resizes this layout through its
 * RelativeLayout params and runs an entrance animation; the end of that animation schedules a
 * hide, either through a posted Runnable or through mHandler messages that also drive the
 * text-scrolling thread. Both hide methods remove the banner and, while the activity is alive, pop
 * the head of payloadWrapperList and pass it back to addItem, so the queue drains one banner after
 * another. setFragmentActivity must be called first, because tap handlers, width math and the
 * dequeue check all read fragmentActivity.
 */
package os.imlive.miyin.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;

import com.luck.picture.lib.tools.ScreenUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.parser.ActivityType;
import os.imlive.miyin.data.im.payload.FloatListModel;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.AppGiftWorld;
import os.imlive.miyin.data.im.payload.live.GiftLightUp;
import os.imlive.miyin.data.im.payload.live.LiveGiftWorld;
import os.imlive.miyin.data.im.payload.live.LiveSlide;
import os.imlive.miyin.data.im.payload.live.LiveText;
import os.imlive.miyin.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.miyin.data.im.payload.live.VipBuySuccess;
import os.imlive.miyin.data.model.ExpandJsonInfo;
import os.imlive.miyin.data.model.ImgConfig;
import os.imlive.miyin.data.model.LiveGuard;
import os.imlive.miyin.data.repository.KV;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.loader.PngDownLoader;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.live.adapter.OnUserClickListener;
import os.imlive.miyin.ui.widget.MarqueeTextView;
import os.imlive.miyin.util.BarrageStyleUtils;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.HtmlImageGetter;
import os.imlive.miyin.util.OSUtil;
import os.imlive.miyin.util.StickerSpan;
import os.imlive.miyin.util.VipResourceUtils;

import app.image.GlideLoader;

/**
 * The lint suppression covers mHandler, an anonymous Handler subclass that holds a reference to
 * this view while delayed messages are pending. clearAnimation is what drops those messages.
 */
@SuppressLint("HandlerLeak")
public class GiftFloatLayout extends LinearLayout {

    public List<FloatListModel> mList = new LinkedList<>();
    /**
     * view的宽度
     */
    public int textViewWidth;
    /**
     * 外边距，通过改变外边距实现滚动动画
     */
    public volatile int martin;
    /**
     * 滚动的距离
     */
    public int ext, textLength;
    /**
     * 屏幕宽度
     */
    public int screenWidth;
    /**
     * 速度
     */
    public int speed = 0;
    /**
     * Shared between the UI thread and the thread started by starChangeLocation. Being volatile, a
     * false written by a start method or by clearAnimation is seen by the loop, which exits on its
     * next check after the current 40 ms sleep.
     */
    public volatile boolean run = false;
    /**
     * Used for navigation on taps, for the text-width math and for the liveness check in both hide
     * methods. While it is null or finishing, queued banners are not replayed.
     */
    public FragmentActivity fragmentActivity;

    /**
     * The banner currently on screen. Every start method overwrites it before adding the new view.
     * hide() with no arguments and handler message 1 both act on whatever it holds when they run,
     * not on the view that existed when they were scheduled.
     */
    public View mView;
    /**
     * The text view that the scrolling path moves. Only startUnionFloatAnimationGift,
     * startFloatAnimationGift and startVIPAnimation assign it. doAnimator(boolean) and handler
     * message 3 read it.
     */
    public TextView content_tv;
    /**
     * Layout params of content_tv. Message 3 rewrites their left margin from martin, and a
     * negative margin shifts the text left, which is how the long-text scroll is drawn.
     */
    public LinearLayout.LayoutParams floatLayoutParams;
    /**
     * The merged playback queue. setPayloadWrapperList replaces it wholesale on every enqueue, and
     * hide removes its head, so it only reflects the category lists as of the last rebuild.
     */
    public List<PayloadWrapper> payloadWrapperList = new ArrayList<>();
    /**
     * Category queues, whose order in setPayloadWrapperList sets playback priority. One holds the
     * slide and noble types, Two gift-world, Three guard, Four fans-group, Five lucky gift, lucky
     * star, wish-pool, light-up and app activity, business and red-packet slides, Six
     * announcements, Seven style-1 500B, and Eight other 500B styles plus every unmatched type.
     * For example, a LIVE_SLIDE queued after a waiting 500B item plays before it.
     */
    public List<PayloadWrapper> payloadWrapperListOne = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListTwo = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListThree = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListFour = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListFive = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListSix = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListSeven = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListEight = new ArrayList<>();


    /**
     * Each initSVGAParser call creates a new parser, and this field keeps only the latest one.
     */
    public SVGAParser mSVGAParser;
    /**
     * 16 when OSUtil.isxiaomi() reports true, otherwise 0. Every banner adds it, in dp, to its top
     * margin.
     */
    public final int dValue = OSUtil.isxiaomi() ? 16 : 0;
    /**
     * 6 only when OSUtil.isxiaomi() is false and the screen is taller than 2600 px, otherwise 0.
     * Example: a non-matching device with a 2800 px screen gets a base top margin of dp2px(0 + 143
     * + 6), that is 149 dp.
     */
    public final int dValue2 = OSUtil.isxiaomi() ? 0 : DensityUtil.getScreenHeight() > 2600 ? 6 : 0;

    public OnUserClickListener onUserClickListener;
    /**
     * Receives tap reports from banners. Every call site checks it for null first, so leaving it
     * unset only drops the callbacks.
     */
    public OnUserClickTypeListener onUserClickTypeListener;

    /**
     * Tap callbacks. The String form of onUserClickType gets the popo URL from lucky-gift,
     * luck-box and fans-group banners. The no-argument form fires on every luck-box tap.
     * onUserClickPoPoUrl is used by guard banners, and onClickPayloadType reports which payload
     * type was tapped.
     */
    public interface OnUserClickTypeListener {
        void onUserClickType(String popoUrl);

        void onUserClickType();

        void onUserClickPoPoUrl(String popoUrl);

        void onClickPayloadType(PayloadType PayloadTypeName);
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        onUserClickListener = listener;
    }

    public void setOnUserClickTypeListener(OnUserClickTypeListener listener) {
        onUserClickTypeListener = listener;
    }

    /**
     * Parses contentStr as HTML, with HtmlImageGetter supplying images at 14 dp. It then swaps
     * every ImageSpan for a baseline-aligned StickerSpan before setting the text. A null string is
     * treated as empty.
     */
    private void setHtmlContent(TextView tv, String contentStr) {
        HtmlImageGetter mHtmlImageGetter = new HtmlImageGetter(tv, DensityUtil.dp2px(14));
        try {
            Spanned spanned = Html.fromHtml(
                    contentStr == null ? "" : contentStr,
                    mHtmlImageGetter,
                    null
            );
            // Spans can only be replaced when the result is a mutable SpannableStringBuilder;
            // otherwise the text is shown with its original ImageSpans.
            if (spanned instanceof SpannableStringBuilder) {
                int spanLength = spanned.length();
                ImageSpan[] imageSpans = spanned.getSpans(0, spanLength, ImageSpan.class);
                // getSpans returns an array, so removing spans inside the loop does not disturb
                // the iteration.
                for (ImageSpan imageSpan : imageSpans) {
                    int spanStart = spanned.getSpanStart(imageSpan);
                    int spanEnd = spanned.getSpanEnd(imageSpan);
                    Drawable drawable = imageSpan.getDrawable();
                    // The new span covers the same start and end as the ImageSpan it replaces, so
                    // the image stays on the same placeholder characters.
                    StickerSpan stickerSpan = new StickerSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                    ((SpannableStringBuilder) spanned).setSpan(stickerSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) spanned).removeSpan(imageSpan);
                }
            }
            tv.setText(spanned);
            tv.setLineSpacing(4, 1);
            tv.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * screenWidth is captured once here, in pixels. It is the start offset of every slide-in and
     * the travel distance of both hides.
     */
    public GiftFloatLayout(Context context) {
        super(context);
        screenWidth = ScreenUtils.getScreenWidth(context);

    }

    public GiftFloatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    /**
     * Must be set before any banner is shown.
     */
    public void setFragmentActivity(FragmentActivity activity) {
        fragmentActivity = activity;
    }

    /**
     * Slides mView in from screenWidth + 200 px to its resting position over 1300 ms, then waits 3
     * s. With is500 the wait ends in message 1, which runs hide(mView). Otherwise it records how
     * far content_tv overflows its box and sends message 4 to start scrolling.
     */
    private void doAnimator(final boolean is500) {
        final ObjectAnimator translationX = ObjectAnimator.ofFloat(mView, "translationX", screenWidth + 200, 0);
        translationX.setDuration(1300);
        translationX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (is500) {
                    mHandler.sendEmptyMessageDelayed(1, 3000);
                } else {
                    // Measured only now because the view has been laid out during the slide.
                    // Example: text 900 px wide in a 636 px box gives ext 264, which
                    // starChangeLocation then scrolls through. Text narrower than the box gives a
                    // negative ext and no scroll.
                    textLength = content_tv.getMeasuredWidth();
                    ext = textLength - textViewWidth;
                    // The delay lets the text rest 3 s at its starting position before the scroll
                    // thread starts.
                    mHandler.sendEmptyMessageDelayed(4, 3000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        translationX.start();
    }

    /**
     * Decodes the asset named by svgaUrl asynchronously and plays it on mImageView, looping 10
     * times. On a decode error the image view is left unchanged.
     */
    private void initSVGAParser(SVGAImageView mImageView, String svgaUrl) {
        mSVGAParser = new SVGAParser(fragmentActivity);
        mImageView.setLoops(10);
        mSVGAParser.decodeFromAssets(svgaUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(com.opensource.svgaplayer.SVGAVideoEntity mVideoItem) {
                Drawable drawable = new SVGADrawable(mVideoItem);
                mImageView.setImageDrawable(drawable);
                mImageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }


    /**
     * Empties every queue. Unlike clearAnimation, it leaves pending handler messages, the scroll
     * flag and the banner on screen untouched, so the current banner still hides normally and then
     * finds nothing to replay.
     */
    public void reset() {
        payloadWrapperList.clear();
        payloadWrapperListOne.clear();
        payloadWrapperListTwo.clear();
        payloadWrapperListThree.clear();
        payloadWrapperListFour.clear();
        payloadWrapperListFive.clear();
        payloadWrapperListSix.clear();
        payloadWrapperListSeven.clear();
        payloadWrapperListEight.clear();

    }

    /**
     * Bound to the main looper so that the scrolling thread can request view changes through it.
     * Message 1 hides mView, 3 applies martin as content_tv's left margin, and 4 starts the scroll
     * thread; other codes are ignored.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Passes the field, so it hides whichever banner is current when the message
                    // is handled.
                    hide(mView);
                    break;
                case 3:
                    // martin is 0 or below while scrolling, so this moves the text left by the
                    // absolute value of martin in pixels.
                    floatLayoutParams.setMargins(martin, 0, 0, 0); // llp.setMargins(左, 上, 右, 下);
                    floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    content_tv.setGravity(Gravity.CENTER_VERTICAL);
                    content_tv.setLayoutParams(floatLayoutParams);
                    break;
                case 4:
                    starChangeLocation();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Collapses mView's width from the screen width minus 30 dp down to 0 over 400 ms, at a fixed
     * height of 170 dp. It then requests message 1 to remove the banner and dequeue the next item.
     * mView must already be a child of this layout so that its params are
     * LinearLayout.LayoutParams.
     */
    public void startCloseFloatComputeAnim() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mView.getLayoutParams();
                // Example: a 1080 px screen with 30 dp = 90 px at density 3 gives a full width of
                // 990 px, so at value 0.5 the width is 495 px.
                params.width = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(30)) * value);
                params.height = DensityUtil.dp2px(170);
                mView.setLayoutParams(params);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A 100 ms pause comes between the collapse and the slide-out that removes the
                // view.
                mHandler.sendEmptyMessageDelayed(1, 100);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.setDuration(400);
        valueAnimator.start();
    }

    /**
     * Grows mView's width from 0 to full over 400 ms at a height of 64 dp. It then plays the light
     * animation on targetView for 5 s and collapses the banner with startCloseFloatComputeAnim,
     * which in turn hides it and dequeues the next item.
     */
    public void startFloatComputeAnim(final View targetView) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mView.getLayoutParams();
                params.width = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(30)) * value);

                params.height = DensityUtil.dp2px(64);

                mView.setLayoutParams(params);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setAnimation(targetView);
                // This Handler binds to the looper of the thread running the animator callback.
                // clearAnimation does not cancel its Runnable, because clearAnimation only empties
                // mHandler.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        targetView.clearAnimation(); // 清除动画
                        startCloseFloatComputeAnim();
                    }
                }, 5000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setDuration(400);
        valueAnimator.start();
    }

    /**
     * Shrinks targetView on both axes through 1, 0.1, 0.2 and 0 over 400 ms, a small bounce before
     * vanishing. It then requests message 1, so hide(mView) removes the banner and replays the
     * next item.
     */
    public void closeSvgaComputeAnim(final View targetView) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, .1f, .2f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, .1f, .2f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(400);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mHandler.sendEmptyMessageDelayed(1, 100);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * A null bean enqueues nothing, though the caller still rebuilds the merged list.
     */
    private void addListItem(List<PayloadWrapper> list, PayloadWrapper bean) {
        if (bean != null) {
            list.add(bean);
        }
    }

    /**
     * 添加飘屏：已有飘屏在播放时按类型加入队列，等当前动画结束后再播下一条；否则直接播放
     *
     * @param payloadWrapper 实体对象
     */
    public void addItem(PayloadWrapper payloadWrapper) {
        // A child means a banner is still showing, so the payload waits in its category list. Each
        // start method called from here adds its view before returning normally, so a second
        // payload arriving right after the first is queued. hide removes the old view before
        // calling back here, so a replayed item takes the direct branch.
        if (getChildCount() > 0) {
            // Lucky gifts share list Five with lucky stars, wish-pool and activity slides, so
            // those types play among themselves in arrival order.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE || payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_GIFT_SLIDE) {
                addListItem(payloadWrapperListFive, payloadWrapper); //幸运礼物
                setPayloadWrapperList();
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_WORLD ||
                    payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_WORLD ||
                    payloadWrapper.getPayloadType() == PayloadType.APP_GIFT_WORLD) {
                addListItem(payloadWrapperListTwo, payloadWrapper);
                setPayloadWrapperList();
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE) {
                addListItem(payloadWrapperListFive, payloadWrapper); //幸运星
                setPayloadWrapperList();
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
                addListItem(payloadWrapperListThree, payloadWrapper); //守护
                setPayloadWrapperList();
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                addListItem(payloadWrapperListFour, payloadWrapper); //群
                setPayloadWrapperList();
            } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_WISH_POOL_GIFT_SLIDE ||
                    payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_LIGHT_UP
                    || payloadWrapper.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.APP_REDPACK_SLIDE
            ) {
                addListItem(payloadWrapperListFive, payloadWrapper);
                setPayloadWrapperList();
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_500B || payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_500B) {
                // 500B payloads are split by style: style 1 goes to Seven and any other style to
                // Eight, so style-1 items play first among waiting 500B items.
                if (payloadWrapper.getStyle() == 1) {
                    addListItem(payloadWrapperListSeven, payloadWrapper); // 500b
                    setPayloadWrapperList();
                } else {
                    addListItem(payloadWrapperListEight, payloadWrapper); // 500b
                    setPayloadWrapperList();
                }
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_SLIDE) {
                addListItem(payloadWrapperListOne, payloadWrapper); //vip
                setPayloadWrapperList();

            } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_SLIDE) {
                addListItem(payloadWrapperListOne, payloadWrapper); //vip
                setPayloadWrapperList();

            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_SLIDE) {
                addListItem(payloadWrapperListOne, payloadWrapper); //vip
                setPayloadWrapperList();

            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
                addListItem(payloadWrapperListSix, payloadWrapper);
                setPayloadWrapperList();
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_BULLETIN || payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_STAR_BULLETIN) {
                addListItem(payloadWrapperListFive, payloadWrapper);
                setPayloadWrapperList();
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_BUY_NOBLE_SLIDE) {
                addListItem(payloadWrapperListOne, payloadWrapper); //vip
                setPayloadWrapperList();

            } else if (payloadWrapper.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {
                addListItem(payloadWrapperListFive, payloadWrapper);
                setPayloadWrapperList();

            } else {
                // Any type not matched above lands in the lowest-priority list.
                addListItem(payloadWrapperListEight, payloadWrapper);
                setPayloadWrapperList();
            }
        } else {
            // Direct playback, chosen by payload type. Queued items come back through this branch
            // once the screen is clear.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_500B) {
                startFloatAnimation500New(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_500B) {
                startUnionFloatAnimation500New(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE || payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_GIFT_SLIDE) {
                startSuperDrawAnimationGift(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE || payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_BULLETIN || payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_STAR_BULLETIN) {
                startSuperLuckyStarAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
                startGuardAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                startTrueLoveGroupAnimation(payloadWrapper);
            }else if (payloadWrapper.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE
                    ||payloadWrapper.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {

                // These three types carry a LiveWishGiftWorld, and its activity type string,
                // compared with ActivityType enum names, picks the layout. If none matches, a
                // non-null payload style selects the configurable banner; otherwise the wish-pool
                // banner is used.
                LiveWishGiftWorld payload = (LiveWishGiftWorld) payloadWrapper.getPayload();
                // name().equals(null) is false, so a missing activity type falls through to the
                // style check.
                if (ActivityType.DRAGON_UP.name().equals(payload.getActivityType())) {
                    startDragonUPAnimation(payloadWrapper);

                } else if (ActivityType.DRAGON_UP_SUPER.name().equals(payload.getActivityType())) {
                    startDragonUPSuperAnimation(payloadWrapper);

                } else if (ActivityType.DATING_SUCCESS.name().equals(payload.getActivityType())) {
                    startDatingSuccessAnimation(payloadWrapper);

                } else if (ActivityType.ANCHOR_UPGRADE.name().equals(payload.getActivityType())) {
                    startAnchorLevelUpgradeAnimation(payloadWrapper);
                } else if (payload.getPayloadStyle()!=null){
                    startActivityAnimation(payloadWrapper);
                }else {
                    startWishPoolStartAnimation(payloadWrapper);

                }
            } else if (payloadWrapper.getPayloadType() == PayloadType.APP_GIFT_WORLD) { // 活动
                // Requires the AppGiftWorld payload to carry a payload style, because
                // startAppActivityAnimation reads it without a check.
                startAppActivityAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_SLIDE) {
                startVIPAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_SLIDE) {
                startVIPAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_SLIDE) {
                startVIPAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
                startFloatTextAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_LIGHT_UP) { //飘屏灯牌
                startGiftLightUp(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_BUY_NOBLE_SLIDE) {
                startBuyNobleAnimation(payloadWrapper);
            } else {
                // Every type not matched above, including LIVE_GIFT_WORLD and ULIVE_GIFT_WORLD, is
                // rendered as a reward banner that casts the payload to LiveGiftWorld.
                startFloatAnimation500New(payloadWrapper);
            }
        }
    }

    public void startFloatAnimation500(PayloadWrapper payloadWrapper) {
    }


    /**
     * Builds a scrolling gift banner. It inflates the gift layout, blocks manual scrolling, loads
     * the gift icon and writes the sender, receiver, gift, count and diamond amount as HTML. It
     * then resets the scroll state, sizes this layout and slides in through doAnimator(false),
     * after which long text scrolls and the banner hides. The sender and receiver must be
     * non-null.
     */
    public void startUnionFloatAnimationGift(PayloadWrapper wrapper) {
        LiveGiftWorld payload = (LiveGiftWorld) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_new, null);
        setScroll(mView);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), payload.getIconUrl(), gift_img);
        // A tap on emp_view navigates through PageRouter using the payload's popo URL.
        mView.findViewById(R.id.emp_view).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
        });
        content_tv = (TextView) mView.findViewById(R.id.content_tv);
        // The width available to the text is the screen width less 148 dp. Example: 1080 px at
        // density 3 gives 1080 - 444 = 636 px.
        textViewWidth = ScreenUtils.getScreenWidth(fragmentActivity) - DensityUtil.dp2px(148); //是view 的宽度，也就是和其对应的textview宽度一致
        //第一:FloatLayoutParams中的两个参数分别是width,height;
        floatLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
//第二:如果文字大于或者小于一个屏幕 那设置滚动
        martin = 0;
        // Reset so that a previous banner's scroll offset and overflow do not carry into this one.
        ext = 0;
        textLength = 0;
        floatLayoutParams.setMargins(martin, 0, 0, 0); // llp.setMargins(左, 上, 右, 下);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);
        StringBuffer sbf = new StringBuffer();
        sbf.append("<font color='#f8e71c'>" + payload.getUser().getName() + "&nbsp;</font>送给"
                + "&nbsp;<font color='#f8e71c'>" + payload.getReceiveUser().getName() + "&nbsp;</font>"
                + payload.getGiftName() + "&nbsp;x" + payload.getGiftCount()
                + "&nbsp;" + "(" + payload.getAmount() + "钻石)");
        content_tv.setText(Html.fromHtml(sbf.toString()));
        // Stops any scroll thread still running from an earlier banner.
        run = false;
        // The number of pixels moved per 40 ms step of starChangeLocation. Example: a 4 px step
        // through a 264 px overflow takes 66 steps, about 2.6 s.
        speed = DensityUtil.dp2px(1.5f);
        // The cast requires this layout's parent to be a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        // The base vertical position is 143 dp plus the device offsets dValue and dValue2.
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        addView(mView);
        doAnimator(false);
    }

    /**
     * Renders the reward banner: the winner's name, the gift name and the prize multiple from
     * getMultiple, as HTML, with a tap on rly_guard opening the popo URL. It slides in with
     * startTrueLoveGroupComputeAnim, which hides it 4.5 s after arrival. No text scrolling is
     * involved, so content_tv and the scroll fields are left untouched.
     */
    public void startUnionFloatAnimation500New(PayloadWrapper wrapper) {
        LiveGiftWorld payload = (LiveGiftWorld) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_reward, null);
        LinearLayout tv_msg = mView.findViewById(R.id.lly_msg);
        TextView tv_content = (MyTextView) mView.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml("<font color='#fff000'>" + payload.getUser().getName() + "</font>"
                + "&nbsp;送" + payload.getGiftName() + "&nbsp;"
                + "<font color='#f8e71c'>" + "中" + payload.getMultiple() + "倍大奖" + "</font>")
        );
        mView.findViewById(R.id.rly_guard).setOnClickListener(v -> PageRouter.jump(fragmentActivity, payload.getPopoUrl()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        startTrueLoveGroupComputeAnim(mView, tv_msg);
    }


    /**
     * Same content and timing as startUnionFloatAnimation500New. It serves LIVE_GIFT_500B and is
     * addItem's fallback for unmatched types.
     */
    public void startFloatAnimation500New(PayloadWrapper wrapper) {
        LiveGiftWorld payload = (LiveGiftWorld) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_reward, null);
        LinearLayout tv_msg = mView.findViewById(R.id.lly_msg);
        TextView tv_content = (MyTextView) mView.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml("<font color='#fff000'>" + payload.getUser().getName() + "</font>"
                + "&nbsp;送" + payload.getGiftName() + "&nbsp;"
                + "<font color='#f8e71c'>" + "中" + payload.getMultiple() + "倍大奖" + "</font>")
        );
        mView.findViewById(R.id.rly_guard).setOnClickListener(v -> PageRouter.jump(fragmentActivity, payload.getPopoUrl()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        startTrueLoveGroupComputeAnim(mView, tv_msg);
    }

    /**
     * Works like startUnionFloatAnimationGift but chooses between two texts, then follows the same
     * slide, scroll and hide path.
     */
    public void startFloatAnimationGift(PayloadWrapper wrapper) {
        LiveGiftWorld payload = (LiveGiftWorld) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_new, null);
        setScroll(mView);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), payload.getIconUrl(), gift_img);
        mView.findViewById(R.id.emp_view).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
        });
        content_tv = mView.findViewById(R.id.content_tv);
        textViewWidth = ScreenUtils.getScreenWidth(fragmentActivity) - DensityUtil.dp2px(148); //是view 的宽度，也就是和其对应的textview宽度一致
        //第一:FloatLayoutParams中的两个参数分别是width,height;
        floatLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
//第二:如果文字大于或者小于一个屏幕 那设置滚动
        martin = 0;
        ext = 0;
        textLength = 0;
        floatLayoutParams.setMargins(martin, 0, 0, 0); // llp.setMargins(左, 上, 右, 下);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);
        StringBuffer sbf = new StringBuffer();

        // With a source gift set, the text says the sender opened a count of the gift inside that
        // source gift for the receiver. Otherwise it is the plain send text with the diamond
        // amount.
        if (payload.getSourceGift() != null) {
            sbf.append("<font color='#fff000'>");
            sbf.append(payload.getUser().getName());
            sbf.append("</font>&nbsp;在");
            sbf.append(payload.getSourceGift().getName());
            sbf.append("中为&nbsp;");
            sbf.append("<font color='#fff000'>");
            sbf.append(payload.getReceiveUser().getName());
            sbf.append("&nbsp;</font>");
            sbf.append("开出了&nbsp;");
            sbf.append("<font color='#fff000'>");
            sbf.append(payload.getGiftCount());
            sbf.append("个");
            sbf.append(payload.getGiftName());
            sbf.append("</font>");
        } else {
            sbf.append("<font color='#f8e71c'>" + payload.getUser().getName() + "&nbsp;</font>送给"
                    + "&nbsp;<font color='#f8e71c'>" + payload.getReceiveUser().getName() + "&nbsp;</font>"
                    + payload.getGiftName() + "&nbsp;x" + payload.getGiftCount()
                    + "&nbsp;" + "(" + payload.getAmount() + "钻石)");
        }
        content_tv.setText(Html.fromHtml(sbf.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        addView(mView);
        doAnimator(false);
    }

    /**
     * Shows an announcement text banner. The layout height wraps its content, taps do nothing, and
     * doAnimator shows the text as a marquee for a time proportional to its length before hiding.
     */
    public void startFloatTextAnimation(PayloadWrapper wrapper) {
        LiveText payload = (LiveText) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_text, null);
        setScroll(mView);
        mView.setOnClickListener(null);
        // A local variable that shadows the content_tv field, so the field and the scroll state
        // keep whatever the previous gift banner left in them.
        MyTextView content_tv = mView.findViewById(R.id.content_tv);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        // doAnimator sets the text again from the same string, treating null as empty, so this
        // first assignment is overwritten before the slide.
        if (TextUtils.isEmpty(payload.getText())) {
            content_tv.setText("");
        } else {
            content_tv.setText(Html.fromHtml(payload.getText()));
        }
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        doAnimator(content_tv, payload.getText());
    }

    /**
     * Picks a background and icon pair by payload type and shows the payload text through the
     * marquee path. It assumes a LiveWishGiftWorld payload for every type.
     */
    private void startFloatAnimation(PayloadWrapper wrapper) {
        mView = View.inflate(getContext(), R.layout.inlcude_float_test, null);
        final PayloadType payTypeCode = wrapper.getPayloadType();
        // Returns after inflating but before adding anything. mView then points to a detached view
        // and the layout stays empty, so the next addItem plays immediately.
        if (payTypeCode == null) {
            return;
        }
        LiveWishGiftWorld payload = (LiveWishGiftWorld) wrapper.getPayload();
        MyTextView tv_fall;
        ImageView rly_float = mView.findViewById(R.id.rly_float);
        ImageView imv_float_icon = mView.findViewById(R.id.imv_float_icon);
        // Each case finds the same tv_float_content view; only the two images differ, and unlisted
        // types fall back to the gift pair.
        switch (payTypeCode) {
            case LIVE_GIFT_500B:
                rly_float.setImageResource(R.mipmap.bg_float_gift);
                imv_float_icon.setImageResource(R.mipmap.icon_float_gift);
                tv_fall = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_WINNING_SLIDE:
            case ROOM_WINNING_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_lucky_box);
                imv_float_icon.setImageResource(R.mipmap.icon_float_lucky_box);
                tv_fall = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_LUCK_GIFT_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_lucky_gift);
                imv_float_icon.setImageResource(R.mipmap.icon_float_lucky_gift);
                tv_fall = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_LUCK_STAR_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_lucky_star);
                imv_float_icon.setImageResource(R.mipmap.icon_float_lucky_star);
                tv_fall = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_GUARD_BUY_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_guard_love_pure);
                imv_float_icon.setImageResource(R.mipmap.icon_float_guard_love_pure);
                tv_fall = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_FANS_GROUP_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_true_love);
                imv_float_icon.setImageResource(R.mipmap.icon_float_true_love);
                tv_fall = mView.findViewById(R.id.tv_float_content);
                break;
            case WISH_POOL_GIFT_SLIDE:
            case ULIVE_ACTIVITY_SLIDE:
            case ROOM_WISH_POOL_GIFT_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_host_to_challenge);
                imv_float_icon.setImageResource(R.mipmap.icon_float_host_to_challenge);
                tv_fall = mView.findViewById(R.id.tv_float_content);
                break;
            default:
                rly_float.setImageResource(R.mipmap.bg_float_gift);
                imv_float_icon.setImageResource(R.mipmap.icon_float_gift);
                tv_fall = mView.findViewById(R.id.tv_float_content);
                break;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        addView(mView);
        doAnimator(tv_fall, payload.getText());
    }

    /**
     * Lucky-star banner. It hides the icon when the icon URL is empty, opens the popo URL and
     * reports the payload type on a tap, and shows getmText through doAnimator's marquee-and-hide
     * path.
     */
    public void startSuperLuckyStarAnimation(PayloadWrapper wrapper) {
        LiveGiftWorld payload = (LiveGiftWorld) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_super_lucky_star_view, null);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);
        LinearLayout tv_msg = mView.findViewById(R.id.lly_msg);
        if (TextUtils.isEmpty(payload.getIconUrl())) {
            gift_img.setVisibility(GONE);
        } else {
            gift_img.setVisibility(VISIBLE);
            ImageLoader.load(FloatingApplication.getInstance(), payload.getIconUrl(), gift_img);

        }
        // A tap both navigates and notifies the listener, in that order.
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if (null != onUserClickTypeListener) {
                onUserClickTypeListener.onClickPayloadType(wrapper.getPayloadType());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, payload.getmText());
    }


    /**
     * Lucky-gift banner with a circular sender avatar and HTML text in a MarqueeTextView. It
     * scales in through startSvgaComputeAnim, which scrolls the text for 5 s and then shrinks the
     * banner away.
     */
    public void startSuperDrawAnimationGift(PayloadWrapper wrapper) {
        LiveGiftWorld payload = (LiveGiftWorld) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_super_banner_view, null);
        View rly_super_banner = mView.findViewById(R.id.rly_super_banner);
        LinearLayout tv_msg = mView.findViewById(R.id.lly_msg);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);
        ImageLoader.loadCircle(FloatingApplication.getInstance(), payload.getUser().getAvatar(), gift_img);

        rly_super_banner.setOnClickListener(v -> {
            // Only LIVE_LUCK_GIFT_SLIDE forwards the tap; a ULIVE_LUCK_GIFT_SLIDE banner ignores
            // taps.
            if (wrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                if (null != onUserClickTypeListener)
                    onUserClickTypeListener.onUserClickType(payload.getPopoUrl());
            }
        });
        MarqueeTextView tv_content = mView.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml(payload.getmText() == null ? "" : payload.getmText()));

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        startSvgaComputeAnim(mView, tv_msg, tv_content);
    }

    /**
     * Luck-box banner. A tap on a LIVE_LUCK_GIFT_SLIDE reports the popo URL to the listener, while
     * any other type navigates directly; in both cases the no-argument callback fires afterwards.
     * It slides in through startLuckBoxAnim and hides 3.5 s later.
     */
    public void startLuckDrawAnimationGift(PayloadWrapper wrapper) {
        LiveGiftWorld payload = (LiveGiftWorld) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_prize_banner_view_new, null);
        LinearLayout tv_msg = mView.findViewById(R.id.lly_msg);
        mView.findViewById(R.id.rly_luck_box).setOnClickListener(v -> {
            if (wrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                if (null != onUserClickTypeListener)
                    onUserClickTypeListener.onUserClickType(payload.getPopoUrl());
            } else {
                PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            }

            if (null != onUserClickTypeListener) onUserClickTypeListener.onUserClickType();
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml(payload.getmText() == null ? "" : payload.getmText()));

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        startLuckBoxAnim(mView, tv_msg);
    }


    /**
     * Pops targetView in by scaling from 0.2 past 1.3 back to 1.0 over 400 ms. It then reveals
     * tv_msg, calls setRndDuration(5000) and startScroll on tv_content, and after 5 s shrinks the
     * banner with closeSvgaComputeAnim and pauses the scroll. Time on screen is about 0.4 + 5 +
     * 0.4 + 0.1 + 0.5 = 6.4 s.
     */
    public void startSvgaComputeAnim(final View targetView, final LinearLayout tv_msg,
                                     final MarqueeTextView tv_content) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetView, "scaleX", 0.2f, 1.3f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(targetView, "scaleY", 0.2f, 1.3f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(400);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tv_msg.setVisibility(View.VISIBLE);

                tv_content.setRndDuration(5000);
                tv_content.startScroll();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeSvgaComputeAnim(targetView);
                        tv_content.pauseScroll();
                    }
                }, 5000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Slides the current mView, not targetView, in from screenWidth over 1300 ms with tv_msg
     * unfocusable. It restores focusability at the end and calls hide() 3.5 s later, which removes
     * the banner and replays the next queued item.
     */
    public void startLuckBoxAnim(View targetView, final LinearLayout tv_msg) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        tv_msg.setFocusable(false);
        tv_msg.setFocusableInTouchMode(false);
        translationX.setDuration(1300);
        translationX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tv_msg.setFocusable(true);
                tv_msg.setFocusableInTouchMode(true);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, 3500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        translationX.start();
    }

    /**
     * Fans-group banner built from a LiveGuard payload: HTML text, a tap that forwards the popo
     * URL, and the slide-then-hide path of startTrueLoveGroupComputeAnim.
     */
    public void startTrueLoveGroupAnimation(PayloadWrapper wrapper) {
        LiveGuard payload = (LiveGuard) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_true_love_group_view, null);
        LinearLayout tv_msg = mView.findViewById(R.id.lly_msg);
        mView.findViewById(R.id.rly_true_love_group).setOnClickListener(v -> {
            // addItem routes only LIVE_FANS_GROUP_SLIDE here, so on those paths the check always
            // passes.
            if (wrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                if (null != onUserClickTypeListener)
                    onUserClickTypeListener.onUserClickType(payload.getPopoUrl());
            }

        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml(payload.getText() == null ? "" : payload.getText()));

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        startTrueLoveGroupComputeAnim(mView, tv_msg);
    }

    /**
     * Same as startLuckBoxAnim but with a 4.5 s pause: roughly 1.3 s in, 4.5 s still and 0.5 s out
     * before the next queued item starts.
     */
    public void startTrueLoveGroupComputeAnim(View targetView, final LinearLayout tv_msg) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        tv_msg.setFocusable(false);
        tv_msg.setFocusableInTouchMode(false);
        translationX.setDuration(1300);
        translationX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tv_msg.setFocusable(true);
                tv_msg.setFocusableInTouchMode(true);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, 4500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        translationX.start();
    }

    /**
     * Guard-purchase banner. A guard code of 1000 selects the dearest-love layout and any other
     * code the pure-love layout; both must contain lly_msg, rly_guard and tv_content. The text is
     * shown through doAnimator.
     */
    public void startGuardAnimation(PayloadWrapper wrapper) {
        LiveGuard payload = (LiveGuard) wrapper.getPayload();
        if (payload.getGuardCode() == 1000) {
            //沃之蜜糖
            mView = View.inflate(getContext(), R.layout.layout_dearest_love_guard_view, null);
        } else {
            //承情
            mView = View.inflate(getContext(), R.layout.layout_pure_love_guard_view, null);
        }
        LinearLayout tv_msg = mView.findViewById(R.id.lly_msg);
        mView.findViewById(R.id.rly_guard).setOnClickListener(v -> {
            if (null != onUserClickTypeListener) {
                onUserClickTypeListener.onClickPayloadType(wrapper.getPayloadType());
                // The payload type is reported before the URL, so a listener receives both on each
                // tap.
                onUserClickTypeListener.onUserClickPoPoUrl(payload.getPopoUrl());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, payload.getText());
    }

    /**
     * Dragon-up banner at the standard 34 dp height and base top margin. The icon URL comes from
     * getExpandJsonInfo(), which must be non-null here.
     */
    private void startDragonUPAnimation(PayloadWrapper wrapper) {
        final LiveWishGiftWorld payload = (LiveWishGiftWorld) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dragon_up_view, null);
        LinearLayout tv_msg = mView.findViewById(R.id.lly_msg);
        ImageView imv_icon = mView.findViewById(R.id.imv_icon);
        Glide.with(getContext()).load(payload.getExpandJsonInfo().getIconUrl()).into(imv_icon);
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if (null != onUserClickTypeListener) {
                onUserClickTypeListener.onClickPayloadType(wrapper.getPayloadType());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, payload.getText());

    }

    /**
     * Larger dragon-up variant, 47 dp tall. The top margin drops by 13, the height gained over 34,
     * so in dp terms 143 - 13 + 47 = 177 = 143 + 34 and the banner grows upward.
     */
    private void startDragonUPSuperAnimation(PayloadWrapper wrapper) {
        final LiveWishGiftWorld payload = (LiveWishGiftWorld) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dragon_up_super_view, null);
        LinearLayout tv_msg = mView.findViewById(R.id.lly_msg);
        ImageView imv_icon = mView.findViewById(R.id.imv_icon);
        Glide.with(getContext()).load(payload.getExpandJsonInfo().getIconUrl()).into(imv_icon);
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if (null != onUserClickTypeListener) {
                onUserClickTypeListener.onClickPayloadType(wrapper.getPayloadType());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(47);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2 - 13);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, payload.getText());

    }

    /**
     * Anchor-upgrade banner whose layout is chosen by anchor level. Levels below 3, 3-4, 5-7,
     * 8-10, 11-15 and 16 or more map to six layouts, and a null ExpandJsonInfo uses the first.
     * Example: level 7 gets layout_anchor_level3_upgrade_view and level 16 gets
     * layout_anchor_level6_upgrade_view.
     */
    private void startAnchorLevelUpgradeAnimation(PayloadWrapper wrapper) {
        final LiveWishGiftWorld payload = (LiveWishGiftWorld) wrapper.getPayload();
        ExpandJsonInfo expandJsonInfo = payload.getExpandJsonInfo();
        // 按主播等级选择对应的升级飘屏样式
        if (expandJsonInfo != null) {
            if (expandJsonInfo.getAnchorLevel() < 3) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level_upgrade_view, null);
            } else if (expandJsonInfo.getAnchorLevel() < 5) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level2_upgrade_view, null);
            } else if (expandJsonInfo.getAnchorLevel() < 8) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level3_upgrade_view, null);
            } else if (expandJsonInfo.getAnchorLevel() < 11) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level4_upgrade_view, null);
            } else if (expandJsonInfo.getAnchorLevel() < 16) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level5_upgrade_view, null);
            } else {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level6_upgrade_view, null);
            }
        } else {
            mView = View.inflate(getContext(), R.layout.layout_anchor_level_upgrade_view, null);
        }
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if (null != onUserClickTypeListener) {
                onUserClickTypeListener.onClickPayloadType(wrapper.getPayloadType());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        // 55 dp tall, with the top margin lowered by 21 = 55 - 34, the same upward growth as the
        // other tall banners.
        layoutParams.height = DensityUtil.dp2px2(55);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2 - 21);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, payload.getText());
    }

    /**
     * Dating-success banner, 62 dp tall, with its top moved up by 28 = 62 - 34. A tap opens the
     * popo URL and reports the payload type.
     */
    private void startDatingSuccessAnimation(PayloadWrapper wrapper) {
        final LiveWishGiftWorld payload = (LiveWishGiftWorld) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dating_success_view, null);
        LinearLayout tv_msg = mView.findViewById(R.id.lly_msg);
        ImageView imv_icon = mView.findViewById(R.id.imv_icon);
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if (null != onUserClickTypeListener) {
                onUserClickTypeListener.onClickPayloadType(wrapper.getPayloadType());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(62);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2 - 28);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, payload.getText());

    }

    /**
     * Wish-pool banner, used for the three activity slide types when no activity type matches and
     * no payload style is set. It has the standard size and shows marquee text through doAnimator.
     */
    private void startWishPoolStartAnimation(PayloadWrapper wrapper) {
        final LiveWishGiftWorld payload = (LiveWishGiftWorld) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_wish_pool_view, null);
        LinearLayout tv_msg = mView.findViewById(R.id.lly_msg);
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if (null != onUserClickTypeListener) {
                onUserClickTypeListener.onClickPayloadType(wrapper.getPayloadType());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, payload.getText());
    }

    /**
     * Gift light-up banner. It loads the gift icon, opens the popo URL on a tap and shows the text
     * through doAnimator's marquee-and-hide path.
     */
    public void startGiftLightUp(PayloadWrapper wrapper) {
        GiftLightUp payload = (GiftLightUp) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_light_up, null);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), payload.getGiftIcon(), gift_img);
        mView.findViewById(R.id.rl_float_gift_light_up).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, payload.getText());
    }

    /**
     * Starts light_animation_start on targetView with a linear interpolator; startFloatComputeAnim
     * stops it with clearAnimation after 5 s.
     */
    private void setAnimation(View targetView) {
        Animation circle_anim = AnimationUtils.loadAnimation(fragmentActivity, R.anim.light_animation_start);
        LinearInterpolator interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);
        targetView.startAnimation(circle_anim);  //开始动画
    }

    /**
     * Renders view into a new bitmap of its current size. The view must already be laid out,
     * because Bitmap.createBitmap rejects a zero width or height. RGB_565 stores no alpha channel.
     */
    private Bitmap loadBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(getResources().getColor(R.color.transparent));
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The text entrance used by most banners. The text is set with marquee off and focus disabled,
     * then mView slides in from screenWidth over 1300 ms. At the end, marquee and focus are
     * enabled and hide() runs after 173 ms per character of the displayed text. Example: 30
     * visible characters keep the banner for 5190 ms after arrival, while empty text hides it at
     * once.
     */
    private void doAnimator(final MyTextView tv_content, String text) {
        final ObjectAnimator translationX = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        // Ellipsize is cleared during the slide and MARQUEE is set only at the end, so the text
        // starts scrolling once the banner has stopped.
        tv_content.setEllipsize(null);
        tv_content.setText(Html.fromHtml(text == null ? "" : text));
        tv_content.setFocusable(false);
        tv_content.setFocusableInTouchMode(false);
        translationX.setDuration(1300);
        translationX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Counts the characters of the parsed text, so HTML tags in the source do not
                // lengthen the display time.
                long time = tv_content.getText().toString().length() * 173L;
                tv_content.setEllipsize(TextUtils.TruncateAt.MARQUEE); // 设置跑马灯效果
                tv_content.setFocusable(true);
                tv_content.setFocusableInTouchMode(true);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, time);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        translationX.start();
    }

    /**
     * Scrolls content_tv on a background thread: every 40 ms martin drops by speed and message 3
     * applies it. A negative ext means the text fits, so martin is reset to 0 and the hide is
     * scheduled 1.2 s later. Otherwise scrolling stops once martin reaches -ext. Example: ext 264
     * with speed 4 stops after 66 steps with martin at -264, about 2.6 s.
     */
    private void starChangeLocation() {
        run = true;
        new Thread() {
            public void run() {
                super.run();
                while (run) {
                    martin -= speed;
                    // ext does not change inside the loop, so this branch is either taken on the
                    // first pass or never.
                    if (ext < 0) {
                        martin = 0;
                        run = false;
                        mHandler.sendEmptyMessage(3);
                        // The margin reset and the delayed hide both go through mHandler, so they
                        // run on the main thread after the loop ends.
                        mHandler.sendEmptyMessageDelayed(1, 1200);
                    } else {
                        mHandler.sendEmptyMessage(3);
                        // With ext 0 the first step already meets this condition, so the text
                        // moves left by one step before the hide is queued.
                        if (martin <= -ext) {
                            mHandler.sendEmptyMessageDelayed(1, 1200);
                            run = false;
                        }
                    }
                    try {
                        // Sets the step rate; the handler applies each new margin on the main
                        // thread.
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Slides the given view left from 0 to -(screenWidth + 200) over 500 ms, removes it and
     * replays the next queued item. Message 1 uses it, which is sent after the gift and VIP
     * scroll, the collapse and the shrink animations.
     */
    private void hide(final View mView) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(mView,
                "translationX", 0, -screenWidth - 200);
        translationX.setDuration(500);
        translationX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                GiftFloatLayout.this.removeView(mView);
                // While the activity is null or finishing, nothing is replayed and the queue keeps
                // its items.
                if (!(fragmentActivity == null || fragmentActivity.isFinishing())) {
                    // The head of the merged list is the highest-priority waiting item. It is also
                    // removed from its category list so that the next setPayloadWrapperList cannot
                    // bring it back. remove(Object) drops the first equal element, and lists that
                    // do not hold it are unchanged.
                    if (payloadWrapperList.size() > 0) {
                        // 取出队列最前端的数据进行处理并清除该数据
                        PayloadWrapper item = payloadWrapperList.remove(0);
                        payloadWrapperListOne.remove(item);
                        payloadWrapperListTwo.remove(item);
                        payloadWrapperListThree.remove(item);
                        payloadWrapperListFour.remove(item);
                        payloadWrapperListFive.remove(item);
                        payloadWrapperListSix.remove(item);
                        payloadWrapperListSeven.remove(item);
                        payloadWrapperListEight.remove(item);
                        // Called with no child left, so addItem renders the item at once, and that
                        // item's own hide repeats this step until the queue is empty.
                        addItem(item);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        translationX.start();
    }

    /**
     * The same dequeue as hide(View), but the slide travels screenWidth. The animation targets
     * mView as it is at this call, while removeView reads the field when the slide ends. Used
     * after the marquee banners and the slide-in banners.
     */
    private void hide() {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(mView,
                "translationX", 0, -screenWidth);
        translationX.setDuration(500);
        translationX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                GiftFloatLayout.this.removeView(mView);
                if (!(fragmentActivity == null || fragmentActivity.isFinishing())) {
                    if (payloadWrapperList.size() > 0) {
                        // 取出队列最前端的数据进行处理并清除该数据
                        PayloadWrapper item = payloadWrapperList.remove(0);
                        payloadWrapperListOne.remove(item);
                        payloadWrapperListTwo.remove(item);
                        payloadWrapperListThree.remove(item);
                        payloadWrapperListFour.remove(item);
                        payloadWrapperListFive.remove(item);
                        payloadWrapperListSix.remove(item);
                        payloadWrapperListSeven.remove(item);
                        payloadWrapperListEight.remove(item);
                        addItem(item);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        translationX.start();
    }

    /**
     * VIP banner: a head image and HTML text from getText, with the same reset, sizing and
     * doAnimator(false) slide, scroll and hide path as the gift banners.
     */
    private void startVIPAnimation(PayloadWrapper wrapper) {
        LiveSlide payload = (LiveSlide) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_vip, null);
        setScroll(mView);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), payload.getHead(), gift_img);
        mView.findViewById(R.id.emp_view).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
        });
        content_tv = (TextView) mView.findViewById(R.id.content_tv);
        textViewWidth = ScreenUtils.getScreenWidth(fragmentActivity) - DensityUtil.dp2px(148); //是view 的宽度，也就是和其对应的textview宽度一致
        //第一:FloatLayoutParams中的两个参数分别是width,height;
        floatLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
//第二:如果文字大于或者小于一个屏幕 那设置滚动
        martin = 0;
        ext = 0;
        textLength = 0;
        floatLayoutParams.setMargins(martin, 0, 0, 0); // llp.setMargins(左, 上, 右, 下);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);
        StringBuffer sbf = new StringBuffer();
        sbf.append(payload.getText());
        content_tv.setText(Html.fromHtml(sbf.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        addView(mView);
        doAnimator(false);
    }

    /**
     * Configurable activity banner. A non-empty string from KV.getAppInfoString for "ConfigPNG"
     * and the style key is parsed as JSON: bgConfig is required, while jumpBtnConfig and
     * imgShowConfig are optional. Each is turned into an ImgConfig holding a URL plus a width and
     * height in dp, and images come from a local file found through PngDownLoader when it exists,
     * otherwise from the URL. Without a stored config the built-in lucky-box images at 34 dp are
     * used.
     */
    private void startActivityAnimation(PayloadWrapper wrapper) {
        LiveWishGiftWorld payload = (LiveWishGiftWorld) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.include_app_gift, null);
        ImageView imv_bg_content = mView.findViewById(R.id.imv_bg_content);
        LinearLayout ll_content = mView.findViewById(R.id.ll_content);
        ImageView imv_icon = mView.findViewById(R.id.imv_icon);
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        ImageView imv_bt = mView.findViewById(R.id.imv_bt);
        RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) getLayoutParams();
        // The banner height in dp; the top margin is lifted by h - 34. h stays 0 when the
        // background has no local path or parsing fails, which lowers the banner by 34 dp.
        int h = 0;
        if (!KV.getAppInfoString("ConfigPNG", payload.getPayloadStyle().getStyleKey()).equals("")) {
            String styleContent = KV.getAppInfoString("ConfigPNG", payload.getPayloadStyle().getStyleKey());
            try {
                JSONObject jsonObject = new JSONObject(styleContent);
                // getString throws JSONException when bgConfig is missing. The catch then leaves
                // every image unloaded and h at 0.
                String bgConfig = jsonObject.getString("bgConfig");

                String jumpBtnConfig = jsonObject.has("jumpBtnConfig") ? jsonObject.getString("jumpBtnConfig") : "";
                String imgShowConfig = jsonObject.has("imgShowConfig") ? jsonObject.getString("imgShowConfig") : "";
                ImgConfig bgImgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(bgConfig);
                ImgConfig jumpBtnImgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(jumpBtnConfig);
                ImgConfig imgShowConfigImgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgShowConfig);
                //背景图加载
                String pngFilePath = PngDownLoader.getPNGFilePath(bgImgConfig.getBgUrl());
                ViewGroup.LayoutParams layoutParams;
                // Without a local file path the background is fetched from its URL and the
                // container keeps its layout size. Only the local-path branch applies the
                // configured width and height.
                if (pngFilePath.isEmpty()) {
                    Glide.with(imv_bg_content)
                            .load(bgImgConfig.getBgUrl())
                            .into(imv_bg_content);
                } else {
                    File file = new File(pngFilePath);
                    if (file.exists()) {
                        GlideLoader.loadImage(getContext(),
                                pngFilePath,
                                imv_bg_content
                        );
                    } else {
                        GlideLoader.loadImage(getContext(),
                                bgImgConfig.getBgUrl(),
                                imv_bg_content
                        );
                    }
                    layoutParams = ll_content.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(bgImgConfig.getHigh());
                    h = bgImgConfig.getHigh();
                    layoutParams.width = DensityUtil.dp2px(bgImgConfig.getWidth());
                    layoutParams0.width = LayoutParams.MATCH_PARENT;
                    layoutParams0.height = DensityUtil.dp2px(bgImgConfig.getHigh());
                    ll_content.setLayoutParams(layoutParams);
                }
                //跳转
                if (jumpBtnConfig.equals("")) {
                    imv_bt.setVisibility(View.GONE);
                } else {
                    imv_bt.setVisibility(View.VISIBLE);
                    String jumpBtnConfigName = PngDownLoader.getPNGFilePath(jumpBtnImgConfig.getBgUrl());
                    if (jumpBtnConfigName.isEmpty()) {
                        Glide.with(imv_bt)
                                .load(jumpBtnImgConfig.getBgUrl())
                                .into(imv_bt);
                    } else {
                        File file = new File(jumpBtnConfigName);
                        if (file.exists()) {
                            GlideLoader.loadImage(getContext(),
                                    jumpBtnConfigName,
                                    imv_bt
                            );
                        } else {
                            GlideLoader.loadImage(getContext(),
                                    jumpBtnImgConfig.getBgUrl(),
                                    imv_bt
                            );
                        }
                        layoutParams = imv_bt.getLayoutParams();
                        layoutParams.height = DensityUtil.dp2px(jumpBtnImgConfig.getHigh());
                        layoutParams.width = DensityUtil.dp2px(jumpBtnImgConfig.getWidth());

                        imv_bt.setLayoutParams(layoutParams);
                    }
                }

                //配置文件为空加载默认图
                if (imgShowConfig.equals("")) {
                    GlideLoader.loadImage(getContext(),
                            payload.getPayloadStyle().getShowImg(),
                            imv_icon
                    );
                } else {
                    layoutParams = imv_icon.getLayoutParams();
                    if (imgShowConfigImgConfig.getBgUrl() != null && !imgShowConfigImgConfig.getBgUrl().equals("")) {
                        String imgShowPath = PngDownLoader.getPNGFilePath(imgShowConfigImgConfig.getBgUrl());
                        if (imgShowPath.equals("")) {
                            layoutParams.height = DensityUtil.dp2px(imgShowConfigImgConfig.getHigh());
                            layoutParams.width = DensityUtil.dp2px(imgShowConfigImgConfig.getWidth());
                            GlideLoader.loadImage(getContext(),
                                    payload.getPayloadStyle().getShowImg(),
                                    imv_icon
                            );
                        } else {
                            File file = new File(imgShowPath);
                            if (file.exists()) {
                                GlideLoader.loadImage(getContext(),
                                        imgShowPath,
                                        imv_icon
                                );
                            } else {
                                GlideLoader.loadImage(getContext(),
                                        imgShowConfigImgConfig.getBgUrl(),
                                        imv_icon
                                );
                            }
                            layoutParams.height = DensityUtil.dp2px(imgShowConfigImgConfig.getHigh());
                            layoutParams.width = DensityUtil.dp2px(imgShowConfigImgConfig.getWidth());
                        }
                    } else {
                        layoutParams.height = DensityUtil.dp2px(imgShowConfigImgConfig.getHigh());
                        layoutParams.width = DensityUtil.dp2px(imgShowConfigImgConfig.getWidth());
                        GlideLoader.loadImage(getContext(),
                                payload.getPayloadStyle().getShowImg(),
                                imv_icon
                        );
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no stored style, the built-in lucky-box background and icon are shown: 34 dp
            // tall, content 280 dp wide, no jump button.
            Glide.with(imv_bg_content)
                    .load(R.mipmap.bg_float_lucky_box)
                    .into(imv_bg_content);
            Glide.with(imv_icon)
                    .load(R.mipmap.icon_float_lucky_box)
                    .into(imv_icon);
            ViewGroup.LayoutParams layoutParams = imv_icon.getLayoutParams();
            h = 34;
            layoutParams.height = DensityUtil.dp2px(34);
            imv_bt.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams1 = ll_content.getLayoutParams();
            layoutParams1.height = DensityUtil.dp2px(34);
            layoutParams1.width = DensityUtil.dp2px(280);
            layoutParams0.width = LayoutParams.MATCH_PARENT;
            layoutParams0.height = DensityUtil.dp2px(34);
            ll_content.setLayoutParams(layoutParams1);
        }
        // The tap target is the style's popo URL when non-empty, otherwise the payload's own.
        ll_content.setOnClickListener(v -> {
            if (payload.getPayloadStyle() == null) {
                PageRouter.jump(fragmentActivity, payload.getPopoUrl());

            } else {
                if (TextUtils.isEmpty(payload.getPayloadStyle().getPopoUrl())) {
                    PageRouter.jump(fragmentActivity, payload.getPopoUrl());
                } else {
                    PageRouter.jump(fragmentActivity, payload.getPayloadStyle().getPopoUrl());
                }
            }

            if (null != onUserClickTypeListener)
                onUserClickTypeListener.onClickPayloadType(wrapper.getPayloadType());
        });
        run = false;
        speed = DensityUtil.dp2px(1.5f);

        // Example: a configured background 50 dp high gives a margin of 143 - 16 dp plus the
        // device offsets, so the taller banner grows upward.
        layoutParams0.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2 - (h - 34));
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams0);
        addView(mView);

        // addItem only routes here with a non-null payload style, which this line reads.
        doAnimator(tv_content, payload.getPayloadStyle().getText());
    }

    /**
     * Configurable banner for APP_GIFT_WORLD, using the same style lookup as
     * startActivityAnimation with these differences. h defaults to 27, the icon is always loaded
     * from the style's showImg at the icon config's size, and a tap always uses the style's popo
     * URL. Without a stored style, a gift background, a gift icon and a 44 × 22 dp go-to button
     * are shown in a 345 × 27 dp box. getPayloadStyle() must be non-null.
     */
    private void startAppActivityAnimation(PayloadWrapper wrapper) {
        AppGiftWorld payload = (AppGiftWorld) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.include_app_gift, null);
        ImageView imv_bg_content = mView.findViewById(R.id.imv_bg_content);
        LinearLayout ll_content = mView.findViewById(R.id.ll_content);
        ImageView imv_icon = mView.findViewById(R.id.imv_icon);
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        ImageView imv_bt = mView.findViewById(R.id.imv_bt);
        RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) getLayoutParams();
        // 未配置样式时使用默认高度
        int h = 27;
        if (!KV.getAppInfoString("ConfigPNG", payload.getPayloadStyle().getStyleKey()).equals("")) {
            String styleContent = KV.getAppInfoString("ConfigPNG", payload.getPayloadStyle().getStyleKey());
            // With a config, h restarts at 0 and is set only when the background has a local path.
            h = 0;
            try {
                JSONObject jsonObject = new JSONObject(styleContent);
                String bgConfig = jsonObject.getString("bgConfig");

                String jumpBtnConfig = jsonObject.has("jumpBtnConfig") ? jsonObject.getString("jumpBtnConfig") : "";
                String imgShowConfig = jsonObject.has("imgShowConfig") ? jsonObject.getString("imgShowConfig") : "";
                ImgConfig bgImgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(bgConfig);
                ImgConfig jumpBtnImgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(jumpBtnConfig);
                ImgConfig imgShowConfigImgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgShowConfig);
                //背景图加载
                String pngFilePath = PngDownLoader.getPNGFilePath(bgImgConfig.getBgUrl());
                ViewGroup.LayoutParams layoutParams;
                if (pngFilePath.isEmpty()) {
                    Glide.with(imv_bg_content)
                            .load(bgImgConfig.getBgUrl())
                            .into(imv_bg_content);
                    h = 0;
                } else {
                    File file = new File(pngFilePath);
                    if (file.exists()) {
                        GlideLoader.loadImage(getContext(),
                                pngFilePath,
                                imv_bg_content
                        );
                    } else {
                        GlideLoader.loadImage(getContext(),
                                bgImgConfig.getBgUrl(),
                                imv_bg_content
                        );
                    }
                    layoutParams = ll_content.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(bgImgConfig.getHigh());
                    h = bgImgConfig.getHigh();
                    layoutParams.width = DensityUtil.dp2px(bgImgConfig.getWidth());
                    layoutParams0.width = LayoutParams.MATCH_PARENT;
                    layoutParams0.height = DensityUtil.dp2px(bgImgConfig.getHigh());
                    ll_content.setLayoutParams(layoutParams);
                }
                //跳转
                if (jumpBtnConfig.equals("")) {
                    imv_bt.setVisibility(View.GONE);
                } else {
                    imv_bt.setVisibility(View.VISIBLE);
                    String jumpBtnConfigName = PngDownLoader.getPNGFilePath(jumpBtnImgConfig.getBgUrl());
                    if (jumpBtnConfigName.isEmpty()) {
                        Glide.with(imv_bt)
                                .load(jumpBtnImgConfig.getBgUrl())
                                .into(imv_bt);
                    } else {
                        File file = new File(jumpBtnConfigName);
                        if (file.exists()) {
                            GlideLoader.loadImage(getContext(),
                                    jumpBtnConfigName,
                                    imv_bt
                            );
                        } else {
                            GlideLoader.loadImage(getContext(),
                                    jumpBtnImgConfig.getBgUrl(),
                                    imv_bt
                            );
                        }
                        layoutParams = imv_bt.getLayoutParams();
                        layoutParams.height = DensityUtil.dp2px(jumpBtnImgConfig.getHigh());
                        layoutParams.width = DensityUtil.dp2px(jumpBtnImgConfig.getWidth());

                        imv_bt.setLayoutParams(layoutParams);
                    }
                }

                layoutParams = imv_icon.getLayoutParams();
                layoutParams.height = DensityUtil.dp2px(imgShowConfigImgConfig.getHigh());
                layoutParams.width = DensityUtil.dp2px(imgShowConfigImgConfig.getWidth());
                GlideLoader.loadImage(getContext(),
                        payload.getPayloadStyle().getShowImg(),
                        imv_icon
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Glide.with(imv_bg_content)
                    .load(R.mipmap.bg_float_gift_noaml)
                    .into(imv_bg_content);
            Glide.with(imv_icon)
                    .load(R.mipmap.icon_float_gift)
                    .into(imv_icon);
            imv_bt.setVisibility(View.VISIBLE);
            Glide.with(imv_bt)
                    .load(R.mipmap.icon_bt_goto)
                    .into(imv_bt);
            imv_icon.getLayoutParams().height = DensityUtil.dp2px(27);

            ViewGroup.LayoutParams layoutParams = imv_bt.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(22);
            layoutParams.width = DensityUtil.dp2px(44);
            imv_bt.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = ll_content.getLayoutParams();
            layoutParams1.height = DensityUtil.dp2px(27);
            layoutParams1.width = DensityUtil.dp2px(345);
            layoutParams0.width = LayoutParams.MATCH_PARENT;
            layoutParams0.height = DensityUtil.dp2px(27);
            ll_content.setLayoutParams(layoutParams1);
        }
        ll_content.setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPayloadStyle().getPopoUrl());

            if (null != onUserClickTypeListener)
                onUserClickTypeListener.onClickPayloadType(wrapper.getPayloadType());
        });
        run = false;
        speed = DensityUtil.dp2px(1.5f);

        // Example: with no stored style h is 27, so the margin is 143 + 7 dp plus offsets, placing
        // the 27 dp banner 7 dp lower than the base.
        layoutParams0.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2 - (h - 34));
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams0);
        addView(mView);

        doAnimator(tv_content, payload.getPayloadStyle().getText());
    }

    /**
     * Noble-purchase banner styled by VIP level through VipResourceUtils: a wing icon, the button
     * text color and the content background all follow the level. It is 32 dp tall and shows its
     * text through doAnimator.
     */
    private void startBuyNobleAnimation(PayloadWrapper wrapper) {
        final VipBuySuccess payload = (VipBuySuccess) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_buy_noble, null);

        AppCompatImageView ivIcon = mView.findViewById(R.id.iv_icon);
        int vipWingDrawable = VipResourceUtils.getVipWingResId(payload.getVipLevel());
        // A resource id of 0 is treated as no icon, and the icon view is hidden.
        if (vipWingDrawable != 0) {
            ivIcon.setImageResource(vipWingDrawable);
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        AppCompatTextView tv_btn = mView.findViewById(R.id.tv_btn);
        tv_btn.setTextColor(VipResourceUtils.getVipColorRes(payload.getVipLevel()));
        mView.findViewById(R.id.rl_float_buy_noble).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPopUrl());
        });


        LinearLayout content_ll = mView.findViewById(R.id.content_ll);
        content_ll.setBackground(ContextCompat.getDrawable(getContext(), VipResourceUtils.getVipFloatBgDrawable(payload.getVipLevel())));


        MyTextView tv_content = mView.findViewById(R.id.tv_content);

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(32);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, payload.getText());
    }

    /**
     * Rebuilds the merged queue as a new list of One through Eight in order, each keeping arrival
     * order. Items leave the category lists only through hide, reset or clearAnimation, so each
     * rebuild reflects exactly the waiting items. Example: Five holds A and One then receives B,
     * so the merged list becomes B, A.
     */
    private void setPayloadWrapperList() {
        List<PayloadWrapper> payloadWrapperList = new ArrayList<>();
        payloadWrapperList.addAll(payloadWrapperListOne);
        payloadWrapperList.addAll(payloadWrapperListTwo);
        payloadWrapperList.addAll(payloadWrapperListThree);
        payloadWrapperList.addAll(payloadWrapperListFour);
        payloadWrapperList.addAll(payloadWrapperListFive);
        payloadWrapperList.addAll(payloadWrapperListSix);
        payloadWrapperList.addAll(payloadWrapperListSeven);
        payloadWrapperList.addAll(payloadWrapperListEight);
        this.payloadWrapperList = payloadWrapperList;
    }

    /**
     * Overrides View.clearAnimation to stop the queue: every list is emptied, all pending mHandler
     * messages are dropped and the scroll thread's flag is cleared. The banner on screen stays.
     * Runnables posted to the separate Handler instances still run, so a pending hide() still
     * removes the banner and then finds nothing to replay.
     */
    @Override
    public void clearAnimation() {
        payloadWrapperList.clear();
        payloadWrapperListOne.clear();
        payloadWrapperListTwo.clear();
        payloadWrapperListThree.clear();
        payloadWrapperListFour.clear();
        payloadWrapperListFive.clear();
        payloadWrapperListSix.clear();
        payloadWrapperListSeven.clear();
        payloadWrapperListEight.clear();

        // This also removes any queued message 1, so a gift or VIP banner waiting for its
        // scroll-end hide stays on screen.
        mHandler.removeCallbacksAndMessages(null);
        run = false;
    }

    /**
     * Returning true marks every touch delivered to the hs child as handled. The text then moves
     * only through the margin updates of the scroll path.
     */
    private void setScroll(View mView) {
        mView.findViewById(R.id.hs).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

}
