/*
 * Pairs an index and a total count with a list of UserBase values.
 */
package os.imlive.miyin.data.model

data class SortMike(val index: Int, val total: Int, val userInfos: List<UserBase>) {}
