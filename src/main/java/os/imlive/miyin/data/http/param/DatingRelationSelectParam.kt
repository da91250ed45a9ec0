/*
 * Gson request body naming a relationId and an unRoomId, both of which can be changed after
 * construction.
 */
package os.imlive.miyin.data.http.param

import com.google.gson.annotations.SerializedName

data class DatingRelationSelectParam(@SerializedName("relationId") var relationId: Long,
                                     @SerializedName("unRoomId") var unRoomId:Long)
