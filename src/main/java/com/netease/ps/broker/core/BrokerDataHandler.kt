/*
 * Reads typed values for a key from two sources: the query parameters of a Uri stored in the
 * intent under EXTRA_BROKER_URI, and the intent's own extras. The combined getters (getData,
 * getInt, getLong, getByte and so on) try the Uri first and fall back to extras when the parameter
 * is missing or cannot be parsed. The ...Parameter getters read only the Uri, and the ...Extra
 * getters read only the intent. The Uri is captured once at construction, so later changes to the
 * intent's extras do not affect parameter lookups.
 */
package com.netease.ps.broker.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import java.io.Serializable
import java.math.BigDecimal
import java.math.BigInteger

class BrokerDataHandler(private val intent: Intent?) {
    /**
     * Stays null when the intent is null or has no such extra; the typed ...Parameter getters then
     * return null, and getBooleanParameter returns its default.
     */
    var uri: Uri? = null
        private set

    init {
        intent?.let {
            uri = it.getParcelableExtra(BrokerConst.EXTRA_BROKER_URI)
        }
    }

    /**
     * 按 clazz 的类型先从路由 uri 的参数取值，取不到或出错时再从 intent 的 extras 取值
     * */
    fun <T> getData(key: String, clazz: Class<T>): T? {
        // For example, ?age=abc requested as Int makes toInt throw, getParameter rethrows, and the
        // catch returns the extra instead; an absent parameter returns null, and the elvis
        // operator reaches the extra.
        return try {
            getParameter(key, clazz) ?: getExtra(key, clazz)
        } catch (e: Exception) {
            getExtra(key, clazz)
        }
    }

    fun <T> getParameter(key: String, clazz: Class<T>): T? {
        return try {
            // Matching uses the exact Class object, and Int::class.java is the primitive int
            // class, so passing java.lang.Integer::class.java falls to the else branch and throws.
            val result: Any? = when (clazz) {
                String::class.java -> getStringParameter(key)
                Int::class.java -> getIntParameter(key)
                Byte::class.java -> getByteParameter(key)
                CharArray::class.java -> getCharArrayParameter(key)
                // getBooleanParameter never returns null, so it is read only when the parameter is
                // present and getData can fall back to extras otherwise.
                Boolean::class.java -> uri?.getQueryParameter(key)?.let { getBooleanParameter(key) }
                Long::class.java -> getLongParameter(key)
                Short::class.java -> getShortParameter(key)
                Float::class.java -> getFloatParameter(key)
                Double::class.java -> getDoubleParameter(key)
                BigDecimal::class.java -> getBigDecimalParameter(key)
                BigInteger::class.java -> getBigIntegerParameter(key)
                else -> throw ClassCastException("getParameter cast can not support this class type")
            }
            // The cast to T is unchecked after erasure, so it cannot fail here; any mismatch
            // appears only where the caller uses the value.
            if (result == null) {
                null
            } else {
                result as T
            }
        } catch (e: Exception) {
            // Parse failures such as NumberFormatException and the unsupported-type case are
            // logged and rethrown as a single ClassCastException type, which getData catches.
            e.printStackTrace()
            throw ClassCastException("getParameter fail due to cast type error: $e")
        }
    }

    fun getStringParameter(key: String): String? {
        return uri?.getQueryParameter(key)
    }

    fun getIntParameter(key: String): Int? {
        // toInt throws NumberFormatException for non-numeric or out-of-range text; for example,
        // 3000000000 exceeds the Int range.
        return uri?.getQueryParameter(key)?.toInt()
    }

    fun getByteParameter(key: String): Byte? {
        // Only -128..127 parses, so ?k=128 throws NumberFormatException.
        return uri?.getQueryParameter(key)?.toByte()
    }

    fun getCharArrayParameter(key: String): CharArray? {
        return uri?.getQueryParameter(key)?.toCharArray()
    }

    fun getBooleanParameter(key: String, defaultValue: Boolean = false): Boolean {
        // Uri.getBooleanQueryParameter returns defaultValue when the key is absent, false for
        // "false" or "0" in any case, and true for any other value; for example, ?on=yes gives
        // true.
        return uri?.getBooleanQueryParameter(key, defaultValue) ?: defaultValue
    }

    fun getLongParameter(key: String): Long? {
        return uri?.getQueryParameter(key)?.toLong()
    }

    fun getShortParameter(key: String): Short? {
        return uri?.getQueryParameter(key)?.toShort()
    }

    fun getFloatParameter(key: String): Float? {
        return uri?.getQueryParameter(key)?.toFloat()
    }

    fun getDoubleParameter(key: String): Double? {
        return uri?.getQueryParameter(key)?.toDouble()
    }

    fun getBigDecimalParameter(key: String): BigDecimal? {
        return uri?.getQueryParameter(key)?.let {
            // BigDecimal keeps the written scale, so "1.50" has scale 2; malformed text throws
            // NumberFormatException.
            BigDecimal(it)
        }
    }

    fun getBigIntegerParameter(key: String): BigInteger? {
        return uri?.getQueryParameter(key)?.let {
            BigInteger(it)
        }
    }

    fun <T> getExtra(key: String, clazz: Class<T>): T? {
        // Returns the stored extra as is through an unchecked cast, so a value of another type is
        // only detected where the caller uses it.
        return intent?.extras?.get(key) as T?
    }

    fun getBooleanExtra(key: String): Boolean? {
        // Bundle.getBoolean gives false for a missing key, so this is null only when the intent or
        // its extras are null.
        return intent?.extras?.getBoolean(key)
    }

    fun getBooleanExtra(key: String, defaultValue: Boolean): Boolean {
        return intent?.getBooleanExtra(key, defaultValue) ?: defaultValue
    }

    fun getBoolean(key: String): Boolean? {
        return try {
            // The extra, or false, becomes the default for the Uri lookup, so a present query
            // parameter wins: with extra true, ?k=0 gives false, and no k parameter gives true.
            val value = getBooleanExtra(key) ?: false
            getBooleanParameter(key, value)
        } catch (e: Exception) {
            // Reached, for example, when uri is not hierarchical, because Uri query lookups then
            // throw UnsupportedOperationException.
            e.printStackTrace()
            getBooleanExtra(key)
        }
    }

    fun getBundleExtra(key: String): Bundle? {
        return intent?.getBundleExtra(key)
    }

    fun getByteExtra(key: String): Byte? {
        return intent?.extras?.getByte(key)
    }

    /**
     * A one-argument call such as getByteExtra(key) resolves to the nullable overload above,
     * because Kotlin prefers the candidate that needs no default argument.
     */
    fun getByteExtra(key: String, defaultValue: Byte = 0): Byte {
        return intent?.getByteExtra(key, defaultValue) ?: defaultValue
    }

    fun getByte(key: String): Byte? {
        return try {
            // ?k=300 makes toByte throw, so the catch returns the extra.
            getByteParameter(key) ?: getByteExtra(key)
        } catch (e: Exception) {
            e.printStackTrace()
            getByteExtra(key)
        }
    }

    fun getByteArray(key: String): ByteArray? {
        return intent?.getByteArrayExtra(key)
    }

    fun getShortExtra(key: String): Short? {
        return intent?.extras?.getShort(key)
    }

    fun getShortExtra(key: String, defaultValue: Short): Short {
        return intent?.getShortExtra(key, defaultValue) ?: defaultValue
    }

    fun getShort(key: String): Short? {
        return try {
            // As with getInt, a missing key with non-null extras yields 0 from Bundle.getShort,
            // not null.
            getShortParameter(key) ?: getShortExtra(key)
        } catch (e: Exception) {
            e.printStackTrace()
            getShortExtra(key)
        }
    }

    fun getShortArrayExtra(key: String): ShortArray? {
        return intent?.getShortArrayExtra(key)
    }

    fun getCharExtra(key: String): Char? {
        return intent?.extras?.getChar(key)
    }

    fun getCharExtra(key: String, defaultValue: Char): Char {
        return intent?.getCharExtra(key, defaultValue) ?: defaultValue
    }

    fun getCharArrayExtra(key: String): CharArray? {
        return intent?.getCharArrayExtra(key)
    }

    fun getString(key: String): String? {
        // Unlike the numeric getters, this has no catch, so an exception from the Uri lookup
        // reaches the caller.
        return getStringParameter(key) ?: getStringExtra(key)
    }

    fun getStringExtra(key: String): String? {
        return intent?.getStringExtra(key)
    }

    fun getStringExtra(key: String, defaultValue: String): String {
        // Bundle.getString returns defaultValue when the key is absent or maps to null.
        return intent?.extras?.getString(key, defaultValue) ?: defaultValue
    }

    fun getStringArrayExtra(key: String): Array<String>? {
        return intent?.getStringArrayExtra(key)
    }

    fun getStringArrayListExtra(key: String): ArrayList<String>? {
        return intent?.getStringArrayListExtra(key)
    }

    fun getIntExtra(key: String): Int? {
        // Bundle.getInt gives 0 for a missing key, so getInt returns 0 rather than null when
        // neither the Uri nor the extras contain the key but the intent has extras.
        return intent?.extras?.getInt(key)
    }

    fun getIntExtra(key: String, defaultValue: Int): Int {
        return intent?.getIntExtra(key, defaultValue) ?: defaultValue
    }

    fun getInt(key: String): Int? {
        return try {
            // For example, ?count=12 gives 12, and ?count=abc throws in toInt, so the extra is
            // used.
            getIntParameter(key) ?: getIntExtra(key)
        } catch (e: Exception) {
            e.printStackTrace()
            getIntExtra(key)
        }
    }

    fun getIntArrayExtra(key: String): IntArray? {
        return intent?.getIntArrayExtra(key)
    }

    fun getIntegerArrayListExtra(key: String): ArrayList<Int>? {
        return intent?.getIntegerArrayListExtra(key)
    }

    fun getLongExtra(key: String): Long? {
        return intent?.extras?.getLong(key)
    }

    fun getLongExtra(key: String, defaultValue: Long): Long {
        return intent?.getLongExtra(key, defaultValue) ?: defaultValue
    }

    fun getLong(key: String): Long? {
        return try {
            // A value beyond the Long range, such as 9223372036854775808, fails to parse and falls
            // back to the extra.
            getLongParameter(key) ?: getLongExtra(key)
        } catch (e: Exception) {
            e.printStackTrace()
            getLongExtra(key)
        }
    }

    fun getLongArrayExtra(key: String): LongArray? {
        return intent?.getLongArrayExtra(key)
    }

    fun getFloatExtra(key: String): Float? {
        return intent?.extras?.getFloat(key)
    }

    fun getFloatExtra(key: String, defaultValue: Float): Float {
        return intent?.getFloatExtra(key, defaultValue) ?: defaultValue
    }

    fun getFloat(key: String): Float? {
        return try {
            // toFloat accepts exponent notation, so ?r=1e3 gives 1000.0.
            getFloatParameter(key) ?: getFloatExtra(key)
        } catch (e: Exception) {
            e.printStackTrace()
            getFloatExtra(key)
        }
    }

    fun getFloatArrayExtra(key: String): FloatArray? {
        return intent?.getFloatArrayExtra(key)
    }

    fun getDoubleExtra(key: String): Double? {
        return intent?.extras?.getDouble(key)
    }

    fun getDoubleExtra(key: String, defaultValue: Double): Double {
        return intent?.getDoubleExtra(key, defaultValue) ?: defaultValue
    }

    fun getDouble(key: String): Double? {
        return try {
            // A missing key with non-null extras yields 0.0 from Bundle.getDouble.
            getDoubleParameter(key) ?: getDoubleExtra(key)
        } catch (e: Exception) {
            e.printStackTrace()
            getDoubleExtra(key)
        }
    }

    fun getDoubleArrayExtra(key: String): DoubleArray? {
        return intent?.getDoubleArrayExtra(key)
    }

    fun getCharSequenceExtra(key: String): CharSequence? {
        return intent?.getCharSequenceExtra(key)
    }

    fun getCharSequenceExtra(key: String, defaultValue: CharSequence): CharSequence {
        // Bundle.getCharSequence returns defaultValue when the key is absent or maps to null.
        return intent?.extras?.getCharSequence(key, defaultValue) ?: defaultValue
    }

    fun getCharSequenceArrayExtra(key: String): Array<CharSequence>? {
        return intent?.getCharSequenceArrayExtra(key)
    }

    fun getCharSequenceArrayListExtra(key: String): ArrayList<CharSequence>? {
        return intent?.getCharSequenceArrayListExtra(key)
    }

    fun getSizeExtra(key: String): Size? {
        return intent?.extras?.getSize(key)
    }

    fun getSizeFExtra(key: String): SizeF? {
        return intent?.extras?.getSizeF(key)
    }

    fun getSerializableExtra(key: String): Serializable? {
        return intent?.getSerializableExtra(key)
    }

    fun <T : Parcelable> getSparseParcelableArrayExtra(key: String, clazz: Class<T>): SparseArray<T>? {
        return intent?.extras?.getSparseParcelableArray(key)
    }

    fun getParcelableArrayExtra(key: String): Array<Parcelable>? {
        return intent?.getParcelableArrayExtra(key)
    }

    fun <T : Parcelable> getParcelableArrayListExtra(key: String, clazz: Class<T>): ArrayList<T>? {
        return intent?.getParcelableArrayListExtra(key)
    }

    fun getParcelableExtra(key: String): Parcelable? {
        return intent?.getParcelableExtra(key)
    }
}
