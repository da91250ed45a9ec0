package os.imlive.miyin.data.model

/**
 * Groups the per-user award entries under one task name, and neither field has a default.
 */
data class CooperationWarriorInfo(
	val cooperateWarriorVos: List<CooperateWarriorVos>,
	val taskName: String
)
