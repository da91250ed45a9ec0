/*
 * A text view that hands itself to LinearCheckGroupKt.initCheckView once constructed. The
 * one-argument constructor passes mask 2, which turns attrs into null.
 */
package os.imlive.miyin.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TextCheckView extends AppCompatTextView {
    public TextCheckView(Context context) {
        this(context, null, 2, null);
    }

    public TextCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearCheckGroupKt.initCheckView(this);
    }

    public TextCheckView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }
}
