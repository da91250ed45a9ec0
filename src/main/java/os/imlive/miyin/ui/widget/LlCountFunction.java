package os.imlive.miyin.ui.widget;

import android.widget.LinearLayout;

import m.z.c.a;
import m.z.d.m_2;

import os.imlive.miyin.R;

public final class LlCountFunction extends m_2<LinearLayout> implements a<LinearLayout> {
    public final LimitEditText limitEditText;

    public LlCountFunction(LimitEditText limitEditText) {
        super(0);
        this.limitEditText = limitEditText;
    }

    @Override
    public final LinearLayout invoke() {
        // Returns the ll_count child, or null when called before the layout is inflated.
        return (LinearLayout) this.limitEditText.findViewById(R.id.ll_count);
    }
}
