package os.imlive.miyin.share;

import os.imlive.miyin.data.model.AuthInfo;

/**
 * <p>
 * 授权/分享的事件返回回调
 */
public interface ShareOperationInterface {
    /**
     * @param authInfo   授权返回的token信息对象，不需要自己定义，使用回调返回的对象即可
     * @param sharePoint 授权的平台
     */
    void onAuthBackActivity(AuthInfo authInfo, int sharePoint);

    /**
     * @param msg        错误信息
     * @param sharePoint 授权的平台
     */
    void onAuthError(String msg, int sharePoint);

    /**
     * @param msg        反馈信息Object
     * @param sharePoint 分享的平台
     */
    void onShareCancel(Object msg, int sharePoint);

    /**
     * @param msg        反馈信息Object
     * @param sharePoint 分享的平台
     */
    void onShareError(Object msg, int sharePoint);

    /**
     * @param msg        反馈信息Object
     * @param sharePoint 分享的平台
     */
    void onShareSuccess(Object msg, int sharePoint);
}
