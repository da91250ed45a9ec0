package os.imlive.miyin.data.model

/**
 * Pairs one user with a list of award entries, and neither field has a default.
 */
data class CooperateWarriorVos(
	val cooperateAwardVos: List<CooperateAwardVo>,
	val userInfo: UserBase
)
