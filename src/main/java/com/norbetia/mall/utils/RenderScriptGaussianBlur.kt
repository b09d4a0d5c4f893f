/*
 * Blurs a bitmap with RenderScript's built-in Gaussian blur script. Each instance creates one
 * RenderScript context and reuses it for every call.
 */
package com.norbetia.mall.utils

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

/**
 * RenderScript 模糊
 */
class RenderScriptGaussianBlur(context: Context) {
    private var renderScript: RenderScript = RenderScript.create(context)

    /**
     * 模糊方法
     * @param radius 模糊半径
     * @param original 原图
     */
    fun gaussianBlur(radius: Float, original: Bitmap): Bitmap {
        //RenderScript处理的数据类型
        val input = Allocation.createFromBitmap(renderScript, original)
        //输出值
        val output = Allocation.createTyped(renderScript, input.type)

        // U8_4 means four 8-bit channels per pixel, which matches ARGB_8888 bitmaps.
        val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        // ScriptIntrinsicBlur accepts radii greater than 0 and up to 25.
        scriptIntrinsicBlur.setRadius(radius)
        scriptIntrinsicBlur.setInput(input)
        scriptIntrinsicBlur.forEach(output)
        // The blurred pixels are written back into the caller's bitmap, and the same object is
        // returned.
        output.copyTo(original)
        return original
    }

}
