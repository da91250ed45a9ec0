/*
 * Shows one animated notification banner at a time inside a row whose parent must be a
 * RelativeLayout, and queues any banners that arrive while one is on screen. addItem does one of
 * two things. If no child view is present, it renders the payload at once through a type-specific
 * start method. Otherwise it files the payload into one of eight priority buckets and rebuilds
 * payloadWrapperList from them in bucket order. Each start method inflates a layout into mView,
 * sets this row's height, adds the child and runs an entry animation, after which a timer or
 * handler message calls one of the hide methods. Hiding slides mView out, removes it, pops the
 * head of the merged queue, strips it from every bucket and feeds it back into addItem. Long text
 * is scrolled by a background thread that changes martin and has the main-thread mHandler apply it
 * as a left margin.
 */
package os.imlive.miyin.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import com.luck.picture.lib.tools.ScreenUtils;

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
import os.imlive.miyin.data.im.payload.live.RoomGift;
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
 * Row that holds at most the banners added by its start methods, and in practice one at a time,
 * because addItem treats any existing child as busy. Most start methods cast getLayoutParams() to
 * RelativeLayout.LayoutParams, so the view must be attached under a RelativeLayout before a banner
 * is shown, or a ClassCastException is thrown.
 */
public class RoomGiftFloatLayout extends LinearLayout {
    /**
     * Pixel width the scrolling text is allowed to occupy: screen width minus dp2px(148),
     * recomputed by each start method that uses the scrolling path.
     */
    public int textViewWidth;
    /**
     * Current left margin of content_tv in pixels; starts at 0 and is lowered by speed on every
     * scroll tick, so it goes negative to push the text left.
     */
    public int martin;
    /**
     * Overflow in pixels, textLength minus textViewWidth; a negative value means the whole text
     * already fits and no scrolling is needed.
     */
    public int ext;
    /**
     * Loop flag for the scroll thread in starChangeLocation; the thread clears it itself when the
     * end is reached, clearAnimation clears it, and the start methods reset it before showing a
     * new banner.
     */
    public boolean run = false;
    /**
     * Pixels subtracted from martin on each 40 ms scroll tick; the start methods set it to
     * dp2px(1.5f).
     */
    public int speed = 0;
    /**
     * Measured pixel width of content_tv, captured once the slide-in animation has finished.
     */
    public int textLength;
    /**
     * Text view moved by the margin-based scrolling; assigned by startVIPAnimation and
     * startFloatAnimationGiftRoom, which are the two paths that call doAnimator(false).
     */
    public TextView content_tv;
    /**
     * Layout params reused for content_tv on every scroll tick, so only the left margin changes
     * between ticks.
     */
    public LinearLayout.LayoutParams floatLayoutParams;
    /**
     * Main-looper handler driving the banner life cycle: message 1 hides mView, message 3 applies
     * martin as the left margin, message 4 starts the scroll thread.
     */
    public Handler mHandler;
    public List<FloatListModel> mList = new LinkedList<>();
    /**
     * Banner currently on screen. Every start method overwrites it before addView, and the hide
     * and animation callbacks read it when they run rather than when they were scheduled.
     */
    public View mView;
    /**
     * Used for page routing, the SVGA parser and the loaded animation. When it is null or
     * finishing, hiding a banner does not pull the next one from the queue.
     */
    public FragmentActivity fragmentActivity;
    /**
     * Merged queue in display order. It is replaced by setPayloadWrapperList on every enqueue and
     * consumed from index 0 when a banner hides.
     */
    public List<PayloadWrapper> payloadWrapperList = new ArrayList<>();
    /**
     * Highest-priority bucket: LIVE_SLIDE, ROOM_SLIDE and ROOM_BUY_NOBLE_SLIDE payloads.
     */
    public List<PayloadWrapper> payloadWrapperListOne = new ArrayList<>();//用来排序的集合1
    /**
     * Second bucket: ROOM_GIFT_WORLD and APP_GIFT_WORLD payloads.
     */
    public List<PayloadWrapper> payloadWrapperListTwo = new ArrayList<>();//用来排序的集合2
    /**
     * Third bucket: LIVE_GUARD_BUY_SLIDE payloads.
     */
    public List<PayloadWrapper> payloadWrapperListThree = new ArrayList<>();//用来排序的集合3
    /**
     * Fourth bucket: LIVE_FANS_GROUP_SLIDE payloads.
     */
    public List<PayloadWrapper> payloadWrapperListFour = new ArrayList<>();//用来排序的集合4
    /**
     * Fifth bucket: lucky gift and lucky star slides, the luck star bulletin, and activity,
     * business and redpack slides.
     */
    public List<PayloadWrapper> payloadWrapperListFive = new ArrayList<>();//用来排序的集合
    /**
     * Sixth bucket: LIVE_ANNOUNCEMENT_TITLE payloads.
     */
    public List<PayloadWrapper> payloadWrapperListSix = new ArrayList<>();//用来排序的集合
    /**
     * Seventh bucket: LIVE_GIFT_500B payloads whose style is 1.
     */
    public List<PayloadWrapper> payloadWrapperListSeven = new ArrayList<>();//用来排序的集合
    /**
     * Last bucket: LIVE_GIFT_500B payloads with any other style, plus every type addItem does not
     * list explicitly, such as ROOM_GIFT_LIGHT_UP.
     */
    public List<PayloadWrapper> payloadWrapperListEight = new ArrayList<>();//用来排序的集合

    //按机型调整的额外偏移
    public final int dValue = OSUtil.isxiaomi() ? 16 : 0;
    /**
     * Holds 6 only on devices where OSUtil.isxiaomi() is false and the screen height reported by
     * DensityUtil exceeds 2600; otherwise 0.
     */
    public final int dValue2 = !OSUtil.isxiaomi() && DensityUtil.getScreenHeight() > 2600 ? 6 : 0;

    public OnUserClickListener onUserClickListener;

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    /**
     * Screen width read once at construction; the slide-in animations start this far to the right
     * and the hides move the banner this far to the left.
     */
    public int screenWidth;
    /**
     * Replaced by a new parser on every initSVGAParser call.
     */
    public SVGAParser mSVGAParser;

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Code-only constructor. Its handler is a copy of the one in the attribute constructor, so any
     * change to the message handling must be made in both.
     */
    public RoomGiftFloatLayout(Context context) {
        super(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
        // Bound to the main looper so that messages sent from the scroll thread still touch views
        // on the UI thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Uses whatever mView is at dispatch time, so a delayed hide removes the
                        // banner current when it fires.
                        hide(mView);
                        break;
                    case 3:
                        //不断改变leftMargin
                        floatLayoutParams.setMargins(martin, 0, 0, 0);
                        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                        content_tv.setGravity(Gravity.CENTER_VERTICAL);
                        // Re-applying the params triggers a layout pass with the new left margin;
                        // a negative margin shifts the text left, which produces the scroll.
                        content_tv.setLayoutParams(floatLayoutParams);
                        break;
                    case 4:
                        //开始改变leftMargin
                        starChangeLocation();
                        break;
                }
            }
        };

    }


    public void setOnUserClickTypeListener(OnUserClickTypeListener onUserClickTypeListener) {
        this.onUserClickTypeListener = onUserClickTypeListener;
    }

    public OnUserClickTypeListener onUserClickTypeListener;


    /**
     * Constructor used by XML inflation. It installs a handler identical to the code-only
     * constructor's: message 1 hides, 3 applies the margin, 4 starts scrolling.
     */
    public RoomGiftFloatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        screenWidth = ScreenUtils.getScreenWidth(context);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        hide(mView);
                        break;
                    case 3:
                        //不断改变leftMargin
                        floatLayoutParams.setMargins(martin, 0, 0, 0);
                        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                        content_tv.setGravity(Gravity.CENTER_VERTICAL);
                        content_tv.setLayoutParams(floatLayoutParams);

                        break;
                    case 4:
                        //开始改变leftMargin
                        starChangeLocation();
                        break;
                }
            }
        };
    }

    /**
     * Skips null wrappers so that the buckets, and the merged queue built from them, hold only
     * real payloads.
     */
    private void addListItem(List<PayloadWrapper> mListIn, PayloadWrapper payloadWrapper) {
        if (payloadWrapper != null)
            mListIn.add(payloadWrapper);
    }

    /**
     * Entry point for every incoming banner. A child view means a banner is still showing, so the
     * payload is queued by type. Otherwise it is rendered immediately by the start method matching
     * its type. The hide callbacks call this again with the next queued payload after removing the
     * old view, so queued payloads go through the immediate branch.
     */
    public void addItem(PayloadWrapper payloadWrapper) {
        // A child stays attached until a hide animation ends and calls removeView, so this is the
        // "banner in progress" test.
        if (getChildCount() > 0) {
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                addListItem(payloadWrapperListFive, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_GIFT_WORLD
                    || payloadWrapper.getPayloadType() == PayloadType.APP_GIFT_WORLD) {
                addListItem(payloadWrapperListTwo, payloadWrapper);//用来排序的集合
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE) {
                addListItem(payloadWrapperListFive, payloadWrapper);//用来排序的集合
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
                addListItem(payloadWrapperListThree, payloadWrapper);//用来排序的集合
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                addListItem(payloadWrapperListFour, payloadWrapper);//用来排序的集合
            } else if (payloadWrapper.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {
                addListItem(payloadWrapperListFive, payloadWrapper);//用来排序的集合
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_500B) {
                // Style 1 of the high-multiple gift goes ahead of the other styles, which share
                // the last bucket.
                if (payloadWrapper.getStyle() == 1) {
                    addListItem(payloadWrapperListSeven, payloadWrapper);//用来排序的集合
                } else {
                    addListItem(payloadWrapperListEight, payloadWrapper);//用来排序的集合
                }
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_SLIDE) {
                addListItem(payloadWrapperListOne, payloadWrapper);//用来排序的集合
            } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_SLIDE) {
                addListItem(payloadWrapperListOne, payloadWrapper);//用来排序的集合
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
                addListItem(payloadWrapperListSix, payloadWrapper);//用来排序的集合
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
                addListItem(payloadWrapperListFive, payloadWrapper);//用来排序的集合
            } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_BUY_NOBLE_SLIDE) {
                addListItem(payloadWrapperListOne, payloadWrapper);//用来排序的集合
            } else {
                // Catch-all: any unlisted type, including ROOM_GIFT_LIGHT_UP, waits behind every
                // other bucket.
                addListItem(payloadWrapperListEight, payloadWrapper);//用来排序的集合
            }

            // Rebuilds the merged queue after every insertion, so a higher-priority payload that
            // arrives later still overtakes queued lower-priority ones.
            setPayloadWrapperList();
        } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_500B) {
            startFloatAnimation500New(payloadWrapper);
        } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
            startSuperDrawAnimationGift(payloadWrapper);
        } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE) {
            startSuperLuckyStarAnimation(payloadWrapper);
        } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
            startGuardAnimation(payloadWrapper);
        } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
            startTrueLoveGroupAnimation(payloadWrapper);
        } else if (payloadWrapper.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE
                || payloadWrapper.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE
                || payloadWrapper.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {
            // The three app slide types are assumed to carry a LiveWishGiftWorld. The activity
            // type string is compared against enum names, so a null or unknown type falls through
            // to the style check.
            LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
            if (ActivityType.DRAGON_UP.name().equals(liveWishGiftWorld.getActivityType())) {
                startDragonUPAnimation(payloadWrapper);
            } else if (ActivityType.DRAGON_UP_SUPER.name().equals(liveWishGiftWorld.getActivityType())) {
                startDragonUPSuperAnimation(payloadWrapper);
            } else if (ActivityType.DATING_SUCCESS.name().equals(liveWishGiftWorld.getActivityType())) {
                startDatingSuccessAnimation(payloadWrapper);
            } else if (ActivityType.ANCHOR_UPGRADE.name().equals(liveWishGiftWorld.getActivityType())) {
                startAnchorLevelUpgradeAnimation(payloadWrapper);
            } else {
                // Only payloads with a payload style take the configurable path;
                // startActivityAnimation dereferences getPayloadStyle() without checking it, so
                // this test is what keeps that call safe from null.
                if (liveWishGiftWorld.getPayloadStyle() != null) {
                    startActivityAnimation(payloadWrapper);
                } else {
                    startWishPoolStartAnimation(payloadWrapper);
                }
            }
        } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_GIFT_WORLD) {
            startFloatAnimationGiftRoom(payloadWrapper);
        } else if (payloadWrapper.getPayloadType() == PayloadType.APP_GIFT_WORLD) {
            startAppActivityAnimation(payloadWrapper);
        } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_SLIDE) {
            startVIPAnimation(payloadWrapper);
        } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_SLIDE) {
            startVIPAnimation(payloadWrapper);
        } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
            startFloatTextAnimation(payloadWrapper);
        } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_GIFT_LIGHT_UP) {
            startGiftLightUp(payloadWrapper);
        } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_BUY_NOBLE_SLIDE) {
            startBuyNobleAnimation(payloadWrapper);
        } else {
            // Types with no dedicated start method are rendered with the high-multiple gift layout
            // and its text format.
            startFloatAnimation500New(payloadWrapper);
        }

    }

    //设置排序过后的集合
    private void setPayloadWrapperList() {
        // Concatenates the eight buckets from One to Eight, keeping arrival order inside each.
        // Example: queue a ROOM_GIFT_WORLD A and then a LIVE_SLIDE B; the merged list becomes [B,
        // A], so B is shown first.
        List<PayloadWrapper> list = new ArrayList<>();
        list.addAll(payloadWrapperListOne);
        list.addAll(payloadWrapperListTwo);
        list.addAll(payloadWrapperListThree);
        list.addAll(payloadWrapperListFour);
        list.addAll(payloadWrapperListFive);
        list.addAll(payloadWrapperListSix);
        list.addAll(payloadWrapperListSeven);
        list.addAll(payloadWrapperListEight);
        payloadWrapperList = list;
    }

    /**
     * Returns true for every touch on the view with id hs, consuming the events so the user cannot
     * scroll it by hand.
     */
    private void setScroll(View view) {
        view.findViewById(R.id.hs).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Decodes the named SVGA asset with a new parser and, once parsing completes, sets it as the
     * drawable and starts playback with 10 loops; parse errors are ignored.
     */
    private void initSVGAParser(SVGAImageView svgaImageView, String svgaName) {
        mSVGAParser = new SVGAParser(fragmentActivity);
        svgaImageView.setLoops(10);
        mSVGAParser.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Renders the view's current drawing into an RGB_565 bitmap of the same size. The view must
     * already be laid out, because Bitmap.createBitmap rejects zero width or height.
     */
    private Bitmap loadBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(getResources().getColor(R.color.transparent));
        view.draw(canvas);
        return bitmap;
    }

    //把html中的图片替换成StickerSpan
    private void setHtmlContent(TextView textView, String html) {
        // Inline images in the HTML are fetched by HtmlImageGetter at dp2px(14). A null html is
        // treated as empty text.
        HtmlImageGetter imageGetter = new HtmlImageGetter(textView, DensityUtil.dp2px(14));
        try {
            Spanned spanned = Html.fromHtml(html == null ? "" : html, imageGetter, null);
            // Only a SpannableStringBuilder result can be edited in place; any other Spanned is
            // shown with its original ImageSpans.
            if (spanned instanceof SpannableStringBuilder) {
                ImageSpan[] imageSpans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
                for (ImageSpan imageSpan : imageSpans) {
                    int start = spanned.getSpanStart(imageSpan);
                    int end = spanned.getSpanEnd(imageSpan);
                    Drawable drawable = imageSpan.getDrawable();
                    // Each ImageSpan is replaced by a StickerSpan on the same range, reusing the
                    // drawable that was already loaded.
                    StickerSpan stickerSpan = new StickerSpan(drawable, 1);
                    ((SpannableStringBuilder) spanned).setSpan(stickerSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) spanned).removeSpan(imageSpan);
                }
            }
            textView.setText(spanned);
            textView.setLineSpacing(4.0f, 1.0f);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            // Any failure while parsing or applying the text is only logged, leaving the view's
            // previous text in place.
            e.printStackTrace();
        }
    }

    /**
     * Text-banner entry: slides mView in from the right edge over 1300 ms and then turns on the
     * marquee. The hide is scheduled for a delay proportional to the text length. The text set
     * here replaces any text a start method put on the view earlier.
     */
    private void doAnimator(MyTextView tv_content, String text) {
        if (text == null) {
            text = "";
        }
        // Animates mView, not tv_content, so the whole banner slides from screenWidth to its
        // resting position at 0.
        ObjectAnimator translation = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        // The marquee stays off and the view stays unfocusable while the banner slides; both are
        // turned on only once it has arrived.
        tv_content.setEllipsize(null);
        tv_content.setText(Html.fromHtml(text == null ? "" : text));
        tv_content.setFocusable(false);
        tv_content.setFocusableInTouchMode(false);
        translation.setDuration(1300);
        translation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Display time is 173 ms per character of the plain text. Example: a 40-character
                // message stays for 40 × 173 = 6920 ms before the slide-out starts.
                long duration = tv_content.getText().toString().length() * 173L;
                tv_content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv_content.setFocusable(true);
                tv_content.setFocusableInTouchMode(true);
                // Created inside the animation callback on the main thread, so the delayed hide
                // also runs on the main thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hide();
                    }
                }, duration);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        translation.start();
    }

    /**
     * Margin-scroll entry used by the content_tv banners: slides mView in from screenWidth + 200
     * over 1300 ms. With true it hides after 3 s; with false it measures the text and starts
     * scrolling after 3 s.
     */
    private void doAnimator(boolean duration) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(mView, "translationX", screenWidth + 200, 0);
        translation.setDuration(1300);
        translation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (duration) {
                    mHandler.sendEmptyMessageDelayed(1, 3000);
                } else {
                    // Measured after the slide-in, when content_tv has been laid out with
                    // WRAP_CONTENT width, so this is the full text width.
                    textLength = content_tv.getMeasuredWidth();
                    // Example: textViewWidth 636 px and text 900 px give ext = 264, so the text
                    // must scroll 264 px; text 500 px gives ext = -136 and no scroll.
                    ext = textLength - textViewWidth;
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
        translation.start();
    }

    /**
     * Plays the light_animation_start view animation on the given view with a linear interpolator;
     * startFloatComputeAnim calls it after its grow animation.
     */
    private void setAnimation(View view) {
        Animation operatingAnim = AnimationUtils.loadAnimation(fragmentActivity, R.anim.light_animation_start);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        view.startAnimation(operatingAnim);
    }

    /**
     * Slides the given view out past the left edge (to -screenWidth - 200) over 500 ms, then
     * removes it and shows the next queued banner. Used by handler message 1.
     */
    private void hide(View mView) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(mView, "translationX", 0, -screenWidth - 200);
        translation.setDuration(500);
        translation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After removal getChildCount() drops to 0, so the addItem call below renders the
                // next payload immediately instead of queuing it again.
                removeView(mView);
                int size = payloadWrapperList.size();
                if (fragmentActivity != null && !fragmentActivity.isFinishing() && size > 0) {
                    // Takes the highest-priority waiting payload. List.remove(Object) on the
                    // buckets uses equals and drops the first match, keeping the buckets in step
                    // with the merged list.
                    PayloadWrapper payloadWrapper = payloadWrapperList.remove(0);
                    //移除所有包含该payloadWrapper的集合
                    payloadWrapperListOne.remove(payloadWrapper);
                    payloadWrapperListTwo.remove(payloadWrapper);
                    payloadWrapperListThree.remove(payloadWrapper);
                    payloadWrapperListFour.remove(payloadWrapper);
                    payloadWrapperListFive.remove(payloadWrapper);
                    payloadWrapperListSix.remove(payloadWrapper);
                    payloadWrapperListSeven.remove(payloadWrapper);
                    payloadWrapperListEight.remove(payloadWrapper);

                    // Re-enters addItem, which picks the start method by type; the new banner's
                    // own hide continues the chain until the queue is empty.
                    addItem(payloadWrapper);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        translation.start();
    }

    /**
     * Same as the view-taking hide, except that it slides mView to -screenWidth. Used by the text
     * banners and the slide-in animators.
     */
    private void hide() {
        ObjectAnimator translation = ObjectAnimator.ofFloat(mView, "translationX", 0, -screenWidth);
        translation.setDuration(500);
        translation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(mView);
                int size = payloadWrapperList.size();
                if (fragmentActivity != null && !fragmentActivity.isFinishing() && size > 0) {
                    PayloadWrapper payloadWrapper = payloadWrapperList.remove(0);
                    //移除所有包含该payloadWrapper的集合
                    payloadWrapperListOne.remove(payloadWrapper);
                    payloadWrapperListTwo.remove(payloadWrapper);
                    payloadWrapperListThree.remove(payloadWrapper);
                    payloadWrapperListFour.remove(payloadWrapper);
                    payloadWrapperListFive.remove(payloadWrapper);
                    payloadWrapperListSix.remove(payloadWrapper);
                    payloadWrapperListSeven.remove(payloadWrapper);
                    payloadWrapperListEight.remove(payloadWrapper);

                    addItem(payloadWrapper);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        translation.start();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        payloadWrapperList.clear();
        payloadWrapperListOne.clear();
        payloadWrapperListTwo.clear();
        payloadWrapperListThree.clear();
        payloadWrapperListFour.clear();
        payloadWrapperListFive.clear();
        payloadWrapperListSix.clear();
        payloadWrapperListSeven.clear();
        payloadWrapperListEight.clear();

        // Removes pending hide, margin and scroll-start messages; Runnables posted on other
        // Handler instances are not affected by this call.
        mHandler.removeCallbacksAndMessages(null);
        // The scroll thread checks this flag at the top of each pass, so it exits after at most
        // one more tick.
        run = false;
        removeAllViews();
    }

    /**
     * Empties only the queues. The banner on screen keeps animating, and its hide then finds an
     * empty list and stops the chain.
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
     * Starts a worker thread that scrolls content_tv left by speed pixels every 40 ms, sending
     * message 3 to apply each margin on the main thread. It stops when the overflow ext has
     * scrolled past, or immediately when ext is negative, and then schedules message 1 to hide
     * after 1200 ms.
     */
    private void starChangeLocation() {
        run = true;
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                while (run) {
                    martin -= speed;
                    // Text that fits needs no movement: the margin is reset to 0 and the loop ends
                    // after scheduling a single hide.
                    if (ext < 0) {
                        martin = 0;
                        run = false;
                        mHandler.sendEmptyMessage(3);
                        mHandler.sendEmptyMessageDelayed(1, 1200);

                    } else {
                        mHandler.sendEmptyMessage(3);
                        if (martin <= -ext) {//当滚动至 消失的文字刚好“消失”时，即：未显示的文字刚好是正好一屏的宽度，结束线程。
                            mHandler.sendEmptyMessageDelayed(1, 1200);
                            run = false;
                        }
                    }
                    try {
                        // Tick spacing for the scroll. Example: ext = 264 px at 5 px per tick
                        // needs 53 ticks, about 2.1 s, before the 1200 ms hide delay starts.
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Shows a LIVE_SLIDE or ROOM_SLIDE payload with the head image and HTML text. It uses the
     * margin-scroll path: slide in, measure the text, scroll it if it is wider than textViewWidth,
     * then hide. Tapping emp_view routes to the payload's popo URL.
     */
    private void startVIPAnimation(PayloadWrapper payloadWrapper) {
        LiveSlide liveSlide = (LiveSlide) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_vip, null);
        setScroll(mView);
        AppCompatImageView ivGiftImg = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), liveSlide.getHead(), ivGiftImg);
        View emp_view = mView.findViewById(R.id.emp_view);
        emp_view.setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, liveSlide.getPopoUrl());
        });
        content_tv = mView.findViewById(R.id.content_tv);
        // Width left for text after dp2px(148) of fixed content. Example: with a 1080 px screen
        // and dp2px(148) = 444, the text area is 636 px.
        textViewWidth = ScreenUtils.getScreenWidth(fragmentActivity) - DensityUtil.dp2px(148);
        floatLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Clears the scroll state left by the previous banner so the new text starts at margin 0.
        martin = 0;
        ext = 0;
        textLength = 0;
        floatLayoutParams.setMargins(0, 0, 0, 0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);

        StringBuffer sb = new StringBuffer()
                .append(liveSlide.getText());
        content_tv.setText(Html.fromHtml(sb.toString()));

        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        // The parent must be a RelativeLayout; the row is stretched to full width and given the
        // banner height before the child is added.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);

        addView(mView);
        // false selects the measure-and-scroll path instead of a fixed 3 s display.
        doAnimator(false);
    }

    /**
     * Shows a high-multiple gift win: the HTML text combines the sender name, the gift name and
     * the multiple. The banner slides in and hides 4500 ms after arriving. Tapping rly_guard
     * routes to the payload's popo URL.
     */
    public void startFloatAnimation500New(PayloadWrapper payloadWrapper) {
        LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_reward, null);

        LinearLayout lly_msg = (LinearLayout) mView.findViewById(R.id.lly_msg);
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        View rly_guard = mView.findViewById(R.id.rly_guard);
        rly_guard.setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, liveGiftWorld.getPopoUrl());
        });

        // The user name and the multiple sit inside font tags with fixed colours; &nbsp; keeps the
        // parts apart after HTML rendering.
        String text = "<font color='#fff000'>" + liveGiftWorld.getUser().getName() + "</font>" + "&nbsp;送" + liveGiftWorld.getGiftName() + "&nbsp;<font color='#f8e71c'>中" + liveGiftWorld.getMultiple() + "倍大奖" + "</font>";
        tv_content.setText(Html.fromHtml(text));

        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        startTrueLoveGroupComputeAnim(mView, lly_msg);
    }

    /**
     * Shows a room gift with the gift icon and HTML text through the margin-scroll path. Tapping
     * emp_view routes to the payload's popo URL.
     */
    public void startFloatAnimationGiftRoom(PayloadWrapper payloadWrapper) {
        RoomGift roomGift = (RoomGift) payloadWrapper.getPayload();
        // A missing payload, user or gift returns before anything is inflated or added, so no
        // banner appears for this payload.
        if (roomGift == null
                || roomGift.getUser() == null || roomGift.getGift() == null) {
            return;
        }

        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_new, null);
        setScroll(mView);
        AppCompatImageView ivGiftImg = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), roomGift.getGift().getIconUrl(), ivGiftImg);
        View emp_view = mView.findViewById(R.id.emp_view);
        emp_view.setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, roomGift.getPopoUrl());
        });
        content_tv = mView.findViewById(R.id.content_tv);
        textViewWidth = ScreenUtils.getScreenWidth(fragmentActivity) - DensityUtil.dp2px(148);
        floatLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        martin = 0;
        ext = 0;
        textLength = 0;
        floatLayoutParams.setMargins(0, 0, 0, 0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);

        StringBuffer sb = new StringBuffer();

        // With a source gift the text names the sender, the source gift, the recipient, and the
        // count and name of the gift that came out. Otherwise it names sender, recipient, gift,
        // count and diamond amount.
        if (roomGift.getSourceGift() != null) {
            sb.append("<font color='#fff000'>");
            sb.append(roomGift.getUser().getName());
            sb.append("</font>");
            sb.append("&nbsp;在");
            sb.append(roomGift.getSourceGift().getName());
            sb.append("中为&nbsp;");
            sb.append("<font color='#fff000'>");
            // Recipient label: isAll values 1, 2 and 3 each append a fixed label. Otherwise the
            // first entry of toUsers is used, and if that list is null or empty the recipient is
            // left blank.
            if (roomGift.getIsAll() == 1) {
                sb.append("全麦");
            } else if (roomGift.getIsAll() == 2) {
                sb.append("红方全麦");
            } else if (roomGift.getIsAll() == 3) {
                sb.append("蓝方全麦");
            } else if (roomGift.getToUsers() != null
                    && roomGift.getToUsers().size() > 0) {
                sb.append(roomGift.getToUsers().get(0).getName());
            }
            sb.append("&nbsp;</font>");

            sb.append("开出了&nbsp;");
            sb.append("<font color='#fff000'>");
            sb.append(roomGift.getGift().getCount());
            sb.append("个");
            sb.append(roomGift.getGift().getName());
            sb.append("</font>");
        } else {
            sb.append("<font color='#f8e71c'>");
            sb.append(roomGift.getUser().getName());
            sb.append("&nbsp;</font>");
            sb.append("送给&nbsp;");
            sb.append("<font color='#f8e71c'>");

            if (roomGift.getIsAll() == 1) {
                sb.append("全麦");
            } else if (roomGift.getIsAll() == 2) {
                sb.append("红方全麦");
            } else if (roomGift.getIsAll() == 3) {
                sb.append("蓝方全麦");
            } else if (roomGift.getToUsers() != null
                    && roomGift.getToUsers().size() > 0) {
                sb.append(roomGift.getToUsers().get(0).getName());
            }

            sb.append("&nbsp;</font>");
            sb.append(roomGift.getGift().getName());
            sb.append("&nbsp;x");
            sb.append(roomGift.getGift().getCount());

            // The amount is appended in brackets after the count, e.g. gift x3 followed by the
            // amount and the diamond suffix.
            sb.append("&nbsp;(");
            sb.append(roomGift.getGift().getAmount());
            sb.append("钻石)");
        }

        content_tv.setText(Html.fromHtml(sb.toString()));

        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        addView(mView);
        doAnimator(false);
    }

    public void startFloatAnimation500(PayloadWrapper payloadWrapper) {
    }

    /**
     * Shows a generic float banner whose background and icon are chosen by payload type. All types
     * reuse the same tv_float_content view, and the payload is assumed to be a LiveWishGiftWorld.
     */
    private void startFloatAnimation(PayloadWrapper payloadWrapper) {
        mView = View.inflate(getContext(), R.layout.inlcude_float_test, null);
        PayloadType payloadType = payloadWrapper.getPayloadType();
        // The layout is inflated before this check, but with a null type nothing is added to the
        // row, so no banner appears.
        if (payloadType == null) {
            return;
        }
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        ImageView rly_float = (ImageView) mView.findViewById(R.id.rly_float);
        ImageView imv_float_icon = (ImageView) mView.findViewById(R.id.imv_float_icon);
        MyTextView tv_float_content;
        // Only the two images differ between cases; unlisted types use the gift images.
        switch (payloadType) {
            case LIVE_GIFT_500B:
                rly_float.setImageResource(R.mipmap.bg_float_gift);
                imv_float_icon.setImageResource(R.mipmap.icon_float_gift);
                tv_float_content = (MyTextView) mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_WINNING_SLIDE:
            case ROOM_WINNING_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_lucky_box);
                imv_float_icon.setImageResource(R.mipmap.icon_float_lucky_box);
                tv_float_content = (MyTextView) mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_LUCK_GIFT_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_lucky_gift);
                imv_float_icon.setImageResource(R.mipmap.icon_float_lucky_gift);
                tv_float_content = (MyTextView) mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_LUCK_STAR_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_lucky_star);
                imv_float_icon.setImageResource(R.mipmap.icon_float_lucky_star);
                tv_float_content = (MyTextView) mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_GUARD_BUY_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_guard_love_pure);
                imv_float_icon.setImageResource(R.mipmap.icon_float_guard_love_pure);
                tv_float_content = (MyTextView) mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_FANS_GROUP_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_true_love);
                imv_float_icon.setImageResource(R.mipmap.icon_float_true_love);
                tv_float_content = (MyTextView) mView.findViewById(R.id.tv_float_content);
                break;
            case WISH_POOL_GIFT_SLIDE:
            case ROOM_WISH_POOL_GIFT_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_host_to_challenge);
                imv_float_icon.setImageResource(R.mipmap.icon_float_host_to_challenge);
                tv_float_content = (MyTextView) mView.findViewById(R.id.tv_float_content);
                break;
            default:
                rly_float.setImageResource(R.mipmap.bg_float_gift);
                imv_float_icon.setImageResource(R.mipmap.icon_float_gift);
                tv_float_content = (MyTextView) mView.findViewById(R.id.tv_float_content);
                break;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        addView(mView);
        doAnimator(tv_float_content, liveWishGiftWorld.getText());
    }

    /**
     * Shows an announcement title with full-width, content-height sizing, then slides it in and
     * hides it after the length-based delay. Touches on the inner scroll view are consumed, and
     * the click listener on mView is cleared.
     */
    public void startFloatTextAnimation(PayloadWrapper payloadWrapper) {
        LiveText liveText = (LiveText) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_text, null);
        setScroll(mView);
        mView.setOnClickListener(null);

        MyTextView tv_content = (MyTextView) mView.findViewById(R.id.content_tv);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        // Unlike the other banners, the height follows the text instead of a fixed dp2px2 value.
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        // Empty or null text shows as an empty string; doAnimator below sets the text again from
        // the same source.
        if (TextUtils.isEmpty(liveText.getText())) {
            tv_content.setText("");
        } else {
            tv_content.setText(Html.fromHtml(liveText.getText()));
        }
        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        doAnimator(tv_content, liveText.getText());
    }

    /**
     * Shows a gift light-up notice with the gift icon and HTML text. It slides in and hides after
     * the length-based delay, and tapping routes to the payload's popo URL.
     */
    public void startGiftLightUp(PayloadWrapper payloadWrapper) {
        GiftLightUp giftLightUp = (GiftLightUp) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_light_up, null);
        AppCompatImageView ivGiftImg = mView.findViewById(R.id.gift_img);

        ImageLoader.load(FloatingApplication.getInstance(), giftLightUp.getGiftIcon(), ivGiftImg);

        View rl_float_gift_light_up = mView.findViewById(R.id.rl_float_gift_light_up);
        rl_float_gift_light_up.setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, giftLightUp.getPopoUrl());
        });
        MyTextView tv_content = (MyTextView) mView.findViewById(R.id.tv_content);

        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, giftLightUp.getText());
    }

    /**
     * Shows a VIP purchase: the wing icon, button colour and background all come from
     * VipResourceUtils for the payload's VIP level. Tapping routes to the payload's pop URL.
     */
    private void startBuyNobleAnimation(PayloadWrapper payloadWrapper) {
        VipBuySuccess vipBuySuccess = (VipBuySuccess) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_buy_noble, null);
        AppCompatImageView icon = mView.findViewById(R.id.iv_icon);
        int imgRes = VipResourceUtils.getVipWingResId(vipBuySuccess.getVipLevel());
        // A resource id of 0 means no wing image for this level, so the icon is removed from the
        // layout instead of shown empty.
        if (imgRes != 0) {
            icon.setImageResource(imgRes);
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }

        AppCompatTextView tvBtn = mView.findViewById(R.id.tv_btn);
        tvBtn.setTextColor(VipResourceUtils.getVipColorRes(vipBuySuccess.getVipLevel()));
        mView.findViewById(R.id.rl_float_buy_noble).setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, vipBuySuccess.getPopUrl());
        });
        LinearLayout llContent = mView.findViewById(R.id.content_ll);
        llContent.setBackground(ContextCompat.getDrawable(getContext(), VipResourceUtils.getVipFloatBgDrawable(vipBuySuccess.getVipLevel())));
        MyTextView tv_content = (MyTextView) mView.findViewById(R.id.tv_content);
        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        // This banner uses a height of 32 instead of the 34 used by most others.
        layoutParams.height = DensityUtil.dp2px2(32);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, vipBuySuccess.getText());
    }

    /**
     * Shows a lucky star result; the gift icon is hidden when no icon URL is given. Tapping routes
     * to the popo URL and reports the payload type to the type listener.
     */
    public void startSuperLuckyStarAnimation(PayloadWrapper payloadWrapper) {
        LiveGiftWorld liveGiftWorldModel = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_super_lucky_star_view, null);
        AppCompatImageView ivGiftImg = mView.findViewById(R.id.gift_img);
        LinearLayout lly_msg = mView.findViewById(R.id.lly_msg);

        if (TextUtils.isEmpty(liveGiftWorldModel.getIconUrl())) {
            ivGiftImg.setVisibility(GONE);
        } else {
            ivGiftImg.setVisibility(VISIBLE);
            ImageLoader.load(FloatingApplication.getInstance(), liveGiftWorldModel.getIconUrl(), ivGiftImg);
        }

        View rly_super_lucky_star = mView.findViewById(R.id.rly_super_lucky_star);
        rly_super_lucky_star.setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, liveGiftWorldModel.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView tvContent = mView.findViewById(R.id.tv_content);
        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tvContent, liveGiftWorldModel.getmText());
    }


    /**
     * Shows a guard purchase; guard code 1000 selects a different layout from every other code.
     * Tapping reports the payload type and popo URL to the listener and does not route by itself.
     */
    public void startGuardAnimation(PayloadWrapper payloadWrapper) {
        LiveGuard liveGuard = (LiveGuard) payloadWrapper.getPayload();
        if (liveGuard.getGuardCode() == 1000) {
            mView = View.inflate(getContext(), R.layout.layout_dearest_love_guard_view, null);
        } else {
            mView = View.inflate(getContext(), R.layout.layout_pure_love_guard_view, null);
        }
        LinearLayout lly_msg = mView.findViewById(R.id.lly_msg);
        View rly_guard = mView.findViewById(R.id.rly_guard);
        rly_guard.setOnClickListener(view -> {
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                onUserClickTypeListener.onUserClickPoPoUrl(liveGuard.getPopoUrl());
            }
        });
        MyTextView tv_content = (MyTextView) mView.findViewById(R.id.tv_content);

        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, liveGuard.getText());
    }

    /**
     * Shows a payload-styled activity banner. Background, jump button and icon images are
     * described by a JSON config stored in KV under ConfigPNG with the style key. A locally cached
     * PNG is preferred over the remote URL, and the configured dimensions resize the content.
     * Without a stored config the layout's defaults are kept.
     */
    private void startActivityAnimation(PayloadWrapper payloadWrapper) {
        LiveWishGiftWorld liveWishGiftWorldModel = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.include_app_gift, null);
        ImageView bg = mView.findViewById(R.id.imv_bg_content);
        LinearLayout llContent = mView.findViewById(R.id.ll_content);
        ImageView icon = mView.findViewById(R.id.imv_icon);
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        ImageView imvBt = mView.findViewById(R.id.imv_bt);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        //获取图片配置
        if (!KV.getAppInfoString("ConfigPNG", liveWishGiftWorldModel.getPayloadStyle().getStyleKey()).equals("")) {
            // The config is read a second time here for parsing; it holds bgConfig and,
            // optionally, jumpBtnConfig and imgShowConfig strings, each parsed into an ImgConfig.
            String configJson = KV.getAppInfoString("ConfigPNG", liveWishGiftWorldModel.getPayloadStyle().getStyleKey());
            try {
                JSONObject jsonimg = new JSONObject(configJson);
                // bgConfig is required: getString throws JSONException when it is absent, and the
                // catch below then skips all remaining image setup.
                String imgBgConfig = jsonimg.getString("bgConfig");
                String imgJumpBtnConfig = jsonimg.has("jumpBtnConfig") ? jsonimg.getString("jumpBtnConfig") : "";
                String imgShowConfig = jsonimg.has("imgShowConfig") ? jsonimg.getString("imgShowConfig") : "";
                ImgConfig imgBgModel = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgBgConfig);
                ImgConfig imgJumpBtnModel = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgJumpBtnConfig);//跳转按钮
                ImgConfig imgShowModel = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgShowConfig);
                // An empty path means there is no cached copy, so Glide loads the remote URL and
                // the sizes are left unchanged.
                String filePath = PngDownLoader.getPNGFilePath(imgBgModel.getBgUrl());
                if (filePath.isEmpty()) {
                    Glide.with(bg).load(imgBgModel.getBgUrl()).into(bg);
                } else {
                    // A path is known but the file may not have been written yet; in that case the
                    // remote URL is loaded instead, and the config sizes are applied either way.
                    File file = new File(filePath);
                    if (file.exists()) {
                        GlideLoader.loadImage(getContext(), filePath, bg);
                    } else {
                        GlideLoader.loadImage(getContext(), imgBgModel.getBgUrl(), bg);
                    }
                    // The content box takes the configured width and height in dp, and the row's
                    // height is set to match. These row params take effect through setLayoutParams
                    // further down.
                    ViewGroup.LayoutParams layoutParams1 = llContent.getLayoutParams();
                    layoutParams1.height = DensityUtil.dp2px(imgBgModel.getHigh());
                    layoutParams1.width = DensityUtil.dp2px(imgBgModel.getHigh());
                    layoutParams1.width = DensityUtil.dp2px(imgBgModel.getWidth());
                    layoutParams.width = LayoutParams.MATCH_PARENT;
                    layoutParams.height = DensityUtil.dp2px(imgBgModel.getHigh());
                    llContent.setLayoutParams(layoutParams1);
                }

                // Jump button visibility depends on whether imgShowConfig is present; when
                // visible, its image and size come from the jumpBtnConfig model.
                if (imgShowConfig.equals("")) {
                    imvBt.setVisibility(GONE);
                } else {
                    imvBt.setVisibility(VISIBLE);
                    String filePathJmupBtn = PngDownLoader.getPNGFilePath(imgJumpBtnModel.getBgUrl());
                    if (filePathJmupBtn.isEmpty()) {
                        Glide.with(imvBt).load(imgJumpBtnModel.getBgUrl()).into(imvBt);
                    } else {
                        File file = new File(filePathJmupBtn);
                        if (file.exists()) {
                            GlideLoader.loadImage(getContext(), filePathJmupBtn, imvBt);
                        } else {
                            GlideLoader.loadImage(getContext(), imgJumpBtnModel.getBgUrl(), imvBt);
                        }
                        ViewGroup.LayoutParams layoutParams1 = imvBt.getLayoutParams();
                        layoutParams1.height = DensityUtil.dp2px(imgJumpBtnModel.getHigh());
                        layoutParams1.width = DensityUtil.dp2px(imgJumpBtnModel.getWidth());
                        imvBt.setLayoutParams(layoutParams1);
                    }
                }
                // The icon source is the payload style's showImg unless the show config names a
                // cached or remote image of its own; in every case the configured size is written
                // to the icon's params.
                if (imgShowConfig.equals("")) {
                    GlideLoader.loadImage(getContext(), liveWishGiftWorldModel.getPayloadStyle().getShowImg(), icon);
                } else {
                    if (imgShowModel.getBgUrl() == null || imgShowModel.getBgUrl().equals("")) {//没用图片资源
                        ViewGroup.LayoutParams layoutParams1 = icon.getLayoutParams();
                        layoutParams1.height = DensityUtil.dp2px(imgShowModel.getHigh());
                        layoutParams1.width = DensityUtil.dp2px(imgShowModel.getWidth());
                        GlideLoader.loadImage(getContext(), liveWishGiftWorldModel.getPayloadStyle().getShowImg(), icon);
                    } else {
                        String filePathShowImg = PngDownLoader.getPNGFilePath(imgShowModel.getBgUrl());
                        if (filePathShowImg.equals("")) {
                            ViewGroup.LayoutParams layoutParams1 = icon.getLayoutParams();
                            layoutParams1.height = DensityUtil.dp2px(imgShowModel.getHigh());
                            layoutParams1.width = DensityUtil.dp2px(imgShowModel.getWidth());
                            GlideLoader.loadImage(getContext(), liveWishGiftWorldModel.getPayloadStyle().getShowImg(), icon);
                        } else {
                            File file = new File(filePathShowImg);
                            if (file.exists()) {
                                GlideLoader.loadImage(getContext(), filePathShowImg, icon);
                            } else {
                                GlideLoader.loadImage(getContext(), imgShowModel.getBgUrl(), icon);
                            }
                            ViewGroup.LayoutParams layoutParams1 = icon.getLayoutParams();
                            layoutParams1.height = DensityUtil.dp2px(imgShowModel.getHigh());
                            layoutParams1.width = DensityUtil.dp2px(imgShowModel.getWidth());
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Prefers the payload style's popo URL and falls back to the payload's own URL when the
        // style URL is empty; the type is then reported to the listener.
        llContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (liveWishGiftWorldModel.getPayloadStyle() != null && !TextUtils.isEmpty(liveWishGiftWorldModel.getPayloadStyle().getPopoUrl())) {
                    PageRouter.jump(fragmentActivity, liveWishGiftWorldModel.getPayloadStyle().getPopoUrl());
                } else {
                    PageRouter.jump(fragmentActivity, liveWishGiftWorldModel.getPopoUrl());
                }
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                }
            }
        });
        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        setGravity(Gravity.CENTER);
        // Applies the row params, which are either unchanged or carry the height from the
        // background config.
        setLayoutParams(layoutParams);
        addView(mView);
        // The text shown comes from the payload style, not from the payload itself.
        doAnimator(tv_content, liveWishGiftWorldModel.getPayloadStyle().getText());
    }

    /**
     * Same config-driven banner as the activity variant, for APP_GIFT_WORLD payloads. The icon
     * always shows the payload style's showImg at the size from imgShowConfig, and tapping always
     * routes to the style's popo URL.
     */
    private void startAppActivityAnimation(PayloadWrapper payloadWrapper) {
        AppGiftWorld appGiftWorld = (AppGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.include_app_gift, null);
        ImageView bg = mView.findViewById(R.id.imv_bg_content);
        LinearLayout llContent = mView.findViewById(R.id.ll_content);
        ImageView icon = mView.findViewById(R.id.imv_icon);
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        ImageView imvBt = mView.findViewById(R.id.imv_bt);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        //获取图片配置
        if (!KV.getAppInfoString("ConfigPNG", appGiftWorld.getPayloadStyle().getStyleKey()).equals("")) {
            // The value checked above is read again for parsing; a missing bgConfig throws
            // JSONException and skips the rest of the image setup.
            String configJson = KV.getAppInfoString("ConfigPNG", appGiftWorld.getPayloadStyle().getStyleKey());
            try {
                JSONObject jsonimg = new JSONObject(configJson);
                String imgBgConfig = jsonimg.getString("bgConfig");
                String imgJumpBtnConfig = jsonimg.has("jumpBtnConfig") ? jsonimg.getString("jumpBtnConfig") : "";
                String imgShowConfig = jsonimg.has("imgShowConfig") ? jsonimg.getString("imgShowConfig") : "";
                ImgConfig imgBgModel = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgBgConfig);
                ImgConfig imgJumpBtnModel = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgJumpBtnConfig);//跳转按钮
                ImgConfig imgShowModel = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgShowConfig);
                String filePath = PngDownLoader.getPNGFilePath(imgBgModel.getBgUrl());
                if (filePath.isEmpty()) {
                    Glide.with(bg).load(imgBgModel.getBgUrl()).into(bg);
                } else {
                    File file = new File(filePath);
                    if (file.exists()) {
                        GlideLoader.loadImage(getContext(), filePath, bg);
                    } else {
                        GlideLoader.loadImage(getContext(), imgBgModel.getBgUrl(), bg);
                    }
                    ViewGroup.LayoutParams layoutParams1 = llContent.getLayoutParams();
                    layoutParams1.height = DensityUtil.dp2px(imgBgModel.getHigh());
                    layoutParams1.width = DensityUtil.dp2px(imgBgModel.getHigh());
                    layoutParams1.width = DensityUtil.dp2px(imgBgModel.getWidth());
                    layoutParams.width = LayoutParams.MATCH_PARENT;
                    layoutParams.height = DensityUtil.dp2px(imgBgModel.getHigh());
                    llContent.setLayoutParams(layoutParams1);
                }

                if (imgShowConfig.equals("")) {
                    imvBt.setVisibility(GONE);
                } else {
                    imvBt.setVisibility(VISIBLE);
                    String filePathJmupBtn = PngDownLoader.getPNGFilePath(imgJumpBtnModel.getBgUrl());
                    if (filePathJmupBtn.isEmpty()) {
                        Glide.with(imvBt).load(imgJumpBtnModel.getBgUrl()).into(imvBt);
                    } else {
                        File file = new File(filePathJmupBtn);
                        if (file.exists()) {
                            GlideLoader.loadImage(getContext(), filePathJmupBtn, imvBt);
                        } else {
                            GlideLoader.loadImage(getContext(), imgJumpBtnModel.getBgUrl(), imvBt);
                        }
                        ViewGroup.LayoutParams layoutParams1 = imvBt.getLayoutParams();
                        layoutParams1.height = DensityUtil.dp2px(imgJumpBtnModel.getHigh());
                        layoutParams1.width = DensityUtil.dp2px(imgJumpBtnModel.getWidth());
                        imvBt.setLayoutParams(layoutParams1);
                    }
                }
                // The icon size comes from the show config even when imgShowConfig is absent, in
                // which case the model is parsed from an empty string.
                ViewGroup.LayoutParams iconLayoutParams = icon.getLayoutParams();
                iconLayoutParams.height = DensityUtil.dp2px(imgShowModel.getHigh());
                iconLayoutParams.width = DensityUtil.dp2px(imgShowModel.getWidth());
                GlideLoader.loadImage(getContext(), appGiftWorld.getPayloadStyle().getShowImg(), icon);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        llContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PageRouter.jump(fragmentActivity, appGiftWorld.getPayloadStyle().getPopoUrl());
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                }
            }
        });
        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        addView(mView);
        doAnimator(tv_content, appGiftWorld.getPayloadStyle().getText());
    }

    //许愿池开始
    private void startWishPoolStartAnimation(PayloadWrapper payloadWrapper) {
        // Shows a wish-pool banner with its HTML text; tapping routes to the popo URL and reports
        // the payload type.
        LiveWishGiftWorld wishPoolStartBulletin = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_wish_pool_view, null);
        LinearLayout lly_msg = mView.findViewById(R.id.lly_msg);
        View rly_super_lucky_star = mView.findViewById(R.id.rly_super_lucky_star);
        rly_super_lucky_star.setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, wishPoolStartBulletin.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView tvContent = mView.findViewById(R.id.tv_content);
        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tvContent, wishPoolStartBulletin.getText());
    }


    /**
     * Picks one of six layouts by anchor level and shows the upgrade text in a taller, 55-unit
     * banner. Tapping routes to the popo URL and reports the payload type.
     */
    private void startAnchorLevelUpgradeAnimation(PayloadWrapper payloadWrapper) {
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        ExpandJsonInfo expandJsonInfo = liveWishGiftWorld.getExpandJsonInfo();
        if (expandJsonInfo != null) {
            // Thresholds: below 3, 5, 8, 11 and 16 select the first five layouts; 16 and above use
            // the last. Example: level 9 fails the checks for 3, 5 and 8 and passes the one for
            // 11, giving the fourth layout. Without expand info the first layout is used.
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


        View rly_super_lucky_star = mView.findViewById(R.id.rly_super_lucky_star);
        rly_super_lucky_star.setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, liveWishGiftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView tvContent = mView.findViewById(R.id.tv_content);
        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(55);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tvContent, liveWishGiftWorld.getText());
    }

    /**
     * Shows a DRAGON_UP activity with the icon from the expand info. It slides in at height 34 and
     * hides after the length-based delay, and tapping routes to the popo URL and reports the type.
     */
    private void startDragonUPAnimation(PayloadWrapper payloadWrapper) {
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dragon_up_view, null);
        LinearLayout lly_msg = mView.findViewById(R.id.lly_msg);
        ImageView icon = mView.findViewById(R.id.imv_icon);
        GlideLoader.loadImage(getContext(), liveWishGiftWorld.getExpandJsonInfo().getIconUrl(), icon);
        View rly_super_lucky_star = mView.findViewById(R.id.rly_super_lucky_star);

        rly_super_lucky_star.setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, liveWishGiftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView tvContent = mView.findViewById(R.id.tv_content);
        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tvContent, liveWishGiftWorld.getText());
    }


    /**
     * Variant for DRAGON_UP_SUPER with its own layout and a taller, 47-unit row; otherwise it
     * behaves like the plain dragon banner.
     */
    private void startDragonUPSuperAnimation(PayloadWrapper payloadWrapper) {
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dragon_up_super_view, null);
        LinearLayout lly_msg = mView.findViewById(R.id.lly_msg);
        ImageView icon = mView.findViewById(R.id.imv_icon);
        GlideLoader.loadImage(getContext(), liveWishGiftWorld.getExpandJsonInfo().getIconUrl(), icon);
        View rly_super_lucky_star = mView.findViewById(R.id.rly_super_lucky_star);

        rly_super_lucky_star.setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, liveWishGiftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView tvContent = mView.findViewById(R.id.tv_content);
        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(47);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tvContent, liveWishGiftWorld.getText());
    }

    //相亲成功
    private void startDatingSuccessAnimation(PayloadWrapper payloadWrapper) {
        // Shows a DATING_SUCCESS activity in a 62-unit row with the payload's HTML text; tapping
        // routes to the popo URL and reports the type.
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dating_success_view, null);
        LinearLayout lly_msg = mView.findViewById(R.id.lly_msg);
        ImageView icon = mView.findViewById(R.id.imv_icon);
        View rly_super_lucky_star = mView.findViewById(R.id.rly_super_lucky_star);
        rly_super_lucky_star.setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, liveWishGiftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView tvContent = mView.findViewById(R.id.tv_content);
        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(62);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(tvContent, liveWishGiftWorld.getText());
    }

    /**
     * Shows a fans-group join with HTML text; null text shows as empty. The banner slides in and
     * hides after 4500 ms.
     */
    public void startTrueLoveGroupAnimation(PayloadWrapper payloadWrapper) {
        LiveGuard liveGuard = (LiveGuard) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_true_love_group_view, null);
        LinearLayout lly_msg = (LinearLayout) mView.findViewById(R.id.lly_msg);

        View rly_true_love_group = mView.findViewById(R.id.rly_true_love_group);
        rly_true_love_group.setOnClickListener(view -> {
            // Tapping only forwards the popo URL to onUserClickType(String), and only for
            // LIVE_FANS_GROUP_SLIDE; no routing is done here.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(liveGuard.getPopoUrl());
                }
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml(liveGuard.getText() == null ? "" : liveGuard.getText()));

        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        startTrueLoveGroupComputeAnim(mView, lly_msg);
    }


    /**
     * Shrinks mView's width from the full screen width minus dp2px(30) down to 0 over 400 ms at a
     * fixed height of dp2px(170), then sends message 1 after 100 ms to hide and continue the
     * queue.
     */
    public void startCloseFloatComputeAnim() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float rate = (float) animation.getAnimatedValue();
                LayoutParams layoutParams = (LayoutParams) mView.getLayoutParams();
                // Width scales linearly with the animated value. Example: a 1080 px screen,
                // dp2px(30) = 90 px and a value of 0.5 give (1080 - 90) × 0.5 = 495 px.
                layoutParams.width = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(30)) * rate);
                layoutParams.height = DensityUtil.dp2px(170);
                mView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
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
        valueAnimator.setDuration(400);
        valueAnimator.start();
    }

    /**
     * Grows mView's width from 0 to the full screen width minus dp2px(30) over 400 ms at a height
     * of dp2px(64). It then plays the loaded animation on view for 5 s, clears it and starts the
     * matching shrink.
     */
    public void startFloatComputeAnim(View view) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float rate = (float) animation.getAnimatedValue();
                LayoutParams layoutParams = (LayoutParams) mView.getLayoutParams();
                layoutParams.width = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(30)) * rate);
                layoutParams.height = DensityUtil.dp2px(64);
                mView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only after the grow finishes, so the looping effect plays on a fully opened
                // banner.
                setAnimation(view);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.clearAnimation();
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
     * Click callbacks for banners. The no-argument form is sent by the lucky draw banner. The URL
     * form carries the popo URL for fans-group and lucky-gift banners. The popo URL callback is
     * used by guard banners. The type callback reports which payload type was tapped.
     */
    public interface OnUserClickTypeListener {
        void onUserClickType();

        void onUserClickType(String url);

        void onUserClickPoPoUrl(String url);

        void onClickPayloadType(PayloadType payloadType);
    }

    /**
     * Collapses the view through scale keyframes 1.0, 0.1, 0.2 and 0.0 on both axes over 400 ms,
     * then sends message 1 after 100 ms so the queue advances.
     */
    public void closeSvgaComputeAnim(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.1f, 0.2f, 0.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.1f, 0.2f, 0.0f);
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
     * Pops the banner in with scale keyframes 0.2, 1.3 and 1.0 over 400 ms. It then reveals the
     * message row and starts the marquee with a 5000 duration. After 5 s it pauses the marquee and
     * collapses the banner.
     */
    public void startSvgaComputeAnim(View view, LinearLayout llyMsg, MarqueeTextView tv_content) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1.3f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1.3f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(400);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llyMsg.setVisibility(VISIBLE);

                // Local value passed to setRndDuration; it does not change the speed field used by
                // the margin scroll.
                int speed = 5000;
                tv_content.setRndDuration(speed);//设置滚动速度
                tv_content.startScroll();//开始滚动
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeSvgaComputeAnim(view);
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
     * Slides mView in from the right over 1300 ms with llyMsg unfocusable during the move, then
     * makes it focusable and hides the banner 3500 ms after arrival.
     */
    public void startLuckBoxAnim(View view, LinearLayout llyMsg) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        llyMsg.setFocusable(false);
        llyMsg.setFocusableInTouchMode(false);
        translation.setDuration(1300);
        translation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llyMsg.setFocusable(true);
                llyMsg.setFocusableInTouchMode(true);
                new Handler().postDelayed(new Runnable() {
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
        translation.start();
    }

    /**
     * Same slide-in as the lucky box version, but the hide comes 4500 ms after arrival; the
     * translation always targets mView, the banner most recently inflated.
     */
    public void startTrueLoveGroupComputeAnim(View view, LinearLayout llyMsg) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        llyMsg.setFocusable(false);
        llyMsg.setFocusableInTouchMode(false);
        translation.setDuration(1300);
        translation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llyMsg.setFocusable(true);
                llyMsg.setFocusableInTouchMode(true);
                new Handler().postDelayed(new Runnable() {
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
        translation.start();
    }

    /**
     * Shows a lucky gift result with the sender's avatar in a circle and the payload text in a
     * marquee, using the scale pop-in and pop-out. Tapping forwards the popo URL to the listener
     * for LIVE_LUCK_GIFT_SLIDE payloads.
     */
    public void startSuperDrawAnimationGift(PayloadWrapper payloadWrapper) {
        LiveGiftWorld liveGiftWorldModel = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_super_banner_view, null);
        LinearLayout lly_msg = mView.findViewById(R.id.lly_msg);
        AppCompatImageView ivGiftImg = mView.findViewById(R.id.gift_img);
        ImageLoader.loadCircle(FloatingApplication.getInstance(), liveGiftWorldModel.getUser().getAvatar(), ivGiftImg);

        View rly_super_banner = mView.findViewById(R.id.rly_super_banner);
        rly_super_banner.setOnClickListener(view -> {
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(liveGiftWorldModel.getPopoUrl());
                }
            }
        });
        MarqueeTextView tv_content = (MarqueeTextView) mView.findViewById(R.id.tv_content);
        // A null text is shown as empty so that Html.fromHtml always gets a string.
        tv_content.setText(Html.fromHtml(liveGiftWorldModel.getmText() == null ? "" : liveGiftWorldModel.getmText()));

        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        startSvgaComputeAnim(mView, lly_msg, tv_content);
    }

    /**
     * Shows a lucky draw prize banner that slides in and hides after 3500 ms.
     */
    public void startLuckDrawAnimationGift(PayloadWrapper payloadWrapper) {
        LiveGiftWorld liveGiftWorldModel = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_prize_banner_view_new, null);
        LinearLayout lly_msg = mView.findViewById(R.id.lly_msg);

        View rly_luck_box = mView.findViewById(R.id.rly_luck_box);
        // For LIVE_LUCK_GIFT_SLIDE payloads the popo URL goes to the listener; for other types the
        // page is opened directly. In both cases the no-argument click callback follows.
        rly_luck_box.setOnClickListener(view -> {
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(liveGiftWorldModel.getPopoUrl());
                }
            } else {
                PageRouter.jump(fragmentActivity, liveGiftWorldModel.getPopoUrl());
            }
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onUserClickType();
            }
        });
        MyTextView tv_content = (MyTextView) mView.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml(liveGiftWorldModel.getmText() == null ? "" : liveGiftWorldModel.getmText()));

        run = false;//标记是否还在运行
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        startLuckBoxAnim(mView, lly_msg);
    }
}
