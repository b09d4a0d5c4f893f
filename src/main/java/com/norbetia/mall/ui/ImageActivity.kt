/*
 * Full-screen image pager. start packs the image list and the starting index into the intent.
 * initView reads them back, fills the pager and the page indicator, and keeps the indicator's
 * selection in step with the pager through a page-change listener.
 */
package com.norbetia.mall.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.dravevel.mvvm.base.NoViewModel
import com.norbetia.mall.databinding.ActivityImageBinding
import com.norbetia.mall.network.entity.ImageInfo
import com.norbetia.mall.ui.adapter.ImagePagerAdapter

/**
 * 大图浏览：全屏翻页查看图片，从点击的那张开始，点任意一页关闭
 */
class ImageActivity : MyActivity<NoViewModel, ActivityImageBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing list becomes an empty one, giving the pager no pages and the indicator a count
        // of 0.
        val dataList = intent.getParcelableArrayListExtra<ImageInfo>("dataList") ?: arrayListOf()
        // With no index extra, viewing starts at the first image.
        val index = intent.getIntExtra("index", 0)
        mBinding.vpImagePager.adapter = ImagePagerAdapter(this, dataList)
        mBinding.pvImageIndicator.setCount(dataList.size)
        mBinding.vpImagePager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mBinding.pvImageIndicator.selection = position
            }
        })
        // The listener is added first, so a page change caused by this call also updates the
        // indicator.
        mBinding.vpImagePager.currentItem = index
        // When index equals the pager's current page, such as 0, the pager reports no selection,
        // so the indicator is set directly as well.
        mBinding.pvImageIndicator.selection = index
    }

    companion object {
        fun start(context: Context, dataList: ArrayList<ImageInfo>, index: Int) {
            val intent = Intent(context, ImageActivity::class.java)
                .putParcelableArrayListExtra("dataList", dataList)
                .putExtra("index", index)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
