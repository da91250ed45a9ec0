package os.imlive.miyin.data.http.response;

/** 服务器响应状态码 */
public enum ResponseCode {
  /** 成功 */
  S_OK,
  /** 重复 */
  F_DUPLICATE,
  /** 需登录 */
  F_NEED_REG,
  /** 失效 */
  F_NOT_FOUND,
  /** 不足、无效 */
  F_NOT_ENOUGH,
  /** 不存在 */
  F_NOT_EXIST,
  /** 余额不足 */
  F_BALANCE,
  /** token过期 */
  F_EXPIRE,
  /** 非法参数 */
  F_ILLEGAL_PARAMS,
  /** 密码错误 */
  F_PASSWORD,
  /** 外部接口异常 */
  F_EXT_ACCESS,
  /** 禁止 */
  F_FORBIDDEN,
  /** 验证码错误 */
  F_SMSCODE,
  /** 无权限 */
  F_PERMISSION,
  /** 未认证 */
  F_AUTH,
  /** 禁言 */
  F_BAN,
  /** 用户被注销 */
  F_LOGOUT,
  /** 当前设备被禁止登录用户 */
  F_BAN_IMEI,
  /** 未知错误 */
  F_UNKNOWN,
  /** 指定麦位-该房间是ＶＩＰ房间　*/
  F_GIFT_VIP,
  /** 提示用户注销成功 */
  S_LOGOUT_NOTICE,
  /** 接近收入达到守护级 */
  F_NOT_GUARD,
  /** 接近收入达到指定等级 */
  F_NOT_TO_STANDARD,
  /** 等级不足 */
  F_GRADE_SHORTAGE,
  /** 未实名认证 */
  F_NOT_REAL_NAME,
  /** 无使用权限 */
  F_NOT_POWER,
  /** pk中 */
  F_PK_STATUS,
  /** 邀请冷冻 */
  F_INVITE_FREEZE,
  /** 刷新list页面-判断主播是否在房间 */
  F_REFRESH,
  /** 主播一键登录 */
  F_ONE_CLICK_AUTH,
  /** 一键登录需进行二次实人认证 */
  F_REAL_NAME_CHECK,
  /** 用户未绑定手机号 */
  F_NOT_BIND_PHONE,
  /** 已存在 */
  F_EXIST,
  /** 失败 */
  F_FAILURE,

  /** 消费上限提醒过于频繁 */
  F_CONSUME_LIMIT_USER_REMIND,
  /** 用户使用过消费上限功能 */
  F_CONSUME_LIMIT_USE,
  /** 达到消费上限提醒次数进行提醒 */
  F_CONSUME_LIMIT_REMIND,
  /** 消费最低要求时，需要进行人脸验证 */
  F_FACE_VERIFICATION,
  /** 房间密码错误 */
  F_ROOM_PASSWORD,
  /** 余额不足，用于通话扣费 */
  F_COIN_BALANCE,
  /**　无需认证　*/
  F_UN_NEED,

  /** 文本检测违规 */
  F_TEXT_VIOLATIONS,
  /** 音频检测违规 */
  F_AUDIO_VIOLATIONS,
  /** 图片检测违规 */
  F_IMG_VIOLATIONS,
}
