package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import m.z.c.a;
import m.z.d.m_2;

import os.imlive.miyin.R;

public final class PubActivityCustomViewHolder$userPortraitLayout$2 extends m_2<RelativeLayout> implements a<RelativeLayout> {
    public final View $view;

    public PubActivityCustomViewHolder$userPortraitLayout$2(View view) {
        super(0);
        this.$view = view;
    }

    @Override // m.z.c.a
    public final RelativeLayout invoke() {
        // Must resolve to a RelativeLayout. Any other container type in the layout makes this cast
        // throw ClassCastException.
        return (RelativeLayout) this.$view.findViewById(R.id.user_portrait_layout);
    }
}
