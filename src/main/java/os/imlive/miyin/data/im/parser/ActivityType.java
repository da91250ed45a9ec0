/*
 * Declares eight activity constants, ending with OTHER, with no behavior attached.
 */
package os.imlive.miyin.data.im.parser;

public enum ActivityType {
    HITEGG, WISH_POOL, SPACE, DRAGON_UP, DRAGON_UP_SUPER, DATING_SUCCESS, ANCHOR_UPGRADE, OTHER
}
