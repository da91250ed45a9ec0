// Stand-in for the app's own server (which can't be had here): sign-in, accounts and registration.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;

/**
 * Phone + SMS code is the one identity the stand-in can confirm: /tour/sms prints the code it would
 * text and keeps it for five minutes. Several accounts may hang on one phone (the account lists);
 * a deactivated one is offered back in logoutList. One-tap, WeChat and QQ sign-ins are known only
 * through State.thirdParty, which stays empty while their SDK stand-ins sign nobody in.
 */
public final class SignInArea extends Area {

    private static final String[] NICK_FIRST = {"快乐的", "安静的", "勇敢的", "温柔的", "闪亮的", "认真的", "自由的", "可爱的"};
    private static final String[] NICK_LAST = {"小鹿", "星星", "月亮", "海豚", "云朵", "橘子", "柠檬", "小猫"};

    @Override
    protected void register(Api api) {
        api.open("/tour/sms", this::sms);
        api.open("/tour/check", this::check);
        api.open("/tour/register", this::registerAccount);
        api.open("/tour/random/nickName", this::randomNickName);
        api.open("/tour/random/head", this::randomHead);
        api.open("/ptl/relation/account/list", this::phoneAccountList);
        api.open("/ptl/login/relation/account", this::smsLogin);
        api.open("/ptl/click/relation/account/list", c -> thirdPartyList(c, "click", "一键登录验证失败", "accessToken", "token"));
        api.open("/ptl/login/click/relation/account", c -> thirdPartyLogin(c, "click", "F_ONE_CLICK_AUTH", "一键登录验证失败", "accessToken", "token"));
        api.open("/ptl/wx/relation/account/list", c -> thirdPartyList(c, "wx", "微信授权失败", "code"));
        api.open("/ptl/login/wx/relation/account", c -> thirdPartyLogin(c, "wx", "F_EXT_ACCESS", "微信授权失败", "code"));
        api.open("/ptl/qq/relation/account/list", c -> thirdPartyList(c, "qq", "QQ授权失败", "access_token"));
        api.open("/ptl/login/qq/relation/account", c -> thirdPartyLogin(c, "qq", "F_EXT_ACCESS", "QQ授权失败", "access_token"));
        api.signed("/ptl/change/relation/account/list", this::myAccountList);
        api.signed("/ptl/login/change/relation/account", this::changeAccount);
        api.open("/ptl/permanent/logout/account", this::permanentLogout);
        api.signed("/logout", this::logout);
        api.open("/ptl/sms", this::sms);
        api.open("/ptl/sms/check", c -> codeMatches(phoneOf(c), c.str("smsCode"))
                ? Reply.ok(null) : Reply.fail("F_SMSCODE", "验证码错误或已过期"));
        api.open("/a/check/user/phone", this::checkUserPhone);
        api.signed("/pu/click/updateNumber", c -> {
            String phone = thirdPartyPhone(c, "click", "accessToken", "token");
            if (phone == null) return Reply.fail("F_ONE_CLICK_AUTH", "一键登录验证失败");
            c.user.phone = phone;
            return Reply.ok(null);
        });
    }

    // ---- phone and SMS code

    /** The phone of an SMSParam / SMSLoginParam / LogoutParam: whichever of phoneNumber and
     *  contryCode (either may be AES-encrypted) a code was texted to, else the one that looks like a
     *  phone number. */
    private String phoneOf(Call c) {
        String[] candidates = {digits(c.str("phoneNumber")), digits(c.str("contryCode"))};
        for (String p : candidates) {
            if (!p.isEmpty() && (state.smsCodes.containsKey(p) || !state.accountsOf(p, false).isEmpty())) return p;
        }
        for (String p : candidates) {
            if (p.length() >= 7 && p.length() <= 15) return p;
        }
        return "";
    }

    private static String digits(String s) {
        String t = s == null ? "" : s.trim();
        if (t.startsWith("+")) t = t.substring(1);
        return t.matches("[0-9]+") ? t : "";
    }

    private Reply sms(Call c) {
        String phone = phoneOf(c);
        if (phone.isEmpty()) return Reply.fail("F_ILLEGAL_PARAMS", "请输入正确的手机号");
        State.SmsCode last = state.smsCodes.get(phone);
        if (last != null && System.currentTimeMillis() - last.sentAt < 60_000) {
            return Reply.fail("F_FORBIDDEN", "验证码已发送，请60秒后再试");
        }
        String code = state.newSmsCode(phone);
        System.out.println("[server] SMS to " + phone + ": 验证码 " + code + " (valid 5 minutes)");
        JsonObject data = new JsonObject();
        data.addProperty("smsCode", "");
        return Reply.ok(data, "验证码已发送");
    }

    /** AuthPhoneInfo, sent bare (not in BaseParam): {uid, phoneNumber, smsCode}: the phone is that
     *  account's and the code was texted to it. */
    private Reply checkUserPhone(Call c) {
        State.User u = state.user(c.num("uid") != 0 ? c.num("uid") : parse(c.env("uid")));
        String phone = digits(c.env("phoneNumber"));
        JsonObject o = new JsonObject();
        o.addProperty("correct", u != null && !phone.isEmpty() && phone.equals(u.phone) && codeMatches(phone, c.env("smsCode")));
        return Reply.ok(o);
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private boolean codeMatches(String phone, String code) {
        State.SmsCode sent = state.smsCodes.get(phone);
        return sent != null && code != null && sent.code.equals(code.trim())
                && System.currentTimeMillis() - sent.sentAt <= State.SMS_LIFETIME_MS;
    }

    private Reply phoneAccountList(Call c) {
        String phone = phoneOf(c);
        if (!codeMatches(phone, c.str("smsCode"))) return Reply.fail("F_SMSCODE", "验证码错误或已过期");
        return accountList(phone);
    }

    private Reply smsLogin(Call c) {
        String phone = phoneOf(c);
        if (!codeMatches(phone, c.str("smsCode"))) return Reply.fail("F_SMSCODE", "验证码错误或已过期");
        Reply r = loginOnPhone(phone, c.num("tid"), c.baseUrl);
        if ("S_OK".equals(r.code)) state.useSmsCode(phone, c.str("smsCode"));
        return r;
    }

    // ---- the account lists and logins shared by every identity

    private Reply accountList(String phone) {
        List<State.User> live = state.accountsOf(phone, false);
        List<State.User> gone = state.accountsOf(phone, true);
        if (live.isEmpty() && gone.isEmpty()) return Reply.fail("F_NEED_REG", "该手机号未注册");
        JsonObject data = new JsonObject();
        data.add("list", beans(live));
        if (!gone.isEmpty()) data.add("logoutList", beans(gone));
        return Reply.ok(data);
    }

    private static JsonArray beans(List<State.User> users) {
        JsonArray a = new JsonArray();
        for (State.User u : users) a.add(os.imlive.miyin.server.Shapes.accountBean(u));
        return a;
    }

    /** tid 0: the phone's oldest live account, or F_NEED_REG with a register token when it has none.
     *  tid set: that account, which must hang on this phone; a deactivated one is restored. */
    private Reply loginOnPhone(String phone, long tid, String baseUrl) {
        State.User u;
        if (tid > 0) {
            u = state.user(tid);
            if (u == null || !phone.equals(u.phone)) return Reply.fail("F_PERMISSION", "该账号不属于此手机号");
            u.deactivated = false;
        } else {
            List<State.User> live = state.accountsOf(phone, false);
            if (live.isEmpty()) {
                JsonObject data = new JsonObject();
                data.addProperty("registerToken", state.newRegisterToken(phone));
                data.addProperty("gender", "");
                return Reply.fail("F_NEED_REG", "请完善资料完成注册", data);
            }
            u = live.get(0);
        }
        return Reply.ok(login(u), "登录成功");
    }

    private JsonObject login(State.User u) {
        String token = state.newToken(u);
        return os.imlive.miyin.server.Shapes.loginData(u, token, im.url());
    }

    private String thirdPartyPhone(Call c, String kind, String... fields) {
        for (String f : fields) {
            String v = c.str(f);
            if (!v.isEmpty() && state.thirdParty.containsKey(kind + ":" + v)) return state.thirdParty.get(kind + ":" + v);
        }
        return null;
    }

    private Reply thirdPartyList(Call c, String kind, String failMessage, String... fields) {
        String phone = thirdPartyPhone(c, kind, fields);
        if (phone == null) return Reply.fail("F_EXT_ACCESS", failMessage);
        return accountList(phone);
    }

    private Reply thirdPartyLogin(Call c, String kind, String failCode, String failMessage, String... fields) {
        String phone = thirdPartyPhone(c, kind, fields);
        if (phone == null) return Reply.fail(failCode, failMessage);
        return loginOnPhone(phone, c.num("tid"), c.baseUrl);
    }

    private Reply myAccountList(Call c) {
        List<State.User> live = c.user.phone.isEmpty() ? List.of(c.user) : state.accountsOf(c.user.phone, false);
        JsonObject data = new JsonObject();
        data.add("list", beans(live));
        return Reply.ok(data);
    }

    private Reply changeAccount(Call c) {
        State.User target = state.user(c.num("tid"));
        if (target == null || target.deactivated || c.user.phone.isEmpty() || !c.user.phone.equals(target.phone)) {
            return Reply.fail("F_PERMISSION", "无法切换到该账号");
        }
        return Reply.ok(login(target), "切换成功");
    }

    /** LogoutParam.type: 1 phone + code, 2 one-tap, 3 WeChat, 4 QQ. Deletes the deactivated accounts
     *  of that identity for good. */
    private Reply permanentLogout(Call c) {
        long type = c.num("type");
        String phone;
        if (type == 2) phone = thirdPartyPhone(c, "click", "accessToken", "token");
        else if (type == 3) phone = thirdPartyPhone(c, "wx", "code");
        else if (type == 4) phone = thirdPartyPhone(c, "qq", "QQToken");
        else {
            phone = phoneOf(c);
            if (!codeMatches(phone, c.str("smsCode"))) return Reply.fail("F_SMSCODE", "验证码错误或已过期");
        }
        if (phone == null) return Reply.fail("F_EXT_ACCESS", "授权失败");
        List<State.User> gone = state.accountsOf(phone, true);
        if (gone.isEmpty()) return Reply.fail("F_NOT_EXIST", "没有可永久注销的账号");
        for (State.User u : gone) {
            state.revokeSessions(u.uid);
            state.users.remove(u.uid);
        }
        return Reply.ok(null, "已永久注销" + gone.size() + "个账号");
    }

    /** LogoutActivity's account deactivation: the account is set aside (offered back at sign-in) and its sessions end. */
    private Reply logout(Call c) {
        c.user.deactivated = true;
        state.revokeSessions(c.uid());
        return Reply.ok(null, "账号已注销");
    }

    // ---- splash check and registration

    /** The splash's session check: a live uid + token passes; none at all needs sign-in; a stale one
     *  is told to log in again. */
    private Reply check(Call c) {
        if (c.user != null) return Reply.ok(null);
        long uid = 0;
        try {
            uid = c.envelope.has("uid") ? c.envelope.get("uid").getAsLong() : 0;
        } catch (RuntimeException ignored) {
        }
        if (uid == 0) return Reply.fail("F_NEED_REG", "请登录");
        return Reply.auth();
    }

    private Reply registerAccount(Call c) {
        String phone = state.registerTokens.get(c.str("registerToken"));
        if (phone == null) return Reply.fail("F_EXPIRE", "注册已失效，请重新登录");
        String name = c.str("name").trim();
        if (name.isEmpty()) return Reply.fail("F_ILLEGAL_PARAMS", "请填写昵称");
        for (State.User other : state.users.values()) {
            if (name.equals(other.name)) return Reply.fail("F_DUPLICATE", "昵称已被使用");
        }
        String invite = c.str("inviteCode").trim();
        State.User inviter = null;
        if (!invite.isEmpty()) {
            for (State.User other : state.users.values()) {
                if (invite.equalsIgnoreCase(other.inviteCode)) inviter = other;
            }
            if (inviter == null) return Reply.fail("F_NOT_EXIST", "邀请码不存在");
        }
        state.registerTokens.remove(c.str("registerToken"));
        State.User u = state.newUser(phone);
        u.name = name;
        u.head = c.str("head");
        u.gender = c.str("gender");
        u.birthday = c.num("birthday");
        u.newUserRedPacket = true;
        if (inviter != null) {
            state.event(inviter.uid, "invited " + u.uid);
            u.invitedBy = inviter.uid;
        }
        return Reply.ok(login(u), "注册成功");
    }

    private Reply randomNickName(Call c) {
        String name;
        int tries = 0;
        do {
            name = NICK_FIRST[state.nextInt(NICK_FIRST.length)] + NICK_LAST[state.nextInt(NICK_LAST.length)]
                    + (tries > 5 ? Integer.toString(state.nextInt(1000)) : "");
            tries++;
        } while (nameTaken(name));
        JsonObject data = new JsonObject();
        data.addProperty("name", name);
        return Reply.ok(data);
    }

    private boolean nameTaken(String name) {
        for (State.User u : state.users.values()) if (name.equals(u.name)) return true;
        return false;
    }

    /** One of the avatars the server draws (FileArea serves /files/head/...), one per gender. */
    private Reply randomHead(Call c) {
        int n = state.nextInt(FileArea.HEAD_COLOURS.length);
        JsonObject data = new JsonObject();
        data.addProperty("maleHeadUrl", c.baseUrl + "/files/head/male-" + n + ".png");
        data.addProperty("femaleHeadUrl", c.baseUrl + "/files/head/female-" + n + ".png");
        return Reply.ok(data);
    }

    static List<State.User> others(State state, State.User me) {
        List<State.User> out = new ArrayList<>();
        for (State.User u : state.users.values()) if (me == null || u.uid != me.uid) out.add(u);
        return out;
    }
}
