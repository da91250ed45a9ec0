/*
 * Shows live-room broadcast payloads as one sliding banner at a time, on a LinearLayout that must
 * sit inside a RelativeLayout. addItem builds and plays a banner at once when no child view is
 * attached. Otherwise it files the payload into one of eight category lists and rebuilds
 * payloadWrapperList as their concatenation in a fixed order, so lower-numbered categories play
 * first. Each banner builder inflates a layout into mView, resizes and positions this view through
 * its RelativeLayout params, adds mView and starts an entry animation whose end schedules an exit.
 * The exit slide removes mView and, while the activity is alive, takes the head of the merged
 * queue out of every list and hands it back to addItem, so playback chains from one banner to the
 * next. Long single-line texts instead scroll: a background thread steps a left margin and posts
 * layout updates to a main-thread handler.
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
 * Banner builders cast this view's own layout params to RelativeLayout.LayoutParams and edit
 * width, height and top margin, so the view must be a direct child of a RelativeLayout.
 * setFragmentActivity must be called before use, because routing, screen-width measurement and
 * queue draining read fragmentActivity, and draining stops while it is null.
 */
public class UnionGiftFloatLayout extends LinearLayout {

    /**
     * Host activity used for page jumps and for measuring the scroll-text width; both exit slides
     * continue with the next queued payload only while it is non-null and not finishing.
     */
    public FragmentActivity fragmentActivity;
    /**
     * The banner currently on screen. Builders overwrite it before attaching, and the animators
     * and hide() read the field when they run, so they act on whichever banner was built last.
     */
    public View mView;
    /**
     * Screen width in pixels, taken once in the constructor. Entry animations start mView this far
     * (or 200 px further) to the right so that it enters from off screen.
     */
    public int screenWidth;
    /**
     * Loop flag of the scroll thread started by starChangeLocation. It is written on the main
     * thread, where builders and clearAnimation reset it to false, and on the scroll thread;
     * clearing it ends the loop at its next check.
     */
    public boolean run = false;
    /**
     * Overflow of the scrolling text: measured text width minus textViewWidth, in pixels. A
     * negative value means the text fits and is not scrolled.
     */
    public int ext;
    /**
     * Current left margin of content_tv in pixels. The scroll thread lowers it by speed on each
     * tick, from 0 down to about -ext, and handler message 3 applies it to the view.
     */
    public int martin;
    /**
     * Pixels moved per 40 ms scroll tick; builders set it to dp2px(1.5f).
     */
    public int speed = 0;
    /**
     * Visible width for scrolling text: screen width minus 148 dp, set by the scroll-text
     * builders.
     */
    public int textViewWidth;
    /**
     * Measured width of content_tv, read once the entry slide ends, so the text has already been
     * laid out.
     */
    public int textLength;
    /**
     * Params of content_tv that message 3 edits and reapplies on every tick. Each scroll-text
     * builder creates a new instance, WRAP_CONTENT wide, so the text keeps its full width beyond
     * the visible area.
     */
    public LinearLayout.LayoutParams floatLayoutParams;
    /**
     * Text view of the scroll-text banners. It is null until one of them is built, and message 3
     * assumes it is set.
     */
    public TextView content_tv;
    /**
     * Created anew on each initSVGAParser call, with fragmentActivity as context.
     */
    public SVGAParser mSVGAParser;
    public OnUserClickListener onUserClickListener;
    /**
     * Receives click reports from the banners. Each use is null-checked, so leaving it unset only
     * drops the reports.
     */
    public OnUserClickTypeListener onUserClickTypeListener;

    /**
     * payloadWrapperList and the eight numbered lists below form the waiting queue. Each addItem
     * call made while a banner is showing files the payload into one category list and rebuilds
     * payloadWrapperList from them. The exit slides remove the played payload from the merged list
     * and from each category list.
     */
    public List<FloatListModel> mList = new LinkedList<>();
    //消息列表
    public List<PayloadWrapper> payloadWrapperList = new ArrayList<>();
    //VIP
    public List<PayloadWrapper> payloadWrapperListOne = new ArrayList<>();
    //活动
    public List<PayloadWrapper> payloadWrapperListTwo = new ArrayList<>();
    //守护
    public List<PayloadWrapper> payloadWrapperListThree = new ArrayList<>();
    //亲密群
    public List<PayloadWrapper> payloadWrapperListFour = new ArrayList<>();
    //@总类
    public List<PayloadWrapper> payloadWrapperListFive = new ArrayList<>();
    //广播
    public List<PayloadWrapper> payloadWrapperListSix = new ArrayList<>();
    //500豆礼物
    public List<PayloadWrapper> payloadWrapperListSeven = new ArrayList<>();
    //特效礼物
    public List<PayloadWrapper> payloadWrapperListEight = new ArrayList<>();
    /**
     * Extra top offset in dp: 16 when OSUtil.isxiaomi() reports true, 0 otherwise. It is added
     * into every top-margin formula in this class.
     */
    public final int dValue = OSUtil.isxiaomi() ? 16 : 0;
    /**
     * Second offset in dp: 6 only when the first check is false and getScreenHeight() exceeds
     * 2600, so at most one of dValue and dValue2 is nonzero. Example: on such a tall screen the
     * default margin is 0 + 143 + 6 = 149 dp; with the first check true it is 16 + 143 + 0 = 159
     * dp.
     */
    public final int dValue2 = !OSUtil.isxiaomi() && DensityUtil.getScreenHeight() > 2600 ? 6 : 0;

    /**
     * Main-looper handler that runs the layout changes of the scroll mode. The scroll thread must
     * not touch views, so it posts message 3 here. Codes: 4 starts scrolling, 3 applies the
     * current margin, 1 runs the exit slide. clearAnimation removes every pending message.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted 3000 ms after a scroll-text banner finishes sliding in, so the text rests
                // before it starts moving.
                case 4:
                    starChangeLocation();
                    break;
                case 3:
                    // A negative left margin shifts the WRAP_CONTENT text left inside its
                    // container. martin is read when the message is handled, so if several ticks
                    // are queued, each applies the latest value.
                    floatLayoutParams.setMargins(martin, 0, 0, 0);
                    floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    content_tv.setGravity(Gravity.CENTER_VERTICAL);
                    content_tv.setLayoutParams(floatLayoutParams);
                    break;
                case 1:
                    // hide(View) slides out 200 px further than hide() and then drains the queue
                    // the same way. It receives mView as the field stands when the message is
                    // handled.
                    hide(mView);
                    break;
            }
        }
    };

    /**
     * screenWidth is computed here once and is not recomputed later.
     */
    public UnionGiftFloatLayout(Context context) {
        super(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    /**
     * Inflation path from XML, with the same one-time screen-width read as the code constructor.
     */
    public UnionGiftFloatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        screenWidth = ScreenUtils.getScreenWidth(context);
    }


    /**
     * Null payloads are dropped, so addItem never queues null. Duplicates are not filtered:
     * passing the same payload twice queues it twice.
     */
    private void addListItem(List<PayloadWrapper> list, PayloadWrapper payloadWrapper) {
        if (null != payloadWrapper) {
            list.add(payloadWrapper);
        }
    }

    /***
     * 滑入动画，结束后滚动文字或隐藏
     * @param is500
     */
    private void doAnimator(boolean is500) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth + 200, 0);
        animator.setDuration(1300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (is500) {
                    mHandler.sendEmptyMessageDelayed(1, 3000);
                } else {
                    // Measured after the slide, so layout has run. Example: a 1080 px screen at
                    // density 3 gives textViewWidth 1080 - 444 = 636. A text measured at 900 px
                    // gives ext 264; one of 500 px gives -136 and is not scrolled.
                    textLength = content_tv.getMeasuredWidth();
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
        animator.start();
    }

    /**
     * 弹幕结束出栈效果
     *
     * @param mView
     */
    private void hide(View mView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationX", 0, -screenWidth - 200);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal comes first. With the banner detached, getChildCount() is back to zero
                // when it was the only child, so the addItem call below plays the next payload
                // instead of filing it back into the queue.
                removeView(mView);
                if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
                    if (payloadWrapperList.size() > 0) {
                        // The head of the merged list is the oldest entry of the lowest-numbered
                        // non-empty category. Example: One = [A] and Five = [B, C] give [A, B, C],
                        // so A plays next even if B arrived first.
                        PayloadWrapper payloadWrapper = payloadWrapperList.remove(0);
                        // The payload is also dropped from its category list; otherwise the next
                        // setPayloadWrapperList rebuild would put it back in the queue.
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
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Decodes the named asset, sets it to loop 10 times and starts it once parsing completes. The
     * error callback does nothing, so on failure the view keeps whatever it showed.
     */
    private void initSVGAParser(SVGAImageView view, String url) {
        mSVGAParser = new SVGAParser(fragmentActivity);
        view.setLoops(10);
        mSVGAParser.decodeFromAssets(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                view.setImageDrawable(drawable);
                view.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 将 View 绘制为 Bitmap
     *
     * @param view
     * @return
     */
    private Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        c.drawColor(getResources().getColor(R.color.transparent));

        view.draw(c);

        return bmp;
    }

    /**
     * 给 View 播放光效动画
     *
     * @param imageView
     */
    private void setAnimation(View imageView) {
        // light_animation_start runs with a linear interpolator. startFloatComputeAnim starts it
        // when a banner finishes expanding and clears it five seconds later.
        Animation animation = AnimationUtils.loadAnimation(fragmentActivity, R.anim.light_animation_start);
        animation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(animation);
    }

    /**
     * Renders HTML into the text view with inline images, which HtmlImageGetter sizes to 14 dp.
     * Each resulting ImageSpan is swapped for a baseline-aligned StickerSpan over the same range,
     * using the same drawable. An exception before setText is printed and leaves the text view
     * unchanged.
     */
    private void setHtmlContent(TextView textView, String text) {
        HtmlImageGetter imgGetter = new HtmlImageGetter(textView, DensityUtil.dp2px(14));


        try {
            // A null text is rendered as empty.
            Spanned body = Html.fromHtml(text == null ? "" : text, imgGetter, null);
            // Spans can only be replaced on a mutable result, so other Spanned types are shown as
            // parsed, with their image spans kept.
            if (body instanceof SpannableStringBuilder) {
                int strLength = body.length();
                // getSpans returns a fresh array, so removing spans inside the loop does not
                // disturb the iteration.
                ImageSpan[] item = body.getSpans(0, strLength, ImageSpan.class);

                for (ImageSpan imageSpan : item) {
                    int start = body.getSpanStart(imageSpan);
                    int end = body.getSpanEnd(imageSpan);
                    Drawable icon = imageSpan.getDrawable();

                    // The new span is set before the old one is removed, so the range always
                    // carries an image span.
                    StickerSpan span = new StickerSpan(icon, ImageSpan.ALIGN_BASELINE);
                    ((SpannableStringBuilder) body).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                    ((SpannableStringBuilder) body).removeSpan(imageSpan);
                }
            }
            textView.setText(body);
            // Adds 4 px between lines, with the default multiplier of 1.
            textView.setLineSpacing(4, 1);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the merged queue from scratch in the fixed order One to Eight, keeping arrival
     * order inside each list. A new list object is assigned, so a reference to payloadWrapperList
     * taken before the call keeps the old contents. The work grows with the total queue length on
     * every add.
     */
    private void setPayloadWrapperList() {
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
     * 拦截滚动区域的触摸事件
     *
     * @param view
     */
    private void setScroll(View view) {
        // The child with id hs consumes every touch by returning true, so it cannot be dragged by
        // hand; only the margin steps move the text.
        view.findViewById(R.id.hs).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Starts the margin scroll on a new background thread. Every 40 ms it lowers martin by speed
     * and posts message 3. It stops when the text has moved by ext pixels, or at once when ext is
     * negative, and then asks for the exit slide 1200 ms later. Example: ext 264 with speed 4
     * takes 66 ticks, about 2.6 s, before that pause.
     */
    private void starChangeLocation() {
        run = true;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The loop also ends when a builder or clearAnimation clears run; the thread then
                // exits at the next check after its sleep.
                while (run) {
                    martin = martin - speed;
                    // Text that fits: the margin snaps back to 0, one layout update is posted and
                    // the exit follows, so the first subtraction above is discarded.
                    if (ext < 0) {
                        martin = 0;
                        run = false;
                        mHandler.sendEmptyMessage(3);
                        mHandler.sendEmptyMessageDelayed(1, 1200);
                    } else {
                        mHandler.sendEmptyMessage(3);
                        // With ext 0 this condition holds on the first tick, since martin becomes
                        // -speed. The final step can pass -ext by less than one speed step.
                        if (martin <= -ext) {
                            mHandler.sendEmptyMessageDelayed(1, 1200);
                            run = false;
                        }
                    }
                    try {
                        // 40 ms between steps gives about 25 updates per second, so 1.5 dp per
                        // step moves roughly 37 dp per second.
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Builds the configurable wish-gift banner. A JSON style config is looked up in KV under
     * ConfigPNG by the payload's style key; when none is stored, the banner keeps the layout
     * defaults and a 34 dp height basis. The config can size the background strip, the jump button
     * and the small icon, and each is loaded from a cached file path when PngDownLoader has one.
     */
    private void startActivityAnimation(PayloadWrapper payloadWrapper) {
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.include_app_gift, null);
        ImageView imv_bg_content = mView.findViewById(R.id.imv_bg_content);
        LinearLayout ll_content = mView.findViewById(R.id.ll_content);
        ImageView imv_icon = mView.findViewById(R.id.imv_icon);

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        ImageView imv_bt = mView.findViewById(R.id.imv_bt);
        // The same params object is edited here and inside the config branch, then committed by
        // setLayoutParams near the end.
        RelativeLayout.LayoutParams rly_layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        rly_layoutParams.width = LayoutParams.MATCH_PARENT;
        rly_layoutParams.height = LayoutParams.WRAP_CONTENT;
        // Height basis in dp for the top-margin formula; it is replaced by the configured
        // background height when a config is read.
        int high = 34;
        // An empty stored string means no style config. The body reads the same key a second time
        // to parse it.
        if (!KV.getAppInfoString("ConfigPNG", liveWishGiftWorld.getPayloadStyle().getStyleKey()).equals("")) {
            String config = KV.getAppInfoString("ConfigPNG", liveWishGiftWorld.getPayloadStyle().getStyleKey());
            try {
                JSONObject jsonconfig = new JSONObject(config);
                // bgConfig is required: getString throws JSONException when it is absent, which
                // skips the rest of the styling. The banner below still gets its click handler,
                // margin and animation.
                String bgConfig = jsonconfig.getString("bgConfig");
                // The button and icon configs are optional and default to empty strings.
                String jumpBtnConfig = "";
                if (jsonconfig.has("jumpBtnConfig")) {
                    jumpBtnConfig = jsonconfig.getString("jumpBtnConfig");
                }
                String imgShowConfig = "";
                if (jsonconfig.has("imgShowConfig")) {
                    imgShowConfig = jsonconfig.getString("imgShowConfig");
                }

                ImgConfig imgBgConfigS = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(bgConfig);
                ImgConfig imgBtnConfigS = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(jumpBtnConfig);
                ImgConfig imgGShowConfigS = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgShowConfig);

                //背景
                String BG_ProcessPathS = PngDownLoader.getPNGFilePath(imgBgConfigS.getBgUrl());

                // An empty cached path means Glide loads the remote URL. Otherwise the local file is
                // used when it exists, else the URL. Either way both the content row and this strip
                // take the configured size.
                if (BG_ProcessPathS.isEmpty()) {
                    Glide.with(imv_bg_content).load(imgBgConfigS.getBgUrl()).into(imv_bg_content);
                    ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(imgBgConfigS.getHigh());
                    high = imgBgConfigS.getHigh();
                    layoutParams.width = DensityUtil.dp2px(imgBgConfigS.getWidth());
                    rly_layoutParams.width = LayoutParams.MATCH_PARENT;
                    rly_layoutParams.height = DensityUtil.dp2px(imgBgConfigS.getHigh());
                    ll_content.setLayoutParams(layoutParams);
                } else {
                    //判断沙箱 缓存有没有这个文件
                    if (new File(BG_ProcessPathS).exists()) {
                        GlideLoader.loadImage(getContext(), BG_ProcessPathS, imv_bg_content);
                    } else {
                        GlideLoader.loadImage(getContext(), imgBgConfigS.getBgUrl(), imv_bg_content);
                    }

                    ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(imgBgConfigS.getHigh());
                    // high feeds the top margin below.
                    high = imgBgConfigS.getHigh();
                    layoutParams.width = DensityUtil.dp2px(imgBgConfigS.getWidth());

                    rly_layoutParams.width = LayoutParams.MATCH_PARENT;
                    rly_layoutParams.height = DensityUtil.dp2px(imgBgConfigS.getHigh());

                    ll_content.setLayoutParams(layoutParams);
                }
                //按钮
                if (jumpBtnConfig.equals("")) {
                    // Without a button config the button is hidden.
                    imv_bt.setVisibility(View.GONE);
                } else {
                    imv_bt.setVisibility(View.VISIBLE);
                    String BTN_ProcessPathS = PngDownLoader.getPNGFilePath(imgBtnConfigS.getBgUrl());
                    // An empty cached path loads the button from its URL at the layout's own size.
                    // A nonempty one is loaded as is, and the configured size is applied.
                    if (BTN_ProcessPathS.isEmpty()) {
                        Glide.with(imv_bt).load(imgBtnConfigS.getBgUrl()).into(imv_bt);
                    } else {
                        GlideLoader.loadImage(getContext(), BTN_ProcessPathS, imv_bt);
                        ViewGroup.LayoutParams layoutParams = imv_bt.getLayoutParams();
                        layoutParams.height = DensityUtil.dp2px(imgBtnConfigS.getHigh());
                        layoutParams.width = DensityUtil.dp2px(imgBtnConfigS.getWidth());
                        imv_bt.setLayoutParams(layoutParams);
                    }
                }

                //小图
                if (imgShowConfig.equals("")) {
                    // Three icon cases. With no icon config, the style's show image appears at
                    // layout size. A config without a URL keeps that image but takes the
                    // configured size. A config with a URL shows the configured image from its
                    // cached file or URL at the configured size, falling back to the show image
                    // when no cached path exists.
                    GlideLoader.loadImage(getContext(), liveWishGiftWorld.getPayloadStyle().getShowImg(), imv_icon);
                } else if (imgGShowConfigS.getBgUrl() == null || imgGShowConfigS.getBgUrl().equals("")) {
                    // These params are edited in place before mView is attached, so the new size
                    // takes effect at its first layout without a setLayoutParams call.
                    ViewGroup.LayoutParams layoutParams = imv_icon.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(imgGShowConfigS.getHigh());
                    layoutParams.width = DensityUtil.dp2px(imgGShowConfigS.getWidth());
                    GlideLoader.loadImage(getContext(), liveWishGiftWorld.getPayloadStyle().getShowImg(), imv_icon);
                } else {
                    String ICON_ProcessPathS = PngDownLoader.getPNGFilePath(imgGShowConfigS.getBgUrl());
                    if (ICON_ProcessPathS.equals("")) {
                        ViewGroup.LayoutParams layoutParams = imv_icon.getLayoutParams();
                        layoutParams.height = DensityUtil.dp2px(imgGShowConfigS.getHigh());
                        layoutParams.width = DensityUtil.dp2px(imgGShowConfigS.getWidth());
                        GlideLoader.loadImage(getContext(), liveWishGiftWorld.getPayloadStyle().getShowImg(), imv_icon);
                    } else {
                        //判断沙箱 缓存有没有这个文件
                        if (new File(ICON_ProcessPathS).exists()) {
                            GlideLoader.loadImage(getContext(), ICON_ProcessPathS, imv_icon);
                        } else {
                            GlideLoader.loadImage(getContext(), imgGShowConfigS.getBgUrl(), imv_icon);
                        }
                        ViewGroup.LayoutParams layoutParams = imv_icon.getLayoutParams();
                        layoutParams.height = DensityUtil.dp2px(imgGShowConfigS.getHigh());
                        layoutParams.width = DensityUtil.dp2px(imgGShowConfigS.getWidth());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Tapping the content row jumps to the style's pop URL when it is non-empty, else to the
        // payload's own pop URL, then reports the payload type to the listener.
        ll_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (liveWishGiftWorld.getPayloadStyle() != null && !TextUtils.isEmpty(liveWishGiftWorld.getPayloadStyle().getPopoUrl())) {
                    PageRouter.jump(fragmentActivity, liveWishGiftWorld.getPayloadStyle().getPopoUrl());
                } else {
                    PageRouter.jump(fragmentActivity, liveWishGiftWorld.getPopoUrl());
                }
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                }
            }
        });
        // Clearing run stops any margin scroll still running from a previous banner.
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        // Taller configured backgrounds are raised by their extra height over 34 dp, so the bottom
        // edge stays where a 34 dp banner ends. Example: high = 50 gives 143 - 16 = 127 dp before
        // the device offsets. When no background is configured, high stays 34 and the margin
        // is 143 dp.
        rly_layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2 - (high - 34));
        // setGravity centres the banner inside this layout; setLayoutParams commits the edited
        // params so the new height and margin take effect.
        setGravity(Gravity.CENTER);
        setLayoutParams(rly_layoutParams);
        // mView is attached before doAnimator, which translates it and sets the text.
        addView(mView);
        doAnimator(tv_content, liveWishGiftWorld.getPayloadStyle().getText());
    }

    /**
     * Picks one of six layouts by the anchor level in the expand info, with cut-offs below 3, 5,
     * 8, 11 and 16, then 16 and above. Without expand info the first layout is used. Example:
     * level 7 fails the first two tests and gets the level3 layout.
     */
    private void startAnchorLevelUpgradeAnimation(PayloadWrapper payloadWrapper) {
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        ExpandJsonInfo expandJsonInfo = liveWishGiftWorld.getExpandJsonInfo();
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

        // A tap routes to the payload's pop URL and reports its type.
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, liveWishGiftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        // The 55 dp banner is raised by 21 dp, its extra height over 34 dp, so its bottom lands
        // where a 34 dp banner ends: 143 + 34 = 122 + 55 = 177 dp before the device offsets.
        layoutParams.height = DensityUtil.dp2px2(55);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2 - 21);

        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(contentView, liveWishGiftWorld.getText());
    }

    /**
     * 全站礼物飘屏
     *
     * @param payloadWrapper
     */
    private void startAppActivityAnimation(PayloadWrapper payloadWrapper) {
        // Builds the site-wide gift banner with the same ConfigPNG style lookup as
        // startActivityAnimation. The differences lie in the button, the icon and the click
        // target.
        AppGiftWorld appGiftWorld = (AppGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.include_app_gift, null);
        ImageView imv_bg_content = mView.findViewById(R.id.imv_bg_content);
        LinearLayout ll_content = mView.findViewById(R.id.ll_content);
        ImageView imv_icon = mView.findViewById(R.id.imv_icon);

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        ImageView imv_bt = mView.findViewById(R.id.imv_bt);
        RelativeLayout.LayoutParams rly_layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        rly_layoutParams.width = LayoutParams.MATCH_PARENT;
        rly_layoutParams.height = LayoutParams.WRAP_CONTENT;
        int high = 34;
        if (!KV.getAppInfoString("ConfigPNG", appGiftWorld.getPayloadStyle().getStyleKey()).equals("")) {
            String config = KV.getAppInfoString("ConfigPNG", appGiftWorld.getPayloadStyle().getStyleKey());
            try {
                JSONObject jsonconfig = new JSONObject(config);
                String bgConfig = jsonconfig.getString("bgConfig");
                String jumpBtnConfig = "";
                if (jsonconfig.has("jumpBtnConfig")) {
                    jumpBtnConfig = jsonconfig.getString("jumpBtnConfig");
                }
                String imgShowConfig = "";
                if (jsonconfig.has("imgShowConfig")) {
                    imgShowConfig = jsonconfig.getString("imgShowConfig");
                }

                ImgConfig imgBgConfigS = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(bgConfig);
                ImgConfig imgBtnConfigS = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(jumpBtnConfig);
                ImgConfig imgGShowConfigS = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgShowConfig);

                //背景
                String BG_ProcessPathS = PngDownLoader.getPNGFilePath(imgBgConfigS.getBgUrl());

                // Same background rules as the wish-gift activity banner: Glide when nothing is
                // cached, otherwise the local file or URL, and the configured size either way.
                if (BG_ProcessPathS.isEmpty()) {
                    Glide.with(imv_bg_content).load(imgBgConfigS.getBgUrl()).into(imv_bg_content);
                    ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(imgBgConfigS.getHigh());
                    high = imgBgConfigS.getHigh();
                    layoutParams.width = DensityUtil.dp2px(imgBgConfigS.getWidth());
                    rly_layoutParams.width = LayoutParams.MATCH_PARENT;
                    rly_layoutParams.height = DensityUtil.dp2px(imgBgConfigS.getHigh());
                    ll_content.setLayoutParams(layoutParams);
                } else {
                    //判断沙箱 缓存有没有这个文件
                    if (new File(BG_ProcessPathS).exists()) {
                        GlideLoader.loadImage(getContext(), BG_ProcessPathS, imv_bg_content);
                    } else {
                        GlideLoader.loadImage(getContext(), imgBgConfigS.getBgUrl(), imv_bg_content);
                    }

                    ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(imgBgConfigS.getHigh());
                    high = imgBgConfigS.getHigh();
                    layoutParams.width = DensityUtil.dp2px(imgBgConfigS.getWidth());

                    rly_layoutParams.width = LayoutParams.MATCH_PARENT;
                    rly_layoutParams.height = DensityUtil.dp2px(imgBgConfigS.getHigh());

                    ll_content.setLayoutParams(layoutParams);
                }
                //按钮
                if (jumpBtnConfig.equals("")) {
                    imv_bt.setVisibility(View.GONE);
                } else {
                    imv_bt.setVisibility(View.VISIBLE);
                    String BTN_ProcessPathS = PngDownLoader.getPNGFilePath(imgBtnConfigS.getBgUrl());
                    // Here the cached button path is checked on disk, and the URL is used when the
                    // file is missing. The configured size is applied only on the cached-path
                    // branch.
                    if (BTN_ProcessPathS.isEmpty()) {
                        Glide.with(imv_bt).load(imgBtnConfigS.getBgUrl()).into(imv_bt);
                    } else {
                        //判断沙箱 缓存有没有这个文件
                        if (new File(BTN_ProcessPathS).exists()) {
                            GlideLoader.loadImage(getContext(), BTN_ProcessPathS, imv_bt);
                        } else {
                            GlideLoader.loadImage(getContext(), imgBtnConfigS.getBgUrl(), imv_bt);
                        }

                        ViewGroup.LayoutParams layoutParams = imv_bt.getLayoutParams();
                        layoutParams.height = DensityUtil.dp2px(imgBtnConfigS.getHigh());
                        layoutParams.width = DensityUtil.dp2px(imgBtnConfigS.getWidth());
                        imv_bt.setLayoutParams(layoutParams);
                    }
                }

                // Once the config parses, the icon takes the icon config's size even when
                // imgShowConfig is empty, and it shows the style's show image rather than a
                // configured one.
                ViewGroup.LayoutParams layoutParams = imv_icon.getLayoutParams();
                layoutParams.height = DensityUtil.dp2px(imgGShowConfigS.getHigh());
                layoutParams.width = DensityUtil.dp2px(imgGShowConfigS.getWidth());
                GlideLoader.loadImage(getContext(), appGiftWorld.getPayloadStyle().getShowImg(), imv_icon);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ll_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the wish-gift banner, the click uses the style's pop URL without a
                // fallback.
                PageRouter.jump(fragmentActivity, appGiftWorld.getPayloadStyle().getPopoUrl());
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                }
            }
        });
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        rly_layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2 - (high - 34));
        setGravity(Gravity.CENTER);
        setLayoutParams(rly_layoutParams);
        addView(mView);
        doAnimator(tv_content, appGiftWorld.getPayloadStyle().getText());
    }

    /**
     * Builds the noble-purchase banner. The wing icon, the button text colour and the background
     * drawable are chosen by VIP level through VipResourceUtils. A level with no wing resource (id
     * 0) hides the icon.
     */
    private void startBuyNobleAnimation(PayloadWrapper payloadWrapper) {
        VipBuySuccess vipBuySuccess = (VipBuySuccess) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_buy_noble, null);
        AppCompatImageView iconView = mView.findViewById(R.id.iv_icon);
        int wingRes = VipResourceUtils.getVipWingResId(vipBuySuccess.getVipLevel());
        if (wingRes != 0) {
            iconView.setImageResource(wingRes);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        AppCompatTextView btnView = mView.findViewById(R.id.tv_btn);
        btnView.setTextColor(VipResourceUtils.getVipColorRes(vipBuySuccess.getVipLevel()));
        // A tap only routes to the pop URL; no listener callback is made for this banner.
        mView.findViewById(R.id.rl_float_buy_noble).setOnClickListener(v -> PageRouter.jump(fragmentActivity, vipBuySuccess.getPopUrl()));
        LinearLayout contentLl = mView.findViewById(R.id.content_ll);
        contentLl.setBackground(ContextCompat.getDrawable(getContext(), VipResourceUtils.getVipFloatBgDrawable(vipBuySuccess.getVipLevel())));
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        // A 32 dp banner with the plain 143 dp margin, so unlike the taller banners its top, not
        // its bottom, lines up with the 34 dp ones.
        layoutParams.height = DensityUtil.dp2px2(32);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);

        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(contentView, vipBuySuccess.getText());
    }

    /**
     * 恋爱成功消息
     *
     * @param payloadWrapper
     */
    private void startDatingSuccessAnimation(PayloadWrapper payloadWrapper) {
        // Dating-success banner: fixed layout; a tap routes and reports the type, and the text and
        // timing come from doAnimator.
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dating_success_view, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        ImageView iconView = mView.findViewById(R.id.imv_icon);

        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, liveWishGiftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        // 62 dp tall and raised by 28 dp (62 - 34), which keeps its bottom on the 34 dp baseline.
        layoutParams.height = DensityUtil.dp2px2(62);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2 - 28);

        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(contentView, liveWishGiftWorld.getText());
    }

    /**
     * DRAGON_UP 活动消息
     *
     * @param payloadWrapper
     */
    private void startDragonUPAnimation(PayloadWrapper payloadWrapper) {
        // DRAGON_UP banner. The icon URL comes from the expand info, which must be present because
        // it is dereferenced without a check.
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dragon_up_view, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        ImageView iconView = mView.findViewById(R.id.imv_icon);
        Glide.with(getContext()).load(liveWishGiftWorld.getExpandJsonInfo().getIconUrl()).into(iconView);
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, liveWishGiftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);

        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(contentView, liveWishGiftWorld.getText());
    }

    private void startDragonUPSuperAnimation(PayloadWrapper payloadWrapper) {
        // DRAGON_UP_SUPER variant of the same banner, with its own layout and the same expand-info
        // precondition for the icon.
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dragon_up_super_view, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        ImageView iconView = mView.findViewById(R.id.imv_icon);
        Glide.with(getContext()).load(liveWishGiftWorld.getExpandJsonInfo().getIconUrl()).into(iconView);
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, liveWishGiftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        // 47 dp tall and raised 13 dp (47 - 34) to keep its bottom on the 34 dp baseline.
        layoutParams.height = DensityUtil.dp2px2(47);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2 - 13);

        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(contentView, liveWishGiftWorld.getText());
    }

    /**
     * 通用飘屏，按类型设置背景和图标
     *
     * @param payloadWrapper
     */
    private void startFloatAnimation(PayloadWrapper payloadWrapper) {
        // Generic banner: one layout whose background and icon are chosen by payload type, with
        // unlisted types styled like LIVE_GIFT_500B. The payload is cast to LiveWishGiftWorld for
        // every type, so callers must pass that payload class.
        mView = View.inflate(getContext(), R.layout.inlcude_float_test, null);
        PayloadType type = payloadWrapper.getPayloadType();
        // A null type returns before anything is attached or animated.
        if (type == null) return;
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        ImageView imv_float_bg = mView.findViewById(R.id.rly_float);
        ImageView imv_icon = mView.findViewById(R.id.imv_float_icon);
        MyTextView tv_float_content;
        // Each case also looks up tv_float_content, so the variable is definitely assigned for the
        // doAnimator call at the end.
        switch (type) {
            case LIVE_GIFT_500B:
                imv_float_bg.setImageResource(R.mipmap.bg_float_gift);
                imv_icon.setImageResource(R.mipmap.icon_float_gift);
                tv_float_content = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_WINNING_SLIDE:
            case ROOM_WINNING_SLIDE:
                imv_float_bg.setImageResource(R.mipmap.bg_float_lucky_box);
                imv_icon.setImageResource(R.mipmap.icon_float_lucky_box);
                tv_float_content = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_LUCK_GIFT_SLIDE:
                imv_float_bg.setImageResource(R.mipmap.bg_float_lucky_gift);
                imv_icon.setImageResource(R.mipmap.icon_float_lucky_gift);
                tv_float_content = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_LUCK_STAR_SLIDE:
                imv_float_bg.setImageResource(R.mipmap.bg_float_lucky_star);
                imv_icon.setImageResource(R.mipmap.icon_float_lucky_star);
                tv_float_content = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_GUARD_BUY_SLIDE:
                imv_float_bg.setImageResource(R.mipmap.bg_float_guard_love_pure);
                imv_icon.setImageResource(R.mipmap.icon_float_guard_love_pure);
                tv_float_content = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_FANS_GROUP_SLIDE:
                imv_float_bg.setImageResource(R.mipmap.bg_float_true_love);
                imv_icon.setImageResource(R.mipmap.icon_float_true_love);
                tv_float_content = mView.findViewById(R.id.tv_float_content);
                break;
            case WISH_POOL_GIFT_SLIDE:
            case ULIVE_ACTIVITY_SLIDE:
            case ROOM_WISH_POOL_GIFT_SLIDE:
                imv_float_bg.setImageResource(R.mipmap.bg_float_host_to_challenge);
                imv_icon.setImageResource(R.mipmap.icon_float_host_to_challenge);
                tv_float_content = mView.findViewById(R.id.tv_float_content);
                break;
            default:
                imv_float_bg.setImageResource(R.mipmap.bg_float_gift);
                imv_icon.setImageResource(R.mipmap.icon_float_gift);
                tv_float_content = mView.findViewById(R.id.tv_float_content);
                break;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);

        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        this.addView(mView);
        doAnimator(tv_float_content, liveWishGiftWorld.getText());
    }


    /**
     * 滚动文字飘屏
     */
    private void startVIPAnimation(PayloadWrapper payloadWrapper) {
        // Scrolling-text banner for slide messages. It shows the head image and sets the HTML
        // text, then doAnimator(false) measures the text and starts the margin scroll.
        LiveSlide liveSlide = (LiveSlide) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_vip, null);
        setScroll(mView);
        AppCompatImageView imageView = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), liveSlide.getHead(), imageView);
        // Taps on emp_view route to the slide's pop URL; the scroll area itself swallows touches
        // through setScroll.
        mView.findViewById(R.id.emp_view).setOnClickListener(v -> PageRouter.jump(fragmentActivity, liveSlide.getPopoUrl()));
        content_tv = mView.findViewById(R.id.content_tv);
        // Example: a 1080 px screen at density 3 leaves 1080 - 444 = 636 px of visible text.
        textViewWidth = ScreenUtils.getScreenWidth(fragmentActivity) - DensityUtil.dp2px(148);//得到文本框的宽度
        floatLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Scroll state is reset so that an earlier banner's margin and overflow do not carry over.
        martin = 0;
        ext = 0;
        textLength = 0;
        floatLayoutParams.setMargins(0, 0, 0, 0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(liveSlide.getText());
        content_tv.setText(Html.fromHtml(stringBuffer.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);

        RelativeLayout.LayoutParams rly_layoutParams0 = (RelativeLayout.LayoutParams) getLayoutParams();
        rly_layoutParams0.width = LayoutParams.MATCH_PARENT;
        rly_layoutParams0.height = DensityUtil.dp2px2(34);
        rly_layoutParams0.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(rly_layoutParams0);

        this.addView(mView);
        doAnimator(false);
    }

    /**
     * 许愿池消息
     *
     * @param payloadWrapper
     */
    private void startWishPoolStartAnimation(PayloadWrapper payloadWrapper) {
        // Fallback banner for activity payloads that match no named activity type and carry no
        // payload style.
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_wish_pool_view, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, liveWishGiftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);

        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(contentView, liveWishGiftWorld.getText());
    }

    /**
     * Entry point for new payloads. With a child attached the payload is queued by category; with
     * none, it goes to a banner builder and plays at once. The exit slides also call this after
     * removing the old banner, which is how queued payloads get played.
     */
    public void addItem(PayloadWrapper payloadWrapper) {
        // A banner counts as busy until its exit slide ends and removeView runs, so payloads
        // arriving during the exit are queued.
        if (getChildCount() > 0) {
            // Category map: slides and noble purchases go to One, site gifts to Two, guard to
            // Three, fans group to Four, announcements to Six, and 500B gifts to Seven or Eight.
            // Luck, winning, lucky-star, activity, light-up, business and red-pack types go to
            // Five, and any other type goes to Eight.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE || payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_GIFT_SLIDE) {
                addListItem(payloadWrapperListFive, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_WINNING_SLIDE || payloadWrapper.getPayloadType() == PayloadType.ROOM_WINNING_SLIDE || payloadWrapper.getPayloadType() == PayloadType.ULIVE_WINNING_SLIDE) {
                addListItem(payloadWrapperListFive, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.APP_GIFT_WORLD) {
                addListItem(payloadWrapperListTwo, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE) {
                addListItem(payloadWrapperListFive, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
                addListItem(payloadWrapperListThree, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                addListItem(payloadWrapperListFour, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.WISH_POOL_GIFT_SLIDE ||
                    payloadWrapper.getPayloadType() == PayloadType.ROOM_WISH_POOL_GIFT_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE || payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_LIGHT_UP || payloadWrapper.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE || payloadWrapper.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {
                addListItem(payloadWrapperListFive, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_500B || payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_500B) {
                // Style 1 puts a 500B gift in Seven and any other style in Eight, so style-1 gifts
                // play first.
                if (payloadWrapper.getStyle() == 1) {
                    addListItem(payloadWrapperListSeven, payloadWrapper);
                } else {
                    addListItem(payloadWrapperListEight, payloadWrapper);
                }
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_SLIDE) {
                addListItem(payloadWrapperListOne, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_SLIDE) {
                addListItem(payloadWrapperListOne, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_SLIDE) {
                addListItem(payloadWrapperListOne, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
                addListItem(payloadWrapperListSix, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_BULLETIN || payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_STAR_BULLETIN) {
                addListItem(payloadWrapperListFive, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_BUY_NOBLE_SLIDE) {
                addListItem(payloadWrapperListOne, payloadWrapper);
            } else {
                addListItem(payloadWrapperListEight, payloadWrapper);
            }
            // The merged queue is rebuilt after every add, so its order follows category priority
            // rather than arrival.
            setPayloadWrapperList();
        } else {
            // Idle path: build and play right away. The cast inside each builder fixes which
            // payload class each type must carry.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_500B) {
                //500B 礼物样式
                startFloatAnimation500New(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_500B) {
                //500B 礼物样式(公屏)
                startUnionFloatAnimation500New(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_WINNING_SLIDE || payloadWrapper.getPayloadType() == PayloadType.ROOM_WINNING_SLIDE || payloadWrapper.getPayloadType() == PayloadType.ULIVE_WINNING_SLIDE) {
                //中奖礼物样式
                startLuckDrawAnimationGift(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE || payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_GIFT_SLIDE) {
                //超级奖池
                startSuperDrawAnimationGift(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE || payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_STAR_BULLETIN) {
                //超级幸运星
                startSuperLuckyStarAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
                //守护购买
                startGuardAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                //真爱团
                startTrueLoveGroupAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.WISH_POOL_GIFT_SLIDE ||
                    payloadWrapper.getPayloadType() == PayloadType.ROOM_WISH_POOL_GIFT_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE || payloadWrapper.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE || payloadWrapper.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {
                // The four named activity types are checked first, by comparing the activityType
                // string with the enum names. After them, a non-null payload style selects the
                // configurable banner, and only a payload without a style falls back to the
                // wish-pool banner.
                LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
                if (ActivityType.DRAGON_UP.name().equals(liveWishGiftWorld.getActivityType())) {
                    startDragonUPAnimation(payloadWrapper);
                } else if (ActivityType.DRAGON_UP_SUPER.name().equals(liveWishGiftWorld.getActivityType())) {
                    startDragonUPSuperAnimation(payloadWrapper);
                } else if (ActivityType.DATING_SUCCESS.name().equals(liveWishGiftWorld.getActivityType())) {
                    startDatingSuccessAnimation(payloadWrapper);
                } else if (ActivityType.ANCHOR_UPGRADE.name().equals(liveWishGiftWorld.getActivityType())) {
                    startAnchorLevelUpgradeAnimation(payloadWrapper);
                } else if (liveWishGiftWorld.getPayloadStyle() != null) {
                    startActivityAnimation(payloadWrapper);
                } else {
                    startWishPoolStartAnimation(payloadWrapper);
                }
            } else if (payloadWrapper.getPayloadType() == PayloadType.APP_GIFT_WORLD) {
                startAppActivityAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_SLIDE) {
                startVIPAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_SLIDE) {
                startVIPAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_SLIDE) {
                startVIPAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
                startFloatTextAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_LIGHT_UP) {
                startGiftLightUp(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_BUY_NOBLE_SLIDE) {
                startBuyNobleAnimation(payloadWrapper);
            } else {
                // A type not matched above is shown as a 500B reward banner, which casts the
                // payload to LiveGiftWorld.
                startFloatAnimation500New(payloadWrapper);
            }
        }
    }

    /**
     * Empties every queue, drops all pending mHandler messages (scroll start, margin steps, exits)
     * and stops the scroll thread. It does not detach mView or stop running animators, and
     * runnables posted through the separate Handler objects in the animation listeners still run.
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
        mHandler.removeCallbacksAndMessages(null);
        run = false;
    }

    /**
     * 缩小并关闭飘屏
     *
     * @param view
     */
    public void closeSvgaComputeAnim(final View view) {
        // Shrinks the view on both axes through 1.0, 0.1, 0.2 and 0.0 in 400 ms, then posts
        // message 1 after 100 ms so hide(View) removes the banner and plays the next payload.
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.1f, 0.2f, 0.0f);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.1f, 0.2f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(xAnimator, yAnimator);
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
     * Clears the queues only. Unlike clearAnimation it leaves pending handler messages and the
     * scroll thread running, so the current banner still finishes and exits.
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
     * Needed before the scroll-text builders, which pass this activity to ScreenUtils to measure
     * width, and before any exit slide can drain the queue.
     */
    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    public void setOnUserClickTypeListener(OnUserClickTypeListener onUserClickTypeListener) {
        this.onUserClickTypeListener = onUserClickTypeListener;
    }

    /**
     * 浮屏滚动缩小动画
     */
    public void startCloseFloatComputeAnim() {
        // Collapses mView's width from screen width minus 30 dp to 0 over 400 ms at a fixed 170 dp
        // height, then posts message 1 to exit. Example: halfway (0.5) on a 1080 px screen at
        // density 3 the width is 0.5 × 990 = 495 px. mView must be a child of this LinearLayout
        // for the params cast to hold.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float temp = (float) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mView.getLayoutParams();
                layoutParams.width = (int) (temp * (DensityUtil.getScreenWidth() - DensityUtil.dp2px(30)));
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
     * 500豆礼物正常样式
     *
     * @param payloadWrapper
     */
    public void startFloatAnimation500New(PayloadWrapper payloadWrapper) {
        // 500B reward banner. It builds the line from the sender name, gift name and multiple,
        // then slides in through startTrueLoveGroupComputeAnim, which exits 4500 ms after arrival.
        LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_reward, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        mView.findViewById(R.id.rly_guard).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, liveGiftWorld.getPopoUrl());
        });
        StringBuffer stringBuffer = new StringBuffer();
        // Only the user name passes through htmlEncode, so markup in a name shows as text, and
        // String.valueOf turns a null name into the word null. The gift name and the multiple are
        // inserted into the HTML unescaped.
        stringBuffer.append("<font color='#fff000'>").append(TextUtils.htmlEncode(String.valueOf(liveGiftWorld.getUser().getName()))).append("</font>").append("&nbsp;送" + liveGiftWorld.getGiftName()).append("&nbsp;<font color='#f8e71c'>中" + liveGiftWorld.getMultiple() + "倍大奖").append("</font>");
        contentView.setText(Html.fromHtml(stringBuffer.toString()));

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);

        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        startTrueLoveGroupComputeAnim(mView, llyMsg);
    }

    /**
     * 大m转入礼物赠送
     */
    public void startFloatAnimationGift(PayloadWrapper payloadWrapper) {
        // Scrolling gift banner. Without a source gift the line gives sender, receiver, gift name,
        // count and amount. With one, it names the source gift and the count and name of what was
        // opened.
        LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_new, null);
        setScroll(mView);
        AppCompatImageView imageView = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), liveGiftWorld.getIconUrl(), imageView);
        mView.findViewById(R.id.emp_view).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, liveGiftWorld.getPopoUrl());
        });
        content_tv = mView.findViewById(R.id.content_tv);
        textViewWidth = ScreenUtils.getScreenWidth(fragmentActivity) - DensityUtil.dp2px(148);//得到文本框的宽度
        floatLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        martin = 0;
        ext = 0;
        textLength = 0;
        floatLayoutParams.setMargins(0, 0, 0, 0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);
        StringBuffer stringBuffer = new StringBuffer();
        // Both user names are HTML-escaped in either form; gift names and numbers are not.
        if (liveGiftWorld.getSourceGift() == null) {
            stringBuffer.append("<font color='#f8e71c'>").append(TextUtils.htmlEncode(String.valueOf(liveGiftWorld.getUser().getName()))).append("&nbsp;</font>").append("送给").append("&nbsp;<font color='#f8e71c'>").append(TextUtils.htmlEncode(String.valueOf(liveGiftWorld.getReceiveUser().getName()))).append("&nbsp;</font>").append(liveGiftWorld.getGiftName()).append("&nbsp;x").append(liveGiftWorld.getGiftCount()).append("&nbsp;(").append(liveGiftWorld.getAmount()).append("钻石)");
        } else {
            stringBuffer.append("<font color='#fff000'>").append(TextUtils.htmlEncode(String.valueOf(liveGiftWorld.getUser().getName()))).append("</font>").append("&nbsp;在").append(liveGiftWorld.getSourceGift().getName()).append("中为&nbsp;").append("<font color='#fff000'>").append(TextUtils.htmlEncode(String.valueOf(liveGiftWorld.getReceiveUser().getName()))).append("&nbsp;</font>").append("开出了&nbsp;").append("<font color='#fff000'>").append(liveGiftWorld.getGiftCount()).append("个").append(liveGiftWorld.getGiftName()).append("</font>");
        }

        content_tv.setText(Html.fromHtml(stringBuffer.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);

        RelativeLayout.LayoutParams rly_layoutParams0 = (RelativeLayout.LayoutParams) getLayoutParams();
        rly_layoutParams0.width = LayoutParams.MATCH_PARENT;
        rly_layoutParams0.height = DensityUtil.dp2px2(34);
        rly_layoutParams0.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(rly_layoutParams0);

        this.addView(mView);
        doAnimator(false);
    }

    /***
     * 悬浮获得礼物动画
     */
    public void startFloatComputeAnim(final View view) {
        // Expands mView's width from 0 to screen width minus 30 dp over 400 ms at a 64 dp height.
        // It then plays the light animation on view and, five seconds later, clears it and starts
        // the collapse, which ends in the exit slide.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float temp = (float) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mView.getLayoutParams();
                // Example: at 0.25 on a 1080 px screen at density 3 the width is 0.25 × 990 = 247
                // px.
                layoutParams.width = (int) (temp * (DensityUtil.getScreenWidth() - DensityUtil.dp2px(30)));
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
                setAnimation(view);
                // new Handler() binds to the looper of the thread running this callback, which is
                // the main thread for animator callbacks.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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
     * 公告文字飘屏
     */
    public void startFloatTextAnimation(PayloadWrapper payloadWrapper) {
        // Announcement banner with WRAP_CONTENT height; the text is set here and again inside
        // doAnimator.
        LiveText liveText = (LiveText) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_text, null);
        setScroll(mView);
        // Passing null still marks the view clickable, so taps on the banner are consumed without
        // any action.
        mView.setOnClickListener(null);
        MyTextView contentView = mView.findViewById(R.id.content_tv);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);

        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        // Empty or null text shows nothing. doAnimator then computes a zero display time, so the
        // banner exits right after sliding in.
        if (TextUtils.isEmpty(liveText.getText())) {
            contentView.setText("");
        } else {
            contentView.setText(Html.fromHtml(liveText.getText()));
        }
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);
        doAnimator(contentView, liveText.getText());
    }

    /**
     * Gift light-up banner: gift icon and tap-to-route, with text and timing from doAnimator.
     */
    public void startGiftLightUp(PayloadWrapper payloadWrapper) {
        GiftLightUp giftLightUp = (GiftLightUp) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_light_up, null);
        AppCompatImageView imageView = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), giftLightUp.getGiftIcon(), imageView);
        mView.findViewById(R.id.rl_float_gift_light_up).setOnClickListener(v -> PageRouter.jump(fragmentActivity, giftLightUp.getPopoUrl()));
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);

        addView(mView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);

        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(contentView, giftLightUp.getText());
    }

    public void startGuardAnimation(PayloadWrapper payloadWrapper) {
        LiveGuard liveGuard = (LiveGuard) payloadWrapper.getPayload();
        // Guard code 1000 selects the dearest-love layout; any other code selects the pure-love
        // one.
        if (liveGuard.getGuardCode() == 1000) {
            mView = View.inflate(getContext(), R.layout.layout_dearest_love_guard_view, null);
        } else {
            mView = View.inflate(getContext(), R.layout.layout_pure_love_guard_view, null);
        }
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        // A tap does nothing unless the listener is set. When it is, both the type and the pop URL
        // are reported, and no routing happens here.
        mView.findViewById(R.id.rly_guard).setOnClickListener(v -> {
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                onUserClickTypeListener.onUserClickPoPoUrl(liveGuard.getPopoUrl());
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);

        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(contentView, liveGuard.getText());
    }

    /**
     * 礼物中奖动效
     *
     * @param view
     * @param llyMsg
     */
    public void startLuckBoxAnim(final View view, LinearLayout llyMsg) {
        // Slides mView in from screenWidth over 1300 ms with the message row unfocusable, restores
        // focus on arrival, and exits through hide() 3500 ms later, about 5.3 s on screen in
        // total.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        llyMsg.setFocusable(false);
        llyMsg.setFocusableInTouchMode(false);
        animator.setDuration(1300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llyMsg.setFocusable(true);
                llyMsg.setFocusableInTouchMode(true);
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

        animator.start();
    }

    /**
     * Winning banner: HTML text from getmText, shown as empty when null, with a sliding entry
     * through startLuckBoxAnim.
     */
    public void startLuckDrawAnimationGift(PayloadWrapper payloadWrapper) {
        LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_prize_banner_view_new, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        // For LIVE_LUCK_GIFT_SLIDE the URL goes to the listener instead of the router; for other
        // types the router opens it. Either way, the listener's no-argument onUserClickType
        // follows when it is set.
        mView.findViewById(R.id.rly_luck_box).setOnClickListener(v -> {
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(liveGiftWorld.getPopoUrl());
                }
            } else {
                PageRouter.jump(fragmentActivity, liveGiftWorld.getPopoUrl());
            }
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onUserClickType();
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        contentView.setText(Html.fromHtml(liveGiftWorld.getmText() == null ? "" : liveGiftWorld.getmText()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);

        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        startLuckBoxAnim(mView, llyMsg);
    }

    public void startSuperDrawAnimationGift(PayloadWrapper payloadWrapper) {
        // Super prize-pool banner: circular sender avatar, marquee text and a scale-in entry
        // through startSvgaComputeAnim.
        LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_super_banner_view, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        AppCompatImageView imageView = mView.findViewById(R.id.gift_img);
        ImageLoader.loadCircle(FloatingApplication.getInstance(), liveGiftWorld.getUser().getAvatar(), imageView);
        mView.findViewById(R.id.rly_super_banner).setOnClickListener(v -> {
            // Only LIVE_LUCK_GIFT_SLIDE forwards a tap, as a URL to the listener; banners of other
            // types ignore taps.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(liveGiftWorld.getPopoUrl());
                }
            }
        });
        MarqueeTextView contentView = mView.findViewById(R.id.tv_content);
        contentView.setText(Html.fromHtml(liveGiftWorld.getmText() == null ? "" : liveGiftWorld.getmText()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);

        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        startSvgaComputeAnim(mView, llyMsg, contentView);
    }

    public void startSuperLuckyStarAnimation(PayloadWrapper payloadWrapper) {
        // Super lucky-star banner. An empty icon URL hides the icon instead of loading it.
        LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_super_lucky_star_view, null);
        ImageView imv_icon = mView.findViewById(R.id.gift_img);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        if (TextUtils.isEmpty(liveGiftWorld.getIconUrl())) {
            imv_icon.setVisibility(View.GONE);
        } else {
            imv_icon.setVisibility(View.VISIBLE);
            ImageLoader.load(FloatingApplication.getInstance(), liveGiftWorld.getIconUrl(), imv_icon);
        }
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, liveGiftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);

        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        doAnimator(contentView, liveGiftWorld.getmText());
    }

    public void startSvgaComputeAnim(final View view, LinearLayout llyMsg, MarqueeTextView tv_content) {
        // Pops the view in by scaling 0.2 → 1.3 → 1.0 in 400 ms, then reveals the message row and
        // runs the marquee for 5000 ms, after which it pauses the marquee and shrinks the banner.
        // Timeline: 400 + 5000 + 400 + 100 ms delay + 500 ms exit, about 6.4 s per banner.
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1.3f, 1.0f);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1.3f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(xAnimator, yAnimator);
        animatorSet.setDuration(400);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llyMsg.setVisibility(View.VISIBLE);
                tv_content.setRndDuration(5000);
                tv_content.startScroll();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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

    public void startTrueLoveGroupAnimation(PayloadWrapper payloadWrapper) {
        // Fans-group banner: LiveGuard payload and HTML text, with a slide entry through
        // startTrueLoveGroupComputeAnim.
        LiveGuard liveGuard = (LiveGuard) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_true_love_group_view, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        mView.findViewById(R.id.rly_true_love_group).setOnClickListener(v -> {
            // A tap is forwarded only for LIVE_FANS_GROUP_SLIDE, as the pop URL to the listener.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(liveGuard.getPopoUrl());
                }
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        contentView.setText(Html.fromHtml(liveGuard.getText() == null ? "" : liveGuard.getText()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);

        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        startTrueLoveGroupComputeAnim(mView, llyMsg);
    }

    /**
     * 真爱团展示动效
     *
     * @param view
     * @param llyMsg
     */
    public void startTrueLoveGroupComputeAnim(final View view, LinearLayout llyMsg) {

        // Slides mView in from screenWidth over 1300 ms with the row unfocusable, restores focus
        // on arrival, and calls hide() 4500 ms later. The banner is on screen about 1.3 + 4.5 +
        // 0.5 = 6.3 s.
        ObjectAnimator position = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        llyMsg.setFocusable(false);
        llyMsg.setFocusableInTouchMode(false);
        position.setDuration(1300);
        position.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llyMsg.setFocusable(true);
                llyMsg.setFocusableInTouchMode(true);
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

        position.start();
    }

    /**
     * 500豆正常样式
     *
     * @param payloadWrapper
     */
    public void startUnionFloatAnimation500New(PayloadWrapper payloadWrapper) {
        // Same reward banner as startFloatAnimation500New; addItem uses it for ULIVE_GIFT_500B.
        LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_reward, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        mView.findViewById(R.id.rly_guard).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, liveGiftWorld.getPopoUrl());
        });
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<font color='#fff000'>").append(TextUtils.htmlEncode(String.valueOf(liveGiftWorld.getUser().getName()))).append("</font>").append("&nbsp;送" + liveGiftWorld.getGiftName()).append("&nbsp;<font color='#f8e71c'>中" + liveGiftWorld.getMultiple() + "倍大奖").append("</font>");
        contentView.setText(Html.fromHtml(stringBuffer.toString()));

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);

        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        startTrueLoveGroupComputeAnim(mView, llyMsg);
    }

    /**
     * 公屏大m礼物赠送
     */
    public void startUnionFloatAnimationGift(PayloadWrapper payloadWrapper) {
        // Scrolling gift banner like startFloatAnimationGift but with the plain sender-receiver
        // form only.
        LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_new, null);
        setScroll(mView);
        AppCompatImageView imageView = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), liveGiftWorld.getIconUrl(), imageView);
        mView.findViewById(R.id.emp_view).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, liveGiftWorld.getPopoUrl());
        });
        content_tv = mView.findViewById(R.id.content_tv);
        textViewWidth = ScreenUtils.getScreenWidth(fragmentActivity) - DensityUtil.dp2px(148);//得到文本框的宽度
        floatLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        martin = 0;
        ext = 0;
        textLength = 0;
        floatLayoutParams.setMargins(0, 0, 0, 0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);
        StringBuffer stringBuffer = new StringBuffer();
        // Both user names are escaped with htmlEncode; gift name, count and amount go into the
        // HTML as they are.
        stringBuffer.append("<font color='#f8e71c'>").append(TextUtils.htmlEncode(String.valueOf(liveGiftWorld.getUser().getName()))).append("&nbsp;</font>").append("送给").append("&nbsp;<font color='#f8e71c'>").append(TextUtils.htmlEncode(String.valueOf(liveGiftWorld.getReceiveUser().getName()))).append("&nbsp;</font>").append(liveGiftWorld.getGiftName()).append("&nbsp;x").append(liveGiftWorld.getGiftCount()).append("&nbsp;(").append(liveGiftWorld.getAmount()).append("钻石)");
        content_tv.setText(Html.fromHtml(stringBuffer.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);

        RelativeLayout.LayoutParams rly_layoutParams0 = (RelativeLayout.LayoutParams) getLayoutParams();
        rly_layoutParams0.width = LayoutParams.MATCH_PARENT;
        rly_layoutParams0.height = DensityUtil.dp2px2(34);
        rly_layoutParams0.topMargin = DensityUtil.dp2px(dValue + 143 + dValue2);
        setGravity(Gravity.CENTER);
        setLayoutParams(rly_layoutParams0);

        this.addView(mView);
        doAnimator(false);
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public void startFloatAnimation500(PayloadWrapper payloadWrapper) {
    }

    /**
     * Click callbacks from the banners. onClickPayloadType reports the tapped type;
     * onUserClickPoPoUrl carries the guard banner's URL; onUserClickType(String) carries a URL the
     * banner did not route itself. The no-argument form follows each tap on the winning banner
     * when the listener is set.
     */
    public interface OnUserClickTypeListener {
        void onClickPayloadType(PayloadType payloadType);

        void onUserClickPoPoUrl(String popoUrl);

        void onUserClickType();

        void onUserClickType(String popoUrl);
    }

    /**
     * 入栈方法
     *
     * @param tv_content
     * @param text
     */
    private void doAnimator(MyTextView tv_content, String text) {
        // Slides mView in from screenWidth over 1300 ms, then turns on the marquee and keeps the
        // banner for 173 ms per character of the rendered text before hide(). Example: "<b>Hi
        // there</b>" renders as 8 characters, giving 8 × 173 = 1384 ms; empty text gives 0 ms and
        // an immediate exit.
        if (text == null) {
            text = "";
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        // Marquee and focus stay off during the slide so the text holds still while it moves in;
        // onAnimationEnd switches both on.
        tv_content.setEllipsize(null);
        tv_content.setText(Html.fromHtml(text == null ? "" : text));
        tv_content.setFocusable(false);
        tv_content.setFocusableInTouchMode(false);
        animator.setDuration(1300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The length comes from the displayed text, so HTML tags do not count and an
                // entity counts as one character.
                long sleep = tv_content.getText().toString().length() * 173L;
                tv_content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv_content.setFocusable(true);
                tv_content.setFocusableInTouchMode(true);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, sleep);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void hide() {
        // Exit slide for the animator paths: mView moves to -screenWidth in 500 ms and is removed.
        // While the activity is alive, the head of the merged queue is then taken out of all lists
        // and replayed through addItem, the same draining that hide(View) does for handler message
        // 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationX", 0, -screenWidth);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing first lets addItem see an empty layout and play the payload instead of
                // re-queueing it.
                removeView(mView);
                if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
                    if (payloadWrapperList.size() > 0) {
                        PayloadWrapper payloadWrapper = payloadWrapperList.remove(0);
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
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
}
