/*
 * Declares an empty public class with no fields or methods.
 */
package os.imlive.miyin.player;

public class PLPlayerUtils {
}
