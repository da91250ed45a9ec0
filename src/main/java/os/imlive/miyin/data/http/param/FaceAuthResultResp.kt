/*
 * Face authentication result fields, all held as strings, including similarity, liveRate and order
 * number.
 */
package os.imlive.miyin.data.http.param

data class FaceAuthResultResp(
    val appId: String,
    val bizSeqNo: String,
    val liveRate: String,
    val occurredTime: String,
    val orderNo: String,
    val sdkVersion: String,
    val similarity: String,
    val trtcFlag: String
)
