/*
 * Positive-button action of the save dialog; delegates to the fragment's saveImage.
 */
package com.norbetia.mall.ui.me

internal class SaveGuideImageAction(private val fragment: MineFragment) : () -> Unit {

    override fun invoke() {
        fragment.saveImage()
    }
}
