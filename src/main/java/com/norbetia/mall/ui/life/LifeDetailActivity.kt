/*
 * Shows the detail page for one local-life shop. The shop id from the launching intent drives a
 * detail request on LifeViewModel, and the observed result fills the title, rating, best saving,
 * address, image and two item lists. A skeleton placeholder covers the top layout until the first
 * detail arrives. Tapping share first checks that WeChat is installed, then requests a share URL;
 * its observed value opens a share dialog whose two actions download the shop image on a
 * background thread and hand it to WeChatUtil. imageUrl and detailInfo, both set in setData, are
 * the shared state that the share step reads.
 */
package com.norbetia.mall.ui.life

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.annotation.Nullable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ArrayUtils
import com.blankj.utilcode.util.NumberUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.lxj.xpopup.XPopup
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityLifeDetailBinding
import com.norbetia.mall.network.entity.LifeDetailBean
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.dialog.ShareDialog
import com.norbetia.mall.ui.life.adapter.LifeDetailAdapter
import com.norbetia.mall.ui.life.vm.LifeViewModel
import com.norbetia.mall.utils.AppUpdateUtil
import com.norbetia.mall.utils.ImageLoader
import com.norbetia.mall.utils.WeChatUtil

import kotlinx.android.synthetic.main.activity_life_detail.*

import java.net.URL

class LifeDetailActivity : MyActivity<LifeViewModel, ActivityLifeDetailBinding>(), View.OnClickListener {

    /**
     * Read from the "id" extra in initData and null until then; its string form is the key for
     * both the detail request and the share-URL request.
     */
    private var shopId: Int? = null
    private  var detailInfo: LifeDetailBean? = null
    internal var skeletonScreen: ViewSkeletonScreen? = null
    private  var detailDialog: ShareDialog? = null
    /**
     * Set by setData from the first coupon or group item's picture, and stays empty when the
     * detail has neither list.
     */
    var imageUrl = ""
    var bitmap: Bitmap? = null
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        tvShare.setOnClickListener(this)
        setTextSpan()
    }

    override fun initData() {
        super.initData()
        val intent = getIntent()
        // A missing "id" extra yields 0, so the requests are then sent with "0".
        shopId = intent?.getIntExtra("id", 0)
        initPreview()
        viewModel.getLifeDetail(shopId.toString())
        viewModel.lifeDetailInfo.observe(this, Observer {
            // Hides the placeholder; the next line drops the reference, so later emissions skip
            // this step.
            skeletonScreen?.let {
                it.hide()
            }
            skeletonScreen?.let { skeletonScreen = null }
            // Posted so that the reset to the top runs after setData below has changed the
            // content.
            scrollView.post { scrollView.scrollTo(0, 0) }
            setData(it)
        })

        viewModel.shareUrl.observe(this, Observer {
            // A null URL is ignored and no dialog opens.
            showPopupWindow(it ?: return@Observer)
        })
    }

    private fun initPreview() {
        skeletonScreen = Skeleton.bind(mBinding.topLayout).load(R.layout.life_detail_skeleton)
            .duration(2000).color(R.color.shimmer_color).show()
    }

    private fun showPopupWindow(url : String) {
        // The dialog is built only once, and its listeners keep the url passed on that first call;
        // later calls only show it again.
        if (detailDialog == null) {
            detailDialog = XPopup.Builder(this).asCustom(ShareDialog(this)) as ShareDialog
            detailDialog?.setShareToFriendListener {
                share(url,0)
            }
            detailDialog?.setShareToFriendAreaListener {
                share(url,1)
            }
            detailDialog?.show()
        } else {
            detailDialog?.show()
        }
    }

    /**
     * flag is passed through to WeChatUtil: 0 from the friend action and 1 from the friend-area
     * action.
     */
    private fun share(url : String,flag : Int) {
        // Android rejects network reads on the main thread, so the download runs on a plain
        // thread; any failure ends the share without a message.
        Thread {
            try {
                var bitmap = BitmapFactory.decodeStream(URL(imageUrl).openStream())
                // The decoded image is scaled to 120 by 120 pixels before it is shared.
                bitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true)
                WeChatUtil.getInstance(this).shareUrl(url, detailInfo?.shopName,  bitmap, detailInfo?.address,flag)
            }catch (ex : java.lang.Exception){
            }
        }.start()
    }

    /**
     *设置提示文字细节
     */
    private fun setTextSpan() {
        val builder = SpannableStringBuilder("温馨提示：美团团购订单次日同步")
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.pinkTheme))
        // Colors characters 9 up to 15, which are the last six characters of the fifteen-character
        // tip.
        builder.setSpan(foregroundColorSpan, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTip.text = builder
    }


    @SuppressLint("SetTextI18n")
    internal fun setData(info: LifeDetailBean?) {

        detailInfo = info

        if (info != null) {
            tvTitle.text = info.shopName
            val shopPower = info.shopPower
            // A null or NaN score shows a zero rating and the no-score text instead of the number.
            if (shopPower != null && !shopPower.isNaN()){
                ratingBar.setRate(info.shopPower!!)
                tvScore.text = info.shopPower.toString()
            }else{
                ratingBar.setRate(0f)
                tvScore.text = "暂无评分"
            }

            // Collects marketPrice minus finalPrice for every coupon item and group item, and the
            // largest value is shown. For example, with coupon savings of 10.0 and 25.5 and a
            // group saving of 8.0, the sorted array ends with 25.5 and the label reads ￥25.50.
            var discountPrice = doubleArrayOf()
            if (info.localLifeGoodsCouponList != null && info.localLifeGoodsCouponList!!.size > 0) {
                for (couponList in info.localLifeGoodsCouponList!!) {
                    discountPrice = discountPrice.plus(couponList.marketPrice!! - couponList.finalPrice!!)
                }
                // When both lists have items, the group picture set below replaces this one.
                imageUrl = info.localLifeGoodsCouponList!![0].defaultPic!!
            }

            if (info.localLifeGoodsGroupList != null && info.localLifeGoodsGroupList!!.size > 0) {
                for (list in info.localLifeGoodsGroupList!!) {
                    discountPrice = discountPrice.plus(list.marketPrice!! - list.finalPrice!!)
                }
                imageUrl = info.localLifeGoodsGroupList!![0].defaultPic!!
            }
            ArrayUtils.sort(discountPrice)
            // When there are no items, the discount label keeps its previous text.
            if (discountPrice.isNotEmpty()) {
                val price = "￥" + NumberUtils.format(discountPrice[discountPrice.size - 1], 2, false)
                tvDiscountPrice.text = price
            }
            tvAddress.text = info.address


            ImageLoader.loadRadiusImage(this, imageUrl, 8, image)
            getImageBitmap()
            initRecyclerView(info)
        }
    }

    private fun getImageBitmap() {
        // Loads the same picture into the bitmap field once Glide delivers it; clearing needs no
        // cleanup because no placeholder is used.
        Glide.with(this).asBitmap()
            .load(imageUrl)
            .into(object :
                CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    bitmap =resource
                }

                override fun onLoadCleared(@Nullable placeholder: Drawable?) {}
            })
    }

    private fun initRecyclerView(detail: LifeDetailBean?) {
        // A section is hidden only when its list is present and empty; a null list leaves the
        // section visible.
        couponLayout.visibility = if (detail?.localLifeGoodsCouponList?.isEmpty() == true) View.GONE else View.VISIBLE
        groupLayout.visibility =  if (detail?.localLifeGoodsGroupList?.isEmpty() == true) View.GONE else View.VISIBLE
        val couponAdapter = LifeDetailAdapter(0f)
        val groupAdapter = LifeDetailAdapter(0f)
        rvDetailCoupon.layoutManager = LinearLayoutManager(this)
        rvDetailCoupon.adapter = couponAdapter
        couponAdapter.setList(detail?.localLifeGoodsCouponList)
        rvDetailGroup.layoutManager = LinearLayoutManager(this)
        rvDetailGroup.adapter = groupAdapter
        groupAdapter.setList(detail?.localLifeGoodsGroupList)
        // A child click in any row opens that item's couponPageUrl in WebActivity.
        couponAdapter.setOnItemChildClickListener { adapter, view, position ->
            val intent =  Intent(this, WebActivity::class.java)
            intent.putExtra("url", couponAdapter.getItem(position).couponPageUrl)
            startActivity(intent)
        }

        groupAdapter.setOnItemChildClickListener { adapter, view, position ->
            val intent = Intent(this,WebActivity::class.java)
            intent.putExtra("url",groupAdapter.getItem(position).couponPageUrl)
            startActivity(intent)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvShare -> {
                // Without WeChat installed, the user gets a toast and no share URL is requested.
                if (!AppUpdateUtil.isWeixinAvilible(this)) {
                    toast("当前手机没有安装微信，请先安装后再尝试分享")
                    return
                }
                viewModel.getLifeShareUrl(shopId.toString())
            }
        }
    }
}
