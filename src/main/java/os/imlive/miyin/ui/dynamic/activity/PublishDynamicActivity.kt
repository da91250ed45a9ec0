/*
 * Runs the screen for writing a post made of text plus selected photos or a video. Selected media
 * are kept in dynamicVM.medias, which drives a three-column grid where an entry with an empty path
 * acts as the add tile. Publishing checks file sizes and starts uploadVM; the uploaded URLs come
 * back through uploadState, which calls dynamicVM.publishMoment, and momentPublish then closes the
 * screen or reports failure. initVariables restores a saved draft, and the back handler offers to
 * save or drop one.
 */
package os.imlive.miyin.ui.dynamic.activity

import android.Manifest.permission
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.luck.picture.lib.entity.LocalMedia
import com.drake.brv.annotaion.DividerOrientation as decorationType
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.luck.picture.lib.tools.ValueOf
import com.luck.picture.lib.config.PictureMimeType as mediaTypes
import me.hgj.jetpackmvvm.ext.view.afterTextChange
import os.imlive.miyin.R
import os.imlive.miyin.kt.preview
import os.imlive.miyin.kt.previewVideo
import os.imlive.miyin.kt.requestPermission
import os.imlive.miyin.kt.toast
import os.imlive.miyin.mvvm.app.ext.showCommDialog
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.dynamic.vm.DynamicVM
import os.imlive.miyin.ui.dynamic.vm.MultiFileUploadVM
import os.imlive.miyin.ui.dynamic.vm.MultiFileUploadVMKt
import os.imlive.miyin.ui.dynamic.widget.SelectMediaView
import os.imlive.miyin.ui.live.widget.voice.BaseItemAnyLayerDialog
import os.imlive.miyin.ui.live.widget.voice.ItemData
import os.imlive.miyin.util.LogUtil
import os.imlive.miyin.util.MobAgent
import os.imlive.miyin.util.PhotoSelector
import os.imlive.miyin.util.SoftInputUtil
import app.image.FileUtils
import app.image.GlideLoader
import app.image.ToastUtil

class PublishDynamicActivity : BaseActivity() {
    val mContent by lazy { findViewById<AppCompatEditText>(R.id.et_content) }
    val selectMediaView by lazy { findViewById<SelectMediaView>(R.id.selectMediaView) }
    val ivTakePhoto by lazy { findViewById<ImageView>(R.id.ivTakePhoto) }
    val ivTakeVideo by lazy { findViewById<ImageView>(R.id.ivTakeVideo) }
    val rvPhoto by lazy { findViewById<RecyclerView>(R.id.rvPhoto) }
    val parentView by lazy { findViewById<FrameLayout>(R.id.parent) }
    val btnPublish by lazy { findViewById<Button>(R.id.bt_publish) }
    private val mPhotoSelector by lazy { PhotoSelector(this) }
    private val dynamicVM by viewModels<DynamicVM>()
    private val uploadVM by viewModels<MultiFileUploadVM>()
    override fun getLayoutID(): Int = R.layout.activity_publish_dynamic

    /**
     * Drops the entries with an empty path, which are the add tiles, and turns a null list into an
     * empty one; the button state, the selector's preselection and the upload all use this result.
     */
    private fun getMediaList(): List<LocalMedia> {
        return (dynamicVM.medias.value ?: arrayListOf<LocalMedia>()).filter { it.getPath().isNotEmpty() }
    }

    /**
     * Fills in the width and height from the video metadata, swapping them when the rotation is 90
     * or 270. For example, a 1920x1080 clip with rotation 90 is stored as width 1080 and height
     * 1920. Any failure is only logged and leaves the old size in place, and release is wrapped
     * because it can throw.
     */
    private fun getVideoSizeForUri(media: LocalMedia) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(this, Uri.parse(media.getPath()))
            val rotation = ValueOf.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION))
            var swapWidthHeight = false
            val w = ValueOf.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
            val h = ValueOf.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
            if (rotation == 90 || rotation == 270) {
                swapWidthHeight = !swapWidthHeight
            }
            if (swapWidthHeight) {
                media.setWidth(h)
                media.setHeight(w)
            } else {
                media.setWidth(w)
                media.setHeight(h)
            }

        } catch (e: Exception) {
            LogUtil.e(e.toString())
        } finally {
            runCatching { retriever.release() }
        }
    }

    override fun loadData() {

    }

    /**
     * Passes the current real selection so the selector can start from it; true picks photos and
     * false picks video.
     */
    private fun goSelectMedia(choosePhoto: Boolean) {
        if (choosePhoto) {
            mPhotoSelector.takePhotoMulti(true,getMediaList())
        } else {
            mPhotoSelector.takePhotoMulti(false,getMediaList())
        }
    }

    private fun hideSelectView() {
        ivTakePhoto?.isSelected = false
        ivTakeVideo?.isSelected = false
    }

    private fun isVideo(media: LocalMedia): Boolean {
        return mediaTypes.isHasVideo(media.getMimeType())
    }

    override fun initViews() {
        mContent?.afterTextChange {
            updatePublishBtn()
        }
        // The grid has three columns with its own scrolling turned off, and each media is shown
        // with the item_publish_photo layout.
        val adapter = rvPhoto?.grid(3, scrollEnabled = false)?.divider {
            setDrawable(R.drawable.divider_end_bottom)
            orientation = decorationType.GRID
        }?.setup {
            addType<LocalMedia>(R.layout.item_publish_photo)
            // The play icon shows only for video, and the remove icon is hidden on the add tile,
            // which loads the add_photo_bg drawable instead of a path.
            onBind {
                val media = getModel() as LocalMedia
                findView<View>(R.id.ivPlay).isVisible = mediaTypes.isHasVideo(media.getMimeType())
                findView<View>(R.id.ivRemove).isVisible = media.getPath().isNotEmpty()
                val url = if (media.getPath().isEmpty()) R.mipmap.add_photo_bg else media.getPath()
                GlideLoader.loadObject(this@PublishDynamicActivity, url, findView<ImageView>(R.id.ivDynamicPhoto))
            }
            onClick(R.id.ivDynamicPhoto) {
                val media = getModel() as LocalMedia
                // Tapping the add tile opens the photo/video chooser; a photo opens the gallery
                // preview over the non-empty items, and a video opens the video player.
                if (media.getPath().isEmpty()) {
                    showSelectDialog()
                } else {
                    if (!mediaTypes.isHasVideo(media.getMimeType())) {
                        val medias = dynamicVM.medias.value ?: return@onClick
                        val data = medias.filter { it.getPath().isNotEmpty() }
                        data.preview(adapterPosition, findView<View>(R.id.ivDynamicPhoto), this@PublishDynamicActivity)
                    } else {
                        media.previewVideo(this@PublishDynamicActivity)
                    }
                }
            }
            onClick(R.id.ivRemove) {
                val media = getModel() as LocalMedia
                dynamicVM.remove(media)
            }
        }
        // initMedia runs only when the list exists and is empty; a null value skips it.
        if (dynamicVM.medias.value?.isEmpty() == true) {
            dynamicVM.initMedia()
        }
        // Every change replaces the adapter models and recomputes whether publishing is allowed.
        dynamicVM.medias.observe(this) { data ->
            adapter?.models = data
            // button 是否可以发布内容
            updatePublishBtn()
        }

        // Video sizes are filled in before the list is stored, so publish can later read the width
        // and height from the first item.
        mPhotoSelector.setMultiListener { list ->
            list.forEach {
                if(isVideo(it)){
                    getVideoSizeForUri(it)
                }
            }
           dynamicVM.medias.value = list
            // 图片选择超过九个将会自动移除附加媒体
            if (list.isEmpty() || (!isSelectVideo(list) && list.size < 9)) {
                dynamicVM.initMedia()
            }
        }
        updatePublishBtn()
    }

    private fun showSelectDialog() {
        val items = listOf(
            ItemData(0, getString(R.string.choose_from_photo)),
            ItemData(1, getString(R.string.choose_from_video))
        )
        // Permissions are requested only after a choice is made, and a refusal does nothing.
        // Position 0 picks photos and position 1 picks video.
        BaseItemAnyLayerDialog.showDialog(this, "", items) { position ->
            val perms = arrayOf(permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
            requestPermission(perms) { granted ->
                if (granted) {
                    when (position) {
                        0 -> {
                            goSelectMedia(true)
                        }
                        1 -> {
                            goSelectMedia(false)
                        }
                    }
                }
            }
        }
    }

    private fun updatePublishBtn() {
        // Trimming every char up to ' ' also removes control characters. The button is enabled if
        // there is text or at least one real media.
        val enable = mContent?.text.toString().trim { it <= ' ' }.isNotEmpty() || getMediaList().isNotEmpty()
        btnPublish?.isEnabled = enable
    }

    @OnClick
    fun onClick(view: View) {
        // Dispatches clicks by view id; ids that are not listed are ignored.
        when (view.id) {
            R.id.iv_close -> onBackPressed()
            R.id.et_content -> hideSelectView()
            R.id.ivTakePhoto -> goSelectMedia(true)
            R.id.ivTakeVideo -> goSelectMedia(false)
            R.id.bt_publish -> publishDynamic()
            R.id.parent -> {
                hideSelectView()
                SoftInputUtil.hide(this, view)
            }
        }
    }


    /**
     * A post with text only skips the upload and publishes at once. Otherwise each file is checked
     * against 20 MB for a video or 5 MB for a photo, and the first file over its limit stops the
     * whole publish and closes the progress dialog. If all files pass, the upload result arrives
     * through the uploadState observer set up in initVariables.
     */
    private fun publishDynamic() {
        MobAgent.pushDiaryReleaseEntrance(this)
        showDialogWith(R.string.publishing)
        MobAgent.pushClickMomentsCreate(this)
        val medias = getMediaList()
        if (medias.isEmpty()) {
            val content = mContent?.text.toString().trim { it <= ' ' }
            publish(content)
            return
        }
        medias.forEach {
            val maxSize = if (isVideo(it)) 20 else 5
            if (FileUtils.getFileSizeMb(MultiFileUploadVMKt.getFile(it)) > maxSize) {
                toast("文件过大，请重新选择")
                cancelDialog()
                return
            }
        }
        uploadVM.upload("dynamic", medias)
    }

    private fun publish(content: String, images: List<String> = emptyList()) {
        // The video form is used only when the first media is a video and at least one URL came
        // back. It sends no image list, and passes the first URL together with the first item's
        // height, width and duration; any other case sends the URLs as images.
        if (isSelectVideo() && images.isNotEmpty()) {
            // A null media list ends here without publishing.
            val media = dynamicVM.medias.value?.getOrNull(0) ?: return
            dynamicVM.publishMoment(content,emptyList(),media.height,images[0],media.width,media.getDuration().toInt())
        } else {
            dynamicVM.publishMoment(content,images)
        }
    }

    /**
     * Only the first item decides whether the selection counts as video, and an empty list counts
     * as not video.
     */
    private fun isSelectVideo(list: List<LocalMedia> = dynamicVM.medias.value ?: arrayListOf()): Boolean {
        return if (list.isEmpty()) false else mediaTypes.isHasVideo(list[0].getMimeType())
    }

    override fun initVariables(bundle: Bundle?) {
        // The draft holds only text, so selected media are not restored.
        val content = dynamicVM.getDraft()
        mContent?.setText(content)
        // The dialog is closed first on every upload result. An empty URL list shows an error and
        // stops; otherwise the text is read at this moment, so edits made during the upload are
        // included.
        uploadVM.uploadState.observe(this){
            cancelDialog()
            if(it.isEmpty()){
                toast("文件上传路径不存在")
                return@observe
            }
            val content = mContent?.text.toString().trim { c -> c <= ' ' }
            publish(content,it)
        }
        dynamicVM.momentPublish.observe(this){
            publishResp(it)
        }

    }

    /**
     * On success the result is set to RESULT_OK and the draft is deleted before the screen
     * finishes, so a caller of startForResult sees the success.
     */
    private fun publishResp(success:Boolean) {
        if (success) {
            cancelDialog()
            setResult(Activity.RESULT_OK)
            toast("动态内容审核中，通过审核后将自动进行展示")
            dynamicVM.deleteDraft()
            finish()
        } else {
            cancelDialog()
            ToastUtil.show(getString(R.string.publish_fail))
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK never reach the selector, so a cancelled pick leaves the
        // selection unchanged.
        if (Activity.RESULT_OK != resultCode) return
        mPhotoSelector.onActivityResult(requestCode, resultCode, data)
    }


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PublishDynamicActivity::class.java))
        }

        @JvmStatic
        fun startForResult(activity: Activity) {
            // Request code 1000 is the one the caller matches in its own onActivityResult.
            activity.startActivityForResult(Intent(activity, PublishDynamicActivity::class.java), 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the selector when the activity is destroyed.
        mPhotoSelector.release()
    }

    override fun onBackPressed() {
        val content = mContent?.text?.toString()?.trim()
        // Leaving without a prompt happens only when there is no trimmed text and no real media.
        val hasContent = !content.isNullOrEmpty() || getMediaList().isNotEmpty()
        if (!hasContent) {
            super.onBackPressed()
        } else {
            val title = "要保留草稿吗？"
            // super.onBackPressed runs inside both callbacks, so the screen stays open until a
            // choice is made. Saving stores only the text, and discarding deletes any earlier
            // draft.
            showCommDialog(this, title, "提示", "保存", {
                dynamicVM.saveDraft(content ?: "")
                super.onBackPressed()
            }, "放弃", {
                dynamicVM.deleteDraft()
                super.onBackPressed()
            })
        }
    }
}
