/*
 * A LinearLayout whose clicks ask its ICheckGroup parent to select it, so a whole row of views can
 * act as one option.
 */
package os.imlive.miyin.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LinearCheckView extends LinearLayout {

    public LinearCheckView(@NonNull Context context) {
        this(context, null);
    }

    public LinearCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LinearCheckGroupKt.initCheckView(this);
    }

}
