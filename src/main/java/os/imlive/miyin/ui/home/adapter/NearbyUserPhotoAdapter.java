/*
 * Shows a list of photo URLs as images with rounded corners. Each is loaded with Glide, which
 * shows default_live_bg while loading and on error. The list is used as given; NearbyUserAdapter
 * passes it at most three URLs.
 */
package os.imlive.miyin.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;

public class NearbyUserPhotoAdapter extends RecyclerView.Adapter<NearbyUserPhotoAdapter.ViewHolder> {

    public List<String> date;
    public Context context;
    /**
     * Points at the image view of whichever holder was bound last. initView resets it on every
     * bind, so it must run before the Glide load in onBindViewHolder.
     */
    public RoundImageView mImv;

    public NearbyUserPhotoAdapter(Context context, List<String> date) {
        this.context = context;
        this.date = date;
    }

    private void initView(@NonNull ViewHolder holder) {
        mImv = holder.itemView.findViewById(R.id.imv_item_photo);
        mImv.setType(1);
        mImv.setBorderRadius(5);
    }


    @Override
    public int getItemCount() {
        return date.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        initView(holder);

        Glide.with(mImv).load(date.get(position)).error(R.mipmap.default_live_bg).placeholder(R.mipmap.default_live_bg).into(mImv);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_nearby_photo_list, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
