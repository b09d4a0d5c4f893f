package com.norbetia.mall.ui.message

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityMessageBinding
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.home.HomeViewModel

/**
 * 消息中心: the four message categories with their unread counts; a category opens its list.
 */
class MessageActivity : MyActivity<HomeViewModel, ActivityMessageBinding>() {

    private val messageAdapter by lazy { MessageAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.titleView.setTitle("消息中心")
        mBinding.rvMessage.layoutManager = LinearLayoutManager(this)
        mBinding.rvMessage.adapter = messageAdapter
        // The position is the message type (0 notices, 1 offers, 2 revenue, 3 fans) that
        // MessageDetailActivity and GET /app/message/num take.
        messageAdapter.setList(
            listOf(
                MessageBean(getString(R.string.system_notice), "平台公告与系统提醒", R.drawable.icon_tabbar_home_default, 0),
                MessageBean(getString(R.string.event_offers), "活动与优惠信息", R.drawable.icon_tabbar_privilege_default, 0),
                MessageBean(getString(R.string.revenue_notice), "佣金到账与提现进度", R.drawable.icon_mine_vip_grade_msrp_default, 0),
                MessageBean(getString(R.string.fans_message), "新粉丝与粉丝动态", R.drawable.icon_tabbar_mine_default, 0)
            )
        )
        messageAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, MessageDetailActivity::class.java).apply {
                putExtra("type", position)
                putExtra("title", messageAdapter.getItem(position).title)
            })
        }
        viewModel.messageNumber.observe(this) {
            if (it.typeIndex !in messageAdapter.data.indices) return@observe
            messageAdapter.data[it.typeIndex].unread = it.unreadNumber ?: 0
            messageAdapter.notifyItemChanged(it.typeIndex)
        }
    }

    /**
     * Counts are fetched again on every return, so a category read in its list drops here.
     */
    override fun onResume() {
        super.onResume()
        for (type in messageAdapter.data.indices) viewModel.getMessageNumber(type)
    }

    private class MessageAdapter : BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message) {
        override fun convert(holder: BaseViewHolder, item: MessageBean) {
            holder.setImageResource(R.id.ivMessage, item.image)
            holder.setText(R.id.tvTitle, item.title)
            holder.setText(R.id.tvContent, item.content)
            // Counts over 99 show as "99+".
            holder.setText(R.id.tvUnread, if (item.unread > 99) "99+" else item.unread.toString())
            holder.getView<View>(R.id.tvUnread).visibility = if (item.unread > 0) View.VISIBLE else View.GONE
        }
    }
}
