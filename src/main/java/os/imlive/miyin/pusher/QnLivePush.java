/*
 * Empty class marked deprecated, with no fields or methods.
 */
package os.imlive.miyin.pusher;

@Deprecated
public class QnLivePush {
}
