/*
 * Runs an invite-sharing screen: a horizontal pager of banner cards showing the user's invite
 * code, a blurred backdrop that follows the selected card, and a poster layout that is rendered to
 * a bitmap for saving or sending to WeChat. initData reads userInfo and imageList from intent
 * extras; these feed initViewPager, setPosterData and the Glide loads that fill bitmapList. Save
 * clicks go through a storage permission request, and share clicks go through ShareDialog. Both
 * end in saveShotScreenImage, which loads the current card's image into the poster and snapshots
 * it after a short delay.
 */
package com.norbetia.mall.ui.me.share

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ali.auth.third.core.util.CommonUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityShareBinding
import com.norbetia.mall.network.entity.BannerAvBean
import com.norbetia.mall.network.entity.UserInfo
import com.norbetia.mall.other.UMengUtil
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.dialog.ShareDialog
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.utils.AppUpdateUtil
import com.norbetia.mall.utils.BitmapStringUtils
import com.norbetia.mall.utils.FastBlurUtil
import com.norbetia.mall.utils.ImageLoader
import com.norbetia.mall.utils.RenderScriptGaussianBlur
import com.norbetia.mall.utils.ScreenShotHelper
import com.norbetia.mall.utils.ToastView
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.widget.recyclerview.RecyclerViewPager
import com.rd.PageIndicatorView

class ShareActivity : MyActivity<HomeViewModel, ActivityShareBinding>(), View.OnClickListener {

    private var blur: RenderScriptGaussianBlur? = null
    /**
     * Built on the first share click and then reused, so its two listeners are registered only
     * once.
     */
    private var detailDialog: ShareDialog? = null

    private var qrCodeBitmap: Bitmap? = null
    private var userInfo: UserInfo? = null
    /**
     * Stays empty unless the "listInfo" extra is present, and an empty list skips all pager,
     * poster and background setup.
     */
    private var imageList: List<BannerAvBean> = ArrayList()   //轮播广告列表

    /**
     * Resolved only on first access, which happens inside a share callback, so saving alone never
     * touches it.
     */
    val weChatShareUtil: WeChatUtil by lazy { WeChatUtil.getInstance(this) }

    /**
     * Blurred copies are appended as each Glide load completes, so their order follows completion,
     * not imageList. The page-change listener reads an index only once that many loads have
     * finished.
     */
    private val bitmapList: ArrayList<Bitmap> = ArrayList()


    /**
     * saveShotScreenImage turns SHARE_FRIEND into WeChat scene 0 and any other value into scene 1;
     * the save path passes 999, which is ignored because it never reaches the share branch.
     */
    companion object {
        const val SHARE_FRIEND_AREA = 1
        const val SHARE_FRIEND = 2
    }

    override fun initView(saveInstanceState: Bundle?) {
        super.initView(saveInstanceState)
        mBinding.saveLocalLayout.setOnClickListener(this)
        mBinding.shareLayout.setOnClickListener(this)
        mBinding.shareLinkLayout.setOnClickListener(this)
        findViewById<TextView>(R.id.tvCopy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ToastView.showShort(getString(R.string.copy_successfully))
                // Copies userInfo's invite code; the toast is shown before the copy call.
                ClipboardUtils.copyText(userInfo?.inviteCode)
            }
        })

        //记录用户看到了码
        UMengUtil.recordSharePage(this, getIntent().getStringExtra("sourcePage").toString(),getIntent().getStringExtra("sourceId").toString())
    }


    override fun initData() {
        super.initData()

        val dm: DisplayMetrics = resources.displayMetrics

        Log.e("screen"," 屏幕宽度 ： ${ScreenUtils.getScreenWidth()}  \n  屏幕高度 ： ${ScreenUtils.getScreenHeight()}  \n DPI : ${dm.densityDpi}")


        // The type check means an extra of any other type leaves userInfo null, and the invite
        // code views then get null text.
        if (intent?.getSerializableExtra("userInfo") is UserInfo) {
            userInfo = intent.getSerializableExtra("userInfo") as UserInfo?
        }
        if (intent?.getSerializableExtra("listInfo") != null) {
            imageList = intent.getSerializableExtra("listInfo") as ArrayList<BannerAvBean>
        }
        if (userInfo != null) {
            qrCodeBitmap = BitmapStringUtils.stringToBitmap(userInfo!!.inviteCodeBase64)
        }
        blur = RenderScriptGaussianBlur(this)

        // Pager setup, poster data and background loads all need at least one banner; each later
        // lookup by page index relies on this list.
        if (imageList.isNotEmpty()) {
            initViewPager(imageList, userInfo)

            setPosterData()

            // Sets the initial backdrop from the first banner, blurred with radius 50, because no
            // page-change event fires for the starting page.
            Glide.with(this).asBitmap().load(imageList[0].imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    findViewById<ImageView>(R.id.background).setImageBitmap(FastBlurUtil.toBlur(resource, 50))
                }
            })
            // Starts one async load per banner; the results reach bitmapList only through these
            // callbacks.
            for (item in imageList) {
                Glide.with(this).asBitmap().load(item.imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        bitmapList.add(FastBlurUtil.toBlur(resource, 50))
                    }
                })
            }
        }
    }

    private fun initViewPager(imageList: List<BannerAvBean>, userInfo: UserInfo?) {
        findViewById<RecyclerViewPager>(R.id.viewpager).setBackgroundColor(Color.TRANSPARENT);
     // On screens at most 2000 px tall, 250 px side padding lets neighbouring cards show at the
     // edges, and the indicator is pulled up 75 px over the pager.
     if(ScreenUtils.getScreenHeight() <= 2000) {
         findViewById<RecyclerViewPager>(R.id.viewpager).setPadding(250, 0, 250, 0)
         val indicatorViewLayoutParams = findViewById<PageIndicatorView>(R.id.pageIndicatorView).layoutParams as LinearLayout.LayoutParams
         indicatorViewLayoutParams.setMargins(0,-75,0,40);
         findViewById<PageIndicatorView>(R.id.pageIndicatorView).layoutParams = indicatorViewLayoutParams
     }


        val mLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerViewPager>(R.id.viewpager).layoutManager = mLayoutManager
        findViewById<RecyclerViewPager>(R.id.viewpager).adapter = ShareAdapter(this, findViewById<RecyclerViewPager>(R.id.viewpager), imageList, userInfo)
        findViewById<RecyclerViewPager>(R.id.viewpager).setHasFixedSize(true)
        findViewById<RecyclerViewPager>(R.id.viewpager).isLongClickable = true
        findViewById<PageIndicatorView>(R.id.pageIndicatorView).setCount(imageList.size)
        findViewById<TextView>(R.id.tvInviteCode2).setText(userInfo?.inviteCode)

        // Scales each visible card by its distance from the centre slot. With a 1080 px pager and
        // 580 px cards, padding = 250. A card at left 250 gets rate 0 and scale 1.0, a card at
        // left -40 gets rate 0.5 and scale 0.95, and a card at left 540 gets rate (830-540)/580 =
        // 0.5 and scale 0.95. Cards further out settle at 0.9.
        findViewById<RecyclerViewPager>(R.id.viewpager).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val childCount = findViewById<RecyclerViewPager>(R.id.viewpager).getChildCount()
                // Reads the first child's width as the width of every card, which needs at least
                // one child laid out.
                val width = findViewById<RecyclerViewPager>(R.id.viewpager).getChildAt(0).getWidth()
                val padding = (findViewById<RecyclerViewPager>(R.id.viewpager).getWidth() - width) / 2
                for (j in 0 until childCount) {
                    val v = recyclerView.getChildAt(j)
                    var rate = 0f
                    // Cards at or left of the centre slot shrink as they move away from it; a card
                    // wholly past the left edge is clamped to rate 1.
                    if (v.left <= padding) {
                        if (v.left >= padding - v.width) {
                            rate = (padding - v.left) * 1f / v.width
                        } else {
                            rate = 1f
                        }
                        v.scaleY = 1 - rate * 0.1f
                        v.scaleX = 1 - rate * 0.1f
                    } else {
                        // Cards right of centre grow toward 1.0 as they enter the centre slot; a
                        // card starting beyond recyclerView.width - padding keeps rate 0 and stays
                        // at 0.9.
                        if (v.left <= recyclerView.width - padding) {
                            rate = (recyclerView.width - padding - v.left) * 1f / v.width
                        }
                        v.scaleY = 0.9f + rate * 0.1f
                        v.scaleX = 0.9f + rate * 0.1f
                    }
                }
            }
        })
        // Swaps the backdrop only when the blurred bitmap at newPosition has already loaded;
        // otherwise the previous backdrop stays. The indicator is always updated.
        findViewById<RecyclerViewPager>(R.id.viewpager).addOnPageChangedListener(object : RecyclerViewPager.OnPageChangedListener {
            override fun OnPageChanged(oldPosition: Int, newPosition: Int) {
                if (imageList.isNotEmpty() && bitmapList.size > newPosition){
                    findViewById<ImageView>(R.id.background).setImageBitmap(bitmapList[newPosition])
                }
                findViewById<PageIndicatorView>(R.id.pageIndicatorView).setSelection(newPosition)
                Log.d("test", "oldPosition:$oldPosition newPosition:$newPosition")
            }
        })
        // After each layout, sets the off-centre cards to 0.9, since onScrolled has not run for
        // the initial arrangement. With two children, the neighbour is child 1 at position 0 and
        // child 0 otherwise; with three or more, children 0 and 2 flank the middle.
        findViewById<RecyclerViewPager>(R.id.viewpager).addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                if (findViewById<RecyclerViewPager>(R.id.viewpager).childCount < 3) {
                    if (findViewById<RecyclerViewPager>(R.id.viewpager).getChildAt(1) != null) {
                        if (findViewById<RecyclerViewPager>(R.id.viewpager).currentPosition == 0) {
                            val v1 = findViewById<RecyclerViewPager>(R.id.viewpager).getChildAt(1)
                            v1.scaleY = 0.9f
                            v1.scaleX = 0.9f
                        } else {
                            val v1 = findViewById<RecyclerViewPager>(R.id.viewpager).getChildAt(0)
                            v1.scaleY = 0.9f
                            v1.scaleX = 0.9f
                        }
                    }
                } else {
                    if (findViewById<RecyclerViewPager>(R.id.viewpager).getChildAt(0) != null) {
                        val v1 = findViewById<RecyclerViewPager>(R.id.viewpager).getChildAt(0)
                        v1.scaleY = 0.9f
                        v1.scaleX = 0.9f
                    }
                    if (findViewById<RecyclerViewPager>(R.id.viewpager).getChildAt(2) != null) {
                        val v2 = findViewById<RecyclerViewPager>(R.id.viewpager).getChildAt(2)
                        v2.scaleY = 0.9f
                        v2.scaleX = 0.9f
                    }
                }
            }
        })


    }

    /**
     * Decodes the base64 invite image again for the poster rather than reusing qrCodeBitmap.
     */
    private fun setPosterData() {
        mBinding.tvInviteCodePoster.setText(userInfo?.inviteCode)
        mBinding.imgInviteCodePoster.setImageBitmap(BitmapStringUtils.stringToBitmap(userInfo?.inviteCodeBase64))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both share entries open the same dialog, and the dialog chooses between chat and
            // timeline.
            R.id.shareLayout -> {
                showPopupWindow()
            }
            R.id.shareLinkLayout -> {
                showPopupWindow()
            }
            R.id.saveLocalLayout -> {
                XXPermissions.with(this).permission(arrayOf(permissions)).request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (allGranted) {
                            // An empty pager means no banner is showing, so nothing is saved.
                            if (findViewById<RecyclerViewPager>(R.id.viewpager).childCount <= 0) return
                            saveShotScreenImage(true, 999)
                        } else {
                            toast("部分權限未申請成功")
                        }
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                    }
                })
            }
        }
    }

    /**
     * Requested together by the save click; the save runs only when all are granted.
     */
    val permissions: Array<String> = arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Does nothing when the pager's current position is outside imageList. The current banner is
     * loaded into imageBgPoster twice, and only the Glide request's listener triggers the
     * snapshot. If that load fails, nothing is saved or shared and no message is shown.
     */
    private fun saveShotScreenImage(isSaveBitmap: Boolean, shareType: Int) {
        if (imageList.isNotEmpty() && imageList.size > findViewById<RecyclerViewPager>(R.id.viewpager).getCurrentPosition()) {
            ImageLoader.loadImage(this, imageList[findViewById<RecyclerViewPager>(R.id.viewpager).getCurrentPosition()].imageUrl, mBinding.imageBgPoster)
            Glide.with(this)
                    .load(imageList[findViewById<RecyclerViewPager>(R.id.viewpager).getCurrentPosition()].imageUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            return false
                        }

                        // Returning false lets Glide still set the drawable on imageBgPoster. The
                        // 100 ms post gives the poster time to draw it before getViewSnapshot
                        // captures the layout.
                        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            //如果图片加载成功则调用截屏代码
                            mBinding.activeLayoutPoster.postDelayed({
                                if (isSaveBitmap) {
                                    ScreenShotHelper.saveBitmap(this@ShareActivity, ScreenShotHelper.getViewSnapshot(mBinding.activeLayoutPoster))
                                } else {
                                    // Checked only for sharing; saving to local storage does not
                                    // need WeChat.
                                    if (!AppUpdateUtil.isWeixinAvilible(this@ShareActivity)) {
                                        CommonUtils.toast("当前手机没有安装微信，请先安装后再尝试分享");
                                        return@postDelayed;
                                    }
                                    // WeChat scene: 0 = chat session, 1 = moments timeline
                                    if (shareType == SHARE_FRIEND) {
                                        weChatShareUtil.sharePic(ScreenShotHelper.getViewSnapshot(mBinding.activeLayoutPoster), 0)
                                    } else {
                                        weChatShareUtil.sharePic(ScreenShotHelper.getViewSnapshot(mBinding.activeLayoutPoster), 1)
                                    }

                                }
                            }, 100)
                            return false
                        }
                    })
                    .into(mBinding.imageBgPoster)
        }
    }

    /**
     * Later clicks reuse the cached dialog, so the listeners still refer to this activity
     * instance.
     */
    private fun showPopupWindow() {
        if (detailDialog == null) {
            detailDialog = XPopup.Builder(this).asCustom(ShareDialog(this)) as ShareDialog
            detailDialog?.setShareToFriendListener {
                saveShotScreenImage(false, SHARE_FRIEND)
            }
            detailDialog?.setShareToFriendAreaListener {
                saveShotScreenImage(false, SHARE_FRIEND_AREA)
            }

            detailDialog?.show()
        } else {
            detailDialog?.show()
        }
    }

}
