/*
 * Bundles three independent boolean flags, left, entry and right, each with its own getter and
 * setter.
 */
package os.imlive.miyin.data.model.event;

public class LianMaiListRefreshEvent {

    public boolean left;
    public boolean entry;
    public boolean right;

    /**
     * Arguments go in left, entry, right order, unlike the alphabetical order of the accessors
     * below, so swapping two booleans at a call site compiles without complaint.
     */
    public LianMaiListRefreshEvent(boolean left, boolean entry, boolean right) {
        this.left = left;
        this.entry = entry;
        this.right = right;
    }

    public boolean isEntry() {
        return entry;
    }

    public boolean isLeft() {
        return left;
    }

    public boolean isRight() {
        return right;
    }

    public void setEntry(boolean entry) {
        this.entry = entry;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

}
