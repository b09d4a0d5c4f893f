/*
 * Shows one product passed in the Intent's "data" extra as a Detail. It fills the price, coupon,
 * image and sales views, and sends buy, share, collect and upgrade taps to GoodDetailViewModel.
 * initView wires the clicks plus the VIP and JD URL observers. initData reads the extra, renders
 * it through setData, requests commission profit for the product's platformType, then observerData
 * attaches the other LiveData observers. Most actions take two steps: a click asks the view model
 * for a token or URL, and an observer finishes the job. The toSharePage and clickVipShopShare
 * flags, set at click time, tell those observers whether to share, collect or open a page.
 */
package com.norbetia.mall.ui.detail

import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.dravevel.mvvm.utils.SpUtil
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.blankj.utilcode.util.AppUtils
import com.kepler.jd.Listener.OpenAppAction
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KelperTask
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityDetailBinding
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.network.entity.UserInfo
import com.norbetia.mall.other.UMengUtil
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.detail.vm.GoodDetailViewModel
import com.norbetia.mall.ui.vip.UpgradeVipActivity
import com.norbetia.mall.utils.CoilImageLoader
import com.norbetia.mall.utils.DisplayUtil
import com.norbetia.mall.utils.ImageLoader
import com.norbetia.mall.utils.TaobaoUtils
import com.norbetia.mall.utils.TimeUtils
import com.norbetia.mall.utils.ToastView
import com.norbetia.mall.widget.CustomerNestedScrollView
import kotlinx.android.synthetic.main.activity_detail.*

@Suppress("DEPRECATION")
class DetailActivity : MyActivity<GoodDetailViewModel, ActivityDetailBinding>(), View.OnClickListener {

    // The product on screen, set once in initData. Observers later write taoProfit, taoToken,
    // shareQrCode, pddUrl and wphUrl into it, and the goodShareQrCode observer then hands the
    // whole object to GoodShareActivity.
    private var detailInfo = null as Detail?
    private var toSharePage = false
    // Last value from the userInfoWithVipStatus observer, forwarded to UpgradeVipActivity as
    // "userInfo". It stays null when initView skips the VIP request, that is when the user is not
    // logged in or "isOpenVip" is not true.
    private var userInfoWithVipStatus = null as UserInfo?
    private var clickVipShopShare = false

    internal var mHandler: Handler? = null
    // detailLayout's on-screen position is captured only on the first scroll event and then
    // reused. Index 1 (the y value) anchors the tab-switch threshold in onScroll and the jump
    // target for tvImageDetail. Until that first event both entries are 0.
    private var isFirstLocation = true
    private var detailLayoutLocation = IntArray(2)

    // These are passed to KeplerApiManager's openAppWebViewPage in startToJDAPP, and the task it
    // returns is kept in mKelperTask. DetailOpenAppAction is built with this activity.
    private var mKeplerAttachParameter = KeplerAttachParameter()
    private var mOpenAppAction: OpenAppAction = DetailOpenAppAction(this)
    internal var mKelperTask: KelperTask? = null
    private val webViewClient = DetailWebViewClient()

    // Runs before initData. It registers this activity as the single click listener, so every tap
    // is routed through the id switch in onClick.
    override fun initView(savedInstanceState: Bundle?) {
        imgBack1.setOnClickListener(this)
        imgBack2.setOnClickListener(this)
        tvGood.setOnClickListener(this)
        tvImageDetail.setOnClickListener(this)
        tvToBuy.setOnClickListener(this)
        tvToShare.setOnClickListener(this)
        tvReceive.setOnClickListener(this)
        tvHome.setOnClickListener(this)
        tvToUpgrade.setOnClickListener(this)
        tvCollect.setOnClickListener(this)

        // With the stored "appExamModel" flag true, tvCollect shows cart text and a cart icon;
        // otherwise it shows favourite text and icon. Only the look changes: onClick handles
        // tvCollect the same way in both modes.
        if (SpUtil.decodeBoolean("appExamModel") == true) {
            tvCollect.text = getString(R.string.add_shop_car)
            tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_tabbar_detail_cart_default), null, null)
        } else {
            tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_tabbar_detail_favorite_default), null, null)
            tvCollect.text = getString(R.string.collect)
        }

        mHandler = Handler()

        // VIP info is requested only for a logged-in user when "isOpenVip" is stored as true. In
        // every other case the VIP strip is hidden here, before any observer could act.
        if (isLogin() && SpUtil.decodeBoolean("isOpenVip") == true) {
            viewModel.getUserInfoWithVipInfo()
        } else {
            vipLayout.visibility = View.GONE
        }

        viewModel.userInfoWithVipStatus.observe(this, Observer { userInfo ->
            userInfoWithVipStatus = userInfo
            // The strip shows for non-members (a null userInfo counts as one) and for VIP users
            // with isAdvancedMemberRank. It hides only for VIP users without that rank.
            if (userInfo?.isVip == true) {
                if (userInfo?.isAdvancedMemberRank == true) { //是超级会员
                    vipLayout.visibility = View.VISIBLE
                } else { //普通会员
                    vipLayout.visibility = View.GONE
                }
            } else { //非会员
                vipLayout.visibility = View.VISIBLE
            }
        })

        // Second half of the JD buy and receive taps: getJDUrl in onClick produces this URL, which
        // startToJDAPP then opens through the Kepler web view service.
        viewModel.jdUrl.observe(this, Observer { url ->
            startToJDAPP(url!!)
        })

        // Sets the title bar fully transparent and starts tracking scroll, so the header begins
        // invisible until the user scrolls.
        scrollListener()
    }

    // Logs the detail page view with the Detail and the "sourcePage" and "sourceId" extras.
    // Because of the string templates, a missing extra arrives as the text "null".
    private fun uMRecord() { //友盟商品详情页
        UMengUtil.recordGoodDetailPage(this, detailInfo, "${intent.getStringExtra("sourcePage")}", "${intent.getStringExtra("sourceId")}")
    }

    // Order matters here. detailInfo must be set before uMRecord and setData read it. observerData
    // runs after getCommissionProfit has been requested, and a LiveData observer still receives
    // the latest value once the activity is active.
    override fun initData() {
        detailInfo = intent.getSerializableExtra("data") as Detail
        uMRecord()
        if (null != detailInfo) {
            setData(detailInfo!!)

            // For each platformType, a blank commission field gives fixed button labels, a 0.0
            // upgrade tip and a 100dp width for both buttons. Otherwise the commission is parsed
            // to Float and sent with a per-platform code. For example, maxCommission "12.5"
            // becomes getCommissionProfit(12.5f, 1). Non-numeric text makes toFloat throw
            // NumberFormatException.
            if (detailInfo!!.platformType == 3) {
                if (detailInfo!!.tbkProduct?.maxCommission.isNullOrBlank()) {
                    tvUpdateTip.text = String.format(getString(R.string.update_tip), 0.0)
                    tvToShare.text = getString(R.string.detail_lin_share_text)
                    tvToBuy.text = getString(R.string.detail_lin_buy_text)
                    tvToShare.layoutParams.width = DisplayUtil.dp2px(this, 100f)
                    tvToBuy.layoutParams.width = DisplayUtil.dp2px(this, 100f)
                } else {
                    viewModel.getCommissionProfit((detailInfo!!.tbkProduct?.maxCommission?.toFloat())!!, 1)
                }
            } else if (detailInfo!!.platformType == 7) {
                if (detailInfo!!.jdProduct?.couponCommission.isNullOrBlank()) {
                    tvUpdateTip.text = String.format(getString(R.string.update_tip), 0.0)
                    tvToShare.text = getString(R.string.detail_lin_share_text)
                    tvToBuy.text = getString(R.string.detail_lin_buy_text)
                    tvToShare.layoutParams.width = DisplayUtil.dp2px(this, 100f)
                    tvToBuy.layoutParams.width = DisplayUtil.dp2px(this, 100f)
                } else {
                    viewModel.getCommissionProfit((detailInfo!!.jdProduct?.couponCommission?.toFloat())!!, 2)
                }
            } else if (detailInfo!!.platformType == 9) {
                if (detailInfo!!.pddProduct?.commission.isNullOrBlank()) {
                    tvUpdateTip.text = String.format(getString(R.string.update_tip), 0.0)
                    tvToShare.text = getString(R.string.detail_lin_share_text)
                    tvToBuy.text = getString(R.string.detail_lin_buy_text)
                    tvToShare.layoutParams.width = DisplayUtil.dp2px(this, 100f)
                    tvToBuy.layoutParams.width = DisplayUtil.dp2px(this, 100f)
                } else {
                    viewModel.getCommissionProfit((detailInfo!!.pddProduct?.commission?.toFloat())!!, 6)
                }
            } else if (detailInfo!!.platformType == 14) {
                if (detailInfo!!.vipShop?.commission.isNullOrBlank()) {
                    tvUpdateTip.text = String.format(getString(R.string.update_tip), 0.0)
                    tvToShare.text = getString(R.string.detail_lin_share_text)
                    tvToBuy.text = getString(R.string.detail_lin_buy_text)
                    tvToShare.layoutParams.width = DisplayUtil.dp2px(this, 100f)
                    tvToBuy.layoutParams.width = DisplayUtil.dp2px(this, 100f)
                } else {
                    viewModel.getCommissionProfit((detailInfo!!.vipShop?.commission?.toFloat())!!, 14)
                }
            }
        }

        observerData()
    }

    // Attaches the observers that complete the click flows from onClick. Each one reads detailInfo
    // at the moment it fires, not when it was registered.
    private fun observerData() {
        // Fills the upgrade tip and both buttons from the profit answer; a blank stored
        // "priceSymbol" falls back to "¥". A logged-in user sees distributionProfit and buyProfit,
        // a logged-out one sees the ordinaryMember fields. A value of 0 or less switches that
        // button to its plain label at 100dp width. For example, buyProfit 2.35 fills
        // detail_buy_text with "¥" and 2.35.
        viewModel.platformProfit.observe(this, Observer { platformProfit ->
            var prizeUnit = SpUtil.decodeString("priceSymbol")
            if (prizeUnit.isNullOrBlank()) {
                prizeUnit = "¥"
            }
            // A null buyAdvancedProfit is shown as 0.0, so the tip's format argument is never
            // null.
            if (platformProfit!!.buyAdvancedProfit == null) {
                tvUpdateTip.text = String.format(getString(R.string.update_tip), 0.0)
            } else {
                tvUpdateTip.text = String.format(getString(R.string.update_tip), platformProfit!!.buyAdvancedProfit)
            }
            if (isLogin()) {
                if (platformProfit!!.distributionProfit > 0) {
                    tvToShare.text = String.format(getString(R.string.detail_share_text), prizeUnit, platformProfit!!.distributionProfit)
                } else {
                    tvToShare.text = getString(R.string.detail_lin_share_text)
                    tvToShare.layoutParams.width = DisplayUtil.dp2px(this, 100f)
                }
            } else {
                if (platformProfit!!.ordinaryMemberDistributionProfit > 0) {
                    tvToShare.text = String.format(getString(R.string.detail_share_text), prizeUnit, platformProfit!!.ordinaryMemberDistributionProfit)
                } else {
                    tvToShare.layoutParams.width = DisplayUtil.dp2px(this, 100f)
                    tvToShare.text = getString(R.string.detail_lin_share_text)
                }
            }
            if (isLogin()) {
                if (platformProfit!!.buyProfit > 0) {
                    tvToBuy.text = String.format(getString(R.string.detail_buy_text), prizeUnit, platformProfit!!.buyProfit)
                } else {
                    tvToBuy.text = getString(R.string.detail_lin_buy_text)
                    tvToBuy.layoutParams.width = DisplayUtil.dp2px(this, 100f)
                }
            } else {
                if (platformProfit!!.ordinaryMemberProfit > 0) {
                    tvToBuy.text = String.format(getString(R.string.detail_buy_text), prizeUnit, platformProfit!!.ordinaryMemberProfit)
                } else {
                    tvToBuy.layoutParams.width = DisplayUtil.dp2px(this, 100f)
                    tvToBuy.text = getString(R.string.detail_lin_buy_text)
                }
            }
            // Stores ordinaryMemberProfit when logged in and ordinaryMemberDistributionProfit
            // otherwise, as text (3.5 becomes "3.5"), on the Detail that is later passed to the
            // share page.
            detailInfo?.taoProfit = "${if (isLogin()) platformProfit.ordinaryMemberProfit else platformProfit.ordinaryMemberDistributionProfit }"
        })

        // Reply to loadTaobaoStatus from the buy tap. Only the exact string "true" goes on to
        // check the AlibcLogin session. With a session and a tbkProduct the product URL opens.
        // Without a session the login dialog opens with true, and any other status opens it with
        // false.
        viewModel.taobaoStatus.observe(this, Observer { status ->
            if (status == "true") {
                val loginService = AlibcLogin.getInstance()
                val isLogin = loginService.isLogin
                if (isLogin) {
                    detailInfo?.tbkProduct?.let { startTaobaoApp(detailInfo?.tbkProduct?.url) }
                } else {
                    viewModel.showTaobaoLoginDialog(this, true)
                }
            } else {
                viewModel.showTaobaoLoginDialog(this, false)
            }
        })

        // After a successful login from that dialog, the same tbkProduct URL is opened, so the
        // user doesn't need to tap buy again.
        viewModel.taobaoLoginSuccess.observe(this, Observer {
            detailInfo?.tbkProduct?.let { startTaobaoApp(detailInfo?.tbkProduct?.url) }
        })

        // Second step of the type 3 share: the token text goes to the QR code request along with
        // the product id, and is also kept on detailInfo for the share page.
        viewModel.taoToken.observe(this, Observer { tkl ->
            viewModel.getShareImageQrCode(detailInfo?.id, "${tkl!!.result}", null)
            detailInfo?.taoToken = "${tkl!!.result}"
        })

        // All four share branches in onClick end here. The QR code is stored as a string on
        // detailInfo, and GoodShareActivity opens with the whole Detail as "data".
        viewModel.goodShareQrCode.observe(this, Observer { qrCodeUrl ->
            detailInfo?.shareQrCode = qrCodeUrl!!.toString()
            val intent = Intent(this@DetailActivity, GoodShareActivity::class.java)
            intent.putExtra("data", detailInfo)
            startActivity(intent)
        })

        // Opens the received URL through TaobaoUtils.openTaobao, with this activity passed as both
        // context arguments.
        viewModel.taobaoUrl.observe(this, Observer { url ->
            TaobaoUtils.openTaobao(this, this, "YOUR_TAOBAO_PID", url)
        })

        // The pdd mobile URL is saved on detailInfo in every case. toSharePage then chooses a
        // share QR request or collectGoods with the goodsSign and code 9. The share tap sets the
        // flag to true and the collect tap sets it to false.
        viewModel.pddJumpUrlToDetailPage.observe(this, Observer { pddUrl ->
            detailInfo?.pddUrl = pddUrl!!.mobileUrl
            if (toSharePage) {
                viewModel.getShareImageQrCode(null, null, pddUrl.mobileUrl)
            } else {
                viewModel.collectGoods(pddUrl!!.mobileUrl, "${detailInfo?.goodsSign}", 9)
            }
        })

        // A null answer is ignored. When clickVipShopShare is true (the share tap), the mobile URL
        // is saved and a share QR code is requested. Otherwise (the buy tap) jumpToWeiPinHui gets
        // both the schema URL and the mobile URL.
        viewModel.wphUrl.observe(this, Observer { urlBean ->
            if (null != urlBean) {
                if (clickVipShopShare) {
                    detailInfo?.wphUrl = urlBean.mobileUrl
                    viewModel.getShareImageQrCode(null, null, urlBean.mobileUrl)
                } else {
                    viewModel.jumpToWeiPinHui(this, urlBean.schemaUrl, urlBean.mobileUrl)
                }
            }
        })
    }

    private fun startToJDAPP(url: String) {
        mKelperTask = KeplerApiManager.getWebViewService().openAppWebViewPage(this@DetailActivity, url, mKeplerAttachParameter, mOpenAppAction)
    }

    // Renders the static product fields once from initData. Coupon views are first set by
    // setCouponPrice, and each platform branch can then override their visibility.
    private fun setData(data: Detail) {
        var priceSymbol = SpUtil.decodeString("priceSymbol")
        var prizeUnit = SpUtil.decodeString("priceUnit")
        if (priceSymbol.isNullOrBlank()) {
            priceSymbol = "¥"
        }
        if (!prizeUnit.isNullOrBlank()) {

        }
        tvPriceSymbol.text = priceSymbol
        tvTitle.text = String.format("    %s", data.name)

        // Picks the source label icon. Any value not listed, such as 7, leaves iconImage as the
        // layout set it.
        when (data.internalSourceType) {
            0 -> iconImage.setImageResource(R.drawable.icon_label_taobao)
            1 -> iconImage.setImageResource(R.drawable.icon_label_tmall)
            2 -> iconImage.setImageResource(R.drawable.icon_label_jd)
            3 -> iconImage.setImageResource(R.drawable.icon_label_365)
            4 -> iconImage.setImageResource(R.drawable.icon_label_cpmall)
            5 -> iconImage.setImageResource(R.drawable.icon_label_taobaotejia)
            6 -> iconImage.setImageResource(R.drawable.icon_label_pinduoduo)
            8 -> iconImage.setImageResource(R.drawable.icon_label_weipinhui)
        }

        // Applies to platformType 7 only. The flag is true when the first coupon's quota is above
        // reservePrice: for example, quota 100 with reservePrice 59.9 gives true. The main price
        // then falls back to reservePrice, the struck-through price is hidden, and the coupon
        // block stays hidden.
        var isJDPlusPrice = false
        var zkPrice = data.zkFinalPrice

        if (data.platformType == 7) {
            if (data.jdProduct?.jdCouponInfoList!=null){
                if (data.jdProduct?.jdCouponInfoList!!.isNotEmpty()){
                    val quota = data.jdProduct?.jdCouponInfoList!![0].quota.toFloat()
                    if (quota > data.reservePrice?.toFloat()!!) {
                        isJDPlusPrice = true
                    }
                }
            }
        }
        // Only the exact strings "0.00", "0.0" and "0" count as a zero discount price. Text such
        // as "0.000" is still shown as the discounted price.
        if (data.zkFinalPrice == "0.00" || data.zkFinalPrice == "0.0" || data.zkFinalPrice == "0" || isJDPlusPrice) {
            zkPrice = data.reservePrice
            tvPriceDiscount.visibility = View.GONE
        } else {
            tvPriceDiscount.visibility = View.VISIBLE
        }
        // Splits the price at the first dot. The integer part goes to tvPriceFront, and the dot
        // plus at most two decimals go to tvPriceBehind, cut rather than rounded. "12.345" gives
        // "12" and ".34", "12.5" gives "12" and ".5", "12" gives "12" and ".00", and blank text
        // gives "0" and ".00".
        if (!zkPrice.isNullOrBlank()) {
            if (zkPrice.contains(".")) {
                if (zkPrice.length - zkPrice.indexOf(".") > 3) {
                    tvPriceBehind.text = zkPrice.substring(zkPrice.indexOf("."), zkPrice.indexOf(".") + 3)
                } else {
                    tvPriceBehind.text = zkPrice.substring(zkPrice.indexOf("."), zkPrice.length)
                }
                tvPriceFront.text = zkPrice.substring(0, zkPrice.indexOf("."))
            } else {
                tvPriceFront.text = zkPrice
                tvPriceBehind.text = ".00"
            }
        } else {
            tvPriceFront.text = "0"
            tvPriceBehind.text = ".00"
        }
        if (data.sales.isNullOrBlank()) {
            tvSale.visibility = View.GONE
        } else {
            tvSale.visibility = View.VISIBLE
            tvSale.text = String.format(getString(R.string.sale_number), data.sales)
        }
        // The three price views share the fonts/price.ttf asset, which is loaded once per view.
        tvPriceFront.typeface = Typeface.createFromAsset(assets, "fonts/price.ttf")
        tvPriceBehind.typeface = Typeface.createFromAsset(assets, "fonts/price.ttf")
        tvPriceSymbol.typeface = Typeface.createFromAsset(assets, "fonts/price.ttf")

        // tvPriceDiscount keeps its layout text when reservePrice is blank. Assigning flags
        // replaces every paint flag with strike-through alone, so earlier flags on that paint are
        // cleared.
        if (!data.reservePrice.isNullOrBlank()) {
            tvPriceDiscount.text = priceSymbol + data.reservePrice
        }
        tvPriceDiscount.paint.apply {
            flags = Paint.STRIKE_THRU_TEXT_FLAG
        }

        // The whole price row hides only when both prices are blank. One price is enough to keep
        // it.
        if (data.zkFinalPrice.isNullOrBlank() && data.reservePrice.isNullOrBlank()) {
            priceLayout.visibility = View.GONE
        } else {
            priceLayout.visibility = View.VISIBLE
        }

        // For type 3, the coupon amount comes from the first couponInfoVOList entry. The first
        // smallImages entry goes to the banner, and only entries from index 1 on are added to
        // imageLayout. A single image therefore leaves imageLayout as it was.
        if (data.platformType == 3) { //淘宝
            if (data.couponInfoVOList != null && data.couponInfoVOList!!.size > 0) {
                setCouponPrice(data.couponInfoVOList!![0]?.couponAmount)
            } else {
                tvLabel.visibility = View.GONE
                couponsLayout.visibility = View.GONE
                iconDiscount.visibility = View.GONE
            }

            if (data.tbkProduct?.smallImages != null) {
                if (data.tbkProduct?.smallImages!!.size > 0)
                    CoilImageLoader.loadImage(banner, data.tbkProduct?.smallImages!!.get(0))

                if (data.tbkProduct?.smallImages!!.size > 1) {
                    imageLayout.removeAllViews()

                    for ((i, url) in data.tbkProduct?.smallImages!!.withIndex()) {
                        if (i > 0) {
                            val imageView = ImageView(this)
                            imageView!!.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                            ImageLoader.loadImage(this, data.tbkProduct?.smallImages!!.get(i), imageView)
                            imageLayout.addView(imageView)
                        }
                    }
                }
            }

            // The coupon dates run after setCouponPrice, so they decide couponsLayout's final
            // visibility. A start value without "-" is read as a number, and both dates are
            // formatted by TimeUtils.formatDate; text that already has "-" is shown as-is. The
            // background is set through post, so it is applied once the view's queued work runs.
            if (!data.tbkProduct?.couponStartTime.isNullOrBlank()) {
                var couponStartTime = data.tbkProduct?.couponStartTime!!
                var couponEndTime = data.tbkProduct?.couponEndTime
                if (!couponStartTime.contains("-")) {
                    couponStartTime = TimeUtils.formatDate(couponStartTime.toLong())
                    couponEndTime = TimeUtils.formatDate(couponEndTime!!.toLong())
                }
                tvTimeLimit.text = String.format(getString(R.string.detail_time_limit), couponStartTime, couponEndTime)
                tvTimeLimit.post {
                    couponsLayout.setBackgroundResource(R.drawable.bg_home_details_coupon)
                }
                couponsLayout.visibility = View.VISIBLE
            } else {
                couponsLayout.visibility = View.GONE
            }
        } else if (data.platformType == 7) { //京东
            if (data.jdProduct?.images != null) {
                if (data.jdProduct?.images!!.size > 0)
                    CoilImageLoader.loadImage(banner, data.jdProduct?.images!!.get(0))

                if (data.jdProduct?.images!!.size > 1) {
                    imageLayout.removeAllViews()

                    for ((i, url) in data.jdProduct?.images!!.withIndex()) {
                        if (i > 0) {
                            val imageView = ImageView(this)
                            imageView!!.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                            ImageLoader.loadImage(this, data.jdProduct?.images!!.get(i), imageView)
                            imageLayout.addView(imageView)
                        }
                    }
                }
            }

            // The coupon uses the first jdCouponInfoList entry's discount. Numeric times go
            // through TimeUtils.formatTime rather than formatDate. A blank start time leaves
            // tvTimeLimit unchanged. When isJDPlusPrice is true, couponsLayout is never made
            // visible here.
            if (data.jdProduct?.jdCouponInfoList != null && data.jdProduct?.jdCouponInfoList?.size!! > 0) {
                setCouponPrice(data.jdProduct?.jdCouponInfoList?.get(0)?.discount)

                var useStartTime = data.jdProduct?.jdCouponInfoList?.get(0)?.useStartTime
                var useEndTime = data.jdProduct?.jdCouponInfoList?.get(0)?.useEndTime
                if (!useStartTime.isNullOrBlank()) {
                    if (!useStartTime.contains("-")) {
                        useStartTime = TimeUtils.formatTime(useStartTime.toLong())
                        useEndTime = TimeUtils.formatTime(useEndTime!!.toLong())
                    }
                    tvTimeLimit.text = String.format(getString(R.string.detail_time_limit), useStartTime, useEndTime)
                }
                if (!isJDPlusPrice) couponsLayout.visibility = View.VISIBLE
            } else {
                tvLabel.visibility = View.GONE
                couponsLayout.visibility = View.GONE
                iconDiscount.visibility = View.GONE
                tvPriceSymbol.setPadding(DisplayUtil.dp2px(this, 10f), 0, 0, 0)
            }
        } else if (data.platformType == 14) { //唯品会
            if (data.couponInfoVOList != null && data.couponInfoVOList!!.size > 0) {
                setCouponPrice(data.couponInfoVOList!![0]?.couponAmount)
            } else {
                tvLabel.visibility = View.GONE
                couponsLayout.visibility = View.GONE
                iconDiscount.visibility = View.GONE
            }

            if (data.vipShop?.images != null) {
                if (data.vipShop?.images!!.size > 0) {
                    CoilImageLoader.loadImage(banner, data.vipShop?.images!!.get(0))

                    imageLayout.removeAllViews()
                    for ((i, url) in data.vipShop?.images!!.withIndex()) {
                        val imageView = ImageView(this)
                        imageView!!.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                        ImageLoader.loadImage(this, data.vipShop?.images!!.get(i), imageView)
                        imageLayout.addView(imageView)
                    }
                }
            }
            // Coupon dates here work as for type 3, but without the posted background change.
            if (!data.vipShop?.couponStartTime.isNullOrBlank()) {
                var couponStartTime = data.vipShop?.couponStartTime!!
                var couponEndTime = data.vipShop?.couponEndTime
                if (!couponStartTime.contains("-")) {
                    couponStartTime = TimeUtils.formatDate(couponStartTime.toLong())
                    couponEndTime = TimeUtils.formatDate(couponEndTime!!.toLong())
                }
                tvTimeLimit.text = String.format(getString(R.string.detail_time_limit), couponStartTime, couponEndTime)
                couponsLayout.visibility = View.VISIBLE
            } else {
                couponsLayout.visibility = View.GONE
            }
        } else if (data.platformType == 9) { //拼多多
            if (data.couponInfoVOList != null && data.couponInfoVOList!!.size > 0) {
                setCouponPrice(data.couponInfoVOList!![0]?.couponAmount)
            } else {
                tvLabel.visibility = View.GONE
                couponsLayout.visibility = View.GONE
                iconDiscount.visibility = View.GONE
            }

            if (data.pddProduct?.images != null) {
                if (data.pddProduct?.images!!.size > 0) {
                    CoilImageLoader.loadImage(banner, data.pddProduct?.images!!.get(0))

                    imageLayout.removeAllViews()
                    for ((i, url) in data.pddProduct?.images!!.withIndex()) {
                        val imageView = ImageView(this)
                        imageView!!.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                        ImageLoader.loadImage(this, data.pddProduct?.images!!.get(i), imageView)
                        imageLayout.addView(imageView)
                    }
                }
            }

            if (!data.pddProduct?.couponStartTime.isNullOrBlank()) {
                var couponStartTime = data.pddProduct?.couponStartTime!!
                var couponEndTime = data.pddProduct?.couponEndTime
                if (!couponStartTime.contains("-")) {
                    couponStartTime = TimeUtils.formatDate(couponStartTime.toLong())
                    couponEndTime = TimeUtils.formatDate(couponEndTime!!.toLong())
                }
                tvTimeLimit.text = String.format(getString(R.string.detail_time_limit), couponStartTime, couponEndTime)
                couponsLayout.visibility = View.VISIBLE
            } else {
                couponsLayout.visibility = View.GONE
            }
        }
    }

    // Writes the coupon amount into the coupon price views and decides whether the coupon label,
    // icon and block show. It reads detailInfo rather than a parameter, so detailInfo must be set
    // before setData runs.
    private fun setCouponPrice(couponPrice: String?) {
        var priceSymbol = SpUtil.decodeString("priceSymbol")
        if (priceSymbol.isNullOrBlank()) {
            priceSymbol = "¥"
        }
        tvCouponsPriceSymbol.text = priceSymbol
        tvCouponsPriceSymbol.typeface = Typeface.createFromAsset(assets, "fonts/price.ttf")
        tvCouponsPriceFront.typeface = Typeface.createFromAsset(assets, "fonts/price.ttf")
        tvCouponsPriceBehind.typeface = Typeface.createFromAsset(assets, "fonts/price.ttf")

        // Uses the same split as the main price: "5.678" gives "5" and ".67", and "5" gives "5"
        // and ".00".
        if (!couponPrice.isNullOrBlank()) {
            if (couponPrice.contains(".")) {
                if (couponPrice.length - couponPrice.indexOf(".") > 3) {
                    tvCouponsPriceBehind.text = couponPrice.substring(couponPrice.indexOf("."), couponPrice.indexOf(".") + 3)
                } else {
                    tvCouponsPriceBehind.text = couponPrice.substring(couponPrice.indexOf("."), couponPrice.length)
                }
                tvCouponsPriceFront.text = couponPrice.substring(0, couponPrice.indexOf("."))
            } else {
                tvCouponsPriceFront.text = couponPrice
                tvCouponsPriceBehind.text = ".00"
            }
        } else {
            tvCouponsPriceFront.text = "0"
            tvCouponsPriceBehind.text = ".00"
        }

        // Repeats the quota-over-reservePrice check from setData, so a JD coupon above the
        // original price also hides the coupon views here.
        var isJDPlusPrice = false
        if (detailInfo?.platformType == 7) {
            if (detailInfo?.jdProduct?.jdCouponInfoList!=null){
                if (detailInfo?.jdProduct?.jdCouponInfoList!!.isNotEmpty()){
                    val quota = detailInfo?.jdProduct?.jdCouponInfoList!![0].quota.toFloat()
                    if (quota > detailInfo?.reservePrice?.toFloat()!!) {
                        isJDPlusPrice = true
                    }
                }
            }
        }
        // The coupon shows only when the amount is non-blank, not exactly "0", and isJDPlusPrice
        // is false; "0.00" still counts as a coupon. When it is hidden, the price symbol gets a
        // 10dp start padding in place of the coupon icon.
        if (!couponPrice.isNullOrBlank() && couponPrice != "0" && !isJDPlusPrice) {
            tvPriceSymbol.setPadding(0, 0, 0, 0)
            iconDiscount.visibility = View.VISIBLE
            tvLabel.visibility = View.VISIBLE
            couponsLayout.visibility = View.VISIBLE
            tvLabel.text = String.format(getString(R.string.coupons_number, couponPrice))
        } else {
            tvLabel.visibility = View.GONE
            couponsLayout.visibility = View.GONE
            iconDiscount.visibility = View.GONE
            tvPriceSymbol.setPadding(DisplayUtil.dp2px(this, 10f), 0, 0, 0)
        }
    }

    // Fades the title bar over the first 150px of scroll and highlights the tab that matches the
    // visible section. The listener's edge callbacks do nothing.
    private fun scrollListener() {
        mBinding.titleLayout.alpha = 0f
        mBinding.scrollView.setOnScrollChangeListener(object : CustomerNestedScrollView.OnScrollChangeListener {
            override fun onScrolledToBottom() {
            }

            override fun onScrolledToTop() {
            }

            override fun onScroll(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
                if (isFirstLocation) {
                    isFirstLocation = false
                    mBinding.detailLayout.getLocationOnScreen(detailLayoutLocation)
                }
                // Alpha rises in a straight line with scroll: top 75 gives 0.5, and anything past
                // 150 is clamped to 1. Near the top, imgBack2 replaces the two tab labels.
                if (top <= 150) {
                    mBinding.titleLayout.alpha = top.toFloat() / 150
                    mBinding.tvGood.visibility = View.GONE
                    mBinding.tvImageDetail.visibility = View.GONE
                    mBinding.imgBack2.visibility = View.VISIBLE
                } else {
                    mBinding.imgBack2.visibility = View.GONE
                    mBinding.tvGood.visibility = View.VISIBLE
                    mBinding.tvImageDetail.visibility = View.VISIBLE
                    mBinding.titleLayout.alpha = 1f
                }

                // The threshold is the first captured detailLayout y minus its height minus 50.
                // With y 1800 and height 600, a scroll position above 1150 highlights the
                // image-detail tab.
                if (top > detailLayoutLocation[1] - mBinding.detailLayout.height - 50) {
                    bottomViewUI()
                } else {
                    topViewUI()
                }
            }
        })
    }

    // Buy, receive and share check login first; collect does not. Each branch picks its request
    // from detailInfo.platformType, and the matching observer in observerData completes the
    // action.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvHome,
            R.id.imgBack1,
            R.id.imgBack2 -> finish()
            R.id.tvToUpgrade -> {
                val intent = Intent(this, UpgradeVipActivity::class.java)
                intent.putExtra("userInfo", userInfoWithVipStatus)
                startActivity(intent)
            }
            // Scrolls to the same threshold onScroll uses, then applies the highlight directly,
            // since scrollTo alone may not match the tab state.
            R.id.tvImageDetail -> {
                mBinding.scrollView.scrollTo(0, detailLayoutLocation[1] - mBinding.detailLayout.height - 50)
                bottomViewUI()
            }
            R.id.tvGood -> {
                mBinding.scrollView.scrollTo(0, 0)
                topViewUI()
            }
            R.id.tvToShare -> {
                // Returns at once when checkLogin() is false, and no request is made.
                if (!checkLogin()) return
                if (detailInfo != null && detailInfo!!.platformType == 3) {
                    viewModel.getTaoToken("淘口令", "${detailInfo?.tbkProduct?.url}")
                } else if (detailInfo != null && detailInfo!!.platformType == 7) {
                    viewModel.getShareImageQrCode(null, null, detailInfo?.jdProduct?.url)
                } else if (detailInfo != null && detailInfo!!.platformType == 9) {
                    viewModel.getPddStatusToDetailPage(this, "${detailInfo?.goodsSign}", false)
                    toSharePage = true
                } else if (detailInfo != null && detailInfo!!.platformType == 14) {
                    clickVipShopShare = true
                    viewModel.getWphUrl("${detailInfo?.id}")
                }
            }
            // tvToBuy and tvReceive share this branch. For type 7, tvToBuy sends an empty coupon
            // link while tvReceive sends the first coupon's link. Type 9 passes true to
            // getPddStatusToDetailPage.
            R.id.tvToBuy,
            R.id.tvReceive -> {
                if (!checkLogin()) return
                if (detailInfo != null && detailInfo!!.platformType == 3) {
                    // The app with package com.taobao.taobao must be installed before
                    // loadTaobaoStatus is called. Otherwise a long toast is shown and nothing else
                    // happens.
                    if (AppUtils.isAppInstalled("com.taobao.taobao")) {
                        viewModel.loadTaobaoStatus()
                    } else {
                        ToastView.showLong("请先安装完淘宝客户端再继续操作")
                    }
                } else if (detailInfo != null && detailInfo!!.platformType == 7) {
                    if (v?.id == R.id.tvToBuy) {
                        viewModel.getJDUrl("${detailInfo?.jdProduct?.url}", "")
                    } else {
                        viewModel.getJDUrl("${detailInfo?.jdProduct?.url}", "${detailInfo?.jdProduct?.jdCouponInfoList?.get(0)?.link}")
                    }
                } else if (detailInfo != null && detailInfo!!.platformType == 9) {
                    viewModel.getPddStatusToDetailPage(this, "${detailInfo?.goodsSign}", true)
                } else if (detailInfo != null && detailInfo!!.platformType == 14) {
                    clickVipShopShare = false
                    viewModel.getWphUrl("${detailInfo?.id}")
                }
            }
            // Types 3, 7 and 14 collect directly with the product id and a platform code. Type 9
            // first needs its pdd URL, so it clears toSharePage and lets the
            // pddJumpUrlToDetailPage observer call collectGoods.
            R.id.tvCollect -> {
                if (detailInfo != null && detailInfo!!.platformType == 3) {
                    viewModel.collectGoods("${detailInfo?.jumpUrl}", "${detailInfo?.id}", 3)
                } else if (detailInfo != null && detailInfo!!.platformType == 7) {
                    viewModel.collectGoods("${detailInfo?.jdProduct?.url}", "${detailInfo?.id}", 7)
                } else if (detailInfo != null && detailInfo!!.platformType == 9) {
                    toSharePage = false
                    viewModel.getPddStatusToDetailPage(this, "${detailInfo?.goodsSign}", false)
                } else if (detailInfo != null && detailInfo!!.platformType == 14) {
                    viewModel.collectGoods("${detailInfo?.vipShop?.url}", "${detailInfo?.id}", 14)
                }
            }
        }
    }

    // bottomViewUI and topViewUI mirror each other. The active tab gets the underline drawable,
    // 15sp and fake bold; the other drops the drawable and goes to 14sp regular.
    private fun bottomViewUI() {
        tvGood.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        tvImageDetail.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(this, R.drawable.icon_navbar_line_light))
        tvGood.textSize = 14f
        tvImageDetail.textSize = 15f
        tvImageDetail.paint.apply { isFakeBoldText = true }
        tvGood.paint.apply { isFakeBoldText = false }
    }

    private fun topViewUI() {
        tvGood.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(this, R.drawable.icon_navbar_line_light))
        tvImageDetail.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        tvImageDetail.textSize = 14f
        tvGood.textSize = 15f
        tvGood.paint.apply { isFakeBoldText = true }
        tvImageDetail.paint.apply { isFakeBoldText = false }
    }

    private fun startTaobaoApp(startParam: String?) {
        // For jumpType "5", the Taobao item id is taken from the "id=" parameter, up to the next
        // "&" when one exists. For example, "...?id=123&x=1" gives "123". When startParam has no
        // such parameter, itemID stays empty. Every other jumpType opens the full URL instead.
        if (detailInfo?.jumpType == "5") {
            var itemID = ""
            if (startParam!!.contains("id")) {
                if (startParam!!.contains("&")) {
                    // The pattern matches "id=" only at the start or after "?" or "&", so
                    // "pid=9&id=42" gives "42" rather than "9". If startParam contains "id" but no
                    // such parameter, the fallback start index is the string's length and the
                    // result is empty.
                    itemID = startParam!!.substring(Regex("(^|[?&])id=").find(startParam)?.range?.last?.plus(1) ?: startParam.length)
                    itemID = itemID.substringBefore("&")
                } else {
                    itemID = startParam!!.substring(Regex("(^|[?&])id=").find(startParam)?.range?.last?.plus(1) ?: startParam.length)
                }
            }
            // itemID is passed on even when it is empty.
            TaobaoUtils.startTaobaoByCode(this, this, "YOUR_TAOBAO_PID", itemID)
        } else {
            TaobaoUtils.openTaobao(this, this, "YOUR_TAOBAO_PID", startParam)
        }
    }

}
