/*
 * Declares an empty final class that carries no data beyond its type.
 */
package os.imlive.miyin.ui.dynamic.widget;

public final class DynamicRefreshUnreadMsgEvent {
}
