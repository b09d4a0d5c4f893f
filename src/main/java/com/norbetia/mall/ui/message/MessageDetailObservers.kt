package com.norbetia.mall.ui.message

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.norbetia.mall.network.entity.MessageListBean

/**
 * 站内信分页结果：第 1 页替换列表，之后的页追加；空页结束加载更多。列表显示后上报可见的未读消息。
 */
fun messageListObserver(activity: MessageDetailActivity) = Observer<MessageListBean> { bean ->
    activity.refreshLayout?.finishRefresh()
    val adapter = activity.messageDetailAdapter ?: return@Observer
    if (activity.page == 1) {
        activity.msgList.clear()
        activity.msgList.addAll(bean.content)
        adapter.setList(bean.content)
    } else {
        activity.msgList.addAll(bean.content)
        adapter.addData(bean.content)
    }
    if (bean.content.isEmpty()) adapter.loadMoreModule.loadMoreEnd(false) else adapter.loadMoreModule.loadMoreComplete()
    activity.mBinding.rvMessageDetail.post { activity.emitVisibleItems() }
}

/**
 * 标记已读后刷新列表，已读状态在上报时已写入各条消息。
 */
fun readMsgResultObserver(activity: MessageDetailActivity) = Observer<Any> {
    activity.messageDetailAdapter?.notifyDataSetChanged()
}

/**
 * 列表停止滚动时上报新进入可视范围的未读消息。
 */
fun recyclerViewScrollListener(activity: MessageDetailActivity) = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) activity.emitVisibleItems()
    }
}
