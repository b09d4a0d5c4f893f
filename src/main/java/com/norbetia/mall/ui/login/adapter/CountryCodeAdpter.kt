/*
 * Binds country-code rows for a list grouped by sortLetters and shows a letter header only on the
 * first row of each group. convert gets the row's first letter from getSectionForPosition, then
 * asks getPositionForSection where that letter first appears, and shows the header only when the
 * two positions match.
 */
package com.norbetia.mall.ui.login.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.ui.adapter.BaseRecyclerAdapter
import com.norbetia.mall.ui.login.bean.CountryCodeBean

class CountryCodeAdpter : BaseRecyclerAdapter<CountryCodeBean>{

    /**
     * Kept so that section lookups can read rows by position.
     */
    private val sourceDateList: List<CountryCodeBean>

    constructor(
        context: Context?,
        list: List<CountryCodeBean>,
        itemLayoutId: Int
    ) : super(context, list, R.layout.activity_country_code_item) {
        sourceDateList = list
    }

    /**
     * 根据当前位置获取分类的首字母
     */
    fun getSectionForPosition(position: Int): Char? {
        // Returns null when the row has no sortLetters.
        return sourceDateList[position].sortLetters?.get(0)
    }

    /**
     * 根据分类的首字母获取其第一次出现该首字母的位置
     */
    fun getPositionForSection(sectionIndex: Char?): Int {
        // A linear scan that returns the first matching index, or -1; with letters A, A, B, a call
        // for A returns 0.
        for (i in 0 until sourceDateList.size) {
            if (i < sourceDateList.size && sourceDateList[i].sortLetters?.get(0) == sectionIndex) {
                return i
            }
        }
        return -1
    }


    override fun convert(
        holder: BaseViewHolder?,
        countryCodeBean: CountryCodeBean?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val view = holder?.getView<TextView>(R.id.tv_en_country_code)
        val view1 = holder?.getView<TextView>(R.id.tv_country_code)
        val view2 = holder?.getView<TextView>(R.id.tv_number_countrycode)
        val catalog = holder?.getView<TextView>(R.id.catalog)
        val sections = getSectionForPosition(position)
        // In A, A, B, row 1 finds 0 and hides its header, while row 2 finds 2 and shows B.
        if (position == getPositionForSection(sections)) {
            catalog?.visibility = View.VISIBLE
            catalog?.text = countryCodeBean?.sortLetters
        } else {
            catalog?.visibility = View.GONE
        }

        // A null country shows as "(null)", because toString on null gives that text.
        view1?.text = "(" + countryCodeBean?.country.toString() + ")"
        view?.text = countryCodeBean?.countryCode
        view2?.text = countryCodeBean?.countryNumber
    }


}
