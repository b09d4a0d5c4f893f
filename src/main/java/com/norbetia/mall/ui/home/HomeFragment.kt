package com.norbetia.mall.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lxj.xpopup.XPopup
import com.norbetia.mall.databinding.HomeFragmentBinding
import com.norbetia.mall.network.entity.Content
import com.norbetia.mall.other.UMengUtil
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.dialog.ChangeCountryPopup
import com.norbetia.mall.ui.message.MessageActivity

/**
 * Home tab: a header with the country switch, the message icon and the search bar, then one page
 * per top category; the first category is the home list, the others are category goods lists.
 */
class HomeFragment : MyFragment<HomeViewModel, HomeFragmentBinding>() {

    private val fragments = ArrayList<Fragment>()
    private var titles = arrayOf<String>()

    /**
     * Unread counts by message type (0 notices, 1 offers, 2 revenue, 3 fans); the red dot shows
     * while any of them is above zero.
     */
    private val unreadNumbers = IntArray(4)

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The home list shares the activity's view model, so the header uses that one too.
        shareViewModel()
        mBinding.imgLanguage.setOnClickListener {
            UMengUtil.record(requireContext(), UMengUtil.HOME_CHANGE_AREA, null)
            viewModel.loadCountryList()
        }
        mBinding.imgMessage.setOnClickListener {
            UMengUtil.record(requireContext(), UMengUtil.HOME_MESSAGE, null)
            if (checkLogin()) startActivity(Intent().setClassName(requireContext(), "com.norbetia.mall.ui.message.MessageActivity"))
        }
        mBinding.messageLayout.setOnClickListener {
            UMengUtil.record(requireContext(), UMengUtil.HOME_MESSAGE, null)
            if (checkLogin()) startActivity(MessageActivity::class.java)
        }
        mBinding.searchLayout.setOnClickListener {
            UMengUtil.record(requireContext(), UMengUtil.HOME_SEARCH, null)
            startActivity(Intent().setClassName(requireContext(), "com.norbetia.mall.ui.search.SearchActivity"))
        }
        viewModel.getHomeTopSortList()
    }

    override fun onResume() {
        super.onResume()
        if (isLogin()) {
            for (type in unreadNumbers.indices) viewModel.getMessageNumber(type)
        }
    }

    override fun observeData() {
        viewModel.homeTopSort.observe(viewLifecycleOwner) {
            if (it == null || it.content.isEmpty() || fragments.isNotEmpty()) return@observe
            initViewPager(it.content.toList())
        }
        viewModel.countryList.observe(viewLifecycleOwner) { countries ->
            if (countries.isNullOrEmpty()) return@observe
            XPopup.Builder(requireContext()).atView(mBinding.imgLanguage)
                .asCustom(ChangeCountryPopup(requireContext(), countries) {}).show()
        }
        viewModel.messageNumber.observe(viewLifecycleOwner) {
            if (it.typeIndex !in unreadNumbers.indices) return@observe
            unreadNumbers[it.typeIndex] = it.unreadNumber ?: 0
            mBinding.redDot.visibility = if (unreadNumbers.any { n -> n > 0 }) View.VISIBLE else View.GONE
        }
    }

    /**
     * The first category opens the home list, every other one its own goods list.
     */
    private fun initViewPager(sortList: List<Content>) {
        sortList.forEachIndexed { index, sort ->
            titles += sort.name
            fragments.add(
                if (index == 0) NewHomeListFragment.newInstance(sort.id, index)
                else HomeOtherFragment.newInstance(sort.id, sort.productCategoryId, index)
            )
        }
        mBinding.viewPager.offscreenPageLimit = 1
        mBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
    }
}
