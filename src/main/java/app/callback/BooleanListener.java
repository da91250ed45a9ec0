/*
 * Callback that reports only whether an operation succeeded, as one boolean.
 */
package app.callback;

/**
 * Description:对外接口回调监听，对于一些只需要知道成功与否的操作，将结果通过该回调对外展现
 */

public interface BooleanListener {
    void onResult(boolean result);
}
