package os.imlive.miyin.data;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import os.imlive.miyin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * One stand-in server for the data-layer tests. Its base URL goes into the JVM property the app's
 * RequestConfig reads, before the app's network classes are first loaded.
 */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start();
            System.setProperty(StandInServer.BASE_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until done says yes (the app posts its results there), at most 10 s. */
    public static boolean await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
