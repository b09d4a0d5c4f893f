/*
 * Shows a full-screen authorization prompt with a platform label, nickname, mobile number and
 * avatar, plus confirm and cancel buttons. The nested Builder stores those values and callbacks.
 * build passes nickname, mobile and avatar url through the private constructor and sets platform,
 * callbacks and cancel visibility on the new dialog. doBusiness then looks up the views and fills
 * them from those fields. After build, Builder setters also forward to that dialog. Its private
 * setters update a bound view and, for platform and avatar, also keep the value for doBusiness.
 * Each button runs its callback, if set, and then dismisses.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.norbetia.mall.R
import com.norbetia.mall.utils.CoilImageLoader
import com.norbetia.mall.widget.BaseCenterDialog

class AuthorityDialog : BaseCenterDialog {
    private var tvPlatform: TextView? = null//平台
    private var tvNickname: TextView? = null//昵称
    private var imgHead: ImageView? = null//头像
    private var tvMobile: TextView? = null//手机号码
    private var nickname: String? = null
    private var mobile: String? = null
    private var headUrl: String? = null
    /**
     * Null means no platform label is applied; setPlatform handles only 1 and 2.
     */
    private var platform: Int? = null
    private var tvCancel: TextView? = null//取消按钮
    private var tvConfirm: TextView? = null//确认按钮
    /**
     * Starts true, but build overwrites it with the Builder's value, which starts false.
     */
    private var cancelButtonIsVisible = true
    private var builder: Builder? = null
    private var cancelBlock: (() -> Unit)? = null
    private var sureBlock: (() -> Unit)? = null

    constructor(context: Context) : super(context)
    private constructor(
        context: Context,
        nickname: String?,
        mobile: String?,
        headUrl: String?
    ) : this(context) {
        this.nickname = nickname
        this.mobile = mobile
        this.headUrl = headUrl

    }

    override fun doBusiness() {
        tvPlatform = findViewById(R.id.tvPlatform)
        tvNickname = findViewById(R.id.tvNickname)
        imgHead = findViewById(R.id.img_head)
        tvMobile = findViewById(R.id.tvMobile)
        tvCancel = findViewById(R.id.cancel)
        tvConfirm = findViewById(R.id.confirm)
        // Fields left null keep the layout's own text.
        nickname?.let {
            tvNickname?.text = it
        }
        mobile?.let {
            tvMobile?.text = it
        }
        // Applies a platform given through build or setPlatform before the views existed.
        platform?.let {
            setPlatform(it)
        }
        // The avatar loads only when a url was given; imgHead was looked up just above, so it is
        // assigned by this point.
        if (headUrl!=null){
            CoilImageLoader.loadImage(imgHead!!, headUrl!!)
        }
        // The callback runs first, then dismiss; without a callback the button only closes the
        // dialog.
        tvConfirm?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                sureBlock?.invoke()
                dismiss()
            }
        })
        tvCancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                cancelBlock?.invoke()
                dismiss()
            }
        })
        // Builder-made dialogs hide cancel unless setNegativeButtonVisible(true) was called,
        // because build passes the Builder's false default.
        tvCancel?.visibility = if (cancelButtonIsVisible) View.VISIBLE else View.GONE
    }

    /**
     * Before build the setters only record values. Once build has assigned the lateinit dialog,
     * each setter also forwards to it; the isInitialized check avoids reading the unset property.
     */
    class Builder(val context: Context) {
        private lateinit var dialog: AuthorityDialog
        private var headUrl: String? = null
        private var mobile: String? = null
        private var nickname: String? = null
        /**
         * Platform is passed to the dialog at build time and applied once the views are bound.
         */
        private var platform: Int? = null// 1：本平台 2：DFS
        private var cancelButtonVisible = false
        private var cancelBlock: (() -> Unit)? = null
        private var sureBlock: (() -> Unit)? = null
        fun setNegativeButtonVisible(buttonVisible: Boolean): Builder {
            this.cancelButtonVisible = buttonVisible
            return this
        }

        fun setNegative(cancelBlock: () -> Unit): Builder {
            this.cancelBlock = cancelBlock
            if (this::dialog.isInitialized) {
                dialog.cancel(cancelBlock)
            }
            return this
        }

        fun setPositive(sureBlock: () -> Unit): Builder {
            this.sureBlock = sureBlock
            if (this::dialog.isInitialized) {
                dialog.sureBlock(sureBlock)
            }
            return this
        }

        fun setNickname(nickname: String): Builder {
            this.nickname = nickname
            if (this::dialog.isInitialized) {
                dialog.setNickname(nickname)
            }
            return this
        }

        fun setMobile(mobile: String): Builder {
            this.mobile = mobile
            if (this::dialog.isInitialized) {
                dialog.setMobile(mobile)
            }
            return this
        }

        fun setHeadUrl(headUrl: String): Builder {
            this.headUrl = headUrl
            if (this::dialog.isInitialized) {
                dialog.setHeadUrl(headUrl)
            }
            return this
        }

        /**
         * For example, setPlatform(2) after build but before show stores 2 in the dialog, and
         * doBusiness then shows the second platform's label.
         */
        fun setPlatform(platform: Int): Builder {
            this.platform = platform
            if (this::dialog.isInitialized) {
                dialog.setPlatform(platform)
            }
            return this
        }

        /**
         * platform is assigned directly rather than through setPlatform, so tvPlatform is not
         * touched here; doBusiness applies it once the views are bound.
         */
        fun build(): AuthorityDialog {
            dialog = AuthorityDialog(context, nickname, mobile, headUrl)
            dialog.cancel(cancelBlock)
            dialog.sureBlock(sureBlock)
            dialog.negativeButtonVisible(cancelButtonVisible)
            dialog.platform = platform
            dialog.builder = this
            return dialog
        }
    }

    /**
     * Stretches the window to match parent in both dimensions after showing.
     */
    override fun show() {
        super.show()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    private fun negativeButtonVisible(visible: Boolean) {
        this.cancelButtonIsVisible = visible
    }

    private fun cancel(cancelBlock: (() -> Unit)?) {
        this.cancelBlock = cancelBlock
    }

    private fun sureBlock(sureBlock: (() -> Unit)?) {
        this.sureBlock = sureBlock
    }

    /**
     * Values other than 1 and 2 leave tvPlatform as the layout defines it. Before doBusiness binds
     * tvPlatform, the value is kept and applied there.
     */
    private fun setPlatform(platform: Int) {
        this.platform = platform
        // Each case sets the label text and puts its icon on the start side, which follows the
        // layout direction.
        when (platform) {
            1 -> {
                tvPlatform?.text = "青禾站申请授权使用"
                tvPlatform?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.resources.getDrawable(R.drawable.icon_label_cpmall),
                    null,
                    null,
                    null
                )
            }

            2 -> {
                tvPlatform?.text = "DFS申请授权使用"
                tvPlatform?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.resources.getDrawable(R.drawable.icon_label_dfs),
                    null,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Only writes the view and leaves nickname unchanged, so before doBusiness binds tvNickname
     * the call has no effect.
     */
    private fun setNickname(nickname: String) {
        tvNickname?.text = nickname
    }

    /**
     * Only writes the view and leaves mobile unchanged, so before tvMobile is bound the call has
     * no effect.
     */
    private fun setMobile(mobile: String) {
        tvMobile?.text = mobile
    }

    private fun setHeadUrl(headUrl: String) {
        // Before doBusiness has bound imgHead, the url is kept and loaded there.
        this.headUrl = headUrl
        imgHead?.let {
            CoilImageLoader.loadImage(it, headUrl)
        }
    }

    override fun contentView(): Int {
        return R.layout.dialog_authority
    }

    /**
     * Returns null for a dialog made with the public constructor, since only build sets builder.
     */
    fun attachBuilder(): Builder? {
        return builder
    }


}
