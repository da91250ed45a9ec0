package os.imlive.miyin.data.model.event;

import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor and setType both pass type through Intrinsics.checkNotNullParameter before storing it. state is stored
 * unchecked.
 */
public final class MoreWebLayoutJSInvokeEvent {

    public String type;
    public int state;


    public final int getState() {
        return this.state;
    }

    public final String getType() {
        return this.type;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public MoreWebLayoutJSInvokeEvent(String type, int state) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.state = state;
    }
}
