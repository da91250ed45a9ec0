/*
 * Static helpers that configure and drive the IM service singleton. init builds connection, MQTT
 * and process options from saved IMSettings, and quit shuts the service down. The send overloads
 * wrap a string into an MQTT publication.
 */
package os.imlive.miyin.data.im;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbevia.im.api.ConnOpts;
import com.lorbevia.im.api.IMService;
import com.lorbevia.im.api.MqttOpts;
import com.lorbevia.im.api.ProcessOpts;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.QoS;
import com.lorbevia.im.mqtt.protocol.topic.Topic;

import os.imlive.miyin.data.http.RequestConfig;
import os.imlive.miyin.data.model.IMSettings;
import os.imlive.miyin.data.repository.IMSettingsRepo;
import os.imlive.miyin.util.LogUtil;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class IMClient {

    public static final String TAG = "IMClient";


    public static ConnOpts getConnOpts() {
        // Connection settings are fetched from this endpoint under the configured base URL, with
        // at most 3 fetch retries.
        return new ConnOpts(RequestConfig.BASE_URL + "/im/get/url")
                .setImSettingMaxFetchRetry(3);
    }

    public static MqttOpts getMqttOpts(IMSettings imSettings) {
        return new MqttOpts(imSettings.getUsername(), imSettings.getPwd(),
                imSettings.getClientId())
                .setMqttOpTimeout(5)
                .setKeepAlive(15 * 1000)
                .setConnectTimeout(10 * 1000);
    }

    public static ProcessOpts getProcessOpts() {
        return new ProcessOpts();
    }

    /**
     * 初始化IM服务
     */
    public static void init(Context context) {
        IMSettingsRepo imSettingsRepo = new IMSettingsRepo();
        // Without saved settings the service is not initialised at all. Only the application
        // context is handed to the service, never the caller's context.
        IMSettings imSettings = imSettingsRepo.load();
        if (imSettings != null) {
            IMService.getInstance().init(context.getApplicationContext(), getConnOpts(), getMqttOpts(imSettings), getProcessOpts());
        }
    }

    /**
     * 退出IM服务
     */
    public static void quit() {
        try {
            IMService.getInstance().exitApp();
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }
    }

    public static String send(Topic topic, String data) {
        // Defaults to no retain flag and at-most-once QoS, the mode used for every chat ack.
        return send(topic, data, false, QoS.AT_MOST_ONCE);
    }


    public static String send(Topic topic, String data, QoS qoS) {
        return send(topic, data, false, qoS);
    }

    public static String send(Topic topic, String data, boolean retain, QoS qos) {
        // A null topic or empty data returns null without publishing; callers also get null when
        // publishing throws.
        if (topic == null || TextUtils.isEmpty(data)) {
            return null;
        }

        // String.getBytes uses the platform default charset, which is UTF-8 on Android.
        MqttMessage message = new MqttMessage(data.getBytes());
        // The QoS constant's ordinal becomes the MQTT level, so the enum's declaration order must
        // match levels 0, 1 and 2.
        message.setQos(qos.ordinal());
        Publication p = new Publication(topic, message);
        try {
            LogUtil.d(TAG, "send msg:" + new Gson().toJson(p));
            // Returns whatever the service's publish call returns.
            return IMService.getInstance().publishMessage(p, retain);
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }

        return null;
    }

}
