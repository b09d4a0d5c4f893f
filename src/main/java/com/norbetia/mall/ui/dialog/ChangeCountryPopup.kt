/*
 * Shows a popup listing countries, each with a flag picked by its `iosCode2`. Tapping a country
 * reports its index to `languageInvoke`, then stores its code, currency sign and currency unit
 * through `SpUtil`. It then calls `RetrofitClient.initConfig` and posts a `ChangeLanguageEvent` on
 * the default `EventBus`. The popup does not dismiss itself after a choice.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dravevel.mvvm.utils.SpUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BasePopupView
import com.norbetia.mall.R
import com.norbetia.mall.event.ChangeLanguageEvent
import com.norbetia.mall.network.entity.CountryContent
import com.norbetia.mall.utils.RetrofitClient

import java.util.Locale

import org.greenrobot.eventbus.EventBus

/**
 * The click index is used to read `countryList` directly, so this list must match the rows shown,
 * which it does because the same list is passed to `setList`.
 */
class ChangeCountryPopup(context: Context,private val countryList:List<CountryContent>,private var languageInvoke:(Int)->Unit) :
    BasePopupView(context) {

    companion object {
        const val CN = "CN"
        const val SG = "SG"
        const val MY = "MY"
    }

    /**
     * `BasePopupView` takes its whole layout from here rather than from an implementation layout
     * placed inside a frame.
     */
    override fun getPopupLayoutId(): Int {
        return R.layout.popup_language
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rvCountry).let {
            it.layoutManager = LinearLayoutManager(context)
            val adapter = CountryAdapter()
            it.adapter = adapter
            adapter.setList(countryList)
            adapter.setOnItemClickListener { _, _, i ->
                languageInvoke(i)
                // All three values are written before `initConfig` is called, so they are already
                // stored when it runs.
                SpUtil.encode("iosCode2",countryList[i].iosCode2)
                SpUtil.encode("priceSymbol",countryList[i].currencySign)
                SpUtil.encode("priceUnit",countryList[i].currencyUnit)
                RetrofitClient.getInstance().initConfig()
                // Every branch, including `else`, posts `Locale.CHINA`, so the event carries the
                // same locale whichever country is tapped.
                when(countryList[i].iosCode2){
                    CN -> EventBus.getDefault().post(ChangeLanguageEvent(Locale.CHINA))
                    MY -> EventBus.getDefault().post(ChangeLanguageEvent(Locale.CHINA))
                    SG -> EventBus.getDefault().post(ChangeLanguageEvent(Locale.CHINA))
                    else ->EventBus.getDefault().post(ChangeLanguageEvent(Locale.CHINA))
                }
            }
        }
    }

    /**
     * Only the three known codes get their own flags; any other code, or a null one, falls to
     * `else` and shows the China flag.
     */
    class CountryAdapter : BaseQuickAdapter<CountryContent, BaseViewHolder>(R.layout.item_country) {
        override fun convert(holder: BaseViewHolder, item: CountryContent) {
            // The flag is set as the text's start drawable at its intrinsic size, so it sits
            // before the name in both left-to-right and right-to-left layouts.
            holder.getView<TextView>(R.id.tvText).let { country ->
                country.text = item.name
                when (item.iosCode2) {
                    SG -> country.setCompoundDrawablesRelativeWithIntrinsicBounds(context.resources.getDrawable(R.drawable.icon_home_flag_singapore_default),null,null,null)
                    MY -> country.setCompoundDrawablesRelativeWithIntrinsicBounds(context.resources.getDrawable(R.drawable.icon_home_flag_malaysia_default),null,null,null)
                    CN -> country.setCompoundDrawablesRelativeWithIntrinsicBounds(context.resources.getDrawable(R.drawable.icon_home_flag_china_default),null,null,null)
                    else ->country.setCompoundDrawablesRelativeWithIntrinsicBounds(context.resources.getDrawable(R.drawable.icon_home_flag_china_default),null,null,null)
                }
            }
        }
    }
}
