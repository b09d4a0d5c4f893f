/*
 * A bottom popup fills a product poster card from a Detail object and lets the user send a
 * snapshot of that card to WeChat or save it to the device. onCreate first calls setCutImageData
 * to write the title, platform label, prices, invite QR code and product image into the card, then
 * wires the buttons. Each button captures the card with ScreenShotHelper at click time, so the
 * image holds whatever the card shows at that moment. Both WeChat buttons check that WeChat is
 * installed and supported before sharing, and saving goes through a storage permission request in
 * setImage.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.dravevel.mvvm.utils.SpUtil
import com.ali.auth.third.core.util.CommonUtils
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.core.BottomPopupView
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.utils.AppUpdateUtil
import com.norbetia.mall.utils.BitmapStringUtils
import com.norbetia.mall.utils.ScreenShotHelper
import com.norbetia.mall.utils.WeChatUtil

/**
 * Takes the product Detail at construction, and setCutImageData can be called again with another
 * Detail to refill the same card.
 */
class GoodsShareDialog(
    context: Context,
    val detailInfo: Detail
) : BottomPopupView(context) {

    /** 微信分享的工具类 **/
    private val weChatShareUtil: WeChatUtil by lazy { WeChatUtil.getInstance(context) }

    override fun onCreate() {
        super.onCreate()
        // This runs before the listeners are set, so the card is fully populated by the time any
        // button snapshots it.
        setCutImageData(detailInfo)

        // Tapping the poster card itself closes the dialog.
        findViewById<CardView>(R.id.contentLayout).setOnClickListener { dismiss() }

        findViewById<TextView>(R.id.tvShareFriend).setOnClickListener {
            // Installation is checked before isSupportWX, so a missing app and an unsupported app
            // get different toasts.
            if (!AppUpdateUtil.isWeixinAvilible(context)){
                CommonUtils.toast("当前手机没有安装微信，请先安装后再尝试分享")
                return@setOnClickListener
            }
            if (weChatShareUtil.isSupportWX) {
                val bitmap = ScreenShotHelper.getViewSnapshot(findViewById<CardView>(R.id.contentLayout))
                // The second argument is the only difference from the other WeChat button, which
                // passes 1.
                weChatShareUtil.sharePic(bitmap, 0)
            } else {
                CommonUtils.toast("手机上微信版本不支持分享")
            }
        }
        findViewById<TextView>(R.id.tvShareFriendArea).setOnClickListener {
            if (!AppUpdateUtil.isWeixinAvilible(context)){
                CommonUtils.toast("当前手机没有安装微信，请先安装后再尝试分享")
                return@setOnClickListener
            }
            if (weChatShareUtil.isSupportWX) {
                val bitmap = ScreenShotHelper.getViewSnapshot(findViewById<CardView>(R.id.contentLayout))
                weChatShareUtil.sharePic(bitmap, 1)
            } else {
                CommonUtils.toast("手机上微信版本不支持分享")
            }
        }
        // The snapshot is taken before the permission request, so the saved bitmap is the card as
        // it looked at tap time.
        findViewById<TextView>(R.id.tvSaveImage).setOnClickListener {
            setImage(
                ScreenShotHelper.getViewSnapshot(findViewById<CardView>(R.id.contentLayout))
            )
        }
    }

    /**
     * Asks for both storage permissions and saves only when every requested one is granted. A
     * partial grant shows a toast, and a denial goes to the callback's default onDenied with no
     * message of its own.
     */
    private fun setImage(bitmap: Bitmap) {
        val share = arrayOf(
            Permission.WRITE_EXTERNAL_STORAGE,
            Permission.READ_EXTERNAL_STORAGE
        )
        /**
         * 请求权限
         */
        XXPermissions.with(context).permission(share).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (all) {//用户允许了
                    BitmapStringUtils.saveBitmap(context, bitmap)//保存到手机
                } else {
                    CommonUtils.toast("部分權限未申請成功")
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                super.onDenied(permissions, never)
            }
        })

    }

    fun setCutImageData(detailInfo: Detail) {
        findViewById<TextView>(R.id.tvTitleInPoster).text = String.format("    %s", detailInfo.name)

        //设置平台标签
        when (detailInfo.internalSourceType) {
            0 -> {
                findViewById<ImageView>(R.id.iconImageInPoster).setImageResource(R.drawable.icon_label_taobao)
            }
            1 -> {
                findViewById<ImageView>(R.id.iconImageInPoster).setImageResource(R.drawable.icon_label_tmall)
            }
            2 -> {
                findViewById<ImageView>(R.id.iconImageInPoster).setImageResource(R.drawable.icon_label_jd)
            }
            3 -> {
                findViewById<ImageView>(R.id.iconImageInPoster).setImageResource(R.drawable.icon_label_365)
            }
            4 -> {
                findViewById<ImageView>(R.id.iconImageInPoster).setImageResource(R.drawable.icon_label_cpmall)
            }

            // 淘宝特价版
            5->{
                findViewById<ImageView>(R.id.iconImageInPoster).setImageResource(R.drawable.icon_label_taobaotejia)
            }
        }

        //设置原价，添加中划线
        var finalPriceText: String? = detailInfo.reservePrice
        // Any zkFinalPrice other than these three zero spellings becomes the displayed price and
        // shows the struck-through reservePrice. Otherwise reservePrice is the main price and the
        // struck-through view is hidden.
        if (detailInfo.zkFinalPrice != "0.00" && detailInfo.zkFinalPrice != "0.0" && detailInfo.zkFinalPrice != "0") {
            finalPriceText = detailInfo.zkFinalPrice
            findViewById<TextView>(R.id.tvPriceDiscountInPoster).visibility = View.VISIBLE

        } else {
            findViewById<TextView>(R.id.tvPriceDiscountInPoster).visibility = View.GONE
        }

        // The struck-through text is always set from reservePrice, even when the view is hidden.
        findViewById<TextView>(R.id.tvPriceDiscountInPoster).text = "￥".plus(detailInfo.reservePrice)
        findViewById<TextView>(R.id.tvPriceDiscountInPoster).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        //设置实际价格，要求价格前面部分特大显示, 后面部分稍微小点
        //取出价格整数部分
        findViewById<TextView>(R.id.tvPriceFrontInPoster).typeface =
            Typeface.createFromAsset(context.assets, "fonts/price.ttf")
        //取小数部分
        findViewById<TextView>(R.id.tvPriceBehindInPoster).typeface =
            Typeface.createFromAsset(context.assets, "fonts/price.ttf")

        // A null or blank price renders as 0.00.
        if (finalPriceText.isNullOrBlank()) {
            findViewById<TextView>(R.id.tvPriceFrontInPoster).text = "0"
            findViewById<TextView>(R.id.tvPriceBehindInPoster).text = ".00"

        } else {

            if (finalPriceText.contains(".")) {
                // Keeps at most two decimals by truncating, not rounding: for "12.345" the dot is
                // at 2 and the length minus 2 is 4, so the tail is ".34" and the front is "12".
                // For "12.5" the tail stays ".5".
                if (finalPriceText.length - finalPriceText.indexOf(".") > 3) {
                    findViewById<TextView>(R.id.tvPriceBehindInPoster).text = finalPriceText.substring(
                        finalPriceText.indexOf("."),
                        finalPriceText.indexOf(".") + 3
                    )
                } else {
                    findViewById<TextView>(R.id.tvPriceBehindInPoster).text = finalPriceText.substring(
                        finalPriceText.indexOf("."),
                        finalPriceText.length
                    )
                }
                findViewById<TextView>(R.id.tvPriceFrontInPoster).text = finalPriceText.substring(
                    0,
                    finalPriceText.indexOf(".")
                )

            } else {
                // A price with no dot, such as "12", gets ".00" in the smaller view.
                findViewById<TextView>(R.id.tvPriceFrontInPoster).text = finalPriceText
                findViewById<TextView>(R.id.tvPriceBehindInPoster).text = ".00"
            }
        }


        //设置邀请码
        val bitmap = BitmapStringUtils.stringToBitmap(
            SpUtil.decodeString(
                "inviteCodeBase64"
            )
        )
        // The QR image comes from the string stored under inviteCodeBase64, which
        // BitmapStringUtils turns into a bitmap, and the stored inviteCode is formatted into the
        // invite_code string resource.
        findViewById<ImageView>(R.id.img_Qr_code).setImageBitmap(bitmap)
        findViewById<TextView>(R.id.tvInviteCode).text = String.format(
            context.getString(R.string.invite_code),
            SpUtil.decodeString("inviteCode")
        )

        // Only the first jdProduct image is loaded, and with no jdProduct or an empty list the
        // poster keeps its layout image.
        if (!detailInfo.jdProduct?.images.isNullOrEmpty()) {
            Glide.with(context).load(detailInfo.jdProduct?.images?.get(0)).into(findViewById<ImageView>(R.id.imageInPoster))
        }

    }

    override fun getImplLayoutId(): Int = R.layout.dialog_good_share
}
