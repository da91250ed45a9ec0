/*
 * Keys for the shared Config map: CONFIG_READY holds the Boolean readiness flag, and HANDLER holds
 * the Handler set when Config is built.
 */
package app.config2;

public enum ConfigKey {

    API_HOST,
    /**
     * {@link android.content.Context}
     */
    APPLICATION_CONTEXT,
    CONFIG_READY,
    ICON,
    LOADER_DELAYED,
    INTERCEPTOR,

    WE_CHAT_APP_ID,
    WE_CHAT_APP_SECRET,
    ACTIVITY,
    /**
     * {@link android.os.Handler}
     */
    HANDLER,
    JAVASCRIPT_INTERFACE,
    WEB_HOST,
    BUGLY_APP_ID,
    APP_CHANNEL;

    ConfigKey() {
    }
}
