/*
 * Shows a user's photos as a draggable three-column grid, where an empty string entry stands for
 * an add-photo button. The constructor computes one cell size and margin set, convert applies it
 * and loads the image, and dragEnd plays a settle animation, rebinds the grid and tells the
 * listener.
 */
package os.imlive.miyin.ui.me.info.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.util.DensityUtil;

public class PhotoGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements DraggableModule {

    public LinearLayout.LayoutParams layoutParams;
    public DragEndAniamtionListener dragEndAniamtionListener;

    public interface DragEndAniamtionListener {
        void dragEnd();
    }

    public PhotoGridAdapter(List<String> data, int containerWidth, DragEndAniamtionListener dragEndAniamtionListener) {
        super(R.layout.item_user_photo_grid, data);
        // Each cell's side is a third of the container width minus 52 dp. A 1080 px container at
        // density 3 gives (1080 - 156) / 3 = 308 px, with 5 dp (15 px) margins around each cell.
        int itemW = (containerWidth - DensityUtil.dp2px(52)) / 3;
        layoutParams = new LinearLayout.LayoutParams(itemW, itemW);
        int margin = DensityUtil.dp2px(5);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.topMargin = margin;
        layoutParams.bottomMargin = margin;
        this.dragEndAniamtionListener = dragEndAniamtionListener;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {

        AppCompatImageView img = helper.getView(R.id.photo_img);
        // Every cell receives this same LayoutParams object, built once in the constructor.
        img.setLayoutParams(layoutParams);

        if (TextUtils.isEmpty(item)) {
            img.setImageResource(R.drawable.btn_add_photo_108);
        } else {
            ImageLoader.loadRect(FloatingApplication.getInstance(), item, img, 10, R.drawable.comm_head);
        }
    }


    public void dragEnd(RecyclerView.ViewHolder viewHolder) {
        // Scales the dragged cell from 95% back to full size over 150 ms, then rebinds all cells
        // before calling the listener, if one was given.
        startAnim(viewHolder.itemView, 0.95f, 1.0f);

        this.notifyDataSetChanged();
        if (dragEndAniamtionListener != null) {
            dragEndAniamtionListener.dragEnd();
        }
    }

    public void startAnim(View view, float star, float end) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view
                , PropertyValuesHolder.ofFloat("scaleX", star, end)
                , PropertyValuesHolder.ofFloat("scaleY", star, end));
        objectAnimator.setDuration(150);
        objectAnimator.start();
    }
}
