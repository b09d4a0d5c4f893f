/*
 * Row model holding an optional bitmap, image URL and checked flag.
 */
package com.norbetia.mall.ui.detail.bean

import android.graphics.Bitmap

data class ImageSelectedBean(var bitmap:Bitmap?,var imageUrl:String,var imageSelected:Boolean)
