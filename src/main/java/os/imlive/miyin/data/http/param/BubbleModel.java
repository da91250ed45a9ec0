/*
 * Three mode constants, ROOM, LIVE and ULIVE, with no fields or behavior.
 */
package os.imlive.miyin.data.http.param;

public enum  BubbleModel {
    ROOM,
    LIVE,
    ULIVE
}
