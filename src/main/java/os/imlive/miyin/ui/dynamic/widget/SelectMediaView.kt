package os.imlive.miyin.ui.dynamic.widget

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.luck.picture.lib.adapter.PictureImageGridAdapter
import com.luck.picture.lib.animators.AlphaInAnimationAdapter
import com.luck.picture.lib.animators.SlideInBottomAnimationAdapter
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.dialog.PhotoItemSelectedDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder

import i.q.a.a.a1.c
import i.q.a.a.g1.d_2
import i.q.a.a.g1.k_2
import i.q.a.a.g1.n_2
import i.q.a.a.j0
import i.q.a.a.l0
import i.q.a.a.r0.h_2
import i.q.a.a.y0.f_2
import i.q.a.a.y0.g_2
import i.q.a.a.y0.i_2

import java.io.File

import kotlinx.android.synthetic.main.layout_select_media.view.*

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.kt.preview
import os.imlive.miyin.kt.previewVideo
import os.imlive.miyin.kt.requestPermission
import os.imlive.miyin.mvvm.app.ext.showOneButtonDialog
import os.imlive.miyin.util.GlideEngine
import os.imlive.miyin.util.PhotoSelector

open class SelectMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), g_2<LocalMedia>, i_2, f_2 {

    var bucketId: Long = 0
    /**
     * Taken from the application's current activity at construction, not from the view's own
     * context. Every dialog, permission request and startActivityForResult goes through it, cast
     * to AppCompatActivity.
     */
    var mContext: Activity? = null

    var isEnterSetting = false

    /**
     * 提供多媒体选择结果
     */
    var onResultListener: ((List<LocalMedia>) -> Unit)? = null

    /**
     * 多媒体选择器存在的mode
     */
    var inMode: Int = -1

    /**
     * 多媒体选择管理器
     */
    private val pictureSelector by lazy { PhotoSelector(mContext as AppCompatActivity) }
    private var mAdapter: PictureImageGridAdapter
    private var config: PictureSelectionConfig

    /**
     * 现有数据的大小
     */
    var oldCurrentListSize = 0
    var mPage = 0
    var isHasMore = false

    init {
        mContext = FloatingApplication.getInstance().activity
        config = PictureSelectionConfig.c().apply {
            checkNumMode = true
            // imageEngine is static, so this engine applies to every PictureSelectionConfig, not
            // only this one.
            PictureSelectionConfig.imageEngine = GlideEngine.createGlideEngine()
        }
        mAdapter = PictureImageGridAdapter(context, config)
        View.inflate(context, R.layout.layout_select_media, this)

        rvPicture.addItemDecoration(
            GridSpacingItemDecoration(
                config.imageSpanCount.takeIf { it > 0 } ?: 4,
                k_2.a(context, 2f), false
            )
        )
        rvPicture.layoutManager = GridLayoutManager(context,
            config.imageSpanCount.takeIf { it > 0 } ?: 4)


        // Without paging the grid size is fixed. With paging, a preload is requested when the list
        // is within two rows of the bottom.
        if (!config.isPageStrategy) {
            rvPicture.setHasFixedSize(true)
        } else {
            rvPicture.setReachBottomRow(2)
            rvPicture.setOnRecyclerViewPreloadListener(this)
        }

        (rvPicture.itemAnimator as? SimpleItemAnimator)?.run {
            supportsChangeAnimations = false
            rvPicture.itemAnimator = null
        }
        // Loading waits on a permission callback, so the adapter bound next is in place before any
        // data arrives.
        loadAllMediaData()
        // Replaces the adapter built above with one wired to this view's listeners.
        bindAdapter(listOf(), context)
        // Set after binding so the first preload request is allowed to page.
        isHasMore = true
    }


    private fun bindAdapter(localMedia: List<LocalMedia>, context: Context) {
        mAdapter = PictureImageGridAdapter(context, config)
        mAdapter.u(this)
        mAdapter.e(localMedia)

        // animationMode 1 wraps the adapter in a fade, 2 in a slide from the bottom, and any other
        // value uses it bare.
        when (config.animationMode) {
            1 -> {
                rvPicture.adapter = AlphaInAnimationAdapter(mAdapter)
            }
            2 -> {
                rvPicture.adapter = SlideInBottomAnimationAdapter(mAdapter)
            }
            else -> {
                rvPicture.adapter = mAdapter
            }
        }
    }

    /**
     * 验证视频合理性
     */
    private fun checkVideoLegitimacy(media: LocalMedia): Boolean {
        if (i.q.a.a.s0.a.j(media.mimeType)) {
            // Durations and limits are in milliseconds and are divided by 1000 only for the
            // message. With limits 3000 and 15000, a 20000 ms clip is rejected and the prompt
            // shows 3 and 15. A limit of 0 or less disables that bound.
            if (config.videoMinSecond > 0 && config.videoMaxSecond > 0) {
                if (media.duration < config.videoMinSecond || media.duration > config.videoMaxSecond) {
                    showPromptDialog(
                        context.getString(
                            R.string.picture_choose_limit_seconds,
                            config.videoMinSecond / 1000,
                            config.videoMaxSecond / 1000
                        )
                    )
                    return false
                }
            } else if (config.videoMinSecond > 0) {
                if (media.duration < config.videoMinSecond) {
                    showPromptDialog(
                        context.getString(
                            R.string.picture_choose_min_seconds,
                            config.videoMinSecond / 1000
                        )
                    )
                    return false
                }
            } else if (config.videoMaxSecond > 0) {
                if (media.duration > config.videoMaxSecond) {
                    showPromptDialog(
                        context.getString(
                            R.string.picture_choose_max_seconds,
                            config.videoMaxSecond / 1000
                        )
                    )
                    return false
                }
            }
        }
        // Media not accepted by the j check always pass.
        return true
    }

    private fun handleCompressCallBack(result: MutableList<LocalMedia>?, files: List<File?>?) {
        if (result == null || files == null) {
            return
        }
        val isAndroidQ = i.q.a.a.g1.l_2.a()
        // Files are matched to media by index, so a size mismatch leaves every item untouched, but
        // the result is still delivered. A null file leaves that item as it was.
        if (files.size == result.size) {
            for (index in result.indices) {
                val compressFile = files[index]
                if (compressFile != null) {
                    val localMedia = result[index]
                    var path: String? = compressFile.absolutePath
                    val gif = i.q.a.a.s0.a.h(path)
                    val eqImg = !TextUtils.isEmpty(path) && gif
                    // Items accepted by the j check, or whose compressed path passes the h check,
                    // keep a null compressPath and isCompressed false.
                    localMedia.isCompressed = !i.q.a.a.s0.a.j(localMedia.mimeType) && !eqImg
                    localMedia.compressPath =
                        if (i.q.a.a.s0.a.j(localMedia.mimeType) || eqImg) null else path
                    if (isAndroidQ) {
                        // When l_2.a() holds, androidQToPath mirrors compressPath, including null.
                        localMedia.androidQToPath = localMedia.compressPath
                    }
                }
            }
        }
        onResult(result)
    }

    fun compressImage(result: MutableList<LocalMedia>) {
        compressToLuban(result)
    }

    private fun compressToLuban(result: MutableList<LocalMedia>) {
        //压缩
        if (config.synOrAsy) {
            // 同步
            i.q.a.a.f1.a.h(object : i.q.a.a.f1.a.e_2<List<File>>() {
                @Throws(Exception::class)
                override fun doInBackground(): List<File> {
                    val build: i.q.a.a.r0.g_2.b = i.q.a.a.r0.g_2.k(context)
                    build.u(result)
                    build.r(config.camera)
                    build.z(config.compressSavePath)
                    build.w(config.compressQuality)
                    build.x(config.focusAlpha)
                    build.y(config.renameCompressFileName)
                    build.q(config.minimumCompressSize)
                    return build.p()
                }

                override fun onSuccess(files: List<File>) {
                    // An empty or mismatched file list falls back to the uncompressed result.
                    if (files.isNotEmpty() && files.size == result.size) {
                        handleCompressCallBack(result, files)
                    } else {
                        onResult(result)
                    }
                }
            })
        } else {
            val build: i.q.a.a.r0.g_2.b = i.q.a.a.r0.g_2.k(context)
            build.u(result)
            build.q(config.minimumCompressSize)
            build.r(config.camera)
            build.w(config.compressQuality)
            build.z(config.compressSavePath)
            build.x(config.focusAlpha)
            build.y(config.renameCompressFileName)
            build.v(object : h_2 {
                override fun onStart() {

                }

                override fun onSuccess(list: MutableList<LocalMedia>) {
                    onResult(list)
                }

                override fun onError(e: Throwable) {
                    // A compression error still delivers the original selection.
                    onResult(result)
                }
            })
            build.s()
        }
    }

    private fun dispatchHandleCamera(data: Intent?) {
        // A config carried back in the intent replaces the current one before cameraPath is read.
        // An empty cameraPath aborts the capture handling.
        val customConfig: PictureSelectionConfig? =
            data?.getParcelableExtra("PictureSelectorConfig")
        if (customConfig != null) {
            config = customConfig
        }
        if (TextUtils.isEmpty(config.cameraPath)) return
        i.q.a.a.f1.a.h(object : i.q.a.a.f1.a.e_2<LocalMedia>() {

            override fun doInBackground(): LocalMedia {
                val localMedia = LocalMedia()
                var path = ""
                val cameraFileDir: String
                var duration: Long = 0
                if (i.q.a.a.s0.a.e(config.cameraPath)) {
                    // Uri path
                    cameraFileDir =
                        i.q.a.a.g1.i_2.o(context, Uri.parse(config.cameraPath))
                    if (!TextUtils.isEmpty(cameraFileDir)) {
                        val file = File(cameraFileDir)
                        path = i.q.a.a.s0.a.d(config.cameraMimeType)
                        localMedia.size = file.length()
                    }
                    if (i.q.a.a.s0.a.i(path)) {
                        // 图片
                        val size = i.q.a.a.g1.h_2.k(context, config.cameraPath)
                        localMedia.width = size[0]
                        localMedia.height = size[1]
                    } else if (i.q.a.a.s0.a.j(path)) {
                        // 视频
                        i.q.a.a.g1.h_2.p(
                            context,
                            Uri.parse(config.cameraPath),
                            localMedia
                        )
                        duration = i.q.a.a.g1.h_2.d(
                            context, i.q.a.a.g1.l_2.a(), config.cameraPath
                        )
                    }
                    // Without a "/" this is 0 and -1 is passed instead. For ".../media/42" the
                    // segment passed is "42".
                    val lastIndexOf = config.cameraPath.lastIndexOf("/") + 1
                    localMedia.Y(
                        if (lastIndexOf > 0) i.q.a.a.g1.o_2.c(config.cameraPath.substring(lastIndexOf)) else -1L
                    )
                    localMedia.realPath = cameraFileDir
                    localMedia.androidQToPath = data?.getStringExtra("mediaPath")
                } else {
                    val file = File(config.cameraPath)
                    path = i.q.a.a.s0.a.d(config.cameraMimeType)
                    localMedia.size = file.length()
                    if (i.q.a.a.s0.a.i(path)) {
                        // 图片
                        d_2.a(i.q.a.a.g1.i_2.x(context, config.cameraPath), config.cameraPath)
                        val imageSize = i.q.a.a.g1.h_2.j(config.cameraPath)
                        localMedia.width = imageSize[0]
                        localMedia.height = imageSize[1]
                    } else if (i.q.a.a.s0.a.j(path)) {
                        // 视频
                        val videoSize =
                            i.q.a.a.g1.h_2.q(config.cameraPath)
                        duration = i.q.a.a.g1.h_2.d(context,
                            i.q.a.a.g1.l_2.a(), config.cameraPath)
                        localMedia.width = videoSize[0]
                        localMedia.height = videoSize[1]
                    }
                    // Non-URI captures pass the current time in milliseconds instead of a path
                    // segment.
                    localMedia.Y(System.currentTimeMillis())
                }

                localMedia.g0(config.cameraPath)
                localMedia.W(duration)
                localMedia.mimeType = path
                // Movies is used only when l_2.a() holds and the capture passes the j check;
                // everything else is filed under "Camera".
                localMedia.parentFolderName = if (i.q.a.a.g1.l_2.a() && i.q.a.a.s0.a.j(localMedia.mimeType)) {
                    Environment.DIRECTORY_MOVIES
                } else {
                    "Camera"
                }
                localMedia.chooseModel = config.chooseMode
                localMedia.P(i.q.a.a.g1.h_2.f(context))
                i.q.a.a.g1.h_2.v(
                    context,
                    localMedia,
                    config.isAndroidQChangeWH,
                    config.isAndroidQChangeVideoWH
                )
                return localMedia
            }

            override fun onSuccess(result: LocalMedia) {
                // The scan step runs only when l_2.a() is false. isFallbackVersion3 uses j0
                // instead of the scanner broadcast.
                if (!i.q.a.a.g1.l_2.a()) {
                    if (config.isFallbackVersion3) {
                        j0(context, config.cameraPath)
                    } else {
                        context.sendBroadcast(
                            Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(File(config.cameraPath))
                            )
                        )
                    }
                }
                notifyAdapterData(result)
                if (!i.q.a.a.g1.l_2.a() && i.q.a.a.s0.a.i(result.mimeType)) {
                    val lastImageId = i.q.a.a.g1.h_2.g(context)
                    // -1 means no id was found, so t is skipped.
                    if (lastImageId != -1) {
                        i.q.a.a.g1.h_2.t(context, lastImageId)
                    }
                }
            }
        })
    }

    /**
     * 拍照完成通知到适配器
     */
    private fun notifyAdapterData(localMedia: LocalMedia) {
        // The capture is inserted at index 0 even when checkVideoLegitimacy rejects it. Only the
        // selection step is skipped.
        mAdapter.data.add(0, localMedia)
        if (checkVideoLegitimacy(localMedia)) {
            if (config.selectionMode == 1) {
                dispatchHandleSingle(localMedia)
            } else {
                dispatchHandleMultiple(localMedia)
            }
        }
        // Notified positions are shifted by one when isCamera is set, while the data itself is
        // inserted at index 0.
        mAdapter.notifyItemInserted(if (config.isCamera) 1 else 0)
        mAdapter.notifyItemRangeChanged(
            if (config.isCamera) 1 else 0, mAdapter
                .k()
        )
        // The empty hint stays hidden in single direct return mode even with no items.
        tvEmpty.visibility =
            if (mAdapter.k() > 0 || config.isSingleDirectReturn) View.GONE else View.VISIBLE
    }

    private fun dispatchHandleSingle(localMedia: LocalMedia) {
        val mimeType: String
        // In direct return mode the capture is appended to the existing selection and the result
        // is returned at once.
        if (config.isSingleDirectReturn) {
            val selectResult: MutableList<LocalMedia> = mAdapter.selectedData
            selectResult.add(localMedia)
            mAdapter.e(selectResult)
            mimeType = localMedia.mimeType
            singleDirectReturnCameraHandleResult(mimeType)
        } else {
            val selectResult: MutableList<LocalMedia> = mAdapter.selectedData
            val mediaType = if (selectResult.size > 0)
                selectResult[0].mimeType
            else
                ""
            val eqImg = i.q.a.a.s0.a.l(mediaType, localMedia.mimeType)
            // The selection is replaced only when nothing is selected or the l check accepts both
            // mime types. Otherwise the capture is left unselected.
            if (eqImg || selectResult.size == 0) {
                singleRadioMediaImage()
                selectResult.add(localMedia)
                mAdapter.e(selectResult)
            }
        }
    }

    private fun dispatchHandleMultiple(localMedia: LocalMedia) {
        val selectResult: MutableList<LocalMedia> = mAdapter.selectedData
        val size = selectResult.size
        val mediaType = if (size > 0) selectResult[0].mimeType else ""
        val eqImg = i.q.a.a.s0.a.l(mediaType, localMedia.mimeType)
        // In mixed mode videos are capped by maxVideoSelectNum, and other media by maxSelectNum
        // counted against the whole selection. For example, with maxVideoSelectNum 2 and two
        // videos selected, a third video only shows a prompt.
        if (config.isWithVideoImage) {
            var count = 0
            for (index in 0 until size) {
                val media = selectResult[index]
                if (i.q.a.a.s0.a.j(media.mimeType)) {
                    count++
                }
            }
            // New picks go to index 0, so the newest item leads the selection.
            if (i.q.a.a.s0.a.j(localMedia.mimeType)) {
                if (config.maxVideoSelectNum > 0) {
                    if (count < config.maxVideoSelectNum) {
                        selectResult.add(0, localMedia)
                        mAdapter.e(selectResult)
                    } else {
                        showPromptDialog(
                            context.getString(
                                R.string.picture_message_max_num, config
                                    .maxVideoSelectNum
                            )
                        )
                    }
                } else {
                    // With no positive video limit in mixed mode, any video capture only shows the
                    // rule prompt.
                    showPromptDialog(context.getString(R.string.picture_rule))
                }
            } else {
                if (selectResult.size < config.maxSelectNum) {
                    selectResult.add(0, localMedia)
                    mAdapter.e(selectResult)
                } else {
                    showPromptDialog(
                        i.q.a.a.g1.m_2.b(
                            context,
                            localMedia.mimeType,
                            config.maxSelectNum
                        )
                    )
                }
            }
        } else {
            // Outside mixed mode the cap depends on the type of the first selected item. A capture
            // of a different type is dropped without a prompt.
            if (i.q.a.a.s0.a.j(mediaType) && config.maxVideoSelectNum > 0) {
                if (size < config.maxVideoSelectNum) {
                    if (eqImg || size == 0) {
                        if (selectResult.size < config.maxVideoSelectNum) {
                            selectResult.add(0, localMedia)
                            mAdapter.e(selectResult)
                        }
                    }
                } else {
                    showPromptDialog(
                        i.q.a.a.g1.m_2.b
                            (
                            context, mediaType, config.maxVideoSelectNum
                        )
                    )
                }
            } else {
                if (size < config.maxSelectNum) {
                    if (eqImg || size == 0) {
                        selectResult.add(0, localMedia)
                        mAdapter.e(selectResult)
                    }
                } else {
                    showPromptDialog(i.q.a.a.g1.m_2.b
                        (context, mediaType, config.maxSelectNum))
                }
            }
        }
    }

    fun fetchSelectData() {
        onResultListener?.invoke(mAdapter.selectedData)
    }

    fun handlerResult(result: MutableList<LocalMedia>) {
        // Compression is skipped when the original image is requested.
        if (config.isCompress && !config.isCheckOriginalImage) {
            compressToLuban(result)
        } else {
            // 不需要压缩
            onResult(result)
        }
    }

    /**
     * 拍照、预览和裁剪的结果回调
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // resultCode is matched before requestCode. A cancelled result is handled as a return from
        // preview, and 96 reports a crop error whatever the request was.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                // 拍照
                909 -> dispatchHandleCamera(
                    data
                )
                166 -> if (data != null) {
                    val selectResult: MutableList<LocalMedia> =
                        data.getParcelableArrayListExtra<LocalMedia>("selectList")!!
                    if (selectResult.size > 0) {
                        onResult(selectResult)
                    }
                }
            }
            Activity.RESULT_CANCELED -> previewCallback(data)
            // 裁剪出错
            96 -> if (data != null) {
                val throwable = data.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable
                n_2.b(context, throwable.message)
            }
        }
    }

    open fun onSaveInstanceState(outState: Bundle) {
        // Saves the adapter's k() count under "oldCurrentListSize"; the selection is written only
        // when present.
        outState.putInt("oldCurrentListSize", mAdapter.k())
        if (mAdapter.selectedData != null) {
            l0.j(outState, mAdapter.selectedData)
        }

    }

    fun updateConfig(selectedData: MutableList<LocalMedia>?, func: PictureSelectionConfig.() -> Boolean = { false }) {
        val selected = selectedData ?: arrayListOf()
        isHasMore = true
        oldCurrentListSize = 0
        mPage = 0
        // func is applied to config as receiver. The default returns false, which leaves the
        // selection untouched while paging still resets and media reloads.
        if (func(config) && selected.isNotEmpty()) {
            // A trailing entry with an empty path is dropped before the selection is pushed to the
            // adapter.
            if (selected.last().path.isEmpty()) {
                selected.removeLast()
            }
            if (mAdapter == null) {
                bindAdapter(selected, context)
            } else {
                mAdapter.e(selected)
                mAdapter.notifyDataSetChanged()
            }
        }
        loadAllMediaData()
    }

    fun updateSelectData(selectedData: List<LocalMedia>) {
        mAdapter.e(selectedData)
    }

    override fun onPictureClick(media: LocalMedia, position: Int) {
        val pictureMode = config.selectionMode == 1
        // Single direct return sends the click straight out, through crop for images when
        // enableCrop is on and the original is not requested. Otherwise the click opens a preview
        // of the current selection at the clicked position.
        if (pictureMode && config.isSingleDirectReturn) {
            val selectResult: MutableList<LocalMedia> = mutableListOf()
            selectResult.add(media)
            if (config.enableCrop && i.q.a.a.s0.a.i(media.mimeType) && !config.isCheckOriginalImage) {
                mAdapter.e(selectResult)
                i.q.a.a.z0.a.b(mContext as AppCompatActivity, media.path, media.mimeType)
            } else {
                handlerResult(selectResult)
            }
        } else {
            val previewData: MutableList<LocalMedia> = mAdapter.selectedData
            startPreview(previewData, position)
        }
    }

    private fun hideDataNull() {
        if (tvEmpty.isVisible) {
            tvEmpty.visibility = View.GONE
        }
    }

    private fun showDataNull(tip: String, tipIcon: Int) {
        // Text and icon are updated only while hidden, so a visible tip stays as it is until
        // hideDataNull runs.
        if (tvEmpty.isGone || tvEmpty.visibility == View.INVISIBLE) {
            tvEmpty.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                tipIcon, 0, 0
            )
            tvEmpty.text = tip
            tvEmpty.visibility = View.VISIBLE
        }
    }

    private fun initPageModel(mediaFolders: List<LocalMediaFolder>) {
        mPage = 0
        if (!mediaFolders.isEmpty()) {
            val currentMediaFolder = mediaFolders[0]
            val currentBucketId = currentMediaFolder.bucketId
            rvPicture.setEnabledLoadMore(true)
            // Only the first folder is loaded, starting at page 0.
            i.q.a.a.a1.d_2.t(context).H(currentBucketId, mPage) { result, _, isHasMore ->
                if (!(mContext as AppCompatActivity).isFinishing) {
                    // Set before the empty check so the retry below is allowed to page.
                    this@SelectMediaView.isHasMore = true
                    if (isHasMore && result.isEmpty()) {
                        // isHasMore = true, result = null，重新加载
                        onRecyclerViewPreloadMore()
                        return@H
                    }
                    val currentLocalMediaCount = mAdapter.k()
                    val resultCount = result.size
                    // Accumulates the grid size on every load and is reset only by updateConfig.
                    // Later comparisons against resultCount depend on that running total.
                    oldCurrentListSize += currentLocalMediaCount
                    // Nothing changes when the new result is smaller than the grid. For example,
                    // with oldCurrentListSize at 0 and the grid holding 50, a result of 51 makes
                    // oldCurrentListSize 50 (not 51), so it counts as an addition. An empty grid
                    // (0 is outside 1 until resultCount) always takes the replace branch.
                    if (resultCount >= currentLocalMediaCount) {
                        if (currentLocalMediaCount in 1 until resultCount
                            && oldCurrentListSize != resultCount
                        ) {
                            // 新增了
                            val localMedia = result[0]
                            // A matching first item replaces the grid data; otherwise the result
                            // is appended after the existing items.
                            if (isLocalMediaSame(localMedia)) {
                                mAdapter.d(result)
                            } else {
                                // 添加到页尾
                                val data = mAdapter.data
                                data.addAll(result)
                            }
                        } else {
                            // 初始化数据
                            mAdapter.d(result)
                        }
                    }

                    if (mAdapter.isDataEmpty) {
                        // 没有数据
                        showDataNull(
                            context.getString(R.string.picture_empty),
                            R.drawable.picture_icon_no_data
                        )
                    } else {
                        hideDataNull()
                    }
                }
            }
        } else {
            showDataNull(
                context.getString(R.string.picture_empty),
                R.drawable.picture_icon_no_data
            )
        }
    }

    private fun initStandardModel(mediaFolders: List<LocalMediaFolder>?) {
        // A null folder list shows the exception tip, and an empty one shows the empty tip.
        if (mediaFolders != null) {
            if (!mediaFolders.isEmpty()) {
                val currentMediaFolder = mediaFolders[0]
                currentMediaFolder.isChecked = true
                val result: MutableList<LocalMedia> = currentMediaFolder.e()
                val currentLocalMediaCount = mAdapter.k()
                val resultCount = result.size
                oldCurrentListSize += currentLocalMediaCount
                if (resultCount >= currentLocalMediaCount) {
                    // 数据有差异，那么更新
                    if (currentLocalMediaCount in 1 until resultCount && oldCurrentListSize != resultCount) {
                        // 新增了
                        val data = mAdapter.data
                        data.addAll(result)
                        // In the addition branch the first grid item becomes the folder cover and
                        // is counted into the folder. checkedNum is set to 1 and imageNum grows by
                        // one.
                        val media = mAdapter.data[0]
                        currentMediaFolder.firstImagePath = media.path
                        currentMediaFolder.e().add(0, media)
                        currentMediaFolder.checkedNum = 1
                        currentMediaFolder.imageNum = currentMediaFolder.imageNum + 1
                    } else {
                        // 初始化数据
                        mAdapter.d(result)
                    }
                }
                if (mAdapter.isDataEmpty) {
                    // 没有数据
                    showDataNull(context.getString(R.string.picture_empty),
                        R.drawable.picture_icon_no_data)
                } else {
                    hideDataNull()
                }
            } else {
                showDataNull(
                    context.getString(R.string.picture_empty),
                    R.drawable.picture_icon_no_data
                )
            }
        } else {
            // 出现异常
            showDataNull(
                context.getString(R.string.picture_data_exception),
                R.drawable.picture_icon_data_error
            )
        }
    }


    private fun singleDirectReturnCameraHandleResult(mimeType: String) {
        val eqImg = i.q.a.a.s0.a.i(mimeType)
        if (config.enableCrop && eqImg) {
            config.originalPath = config.cameraPath
            i.q.a.a.z0.a.b(mContext as AppCompatActivity, config.cameraPath, mimeType)
        } else if (config.isCompress && eqImg) {
            val selectResult: MutableList<LocalMedia> = mAdapter.selectedData
            compressImage(selectResult)
        } else {
            val selectResult: MutableList<LocalMedia> = mAdapter.selectedData
            onResult(selectResult)
        }
    }



    /**
     * 单张图片模式才用，清空已经选中的图片集合，保留新的
     */
    private fun singleRadioMediaImage() {
        val selectedData: MutableList<LocalMedia>? = mAdapter.selectedData
        if (selectedData != null && selectedData.size > 0) {
            val media: LocalMedia = selectedData[0]
            val position: Int = media.position
            selectedData.clear()
            mAdapter.notifyItemChanged(position)
        }
    }

    private fun isLocalMediaSame(localMedia: LocalMedia?): Boolean {
        val firstMedia: LocalMedia? = mAdapter.getItem(0)
        if (firstMedia == null || localMedia == null) {
            return false
        }
        // Equal paths match. Two content paths with different text match only when the parts after
        // the last "/" are equal.
        if (firstMedia.path == localMedia.path) {
            return true
        }
        // content 路径不同时，按文件名判断是否为同一个文件
        if (i.q.a.a.s0.a.e(localMedia.path) && i.q.a.a.s0.a.e(firstMedia.path)
            && !TextUtils.isEmpty(localMedia.path) && !TextUtils.isEmpty(firstMedia.path)
        ) {
            val localFileName =
                localMedia.path.substring(localMedia.path.lastIndexOf("/") + 1)
            val oldFileName = firstMedia.path.substring(firstMedia.path.lastIndexOf("/") + 1)
            return localFileName == oldFileName
        }
        return false
    }

    override fun onItemClick(view: View?, position: Int) {
        // Position 0 is the photo choice and 1 the video choice. Any other position is ignored.
        when (position) {
            0 -> {
                if (PictureSelectionConfig.onCustomCameraInterfaceListener != null) {
                    PictureSelectionConfig.onCustomCameraInterfaceListener!!.a(
                        context,
                        config,
                        1
                    )
                    // cameraMimeType is set after the custom camera call, from q() for photo and
                    // s() for video.
                    config.cameraMimeType = i.q.a.a.s0.a.q()
                } else {
                    startOpenCamera()
                }
            }
            1 -> if (PictureSelectionConfig.onCustomCameraInterfaceListener != null) {
                PictureSelectionConfig.onCustomCameraInterfaceListener!!.a(
                    context,
                    config,
                    1
                )
                config.cameraMimeType = i.q.a.a.s0.a.s()
            } else {
                startOpenCameraVideo()
            }
        }
    }

    override fun onTakePhoto() {
        (mContext as AppCompatActivity).requestPermission(arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )) {
            // Nothing happens unless all three permissions are granted.
            if(it){
                startCamera()
            }
        }
    }

    /**
     * start to camera
     */
    open fun startCamera() {
        // Returns early whenever g1.f_2.a() reports true.
        if (i.q.a.a.g1.f_2.a()) {
            return
        }
        if (PictureSelectionConfig.onCustomCameraInterfaceListener != null) {
            // chooseMode 0 asks through a dialog. With a custom camera listener, any other mode is
            // passed on and stored as cameraMimeType.
            if (config.chooseMode == 0) {
                val selectedDialog = PhotoItemSelectedDialog.b()
                selectedDialog.c(this)
                selectedDialog.show(
                    (mContext as AppCompatActivity).supportFragmentManager,
                    "PhotoItemSelectedDialog"
                )
            } else {
                PictureSelectionConfig.onCustomCameraInterfaceListener!!.a(
                    context, config,
                    config.chooseMode
                )
                config.cameraMimeType = config.chooseMode
            }
        } else {
            // Without a custom listener, modes 1 and 2 open photo and video capture, and any other
            // value does nothing.
            when (config.chooseMode) {
                0 -> {
                    val selectedDialog = PhotoItemSelectedDialog.b()
                    selectedDialog.c(this)
                    selectedDialog.show(
                        (mContext as AppCompatActivity).supportFragmentManager,
                        "PhotoItemSelectedDialog"
                    )
                }
                1 -> {
                    startOpenCamera()
                }
                2 -> {
                    startOpenCameraVideo()
                }

            }
        }

    }

    /**
     * preview image and video
     *
     * @param position
     */
    open fun startPreview(previewData: List<LocalMedia>, position: Int) {
        if (previewData.isEmpty()) return
        val media = previewData[0]
        // If the first item passes the j check, only that item is previewed as a video.
        if (i.q.a.a.s0.a.j(media.mimeType)) {
            // 视频
            media.previewVideo(context)
        } else {
            previewData.preview(position, context)
        }
    }

    /**
     * open camera
     */
    open fun startOpenCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val isAReturn = cameraIntent.resolveActivity(context.packageManager) != null
        // When no app handles the capture intent, nothing happens and no message is shown.
        if (isAReturn) {
            val imageUri: Uri?
            if (i.q.a.a.g1.l_2.a()) {
                imageUri = i.q.a.a.g1.h_2.a(
                    context.applicationContext, config
                        .suffixType
                )
                // A null URI aborts with a toast, and cameraPath keeps its previous value.
                if (imageUri == null) {
                    n_2.b(context, "open is camera error，the uri is empty ")
                    return
                }
                config.cameraPath = imageUri.toString()
            } else {
                var type = config.chooseMode
                // chooseMode 0 is treated as 1 for the photo file.
                if (type == 0) {
                    type = 1
                }
                var cameraFileName = ""
                if (!TextUtils.isEmpty(config.cameraFileName)) {
                    val isSuffixOfImage = i.q.a.a.s0.a.m(config.cameraFileName)
                    // ".jpeg" is appended when the m check rejects the name. When camera is false,
                    // the name is passed through m_2.d.
                    config.cameraFileName =
                        if (!isSuffixOfImage) i.q.a.a.g1.m_2.e(config.cameraFileName, ".jpeg") else config.cameraFileName
                    cameraFileName =
                        if (config.camera) config.cameraFileName else i.q.a.a.g1.m_2.d(config.cameraFileName)
                }
                val outputCamera = i.q.a.a.g1.i_2.f(
                    context.applicationContext, type,
                    cameraFileName, config.suffixType, config.outPutCameraPath
                )
                // cameraPath holds the file path while the intent receives the URI.
                // dispatchHandleCamera later reads cameraPath.
                config.cameraPath = outputCamera.absolutePath
                imageUri = i.q.a.a.g1.i_2.w(context, outputCamera)
            }
            config.cameraMimeType = i.q.a.a.s0.a.q()
            if (config.isCameraAroundState) {
                cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            (mContext as AppCompatActivity).startActivityForResult(cameraIntent, 909)
        }
    }

    /**
     * open camera video
     */
    open fun startOpenCameraVideo() {
        val cameraIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        val isAReturn = cameraIntent.resolveActivity(context.packageManager) != null
        if (isAReturn) {
            val cameraUri: Uri?
            when {
                i.q.a.a.g1.l_2.a() -> {
                    cameraUri = i.q.a.a.g1.h_2.c(
                        context.applicationContext,
                        config.suffixType
                    )
                    if (cameraUri == null) {
                        n_2.b(context, "open is camera error，the uri is empty ")
                        return
                    }
                    config.cameraPath = cameraUri.toString()
                }
                else -> {
                    var type = config.chooseMode
                    // chooseMode 0 is treated as 2 for the video file.
                    if (type == 0) {
                        type = 2
                    }
                    var cameraFileName = ""
                    if (!TextUtils.isEmpty(config.cameraFileName)) {
                        val isSuffixOfImage = i.q.a.a.s0.a.m(config.cameraFileName)
                        // ".mp4" is appended only when the m check accepts the name.
                        config.cameraFileName =
                            if (isSuffixOfImage) i.q.a.a.g1.m_2.e(config.cameraFileName, ".mp4") else config.cameraFileName
                        cameraFileName =
                            if (config.camera) config.cameraFileName else i.q.a.a.g1.m_2.d(config.cameraFileName)
                    }
                    val outputCamera = i.q.a.a.g1.i_2.f(
                        context.applicationContext, type, cameraFileName,
                        config.suffixType, config.outPutCameraPath
                    )
                    config.cameraPath = outputCamera.absolutePath
                    cameraUri = i.q.a.a.g1.i_2.w(context, outputCamera)
                }
            }
            config.cameraMimeType = i.q.a.a.s0.a.s()
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
            if (config.isCameraAroundState) {
                cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
            }
            cameraIntent.putExtra("android.intent.extra.quickCapture", config.isQuickCapture)
            // MediaStore reads this limit in seconds.
            cameraIntent.putExtra(
                MediaStore.EXTRA_DURATION_LIMIT,
                config.recordVideoSecond
            )
            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, config.videoQuality)
            (mContext as AppCompatActivity).startActivityForResult(cameraIntent, 909)
        }
    }


    /**
     * preview callback
     */
    private fun previewCallback(data: Intent?) {
        data ?: return
        // isOriginal from the preview is honoured only when isOriginalControl is on.
        if (config.isOriginalControl) {
            config.isCheckOriginalImage = data.getBooleanExtra(
                "isOriginal", config.isCheckOriginalImage
            )
        }
        val selectedResult: MutableList<LocalMedia>? = data.getParcelableArrayListExtra(
            "selectList")

        if (selectedResult != null) {
            val isCompleteOrSelected = data.getBooleanExtra("isCompleteOrSelected", false)
            if (isCompleteOrSelected) {
                val isWithVideoImage: Boolean = config.isWithVideoImage
                if (isWithVideoImage) {
                    // 混合选择时，含有图片才需要压缩
                    val mixedCount = selectedResult.size
                    var currentMixedTypeCount = 0
                    // The loop stops at the first item passing the i check, so the counter is only
                    // ever 0 or 1.
                    for (index in 0 until mixedCount) {
                        val media: LocalMedia = selectedResult[index]
                        if (i.q.a.a.s0.a.i(media.mimeType)) {
                            currentMixedTypeCount += 1
                            break
                        }
                    }

                    if (currentMixedTypeCount > 0 && config.isCompress && !config.isCheckOriginalImage) {
                        compressImage(selectedResult)
                    } else {
                        // 不需要压缩
                        onResult(selectedResult)
                    }
                } else {
                    // Outside mixed mode, the first item's type decides compression for the whole
                    // list.
                    val mimeType = if (selectedResult.size > 0) selectedResult[0].mimeType else ""
                    if (config.isCompress && i.q.a.a.s0.a.i(mimeType) && !config.isCheckOriginalImage) {
                        compressImage(selectedResult)
                    } else {
                        // 不需要压缩
                        onResult(selectedResult)
                    }
                }
            }
            // The returned selection is pushed back to the grid whether or not the preview
            // completed.
            mAdapter.e(selectedResult)
            mAdapter.notifyDataSetChanged()
        }
    }

    open fun onResume(selectedData: MutableList<LocalMedia>) {
        (mContext as AppCompatActivity).requestPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
          // Reloads only when permission is granted and the grid is still empty.
          if(it && mAdapter.isDataEmpty){
              updateConfig(selectedData)
          }
        }
    }

    /**
     * 返回结果
     *
     * @param result
     */
    open fun onResult(result: MutableList<LocalMedia>) {
        // When l_2.a() holds and isAndroidQTransform is on, the list goes straight to
        // onResultListener. Original marking and the global listener are both skipped.
        if (i.q.a.a.g1.l_2.a() && config.isAndroidQTransform) {
            onResultListener?.invoke(result)
        } else {
            if (config.isCheckOriginalImage) {
                val size = result.size
                for (index in 0 until size) {
                    val media = result[index]
                    media.d0(true)
                    media.originalPath = media.path
                }
            }

            // A global listener takes precedence, so only one of the two listeners receives the
            // result.
            if (PictureSelectionConfig.listener != null) {
                PictureSelectionConfig.listener!!.a(result)
            } else {
                onResultListener?.invoke(result)
            }
        }
    }

    private fun loadAllMediaData() {
        (mContext as AppCompatActivity).requestPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)) { isPermissionResult ->
            if (isPermissionResult) {
                readLocalMedia()
            }
        }
    }

    /**
     * release resources
     */
    override fun onDetachedFromWindow() {
        // pictureSelector is lazy, so this may be its first access.
        pictureSelector.release()
        super.onDetachedFromWindow()
    }


    override fun onChange(data: MutableList<LocalMedia>) {
        // The listener gets a copy, or a new empty list, not the adapter's own list.
        onResultListener?.invoke(if (data.isNotEmpty()) {
            data.toMutableList()
        } else {
            arrayListOf()
        })
    }

    /**
     * read local resource media
     */
    private fun readLocalMedia() {
        // Paging mode queries folders first, then loads page 0 of the first one. Otherwise all
        // folders load in the background.
        if (config.isPageStrategy) {
            // 分页模式 不需要查询全部数据
            i.q.a.a.a1.d_2.t(context).E { result, _, _ ->
                if (!(mContext as AppCompatActivity).isFinishing) {
                    this@SelectMediaView.isHasMore = true
                    initPageModel(result)
                }
            }
        } else {
            i.q.a.a.f1.a.h(object : i.q.a.a.f1.a.e_2<List<LocalMediaFolder>>() {

                override fun doInBackground(): List<LocalMediaFolder> {
                    val data = c(context)
                    return data.k()
                }

                override fun onSuccess(result: List<LocalMediaFolder>) {
                    initStandardModel(result)
                }
            })
        }
    }


    private fun loadMoreData() {
        // Nothing is requested once a page has reported no more data.
        if (isHasMore) {
            // The page is bumped before the request, so the first call after initPageModel asks
            // for page 1.
            mPage++
            i.q.a.a.a1.d_2.t(context).H(bucketId, mPage) { result, _, isHasMore ->
                if (!(mContext as AppCompatActivity).isFinishing) {
                    this@SelectMediaView.isHasMore = isHasMore
                    if (isHasMore) {
                        // 有更多的数据
                        hideDataNull()
                        val size = result.size
                        if (size > 0) {
                            val positionStart = mAdapter.k()
                            mAdapter.data.addAll(result)
                            mAdapter.notifyItemRangeChanged(
                                positionStart,
                                mAdapter.itemCount
                            )
                        } else {
                            onRecyclerViewPreloadMore()
                        }

                        // With fewer than 10 new items the list may not reach the preload row. The
                        // manual scroll callback gives it another chance to ask for the next page.
                        if (size < 10) {
                            // 数据较少时手动触发一次滚动回调
                            rvPicture.onScrolled(rvPicture.scrollX, rvPicture.scrollY)
                        }
                    } else {
                        if (mAdapter.isDataEmpty) {
                            showDataNull(
                                context.getString(if (bucketId == -1L) R.string.picture_empty else R.string.picture_data_null),
                                R.drawable.picture_icon_no_data
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onRecyclerViewPreloadMore() {
        loadMoreData()
    }

    private fun showPromptDialog(msg: String) {
        (mContext as AppCompatActivity).showOneButtonDialog(msg = msg)
    }
}
