/*
 * Identifies the phone's vendor system build from build.prop keys, Build.MANUFACTURER, and,
 * through reflection, a vendor BuildEx class and android.os.SystemProperties. Each property-based
 * check creates a fresh BuildProperties, which parses build.prop in the system root directory when
 * constructed, so every call repeats the file read. getType runs the checks in a fixed order and
 * returns the code of the first one that matches. Read and reflection failures are caught and
 * turned into false or a default value.
 */
package os.imlive.miyin.util;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class OSUtil {
    public final static String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    public final static String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    public final static String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    public final static String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    public final static String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
    public final static String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";
    public final static String HARMONY_OS = "harmony";

    public final static String KEY_FLYME_SETUP_FALG = "ro.meizu.setupwizard.flyme";
    public final static String KEY_FLYME_PUBLISH_FALG = "ro.flyme.published";
    public final static String KEY_FLYME_ICON_FALG = "persist.sys.use.flyme.icon";
    public final static String KEY_FLYME_ID_FALG_KEY = "ro.build.display.id";
    public final static String KEY_FLYME_ID_FALG_VALUE_KEYWORD = "Flyme";

    public final static String KEY_VERSION_OPPO = "ro.build.version.opporom";

    public final static String KEY_VERSION_VIVO = "ro.vivo.os.version";

    /**
     * Order decides overlaps: isxiaomi gives 0, isEMUI 1, isOppo 2, isVivo 3 and isFlyme 4, with
     * -1 when none match. isMIUI is not consulted.
     */
    public static int getType() {

        if (isxiaomi()) { //小米
            return 0;
        }

        if (isEMUI()) { //华为
            return 1;
        }

        if (isOppo()) { //OPPO
            return 2;
        }

        if (isVivo()) { //VIVO
            return 3;
        }

        if (isFlyme()) { //魅族
            return 4;
        }
        return -1;
    }

    public static boolean isMIUI() {
        // True when any one of the three keys appears in build.prop.
        return isPropertiesExist(KEY_MIUI_VERSION_CODE, KEY_MIUI_VERSION_NAME, KEY_MIUI_INTERNAL_STORAGE);
    }

    public static boolean isEMUI() {
        // Devices for which isHarmonyOS is true also count here, so getType returns 1 for them.
        return isPropertiesExist(KEY_EMUI_VERSION_CODE, KEY_EMUI_API_LEVEL, KEY_EMUI_CONFIG_HW_SYS_VERSION)
                || isHarmonyOS();
    }

    public static boolean isFlyme() {
        try {
            // Any of the three flag keys decides at once. Otherwise the display id must contain
            // the keyword, compared case-sensitively.
            if (isPropertiesExist(KEY_FLYME_ICON_FALG, KEY_FLYME_SETUP_FALG,
                    KEY_FLYME_PUBLISH_FALG)) {
                return true;
            }
            // This is a second read of build.prop, and if it throws, the catch below makes the
            // result false.
            final BuildProperties prop = BuildProperties.newInstance();
            return prop.containsKey(KEY_FLYME_ID_FALG_KEY)
                    && !TextUtils.isEmpty(prop.getProperty(KEY_FLYME_ID_FALG_KEY))
                    && prop.getProperty(KEY_FLYME_ID_FALG_KEY).contains(KEY_FLYME_ID_FALG_VALUE_KEYWORD);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isOppo() {
        try {
            if (isPropertiesExist(KEY_VERSION_OPPO)) {
                return true;
            }
            final BuildProperties prop = BuildProperties.newInstance();
            // This fallback reads the file again, and an unreadable file ends as false.
            return prop.containsKey(KEY_VERSION_OPPO)
                    && !TextUtils.isEmpty(prop.getProperty(KEY_VERSION_OPPO));
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isVivo() {
        try {
            if (isPropertiesExist(KEY_VERSION_VIVO)) {
                return true;
            }
            final BuildProperties prop = BuildProperties.newInstance();
            return prop.containsKey(KEY_VERSION_VIVO)
                    && !TextUtils.isEmpty(prop.getProperty(KEY_VERSION_VIVO));
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 小米判断
     *
     * @return boolean
     */
    public static boolean isxiaomi() {
        // Calling equalsIgnoreCase on the literal keeps a null MANUFACTURER from throwing.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }


    public static boolean isHarmonyOS() {
        try {
            final Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // The class object is passed as receiver, which works when getOsBrand is static.
            // Otherwise, and whenever the class is absent, the exception is caught and false is
            // returned.
            final Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return HARMONY_OS.equals(osBrand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getProp(String name, String defaultValue) {
        try {

            // Reflection reaches the hidden SystemProperties.get(String). A null or empty value,
            // or any Throwable, falls back to defaultValue.
            Class spClz = Class.forName("android.os.SystemProperties");

            Method method = spClz.getDeclaredMethod("get", String.class);

            String value = (String) method.invoke(spClz, name);

            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static String getHarmonyVersion() {
        // Returns an empty string when the property is missing or empty.
        String harmonyVersion = getProp("hw_sc.build.platform.version", "");
        return harmonyVersion;
    }

    public static boolean isPropertiesExist(String... tags) {
        // No tags means false. The first tag with a non-null value wins even if that value is
        // empty, and only IOException from reading the file is caught.
        if (tags == null || tags.length <= 0) {
            return false;
        }
        try {
            final BuildProperties prop = BuildProperties.newInstance();
            for (String tag : tags) {
                if (prop.getProperty(tag) != null) {
                    return true;
                }
            }
        } catch (final IOException e) {
            return false;
        }
        return false;
    }


    /**
     * 读取系统 build.prop
     */
    public static final class BuildProperties {

        /**
         * Filled once by the constructor, and the wrapper methods below read it directly.
         */
        public final Properties properties;

        public BuildProperties() throws IOException {
            properties = new Properties();
            // try-with-resources closes the stream, and any open or parse failure propagates to
            // the caller as IOException.
            try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                properties.load(in);
            }

        }

        public boolean containsKey(final Object key) {
            return properties.containsKey(key);
        }


        public boolean containsValue(final Object value) {
            return properties.containsValue(value);
        }


        public Set<Map.Entry<Object, Object>> entrySet() {
            return properties.entrySet();
        }


        public String getProperty(final String name) {
            // Returns null when the key is absent.
            return properties.getProperty(name);
        }


        public String getProperty(final String name, final String defaultValue) {
            return properties.getProperty(name, defaultValue);
        }


        public boolean isEmpty() {
            return properties.isEmpty();
        }


        public Enumeration<Object> keys() {
            return properties.keys();
        }


        public Set<Object> keySet() {
            return properties.keySet();
        }


        public int size() {
            return properties.size();
        }


        public Collection<Object> values() {
            return properties.values();
        }

        /**
         * Each call reads the file again, and nothing is cached.
         */
        public static BuildProperties newInstance() throws IOException {
            return new BuildProperties();
        }
    }
}
