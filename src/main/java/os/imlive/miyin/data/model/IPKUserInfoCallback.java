/*
 * Single no-argument callback that passes no data to its implementers.
 */
package os.imlive.miyin.data.model;

public interface IPKUserInfoCallback {

    public void pkUserInfo();

}
