/*
 * Carries the face verification session values and turns them into the
 * WbCloudFaceVerifySdk.InputData that the face SDK takes.
 */
package os.imlive.miyin.data.http.param

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus

data class FaceAuthConfigResp(
    val agreementNo: String,
    val faceId: String,
    val keyLicence: String,
    val openApiAppVersion: String,
    val openApiAppId: String,
    val openApiNonce: String,
    val openApiSign: String,
    val openApiUserId: String
) {
    fun toInputData(): WbCloudFaceVerifySdk.InputData {
        // Arguments are positional and follow the SDK constructor, not the field order: faceId
        // comes before agreementNo, and appId before appVersion. The mode is always GRADE.
        return WbCloudFaceVerifySdk.InputData(
            faceId,
            agreementNo,
            openApiAppId,
            openApiAppVersion,
            openApiNonce,
            openApiUserId,
            openApiSign,
            FaceVerifyStatus.Mode.GRADE,
            keyLicence
        )
    }
}
