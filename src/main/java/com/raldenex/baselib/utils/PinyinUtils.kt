/*
 * Turns Chinese text into lowercase, toneless pinyin for search, either as whole syllables or as
 * their first letters only. Both public methods walk the text one character at a time through
 * getPinyin, which uses one shared output format. Any character without a reading is kept in its
 * lowercase form.
 */
package com.raldenex.baselib.utils

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

/**
 * 汉字转拼音，用于按拼音搜索
 */
object PinyinUtils {

    /**
     * Lowercase, no tone marks, and ü written as v, so 绿 gives lv.
     */
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    /**
     * 全拼：汉字转小写无声调拼音（多音字取第一个读音），其他字符转小写保留
     * 例：红烧肉 -> hongshaorou
     */
    fun ccs2Pinyin(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        val sb = StringBuilder()
        text.forEach { c ->
            sb.append(getPinyin(c) ?: c.lowercaseChar().toString())
        }
        return sb.toString()
    }

    /**
     * 拼音首字母：每个汉字取拼音首字母，其他字符转小写保留
     * 例：红烧肉 -> hsr
     */
    fun getPinyinFirstLetters(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        val sb = StringBuilder()
        // Takes the first letter of each reading; characters with no reading stay as they are, so
        // "Ab3" gives "ab3".
        text.forEach { c ->
            sb.append(getPinyin(c)?.first() ?: c.lowercaseChar())
        }
        return sb.toString()
    }

    /**
     * 单个汉字的拼音，非汉字返回 null
     */
    private fun getPinyin(c: Char): String? {
        return try {
            // A character with several readings keeps only the first; a null array or an empty
            // reading gives null.
            PinyinHelper.toHanyuPinyinStringArray(c, format)?.firstOrNull()?.ifEmpty { null }
        } catch (e: BadHanyuPinyinOutputFormatCombination) {
            null
        }
    }
}
