/*
 * Acts as a zero-argument function that returns a new UserRelationFragment from newInstance every
 * time it is invoked.
 */
package os.imlive.miyin.ui.me.info.activity

import kotlin.jvm.functions.Function0
import os.imlive.miyin.ui.me.info.fragment.UserRelationFragment

object UserInfoActivityUserRelationFragment:Function0<UserRelationFragment> {
	override fun invoke():UserRelationFragment = UserRelationFragment.newInstance()
}
