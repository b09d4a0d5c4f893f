/*
 * Groups app, mini program and H5 links plus a mini program id; only the H5 link may be null.
 */
package com.norbetia.mall.network.entity

data class ZHIJumpBean(
   var zhiBookAppUrl:String ,
   var zhiBookMiniProgramUrl:String,
   var zhiBookH5Url:String?,
   var zhiBookMiniProgramId:String
)
