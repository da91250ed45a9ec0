/*
 * Two constants, PROPS and CAR, with ordinals 0 and 1.
 */
package os.imlive.miyin.data.http.param;

public enum PropsType {
    PROPS,
    CAR;

    PropsType() {

    }
}
