/*
 * Exposes MMKV key-value storage as static typed get/set pairs callable from Java. Every call
 * fetches its MMKV instance anew, either the default one or one opened by ID, and hands reads and
 * writes straight to it. Nothing is cached or validated in this object.
 */
package os.imlive.miyin.data.repository

import com.tencent.mmkv.MMKV

/**
 * Plain accessors use the default MMKV instance. The AppInfo functions take an
 * MMKV instance ID, so the same key under different IDs holds separate values.
 */
object KV {

    @JvmStatic
    @JvmOverloads
    fun getString(key: String?, defValue: String = ""): String {
        // The elvis turns a null from MMKV into an empty string, so callers never receive null
        // here.
        return MMKV.defaultMMKV().getString(key, defValue) ?: ""
    }

    @JvmStatic
    fun setString(key: String?, value: String?) {
        // A null key or value goes to MMKV unchanged; this object adds no checks.
        MMKV.defaultMMKV().putString(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String?, defValue: Int = 0): Int {
        // A missing key returns defValue, so with the default 0 a stored 0 and an absent key look
        // the same.
        return MMKV.defaultMMKV().getInt(key, defValue)
    }

    @JvmStatic
    fun setInt(key: String?, value: Int) {
        MMKV.defaultMMKV().putInt(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String?, defValue: Long = 0): Long {
        return MMKV.defaultMMKV().getLong(key, defValue)
    }

    @JvmStatic
    fun setLong(key: String?, value: Long) {
        MMKV.defaultMMKV().putLong(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String?, defValue: Boolean = false): Boolean {
        return MMKV.defaultMMKV().getBoolean(key, defValue)
    }

    @JvmStatic
    fun setBoolean(key: String?, value: Boolean) {
        MMKV.defaultMMKV().putBoolean(key, value)
    }

    /**
     * The id is the MMKV instance ID, e.g. getEditor("x") opens instance "x".
     */
    @JvmStatic
    fun getEditor(id: String): MMKV = MMKV.mmkvWithID(id)


    @JvmStatic
    @JvmOverloads
    fun getAppInfoString(id: String, key: String?, value: String = ""): String {
        return MMKV.mmkvWithID(id).getString(key, value) ?: ""
    }

    @JvmStatic
    fun setAppInfoString(id: String, key: String?, value: String?) {
        MMKV.mmkvWithID(id).putString(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun getAppInfoInt(id: String, key: String?, defValue: Int = 0): Int {
        return MMKV.mmkvWithID(id).getInt(key, defValue)
    }

    @JvmStatic
    fun setAppInfoInt(id: String, key: String?, value: Int) {
        MMKV.mmkvWithID(id).putInt(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun getAppInfoLong(id: String, key: String?, defValue: Long = 0): Long {
        return MMKV.mmkvWithID(id).getLong(key, defValue)
    }

    @JvmStatic
    fun setAppInfoLong(id: String, key: String?, value: Long) {
        MMKV.mmkvWithID(id).putLong(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun getAppInfoBoolean(id: String, key: String?, defValue: Boolean = false): Boolean {
        return MMKV.mmkvWithID(id).getBoolean(key, defValue)
    }

    @JvmStatic
    fun setAppInfoBoolean(id: String, key: String?, value: Boolean) {
        MMKV.mmkvWithID(id).putBoolean(key, value)
    }

    /**
     * Wipes every key in the instance named by id, not the default instance.
     */
    @JvmStatic
    fun clear(id: String) {
        MMKV.mmkvWithID(id).clearAll()
    }

}
