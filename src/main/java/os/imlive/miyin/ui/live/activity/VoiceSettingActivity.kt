/*
 * Builds and runs the settings screen for a voice room: it loads the room's `Room` record, turns
 * it into a list of `ListItemData` rows and shows them in a `VoiceSettingAdapter`. Each row
 * carries click, check-change or init lambdas that open dialogs or pickers and then call `update`
 * or a dedicated `RoomViewModel` call. On success, `update` replaces `config` with the server's
 * copy and refreshes the row. `config` and `adapter` are first set when the fetch result arrives,
 * and every row callback reads them, so no setting can be changed before that point. Cover photos
 * go through `PhotoSelector`, then `FileUploadViewModel`, then `update`. The background picker
 * returns through `forResult`.
 */
package os.imlive.miyin.ui.live.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Job
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.im.payload.PayloadType
import os.imlive.miyin.data.im.payload.PayloadWrapper
import os.imlive.miyin.data.model.LinkerRoomInfoChangeIM
import os.imlive.miyin.data.model.LiveCoverAuditParams
import os.imlive.miyin.data.model.Room
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.requestPermission
import os.imlive.miyin.ui.RoomBackGroundActivity
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.live.adapter.voiceSetting.Check
import os.imlive.miyin.ui.live.adapter.voiceSetting.Image
import os.imlive.miyin.ui.live.adapter.voiceSetting.Radio
import os.imlive.miyin.ui.live.adapter.voiceSetting.Text
import os.imlive.miyin.ui.live.adapter.voiceSetting.VoiceSettingAdapter
import os.imlive.miyin.ui.live.adapter.voiceSetting.entity.ListItemData
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.live.widget.voice.BaseItemAnyLayerDialog
import os.imlive.miyin.ui.live.widget.voice.ItemData
import os.imlive.miyin.ui.widget.dialog.CommRoomStyleDialog
import os.imlive.miyin.ui.widget.dialog.CommSingleEditDialog
import os.imlive.miyin.ui.widget.dialog.WheelPickerDialog
import os.imlive.miyin.util.PhotoSelector
import os.imlive.miyin.vm.FileUploadViewModel
import os.imlive.miyin.vm.RoomViewModel
import app.image.ToastUtil
import per.goweii.anylayer.AnyLayer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.CancellationException

class VoiceSettingActivity : BaseActivity() {

    /**
     * Shared by `fetchUserInfo`, `update` and the lock, password and background calls, which all
     * send `config.unRoomId`.
     */
    internal val voiceViewModel: RoomViewModel by viewModels()

    /**
     * Replaced whenever a fetch or `update` returns room data. Row lambdas read it when they fire,
     * not when the list is built, so they see the latest server values.
     */
    lateinit var config: Room
    /**
     * Rebuilt on each fetch emission. Its `data` indices are the row positions that the callbacks
     * pass back.
     */
    lateinit var adapter: VoiceSettingAdapter

 private val uploadViewModel: FileUploadViewModel by viewModels()
    private val wheelPickerDialog by lazy { WheelPickerDialog(this) }
    internal val mPhotoSelector by lazy { PhotoSelector(this) }

 val rvVoiceRoomSetting by lazy { findViewById<RecyclerView>(R.id.rvVoiceRoomSetting) }
 /**
  * Holds the running mic-count countdown so that a new call to `countDown` can cancel the old one
  * before starting its own.
  */
 var job: Job? = null

    // Cancels any running mic-count countdown and, when enabled, starts a new one for the item at position i
    fun countDown(boolean: Boolean, i: Int) {

        // Cancelling first keeps two countdowns from writing into the same row when the switch is
        // toggled again or `init` runs twice.
        job?.cancel(CancellationException("来新任务了"))
        if (boolean) {
            // The remaining seconds are the expiry minus the current time, divided by 1000 and
            // truncated. For example, a 7,200,900 ms gap gives 7200. When the expiry has passed,
            // the value is zero or negative.
            job = ((config.mikeCntExpire - config.currentTimeMillis) / 1000).toInt().countDownCoroutines(
                onTick = { _,tick->
                    adapter.data[i].text = tick
                    adapter.notifyItemChanged(i,903)
                }, onFinish = {
                    config.mikeCntSwitch = false
                    adapter.data[i].text = ""
                    adapter.data[i].isCheck = false
                    adapter.notifyItemChanged(i,903)
                    adapter.notifyItemChanged(i,904)
                    job = null

                })
            // Safe-call start: the job is only started here once it has been assigned above.
            job?.start()
        }
    }

    /**
     * Every emission that carries data replaces `config` and rebuilds both adapters. An emission
     * with null data leaves the screen as it was.
     */
    private fun fetchUserInfo() {
        voiceViewModel.fetchNewUserInfo(LiveVoiceManager.getInstance().unRoomId)
            .observe(this) { resource ->
                val room = resource.data
                room?.let {
                    // This must be set before `getList` runs, because building every row reads
                    // `config`.
                    config = it
                    rvVoiceRoomSetting?.apply {
                        val settingAdapter = VoiceSettingAdapter(getList())
                        // Sets the activity's own `adapter` field. The plain `adapter` on the next
                        // line resolves to the RecyclerView's property inside `apply`.
                        this@VoiceSettingActivity.adapter = settingAdapter
                        adapter = settingAdapter
                    }
                }
            }
    }

    /**
     * Row order matters: the cover upload assumes the cover row is at index 0, and the lock row
     * assumes the password row comes right after it. The two `templateType != 1` blocks add or
     * drop rows, which shifts the later indices.
     */
    private fun getList(): MutableList<ListItemData> {
        val list = mutableListOf<ListItemData>()
        list.add(ListItemData(typeName = "房间封面",
            settingType = Image.INSTANCE,
            imageUrl = config.coverUrl,
            coverAuditStatus = (config.coverAuditStatus == 2),
            click = {
                BaseItemAnyLayerDialog.showDialog(this@VoiceSettingActivity as Activity,
                    "房间封面",
                    listOf(
                        ItemData(0, this@VoiceSettingActivity.getString(R.string.take_photo)),
                        ItemData(1, this@VoiceSettingActivity.getString(R.string.choose_from_album))
                    )) { position ->
                    when (position) {
                        0 -> {
                            // While a live push is active, the camera is not requested and only a
                            // toast is shown. Choosing from the gallery has no such check.
                            if (!FloatingApplication.getInstance().isLivePush) {
                                requestPermission(
                                    arrayOf(Manifest.permission.CAMERA)
                                ) { granted -> if (granted) mPhotoSelector.takePhoto(true) }
                            } else {
                                FloatingApplication.getInstance().showToast(R.string.push_current_camera)
                            }
                        }
                        1 -> {
                            // The gallery path asks for both storage permissions and opens the
                            // picker only if they are granted.
                            requestPermission(
                                arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                            ) { granted -> if (granted) mPhotoSelector.openGallery(true) }
                        }
                    }
                }
            }))

        // Click lambdas get the row position as an untyped value and cast it to `Int`.
        list.add(ListItemData(typeName = "房间名",
            settingType = Text.INSTANCE,
            text = config.roomName,
            click = {
                CommSingleEditDialog(this).showDateDialog(adapter.data[it as Int].text.toString(),
                    "房间名称",
                    15) { text ->
                    update("roomName", text, it) {
                        // Runs after `update` has replaced `config`, so it shows the name as the
                        // server stored it.
                        adapter.data[it].text = config.roomName
                    }
                }
            }))


        // The theme row, and later the mic-count rows, exist only when `templateType` is not 1.
        if (config.templateType!=1) {
            list.add(ListItemData(typeName = "房间主题",
                settingType = Text.INSTANCE,
                text = config.tag?.name ?: "",
                value = config.tag?.tagId ?: 0,
                click = {
                    CommRoomStyleDialog(this).also { dialog ->
                        dialog.lastPosition = config.tag?.tagId ?: 0
                    }.showDateDialog("房间主题") { roomTag, position ->
                        update("roomMetaTag", roomTag.tagId.toString(), it as Int) {
                            // Both the text and the tag id are copied back from the refreshed
                            // `config`, so the next dialog opens on the saved tag.
                            adapter.data[it].text = config.tag?.name ?: ""
                            adapter.data[it].value = config.tag?.tagId ?: 0
                        }
                    }
                }))
        }

        // The server field is inverted: checking "show" sends "0" to `indexUnShow`, and unchecking
        // sends "1".
        list.add(ListItemData(typeName = "在首页展示",
            settingType = Check.INSTANCE,
            isCheck = !config.indexUnShow,
            checkChange = { isCheck, position ->
                update("indexUnShow", if (isCheck as Boolean) "0" else "1", position)
            }))
        // Turning the switch off clears the countdown text at once. In either direction,
        // `countDown` then cancels any old job and starts a new one only when the switch is on.
        if (config.templateType!=1) {
            list.add(ListItemData(typeName = "麦位计数",
                settingType = Check.INSTANCE,
                isCheck = config.mikeCntSwitch,
                checkChange = { switch, position ->
                    update("mikeCntSwitch", if (switch as Boolean) "1" else "0", position) {

                        // This runs only after the server accepts the change. On failure, `update`
                        // re-notifies the row instead.
                        if (!(switch)) {
                            adapter.data[position].text = ""
                            adapter.notifyItemChanged(position,903)
                        }
                        countDown(switch, position)
                    }

                },
                init = { switch, position ->
                    countDown(switch as Boolean, position)
                }))
            // The duration can only be changed while mic counting is off. The wheel opens on the
            // row's current value.
            list.add(ListItemData(typeName = "麦位计数时长",
                settingType = Text.INSTANCE,
                text = "${config.mikeCntHour}小时",
                value = config.mikeCntHour,
                click = {
                    when (config.mikeCntSwitch) {
                        true -> {
                            ToastUtil.showToast("请关闭麦位计数后再设置时长")
                        }
                        else -> {
                            wheelPickerDialog.showDateDialog(adapter.data[it as Int].value) { value, _ ->
                                update("mikeCntHour", "$value", it) {
                                    // Both text and value come from the refreshed `config`, with
                                    // the hour unit appended to the text.
                                    adapter.data[it].text = "${config.mikeCntHour}小时"
                                    adapter.data[it].value = config.mikeCntHour
                                }
                            }
                        }
                    }
                }))
        }
        // When no password is stored yet, turning the lock on is undone and a 4-digit password is
        // requested instead. The lock only switches on if that password is saved.
        list.add(ListItemData(typeName = "房间上锁",
            settingType = Check.INSTANCE,
            isCheck = config.locked,
            checkChange = { switch, position ->
                if (config.lockChars.isNullOrEmpty()) {
                    // The row is reset right away. It only shows as checked again after the
                    // password call succeeds.
                    config.locked = false
                    adapter.notifyItemChanged(position,904)
                    CommSingleEditDialog(this).showDateDialog(config.lockChars ?: "",
                        "修改密码",
                        4,
                        InputType.TYPE_CLASS_NUMBER)  { text ->
                        if(text.length < 4) {
                            ToastUtil.showToast("密码应为4位数")
                        } else {
                            voiceViewModel.updateRoomPassword(text, config.unRoomId).observe(this) {
                                if (it.succeed()) {
                                    config.lockChars = text
                                    config.locked = true
                                    adapter.data[position].isCheck = true
                                    adapter.notifyItemChanged(position,904)
                                    // Relies on the password row being added directly after this
                                    // lock row.
                                    adapter.data[position + 1].text = text
                                    adapter.notifyItemChanged(position + 1,903)
                                } else {
                                    AnyLayer.toast().apply {
                                        message(it.msg)
                                        show()
                                    }
                                }
                            }
                        }
                    }

                } else {
                    // When a password already exists, only the lock flag is sent. On failure, the
                    // row is re-notified with payload 904. `config.locked` is not changed on this
                    // path.
                    voiceViewModel.updateRoomLock(if (switch as Boolean) 1 else 0, config.unRoomId).observe(this) {
                        if (!it.succeed()) {
                            AnyLayer.toast().apply {
                                message(it.msg)
                                show()
                            }
                            adapter.notifyItemChanged(position,904)
                        }
                    }
                }
            }))

        // Saving a new password does not change the lock state. Input shorter than 4 characters is
        // rejected on the device with a toast.
        list.add(ListItemData(typeName = "修改密码",
            settingType = Text.INSTANCE,
            text = config.lockChars ?: "",
            click = {

                CommSingleEditDialog(this).showDateDialog(config.lockChars ?: "",
                    "修改密码",
                    4,
                    InputType.TYPE_CLASS_NUMBER)  { text ->
                    if(text.length < 4) {
                        ToastUtil.showToast("密码应为4位数")
                    } else {
                        voiceViewModel.updateRoomPassword(text, config.unRoomId).observe(this) { response ->
                            if (response.succeed()) {
                                config.lockChars = text
                                // Here `it` is still the row position from the click, because the
                                // observer names its own parameter `response`.
                                adapter.data[it as Int].text = text
                                adapter.notifyItemChanged(it,903)
                            } else {
                                AnyLayer.toast().apply {
                                    message(response.msg)
                                    show()
                                }
                            }
                        }
                    }
                }
            }))

        // The row shows the review marker only when `isWelcomeDescStatus()` returns 2. After a
        // successful save, it is set to the same marker.
        list.add(ListItemData(typeName = "进房间欢迎语",
            settingType = Text.INSTANCE,
            text = if (config.isWelcomeDescStatus() == 2) Html.fromHtml("<font color='#6E1FFF'>审核中</font>") else "",
            click = {
                CommSingleEditDialog(this).showDateDialog(config.welcomeDesc, "欢迎语", 300) { text ->
                    update("welcomeDesc", text, it as Int) {
                        // The text itself is not shown in the row. Only the review marker is, and
                        // `update` also toasts the server message for this type.
                        adapter.data[it].text = Html.fromHtml("<font color='#6E1FFF'>审核中</font>")
                    }
                }
            }))

        list.add(ListItemData(typeName = "房间玩法",
            settingType = Text.INSTANCE,
            text = if (config.isGameDescStatus() == 2) Html.fromHtml("<font color='#6E1FFF'>审核中</font>") else "",
            click = {
                CommSingleEditDialog(this).showDateDialog(config.gameDesc, "房间玩法", 300) { text ->
                    update("gameDesc", text, it as Int) {
                        adapter.data[it].text = Html.fromHtml("<font color='#6E1FFF'>审核中</font>")
                    }
                }
            }))

        // The index is captured before the add, so it stays right whether or not the
        // template-dependent rows were added. The radio callback uses it instead of a passed
        // position.
        val onMikeTypePosition = list.size
        list.add(ListItemData(typeName = "上麦模式",
            settingType = Radio.INSTANCE,
            selectIndex = config.onMikeType,
            radioText = mutableListOf(
                "自由麦模式",
                "排麦模式"
            ),
            click = {
                update("onMikeType", it.toString(), onMikeTypePosition)
            }))

        // The background row opens the picker with the current `bgId` when one is set. The result
        // is handled in `forResult`.
        list.add(ListItemData(typeName = "房间背景",
            settingType = Text.INSTANCE,
            click = {
                val intent = Intent(this, RoomBackGroundActivity::class.java)
                config.bg?.let { data ->
                    intent.putExtra("using", data.bgId)
                }
                forResult.launch(intent)

            }))
        // The admin list row is only added for the master role, which shifts the positions of the
        // rows after it.
        if (LiveVoiceManager.getInstance().isMasterRole()) {

            list.add(ListItemData(typeName = "管理员列表",
                settingType = Text.INSTANCE,
                click = {
                    startActivity(Intent(this, VoiceAdminListActivity::class.java))
                }))
        }
        list.add(ListItemData(typeName = "被踢出者列表",
            settingType = Text.INSTANCE,
            click = {
                startActivity(Intent(this, VoiceKickingListActivity::class.java))
            }))
        list.add(ListItemData(typeName = "禁言列表",
            settingType = Text.INSTANCE,
            click = {
                startActivity(Intent(this, VoiceForbidTalkListActivity::class.java))
            }))

        return list
    }

    /**
     * The result code is not checked. Any returned intent is used, and a missing `bgId` extra
     * falls back to 0.
     */
    val forResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.data?.let { data ->
            val bgId = data.getIntExtra("bgId", 0)
            voiceViewModel.updateRoomBackground(bgId, config.unRoomId).observe(this) { res ->
                if (res.succeed()) {
                    res.data?.let {
                        // Only `config.bg` is updated. No adapter row is notified here.
                        config.bg = it
                    }

                }
            }
        }
    }

    /**
     * Shared path for single-field room updates. A loading dialog covers the request, and it is
     * dismissed on any response. On success, the returned room replaces `config` before `result`
     * runs, and the row at `int` is notified with payload 903. On failure, the row is notified
     * with 904 and the server message is toasted.
     */
    internal fun update(type: String, value: String, int: Int, result: ()->Unit={}) {
        showDialog()
        voiceViewModel.updateRoomConfigInfo(type, value, config.unRoomId).observe(this) {
            cancelDialog()
            if (it.succeed()) {
                it.data?.let { room ->
                    config = room
                }
                result()
                adapter.notifyItemChanged(int,903)
                // Only the two reviewed text fields show the success message, for example that the
                // text is under review.
                if (type == "welcomeDesc"||type == "gameDesc") {
                    AnyLayer.toast().apply {
                        message(it.msg)
                        show()
                    }
                }

            }else{
                adapter.notifyItemChanged(int,904)
                AnyLayer.toast().apply {
                    message(it.msg)
                    show()
                }
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_voice_setting
    }

    override fun initViews() {
        // When an upload succeeds, the cover is saved through `update` as "url,width*height". For
        // example, 720×1280 gives "<url>,720*1280". Row 0 is then refreshed with payload 902.
        uploadViewModel.uploadParamsState.observe(this, Observer {
            if (it.succeed()) {
                it.data?.let {
                    val url = it.coverUrl
                    val w = it.width
                    val h = it.height
                    // Inside this lambda, `it` is the upload result, not a row position. The audit
                    // flag is read from the refreshed `config`.
                    update("coverUrl", "${it.coverUrl},${it.width}*${it.height}", 0) {
                        adapter.data[0].imageUrl = it.coverUrl
                        adapter.data[0].coverAuditStatus = (config.coverAuditStatus == 2)
                        adapter.notifyItemChanged(0,902)
                    }
                    // This toast appears as soon as the upload succeeds, before the cover `update`
                    // has returned.
                    ToastUtil.showToast("上传成功，审核通过后将进行展示")
                }
            }
        })
        // Every photo picked by camera or gallery goes straight to upload.
        mPhotoSelector.setListener {
            uploadPhoto(it)
        }
    }
    private fun uploadPhoto(media: LocalMedia) {
        // `LiveCoverAuditParams` takes an empty first field, then height and width in that order.
        uploadViewModel.upload(this,
            mPhotoSelector.getFile(media),
            LiveCoverAuditParams("", media.height, media.width),
            "room_cover")
    }
    /**
     * Registers with EventBus before fetching. `onDestroy` unregisters it.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        fetchUserInfo()
    }

    override fun loadData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results reach the photo selector. Cancelled picks are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        mPhotoSelector.onActivityResult(requestCode, resultCode, data)

    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Releases the selector after unregistering from EventBus, at the end of the screen's
        // life.
        mPhotoSelector.release()
    }
    /**
     * Delivered on the main thread in posting order. Only the room-info-change type is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(wrapper: PayloadWrapper<*>) {
        when (wrapper.payloadType) {
            PayloadType.ROOM_INFO_CHANGE -> {

                // The payload is cast without a check, so a different payload class under this
                // type would throw `ClassCastException`.
                val (code, reason, show) = wrapper.payload as LinkerRoomInfoChangeIM
            }
            else -> {}
        }
    }

    /**
     * Bound by ButterKnife. The back icon closes the screen.
     */
    @OnClick(R.id.back_img)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> finish()
        }
    }
}
