/*
 * Request whose single field Gson serializes under the key exchangeDiamond.
 */
package os.imlive.miyin.data.http.param

import com.google.gson.annotations.SerializedName

data class CreateChargeByCoinReq(@SerializedName("exchangeDiamond") val exchangeDiamond: Int)
