// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): BaseVmVbFragment, a ViewModel fragment with a ViewBinding and lazy loading.
package me.hgj.jetpackmvvm.base.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import me.hgj.jetpackmvvm.base.GenericTypes
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Inflates the binding named by the second type argument, creates the ViewModel named by the first,
 * calls initView, createObserver and initData once the view exists, and lazyLoadData once, lazyLoadTime
 * milliseconds after the fragment first resumes.
 */
abstract class BaseVmVbFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    lateinit var mActivity: AppCompatActivity

    lateinit var mViewModel: VM

    private var _binding: VB? = null

    val mViewBind: VB get() = _binding!!

    private var isFirst = true

    private val handler = Handler(Looper.getMainLooper())

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun lazyLoadData()

    abstract fun createObserver()

    abstract fun showLoading(message: String = "")

    abstract fun dismissLoading()

    open fun initData() {}

    open fun lazyLoadTime(): Long = 300

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = GenericTypes.inflate(GenericTypes.find(javaClass, ViewBinding::class.java), inflater, container) as VB
        return mViewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this).get(
            GenericTypes.find(javaClass, BaseViewModel::class.java) as Class<ViewModel>
        ) as VM
        initView(savedInstanceState)
        createObserver()
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner, Observer { showLoading(it ?: "") })
        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner, Observer { dismissLoading() })
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst && !isHidden) {
            isFirst = false
            handler.postDelayed({
                if (_binding != null && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) lazyLoadData()
            }, lazyLoadTime())
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        _binding = null
    }
}
