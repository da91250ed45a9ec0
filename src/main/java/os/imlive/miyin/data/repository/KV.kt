package os.imlive.miyin.data.repository

import com.tencent.mmkv.MMKV

/**
 * Plain accessors use the default MMKV instance. The String extensions treat the receiver as an
 * MMKV instance ID, so the same key under different IDs holds separate values.
 */
object KV {

    @JvmStatic
    @JvmOverloads
    fun getString(key: String?, defValue: String = ""): String {
        // The Elvis keeps the result non-null for Kotlin callers even if MMKV returns null.
        return MMKV.defaultMMKV().getString(key, defValue) ?: ""
    }

    @JvmStatic
    fun setString(key: String?, value: String?) {
        MMKV.defaultMMKV().putString(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String?, defValue: Int = 0): Int {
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
     * The receiver is the MMKV instance ID, e.g. "x".getEditor() opens instance "x".
     */
    @JvmStatic
    fun String.getEditor(): MMKV = MMKV.mmkvWithID(this)


    @JvmStatic
    @JvmOverloads
    fun String.getAppInfoString(key: String?, value: String = ""): String {
        return MMKV.mmkvWithID(this).getString(key, value) ?: ""
    }

    @JvmStatic
    fun String.setAppInfoString(key: String?, value: String?) {
        MMKV.mmkvWithID(this).putString(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun String.getAppInfoInt(key: String?, defValue: Int = 0): Int {
        return MMKV.mmkvWithID(this).getInt(key, defValue)
    }

    @JvmStatic
    fun String.setAppInfoInt(key: String?, value: Int) {
        MMKV.mmkvWithID(this).putInt(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun String.getAppInfoLong(key: String?, defValue: Long = 0): Long {
        return MMKV.mmkvWithID(this).getLong(key, defValue)
    }

    @JvmStatic
    fun String.setAppInfoLong(key: String?, value: Long) {
        MMKV.mmkvWithID(this).putLong(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun String.getAppInfoBoolean(key: String?, defValue: Boolean = false): Boolean {
        return MMKV.mmkvWithID(this).getBoolean(key, defValue)
    }

    @JvmStatic
    fun String.setAppInfoBoolean(key: String?, value: Boolean) {
        MMKV.mmkvWithID(this).putBoolean(key, value)
    }

    /**
     * Wipes every key in the instance named by the receiver, not the default instance.
     */
    @JvmStatic
    fun String.clear() {
        MMKV.mmkvWithID(this).clearAll()
    }

}
