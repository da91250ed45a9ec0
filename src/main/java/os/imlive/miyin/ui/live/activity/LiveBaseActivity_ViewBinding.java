/*
 * Binds the fourteen PK overlay views of LiveBaseActivity by id into the activity's public fields,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view;
 * the two-argument one searches any root it is given. Utils.findRequiredViewAsType fails when a
 * view is missing or has another type, so the layout must contain every id. After unbind the
 * fields are null, which the activity's null checks rely on when delayed messages arrive.
 */
package os.imlive.miyin.ui.live.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.widget.StraightWinView;

public class LiveBaseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second call.
     */
    public LiveBaseActivity target;

    @UiThread
    public LiveBaseActivity_ViewBinding(LiveBaseActivity target) {
        // Views are searched from the decor view, so the content must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveBaseActivity_ViewBinding(LiveBaseActivity target, View source) {
        this.target = target;

        // The quoted field description goes into the error raised when the id is missing or the
        // view has the wrong type.
        target.fbvPkStartIng = Utils.findRequiredViewAsType(source, R.id.fbv_pk_start_ing, "field 'fbvPkStartIng'", SimpleDraweeView.class);
        target.fbvPkTie = Utils.findRequiredViewAsType(source, R.id.fbv_pk_tie, "field 'fbvPkTie'", SimpleDraweeView.class);
        target.fbvPkVictory1 = Utils.findRequiredViewAsType(source, R.id.fbv_pk_victory_1, "field 'fbvPkVictory1'", SimpleDraweeView.class);
        target.fbvPkDefeat1 = Utils.findRequiredViewAsType(source, R.id.fbv_pk_defeat_1, "field 'fbvPkDefeat1'", SimpleDraweeView.class);
        target.fbvPkVictory2 = Utils.findRequiredViewAsType(source, R.id.fbv_pk_victory_2, "field 'fbvPkVictory2'", SimpleDraweeView.class);
        target.fbvPkDefeat2 = Utils.findRequiredViewAsType(source, R.id.fbv_pk_defeat_2, "field 'fbvPkDefeat2'", SimpleDraweeView.class);
        target.swvLeft = Utils.findRequiredViewAsType(source, R.id.swvLeft, "field 'swvLeft'", StraightWinView.class);
        target.swvRight = Utils.findRequiredViewAsType(source, R.id.swvRight, "field 'swvRight'", StraightWinView.class);
        target.fbvPkMvp = Utils.findRequiredViewAsType(source, R.id.fbv_pk_mvp, "field 'fbvPkMvp'", SimpleDraweeView.class);
        target.ivMvpIcon = Utils.findRequiredViewAsType(source, R.id.iv_mvp_icon, "field 'ivMvpIcon'", AppCompatImageView.class);
        target.tvMvpName = Utils.findRequiredViewAsType(source, R.id.tv_mvp_name, "field 'tvMvpName'", AppCompatTextView.class);
        target.flMvp = Utils.findRequiredViewAsType(source, R.id.fl_mvp, "field 'flMvp'", FrameLayout.class);
        target.ivPKDefeat1 = Utils.findRequiredViewAsType(source, R.id.iv_pk_defeat_1, "field 'ivPKDefeat1'", AppCompatImageView.class);
        target.ivPKDefeat2 = Utils.findRequiredViewAsType(source, R.id.iv_pk_defeat_2, "field 'ivPKDefeat2'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveBaseActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding no longer holds the activity.
        this.target = null;

        // Nulling the fields lets the views be released; most activity methods test these fields
        // for null, but setMvpView, setWinView and setTieView do not.
        target.fbvPkStartIng = null;
        target.fbvPkTie = null;
        target.fbvPkVictory1 = null;
        target.fbvPkDefeat1 = null;
        target.fbvPkVictory2 = null;
        target.fbvPkDefeat2 = null;
        target.swvLeft = null;
        target.swvRight = null;
        target.fbvPkMvp = null;
        target.ivMvpIcon = null;
        target.tvMvpName = null;
        target.flMvp = null;
        target.ivPKDefeat1 = null;
        target.ivPKDefeat2 = null;
    }
}
