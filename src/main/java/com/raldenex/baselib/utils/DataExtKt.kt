/*
 * Extension helpers for Gson JSON, local storage through mmkv(), dp/px conversion, decimal-string
 * formatting, SHA-256 hex and debug printing. Stored objects are written as JSON strings and read
 * back with reified generic types, so values round-trip through JSON.
 */
@file:JvmName("DataExtKt")

package com.raldenex.baselib.utils

import android.text.Editable
import android.text.TextUtils
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.raldenex.baselib.base.BaseApplication
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import me.jessyan.autosize.utils.AutoSizeUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Writes null fields as JSON null; the readers below use a plain Gson instead.
 */
val instance: Gson = GsonBuilder().serializeNulls().create()

/**
 * 对象类型转json字符串
 */
fun Any.toJson(): String = instance.toJson(this)

/**
 * 本地存储
 */
fun saveLocalData(key: String, obj: Any) = mmkv().encode(key, obj.toJson())

/**
 * 反序列化泛型对象
 */
inline fun <reified T> getLocalData(key: String): T? {
    val s: String? = mmkv().decodeString(key)
    // A missing or empty entry returns null without parsing; the TypeToken keeps full generics
    // such as List<Item>.
    return if (TextUtils.isEmpty(s)) null else Gson().fromJson(s, object : TypeToken<T>() {}.type)
}

/**
 * 反序列化泛型对象
 */
inline fun <reified T> getGsonObject(json: String?): T? {
    return if (TextUtils.isEmpty(json)) null else Gson().fromJson(json, object : TypeToken<T>() {}.type)
}

fun Int.dp2px(): Int {
    return AutoSizeUtils.dp2px(BaseApplication.appContext, this.toFloat())
}

fun Float.px2dp(): Int {
    // Adding 0.5 before truncation rounds to nearest: 30f at density 2.75 gives 10.91 + 0.5, so
    // 11.
    return (this / BaseApplication.appContext.resources.displayMetrics.density + 0.5f).toInt()
}

fun Float.keep2(keepZero: Boolean? = true): String {
    var s = String.format("%.2f", this)
    // Example: 3.10 gives "3.10" when keepZero is true and "3.1" when it is false; 3.0 with false
    // becomes "3".
    if (keepZero != true) {
        s = s.trimEnd('0').trimEnd('.')
    }
    return if (!s.contains('.')) {
        s.toInt().toString()
    } else {
        s
    }
}

fun Double.keep2(keepZero: Boolean? = true): String {
    var s = String.format("%.2f", this)
    if (keepZero != true) {
        s = s.trimEnd('0').trimEnd('.')
    }
    return if (!s.contains('.')) {
        s.toInt().toString()
    } else {
        s
    }
}


/**
 * A bare keep2() on a Double resolves here, since Kotlin prefers the overload that needs no
 * defaults, so zeros are always kept.
 */
fun Double.keep2(): String {
    return String.format("%.2f", this)
}

fun BigDecimal.keep2(): String {
    // DOWN truncates toward zero: 1.239 gives "1.23" and -1.239 gives "-1.23".
    return this.setScale(2, RoundingMode.DOWN).toString()
}

fun BigDecimal.keep3(removeZero: Boolean = false): String {
    val keep = this.setScale(3, RoundingMode.DOWN).toString()
    return if (removeZero && keep.contains('.')) {
        keep.trimEnd('0').trimEnd('.')
    } else {
        keep
    }
}

fun BigDecimal.dot(dot: Int, removeZero: Boolean = false): String {
    val keep = this.setScale(dot, RoundingMode.DOWN).toString()
    // With dot = 0 there is no '.', so trimming is skipped and "100" is not cut to "1".
    return if (removeZero && keep.contains('.')) {
        keep.trimEnd('0').trimEnd('.')
    } else {
        keep
    }
}

fun BigDecimal.removeZero(): String {
    // Formatter rounds a BigDecimal half-up, unlike the truncating helpers: a BigDecimal of 1.005
    // gives "1.01", and 3.00 gives "3".
    val keep = String.format("%.2f", this).trimEnd('0').trimEnd('.')
    return if (!keep.contains('.')) {
        keep
    } else {
        keep
    }
}

fun String.sha256(): String {
    val digest = MessageDigest.getInstance("SHA-256")
    val hash = digest.digest(toByteArray())
    return toHex(hash)
}

fun toHex(byteArray: ByteArray): String {
    val result = StringBuilder()
    byteArray.forEach {
        val value = it
        // Masking turns the signed byte into 0 to 255, so -1 becomes "ff"; single digits are
        // zero-padded, so 10 becomes "0a".
        val hexValue = value.toInt() and 0xFF
        val hexDigits = Integer.toHexString(hexValue)
        if (hexDigits.length == 1) {
            result.append("0").append(hexDigits)
        } else {
            result.append(hexDigits)
        }
    }
    return result.toString()
}

fun JSONObject.toRequestBody(): RequestBody {
    return RequestBody.create("application/json".toMediaTypeOrNull(), toString())
}

inline fun <reified T> T.deepCopy(): T {
    // Copies by a JSON round trip using only the raw class, so the type arguments of T are not
    // preserved.
    return Gson().fromJson(Gson().toJson(this), T::class.java)
}

fun <T> Collection<T>.print(mapper: (T) -> String): String {
    val sb = StringBuilder()
    // Each element goes on its own tab-indented line followed by a comma, including the last.
    sb.append("\n[")
    for (e in this) {
        sb.append("\n\t")
        sb.append(mapper(e))
        sb.append(",")
    }
    sb.append("\n]")
    return sb.toString()
}

fun <K, V> Map<K, V>.print(mapper: (V) -> String): String {
    val sb = StringBuilder()
    sb.append("\n{")
    entries.forEach { (key, value) ->
        sb.append("\n\t")
        sb.append("[$key]")
        sb.append(" = ")
        sb.append(mapper(value))
    }
    sb.append("\n}")
    return sb.toString()
}

fun BigDecimal.isZero(): Boolean {
    return this.compareTo(BigDecimal.ZERO) == 0
}

fun TextView.getIntValue(): Int {
    // Null or blank text gives 0; non-numeric text throws NumberFormatException from toInt.
    return text?.ifBlank { null }
            ?.toString()
            ?.toInt() ?: 0
}

fun Editable?.getIntValue(): Int {
    return this?.toString()?.ifBlank { null }
            ?.toInt() ?: 0
}

inline fun Boolean.ifTrue(task: () -> Unit) {
    if (this) {
        task()
    }
}

fun Double?.isNotNullOrEmpty(): Boolean {
    // Treats both null and 0.0 as empty.
    return this != null && this != 0.0
}

fun String.toBigDecimalOrZero(): BigDecimal {
    return toBigDecimalOrNull() ?: BigDecimal.ZERO
}

fun String.filterUnusualLetter(): String {
    return this
}
