/*
 * A popup that shows caller-supplied text as HTML, keeping its line breaks. The width is fixed at
 * 270dp. After the first layout the height is clamped to between 99dp and 290dp. The popup is
 * focusable and closes on outside touches.
 */
package os.imlive.miyin.ui.live.dialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.util.DensityUtil;

/** 玩法popupWindow */
public final class PlayWayPopupWindow extends PopupWindow {

    public PlayWayPopupWindow(Context context, String content) {
        super();
        // Kotlin's checks throw NullPointerException if either argument is null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(content, "content");

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_play_way, null, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // HTML parsing collapses plain newlines, so each is turned into a break tag; for example
        // "a\nb" becomes "a<br />b".
        String newContent = StringsKt.replace(content, "\n", "<br />", false);
        // The overload taking a mode flag is only available from Android N; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvContent.setText(Html.fromHtml(newContent, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvContent.setText(Html.fromHtml(newContent));
        }

        setOutsideTouchable(true);
        // Focusable lets back presses and outside taps reach the popup so it can be dismissed.
        setFocusable(true);
        setContentView(view);
        setWidth(DensityUtil.dp2px(270));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Posted so it runs after layout, when a measured height exists. Heights below 99dp become
        // 99dp and heights above 290dp become 290dp; for example 50dp becomes 99dp and 400dp
        // becomes 290dp. Anything in between keeps wrap-content.
        view.post(() -> {
            int measuredHeight = view.getMeasuredHeight();
            if (measuredHeight < DensityUtil.dp2px(99)) {
                view.getLayoutParams().height = DensityUtil.dp2px(99);
            } else if (measuredHeight > DensityUtil.dp2px(290)) {
                view.getLayoutParams().height = DensityUtil.dp2px(290);
            }
        });
    }
}
