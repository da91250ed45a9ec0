/*
 * Zero-argument function that returns the tv_all TextView of its LimitEditText, which shows the
 * maximum length. A lazy delegate runs the lookup once and caches the view.
 */
package os.imlive.miyin.ui.widget;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.R;

public final class TvAllFunction extends Lambda<TextView> implements Function0<TextView> {
    public final LimitEditText limitEditText;

    public TvAllFunction(LimitEditText limitEditText) {
        super(0);
        this.limitEditText = limitEditText;
    }

    @Override
    public final TextView invoke() {
        return (TextView) this.limitEditText.findViewById(R.id.tv_all);
    }
}
