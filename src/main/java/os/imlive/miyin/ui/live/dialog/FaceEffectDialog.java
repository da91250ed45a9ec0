/*
 * Shows a bottom dialog with the effect items in a four-column grid. It is built in the
 * constructor but only shown through judgeShow, which attaches the content and sets the window
 * layout. effectPath holds the chosen effect URL, and each row is drawn as selected when its URL
 * equals it, so changing effectPath and calling notifyDataSetChanged moves the mark. Tapping an
 * item stores its URL and passes it to the listener's addEffect. The "none" view clears the
 * selection and calls closeEffect. Without a listener, picks only move the highlight.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.FaceEffectListInfo;
import os.imlive.miyin.util.DensityUtil;

/**
 * The anchor's face effects: the effects the room loaded, the one in use (effectPath, its
 * address) marked. Picking one hands its address to the room, which loads and applies it;
 * "none" takes the effect off.
 */
public class FaceEffectDialog extends Dialog {

    /**
     * Used as Glide's context for the item images and checked in judgeShow before showing.
     */
    public FragmentActivity activity;

    /**
     * Never null: a null list from the caller is replaced by an empty one, giving an empty grid.
     */
    public List<FaceEffectListInfo.FaceEffectInfo> data;

    /**
     * Selection key compared against each item's effect URL; null or empty means no row is marked.
     */
    public String effectPath;

    public ViewGroup mViewGroup;

    public BaseQuickAdapter<FaceEffectListInfo.FaceEffectInfo, BaseViewHolder> mAdapter;

    public OnSelectEffectListener onSelectEffectListener;

    public FaceEffectDialog(@NonNull FragmentActivity activity, List<FaceEffectListInfo.FaceEffectInfo> data, String currentPath) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
        this.data = data == null ? new ArrayList<>() : data;
        this.effectPath = currentPath;
        // Inflated with no parent; judgeShow puts it into the window.
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_face_effect, null);
        RecyclerView rvEffect = mViewGroup.findViewById(R.id.rv_effect);
        mAdapter = new BaseQuickAdapter<FaceEffectListInfo.FaceEffectInfo, BaseViewHolder>(R.layout.item_face_effect) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, FaceEffectListInfo.FaceEffectInfo item) {
                holder.setText(R.id.tv_name, item.getName());
                // Compares by URL string, so any two items with the same effect URL are marked
                // together.
                holder.itemView.setSelected(!TextUtils.isEmpty(effectPath) && effectPath.equals(item.getEffectUrl()));
                // Items without an image URL skip the Glide load.
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    Glide.with(activity).load(item.getImgUrl()).into((ImageView) holder.getView(R.id.iv_effect));
                }
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            FaceEffectListInfo.FaceEffectInfo info = mAdapter.getItem(position);
            // If the item's URL is empty, no row ends up marked, but addEffect is still called
            // with that value.
            effectPath = info.getEffectUrl();
            // Rebinds every row so the old mark clears and the new one shows.
            mAdapter.notifyDataSetChanged();
            if (onSelectEffectListener != null) {
                onSelectEffectListener.addEffect(effectPath);
            }
        });
        // Four effects per grid row.
        rvEffect.setLayoutManager(new GridLayoutManager(activity, 4));
        rvEffect.setAdapter(mAdapter);
        mAdapter.setList(this.data);
        mViewGroup.findViewById(R.id.tv_none).setOnClickListener(v -> {
            // An empty string rather than null; convert treats both as nothing selected.
            effectPath = "";
            mAdapter.notifyDataSetChanged();
            if (onSelectEffectListener != null) {
                onSelectEffectListener.closeEffect();
            }
        });
        setCanceledOnTouchOutside(true);
    }

    /**
     * Returns without showing if the activity is gone or finishing, so no window is attached to an
     * activity that is closing.
     */
    public void judgeShow() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            // Full screen width, height wrapping the grid, anchored to the bottom.
            window.setLayout(DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            show();
        }
    }

    public void setOnSelectEffectListener(OnSelectEffectListener onSelectEffectListener) {
        this.onSelectEffectListener = onSelectEffectListener;
    }

    /**
     * addEffect receives the chosen effect URL; closeEffect is called when the user picks none.
     */
    public interface OnSelectEffectListener {

        void addEffect(String path);

        void closeEffect();
    }
}
