/*
 * Pairs a comment with its list position.
 */
package os.imlive.miyin.ui.dynamic.widget

import os.imlive.miyin.ui.dynamic.entity.Comment

data class DynamicCommentEvent(val position: Int,val comment: Comment)
