/*
 * Shows a withdrawable balance as two switchable panels: a withdrawal form and a paged,
 * pull-to-refresh list of balance entries. The form's amount is preset from the "price" argument
 * and locked. initView reads the arguments, then initRecyclerView wires the adapter and the
 * refresh and load-more callbacks and calls initData, which starts requests and registers
 * observers on the shared UserInfoViewModel. The submit button checks the amount against maxPrice
 * and checks the chosen account id. Depending on a stored code, the withdrawal is then sent at
 * once, or only after the identity observer finds a certified name. The page field is shared by
 * the refresh, load-more and observer code, so the observer knows whether to replace or append
 * rows.
 */
package com.norbetia.mall.ui.me.msrp

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravevel.mvvm.base.BaseActivity
import com.dravevel.mvvm.utils.SpUtil
import com.lxj.xpopup.XPopup
import com.norbetia.mall.R
import com.norbetia.mall.app.MyApplication
import com.norbetia.mall.databinding.FragmentMsrpCanWithdrawalBinding
import com.norbetia.mall.network.entity.MsrpInfo
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.dialog.ImageDialog
import com.norbetia.mall.ui.me.identity.IdentityActivity
import com.norbetia.mall.ui.me.vm.UserInfoViewModel
import com.norbetia.mall.utils.BitmapStringUtils
import com.norbetia.mall.utils.CoilImageLoader
import com.norbetia.mall.utils.NoFastClickUtil
import com.norbetia.mall.utils.PermissionUtils
import com.norbetia.mall.widget.ConfirmDialog
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Implementing View.OnClickListener lets the single onClick below handle all four views that
 * initView registers.
 */
class CanWithdrawalFragment : MyFragment<UserInfoViewModel, FragmentMsrpCanWithdrawalBinding>(),
    View.OnClickListener {

    /**
     * One-based page of the list request: refresh and a successful withdrawal reset it to 1,
     * load-more increments it, and the list observer reads it to choose between setList and
     * addData.
     */
    private var page = 1
    private var pageIndex = 0
    private var moneyAdapter: MsrpMoneyDetailAdapter? = null
    /**
     * Id of the target account, filled by the default-account observer or by a picker result with
     * code 19; submit refuses while it is empty.
     */
    private var withdrawId = ""
    /**
     * Upper limit for the amount, taken from the "price" argument rounded to two decimals; it
     * stays 0.0 when that argument is null, blank or the text "null", so any positive amount then
     * fails the max check.
     */
    private var maxPrice = 0.0
    private val balanceList = ArrayList<MsrpInfo>()//余额列表

    companion object {
        fun newInstance(): CanWithdrawalFragment {
            return CanWithdrawalFragment()
        }
        // The id parameter is stored under the key "price", and initView shows it as the balance
        // and preset amount.
        fun newInstance(id: String, index: Int): CanWithdrawalFragment {
            val fragment = CanWithdrawalFragment()
            val bundle = Bundle()
            bundle.putString("price", id)
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_msrp_can_withdrawal
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.tvChange.setOnClickListener(this)
        mBinding.withdrawalLayout.tvWithdrawalAccount.setOnClickListener(this)
        mBinding.withdrawalLayout.btnWithdrawal.setOnClickListener(this)
        mBinding.withdrawalLayout.withdrawAll.setOnClickListener(this)

        arguments?.getInt("index").let {
            pageIndex = it ?: 0
        }

        // let runs on the nullable value, so the labels are set even when the argument is absent;
        // only the parsing below is guarded.
        arguments?.getString("price").let {
            mBinding.tvMsrpMoney.text = it
            mBinding.tvMsrpMoney.typeface = Typeface.createFromAsset(context?.assets, "fonts/price.ttf")
            mBinding.withdrawalLayout.etMoney.text = it
            mBinding.withdrawalLayout.etMoney.isEnabled = false
            mBinding.withdrawalLayout.btnWithdrawal.isEnabled = true
            if (!it.isNullOrBlank() && "null" != it){
                val maxPriceBean = it.toDouble()
                val decimalFormat = DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US))
                val maxMoney: String = decimalFormat.format(maxPriceBean)
                maxPrice = maxMoney.toDouble()
            }
        }

        initRecyclerView()
    }

    private fun initRecyclerView() {
        mBinding.withdrawalListLayout.rvMoneyDetail.layoutManager = LinearLayoutManager(requireContext())
        moneyAdapter = MsrpMoneyDetailAdapter(R.layout.item_msrp_type_2, 2)
        // Load-more fires automatically at the list end, but not when the first page does not fill
        // the screen.
        moneyAdapter?.loadMoreModule?.isAutoLoadMore = true
        moneyAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        moneyAdapter?.loadMoreModule?.enableLoadMoreEndClick = true

        mBinding.withdrawalListLayout.rvMoneyDetail.adapter = moneyAdapter
        moneyAdapter?.setEmptyView(R.layout.empty_layout)

        //设置下拉刷新的样式
        setRefreshAnim(mBinding.refreshLayout, false)
        mBinding.refreshLayout.setOnRefreshListener {
            // Resetting to 1 before the request makes the observer replace the rows and end the
            // refresh animation.
            page = 1
            viewModel.getMsrpPriceList(5, page)
        }
        //加载更多
        moneyAdapter?.loadMoreModule?.setOnLoadMoreListener {
            // The page advances before the request, and the observer then appends the returned
            // rows.
            page += 1
            viewModel.getMsrpPriceList(5, page)
        }
        initData()
    }

    private fun initData() {
        viewModel.loadWithdrawDefaultAccount()//获取用户默认提现账号
        viewModel.getMsrpPriceList(5, page)

        //余额流水列表
        viewModel.userMsrpInfoList.observe(
            viewLifecycleOwner
        ) { bean ->
            if (page == 1) {
                moneyAdapter?.setList(bean.content)
                // finishRefresh sits only in the first-page branch, the one that pull-to-refresh
                // and the post-withdrawal reload lead into.
                mBinding.refreshLayout.finishRefresh()
            } else {
                moneyAdapter?.addData(bean.content)
            }
            // A full page is taken to be 10 rows: fewer than 10 or none marks the end, 10 or more
            // allows another load; for example, a third page with 7 rows stops further loading.
            if (bean.content.size > 0) {
                if (bean.content.size < 10) {
                    moneyAdapter?.loadMoreModule?.loadMoreEnd(false)
                } else {
                    moneyAdapter?.loadMoreModule?.loadMoreComplete()
                }
            } else {
                moneyAdapter?.loadMoreModule?.loadMoreEnd(false)
            }
        }

        viewModel.withdrawMoneyResult.observe(
            viewLifecycleOwner
        ) {
            toast(getString(R.string.operation_successful))
            // On success the screen returns to the list panel before reloading, so the new entry
            // appears there.
            showListLayout()
            // After a successful withdrawal, the list from the first page and the balance label
            // are both reloaded.
            page = 1
            viewModel.getMsrpPriceList(5, page)
            viewModel.getMsrpPriceInfo()
        }

        viewModel.userMsrpPriceInfo.observe(
            viewLifecycleOwner
        ) { bean ->
            mBinding.tvMsrpMoney.text = bean.balancePrice
        }

        // This observer is bound to the fragment rather than the view lifecycle. It fires after
        // loadIdentityInfo, from the submit path or after IdentityActivity returns. Without a
        // certified name it prompts for verification; otherwise it reads the amount now in the
        // field and submits the withdrawal.
        viewModel.identityInfo.observe(
            this
        ) {  //用户信息
            if (it == null || it.certName.isNullOrBlank()) {
                showDialog()
            } else {
                val withdrawalPrice = mBinding.withdrawalLayout.etMoney.text.toString()
                viewModel.withdrawMoney(withdrawId, withdrawalPrice.trim().toDouble())//提现申请
            }
        }

        viewModel.withdrawDefaultAccount.observe(
            this
        ) {
            // A null account leaves the label, icon and withdrawId unchanged.
            if (it == null)
                return@observe

            mBinding.withdrawalLayout.tvWithdrawalAccount.text = String.format(
                "%s(%s)", it.payName, it.payAccount
            )

            // A payType outside "1" to "4" leaves the previous icon in place.
            when { //payType: 1 支付宝 2微信  3 paypal  4 银联
                it.payType == "1" -> {
                    CoilImageLoader.loadImage(
                        mBinding.withdrawalLayout.iconType,
                        requireActivity().resources.getDrawable(R.drawable.icon_mine_msrp_alipay)
                    )
                }
                it.payType == "2" -> {
                    CoilImageLoader.loadImage(
                        mBinding.withdrawalLayout.iconType,
                        requireActivity().resources.getDrawable(R.drawable.icon_mine_msrp_wechat)
                    )
                }
                it.payType == "3" -> {
                    CoilImageLoader.loadImage(
                        mBinding.withdrawalLayout.iconType,
                        requireActivity().resources.getDrawable(R.drawable.icon_mine_msrp_account_list_paypal)
                    )
                }
                it.payType == "4" -> {
                    CoilImageLoader.loadImage(
                        mBinding.withdrawalLayout.iconType,
                        requireActivity().resources.getDrawable(R.drawable.icon_mine_msrp_account_list_unionpay)
                    )
                }
            }

            // The id is set last; until it is, submit shows the choose-account hint.
            withdrawId = it.id
        }
    }

    /**
     * Prompt shown when the identity lacks a certified name; the negative button calls finish()
     * instead of returning to the form.
     */
    fun showDialog() {
        ConfirmDialog.Builder(requireContext())
            .title(getString(R.string.tip))
            .setNegativeButtonVisible(true)
            .message("未实名认证，是否跳转到实名认证？")
            .setPositive {
                // A cancelled result means verification was not completed, so the prompt reopens.
                // Any other code refetches identity info, which re-enters the identity observer and
                // can submit the withdrawal.
                startActivityForResult(IdentityActivity::class.java, BaseActivity.OnActivityCallback { resultCode, data ->
                    if (resultCode == Activity.RESULT_CANCELED) {
                        showDialog()
                    } else {
                        viewModel.loadIdentityInfo()
                    }
                })
            }
            .setNegative {
                finish()
            }
            .build()
            .show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvChange -> {
                // The button toggles the panels. Opening the form clears the amount, so
                // withdrawAll is the way to refill it, since initView disabled the field.
                if (mBinding.withdrawalLayout.layout.visibility == View.VISIBLE) {
                    showListLayout()
                } else {
                    mBinding.withdrawalLayout.etMoney.setText("")
                    showWithdrawLayout()
                }
            }
            R.id.withdrawAll -> {
                // Writes maxPrice in Double text form, for example 0.5 becomes "0.5", which the
                // submit checks parse back exactly.
                mBinding.withdrawalLayout.etMoney.setText("${maxPrice}")
            }
            R.id.btnWithdrawal -> {
                // Repeated taps inside the allowed interval are ignored before any check runs.
                if (!NoFastClickUtil.isClickAllowed()) return
                val withdrawalPrice = mBinding.withdrawalLayout.etMoney.text.toString()
                // Empty or unparsable text becomes 0.0 and fails here; for example "abc" gives
                // null, then 0.0, then the error toast.
                if ((withdrawalPrice.trim().toDoubleOrNull() ?: 0.0) == 0.0) {
                    toast(getString(R.string.price_error_hint))
                    return
                }
                // The amount is compared with the rounded argument value, not with the balance
                // label refreshed after a withdrawal.
                if (withdrawalPrice.trim().toDouble() > maxPrice) {
                    toast(getString(R.string.price_more_than_max_hint))
                    return
                }

                if (withdrawId.isEmpty()) {
                    toast(getString(R.string.choose_withdraw_account_hint))
                    return
                }
                //是否需要实名认证
                if (SpUtil.decodeString("iosCode2") == "CN") {
                    viewModel.loadIdentityInfo()
                    viewModel.commitDefaultAccount(withdrawId)
                } else {
                    viewModel.commitDefaultAccount(withdrawId)
                    viewModel.withdrawMoney(withdrawId, withdrawalPrice.trim().toDouble())//提现申请
                }
            }
            R.id.tvWithdrawalAccount -> {
                // The "from" extra carries this class name to the picker activity.
                val intent = Intent(requireContext(), WithdrawalAccountActivity::class.java)
                intent.putExtra("from", CanWithdrawalFragment::class.java.name)
                startActivityForResult(intent, BaseActivity.OnActivityCallback { resultCode, data ->
                    if (resultCode == Activity.RESULT_CANCELED) return@OnActivityCallback
                    // Only result code 19 carries the chosen account: its "type" and "account"
                    // extras form the label, "image" picks the icon with the same codes as
                    // payType, and "id" becomes withdrawId; other non-cancel codes change nothing.
                    if (resultCode == 19) {
                        mBinding.withdrawalLayout.tvWithdrawalAccount.text = String.format(
                            "%s(%s)",
                            data?.getStringExtra("type"),
                            data?.getStringExtra("account")
                        )

                        if (data?.getStringExtra("image") == "1") {
                            CoilImageLoader.loadImage(
                                mBinding.withdrawalLayout.iconType,
                                requireActivity().resources.getDrawable(R.drawable.icon_mine_msrp_alipay)
                            )
                        } else if (data?.getStringExtra("image") == "2") {
                            CoilImageLoader.loadImage(
                                mBinding.withdrawalLayout.iconType,
                                requireActivity().resources.getDrawable(R.drawable.icon_mine_msrp_wechat)
                            )

                        } else if (data?.getStringExtra("image") == "3") {
                            CoilImageLoader.loadImage(
                                mBinding.withdrawalLayout.iconType,
                                requireActivity().resources.getDrawable(R.drawable.icon_mine_msrp_account_list_paypal)
                            )
                        } else if (data?.getStringExtra("image") == "4") {
                            CoilImageLoader.loadImage(
                                mBinding.withdrawalLayout.iconType,
                                requireActivity().resources.getDrawable(R.drawable.icon_mine_msrp_account_list_unionpay)
                            )
                        }
                        withdrawId = data?.getStringExtra("id").toString()
                    }
                })
            }
        }
    }

    private fun showListLayout() {
        // Pull-to-refresh and load-more are enabled only while the list panel is showing.
        mBinding.withdrawalLayout.layout.visibility = View.GONE
        mBinding.withdrawalListLayout.layout.visibility = View.VISIBLE
        mBinding.tvChange.text = getString(R.string.go_to_withdrawal)
        mBinding.refreshLayout.setEnableRefresh(true)//是否启用下拉刷新
        mBinding.refreshLayout.setEnableLoadMore(true)//是否启用上拉加载
    }

    private fun showWithdrawLayout() {
        // Both refresh gestures are turned off while the form is visible, so the list cannot
        // reload behind it.
        mBinding.refreshLayout.setEnableLoadMore(false)//是否启用上拉加载
        mBinding.refreshLayout.setEnableRefresh(false)//是否启用下拉刷新
        mBinding.tvChange.text = getString(R.string.withdrawal_detail)
        mBinding.withdrawalLayout.layout.visibility = View.VISIBLE
        mBinding.withdrawalListLayout.layout.visibility = View.GONE
    }

    //微信公众号引导页
    fun showGuideWechat() {
        // The guide shows only when the stored follow flag decodes to false, the app-wide flag
        // does not equal false, and the stored exam flag decodes to false.
        if (SpUtil.decodeBoolean("userIsFollowWechat") != false) return
        if (MyApplication.guideDialogFromWithdrawal == false) return
        if (SpUtil.decodeBoolean("appExamModel") != false) return
        val url = SpUtil.decodeString("weChatPublicFollowTipsImage")
        val show = SpUtil.decodeInt("weChatPublicFollowTipsWithdrawalJumpStatus")//0:不显示 1:仅首次显示 2:每次都显示
        // With status 1 the popup can be closed by back or an outside tap, and the app-wide flag
        // is then cleared so this path will not show it again; with status 2 neither gesture
        // closes it.
        if (show != 0) {
            val dialog = ImageDialog(requireActivity(), url, (show == 1))
            dialog.imageView.setOnLongClickListener(View.OnLongClickListener {
                val builder = ConfirmDialog.Builder(requireContext())
                builder.message("是否保存图片到本地")
                builder.setNegativeButtonVisible(true)
                builder.setPositive {
                    saveImage()
                }.build().show()
                // Returning false leaves the long press unconsumed after the save prompt is
                // opened.
                false
            })
            XPopup.Builder(requireContext()).dismissOnBackPressed(show == 1)
                .dismissOnTouchOutside(show == 1)
                .asCustom(dialog).toggle()
            //仅显示一次
            if (show == 1) {
                MyApplication.guideDialogFromWithdrawal = false
            }
        }
    }

    fun saveImage(){
        // Storage permission is requested first; on fail nothing happens and no image is saved.
        PermissionUtils.getStoragePermissions(requireActivity(),object: PermissionUtils.PermissionCallback{
            override fun success() {
                val url = SpUtil.decodeString("weChatPublicFollowTipsImage")
                // The URL is read again at grant time, and a blank value stops before any
                // download.
                if (url.isNullOrBlank()) return
                BitmapStringUtils.getBitmapFromUrlAndSave(requireContext(), url)//图片保存本地
                val show = SpUtil.decodeInt("weChatPublicFollowTipsWithdrawalJumpStatus")//0:不显示 1:仅首次显示 2:每次都显示
                // With status 2, whose popup ignores back and outside taps, the screen is finished
                // after the save starts.
                if (show == 2){
                    finish()
                }
            }
            override fun fail() {
            }
        })
    }
}
