/*
 * Fills one page of a smiley grid. Each position's drawable resource id is drawn in a square
 * ImageView whose side is fixed when the adapter is built. A view handed back by the list is
 * reused, so a bind only changes the picture.
 */
package os.imlive.miyin.ui.msg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * 描述 表情面板一页
 * One page of the smiley grid: a square cell per icon resource, a seventh of the screen width
 * wide (the grid has 7 columns).
 */
public class MessageFaceAdapter extends BaseAdapter {

    public List<Integer> faceIds;
    public Context context;
    public int cellSize;

    public MessageFaceAdapter(List<Integer> faceIds, Context context, int screenWidth) {
        this.faceIds = faceIds;
        this.context = context;
        // Integer division drops the remainder: a 1080 px width gives 154 px cells, 2 px short of
        // the full width.
        this.cellSize = screenWidth / 7;
    }

    @Override
    public int getCount() {
        return faceIds == null ? 0 : faceIds.size();
    }

    @Override
    public Object getItem(int position) {
        return faceIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only an ImageView can be reused; anything else, including null, leads to a new cell.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
            // The parent is an AbsListView, so the cell gets that class's LayoutParams with the
            // square size.
            imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // A sixth of the cell on every side: a 154 px cell gets 25 px padding, which leaves
            // 104 px for the icon.
            int padding = cellSize / 6;
            imageView.setPadding(padding, padding, padding, padding);
        }
        // Set for new and reused cells alike, so a recycled cell never keeps an old icon.
        imageView.setImageResource(faceIds.get(position));
        return imageView;
    }
}
