package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.R;

/**
 * Resolves ll_tv_content, which is a different id from ll_content, to a LinearLayout for the
 * llTvContent delegate. The search runs once, limited to the row view passed in.
 */
public final class PubActivityCustomViewHolderLlTvContentLookup extends Lambda<LinearLayout> implements Function0<LinearLayout> {
    public final View view;

    public PubActivityCustomViewHolderLlTvContentLookup(View view) {
        super(0);
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final LinearLayout invoke() {
        return (LinearLayout) this.view.findViewById(R.id.ll_tv_content);
    }
}
