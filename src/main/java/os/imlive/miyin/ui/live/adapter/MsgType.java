/*
 * Mutable holder for one message-category tab. It carries the tab's position, the icons for its
 * selected and unselected states, its label, and a count. MsgTypeAdapter compares position with
 * its own selected index to choose the styling and icon, and uses count for the badge.
 */
package os.imlive.miyin.ui.live.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MsgType {
    public Integer count;
    public Integer offIcon;
    public Integer onIcon;
    public Integer position;
    public String text;

    public final Integer getCount() {
        return this.count;
    }

    public final Integer getOffIcon() {
        return this.offIcon;
    }

    public final Integer getOnIcon() {
        return this.onIcon;
    }

    public final Integer getPosition() {
        return this.position;
    }

    public final String getText() {
        return this.text;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setOffIcon(Integer offIcon) {
        this.offIcon = offIcon;
    }

    public final void setOnIcon(Integer onIcon) {
        this.onIcon = onIcon;
    }

    public final void setPosition(Integer position) {
        this.position = position;
    }

    public final void setText(String text) {
        this.text = text;
    }

    /**
     * This int overload boxes the value into the same Integer field as the Integer setter.
     */
    public final void setCount(int count) {
        this.count = count;
    }

    public MsgType(int position, int onIcon, int offIcon, String text, int count) {
        // The label must be non-null, while the numeric fields are boxed from primitives and so
        // start non-null.
        Intrinsics.checkNotNullParameter(text, "text");
        this.position = position;
        this.onIcon = onIcon;
        this.offIcon = offIcon;
        this.text = text;
        this.count = count;
    }

    // Default-argument constructor: bit 0x10 of the mask means count defaults to 0
    public MsgType(int position, int onIcon, int offIcon, String text, int count, int mask, DefaultConstructorMarker marker) {
        // Only bit 16 of the mask is read. For example, a mask of 16 with a count of 5 stores 0,
        // while a mask of 0 stores 5.
        this(position, onIcon, offIcon, text, (mask & 16) != 0 ? 0 : count);
    }
}
