/*
 * Runs the login screen, where a user signs in by phone with a password and an image code, or by
 * phone or email with a sent verification code, or moves to other login screens. The "type" intent
 * extra picks the starting mode, and loginType then holds the active mode; text watchers, view
 * switches and the login request all read it to decide which fields count. Requesting a code runs
 * a chain: field checks, a slide check dialog, the view model's checkSlide, then the slideResult
 * observer asks for an SMS or email code, and the code-status observers start a resend countdown.
 * Login results arrive through loginData, where tokens are saved and the user is sent to a
 * follow-up screen or the activity finishes with RESULT_OK.
 */
package com.norbetia.mall.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.EditText

import androidx.lifecycle.Observer

import com.dravevel.mvvm.base.BaseActivity
import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.lxj.xpopup.XPopup
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityLoginBinding
import com.norbetia.mall.event.FinishPageEvent
import com.norbetia.mall.network.entity.LoginBean
import com.norbetia.mall.network.entity.LoginRequestBean
import com.norbetia.mall.ui.dialog.HookAgreementTipDialog
import com.norbetia.mall.ui.dialog.SlideCheckDialog
import com.norbetia.mall.ui.login.vm.LoginViewModel
import com.norbetia.mall.utils.BitmapStringUtils
import com.norbetia.mall.utils.CountryCodeUtil
import com.norbetia.mall.utils.ToastView
import com.norbetia.mall.widget.CountDownButtonHelper
import com.umeng.analytics.MobclickAgent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc 登录页面
 */
class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>(), View.OnClickListener {
    /**
     * The login-type strings are compared with loginType and with the "type" extra read in
     * initView, and the active one is sent as the first argument of LoginRequestBean.
     */
    companion object {

        //登录类型----微信
        const val WX_LOGIN = "wx"
        //登录类型----短信验证码
        const val SMS_CODE_LOGIN = "sms_code"
        //登录类型----密码
        const val PWD_LOGIN = "password"
        //登录类型----邮箱登录
        const val EMAIL_LOGIN = "email"

        /**
         * Ties the area-code picker started from tvChooseAreaCode to the branch in
         * onActivityResult that reads its result.
         */
        const val REQUEST_CODE = 0x11

        /**
         * Starts the screen with no "type" extra, so initView falls back to PWD_LOGIN and requests
         * an image code.
         */
        fun startAction(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    // The password field starts masked (textPassword), so the eye's first tap shows it.
    private var pwdIsVisible = true

    private var phoneLogin = true

    /**
     * Area code sent with the phone number in getSmsCode and in the login request; replaced by the
     * picker's result, which is stored without a leading plus.
     */
    private var countryCode: String = "86"

    /**
     * Current login mode; initView overwrites this default from the intent, and the image-code
     * observer, the code-login link and the mail toggle switch it later.
     */
    private var loginType: String = "password"

    /**
     * Forwarded unchanged into LoginRequestBean by login().
     */
    private var isSocialBind: Boolean? = null

    /**
     * Routes every click to onClick, makes each input re-evaluate the login button, then picks the
     * starting layout from the intent's "type" extra.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.iconClose.setOnClickListener(this)
        mBinding.iconClose2.setOnClickListener(this)
        mBinding.ckRule.setOnClickListener(this)
        mBinding.tvChooseAreaCode.setOnClickListener(this)
        mBinding.btnLogin.setOnClickListener(this)
        mBinding.imgLoginType.setOnClickListener(this)

        mBinding.imgQuickPhoneLogin.setOnClickListener(this)
        mBinding.imgWechatLogin.setOnClickListener(this)
        mBinding.phoneLoginLayout.tvSendCode.setOnClickListener(this)
        mBinding.phoneLoginLayout.tvPwdLogin.setOnClickListener(this)

        //手机号的edittext添加文本改变listener
        addEditTextListener(mBinding.etPhone)
        //验证码的edittext添加文本改变listener
        addEditTextListener(mBinding.phoneLoginLayout.etCheckCode)
        //密码的edittext添加文本改变listener
        addEditTextListener(mBinding.pwdLoginLayout.etPassword)
        //验证码的edittext添加文本改变listener
        addEditTextListener(mBinding.pwdLoginLayout.etCheckCode)
        //没有安装微信，隐藏微信登录按钮
        mBinding.imgWechatLogin.visibility =
            if (AppUtils.isAppInstalled("com.tencent.mm")) View.VISIBLE else View.GONE

        //用户服务协议
        viewModel.setRuleSpan(this, findViewById(R.id.tvRule))

        // A missing extra gives a null String?, and toString() turns it into the text "null", so
        // the next check also tests for that literal; e.g. startAction passes no extra, giving
        // "null" and then PWD_LOGIN.
        loginType = (intent.getStringExtra("type") as String?).toString()

        if (loginType.isNullOrBlank() || "null" == loginType) {
            loginType = PWD_LOGIN
        }

        // Email gets the mail layout, password focuses the phone field and asks for an image code
        // whose observer then shows the password layout; any other value, including SMS_CODE_LOGIN
        // and WX_LOGIN, gets the phone code layout.
        when (loginType) {
            EMAIL_LOGIN -> initMailLoginView()
            PWD_LOGIN -> {
                mBinding.etPhone.requestFocus() // 使输入框获取焦点
                viewModel.getImageCode(1)
            }
            else -> initPhoneLoginView()
        }

        // Runs in every mode, so the password layout's controls respond once the view is switched
        // to it later.
        initPwdLoginView()

    }

    /**
     * Each attached field re-runs checkLoginButtonState after every edit, so the button's enabled
     * state follows the text, including text cleared from code with setText.
     */
    private fun addEditTextListener(edit: EditText) {
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkLoginButtonState()
            }
        })
    }

    /**
     * Only wires clicks; all four controls go to onClick, where imgPwdVisible toggles masking,
     * tvForgetPwd opens ForgetActivity, tvCheckCodeLogin switches to code login and imageCode
     * fetches a new image code.
     */
    private fun initPwdLoginView() {
        //密码可见和不可见
        mBinding.pwdLoginLayout.imgPwdVisible.setOnClickListener(this)
        //忘记密码
        mBinding.pwdLoginLayout.tvForgetPwd.setOnClickListener(this)
        //验证码登录
        mBinding.pwdLoginLayout.tvCheckCodeLogin.setOnClickListener(this)
        //图形验证码
        mBinding.pwdLoginLayout.imageCode.setOnClickListener(this)
    }

    //邮箱登录界面
    private fun initMailLoginView() {
        // Turns the shared etPhone field into an email field and shows the code layout; the
        // area-code picker, password link, mail toggle and wechat button are hidden. It does not
        // set loginType, so callers must do that themselves.
        mBinding.tvLoginType.text = getString(R.string.hint_mail_login)
        mBinding.etPhone.hint = getString(R.string.mail)
        mBinding.imgLoginType.visibility = View.GONE
        mBinding.etPhone.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        mBinding.tvChooseAreaCode.visibility = View.GONE // 修改布局可见性
        mBinding.phoneLoginLayout.tvPwdLogin.visibility = View.GONE // 更改布局可见性

        mBinding.phoneLoginLayout.layout.visibility = View.VISIBLE
        mBinding.pwdLoginLayout.layout.visibility = View.GONE
        // Clearing the field drops any phone number typed before the switch, and the watcher then
        // re-checks the button.
        mBinding.etPhone.setText("")
        mBinding.imgQuickPhoneLogin.visibility = View.VISIBLE
        mBinding.iconClose.visibility = View.VISIBLE
        mBinding.iconClose2.visibility = View.GONE
        mBinding.imgWechatLogin.visibility = View.GONE

    }

    //手机登录界面
    private fun initPhoneLoginView() {
        // Reverse of the mail view: etPhone takes phone input, the area-code picker and password
        // link come back, and iconClose2 replaces iconClose.
        mBinding.tvLoginType.text = getString(R.string.enter_phone_tip)
        mBinding.etPhone.hint = getString(R.string.enter_phone_tip)
        mBinding.imgLoginType.setImageResource(R.drawable.icon_login_mail_light)
        mBinding.etPhone.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_CLASS_PHONE

        mBinding.otherLoginLayout.visibility = View.VISIBLE  // 更改布局可见性
        mBinding.tvChooseAreaCode.visibility = View.VISIBLE
        mBinding.phoneLoginLayout.tvPwdLogin.visibility = View.VISIBLE  // 更改布局可见性

        mBinding.phoneLoginLayout.layout.visibility = View.VISIBLE
        mBinding.pwdLoginLayout.layout.visibility = View.GONE
        mBinding.etPhone.setText("")
        mBinding.imgQuickPhoneLogin.visibility = View.GONE
        mBinding.iconClose.visibility = View.GONE
        mBinding.iconClose2.visibility = View.VISIBLE
        // Shown here without the install check made in initView; onClick checks again before
        // opening WechatLoginActivity.
        mBinding.imgWechatLogin.visibility = View.VISIBLE

    }


    /**
     * Registers observers for the view model's results; each one continues a flow started from
     * onClick or initView.
     */
    override fun initData() {

        //获取验证码结果
        viewModel.smsCodeStatus.observe(this, Observer {
            // A successful SMS code request starts the resend countdown on tvSendCode.
            sendCode()

        })

        //登录结果
        viewModel.loginData.observe(this, Observer { result ->

            if (result.isSuccess()) {
                // Session values are written to SpUtil before any routing below, so they are
                // stored even when the user is sent to a follow-up screen; the token gets a
                // "bearer " prefix, e.g. value "abc" is saved as "bearer abc".
                val data: LoginBean? = result.result
                MobclickAgent.onProfileSignIn(data?.additionalInformation?.mark)//设置登录上报
                SpUtil.encode("token", "bearer " + data?.value)
                SpUtil.encode("expiration", data?.expiration)
                SpUtil.encode("newToken", data?.refreshToken?.value)
                SpUtil.encode("mark", data?.additionalInformation?.mark)
                // Saves whatever the shared field holds, which is a phone number or an email
                // depending on the mode.
                SpUtil.encode("loginPhone", mBinding.etPhone.text.toString().trim())//保存手机号或邮箱
                SpUtil.encode(
                    "registerSuccess",
                    data?.additionalInformation?.registerSuccess
                )//是否填写了邀请码

                // The three account checks run in order and the first false flag wins: an unbound
                // phone goes to BindPhoneActivity, then a false registerSuccess or isInvitation
                // goes to InvitedActivity. Each returns early, so this screen stays open and no
                // tag, account binding or RESULT_OK happens on that path. A null flag is not false
                // and falls through.
                if (data != null && data.additionalInformation?.isBindMobile == false) {
                    val intent = Intent(this@LoginActivity, BindPhoneActivity::class.java)
                    startActivity(intent)
                    return@Observer
                }

                if (data != null && data.additionalInformation?.registerSuccess == false) { //验证没有填写邀请码
                    val intent = Intent(this@LoginActivity, InvitedActivity::class.java)
                    startActivity(intent)
                    return@Observer
                }

                if (data != null && data.additionalInformation?.isInvitation == false) { //验证保存渠道邀请码
                    val intent = Intent(this@LoginActivity, InvitedActivity::class.java)
                    startActivity(intent)
                    return@Observer
                }

                //登录后增加标签码
                if (SpUtil.decodeString("iosCode2") != null) {
                    // A stored iosCode2 is used as the tag, otherwise the tag comes from
                    // CountryCodeUtil; the value is read a second time here, and the !! relies on
                    // it still being non-null.
                    viewModel.bindTag(this@LoginActivity, SpUtil.decodeString("iosCode2")!!)
                } else {
                    viewModel.bindTag(
                        this@LoginActivity,
                        CountryCodeUtil.getCountryCode(this@LoginActivity)
                    )
                }

                // A null mark reaches bindAccount as the text "null" through toString().
                viewModel.bindAccount(
                    this@LoginActivity,
                    data?.additionalInformation?.mark.toString()
                )
                // Closes the other login screens so the whole login stack ends together with this
                // one.
                ActivityUtils.finishActivity(WechatLoginActivity::class.java)
                ActivityUtils.finishActivity(LoginPhoneActivity::class.java)
                // The refresh broadcast goes out only when all three flags are explicitly true;
                // with any null flag the screen still finishes, but sends no broadcast.
                if (data?.additionalInformation?.isBindMobile == true && data.additionalInformation?.registerSuccess == true && data.additionalInformation?.isInvitation == true
                ) {
                    sendBroadcast(Intent("refreshDataAfterLogin"))
                }
                // Reports success to a caller that started this screen for a result.
                setResult(Activity.RESULT_OK)
                finish()

            } else if (result.code == 25000) { //  = 25000需要先绑定微信 才能登录
                // Passes WX_LOGIN and the stored wxCode to the bind dialog.
                viewModel.showBindWechatDialog(
                    this@LoginActivity,
                    WX_LOGIN,
                    SpUtil.decodeString("wxCode")
                )
            } else if (result.code == 6012) { //  需要更换微信绑定
                // On confirm, the stored wxCode is sent to wechatChangeBindPhone, and its result
                // comes back through the wechatChangeBindResult observer.
                viewModel.showChangeWechatDialog(this@LoginActivity) {
                    viewModel.wechatChangeBindPhone(SpUtil.decodeString("wxCode").toString())
                }
            } else {
                // Any other failure shows the server's message.
                toast(result.message)
            }
        })


        //获取图形信息结果
        viewModel.imageCode.observe(this, Observer {
            // An image code arriving is what switches the screen into password mode, whether the
            // request came from initView, tvPwdLogin or a tap on the image to refresh it.
            mBinding.phoneLoginLayout.layout.visibility = View.GONE
            mBinding.pwdLoginLayout.layout.visibility = View.VISIBLE
            mBinding.phoneLoginLayout.etCheckCode.setText("")

            loginType = PWD_LOGIN
            // This check sees the old code text, but clearing etCheckCode just below fires the
            // watcher again with the final state.
            checkLoginButtonState()
            //图形验证码图片
            val bitmap = BitmapStringUtils.stringToBitmap(it)
            mBinding.pwdLoginLayout.imageCode.setImageBitmap(bitmap)
            mBinding.pwdLoginLayout.etCheckCode.setText("")
            mBinding.pwdLoginLayout.etCheckCode.requestFocus()
            mBinding.tvLoginType.text = getString(R.string.login)
            mBinding.iconClose.visibility = View.GONE
            mBinding.iconClose2.visibility = View.VISIBLE
            mBinding.imgWechatLogin.visibility = View.VISIBLE
        })


        //滑动验证是否成功
        viewModel.slideResult.observe(this, Observer {
            // 邮箱登录
            if (loginType == EMAIL_LOGIN) {
                // The slide result value is passed along with the address or number; every mode
                // other than EMAIL_LOGIN requests an SMS code with countryCode.
                viewModel.getEmailCode(mBinding.etPhone.text.toString(), it)
            } else {
                //手机号免密登录
                viewModel.getSmsCode(countryCode, mBinding.etPhone.text.toString(), it)
            }
        })

        //登录邮箱验证码结果
        viewModel.emailCodeStatus.observe(this, Observer {
            // Email codes start the same countdown as SMS codes.
            sendCode()
        })

        //换绑微信的结果
        viewModel.wechatChangeBindResult.observe(this) { result ->
            if (result.isSuccess()) {
                // On success only a message is shown; no stored login state changes here.
                toast("微信换绑成功，请重新登录一次")
            } else {
                toast(result.message)
            }
        }
    }


    /**
     * 更新获取验证码之后的UI
     */
    private fun sendCode() {
        // Each successful request builds a new CountDownButtonHelper on tvSendCode with its label
        // text and the given numbers, and its finish listener stops it.
        toast(getString(R.string.sent_successfully))
        val countDownButtonHelper = CountDownButtonHelper(
            mBinding.phoneLoginLayout.tvSendCode,
            getString(R.string.get_check_code),
            60,
            1
        )
        countDownButtonHelper.start()
        countDownButtonHelper.setOnFinishListener(object :
            CountDownButtonHelper.OnFinishListener {
            override fun finish() {
                countDownButtonHelper.stop()
            }
        })

    }

    //显示滑动验证码
    private fun showSlideDialog() {
        // The dialog's success callback forwards four of its values to checkSlide on the main
        // dispatcher and dismisses the dialog; the result returns through the slideResult
        // observer.
        SlideCheckDialog(this).run {
            successInvoke { csessionId: String, sessionId: String, sig: String, token: String, scene: String ->

                GlobalScope.launch {
                    withContext(Dispatchers.Main) { //携带csessionId，sig，token，scene参数
                        viewModel.checkSlide(csessionId, sig, token, scene)
                        dismiss()
                    }
                }
            }
            show()
        }
    }

    /**
     * One click handler for all views wired in initView and initPwdLoginView, chosen by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgPwdVisible -> {
                // pwdIsVisible tells what this tap does: when it is true the text is shown, when
                // false it is masked, and the flag flips afterwards.
                if (pwdIsVisible) { //密码可见
                    mBinding.pwdLoginLayout.etPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    mBinding.pwdLoginLayout.imgPwdVisible.setImageResource(R.drawable.icon_login_eye_selected)
                } else {
                    mBinding.pwdLoginLayout.etPassword.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    mBinding.pwdLoginLayout.imgPwdVisible.setImageResource(R.drawable.icon_login_eye_default)
                }

                // Setting a new transformation method moves the cursor, so it is put back at the
                // end of the text.
                mBinding.pwdLoginLayout.etPassword.setSelection(mBinding.pwdLoginLayout.etPassword.text!!.length)
                pwdIsVisible = !pwdIsVisible
            }
            //忘记密码
            R.id.tvForgetPwd -> {
                val intent = Intent()
                intent.setClass(this, ForgetActivity::class.java)
                intent.putExtra("title", getString(R.string.find_password))
                startActivity(intent)
            }
            //获取验证码
            R.id.tvSendCode -> {


                // The empty-field message follows the mode: SMS_CODE_LOGIN gets the phone hint,
                // every other mode the email hint.
                if (mBinding.etPhone.text.isNullOrBlank()) {
                    if (loginType == SMS_CODE_LOGIN) {
                        toast(getString(R.string.phone_empty_hint))
                    } else {
                        toast(getString(R.string.email_empty_hint))
                    }

                    return
                }
                // Email format is checked with the platform's EMAIL_ADDRESS pattern before any
                // code is requested; phone numbers get no format check here.
                if (loginType == EMAIL_LOGIN && !Patterns.EMAIL_ADDRESS.matcher(mBinding.etPhone.text.toString())
                        .matches()
                ) {
                    toast(getString(R.string.prompt_email))
                    return
                }
                // No code is requested directly; the slide dialog must pass first, and the flow
                // continues in the slideResult observer.
                showSlideDialog()

                return
            }
            //密码登录/刷新图形验证码
            R.id.tvPwdLogin, R.id.imageCode -> {
                // Both the password link and the image itself only request a fresh image code; the
                // imageCode observer does the layout switch.
                viewModel.getImageCode(1)
            }
            //验证码登录
            R.id.tvCheckCodeLogin -> {
                // Switches to code login: clears both password-layout fields so stale input is not
                // sent, sets SMS_CODE_LOGIN, and re-checks the button for the new mode.
                mBinding.phoneLoginLayout.layout.visibility = View.VISIBLE
                mBinding.pwdLoginLayout.layout.visibility = View.GONE
                mBinding.pwdLoginLayout.etPassword.setText("")
                mBinding.pwdLoginLayout.etCheckCode.setText("")
                mBinding.tvLoginType.text = getString(R.string.login)
                loginType = SMS_CODE_LOGIN
                phoneLogin = true
                mBinding.otherLoginLayout.visibility = View.VISIBLE
                checkLoginButtonState()

            }
            //选择区号
            R.id.tvChooseAreaCode -> {
                // The chosen area code comes back in onActivityResult under REQUEST_CODE.
                startActivityForResult(
                    Intent(this, CountryCodeActivity::class.java),
                    REQUEST_CODE
                )
            }
            //关闭界面
            R.id.iconClose2, R.id.iconClose -> {
                finish()
            }
            //协议勾选
            R.id.ckRule -> {
                // The agreement state lives in isSelected, which the login button checks before
                // sending; the anim view is shown only while it is unchecked.
                mBinding.ckRule.isSelected = !mBinding.ckRule.isSelected
                if (mBinding.ckRule.isSelected) {
                    mBinding.anim.visibility = View.GONE
                } else {
                    mBinding.anim.visibility = View.VISIBLE
                }
            }

            //登录按钮
            R.id.btnLogin -> {
                // Checks run in order and stop at the first failure with a toast: account field,
                // code for email or SMS mode, email format, then password and image code for
                // password mode, then the agreement. E.g. in PWD_LOGIN with phone and password
                // filled but no image code, the code toast shows and nothing is sent.
                if (mBinding.etPhone.text.isNullOrBlank()) {
                    toast(getString(R.string.phone_empty_hint))
                    return
                }
                if (loginType == EMAIL_LOGIN || loginType == SMS_CODE_LOGIN) {
                    if (mBinding.phoneLoginLayout.etCheckCode.text.isNullOrBlank()) {
                        toast(getString(R.string.sms_code_empty_hint))
                        return
                    }
                }

                if (loginType == EMAIL_LOGIN) {
                    if (!Patterns.EMAIL_ADDRESS.matcher(mBinding.etPhone.text.toString())
                            .matches()
                    ) {
                        toast(getString(R.string.prompt_email))
                        return
                    }
                }

                if (loginType == PWD_LOGIN) {
                    if (mBinding.pwdLoginLayout.etPassword.text.isNullOrBlank()) {
                        toast(getString(R.string.pwd_empty_hint))
                        return
                    }
                    if (mBinding.pwdLoginLayout.etCheckCode.text.isNullOrBlank()) {
                        toast(getString(R.string.sms_code_empty_hint))
                        return
                    }
                }

                // An unchecked agreement opens a tip popup anchored at the checkbox instead of
                // logging in.
                if (!mBinding.ckRule.isSelected) {//用户协议
                    XPopup.Builder(this).atView(mBinding.ckRule).isClickThrough(true)
                        .offsetX(-19)
                        .hasShadowBg(false)
                        .asCustom(HookAgreementTipDialog(this)).toggle()
                    return
                }
                login()
            }
            //切换登录方式
            R.id.imgLoginType -> {
                // From email mode, or any mode other than password and SMS, this screen closes and
                // LoginPhoneActivity is restarted after any running one is finished; from password
                // or SMS mode the mail view is shown in place.
                if (!(loginType == PWD_LOGIN || loginType == SMS_CODE_LOGIN)) {
                    //邮箱登录切换到手机号登录
                    finish()
                    ActivityUtils.finishActivity(LoginPhoneActivity::class.java)
                    startActivity(LoginPhoneActivity::class.java)
                } else {
                    //密码登录和验证码登录切换邮箱登录
                    initMailLoginView()
                    loginType = EMAIL_LOGIN
                }
                // Clears the password-layout image code on either path.
                mBinding.pwdLoginLayout.etCheckCode.setText("")
            }
            //快速手机号登录
            R.id.imgQuickPhoneLogin -> {
                // Replaces this screen with LoginPhoneActivity.
                finish()
                startActivity(LoginPhoneActivity::class.java)
            }
            //微信登录
            R.id.imgWechatLogin -> {
                // Checks installation again because view switches make the button visible
                // regardless of the check in initView.
                if (AppUtils.isAppInstalled("com.tencent.mm")) {
                    startActivity(WechatLoginActivity::class.java)
                }
            }
        }
    }

    //验证邮箱
    private fun isValidEmail(valid: (Boolean) -> Unit) {
        // Calls valid only on a mismatch, with false, after the toast; a matching address calls
        // nothing.
        val matches = Patterns.EMAIL_ADDRESS.matcher(mBinding.etPhone.text.toString()).matches()
        if (!matches) {
            toast(getString(R.string.prompt_email))
            valid(matches)
        }
    }


    //登录
    private fun login() {
        // Builds the request from the active mode: email mode sends the shared field as email and
        // the code field as checkCode, while any other mode sends it as phone and the code field
        // as code. Password and image code always come from the password layout, empty or not.
        val email: String
        val checkCode: String
        val phone: String
        val wxCode: String? = SpUtil.decodeString("wxCode")// 微信登录或者换绑的时候 会用到
        val code: String


        if (loginType == EMAIL_LOGIN) {
            email = mBinding.etPhone.text.toString().trim()
            phone = ""
            checkCode = mBinding.phoneLoginLayout.etCheckCode.text.toString().trim()
            code = ""
        } else {
            email = ""
            phone = mBinding.etPhone.text.toString().trim()
            checkCode = ""
            code = mBinding.phoneLoginLayout.etCheckCode.text.toString().trim()
        }


        // Arguments are positional, so their order must follow LoginRequestBean's constructor; the
        // outcome is handled by the loginData observer.
        viewModel.login(
            LoginRequestBean(
                loginType, 1, wxCode, isSocialBind, phone, countryCode, code,
                "", mBinding.pwdLoginLayout.etCheckCode.text.toString().trim(),
                mBinding.pwdLoginLayout.etPassword.text.toString().trim(), email, checkCode
            )
        )
    }


    //根据不同登录类型来检测登录按钮是否可以点击：1、手机号/邮箱免密码登录要检测账号和验证码，2、密码登录要检测手机号、密码和图形验证码
    private fun checkLoginButtonState() {
        // The button needs a non-blank account plus either a code in SMS or email mode, or both
        // password and image code in password mode; other modes such as WX_LOGIN never enable it.
        // E.g. SMS mode with phone "1" and code "2" enables it.
        val isPhoneValid = !mBinding.etPhone.text.isNullOrBlank()
        val isSmsCodeValid = when (loginType) {
            SMS_CODE_LOGIN, EMAIL_LOGIN -> !mBinding.phoneLoginLayout.etCheckCode.text.isNullOrBlank()
            else -> false
        }
        val isPasswordValid = loginType == PWD_LOGIN && !mBinding.pwdLoginLayout.etPassword.text.isNullOrBlank()
        val isPwdCodeValid =
            loginType == PWD_LOGIN && !mBinding.pwdLoginLayout.etCheckCode.text.isNullOrBlank()

        mBinding.btnLogin.isEnabled =
            isPhoneValid && (isSmsCodeValid || (isPasswordValid && isPwdCodeValid))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            // A cancelled picker keeps the previous area code.
            if (resultCode == RESULT_CANCELED) {
                return
            }
            // The picker returns the code without a plus; it is shown and saved to SpUtil with a
            // "+" in front, e.g. "44" becomes "+44".
            countryCode = data?.getStringExtra("result").toString()
            mBinding.tvChooseAreaCode.text = String.format("+$countryCode")
            SpUtil.encode("countryCode", String.format("+$countryCode"))

        }

    }

    /**
     * Shows msg as a short toast through ToastView; being internal, it can be called from
     * elsewhere in the module.
     */
    internal fun toast(msg: String) {
        ToastView.showShort(msg)
    }


    //事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishPage(event: FinishPageEvent) {
        // EventBus delivers this on the main thread; the screen closes only when the event names
        // this class's full name, so events for other pages are ignored.
        if (event.pagerName == this@LoginActivity::class.java.name) {
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
