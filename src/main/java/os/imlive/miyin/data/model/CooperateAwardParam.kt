/*
 * Request body whose only field, cooperateId, is sent as a string under the same key.
 */
package os.imlive.miyin.data.model

import com.google.gson.annotations.SerializedName

data class CooperateAwardParam(
        @SerializedName(value = "cooperateId")
        var cooperateId: String? = ""
)
