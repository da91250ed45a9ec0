/*
 * Static shortcuts onto the Config singleton for reading values and storing the application
 * context.
 */
package app.config2;

import android.content.Context;

public final class ConfigFacade {

    public static Config getConfig() {
        return Config.getInstance();
    }


    public static <T> T get(Object key) {
        return getConfig().get(key);
    }

    /**
     * Stores the application-level context, not the one passed in, and returns Config for
     * chaining. It does not mark the config ready.
     */
    public static Config setApplicationContext(Context context) {
        Config instance = Config.getInstance();
        instance.getConfigMap().put(ConfigKey.APPLICATION_CONTEXT, context.getApplicationContext());
        return instance;
    }

    public static Context getApplicationContext() {
        return get(ConfigKey.APPLICATION_CONTEXT);
    }


}
