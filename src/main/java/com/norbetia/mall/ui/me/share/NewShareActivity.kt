/*
 * Shows a share screen with a carousel of banner images, each page overlaid with the user's invite
 * code and a QR image decoded from base64 text. initData reads the user and image list from intent
 * extras, fills the poster views, sets up the banner pager, and starts Glide loads that blur each
 * image into bitmapList; each page change swaps the blurred backdrop and moves the indicator. The
 * indicator's selection is the shared state that saveShotScreenImage reads to choose which image
 * goes into the poster view. The share dialog buttons and the save button all end in that method
 * with different flags, and saving first asks for storage permissions.
 */
package com.norbetia.mall.ui.me.share

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.joker.pager.BannerPager
import com.joker.pager.PagerOptions
import com.joker.pager.holder.ViewHolder
import com.joker.pager.holder.ViewHolderCreator
import com.joker.pager.transformer.DepthCardTransformer
import com.lxj.xpopup.XPopup
import com.makeramen.roundedimageview.RoundedImageView
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityNewShareBinding
import com.norbetia.mall.network.entity.BannerAvBean
import com.norbetia.mall.network.entity.UserInfo
import com.norbetia.mall.other.UMengUtil
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.dialog.ShareDialog
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.utils.BitmapStringUtils
import com.norbetia.mall.utils.DisplayUtil
import com.norbetia.mall.utils.FastBlurUtil
import com.norbetia.mall.utils.ImageLoader
import com.norbetia.mall.utils.RenderScriptGaussianBlur
import com.norbetia.mall.utils.ToastView
import com.norbetia.mall.utils.WeChatUtil

/**
 * Acts as its own click listener for the save, share and share-link layouts; the copy button gets
 * a separate anonymous listener.
 */
class NewShareActivity : MyActivity<HomeViewModel, ActivityNewShareBinding>(),
    View.OnClickListener {

    private var blur: RenderScriptGaussianBlur? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.saveLocalLayout.setOnClickListener(this)
        mBinding.shareLayout.setOnClickListener(this)
        mBinding.shareLinkLayout.setOnClickListener(this)

        // The toast appears before copying, and the copied text is null when no UserInfo extra was
        // supplied.
        findViewById<TextView>(R.id.tvCopy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ToastView.showShort(getString(R.string.copy_successfully))
                ClipboardUtils.copyText(userInfo?.inviteCode)
            }
        })


        // Calling toString on a missing String extra gives the text "null" rather than throwing,
        // so the analytics call always receives two strings.
        UMengUtil.recordSharePage(
            this,
            intent.getStringExtra("sourcePage").toString(),
            intent.getStringExtra("sourceId").toString()
        )
    }

    override fun initData() {
        super.initData()
        // userInfo stays null unless the extra really is a UserInfo, and the invite code views
        // below are then left unset.
        val serializableUserInfo = intent?.getSerializableExtra("userInfo")
        if (serializableUserInfo is UserInfo) {
            userInfo = serializableUserInfo
        }
        val listInfo = intent?.getSerializableExtra("listInfo")
        if (listInfo != null) {
            // The extra is expected to be a list of BannerAvBean; when present it replaces the
            // empty default list.
            imageList = (listInfo as ArrayList<BannerAvBean>?)!!
        }
        if (userInfo != null) {
            qrCodeBitmap = BitmapStringUtils.stringToBitmap(userInfo!!.inviteCodeBase64)
            findViewById<TextView>(R.id.tvInviteCode2).text = userInfo?.inviteCode
        }
        blur = RenderScriptGaussianBlur(this@NewShareActivity)
        // With an empty list nothing banner related is built: no indicator count, no pager pages,
        // no poster data and no blurred backgrounds.
        if (imageList.isNotEmpty()) {
            mBinding.pageIndicatorView.setCount(imageList.size)
            initBanner()
            setPosterData()
            // Blurs the first image with radius 50 and uses it as the initial backdrop, because
            // onPageSelected has not fired yet for page 0.
            Glide.with(this@NewShareActivity)
                .asBitmap()
                .load(imageList[0].imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        findViewById<ImageView>(R.id.background).setImageBitmap(
                            FastBlurUtil.toBlur(
                                resource, 50
                            )
                        )
                    }
                })

            // Each image is blurred and appended to bitmapList when its load finishes, and
            // onPageSelected later reads that list by position.
            for (bean in imageList) {
                Glide.with(this@NewShareActivity)
                    .asBitmap()
                    .load(bean.imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(object : SimpleTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            bitmapList.add(FastBlurUtil.toBlur(resource, 50))
                        }
                    })
            }

        }
    }

    private var qrCodeBitmap: Bitmap? = null

    var userInfo: UserInfo? = null

    private var detailDialog: ShareDialog? = null

    private fun initBanner() {
        // Screens under 2000 px tall get an 85dp side preview width and taller screens get 60dp;
        // for example, a 1920 px screen takes the 85dp branch.
        val margin: Int =
            if (ScreenUtils.getScreenHeight() < 2000) DisplayUtil.dp2px(
                this,
                85f
            ) else DisplayUtil.dp2px(this, 60f)
        val optionsBuilder = PagerOptions.Builder(this@NewShareActivity)
            .setTurnDuration(2000)                 // 轮播的时间间隔
            .setLoopEnable(true)                     // 是否循环轮播
            .setPrePagerWidth(margin)    // 左右预留页面间距
            .setIndicatorSize(0)
            .setPageTransformer(DepthCardTransformer())
        // Looping is turned off for one or two images and left on for three or more, replacing the
        // setLoopEnable(true) value set above.
        if (imageList.size == 1 || imageList.size == 2) {
            optionsBuilder.setLoopEnable(false)
        } else {
            optionsBuilder.setLoopEnable(true)
        }
        val options = optionsBuilder.build()
        // Every page view is inflated from item_new_share_layout and bound through
        // BannerPagerHolder.
        mBinding.bannerPager0.setPagerOptions(options)
            .setPages(imageList, object : ViewHolderCreator<ViewHolder<*>> {
                override fun createViewHolder(): ViewHolder<*> {
                    val view1 = LayoutInflater.from(this@NewShareActivity)
                        .inflate(R.layout.item_new_share_layout, null)
                    return BannerPagerHolder(view1)
                }
            })

        mBinding.bannerPager0.setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The backdrop changes only if the blurred bitmap for this position has already
            // arrived; otherwise the previous backdrop stays.
            override fun onPageSelected(position: Int) {
                if (imageList.isNotEmpty()) {
                    if (bitmapList.size > position) {
                        findViewById<ImageView>(R.id.background).setImageBitmap(
                            bitmapList[position]
                        )
                    }
                }

                // The indicator selection is always updated, and saveShotScreenImage later uses it
                // as the current page index.
                mBinding.pageIndicatorView.selection = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

    }

    /**
     * Binds one carousel page: the invite code text, the QR image, a bottom margin that depends on
     * screen height, and the page's banner image.
     */
    inner class BannerPagerHolder(itemView: View) : ViewHolder<BannerAvBean?>(itemView) {

        var shareInfoLayout: LinearLayout? = itemView.findViewById(R.id.shareInfoLayout)

        var imgInviteCode: ImageView? = itemView.findViewById(R.id.imgInviteCode)
        var imageBg: ImageView? = itemView.findViewById(R.id.image_bg)
        var tvInviteCode: TextView? = itemView.findViewById(R.id.tvInviteCode)
        var background: ImageView? = itemView.findViewById(R.id.background)
        var activeLayout: RelativeLayout? = itemView.findViewById(R.id.activeLayout)
        override fun onBindView(itemView: View, data: BannerAvBean?, position: Int) {
            // The invite code and QR image are filled only when a UserInfo was passed in.
            if (userInfo != null) {
                if (tvInviteCode != null) {
                    tvInviteCode?.text = userInfo?.inviteCode
                }
                Thread {
                    ViewUtils.runOnUiThread {
                        if (imgInviteCode != null) {
                            imgInviteCode?.setImageBitmap(
                                BitmapStringUtils.stringToBitmap(
                                    userInfo?.inviteCodeBase64
                                )
                            )
                        }
                    }
                }.start()
            }

            // The bottom margin is -5dp on screens under 2000 px tall and 20dp otherwise, which
            // moves the info block differently on short and tall screens.
            val margin: Int =
                if (ScreenUtils.getScreenHeight() < 2000) DisplayUtil.dp2px(
                    this@NewShareActivity,
                    -5f
                ) else DisplayUtil.dp2px(this@NewShareActivity, 20f)
            // The item layout must contain shareInfoLayout with RelativeLayout params, otherwise
            // this cast throws.
            val params = shareInfoLayout?.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, 0, 0, margin)
            shareInfoLayout?.layoutParams = params

            // Requires image_bg to exist in the item layout because of the non-null assertion, and
            // the holder-specific listener receives this holder.
            Glide.with(this@NewShareActivity)
                .load(data?.imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(
                    BannerPagerHolderListener(
                        this
                    )
                )
                .into(imageBg!!)
        }
    }

    /**
     * Fills the poster's invite code text and decodes the QR image again from userInfo's base64
     * string.
     */
    private fun setPosterData() {
        val tvCode = mBinding.tvInviteCodePoster
        val imgQrCode: RoundedImageView = mBinding.imgInviteCodePoster
        val userInfo = userInfo
        tvCode.text = userInfo?.inviteCode
        val qrCodeBitmap = BitmapStringUtils.stringToBitmap(userInfo?.inviteCodeBase64)
        imgQrCode.setImageBitmap(qrCodeBitmap)
    }

    /**
     * Loads the currently selected banner image into the poster view and hands isSaveBitmap and
     * shareType to ShotScreenImageListener. It does nothing when the list is empty or the
     * selection is past its end.
     */
    private fun saveShotScreenImage(isSaveBitmap: Boolean, shareType: Int) {
        if (imageList.isNotEmpty()) {
            if (imageList.size > mBinding.pageIndicatorView.selection) {
                ImageLoader.loadImage(
                    this,
                    imageList[mBinding.pageIndicatorView.selection].imageUrl,
                    mBinding.imageBgPoster
                )
                Glide.with(this@NewShareActivity)
                    .load(imageList[mBinding.pageIndicatorView.selection].imageUrl)
                    .listener(
                        ShotScreenImageListener(
                            this,
                            isSaveBitmap,
                            shareType
                        )
                    ).into(mBinding.imageBgPoster)
            }
        }
    }


    /**
     * Created on first access and tied to this activity.
     */
    val weChatShareUtil: WeChatUtil by lazy {
        WeChatUtil.getInstance(NewShareActivity@ this)
    }

    /**
     * Starts empty and is replaced by the listInfo extra in initData; the pager, the indicator and
     * the save index all read it.
     */
    private var imageList: MutableList<BannerAvBean> = ArrayList()

    /**
     * Blurred copies of the banner images, added in the order their loads finish.
     */
    private val bitmapList = arrayListOf<Bitmap>()

    companion object {
        // shareType values passed from the share dialog's two buttons into saveShotScreenImage.
        const val SHARE_FRIEND_AREA = 1
        const val SHARE_FRIEND = 2
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            // The share and share-link layouts open the same dialog.
            R.id.shareLayout -> {
                showPopupWindow()
            }
            R.id.shareLinkLayout -> {
                showPopupWindow()
            }
            R.id.saveLocalLayout -> {
                // Requests both storage permissions before the poster image is loaded for saving.
                XXPermissions.with(this)
                    .permission(arrayOf(permissions))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissions: List<String>,
                            all: Boolean
                        ) {
                            if (all) {
                                // Skips saving while the pager has no child views yet.
                                if (findViewById<BannerPager>(R.id.banner_pager0).viewPager.childCount <= 0) return
                                saveShotScreenImage(
                                    true,
                                    999
                                )
                            } else {
                                // Shown when only some of the requested permissions were granted.
                                toast("部分權限未申請成功")
                            }
                        }

                        override fun onDenied(
                            permissions: List<String>,
                            never: Boolean
                        ) {
                            super.onDenied(permissions, never)
                        }
                    })
            }
            else -> {}
        }
    }

    /**
     * The dialog is built and cached on first use, so its two listeners are attached only once and
     * later calls just show it again.
     */
    private fun showPopupWindow() {
        if (detailDialog == null) {
            detailDialog = XPopup.Builder(this@NewShareActivity).asCustom(
                ShareDialog(
                    this@NewShareActivity
                )
            ) as ShareDialog
            detailDialog?.setShareToFriendListener {
                saveShotScreenImage(
                    false,
                    SHARE_FRIEND
                )
            }
            detailDialog?.setShareToFriendAreaListener {
                saveShotScreenImage(
                    false,
                    SHARE_FRIEND_AREA
                )
            }
            detailDialog?.show()
        } else {
            detailDialog!!.show()
        }
    }

    /**
     * Write and read external storage, requested together by the save button.
     */
    val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )


}
