/*
 * Builds a share screen for one Circle item passed in the intent. It fills an invisible poster
 * layout with the item's title, prices, label icon, QR code and invite code, then loads the goods
 * image into it. Once that image is ready, it snapshots the layout into a bitmap. The snapshot
 * becomes entry 0 of a horizontal image list, followed by the item's comma-separated image URLs;
 * entry 0 starts selected and the rest unselected. The save button and the two WeChat share
 * buttons walk the adapter's data and act on selected entries, treating index 0 as the poster
 * bitmap and every later index as a URL. onResume rebuilds the list and onPause drops
 * posterBitmap, so the poster is regenerated on each return to the screen.
 */
package com.norbetia.mall.ui.me.circle

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.ClipboardUtils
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
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityCircleShareBinding
import com.norbetia.mall.network.entity.Circle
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

class CircleShareActivity : MyActivity<HomeViewModel, ActivityCircleShareBinding>(),
    View.OnClickListener {
    private val imgAdapter by lazy { ImageSelectedAdapter() }

    private val weChatShareUtil by lazy {
        WeChatUtil.getInstance(this)
    }

    /**
     * Backing list for imgAdapter, rebuilt in loadImage with the poster first and URL images
     * after, so its indexes match the image viewer's list and the index-0 rule used by saving and
     * sharing.
     */
    private val imageList = ArrayList<ImageSelectedBean>()
    private var detailInfo: Circle? = null
    /**
     * Item content text, copied to the clipboard by the copy button and after each WeChat picture
     * share.
     */
    private var shareText = ""

    /**
     * Set when a multi-image share starts; the next onResume resets it and deletes the shareImg
     * folder.
     */
    private var isShareImg = false
    /**
     * URLs of the selected non-poster images, refilled by startToShare and handed to ShareManager.
     */
    private val shareImagesList = arrayListOf<String>()
    private var shareManager: ShareManager? = null
    /**
     * Snapshot of posterLayout; null until the delayed capture in loadImage runs, and set back to
     * null in onPause.
     */
    var posterBitmap: Bitmap? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        findViewById<TextView>(R.id.tvCopyLink).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCopyText).setOnClickListener(this)
        findViewById<TextView>(R.id.tvShareFriend).setOnClickListener(this)
        findViewById<TextView>(R.id.tvShareFriendArea).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSaveImage).setOnClickListener(this)

        mBinding.contentLayout.apply {
            // Content area takes half the screen height minus 45dp, e.g. a 2000 px screen at
            // density 3 gives 1000 - 135 = 865 px.
            layoutParams.height =
                DisplayUtil.getScreenHeight(this@CircleShareActivity) * 1 / 2 - DisplayUtil.dp2px(
                    this@CircleShareActivity, 45f
                )
        }
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rvShareImages).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rvShareImages).adapter = imgAdapter

        // Opens a full-screen viewer at the tapped position. The viewer list mirrors imageList:
        // position 0 is the poster bitmap with an empty URL, then one URL entry for each later
        // index, so viewer and adapter positions line up.
        imgAdapter.setOnItemClickListener { adapter, _, i ->
            val showImages = arrayListOf<Any>()
            showImages.add(ImageInfo("", posterBitmap))
            imageList.forEachIndexed { index, _ ->
                if (index != 0) {
                    showImages.add(ImageInfo(imageList[index].imageUrl, null))
                }
            }
            XPopup.Builder(this@CircleShareActivity).asImageViewer(
                adapter.getViewByPosition(
                    i,
                    R.id.image
                ) as ImageView,
                i,
                showImages,
                true,
                false,
                -1,
                -1,
                -1,
                true,
                Color.BLACK,
                { popupView, position ->
                    if (position >= showImages.size) {
                        popupView.updateSrcView(null)
                    } else {
                        popupView.updateSrcView(
                            adapter.getViewByPosition(
                                i,
                                R.id.image
                            ) as ImageView
                        )
                    }
                },
                ImageLoader()
            ).show()
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 in memory, then writes it to poster.jpg at the
     * root of external storage, replacing any earlier poster there. The viewer's getImageFile uses
     * it. The File is returned even if writing threw, so it may be missing or partial.
     */
    fun getFileForBitmap(bitmap: Bitmap): File {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos)
        val f = File(Environment.getExternalStorageDirectory().toString() + "/poster.jpg")
        try {
            f.createNewFile()
            val os = FileOutputStream(f)
            val byteArray = baos.toByteArray()
            val isBm = ByteArrayInputStream(byteArray)
            // Copies in 100 KB chunks until read returns -1 at the end of the in-memory bytes.
            val b = ByteArray(1024 * 100)
            var len = 0
            while (isBm.read(b).also { len = it } != -1) {
                os.write(b, 0, len)
            }
            os.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return f
    }

    override fun initData() {
        super.initData()
        // The intent must carry a Circle under "data"; the cast throws when the extra is missing
        // or of another type.
        detailInfo = intent.getSerializableExtra("data") as Circle
        initRecyclerView()

        detailInfo?.let {
            // INVISIBLE rather than GONE keeps the poster measured and laid out while hidden from
            // view; loadImage later snapshots this layout.
            findViewById<LinearLayout>(R.id.posterLayout).visibility = View.INVISIBLE
            setCutImageData(it)
        }

        // When detailInfo or its content is null, the safe call yields null and toString() turns
        // it into the text "null".
        shareText = detailInfo?.content.toString()
        findViewById<TextView>(R.id.tvShareInfo).text = shareText
    }

    /**
     * 设置讲制作海报
     */
    private fun setCutImageData(detailInfo: Circle) {
        findViewById<TextView>(R.id.tvTitleInPoster).text =
            String.format("    %s", detailInfo.goodsName)
        // goodsType picks the label icon: 1, 2, 3 and 5 each have their own drawable, and any
        // other value, 4 included, falls to the else drawable.
        when (detailInfo.goodsType) {
            1 -> {
                findViewById<ImageView>(R.id.iconImageInPoster).setImageResource(R.drawable.icon_label_taobao)
            }
            2 -> {
                findViewById<ImageView>(R.id.iconImageInPoster).setImageResource(R.drawable.icon_label_jd)
            }
            3 -> {
                findViewById<ImageView>(R.id.iconImageInPoster).setImageResource(R.drawable.icon_label_pinduoduo)
            }
            5 -> {
                findViewById<ImageView>(R.id.iconImageInPoster).setImageResource(R.drawable.icon_label_weipinhui)
            }
            else -> {
                findViewById<ImageView>(R.id.iconImageInPoster).setImageResource(R.drawable.icon_label_youzan)
            }
        }
        com.norbetia.mall.utils.ImageLoader.loadLocalCircleImage(
            this@CircleShareActivity,
            R.mipmap.ic_launcher,
            findViewById(R.id.imgHead)
        )
        // The front price shows goodsPrice and the behind price view is hidden; reservePrice
        // appears struck through after a ￥ sign, e.g. 99 becomes ￥99.
        findViewById<TextView>(R.id.tvPriceFrontInPoster).text =
            detailInfo.goodsPrice.toString()
        findViewById<TextView>(R.id.tvPriceBehindInPoster).visibility = View.GONE

        var discount = "￥" + detailInfo.reservePrice
        findViewById<TextView>(R.id.tvPriceDiscountInPoster).text = discount
        findViewById<TextView>(R.id.tvPriceDiscountInPoster).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG

        // shareQrCode is a string that BitmapStringUtils decodes into the QR image.
        val bitmap = BitmapStringUtils.stringToBitmap(detailInfo.shareQrCode)
        findViewById<ImageView>(R.id.imgQrCode).setImageBitmap(bitmap)
        // invite_code is a format string filled with the value stored under inviteCode in SpUtil.
        findViewById<TextView>(R.id.tvInviteCode).text =
            String.format(
                getString(R.string.invite_code),
                SpUtil.decodeString("inviteCode")
            )

        // Starts the goods image load that ends in the poster snapshot.
        loadImageCallback()
    }

    /**
     * Turns imgUrl into a URL list and loads the goods image. A blank imgUrl gives an empty list;
     * "a.jpg,b.jpg" gives two entries and "a.jpg" gives one. Empty segments between commas are
     * kept as entries. imageList is cleared here but only refilled after the image loads.
     */
    private fun loadImageCallback() {
        detailInfo?.let {
            imageList.clear()
            val images = arrayListOf<String>()
            if (!it.imgUrl.isBlank()) {
                if (it.imgUrl.contains(",")) {
                    val imgList = it.imgUrl.split(",")

                    imgList.forEach { img ->
                        images.add(img)
                    }
                } else {
                    images.add(it.imgUrl)
                }
            }
            loadImage(it.goodsImage, images)
        }
    }

    private fun loadImage(
        goodsImage: String?,
        images: ArrayList<String>
    ) {
        // Placeholder and error use the same default cover. On failure the listener does nothing,
        // so no snapshot is taken, the adapter is not updated and the bottom layout keeps its
        // visibility.
        Glide.with(this).load(goodsImage)
            .placeholder(R.drawable.icon_cover_default)
            .error(R.drawable.icon_cover_default)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false below lets Glide put the drawable into imageInPoster itself.
                    // The 500 ms delay runs the capture after that, so the snapshot includes the
                    // goods image.
                    showLoading()
                    Handler().postDelayed({
                        // Cleared again because every onResume starts another load, and each
                        // finished load appends a full set.
                        imageList.clear()
                        try {
                            posterBitmap = ScreenShotHelper.getViewSnapshot(
                                findViewById<LinearLayout>(
                                    R.id.posterLayout
                                )
                            )
                            // The poster goes first and selected, and every URL image follows
                            // unselected. If the snapshot throws, only the URL images are added,
                            // and index 0 is then a URL.
                            imageList.add(
                                ImageSelectedBean(
                                    posterBitmap, "", true
                                )
                            )
                            images.forEachIndexed { index, item ->
                                imageList.add(ImageSelectedBean(null, item, false))
                            }
                        } catch (e: Exception) {
                            images.forEachIndexed { index, item ->
                                imageList.add(ImageSelectedBean(null, item, false))
                            }
                        }

                        imgAdapter.setList(imageList)
                        // The Handler was created on the main looper, so this block already runs
                        // on the UI thread. It hides the loading view and shows the share buttons.
                        runOnUiThread {
                            dismissLoading()
                            mBinding.bottomLayout.visibility = View.VISIBLE
                        }
                    }, 500)

                    return false
                }
            }).into(findViewById(R.id.imageInPoster))
    }

    /**
     * Runs the whole load-and-snapshot path on every resume, which rebuilds the list and resets
     * the selection to the poster alone. Errors are printed and not rethrown.
     */
    override fun onResume() {
        super.onResume()
        try {
            loadImageCallback()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // After a multi-image share, deletes the shareImg folder under external storage; any
        // failure there is ignored.
        if (isShareImg) {
            isShareImg = false
            try {
                val file = File(Environment.getExternalStorageDirectory().toString() + "/shareImg/")
                Tools.deletePic(file)
            } catch (e: Exception) {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Entries already in imageList still hold their bitmap; onResume produces a new snapshot.
        posterBitmap = null
    }


    /**
     * 微信好友通道分享多张图片
     */
    private fun shareMoreImagesToWechatFriend(bitmap: Bitmap?) {
        // Marks that onResume should clean up shared files, then hands the URL list and the poster
        // to a new ShareManager. The poster is null when it was not selected.
        isShareImg = true
        shareManager = ShareManager(this)
        shareManager?.setShareImage(0, shareImagesList, bitmap, "wechat")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Copies shareText, not a link; the toast shows before the copy happens.
            R.id.tvCopyLink -> {
                toast(getString(R.string.copy_successfully))
                ClipboardUtils.copyText(shareText)
            }
            R.id.tvSaveImage -> {
                saveImages()
            }
            R.id.tvShareFriendArea -> {
                // Both WeChat buttons first check that WeChat is installed, then that
                // weChatShareUtil supports the installed version. Either check toasts and stops
                // the share when it fails.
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
            R.id.tvShareFriend -> {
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
            else -> {

            }
        }
    }

    /**
     * 预览图片
     */
    inner class ImageLoader : XPopupImageLoader {
        /**
         * Only ImageInfo entries load, both at original size: a non-null bitmap (the poster) is
         * used in place of the URL. Other types leave the view unchanged.
         */
        override fun loadImage(position: Int, url: Any, imageView: ImageView) {
            if (url is ImageInfo) {
                if (url.bitmap != null) {
                    Glide.with(imageView).load(url.bitmap)
                        .apply(
                            RequestOptions().override(
                                Target.SIZE_ORIGINAL,
                                Target.SIZE_ORIGINAL
                            )
                        )
                        .into(imageView)
                } else {
                    Glide.with(imageView).load(url.url)
                        .apply(
                            RequestOptions().override(
                                Target.SIZE_ORIGINAL,
                                Target.SIZE_ORIGINAL
                            )
                        )
                        .into(imageView)
                }
            }
        }

        /**
         * Gives the viewer a file for an entry. The poster is written out through
         * getFileForBitmap, and a URL is fetched through Glide's download cache with a blocking
         * get(). Non-ImageInfo input or any exception returns null.
         */
        override fun getImageFile(context: Context, uri: Any): File? {
            var file: File?
            try {
                if (uri is ImageInfo) {
                    if (uri.bitmap != null) {
                        file = getFileForBitmap(uri.bitmap!!)
                    } else {
                        file = Glide.with(context).downloadOnly().load(uri.url).submit().get()
                    }
                } else {
                    file = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                file = null
            }
            return file
        }
    }

    /**
     * Storage permissions that saveImages requests together.
     */
    val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Saves each selected entry once every permission is granted: index 0 through saveBitmap with
     * its bitmap, later ones by URL through getBitmapFromUrlAndSave. A partial grant shows a toast
     * and saves nothing; a denial only runs the default callback.
     */
    private fun saveImages() {
        XXPermissions.with(this)
            .permission(*permissions)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    if (all) {
                        imgAdapter.data.forEachIndexed { index, item ->
                            val bean = item as ImageSelectedBean
                            if (bean.imageSelected) {
                                if (index == 0) {
                                    //保存海报
                                    BitmapStringUtils.saveBitmap(
                                        this@CircleShareActivity,
                                        bean.bitmap
                                    )
                                } else {
                                    BitmapStringUtils.getBitmapFromUrlAndSave(
                                        this@CircleShareActivity,
                                        bean.imageUrl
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

    /**
     * Allows at most one selected image: it counts selected entries and stops with a toast when
     * there is more than one. With none selected, nothing is shared.
     */
    private fun shareToWechatCircle() {
        var count = 0
        imgAdapter.data.forEach {
            it as ImageSelectedBean
            if (it.imageSelected) {
                count++
            }
        }
        if (count > 1) {
            toast("微信朋友圈暂不支持同时多张图片")
            return
        }

        imgAdapter.data.forEachIndexed { index, item ->
            val bean = item as ImageSelectedBean

            if (bean.imageSelected) {
                // The poster bitmap is shared directly on the calling thread with 1 as the second
                // argument. A URL image is downloaded on a new thread and shared there only if the
                // bitmap is non-null. After either share, shareText is copied to the clipboard and
                // a toast is posted to the UI thread.
                if (index == 0) {
                    weChatShareUtil.sharePic(
                        bean.bitmap,
                        1
                    )
                    ViewUtils.runOnUiThread {
                        toast("文案已经复制到剪切板")
                    }
                    ClipboardUtils.copyText(shareText)
                } else {
                    Thread {
                        val bitmap = BitmapStringUtils.getBitmapFromUrl(
                            this@CircleShareActivity,
                            bean.imageUrl
                        )
                        if (bitmap != null) {
                            weChatShareUtil.sharePic(
                                bitmap,
                                1
                            )
                            ViewUtils.runOnUiThread {
                                toast("文案已经复制到剪切板")
                            }
                            ClipboardUtils.copyText(shareText)
                        }
                    }.start()
                }
            }
        }
    }

    /**
     * Same flow as shareToWechatCircle, but with 0 as the second argument to sharePic and no count
     * check. startToShare calls it only for one URL without a poster bitmap, or for the poster
     * alone.
     */
    private fun sendWechatFriendSingleImage() {
        imgAdapter.data.forEachIndexed { index, item ->
            val bean = item as ImageSelectedBean
            if (bean.imageSelected) {
                if (index == 0) {
                    weChatShareUtil.sharePic(
                        bean.bitmap,
                        0
                    )
                    ViewUtils.runOnUiThread {
                        toast("文案已经复制到剪切板")
                    }
                    ClipboardUtils.copyText(shareText)
                } else {
                    Thread {
                        val bitmap = BitmapStringUtils.getBitmapFromUrl(
                            this@CircleShareActivity,
                            bean.imageUrl
                        )
                        if (bitmap != null) {
                            weChatShareUtil.sharePic(
                                bitmap,
                                0
                            )
                            ViewUtils.runOnUiThread {
                                toast("文案已经复制到剪切板")
                            }
                            ClipboardUtils.copyText(shareText)
                        }
                    }.start()
                }
            }
        }
    }

    /**
     * Splits the selection into the poster bitmap (index 0) and URLs (later indexes) to choose
     * between single and multi sharing.
     */
    private fun startToShare() {
        shareImagesList.clear()
        var shareBitmap: Bitmap? = null

        imgAdapter.data.forEachIndexed { index, item ->
            val bean = item as ImageSelectedBean
            if (bean.imageSelected) {
                if (index == 0) {
                    shareBitmap = bean.bitmap
                } else {
                    shareImagesList.add(bean.imageUrl)
                }
            }
        }

        // && binds tighter than ||, so the single path runs for one URL without a poster or for
        // the poster alone. Poster plus one URL, two or more URLs, or nothing selected all take
        // the permission path to shareMoreImagesToWechatFriend. A failed permission does nothing.
        if (shareImagesList.size == 1 && shareBitmap == null || shareImagesList.isEmpty() && shareBitmap != null) {
            sendWechatFriendSingleImage()
        } else {
            PermissionUtils.getStoragePermissions(
                this@CircleShareActivity,
                object : PermissionUtils.PermissionCallback {
                    override fun success() {
                        shareMoreImagesToWechatFriend(shareBitmap)
                    }

                    override fun fail() {

                    }
                })
        }
    }
}
