/*
 * Binds the search screen's views to its fields and routes taps on the back image to onCancel.
 * unbind reverses both, so the views and listener no longer point at the activity.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.MyEditText;

public class SearchFansFollowActivity_ViewBinding implements Unbinder {
  public SearchFansFollowActivity target;

  public View backImg;

  @UiThread
  public SearchFansFollowActivity_ViewBinding(SearchFansFollowActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFansFollowActivity_ViewBinding(final SearchFansFollowActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and names the
    // field in the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.mKeywordEdt = Utils.findRequiredViewAsType(source, R.id.search_edt_keyword, "field 'mKeywordEdt'", MyEditText.class);
    target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.search_rv_search, "field 'mSearchRv'", RecyclerView.class);
    target.empty_tv_tips = Utils.findRequiredViewAsType(source, R.id.empty_tv_tips, "field 'empty_tv_tips'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onCancel'");
    backImg = view;
    // Debounced, so rapid repeat taps on the back image call onCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFansFollowActivity target = this.target;
    // A second unbind fails fast. The target is cleared before its fields so the binding stops
    // holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mKeywordEdt = null;
    target.mSearchRv = null;
    target.empty_tv_tips = null;

    // Detaches the listener, because it captures the activity and would otherwise keep it
    // reachable from the view.
    backImg.setOnClickListener(null);
    backImg = null;
  }
}
