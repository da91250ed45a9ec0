package device.oaid;

/**
 * @brief OaidException 类，表示在 OAID 检测过程中出现的异常。
 */
public final class OaidException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare it; wraps a message or a cause.
     */
    public OaidException(String msg) {
        super(msg);
    }

    public OaidException(Throwable e) {
        super(e);
    }

}
