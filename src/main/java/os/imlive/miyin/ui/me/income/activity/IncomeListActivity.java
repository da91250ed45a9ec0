/*
 * A base activity for the income list pages. initViews finds the shared views, titles the page
 * with getPageTitle and installs an adapter whose rows are filled by the subclass's bindRow.
 * Subclasses write loadData: they guard it with the loading flag, pass each reply's rows to
 * showPage and then call showEmpty. offset, hasMore and loading are shared by the scroll listener,
 * the subclass request and showPage. showPage advances offset, and a zero offset is what marks a
 * reply as the first page.
 */
package os.imlive.miyin.ui.me.income.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.base.BaseActivity;

/**
 * The shape the income pages share (invite details, glamour records, the exchange catalogue):
 * activity_income_record's title, total and list of item_income_record rows. A paged list loads
 * its next page when it is scrolled to its end.
 */
public abstract class IncomeListActivity<T> extends BaseActivity {
    /**
     * Rows asked for per request, and the threshold for more pages: a reply with fewer rows than
     * this ends paging.
     */
    public static final int PAGE_SIZE = 20;

    public AppCompatTextView titleTv;
    public AppCompatTextView accountTv;
    public RecyclerView rv;
    public View emptyLl;

    /**
     * Rows received so far, sent as the next request's start; zero means the next page replaces
     * the list.
     */
    public int offset;
    /**
     * Cleared once a short or null page arrives; after that the scroll listener stops asking.
     */
    public boolean hasMore = true;
    /**
     * Subclasses set this while a request is pending, so a second scroll to the end doesn't issue
     * a duplicate.
     */
    public boolean loading;
    public BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_income_record;
    }

    public abstract String getPageTitle();

    public abstract void bindRow(BaseViewHolder holder, T item);

    /**
     * Returning false leaves the scroll listener out, so scrolling requests no further pages.
     */
    public boolean isPaged() {
        return true;
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        titleTv = findViewById(R.id.title_tv);
        accountTv = findViewById(R.id.account_tv);
        rv = findViewById(R.id.rv);
        emptyLl = findViewById(R.id.empty_ll);
        titleTv.setText(getPageTitle());
        mAdapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_income_record) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, T item) {
                bindRow(holder, item);
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        if (isPaged()) {
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // canScrollVertically(1) is false only at the bottom, so this fires when a
                    // scroll comes to rest at the list's end.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && hasMore) {
                        loadData();
                    }
                }
            });
        }
    }

    /** A page arrived: the first replaces the list, later ones add to it; a short page is the last. */
    public void showPage(List<T> page) {
        // A null page stops paging and leaves the rows and the offset as they were.
        if (page == null) {
            hasMore = false;
            return;
        }
        if (offset == 0) {
            mAdapter.setList(page);
        } else {
            mAdapter.addData(page);
        }
        // Example: a 20-row first page keeps hasMore true and moves offset from 0 to 20; a 7-row
        // second page then gives offset 27 and hasMore false.
        hasMore = page.size() >= PAGE_SIZE;
        offset += page.size();
    }

    public void showEmpty() {
        // Depends only on the rows the adapter holds, so a failed load after earlier pages keeps
        // the list visible.
        emptyLl.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
