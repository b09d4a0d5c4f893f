/*
 * Fragment bound to BusinessFragmentBinding with NoViewModel. newInstance creates it without
 * arguments, and lazyLoadData only defers to the base class.
 */
package com.norbetia.mall.ui.business

import android.os.Bundle
import com.dravevel.mvvm.base.NoViewModel
import com.norbetia.mall.databinding.BusinessFragmentBinding
import com.norbetia.mall.ui.MyFragment

class BusinessFragment : MyFragment<NoViewModel, BusinessFragmentBinding>() {
    companion object {
        fun newInstance() = BusinessFragment()
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun lazyLoadData() {
        super.lazyLoadData()

    }
}
