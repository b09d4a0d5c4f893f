package com.norbetia.mall.ui.me.circle

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.norbetia.mall.databinding.ActivityCircleBinding
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.home.adapter.ViewPagerAdapter

/**
 * 鉴客圈: one CircleFragment page per top category, with a search box over all pages.
 */
class CircleActivity : MyActivity<CircleViewModel, ActivityCircleBinding>() {

    /**
     * With true, the pages hide their sub-category labels and list their whole category.
     */
    var pageStatus: Boolean? = null

    /**
     * The search text the pages read on every load; null or blank lists everything.
     */
    var keyword: String? = null

    private val fragmentList = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing extra is read as false.
        pageStatus = intent.getBooleanExtra("pageStatus", false)
        ImmersionBar.setTitleBar(this, mBinding.titleLayout.root)
        mBinding.titleLayout.iconBack.setOnClickListener { finish() }
        mBinding.titleLayout.etSearch.hint = "搜索素材"
        mBinding.titleLayout.tvSearch.text = "搜索"
        mBinding.titleLayout.tvSearch.setOnClickListener { search() }
        mBinding.titleLayout.etSearch.setOnEditorActionListener { _, _, _ ->
            search()
            true
        }

        viewModel.circleSort.observe(this) { list ->
            if (list.isNullOrEmpty() || fragmentList.isNotEmpty()) return@observe
            var titles = arrayOf<String>()
            list.forEachIndexed { index, sort ->
                titles += sort.name
                // Titles and pages are added in the same order, so tab i matches page i, and the
                // page gets its index.
                fragmentList.add(CircleFragment.newInstance(index, sort.shareMomentCategoryTreeList))
            }
            mBinding.viewPager.adapter = ViewPagerAdapter(supportFragmentManager, fragmentList, titles)
            mBinding.viewPager.offscreenPageLimit = 1
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        }
    }

    override fun initData() {
        super.initData()
        viewModel.loadCircleSort()
    }

    /**
     * The current page searches at once; the others pick the keyword up when they next load.
     */
    private fun search() {
        keyword = mBinding.titleLayout.etSearch.text.toString().trim()
        // Before the pages exist, only the keyword is stored, and the pages read it on their first
        // load.
        if (fragmentList.isEmpty()) return
        (fragmentList[mBinding.viewPager.currentItem] as CircleFragment).searchList(keyword!!)
    }
}
