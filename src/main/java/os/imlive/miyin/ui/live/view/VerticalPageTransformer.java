/*
 * Moves pages vertically instead of horizontally within a ViewPager.
 */
package os.imlive.miyin.ui.live.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class VerticalPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
       Intrinsics.checkNotNullParameter(view, "view");
        if (position < -1.0f || position > 1.0f) {
            return;
        }
        // The X shift cancels the pager's horizontal offset and Y adds a vertical one: position
        // 0.5 at 1080x1920 gives -540 and 960.
        view.setTranslationX(((float) view.getWidth()) * (-position));
        view.setTranslationY(((float) view.getHeight()) * position);
    }
}
