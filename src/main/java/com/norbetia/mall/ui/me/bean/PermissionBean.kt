/*
 * Holds one permission's name as a single mutable String field.
 */
package com.norbetia.mall.ui.me.bean

data class PermissionBean(
        var permissionName: String
)
