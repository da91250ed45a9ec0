package os.imlive.miyin.data.model

/**
 * @param consumeId 消费金额id
 * @param onoff 提示小额消费
 */
data class ConsumeLimitSaveReq(val consumeId: Long = 0, val onoff: Boolean = false)
