/*
 * An image view that, once built, sends its clicks to an ICheckGroup parent so the parent can mark
 * it selected.
 */
package os.imlive.miyin.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public final class ImageCheckView extends AppCompatImageView {

    public ImageCheckView(@NonNull Context context) {
        this(context, null);
    }

    public ImageCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Sets the click listener, so a listener set later replaces this selection behaviour.
        LinearCheckGroupKt.initCheckView(this);
    }
}
