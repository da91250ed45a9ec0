/*
 * Holds app-wide settings in a static map keyed by ConfigKey, behind a singleton that is created
 * lazily. Construction seeds CONFIG_READY as false and stores the shared Handler. Values read
 * through get can only be reached after markReady has been called.
 */
package app.config2;

import android.os.Handler;

import java.util.HashMap;

public class Config {

    public final static HashMap<Object, Object> configMap = new HashMap<>();
    public final static Handler handler = new Handler();

    public static class Holder {
        public static final Config instance = new Config();

        public static Config getInstance() {
            return instance;
        }
    }

    public static Config getInstance() {
        return Holder.getInstance();
    }

    public final void checkReady() {
        boolean ready = (boolean) configMap.get(ConfigKey.CONFIG_READY);
        if (!ready) {
            throw new RuntimeException("Configuration is not ready,call configure");
        }
    }

    public final void markReady() {
        configMap.put(ConfigKey.CONFIG_READY, true);
    }

    public final HashMap<Object, Object> getConfigMap() {
        return configMap;
    }

    /**
     * Fails before markReady, and fails with the key's name when the value is absent or null. The
     * cast to T is unchecked, so a value of the wrong type fails at the caller.
     */
    public final <T> T get(Object key) {
        checkReady();
        if (configMap.get(key) == null) {
            throw new NullPointerException(key.toString() + " IS NULL");
        }
        return (T) configMap.get(key);
    }

    public Config() {
        configMap.put(ConfigKey.CONFIG_READY, false);
        configMap.put(ConfigKey.HANDLER, handler);
    }

}
