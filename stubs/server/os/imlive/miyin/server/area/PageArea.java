// Stand-in for the app's own server (which can't be had here): the H5 pages the app links.
package os.imlive.miyin.server.area;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;

/**
 * GET /h5/... (UrlConfig's pages: agreements, rules, help, invite, the room's heartbeat and
 * contribution, withdraw, VIP, red packets, ...; and /h5/vip.html, /h5/customer.html that the
 * server's answers link): one plain page each, its title and what it shows from the state as the
 * session (uid, token: the app adds them) sees it, with popolive:// links where a job goes on in
 * the app. A VIP level's buy link goes through the app's pay route (gopay) to /h5/vip/pay, which
 * tells that no pay channel exists here: the order stays unpaid.
 */
public final class PageArea extends Area {
    /** pages of text alone: path under /h5/ -> {title, line} */
    private static final String[][] TEXTS = {
            {"agreement/user.html", "用户协议", "使用觅音星球即表示你同意遵守本协议及社区规范，文明交友、文明直播。"},
            {"agreement/privacy.html", "隐私政策", "我们只收集提供服务所必需的信息，未经你的同意不向他人提供。"},
            {"agreement/privacy-3rd.html", "第三方信息共享清单", "登录、推送与支付服务仅获得完成该服务所需的信息。"},
            {"agreement/privacy-self.html", "个人信息收集清单", "手机号用于登录与安全验证，头像与昵称用于展示你的资料。"},
            {"agreement/clearing.html", "结算协议", "收到礼物的钻石值计入收益，收益可兑换钻石或申请提现。"},
            {"rule/rank.html", "榜单规则", "魅力榜按收到礼物的钻石值排名，财富榜按送出礼物的钻石值排名。"},
            {"rule/room-fight.html", "房间战规则", "房间战期间麦上用户收到的礼物计入所在队伍，结束时钻石值高的一队获胜。"},
            {"rule/cover.html", "封面规范", "直播封面须为本人清晰照片，审核通过后展示。"},
            {"rule/family-guild.html", "家族公会规则", "加入公会的主播收益按公会约定结算。"},
            {"rule/live-cooperate.html", "联合任务规则", "两位主播在限定时间内共同完成任务钻石值，即为任务成功。"},
            {"rule/live.html", "直播规范", "直播内容须健康向上，违规将被警告或停播。"},
            {"rule/lottery-standard.html", "抽奖规范", "抽奖结果随机产生，奖品发放到你的账户。"},
            {"rule/lucky.html", "幸运礼物规则", "送出幸运礼物有机会获得钻石返还。"},
            {"rule/room-relation.html", "房间关系规则", "相亲房中两人心动值达到关系门槛即可确定关系。"},
            {"consortia/index.html", "公会", "公会入驻请联系客服。"},
    };

    @Override
    protected void register(Api api) {
        for (String p : new String[]{"agreement/", "rule/", "help/", "invite/", "room/", "union/", "withdraw/", "vip/", "vip.html",
                "customer.html", "redpack/", "level/", "consortia/", "live/my-live.html", "rank/", "share/"}) {
            api.raw("/h5/" + p, this::page);
        }
    }

    private void page(HttpExchange ex, String rest) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/h5/".length());
        Map<String, String> q = query(ex);
        JsonObject env = new JsonObject();
        env.addProperty("uid", q.getOrDefault("uid", ""));
        env.addProperty("token", q.getOrDefault("token", ""));
        StringBuilder body = new StringBuilder();
        String title;
        synchronized (state) {
            title = page(path, q, state.session(env), "http://" + ex.getRequestHeaders().getFirst("Host"), body);
        }
        if (title == null) {
            Api.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "<p><a href=\"popolive://close\">关闭</a></p></body></html>";
        Api.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes the page at path into body and answers its title (null: no such page). */
    private String page(String path, Map<String, String> q, State.User me, String base, StringBuilder body) throws IOException {
        for (String[] t : TEXTS) {
            if (t[0].equals(path)) {
                body.append(p(t[2]));
                return t[1];
            }
        }
        if ("agreement/recharge.html".equals(path)) {
            body.append(p("充值所得钻石仅限在平台内消费，1元=" + state.config.diamondsPerYuan + "钻石，充值后不予退还。"));
            return "充值协议";
        }
        if ("help/index.html".equals(path)) {
            body.append(p("账号、充值与提现的问题，请联系客服。")).append(a("popolive://service", "联系客服"));
            return "帮助中心";
        }
        if ("customer.html".equals(path)) {
            body.append(p("客服微信 " + state.config.customerWechat + "，客服邮箱 " + state.config.customerEmail))
                    .append(a("popolive://copytowxlink?content=" + state.config.customerWechat, "复制微信号"));
            return "联系客服";
        }
        if ("rank/plum-flower.html".equals(path)) {
            // the anchor's page (PlumFlowerRankDialog puts the anchor in uid): who gave them the most
            State.User a = state.user(num(q.get("uid")));
            Map<String, Long> rows = new LinkedHashMap<>();
            if (a != null) for (long[] g : a.giftsFrom) if (state.user(g[0]) != null) rows.merge(state.user(g[0]).name, g[1], Long::sum);
            ranked(rows, body);
            return "梅花榜";
        }
        if ("share/live.html".equals(path)) {
            State.User a = state.user(num(q.get("tid")));
            State.Live l = a == null ? null : state.liveOf(a.uid);
            body.append(p(l == null ? "直播已结束" : a.name + " 正在直播：" + l.title));
            if (l != null) body.append(a("popolive://live?tid=" + a.uid, "进入直播间"));
            return "直播分享";
        }
        if (me == null) {
            body.append(p("请先登录"));
            return "觅音星球";
        }
        switch (path) {
            case "vip.html":
            case "vip/index.html":
                String[] mine = vip(me.vipLevel);
                body.append(p(mine == null ? "你还未开通贵族" : "你的贵族：" + mine[1]));
                for (String[] v : state.config.vipLevels) {
                    String pay = base + "/h5/vip/pay?level=" + v[0] + "&uid=" + me.uid + "&token=" + q.get("token");
                    body.append(a("popolive://gopay?type=ali&skipWay=1&url=" + URLEncoder.encode(pay, "UTF-8"),
                            "开通" + v[1] + " ¥" + v[2] + "/月"));
                }
                return "贵族商城";
            case "vip/pay":
                String[] level = vip(q.get("level"));
                if (level == null) return null;
                body.append(p("开通" + level[1] + "，¥" + level[2] + "/月"))
                        .append(p("支付渠道不可用：此环境无法完成支付，订单未支付。"));
                return "支付";
            case "invite/index.html":
                int invited = 0;
                for (State.User u : state.users.values()) if (u.invitedBy == me.uid) invited++;
                body.append(p("我的邀请码 " + me.inviteCode + "，已邀请 " + invited + " 人"))
                        .append(a("popolive://invite", "邀请好友"));
                return "邀请好友";
            case "withdraw/index.html":
                body.append(p("可提现收益 " + me.score + "，收益可在我的收益中兑换钻石或申请提现。"));
                return "提现";
            case "level/anchor-level.html":
                body.append(p("主播等级 " + me.glamourLevel + "，魅力值 " + me.glamourValue));
                return "主播等级";
            case "live/my-live.html":
                int lives = 0;
                long diamonds = 0;
                for (State.Live l : state.lives.values()) {
                    if (l.uid != me.uid) continue;
                    lives++;
                    diamonds += l.diamonds;
                }
                body.append(p("共直播 " + lives + " 场，收到 " + diamonds + " 钻石"));
                return "我的直播";
            case "room/heartbeat.html":
            case "room/contribution.html":
                State.Room r = q.containsKey("unRoomId") ? state.rooms.get(num(q.get("unRoomId"))) : state.roomWith(me.uid);
                boolean pairs = path.startsWith("room/heart");
                Map<String, Long> rows = new LinkedHashMap<>();
                if (r != null) for (Map.Entry<String, Long> e : r.pairGifts.entrySet()) {
                    String[] ids = e.getKey().split(":");
                    State.User u = state.user(num(ids[0])), t = state.user(num(ids[1]));
                    if (u != null && t != null) rows.merge(pairs ? u.name + " ❤ " + t.name : u.name, e.getValue(), Long::sum);
                }
                ranked(rows, body);
                return pairs ? "心动榜" : "贡献榜";
            case "union/contribution.html":
                State.UnionLive u = state.unionLives.get(num(q.get("unLiveId")));
                StringBuilder names = new StringBuilder();
                if (u != null) for (long id : u.anchors) if (state.user(id) != null) names.append(" ").append(state.user(id).name);
                body.append(p(u == null ? "暂无数据" : u.title + " 麦上主播：" + names.toString().trim()));
                return "贡献榜";
            case "redpack/":
            case "redpack/register-drp.html":
                int got = 0;
                long sum = 0;
                for (State.RedPacket rp : state.redPackets.values()) {
                    if (!rp.grabs.containsKey(me.uid)) continue;
                    got++;
                    sum += rp.grabs.get(me.uid);
                }
                body.append(p(me.name + "，你已抢到 " + got + " 个红包，共 " + sum + " 钻石"));
                return path.endsWith("/") ? "红包" : "新人红包";
            default:
                return null;
        }
    }

    /** One line a row, the highest value first. */
    private static void ranked(Map<String, Long> rows, StringBuilder body) {
        body.append(rows.isEmpty() ? p("暂无数据") : "");
        rows.entrySet().stream().sorted((x, y) -> Long.compare(y.getValue(), x.getValue()))
                .forEach(e -> body.append(p(e.getKey() + " " + e.getValue())));
    }

    /** The VIP level {level, name, price} of this name, or null. */
    private String[] vip(String level) {
        for (String[] v : state.config.vipLevels) if (v[0].equals(level)) return v;
        return null;
    }

    private static long num(String s) {
        return s != null && s.matches("[0-9]{1,18}") ? Long.parseLong(s) : 0;
    }

    private static String p(String text) {
        return "<p>" + text + "</p>";
    }

    private static String a(String href, String text) {
        return "<p><a href=\"" + href.replace("&", "&amp;") + "\">" + text + "</a></p>";
    }
}
