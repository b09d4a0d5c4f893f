/*
 * Shows a centered popup with the given text as its title, a horizontal row of platform icons, a
 * close button and a search button. In onCreate the icon list is either built in the order given
 * by the config's sortAll and then pruned by its isOpen flags, or, when there is no config, filled
 * with a fixed set of icons with empty labels. The finished list goes to IconAdapter. The search
 * button opens SearchActivity with the text and dismisses the popup, while an icon tap only
 * forwards its position to the callback registered through setOnListItemClickListener.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.CenterPopupView
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.IconBean
import com.norbetia.mall.network.entity.SearchConfigBean
import com.norbetia.mall.ui.adapter.IconAdapter
import com.norbetia.mall.ui.search.SearchActivity

/**
 * text is both the displayed title and the search query; a null searchConfig selects the fallback
 * icon set instead of the configured one.
 */
class SearchTextDialog(context: Context, var text: String, var searchConfig: SearchConfigBean?) :
    CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        // Only the displayed title is trimmed; the search button still passes the untrimmed text.
        findViewById<TextView>(R.id.tvTitle).text = text.trim()

        // A horizontal layout manager lays the icons out sideways in a single scrolling row.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.rvShopType).layoutManager = layoutManager

        val adapter = IconAdapter()
        findViewById<RecyclerView>(R.id.rvShopType).adapter = adapter

        if (searchConfig != null) {
            // sortAll holds comma-separated platform codes; if it is null no icons are added here,
            // so filtering below runs on an empty list.
            var config = searchConfig?.sortAll
            val sortList = arrayListOf<String>()
            if (config != null) {
                // split keeps each token exactly, so "1,4,2" yields "1", "4", "2" and the icons
                // appear in that order; a token with spaces such as " 2" or an unknown code
                // matches no branch and is skipped, and a repeated code adds its icon twice.
                config.split(",").forEach {
                    sortList.add(it)
                }
            }

            sortList.forEach {
                when (it) {
                    "1" -> {
                        //淘宝
                        iconList.add(
                                IconBean(
                                        R.drawable.icon_home_pop_coupon_taobao,
                                        "淘宝"
                                )
                        )
                    }
                    "2" -> {
                        //京东
                        iconList.add(
                                IconBean(R.drawable.icon_home_pop_coupon_jd, "京东")
                        )
                    }
                    "3" -> {
                        //橙宝网
                        iconList.add(
                                IconBean(
                                        R.drawable.icon_home_pop_coupon_cpmall,
                                        "橙宝网"
                                )
                        )
                    }
                    "4" -> {
                        //淘券
                        iconList.add(
                                IconBean(
                                        R.drawable.icon_home_pop_coupon_365,
                                        "淘券"
                                )
                        )
                    }
                    "5" -> {
                        //拼多多
                        iconList.add(
                                IconBean(
                                        R.drawable.icon_home_pop_coupon_pinduoduo,
                                        "拼多多"
                                )
                        )
                    }
                    "6" -> {
                        //有赞
                        iconList.add(
                                IconBean(
                                        R.drawable.icon_home_pop_coupon_youzan,
                                        "优选"
                                )
                        )
                    }
                    "7" -> {
                        //唯品会
                        iconList.add(
                                IconBean(
                                        R.drawable.icon_home_pop_coupon_weipinhui,
                                        "唯品会"
                                )
                        )
                    }
                }
            }
            // Drop the platforms that the config has switched off
            val newIconList = arrayListOf<IconBean>()
            // Each disabled flag removes every icon whose iconName equals that platform's label,
            // so these label strings must match the ones added above exactly. For sortAll "1,4,2"
            // with isOpen365 false, the icon added for "4" is dropped and the icons for "1" and
            // "2" remain. Every isOpen flag is force-unwrapped, so each must be non-null whenever
            // a config is given, or a NullPointerException is thrown.
            if (!searchConfig!!.isOpen365!!) {
                // newIconList is shared by all the passes, so it is cleared first to drop the
                // entries kept by the previous pass.
                newIconList.clear()
                iconList.forEach {
                    if (it.iconName != "淘券") {
                        newIconList.add(it)
                    }
                }
                iconList.clear()
                iconList.addAll(newIconList)
            }
            if (!searchConfig!!.isOpenCpMall!!) {
                newIconList.clear()
                iconList.forEach {
                    if (it.iconName != "橙宝网") {
                        newIconList.add(it)
                    }
                }
                iconList.clear()
                iconList.addAll(newIconList)
            }
            if (!searchConfig!!.isOpenTbk!!) {
                newIconList.clear()
                iconList.forEach {
                    if (it.iconName != "淘宝") {
                        newIconList.add(it)
                    }
                }
                iconList.clear()
                iconList.addAll(newIconList)
            }
            if (!searchConfig!!.isOpenJd!!) {
                newIconList.clear()
                iconList.forEach {
                    if (it.iconName != "京东") {
                        newIconList.add(it)
                    }
                }
                iconList.clear()
                iconList.addAll(newIconList)
            }
            if (!searchConfig!!.isOpenPdd!!) {
                newIconList.clear()
                iconList.forEach {
                    if (it.iconName != "拼多多") {
                        newIconList.add(it)
                    }
                }
                iconList.clear()
                iconList.addAll(newIconList)
            }
            if (!searchConfig!!.isOpenYouZan!!) {
                newIconList.clear()
                iconList.forEach {
                    if (it.iconName != "优选") {
                        newIconList.add(it)
                    }
                }
                iconList.clear()
                iconList.addAll(newIconList)
            }
            if (!searchConfig!!.isOpenVipShop!!) {
                newIconList.clear()
                iconList.forEach {
                    if (it.iconName != "唯品会") {
                        newIconList.add(it)
                    }
                }
                iconList.clear()
                iconList.addAll(newIconList)
            }
        } else {
            // With no config, six icons are added in a fixed order with empty labels, and no
            // isOpen filtering applies to them.
            iconList.add(
                    IconBean(
                            R.drawable.icon_home_pop_coupon_taobao,
                            ""
                    )
            )
            iconList.add(
                    IconBean(
                            R.drawable.icon_home_pop_coupon_jd,
                            ""
                    )
            )
            iconList.add(
                    IconBean(
                            R.drawable.icon_home_pop_coupon_cpmall,
                            ""
                    )
            )
            iconList.add(
                    IconBean(
                            R.drawable.icon_home_pop_coupon_365,
                            ""
                    )
            )
            iconList.add(
                    IconBean(
                            R.drawable.icon_home_pop_coupon_youzan,
                            ""
                    )
            )
            iconList.add(
                    IconBean(
                            R.drawable.icon_home_pop_coupon_weipinhui,
                            ""
                    )
            )
        }
        // The adapter gets the list only once building and filtering are finished.
        adapter.setList(iconList)

        findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }

        // SearchActivity receives index 0 and the untrimmed text under "title"; the popup is
        // dismissed after the activity is started.
        findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("index", 0)
            intent.putExtra("title", text)
            context.startActivity(intent)
            dismiss()
        }

        // Only the position within iconList is forwarded; with no callback registered a tap does
        // nothing, and the popup stays open either way.
        adapter.setOnItemClickListener { adapter, view, position ->
            clickListInvoke?.invoke(position)
        }
    }

    /**
     * Initialized at construction, so it already exists when onCreate appends to it even though it
     * is declared below.
     */
    private val iconList = arrayListOf<IconBean>()
    private var clickListInvoke: ((Int) -> Unit)? = null

    /**
     * Replaces any earlier callback; passing null makes icon taps do nothing.
     */
    fun setOnListItemClickListener(clickListener: ((position:Int) -> Unit)?) {
        clickListInvoke = clickListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_search_copy
    }
}
