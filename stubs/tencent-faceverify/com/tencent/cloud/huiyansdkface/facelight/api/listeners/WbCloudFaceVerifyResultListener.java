// Stand-in for the Tencent face-verify SDK's ...facelight.api.listeners.WbCloudFaceVerifyResultListener: verification result.
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
