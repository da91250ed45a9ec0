package os.imlive.miyin.ui.live.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import os.imlive.miyin.databinding.LiveVoicePrepareChooseFragmentBinding
import os.imlive.miyin.kt.activityValid
import os.imlive.miyin.mvvm.app.base.BaseFragment1
import os.imlive.miyin.ui.live.activity.LiveVoicePrepareActivity
import os.imlive.miyin.ui.live.adapter.ViewPager2CommonAdapter
import os.imlive.miyin.ui.live.vm.LiveVoicePrepareVM

/**
 * Room chooser of the voice-room prepare screen: three tabs (0 create, 1 manage, 2 collect), each a
 * LiveVoicePrepareChooseSubFragment. The selected tab lives in the activity-scoped view model, which
 * the layout binds to colour the tab texts and show the indicators.
 */
class LiveVoicePrepareChooseFragment :
    BaseFragment1<LiveVoicePrepareVM, LiveVoicePrepareChooseFragmentBinding>() {

    companion object {
        fun newInstance() = LiveVoicePrepareChooseFragment()
    }

    private val activityViewModel by activityViewModels<LiveVoicePrepareVM>()

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun createObserver() {
        super.createObserver()
        mViewBind.lifecycleOwner = this
        mViewBind.vm = activityViewModel
        mViewBind.click = Click()
        mViewBind.vp2MyRoom.adapter = ViewPager2CommonAdapter(
            childFragmentManager,
            lifecycle,
            listOf(
                LiveVoicePrepareChooseSubFragment.newInstance(0),
                LiveVoicePrepareChooseSubFragment.newInstance(1),
                LiveVoicePrepareChooseSubFragment.newInstance(2)
            )
        )
        // A swipe moves the tab mark as a tap does.
        mViewBind.vp2MyRoom.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                activityViewModel.tabPosition.value = position
            }
        })
        mViewBind.vp2MyRoom.currentItem = activityViewModel.tabPosition.value ?: 0
    }

    inner class Click {
        /**
         * -1 is the back arrow, which returns to the prepare screen; 0, 1 and 2 select that tab.
         */
        fun click(index: Int) {
            if (index == -1) {
                activityValid(mActivity) {
                    (mActivity as? LiveVoicePrepareActivity)?.showPrepareFragment()
                }
                return
            }
            activityViewModel.tabPosition.value = index
            mViewBind.vp2MyRoom.currentItem = index
        }
    }
}
