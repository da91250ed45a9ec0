package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.R;

/**
 * Looks up tv_content in the captured row view and casts it to TextView for
 * PubActivityCustomViewHolder's tvContent delegate. A null result makes getTvContent throw.
 */
public final class PubActivityCustomViewHolderTvContentLookup extends Lambda<TextView> implements Function0<TextView> {
    public final View view;

    public PubActivityCustomViewHolderTvContentLookup(View view) {
        super(0);
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final TextView invoke() {
        return (TextView) this.view.findViewById(R.id.tv_content);
    }
}
