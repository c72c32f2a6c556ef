/*
 * Null-safe emptiness checks, whole-string character-class tests and truncation helpers for
 * strings.
 */
package com.sydanex.common

object StringUtils {

    /**
     * 字符串组件中的空字符串是否为空指示
     */
    fun isStringEmpty(str: String?): Boolean {
        if (str == null) return true
        // The value is trimmed before comparing, so whitespace-only input such as "  " counts as
        // empty.
        if (str.trim() == "") return true
        return false
    }
    /**
     * 字符串组件中的空字符串是否不为空指示
     */
    fun isStringNotEmpty(str: String?): Boolean {
        if (str == null) return false
        return str.trim() != ""
    }

    /**
     * 是否为纯英文
     */
    fun isPureEnglishString(str: String): Boolean {
        // The pattern must match the whole string and needs at least one letter, so both "" and
        // "abc1" return false.
        val regex = "[a-zA-Z]+"
        return str.matches(regex.toRegex())
    }

    /**
     * 是否为纯中文
     */
    fun isPureChineseString(str: String): Boolean {
        val regex = "[\u4E00-\u9FA5]+"
        return str.matches(regex.toRegex())
    }

    /**
     * 截取字符串
     */
    fun getSubString(str: String, length: Int): String {
        // A length equal to str.length falls through to substring and still returns the whole
        // string; a negative length makes substring throw.
        if (str.length < length) {
            return str
        }
        return str.substring(0, length)
    }
}
