package os.imlive.miyin.config;

/**
 * App-wide constants: the folder name the app uses on external storage, the Walle key of the
 * install channel, and the ids and keys of the outside SDKs (placeholders, the real ones are not
 * part of the source).
 */
public class AppConfig {

    /**
     * Folder under external storage for the app's files (image cache, shared pictures, ...).
     */
    public static final String FILE_PATH_PRE = "miyin";

    /**
     * Key under which Walle stores the install channel.
     */
    public static final String UMENG_CHANNEL = "UMENG_CHANNEL";

    public static final String UM_APP_KEY = "YOUR_UM_APP_KEY";
    public static final String UM_MESSAGE_SECRET = "YOUR_UM_MESSAGE_SECRET";

    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public static final String NEW_BUGLY_APP_ID = "YOUR_NEW_BUGLY_APP_ID";

    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    public static final String MEIZU_APP_ID = "YOUR_MEIZU_APP_ID";
    public static final String MEIZU_APP_KEY = "YOUR_MEIZU_APP_KEY";

    public static final String YI_DUN_LOGIN_APP_ID = "YOUR_YI_DUN_LOGIN_APP_ID";

    public static final String EMAS_APP_KEY = "YOUR_EMAS_APP_KEY";
    public static final String EMAS_APP_SECRET = "YOUR_EMAS_APP_SECRET";
    public static final String TLOG_RSA_SECRET = "YOUR_TLOG_RSA_SECRET";

    public static String getEmasAppKey() {
        return EMAS_APP_KEY;
    }

    public static String getEmasAppSecret() {
        return EMAS_APP_SECRET;
    }

    public static String getTLogRsaSecret() {
        return TLOG_RSA_SECRET;
    }
}
