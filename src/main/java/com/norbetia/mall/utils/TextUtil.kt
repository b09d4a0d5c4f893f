/*
 * Reports whether every character is a digit, scanning from the end; an empty string yields true.
 */
package com.norbetia.mall.utils

object TextUtil {
    fun isNumeric(str: String): Boolean {
        var i = str.length
        --i
        while (i >= 0) {
            if (!Character.isDigit(str[i])) {
                return false
            }
            --i
        }
        return true
    }

}
