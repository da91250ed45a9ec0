/*
 * Zero-argument Kotlin function that finds the ll_count LinearLayout inside its LimitEditText.
 * That view's lazy delegate calls it once, on first access, and caches the returned layout.
 */
package os.imlive.miyin.ui.widget;

import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.R;

public final class LlCountFunction extends Lambda<LinearLayout> implements Function0<LinearLayout> {
    public final LimitEditText limitEditText;

    public LlCountFunction(LimitEditText limitEditText) {
        super(0);
        this.limitEditText = limitEditText;
    }

    @Override
    public final LinearLayout invoke() {
        return (LinearLayout) this.limitEditText.findViewById(R.id.ll_count);
    }
}
