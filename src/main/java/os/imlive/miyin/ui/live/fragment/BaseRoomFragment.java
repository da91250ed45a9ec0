/*
 * Abstract base for room screens. Subclasses report whether sliding between rooms is allowed and
 * which room kind they are, and they implement clear and reEntry. The inherited layout, setup and
 * loading hooks do nothing here, and the layout id is 0.
 */
package os.imlive.miyin.ui.live.fragment;

import android.os.Bundle;
import android.view.View;

import os.imlive.miyin.ui.base.BaseFragment;

public abstract class BaseRoomFragment extends BaseFragment {
    public abstract boolean getCanSlide();

    @Override
    public int getLayoutID() {
        return 0;
    }

    public abstract FragmentType getType();

    @Override
    public void initVariables(Bundle bundle) {
    }

    @Override
    public void initViews(View view) {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public abstract void clear();

    public abstract void reEntry();

    public enum FragmentType {
        LIVE,
        VOICE,
        MIC
    }
}
