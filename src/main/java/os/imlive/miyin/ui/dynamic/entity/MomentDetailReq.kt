/*
 * Carries the momentId of the one moment that is asked for.
 */
package os.imlive.miyin.ui.dynamic.entity

data class MomentDetailReq(
	val momentId: Long
)
