/*
 * Two outcomes of an IM connection attempt: success or failure.
 */
package os.imlive.miyin.data.model;

public enum IMState {

    CONNECT_SUCCESS,

    CONNECT_FAIL;
}
