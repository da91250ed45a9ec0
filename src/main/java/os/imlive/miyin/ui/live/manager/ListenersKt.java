/*
 * Declares an empty final class with no fields or methods.
 */
package os.imlive.miyin.ui.live.manager;

public final class ListenersKt {}
