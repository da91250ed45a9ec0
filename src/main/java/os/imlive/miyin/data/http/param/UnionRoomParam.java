/*
 * Declares an empty final class with no fields or methods.
 */
package os.imlive.miyin.data.http.param;

public final class UnionRoomParam {
}
