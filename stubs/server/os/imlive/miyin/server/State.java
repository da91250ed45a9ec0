// Stand-in for the app's own server (which can't be had here): everything it knows, in memory.
package os.imlive.miyin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Users, sessions, SMS codes, register tokens, follows, uploaded files, IM logins. Endpoints read
 * and change it under the State lock (Api takes it around each call).
 */
public final class State {
    public static final long TOKEN_LIFETIME_MS = 7L * 24 * 3600 * 1000;
    public static final long SMS_LIFETIME_MS = 5L * 60 * 1000;

    public static final class User {
        public long uid;
        public long shortId;
        public String name = "";
        public String head = "";
        public String gender = "";
        public long birthday;
        public String bio = "";
        public String country = "";
        public String phoneArea = "86";
        public String phone = "";
        public List<String> photos = new ArrayList<>();
        public String role = "user";
        public int richLevel;
        public int glamourLevel;
        public String vipLevel = "";
        public boolean deactivated;
        public boolean youth;
        public boolean showLocation = true;
        public String inviteCode = "";
        public long coins;
        public long diamonds;
        public long createdAt = System.currentTimeMillis();
        public final Set<Long> follows = new LinkedHashSet<>();
        public final Set<Long> blacks = new LinkedHashSet<>();
        /** how often this user used a phone-gated scene (CHAT, PICKUP, USER_INFO) */
        public final Map<String, Integer> sceneUse = new LinkedHashMap<>();
        /** pending client-side windows (/main/window/list): {type, data} */
        public final List<JsonObject> windows = new ArrayList<>();
        public boolean newUserRedPacket;
        public long lastSignDay;
        public int signDays;
        public ImLogin im;

        public boolean lacksInfo() {
            return name.isEmpty() || head.isEmpty();
        }

        public int age() {
            if (birthday <= 0) return 0;
            long years = (System.currentTimeMillis() - birthday) / (365L * 24 * 3600 * 1000);
            return (int) Math.max(0, years);
        }
    }

    public static final class Session {
        public final String token;
        public final long uid;
        public final long expiresAt;

        Session(String token, long uid, long expiresAt) {
            this.token = token;
            this.uid = uid;
            this.expiresAt = expiresAt;
        }
    }

    public static final class ImLogin {
        public final String username;
        public final String pwd;
        public final String clientId;
        public final long uid;

        ImLogin(String username, String pwd, String clientId, long uid) {
            this.username = username;
            this.pwd = pwd;
            this.clientId = clientId;
            this.uid = uid;
        }
    }

    public static final class SmsCode {
        public final String code;
        public final long sentAt;

        SmsCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    public static final class Upload {
        public final String contentType;
        public byte[] bytes;
        public final long owner;

        Upload(String contentType, long owner) {
            this.contentType = contentType;
            this.owner = owner;
        }
    }

    /** Operator settings, as the real back office would hold them. */
    public static final class Config {
        /** SwitchConfig: feature switches */
        public int annualSkinShow = 0, dynamicLikeHide = 0, indexGray = 0, iosStyleOpen = 1;
        public String customerWechat = "miyin_kefu";
        public String customerEmail = "kefu@miyin.example";
        /** per-scene allowances for users without a bound phone (AuthEmum names) */
        public final Map<String, Integer> sceneLimits = new LinkedHashMap<>();
        /** scheduled splash pages (LaunchPageInfo): none unless an operator adds one */
        public final List<JsonObject> launchPages = new ArrayList<>();
        /** tab icons of a seasonal skin (BottomIconInfo beans by tab); none: the app's own icons */
        public final Map<String, JsonObject> bottomIcons = new LinkedHashMap<>();
        /** current app release offered by /version */
        public String latestVersion = "1.3.52";
        public String vipPath = "/h5/vip.html";

        Config() {
            sceneLimits.put("CHAT", 5);
            sceneLimits.put("PICKUP", 3);
            sceneLimits.put("USER_INFO", 10);
        }
    }

    public final Config config = new Config();

    private final SecureRandom random = new SecureRandom();
    private long nextUid = 100001;

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    /** phone (without area code) -> last code texted */
    public final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    /** register token -> phone it was issued for */
    public final Map<String, String> registerTokens = new LinkedHashMap<>();
    /** device (imei or oaid/model) -> device code */
    public final Map<String, String> deviceCodes = new LinkedHashMap<>();
    /** key -> uploaded file */
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    /** IM username -> login */
    public final Map<String, ImLogin> imLogins = new LinkedHashMap<>();
    /** third-party sign-in identities (WeChat code / QQ token / one-tap token) -> phone; empty while
     *  the sign-in SDK stand-ins leave nobody signed in */
    public final Map<String, String> thirdParty = new LinkedHashMap<>();
    /** uid -> counter of client events (/main/event/trigger, push clicks, ...) */
    public final Map<Long, List<String>> events = new LinkedHashMap<>();

    public synchronized User newUser(String phone) {
        User u = new User();
        u.uid = nextUid++;
        u.shortId = 8000000 + u.uid % 1000000;
        u.phone = phone == null ? "" : phone;
        u.inviteCode = Long.toString(u.shortId, 36).toUpperCase();
        users.put(u.uid, u);
        return u;
    }

    public synchronized User user(long uid) {
        return users.get(uid);
    }

    /** The live accounts (not deactivated) bound to a phone, oldest first. */
    public synchronized List<User> accountsOf(String phone, boolean deactivated) {
        List<User> out = new ArrayList<>();
        if (phone == null || phone.isEmpty()) return out;
        for (User u : users.values()) {
            if (phone.equals(u.phone) && u.deactivated == deactivated) out.add(u);
        }
        return out;
    }

    public synchronized String newToken(User u) {
        String token = hex(16);
        sessions.put(token, new Session(token, u.uid, System.currentTimeMillis() + TOKEN_LIFETIME_MS));
        if (u.im == null) {
            u.im = new ImLogin("u" + u.uid, hex(8), "android_" + u.uid + "_" + hex(4), u.uid);
            imLogins.put(u.im.username, u.im);
        }
        return token;
    }

    public synchronized void revokeSessions(long uid) {
        sessions.values().removeIf(s -> s.uid == uid);
    }

    /** The user whose uid + token the envelope carries, if that session is live; else null. */
    public synchronized User session(JsonObject envelope) {
        JsonElement t = envelope.get("token");
        JsonElement id = envelope.get("uid");
        if (t == null || t.isJsonNull() || id == null || id.isJsonNull()) return null;
        Session s = sessions.get(t.getAsString());
        if (s == null) return null;
        if (s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(s.token);
            return null;
        }
        long uid;
        try {
            uid = id.getAsLong();
        } catch (RuntimeException e) {
            return null;
        }
        if (uid != s.uid) return null;
        User u = users.get(uid);
        return u == null || u.deactivated ? null : u;
    }

    public synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis()));
        return code;
    }

    /** True once per texted code: the code matches and is not older than five minutes. */
    public synchronized boolean useSmsCode(String phone, String code) {
        SmsCode c = smsCodes.get(phone);
        if (c == null || code == null || !c.code.equals(code.trim())) return false;
        if (System.currentTimeMillis() - c.sentAt > SMS_LIFETIME_MS) return false;
        smsCodes.remove(phone);
        return true;
    }

    public synchronized String lastSmsCode(String phone) {
        SmsCode c = smsCodes.get(phone);
        return c == null ? null : c.code;
    }

    public synchronized String newRegisterToken(String phone) {
        String token = "reg_" + hex(12);
        registerTokens.put(token, phone);
        return token;
    }

    public synchronized String deviceCode(String device) {
        return deviceCodes.computeIfAbsent(device, d -> "dc_" + hex(10));
    }

    public synchronized String newUploadKey(String fileName, String contentType, long owner) {
        String safe = fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String key = hex(6) + "_" + (safe.isEmpty() ? "file" : safe);
        uploads.put(key, new Upload(contentType, owner));
        return key;
    }

    public synchronized void event(long uid, String what) {
        events.computeIfAbsent(uid, k -> new ArrayList<>()).add(what);
    }

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    public String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
