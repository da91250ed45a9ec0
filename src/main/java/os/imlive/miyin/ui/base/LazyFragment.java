/*
 * Defers a subclass's data loading until its view exists and the user can see it, whether
 * visibility comes from a ViewPager's user-visible hint or from show/hide transactions. Three
 * flags are shared by the lifecycle callbacks: onCreateView sets mViewInited, the visibility
 * callbacks set mVisibleToUser, and loadData sets mDataLoaded after calling lazyLoad. Subclasses
 * supply the layout, initVariables (run from onCreate) and initViews (run from onCreateView before
 * any load). The class also keeps the hidden state across recreation, offers loading-dialog
 * helpers, and has a Handler that forwards messages to handleMessageInfo only while the fragment
 * and its activity are alive.
 */
package os.imlive.miyin.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

import os.imlive.miyin.R;
import os.imlive.miyin.mvvm.app.ext.LoadingDialogExtKt;

/**
 * 优化的Fragment，可以依赖ViewPager进行懒加载
 */
public abstract class LazyFragment extends Fragment {
    public static final String TAG = "LazyFragment";
    public FragmentActivity mActivity;
    public boolean mVisibleToUser = false;//user是否可见
    public boolean mDataLoaded = false;//是否加载完成
    public boolean mViewInited = false;//View是否初始化完成
    public Unbinder mUnbinder;

    public abstract int getLayoutID();

    public abstract void initVariables(@Nullable Bundle savedInstanceState);

    public abstract void initViews(View view);

    public abstract void lazyLoad();

    public void handleMessageInfo(Message msg) {
    }

    /**
     * Returning true makes every transition to visible call lazyLoad again, not just the first
     * one.
     */
    public boolean forceLoad() {
        return false;
    }

    public void onInvisiableToUser() {
    }

    public void onVisiableToUser() {
        loadData();
    }

    /**
     * All three must hold. For example, with forceLoad false, the first time the page is shown
     * lazyLoad runs and mDataLoaded turns true, so hiding and showing it again loads nothing until
     * onDestroyView clears the flag.
     */
    private boolean lazyLoadValid() {
        return mViewInited && mVisibleToUser && (!mDataLoaded || forceLoad());
    }

    public void loadData() {
        if (lazyLoadValid()) {
            lazyLoad();
            mDataLoaded = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on recreation: this reapplies the hidden state that onSaveInstanceState wrote, so a
        // fragment saved while hidden comes back hidden.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean("is_hidden");
            FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
            if (isSupportHidden) {
                fragmentTransaction.hide(this);
            } else {
                fragmentTransaction.show(this);
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
        mActivity = getActivity();
        initVariables(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutID(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        initViews(rootView);
        // The flag is set only after initViews, so lazyLoad can use the bound views. The hint is
        // read here because setUserVisibleHint may have arrived before the view existed, when
        // loadData could not run.
        mViewInited = true;
        mVisibleToUser = getUserVisibleHint();
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Clearing both flags makes the next onCreateView load data again for the new view.
        mViewInited = false;
        mDataLoaded = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show/hide transactions, as used outside a ViewPager, drive visibility through this
        // callback.
        mVisibleToUser = !hidden;
        if (hidden) {
            onInvisiableToUser();
        } else {
            onVisiableToUser();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("is_hidden", isHidden());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the view is not built yet, onVisiableToUser loads nothing, and onCreateView picks the
        // hint up later.
        if (getUserVisibleHint()) {
            mVisibleToUser = true;
            onVisiableToUser();
        } else {
            mVisibleToUser = false;
            onInvisiableToUser();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Dialog
    ///////////////////////////////////////////////////////////////////////////

    public void showDialog() {
        showDialogWith(R.string.loading);
    }

    public void showDialogWith(int resId) {
        showDialogWith(resId, true);
    }

    public void showDialog(boolean cancelable) {
        showDialogWith(R.string.loading, cancelable);
    }

    public void showDialogWith(String message) {
        showDialogWith(message, true);
    }

    public void showDialogWith(int resId, boolean cancelable) {
        showDialogWith(getString(resId), cancelable);
    }

    /**
     * Every dialog overload ends here, and R.string.loading is the default text.
     */
    public void showDialogWith(String message, boolean cancelable) {
        LoadingDialogExtKt.showLoadingExt(this, message);
    }

    public void cancelDialog() {
        LoadingDialogExtKt.dismissLoadingExt(this);
    }

    /**
     * Holds the fragment weakly so pending messages do not keep it alive. A message is dropped
     * once the fragment is collected or its activity is gone or finishing.
     */
    public static class MyHandler extends Handler {
        public WeakReference<LazyFragment> baseFragmentWeakReference;

        public MyHandler(LazyFragment recordStreamingFragment) {
            baseFragmentWeakReference = new WeakReference<>(recordStreamingFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LazyFragment baseFragment = baseFragmentWeakReference.get();
            super.handleMessage(msg);
            if (baseFragment == null || baseFragment.getActivity() == null || baseFragment.getActivity().isFinishing()) {
                return;
            }
            baseFragment.handleMessageInfo(msg);
        }
    }
}
