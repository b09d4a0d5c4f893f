/*
 * Event carrying one mutable pagerName string; data-class equality compares that name.
 */
package com.norbetia.mall.event

data class FinishPageEvent(
    var pagerName: String
)
