/*
 * Sends each payload in the list as its own instant message through IMService. Each one is wrapped
 * with the action type's name and serialized with fastjson, so an empty list sends nothing.
 */
package os.imlive.miyin.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lorbevia.im.api.IMService
import os.imlive.miyin.data.im.parser.ActionType
import os.imlive.miyin.data.im.payload.PayloadWrapper

class MergeHandleUtil {
    companion object {
        fun handle(type: ActionType, list: List<PayloadWrapper<Any>>) {
            list.forEach {
                val payload1 = JSON.toJSON(
                    PayloadJSON(
                        type.name,
                        it
                    )
                ) as JSONObject
                IMService.getInstance().postInstantMessage(payload1.toString())
            }
        }
    }
}
