package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.LinearLayout;

import m.z.c.a;
import m.z.d.m_2;

import os.imlive.miyin.R;

public final class PubActivityCustomViewHolder$llContent$2 extends m_2<LinearLayout> implements a<LinearLayout> {
    public final View $view;

    public PubActivityCustomViewHolder$llContent$2(View view) {
        super(0);
        this.$view = view;
    }

    @Override // m.z.c.a
    public final LinearLayout invoke() {
        // Searches only the captured item view. findViewById gives null if ll_content is absent
        // from it.
        return (LinearLayout) this.$view.findViewById(R.id.ll_content);
    }
}
