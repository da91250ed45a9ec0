/*
 * Pages through a list of image URLs, with one full-size BigImageView per page built by
 * ImageExtKt.loadLargeImage. Only the page at realPosition gets the callback that starts the
 * activity's postponed enter transition. A tap on any page reports that page's position to
 * onTapListener.
 */
package os.imlive.miyin.ui.me.info.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.github.piasy.biv.view.BigImageView;

import com.github.piasy.biv.view.ImageShownCallback;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.kt.ImageExtKt;

public class AlbumAdapter extends PagerAdapter {

    public List<String> mList = new ArrayList<>();
    public OnTapListener onTapListener;
    public AppCompatActivity context;
    /**
     * Index of the page whose image display starts the postponed enter transition.
     */
    public int realPosition;

    public AlbumAdapter(AppCompatActivity context, List<String> list, int realPosition, OnTapListener onTapListener) {
        this.mList = list;
        this.onTapListener = onTapListener;
        this.context = context;
        this.realPosition = realPosition;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page object is its own view, so removing the view undoes instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @SuppressLint("CheckResult")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = mList.get(position);
        BigImageView bigImageView = ImageExtKt.loadLargeImage(url);
        if (position == realPosition) bigImageView.setImageShownCallback(callback);
        bigImageView.setOnClickListener(v -> {
            if (onTapListener != null) onTapListener.onTap(position);
        });
        container.addView(bigImageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return bigImageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A plain identity check is enough because instantiateItem returns the view itself.
        return view == object;
    }

    /**
     * Whichever of the thumbnail or the main image appears first starts the transition, and the
     * second event calls it again.
     */
    public ImageShownCallback callback = new ImageShownCallback() {
        @Override
        public void onThumbnailShown() {
            context.supportStartPostponedEnterTransition();
        }

        @Override
        public void onMainImageShown() {
            context.supportStartPostponedEnterTransition();
        }
    };

    public interface OnTapListener {
        void onTap(int position);
    }

}
