/*
 * Base for view-binding fragments: lifecycle hooks are empty so subclasses override only what they
 * need, and each pause hides the soft keyboard. Visibility changes from setUserVisibleHint and
 * from onHiddenChanged both lead to onVisibleToUser or onInvisibleToUser, the two hooks subclasses
 * override for foreground and background work.
 */
package os.imlive.miyin.mvvm.app.base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import os.imlive.miyin.mvvm.app.ext.CustomViewExtKt;
import os.imlive.miyin.mvvm.app.ext.LoadingDialogExtKt;

/**
 * 描述　: 除initView外，Base类中需要实现的方法都是空实现，你只需要重写自己需要的
 */

public abstract class BaseFragment1<VM extends BaseViewModel, VB extends ViewBinding> extends BaseVmVbFragment<VM, VB> {

    @Override
    public void lazyLoadData() {

    }

    @Override
    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void createObserver() {

    }

    @Override
    public void initData() {

    }

    @Override
    public long lazyLoadTime() {
        // Replaces the base class lazy-load timing value with 300 for every subclass that does not
        // override it again.
        return 300;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so the keyboard does not stay open after this fragment leaves the
        // foreground.
        CustomViewExtKt.hideSoftKeyboard(getActivity());
    }

    //*********************************** 用来检测当前fragment切换到后台 与 回到前台 **************************************************/
    //*********************************** 用来检测当前fragment切换到后台 与 回到前台 **************************************************/
    //*********************************** 用来检测当前fragment切换到后台 与 回到前台 **************************************************/

    /**
     * 当fragment 从不可见状态切换到可见时，会回调该方法，您可以在此方法处理 可见时的像素级逻辑
     *
     */
    public void onVisibleToUser() {

    }

    /**
     * 当fragment 从可见状态切换到不可见时，会回调该方法，您可以在此方法处理 不可见时的像素级逻辑
     *
     */
    public void onInvisibleToUser() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //处理从页面界面回到当前fragment时，获取到焦点时 需要执行像素级界面设置的问题
        if (getUserVisibleHint()) {
            onVisibleToUser();
        } else {
            onInvisibleToUser();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //处理从页面界面回到当前fragment时，获取到焦点时 需要执行像素级界面设置的问题
        if (hidden) {
            onInvisibleToUser();
        } else {
            onVisibleToUser();
        }
    }

    public void showLoading(String message) {
        LoadingDialogExtKt.showLoadingExt(this, message);
    }

    public void dismissLoading() {
        LoadingDialogExtKt.dismissLoadingExt(this);
    }
}
