/*
 * Two LevelDetailFragment pages, created with 0 and 1, sit in a ViewPager below two text tabs. The
 * tabs and the pager drive each other: a tab tap moves the pager, and each page change restyles
 * the tabs through showTab. The type extra given to start picks the first page. Nothing is fetched
 * here, since loadData is empty.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.me.info.adapter.LevelTabAdapter;
import os.imlive.miyin.ui.me.info.fragment.LevelDetailFragment;

/**
 * The signed-in user's levels: page 0 rich, page 1 glamour. start's type picks the first page.
 */
public class MyLevelActivity extends BaseActivity {

    public AppCompatTextView tvRichLevel;
    public AppCompatTextView tvGlamourLevel;
    public ViewPager viewPage;

    /**
     * Index of the page to open with; a missing extra gives 0.
     */
    public int type;
    /**
     * Titles handed to LevelTabAdapter, in the same order as mFragments.
     */
    public String[] mTabTitles;
    public List<LevelDetailFragment> mFragments;
    public LevelTabAdapter mAdapter;

    public static void start(FragmentActivity activity, int type) {
        Intent intent = new Intent(activity, MyLevelActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_level;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        mTabTitles = new String[]{getString(R.string.rich_level), getString(R.string.glamour_level)};
        mFragments = new ArrayList<>();
        // List order sets page order: index 0 is the rich page and index 1 the glamour page,
        // matching mTabTitles.
        mFragments.add(LevelDetailFragment.newInstance(0));
        mFragments.add(LevelDetailFragment.newInstance(1));
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        tvRichLevel = findViewById(R.id.tv_rich_level);
        tvGlamourLevel = findViewById(R.id.tv_glamour_level);
        viewPage = findViewById(R.id.view_page);
        mAdapter = new LevelTabAdapter(getSupportFragmentManager(), mTabTitles, mFragments);
        viewPage.setAdapter(mAdapter);
        viewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        // A tap only moves the pager; the onPageSelected that follows restyles the tabs.
        tvRichLevel.setOnClickListener(v -> viewPage.setCurrentItem(0));
        tvGlamourLevel.setOnClickListener(v -> viewPage.setCurrentItem(1));
        // setCurrentItem reports no page change when the item is already current, as with type 0,
        // so showTab is also called directly.
        viewPage.setCurrentItem(type);
        showTab(type);
    }

    @Override
    public void loadData() {
    }

    /**
     * A position outside 0 and 1 leaves both tabs unselected and grey.
     */
    public void showTab(int position) {
        tvRichLevel.setSelected(position == 0);
        tvGlamourLevel.setSelected(position == 1);
        tvRichLevel.setTextColor(getResources().getColor(position == 0 ? R.color.main_text_color : R.color.main_color_c5c5c5));
        tvGlamourLevel.setTextColor(getResources().getColor(position == 1 ? R.color.main_text_color : R.color.main_color_c5c5c5));
    }
}
