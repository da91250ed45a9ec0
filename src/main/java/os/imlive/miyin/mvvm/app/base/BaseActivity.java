/*
 * Base for data-binding activities: createObserver is left empty so subclasses override only what
 * they need, initView must be implemented, and showLoading and dismissLoading go to the shared
 * loading-dialog extension functions with this activity.
 */
package os.imlive.miyin.mvvm.app.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import os.imlive.miyin.mvvm.app.ext.LoadingDialogExtKt;

/**
 * 描述　:只是简单的实现了createObserver方法和加载框的显示与隐藏
 */

public abstract class BaseActivity<VM extends BaseViewModel,DB extends ViewDataBinding> extends BaseVmDbActivity<VM,DB> {

    @Override
    public void createObserver() {

    }

    @Override
    public abstract void initView(Bundle savedInstanceState);


    public void showLoading(String message){
        LoadingDialogExtKt.showLoadingExt(this, message);
    }

    public void dismissLoading(){
        LoadingDialogExtKt.dismissLoadingExt(this);
    }
}
