/*
 * Maps the two collect kinds to the fixed int codes 0 and 1.
 */
package os.imlive.miyin.mvvm.data.model.enums;

public enum CollectType {
    Ariticle(0),
    Url(1);

    public final int type;

    CollectType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
