/*
 * Fills the application's mDeviceCode from stored preferences at startup. Only when nothing is
 * stored does it ask the server for a new code, then keeps the field and the preference equal.
 */
package os.imlive.miyin.task;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import launchstarter.task.Task;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.MiscService;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;

public final class DeviceCodeTask extends Task {
    @Override
    public void run() {
        // The empty default makes a missing key read as empty, which triggers the request below.
        FloatingApplication.getInstance().mDeviceCode = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.IMEI_CREATE_DEVICE, "");
        if (TextUtils.isEmpty(FloatingApplication.getInstance().mDeviceCode)) {
            // The request and its observer are posted to the main looper, so they run on the main
            // thread whatever thread this task uses.
            new Handler(Looper.getMainLooper()).post(() -> ServiceFactory.create(MiscService.class).createDeviceCode(new BaseParam<>()).observeForever(response -> {
                if (response.succeed()) {
                    // A failed response leaves the field and preference empty, so the next launch
                    // asks again.
                    FloatingApplication.getInstance().mDeviceCode = response.getData();
                    AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.IMEI_CREATE_DEVICE, FloatingApplication.getInstance().mDeviceCode);

                }
            }));
        }
    }
}
