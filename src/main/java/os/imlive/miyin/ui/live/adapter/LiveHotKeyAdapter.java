/*
 * Binds each hot-key string straight into the single text view of its row; the constructor's
 * Context is not kept.
 */
package os.imlive.miyin.ui.live.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.R;

public class LiveHotKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LiveHotKeyAdapter(Context context) {
        super(R.layout.item_live_hot_key);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_hot_key, item);
    }
}
