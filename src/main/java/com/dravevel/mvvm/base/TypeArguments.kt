package com.dravevel.mvvm.base

import java.lang.reflect.ParameterizedType

/**
 * The class given for a type parameter of a base class: walks up from the screen's own class to
 * the first type argument that is a subclass of [bound].
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.typeArgument(bound: Class<*>): Class<T> {
    var type = javaClass.genericSuperclass
    while (type != null) {
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach {
                // The first match wins. For BaseActivity<VM, DB>, bound BaseViewModel finds VM and
                // bound ViewBinding finds DB.
                if (it is Class<*> && bound.isAssignableFrom(it)) return it as Class<T>
            }
            type = (type.rawType as Class<*>).genericSuperclass
        } else {
            type = (type as Class<*>).genericSuperclass
        }
    }
    // Reached when a subclass passes a type variable instead of a class, or names no matching type
    // at all.
    throw IllegalStateException("${javaClass.name} names no ${bound.simpleName}")
}
