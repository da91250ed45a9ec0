/*
 * Shows the device's photos and videos in a grid, lets the user select items or capture new ones
 * with the camera, and hands the chosen media out. Construction inflates the layout, sets up the
 * grid and calls loadAllMediaData. Once storage permission is granted, that call reads either
 * every folder (standard mode) or the first folder page by page (page strategy), and fills the
 * adapter through initStandardModel or initPageModel and loadMoreData. Grid clicks open a preview
 * or return directly, camera results come back through onActivityResult into dispatchHandleCamera,
 * and every finished list passes through handlerResult or the compressors before ending in
 * onResult. Dialogs, permission requests and activity launches all cast mContext to
 * AppCompatActivity, so the current activity must be one.
 */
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
import android.widget.TextView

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

import com.luck.picture.lib.PictureMediaScannerConnection
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.compress.Luban
import com.luck.picture.lib.compress.OnCompressListener
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.listener.OnPhotoSelectChangedListener
import com.luck.picture.lib.listener.OnQueryDataResultListener
import com.luck.picture.lib.listener.OnRecyclerViewPreloadMoreListener
import com.luck.picture.lib.manager.UCropManager
import com.luck.picture.lib.model.LocalMediaLoader
import com.luck.picture.lib.model.LocalMediaPageLoader
import com.luck.picture.lib.thread.PictureThreadUtils
import com.luck.picture.lib.tools.BitmapUtils
import com.luck.picture.lib.tools.CameraFileUtils
import com.luck.picture.lib.tools.DoubleUtils
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.tools.PictureFileUtils
import com.luck.picture.lib.tools.ScreenUtils
import com.luck.picture.lib.tools.SdkVersionUtils
import com.luck.picture.lib.tools.StringUtils
import com.luck.picture.lib.tools.ToastUtils
import com.luck.picture.lib.tools.ValueOf
import com.luck.picture.lib.widget.RecyclerPreloadView

import java.io.File

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.kt.preview
import os.imlive.miyin.kt.previewVideo
import os.imlive.miyin.kt.requestPermission
import os.imlive.miyin.mvvm.app.ext.showOneButtonDialog
import os.imlive.miyin.util.GlideEngine
import os.imlive.miyin.util.PhotoSelector

/**
 * Serves as three listeners at once. The grid adapter calls onChange, onTakePhoto and
 * onPictureClick. RecyclerPreloadView calls onRecyclerViewPreloadMore in page mode.
 * PhotoItemSelectedDialog calls onItemClick.
 */
open class SelectMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), OnPhotoSelectChangedListener<LocalMedia>, OnRecyclerViewPreloadMoreListener, OnItemClickListener {

    /**
     * Set by initPageModel to the first folder's bucket, and used by loadMoreData for every later
     * page. When it is -1 and no pages remain, loadMoreData shows picture_empty instead of
     * picture_data_null.
     */
    var bucketId: Long = 0
    /**
     * Taken from FloatingApplication's current activity, not from the view's own context. Every
     * dialog, permission request and startActivityForResult call goes through this value.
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
    /**
     * Grid adapter. Its data holds the grid items and its selectedData holds the current
     * selection; most methods change these lists in place and then rebind or notify. bindAdapter
     * replaces the instance.
     */
    private var mAdapter: PictureImageGridAdapter
    /**
     * Starts as a clean config. The camera methods write cameraPath and cameraMimeType into it,
     * and dispatchHandleCamera later reads them back or replaces the whole config with one carried
     * in the result intent.
     */
    private var config: PictureSelectionConfig

    /**
     * 现有数据的大小
     */
    var oldCurrentListSize = 0
    /**
     * Page index for the page strategy. initPageModel and updateConfig reset it to 0, and
     * loadMoreData increments it before each query, so the first load-more asks for page 1.
     */
    var mPage = 0
    /**
     * Gates loadMoreData; a false value stops all further page queries until a load or
     * updateConfig sets it true again.
     */
    var isHasMore = false

    /**
     * Both views are looked up lazily and asserted non-null, so they must not be touched before
     * View.inflate runs in init.
     */
    private val rvPicture: RecyclerPreloadView by lazy { findViewById<RecyclerPreloadView>(R.id.rvPicture)!! }
    private val tvEmpty: TextView by lazy { findViewById<TextView>(R.id.tvEmpty)!! }

    init {
        // Steps run in order: take the activity, build the config, inflate, then configure the
        // grid. The lazy views need the inflated layout before the decoration is added.
        mContext = FloatingApplication.getInstance().activity
        // imageEngine is a static field, so assigning it inside apply sets the engine for every
        // config, not just this instance.
        config = PictureSelectionConfig.getCleanInstance().apply {
            checkNumMode = true
            PictureSelectionConfig.imageEngine = GlideEngine.createGlideEngine()
        }
        // This adapter is replaced by bindAdapter at the end of init; only the later instance gets
        // the selection listener and is attached to the grid.
        mAdapter = PictureImageGridAdapter(context, config)
        View.inflate(context, R.layout.layout_select_media, this)

        // A span count of zero or below falls back to 4 columns, and the decoration and the layout
        // manager use the same fallback so spacing matches the columns. For example,
        // imageSpanCount 0 gives 4 columns with a 2dp gap.
        rvPicture.addItemDecoration(
            GridSpacingItemDecoration(
                config.imageSpanCount.takeIf { it > 0 } ?: 4,
                ScreenUtils.dip2px(context, 2f), false
            )
        )
        rvPicture.layoutManager = GridLayoutManager(context,
            config.imageSpanCount.takeIf { it > 0 } ?: 4)


        // Only page mode registers this view for preload callbacks, and those callbacks are what
        // drive loadMoreData; standard mode loads everything at once and can fix the size.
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
        // Loading is asynchronous and permission-gated, so the empty adapter bound right after is
        // already attached when results arrive, and they land in that adapter.
        loadAllMediaData()
        bindAdapter(listOf(), context)
        // Allows the first loadMoreData in page mode to run.
        isHasMore = true
    }


    /**
     * Builds a fresh adapter each call, registers this view for its selection changes and seeds
     * the selection. animationMode 1 wraps it in an alpha animator and 2 in a slide-in animator;
     * any other value attaches it bare.
     */
    private fun bindAdapter(localMedia: List<LocalMedia>, context: Context) {
        mAdapter = PictureImageGridAdapter(context, config)
        mAdapter.setOnPhotoSelectChangedListener(this)
        mAdapter.bindSelectData(localMedia)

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
        // Only media whose mime type is a video are checked; anything else passes. Durations are
        // compared in the same unit as the limits and the limits are divided by 1000 for the
        // message. For example, with a min of 3000 and a max of 15000, a duration of 20000 fails
        // and the prompt shows 3 and 15.
        if (PictureMimeType.isHasVideo(media.mimeType)) {
            // When both limits are set, the range check applies. When only one limit is positive,
            // only that bound is checked, and a zero limit means no bound on that side.
            if (config.videoMinSecond > 0 && config.videoMaxSecond > 0) {
                if (media.duration < config.videoMinSecond || media.duration > config.videoMaxSecond) {
                    showPromptDialog(
                        context.getString(
                            R.string.picture_choose_limit_seconds,
                            config.videoMinSecond / 1000,
                            config.videoMaxSecond / 1000
                        )
                    )
                    // Each failing case shows a prompt before returning false, so the caller only
                    // needs to skip the selection.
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
        return true
    }

    /**
     * Pairs compressed files with media by index. When either list is null nothing happens, not
     * even onResult.
     */
    private fun handleCompressCallBack(result: MutableList<LocalMedia>?, files: List<File?>?) {
        if (result == null || files == null) {
            return
        }
        val isAndroidQ = SdkVersionUtils.isQ()
        // Sizes must match for the index pairing; otherwise every item is left as it was but the
        // list is still passed to onResult.
        if (files.size == result.size) {
            for (index in result.indices) {
                val compressFile = files[index]
                // A null file entry leaves that one item unchanged.
                if (compressFile != null) {
                    val localMedia = result[index]
                    var path: String? = compressFile.absolutePath
                    val gif = PictureMimeType.isGif(path)
                    // GIF output, like video, is marked not compressed and gets no compressPath,
                    // so callers fall back to the item's own path.
                    val eqImg = !TextUtils.isEmpty(path) && gif
                    localMedia.isCompressed = !PictureMimeType.isHasVideo(localMedia.mimeType) && !eqImg
                    localMedia.compressPath =
                        if (PictureMimeType.isHasVideo(localMedia.mimeType) || eqImg) null else path
                    if (isAndroidQ) {
                        // When SdkVersionUtils.isQ() holds, androidQToPath mirrors compressPath, including null.
                        localMedia.androidQToPath = localMedia.compressPath
                    }
                }
            }
        }
        // Runs whether or not any item was updated.
        onResult(result)
    }

    /**
     * Public entry used by the single-direct-return and preview paths; it always uses the Luban
     * path.
     */
    fun compressImage(result: MutableList<LocalMedia>) {
        compressToLuban(result)
    }

    /**
     * synOrAsy selects the blocking Luban.get run on an io task; otherwise Luban.launch runs with
     * a listener. Both read the same config fields, and every outcome ends in onResult.
     */
    private fun compressToLuban(result: MutableList<LocalMedia>) {
        //压缩
        if (config.synOrAsy) {
            // 同步
            PictureThreadUtils.executeByIo(object : PictureThreadUtils.SimpleTask<List<LocalMedia>>() {
                @Throws(Exception::class)
                override fun doInBackground(): List<LocalMedia> {
                    // Builder settings come from config: target dir, quality, alpha, rename and
                    // the minimum size below which files are left alone.
                    val build: Luban.Builder = Luban.with(context)
                    build.loadMediaData<Any>(result)
                    build.isCamera(config.camera)
                    build.setTargetDir(config.compressSavePath)
                    build.setCompressQuality(config.compressQuality)
                    build.setFocusAlpha(config.focusAlpha)
                    build.setNewCompressFileName(config.renameCompressFileName)
                    build.ignoreBy(config.minimumCompressSize)
                    // get() blocks, which is why this branch runs inside executeByIo.
                    return build.get()
                }

                override fun onSuccess(files: List<LocalMedia>) {
                    // An empty or mismatched list falls back to the uncompressed result. This
                    // Luban hands back the media with their compress paths already set.
                    if (files.isNotEmpty() && files.size == result.size) {
                        onResult(files.toMutableList())
                    } else {
                        onResult(result)
                    }
                }
            })
        } else {
            // The listener branch lets Luban do its own threading and report back through the
            // callbacks below.
            val build: Luban.Builder = Luban.with(context)
            build.loadMediaData<Any>(result)
            build.ignoreBy(config.minimumCompressSize)
            build.isCamera(config.camera)
            build.setCompressQuality(config.compressQuality)
            build.setTargetDir(config.compressSavePath)
            build.setFocusAlpha(config.focusAlpha)
            build.setNewCompressFileName(config.renameCompressFileName)
            build.setCompressListener(object : OnCompressListener {
                override fun onStart() {

                }

                override fun onSuccess(list: MutableList<LocalMedia>) {
                    onResult(list)
                }

                // On failure the caller still gets the uncompressed list, so a selection is never
                // lost to a compression error.
                override fun onError(e: Throwable) {
                    onResult(result)
                }
            })
            build.launch()
        }
    }

    /**
     * Handles request 909 from startOpenCamera and startOpenCameraVideo. A config in the
     * "PictureSelectorConfig" extra replaces the current one wholesale. Without a cameraPath
     * nothing is added.
     */
    private fun dispatchHandleCamera(data: Intent?) {
        val customConfig: PictureSelectionConfig? =
            data?.getParcelableExtra("PictureSelectorConfig")
        if (customConfig != null) {
            config = customConfig
        }
        if (TextUtils.isEmpty(config.cameraPath)) return
        // Builds the LocalMedia from the captured file inside an io task; onSuccess then updates
        // the grid and selection.
        PictureThreadUtils.executeByIo(object : PictureThreadUtils.SimpleTask<LocalMedia>() {

            override fun doInBackground(): LocalMedia {
                val localMedia = LocalMedia()
                // Despite its name, path holds the mime string chosen below and ends up as
                // localMedia.mimeType. It stays empty when a content URI cannot be resolved, and
                // then neither the image nor the video branch fills in size.
                var path = ""
                val cameraFileDir: String
                var duration: Long = 0
                // A content URI here comes from the isQ branch of the camera starters, which store
                // the URI string as cameraPath.
                if (PictureMimeType.isContent(config.cameraPath)) {
                    // Uri path
                    cameraFileDir =
                        PictureFileUtils.getPath(context, Uri.parse(config.cameraPath))
                    if (!TextUtils.isEmpty(cameraFileDir)) {
                        val file = File(cameraFileDir)
                        // The mime type follows cameraMimeType: video captures are labelled MP4
                        // and everything else JPEG.
                        path = (if (config.cameraMimeType == PictureMimeType.ofVideo()) PictureMimeType.ofMP4() else PictureMimeType.ofJPEG())
                        localMedia.size = file.length()
                    }
                    if (PictureMimeType.isHasImage(path)) {
                        // 图片
                        val size = MediaUtils.getImageSize(context, config.cameraPath)
                        localMedia.width = size.width
                        localMedia.height = size.height
                    } else if (PictureMimeType.isHasVideo(path)) {
                        // 视频
                        val videoSize = MediaUtils.getVideoSize(context, config.cameraPath)
                        localMedia.width = videoSize.width
                        localMedia.height = videoSize.height
                        duration = videoSize.duration
                    }
                    // The id is the URI's last segment. For example, ".../media/42" gives
                    // lastIndexOf + 1 > 0 and an id of 42. A path with no "/" gives 0 and an id of
                    // -1.
                    val lastIndexOf = config.cameraPath.lastIndexOf("/") + 1
                    localMedia.id =
                        if (lastIndexOf > 0) ValueOf.toLong(config.cameraPath.substring(lastIndexOf)) else -1L
                    
                    localMedia.realPath = cameraFileDir
                    // Filled from the "mediaPath" extra of the result intent, and null when that
                    // extra is absent.
                    localMedia.androidQToPath = data?.getStringExtra("mediaPath")
                } else {
                    // Plain file path, used below Q. Images are rotated according to
                    // isCameraRotateImage before they are measured, so width and height reflect
                    // the rotated file.
                    val file = File(config.cameraPath)
                    path = (if (config.cameraMimeType == PictureMimeType.ofVideo()) PictureMimeType.ofMP4() else PictureMimeType.ofJPEG())
                    localMedia.size = file.length()
                    if (PictureMimeType.isHasImage(path)) {
                        // 图片
                        BitmapUtils.rotateImage(context, config.isCameraRotateImage, config.cameraPath)
                        val imageSize = MediaUtils.getImageSize(config.cameraPath)
                        localMedia.width = imageSize.width
                        localMedia.height = imageSize.height
                    } else if (PictureMimeType.isHasVideo(path)) {
                        // 视频
                        val videoSize =
                            MediaUtils.getVideoSize(context, config.cameraPath)
                        duration = videoSize.duration
                        localMedia.width = videoSize.width
                        localMedia.height = videoSize.height
                    }
                    // No store id exists for a plain file, so the capture time in milliseconds
                    // serves as its id.
                    localMedia.id = System.currentTimeMillis()
                }

                localMedia.path = config.cameraPath
                localMedia.duration = duration
                localMedia.mimeType = path
                // Movies is used only when SdkVersionUtils.isQ() holds and the capture passes the j check;
                // everything else is filed under "Camera".
                localMedia.parentFolderName = if (SdkVersionUtils.isQ() && PictureMimeType.isHasVideo(localMedia.mimeType)) {
                    Environment.DIRECTORY_MOVIES
                } else {
                    "Camera"
                }
                // The capture inherits the current chooseMode and the first camera bucket id, so
                // it groups with other camera items.
                localMedia.chooseModel = config.chooseMode
                localMedia.bucketId = MediaUtils.getCameraFirstBucketId(context)
                return localMedia
            }

            // Below Q the new file is announced to the media store, either through
            // PictureMediaScannerConnection when isFallbackVersion3 is set or through the scan
            // broadcast.
            override fun onSuccess(result: LocalMedia) {
                // The scan step runs only when SdkVersionUtils.isQ() is false. isFallbackVersion3 uses j0
                // instead of the scanner broadcast.
                if (!SdkVersionUtils.isQ()) {
                    if (config.isFallbackVersion3) {
                        PictureMediaScannerConnection(context, config.cameraPath)
                    } else {
                        context.sendBroadcast(
                            Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(File(config.cameraPath))
                            )
                        )
                    }
                }
                // Inserts and selects the capture first; the DCIM cleanup that follows does not
                // touch the adapter.
                notifyAdapterData(result)
                // Below Q, an image capture also leads to the latest DCIM image id being removed
                // from the media store; -1 means none was found and nothing is removed.
                if (!SdkVersionUtils.isQ() && PictureMimeType.isHasImage(result.mimeType)) {
                    val lastImageId = MediaUtils.getDCIMLastImageId(context)
                    if (lastImageId != -1) {
                        MediaUtils.removeMedia(context, lastImageId)
                    }
                }
            }
        })
    }

    /**
     * 拍照完成通知到适配器
     */
    private fun notifyAdapterData(localMedia: LocalMedia) {
        // The capture always goes to the front of the grid data, even when it fails the duration
        // check; only the selection depends on that check.
        mAdapter.data.add(0, localMedia)
        if (checkVideoLegitimacy(localMedia)) {
            // selectionMode 1 takes the single-selection path here and in onPictureClick.
            if (config.selectionMode == 1) {
                dispatchHandleSingle(localMedia)
            } else {
                dispatchHandleMultiple(localMedia)
            }
        }
        // With isCamera on, position 0 is the camera tile, so the new item is announced at 1. The
        // range change after it refreshes the shifted rows.
        mAdapter.notifyItemInserted(if (config.isCamera) 1 else 0)
        mAdapter.notifyItemRangeChanged(
            if (config.isCamera) 1 else 0, mAdapter.getSize()
        )
        // The empty tip is hidden when there is data, and always in single-direct-return mode.
        tvEmpty.visibility =
            if (mAdapter.getSize() > 0 || config.isSingleDirectReturn) View.GONE else View.VISIBLE
    }

    /**
     * Direct return appends the capture to the selection and finishes at once through
     * singleDirectReturnCameraHandleResult. Otherwise the capture replaces the current pick, but
     * only if it has the same mime type or nothing is selected yet.
     */
    private fun dispatchHandleSingle(localMedia: LocalMedia) {
        val mimeType: String
        if (config.isSingleDirectReturn) {
            val selectResult: MutableList<LocalMedia> = mAdapter.selectedData
            selectResult.add(localMedia)
            mAdapter.bindSelectData(selectResult)
            mimeType = localMedia.mimeType
            singleDirectReturnCameraHandleResult(mimeType)
        } else {
            val selectResult: MutableList<LocalMedia> = mAdapter.selectedData
            // An empty selection gives an empty type, and the size check below then accepts any
            // capture.
            val mediaType = if (selectResult.size > 0)
                selectResult[0].mimeType
            else
                ""
            val eqImg = PictureMimeType.isMimeTypeSame(mediaType, localMedia.mimeType)
            if (eqImg || selectResult.size == 0) {
                singleRadioMediaImage()
                selectResult.add(localMedia)
                mAdapter.bindSelectData(selectResult)
            }
        }
    }

    /**
     * Accepted captures go to the front of the selection (index 0), not the end.
     */
    private fun dispatchHandleMultiple(localMedia: LocalMedia) {
        val selectResult: MutableList<LocalMedia> = mAdapter.selectedData
        val size = selectResult.size
        val mediaType = if (size > 0) selectResult[0].mimeType else ""
        val eqImg = PictureMimeType.isMimeTypeSame(mediaType, localMedia.mimeType)
        // Mixed mode counts the videos already selected. Example: maxVideoSelectNum 2 with one
        // video selected gives count 1 < 2, so a new video is added. A maxVideoSelectNum of zero
        // or below rejects every video with picture_rule. Images are limited by the total
        // selection size against maxSelectNum.
        if (config.isWithVideoImage) {
            var count = 0
            for (index in 0 until size) {
                val media = selectResult[index]
                if (PictureMimeType.isHasVideo(media.mimeType)) {
                    count++
                }
            }
            if (PictureMimeType.isHasVideo(localMedia.mimeType)) {
                if (config.maxVideoSelectNum > 0) {
                    if (count < config.maxVideoSelectNum) {
                        selectResult.add(0, localMedia)
                        mAdapter.bindSelectData(selectResult)
                    } else {
                        showPromptDialog(
                            context.getString(
                                R.string.picture_message_max_num, config
                                    .maxVideoSelectNum
                            )
                        )
                    }
                } else {
                    showPromptDialog(context.getString(R.string.picture_rule))
                }
            } else {
                if (selectResult.size < config.maxSelectNum) {
                    selectResult.add(0, localMedia)
                    mAdapter.bindSelectData(selectResult)
                } else {
                    showPromptDialog(
                        StringUtils.getMsg(
                            context,
                            localMedia.mimeType,
                            config.maxSelectNum
                        )
                    )
                }
            }
        } else {
            // Without mixing, the first selected item's type picks the limit: maxVideoSelectNum
            // for a video selection when it is positive, otherwise maxSelectNum. A capture whose
            // type differs from a non-empty selection is dropped without a prompt.
            if (PictureMimeType.isHasVideo(mediaType) && config.maxVideoSelectNum > 0) {
                if (size < config.maxVideoSelectNum) {
                    if (eqImg || size == 0) {
                        if (selectResult.size < config.maxVideoSelectNum) {
                            selectResult.add(0, localMedia)
                            mAdapter.bindSelectData(selectResult)
                        }
                    }
                } else {
                    showPromptDialog(
                        StringUtils.getMsg(
                            context, mediaType, config.maxVideoSelectNum
                        )
                    )
                }
            } else {
                if (size < config.maxSelectNum) {
                    if (eqImg || size == 0) {
                        selectResult.add(0, localMedia)
                        mAdapter.bindSelectData(selectResult)
                    }
                } else {
                    showPromptDialog(StringUtils.getMsg(context, mediaType, config.maxSelectNum))
                }
            }
        }
    }

    /**
     * Pushes the raw current selection to onResultListener, without compression, original marking
     * or the global listener.
     */
    fun fetchSelectData() {
        onResultListener?.invoke(mAdapter.selectedData)
    }

    /**
     * Compresses only when isCompress is on and the user has not asked for originals; either way
     * the list ends in onResult.
     */
    fun handlerResult(result: MutableList<LocalMedia>) {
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
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Branches on resultCode first; request codes are checked only under RESULT_OK.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                // 拍照
                909 -> dispatchHandleCamera(
                    data
                )
                // Request 166 returns a "selectList" extra, which is passed on only when it is
                // non-empty.
                166 -> if (data != null) {
                    val selectResult: MutableList<LocalMedia> =
                        data.getParcelableArrayListExtra<LocalMedia>("selectList")!!
                    if (selectResult.size > 0) {
                        onResult(selectResult)
                    }
                }
            }
            // A cancelled result is how the preview screen hands back its selection, handled in
            // previewCallback.
            Activity.RESULT_CANCELED -> previewCallback(data)
            // 裁剪出错
            96 -> if (data != null) {
                val throwable = data.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable
                ToastUtils.s(context, throwable.message)
            }
        }
    }

    /**
     * Saves the current grid size and the selection into the bundle.
     */
    open fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("oldCurrentListSize", mAdapter.getSize())
        if (mAdapter.selectedData != null) {
            PictureSelector.saveSelectorList(outState, mAdapter.selectedData)
        }

    }

    /**
     * Resets paging state, then lets the caller change config through func. The selection is
     * rebound only when func returns true and the list is non-empty. The default func returns
     * false, so plain calls just reload.
     */
    fun updateConfig(selectedData: MutableList<LocalMedia>?, func: PictureSelectionConfig.() -> Boolean = { false }) {
        val selected = selectedData ?: arrayListOf()
        isHasMore = true
        oldCurrentListSize = 0
        mPage = 0
        if (func(config) && selected.isNotEmpty()) {
            // A last item with an empty path is dropped before binding.
            if (selected.last().path.isEmpty()) {
                selected.removeLast()
            }
            if (mAdapter == null) {
                bindAdapter(selected, context)
            } else {
                mAdapter.bindSelectData(selected)
                mAdapter.notifyDataSetChanged()
            }
        }
        // The reload compares against the oldCurrentListSize that was just zeroed, so the existing
        // grid is either rebound or extended with new paths.
        loadAllMediaData()
    }

    /**
     * Replaces the adapter's selection without a notify call, so visible cells refresh only on
     * their next bind.
     */
    fun updateSelectData(selectedData: List<LocalMedia>) {
        mAdapter.bindSelectData(selectedData)
    }

    override fun onPictureClick(media: LocalMedia, position: Int) {
        val pictureMode = config.selectionMode == 1
        // Single direct return sends the click straight out, through crop for images when
        // enableCrop is on and the original is not requested. Otherwise the click opens a preview
        // of the grid data at the clicked position.
        if (pictureMode && config.isSingleDirectReturn) {
            val selectResult: MutableList<LocalMedia> = mutableListOf()
            selectResult.add(media)
            // Crop is used only for images, and only when originals are not requested. The
            // selection is bound to the single clicked item before the crop screen opens.
            if (config.enableCrop && PictureMimeType.isHasImage(media.mimeType) && !config.isCheckOriginalImage) {
                mAdapter.bindSelectData(selectResult)
                UCropManager.ofCrop(mContext as AppCompatActivity, media.path, media.mimeType, media.width, media.height)
            } else {
                handlerResult(selectResult)
            }
        } else {
            // The preview gets the whole grid list, not just the selection, and opens at the
            // clicked position.
            val previewData: MutableList<LocalMedia> = mAdapter.data
            startPreview(previewData, position)
        }
    }

    /**
     * Hides the empty tip only when it is visible.
     */
    private fun hideDataNull() {
        if (tvEmpty.isVisible) {
            tvEmpty.visibility = View.GONE
        }
    }

    private fun showDataNull(tip: String, tipIcon: Int) {
        // Text and icon are set only while the tip is hidden. A second call while it is showing
        // keeps the first message; hideDataNull must run in between to change it.
        if (tvEmpty.isGone || tvEmpty.visibility == View.INVISIBLE) {
            tvEmpty.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                tipIcon, 0, 0
            )
            tvEmpty.text = tip
            tvEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * Only the first folder is paged. Its bucket id is saved for loadMoreData, and load-more is
     * enabled before page 0 is queried. An empty folder list shows the empty tip.
     */
    private fun initPageModel(mediaFolders: List<LocalMediaFolder>) {
        mPage = 0
        if (!mediaFolders.isEmpty()) {
            val currentMediaFolder = mediaFolders[0]
            val currentBucketId = currentMediaFolder.bucketId
            bucketId = currentBucketId
            rvPicture.setEnabledLoadMore(true)
            LocalMediaPageLoader(context, config).loadPageMediaData(currentBucketId, mPage, object : OnQueryDataResultListener<LocalMedia>() {
              override fun onComplete(result: List<LocalMedia>, currentPage: Int, isHasMore: Boolean) {
                // Results arriving after the activity starts finishing are ignored.
                if (!(mContext as AppCompatActivity).isFinishing) {
                    // Sets the view's flag to true whatever the loader reports; the qualified name
                    // is needed because the callback parameter shadows it.
                    this@SelectMediaView.isHasMore = true
                    // An empty page that still has more moves on through loadMoreData, which
                    // queries page 1 next.
                    if (isHasMore && result.isEmpty()) {
                        // isHasMore = true, result = null，重新加载
                        onRecyclerViewPreloadMore()
                        return
                    }
                    val currentLocalMediaCount = mAdapter.getSize()
                    val resultCount = result.size
                    // oldCurrentListSize builds up the grid size across loads until updateConfig
                    // zeroes it. The grid changes only when the query returns at least as many
                    // items as it holds. Example: a grid of 0 and a result of 60 rebinds; a grid
                    // of 60, a result of 61 and a prior total of 0 give 60 ≠ 61, so the new-item
                    // branch runs.
                    oldCurrentListSize += currentLocalMediaCount
                    if (resultCount >= currentLocalMediaCount) {
                        if (currentLocalMediaCount in 1 until resultCount
                            && oldCurrentListSize != resultCount
                        ) {
                            // 新增了
                            val localMedia = result[0]
                            // A matching first item replaces the grid data; otherwise result items
                            // not already in the grid are appended after the existing items.
                            if (isLocalMediaSame(localMedia)) {
                                mAdapter.bindData(result)
                            } else {
                                // 添加到页尾
                                val data = mAdapter.data
                                // Dedupes by path, so only items the grid lacks are appended,
                                // keeping their query order.
                                val paths = data.map { it.path }.toHashSet()
                                data.addAll(result.filter { it.path !in paths })
                                mAdapter.notifyDataSetChanged()
                            }
                        } else {
                            // 初始化数据
                            mAdapter.bindData(result)
                        }
                    }

                    // The tip reflects the adapter after the update, including when a smaller
                    // result left the grid untouched.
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
            })
        } else {
            showDataNull(
                context.getString(R.string.picture_empty),
                R.drawable.picture_icon_no_data
            )
        }
    }

    /**
     * A null folder list shows the data-exception tip, and an empty one shows the empty tip.
     * Otherwise the first folder is marked checked and its full data is compared with the grid.
     */
    private fun initStandardModel(mediaFolders: List<LocalMediaFolder>?) {
        if (mediaFolders != null) {
            if (!mediaFolders.isEmpty()) {
                val currentMediaFolder = mediaFolders[0]
                currentMediaFolder.isChecked = true
                val result: MutableList<LocalMedia> = currentMediaFolder.data
                val currentLocalMediaCount = mAdapter.getSize()
                val resultCount = result.size
                oldCurrentListSize += currentLocalMediaCount
                if (resultCount >= currentLocalMediaCount) {
                    // 数据有差异，那么更新
                    if (currentLocalMediaCount in 1 until resultCount && oldCurrentListSize != resultCount) {
                        // 新增了
                        val data = mAdapter.data
                        val paths = data.map { it.path }.toHashSet()
                        data.addAll(result.filter { it.path !in paths })
                        mAdapter.notifyDataSetChanged()
                        // After appending, the grid's item at index 0 becomes the folder's cover
                        // path and is pushed onto the front of the folder's list. checkedNum is
                        // set to 1 and imageNum goes up by one.
                        val media = mAdapter.data[0]
                        currentMediaFolder.firstImagePath = media.path
                        currentMediaFolder.data.add(0, media)
                        currentMediaFolder.checkedNum = 1
                        currentMediaFolder.imageNum = currentMediaFolder.imageNum + 1
                    } else {
                        // 初始化数据
                        mAdapter.bindData(result)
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


    /**
     * Images with enableCrop go to crop from config.cameraPath, which is recorded as originalPath
     * first, with zero width and height. Images with isCompress go to compressImage. Videos and
     * all other cases send the selection straight to onResult.
     */
    private fun singleDirectReturnCameraHandleResult(mimeType: String) {
        val eqImg = PictureMimeType.isHasImage(mimeType)
        if (config.enableCrop && eqImg) {
            config.originalPath = config.cameraPath
            UCropManager.ofCrop(mContext as AppCompatActivity, config.cameraPath, mimeType, 0, 0)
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
        // Clears the selection and refreshes only the cell at the position stored on the old pick,
        // so the rest of the grid is not rebound.
        val selectedData: MutableList<LocalMedia>? = mAdapter.selectedData
        if (selectedData != null && selectedData.size > 0) {
            val media: LocalMedia = selectedData[0]
            val position: Int = media.position
            selectedData.clear()
            mAdapter.notifyItemChanged(position)
        }
    }

    private fun isLocalMediaSame(localMedia: LocalMedia?): Boolean {
        // Compares only against grid item 0. A missing first item or argument never matches.
        val firstMedia: LocalMedia? = mAdapter.getItem(0)
        if (firstMedia == null || localMedia == null) {
            return false
        }
        if (firstMedia.path == localMedia.path) {
            return true
        }
        // content 路径不同时，按文件名判断是否为同一个文件
        if (PictureMimeType.isContent(localMedia.path) && PictureMimeType.isContent(firstMedia.path)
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
        // Called from PhotoItemSelectedDialog: position 0 captures a photo and 1 captures a video.
        // A custom camera listener gets type 1 or 2, and cameraMimeType is recorded after it so
        // dispatchHandleCamera labels the result. Other positions do nothing.
        when (position) {
            0 -> {
                if (PictureSelectionConfig.onCustomCameraInterfaceListener != null) {
                    PictureSelectionConfig.onCustomCameraInterfaceListener!!.onCameraClick(
                        context,
                        config,
                        1
                    )
                    config.cameraMimeType = PictureMimeType.ofImage()
                } else {
                    startOpenCamera()
                }
            }
            1 -> if (PictureSelectionConfig.onCustomCameraInterfaceListener != null) {
                PictureSelectionConfig.onCustomCameraInterfaceListener!!.onCameraClick(
                    context,
                    config,
                    2
                )
                config.cameraMimeType = PictureMimeType.ofVideo()
            } else {
                startOpenCameraVideo()
            }
        }
    }

    /**
     * The grid's camera tile requests camera and storage permission, and only a grant continues to
     * startCamera.
     */
    override fun onTakePhoto() {
        (mContext as AppCompatActivity).requestPermission(arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )) {
            if(it){
                startCamera()
            }
        }
    }

    /**
     * start to camera
     */
    open fun startCamera() {
        // A fast repeat tap is ignored.
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        if (PictureSelectionConfig.onCustomCameraInterfaceListener != null) {
            // chooseMode 0 lets the user pick photo or video in a dialog whose clicks come back to
            // onItemClick. Any other mode goes straight to the custom camera listener, and
            // chooseMode is stored as cameraMimeType.
            if (config.chooseMode == 0) {
                val selectedDialog = PhotoItemSelectedDialog.newInstance()
                selectedDialog.setOnItemClickListener(this)
                selectedDialog.show(
                    (mContext as AppCompatActivity).supportFragmentManager,
                    "PhotoItemSelectedDialog"
                )
            } else {
                PictureSelectionConfig.onCustomCameraInterfaceListener!!.onCameraClick(
                    context, config,
                    config.chooseMode
                )
                config.cameraMimeType = config.chooseMode
            }
        } else {
            // Without a custom listener, modes 1 and 2 open the photo and video capture; any other
            // mode does nothing.
            when (config.chooseMode) {
                0 -> {
                    val selectedDialog = PhotoItemSelectedDialog.newInstance()
                    selectedDialog.setOnItemClickListener(this)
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
        // A position outside the list returns without a preview. A video item is previewed alone,
        // while an image opens the whole list at that position.
        val media = previewData.getOrNull(position) ?: return
        // If the clicked item is a video, only that item is previewed as a video.
        if (PictureMimeType.isHasVideo(media.mimeType)) {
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
        // Nothing happens when no activity can handle the capture intent.
        val isAReturn = cameraIntent.resolveActivity(context.packageManager) != null
        if (isAReturn) {
            val imageUri: Uri?
            if (SdkVersionUtils.isQ()) {
                imageUri = CameraFileUtils.createImageUri(
                    context.applicationContext, config.cameraFileName, config
                        .suffixType
                )
                if (imageUri == null) {
                    ToastUtils.s(context, "open is camera error，the uri is empty ")
                    return
                }
                config.cameraPath = imageUri.toString()
            } else {
                var type = config.chooseMode
                // Below Q the file is typed by chooseMode, with mode 0 treated as 1 so a photo
                // file is created.
                if (type == 0) {
                    type = 1
                }
                var cameraFileName = ""
                if (!TextUtils.isEmpty(config.cameraFileName)) {
                    // A configured name without an image suffix gets ".jpeg", and unless
                    // config.camera is set the name is passed through StringUtils.rename. An empty
                    // name leaves the name choice to createCameraFile.
                    val isSuffixOfImage = PictureMimeType.isSuffixOfImage(config.cameraFileName)
                    config.cameraFileName =
                        if (!isSuffixOfImage) StringUtils.renameSuffix(config.cameraFileName, ".jpeg") else config.cameraFileName
                    cameraFileName =
                        if (config.camera) config.cameraFileName else StringUtils.rename(config.cameraFileName)
                }
                val outputCamera = PictureFileUtils.createCameraFile(
                    context.applicationContext, type,
                    cameraFileName, config.suffixType, config.outPutCameraPath
                )
                config.cameraPath = outputCamera.absolutePath
                imageUri = PictureFileUtils.parUri(context, outputCamera)
            }
            // Recorded so dispatchHandleCamera picks the JPEG mime for this capture. Facing extra
            // 1 is added when isCameraAroundState is on, and the result returns under request 909.
            config.cameraMimeType = PictureMimeType.ofImage()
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
        // Mirrors startOpenCamera for video: same URI or file choice and the same 909 request
        // code.
        val cameraIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        val isAReturn = cameraIntent.resolveActivity(context.packageManager) != null
        if (isAReturn) {
            val cameraUri: Uri?
            when {
                SdkVersionUtils.isQ() -> {
                    cameraUri = CameraFileUtils.createVideoUri(
                        context.applicationContext,
                        config.cameraFileName,
                        config.suffixType
                    )
                    if (cameraUri == null) {
                        ToastUtils.s(context, "open is camera error，the uri is empty ")
                        return
                    }
                    config.cameraPath = cameraUri.toString()
                }
                else -> {
                    var type = config.chooseMode
                    // Mode 0 becomes 2 so a video file is created below Q.
                    if (type == 0) {
                        type = 2
                    }
                    var cameraFileName = ""
                    if (!TextUtils.isEmpty(config.cameraFileName)) {
                        val isSuffixOfImage = PictureMimeType.isSuffixOfImage(config.cameraFileName)
                        // The reverse of the photo case: a name that ends in an image suffix is
                        // renamed to ".mp4", and any other name is kept.
                        config.cameraFileName =
                            if (isSuffixOfImage) StringUtils.renameSuffix(config.cameraFileName, ".mp4") else config.cameraFileName
                        cameraFileName =
                            if (config.camera) config.cameraFileName else StringUtils.rename(config.cameraFileName)
                    }
                    val outputCamera = PictureFileUtils.createCameraFile(
                        context.applicationContext, type, cameraFileName,
                        config.suffixType, config.outPutCameraPath
                    )
                    config.cameraPath = outputCamera.absolutePath
                    cameraUri = PictureFileUtils.parUri(context, outputCamera)
                }
            }
            config.cameraMimeType = PictureMimeType.ofVideo()
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
            if (config.isCameraAroundState) {
                cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
            }
            // Extras pass quickCapture, the recordVideoSecond duration limit and videoQuality to
            // the capture app.
            cameraIntent.putExtra("android.intent.extra.quickCapture", config.isQuickCapture)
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
        // A null intent is ignored. With isOriginalControl on, the preview's "isOriginal" flag
        // overwrites isCheckOriginalImage, keeping the old value as the default.
        data ?: return
        if (config.isOriginalControl) {
            config.isCheckOriginalImage = data.getBooleanExtra(
                "isOriginal", config.isCheckOriginalImage
            )
        }
        val selectedResult: MutableList<LocalMedia>? = data.getParcelableArrayListExtra(
            "selectList")

        if (selectedResult != null) {
            // The list is delivered only when the preview reports completion; in every case the
            // grid's selection is replaced by the preview's list and redrawn.
            val isCompleteOrSelected = data.getBooleanExtra("isCompleteOrSelected", false)
            if (isCompleteOrSelected) {
                val isWithVideoImage: Boolean = config.isWithVideoImage
                if (isWithVideoImage) {
                    // 混合选择时，含有图片才需要压缩
                    val mixedCount = selectedResult.size
                    var currentMixedTypeCount = 0
                    for (index in 0 until mixedCount) {
                        val media: LocalMedia = selectedResult[index]
                        if (PictureMimeType.isHasImage(media.mimeType)) {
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
                    // Without mixing, the first item's type decides; an empty list gives "" and
                    // skips compression.
                    val mimeType = if (selectedResult.size > 0) selectedResult[0].mimeType else ""
                    if (config.isCompress && PictureMimeType.isHasImage(mimeType) && !config.isCheckOriginalImage) {
                        compressImage(selectedResult)
                    } else {
                        // 不需要压缩
                        onResult(selectedResult)
                    }
                }
            }
            mAdapter.bindSelectData(selectedResult)
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * After storage permission is granted, the view reloads only when the grid is still empty. The
     * default func makes updateConfig ignore selectedData.
     */
    open fun onResume(selectedData: MutableList<LocalMedia>) {
        (mContext as AppCompatActivity).requestPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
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
        // When SdkVersionUtils.isQ() holds and isAndroidQTransform is on, the list goes straight to
        // onResultListener. Original marking and the global listener are both skipped.
        if (SdkVersionUtils.isQ() && config.isAndroidQTransform) {
            onResultListener?.invoke(result)
        } else {
            // When originals are requested, each item is flagged and its path is copied to
            // originalPath.
            if (config.isCheckOriginalImage) {
                val size = result.size
                for (index in 0 until size) {
                    val media = result[index]
                    media.isOriginal = true
                    media.originalPath = media.path
                }
            }

            // The global listener takes priority: when it is set, onResultListener is not called
            // on this path.
            if (PictureSelectionConfig.listener != null) {
                PictureSelectionConfig.listener!!.onResult(result)
            } else {
                onResultListener?.invoke(result)
            }
        }
    }

    /**
     * Loading starts only after storage permission is granted; a denial leaves the grid as it was.
     */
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
        // Releases the selector before the view detaches.
        pictureSelector.release()
        super.onDetachedFromWindow()
    }


    /**
     * Each adapter selection change is reported as a copy, so the listener never holds the
     * adapter's own list; an empty selection gives a new empty list.
     */
    override fun onChange(data: MutableList<LocalMedia>) {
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
        // Page mode loads the folder list, then page 0 of the first folder through initPageModel.
        // Standard mode loads every folder with its full data for initStandardModel.
        if (config.isPageStrategy) {
            // 分页模式 不需要查询全部数据
            LocalMediaPageLoader(context, config).loadAllMedia(object : OnQueryDataResultListener<LocalMediaFolder>() {
              override fun onComplete(result: List<LocalMediaFolder>) {
                // As in initPageModel, results are dropped once the activity is finishing.
                if (!(mContext as AppCompatActivity).isFinishing) {
                    this@SelectMediaView.isHasMore = true
                    initPageModel(result)
                }
              }
            })
        } else {
            // The loader queries on its io thread and reports on the main thread.
            LocalMediaLoader(context, config).loadAllMedia(object : OnQueryDataResultListener<LocalMediaFolder>() {
                override fun onComplete(result: List<LocalMediaFolder>) {
                    initStandardModel(result)
                }
            })
        }
    }


    private fun loadMoreData() {
        // Does nothing once a page reports no more data. mPage is incremented before the query, so
        // each call asks for the next page of bucketId.
        if (isHasMore) {
            mPage++
            LocalMediaPageLoader(context, config).loadPageMediaData(bucketId, mPage, object : OnQueryDataResultListener<LocalMedia>() {
              override fun onComplete(result: List<LocalMedia>, currentPage: Int, isHasMore: Boolean) {
                if (!(mContext as AppCompatActivity).isFinishing) {
                    // The loader's flag replaces the view's, which stops or allows further calls.
                    this@SelectMediaView.isHasMore = isHasMore
                    if (isHasMore) {
                        // 有更多的数据
                        hideDataNull()
                        val size = result.size
                        if (size > 0) {
                            // New items are appended after the current data, and rows are
                            // refreshed from the old end onward.
                            val positionStart = mAdapter.getSize()
                            mAdapter.data.addAll(result)
                            mAdapter.notifyItemRangeChanged(
                                positionStart,
                                mAdapter.itemCount
                            )
                        } else {
                            // An empty page that still has more immediately asks for the next
                            // page.
                            onRecyclerViewPreloadMore()
                        }

                        // When a page brings fewer than 10 items, a scroll callback is fired by
                        // hand so the preload view checks the bottom again without the user
                        // scrolling.
                        if (size < 10) {
                            // 数据较少时手动触发一次滚动回调
                            rvPicture.onScrolled(rvPicture.scrollX, rvPicture.scrollY)
                        }
                    } else {
                        // When the last page is reached with an empty grid, the tip is
                        // picture_empty for bucket -1 and picture_data_null otherwise.
                        if (mAdapter.isDataEmpty) {
                            showDataNull(
                                context.getString(if (bucketId == -1L) R.string.picture_empty else R.string.picture_data_null),
                                R.drawable.picture_icon_no_data
                            )
                        }
                    }
                }
              }
            })
        }
    }

    /**
     * Called by RecyclerPreloadView near the list end in page mode.
     */
    override fun onRecyclerViewPreloadMore() {
        loadMoreData()
    }

    /**
     * All selection limit and duration prompts appear as a one-button dialog on the host activity.
     */
    private fun showPromptDialog(msg: String) {
        (mContext as AppCompatActivity).showOneButtonDialog(msg = msg)
    }
}
