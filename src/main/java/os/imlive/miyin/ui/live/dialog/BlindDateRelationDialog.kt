/*
 * A dialog for choosing and viewing blind-date relations in a live voice room, with three modes
 * held in `type`: the host picks a relation (0), another user views one (1), or a host sees a "not
 * reached" notice (2). onCreate reads `type` from the arguments and registers on EventBus.
 * onCreateDialog builds the window around the lazily inflated root view and then runs initView,
 * which wires the handlers and calls initViewData to load the relation list. Item clicks go to
 * updateDetailData, which marks the selection and, in mode 1, builds a level grid, fills the
 * progress bar and reports the choice. A separate LoadingDialog is shown and hidden through
 * showDialogWith and cancelDialog.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.tools.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.model.BlindDateRelationValue
import os.imlive.miyin.data.model.DatingRelationFilter
import os.imlive.miyin.data.model.event.DialogDismissEvent
import os.imlive.miyin.data.model.event.SkipStepPreInvokedEvent
import os.imlive.miyin.kt.toast
import os.imlive.miyin.ui.live.adapter.BlindDateRelationAdapter
import os.imlive.miyin.ui.live.adapter.BlindDateRelationValueAdapter
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.widget.LinearItemDecoration
import os.imlive.miyin.ui.widget.LoadingDialog
import os.imlive.miyin.ui.widget.dialog.BaseDialog
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.LogUtil
import os.imlive.miyin.vm.RoomViewModel

/**
 * Create instances with newInstance so the "type" argument exists, because onCreate reads it
 * before onCreateDialog runs initView.
 */
class BlindDateRelationDialog : BaseDialog() {

    /**
     * Set from `activity` in onCreate and used as the context for inflation and layout managers;
     * onCreateDialog, checkNormally and showDialogWith assert it is non-null, so it must be set
     * before they run.
     */
    var fragmentActivity: FragmentActivity? = null
    /**
     * Inflated on first access, which is the setContentView call in onCreateDialog; each view
     * lookup below resolves against this root once.
     */
    private val rootView: View by lazy {
        View.inflate(fragmentActivity, R.layout.dialog_blind_date_relation, null)
    }
    private val actvTitle: AppCompatTextView? by lazy {
        rootView.findViewById(R.id.actv_title)
    }
    private val actvTitleUnReached: AppCompatTextView? by lazy {
        rootView.findViewById(R.id.actv_title_unreached)
    }
    private val tvRelationSure: AppCompatTextView? by lazy {
        rootView.findViewById(R.id.tv_relation_sure)
    }
    private val rvRelation: RecyclerView? by lazy {
        rootView.findViewById(R.id.rv_relation)
    }
    private val rvRelationValue: RecyclerView? by lazy {
        rootView.findViewById(R.id.rv_relation_value)
    }
    private val flRelationValue: FrameLayout? by lazy {
        rootView.findViewById(R.id.fl_relation_value)
    }
    private val pbRelationValueBg: ProgressBar? by lazy {
        rootView.findViewById(R.id.pb_relation_value_bg)
    }
    /**
     * A separate fragment shown on the activity's fragment manager, not inside this dialog's
     * window.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog() }
    private val blindDateRelationAdapter: BlindDateRelationAdapter by lazy { BlindDateRelationAdapter() }
    /**
     * Backing list for the relation adapter; adapter positions index straight into it in
     * updateDetailData, so the two must hold the same entries in the same order.
     */
    var datingRelationFilterList: MutableList<DatingRelationFilter> = mutableListOf()
    var blindDateRelationValueList: MutableList<BlindDateRelationValue> = mutableListOf()
    /**
     * Scoped to this dialog fragment through ViewModelProvider(this), and the LiveData from its
     * calls is observed with the same fragment as lifecycle owner.
     */
    private val roomViewModel: RoomViewModel by lazy {
        ViewModelProvider(this).get(RoomViewModel::class.java)
    }
    /**
     * -1 means nothing is selected yet; updateDetailData sets it, and both the host confirm and
     * the mode 1 server report check it first.
     */
    var relationId: Long = -1
    // 0：主持人选择关系  1：用户查看关系  2：显示未达成提示
    var type: Int = -1

    /**
     * True only when the loading dialog is added and the activity is not finishing.
     */
    private fun checkNormally(): Boolean {
        return !(!loadingDialog.isAdded || fragmentActivity!!.isFinishing)
    }

    private fun initView() {

        // Only modes 2 and 0 act: mode 2 posts SkipStepPreInvokedEvent and closes; mode 0 sends
        // the host's choice; any other mode does nothing.
        tvRelationSure?.setOnClickListener {
            when (type) {
                2 -> {
                    EventBus.getDefault().post(SkipStepPreInvokedEvent())
                    dismiss()
                }
                0 -> {
                    if (relationId != -1L) {
                        // The dialog closes whether or not the call succeeds; a message is shown
                        // only on failure.
                        roomViewModel.datingRelationMasterSelect(
                            relationId,
                            LiveVoiceManager.instance.getUnRoomId()
                        )
                            .observe(
                                this
                            ) { stringResponse ->
                                if (!stringResponse!!.succeed()) {
                                    toast(stringResponse.msg)
                                }
                                dismiss()
                            }
                    } else {
                        // setViewData disables the button in mode 0 until a selectable item is
                        // clicked, so this prompt covers the case where no relation is chosen yet.
                        toast("请选择关系")
                    }
                }
                else -> {
                }
            }
        }

        rvRelation?.layoutManager =
            LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL, false)
        // Adds 10dp of transparent spacing between the horizontal relation items.
        rvRelation?.addItemDecoration(
            LinearItemDecoration(
                fragmentActivity,
                0,
                DensityUtil.dp2px(10),
                FloatingApplication.getInstance().resources.getColor(R.color.transparent)
            )
        )
        rvRelation?.adapter = blindDateRelationAdapter
        // The adapter position is passed on unchanged, which works because the adapter was given
        // datingRelationFilterList itself.
        blindDateRelationAdapter.setOnItemClickListener { adapter, view, position ->
            updateDetailData(position)
        }

        initViewData()
    }

    private fun initViewData() {
        // Everything starts hidden so that, after the response, setViewData reveals only the
        // current mode's views.
        setViewGone()
        // A passed-in 0 is kept; any other value, including 2 and -1, becomes 0 if the user holds
        // the master seat and 1 otherwise, so mode 2 is reached only from a server notice.
        if (type != 0) {
            type = if (LiveVoiceLinkerManager.instance.isMasterSeatIndex()) {
                0
            } else {
                1
            }
        }

        //接口获取列表
        datingRelationFilterList.clear()
        roomViewModel.datingRelationFilterList(LiveVoiceManager.instance.getUnRoomId())
            .observe(this) { liveDatingRelationList ->
                if (!liveDatingRelationList!!.succeed()) {
                    // A failed response closes the dialog with its message; a response with null
                    // data closes it silently.
                    dismiss()
                    toast(liveDatingRelationList.msg)
                } else {
                    if (liveDatingRelationList.data == null) {
                        dismiss()
                    } else {
                        val notice = liveDatingRelationList.data.notice
                        val list = liveDatingRelationList.data.list
                        // With no notice, both modes show the list. With a notice, the host
                        // switches to mode 2: the notice goes into the "unreached" title and the
                        // button becomes the end-link action, with no list. A viewer ignores the
                        // notice and still gets the list.
                        if (null == notice || notice.isEmpty()) {
                            if (type == 0) {
                                setRelationList(list)
                            } else if (type == 1) {
                                setRelationList(list)
                            }else{
                                dismiss()
                            }
                        } else {
                            if (type == 0) {
                                actvTitleUnReached?.setText(notice)
                                type = 2
                                setViewData()
                            } else if (type == 1) {
                                setRelationList(list)
                            }
                        }
                    }
                }
            }
    }

    private fun setRelationList(list: List<DatingRelationFilter>?) {
        // A null or empty list closes the dialog instead of showing an empty strip.
        if (null == list || list.isEmpty()) {
            dismiss()
        } else {
            datingRelationFilterList.addAll(list)
            blindDateRelationAdapter.setList(datingRelationFilterList)
            setViewData()
        }
    }

    private fun setViewData() {
        // Only sets views to visible, so it relies on setViewGone having hidden everything first.
        when (type) {
            2 -> {
                actvTitleUnReached?.visibility = View.VISIBLE
                tvRelationSure?.visibility = View.VISIBLE
                tvRelationSure?.text = os.imlive.miyin.kt.getString(R.string.blinddate_end_link)
                tvRelationSure?.isEnabled = true
            }
            1 -> {
                actvTitle?.visibility = View.VISIBLE
                rvRelation?.visibility = View.VISIBLE
                actvTitle?.text = os.imlive.miyin.kt.getString(R.string.blinddate_relation_days_user)
            }
            0 -> {
                actvTitle?.visibility = View.VISIBLE
                tvRelationSure?.visibility = View.VISIBLE
                rvRelation?.visibility = View.VISIBLE
                tvRelationSure?.text = os.imlive.miyin.kt.getString(R.string.blinddate_sure_relation)
                actvTitle?.text = os.imlive.miyin.kt.getString(R.string.blinddate_relation_days_user)
                // Disabled until updateDetailData enables it for a valid selection.
                tvRelationSure?.isEnabled = false
            }
            else -> {
            }
        }
    }

    private fun setViewGone() {
        actvTitle?.visibility = View.GONE
        actvTitleUnReached?.visibility = View.GONE
        tvRelationSure?.visibility = View.GONE
        rvRelation?.visibility = View.GONE
        flRelationValue?.visibility = View.GONE
    }

    private fun updateDetailData(position: Int) {
        // Entries with days <= 0 are refused with a toast naming needExp and change no state.
        // Example: clicking index 2 of four entries whose days is 5 marks only index 2 as
        // selected, sets relationId from it and puts "5" into the days title.
        if (datingRelationFilterList.isEmpty()) {
            return
        }
        val blindDateRelationDto = datingRelationFilterList[position]
        if (blindDateRelationDto.days <= 0) {
            toast("心动值达到${blindDateRelationDto.needExp}才可选择该关系")
            return
        }
        for (i in datingRelationFilterList.indices) {
            val blindDateRelationDto1 = datingRelationFilterList[i]
            blindDateRelationDto1.setSelected(position == i)
        }
        blindDateRelationAdapter.notifyDataSetChanged()
        if (type == 0) {
            tvRelationSure?.isEnabled = true
        }
        relationId = blindDateRelationDto.relationId
        actvTitle?.text = String.format(
            os.imlive.miyin.kt.getString(R.string.blinddate_relation_days), blindDateRelationDto
                .days.toString()
        )
        // Mode 1 only: one BlindDateRelationValue is built per detail level, with value = expMin,
        // name = title and the level. Each row's userLevel is min(user level, row level).
        if (type == 1) {
            flRelationValue?.visibility = View.VISIBLE
            blindDateRelationValueList.clear()
            // 数组中有多个层级的数据
            val detailList = blindDateRelationDto
                .detail
            // An empty detail list returns here, so no grid, no progress and no server report
            // happen for that entry.
            if (detailList.isNullOrEmpty()) return
            var userExpMax = 0L
            var userExpMin = 0L
            var progress = 0
            for (i in detailList.indices) {
                val blindDateRelationValue =
                    BlindDateRelationValue("", 0, 0, 0)
                blindDateRelationValue.value = detailList[i].expMin
                blindDateRelationValue.name = detailList[i]
                    .title
                blindDateRelationValue.level = detailList[i].level
                var userLevel = blindDateRelationDto.userLevel
                if (userLevel > detailList[i].level) {
                    userLevel = detailList[i].level
                }
                blindDateRelationValue.userLevel = userLevel
                blindDateRelationValueList.add(blindDateRelationValue)
                // The match holds for every row whose level is at or below the user's level, so
                // the last such row in list order sets the exp range and `progress`. Example:
                // levels 1 to 4 with user level 2 gives row userLevels 1, 2, 2, 2, and the level-2
                // row wins.
                if (detailList[i].level == userLevel) {
                    userExpMin = detailList[i].expMin
                    userExpMax = detailList[i].expMax
                    progress = detailList[i].level
                }
            }
            var spanCount = detailList.size //返回一个集合中Item Count

            if (spanCount == 0) {
                spanCount = 1
            }
            //根据个数算出View宽度
            val artProgressWith = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(24)) / spanCount
            val adapter: BaseQuickAdapter<BlindDateRelationValue, BaseViewHolder> =
                BlindDateRelationValueAdapter(artProgressWith)
            adapter.setList(blindDateRelationValueList)
            rvRelationValue?.layoutManager = GridLayoutManager(fragmentActivity, spanCount)
            rvRelationValue?.adapter = adapter
            // The bar runs between cell centres, so it has spanCount - 1 segments, and `progress`
            // is shifted to a zero-based level index.
            val progressTotal = spanCount - 1
            if (progress > 0) {
                progress--
            }

            //总进度比  progress / (个数 - 1)
            val progressEach = 1F
            // Fill = (index + fraction of the current level's exp range) / segments × 100.
            // Example: 4 levels, user at level 2 with expMin 100, expMax 300 and userExp 200 gives
            // index 1 and fraction 0.5, so (1 + 0.5) / 3 × 100 = 50.
            val progressSurplus = (blindDateRelationDto.userExp - userExpMin)
            val progressSurplusTotal = (userExpMax - userExpMin)
            val userExpRate = progressSurplus / (progressSurplusTotal).toFloat()
            val progressSurplusRate = (progressEach * userExpRate) / progressTotal.toFloat()
            val progressRate = ((progress / progressTotal.toFloat()) + progressSurplusRate) * 100
            pbRelationValueBg?.progress = progressRate.toInt()
            LogUtil.e(
                "servicefa",
                "userExpMin=" + userExpMin + " userExpMax=" + userExpMax + " progressTotal=" +
                    progressTotal + " progress=" + progress +
                    " 总进度比=" +
                    (progress / progressTotal.toFloat()) + " progressSurplus=" + progressSurplus
                    + " progressSurplusTotal=" + progressSurplusTotal + " 分进度比=" + userExpRate +
                    " 分进度在总进度中的比值=" + progressSurplusRate
            )
            // 重新设置layout参数
            val params: FrameLayout.LayoutParams = pbRelationValueBg
                ?.layoutParams as FrameLayout.LayoutParams
            // Margins of half a cell width on each side make the bar start at the first cell's
            // centre and end at the last cell's centre.
            params.marginStart = artProgressWith / 2
            params.marginEnd = artProgressWith / 2
            pbRelationValueBg?.layoutParams = params
            //在initData 完成之后 调服务器告知关系
            if (relationId != -1L) {
                roomViewModel.datingRelationUserSelect(
                    relationId,
                    LiveVoiceManager.instance.getUnRoomId()
                ).observe(this) { stringResponse ->
                    if (!stringResponse!!.succeed()) {
                        toast(stringResponse.msg)
                    }
                }
            }
        }
    }

    /**
     * Hides the loading dialog only when it is added and the activity is not finishing;
     * dismissAllowingStateLoss also works after state has been saved.
     */
    fun cancelDialog() {
        if (checkNormally()) {
            loadingDialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Runs on the main thread and closes this dialog only for the BLIND_DATE_RELATION type; it is
     * registered in onCreate and unregistered in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogDismiss(dialogDismissEvent: DialogDismissEvent) {
        if (dialogDismissEvent.dialogType == DialogDismissEvent.DialogType.BLIND_DATE_RELATION) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
        // A missing argument gives -1, which initViewData turns into 0 or 1 by seat.
        type = arguments?.getInt("type", -1)?:-1
        EventBus.getDefault().register(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dlg = Dialog(fragmentActivity!!, R.style.Dialog)
        dlg.setContentView(rootView)
        // The window is screen width minus 24dp wide, centred, and offset vertically by 50dp
        // through the `y` attribute.
        val windowWidth = ScreenUtils.getScreenWidth(fragmentActivity) - DensityUtil.dp2px(24)
        dlg.window?.setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        dlg.window?.setGravity(Gravity.CENTER)
        val lp: WindowManager.LayoutParams? = dlg.window?.attributes
        lp?.y = DensityUtil.dp2px(50)
        dlg.window?.attributes = lp
        dlg.setCanceledOnTouchOutside(false)
        // Back presses are consumed and outside touches do not cancel, so the dialog closes only
        // through dismiss calls in this code or the EventBus event.
        dlg.setOnKeyListener { dialog, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK ->
                    true
                else ->
                    false
            }
        }
        // FLAG_NOT_TOUCH_MODAL passes touches outside the window to the screen behind, and a dim
        // of 0 keeps the room fully visible.
        dlg.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        dlg.window?.setDimAmount(0F)
        // Runs after setContentView, so the views found in rootView are already attached to this
        // dialog.
        initView()
        return dlg
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun showDialogWith(tips: String) {
        loadingDialog.isCancelable = true
        loadingDialog.enableCancelable(true)
        // Shows the loading dialog only if it is not already added, with `tips` passed in through
        // LoadingDialog.newArgs.
        if (!loadingDialog.isAdded) {
            loadingDialog.arguments = LoadingDialog.newArgs(tips)
            loadingDialog.show(fragmentActivity!!.supportFragmentManager, "BlindDateRelationLoadingDialog")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmOverloads
        fun newInstance(type: Int=-1): BlindDateRelationDialog {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = BlindDateRelationDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
