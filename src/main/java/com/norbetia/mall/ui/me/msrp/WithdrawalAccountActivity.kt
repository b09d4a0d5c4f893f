package com.norbetia.mall.ui.me.msrp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityWithdrawalAccountBinding
import com.norbetia.mall.network.entity.WithdrawAccountListBean
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.me.vm.UserInfoViewModel
import com.norbetia.mall.widget.ConfirmDialog

/**
 * The user's withdrawal accounts: add one, delete one, and, when opened from the withdraw page,
 * pick the account to withdraw to.
 */
class WithdrawalAccountActivity : MyActivity<UserInfoViewModel, ActivityWithdrawalAccountBinding>() {

    private val accountAdapter by lazy { WithdrawalAccountAdapter() }

    /**
     * Set when CanWithdrawalFragment opened this screen: a tapped account is then handed back
     * with result code 19.
     */
    private var isChoose = false

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.titleView.setTitle("提现账户")
        isChoose = intent.getStringExtra("from") == CanWithdrawalFragment::class.java.name

        mBinding.rvWithdrawalAccount.layoutManager = LinearLayoutManager(this)
        mBinding.rvWithdrawalAccount.adapter = accountAdapter
        accountAdapter.setEmptyView(R.layout.empty_layout)
        mBinding.refreshLayout.setEnableLoadMore(false)
        setRefreshAnim(mBinding.refreshLayout, true)
        mBinding.refreshLayout.setOnRefreshListener { viewModel.withdrawAccountList() }

        mBinding.addAccountLayout.setOnClickListener {
            // A new account reloads the list.
            startActivityForResult(AddAccountActivity::class.java) { resultCode, _ ->
                if (resultCode == Activity.RESULT_OK) viewModel.withdrawAccountList()
            }
        }

        accountAdapter.addChildClickViewIds(R.id.tvDelete)
        accountAdapter.setOnItemChildClickListener { _, _, position ->
            val item = accountAdapter.getItem(position)
            ConfirmDialog.Builder(this)
                .title(getString(R.string.tip))
                .message("确定删除该提现账户吗？")
                .setNegativeButtonVisible(true)
                .setNegative { }
                .setPositive { viewModel.deleteWithdrawAccount(item.id) }
                .build()
                .show()
        }
        accountAdapter.setOnItemClickListener { _, _, position ->
            if (!isChoose) return@setOnItemClickListener
            val item = accountAdapter.getItem(position)
            // "image" carries the payType code (1 to 4) the withdraw page picks its icon by.
            setResult(19, Intent().apply {
                putExtra("type", typeName(item.payType))
                putExtra("account", item.payAccount)
                putExtra("image", item.payType)
                putExtra("id", item.id)
            })
            finish()
        }

        viewModel.withdrawAccountList.observe(this, Observer {
            mBinding.refreshLayout.finishRefresh()
            accountAdapter.setList(it)
        })
        viewModel.deleteWithdrawAccountResult.observe(this, Observer {
            toast(getString(R.string.delete_successful))
            viewModel.withdrawAccountList()
        })
    }

    override fun initData() {
        super.initData()
        viewModel.withdrawAccountList()
    }

    override fun networkError() {
        super.networkError()
        mBinding.refreshLayout.finishRefresh()
        accountAdapter.setEmptyView(R.layout.network_error_layout)
    }

    /**
     * payType: 1 支付宝 2 微信 3 PayPal 4 银联
     */
    private class WithdrawalAccountAdapter :
        BaseQuickAdapter<WithdrawAccountListBean, BaseViewHolder>(R.layout.item_withdrawal_account) {
        override fun convert(holder: BaseViewHolder, item: WithdrawAccountListBean) {
            holder.setImageResource(R.id.iconType, when (item.payType) {
                "1" -> R.drawable.icon_mine_msrp_account_list_alipay
                "2" -> R.drawable.icon_mine_msrp_account_list_wechat
                "3" -> R.drawable.icon_mine_msrp_account_list_paypal
                else -> R.drawable.icon_mine_msrp_account_list_unionpay
            })
            holder.setText(R.id.tvType, typeName(item.payType))
            holder.setText(R.id.tvAccount, if (item.payName.isBlank()) item.payAccount else "${item.payAccount}(${item.payName})")
            holder.setGone(R.id.tvDefault, !item.isEnable)
        }
    }

    companion object {
        fun typeName(payType: String): String = when (payType) {
            "1" -> "支付宝"
            "2" -> "微信"
            "3" -> "PayPal"
            else -> "银联"
        }
    }
}
