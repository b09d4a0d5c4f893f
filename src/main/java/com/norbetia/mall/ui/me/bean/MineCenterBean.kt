/*
 * Holds one entry's icon as an Android resource id and its label.
 */
package com.norbetia.mall.ui.me.bean

data class MineCenterBean (
        var image:Int,
        var name:String)
