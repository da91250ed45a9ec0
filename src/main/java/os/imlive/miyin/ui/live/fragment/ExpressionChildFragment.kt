/*
 * Loads one column's expressions through a shared ExpressionViewModel and shows them ten per page
 * in a ViewPager2. Construction inflates the layout, finds the pager and indicator container, and
 * starts the fetch. On success the list is replaced, the page count is computed, a PageControl is
 * added when there is more than one page, and one fragment per page is handed to an
 * ExpressionAdapter. The context must be an AppCompatActivity, because it supplies the ViewModel
 * store, the observer lifecycle and the fragment manager.
 */
package os.imlive.miyin.ui.live.fragment

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2
import app.image.ToastUtil
import os.imlive.miyin.R
import os.imlive.miyin.data.http.param.ExpressionInfo
import os.imlive.miyin.data.http.param.ExpressionNew
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.ui.live.adapter.ExpressionAdapter
import os.imlive.miyin.ui.live.adapter.ExpressionItemAdapter
import os.imlive.miyin.ui.widget.banner.PageControl
import os.imlive.miyin.vm.ExpressionViewModel
import kotlin.math.ceil

class ExpressionChildFragment(mContext: Context, columnId: Long, nobleLimit: Boolean) : LinearLayout(mContext), PageControl.OnPageControlListener {

    /**
     * Holds one fragment per page, in page order, and is passed to the adapter as its page source.
     */
    private val fragments by lazy {
        arrayListOf<BaseExpressionFragment>()
    }
    private var mViewPager: ViewPager2? = null
    private var mLlPageControl: LinearLayout? = null
    var pageControl: PageControl? = null
    val list = arrayListOf<ExpressionNew>()
    var columnId: Long? = null
    var nobleLimit: Boolean? = null
    /**
     * Must be set before the response arrives; while it is null, no page fragments are created and
     * the pager shows nothing.
     */
    var listener: ExpressionItemAdapter.OnClickListener? = null
    /**
     * The page count, ceil(size / 10): for example, 23 expressions give 3 pages.
     */
    var mPageSize = 0
    var index = 0
    var mContext: Context? = null
    var expressionViewModel: ExpressionViewModel? = null
    init {
        this.mContext = mContext
        this.columnId = columnId
        this.nobleLimit = nobleLimit
        LayoutInflater.from(mContext).inflate(R.layout.fragment_expression_child, this, true)
        mViewPager = findViewById(R.id.view_pager)
        mLlPageControl = findViewById(R.id.ll_page_control)
        expressionViewModel = ViewModelProvider(mContext as ViewModelStoreOwner).get(ExpressionViewModel::class.java)
        initList()
    }

    private fun initFragments() {
        // Ten expressions per page
        for (i in 0 until mPageSize) {
            val newList = arrayListOf<ExpressionNew>()
            for (j in 0 until 10) {
                // The last page may be short: with 23 items, page 2 takes indices 20 to 22 and
                // then stops.
                if ((i * 10 + j) >= list.size) {
                    break
                }
                newList.add(list[(i * 10 + j)])
            }
            val fragment = listener?.let { BaseExpressionFragment().newIntent(newList, it) }
            fragment?.let { fragments.add(it) }
        }
        val activity: AppCompatActivity? = if (mContext != null) mContext as AppCompatActivity else null
        mViewPager?.adapter = activity?.let { act ->
            act.supportFragmentManager?.let { ExpressionAdapter(it, act.lifecycle, fragments) }
        }
        mViewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Only the integer page position moves the indicator; the offset is ignored. This
                // call does nothing when there is a single page, because pageControl stays null.
                pageControl?.moveToPosition(position)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

    private fun initList() {
        columnId?.let { id ->
            expressionViewModel?.getListExpression(id)?.observe(mContext as AppCompatActivity, Observer<BaseResponse<ExpressionInfo>> { response ->
                if (response.succeed()) {
                    list.clear()
                    list.addAll((response.data as ExpressionInfo).configList)
                    // Dividing by 10.0 keeps the remainder, so a partly filled page still counts.
                    // An empty list gives 0 pages, no indicator and no fragments.
                    mPageSize = ceil(list.size / 10.0).toInt()
                    if (mPageSize > 1) {
                        pageControl = PageControl(mContext, mPageSize, -1, 4)
                        pageControl?.setOnPageControlListener(this@ExpressionChildFragment)
                        mLlPageControl?.addView(pageControl)
                    }
                    initFragments()
                } else {
                    ToastUtil.showToast(response.msg)
                }
            })
        }
    }

    override fun onPageControl(o: Any?) {

    }
}
