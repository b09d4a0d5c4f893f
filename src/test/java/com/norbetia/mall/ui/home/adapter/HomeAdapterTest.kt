/*
 * These tests check HomeAdapter's static helpers: splitPrice, which splits a price string into its
 * whole and decimal parts, and platformIcon, which maps a shop type to a label drawable.
 */
package com.norbetia.mall.ui.home.adapter

import org.junit.Assert.assertEquals
import org.junit.Test

class HomeAdapterTest {

    @Test
    fun pricesShowTheirWholePartAndAtMostTwoDecimalsCutNotRounded() {
        // Decimals are cut to two without rounding, so .3456 becomes .34 and .999 becomes .99.
        assertEquals(Pair("12", ".34"), HomeAdapter.splitPrice("12.3456"))
        assertEquals(Pair("12", ".99"), HomeAdapter.splitPrice("12.999"))
        // A single decimal is kept as it is, not padded, while a whole number gets ".00".
        assertEquals(Pair("12", ".3"), HomeAdapter.splitPrice("12.3"))
        assertEquals(Pair("8", ".00"), HomeAdapter.splitPrice("8"))
        assertEquals(Pair("0", ".00"), HomeAdapter.splitPrice(null))
        assertEquals(Pair("0", ".00"), HomeAdapter.splitPrice(" "))
    }

    @Test
    fun eachShopHasItsLabelAndUnknownShopsNone() {
        assertEquals(com.norbetia.mall.R.drawable.icon_label_jd, HomeAdapter.platformIcon(2))
        assertEquals(com.norbetia.mall.R.drawable.icon_label_weipinhui, HomeAdapter.platformIcon(8))
        // An unmapped type returns 0, meaning no label.
        assertEquals(0, HomeAdapter.platformIcon(7))
    }
}
