/*
 * Declares an empty final class with no fields or methods.
 */
package os.imlive.miyin.ui.widget;

public final class LimitEditTextKt {}
