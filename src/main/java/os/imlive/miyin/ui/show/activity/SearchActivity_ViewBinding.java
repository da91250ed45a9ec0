/*
 * Wires SearchActivity to its layout: the constructor looks up the three required views, stores
 * them into the activity's public fields, and hooks the cancel view to onCancel through a
 * debouncing listener. unbind reverses this by nulling those fields, detaching the click listener
 * and dropping the target, so a second unbind throws.
 */
package os.imlive.miyin.ui.show.activity;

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

public class SearchActivity_ViewBinding implements Unbinder {

  public SearchActivity target;

  public View searchCancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type fails here; the quoted text only names the field in
    // that error.
    target.mKeywordEdt = Utils.findRequiredViewAsType(source, R.id.search_edt_keyword, "field 'mKeywordEdt'", MyEditText.class);
    target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.search_rv_search, "field 'mSearchRv'", RecyclerView.class);
    target.empty_tv_tips = Utils.findRequiredViewAsType(source, R.id.empty_tv_tips, "field 'empty_tv_tips'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.search_tv_cancel, "method 'onCancel'");
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancel(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeywordEdt = null;
    target.mSearchRv = null;
    target.empty_tv_tips = null;

    // The listener is removed before the reference is dropped so the view no longer holds the
    // activity through the anonymous listener.
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
