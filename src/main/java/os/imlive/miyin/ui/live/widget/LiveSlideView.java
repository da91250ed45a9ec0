/*
 * Turns touches on a live room's layout into room switching, side swipes and taps. The play-room
 * init with an anchor list inflates three full-screen images: upImg is parked one screen above,
 * downImg one screen below, and centerImg shows the current cover. A vertical drag slides the
 * neighbouring image in. Releasing past a fifth of the screen height moves current, reloads the
 * neighbour covers and asks the listener and the play activity to enter that room. The other two
 * init overloads attach simpler listeners for swipes and taps only, and all listeners share the
 * downX/downY, canClick and pkRightY fields.
 */
package os.imlive.miyin.ui.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.topic.TopicSubscriber;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.Live;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.util.DensityUtil;

public class LiveSlideView extends LinearLayout {

    @BindView(R.id.up_img)
    public AppCompatImageView upImg;
    @BindView(R.id.down_img)
    public AppCompatImageView downImg;
    @BindView(R.id.center_img)
    public AppCompatImageView centerImg;

    /**
     * Anchors the user can slide through; current indexes into it, and the first and last indexes
     * stop the vertical slide in that direction.
     */
    public List<Anchor> list = new ArrayList<>();
    /**
     * downX/downY hold the position of the last ACTION_DOWN in the touched view's coordinates;
     * every move and release is measured as an offset from it.
     */
    public float downX, downY, moveX, moveY;
    /**
     * When true, vertical drags and room switches are ignored, but horizontal swipes and taps on a
     * short release are still reported.
     */
    public boolean breakTouch;
    /**
     * Lower edge of the tap zone for pkRightClick: a tap counts there only if its downY is smaller
     * than this value.
     */
    public int pkRightY = 0;

    /**
     * Callbacks raised by the touch listeners; the view itself only moves images and keeps the
     * index.
     */
    public interface SlideListener {
        void reEntryRoom(Anchor anchor);
        void priseClick();
        void pkRightClick();
        void slideRightHide();
        void slideLeftShow();
    }

    public LivePlayActivity livePlayActivity;
    public LivePushActivity livePushActivity;
    public SlideListener slideListener;
    public int screenWidth;
    /**
     * Height used to size and park upImg/downImg, set only by the list-based init; the vertical
     * switch threshold is a fifth of it.
     */
    public int screenHeight;

    /**
     * Layout params of upImg and downImg, captured once in initUpDownView and changed in place on
     * each move, so each setLayoutParams call applies the new topMargin.
     */
    public RelativeLayout.LayoutParams layoutParamsUp, layoutParamsBottom;
    /**
     * Cleared once a move leaves the 2-unit box around the down point and restored on every
     * release, so a release counts as a tap only if the finger never drifted.
     */
    public boolean canClick = true;
    /**
     * Set through isMove; when false, vertical drags are ignored and a release past the switch
     * threshold shows a toast instead of switching rooms.
     */
    public boolean isSureMove = true;

    public int current;
    /**
     * Full listener for the play room with a list. It returns true for every action so that
     * Android keeps delivering the rest of the gesture to it.
     */
    public OnTouchListener onTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = event.getX();
                    downY = event.getY();
                    moveX = downX;
                    moveY = downY;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {//上下滑动切换直播间
                    if (!isSureMove){
                        return true;
                    }
                    // A move beyond 2 units on either axis marks the gesture as a drag rather than
                    // a tap.
                    if (Math.abs(event.getX() - downX) > DensityUtil.dp2px(2) || Math.abs(event.getY() - downY) > DensityUtil.dp2px(2)) {
                        canClick = false;
                    }
                    // Dragging down pulls upImg in: with screenHeight 2000 and a 300 drag, its
                    // topMargin becomes -1700, so its bottom 300 shows at the top while downImg
                    // stays parked.
                    if (event.getY() - downY > 0) { //布局下移
                        if (current == 0 || breakTouch) return true;
                        layoutParamsUp.topMargin = (int) (-screenHeight + event.getY() - downY);
                        layoutParamsBottom.topMargin = screenHeight;

                        upImg.setLayoutParams(layoutParamsUp);
                        downImg.setLayoutParams(layoutParamsBottom);
                    } else { //布局上移
                        // Dragging up pulls downImg in from below by the same offset; the last
                        // index has no next room to reveal.
                        if (current == list.size() - 1 || breakTouch) return true;
                        layoutParamsUp.topMargin = -screenHeight;
                        layoutParamsBottom.topMargin = (int) (screenHeight + event.getY() - downY);
                        upImg.setLayoutParams(layoutParamsUp);
                        downImg.setLayoutParams(layoutParamsBottom);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {//左右滑动显示 隐藏
                    // The tap flag is read before it is reset, so the next gesture starts as a
                    // possible tap.
                    boolean isClick = canClick;
                    canClick = true;
                    // A downward release of more than a fifth of screenHeight switches to the
                    // previous room; the division is an integer one, so 2000 gives 400, and a drag
                    // of exactly 400 does not switch.
                    if (event.getY() - downY > screenHeight / 5) { //切换到上一个直播间
                        if (!isSureMove){
                            FloatingApplication.getInstance().showToast("连麦中禁止切换直播间");
                            return true;
                        }

                        if (current == 0 || breakTouch) return true;
                        // current moves first so that the cover, neighbour images and callbacks
                        // below all use the new room.
                        current--;
                        if (list.get(current) != null && list.get(current).getLive() != null) {
                            // The new room's cover goes into centerImg, which is made visible and
                            // stays until showVideo hides it.
                            ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(), list.get(current).getLive().getCover(), centerImg);
                        }
                        centerImg.setVisibility(View.VISIBLE);
                        // Parks the sliding images back off screen, then setImg loads the covers
                        // for the new neighbours.
                        reset();
                        setImg();
                        // The live topic is unsubscribed before the listener and the play activity
                        // are asked to enter the new room.
                        TopicSubscriber.unsubLiveTopic();
                        slideListener.reEntryRoom(list.get(current));
                        livePlayActivity.reLoad(list.get(current));
                    } else if (event.getY() - downY < -screenHeight / 5) { //切换到下一个直播间
                        if (!isSureMove){
                            FloatingApplication.getInstance().showToast("连麦中禁止切换直播间");
                            return true;
                        }
                        // Moving to the next room needs at least two entries and a current that is
                        // not the last.
                        if (list.size() < 2 || current == list.size() - 1 || breakTouch) return true;
                        current++;
                        if (list.get(current) != null && list.get(current).getLive() != null) {
                            ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(), list.get(current).getLive().getCover(), centerImg);
                        }
                        centerImg.setVisibility(View.VISIBLE);
                        reset();
                        setImg();
                        TopicSubscriber.unsubLiveTopic();
                        slideListener.reEntryRoom(list.get(current));
                        livePlayActivity.reLoad(list.get(current));

                    } else {
                        // The release stayed under the switch threshold, so the dragged image
                        // springs back and the gesture is then checked as a swipe or a tap.
                        reset();

                        // More than 80 units to the right with less than 30 of vertical drift is a
                        // right swipe; the mirror case is a left swipe.
                        if (event.getX() - downX > DensityUtil.dp2px(80) && Math.abs(event.getY() - downY) < DensityUtil.dp2px(30)) {//右滑
                            slideListener.slideRightHide();
                        } else if (event.getX() - downX < -DensityUtil.dp2px(80) && Math.abs(event.getY() - downY) < DensityUtil.dp2px(30)) {//左滑
                            slideListener.slideLeftShow();
                        } else if (Math.abs(event.getY() - downY) < DensityUtil.dp2px(20) && Math.abs(event.getX() - downX) < DensityUtil.dp2px(20) && isClick) {
                            // Taps on the right half, more than 100 units from the top and above
                            // pkRightY go to pkRightClick, and every other tap goes to priseClick.
                            // With screenWidth 1080 and pkRightY 900, a tap at (700, 500) gives
                            // pkRightClick and one at (300, 500) gives priseClick.
                            if (downX>screenWidth/2 && downY>DensityUtil.dp2px(100) && downY<pkRightY) {
                                slideListener.pkRightClick();
                            }else {
                                slideListener.priseClick();
                            }
                        }
                    }
                    break;
                }
                // A cancelled gesture only springs the images back; there is no room switch and no
                // callback.
                case MotionEvent.ACTION_CANCEL: {
                    reset();
                    break;
                }
            }
            return true;
        }
    };

    public void setPkRightY(int pkRightY) {
        this.pkRightY = pkRightY;
    }

    /**
     * Turns vertical room switching on or off through isSureMove.
     */
    public void isMove(boolean isSure){
        this.isSureMove = isSure;
    }


    public LiveSlideView(Context context) {
        super(context);
    }

    public LiveSlideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before any slide, since it binds the image views, computes the screen sizes and
     * parks upImg/downImg, which the shared listener relies on. data is stored as given, not
     * copied, so later changes to that list change the slide bounds.
     */
    public void init(RelativeLayout layout, LivePlayActivity liveActivity, SlideListener slideListener, ArrayList<Anchor> data, int position, int pkRightY) {
        this.pkRightY = pkRightY;
        this.livePlayActivity = liveActivity;
        this.slideListener = slideListener;
        this.list = data;
        current = position;
        // Inflating with this view as root attaches the layout to it, and binding the result fills
        // upImg, downImg and centerImg.
        View view = LayoutInflater.from(liveActivity).inflate(R.layout.live_slide_view, this);
        ButterKnife.bind(view);
        screenWidth = ScreenUtils.getScreenWidth(liveActivity);
        // screenHeight is the reported screen height plus an extra dp2px2(73) or dp2px2(48),
        // chosen by whether that height exceeds 1920.
        if (DensityUtil.getScreenHeight() > 1920) {
            screenHeight = DensityUtil.getScreenHeight() + DensityUtil.dp2px2(73);
        } else {
            screenHeight = DensityUtil.getScreenHeight() + DensityUtil.dp2px2(48);
        }
        initUpDownView();
        setImg();

        // The same listener serves the room layout and centerImg, so a gesture started on the
        // cover behaves the same way.
        layout.setOnTouchListener(onTouchListener);
        centerImg.setOnTouchListener(onTouchListener);


    }

    @SuppressLint("ClickableViewAccessibility")
    public void init(RelativeLayout layout, LivePlayActivity liveActivity, SlideListener slideListener, int pkRightY) {
        this.livePlayActivity = liveActivity;
        this.pkRightY = pkRightY;
        this.slideListener = slideListener;
        screenWidth = ScreenUtils.getScreenWidth(liveActivity);

        layout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (Math.abs(event.getX() - downX) > DensityUtil.dp2px(2) || Math.abs(event.getY() - downY) > DensityUtil.dp2px(2)) {
                            canClick = false;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {//左右滑动显示 隐藏
                        boolean isClick = canClick;
                        canClick = true;
                        if (event.getX() - downX > DensityUtil.dp2px(80) && Math.abs(event.getY() - downY) < DensityUtil.dp2px(30)) {//右滑
                            slideListener.slideRightHide();
                        } else if (event.getX() - downX < -DensityUtil.dp2px(80) && Math.abs(event.getY() - downY) < DensityUtil.dp2px(30)) {//左滑
                            slideListener.slideLeftShow();
                        }else if (Math.abs(event.getY() - downY) < DensityUtil.dp2px(20) && Math.abs(event.getX() - downX) < DensityUtil.dp2px(20) && isClick) {
                            if (downX>screenWidth/2 && downY>DensityUtil.dp2px(100) && downY<pkRightY) {
                                slideListener.pkRightClick();
                            }else {
                                slideListener.priseClick();
                            }
                        }
                        break;
                    }
                }
                return true;
            }
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    public void init(RelativeLayout layout, LivePushActivity livePlayActivity, SlideListener slideListener, int pkRightY) {
        this.livePushActivity = livePlayActivity;
        this.pkRightY = pkRightY;
        this.slideListener = slideListener;
        screenWidth = ScreenUtils.getScreenWidth(livePlayActivity);

        layout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        boolean isClick = canClick;
                        canClick = true;
                        if (Math.abs(event.getY() - downY) < DensityUtil.dp2px(20) && Math.abs(event.getX() - downX) < DensityUtil.dp2px(20) && isClick) {
                            if (downX>screenWidth/2 && downY>DensityUtil.dp2px(100) && downY<pkRightY) {
                                slideListener.pkRightClick();
                            }
                        }
                        break;
                    }
                }
                return true;
            }
        });

    }

    /**
     * Sizes both slide images to a full screen and parks upImg one screen above and downImg one
     * screen below. It keeps their LayoutParams objects for later moves, and the casts require
     * both views to sit in a RelativeLayout.
     */
    private void initUpDownView() {
        layoutParamsUp = (RelativeLayout.LayoutParams) upImg.getLayoutParams();
        layoutParamsUp.width = screenWidth;
        layoutParamsUp.height = screenHeight;
        layoutParamsUp.topMargin = -screenHeight;
        upImg.setLayoutParams(layoutParamsUp);
        layoutParamsBottom = (RelativeLayout.LayoutParams) downImg.getLayoutParams();
        layoutParamsBottom.width = screenWidth;
        layoutParamsBottom.height = screenHeight;
        layoutParamsBottom.topMargin = screenHeight;
        downImg.setLayoutParams(layoutParamsBottom);
    }

    /**
     * Returns both images to their parked positions; it runs on every release and cancel of the
     * full listener.
     */
    private void reset() {
        layoutParamsUp.topMargin = -screenHeight;
        layoutParamsBottom.topMargin = screenHeight;
        upImg.setLayoutParams(layoutParamsUp);
        downImg.setLayoutParams(layoutParamsBottom);
    }

    /**
     * Replaces the list and index, then reloads the neighbour covers; it neither touches centerImg
     * nor switches rooms.
     */
    public void setImgData(ArrayList<Anchor> data, int position) {
        list = data;
        current = position;
        setImg();
    }

    /**
     * Loads the cover of list[current-1] into upImg and of list[current+1] into downImg when those
     * indexes exist. With three rooms and current 0, only downImg loads, from index 1; with
     * current 2, only upImg loads.
     */
    private void setImg() {
        if (current>0 && current<list.size()) {
            Live live = list.get(current - 1).getLive();
            if (live!=null) {
                ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(), live.getCover(), upImg);
            }
        }

        if (current>=0 && current<list.size()-1) {
            Live live = list.get(current + 1).getLive();
            if (live != null) {
                ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(), live.getCover(), downImg);
            }
        }
    }

    /**
     * Hides the cover shown since the last switch; the null check lets it run before init has
     * bound the views.
     */
    public void showVideo() {
        if (centerImg != null && centerImg.getVisibility()==VISIBLE) {
            centerImg.setVisibility(GONE);
        }
    }
}
