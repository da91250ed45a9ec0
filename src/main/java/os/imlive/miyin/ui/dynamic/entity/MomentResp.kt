/*
 * One page of moments, which may be null, with its lastId and pageSize.
 */
package os.imlive.miyin.ui.dynamic.entity

data class MomentResp(
	val lastId: Long,
	val moments: List<Moment>?,
	val pageSize: Int
)
