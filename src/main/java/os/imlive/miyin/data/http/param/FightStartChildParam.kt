/*
 * Wraps one member uid, which Gson serializes under the key memberUid.
 */
package os.imlive.miyin.data.http.param

import com.google.gson.annotations.SerializedName

data class FightStartChildParam(
    @SerializedName("memberUid")
    var memberUid:Long
)
