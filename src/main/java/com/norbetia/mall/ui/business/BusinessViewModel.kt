/*
 * Declares no state or methods beyond what BaseViewModel provides.
 */
package com.norbetia.mall.ui.business

import com.dravevel.mvvm.base.BaseViewModel

class BusinessViewModel : BaseViewModel() {

}
