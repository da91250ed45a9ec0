/*
 * Wraps one boolean flag, read through black() and replaceable through setBlack after
 * construction.
 */
package os.imlive.miyin.data.model.event;

public class BlackEvent {

    public boolean mBlack;

    public BlackEvent(boolean black) {
        mBlack = black;
    }

    public boolean black() {
        return mBlack;
    }

    public void setBlack(boolean black) {
        mBlack = black;
    }
}
