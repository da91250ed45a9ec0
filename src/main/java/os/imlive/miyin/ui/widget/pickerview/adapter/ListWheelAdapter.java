package os.imlive.miyin.ui.widget.pickerview.adapter;

import java.util.List;

/**
 * List wheel adapter.
 */
public class ListWheelAdapter<T> implements WheelAdapter {

  /**
   * The default items length
   */
  public static final int DEFAULT_LENGTH = -1;
  // items
  public List<T> mList;
  // length
  public int length;

  /**
   * Constructor
   *
   * @param list the items
   * @param length the max items length
   */
  public ListWheelAdapter(List<T> list, int length) {
    // The list is kept by reference, so later changes to it alter the count and items returned.
    this.mList = list;
    this.length = length;
  }

  /**
   * Constructor Default length is {@value #DEFAULT_LENGTH}
   *
   * @param list the items
   */
  public ListWheelAdapter(List<T> list) {
    this(list, DEFAULT_LENGTH);
  }

  @Override
  public String getItem(int index) {
    // An index outside the list returns null instead of throwing IndexOutOfBoundsException.
    if (index >= 0 && index < mList.size()) {
      return mList.get(index).toString();
    }
    return null;
  }

  @Override
  public int getItemsCount() {
    return mList.size();
  }

  @Override
  public int getMaximumLength() {
    return length;
  }
}
