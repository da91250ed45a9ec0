package os.imlive.miyin.ui.live.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

/**
 * The bubble next to the PK button while a random PK match is being looked for. Its size is
 * measured up front, so the room can place it from getWidth()/getHeight() before showing it.
 */
public class PKMatchPopupWindow extends PopupWindow {

    public PKMatchPopupWindow(FragmentActivity activity) {
        super(activity);
        TextView content = new TextView(activity);
        content.setText("正在匹配PK对手…");
        content.setTextColor(Color.WHITE);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xE6FF4D8B);
        bg.setCornerRadius(pad);
        content.setBackground(bg);
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setContentView(content);
        setWidth(content.getMeasuredWidth());
        setHeight(content.getMeasuredHeight());
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        setFocusable(false);
    }
}
