/*
 * Shows the member upgrade screen: a user header, two purchase-progress bars and a paged grid of
 * member benefits, plus buttons that lead to web pages or a mini-program page. initView wires the
 * click listeners and requests the benefit list. initData reads the UserInfo extra, requests the
 * upgrade task and registers observers on the HomeViewModel LiveData. Both the vipInfo and vipTask
 * observers call setUserInfo, so the header and bars are redrawn when either result arrives. The
 * upgrade button takes one of two chains, chosen by the stored vipRechargeType: loadH5Mark feeds
 * the h5Mark observer, or startToYouzanMini stores vipJumpUrl for the youZanCheckLogin observer to
 * open later.
 */
package com.norbetia.mall.ui.vip

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.dravevel.mvvm.utils.AppConfig
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.databinding.ActivityUpgradeVipBinding
import com.norbetia.mall.network.entity.UserInfo
import com.norbetia.mall.network.entity.VipInfo
import com.norbetia.mall.network.entity.VipInfoBean
import com.norbetia.mall.network.entity.VipTaskBean
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.ui.preferred.YouZanActivity
import com.norbetia.mall.ui.vip.adapter.ViewPagerAdapter
import com.norbetia.mall.ui.vip.adapter.VipTabAdapter
import com.norbetia.mall.utils.CoilImageLoader
import com.norbetia.mall.utils.DisplayUtil
import com.norbetia.mall.widget.ConfirmDialog
import kotlin.math.ceil

/**
 * 超级会员界面
 */
class UpgradeVipActivity : MyActivity<HomeViewModel, ActivityUpgradeVipBinding>(),
    View.OnClickListener {

    /**
     * Read from the "userInfo" intent extra in initData. While it is null, setUserInfo leaves the
     * avatar, nickname and VIP icon untouched.
     */
    var userInfo: UserInfo? = null
    /**
     * Set only by the vipTask observer when it receives a non-null bean. Until then setUserInfo
     * skips both progress bars and their captions.
     */
    var vipTaskInfo: VipTaskBean? = null
    /**
     * Base address of the page opened from the h5Mark observer, read from the SpUtil key
     * "memberUpgradeUrl" at the end of initData. The mark is appended to it as a quoted flag query
     * value.
     */
    private var jumpH5Url = ""

    //会员权益列表
    private var vipInfoLeftList = ArrayList<VipInfo>()
    /**
     * Page index last reported by the pager's onPageSelected.
     */
    private var currentIndex = 0
    /**
     * Filled from appAdvancedMemberRankEquityList and shown when the right tab is clicked. The
     * left list holds appMemberRankEquityList and is the one shown first.
     */
    private var vipInfoRightList = ArrayList<VipInfo>()
    //note:分页的单页数量
    private val pageSize = 4


    /**
     * Each of the five clickable views routes to onClick, which dispatches on the view id. The
     * benefit request started here is answered through the vipInfo observer registered in
     * initData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mBinding.tabCurrentBenefit.setOnClickListener(this)
        mBinding.tabPromotionBenefit.setOnClickListener(this)
        mBinding.tvToBuy.setOnClickListener(this)      //优选购买
        mBinding.tvToExtension.setOnClickListener(this) //优选推广
        mBinding.tvToUpgrade.setOnClickListener(this) //立即前往升级超V

        viewModel.getVipInfo()//获取会员权益
    }


    override fun initData() {
        super.initData()
        // The cast is to a nullable UserInfo, so a missing extra gives null instead of throwing.
        userInfo = intent.getSerializableExtra("userInfo") as UserInfo?

        viewModel.loadVipTask()  //获取会员晋级信息
        //超级会员任务
        viewModel.vipTask.observe(this, object : Observer<VipTaskBean?> {
            // Every emission also asks the view model to reload the user profile. A null bean
            // changes nothing else here.
            override fun onChanged(bean: VipTaskBean?) {
                viewModel.loadUserInfoForMinePage() //刷新重新获取用户信息
                if (bean != null) {
                    vipTaskInfo = bean
                    setUserInfo()
                }
            }
        })

        //会员权益列表
        viewModel.vipInfo.observe(this, object : Observer<VipInfoBean> {
            override fun onChanged(bean: VipInfoBean) {
                // The lists are appended to rather than replaced. The pager is then rebuilt from
                // the left list, and setUserInfo runs again so the header also fills if this
                // result arrives first.
                vipInfoLeftList.addAll(bean.appMemberRankEquityList)
                vipInfoRightList.addAll(bean.appAdvancedMemberRankEquityList)
                initViewPager(vipInfoLeftList)
                setUserInfo()
            }
        })

        //跳转申请分销链接
        viewModel.h5Mark.observe(this, object : Observer<String> {
            override fun onChanged(s: String) {
                val intent = Intent(this@UpgradeVipActivity, WebActivity::class.java)
                // Example: with jumpH5Url "X" and mark abc, the page gets X?flag="abc", with the
                // mark wrapped in literal double quotes.
                intent.putExtra("url", jumpH5Url + "?flag=" + "\"" + s + "\"")
                startActivity(intent)
            }
        })

        // A null config is ignored. If the preferred-shop flag is exactly false, a one-button
        // notice dialog is shown. A value of true or null stores both shop URLs and starts the
        // login check.
        viewModel.baseConfig.observe(this, object : Observer<AppConfig?> {
            override fun onChanged(config: AppConfig?) {
                if (config == null) {
                    return
                }
                //有赞优选是否开启
                if (config.youZanPreferredIsOpen == false) {
                    ConfirmDialog.Builder(this@UpgradeVipActivity).title("提示")
                        .message("优选系统维护中,暂停使用")
                        .setNegativeButtonVisible(false)
                        .setPositive { }
                        .build().show()
                } else {
                    // youzanAuthUrl stored here is the address the check-login observer opens when
                    // the result code is 200.
                    SpUtil.encode("youzanShopUrl", config.youZanShopUrl)
                    SpUtil.encode("youzanAuthUrl", config.youZanAuthorizationUrl)
                    viewModel.youZanCheckLogin()
                }
            }
        })

        //跳转到有赞小程序
        viewModel.youZanCheckLogin
            .observe(this, object : Observer<BaseResult<Boolean>> {
                override fun onChanged(result: BaseResult<Boolean>) {
                    // Code 200 opens YouZanActivity at the stored authorization URL, and 26003
                    // opens it at vipJumpUrl, which only the upgrade click's else branch sets.
                    // Both of these branches also store the youZanAuthIsSuccess flag. Any other
                    // code shows the server message as a toast.
                    if (result.code == 200) { //  未授权过
                        SpUtil.encode("youZanAuthIsSuccess", false) // 未授权过
                        val intent = Intent()
                        intent.setClass(
                            this@UpgradeVipActivity,
                            YouZanActivity::class.java
                        )
                        intent.putExtra("url", SpUtil.decodeString("youzanAuthUrl"))
                        startActivity(intent)
                    } else if (result.code == 26003) { // 已经授权过
                        SpUtil.encode("youZanAuthIsSuccess", true) // 已经授权过
                        val intent = Intent()
                        intent.setClass(
                            this@UpgradeVipActivity,
                            YouZanActivity::class.java
                        )
                        intent.putExtra("url", vipJumpUrl)
                        startActivity(intent)
                    } else {
                        toast(result.message)
                    }
                }
            })


        // Both section toggles compare with true, so any stored value other than true hides the
        // section.
        if (SpUtil.decodeBoolean("isOpenRankTask") == true) {//任务列表 是否开启
            mBinding.taskLayout.visibility = View.VISIBLE
        } else {
            mBinding.taskLayout.visibility = View.GONE
        }

        if (SpUtil.decodeBoolean("isOpenVipRecharge") == true) {//立即充值 是否开启
            mBinding.rechargeLayout.visibility = View.VISIBLE
        } else {
            mBinding.rechargeLayout.visibility = View.GONE
        }
        jumpH5Url = SpUtil.decodeString("memberUpgradeUrl").toString()
    }

    /**
     * Redraws the header from userInfo. Once vipTaskInfo is present, it also sizes the two
     * progress bars and fills their captions. Each call rewrites widths, margins and text, so
     * repeated calls from both observers settle on the latest data.
     */
    private fun setUserInfo() {
        val userInfo = this.userInfo
        if (userInfo != null) {
            CoilImageLoader.loadHead(mBinding.imgHead, userInfo.avatarUrl)
            mBinding.tvNickname.text = userInfo.name
            if (userInfo.isVip == true) {
                mBinding.imgVipIcon.setImageResource(R.drawable.icon_mine_vip)
            } else {
                // Resource id 0 clears the icon for non-VIP users.
                mBinding.imgVipIcon.setImageResource(0)
            }
        }

        if (vipTaskInfo != null) {
            // Each proportion is the achieved amount divided by its target: d1 tracks commission
            // and d2 tracks the user's own spending. Example: userSelfPrice 45 and selfPrice 100
            // give d2 = 0.45, so the top label reads 45%.
            val d1Proportion = vipTaskInfo!!.userCommissionPrice.div(vipTaskInfo!!.commissionPrice)
            val d2Proportion = vipTaskInfo!!.userSelfPrice.div(vipTaskInfo!!.selfPrice)
            val layoutParams0: LinearLayout.LayoutParams =
                mBinding.textTopProgress.layoutParams as LinearLayout.LayoutParams
            val percentage0: Double = d2Proportion * 100  //直接购买卡片的进度圆点
            // A full bar is 223 dp (233 minus 10). Truncation to Int means 99.9% still falls into
            // the 90..99 band.
            if (percentage0.toInt() >= 100) {
                mBinding.currentTopProgress.layoutParams.width =
                    DisplayUtil.dp2px(this@UpgradeVipActivity, (233 - 10).toFloat())
                mBinding.textTopProgress.text = "100%"
            } else if (percentage0.toInt() == 0) {
                layoutParams0.setMargins(0, 0, 0, 0)
                mBinding.currentTopProgress.layoutParams.width = 0
                mBinding.textTopProgress.text = "0%"
            } else if (percentage0.toInt() in 90..99) {
                // In the 90..99 band the width is set after 100 ms. By then the percentage label
                // has been measured, so its width can be subtracted and the label does not run
                // past the track.
                mBinding.currentTopProgress.postDelayed({
                    mBinding.currentTopProgress.layoutParams.width =
                        (DisplayUtil.dp2px(
                            this@UpgradeVipActivity,
                            223f
                        ) * d2Proportion).toInt() - mBinding.textTopProgress.width
                    mBinding.currentTopProgress.requestLayout()
                }, 100)
                // The -1 left margin pulls the label one pixel onto the end of the bar.
                layoutParams0.setMargins(-1, 0, 0, 0)
                mBinding.textTopProgress.text = "${percentage0.toInt()}%"
            } else {
                // Example: at 45%, the bar is 0.45 times the pixel value of 223 dp, truncated to
                // Int.
                mBinding.currentTopProgress.layoutParams.width = (DisplayUtil.dp2px(
                    this@UpgradeVipActivity,
                    223f
                ) * d2Proportion).toInt()
                layoutParams0.setMargins(-1, 0, 0, 0)
                mBinding.textTopProgress.text = "${percentage0.toInt()}%"
            }
            // Reassigning the params makes the margin change take effect.
            mBinding.textTopProgress.layoutParams = layoutParams0


            val layoutParams1: LinearLayout.LayoutParams =
                mBinding.textBottomProgress.layoutParams as LinearLayout.LayoutParams
            val percentage1: Double = d1Proportion * 100  //三级优选任务卡的进度圆点
            // This uses the same bands as the top bar, except that the full-bar case needs more
            // than 100. Exactly 100% goes to the proportional branch, which gives 223 dp times
            // 1.0, the same width.
            if (percentage1.toInt() > 100) {
                mBinding.currentBottomProgress.layoutParams.width =
                    DisplayUtil.dp2px(this@UpgradeVipActivity, (233 - 10).toFloat())
                mBinding.textBottomProgress.text = "100%"
            } else if (percentage1.toInt() == 0) {
                layoutParams1.setMargins(0, 0, 0, 0)
                mBinding.currentBottomProgress.layoutParams.width = 0
                mBinding.textBottomProgress.text = "0%"
            } else if (percentage1.toInt() in 90..99) {
                // As with the top bar, the width is set after the delay so the measured label
                // width can be subtracted.
                mBinding.currentBottomProgress.postDelayed({
                    mBinding.currentBottomProgress.layoutParams.width = (DisplayUtil.dp2px(
                        this@UpgradeVipActivity,
                        223f
                    ) * d1Proportion).toInt() - mBinding.textBottomProgress.width
                    mBinding.currentBottomProgress.requestLayout()
                }, 100)
                layoutParams1.setMargins(-1, 0, 0, 0)
                mBinding.textBottomProgress.text = "${percentage1.toInt()}%"
            } else {

                mBinding.currentBottomProgress.layoutParams.width =
                    (DisplayUtil.dp2px(this@UpgradeVipActivity, 223f) * d1Proportion).toInt()
                layoutParams1.setMargins(-1, 0, 0, 0)
                mBinding.textBottomProgress.text = "${percentage1.toInt()}%"
            }
            mBinding.textBottomProgress.layoutParams = layoutParams1
            // The left caption shows the target alone, and the right caption shows achieved versus
            // target; both are formatted through the task_1 and task_2 string resources.
            mBinding.tvBuyProgress1.text =
                String.format(getString(R.string.task_1_tip_left), vipTaskInfo!!.selfPrice)
            mBinding.tvBuyProgress2.text = String.format(
                getString(R.string.task_1_tip_right),
                vipTaskInfo!!.userSelfPrice,
                vipTaskInfo!!.selfPrice
            )

            mBinding.tvExtensionProgress1.text =
                String.format(getString(R.string.task_2_tip_left), vipTaskInfo!!.commissionPrice)
            mBinding.tvExtensionProgress2.text = String.format(
                getString(R.string.task_2_tip_right),
                vipTaskInfo!!.userCommissionPrice,
                vipTaskInfo!!.commissionPrice
            )

        }
    }


    /**
     * Splits the list into pages of pageSize items, with one GridView per page, each backed by a
     * VipTabAdapter given the full list and its page index. Example: 9 benefits give ceil(9/4) = 3
     * pages and an indicator 30 dp wide. With 1 to 4 benefits there is one page and the indicator
     * is hidden.
     */
    private fun initViewPager(vipInfoList: ArrayList<VipInfo>) {
        val pageCount = ceil(vipInfoList.size * 1.0 / pageSize).toInt()
        if (pageCount == 1) {
            mBinding.rlIndicator.visibility = View.GONE
        } else {
            mBinding.rlIndicator.visibility = View.VISIBLE
            mBinding.rlIndicator.layoutParams.width = pageCount * DisplayUtil.dp2px(this, 10f)
        }
        val gridViews = ArrayList<GridView>()
        for (i in 0 until pageCount) {
            val gridView =
                layoutInflater.inflate(R.layout.layout_grid_view, mBinding.viewPager, false)
                    .apply {
                        // The cast inside apply lets the adapter and click listener be set on the
                        // inflated view. The layout root must be a GridView, or the cast throws.
                        this as GridView
                        adapter = VipTabAdapter(this@UpgradeVipActivity, vipInfoList, i, pageSize)
                        gridViews.add(this)
                        onItemClickListener =
                            AdapterView.OnItemClickListener { parent, view, position, id ->
                                val temp = currentIndex * pageSize + position
                            }
                    }
        }
        // savePageIndex is local to this call and holds the previous page for the indicator
        // animation.
        mBinding.viewPager.adapter = ViewPagerAdapter(gridViews)
        var savePageIndex = 0
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(arg0: Int) {}
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
            override fun onPageSelected(index: Int) {
                currentIndex = index
                val width = mBinding.line.width
                if (index >= savePageIndex) {
                    ObjectAnimator.ofFloat(
                        mBinding.line,
                        "translationX",
                        width.times(index).toFloat()
                    ).apply {
                        duration = 500
                    }.start()
                } else {
                    if (index > 0) {
                        ObjectAnimator.ofFloat(
                            mBinding.line,
                            "translationX",
                            width.times(index).toFloat(),
                            width.times(index).toFloat() - 1
                        ).apply {
                            duration = 500
                        }.start()
                    } else {
                        ObjectAnimator.ofFloat(
                            mBinding.line,
                            "translationX",
                            0f
                        ).apply {
                            duration = 500
                        }.start()
                    }
                }
                savePageIndex = index
            }
        })
    }

    /**
     * Set by the upgrade click when vipRechargeType is not 1, and read by the check-login observer
     * when it gets code 26003.
     */
    private var vipJumpUrl: String? = null
    /**
     * Each tab case swaps padding, text size, colour and bold between the two tabs, switches the
     * card background, and rebuilds the pager from the matching benefit list.
     */
    override fun onClick(view: View?) {
        val topPadding = DisplayUtil.px2dp(this, 16f)
        val bottomPadding = DisplayUtil.px2dp(this, 10f)
        when (view?.id) {
            //选中左边tab直接购买
            R.id.tabCurrentBenefit -> {
                mBinding.tabPromotionBenefit.setPadding(0, bottomPadding, 0, bottomPadding)
                mBinding.tabCurrentBenefit.setPadding(0, topPadding, 0, topPadding)
                mBinding.tabLayout.setBackgroundResource(R.drawable.icon_mine_vip_grade_card_left)
                mBinding.tabCurrentBenefit.textSize = 16f
                mBinding.tabCurrentBenefit.setTextColor(resources.getColor(R.color.vipColor))
                mBinding.tabCurrentBenefit.paint.isFakeBoldText = true
                mBinding.tabPromotionBenefit.textSize = 14f
                mBinding.tabPromotionBenefit.setTextColor(resources.getColor(R.color.vipColor_30))
                mBinding.tabPromotionBenefit.paint.isFakeBoldText = false
                initViewPager(vipInfoLeftList)
            }
            //选中右边三级分销任务tab
            R.id.tabPromotionBenefit -> {
                mBinding.tabCurrentBenefit.setPadding(0, bottomPadding, 0, bottomPadding)
                mBinding.tabPromotionBenefit.setPadding(0, topPadding, 0, topPadding)
                mBinding.tabLayout.setBackgroundResource(R.drawable.icon_mine_vip_grade_card_right)
                mBinding.tabPromotionBenefit.textSize = 16f
                mBinding.tabPromotionBenefit.setTextColor(resources.getColor(R.color.vipColor))
                mBinding.tabPromotionBenefit.paint.isFakeBoldText = true
                mBinding.tabCurrentBenefit.textSize = 14f
                mBinding.tabCurrentBenefit.setTextColor(resources.getColor(R.color.vipColor_30))
                mBinding.tabCurrentBenefit.paint.isFakeBoldText = false
                initViewPager(vipInfoRightList)
            }
            //三级优选购买,跳转登录三级分销页面;
            R.id.tvToBuy -> {
                // Opens a web login page with the stored token as a query value, after removing
                // its "bearer " prefix, then closes this screen.
                val intent = Intent(this@UpgradeVipActivity, WebActivity::class.java)
                intent.putExtra(
                    "url", String.format(
                        "%s?token=%s",
                        "https://shop.example/h5/#/pages/ms99login/ms99login",
                        SpUtil.decodeString("token").toString().replace("bearer ", "")
                    )
                )
                startActivity(intent)
                this.finish()
            }

            //三级优选推广
            R.id.tvToExtension -> {
                // Returns RESULT_OK to the caller and closes, leaving the next step to the caller.
                setResult(RESULT_OK)
                this.finish()
            }


            //更多福利，点击跳转到充值购买会员卡的页面
            R.id.tvToUpgrade -> {
                // Type 1 goes through loadH5Mark and the h5Mark observer to a web page. Any other
                // value stores the URL returned by startToYouzanMini for the check-login observer,
                // and a missing mini-program URL is passed as an empty string.
                if (SpUtil.decodeInt("vipRechargeType") == 1) {
                    //获取跳转申请分销链接
                    viewModel.loadH5Mark()
                } else {
                    //取出会员有赞url
                    vipJumpUrl =
                        viewModel.startToYouzanMini(
                            this@UpgradeVipActivity,
                            SpUtil.decodeString("youZanPayVipMiniProgramUrl") ?: ""
                        )
                }
            }
        }
    }


}
