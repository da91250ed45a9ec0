/*
 * Gives the data binding variable names fixed integer ids 0 through 6.
 */
package os.imlive.miyin;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int face = 2;

  public static final int m = 3;

  public static final int moment = 4;

  public static final int vm = 5;

  public static final int vmActivity = 6;
}
