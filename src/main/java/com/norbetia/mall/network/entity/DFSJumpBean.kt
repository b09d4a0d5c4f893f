package com.norbetia.mall.network.entity

/**
 * Only dfsH5Url is nullable, so callers must handle a missing H5 link.
 */
data class DFSJumpBean(
    var dfsAppUrl: String,
    var dfsMiniProgramUrl: String,
    var dfsH5Url: String?,
    var dfsMiniProgramId: String
)
