/*
 * Each invoke creates a new UserHonorFragment through newInstance, for use wherever a
 * zero-argument fragment factory is expected.
 */
package os.imlive.miyin.ui.me.info.activity

import kotlin.jvm.functions.Function0
import os.imlive.miyin.ui.me.info.fragment.UserHonorFragment

object UserInfoActivityUserHonorFragment:Function0<UserHonorFragment> {
	override fun invoke():UserHonorFragment = UserHonorFragment.newInstance()
}
