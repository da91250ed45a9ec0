// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): BaseVmDbActivity, a ViewModel activity with a data binding.
package me.hgj.jetpackmvvm.base.activity

import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.GenericTypes
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** Inflates the data binding class named by the second type argument, shows its root, and makes the activity its lifecycle owner. */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {

    lateinit var mDatabind: DB

    override fun initBinding() {
        mDatabind = GenericTypes.inflate(
            GenericTypes.find(javaClass, ViewDataBinding::class.java), layoutInflater, null
        ) as DB
        mDatabind.lifecycleOwner = this
        setContentView(mDatabind.root)
    }
}
