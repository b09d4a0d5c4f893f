/*
 * Shows the user's MSRP summary as a three-column grid and opens the detail screen for whichever
 * entry is tapped. Each time the activity resumes it asks the view model for fresh price info. The
 * observer then rebuilds two parallel five-item lists in the same order: the labelled rows for the
 * grid and the raw amounts passed to the detail screen. A skeleton placeholder covers the content
 * until the first result arrives.
 */
package com.norbetia.mall.ui.me.msrp

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ethanhua.skeleton.SkeletonScreen
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityMyMsrpBinding
import com.norbetia.mall.other.UMengUtil
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.me.vm.UserInfoViewModel

class MyMsrpActivity : MyActivity<UserInfoViewModel, ActivityMyMsrpBinding>() {

    /**
     * Created in initRecyclerView, so it is null before that runs, hence the safe calls.
     */
    var msrpAdapter: MsrpAdapter? = null
    var skeleton: SkeletonScreen? = null

    /**
     * Grid rows rebuilt on every emission; row position doubles as the detail tab index.
     */
    val menuList = arrayListOf<MsrpBean>()
    /**
     * Five amounts in fixed order: total, cumulative, spent, withdrawable, pending. The detail
     * screen reads index 3 as the withdrawable amount, so this order must match its tabs.
     */
    private val msrpPriceList = arrayListOf<String>()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initRecyclerView()

        // Both lists are cleared first because getMsrpPriceInfo runs on every resume, and each
        // result would otherwise append five more entries.
        viewModel.userMsrpPriceInfo.observe(this, { info ->
            skeleton?.hide()

            msrpPriceList.clear()
            msrpPriceList.add(info.totalBalancePrice)
            // Missing cumulative amounts fall back to "0.00", so the list always holds five
            // entries and later positions stay aligned.
            info.cumulativeBalancePrice?.let { msrpPriceList.add(it) } ?: msrpPriceList.add("0.00")
            info.cumulativeSpendBalancePrice?.let { msrpPriceList.add(it) } ?: msrpPriceList.add(
                "0.00"
            )
            msrpPriceList.add(info.balancePrice)
            msrpPriceList.add(info.waitBalancePrice)

            mBinding.tvTotalMSRP.text = info.totalBalancePrice
            mBinding.tvTotalMSRP.typeface = Typeface.createFromAsset(assets, "fonts/price.ttf")

            menuList.clear()
            menuList.add(MsrpBean(getString(R.string.msrp_balance), info.totalBalancePrice, getString(R.string.detailed)))
            info.cumulativeBalancePrice?.let {
                menuList.add(MsrpBean(getString(R.string.cumulative_revenue), it, getString(R.string.detailed)))
            }?: run {
                menuList.add(MsrpBean(getString(R.string.cumulative_revenue), "0.00", getString(R.string.detailed)))
            }

            info.cumulativeSpendBalancePrice?.let {
                menuList.add(MsrpBean(getString(R.string.accumulated_expenditure), it, getString(R.string.detailed)))
            }?: run {
                menuList.add(MsrpBean(getString(R.string.accumulated_expenditure), "0.00", getString(R.string.detailed)))
            }

            // Only this row gets the withdrawal action label; the others show the detail label.
            menuList.add(MsrpBean(getString(R.string.can_withdrawal_msrp), info.balancePrice, getString(R.string.withdrawal)))
            menuList.add(MsrpBean(getString(R.string.to_be_recorded_msrp), info.waitBalancePrice, getString(R.string.detailed)))
            msrpAdapter?.setList(menuList)

        })

        uMRecord("总收益")

        val contentLayout: View = mBinding.contentLayout
        // Created after the observer is registered; the observer's safe call tolerates a result
        // arriving first.
        skeleton = initPreViewLayout(contentLayout, R.layout.msrp_page_skeleton)
    }

    override fun onResume() {
        super.onResume()
        // Refetching on resume refreshes the amounts after returning from the detail screen.
        viewModel.getMsrpPriceInfo()
    }

    /**
     * A missing extra is recorded as the text "null", because toString on a null String? yields
     * that.
     */
    private fun uMRecord(profitType: String) {
        UMengUtil.recordProfitPage(
            this, profitType,
            intent.getStringExtra("sourcePage").toString(),
            intent.getStringExtra("sourceId").toString()
        )
    }

    private fun initRecyclerView() {
        // Three columns lay the five rows out as three plus two.
        mBinding.rvMsrp.layoutManager = GridLayoutManager(this, 3)
        msrpAdapter = MsrpAdapter()
        mBinding.rvMsrp.adapter = msrpAdapter
        msrpAdapter?.setOnItemClickListener { _, _, position ->
            val  sourceId = when (position) {
                0 -> "E-c"
                1 -> "E-d"
                2 -> "E-e"
                3 -> "E-f"
                4 -> "E-g"
                else -> "E"
            }
            val intent = Intent(this, MyMsrpDetailActivity::class.java)
            intent.putExtra("index", position)
            // The whole amount list is sent so every detail tab can show its own figure.
            intent.putExtra("price", msrpPriceList)
            intent.putExtra("sourcePage", "E")
            intent.putExtra("sourceId", sourceId)
            startActivity(intent)
        }
    }

}
