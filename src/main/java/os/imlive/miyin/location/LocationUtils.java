/*
 * Keeps one process-wide instance on the application context. Each getInstance call with a
 * callback replaces the stored callback and runs one synchronous lookup: a permission check, the
 * newest last-known fix across enabled providers, a reverse geocode of that fix, then one report
 * to the callback. No location updates are requested, so the result is only as fresh as the
 * providers' last known fix. cleareAddressCallback drops the callback.
 */
package os.imlive.miyin.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * 定位
 * Reports the device's last known position and its address to one AddressCallback. Without the
 * location permission, or without any fix, the callback gets an empty address and
 * Double.MIN_VALUE for both coordinates, which callers treat as "no fix".
 */
public class LocationUtils {

    public interface AddressCallback {
        void onGetAddress(String address, double longitude, double latitude);
    }

    /**
     * volatile, together with the double check in getInstance, makes a fully built instance
     * visible to other threads.
     */
    private static volatile LocationUtils instance;

    private final Context context;

    private AddressCallback addressCallback;

    private LocationUtils(Context context) {
        // Uses the application context, so the singleton does not keep the Activity passed to
        // getInstance.
        this.context = context.getApplicationContext();
    }

    public static LocationUtils getInstance(Activity activity) {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils(activity);
                }
            }
        }
        return instance;
    }

    public static LocationUtils getInstance(Activity activity, AddressCallback callback) {
        LocationUtils utils = getInstance(activity);
        utils.addressCallback = callback;
        utils.locate();
        return utils;
    }

    public void cleareAddressCallback() {
        addressCallback = null;
    }

    @SuppressLint("MissingPermission")
    private void locate() {
        Location location = null;
        // Either fine or coarse location permission is enough to query the providers.
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                for (String provider : manager.getProviders(true)) {
                    Location last = manager.getLastKnownLocation(provider);
                    // Keeps the fix with the largest time. For example, a gps fix at 1000 ms and a
                    // network fix at 1500 ms yields the network fix.
                    if (last != null && (location == null || last.getTime() > location.getTime())) {
                        location = last;
                    }
                }
            }
        }
        if (location == null) {
            report("", Double.MIN_VALUE, Double.MIN_VALUE);
            return;
        }
        report(getAddress(location), location.getLongitude(), location.getLatitude());
    }

    private String getAddress(Location location) {
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                Address address = list.get(0);
                StringBuilder sb = new StringBuilder();
                if (address.getAdminArea() != null) sb.append(address.getAdminArea());
                if (address.getLocality() != null) sb.append(address.getLocality());
                if (address.getSubLocality() != null) sb.append(address.getSubLocality());
                // Joins admin area, locality and sub-locality with no separator, skipping null
                // parts; for example, admin "A", locality "B" and no sub-locality give "AB".
                return sb.toString();
            }
        } catch (Exception e) {
            // no geocoder here: the coordinates still go out, with an empty address
        }
        return "";
    }

    private void report(String address, double longitude, double latitude) {
        // Null after cleareAddressCallback, in which case the result is dropped.
        if (addressCallback != null) {
            addressCallback.onGetAddress(address, longitude, latitude);
        }
    }
}
