/*
 * Fetches barrage style lists through BarrageStyleViewModel, parses each style's JSON to start PNG
 * downloads for its background, image, icon and border pieces, and passes each keyword's style to
 * KV under FILE_NAME. getData observes the view model's LiveData. On a successful response, and
 * only while both storage permissions are held, onStyleDataReceived replaces the three lists in
 * HolderInstance and runs resolesResource over each. Without the permissions it requests them and
 * calls getData again on a grant. getDateChange writes one keyword's style and downloads nothing.
 * The remaining helpers read JSON fields with defaults and turn color strings into color ints.
 */
package os.imlive.miyin.util

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.json.JSONException
import org.json.JSONObject
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.model.BarrageStyleList
import os.imlive.miyin.data.model.BaseBarrageStyle
import os.imlive.miyin.data.model.BgConfig
import os.imlive.miyin.data.model.BorderConfig
import os.imlive.miyin.data.model.DateChangeConfig
import os.imlive.miyin.data.model.HeadConfig
import os.imlive.miyin.data.model.ImgConfig
import os.imlive.miyin.data.repository.KV
import os.imlive.miyin.kt.checkPermission
import os.imlive.miyin.kt.requestPermission
import os.imlive.miyin.loader.PngDownLoader
import os.imlive.miyin.vm.BarrageStyleViewModel

/**
 * Singleton: the private constructor means every caller shares the object held in HolderInstance.
 */
@Suppress("UNCHECKED_CAST")
class BarrageStyleUtils private constructor() {
    /**
     * The lists start empty and are replaced as whole lists on each successful response, never
     * changed in place.
     */
    object HolderInstance {
        val instance = BarrageStyleUtils()
        var bulletinStyles: List<BaseBarrageStyle> = ArrayList()
        var danmakuStyles: List<BaseBarrageStyle> = ArrayList()
        var slideStyles: List<BaseBarrageStyle> = ArrayList()
    }

    companion object {
        const val FILE_NAME = "ConfigPNG"

        /**
         * Reading this initializes HolderInstance on first access, so the instance and the empty
         * lists are created together.
         */
        val instance: BarrageStyleUtils
            get() = HolderInstance.instance
    }


    /**
     * Runs for each value the observer receives. A failed response changes nothing, including the
     * stored styles.
     */
    private fun onStyleDataReceived(context: Context, response: BaseResponse<*>) {
        if (response.succeed()) {
            // Both permissions must be granted; having only one counts as having neither.
            if (context.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            && context.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                // Runs before resolesResource writes the new styles under FILE_NAME, and runs even
                // when the response data is null.
                KV.clear(FILE_NAME);
                // The cast to a nullable type makes a null payload skip resolving instead of
                // throwing.
                val result = response.data as BarrageStyleList?;
                if(result != null){
                    HolderInstance.bulletinStyles = result.bulletinStyles
                    HolderInstance.danmakuStyles = result.danmakuStyles
                    HolderInstance.slideStyles = result.slideStyles
                    resolesResource(HolderInstance.bulletinStyles)
                    resolesResource(HolderInstance.danmakuStyles)
                    resolesResource(HolderInstance.slideStyles)
                }
            } else {
                // Requests only while either denial flag is still unset. After one denial both
                // flags are true, so later responses without permission do nothing. The context
                // must be an AppCompatActivity or the cast throws.
                if (!KV.getAppInfoBoolean(APPLY_FOR_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE)
                    ||!KV.getAppInfoBoolean(APPLY_FOR_PERMISSION, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    (context as AppCompatActivity).requestPermission(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {
                        isGranted ->
                        if (isGranted) {
                        // On a grant this registers a new observer through getData rather than
                        // reusing the current response.
                        getData(context)
                         } else {
                            //第一次申请被拒绝
                            KV.setAppInfoBoolean(APPLY_FOR_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE, true);
                            // Both flags are set together, and the check above needs both to be
                            // true before it stops asking.
                            KV.setAppInfoBoolean(APPLY_FOR_PERMISSION, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                        }
                    }
                }
            }

        }
    }


    /**
     * The context must be both a ViewModelStoreOwner and a LifecycleOwner, such as an activity.
     * Each call adds another observer to barrageStyleData, so calling it twice runs
     * onStyleDataReceived twice per update.
     */
    fun getData(context: Context) {
        val viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(BarrageStyleViewModel::class.java)
        viewModel.barrageStyleData.observe(context as LifecycleOwner) { response ->
            onStyleDataReceived(context, response)
        }
    }

    /**
     * Unlike resolesResource, this stores the raw style without parsing it or downloading any
     * images.
     */
    private fun onDateChangeReceived(response: BaseResponse<*>) {
        if (response.succeed()) {

            KV.setAppInfoString(
                FILE_NAME,
                (response.data as DateChangeConfig).keyword,
                (response.data as DateChangeConfig).style
            )
        }
    }

    /**
     * keyword and type go unchanged to the view model. Each call observes a new LiveData and is
     * bound to the context's lifecycle.
     */
    fun getDateChange(context: Context, keyword: String ,type:Int) {
        val viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(BarrageStyleViewModel::class.java)
        viewModel.getBarrageStyleChange(keyword,type).observe(context as LifecycleOwner) { response ->
            onDateChangeReceived(response)
        }
    }


    /**
     * For each style: remove backslashes, parse the result, and pull out up to four sub-configs.
     * Each non-empty sub-config is parsed again, which starts its downloads, and then the style is
     * stored.
     */
    private fun resolesResource(list: List<BaseBarrageStyle>) {

        for (it in list) {
            // Strips escape backslashes. For example, {\"bgConfig\":{...}} becomes
            // {"bgConfig":{...}}, which JSONObject can parse.
            val jsonBg = it.style.replace("\\", "");
            LogUtil.d("resolesResource", "${it.keyword} ${it.style}")
            var bg = "";
            var imgShow = ""
            var iconLeft = ""
            var bondary = ""
            try {
                val jsonObject: JSONObject = JSONObject(jsonBg)
                // getString returns the nested object's JSON text, and resoleBgConfig then parses
                // that text again.
                bg = getJsonStringDate(jsonObject, "bgConfig", "")
                imgShow = getJsonStringDate(jsonObject, "imgShowConfig", "")
                iconLeft = getJsonStringDate(jsonObject, "iconConfig", "")
                bondary = getJsonStringDate(jsonObject, "borderConfig", "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (bg != "") {
                // Downloading the background image happens inside resoleBgConfig. The returned
                // config is only inspected here.
                val bgconfig = resoleBgConfig(bg);
                if (bgconfig.bgUrl != "") {
                }
            }
            if (imgShow != "") {
                resoleImgConfig(imgShow);
            }
            if (iconLeft != "") {
                resoleImgConfig(iconLeft);
            }

            if (bondary != "") {
                resoleBorderConfig(bondary);
            }
            // Stores the original it.style with its backslashes, not the cleaned jsonBg.
            KV.setAppInfoString(FILE_NAME, it.keyword, it.style)
        }
    }


    /**
     * Returns the default only when the key is absent. A present non-string value, such as a
     * number or an object, comes back as its text.
     */
    fun getJsonStringDate(jsonObject: JSONObject, key: String, default: String): String {
        var date = default
        if (jsonObject.has(key)) {
            date = jsonObject.getString(key)
        }
        return date;
    }

    /**
     * getInt coerces numeric strings, for example "12" becomes 12. Any other value throws
     * JSONException, which the calling parser catches, so the fields after it keep their defaults.
     */
    fun getJsonIntDate(jsonObject: JSONObject, key: String, defaultValue: Int): Int {
        var date = defaultValue
        if (jsonObject.has(key)) {
            date = jsonObject.getInt(key)
        }
        return date;
    }

    /**
     * Always returns a BgConfig. Any field that is missing or fails to parse keeps 0 or "".
     */
    fun resoleBgConfig(string: String): BgConfig {
        var bgUrl = ""
        var high = 0
        var width = 0
        var bgColor = ""
        var borderSize = 0
        var borderColor = ""
        var broadInner = 0
        var uprightInner = 0
        try {
            val jsonObject: JSONObject = JSONObject(string)
            bgUrl = getJsonStringDate(jsonObject, "bgUrl", "")
            bgColor = getJsonStringDate(jsonObject, "bgColor", "")
            width = getJsonIntDate(jsonObject, "width", 0)
            high = getJsonIntDate(jsonObject, "high", 0)
            broadInner = getJsonIntDate(jsonObject, "broadInner", 0)
            uprightInner = getJsonIntDate(jsonObject, "uprightInner", 0)
            borderSize = getJsonIntDate(jsonObject, "borderSize", 0)
            borderColor = getJsonStringDate(jsonObject, "borderColor", "")
            // The download is reached only if every earlier read succeeded. A non-numeric "width"
            // skips it and leaves bgUrl set.
            if (bgUrl != "") {
                PngDownLoader().download(bgUrl)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val config =
            BgConfig(bgUrl, high, width, bgColor, uprightInner, broadInner, borderSize, borderColor)
        return config;
    }

    /**
     * Same pattern as resoleBgConfig with just the URL and size. It serves both image and icon
     * sub-configs.
     */
    fun resoleImgConfig(string: String): ImgConfig {
        var bgUrl = ""
        var high = 0
        var width = 0
        try {
            val jsonObject: JSONObject = JSONObject(string)
            bgUrl = getJsonStringDate(jsonObject, "bgUrl", "")
            width = getJsonIntDate(jsonObject, "width", 0)
            high = getJsonIntDate(jsonObject, "high", 0)
            if (bgUrl != "") {
                PngDownLoader().download(bgUrl)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val imgConfig = ImgConfig(bgUrl, high, width);
        return imgConfig;
    }

    /**
     * Reads integers only and starts no downloads. resolesResource does not call it.
     */
    fun resoleHeadConfig(string: String): HeadConfig {
        var headShow = 0
        var high = 0
        var width = 0
        var onWearHigh = 0
        var onWearWidth = 0

        try {
            val jsonObject: JSONObject = JSONObject(string)
            width = getJsonIntDate(jsonObject, "width", 0)
            high = getJsonIntDate(jsonObject, "high", 0)
            headShow = getJsonIntDate(jsonObject, "headShow", 0)
            onWearHigh = getJsonIntDate(jsonObject, "onWearHigh", 0)
            onWearWidth = getJsonIntDate(jsonObject, "onWearWidth", 0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val headConfig = HeadConfig(headShow, high, width, onWearHigh, onWearWidth);
        return headConfig;
    }

    /**
     * Parses six edge-piece strings. BorderConfig exposes per-piece configs whose urls are
     * downloaded after construction.
     */
    fun resoleBorderConfig(string: String): BorderConfig {
        var topLeft = ""
        var topMidden = ""
        var topRight = ""
        var bottomLeft = ""
        var bottomMidden = ""
        var bottomRight = ""
        try {
            val jsonObject: JSONObject = JSONObject(string)
            topLeft = getJsonStringDate(jsonObject, "topLeft", "")
            topMidden = getJsonStringDate(jsonObject, "topMidden", "")
            topRight = getJsonStringDate(jsonObject, "topRight", "")
            bottomLeft = getJsonStringDate(jsonObject, "bottomLeft", "")
            bottomMidden = getJsonStringDate(jsonObject, "bottomMidden", "")
            bottomRight = getJsonStringDate(jsonObject, "bottomRight", "")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val borderConfig =
            BorderConfig(topLeft, topMidden, topRight, bottomLeft, bottomMidden, bottomRight);

        // These downloads run outside the try, so they also happen after a parse failure, using
        // the pieces built from whatever strings were read.
        if (borderConfig.topLeftConfig?.url != "") {
            PngDownLoader().download(borderConfig.topLeftConfig!!.url)
        }
        if (borderConfig.topMiddenConfig?.url != "") {
            PngDownLoader().download(borderConfig.topMiddenConfig!!.url)
        }
        if (borderConfig.topRightConfig?.url != "") {
            PngDownLoader().download(borderConfig.topRightConfig!!.url)
        }

        if (borderConfig.bottomLeftConfig?.url != "") {
            PngDownLoader().download(borderConfig.bottomLeftConfig!!.url)
        }

        if (borderConfig.bottomMiddenConfig?.url != "") {
            PngDownLoader().download(borderConfig.bottomMiddenConfig!!.url)
        }

        if (borderConfig.bottomRightConfig?.url != "") {
            PngDownLoader().download(borderConfig.bottomRightConfig!!.url)
        }
        return borderConfig;
    }

    //color值转int类型   ff   00   0000   ff  ==  ff0000ff  透明度为ff  red = 00   绿=00  蓝=ff
    fun strToHextColor(color: String?, defaultColor: String) : Int {
        // Only the shape is checked: "#" plus 7 or 9 characters. "#FF0000FF" parses to opaque
        // blue, "FF0000" returns the default, and "#GGGGGG" passes the check but makes parseColor
        // throw. defaultColor must itself be parseable.
        return when {
            //如果传进来的值为null或者为空，返回默认颜色
            TextUtils.isEmpty(color) -> Color.parseColor(defaultColor)
            //如果传进来的字符串为”#000000“格式，返回改颜色
            !TextUtils.isEmpty(color) && ((color?.length ?: 0) == 7 || (color?.length ?: 0) == 9) && color?.startsWith("#") == true -> Color.parseColor(color)
            else -> Color.parseColor(defaultColor)//其他情况返回默认颜色
        }
    }

    //color值转int类型   ff   00   0000   ff  ==  ff0000ff  透明度为ff  red = 00   绿=00  蓝=ff
    fun strToHextColor(color: String?) : Int? {
        // Same shape check as the overload above, but null, empty or badly shaped input gives null
        // instead of a fallback color.
        return when {
            //如果传进来的值为null或者为空，返回null
            TextUtils.isEmpty(color) -> null
            //如果传进来的字符串为”#000000“格式，返回改颜色
            !TextUtils.isEmpty(color) && ((color?.length ?: 0) == 7 || (color?.length ?: 0) == 9) && color?.startsWith("#") == true -> Color.parseColor(color)
            else -> null
        }
    }
    /**
     * Passed as the first argument to the KV permission-flag calls in onStyleDataReceived.
     */
    val APPLY_FOR_PERMISSION = "apply_for_permission"
}
