/*
 * Request fields for face authentication: ID number, user name and scene type.
 */
package os.imlive.miyin.data.http.param

data class FaceAuthReq(
    val idNo: String,
    val userName: String,
    val sceneType: String
)
