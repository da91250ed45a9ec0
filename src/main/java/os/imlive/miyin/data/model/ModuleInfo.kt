/*
 * Pairs a nullable module name with a numeric id, defaulting to an empty name and 0.
 */
package os.imlive.miyin.data.model

data class ModuleInfo(var module: String? ="",var unModuleId: Long = 0)
