/*
 * Shows a super lucky star result from the "data" argument. It puts the amount in a text view and
 * the gifts in a three-column grid, each cell showing a name, a "x" count and an image loaded with
 * Glide. The data is read in onCreate and bound in onCreateDialog. The dialog closes on confirm or
 * on a tap outside.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;

/**
 * The super lucky star the user hit (argument "data", the room's IM payload): the amount won and
 * the gifts with their counts.
 */
public class LuckyStarDialog extends BaseDialog {

    /**
     * Null when there are no arguments or no "data"; the amount and the grid then stay empty.
     */
    public LiveSuperLuckyStar mData;

    public LuckyStarDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast fails if "data" holds a serializable of another type.
            mData = (LiveSuperLuckyStar) getArguments().getSerializable("data");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_lucky_star, null);
        TextView tvAmount = rootView.findViewById(R.id.tv_amount);
        RecyclerView rvGift = rootView.findViewById(R.id.rv_gift);
        BaseQuickAdapter<LiveSuperLuckyStar.Gifts, BaseViewHolder> adapter =
                new BaseQuickAdapter<LiveSuperLuckyStar.Gifts, BaseViewHolder>(R.layout.item_lucky_star_gift) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, LiveSuperLuckyStar.Gifts item) {
                        holder.setText(R.id.tv_gift_name, item.getGiftName());
                        holder.setText(R.id.tv_gift_num, "x" + item.getNums());
                        if (!TextUtils.isEmpty(item.getImgUrl())) {
                            // Glide is tied to the dialog, so loads follow its lifecycle. A gift
                            // with no image URL is not loaded.
                            Glide.with(LuckyStarDialog.this).load(item.getImgUrl()).into((ImageView) holder.getView(R.id.iv_gift));
                        }
                    }
                };
        // Three cells per row, so five gifts take two rows: three in the first and two in the
        // second.
        rvGift.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvGift.setAdapter(adapter);
        if (mData != null) {
            tvAmount.setText(mData.getAmount());
            // A null gift list leaves the grid empty but still shows the amount.
            if (mData.getGifts() != null) {
                adapter.setList(mData.getGifts());
            }
        }
        rootView.findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());

        Dialog dialog = new Dialog(requireActivity(), R.style.MyDialogStyle);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // 60dp narrower than the screen, centred, with the height taken from the content.
        window.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px2(60), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        return dialog;
    }
}
