/*
 * Callback that receives an error as a numeric code plus a message.
 */
package app.callback;

public interface ErrorListener {
    void onError(int errCode, String errMsg);
}
