/*
 * Builds a share screen for one product passed in the intent. initData reads the Detail, fills a
 * hidden poster layout (title, platform icon, split price, QR code, invite code) and builds
 * shareText for each platformType; type 7 gets its text later from the viewModel.jdUrl observer.
 * When Glide finishes loading the first product image, a delayed callback snapshots the poster
 * layout. That snapshot becomes item 0 of imageList, the remaining image URLs follow it, and the
 * horizontal adapter shows them all. Click handlers then copy text, save the selected items, or
 * share them through WeChatUtil or ShareManager, treating index 0 as the poster and other indexes
 * as URLs. onResume reloads the images and, after a multi-image share, deletes the shareImg cache
 * folder.
 */
package com.norbetia.mall.ui.detail

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityGoodShareBinding
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.network.entity.ImageInfo
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.detail.adapter.ImageSelectedAdapter
import com.norbetia.mall.ui.detail.bean.ImageSelectedBean
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.utils.AppUpdateUtil
import com.norbetia.mall.utils.BitmapStringUtils
import com.norbetia.mall.utils.DisplayUtil
import com.norbetia.mall.utils.PermissionUtils
import com.norbetia.mall.utils.ScreenShotHelper
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.utils.share.ShareManager
import com.norbetia.mall.utils.share.Tools

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Receives the clicks of the six action text views through onClick, which initView registers; the
 * layout is reached both through mBinding and through findViewById.
 */
class GoodShareActivity : MyActivity<HomeViewModel, ActivityGoodShareBinding>(), View.OnClickListener {

    private val imgAdapter: ImageSelectedAdapter by lazy { ImageSelectedAdapter() }
    private val weChatShareUtil: WeChatUtil by lazy { WeChatUtil.getInstance(this) }
    /**
     * Rows backing imgAdapter. Position 0 stands for the poster and later positions for the
     * remaining product image URLs; loadImage clears and refills it on each load.
     */
    private val imageList = ArrayList<ImageSelectedBean>()
    /**
     * Stays empty until initData or the jdUrl observer fills it, so copying or sharing earlier
     * uses an empty string.
     */
    private var shareText = ""
    private var detailInfo: Detail? = null
    /**
     * Snapshot of posterLayout taken in loadImage. onPause drops it, and the reload started in
     * onResume takes a new one.
     */
    private var posterBitmap: Bitmap? = null
    private var taoToken = ""
    private var shareManager: ShareManager? = null
    private var isShareImg = false//是否有区分分享图片还是文字，如果是就在回调后删除缓存文件
    /**
     * URLs of the selected non-poster images; startToShare refills it, and
     * shareMoreImagesToWechatFriend hands it to ShareManager.
     */
    private val shareImagesList = ArrayList<String>()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<TextView>(R.id.tvCopyLink).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCopyText).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCopyTaoToken).setOnClickListener(this)
        findViewById<TextView>(R.id.tvShareFriend).setOnClickListener(this)
        findViewById<TextView>(R.id.tvShareFriendArea).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSaveImage).setOnClickListener(this)

        // The content area gets half the screen height minus 45 dp in pixels. For example, on a
        // 2400 px tall screen where dp2px returns 135, the height is 1200 − 135 = 1065 px.
        mBinding.contentLayout.layoutParams.height =
            DisplayUtil.getScreenHeight(this) * 1 / 2 -
                    DisplayUtil.dp2px(
                        this,
                        45F
                    )
    }

    /**
     * Makes the image strip horizontal; tapping an item opens a full-screen viewer over the same
     * items.
     */
    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rvShareImages).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rvShareImages).adapter = imgAdapter
        imgAdapter.setOnItemClickListener { adapter, view, position ->
            val sourceImages = ArrayList<Any>()
            // Viewer entry 0 wraps the poster bitmap with an empty URL, and the loop skips
            // imageList index 0, so viewer indexes line up with adapter positions. With three
            // adapter rows, sourceImages is poster, url1, url2.
            sourceImages.add(ImageInfo("", posterBitmap))
            imageList.forEachIndexed { index, _ ->
                if (index != 0) {
                    sourceImages.add(ImageInfo(imageList[index].imageUrl, null))
                }
            }
            // Opens the viewer at the tapped position and animates from that row's image view;
            // ImageLoader below resolves each ImageInfo entry.
            XPopup.Builder(this)
                .asImageViewer(
                    adapter.getViewByPosition(
                        position,
                        com.hjq.shape.R.id.image
                    ) as ImageView,
                    position,
                    sourceImages,
                    true,
                    false,
                    -1,
                    -1,
                    -1,
                    true,
                    Color.BLACK,
                    object : OnSrcViewUpdateListener {
                        override fun onSrcViewUpdate(popupView: ImageViewerPopupView, currentPosition: Int) {
                            // A position past the source list has no matching row, so the viewer
                            // is given no source view.
                            if (currentPosition >= sourceImages.size) {
                                popupView.updateSrcView(null)
                                return
                            }
                            // The view used for the closing animation is looked up from the
                            // originally tapped position.
                            val imageView = adapter.getViewByPosition(
                                position,
                                com.hjq.shape.R.id.image
                            ) as ImageView
                            popupView.updateSrcView(imageView)
                        }
                    },
                    ImageLoader()
                )
                .show()
        }
    }

    /**
     * 这个方法是获得bitmap质量压缩后的file
     */
    fun getFileForBitmap(bitmap: Bitmap): File {
        // The bitmap is compressed to JPEG at quality 50 in memory first, then copied to
        // poster.jpg at the external storage root, so each call overwrites the same file.
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos)
        val image = File(
            Environment.getExternalStorageDirectory()
                .toString() + "/poster.jpg"
        )
        try {
            // If the file already exists this returns false without throwing, and the
            // FileOutputStream below truncates it.
            image.createNewFile()
            val fos = FileOutputStream(image)
            val isBm = ByteArrayInputStream(baos.toByteArray())
            // Copies in 102,400-byte chunks. A 250,000-byte JPEG is written as 102,400 + 102,400 +
            // 45,200 bytes before read returns -1.
            val buffer = ByteArray(1024 * 100)
            var len: Int
            while (isBm.read(buffer).also { len = it } != -1) {
                fos.write(buffer, 0, len)
            }
            fos.close()
            // On an exception the same File object is still returned, and it may be missing or
            // only partly written.
            return image
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return image
    }

    override fun initData() {
        super.initData()
        // The product arrives as a serialized Detail under the "data" extra.
        detailInfo = intent.getSerializableExtra("data") as Detail
        // The token copy button is shown only for platformType 3.
        if (detailInfo != null && detailInfo?.platformType == 3) {
            findViewById<TextView>(R.id.tvCopyTaoToken).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvCopyTaoToken).visibility = View.GONE
        }

        viewModel.apply {
            // Registered before getJDUrl is called below, so the platform-7 link that comes back
            // lands in the link slot of the good_share_detail_info_jd template.
            jdUrl.observe(this@GoodShareActivity, Observer {
                detailInfo?.apply {
                    shareText = String.format(
                        getString(R.string.good_share_detail_info_jd),
                        name,
                        reservePrice,
                        zkFinalPrice,
                        getString(R.string.app_name),
                        taoProfit,
                        it,
                        SpUtil.decodeString("inviteCode")
                    )
                    findViewById<TextView>(R.id.tvShareInfo).text = shareText
                }
            })
        }
        // Wires the RecyclerView before setCutImageData starts the image load, whose delayed
        // callback fills the adapter.
        initRecyclerView()
        detailInfo?.apply {
            // INVISIBLE, unlike GONE, keeps the poster laid out at its size while hiding it from
            // the user; the delayed snapshot draws this view.
            findViewById<LinearLayout>(R.id.posterLayout).visibility = View.INVISIBLE
            setCutImageData(this)
        }
        // shareText is chosen by platform type; a type other than 3, 7, 9 or 14 leaves it empty.
        if (detailInfo?.platformType == 3) {
            detailInfo?.apply {
                taoProfit
                // Inside detailInfo.apply the name taoToken resolves to the Detail's own member,
                // because the lambda receiver is closer than the activity field. The literal text
                // "null" also counts as no token, and that case uses the template without a token
                // slot.
                if (taoToken.isNullOrBlank() || taoToken == "null") {
                    shareText = String.format(
                        getString(R.string.good_share_detail_info2),
                        name,
                        reservePrice,
                        zkFinalPrice,
                        tbkProduct?.url,
                        SpUtil.decodeString("inviteCode")
                    )
                } else {
                    shareText = String.format(
                        getString(R.string.good_share_detail_info),
                        name,
                        reservePrice,
                        zkFinalPrice,
                        taoToken,
                        tbkProduct?.url,
                        SpUtil.decodeString("inviteCode")
                    )
                }

                findViewById<TextView>(R.id.tvShareInfo).text = shareText
            }
        } else if (detailInfo?.platformType == 7) {
            // For type 7, the first coupon's link goes along with the product URL when a coupon
            // list exists; otherwise an empty link is sent. The result arrives through the jdUrl
            // observer.
            if (detailInfo?.jdProduct?.jdCouponInfoList != null && detailInfo?.jdProduct?.jdCouponInfoList!!.size > 0) {
                viewModel.getJDUrl(
                    detailInfo?.jdProduct?.url.toString(),
                    detailInfo?.jdProduct?.jdCouponInfoList?.get(0)?.link.toString()
                )
            } else {
                viewModel.getJDUrl(detailInfo?.jdProduct?.url.toString(), "")
            }
        } else if (detailInfo?.platformType == 9) {
            detailInfo?.apply {
                // Type 9 reuses the same template as type 7, with pddUrl in the link slot.
                shareText = String.format(
                    getString(R.string.good_share_detail_info_jd),
                    name,
                    reservePrice,
                    zkFinalPrice,
                    getString(R.string.app_name),
                    taoProfit,
                    pddUrl,
                    SpUtil.decodeString("inviteCode")
                )
                findViewById<TextView>(R.id.tvShareInfo).text = shareText
            }
        } else if (detailInfo?.platformType == 14) {
            detailInfo?.apply {
                // Type 14 follows the same pattern with wphUrl.
                shareText = String.format(
                    getString(R.string.good_share_detail_info_jd),
                    name,
                    reservePrice,
                    zkFinalPrice,
                    getString(R.string.app_name),
                    taoProfit,
                    wphUrl,
                    SpUtil.decodeString("inviteCode")
                )
                findViewById<TextView>(R.id.tvShareInfo).text = shareText
            }
        }
    }

    private fun setCutImageData(detail: Detail) {
        // The title is prefixed with four spaces.
        findViewById<TextView>(R.id.tvTitleInPoster).text = String.format("    %s", detail.name)
        // Type 3 picks between two label icons by internalSourceType, where 0 selects the first.
        // Types without a branch keep the layout's default icon.
        when (detail.platformType) {
            3 -> {
                //淘宝
                if (detail.internalSourceType == 0) {
                    findViewById<ImageView>(R.id.iconImageInPoster).setImageResource(R.drawable.icon_label_taobao)
                } else {
                    findViewById<ImageView>(R.id.iconImageInPoster).setImageResource(R.drawable.icon_label_tmall)
                }
            }
            7 -> {
                //京东
                findViewById<ImageView>(R.id.iconImageInPoster).setImageResource(R.drawable.icon_label_jd)
            }
            9 -> {
                //拼多多
                findViewById<ImageView>(R.id.iconImageInPoster).setImageResource(R.drawable.icon_label_pinduoduo)
            }
            14 -> {
                //唯品会
                findViewById<ImageView>(R.id.iconImageInPoster).setImageResource(R.drawable.icon_label_weipinhui)
            }
        }
        com.norbetia.mall.utils.ImageLoader.loadLocalCircleImage(
            this@GoodShareActivity,
            R.mipmap.ic_launcher,
            findViewById<ImageView>(R.id.imgHead)
        )
        // showPrice decides the large price; the struck-through reservePrice shows only when
        // showPrice is the discounted price.
        var showPrice: String? = null
        var isHasCoupon = false
        // Applies to type 7 only. For example, a first-coupon quota of "50" against a reservePrice
        // of "39.9" gives 50.0 > 39.9, so isHasCoupon is true and the poster shows 39.9 with no
        // struck price.
        if (detail.platformType == 7 && detail.jdProduct?.jdCouponInfoList != null && detail.jdProduct?.jdCouponInfoList!!.isNotEmpty()) {
            isHasCoupon =
                detail.jdProduct?.jdCouponInfoList!![0].quota.toFloat() > detail.reservePrice?.toFloat()!! //如果有优惠券且优惠券金额大于商品价格则不展示优惠券金额
        }

        // Zero is detected by comparing text, so only "0.00", "0.0" and "0" match; "0.000" would
        // go to the discounted branch.
        if (detail.zkFinalPrice == "0.00" || detail.zkFinalPrice == "0.0" || detail.zkFinalPrice == "0") {
            //没有优惠券就把现价改成原价
            findViewById<TextView>(R.id.tvPriceDiscountInPoster).visibility = View.GONE
            showPrice = detail.reservePrice
        } else if (isHasCoupon) {
            findViewById<TextView>(R.id.tvPriceDiscountInPoster).visibility = View.GONE
            showPrice = detail.reservePrice
        } else {
            showPrice = detail.zkFinalPrice
            findViewById<TextView>(R.id.tvPriceDiscountInPoster).visibility = View.VISIBLE
        }
        // The struck text is always reservePrice; the branches above only change whether it is
        // visible.
        val priceSelling = "￥" + detail.reservePrice
        findViewById<TextView>(R.id.tvPriceDiscountInPoster).text = priceSelling
        findViewById<TextView>(R.id.tvPriceDiscountInPoster).apply {
            // Assigning rather than OR-ing sets the paint flags to exactly STRIKE_THRU_TEXT_FLAG,
            // which clears any other flags the view's paint had.
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }
        // The price is split at the dot into a large integer part and a small fractional part.
        // "39.905" gives length 6 minus dot index 2 = 4 > 3, so the fraction is cut to ".90" and
        // the integer part is "39". "39.9" gives ".9", and "45" gets ".00". Extra digits are
        // dropped, not rounded.
        if (showPrice.isNullOrBlank()) {
            //价格不存在默认显示0.00
            findViewById<TextView>(R.id.tvPriceFrontInPoster).text = "0"
            findViewById<TextView>(R.id.tvPriceBehindInPoster).text = ".00"
        } else {
            if (showPrice.contains(".")) {
                if ((showPrice.length - showPrice.indexOf(".")) > 3) {
                    //后面大于2个小数点则截取.两位
                    findViewById<TextView>(R.id.tvPriceBehindInPoster).text =
                        showPrice.substring(showPrice.indexOf("."), showPrice.indexOf(".") + 3)
                } else {
                    //后面小于等于2个小数点则
                    findViewById<TextView>(R.id.tvPriceBehindInPoster).text =
                        showPrice.substring(showPrice.indexOf("."), showPrice.length)
                }
                findViewById<TextView>(R.id.tvPriceFrontInPoster).text =
                    showPrice.substring(0, showPrice.indexOf("."))
            } else {
                findViewById<TextView>(R.id.tvPriceFrontInPoster).text = showPrice
                findViewById<TextView>(R.id.tvPriceBehindInPoster).text = ".00"
            }
        }
        // The QR code is decoded from the Detail's shareQrCode string, and the invite code is read
        // from SpUtil under "inviteCode".
        val bitmap = BitmapStringUtils.stringToBitmap(detail.shareQrCode)
        findViewById<ImageView>(R.id.imgQrCode).setImageBitmap(bitmap)
        findViewById<TextView>(R.id.tvInviteCode).text = String.format(
            getString(R.string.invite_code),
            SpUtil.decodeString("inviteCode")
        )
        // Starts the first-image load; the poster snapshot happens only once that load succeeds.
        loadImageCallback()
    }

    /**
     * 按平台加载商品图片
     */
    private fun loadImageCallback() {
        // Picks the image list of the matching platform object. A null or empty list starts no
        // load, so no snapshot is taken and bottomLayout is not made visible by this path.
        if (detailInfo?.platformType == 3) {
            detailInfo?.apply {
                tbkProduct?.apply {

                    // Clearing here drops old rows before the new load's callback rebuilds them.
                    imageList.clear()
                    // For platform 3, smallImages is null-checked the same way as the other
                    // platforms' image lists.
                    if (smallImages != null && smallImages!!.size > 0) {
                        loadImage(smallImages!!)
                    }
                }
            }
        } else if (detailInfo?.platformType == 7) {
            detailInfo?.apply {
                jdProduct?.apply {
                    imageList.clear()
                    if (images != null && images!!.size > 0) {
                        loadImage(images!!)
                    }
                }
            }
        } else if (detailInfo?.platformType == 9) {
            detailInfo?.apply {
                pddProduct?.apply {
                    imageList.clear()
                    if (images != null && images!!.size > 0) {
                        loadImage(images!!)
                    }
                }
            }
        } else if (detailInfo?.platformType == 14) {
            detailInfo?.apply {
                vipShop?.apply {
                    imageList.clear()
                    if (this.images != null && this.images!!.size > 0) {
                        loadImage(this.images!!)
                    }
                }
            }
        }
    }

    /**
     * 加载图片
     */
    private fun loadImage(images: List<String>) {
        // Only images[0] goes into the poster's image view; the whole list is captured for
        // building the adapter rows.
        Glide.with(this@GoodShareActivity)
            .load(images[0])
            .placeholder(R.drawable.icon_cover_default)
            .error(R.drawable.icon_cover_default)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide show the error drawable; no snapshot or list is
                    // built on failure.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Glide calls this listener before setting the drawable into the target. The
                    // 500 ms delay gives the poster time to draw the new image before the
                    // snapshot.
                    showLoading()
                    Handler().postDelayed({
                        // Cleared again because another load may have filled the list during the
                        // delay.
                        imageList.clear()
                        try {
                            // On success, row 0 holds the poster bitmap preselected and
                            // images[0]'s URL is represented only by that poster. With three URLs
                            // the rows are poster (selected), url1, url2.
                            posterBitmap = ScreenShotHelper.getViewSnapshot(
                                findViewById<LinearLayout>(R.id.posterLayout)
                            )
                            images.forEachIndexed { index, s ->
                                if (index == 0) {
                                    imageList.add(ImageSelectedBean(posterBitmap, "", true))
                                } else {
                                    imageList.add(ImageSelectedBean(null, s, false))
                                }
                            }
                        } catch (e: Exception) {
                            // If the snapshot throws, row 0 holds images[0]'s URL with a null
                            // bitmap but is still marked selected; the index-0 share and save
                            // paths read its bitmap.
                            images.forEachIndexed { index, s ->
                                if (index == 0) {
                                    imageList.add(ImageSelectedBean(null, s, true))
                                } else {
                                    imageList.add(ImageSelectedBean(null, s, false))
                                }
                            }
                        }
                        // The adapter receives the same ArrayList instance this activity keeps
                        // mutating.
                        imgAdapter.setList(imageList)

                        // Hides the loading indicator and reveals the action bar once the rows
                        // exist.
                        runOnUiThread {
                            dismissLoading()
                            mBinding.bottomLayout.visibility = View.VISIBLE
                        }
                    }, 500)
                    // False lets Glide continue and put the drawable into imageInPoster.
                    return false
                }
            })
            .into(findViewById<ImageView>(R.id.imageInPoster))
    }

    override fun onResume() {
        super.onResume()
        try {
            // Re-runs the load so the poster snapshot, dropped in onPause, is taken again; a
            // failure is only logged.
            loadImageCallback()
        } catch (e: Exception) {
            LogUtils.e(e.toString())
            e.printStackTrace()
        }
        // The flag is set only by the multi-image share, so the shareImg folder is deleted once,
        // on the first resume after that share. Errors from the deletion are swallowed.
        if (isShareImg) {
            isShareImg = false
            try {
                val dirPath = Environment.getExternalStorageDirectory()
                    .toString() + "/shareImg/"
                Tools.deletePic(File(dirPath))
            } catch (e: Exception) {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the field reference is dropped. Rows already built still hold their own bitmap
        // reference until the reload replaces them.
        posterBitmap = null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCopyText -> {
                // Each copy shows the success toast before writing the clipboard.
                val copySuccess = resources.getString(R.string.copy_successfully)
                toast(copySuccess)
                ClipboardUtils.copyText(shareText)
            }
            R.id.tvCopyTaoToken -> {
                val copySuccess = resources.getString(R.string.copy_successfully)
                toast(copySuccess)
                // Copies the Detail's token, not the shareText.
                ClipboardUtils.copyText(detailInfo?.taoToken)
            }
            R.id.tvCopyLink -> {
            }
            // Install check first, then the WeChatUtil support check; either failure ends with a
            // toast.
            R.id.tvShareFriend -> {
                //分享给朋友
                if (!AppUpdateUtil.isWeixinAvilible(this)) {
                    toast("当前手机没有安装微信，请先安装后再尝试分享")
                    return
                }
                if (weChatShareUtil.isSupportWX) {
                    startToShare()
                } else {
                    toast("手机上微信版本不支持分享")
                }
            }
            R.id.tvShareFriendArea -> {
                if (!AppUpdateUtil.isWeixinAvilible(this)) {
                    toast("当前手机没有安装微信，请先安装后再尝试分享")
                    return
                }
                if (weChatShareUtil.isSupportWX) {
                    shareToWechatCircle()
                } else {
                    toast("手机上微信版本不支持分享到朋友圈")
                }
            }
            R.id.tvSaveImage -> {
                // Needs both storage permissions. Each selected row is saved: row 0 from its
                // bitmap, other rows by downloading their URL. If only some are granted, nothing
                // is saved.
                XXPermissions.with(this)
                    .permission(permissions)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                            if (all) {
                                imgAdapter.data.forEachIndexed { index, imageSelectedBean ->
                                    if (imageSelectedBean.imageSelected) {
                                        if (index == 0) {
                                            BitmapStringUtils.saveBitmap(
                                                this@GoodShareActivity,
                                                imageSelectedBean.bitmap
                                            )
                                        } else {
                                            BitmapStringUtils.getBitmapFromUrlAndSave(
                                                this@GoodShareActivity,
                                                imageSelectedBean.imageUrl
                                            )
                                        }
                                    }
                                }
                            } else {
                                toast("部分權限未申請成功")
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                            super.onDenied(permissions, never)
                        }
                    })
            }
        }
    }

    /**
     * 批量分享朋友图片和文字
     */
    private fun shareMoreImagesToWechatFriend(shareBitmap: Bitmap?) {
        // The flag is set before sharing so the next onResume deletes the shareImg cache. A new
        // ShareManager is created on every call.
        isShareImg = true
        shareManager = ShareManager(this)
        shareManager?.setShareImage(
            0,
            shareImagesList,
            shareBitmap,
            "wechat"
        )
    }

    /**
     * 分享朋友圈单图
     */
    private fun shareToWechatCircle() {
        // Counts selected rows because this path shares one picture. With two or more selected it
        // toasts and stops; with none selected nothing happens.
        var count = 0//可以分享图片的张数
        imgAdapter.data.forEachIndexed { index, imageSelectedBean ->
            if (imageSelectedBean.imageSelected) {
                count++
            }
        }
        if (count > 1) {
            toast("微信朋友圈暂不支持同时多张图片")
            return
        }
        imgAdapter.data.forEachIndexed { index, imageSelectedBean ->
            if (imageSelectedBean.imageSelected) {
                if (index == 0) {
                    // The poster bitmap is already in memory, so it is shared on the calling
                    // thread with scene argument 1, where the friend path passes 0.
                    weChatShareUtil.sharePic(imageSelectedBean.bitmap, 1)
                    ViewUtils.runOnUiThread(object : Runnable {
                        override fun run() {
                            toast("文案已经复制到剪切板")
                        }
                    })
                    // The share text plus a trailing space goes to the clipboard so the user can
                    // paste it alongside the image.
                    ClipboardUtils.copyText(shareText + " ")
                } else {
                    // URL rows must be downloaded first, so that runs on a new thread. Sharing and
                    // the clipboard copy happen on that thread, and only the toast is posted to
                    // the UI thread. A failed download returns null and skips everything.
                    Thread(object : Runnable {
                        override fun run() {
                            BitmapStringUtils.getBitmapFromUrl(
                                this@GoodShareActivity,
                                imageSelectedBean.imageUrl
                            )?.apply {
                                weChatShareUtil.sharePic(this, 1)
                                ViewUtils.runOnUiThread(object : Runnable {
                                    override fun run() {
                                        toast("文案已经复制到剪切板")
                                    }
                                })
                                ClipboardUtils.copyText(shareText + " ")

                            }
                        }
                    }).start()
                }
            }
        }
    }

    /**
     * 分享朋友單图
     */
    private fun sendWechatFriendSingleImage() {
        // Same flow as shareToWechatCircle but with scene 0 and no count check; startToShare calls
        // it only when exactly one row is selected.
        imgAdapter.data.forEachIndexed { index, imageSelectedBean ->
            if (imageSelectedBean.imageSelected) {
                if (index == 0) {
                    weChatShareUtil.sharePic(imageSelectedBean.bitmap, 0)
                    ViewUtils.runOnUiThread(object : Runnable {
                        override fun run() {
                            toast("文案已经复制到剪切板")
                        }
                    })
                    ClipboardUtils.copyText(shareText + " ")
                } else {
                    Thread(object : Runnable {
                        override fun run() {
                            BitmapStringUtils.getBitmapFromUrl(
                                this@GoodShareActivity,
                                imageSelectedBean.imageUrl
                            )?.apply {
                                weChatShareUtil.sharePic(this, 0)
                                ViewUtils.runOnUiThread(object : Runnable {
                                    override fun run() {
                                        toast("文案已经复制到剪切板")
                                    }
                                })
                                ClipboardUtils.copyText(shareText + " ")
                            }
                        }
                    }).start()
                }
            }
        }
    }

    /**
     * 开始分享
     */
    private fun startToShare() {
        // Splits the selection into the poster bitmap (row 0) and a URL list. For example, the
        // poster alone or one URL alone goes to the single-image path, while the poster plus one
        // URL, or two URLs, goes to the multi-image path. With nothing selected, both tests fail,
        // so that case also takes the multi-image path with an empty list and a null bitmap.
        shareImagesList.clear()
        var shareBitmap: Bitmap? = null
        imgAdapter.data.forEachIndexed { index, imageSelectedBean ->
            if (imageSelectedBean.imageSelected) {
                if (index == 0) {
                    shareBitmap = imageSelectedBean.bitmap
                } else {
                    shareImagesList.add(imageSelectedBean.imageUrl)
                }
            }
        }
        if ((shareImagesList.size == 1 && shareBitmap == null) ||
            (shareImagesList.isEmpty() && shareBitmap != null)
        ) {
            sendWechatFriendSingleImage()
        } else {
            // The multi-image share writes files, so storage permission is asked first; if it is
            // refused, nothing is shared.
            PermissionUtils.getStoragePermissions(
                this@GoodShareActivity,
                object : PermissionUtils.PermissionCallback {
                    override fun success() {
                        shareMoreImagesToWechatFriend(shareBitmap)
                    }

                    override fun fail() {

                    }
                })
        }
    }

    /**
     * A property initialized when the object is constructed, so it is ready by the time onClick
     * reads it, even though it is declared after that use.
     */
    val permissions: Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    inner class ImageLoader : XPopupImageLoader {
        // Only ImageInfo entries are loaded, preferring the in-memory bitmap; an entry with a null
        // bitmap falls back to its URL.
        override fun loadImage(position: Int, url: Any, imageView: ImageView) { //必须指定Target.SIZE_ORIGINAL，否则无法拿到原图
            if (url is ImageInfo) {
                if (url.bitmap != null) {
                    Glide.with(imageView)
                        .load(url.bitmap)
                        .apply(RequestOptions().override(Target.SIZE_ORIGINAL))
                        .into(imageView)
                } else {
                    Glide.with(imageView)
                        .load(url.url)
                        .apply(RequestOptions().override(Target.SIZE_ORIGINAL))
                        .into(imageView)
                }
            }
        }

        // Returns a file for the viewer's image: a bitmap entry is written to poster.jpg through
        // getFileForBitmap, and a URL entry is downloaded through Glide. submit().get() blocks the
        // calling thread until the download finishes. Any exception, and any entry that is not an
        // ImageInfo, gives null.
        override fun getImageFile(context: Context, uri: Any): File? {
            try {
                var file: File? = null
                if (uri is ImageInfo) {
                    if (uri.bitmap != null) {
                        file = uri.bitmap?.let { getFileForBitmap(it) }
                    } else {
                        file = Glide.with(context).downloadOnly().load(uri.url).submit().get()
                    }
                }
                return file
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
