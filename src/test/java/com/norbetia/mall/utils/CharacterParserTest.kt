/*
 * Checks that CharacterParser.getSelling turns Chinese names into lowercase toneless pinyin,
 * keeping brackets. Characters it has no spelling for, such as digits, signs or Korean, pass
 * through unchanged, and null gives "".
 */
package com.norbetia.mall.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CharacterParserTest {

    private val parser = CharacterParser.getInstance()

    @Test
    fun countryNamesAreSpelledSoTypedLettersFindThem() {
        assertEquals("zhongguo", parser.getSelling("中国"))
        assertEquals("xianggang(zhongguo)", parser.getSelling("香港(中国)"))
        assertTrue(parser.getSelling("马来西亚").startsWith("malai"))
    }

    @Test
    fun otherTextIsKeptAndNullIsEmpty() {
        assertEquals("+86", parser.getSelling("+86"))
        assertEquals("앙골라", parser.getSelling("앙골라"))
        assertEquals("", parser.getSelling(null))
    }
}
