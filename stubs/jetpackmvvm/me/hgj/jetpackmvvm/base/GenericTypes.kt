// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): finds the ViewModel and ViewBinding classes that a
// screen names as type arguments of its base class, and inflates the binding.
package me.hgj.jetpackmvvm.base

import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.reflect.ParameterizedType

internal object GenericTypes {

    /** The first type argument, walking up from [cls], that is a subclass of [bound]. */
    fun <T> find(cls: Class<*>, bound: Class<T>): Class<T> {
        var c: Class<*>? = cls
        while (c != null && c != Any::class.java) {
            val type = c.genericSuperclass
            if (type is ParameterizedType) {
                for (arg in type.actualTypeArguments) {
                    val raw = when (arg) {
                        is Class<*> -> arg
                        is ParameterizedType -> arg.rawType as? Class<*>
                        else -> null
                    }
                    if (raw != null && bound.isAssignableFrom(raw)) {
                        @Suppress("UNCHECKED_CAST")
                        return raw as Class<T>
                    }
                }
            }
            c = c.superclass
        }
        throw IllegalStateException("${cls.name} names no ${bound.simpleName} type argument")
    }

    /** Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean). */
    fun <T> inflate(bindingClass: Class<T>, inflater: LayoutInflater, parent: ViewGroup?): T {
        val method = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        @Suppress("UNCHECKED_CAST")
        return method.invoke(null, inflater, parent, false) as T
    }
}
