/*
 * Base class for the app's fragments. onCreate reapplies the saved hidden or shown state and then
 * calls initVariables; onCreateView inflates getLayoutID, binds ButterKnife, calls initViews, sets
 * mViewInited and calls loadData. Visibility changes from both setUserVisibleHint and
 * onHiddenChanged are routed to the onVisiableToUser and onInvisiableToUser hooks. A weakly held
 * handler forwards messages to handleMessageInfo, and the loading dialog helpers match those of
 * the activity base class.
 */
package os.imlive.miyin.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.MessageEvent;
import os.imlive.miyin.mvvm.app.ext.LoadingDialogExtKt;

/**
 * 实现Fragment基类，减少代码量
 * 子类使用 {@link #initVariables(Bundle)} 方法进行逻辑实现，
 * 使用 {@link #initViews(View)} 方法实现布局相关
 *
 * @see #initHandler()
 * @see #handleMessageInfo(Message)
 */
public abstract class BaseFragment extends Fragment {


    /**
     * Null until a subclass calls initHandler; onDestroy clears its queue.
     */
    public MyHandler commHandler;
    public static final String TAG = "BaseFragment";

    /**
     * Forwards a message only while the fragment is still referenced, attached to an activity, and
     * that activity is not finishing; otherwise the message is dropped.
     */
    public static class MyHandler extends Handler {

        public WeakReference<BaseFragment> baseFragmentWeakReference;

        public MyHandler(BaseFragment baseFragment) {
            baseFragmentWeakReference = new WeakReference<>(baseFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseFragment fragment = baseFragmentWeakReference.get();
            super.handleMessage(msg);
            if (fragment != null && fragment.getActivity() != null) {
                if (!fragment.getActivity().isFinishing()) {

                    fragment.handleMessageInfo(msg);
                }
            }
        }
    }

    public void handleMessageInfo(Message msg) {
    }

    public Unbinder mUnbinder;
    /**
     * Bundle key written in onSaveInstanceState and read back in onCreate.
     */
    public static final String IS_HIDDEN = "is_hidden";
    /**
     * Set once initViews has run; this class never resets it.
     */
    public boolean mViewInited;

    /**
     * @param inflate 子类实现，已填充xml的View
     */
    public abstract void initViews(View inflate);


    /**
     * 子类重写，Fragment不可见时回调
     */
    public void onInvisiableToUser() {

    }

    /**
     * 子类重写，Fragment可见时回调
     */
    public void onVisiableToUser() {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        // If the view is created again, the previous view's bindings are released before the new
        // view is bound.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this, view);
        initViews(view);
        mViewInited = true;
        loadData();
        Log.e("theBaseLife", getClass().getName() + "onCreateView");
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it, so the hooks follow the stored value.
        if (getUserVisibleHint()) {
            onVisiableToUser();
        } else {
            onInvisiableToUser();
        }
    }

    public void initHandler() {
        commHandler = new MyHandler(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions reach the same two hooks as the pager hint, so subclasses can
        // handle both cases in one place.
        if (hidden) {
            onInvisiableToUser();
        } else {
            onVisiableToUser();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves isHidden so that onCreate can reapply it when the fragment is recreated.
        outState.putBoolean(IS_HIDDEN, isHidden());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With saved state, the stored hidden flag is reapplied through a transaction;
        // commitAllowingStateLoss does not throw if state has already been saved. Without saved
        // state, no transaction is made.
        if (savedInstanceState != null) {
            boolean isHidden = savedInstanceState.getBoolean(IS_HIDDEN);
            FragmentTransaction ft = getParentFragmentManager().beginTransaction();
            if (isHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commitAllowingStateLoss();
        }
        // Runs before onCreateView, so no view exists yet and subclasses must not touch views
        // here.
        initVariables(savedInstanceState);
        Log.e("theBaseLife", getClass().getName() + "onCreate");
    }

    /**
     * 初始化参数，在 {@link Fragment#onCreate(Bundle)} 方法中调用
     *
     * @param savedInstanceState 保存的状态
     */
    public abstract void initVariables(@Nullable Bundle savedInstanceState);

    /**
     * 在 {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} 方法中初始化控件后调用
     */
    public abstract void loadData();

    /**
     * 子类实现，返回对应的布局文件id
     *
     * @return layout文件id
     */
    public abstract int getLayoutID();

    /**
     * Empty; subclasses override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
    }

    @Override
    public void onDestroy() {
        // Unbinds views and removes every pending handler message and callback, so nothing queued
        // reaches handleMessageInfo after destruction.
        super.onDestroy();
        Log.e("thetheBaseLife", getClass().getName() + "onDestroy");
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (commHandler != null) {
            commHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Returns the host activity, which is null while the fragment is detached.
     */
    public FragmentActivity getInstance() {
        return this.getActivity();
    }

    /**
     * 显示加载弹窗(可取消)
     */
    public void showDialog() {
        showDialogWith(R.string.loading);
    }

    /**
     * 显示带信息的加载弹窗(可取消)
     */
    public void showDialogWith(String message) {
        showDialogWith(message, true);
    }

    /**
     * 显示带信息的加载弹窗
     */
    public void showDialogWith(String message, boolean cancelable) {
        // Every showDialog overload ends here, handing the text to showLoadingExt with this
        // fragment.
        LoadingDialogExtKt.showLoadingExt(this, message);
    }

    /**
     * 显示带信息的加载弹窗(可取消)
     */
    public void showDialogWith(int resId) {
        showDialogWith(resId, true);
    }

    public void showDialog(boolean cancelable) {
        showDialogWith(R.string.loading, cancelable);
    }

    /**
     * 显示带信息的加载弹窗
     */
    public void showDialogWith(int resId, boolean cancelable) {
        showDialogWith(getString(resId), cancelable);
    }

    public void cancelDialog() {
        LoadingDialogExtKt.dismissLoadingExt(this);
    }
}
