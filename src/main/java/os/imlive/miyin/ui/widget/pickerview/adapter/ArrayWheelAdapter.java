package os.imlive.miyin.ui.widget.pickerview.adapter;

/**
 * Array wheel adapter.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

  /**
   * The default items length
   */
  public static final int DEFAULT_LENGTH = -1;
  // items
  public T[] items;
  // length
  public int length;

  /**
   * Constructor
   *
   * @param items the items
   * @param length the max items length
   */
  public ArrayWheelAdapter(T[] items, int length) {
    this.items = items;
    this.length = length;
  }

  /**
   * Constructor Default length is {@value #DEFAULT_LENGTH}
   *
   * @param items the items
   */
  public ArrayWheelAdapter(T[] items) {
    this(items, DEFAULT_LENGTH);
  }

  @Override
  public String getItem(int index) {
    // An index outside the array yields null instead of throwing, so callers must accept null.
    if (index >= 0 && index < items.length) {
      return items[index].toString();
    }
    return null;
  }

  @Override
  public int getItemsCount() {
    // Counts the array itself. length only feeds getMaximumLength, where -1 is the default when
    // none is given.
    return items.length;
  }

  @Override
  public int getMaximumLength() {
    return length;
  }
}
