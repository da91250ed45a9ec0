/*
 * Ranks room-fight scores in a layout chosen by the caller. Each row shows its rank, its name, a
 * thousands-formatted score and a head image with default_head_photo as placeholder. With a
 * non-empty head-wear URL, acivHeadBg shows that image in grayscale and hivHeadBg is hidden;
 * otherwise hivHeadBg shows and acivHeadBg is hidden.
 */
package os.imlive.miyin.ui.live.adapter;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.GlideLoader;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.RoomFightScore;
import os.imlive.miyin.util.NumberFormater;

public final class RoomFightRankAdapter extends BaseQuickAdapter<RoomFightScore, BaseViewHolder> {
    public RoomFightRankAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(BaseViewHolder baseViewHolder, RoomFightScore roomFightScore) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(roomFightScore, "item");
        // The rank is the position plus one, so the top row reads 1.
        int adapterPosition = baseViewHolder.getAdapterPosition() + 1;
        ((AppCompatTextView) baseViewHolder.getView(R.id.actvNumber)).setText(String.valueOf(adapterPosition));
        ((AppCompatTextView) baseViewHolder.getView(R.id.actvName)).setText(String.valueOf(roomFightScore.getName()));
        NumberFormater.thousandFormatNumber(roomFightScore.getScore(), (AppCompatTextView) baseViewHolder.getView(R.id.actvScore));
        GlideLoader.loadWithResPlaceholder(FloatingApplication.getInstance(), roomFightScore.getHead(), (AppCompatImageView) baseViewHolder.getView(R.id.rivHead), R.mipmap.default_head_photo);
        CharSequence headWearUrl = roomFightScore.getHeadWearUrl();
        // Each branch sets both visibilities, so a recycled row never keeps the previous row's
        // frame.
        if (headWearUrl == null || headWearUrl.length() == 0) {
            baseViewHolder.setVisible(R.id.hivHeadBg, true);
            baseViewHolder.setVisible(R.id.acivHeadBg, false);
            // Returning early skips the grayscale load when there is no head-wear URL.
            return;
        }
        baseViewHolder.setVisible(R.id.hivHeadBg, false);
        baseViewHolder.setVisible(R.id.acivHeadBg, true);
        GlideLoader.loadGrayscale(FloatingApplication.getInstance(), roomFightScore.getHeadWearUrl(), (ImageView) baseViewHolder.getView(R.id.acivHeadBg));
    }
}
