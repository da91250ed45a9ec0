/*
 * Declares five fixed action constants with no behavior attached.
 */
package os.imlive.miyin.data.im.parser;

public enum ActionType {
    LIVE, CHAT, SYS, ROOM, ULIVE
}
