/*
 * Immutable id-and-text pair whose toString returns the text, so it shows as its label wherever
 * toString is used.
 */
package os.imlive.miyin.ui.live.widget.voice;

import kotlin.jvm.internal.Intrinsics;

public class Item {

    public final int id;
    public final String text;

    public Item(int id, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.id = id;
        this.text = text;
    }

    public final int getId() {
        return this.id;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
