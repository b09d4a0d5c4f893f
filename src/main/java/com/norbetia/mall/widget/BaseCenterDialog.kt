package com.norbetia.mall.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window

/**
 * Centred dialog without a title or frame: subclasses give the layout in contentView and bind
 * their views in doBusiness, which runs once when the dialog is first created.
 */
abstract class BaseCenterDialog(context: Context) : Dialog(context) {

    abstract fun contentView(): Int

    abstract fun doBusiness()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(contentView())
        // The layout draws its own card, so the window itself stays see-through.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        // Runs after setContentView, so findViewById works here. onCreate runs only when the
        // dialog is first shown.
        doBusiness()
    }
}
