/*
 * Holds the state of one row in a voice setting list: which layout to draw, what the row shows,
 * its current selection or value, and the callbacks the row runs when it is set up, clicked or
 * toggled.
 */
package os.imlive.miyin.ui.live.adapter.voiceSetting.entity

import os.imlive.miyin.ui.live.adapter.voiceSetting.VoiceSettingType

/**
 * Only settingType must be given. Other fields default to empty text, zero, false or no-op
 * callbacks. radioText can't be reassigned, but its options can still be added after construction.
 */
data class ListItemData(
    val typeName: String = "",//标记布局类型
    val settingType: VoiceSettingType,//类型
    var text: CharSequence = "",//默认文案
    var desc: CharSequence = "",//默认描述文案
    var imageUrl:String? = null,
    var coverAuditStatus:Boolean = false,//封面审核状态
    var selectIndex:Int = 0,//选中项下标
    val radioText: MutableList<String> = mutableListOf(),
    var time:Int = 0,
    var value:Int = 0,
    var isCheck:Boolean =false,
    val checkChange: ((value: Any, state: Int) -> Any)? = { _, _ -> },//选中状态变化回调
    val init:(item:Any, position:Int) -> Unit = { _, _ -> },//初始化回调
    val click:((item:Any) -> Any)? = { },//点击回调
    var margin:Int = 0,
    var color:Int = 0xFFFFFF,
    var hint:String = "",
    var isClear:Boolean = false,
    var isSendSMS:Boolean = false,
)
