/*
 * Shows a list of tip strings, one per row, with item_show_tip as the layout for every position.
 */
package os.imlive.miyin.ui.live.adapter;

import android.widget.TextView;

import java.util.List;

import os.imlive.framework.adapter.DeprecatedBaseQuickAdapter;
import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.miyin.R;

public final class ShowTipAdapter extends DeprecatedBaseQuickAdapter<String> {

  public ShowTipAdapter(List<String> list) {
    super(list);
  }

  @Override public Object getLayoutId(int position) {
    return R.layout.item_show_tip;
  }

  /**
   * Reads the text by position from getData() instead of the item argument, and does nothing when
   * the holder or its text view is missing.
   */
  @Override public void convert(String item, RxViewHolder holder,
      int layoutResId, int position) {
    TextView tvContent = holder == null ? null : (TextView) holder.getView(R.id.tv_content);
    if (tvContent != null) {
      tvContent.setText((CharSequence) getData().get(position));
    }
  }
}
