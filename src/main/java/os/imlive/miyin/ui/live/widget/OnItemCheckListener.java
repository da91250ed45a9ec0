package os.imlive.miyin.ui.live.widget;

/** Told which item of a LinearCheckGroup was checked. */
public interface OnItemCheckListener {
    void onItemCheck(int index);
}
