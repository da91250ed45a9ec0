/*
 * Declares an empty final class with no fields or methods, so an instance carries no data.
 */
package os.imlive.miyin.data.http.param;

public final class UserListParam {
}
