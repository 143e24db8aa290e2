/*
 * Wraps the default MMKV store in typed get, put and remove calls keyed by string. The store is
 * created lazily on first access, so every accessor and any direct user of mmkv share one
 * instance.
 */
package app.net

import com.tencent.mmkv.MMKV

object KeyValueStore {
    object LogoutKeys {
        val LOGOUT_CLEAR_KEYS = arrayOf("ticket", "user_info", "user_setting")
    }

    /**
     * Built on first use and shared with the private mmkvInstance getter below, which returns this
     * same lazy value.
     */
    val mmkv: MMKV by lazy { MMKV.defaultMMKV() }
    private val mmkvInstance: MMKV
        get() = mmkv

    fun remove(key: String) {
        mmkvInstance.removeValueForKey(key)
    }

    fun getBoolean2(key: String, defValue: Boolean): Boolean =
        mmkvInstance.getBoolean(key, defValue)

    fun getInt2(key: String, defValue: Int): Int =
        mmkvInstance.getInt(key, defValue)

    fun getLong2(key: String, defValue: Long): Long =
        mmkvInstance.getLong(key, defValue)

    fun getString(key: String): String? =
        mmkvInstance.getString(key, null as String?)

    /**
     * A missing key falls back to defValue, e.g. an unset key with defValue "guest" returns
     * "guest", while a stored empty string is returned unchanged.
     */
    fun getDefaultString2(key: String, defValue: String): String =
        mmkvInstance.getString(key, null as String?) ?: defValue

    fun putBoolean2(key: String, value: Boolean) {
        mmkvInstance.putBoolean(key, value)
    }

    fun putInt2(key: String, value: Int) {
        mmkvInstance.putInt(key, value)
    }

    fun putLong2(key: String, value: Long) {
        mmkvInstance.putLong(key, value)
    }

    fun putString2(key: String, value: String) {
        mmkvInstance.putString(key, value)
    }
}
