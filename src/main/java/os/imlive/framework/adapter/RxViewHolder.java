package os.imlive.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.R;

/**
 * The app's row holder: BRVAH's holder plus shortcuts to fill text and images by view id. The
 * framework's own adapter creates it with {@link #a(ViewGroup, Object)} and reports row clicks
 * through {@link #a}.
 */
public class RxViewHolder extends BaseViewHolder {

    /**
     * Row click callback of the framework adapter; called with the row's position.
     */
    public interface OnItemClick {
        void a(int position);
    }

    public OnItemClick a;

    public RxViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * A holder for a new row: layout is a layout resource id, or a ready view.
     */
    public static RxViewHolder a(ViewGroup parent, Object layout) {
        View view;
        if (layout instanceof View) {
            view = (View) layout;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate((Integer) layout, parent, false);
        }
        return new RxViewHolder(view);
    }

    public RxViewHolder bindText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public RxViewHolder setTextValue(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public RxViewHolder loadImage(Context context, int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(context).load(url).into(view);
        return this;
    }

    public RxViewHolder setImage(Context context, int viewId, String url) {
        return loadImage(context, viewId, url);
    }

    /**
     * A round head photo, with the default head while loading or when it fails.
     */
    public RxViewHolder loadAvatar(Context context, int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.default_head_photo)
                .error(R.mipmap.default_head_photo)
                .apply(RequestOptions.circleCropTransform())
                .into(view);
        return this;
    }
}
