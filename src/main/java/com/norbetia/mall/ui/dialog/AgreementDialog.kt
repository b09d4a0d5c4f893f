/*
 * Shows a full-screen consent dialog whose body is a fixed notice with two clickable titles, and
 * each title opens WebActivity with a title and url extra. A nested Builder collects title,
 * cancel-button visibility and confirm/cancel callbacks; build creates the dialog through the
 * private constructor and copies them in. doBusiness later looks up the views and applies the
 * stored values. After build, Builder setters also push their value into that dialog, and
 * attachBuilder hands the same Builder back. Each button runs its callback, if one is set, and
 * then dismisses.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.norbetia.mall.R
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.widget.BaseCenterDialog

class AgreementDialog: BaseCenterDialog {
    private var tvTitle: TextView?=null//标题
    private var tvContent: TextView?=null//内容
    private var tvCancel: TextView?=null//取消按钮
    private var tvConfirm: TextView?=null//确认按钮
    private var title:String?=null
    private var contentStr:String?=null
    /**
     * Starts true for the public constructor, but build always overwrites it with the Builder's
     * value, which starts false. So a built dialog hides cancel unless
     * setNegativeButtonVisible(true) was called.
     */
    private var cancelButtonIsVisible=true
    /**
     * Only build assigns this, so a dialog made with the public constructor gets null from
     * attachBuilder.
     */
    private var builder: Builder?=null
    private var cancelBlock: (()->Unit)?=null
    private var sureBlock: (()->Unit)?=null
    /**
     * The span offsets in doBusiness are fixed character positions in this string, so any edit to
     * the text must move those offsets as well.
     */
    val text = "亲爱的青禾站用户，我们非常重视您的个人信息和隐私安全，请您务必审慎阅读、充分理解“隐私政策”和“用户协议”各条款，您可查阅《用户协议》和《隐私政策》了解详细信息。在您确认充分理解、同意并接受全部条款后开始使用我们的产品和服务。如您同意，请点击“同意”开始接受我们的服务。"
    constructor(context: Context) : super(context)
    private constructor(context: Context,title:String?,contentStr:String?):this(context){
        this.title=title
        this.contentStr=contentStr
    }
    override fun doBusiness() {
        tvTitle=findViewById(R.id.title)
        tvContent=findViewById(R.id.content)
        tvCancel=findViewById(R.id.cancel)
        tvConfirm=findViewById(R.id.confirm)

        // The two half-open ranges, 61 until 67 and 68 until 74, are one character apart;
        // exclusive-exclusive spans do not grow when text is inserted at their edges.
        val builder = SpannableStringBuilder(text)
        // 《用户协议》和《隐私政策》两段文字可点击跳转网页
        builder.setSpan(ClickSpan(1), 61, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ClickSpan(2), 68, 74, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod routes touches on the text to ClickSpan.onClick; without it the spans
        // are still colored but never receive clicks.
        tvContent?.movementMethod = LinkMovementMethod.getInstance();
        tvContent?.text =builder


        // With no title, the layout's own title text stays.
        title?.let {
            tvTitle?.text = it
        }
        // The callback runs before dismiss, so it sees the dialog still showing; a null callback
        // just closes the dialog.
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
        // Visibility is applied here rather than in negativeButtonVisible because tvCancel only
        // exists once doBusiness has looked it up.
        tvCancel?.visibility=if (cancelButtonIsVisible) View.VISIBLE else View.GONE
    }
    /**
     * 实现ClickSpan类 用于设置富文本 实现部分文字点击跳转功能
     * @param clickIndex:第一段文字点击就传1 第二段文字点击 传2
     */
  inner class ClickSpan(var clickIndex:Int): ClickableSpan() {
        /**
         * Index 1 opens the first document; every other value, not only 2, takes the second
         * branch.
         */
        override fun onClick(widget: View) {
            if (clickIndex==1){
                val webIntent = Intent(context, WebActivity::class.java)
                webIntent .putExtra("title", "青禾站用户协议")
                webIntent .putExtra("url", "https://shop.example/87/90/p85194935751cec")
                context.startActivity(webIntent )
            }else{
                val webIntent = Intent(context, WebActivity::class.java)
                webIntent .putExtra("title", "隐私政策")
                webIntent .putExtra("url", "https://shop.example/35/38/p85194912329114")
                context.startActivity(webIntent )
            }

        }

        /**
         * Keeps the default link styling from super, then replaces the color with pinkTheme and
         * drops the underline.
         */
        override fun updateDrawState(tp: TextPaint) {
            super.updateDrawState(tp)
            tp.color = context.getResources().getColor(R.color.pinkTheme); //设置文字颜色
            tp.setUnderlineText(false); //去掉下划线
        }

    }
    /**
     * Holds every setting until build. Before build the setters only record values; after build
     * they also forward them to the dialog built last.
     */
    class Builder(val context: Context){
        private lateinit var dialog: AgreementDialog
        private var cancelButtonVisible=false
        private var title:String?=null
        private var content:String?=null
        private var cancelBlock: (()->Unit)?=null
        private var sureBlock:(()->Unit)?=null
        fun setNegativeButtonVisible(buttonVisible:Boolean):Builder{
            cancelButtonVisible=buttonVisible
            return this
        }
        fun setNegative(cancelBlock: ()->Unit):Builder{
            this.cancelBlock=cancelBlock
            // dialog is lateinit, so reading it before build would throw; isInitialized stays
            // false until build assigns it.
            if (this::dialog.isInitialized){
                dialog.cancel(cancelBlock)
            }
            return this
        }
        fun setPositive(sureBlock: ()->Unit):Builder{
            this.sureBlock=sureBlock
            if (this::dialog.isInitialized){
                dialog.sureBlock(sureBlock)
            }
            return this
        }
        fun title(title:String):Builder{
            this.title=title
            // dialog.title writes straight to tvTitle, so this forward only shows once doBusiness
            // has bound the view.
            if (this::dialog.isInitialized){
                dialog.title(title)
            }
            return this
        }
        fun message(content:String):Builder{
            this.content=content
            if (this::dialog.isInitialized){
                dialog.message(content)
            }
            return this
        }
        /**
         * Each call makes a new dialog and points later setter forwards at it; a dialog built
         * earlier keeps the values it already has.
         */
        fun build():AgreementDialog{
            dialog=AgreementDialog(context,title,content)
            dialog.cancel(cancelBlock)
            dialog.sureBlock(sureBlock)
            dialog.negativeButtonVisible(cancelButtonVisible)
            dialog.builder=this
            return dialog
        }
    }
    /**
     * Stretches the window to match parent in both dimensions after showing.
     */
    override fun show() {
        super.show()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT)
    }
    private fun negativeButtonVisible(visible:Boolean){
        this.cancelButtonIsVisible=visible
    }
    private fun cancel(cancelBlock: (()->Unit)?){
        this.cancelBlock=cancelBlock
    }

    private fun sureBlock(sureBlock: (()->Unit)?){
        this.sureBlock=sureBlock
    }
    private fun title(title:String){
        tvTitle?.text=title
    }
    /**
     * Replaces the whole content, clickable spans included, with plain text; it does nothing while
     * tvContent is still unbound.
     */
    private fun message(message:String){
        tvContent?.text=message
    }

    override fun contentView(): Int {
        return R.layout.dialog_agreement
    }
    /**
     * Lets code that holds only the dialog reach its Builder and change settings through the
     * forwarding setters.
     */
    fun attachBuilder():Builder?{
        return builder
    }


}
