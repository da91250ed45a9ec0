/*
 * Shows a floating countdown badge over a screen, built on an anylayer OverlayLayer. The
 * constructor inflates the layout, binds the views and places the overlay. update takes each
 * AppCountdown message. When the activity id changes, it reloads the background and the three
 * digit-tile images, then it restarts a one-second CountDownTimer and writes the remaining seconds
 * as three padded digits. When the timer finishes it dismisses the overlay, and destory cancels
 * the timer and resets actId so the next update loads the images again.
 */
package os.imlive.miyin.ui.live.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.AppCountdown;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.loader.ResourceLoader;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.LogUtil;

/**
 * All view fields are set by initFloatView during construction. They are public and can be
 * reassigned, which is why every use checks them for null first.
 */
public final class ActivityCountdownView extends per.goweii.anylayer.overlay.OverlayLayer {

    public final Context context;

    public final String logTAG;
    public SimpleDraweeView sdvActivityBg;
    public AppCompatImageView ivCountDownTimeLetter1;
    public AppCompatImageView ivCountDownTimeLetter2;
    public AppCompatImageView ivCountDownTimeLetter3;
    public AppCompatTextView tvCountDownTimeLetter1;
    public AppCompatTextView tvCountDownTimeLetter2;
    public AppCompatTextView tvCountDownTimeLetter3;

    public LinearLayoutCompat llcParentActivityCountdown;

    /**
     * Holds at most one running timer; createTime and destory cancel it before dropping it.
     */
    public CountDownTimer countDownTimer;

    /**
     * -1 means no activity has been shown yet, so the first update always loads the images.
     */
    public long actId = -1;

    public ActivityCountdownView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        String simpleName = ActivityCountdownView.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "ActivityCountdownView::class.java.simpleName");
        this.logTAG = simpleName;
        // Inflating with a null parent means the root view has no layout params from a container.
        // The overlay placement set in initFloatView controls its position instead.
        View floatView = LayoutInflater.from(this.context).inflate(R.layout.layout_float_view_child_dream, (ViewGroup)null);
        Intrinsics.checkNotNullExpressionValue(floatView, "from(context).inflate(R.…t_view_child_dream, null)");
        this.initFloatView(floatView);
    }

    /**
     * Cancels any earlier timer before making a new one. Without this, two timers would both write
     * the digits and both dismiss the overlay.
     */
    private final void createTime(int countTime) {
        if (this.countDownTimer != null) {
            CountDownTimer oldTimer = this.countDownTimer;
            if (oldTimer != null) {
                oldTimer.cancel();
            }

            this.countDownTimer = (CountDownTimer)null;
        }

        // Multiplying by 1000L works in long arithmetic, so a large second count cannot overflow
        // int. For example, 90 seconds gives a 90000 ms timer with a 1000 ms tick.
        this.countDownTimer = new CountDownTimer(countTime * 1000L, 1000L) {
            public void onFinish() {
                ActivityCountdownView.this.dismiss();
            }

            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 4999 ms left shows as 4. Values above
                // 999 are capped, because there are only three digit slots.
                int remainTime = (int)(millisUntilFinished / 1000);
                ActivityCountdownView.this.updateText(Math.min(remainTime, 999));
            }
        };
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.start();
        }
    }

    private final void initFloatView(View floatView) {
        View parentView = floatView.findViewById(R.id.llc_parent_activity_countdown);
        Intrinsics.checkNotNullExpressionValue(parentView, "floatView.findViewById(R…arent_activity_countdown)");
        this.llcParentActivityCountdown = (LinearLayoutCompat)parentView;
        View sdvBg = floatView.findViewById(R.id.sdv_activity_bg);
        Intrinsics.checkNotNullExpressionValue(sdvBg, "floatView.findViewById(R.id.sdv_activity_bg)");
        this.sdvActivityBg = (SimpleDraweeView)sdvBg;
        View ivCountDownTimeLetter1 = floatView.findViewById(R.id.iv_count_down_time_letter1);
        Intrinsics.checkNotNullExpressionValue(ivCountDownTimeLetter1, "floatView.findViewById(R…_count_down_time_letter1)");
        this.ivCountDownTimeLetter1 = (AppCompatImageView)ivCountDownTimeLetter1;
        View ivCountDownTimeLetter2 = floatView.findViewById(R.id.iv_count_down_time_letter2);
        Intrinsics.checkNotNullExpressionValue(ivCountDownTimeLetter2, "floatView.findViewById(R…_count_down_time_letter2)");
        this.ivCountDownTimeLetter2 = (AppCompatImageView)ivCountDownTimeLetter2;
        View ivCountDownTimeLetter3 = floatView.findViewById(R.id.iv_count_down_time_letter3);
        Intrinsics.checkNotNullExpressionValue(ivCountDownTimeLetter3, "floatView.findViewById(R…_count_down_time_letter3)");
        this.ivCountDownTimeLetter3 = (AppCompatImageView)ivCountDownTimeLetter3;
        AssetManager assets = this.context.getAssets();
        // The same bold digit typeface goes on all three text slots, so their widths match as the
        // numbers change.
        Typeface typeface = Typeface.createFromAsset(assets, "fonts/DIN-AlternateBold.ttf");
        View tvCountDownTimeLetter1 = floatView.findViewById(R.id.tv_count_down_time_letter1);
        Intrinsics.checkNotNullExpressionValue(tvCountDownTimeLetter1, "floatView.findViewById(R…_count_down_time_letter1)");
        this.tvCountDownTimeLetter1 = (AppCompatTextView)tvCountDownTimeLetter1;
        View tvCountDownTimeLetter2 = floatView.findViewById(R.id.tv_count_down_time_letter2);
        Intrinsics.checkNotNullExpressionValue(tvCountDownTimeLetter2, "floatView.findViewById(R…_count_down_time_letter2)");
        this.tvCountDownTimeLetter2 = (AppCompatTextView)tvCountDownTimeLetter2;
        View tvCountDownTimeLetter3 = floatView.findViewById(R.id.tv_count_down_time_letter3);
        Intrinsics.checkNotNullExpressionValue(tvCountDownTimeLetter3, "floatView.findViewById(R…_count_down_time_letter3)");
        this.tvCountDownTimeLetter3 = (AppCompatTextView)tvCountDownTimeLetter3;
        // These checks only throw if a field was set to null after the findViewById calls above.
        TextView textView = this.tvCountDownTimeLetter1;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCountDownTimeLetter1");
            throw null;
        }

        textView.setTypeface(typeface);
        textView = this.tvCountDownTimeLetter2;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCountDownTimeLetter2");
            throw null;
        }

        textView.setTypeface(typeface);
        TextView thirdTextView = this.tvCountDownTimeLetter3;
        if (thirdTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCountDownTimeLetter3");
            throw null;
        }

        thirdTextView.setTypeface(typeface);
        // Attaches the inflated view as the overlay content. The margins are given in dp and
        // turned into pixels here, so spacing stays the same across screen densities.
        this.setOverlayView(floatView).setSnapEdge(0).setDefPercentY(-0.52F).setDefPercentX(-2.0F).setMarginLeft(DensityUtil.dp2px(0)).setMarginTop(DensityUtil.dp2px(27)).setMarginRight(DensityUtil.dp2px(9)).setMarginBottom(DensityUtil.dp2px(27));
    }

    /**
     * filePath is taken as a local copy of the url. When it is non-empty, the image is loaded from
     * disk, and when it is empty, from url. Fresco loads the image, plays it if it is animated,
     * and reports back through the listener.
     */
    final void loadBackground(final String url, final String filePath) {
        LogUtil.d(this.logTAG, "loadBackground");
        // Any non-empty path counts as local. The path is not checked on disk here; a missing file
        // only shows up through onFailure.
        final boolean isLocal = TextUtils.isEmpty(filePath) ^ true;
        Uri backgroundUri = Uri.parse(isLocal ? "file://" + filePath : url);

        // A broken local file is deleted and the image is fetched from the network instead.
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            // A local failure deletes the file and retries once with an empty path, so the retry
            // is a network load. A network failure falls back to the bundled background, so there
            // is at most one retry.
            public void onFailure(String id, Throwable throwable) {
                Intrinsics.checkNotNullParameter(id, "id");
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                super.onFailure(id, throwable);
                if (isLocal) {
                    LogUtil.d(ActivityCountdownView.this.logTAG, "loadBackground onFailure local");
                    ResourceLoader.deleteFile(filePath);
                    ActivityCountdownView.this.loadBackground(url, "");
                } else {
                    LogUtil.d(ActivityCountdownView.this.logTAG, "loadBackground onFailure net");
                    ActivityCountdownView.this.setDefaultBg();
                }

            }

            // The parent layout is made visible only here or in setDefaultBg, so the badge appears
            // only after some background is in place.
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                Intrinsics.checkNotNullParameter(id, "id");
                String tag = ActivityCountdownView.this.logTAG;
                StringBuilder message = (new StringBuilder()).append("loadBackground onFinalImageSet ");
                String source;
                if (isLocal) {
                    source = "local";
                } else {
                    source = "net";
                }

                LogUtil.d(tag, message.append(source).toString());
                LinearLayoutCompat parentView = ActivityCountdownView.this.llcParentActivityCountdown;
                if (parentView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llcParentActivityCountdown");
                    throw null;
                }

                parentView.setVisibility(View.VISIBLE);
                if (imageInfo != null) {
                    int height_img = imageInfo.getHeight();
                    int width_img = imageInfo.getWidth();
                    SimpleDraweeView backgroundView = ActivityCountdownView.this.sdvActivityBg;
                    if (backgroundView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sdvActivityBg");
                        throw null;
                    }

                    android.view.ViewGroup.LayoutParams layoutParams = backgroundView.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(48);
                    // Height is fixed at 48dp, and the width is scaled to keep the aspect ratio.
                    // For example, a 300×100 image at a density where 48dp is 144px gets a width
                    // of 300 × 144 / 100 = 432px.
                    layoutParams.width = (int)(width_img * DensityUtil.dp2px(48) / (float)height_img);
                    backgroundView = ActivityCountdownView.this.sdvActivityBg;
                    if (backgroundView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sdvActivityBg");
                        throw null;
                    }

                    backgroundView.setLayoutParams(layoutParams);
                }

            }
        };
        com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(backgroundUri);
        builder.setAutoPlayAnimations(true);
        builder.setControllerListener(listener);
        com.facebook.drawee.controller.AbstractDraweeController controller = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder)builder).build();
        Intrinsics.checkNotNullExpressionValue(controller, "private fun loadBackgrou…roller = controller\n    }");
        SimpleDraweeView backgroundView = this.sdvActivityBg;
        if (backgroundView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sdvActivityBg");
            throw null;
        }

        backgroundView.setController(controller);
    }

    /**
     * An empty url puts the bundled stroke image on all three tiles. Otherwise the same url loads
     * into each tile, with that bundled image as the error placeholder.
     */
    private final void loadForeground(String url) {
        if (TextUtils.isEmpty(url)) {
            AppCompatImageView letterView = this.ivCountDownTimeLetter1;
            if (letterView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivCountDownTimeLetter1");
                throw null;
            }

            letterView.setImageResource(R.mipmap.ic_child_dream_coming_stroke);
            letterView = this.ivCountDownTimeLetter2;
            if (letterView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivCountDownTimeLetter2");
                throw null;
            }

            letterView.setImageResource(R.mipmap.ic_child_dream_coming_stroke);
            letterView = this.ivCountDownTimeLetter3;
            if (letterView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivCountDownTimeLetter3");
                throw null;
            }

            letterView.setImageResource(R.mipmap.ic_child_dream_coming_stroke);
        } else {
            Context loadContext = this.context;
            AppCompatImageView letterView = this.ivCountDownTimeLetter1;
            if (letterView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivCountDownTimeLetter1");
                throw null;
            }

            ImageLoader.loadWithErrorPlaceholder(loadContext, url, (ImageView)letterView, R.mipmap.ic_child_dream_coming_stroke);
            loadContext = this.context;
            letterView = this.ivCountDownTimeLetter2;
            if (letterView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivCountDownTimeLetter2");
                throw null;
            }

            ImageLoader.loadWithErrorPlaceholder(loadContext, url, (ImageView)letterView, R.mipmap.ic_child_dream_coming_stroke);
            loadContext = this.context;
            letterView = this.ivCountDownTimeLetter3;
            if (letterView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivCountDownTimeLetter3");
                throw null;
            }

            ImageLoader.loadWithErrorPlaceholder(loadContext, url, (ImageView)letterView, R.mipmap.ic_child_dream_coming_stroke);
        }

    }

    /**
     * Shows the parent and loads a background bundled in the app's assets. It sets no listener, so
     * it needs no network and nothing is retried.
     */
    final void setDefaultBg() {
        LinearLayoutCompat parentView = this.llcParentActivityCountdown;
        if (parentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llcParentActivityCountdown");
            throw null;
        }

        parentView.setVisibility(View.VISIBLE);
        Uri defaultBgUrl = Uri.parse("asset:///bg_activity_countdown.webp");
        com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(defaultBgUrl);
        builder.setAutoPlayAnimations(true);
        com.facebook.drawee.controller.AbstractDraweeController controller = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder)builder).build();
        Intrinsics.checkNotNullExpressionValue(controller, "newDraweeControllerBuild…rue)\n            .build()");
        SimpleDraweeView backgroundView = this.sdvActivityBg;
        if (backgroundView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sdvActivityBg");
            throw null;
        }

        backgroundView.setController(controller);
    }

    /**
     * Left-pads the number to three digits: 7 becomes "007", 42 becomes "042" and 999 stays "999".
     * Both callers cap the value at 999 first, so the three reads below have the characters they
     * need.
     */
    private final void updateText(int countTime) {
        String countStr;
        switch (String.valueOf(countTime).length()) {
            case 1:
                countStr = "00" + countTime;
                break;
            case 2:
                countStr = "0" + countTime;
                break;
            case 3:
                countStr = String.valueOf(countTime);
                break;
            default:
                countStr = String.valueOf(countTime);
        }

        char[] charArray = countStr.toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");
        char[] chars = charArray;
        char c1 = chars[0];
        char c2 = chars[1];
        char c3 = chars[2];
        Context currentContext = this.context;
        // Text is written only while the context is an Activity that is neither finishing nor
        // destroyed. In any other case the call changes nothing, including when the context is not
        // an Activity.
        if (currentContext instanceof Activity && !((Activity)this.context).isDestroyed() && !((Activity)this.context).isFinishing()) {
            TextView textView = this.tvCountDownTimeLetter1;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvCountDownTimeLetter1");
                throw null;
            }

            textView.setText((CharSequence)String.valueOf(c1));
            textView = this.tvCountDownTimeLetter2;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvCountDownTimeLetter2");
                throw null;
            }

            textView.setText((CharSequence)String.valueOf(c2));
            textView = this.tvCountDownTimeLetter3;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvCountDownTimeLetter3");
                throw null;
            }

            textView.setText((CharSequence)String.valueOf(c3));
        }
    }

    /**
     * Unlike a plain dismiss, this also stops the timer, so no later tick or finish runs against
     * the dismissed overlay.
     */
    public final void destory() {
        if (this.countDownTimer != null) {
            CountDownTimer timer = this.countDownTimer;
            if (timer != null) {
                timer.cancel();
            }

            this.countDownTimer = (CountDownTimer)null;
        }

        // Resetting to -1 makes the next update reload the background and tiles, even if it has
        // the same activity id.
        this.actId = -1L;
        super.dismiss();
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * The images reload only when the activity id changes. The timer and the digits are refreshed
     * on every call, so a repeated message with a new remaining time restarts the countdown from
     * that value.
     */
    public final void update(AppCountdown appCountdown) {
        Intrinsics.checkNotNullParameter(appCountdown, "appCountdown");
        if (this.actId != appCountdown.getActId()) {
            this.actId = appCountdown.getActId();
            // ResourceLoader gives the local path for this url. An empty result makes
            // loadBackground go to the network.
            String filePath = ResourceLoader.getFilePath(appCountdown.getBackgroundUrl());
            String backgroundUrl = appCountdown.getBackgroundUrl();
            Intrinsics.checkNotNullExpressionValue(filePath, "filePath");
            this.loadBackground(backgroundUrl, filePath);
            this.loadForeground(appCountdown.getResourceUrl());
        }

        int remindMax = 999;
        // Caps the first shown value at 999: a remaining time of 1500 shows as "999" until the
        // ticks drop below that.
        int duration = appCountdown.getRemainTime() <= remindMax ?  appCountdown.getRemainTime() : remindMax;
        // The timer gets the uncapped time, so it runs its full length. Only the displayed value
        // is capped, inside onTick.
        this.createTime(appCountdown.getRemainTime());
        // Writes the digits now, without waiting for the timer's first tick, which arrives later
        // through its handler.
        this.updateText(duration);
    }
}
