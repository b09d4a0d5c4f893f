/*
 * Shows a bottom sheet with two picture-source choices. Each choice passes `CLICK_SELECT` or
 * `CLICK_CAMERA` to the constructor callback and then closes the sheet. Cancel closes it without
 * calling the callback.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.norbetia.mall.R

class CameraDialog(context: Context, private var clickType:(String)->Unit) :
    BottomPopupView(context) {

    private var tvSelectPicture: TextView? = null
    private var tvTakePicture: TextView? = null
    private var tvCancel: TextView? = null

    /**
     * These two strings are the only values this dialog passes to `clickType`, so callers compare
     * against them.
     */
    companion object {
        const val CLICK_SELECT = "selectPicture"
        const val CLICK_CAMERA = "takePicture"
    }

    override fun onCreate() {
        super.onCreate()
        tvSelectPicture = findViewById(R.id.tvSelectPicture)
        tvTakePicture = findViewById(R.id.tvTakePicture)
        tvCancel = findViewById(R.id.tvCancel)
        // The callback fires before `dismiss`, so a listener that opens the picker or camera runs
        // while the sheet is still showing.
        tvSelectPicture?.setOnClickListener {
            clickType(CLICK_SELECT)
            dismiss()
        }
        tvTakePicture?.setOnClickListener {
            clickType(CLICK_CAMERA)
            dismiss()
        }
        tvCancel?.setOnClickListener {
            dismiss()
        }
    }

    // Does nothing; the callback given to the constructor stays in use.
    fun clickInvoke(clickType: (String) -> Unit) {
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_camera
    }
}
