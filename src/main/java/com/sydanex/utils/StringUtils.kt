/*
 * String checks used by other utilities. The blank tests treat null and whitespace-only text as
 * empty, the regex tests must match the whole string, and getSubString cuts a string down to a
 * maximum length.
 */
package com.sydanex.utils

object StringUtils {

    fun isStringEmpty(str: String?): Boolean {
        if (str == null) {
            return true
        }
        if (str.trim() == "") {
            return true
        }
        return false
    }

    fun isStringNotEmpty(str: String?): Boolean {
        if (str == null) {
            return false
        }
        return str.trim() != ""
    }

    fun isPureEnglishString(str: String): Boolean {
        // matches needs the whole string to fit the pattern, and "+" needs at least one character,
        // so an empty string returns false.
        return str.matches(Regex("[a-zA-Z]+"))
    }

    fun isPureChineseString(str: String): Boolean {
        // Every character must lie in this one block; digits, spaces or punctuation make the
        // result false.
        return str.matches(Regex("[\u4E00-\u9FA5]+")) // [\u4e00-\u9fa5]:中文
    }

    fun getSubString(str: String, length: Int): String {
        var str1 = str
        // Only strings at least as long as length are cut: ("abcdef", 4) gives "abcd", while
        // ("abc", 4) gives "abc" unchanged.
        if (str1.length >= length) {
            str1 = str1.substring(0, length)
        }
        return str1
    }

}
