package com.dravevel.mvvm.base

/**
 * The base of the repositories.
 */
open class BaseModel
