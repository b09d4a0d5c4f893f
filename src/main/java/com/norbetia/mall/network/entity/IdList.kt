package com.norbetia.mall.network.entity

/**
 * ids is a mutable ArrayList, so callers can add entries after construction.
 */
data class IdList(
    var ids:ArrayList<String>
)
