/*
 * Resolves the holder's imvHead delegate from id civ_user_portrait in the captured row view. If
 * that id holds a view of another class, the cast fails on the first getImvHead call.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;

public final class PubActivityCustomViewHolderImvHeadLookup extends Lambda<RoundImageView> implements Function0<RoundImageView> {
    public final View view;

    public PubActivityCustomViewHolderImvHeadLookup(View view) {
        super(0);
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final RoundImageView invoke() {
        return (RoundImageView) this.view.findViewById(R.id.civ_user_portrait);
    }
}
