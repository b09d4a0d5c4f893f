/*
 * Holds a nullable certificate name and number; either may be absent.
 */
package com.norbetia.mall.network.entity

data class IdentityInfoBean(var certName: String?,var certNo:String?)
