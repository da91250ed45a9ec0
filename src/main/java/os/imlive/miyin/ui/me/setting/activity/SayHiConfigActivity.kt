/*
 * Lets the user set up automatic greeting messages: a list of text, image or voice entries, each
 * drawn with a layout picked by its type. The view model's sayHiConfig data drives the list.
 * Adding, deleting and saving all go through the view model, and the observer puts the new list
 * back into the adapter. In edit mode the per-item delete and reset controls are hidden, and the
 * user taps entries to give them sort numbers, which are kept in selectedIndex and currentIndex.
 * Gallery picks only arrive if onActivityResult forwards them to PhotoSelector. onDestroy releases
 * the selector and the shared audio player.
 */
package os.imlive.miyin.ui.me.setting.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.image.GlideLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import common.base.app.base.ext.visibleIf
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.R
import os.imlive.miyin.data.http.response.ResponseCode
import os.imlive.miyin.databinding.ActivitySayHiConfigBinding
import os.imlive.miyin.kt.alphaAnim
import os.imlive.miyin.kt.dp
import os.imlive.miyin.kt.notNull
import os.imlive.miyin.kt.preview
import os.imlive.miyin.kt.requestPermission
import os.imlive.miyin.kt.scaleAnim
import os.imlive.miyin.kt.toast
import os.imlive.miyin.kt.urlPreview
import os.imlive.miyin.kt.deleteSafety
import os.imlive.miyin.mvvm.app.base.BaseActivity1
import os.imlive.miyin.mvvm.app.ext.hideSoftKeyboard
import os.imlive.miyin.mvvm.data.bindadapter.CustomBindAdapter
import os.imlive.miyin.ui.dynamic.entity.SayHi
import os.imlive.miyin.ui.dynamic.entity.SayHiType
import os.imlive.miyin.ui.dynamic.vm.MultiFileUploadVM
import os.imlive.miyin.ui.dynamic.vm.MultiFileUploadVMKt
import os.imlive.miyin.ui.dynamic.widget.Footer
import os.imlive.miyin.ui.live.widget.voice.BaseListAnyLayerDialog
import os.imlive.miyin.ui.msg.vm.SayHiVM
import os.imlive.miyin.ui.msg.widget.AutoSayHiConfigVoiceView
import os.imlive.miyin.ui.widget.SlideSwitch
import os.imlive.miyin.ui.widget.dialog.CommDialog
import os.imlive.miyin.util.AudioPlayer
import os.imlive.miyin.util.PhotoSelector

class SayHiConfigActivity : BaseActivity1<SayHiVM, ActivitySayHiConfigBinding>() {

    data class SayHiTypeTemp(val text: String, @DrawableRes val resId: Int)

    /**
     * When true, the list is in sort mode. It changes only in ProxyClick.toggleEditMode, and it
     * decides both the blank index in bind and the numbering checks before a save.
     */
    var editMode = false
    val mPhotoSelector by lazy { PhotoSelector(this) }
    val uploadVM by viewModels<MultiFileUploadVM>()
    /**
     * Maps an adapter position to the sort number the user gave it. Its size is compared with the
     * model count to tell whether every entry is numbered.
     */
    val selectedIndex = mutableMapOf<Int, Int>()
    /**
     * Next sort number to hand out. It starts at 1 and is reset whenever edit mode is toggled.
     */
    var currentIndex = 1

    /**
     * The order matters: addItem turns dialog position 0, 1 and 2 into TEXT, IMG and AUDIO.
     */
    private fun getList(): MutableList<SayHiTypeTemp> {
        return mutableListOf(
            SayHiTypeTemp("文本消息", R.drawable.icon_say_hi_type_text),
            SayHiTypeTemp("图片消息", R.drawable.icon_say_hi_type_image),
            SayHiTypeTemp("语音消息", R.drawable.icon_say_hi_type_voice)
        )
    }

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun addItem() {
        // Closes the keyboard first so it does not cover the type-picker dialog.
        hideSoftKeyboard(this)
        BaseListAnyLayerDialog.showDialog(this,
            "请选择打招呼类型",
            0,
            R.layout.dialog_say_hi,
            0,
            { _, _ -> },
            object : BaseQuickAdapter<SayHiTypeTemp, BaseViewHolder>(R.layout.dialog_item_say_hi_type) {
                override fun convert(holder: BaseViewHolder, item: SayHiTypeTemp) {
                    holder.getView<ImageView>(R.id.ivTypeImage).setImageResource(item.resId)
                    holder.getView<TextView>(R.id.valueTv).text = item.text
                }
            }.apply {
                // A new list is built for each dialog, so dialogs never share adapter data.
                setNewInstance(getList())
            },
            { layer, _, position, _, _ ->
                mViewModel.addSayHi(
                    SayHi(
                        type = when (position) {
                            // Any position above 1 falls through to AUDIO. The new entry is added
                            // through the view model, and the sayHiConfig observer then refreshes
                            // the list.
                            0 -> {
                                SayHiType.TEXT
                            }
                            1 -> {
                                SayHiType.IMG
                            }
                            else -> {
                                SayHiType.AUDIO
                            }
                        }
                    )
                )
                layer.dismiss()
            },
            R.id.cancelTv,
            true,
            *intArrayOf(R.id.ll)
        )
    }

    /**
     * Registers layouts, binders and click handlers on the list. Click handlers read the model by
     * modelPosition, so they act on whichever entry is bound at click time.
     */
    private fun initRv() {
        mViewBind.rv.setup {
            addType<SayHi> {
                // Any type other than IMG or AUDIO uses the text layout.
                when (type) {
                    SayHiType.IMG -> R.layout.item_say_hi_image
                    SayHiType.AUDIO -> R.layout.item_say_hi_voice
                    else -> R.layout.item_say_hi_text
                }
            }
            addType<Footer>(R.layout.footer_say_hi)

            onBind { bind() }
            // A payload notify passes the SayHi itself. bind then shows that entry's stored index
            // even in edit mode, while a full rebind shows a blank index there.
            onPayload { bind(it as? SayHi) }
            // Removal only runs after the user confirms the dialog, and it goes through the view
            // model by position.
            onClick(R.id.tvDelete) {
                CommDialog.Builder(this@SayHiConfigActivity)
                    .setTitle(getString(R.string.warm_prompt))
                    .setContent(getString(R.string.optimize_say_hi_delete_config_tips))
                    .setGravity(Gravity.CENTER)
                    .setConfirmBtnText(getString(R.string.confirm_delete))
                    .setConfirmClickListener { mViewModel.removeSayHi(modelPosition) }
                    .build()
            }
            onClick(R.id.ivReset) {
                // Clears both the remote content and the local file, and deletes that file from
                // disk. The entry then counts as not edited again.
                getModel<SayHi>().apply {
                    this.content = ""
                    local?.let { MultiFileUploadVMKt.getFile(it) }.deleteSafety()
                    local = null
                }
                // No payload is given, so the full bind runs and brings back the empty picker.
                this@setup.notifyItemChanged(modelPosition)
            }
            onClick(R.id.ivSayHi) {
                val sayHi = getModel<SayHi>()
                // A locally picked file is previewed if present; otherwise the uploaded content
                // URL is.
                sayHi.local.notNull(
                    { listOf(it).preview(0, findView(R.id.ivSayHi), this@SayHiConfigActivity) },
                    { listOf(sayHi.content).urlPreview(0, findView(R.id.ivSayHi), this@SayHiConfigActivity) })
            }
            onClick(R.id.ivSayHiEmpty) {
                val sayHi = getModel<SayHi>()
                // The gallery opens only if the permission is granted. The picked file comes back
                // through PhotoSelector, which needs onActivityResult to reach it.
                requestPermission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (it) {
                        mPhotoSelector.openGallery(false) {
                            sayHi.local = it
                            this@setup.notifyItemChanged(modelPosition, sayHi)
                        }
                    }
                }
            }
            onClick(R.id.empty_tv_refresh) { addItem() }
            // Toggles the sort number of an item; removing one shifts the higher numbers down
            onFastClick(R.id.flSayHiIndex) {
                val sayHi = getModel<SayHi>()
                val v = findView<TextView>(R.id.tvSayHiIndex)
                // Assigns a number only when the label is blank and the position has none yet; any
                // other tap clears it. Example: A, B and C are tapped in turn and get 1, 2 and 3.
                // Tapping A again removes its 1, B and C shift to 1 and 2, and currentIndex
                // becomes 3.
                if (v.text.isEmpty() && !selectedIndex.containsKey(modelPosition)) {
                    sayHi.index = currentIndex
                    // Post-increment: the current value is stored, then the counter moves on.
                    selectedIndex[modelPosition] = currentIndex++
                    v.text = (currentIndex - 1).toString()
                    v.isSelected = v.text.isNotEmpty()
                } else {
                    v.text = ""
                    v.isSelected = v.text.isNotEmpty()
                    val removeIndex = selectedIndex.remove(modelPosition)
                    removeIndex?.let { index ->
                        selectedIndex.forEach { (i, value) ->
                            if (value > index) {
                                selectedIndex[i] = value - 1
                                // Map keys are adapter positions, so they index straight into
                                // models.
                                val sayHiModel = this@setup.models?.get(i) as SayHi
                                sayHiModel.index = value - 1
                                (this@setup.models as? ArrayList<Any?>)?.set(i, sayHiModel)
                                this@setup.notifyItemChanged(i, sayHiModel)
                            }
                        }
                        // The next number is one past the highest number left, or 1 if none
                        // remain.
                        currentIndex = if (selectedIndex.isEmpty()) 1 else selectedIndex.values.maxOf { it } + 1
                    }
                }
            }
        }
    }

    /**
     * Fills one entry row, either from the model at this position or from a payload SayHi. The
     * footer row is skipped.
     */
    fun BindingAdapter.BindingViewHolder.bind(hi: SayHi? = null) {
        if (itemViewType != R.layout.footer_say_hi) {
            val sayHi = hi ?: getModel<SayHi>()
            val tvSayHiType = findView<TextView>(R.id.tvType)
            // The ordinal label comes from the position, so for position 0 it shows 1.
            tvSayHiType.text = "第${modelPosition + 1}句"
            if (sayHi.editMode) {
                tvSayHiType.alphaAnim(1f, 0f)
            } else {
                tvSayHiType.alphaAnim(0f, 1f)
            }
            val groupDelete = findView<View>(R.id.groupDelete)
            // Delete controls are shown only outside edit mode, with the label fading to match.
            groupDelete.isVisible = !sayHi.editMode
            val tvSayHiDelete = findView<HTextView>(R.id.tvDelete)
            if (sayHi.editMode) {
                tvSayHiDelete.alphaAnim(1f, 0f)
            } else {
                tvSayHiDelete.alphaAnim(0f, 1f)
            }
            val flSayHiIndex = findView<FrameLayout>(R.id.flSayHiIndex)
            flSayHiIndex.visibleIf(sayHi.editMode)
            val tvSayHiIndex = findView<TextView>(R.id.tvSayHiIndex)
            // On a full rebind in edit mode the number is cleared, so numbering starts over;
            // payload binds keep it. The selected state follows whether any text is shown.
            tvSayHiIndex.text = if (hi == null && editMode) "" else sayHi.index.toString()
            tvSayHiIndex.isSelected = tvSayHiIndex.text.isNotEmpty()
            // An entry counts as filled once it has a picked local file or non-empty content.
            val edited = sayHi.local != null || sayHi.content.isNotEmpty()
            when (itemViewType) {
                R.layout.item_say_hi_image -> {
                    findView<View>(R.id.ivSayHiEmpty).isVisible = !edited
                    val iv = findView<ImageView>(R.id.ivSayHi)
                    iv.isVisible = edited
                    // The image is loaded only when shown. A local path takes priority over the
                    // content URL.
                    if (iv.visibility == View.VISIBLE) {
                        val url = sayHi.local?.path ?: sayHi.content
                        GlideLoader.loadObject(this@SayHiConfigActivity, url, findView<ImageView>(R.id.ivSayHi))
                    }
                    findView<View>(R.id.ivReset).isVisible = !sayHi.editMode && edited
                }
                R.layout.item_say_hi_text -> {
                    // Keeps the character counter in step with the input, shown against 100.
                    CustomBindAdapter.afterTextChanged(findView<EditText>(R.id.etContent)) {
                        findView<TextView>(R.id.tvCount).text = "${it.length}/100"
                    }
                }
                R.layout.item_say_hi_voice -> {
                    findView<View>(R.id.ivReset).isVisible = !sayHi.editMode && edited
                    val aVoice = findView<AutoSayHiConfigVoiceView>(R.id.voiceSayHi)
                    aVoice.sayHi = sayHi
                    // A finished recording becomes the local file. The duration is turned from
                    // milliseconds into whole seconds, so 4500 becomes 4. A payload notify then
                    // rebinds the row.
                    aVoice.onCompleted = {
                        sayHi.local = it
                        sayHi.time = it.duration / 1000
                        this@bind.adapter.notifyItemChanged(modelPosition, sayHi)
                    }
                }
            }
        }
    }

    /**
     * The list starts in the empty state until getSayHiConfig fills sayHiConfig.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initRv()
        initState()
        initSwitch()
        mViewBind.state.showEmpty()
        mViewBind.click = ProxyClick()
        mViewModel.getSayHiConfig()
    }

    override fun createObserver() {
        super.createObserver()
        // Null values are ignored. Each non-null list updates the empty state, the sort button,
        // the footer and the save button before being set as models.
        mViewModel.sayHiConfig.observe(this) {
            it?.let {
                val empty = it.isEmpty()
                if (empty) mViewBind.state.showEmpty() else mViewBind.state.showContent()
                mViewBind.tvSort.isVisible = !empty
                // With three entries the footer, and with it the add button, is removed. With
                // fewer, a footer is added only if none exists, so none is duplicated.
                if (it.size == 3) {
                    mViewBind.rv.bindingAdapter.clearFooter(true)
                } else {
                    val adapter = mViewBind.rv.bindingAdapter
                    if (adapter.footerCount == 0) {
                        adapter.addFooter(Footer(), animation = true)
                    }
                }
                // The save button is hidden while sorting.
                mViewBind.tvSaveSayHi.isVisible = !empty && !editMode
                mViewBind.rv.models = it
            }
        }
        mViewModel.msgListData.observe(this) { toast(it) }
        mViewModel.sayHiSwitch.observe(this) { mViewBind.switchAutoSayHi.setState(it) }
        // Status 0 shows the review text and marks the save button selected. Other values only
        // clear the selected state.
        mViewModel.sayHiStatus.observe(this) {
            if (it == 0) {
                mViewBind.tvSaveSayHi.text = getString(R.string.status_review)
            }
            mViewBind.tvSaveSayHi.isSelected = it == 0
        }
        // On success the temporary audio files are deleted and the screen closes. Text, audio or
        // image violations show the server message; other failures show nothing here.
        mViewModel.saveConfigResult.observe(this) {
            if (it.succeed()) {
                mViewModel.deleteAudioTempFile()
                finish()
            } else {
                if (it.code == ResponseCode.F_TEXT_VIOLATIONS
                    || it.code == ResponseCode.F_AUDIO_VIOLATIONS
                    || it.code == ResponseCode.F_IMG_VIOLATIONS) {
                    mViewBind.tvErrorTips.text = it.msg
                }
            }
        }
    }

    private fun initState() {
        // Customizes the shared empty layout with its own image, text and an add button that opens
        // the type dialog.
        mViewBind.state.onEmpty {
            findViewById<ImageView>(R.id.empty_iv_tips).run {
                // The top margin is only written when it differs from 100dp.
                if ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin != dp(100)) {
                    (layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = dp(100)
                }
                setImageResource(R.mipmap.icon_say_hi_empty)
            }
            findViewById<TextView>(R.id.empty_tv_tips).text = "亲，你还没设置自动打招呼哦~"
            findViewById<TextView>(R.id.empty_tv_refresh).run {
                if ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin != dp(100)) {
                    (layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = dp(100)
                }
                text = "添加打招呼消息"
                setTextColor(ContextCompat.getColor(this@SayHiConfigActivity, R.color.AA3FFF))
                setBackgroundResource(R.drawable.btn_say_hi_bg)
                setOnClickListener { addItem() }
            }
        }
    }

    private fun initSwitch() {
        // Opening and closing the switch both send the change to the view model.
        mViewBind.switchAutoSayHi.setSlideListener(object : SlideSwitch.SlideListener {
            override fun open() {
                toggle()
            }

            override fun close() {
                toggle()
            }
        })
    }

    private fun toggle() {
        // Reverts the switch when the change was not accepted
        mViewModel.toggleAutoSayHi {
            if (!it) {
                mViewBind.switchAutoSayHi.setState(!mViewBind.switchAutoSayHi.getState())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are not passed to PhotoSelector.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        mPhotoSelector.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the selector and stops the shared audio player when leaving.
        mPhotoSelector.release()
        AudioPlayer.instance.destroy()
    }

    /**
     * Handlers bound to the layout through mViewBind.click.
     */
    inner class ProxyClick {

        fun close() {
            finish()
        }

        fun save() {
            val size = mViewBind.rv.models?.size
            // In edit mode, saving needs every listed entry to have a sort number; otherwise a
            // toast is shown and nothing is sent.
            if (editMode
                && size != null
                && selectedIndex.size != size) {
                toast(getString(R.string.say_hi_content_empty))
                return
            }
            // Clears any earlier violation message before a new save.
            mViewBind.tvErrorTips.text = ""
            mViewModel.saveAutoSayHiConfig(uploadVM, editMode)
        }

        fun toggleEditMode() {
            val size = mViewBind.rv.models?.size
            // Leaving edit mode needs the same full numbering that save does.
            if (editMode
                && size != null
                && selectedIndex.size != size) {
                toast(getString(R.string.say_hi_content_empty))
                return
            }

            // Numbering restarts from 1 on each toggle, since the positions numbered so far are
            // forgotten.
            currentIndex = 1
            editMode = !editMode
            selectedIndex.clear()
            mViewBind.tvSort.text = getString(if (editMode) R.string.save_sort else R.string.edit_sort)
            // The current models are passed to the view model together with the new mode.
            if (this@SayHiConfigActivity.mViewBind.rv.models != null) {
                this@SayHiConfigActivity.mViewModel.toggleEditMode(
                    editMode,
                    this@SayHiConfigActivity.mViewBind.rv.models as List<SayHi>
                )
            }
            mViewBind.editTipsView.isVisible = editMode
            // The edit tips view scales in when entering edit mode and scales out when leaving it.
            if (editMode) {
                mViewBind.editTipsView.scaleAnim(from = 0f, to = 1f, interpolator = AccelerateDecelerateInterpolator())
            } else {
                mViewBind.editTipsView.scaleAnim(from = 1f, to = 0f, interpolator = AccelerateDecelerateInterpolator())
            }
        }

    }
}
