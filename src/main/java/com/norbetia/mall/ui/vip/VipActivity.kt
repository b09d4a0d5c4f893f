/*
 * Builds the membership home screen from the user and price objects passed in the launching
 * intent, then fills the rest from the view model's live data. initData reads the extras, draws
 * the header through setUserInfo, requests member info and welfare data, and wires the clicks,
 * while observeData reacts to each result. Member info arriving triggers the fan-count request, so
 * the counts load only after it. The member button branches between an H5 page, a call to
 * startToYouzanMini whose result is kept in vipJumpUrl for the later login-check result, and the
 * upgrade screen.
 */
package com.norbetia.mall.ui.vip

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.content.Intent

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.databinding.ActivityVipBinding
import com.norbetia.mall.network.entity.MsrpPriceInfo
import com.norbetia.mall.network.entity.UserInfo
import com.norbetia.mall.network.entity.VipInfo
import com.norbetia.mall.other.UMengUtil
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.ui.preferred.YouZanActivity
import com.norbetia.mall.ui.vip.adapter.VipCenterAdapter
import com.norbetia.mall.utils.CoilImageLoader
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.widget.ConfirmDialog

/**
 * @desc VIP粉丝 - 会员主页面
 */
class VipActivity : MyActivity<HomeViewModel, ActivityVipBinding>() {
    /**
     * 当前用户是否为会员
     */
    private var isVip = false
    /**
     * Comes from the "msrpInfo" extra and stays null when that extra is absent, in which case
     * setUserInfo leaves the price fields untouched.
     */
    private var msrpPriceInfo: MsrpPriceInfo? = null
    private var userInfo: UserInfo? = null
    /**
     * Set only when the welfare response has a non-blank id or url; the welfare click does nothing
     * while the id is null.
     */
    private var miniProgramId: String? = null
    private var miniProgramUrl: String? = null

    /**
     * 会员跳转H5路径
     */
    private var vipJumpUrl: String? = null

    /**
     * Each vipInfo emission appends its appMemberRankEquityList here with addAll rather than
     * replacing the contents.
     */
    private var vipInfoList: ArrayList<VipInfo> = arrayListOf()
    private val listAdapter: VipCenterAdapter by lazy { VipCenterAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Calling toString on a missing extra yields the text "null", so absent source values are
        // recorded as that string.
        UMengUtil.recordVipPage(
            this,
            intent.getStringExtra("sourcePage").toString(),
            intent.getStringExtra("sourceId").toString()
        )
    }

    override fun initData() {
        super.initData()
        // A missing extra casts to null, while an extra of another type would throw
        // ClassCastException.
        msrpPriceInfo = intent.getSerializableExtra("msrpInfo") as MsrpPriceInfo?
        userInfo = intent.getSerializableExtra("userInfo") as UserInfo?
        setUserInfo()
        viewModel.getVipInfo()
        mBinding.rvPrerogative.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvPrerogative.adapter = listAdapter
        viewModel.loadAuthWelfare()
        clickListener()
    }

    override fun observeData() {
        viewModel.vipInfo.observe(this) { vipInfoBean ->
            viewModel.loadFansNumber()
            vipInfoList.addAll(vipInfoBean.appMemberRankEquityList)
            listAdapter.setList(vipInfoList)
        }

        viewModel.fansNumber.observe(this) {
            mBinding.tvTotalFans.text = it.allCount.toString()
            mBinding.tvCommonFans.text = it.noVipCount.toString()
            mBinding.tvVipFans.text = it.vipCount.toString()
            mBinding.tvTotalFans.typeface = Typeface.createFromAsset(assets, "fonts/price.ttf")
            mBinding.tvCommonFans.typeface = Typeface.createFromAsset(assets, "fonts/price.ttf")
            mBinding.tvVipFans.typeface = Typeface.createFromAsset(assets, "fonts/price.ttf")
        }

        viewModel.h5Mark.observe(this) {
            val url = SpUtil.decodeString("memberUpgradeUrl")
            val intent = Intent(this, WebActivity::class.java)
            // The mark is wrapped in quote characters, so a mark abc gives the query flag="abc"
            // with the quotes included.
            intent.putExtra("url", "$url?flag=\"$it\"")
            startActivity(intent)
        }

        viewModel.authWelfare.observe(this) {
            val appConfig = SpUtil.decodeConfig()
            // Visibility follows the app config first; a response whose id and url are both blank
            // then hides the entry whatever the config says.
            mBinding.lvWelfare.isVisible = appConfig.isEnableWelfare == true
            if (it?.miniProgramId.isNullOrBlank() && it?.miniProgramUrl.isNullOrBlank()) {
                mBinding.lvWelfare.visibility = View.GONE
                return@observe
            }
            miniProgramId = it?.miniProgramId
            miniProgramUrl = it.miniProgramUrl
        }

        viewModel.baseConfig.observe(this) {
            if (it == null) return@observe
            // Only an explicit false shows the maintenance dialog; a null flag takes the else
            // branch and stores the URLs.
            if (it.youZanPreferredIsOpen == false) {
                //有赞是否关闭
                ConfirmDialog.Builder(this).title("提示").message("优选系统维护中,暂停使用")
                    .setNegativeButtonVisible(false)
                    .setPositive { }.build().show()
            } else {
                SpUtil.encode("youzanShopUrl", it.youZanShopUrl)
                SpUtil.encode("youzanAuthUrl", it.youZanAuthorizationUrl)
                // The URLs are stored before this check because the 200 branch reads youzanAuthUrl
                // back.
                viewModel.youZanCheckLogin()
            }
        }

        viewModel.youZanCheckLogin.observe(this) {
            // A 200 code records auth as not yet successful and opens the authorization page;
            // 26003 records success and opens vipJumpUrl, which is null unless the member click's
            // non-H5 branch ran first; any other code shows its message.
            when (it.code) {
                200 -> {
                    SpUtil.encode("youZanAuthIsSuccess", false)
                    val intent = Intent()
                    intent.setClass(this, YouZanActivity::class.java)
                    intent.putExtra("url", SpUtil.decodeString("youzanAuthUrl"))
                    startActivity(intent)
                }
                26003 -> {
                    SpUtil.encode("youZanAuthIsSuccess", true)
                    val intent = Intent()
                    intent.setClass(this, YouZanActivity::class.java)
                    intent.putExtra("url", vipJumpUrl)
                    startActivity(intent)
                }
                else -> {
                    toast(it.message)
                }
            }
        }
    }

    private fun clickListener() {
        mBinding.lvWelfare.setOnClickListener {
            miniProgramId?.let { id ->
                WeChatUtil.getInstance(this)
                    .startToMiniProgram(id, miniProgramUrl)
            }
        }

        mBinding.lvVip.setOnClickListener {
            if (isVip) {
                // Only a stored value of exactly 1 picks the H5 route; a missing value or any
                // other number takes the startToYouzanMini route.
                val vipRechargeType = SpUtil.decodeInt("vipRechargeType")
                if (vipRechargeType != null && vipRechargeType == 1) {
                    //H5充值VIP
                    viewModel.loadH5Mark()
                } else {
                    //小程序充值VIP
                    vipJumpUrl = viewModel.startToYouzanMini(
                        this,
                        SpUtil.decodeString("youZanPayVipMiniProgramUrl") ?: ""
                    )
                }
            } else {
                // isVip starts false and only becomes true from userInfo, so without user data
                // every click lands here.
                val intent = Intent(this, UpgradeVipActivity::class.java)
                intent.putExtra("userInfo", userInfo)
                startActivity(intent)
            }
        }
    }

    private fun setUserInfo() {
        userInfo?.let {
            CoilImageLoader.loadCircleImage(mBinding.imgHead, it.avatarUrl)
            mBinding.tvNickname.text = it.name
            it.isVip?.let { s -> isVip = s }
            // The flag is compared with false, so a missing stored value falls through to the PLUS
            // labels.
            if (SpUtil.decodeBoolean("isLastYouZanVip") == false) {
                mBinding.tvVipText.text = String.format("VIP 粉丝")
                mBinding.btnVip.text = String.format("去升级")
            } else {
                mBinding.btnVip.text = String.format("去续费")
                mBinding.tvVipText.text = String.format("PLUS 粉丝")
            }
            // A blank end time is shown as permanent; a non-member in this case still reads the
            // PLUS permanent text.
            if (it.memberRankEndTime.isNullOrBlank()) {
                if (it.isVip == true) {
                    mBinding.lvVip.visibility = View.GONE
                    if (SpUtil.decodeBoolean("isLastYouZanVip") == true) {
                        mBinding.tvTime.text = String.format("PLUS会员有效期至：%s", "永久")
                    } else {
                        mBinding.tvTime.text = String.format("VIP会员有效期至：%s", "永久")
                    }
                } else {
                    mBinding.lvVip.visibility = View.VISIBLE
                    mBinding.tvTime.text = String.format("PLUS会员有效期至：%s", "永久")
                }
            } else {
                if (it.isVip == true) {
                    if (SpUtil.decodeBoolean("isLastYouZanVip") == true) {
                        mBinding.tvTime.text =
                            String.format("PLUS会员有效期至：%s", it.memberRankEndTime)
                    } else {
                        mBinding.tvTime.text = String.format("VIP会员有效期至：%s", it.memberRankEndTime)
                    }
                } else {
                    mBinding.tvTime.text =
                        String.format("VIP会员有效期至：%s", it.memberRankEndTime)
                }
            }
            // This check runs last, so isRecharge decides the final visibility of the member row
            // and overrides the choices made above.
            if (it.isRecharge == true) {
                mBinding.lvVip.visibility = View.VISIBLE
            } else {
                mBinding.lvVip.visibility = View.GONE
            }
        }
        // The price figures are filled independently of userInfo, so they show even when the user
        // extra is missing.
        msrpPriceInfo?.let {
            mBinding.tvTotalMSRP.text = it.totalBalancePrice
            mBinding.tvWithdrawal.text = it.balancePrice
            mBinding.tvIncome.text = it.waitBalancePrice
            mBinding.tvTotalMSRP.typeface = Typeface.createFromAsset(assets, "fonts/price.ttf")
            mBinding.tvWithdrawal.typeface = Typeface.createFromAsset(assets, "fonts/price.ttf")
            mBinding.tvIncome.typeface = Typeface.createFromAsset(assets, "fonts/price.ttf")
        }
    }
}
