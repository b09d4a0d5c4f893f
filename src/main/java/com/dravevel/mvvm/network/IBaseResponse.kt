package com.dravevel.mvvm.network

/**
 * What the ViewModel launchers read of a reply wrapper, whatever its JSON shape.
 */
interface IBaseResponse<T> {
    fun code(): Int
    fun msg(): String?
    fun data(): T?
    fun isSuccess(): Boolean
}
