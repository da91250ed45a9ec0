/*
 * Pairs a keyword string with an integer type code.
 */
package os.imlive.miyin.data.model

data class StyleChange(val keyword:String,val type: Int)
