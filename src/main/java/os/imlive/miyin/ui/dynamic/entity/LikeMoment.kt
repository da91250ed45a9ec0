package os.imlive.miyin.ui.dynamic.entity

/**
 *
 * {"momentId":10692249421849632,"like":true}
 */

data class LikeMoment(val like: Boolean, val momentId: Long)
