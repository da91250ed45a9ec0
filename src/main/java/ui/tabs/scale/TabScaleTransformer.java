/*
 * Turns ViewPager scroll progress into tab styling on a SlidingScaleTabLayout. With reverse set,
 * it interpolates icon widths of the current and next tab and shrinks every other icon. Otherwise
 * it interpolates title text sizes in pixels and gives every other title scale 1. View changes are
 * queued with post.
 */
package ui.tabs.scale;

import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingScaleTabLayout;

public class TabScaleTransformer implements OnPageScrollListener {

    private SlidingScaleTabLayout tabLayout;

    private float startScale;

    private float endScale;

    private boolean reverse;

    public TabScaleTransformer(SlidingScaleTabLayout tabLayout, float startScale, float endScale, boolean reverse) {
        this.tabLayout = tabLayout;
        this.startScale = startScale;
        this.endScale = endScale;
        this.reverse = reverse;
    }

    private void scaleTabView(int position, float scale) {
        // 按比例设置 position 上Tab图标的宽度
        ImageView item = tabLayout.getTabIcon(position);
        if (item == null) return;
        if (item.getDrawable() == null) return;
        ViewGroup.LayoutParams params = item.getLayoutParams();
        // Width is interpolated linearly between the icon's minimum and maximum width and
        // truncated; for a minimum of 20, a maximum of 60 and a scale of 0.25 the width is 30.
        int width = (int) (item.getMinimumWidth() + (item.getMaxWidth() - item.getMinimumWidth()) * scale);
        if (params.width != width) {
            params.width = width;
            item.setLayoutParams(params);
        }
    }

    /**
     * The current icon gets 1 - offset and the next icon gets offset, so at an offset of 0.3 they
     * sit at 0.7 and 0.3 of their width span.
     */
    private void scaleSelected(final int position, final float positionOffset) {
        // 在post（）中进行操作
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                //第一个Tab消失
                scaleTabView(position, 1.0f - positionOffset);
                if (position + 1 < tabLayout.getTabCount()) {
                    //下一个Tab出现
                    scaleTabView(position + 1, positionOffset);
                }
            }
        });
    }


    /**
     * The pairing is opposite to scaleSelected: the current title gets the offset and the next
     * title gets 1 - offset.
     */
    private void scaleTabPair(final int position, final float positionOffset) {
        // 当前Tab随着positionOffset 而缩放
        scaleTextSize(position, positionOffset);
        // 下一个Tab随着positionOffset 反向缩放
        if (position + 1 < tabLayout.getTabCount()) {
            scaleTextSize(position + 1, 1 - positionOffset);
        }
    }

    private void scaleTextSize(final int position, final float scale) {
        final TextView textView = tabLayout.getTitleView(position);
        // 在post（）中进行操作
        textView.post(new Runnable() {
            @Override
            public void run() {
                // Size falls from startScale by |startScale - endScale| times scale and is then
                // truncated; with startScale 40, endScale 30 and scale 0.4 the result is 36 px.
                int interval = (int) (startScale - Math.abs((startScale - endScale) * scale));
                if (textView.getTextSize() != interval) {
                    // 设置字体大小
                    // 单位为像素
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, interval);
                    textView.requestLayout();
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.i("TabScaleTransformer", "position:" + position);
        // Equal sizes turn off both modes, including the icon mode, which otherwise never reads
        // these values.
        if (startScale == endScale) {
            return;
        }
        if (reverse) {
            //其他的图标缩放到最小宽度
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // Each call resets every tab outside the scrolled pair, so tabs that were passed
                // over return to their resting size.
                if (i != position && i != position + 1) {
                    scaleTabView(i, 0);
                }
            }
            scaleSelected(position, positionOffset);
        } else {
            //其他的文字按比例1缩放
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                if (i != position && i != position + 1) {
                    scaleTextSize(i, 1);
                }
            }
            scaleTabPair(position, positionOffset);

        }

    }
}
