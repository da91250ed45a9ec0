package os.imlive.miyin.ui.live.dialog;

import androidx.recyclerview.widget.RecyclerView;

import os.imlive.miyin.ui.widget.dialog.BaseDialog;

/**
 * The user's "more" dialog: only the three lists its binding fills (the tree keeps no layout or
 * caller of it).
 */
public class UserMoreDialog extends BaseDialog {
    public RecyclerView rvList;
    public RecyclerView rvMoreList;
    public RecyclerView rvInteractivePlayList;
}
