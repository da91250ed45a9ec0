package os.imlive.miyin.data.model;

/**
 * Push-side network and connection events. A reconnect begins with RECONNECT_START and ends with
 * RECONNECT_FAIL or RECONNECT_SUCCESS.
 */
public enum LivePushState {
    /**
     * 网速不佳:上行带宽太小，上传数据受阻
     */
    NET_POOR,
    /**
     * 网速恢复
     */
    NET_RECOVERY,
    /**
     * 连接 rtmp 服务器失败
     */
    CONNECT_FAIL,
    /**
     * 与服务器断开连接
     */
    CONNECT_LOST,
    /**
     * 重连服务器
     */
    RECONNECT_START,
    /**
     * 重连服务器失败
     */
    RECONNECT_FAIL,
    /**
     * 重连服务器成功
     */
    RECONNECT_SUCCESS,
    /**
     * 发送超时
     */
    SEND_TIMEOUT,
    /**
     * 发送的包被丢弃
     */
    PACKET_LOST,
}
