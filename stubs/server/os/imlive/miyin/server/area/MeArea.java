// Stand-in for the app's own server (which can't be had here): the Me tab, settings, safety and props.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;

/**
 * Levels, real-name status and submission (an ID number must pass the national check digit; the
 * phone must be the account's own and carry a code /auth/sendVerificationCode texted), privacy and
 * message switches, report, feedback, youth mode (password kept; switching off needs it), props
 * (headwear and cars bought with diamonds for 30 days, worn one at a time), customer service.
 */
public final class MeArea extends Area {
    static final long DAY = 24L * 3600 * 1000;

    @Override
    protected void register(Api api) {
        api.signed("/user/level/list", this::levels);
        api.signed("/auth/getAuthInfos", this::authInfo);
        api.signed("/a/get/userAuthInfo", this::authInfo);
        api.signed("/auth/sendVerificationCode", this::sms);
        api.signed("/auth/saveAuthInfos", this::saveAuth);
        api.signed("/auth/check/saveAuthInfos", this::saveAuth);
        api.signed("/withdraw/check/saveIdentityInfos", this::saveAuth);
        api.signed("/a/verify/user/name", this::verifyName);
        api.signed("/a/check/user/account/safe", c -> c.user.phone.isEmpty()
                ? Reply.fail("F_NOT_BIND_PHONE", "请先绑定手机号") : Reply.ok(null));
        api.signed("/a/check/user/certification", c -> c.user.authStatus == 2
                ? Reply.ok(null) : Reply.fail("F_NOT_REAL_NAME", "请先完成实名认证"));
        api.signed("/user/updateNumber/sendSms", this::smsToNewNumber);
        api.signed("/user/updateNumber", this::updateNumber);
        api.signed("/user/set/privacy", this::privacy);
        api.signed("/pu/getMsgNoticeSwitch", this::noticeSwitches);
        api.signed("/pu/updateMsgNoticeSwitch", this::setNoticeSwitch);
        api.signed("/report", this::report);
        api.signed("/feedback", this::feedback);
        api.signed("/youthMode/modePwd/get", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("pwd", c.user.youthPwd);
            return Reply.ok(o);
        });
        api.signed("/youthMode/setMode", this::youthMode);
        api.signed("/youthMode/check", c -> !c.user.youthPwd.isEmpty() && c.user.youthPwd.equals(c.str("pwd"))
                ? Reply.ok(null) : Reply.fail("F_PASSWORD", "密码错误"));
        api.signed("/headwearRecord/getHeadWearResp", this::headwears);
        api.signed("/headwearRecord/list", this::headwearList);
        api.signed("/headwearRecord/update", this::wearHeadwear);
        api.signed("/userCar/list", this::cars);
        api.signed("/userCar/purchaseCar", this::buyCar);
        api.signed("/userCar/update", this::wearCar);
        api.signed("/userCar/showCarSwitch", c -> {
            c.user.showCar = c.num("showCar") == 1;
            return Reply.ok(null);
        });
        api.signed("/pr/levelRelation/list", c -> Reply.ok(new JsonArray()));
        api.signed("/main/redirectCustomer", c -> Reply.ok(c.baseUrl + "/h5/customer.html?uid=" + c.uid()));
        api.signed("/ptl/logout/account/info", this::property);
        api.signed("/auth/faceAuth/config/get", this::faceConfig);
        api.signed("/auth/faceAuth/config/withUserInfo/get", this::faceConfig);
        // no face-verification service answers here: a check never passes
        api.signed("/auth/faceAuth/result/get", c -> Reply.fail("F_FACE_AUTH", "人脸核验未通过"));
        api.signed("/invite/infos", this::inviteShare);
        api.raw("/h5/invite.html", this::invitePage);
        api.signed("/invite/details", this::invitees);
        // invite rewards: none configured, so no reward rows
        api.signed("/invite/records", c -> Reply.ok(new JsonArray()));
        api.signed("/user/anchor/sayHi/get", c -> {
            JsonObject o = new JsonObject();
            o.add("list", c.user.sayHi);
            o.addProperty("enabled", c.user.sayHiEnabled);
            o.addProperty("status", c.user.sayHiEnabled ? 1 : 0);
            return Reply.ok(o);
        });
        api.signed("/user/anchor/sayHi/save", c -> {
            if (c.raw("list") == null || !c.raw("list").isJsonArray()) return Reply.badParams("list");
            c.user.sayHi = c.raw("list").getAsJsonArray().deepCopy();
            return Reply.ok(null);
        });
        api.signed("/user/anchor/sayHi/state", c -> {
            if (!c.user.sayHiEnabled && c.user.sayHi.size() == 0) return Reply.fail("F_ILLEGAL_PARAMS", "请先设置打招呼内容");
            c.user.sayHiEnabled = !c.user.sayHiEnabled;
            return Reply.ok(c.user.sayHiEnabled);
        });
        api.signed("/a/consume/limit/list", c -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<Long, Long> e : state.config.consumeAmounts.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", e.getKey());
                o.addProperty("amount", e.getValue());
                a.add(o);
            }
            return Reply.ok(a);
        });
        api.signed("/a/consume/user/limit/get", c -> {
            long amount = state.config.consumeAmounts.getOrDefault(c.user.consumeId, 0L);
            JsonObject o = new JsonObject();
            o.addProperty("isTip", c.user.consumeTip);
            o.addProperty("amount", amount);
            o.addProperty("remark", c.user.consumeTip && amount > 0 ? "单日消费超过" + amount + "钻石时提醒" : "");
            return Reply.ok(o);
        });
        api.signed("/a/consume/user/limit/save", c -> {
            boolean on = RelationArea.bool(c.raw("onoff"));
            if (on && !state.config.consumeAmounts.containsKey(c.num("consumeId"))) return Reply.badParams("consumeId");
            if (on) c.user.consumeId = c.num("consumeId");
            c.user.consumeTip = on;
            return Reply.ok(null);
        });
        api.signed("/country", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("country", c.user.country.isEmpty() ? "CN" : c.user.country);
            return Reply.ok(o);
        });
    }

    /** Level n needs 100 * n^2 of the value. */
    public static int level(long value) {
        return (int) Math.floor(Math.sqrt(value / 100.0));
    }

    static long need(long value) {
        long next = level(value) + 1;
        return 100 * next * next;
    }

    private Reply levels(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("richValue", c.user.richValue);
        o.addProperty("needRichValue", need(c.user.richValue) - c.user.richValue);
        o.addProperty("glamourValue", c.user.glamourValue);
        o.addProperty("needGlamourValue", need(c.user.glamourValue) - c.user.glamourValue);
        return Reply.ok(o);
    }

    private static String maskMiddle(String s, int keepHead, int keepTail) {
        if (s.length() <= keepHead + keepTail) return s;
        StringBuilder b = new StringBuilder(s.substring(0, keepHead));
        for (int i = keepHead; i < s.length() - keepTail; i++) b.append('*');
        return b.append(s.substring(s.length() - keepTail)).toString();
    }

    /** IdentityInfo {authStatus (1 verified, 0 not: how the app's screens read it), identityInfo: RealNameInfo (name and ID masked)}. */
    private Reply authInfo(Call c) {
        JsonObject info = new JsonObject();
        info.addProperty("phoneNum", Shapes.privacy(c.user, true).get("phone").getAsString());
        info.addProperty("contryCode", c.user.phoneArea);
        info.addProperty("cardName", c.user.realName.isEmpty() ? "" : maskMiddle(c.user.realName, 0, 1));
        info.addProperty("cardNum", c.user.idCard.isEmpty() ? "" : maskMiddle(c.user.idCard, 3, 4));
        JsonObject o = new JsonObject();
        o.addProperty("authStatus", c.user.authStatus == 2 ? 1 : 0);
        o.add("identityInfo", info);
        return Reply.ok(o);
    }

    /** Texts a code to the account's own phone (printed on the console, as /tour/sms does). */
    private Reply sms(Call c) {
        if (c.user.phone.isEmpty()) return Reply.fail("F_NOT_BIND_PHONE", "请先绑定手机号");
        State.SmsCode last = state.smsCodes.get(c.user.phone);
        if (last != null && System.currentTimeMillis() - last.sentAt < 60_000) return Reply.fail("F_FORBIDDEN", "验证码已发送，请60秒后再试");
        String code = state.newSmsCode(c.user.phone);
        System.out.println("[server] SMS to " + c.user.phone + ": 验证码 " + code + " (valid 5 minutes)");
        JsonObject o = new JsonObject();
        o.addProperty("smsCode", "");
        return Reply.ok(o, "验证码已发送");
    }

    /** The national ID check: 17 digits + check digit (0-9 or X) by the ISO 7064 MOD 11-2 weights. */
    static boolean validId(String id) {
        if (id == null || !id.matches("[0-9]{17}[0-9Xx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private Reply saveAuth(Call c) {
        String name = c.str("cardName").trim(), id = c.str("cardNum").trim();
        if (name.length() < 2) return Reply.fail("F_ILLEGAL_PARAMS", "请输入真实姓名");
        if (!validId(id)) return Reply.fail("F_ILLEGAL_PARAMS", "身份证号码格式不正确");
        String phone = c.str("phoneNum").trim();
        if (!phone.isEmpty() && !phone.equals(c.user.phone)) return Reply.fail("F_ILLEGAL_PARAMS", "请使用绑定的手机号");
        if (c.params.has("smsCode") && !c.str("smsCode").isEmpty() && !state.useSmsCode(c.user.phone, c.str("smsCode"))) {
            return Reply.fail("F_SMSCODE", "验证码错误或已过期");
        }
        for (State.User u : state.users.values()) {
            if (u.uid != c.uid() && id.equalsIgnoreCase(u.idCard) && u.authStatus == 2) return Reply.fail("F_EXIST", "该身份证已被认证");
        }
        c.user.realName = name;
        c.user.idCard = id.toUpperCase();
        c.user.authStatus = 2;
        return Reply.ok(null, "认证成功");
    }

    /** The name + ID the user typed must be the ones they were verified with. */
    private Reply verifyName(Call c) {
        if (c.user.authStatus != 2) return Reply.fail("F_NOT_REAL_NAME", "请先完成实名认证");
        boolean ok = c.user.realName.equals(c.str("name").trim()) && c.user.idCard.equalsIgnoreCase(c.str("identity").trim());
        return ok ? Reply.ok(null) : Reply.fail("F_FAILURE", "姓名或身份证号不一致");
    }

    private static String digits(String s) {
        String t = s == null ? "" : s.trim();
        if (t.startsWith("+")) t = t.substring(1);
        return t.matches("[0-9]{7,15}") ? t : "";
    }

    /** {phoneNumber (encrypted), contryCode}: texts a code to the account's own number (checked by /ptl/sms/check before a change) or to the number to bind. */
    private Reply smsToNewNumber(Call c) {
        String phone = digits(c.str("phoneNumber"));
        if (phone.isEmpty()) return Reply.fail("F_ILLEGAL_PARAMS", "请输入正确的手机号");
        State.SmsCode last = state.smsCodes.get(phone);
        if (last != null && System.currentTimeMillis() - last.sentAt < 60_000) return Reply.fail("F_FORBIDDEN", "验证码已发送，请60秒后再试");
        String code = state.newSmsCode(phone);
        System.out.println("[server] SMS to " + phone + ": 验证码 " + code + " (valid 5 minutes)");
        JsonObject o = new JsonObject();
        o.addProperty("smsCode", "");
        return Reply.ok(o, "验证码已发送");
    }

    /** {phoneNumber, contryCode, smsCode}: binds (or changes to) the number the code was texted to. */
    private Reply updateNumber(Call c) {
        String phone = digits(c.str("phoneNumber"));
        if (phone.isEmpty()) return Reply.fail("F_ILLEGAL_PARAMS", "请输入正确的手机号");
        if (!state.useSmsCode(phone, c.str("smsCode"))) return Reply.fail("F_SMSCODE", "验证码错误或已过期");
        c.user.phone = phone;
        String area = c.str("contryCode").replace("+", "").trim();
        if (area.matches("[0-9]{1,4}")) c.user.phoneArea = area;
        return Reply.ok(null, "绑定成功");
    }

    private Reply privacy(Call c) {
        if (c.params.has("showFollow")) c.user.showFollow = RelationArea.bool(c.raw("showFollow"));
        if (c.params.has("showLocation")) c.user.showLocation = RelationArea.bool(c.raw("showLocation"));
        return Reply.ok(null);
    }

    private int notice(State.User u, int type) {
        return u.msgNotice.getOrDefault(type, 1);
    }

    private Reply noticeSwitches(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("interactMsg", notice(c.user, 1));
        o.addProperty("liveRemind", notice(c.user, 2));
        o.addProperty("dailyRecommend", notice(c.user, 3));
        return Reply.ok(o);
    }

    private Reply setNoticeSwitch(Call c) {
        int type = (int) c.num("switchType");
        if (type < 1 || type > 3) return Reply.badParams("switchType");
        c.user.msgNotice.put(type, c.num("switchStatus") == 1 ? 1 : 0);
        return Reply.ok(null);
    }

    private Reply report(Call c) {
        if (c.num("uid") == 0 && c.str("contentId").isEmpty()) return Reply.badParams("uid");
        if (c.str("reason").isEmpty() && c.str("text").isEmpty()) return Reply.fail("F_ILLEGAL_PARAMS", "请选择举报原因");
        JsonObject r = c.params.deepCopy();
        r.addProperty("reporter", c.uid());
        r.addProperty("time", System.currentTimeMillis());
        state.reports.add(r);
        Api.log("report filed by " + c.uid() + ": " + r);
        return Reply.ok(null, "举报成功");
    }

    private Reply feedback(Call c) {
        if (c.str("text").trim().isEmpty()) return Reply.fail("F_ILLEGAL_PARAMS", "请填写反馈内容");
        JsonObject r = c.params.deepCopy();
        r.addProperty("uid", c.uid());
        r.addProperty("time", System.currentTimeMillis());
        state.feedback.add(r);
        return Reply.ok(null, "感谢你的反馈");
    }

    /** switchStatus 1 turns youth mode on with a 4-digit pwd; 0 turns it off with the same pwd. */
    private Reply youthMode(Call c) {
        String pwd = c.str("pwd").trim();
        if (c.num("switchStatus") == 1) {
            if (!pwd.matches("[0-9]{4}")) return Reply.fail("F_PASSWORD", "请输入4位数字密码");
            c.user.youthPwd = pwd;
            c.user.youth = true;
        } else {
            if (!c.user.youthPwd.equals(pwd)) return Reply.fail("F_PASSWORD", "密码错误");
            c.user.youth = false;
            c.user.youthPwd = "";
        }
        return Reply.ok(null);
    }

    // ---- props

    private int daysLeft(Long expiry) {
        if (expiry == null) return 0;
        return (int) Math.max(0, (expiry - System.currentTimeMillis() + DAY - 1) / DAY);
    }

    private boolean owns(Map<?, Long> owned, Object key) {
        Long e = owned.get(key);
        return e != null && e > System.currentTimeMillis();
    }

    /** PropsDateParam {obtainList, unObtainList}: Obtain rows (status 1 worn). */
    private Reply headwears(Call c) {
        JsonArray got = new JsonArray(), not = new JsonArray();
        for (Map.Entry<Long, String> e : state.config.headwearNames.entrySet()) {
            long id = e.getKey();
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("headwearId", id);
            o.addProperty("wearName", e.getValue());
            o.addProperty("price", state.config.headwearPrices.get(id));
            o.addProperty("url", "");
            o.addProperty("linkUrl", "");
            o.addProperty("remark", "30天");
            o.addProperty("type", 1);
            boolean own = owns(c.user.headwears, id);
            o.addProperty("status", own && c.user.headwearWorn == id ? 1 : 0);
            o.addProperty("effective", daysLeft(c.user.headwears.get(id)));
            o.addProperty("expireTime", own ? c.user.headwears.get(id) : 0);
            (own ? got : not).add(o);
        }
        JsonObject o = new JsonObject();
        o.add("obtainList", got);
        o.add("unObtainList", not);
        return Reply.ok(o);
    }

    private Reply headwearList(Call c) {
        JsonArray a = new JsonArray();
        for (Map.Entry<Long, String> e : state.config.headwearNames.entrySet()) {
            if (!owns(c.user.headwears, e.getKey())) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", e.getKey());
            o.addProperty("wearName", e.getValue());
            o.addProperty("url", "");
            o.addProperty("status", c.user.headwearWorn == e.getKey() ? 1 : 0);
            o.addProperty("effective", daysLeft(c.user.headwears.get(e.getKey())) + "天");
            a.add(o);
        }
        return Reply.ok(a);
    }

    /** {id, status}: status 1 wears an owned headwear, 0 takes it off. */
    private Reply wearHeadwear(Call c) {
        long id = c.num("id");
        if (!state.config.headwearNames.containsKey(id)) return Reply.fail("F_NOT_EXIST", "头饰不存在");
        if (!owns(c.user.headwears, id)) return Reply.fail("F_NOT_EXIST", "你还没有这个头饰");
        boolean wear = c.num("status") == 1;
        c.user.headwearWorn = wear ? id : (c.user.headwearWorn == id ? 0 : c.user.headwearWorn);
        JsonObject o = new JsonObject();
        o.addProperty("headwearUrl", "");
        return Reply.ok(o);
    }

    /** Both shapes the app reads from /userCar/list: UserMountInfo and CarDateParam (same keys). */
    private Reply cars(Call c) {
        JsonArray owned = new JsonArray(), not = new JsonArray();
        for (Map.Entry<Integer, String> e : state.config.carNames.entrySet()) {
            int code = e.getKey();
            boolean own = owns(c.user.cars, code);
            JsonObject o = new JsonObject();
            o.addProperty("sceneCode", code);
            o.addProperty("carName", e.getValue());
            o.addProperty("carType", 1);
            o.addProperty("imgUrl", "");
            // the props page offers no buy button for an unowned car without a link
            o.addProperty("linkUrl", c.baseUrl + "/h5/car.html?sceneCode=" + code);
            o.addProperty("carAnimationUrl", "");
            o.addProperty("carAnimationType", "");
            o.addProperty("goldNum", state.config.carPrices.get(code));
            o.addProperty("effective", daysLeft(c.user.cars.get(code)));
            o.addProperty("endTimes", own ? c.user.cars.get(code) : 0);
            o.addProperty("isWear", own && c.user.carWorn == code ? 1 : 0);
            o.addProperty("renewal", own ? 1 : 0);
            o.addProperty("remark", "30天");
            o.addProperty("vipLevel", 0);
            o.addProperty("vipSceneCode", 0);
            (own ? owned : not).add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("serviceWechat", state.config.customerWechat);
        o.add("userOwned", owned);
        o.add("userNotOwned", not);
        return Reply.ok(o);
    }

    /** 30 more days of a car for its price in diamonds (F_BALANCE when short). */
    private Reply buyCar(Call c) {
        int code = (int) c.num("sceneCode");
        Integer price = state.config.carPrices.get(code);
        if (price == null) return Reply.fail("F_NOT_EXIST", "座驾不存在");
        if (c.user.diamonds < price) return Reply.fail("F_BALANCE", "余额不足，请充值");
        c.user.diamonds -= price;
        c.user.richValue += price;
        c.user.richLevel = level(c.user.richValue);
        long from = Math.max(System.currentTimeMillis(), c.user.cars.getOrDefault(code, 0L));
        c.user.cars.put(code, from + 30 * DAY);
        if (c.user.carWorn == 0) c.user.carWorn = code;
        return Reply.ok(null, "购买成功");
    }

    private Reply wearCar(Call c) {
        int code = (int) c.num("sceneCode");
        if (!owns(c.user.cars, code)) return Reply.fail("F_NOT_EXIST", "你还没有这个座驾");
        boolean wear = c.num("status") == 1;
        c.user.carWorn = wear ? code : (c.user.carWorn == code ? 0 : c.user.carWorn);
        return Reply.ok(null);
    }

    /** What deactivating would give up: PropertyInfo. */
    private Reply property(Call c) {
        long bag = 0;
        for (long n : c.user.bag.values()) bag += n;
        JsonObject o = new JsonObject();
        o.addProperty("uid", c.uid());
        o.addProperty("jewelAmount", c.user.diamonds);
        o.addProperty("scoreAmount", c.user.score);
        o.addProperty("bagGiftAmount", bag);
        o.addProperty("keyAmount", 0);
        o.addProperty("wishCoinAmount", 0);
        return Reply.ok(o);
    }

    /** FaceAuthConfigResp for the face SDK: a fresh order; the SDK stand-in can't verify a face. */
    private Reply faceConfig(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("agreementNo", "fa_" + state.hex(8));
        o.addProperty("faceId", state.hex(8));
        o.addProperty("keyLicence", "");
        o.addProperty("openApiAppVersion", "1.0.0");
        o.addProperty("openApiAppId", "stand-in-face");
        o.addProperty("openApiNonce", state.hex(8));
        o.addProperty("openApiSign", "");
        o.addProperty("openApiUserId", Long.toString(c.uid()));
        return Reply.ok(o);
    }

    /** InviteShareInfo {shareLinks: [{title, content, link, img}], sharePosters: [{img, qrCode}]}: the invite code page. */
    private Reply inviteShare(Call c) {
        String link = c.baseUrl + "/h5/invite.html?code=" + c.user.inviteCode;
        JsonObject l = new JsonObject();
        l.addProperty("title", "邀请你来觅音星球");
        l.addProperty("content", c.user.name + " 邀请你加入，注册时填写邀请码 " + c.user.inviteCode);
        l.addProperty("link", link);
        l.addProperty("img", c.user.head);
        JsonObject p = new JsonObject();
        p.addProperty("img", c.user.head);
        p.addProperty("qrCode", link);
        JsonArray links = new JsonArray();
        links.add(l);
        JsonArray posters = new JsonArray();
        posters.add(p);
        JsonObject o = new JsonObject();
        o.add("shareLinks", links);
        o.add("sharePosters", posters);
        return Reply.ok(o);
    }

    /** GET /h5/invite.html?code=&uid= (the invite sheet's link): whose invite it is and the code to register with. */
    private void invitePage(com.sun.net.httpserver.HttpExchange ex, String rest) throws java.io.IOException {
        String code = query(ex).getOrDefault("code", "");
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>邀请好友</title></head><body>");
        synchronized (state) {
            State.User inviter = null;
            for (State.User u : state.users.values()) if (!u.deactivated && u.inviteCode.equalsIgnoreCase(code)) inviter = u;
            html.append(inviter == null ? "<p>邀请码不存在</p>" : "<h3>" + inviter.name + " 邀请你来觅音星球</h3><p>注册时填写邀请码 " + inviter.inviteCode + "</p>");
        }
        html.append("</body></html>");
        Api.send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** InviteDetailInfo {num, records: [{uid, shortId, uname, uhead, invitedTime}]}; queryType: a name or id to look for. */
    private Reply invitees(Call c) {
        String q = c.str("queryType").trim();
        java.util.List<State.User> all = new java.util.ArrayList<>();
        for (State.User u : state.users.values()) {
            if (u.invitedBy != c.uid()) continue;
            if (!q.isEmpty() && !u.name.contains(q) && !Long.toString(u.shortId).equals(q)) continue;
            all.add(0, u);
        }
        JsonArray a = new JsonArray();
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (State.User u : page(all, c, 20)) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.uid);
            o.addProperty("shortId", u.shortId);
            o.addProperty("uname", u.name);
            o.addProperty("uhead", u.head);
            o.addProperty("invitedTime", f.format(new java.util.Date(u.createdAt)));
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("num", all.size());
        o.add("records", a);
        return Reply.ok(o);
    }
}
