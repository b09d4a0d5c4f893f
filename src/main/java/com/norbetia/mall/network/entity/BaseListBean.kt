package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 * Supertype of the paged list beans; each subclass adds its own content list.
 */
open class BaseListBean : Serializable
