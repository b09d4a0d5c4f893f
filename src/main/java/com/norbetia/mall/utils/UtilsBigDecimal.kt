package com.norbetia.mall.utils

import java.math.BigDecimal

object UtilsBigDecimal {
    const val DECIMAL_POINT_NUMBER = 2

    /**
     * Returns the Double after addition
     * @param d1
     * @param d2
     * @return d1+d2 result
     */
    @JvmStatic
    fun add(d1: Double, d2: Double): Double {
        // BigDecimal.valueOf(Double) uses the double's canonical decimal string, so truncation applies to
        // that value, e.g. add(0.29, 0.0) returns 0.29.
        val bigDecimal1 = BigDecimal.valueOf(d1)
        val bigDecimal2 = BigDecimal.valueOf(d2)
        // The specified result has a decimal place of 2,
        // and the further digits are truncated
        return bigDecimal1.add(bigDecimal2).setScale(DECIMAL_POINT_NUMBER, BigDecimal.ROUND_DOWN)
            .toDouble()
    }

    /**
     * The Double after the return difference
     * @param d1
     * @param d2
     * @return d1 - d2 result
     */
    @JvmStatic
    fun sub(d1: Double, d2: Double): Double {
        val bigDecimal1 = BigDecimal.valueOf(d1)
        val bigDecimal2 = BigDecimal.valueOf(d2)
        // The specified result has a decimal place of 2,
        // and the further digits are truncated
        return bigDecimal1.subtract(bigDecimal2).setScale(DECIMAL_POINT_NUMBER, BigDecimal.ROUND_DOWN)
            .toDouble()
    }

    /**
     * decimalPoint sets the kept places; digits beyond it are dropped toward zero, e.g. mul(1.239,
     * 1.0, 2) gives 1.23 and -1.239 gives -1.23.
     */
    @JvmStatic
    fun mul(d1: Double, d2: Double, decimalPoint: Int): Double {
        val bigDecimal1 = BigDecimal.valueOf(d1)
        val bigDecimal2 = BigDecimal.valueOf(d2)
        // The specified result has decimalPoint decimal places,
        // and the further digits are truncated
        return bigDecimal1.multiply(bigDecimal2).setScale(decimalPoint, BigDecimal.ROUND_DOWN)
            .toDouble()
    }

    /**
     * A d2 of 0.0 makes divide throw ArithmeticException. The quotient already has 2 places, so
     * the following setScale leaves it unchanged; 10/3 gives 3.33.
     */
    @JvmStatic
    fun div(d1: Double, d2: Double): Double {
        val bigDecimal1 = BigDecimal(d1)
        val bigDecimal2 = BigDecimal(d2)
        // The specified result has a decimal place of 2,
        // and the further digits are truncated
        return bigDecimal1.divide(bigDecimal2, DECIMAL_POINT_NUMBER, BigDecimal.ROUND_DOWN)
            .setScale(DECIMAL_POINT_NUMBER, BigDecimal.ROUND_DOWN)
            .toDouble()
    }
}
