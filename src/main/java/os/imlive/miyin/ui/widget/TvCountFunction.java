package os.imlive.miyin.ui.widget;

import android.widget.TextView;

import m.z.c.a;
import m.z.d.m_2;

import os.imlive.miyin.R;

public final class TvCountFunction extends m_2<TextView> implements a<TextView> {
    public final LimitEditText limitEditText;

    public TvCountFunction(LimitEditText limitEditText) {
        super(0);
        this.limitEditText = limitEditText;
    }

    @Override
    public final TextView invoke() {
        // Returns the tv_count child, or null when called before the layout is inflated.
        return (TextView) this.limitEditText.findViewById(R.id.tv_count);
    }
}
