/*
 * Carries an activity's id, period, type code and untyped JSON extra data.
 */
package os.imlive.miyin.data.im.payload.live

import com.google.gson.JsonObject

import java.io.Serializable

data class ActivityNormalBase(
    var actId: Int,
    var period: Int,
    var type: Int,
    var extData: JsonObject
): Serializable
