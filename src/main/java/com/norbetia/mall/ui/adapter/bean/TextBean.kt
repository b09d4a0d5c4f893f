/*
 * Serializable record of an id, display text and mutable selection flag.
 */
package com.norbetia.mall.ui.adapter.bean

import java.io.Serializable

data class TextBean(
    var id: String,
    var text: String,
    var isSelected: Boolean
) : Serializable
