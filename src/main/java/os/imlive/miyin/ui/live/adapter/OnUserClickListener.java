/*
 * Callback that receives the id of a user whose entry was clicked.
 */
package os.imlive.miyin.ui.live.adapter;

public interface OnUserClickListener {
    void onUserClick(long userId);
}
