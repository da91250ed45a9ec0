/*
 * Request carrying a bubbleKey together with a module name and unModuleId.
 */
package os.imlive.miyin.data.http.param

data class CheckMsgBubblePram(val bubbleKey:String,val module:String,val unModuleId:Long)
