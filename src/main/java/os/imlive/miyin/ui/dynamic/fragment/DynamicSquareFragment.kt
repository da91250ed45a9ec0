package os.imlive.miyin.ui.dynamic.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.miyin.databinding.DynamicSquareFragmentBinding
import os.imlive.miyin.mvvm.app.base.BaseFragment1
import os.imlive.miyin.ui.dynamic.activity.DynamicNotifyActivity
import os.imlive.miyin.ui.dynamic.activity.PublishDynamicActivity
import os.imlive.miyin.ui.dynamic.adapter.ListTabAdapter
import os.imlive.miyin.ui.dynamic.vm.DynamicVM
import os.imlive.miyin.ui.dynamic.widget.DynamicRefreshUnreadMsgEvent
import os.imlive.miyin.util.MobAgent

/**
 * 描述 动态广场 (the Posts tab)
 * Two pages of DynamicFragment: recommended posts with the banner, and posts of followed users.
 * The bell opens the notices and shows a red dot while unread notices exist; the pen publishes.
 */
class DynamicSquareFragment : BaseFragment1<DynamicVM, DynamicSquareFragmentBinding>() {

    companion object {
        val TAG: String = "DynamicSquareFragment"
        fun newInstance(): Fragment = DynamicSquareFragment()
    }

    inner class ProxyClick {
        fun goNotify() {
            mViewBind.ivRedDot.visibility = View.GONE
            startActivity(Intent(activity, DynamicNotifyActivity::class.java))
        }

        fun publish() {
            MobAgent.pushSquareReleaseEntrance(activity)
            startActivity(Intent(activity, PublishDynamicActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mViewBind.click = ProxyClick()
        val titles = arrayOf("推荐", "关注")
        val fragments = listOf(
            DynamicFragment.newInstance(showBanner = true),
            DynamicFragment.newInstance(onlyShowFocus = true)
        )
        mViewBind.vpDynamic.adapter = ListTabAdapter(childFragmentManager, titles, fragments)
        mViewBind.tabDynamicSquare.setViewPager(mViewBind.vpDynamic)
    }

    override fun lazyLoadData() {
        refreshUnread()
    }

    private fun refreshUnread() {
        mViewModel.unreadMessages {
            mViewBind.ivRedDot.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUnread(event: DynamicRefreshUnreadMsgEvent) {
        refreshUnread()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
