/*
 * Shows one side of the signed-in user's level. newInstance stores type in the arguments, and
 * initVariables reads it back, with 0 if it is missing. initViews picks the title from type.
 * loadData fetches the level info and fills the value and still-needed views from the matching
 * pair of fields.
 */
package os.imlive.miyin.ui.me.info.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.UserLevelDetailInfo;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.vm.UserViewModel;

/**
 * One page of MyLevelActivity: the signed-in user's rich (type 0) or glamour (type 1) value and
 * what the next level still needs, from /user/level/list.
 */
public class LevelDetailFragment extends BaseFragment {

    public AppCompatTextView tvLevelTitle;
    public AppCompatTextView tvLevelValue;
    public AppCompatTextView tvNeedValue;

    /**
     * 0 means rich, and any other value is treated as glamour in the title and in both values.
     */
    public int type;
    public UserViewModel userViewModel;

    /**
     * Putting type in the arguments lets it survive the fragment being recreated by the system.
     */
    public static LevelDetailFragment newInstance(int type) {
        LevelDetailFragment fragment = new LevelDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_level_detail;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
        // Scoped to this fragment, so each page has its own UserViewModel and runs its own fetch.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void initViews(View view) {
        tvLevelTitle = view.findViewById(R.id.tv_level_title);
        tvLevelValue = view.findViewById(R.id.tv_level_value);
        tvNeedValue = view.findViewById(R.id.tv_need_value);
        tvLevelTitle.setText(type == 0 ? R.string.rich_level : R.string.glamour_level);
    }

    @Override
    public void loadData() {
        // A successful response with null data leaves the views unchanged. A failure shows the
        // server's message.
        userViewModel.fetchLevelInfo().observe(this, res -> {
            if (res.succeed()) {
                UserLevelDetailInfo info = res.getData();
                if (info != null) {
                    // For example, type 0 with a rich value of 1200 shows "1200". Type 1 shows the
                    // glamour value instead.
                    tvLevelValue.setText(String.valueOf(type == 0 ? info.getRichValue() : info.getGlamourValue()));
                    tvNeedValue.setText(String.valueOf(type == 0 ? info.getNeedRichValue() : info.getNeedGlamourValue()));
                }
            } else {
                FloatingApplication.getInstance().showToast(res.getMsg());
            }
        });
    }
}
