// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): BaseVmVbActivity, a ViewModel activity with a ViewBinding.
package me.hgj.jetpackmvvm.base.activity

import androidx.viewbinding.ViewBinding
import me.hgj.jetpackmvvm.base.GenericTypes
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** Inflates the binding class named by the second type argument and shows its root. */
abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM>() {

    lateinit var mViewBind: VB

    override fun initBinding() {
        mViewBind = GenericTypes.inflate(
            GenericTypes.find(javaClass, ViewBinding::class.java), layoutInflater, null
        ) as VB
        setContentView(mViewBind.root)
    }
}
