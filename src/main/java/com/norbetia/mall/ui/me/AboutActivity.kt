/*
 * Shows the app logo and version and routes taps on four rows: account deletion, two web pages and
 * a domain picker that opens only in debuggable builds. For deletion, confirming the dialog calls
 * viewModel.deleteAccount(). The observer registered in initView then dismisses the dialog, clears
 * the stored session keys, opens LoginActivity and closes this screen and UserInfoActivity. For
 * the domain picker, the chosen entry goes to restartApp. That method updates DomainManager or the
 * stored debug host, rebuilds the RetrofitClient config, schedules a relaunch through AlarmManager
 * and kills the process.
 */
package com.norbetia.mall.ui.me

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.norbetia.mall.R
import com.norbetia.mall.common.DomainManager
import com.norbetia.mall.databinding.ActivityAboutBinding
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.dialog.DeleteAccountDialog
import com.norbetia.mall.ui.login.LoginActivity
import com.norbetia.mall.ui.me.vm.UserInfoViewModel
import com.norbetia.mall.utils.CoilImageLoader
import com.norbetia.mall.utils.QuickClickUtil
import com.norbetia.mall.utils.RetrofitClient
import com.norbetia.mall.utils.VersionUtils
import kotlin.system.exitProcess

class AboutActivity : MyActivity<UserInfoViewModel, ActivityAboutBinding>(), View.OnClickListener {

    /**
     * Created on the first tap of the cancel row and reused afterwards, so later taps show the
     * same instance again.
     */
    private var dialog: DeleteAccountDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.accountCancelLayout.setOnClickListener(this)
        mBinding.userAgreementLayout.setOnClickListener(this)
        mBinding.privacyLayout.setOnClickListener(this)
        mBinding.tvVersionCode.setOnClickListener(this)

        // Any emitted value is treated as success and the value itself is never read, so the view
        // model must emit only after deletion succeeds.
        viewModel.deleteAccountResult.observe(this, Observer {
            if (dialog!=null) {
                dialog?.dismiss()
            }
            val msg = getString(R.string.delete_successful)
            toast(msg)
            // The token, expiry and registration keys are removed before LoginActivity starts, so
            // the login screen finds no stored session.
            SpUtil.removeKey("token")
            SpUtil.removeKey("newToken")
            SpUtil.removeKey("expiration")
            SpUtil.removeKey("registerSuccess")
            startActivity(LoginActivity::class.java)
            finish()
            // Closing UserInfoActivity as well keeps both account screens out of the back stack
            // behind login.
            ActivityUtils.finishActivity(UserInfoActivity::class.java)
        })
        CoilImageLoader.loadRoundImage(mBinding.logo, R.mipmap.ic_launcher, 20f)
        // Fills the version_name format string with the installed app's version name.
        mBinding.tvVersionCode.text = String.format(getString(R.string.version_name), VersionUtils.getAppVersionName(this))
    }

    private var mHits = arrayOf<Long>(5)
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.accountCancelLayout -> {
                if (dialog == null) {
                    dialog = DeleteAccountDialog(this)
                    dialog?.show()
                } else {
                    dialog?.show()
                }
                // The listener is set on every tap, after show(); confirming triggers the delete
                // request that the observer above reacts to.
                dialog?.setOnConfirmClickListener {
                    viewModel.deleteAccount()
                }
            }
            R.id.userAgreementLayout -> {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("title", getString(R.string.ms99_user_agreement))
                intent.putExtra("url", "https://docs.shop.example/user-agreement")
                startActivity(intent)
            }
            R.id.privacyLayout -> {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("title", getString(R.string.privacy_policy))
                intent.putExtra("url", "https://docs.shop.example/privacy-policy")
                startActivity(intent)
            }
            // The domain picker opens only in debuggable builds, when QuickClickUtil reports the
            // version text as quick-clicked.
            R.id.tvVersionCode -> QuickClickUtil.onDisplaySettingButton(object :
                QuickClickUtil.ClickListener {
                override fun quickClick() {
                    // Tests the FLAG_DEBUGGABLE bit of this app's own ApplicationInfo, so in
                    // non-debuggable builds the quick click returns without showing anything.
                    if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0) return
                    val testDomain = arrayOf<String>(
                        "https://api.shop.example/",
                        "http://192.168.1.117:8082/",
                        "http://dev-tunnel.example/",
                        "http://203.0.113.10:8082"
                    )
                    // The list cannot be dismissed by tapping outside and is destroyed on dismiss;
                    // a selection passes its index and text to restartApp.
                    XPopup.Builder(this@AboutActivity)
                        .isDarkTheme(false)
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .asCenterList("选择域名", testDomain,
                            object : OnSelectListener {
                                override fun onSelect(position: Int, text: String?) {
                                    restartApp(position, text)
                                }
                            }).show()
                }
            })
        }
    }

    // Switches the API host, then schedules a relaunch and kills the process
    fun restartApp(position: Int, testDomain: String?) {
        // Position 0 calls changeDebugModel only when DomainManager is already in debug mode.
        // Other positions store the host under "debugHost" in debug mode and otherwise call
        // changeDebugModel with it.
        if (position == 0) {
            if (DomainManager.getInstance().isDebug) {
                DomainManager.getInstance().changeDebugModel(testDomain)
            }
        } else {
            if (DomainManager.getInstance().isDebug) {
                SpUtil.encode("debugHost", testDomain)
            } else {
                DomainManager.getInstance().changeDebugModel(testDomain)
            }
        }
        // Rebuilds the network client after the domain changes so the host in use reflects the new
        // choice.
        RetrofitClient.getInstance().initConfig()
        val packageManager = baseContext.packageManager
        val intent = packageManager.getLaunchIntentForPackage(baseContext.packageName)
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // FLAG_ONE_SHOT makes the pending launch intent usable only once, which is enough for a
        // single relaunch.
        val restartIntent = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_ONE_SHOT)
        val mgr = this.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The indexed assignment calls AlarmManager.set(RTC, time, intent), scheduling the launch
        // one second from now in wall-clock time.
        mgr[AlarmManager.RTC, System.currentTimeMillis() + 1000] = restartIntent
        // The process ends immediately after the alarm is set, so the scheduled alarm is the only
        // thing that starts the app again.
        exitProcess(0)
    }
}
