/*
 * Bottom-sheet picker that lets the user attach either photos or a single video, keeping the
 * selection in a DynamicVM shared with the host activity. onCreateDialog builds the sheet, and
 * onViewCreated then loads the view model, wires the photo and video icons and collapses the
 * sheet. Each icon tap passes through checkType before switching SelectMediaView into photo or
 * video mode through inMode and updateConfig. Selections come back through SelectMediaView's
 * listener into the view model, and activity results are forwarded to that view. Hiding the sheet
 * or the fragment sets inMode to -1.
 */
package os.imlive.miyin.ui.dynamic.widget

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.PictureMimeType
import os.imlive.miyin.R
import os.imlive.miyin.kt.toast
import os.imlive.miyin.ui.dynamic.vm.DynamicVM
import os.imlive.miyin.util.SoftInputUtil

/**
 * Every parameter has a default, so Kotlin also generates the no-argument constructor the system
 * uses when it recreates the fragment, and in that case host is null.
 */
class MemberBottomSheetDialog(private val host: AppCompatActivity? = null) :
    AppCompatDialogFragment() {

    /** The activity given at creation, else (restored by the system) the one this dialog is attached to. */
    val hostActivity: AppCompatActivity get() = host ?: requireActivity() as AppCompatActivity

    /**
     * Each lazy view looks itself up once. It must first be read after onCreateView, or a null
     * result stays cached.
     */
    val ivTakePhoto by lazy { view?.findViewById<ImageView>(R.id.ivTakePhoto) }
    val ivTakeVideo by lazy { view?.findViewById<ImageView>(R.id.ivTakeVideo) }
    val selectMediaView by lazy { view?.findViewById<SelectMediaView>(R.id.selectMediaView) }

    /** 数据 */
    lateinit var dynamicVM: DynamicVM

    /** 选择数据的结果回调 */
    var onResultListener: ((List<LocalMedia>) -> Unit)? = null

    var state: Int = 0
    /**
     * Receives every BottomSheetBehavior state the sheet reports, such as STATE_EXPANDED or
     * STATE_HIDDEN.
     */
    var scrollListener: ((Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_select_media_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is scoped to the activity, so the selected media outlive this dialog. This
        // must run before initView, which reads dynamicVM.
        dynamicVM = ViewModelProvider(this.hostActivity).get(DynamicVM::class.java)
        initView()
        showHalfScreen()
    }

    /**
     * This covers the case where the fragment is hidden but not destroyed: SelectMediaView is
     * reset just as when the sheet hides.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!userVisibleHint) selectMediaView?.inMode = -1
    }

    private fun initView() {
        ivTakePhoto?.setOnClickListener { showPhotoSelector() }
        ivTakeVideo?.setOnClickListener { showVideoSelector() }

        // The new result replaces the stored list, so the value is never null afterwards. The list
        // is left alone only when it is non-empty and either starts with a video or holds 9 or
        // more items. For example, 3 photos or an empty result call initMedia, while 1 video or 9
        // photos do not.
        selectMediaView?.onResultListener = { result ->
            dynamicVM.medias.value?.clear()
            dynamicVM.medias.value = result as MutableList<LocalMedia>
            if (
                (dynamicVM.medias.value == null ||
                        // 发布一条動態只能包含照片或视频
                        dynamicVM.medias.value!!.isNotEmpty())
                && (
                        // 選擇了视频不能添加照片
                        isSelectVideo(result) || (dynamicVM.medias.value?.size ?: 0) >= 9
                        )
            ) {
                // nothing
            } else {
                dynamicVM.initMedia()
            }
        }
        // Reopening with a video already chosen starts on the video tab, and any other case starts
        // on photos. performClick runs the same checkType path as a real tap.
        if (!dynamicVM.medias.value.isNullOrEmpty() && isSelectVideo()) {
            ivTakeVideo?.performClick()
        } else {
            ivTakePhoto?.performClick()
        }
    }

    /** 检查已选媒体类型是否允许切换到所点的类型 */
    private fun checkType(v: ImageView?, action: () -> Unit) {
        // An empty list, or a first item whose path is empty, counts as no selection, so both tabs
        // are allowed. A null list fails both tests, so photos are allowed while video is refused
        // with the toast.
        if (dynamicVM.medias.value?.isEmpty() == true ||
            dynamicVM.medias.value?.get(0)?.getPath()?.isEmpty() == true
        ) {
            action()
        } else {
            if (v?.id == R.id.ivTakePhoto && isSelectVideo()) {
                toast("已选择视频，无法选择添加照片")
                return
            }
            if (v?.id == R.id.ivTakeVideo && !isSelectVideo()) {
                toast("已选择照片，无法选择添加视频")
                return
            }
            action()
        }
    }

    /**
     * The default argument is evaluated on each call, so it turns a null list into an empty one.
     * Only the first item's MIME type decides.
     */
    private fun isSelectVideo(ls: List<LocalMedia>? = dynamicVM.medias.value ?: arrayListOf()): Boolean {
        return !ls.isNullOrEmpty() && PictureMimeType.isHasVideo(ls[0].getMimeType())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Camera and gallery results are handed to SelectMediaView before the base class sees
        // them.
        selectMediaView?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(hostActivity, R.style.myDialog).apply {
            // The peek height is in pixels. It is the height the sheet shows in STATE_COLLAPSED,
            // which is the state showHalfScreen sets.
            behavior.setPeekHeight(700)
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    Log.i(TAG, "onSlide: $slideOffset")
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Log.i(TAG, "onStateChanged: $newState")
                    scrollListener?.invoke(newState)
                    // 底部 Dialog 关闭时需要关闭一些状态
                    if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                        selectMediaView?.inMode = -1
                    }
                }
            })
        }
    }

    /**
     * 扩展至全屏
     */
    fun showFullScreen() {
        (dialog as? BottomSheetDialog)?.behavior?.apply { setState(BottomSheetBehavior.STATE_EXPANDED) }
    }

    /**
     * 显示在一半屏幕
     */
    fun showHalfScreen() {
        (dialog as? BottomSheetDialog)?.behavior?.apply { setState(BottomSheetBehavior.STATE_COLLAPSED) }
    }

    fun showPhotoSelector() {
        checkType(ivTakePhoto) {
            ivTakePhoto?.isSelected = true
            ivTakeVideo?.isSelected = false
            selectMediaView?.apply {
                if (this.visibility != View.VISIBLE) {
                    this.visibility = View.VISIBLE
                }
                inMode = 1
                // The `!!` requires the view model's list to be set before a tab is chosen. Photo
                // mode allows up to 9 images, with the camera entry shown.
                updateConfig(dynamicVM.medias.value!!) {
                    selectionMode = PictureConfig.MULTIPLE
                    isCamera = true
                    maxSelectNum = 9
                    chooseMode = PictureMimeType.ofImage()
                    true
                }
            }
            // The soft keyboard is hidden so it does not cover the picker.
            SoftInputUtil.hide(hostActivity, view)
        }
    }

    fun showVideoSelector() {
        checkType(ivTakeVideo) {
            ivTakeVideo?.isSelected = true
            ivTakePhoto?.isSelected = false
            selectMediaView?.apply {
                if (this.visibility != View.VISIBLE) {
                    this.visibility = View.VISIBLE
                }
                inMode = 2
                // Video mode allows a single video picked from the gallery, with the camera entry
                // turned off.
                updateConfig(dynamicVM.medias.value!!) {
                    selectionMode = PictureConfig.SINGLE
                    isCamera = false
                    chooseMode = PictureMimeType.ofVideo()
                    maxVideoSelectNum = 1
                    true
                }
            }
            SoftInputUtil.hide(hostActivity, view)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG = "MemberBottomSheetDialog"
    }
}
