/*
 * Registers the OAID library's DeviceIdentifier with the application at most once per process,
 * using double-checked locking on a volatile flag.
 */
package device.oaid;

import android.app.Application;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;

/**
 * @brief OaidInitializer类用于初始化 OAID 服务，只初始化一次
 */
public final class OaidInitializer {
    public static volatile boolean initialized = false;

    public static void init(Application app) {
        if (initialized) {
            return;
        }
        synchronized (OaidInitializer.class) {
            // The flag is checked again under the lock, so a thread that waited here does not
            // register a second time.
            if (initialized) {
                return;
            }
            DeviceIdentifier.register(app);
            initialized = true;
        }
    }
}
