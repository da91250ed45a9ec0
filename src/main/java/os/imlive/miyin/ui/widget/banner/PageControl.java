/*
 * Draws a row of page-indicator dots, one ImageView per page, with the selected page in a focus
 * drawable and the others in a normal drawable. The constructor picks the drawable pair and the
 * margin from a style number, then builds the row through moveToPosition. Tapping a dot passes
 * that dot's index to the registered OnPageControlListener.
 */
package os.imlive.miyin.ui.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import os.imlive.miyin.R;
import os.imlive.miyin.util.DensityUtil;

public class PageControl extends LinearLayout {
    public Context context;
    //当前浏览位置
    public int current;
    //页面总数
    public int count;
    //默认位置
    public final static int DEFAULT_POSITION = -1;
    /**
     * Horizontal margin in pixels, put on both the left and right of each dot. It stays 0 when
     * icon is not 1 to 5.
     */
    public int martin;

    /**
     * Default drawable pair, kept only when the style number matches none of the constructor's
     * branches.
     */
    public int icon_focus = R.drawable.icon_slide_live_banner_active;
    public int icon_normal = R.drawable.icon_home_banner_slide_normal;

    public int icon;

    /**
     * count is the number of dots and icon is a style number from 1 to 5. Passing DEFAULT_POSITION
     * as current builds the row with the first dot selected.
     */
    public PageControl(Context context, int count, int current, int icon) {
        super(context);
        this.context = context;
        this.count = count;
        this.current = current;
        this.icon = icon;
        if (icon == 1) {
            this.martin = DensityUtil.dp2px(2);
            icon_focus = R.drawable.icon_slide_live_banner_active;
            icon_normal = R.drawable.icon_home_banner_slide_normal;
        } else if (icon == 2) {
            icon_focus = R.drawable.icon_album_slide_active;
            icon_normal = R.drawable.icon_album_slide_normal;
            this.martin = DensityUtil.dp2px(1);
        } else if (icon == 3) {
            icon_focus = R.drawable.icon_slide_live_banner_active;
            icon_normal = R.drawable.icon_slide_live_banner_normal;
            this.martin = DensityUtil.dp2px(1);
        } else if (icon == 4) {
            icon_focus = R.drawable.icon_gift_slide_active;
            icon_normal = R.drawable.icon_gift_slide_normal;
            this.martin = DensityUtil.dp2px(1);
        }else if (icon == 5) {
            icon_focus = R.drawable.page_indicator_face_focused;
            icon_normal = R.drawable.page_indicator_face;
            this.martin = DensityUtil.dp2px(1);
        }
        // Style 1 uses a 2dp margin and styles 2 to 5 use 1dp, so the drawables and margin must be
        // set before this call builds the dots.
        moveToPosition(current);
    }

    /**
     * 选中当前position
     *
     * @param position
     */
    public void moveToPosition(int position) {
        // Asking for the dot that is already selected does nothing. DEFAULT_POSITION always
        // rebuilds the row, with index 0 selected.
        if (current == position && position != DEFAULT_POSITION) {
            return;
        }
        // The row is rebuilt from scratch on every move, so count may change between calls without
        // leaving stale dots.
        removeAllViews();
        if (position == DEFAULT_POSITION) {
            current = 0;
        } else {
            current = position;
        }
        LinearLayout.LayoutParams image = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        image.setMargins(martin, 0, martin, 0);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(current == i ? icon_focus : icon_normal);
            // The tag holds the dot's index as an Integer. The click listener hands it on as a
            // plain Object.
            imageView.setTag(i);
            imageView.setOnClickListener(onClickListener);
            addView(imageView, image);
        }
    }

    /**
     * A dot tap is dropped when no listener has been set.
     */
    public OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onPageControlListener != null) {
                onPageControlListener.onPageControl(v.getTag());
            }
        }
    };

    public OnPageControlListener onPageControlListener;

    public void setOnPageControlListener(OnPageControlListener onPageControlListener) {
        this.onPageControlListener = onPageControlListener;
    }

    public interface OnPageControlListener {
        void onPageControl(Object object);
    }

}
