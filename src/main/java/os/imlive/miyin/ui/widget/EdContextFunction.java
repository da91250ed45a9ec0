/*
 * Zero-argument Kotlin function that finds the ed_context EditText inside its LimitEditText.
 * LimitEditText wraps it in a lazy delegate, so the lookup runs once and its result is cached.
 */
package os.imlive.miyin.ui.widget;

import android.widget.EditText;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.R;

public final class EdContextFunction extends Lambda<EditText> implements Function0<EditText> {
    public final LimitEditText limitEditText;

    public EdContextFunction(LimitEditText limitEditText) {
        super(0);
        this.limitEditText = limitEditText;
    }

    @Override
    public final EditText invoke() {
        return (EditText) this.limitEditText.findViewById(R.id.ed_context);
    }
}
