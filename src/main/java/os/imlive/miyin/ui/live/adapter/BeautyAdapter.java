/*
 * Binds face-beauty options into rows, each with a title, an icon and a DiscreteSeekBar. The bar
 * converts between the item's 0 to 1 value and bar progress, using one of two ranges. It writes
 * the user's changes back to the item and to the shared BeautyViewModel.
 */
package os.imlive.miyin.ui.live.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.faceunity.ui.seekbar.DiscreteSeekBar;

import com.faceunity.entity.Beauty;

import os.imlive.miyin.R;
import os.imlive.miyin.vm.BeautyViewModel;

public class BeautyAdapter extends BaseQuickAdapter<Beauty, BaseViewHolder> {

    public BeautyViewModel mViewModel;

    public BeautyAdapter(BeautyViewModel viewModel) {
        super(R.layout.item_beauty);
        mViewModel = viewModel;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Beauty item) {
        holder.setText(R.id.item_beauty_iv_name, item.getTitle());
        holder.setImageResource(R.id.item_beauty_iv_icon, item.getIconRes());
        DiscreteSeekBar seekBar = holder.getView(R.id.item_beauty_sb_level);
        // These four keys use a two-sided range from -50 to 50 with progress = value*100 - 50, so
        // 0.5 maps to 0 and 0.8 to 30. All other keys map 0 to 1 onto 0 to 100, so 0.35 maps to
        // 35.
        if (item.getKey().equals("intensity_mouth") || item.getKey().equals("intensity_chin") || (item.getKey().equals("intensity_forehead")
                || item.getKey().equals("intensity_long_nose"))) {
            seekBar.setMax(50);
            seekBar.setMin(-50);
            int curValue = (int) ((item.getValue() * 100.0f) - 50);
            seekBar.setProgress(curValue);
        } else {
            seekBar.setMax(100);
            seekBar.setMin(0);
            seekBar.setProgress((int) (item.getValue() * 100.0f));
        }
        // Each bind installs a new listener, so a recycled bar always writes to the item currently
        // bound to it.
        seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                super.onProgressChanged(seekBar, value, fromUser);
                if (fromUser) {
                    // This inverts the mapping by subtracting the bar minimum. On a two-sided bar,
                    // 30 - (-50) = 80 gives 0.8. On a one-sided bar, 35 - 0 gives 0.35. Only user
                    // drags are written back, not programmatic setProgress calls.
                    float curValue = 1.0f * (value - seekBar.getMin()) / 100;
                    item.setValue(curValue);
                    mViewModel.setSelectBeauty(item);
                }
            }
        });
    }
}
