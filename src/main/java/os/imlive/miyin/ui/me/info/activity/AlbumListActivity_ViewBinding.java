/*
 * Wires the back image of AlbumListActivity to its onViewClicked through a debouncing click
 * listener, and undoes that on unbind.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public final class AlbumListActivity_ViewBinding implements Unbinder {
    public AlbumListActivity target;
    public View view7f090135;

    @UiThread
    public AlbumListActivity_ViewBinding(AlbumListActivity albumListActivity) {
        // Binds against the activity window's decor view, so the layout must already be set.
        this(albumListActivity, albumListActivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        AlbumListActivity albumListActivity = this.target;
        if (albumListActivity != null) {
            this.target = null;
            // Removing the listener drops the reference back to the activity; a second unbind
            // finds target null and throws.
            this.view7f090135.setOnClickListener(null);
            this.view7f090135 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public AlbumListActivity_ViewBinding(final AlbumListActivity albumListActivity, View view) {
        this.target = albumListActivity;
        View backView = Utils.findRequiredView(view, R.id.back_img, "method 'onViewClicked'");
        this.view7f090135 = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                albumListActivity.onViewClicked();
            }
        });
    }
}
