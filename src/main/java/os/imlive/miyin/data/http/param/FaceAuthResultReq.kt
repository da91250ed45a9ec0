/*
 * Pairs a nonce with an order id for a face authentication result request.
 */
package os.imlive.miyin.data.http.param

data class FaceAuthResultReq(
    val nonce: String,
    val orderId: String
)
