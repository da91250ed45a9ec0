/*
 * Wraps a request's specific params in an envelope of client data: platform, app version and
 * build, channels, device ids, model, OS version and the current user's uid and token. The
 * constructor copies these values from the shared ParamHolder, whose getters look each value up
 * when first needed and cache it in a field. The user comes from UserManager's in-memory copy, or
 * else from UserRepo storage, which is then cached back into UserManager. With no user, uid stays
 * 0 and the token stays empty.
 */
package os.imlive.miyin.data.http.param;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.config.AppConfig;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.UserRepo;
import os.imlive.miyin.util.AppUtil;
import os.imlive.miyin.util.OSUtil;
import os.imlive.miyin.util.WalleUtil;

public class BaseParam<T> {

    @SerializedName("platform")
    public String mPlatform = "Android";
    @SerializedName("uid")
    public long mUid = 0;
    @SerializedName("token")
    public String mToken = "";
    @SerializedName("version")
    public String mVersion;
    @SerializedName("build")
    public int mBuild;
    @SerializedName("channel")
    public String mChannel;
    @SerializedName("subChannel")
    public String mSubChannel;
    @SerializedName("app")
    public String app;
    @SerializedName("imei")
    public String mIMEI;
    @SerializedName("meid")
    public String mMEID;
    @SerializedName("oaid")
    public String mOAID;
    @SerializedName("device")
    public String mModel;
    @SerializedName("patchVersion")
    public String patchVersion = "";
    @SerializedName("sysVersion")
    public String sysVersion;

    /**
     * The endpoint-specific payload, serialized under params; it is null when the object is built
     * with the no-argument constructor.
     */
    @SerializedName("params")
    public T mParams;

    public String getmToken() {
        return mToken;
    }

    public long getmUid() {
        return mUid;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public void setmUid(long mUid) {
        this.mUid = mUid;
    }

    public BaseParam() {
        this(null);
    }

    public BaseParam(T mParams) {
        this.mParams = mParams;

        this.mBuild = ParamHolder.HOLDER.getBuild();
        this.mVersion = ParamHolder.HOLDER.getVersion();
        this.mChannel = ParamHolder.HOLDER.getChannel();
        Log.e("channel", "mChannel umeng_channel = " + mChannel);
        // getChannel caches only non-empty results, so when it still returns empty, the default
        // channel is used for this object alone and is not stored in ParamHolder.
        if (TextUtils.isEmpty(mChannel)) {
            this.mChannel = WalleUtil.Companion.defaultChannel();
        }
        this.mSubChannel = ParamHolder.HOLDER.getSubChannel();
        this.app = ParamHolder.HOLDER.getApp();
        this.mIMEI = ParamHolder.HOLDER.getIMEI();
        this.mModel = ParamHolder.HOLDER.getModel();
        this.mMEID = ParamHolder.HOLDER.getMEID();
        this.mOAID = ParamHolder.HOLDER.getOAID();
        this.sysVersion = ParamHolder.HOLDER.getSysVersion();

        // The uid and token are taken at construction time, so a user change made afterwards does
        // not update an existing object.
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            // Storage is read only when memory holds no user, and the loaded user is put into
            // UserManager so later params skip this load.
            user = new UserRepo().load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            }
        }
        if (user != null) {
            this.mUid = user.getUid();
            this.mToken = user.getToken();
        }
    }


    public static class ParamHolder {

        /**
         * One shared, lazily filled cache for all BaseParam instances; its fields are public and
         * can be assigned directly, as subChannel must be, since no getter here fills it in.
         */
        public static ParamHolder HOLDER = new ParamHolder();

        public int build = -1;
        public String version = "";
        public String channel = "";
        public String subChannel = "";
        public String app = "miyin";
        public String imei = "";
        public String model = "";
        public String meid = "";
        public String oaid = "";
        public String sysVersion = "";

        public String getApp() {
            return app;
        }

        public int getBuild() {
            // Values of 0 or below count as unset, so the initial -1 triggers the lookup and a
            // lookup that returns 0 is retried on the next call.
            if (build <= 0) {
                build = AppUtil.getVersionCode(FloatingApplication.getInstance());
            }
            return build;
        }

        public String getChannel() {
            // An empty field means not yet looked up, and an empty result is not cached, so this
            // and the other lazy getters repeat their lookup until it returns text.
            if (TextUtils.isEmpty(channel)) {
                channel = WalleUtil.Companion.get(AppConfig.UMENG_CHANNEL);
            }
            return channel;
        }

        public String getIMEI() {
            if (TextUtils.isEmpty(imei)) {
                imei = AppUtil.getIMEI(FloatingApplication.getInstance());
            }
            return imei;
        }

        public String getMEID() {
            if (TextUtils.isEmpty(meid)) {
                meid = AppUtil.getMEID();
            }
            return meid;
        }

        public String getModel() {
            if (TextUtils.isEmpty(model)) {
                model = AppUtil.getModel();
            }
            return model;
        }

        public String getOAID() {
            if (TextUtils.isEmpty(oaid)) {
                oaid = FloatingApplication.getInstance().getOaid();
            }
            return oaid;
        }

        public String getSubChannel() {
            return subChannel;
        }

        public String getSysVersion() {
            if (TextUtils.isEmpty(sysVersion)) {
                // For example, release 10 on EMUI gives "10+hm" followed by the result of
                // OSUtil.getHarmonyVersion; on other systems the value is just "10".
                StringBuilder builder = new StringBuilder(Build.VERSION.RELEASE);

                if (OSUtil.isEMUI()) {
                    builder.append("+hm")
                            .append(OSUtil.getHarmonyVersion());
                }

                sysVersion = builder.toString();
            }

            return sysVersion;
        }

        public String getVersion() {
            if (TextUtils.isEmpty(version)) {
                version = AppUtil.getVersionName(FloatingApplication.getInstance());
            }
            return version;
        }
    }
}
