// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): BaseVmActivity, the common part of the ViewModel activities.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.GenericTypes
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Creates the ViewModel named by the subclass's type argument, wires its loading events to
 * showLoading/dismissLoading, then calls initView and createObserver.
 */
abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun showLoading(message: String = "")

    abstract fun dismissLoading()

    /** Sets the content view; the binding activities inflate their binding here. */
    internal abstract fun initBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this).get(
            GenericTypes.find(javaClass, BaseViewModel::class.java) as Class<ViewModel>
        ) as VM
        mViewModel.loadingChange.showDialog.observe(this, Observer { showLoading(it ?: "") })
        mViewModel.loadingChange.dismissDialog.observe(this, Observer { dismissLoading() })
        initView(savedInstanceState)
        createObserver()
    }
}
