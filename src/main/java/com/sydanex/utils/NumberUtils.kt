/*
 * Numeric helpers: division that returns 0 instead of failing on a zero divisor, either at
 * 20-place BigDecimal precision or as a plain Double. Also formats and trims the trailing zeros of
 * decimal amount strings, and checks whether a string parses as a number.
 */
package com.sydanex.utils

import java.math.BigDecimal
import java.math.RoundingMode

object NumberUtils {
    /**
     * 保留指定小数量除法
     *
     * @param num1  被除数
     * @param num2  除数
     */
    fun numberDividerDecimal(num1: BigDecimal, num2: BigDecimal): Double {
        if (num2.signum() == 0) {
            return 0.0
        }
        // divide with only a rounding mode keeps the dividend's scale, so scaling num1 to 20
        // places gives a 20-place quotient; e.g. 1 / 3 gives 0.33333333333333333333, then
        // 0.3333333333333333 as a Double.
        return num1.setScale(20, RoundingMode.HALF_DOWN).divide(num2, RoundingMode.HALF_EVEN)
            .toDouble()
    }

    /**
     * 修剪指定字符串中金额小数量
     *
     * @param amount 原金额
     * @return 修剪后金额
     */
    fun trimAmountDecimal(amount: String, len: Int): String {
        // For a BigDecimal, %.Nf rounds half up and uses the default locale's decimal separator;
        // e.g. ("2.345", 2) gives "2.35". A non-numeric amount throws NumberFormatException.
        return String.format("%." + len + "f", BigDecimal(amount))
    }

    /**
     * 移除指定字符串中金额小数量
     *
     * @param amount 原金额
     * @return 修剪后金额
     */
    fun removeAmountDecimalZero(amount: String): String {
        // stripTrailingZeros plus toPlainString do the final trim without scientific notation. For
        // example, "12.500" gives "12.5", "3.000" gives "3", and "100" stays "100" rather than
        // 1E+2. Input that BigDecimal cannot parse throws NumberFormatException.
        return BigDecimal(
            amount.let { if (it.endsWith(".0000000000")) it.replace(".0000000000", "") else it }
                .let { if (it.endsWith(".000000000")) it.replace(".000000000", "") else it }
                .let { if (it.endsWith(".00000000")) it.replace(".00000000", "") else it }
                .let { if (it.endsWith(".0000000")) it.replace(".0000000", "") else it }
                .let { if (it.endsWith(".000000")) it.replace(".000000", "") else it }
                .let { if (it.endsWith(".00000")) it.replace(".00000", "") else it }
                .let { if (it.endsWith(".0000")) it.replace(".0000", "") else it }
                .let { if (it.endsWith(".000")) it.replace(".000", "") else it }
                .let { if (it.endsWith(".00")) it.replace(".00", "") else it }
                .let { if (it.endsWith(".0")) it.replace(".0", "") else it }
                .let {
                    // Drops one trailing zero, and only while a decimal point remains; e.g.
                    // "12.500" becomes "12.50".
                    if (it != "0" && it.contains(".") && it.endsWith("0")) {
                        it.substring(0, it.length - 1)
                    } else {
                        it
                    }
                }
        ).stripTrailingZeros().toPlainString()
    }

    /**
     * 校验字符串是否数字
     *
     * @param str 字符串
     * @return true为数字
     */
    fun isNumber(str: String?): Boolean {
        if (StringUtils.isStringEmpty(str))
            return false
        try {
            // Uses Double parsing, so forms such as "1e3" or "NaN" count as numbers; any parse
            // exception returns false.
            str!!.toDouble()
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * 除法，除数为0时返回0
     *
     * @param num1  被除数
     * @param num2  除数
     */
    fun numberDivider(num1: Double, num2: Double): Double {
        // Also true for -0.0, since Double equality treats it as zero; e.g. (5.0, 0.0) gives 0.0
        // rather than Infinity.
        if (num2 == 0.toDouble()) {
            return 0.toDouble()
        }
        return num1 / num2
    }
}
