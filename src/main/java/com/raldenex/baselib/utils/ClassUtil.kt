/*
 * Walks from the object's class up toward Object, checking each generic superclass for a ViewModel
 * type argument, and throws IllegalArgumentException if none is found.
 */
package com.raldenex.baselib.utils

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

object ClassUtil {

    /**
     * 取对象所属类（或其父类）泛型参数中的 ViewModel 类型
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getClass(obj: Any): Class<T> {
        var clazz: Class<*>? = obj.javaClass
        while (clazz != null && clazz != Any::class.java) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                // Only plain Class arguments count, so a parameterized argument or a type variable
                // is skipped; the first match found from the object's own class upward wins.
                type.actualTypeArguments.forEach {
                    if (it is Class<*> && ViewModel::class.java.isAssignableFrom(it)) {
                        return it as Class<T>
                    }
                }
            }
            clazz = clazz.superclass
        }
        throw IllegalArgumentException("No ViewModel type argument found in ${obj.javaClass.name}")
    }
}
