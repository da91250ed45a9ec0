/*
 * Connects RankViewActivity to its layout. The constructor looks up the title text, WebView and
 * title bar by ID, stores them in the activity's fields, and wires the back image to
 * onViewClicked. unbind reverses this once by clearing those fields and the click listener, and a
 * second call throws.
 */
package os.imlive.miyin.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.LollipopFixedWebView;

public class RankViewActivity_ViewBinding implements Unbinder {
    public RankViewActivity target;
    /**
     * Kept so that unbind can remove the click listener installed on it.
     */
    public View backImgView;

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a repeated unbind hits the null check and throws
        // IllegalStateException.
        RankViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTv = null;
        target.webView = null;
        target.title = null;

        backImgView.setOnClickListener(null);
        backImgView = null;

    }

    @UiThread
    public RankViewActivity_ViewBinding(RankViewActivity target) {
        // Uses the window's decor view as the root for the ID lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RankViewActivity_ViewBinding(final RankViewActivity target, View view) {
        this.target = target;

        // Each lookup throws if the ID is missing or has another type, naming the field in the
        // message.
        target.titleTv = Utils.findRequiredViewAsType(view, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
        target.webView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'webView'", LollipopFixedWebView.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.rl_web_title, "field 'title'", RelativeLayout.class);

        view = Utils.findRequiredView(view, R.id.back_img, "method 'onViewClicked'");
        backImgView = view;
        // The debouncing listener drops clicks that arrive in quick succession after the first
        // one.
        backImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }
}
