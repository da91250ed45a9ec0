/*
 * Routes reads of device identifiers, location, Wi-Fi, telephony, sensor, task and clipboard data
 * through one object that logs each call and stores results. Most Proxy methods wrap a platform
 * call in a lambda and hand it to check or checkList. Those helpers may return a cached value, log
 * through PrivacyProxyUtil, skip the real call in visitor mode, and otherwise store the non-null
 * result via putCache. All results share one anyCache map keyed by plain strings. isUseCache gates
 * reads from that map but not writes, and exceptions from the platform call are printed and
 * replaced by the caller's default.
 */
package os.imlive.miyin.util.privacy

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ClipboardManager
import android.content.ContentResolver
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.DhcpInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.CellInfo
import android.telephony.TelephonyManager

import androidx.annotation.Keep
import androidx.annotation.RequiresApi

import com.yl.lib.sentry.hook.PrivacySentry
import com.yl.lib.sentry.hook.util.PrivacyProxyUtil

import java.util.HashMap

import os.imlive.miyin.data.http.param.BaseParam
import os.imlive.miyin.util.LogUtil

/**
 * 隐私相关接口的统一调用入口：记录每次调用，并缓存读取到的结果
 */
@Keep
object PrivacyUtil {

    const val TAG = "PrivacyUtil"

    /**
     * Shared by every key for the life of the object and holds only non-null values; each later
     * real read overwrites the entry for its key.
     */
    var anyCache = HashMap<String, Any>()

    /**
     * When false, getCache and getListCache return null so every check reaches the real API,
     * though putCache still keeps filling anyCache.
     */
    var isUseCache = true

    /**
     * The cache is consulted only when checkCache is true. putCache never stores null, so a miss
     * always falls through to logging and the real call. In visitor mode the default is returned
     * without calling getReal, and nothing is cached. Example: getImei with a value already cached
     * logs it and returns it; with an empty cache and visitor mode off, manager.imei is read,
     * stored under "getImei" and returned.
     */
    inline fun <T> check(key: String, desc: String, default: T, checkCache: Boolean = false, getReal: () -> T): T {
        if (checkCache) {
            val cache: T? = getCache(key)
            if (cache != null) {
                PrivacyProxyUtil.Util.doFilePrinter(key, "$desc, 读取缓存：$cache")
                return cache
            }
        }
        PrivacyProxyUtil.Util.doFilePrinter(key, desc)
        try {
            // PrivacySentry.Privacy.getBuilder()?.isVisitorModel() 为 true 时不调用真实接口，直接返回默认值
            if (PrivacySentry.Privacy.getBuilder()?.isVisitorModel() == true) {
                return default
            }
            // The cache is written even for callers that pass checkCache=false, so their keys fill
            // anyCache without being read back on this path.
            return putCache(key, getReal())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return default
    }

    /**
     * Same flow as check, but reads through getListCache, so a non-list value stored under the key
     * counts as a miss and is then overwritten.
     */
    inline fun <T> checkList(key: String, desc: String, default: List<T>?, checkCache: Boolean = false, getReal: () -> List<T>?): List<T>? {
        if (checkCache) {
            val cache: List<T>? = getListCache(key)
            if (cache != null) {
                PrivacyProxyUtil.Util.doFilePrinter(key, "$desc, 读取缓存：$cache")
                return cache
            }
        }
        PrivacyProxyUtil.Util.doFilePrinter(key, desc)
        try {
            if (PrivacySentry.Privacy.getBuilder()?.isVisitorModel() == true) {
                return default
            }
            return putCache(key, getReal())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return default
    }

    /**
     * Returns the stored value for key as T, or null when caching is disabled or nothing is
     * stored.
     */
    fun <T> getCache(key: String): T? {
        if (!isUseCache)
            return null
        anyCache[key]?.let {
            try {
                LogUtil.d(TAG, "getCache: key=" + key + ",value=" + it)
                //强制转换为传入的类型
                return it as T
            } catch (e: Exception) {
                LogUtil.w(TAG, "getListCache: key=" + key + ",e=" + e.message)
            }
        }
        LogUtil.d("getCache key=$key,return null")
        return null
    }

    fun <T> getListCache(key: String): List<T>? {
        if (!isUseCache)
            return null
        val any = anyCache[key]
        // Only list entries are returned; the element type is not checked.
        if (any is List<*>)
            try {
                return any as List<T>
            } catch (e: Exception) {
                LogUtil.w(TAG, "getListCache: key=" + key + ",e=" + e.message)
            }
        LogUtil.d("getListCache key=$key,return null")
        return null
    }

    fun <T> putCache(key: String, any: T): T {
        LogUtil.i("putCache key=$key,value=$any")
        // Null results go back to the caller but are never stored, which lets the getters use null
        // as the miss marker.
        if (any != null) anyCache[key] = any
        return any
    }

    /**
     * 此处所有的隐私权限都进行管理
     */
    @Keep
    object Proxy {

        @JvmStatic
        fun getRecentTasks(manager: ActivityManager, maxNum: Int, flags: Int): List<ActivityManager.RecentTaskInfo>? {
            // Returns null in visitor mode or on exception; each call queries ActivityManager
            // again because the cache is not read.
            return check("getRecentTasks", "读取最近启动的任务列表", null) {
                manager.getRecentTasks(maxNum, flags)
            }
        }

        /**
         * name 为 android_id 时优先返回已保存的 imei
         */
        @JvmStatic
        fun getSecureString(resolver: ContentResolver, name: String): String {
            // Example: a name equal to Settings.Secure.ANDROID_ID with a non-empty stored imei
            // returns that imei with no log entry and no cache access. Any other name, or an empty
            // imei, goes through check with the setting name itself as the cache key.
            val value = if (Settings.Secure.ANDROID_ID == name) {
                BaseParam.ParamHolder.HOLDER.imei
            } else {
                ""
            }
            return if (value.isEmpty()) {
                check(name, "读取:Secure-$name", "", true) {
                    Settings.Secure.getString(resolver, name) ?: ""
                }
            } else {
                value
            }
        }

        @JvmStatic
        fun getString(resolver: ContentResolver, name: String): String {
            // Cached under the bare setting name, the same key form that getSecureString uses.
            return check(name, "读取:System-$name", "", true) {
                Settings.System.getString(resolver, name) ?: ""
            }
        }

        @JvmStatic
        fun getSensorList(manager: SensorManager, type: Int): List<Sensor>? {
            // The type is part of the key, so each sensor type is cached separately; for example,
            // type 1 is stored under getSensorList-1.
            return checkList("getSensorList-$type", "读取可用传感器列表", null, true) {
                manager.getSensorList(type)
            }
        }

        @SuppressLint("MissingPermission")
        @JvmStatic
        fun requestLocationUpdates(
            manager: LocationManager,
            provider: String,
            minTime: Long,
            minDistance: Float,
            listener: LocationListener
        ) {
            // This call bypasses check, so the PrivacySentry.Privacy.getBuilder()?.isVisitorModel() switch has no effect here. If the call
            // throws, the exception is swallowed and the listener stays unregistered.
            try {
                // Logged before the platform call, so an attempt is recorded even when
                // registration throws.
                PrivacyProxyUtil.Util.doFilePrinter("requestLocationUpdates", "监视精细行动轨迹")
                manager.requestLocationUpdates(provider, minTime, minDistance, listener)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @SuppressLint("HardwareIds")
        @JvmStatic
        fun getDeviceId(manager: TelephonyManager): String {
            // A non-empty imei held in BaseParam short-circuits the lookup without logging; only
            // an empty one reaches the cached check.
            var value = BaseParam.ParamHolder.HOLDER.imei
            if (value.isEmpty()) {
                value = check("getDeviceId", "获取设备id-getDeviceId()", "", true) {
                    manager.deviceId ?: ""
                }
            }
            return value
        }

        @SuppressLint("HardwareIds")
        @RequiresApi(Build.VERSION_CODES.O)
        @JvmStatic
        fun getImei(manager: TelephonyManager): String {
            return check("getImei", "获取设备id-getImei()", "", true) {
                manager.imei ?: ""
            }
        }

        @SuppressLint("HardwareIds")
        @RequiresApi(Build.VERSION_CODES.O)
        @JvmStatic
        fun getMeid(manager: TelephonyManager): String {
            return check("getMeid", "获取设备id-getMeid()", "", true) {
                manager.meid ?: ""
            }
        }

        @SuppressLint("HardwareIds")
        @JvmStatic
        fun getSubscriberId(manager: TelephonyManager): String {
            // The cache key is SubscriberId, without the get prefix its neighbours use, so any
            // other read of this entry must use that exact string.
            return check("SubscriberId", "获取设备id-getSubscriberId()", "", true) {
                manager.subscriberId ?: ""
            }
        }

        @SuppressLint("HardwareIds")
        @JvmStatic
        fun getMacAddress(manager: WifiInfo): String? {
            // checkCache stays false, so each call logs and reads the live address; the result is
            // stored but not read back here.
            return check("getMacAddress", "读取当前接入点的MAC地址", "") {
                manager.macAddress
            }
        }

        @SuppressLint("HardwareIds")
        @RequiresApi(Build.VERSION_CODES.O)
        @JvmStatic
        fun getSerial(): String? {
            return check("getSerial", "读取Serial", "", true) {
                // This SDK check repeats the RequiresApi level, so the Build.SERIAL branch runs
                // only when a caller ignores that annotation on an older device.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Build.getSerial()
                } else {
                    Build.SERIAL
                }
            }
        }

        @SuppressLint("MissingPermission")
        @JvmStatic
        fun getAllCellInfo(manager: TelephonyManager): List<CellInfo>? {
            return check("getAllCellInfo", "读取基站信息", null) {
                manager.allCellInfo
            }
        }

        @JvmStatic
        fun getBSSID(manager: WifiInfo): String? {
            return check("getBSSID", "读取当前接入点的基本服务集标识符", "") {
                manager.bssid
            }
        }

        @JvmStatic
        fun getSSID(manager: WifiInfo): String? {
            return check("getSSID", "读取 802.11 网络的服务集标识符", "") {
                manager.ssid
            }
        }

        @SuppressLint("MissingPermission")
        @JvmStatic
        fun getLastKnownLocation(manager: LocationManager, provider: String): Location? {
            // Location is never served from the cache here, so each call reaches LocationManager
            // unless visitor mode returns null first.
            return check("getLastKnownLocation", "读取最后一个已知位置", null) {
                manager.getLastKnownLocation(provider)
            }
        }

        @SuppressLint("MissingPermission")
        @JvmStatic
        fun getConfiguredNetworks(manager: WifiManager): List<WifiConfiguration>? {
            return check("getConfiguredNetworks", "读取所有网络的列表", null) {
                manager.configuredNetworks
            }
        }

        @JvmStatic
        fun getDhcpInfo(manager: WifiManager): DhcpInfo? {
            return check("getDhcpInfo", "读取 DHCP 分配地址", null) {
                manager.dhcpInfo
            }
        }

        @JvmStatic
        fun getScanResults(manager: WifiManager): List<ScanResult>? {
            return check("getScanResults", "读取最新接入点扫描的结果", null) {
                manager.scanResults
            }
        }

        @JvmStatic
        fun hasPrimaryClip(manager: ClipboardManager): Boolean? {
            // The default is false rather than null, so visitor mode or a thrown exception reports
            // an empty clipboard.
            return check("hasPrimaryClip", "读取剪贴板是否有值", false) {
                manager.hasPrimaryClip()
            }
        }
    }
}
