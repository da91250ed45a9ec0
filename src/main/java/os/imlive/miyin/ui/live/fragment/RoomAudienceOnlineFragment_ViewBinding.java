/*
 * Binds the RecyclerView and the VIP image of a RoomAudienceOnlineFragment into its fields, and
 * clears them on unbind. Each id must exist in the source view with the expected type, or the
 * lookup fails. A second unbind throws, because the first one nulls the stored target.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class RoomAudienceOnlineFragment_ViewBinding implements Unbinder {
    public RoomAudienceOnlineFragment target;

    @UiThread
    public RoomAudienceOnlineFragment_ViewBinding(RoomAudienceOnlineFragment target, View source) {
        this.target = target;

        target.audienceRvAudience = Utils.findRequiredViewAsType(source, R.id.audience_rv_audience, "field 'audienceRvAudience'", RecyclerView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomAudienceOnlineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.audienceRvAudience = null;
        target.ivVip = null;
    }
}
