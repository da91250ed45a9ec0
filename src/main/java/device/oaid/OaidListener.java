package device.oaid;

/**
 * Result callbacks for an OAID request: the id string or a failure exception.
 */
public interface OaidListener {
    /**
     * 获取 oaid 成功
     *
     * @param oaid oaid 字符串
     */
    void onOAIDGetComplete(String oaid);

    /**
     * 获取 oaid 失败
     *
     * @param error Exception 对象
     */
    void onOAIDGetError(Exception error);
}
