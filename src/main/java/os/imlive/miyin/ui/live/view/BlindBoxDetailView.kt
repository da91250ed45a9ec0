/*
 * Shows a blind-box detail panel. The view inflates its layout and attaches a list adapter, then
 * featDate fetches the box's details through GiftViewModel and observes the result on the given
 * activity. A successful result starts separate downloads for the help icon, the head image, the
 * list background and the item background, applies the font colour, and refills the item list. An
 * empty item list or a failed result hides the whole view, and each download updates only its own
 * target when it finishes.
 */
package os.imlive.miyin.ui.live.view

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import com.liulishuo.okdownload.DownloadTask

import app.image.GlideLoader

import os.imlive.miyin.R
import os.imlive.miyin.data.model.BagInfos
import os.imlive.miyin.data.model.BlindBoxInfo
import os.imlive.miyin.kt.OnDownloadListener
import os.imlive.miyin.kt.download
import os.imlive.miyin.ui.PageRouter
import os.imlive.miyin.ui.live.adapter.BlindBoxDetailAdapter
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.MobAgent
import os.imlive.miyin.vm.GiftViewModel

class BlindBoxDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context,attrs,defStyleAttr){


    /**
     * The cast means the view must be created with a context that is a ViewModelStoreOwner, such
     * as an activity; otherwise the first access throws ClassCastException.
     */
    private val giftViewModel: GiftViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(GiftViewModel::class.java)
    }

    /**
     * These lazy lookups only find their views after inflate in init has added the layout's
     * children, so nothing may read them before that call.
     */
    private val rvContent : RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rv_content)
    }

    private val imvHelp  : ImageView by lazy {
        findViewById<ImageView>(R.id.imv_help)
    }

    private val llList   : LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.ll_list)
    }

    private val imvHead : ImageView by lazy {
        findViewById<ImageView>(R.id.imv_head)
    }

    var adapter: BlindBoxDetailAdapter? = null
    /**
     * The same instance is handed to the adapter in init, so featDate clears and refills it rather
     * than assigning a new list.
     */
    var list: MutableList<BagInfos> = mutableListOf()

    init {

        inflate(context,R.layout.layout_blind_box_detail,this)
        adapter = BlindBoxDetailAdapter(list)
        rvContent.adapter = adapter

        // Adds 3dp on the left and right of every item, so neighbouring items sit 6dp apart and
        // the outer items are 3dp from the edges.
        rvContent.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = DensityUtil.dp2px(3)
                outRect.right = DensityUtil.dp2px(3)
            }
        })

    }


    /**
     * Loads the blind box with the given id and binds it into this view. The dialog is dismissed
     * when the help icon is tapped, and the activity both scopes the observer and is used for
     * navigation. Each call registers another observer on the LiveData returned for that id.
     */
    fun featDate(dialog:Dialog,activity: FragmentActivity, id: Long)  {

        giftViewModel.fetchBlindBoxDetail(id).observe(activity, Observer {

            if (it.succeed()) {
                // The cast requires a successful result to carry a BlindBoxInfo; any other type
                // throws ClassCastException.
                val data = it.data as BlindBoxInfo
                val actUrl = data.actUrl
                val bagInfos = data.bagInfos

                val actIconUrl = data.actIconUrl
                if (!actIconUrl.isNullOrEmpty()) {
                    // A null or empty URL skips the download, so the icon keeps whatever the
                    // layout already shows.
                    context.download(data.actIconUrl, object : OnDownloadListener() {

                        override fun completed(task: DownloadTask) {

                            super.completed(task)

                            val file = task.getFile()
                            if (file != null && file.exists()) {
                                val bitmap =
                                    BitmapFactory.decodeFile(file.path)
                                imvHelp.setImageBitmap(bitmap)

                            } else {
                                // Downloaded file missing: load the image from its URL instead
                                GlideLoader.loadWithPlaceholder(
                                    context,
                                    data.actIconUrl,
                                    imvHelp
                                )
                            }
                        }
                    })
                }

                val heardUrl = data.heardUrl
                if (!heardUrl.isNullOrEmpty()) {
                    context.download(data.heardUrl, object : OnDownloadListener() {

                        override fun completed(task: DownloadTask) {

                            super.completed(task)

                            val file = task.getFile()
                            if (file != null && file.exists()) {
                                val bitmap =
                                    BitmapFactory.decodeFile(file.path)
                                imvHead.setImageBitmap(bitmap)

                            } else {
                                // As with the help icon, a missing file falls back to loading the
                                // head image straight from its URL.
                                GlideLoader.loadWithPlaceholder(
                                    context,
                                    data.heardUrl,
                                    imvHead
                                )
                            }

                        }
                    })
                }


                val bodyUrl = data.bodyUrl
                if (!bodyUrl.isNullOrEmpty()) {

                    context.download(data.bodyUrl, object : OnDownloadListener() {

                        override fun completed(task: DownloadTask) {

                            super.completed(task)

                            // Unlike the two images above, a missing file has no fallback here, so
                            // the list keeps its existing background.
                            task.getFile()?.let { file ->
                                if (file.exists()) {

                                    val bitmap =
                                        BitmapDrawable.createFromPath(file.path)
                                    llList.setBackgroundDrawable(bitmap)

                                }
                            }

                        }
                    })
                }


                val giftBoxUrl = data.giftBoxUrl
                if (!giftBoxUrl.isNullOrEmpty()) {
                    context.download(data.giftBoxUrl, object : OnDownloadListener() {

                        override fun completed(task: DownloadTask) {

                            super.completed(task)
                            task.getFile()?.let { file ->
                                if (file.exists()) {
                                    // Only the saved file's path is passed to the adapter; nothing
                                    // is sent if the file is missing.
                                    adapter?.updateItemBg(file.path)
                                }
                            }

                        }
                    })
                }

                val fontColor = data.fontColor
                if (!fontColor.isNullOrEmpty()) {
                    adapter?.updateText(data.fontColor)
                }

                // With no bag items there is nothing to show, so the panel is hidden even though
                // image downloads started above may still complete.
                if (bagInfos.isEmpty()) {
                    visibility = View.GONE
                } else {
                    this.visibility = View.VISIBLE

                    // A tap closes the owning dialog first, then opens actUrl through PageRouter
                    // and records the click with MobAgent.
                    imvHelp.setOnClickListener {
                        dialog.dismiss()
                        PageRouter.jump(activity, actUrl)
                        MobAgent.pushClickRoomGiftFloatInfo(activity)
                    }

                    // Old contents are dropped before the new ones are added, and
                    // notifyDataSetChanged then redraws every row. For example, 3 old entries and
                    // 5 new ones leave exactly the 5 new ones.
                    list.clear()
                    list.addAll(bagInfos)
                    adapter?.notifyDataSetChanged()

                }

            }else{
                // A failed fetch hides the panel just as an empty item list does.
                visibility = View.GONE
            }

        })
    }
}
