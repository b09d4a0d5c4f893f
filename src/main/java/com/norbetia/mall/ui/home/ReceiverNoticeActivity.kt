/*
 * Routes a tapped notification deep link to its target. It reads jumpType, messageId and
 * jumpParameter from the launching URI's query and passes them to the view model's
 * activeStartAction. The view model then answers through LiveData, and each observer below picks
 * the destination: a web page, a WeChat mini program, another installed app, the Taobao or Meituan
 * flows, or a YouZan screen. If the stored registration flag is false, LoginActivity runs first.
 * Most observers finish this activity once they have launched the next screen.
 */
package com.norbetia.mall.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dravevel.mvvm.base.BaseActivity
import com.dravevel.mvvm.utils.SpUtil
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityReceiverNoticeBinding
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.login.LoginActivity
import com.norbetia.mall.ui.preferred.YouZanActivity
import com.norbetia.mall.utils.AppUpdateUtil
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.widget.ConfirmDialog

class ReceiverNoticeActivity : MyActivity<HomeViewModel, ActivityReceiverNoticeBinding>() {

  private var jumpType = 0
  private var messageId = ""
  private var jumpParameter = ""

  override fun initView(savedInstanceState: Bundle?) {
    super.initView(savedInstanceState)
    val uri = intent.data
    val type = uri?.getQueryParameter("jumpType")
    // Calling toString on a missing parameter gives the text "null", not an empty string. The same
    // holds for jumpParameter on the next line.
    messageId = uri?.getQueryParameter("messageId").toString()
    jumpParameter = uri?.getQueryParameter("jumpParameter").toString()

    if (!type.isNullOrBlank()){
      try {
        // A non-numeric value such as "abc" throws here and is caught below. No action starts in
        // that case, and the activity stays until the layout is tapped.
        jumpType = type.toInt()
        // Login is forced only when the stored flag compares equal to false. Otherwise the same
        // activeStartAction call runs immediately.
        if (SpUtil.decodeBoolean("registerSuccess") == false){
          startActivityForResult(Intent(this,LoginActivity::class.java), object : BaseActivity.OnActivityCallback {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
              // Only a cancelled login closes the activity. Any other result code continues with
              // the original arguments.
              if (resultCode == RESULT_CANCELED) {
                finish()
              } else {
                viewModel.activeStartAction(this@ReceiverNoticeActivity,jumpType,messageId,"",jumpParameter,false)
              }
            }
          })
        }else{
          viewModel.activeStartAction(this@ReceiverNoticeActivity,jumpType,messageId,"",jumpParameter,false)
        }
      }catch (e:Exception){
        e.printStackTrace()
      }
    }

    // Tapping the layout closes the activity. This is the only exit when no observer fires.
    mBinding.layout.setOnClickListener {
      finish()
    }
  }

  override fun initData() {
    super.initData()

    viewModel.taoquan365LinkUrl.observe(this){
      val intent = Intent(this, WebActivity::class.java)
      intent.putExtra("url", it)
      intent.putExtra("title", getString(R.string.app_name))
      startActivity(intent)
      finish()
    }

    viewModel.chengBaoWangLink.observe(this){
      val intent = Intent(this, WebActivity::class.java)
      intent.putExtra("url", it)
      intent.putExtra("title", getString(R.string.app_name))
      startActivity(intent)
      finish()
    }

    viewModel.messageJumpUrl.observe(this){
      // Types 1 and 5 go to Taobao and 9 goes to Meituan. Type 4 and every other value open the
      // URL in WebActivity the same way. The finish call below runs after every branch.
      if (jumpType == 1 || jumpType == 5){
        viewModel.startTaobaoApp(this,it,jumpType)
      }else if (jumpType == 4){
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("url", it)
        intent.putExtra("title", getString(R.string.app_name))
        startActivity(intent)
      }else if (jumpType == 9){
        viewModel.jumpToMeiTuan(this,it)
      }else{
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("url", it)
        intent.putExtra("title", getString(R.string.app_name))
        startActivity(intent)
      }
      finish()
    }

    viewModel.taobaoStatus.observe(this){
      // The status is compared as the string "true". Any other value shows the login dialog with
      // false.
      if (it == "true"){
        val loginInstance = AlibcLogin.getInstance()
        if (loginInstance.isLogin){
          // When already logged in, the URL comes from getSortJumpUrl. After a login success, the
          // observer below uses getMessageJumpUrl instead.
          viewModel.getSortJumpUrl(messageId,SpUtil.decodeDouble("latLocation"),SpUtil.decodeDouble("lngLocation"))
        }else{
          viewModel.showTaobaoLoginDialog(this,true)
        }
      }else{
        viewModel.showTaobaoLoginDialog(this,false)
      }
    }
    viewModel.taobaoLoginSuccess.observe(this){
      viewModel.getMessageJumpUrl(messageId,SpUtil.decodeDouble("latLocation"),SpUtil.decodeDouble("lngLocation"))
    }

    viewModel.h5Mark.observe(this){
      val intent = Intent(this, WebActivity::class.java)
      intent.putExtra("url",jumpParameter+"?flag=\""+it+"\"")
      startActivity(intent)
      finish()
    }

    // This observer launches only when the mini-program URL is non-blank, and it does not finish
    // the activity.
    viewModel.sofoJumpInfo.observe(this){
      if (it != null){
        if (!it.soFoMiniProgramUrl.isNullOrBlank()){
          WeChatUtil.getInstance(this).startToMiniProgram(it.soFoMiniProgramId,it.soFoMiniProgramUrl)
        }
      }
    }

    viewModel.DFSInfo.observe(this){
      // If that package is installed, its URI is opened in a new task. Otherwise a fixed download
      // page is opened in the browser.
      if (AppUpdateUtil.isInstallApp(this, "com.pscrow.retail.powersh")){
        val intent = Intent()
        intent.data = Uri.parse(it)
        intent.putExtra("", "")
        val thred : String = "dfsUrl = $it"
        System.out.print(thred)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
      }else{
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse("https://www.pgyer.com/DIj0")
        startActivity(intent)
      }
      finish()
    }

    viewModel.dfsJumpInfo.observe(this){
      // Parameter "2" selects the H5 page and any other value selects the mini program. The
      // activity finishes even if the chosen field is null.
      if (jumpParameter == "2"){
        val h5Url = it?.dfsH5Url
        if (h5Url != null) {
          val intent = Intent(this, WebActivity::class.java)
          intent.putExtra("url",h5Url)
          startActivity(intent)
        }
      }else{
        val miniProgramId = it?.dfsMiniProgramId
        if (miniProgramId != null) {
          WeChatUtil.getInstance(this).startToMiniProgram(miniProgramId,it.dfsMiniProgramUrl)
        }
      }
      finish()
    }

    viewModel.zhiJumpInfo.observe(this){
      // Parameter "1" launches nothing, but the activity still finishes below.
      if (jumpParameter == "1"){
      }else if (jumpParameter == "2"){
        val h5Url = it?.zhiBookH5Url
        if (h5Url != null) {
          val intent = Intent(this, WebActivity::class.java)
          intent.putExtra("url",h5Url)
          startActivity(intent)
        }
      } else if (jumpParameter == "3") {
        val miniProgramId = it?.zhiBookMiniProgramId
        if (miniProgramId != null) {
          WeChatUtil.getInstance(this).startToMiniProgram(miniProgramId,it.zhiBookMiniProgramUrl)
        }
      }
      finish()
    }

    viewModel.baseConfig.observe(this){
      if (it == null) return@observe
      // When preferred shopping is closed, the dialog's button does nothing and the activity stays
      // open.
      if (it.youZanPreferredIsOpen == false){
        ConfirmDialog.Builder(this).title("提示").message("优选系统维护中,暂停使用").setNegativeButtonVisible(false).setPositive {
        }.build().show()
        return@observe
      }
      // These saved URLs are read back by the youZanCheckLogin observer. That observer opens the
      // auth URL on code 200.
      SpUtil.encode("youzanShopUrl",it.youZanShopUrl)
      SpUtil.encode("youzanAuthUrl",it.youZanAuthorizationUrl)
      viewModel.youZanCheckLogin()
    }

    viewModel.youZanCheckLogin.observe(this) {
      // Code 200 opens the saved auth URL, and 26003 opens jumpParameter as the URL. Other codes
      // show the message. No branch finishes this activity.
      if (it.code == 200) {
        // 未授权
        SpUtil.encode("youZanAuthIsSuccess",false)
        val intent = Intent()
        intent.setClass(this, YouZanActivity::class.java)
        intent.putExtra("url",SpUtil.decodeString("youzanAuthUrl"))
        startActivity(intent)
      } else if (it.code == 26003) {
        // 已授权
        SpUtil.encode("youZanAuthIsSuccess",true)
        val intent = Intent()
        intent.setClass(this, YouZanActivity::class.java)
        intent.putExtra("url",jumpParameter)
        startActivity(intent)
      } else {
        toast(it.message)
      }
    }

    viewModel.wphUrl.observe(this){
      // Both the schema URL and the mobile URL are passed on.
      viewModel.jumpToWeiPinHui(this,it.schemaUrl,it.mobileUrl)
    }

  }
}
