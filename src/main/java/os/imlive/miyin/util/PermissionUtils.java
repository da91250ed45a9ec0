/*
 * Checks Android runtime permissions for storage, camera, audio, location and phone state, and
 * asks for the ones that are missing. The check methods read grants with
 * ContextCompat.checkSelfPermission. When something is not granted, they call
 * ActivityCompat.requestPermissions on the given Activity with a fixed request code: 1300 storage,
 * 1301 storage plus camera, 1302 location, 1303 for both checkLivePermission and
 * checkLiveLianMaiPermission, and 1304 checkEnterAppPermission. The answer arrives later in that
 * Activity's onRequestPermissionsResult, where verifyPermissions can test the grant array. The has
 * methods only report the current state and never prompt.
 */
package os.imlive.miyin.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * checkStoragePermission passes this array whole, so both storage permissions are requested
     * even when one is already granted.
     */
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };

    /**存储权限和访问相机权限**/
    public static String[] PERMISSIONS_STORAGE_CAMERA = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA };

    /**
     * checkLocationPermission passes this array whole, so fine and coarse location are always
     * requested together.
     */
    public static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION };

    /**
     * 进入应用的权限请求
     */
    public static void checkEnterAppPermission(Activity activity) {
        // Any exception from checking or requesting is swallowed, and the caller gets no sign of
        // failure.
        try {
            // Only permissions not yet granted are collected, write before read. For example, with
            // write granted and read denied the request holds just READ_EXTERNAL_STORAGE.
            List<String> listPermissions = new ArrayList<>();
            int permission1 = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission4 = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission1 != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permission4 != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // When nothing is missing, no request is made, so onRequestPermissionsResult is not
            // called for code 1304.
            if (listPermissions.size() > 0) {
                String[] permissions = new String[listPermissions.size()];
                listPermissions.toArray(permissions);
                //列表转字符串数组
                ActivityCompat.requestPermissions(activity, permissions, 1304);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 直播间的权限请求
     */
    public static void checkLivePermission(Activity activity) {
        // Uses the same collect-missing pattern as checkEnterAppPermission over up to four
        // permissions, in the order write storage, read storage, record audio, camera.
        try {
            List<String> listPermissions = new ArrayList<>();
            int permission1 = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission4 = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int permission5 = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.RECORD_AUDIO);
            int permission6 = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA);
            if (permission1 != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permission4 != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permission5 != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (permission6 != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.CAMERA);
            }
            // Request code 1303 is shared with checkLiveLianMaiPermission, so a result handler has
            // to tell the two apart from the permissions array, not the code.
            if (listPermissions.size() > 0) {
                String[] permissions = new String[listPermissions.size()];
                listPermissions.toArray(permissions);
                //列表转字符串数组
                ActivityCompat.requestPermissions(activity, permissions, 1303);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 连麦的权限请求
     */
    public static void checkLiveLianMaiPermission(Activity activity) {
        // Same as checkLivePermission without CAMERA. For example, if only RECORD_AUDIO is
        // missing, the request contains that single entry, again under code 1303.
        try {
            List<String> listPermissions = new ArrayList<>();
            int permission1 = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission4 = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int permission5 = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.RECORD_AUDIO);
            if (permission1 != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permission4 != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permission5 != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (listPermissions.size() > 0) {
                String[] permissions = new String[listPermissions.size()];
                listPermissions.toArray(permissions);
                //列表转字符串数组
                ActivityCompat.requestPermissions(activity, permissions, 1303);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 判断是否有直播的权限
     */
    public static boolean hasLivePermission(Context context) {
        // Returns true only when write storage, read storage, camera and record audio are all
        // granted; any one denial makes it false.
        boolean hasPermission = true;
        int permission1 = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission4 = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int permission6 = ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA);
        int permission5 = ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO);
        if (permission1 != PackageManager.PERMISSION_GRANTED || permission4 != PackageManager.PERMISSION_GRANTED
                || permission6 != PackageManager.PERMISSION_GRANTED || permission5 != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
        }

        return hasPermission;
    }

    /**
     * 判断是否有连麦的权限
     */
    public static boolean hasLiveLianMaiPermission(Context context) {
        // Same as hasLivePermission without the camera check, covering the set
        // checkLiveLianMaiPermission asks for.
        boolean hasPermission = true;
        int permission1 = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission4 = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int permission5 = ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO);
        if (permission1 != PackageManager.PERMISSION_GRANTED || permission4 != PackageManager.PERMISSION_GRANTED
                || permission5 != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
        }

        return hasPermission;
    }

    /**
     * 定位权限申请
     */
    public static void checkLocationPermission(Activity activity) {
        int permission_location_fine = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int permission_location_coarse = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // If either location permission is missing, both are requested, not only the missing one.
        // Unlike the list-building methods, this one has no try/catch.
        if (permission_location_fine != PackageManager.PERMISSION_GRANTED || permission_location_coarse != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_LOCATION,
                    1302);
        }
    }

    /**
     * 权限校验
     */
    public static void checkStorageCameraPermission(Activity activity) {
        int permission1 = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int permission3 = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA);
        // Any one of the three being missing triggers a request for the full
        // PERMISSIONS_STORAGE_CAMERA set under code 1301.
        if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED ||
                permission3 != PackageManager.PERMISSION_GRANTED
                ) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE_CAMERA,
                    1301);
        }
    }

    /**
     * 权限校验
     */
    public static boolean hasPhoneStatePermission(Context activity) {
        // Only reads the READ_PHONE_STATE grant; nothing is requested.
        boolean hasPermission = true;
        int permission1 = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_PHONE_STATE);
        if (permission1 != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
        }
        return hasPermission;

    }

    /**
     * 校验是否已有相机和存取权限
     */
    public static boolean hasStorageCameraPermission(Context context) {
        boolean hasPermission = true;
        int storage1 = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int storage2 = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Despite the variable name, this is the CAMERA check, so the method needs both storage
        // permissions plus camera.
        int location_coarse = ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA);
        if (storage1 != PackageManager.PERMISSION_GRANTED || storage2 != PackageManager.PERMISSION_GRANTED
                || location_coarse != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
        }
        return hasPermission;
    }

    /**
     * 权限校验
     */
    public static void checkStoragePermission(Activity activity) {
        int permission1 = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Either storage permission missing leads to a request for both under code 1300.
        if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    1300);
        }
    }

    /**
     * 校验是否已有存取权限
     */
    public static boolean hasStoragePermission(Context context) {
        boolean hasPermission = true;
        int storage1 = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int storage2 = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (storage1 != PackageManager.PERMISSION_GRANTED || storage2 != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
        }
        return hasPermission;
    }

    /**
     * 校验是否已有定位权限
     */
    public static boolean hasLocationPermission(Context context) {
        int permission_location_fine = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int permission_location_coarse = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // True only when both fine and coarse location are granted; a coarse grant alone gives
        // false.
        return permission_location_fine == PackageManager.PERMISSION_GRANTED && permission_location_coarse == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty array returns false. Otherwise every entry must equal PERMISSION_GRANTED (0); for
     * example {0, -1} is false because -1 is PERMISSION_DENIED.
     */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0)
            return false;

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Stops at the first permission that is not granted. An empty argument list returns true, the
     * opposite of verifyPermissions on an empty array.
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasSelfPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A RuntimeException from the check is reported as not granted instead of propagating.
     */
    public static boolean hasSelfPermission(Context context, String permission) {
        try {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException t) {
            return false;
        }
    }

}
