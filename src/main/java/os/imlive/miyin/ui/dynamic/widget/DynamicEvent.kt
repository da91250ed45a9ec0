/*
 * Pairs a moment with its list position.
 */
package os.imlive.miyin.ui.dynamic.widget

import os.imlive.miyin.ui.dynamic.entity.Moment

data class DynamicEvent(val position: Int, val moment: Moment)
