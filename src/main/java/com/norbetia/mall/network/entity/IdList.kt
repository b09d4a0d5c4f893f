package com.norbetia.mall.network.entity

/**
 * ids is a mutable list, so callers can add entries after construction.
 */
data class IdList(
    var ids:MutableList<String>
)
