/*
 * Wraps sureBlock as a () -> Unit whose invoke simply runs it.
 */
package com.norbetia.mall.ui.home

class HomeViewModelOpenWechatSureAction(val sureBlock: () -> Unit):()->Unit {
    override fun invoke() {
        sureBlock.invoke()
    }

}
