/*
 * Holds a mark and an invite code, both mutable non-null strings.
 */
package com.norbetia.mall.network.entity

data class ScanBean(var mark: String, var inviteCode: String)
