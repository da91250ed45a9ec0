/*
 * Gives each Me menu row kind a fixed int code.
 */
package os.imlive.miyin.mvvm.data.model.enums;

/**
 * des:Me菜单
 */

public enum MeItemType {
    TopItem(1),
    RoundItem(2),
    BackGroundItem(3),
    ListItem(4),
    /**
     * Shares code 4 with ListItem, so the code alone cannot tell these two apart.
     */
    ListRightItem(4);

    public final int type;

    private MeItemType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
