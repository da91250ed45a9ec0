// Stand-in for the app's own server (which can't be had here): wallet, charge orders and income.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;

/**
 * The charge catalog (preset prices x the H5 ways the app asks for), charge orders (created and
 * kept, but no pay channel exists here: the pay page says so and the order stays unpaid, the
 * balance unchanged), diamonds bought with P-coins, and the anchor's income.
 */
public final class WalletArea extends Area {
    @Override
    protected void register(Api api) {
        api.signed("/user/charge/list/group/by/price", this::catalog);
        api.signed("/user/charge", this::createOrder);
        api.signed("/cooperator/config/list", c -> {
            JsonObject o = new JsonObject();
            o.add("configs", new JsonArray());
            return Reply.ok(o);
        });
        api.signed("/user/rechargeDiamondByCoin", this::coinToDiamond);
        api.signed("/user/account", c -> Reply.ok(Shapes.account(c.user)));
        api.signed("/withdraw/getWithdrawInfos", this::withdrawInfo);
        api.signed("/withdraw/getScoreInfos", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("liveScore", c.user.score);
            o.addProperty("guildScore", 0);
            o.addProperty("inviteScore", 0);
            return Reply.ok(o);
        });
        api.signed("/guild/percent", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("percent", 0);
            return Reply.ok(o);
        });
        api.signed("/user/exchange/list", c -> {
            JsonArray items = new JsonArray();
            for (int score : state.config.exchangeScores) {
                JsonObject o = new JsonObject();
                o.addProperty("catalogCode", "EX_" + score);
                o.addProperty("score", score);
                o.addProperty("jewel", score);
                items.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("account", Shapes.account(c.user));
            o.add("list", items);
            return Reply.ok(o);
        });
        api.signed("/user/exchange", this::exchange);
        api.signed("/user/exchange/record/list", c -> {
            List<JsonObject> rows = new ArrayList<>(c.user.exchanges);
            java.util.Collections.reverse(rows);
            JsonArray list = new JsonArray();
            for (JsonObject r : page(rows, c, 20)) list.add(r);
            JsonObject o = new JsonObject();
            o.addProperty("jewel", c.user.diamonds);
            o.add("list", list);
            return Reply.ok(o);
        });
        api.signed("/withdraw/income/list", c -> {
            // income credited to the account asked for (SCORE unless another account is named), newest first
            String account = c.str("accountType").matches("INVITESCORE|GUILDSCORE") ? c.str("accountType") : "SCORE";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : c.user.incomes) if (account.equals(r.get("accountType").getAsString())) rows.add(0, r);
            JsonArray list = new JsonArray();
            for (JsonObject r : page(rows, c, 20)) list.add(r);
            JsonObject o = new JsonObject();
            o.addProperty("score", c.user.score);
            o.add("list", list);
            return Reply.ok(o);
        });
        api.signed("/withdraw/record/list", c -> Reply.ok(emptyList()));
        api.signed("/user/live/time", c -> liveRecords(c, true));
        api.signed("/user/live/income", c -> liveRecords(c, false));
        api.raw("/pay/h5/", (ex, rest) -> {
            State.ChargeOrder o;
            synchronized (state) {
                o = state.orders.get(rest);
            }
            String body = o == null ? "<html><body><p>订单不存在</p></body></html>"
                    : "<html><body><h3>订单 " + o.id + "</h3><p>金额 ¥" + o.price + "</p>"
                    + "<p>支付渠道不可用：此环境无法完成支付，订单未支付。</p></body></html>";
            Api.send(ex, 200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        });
    }

    private List<String> ways(Call c) {
        List<String> out = new ArrayList<>();
        JsonElement w = c.raw("ways");
        if (w != null && w.isJsonArray()) for (JsonElement e : w.getAsJsonArray()) if (!e.isJsonNull()) out.add(e.getAsString());
        if (out.isEmpty()) {
            out.add("WEIXINH5_MY");
            out.add("ALIPAYH5_MY");
        }
        return out;
    }

    /** ChargeList {account, list: [{price, amount, awardAmount, list: [{way, subWay, catalogCode}]}]};
     *  currencyType 2: P-coin packs, one a yuan. */
    private Reply catalog(Call c) {
        JsonArray items = new JsonArray();
        int perYuan = c.num("currencyType") == 2 ? 1 : state.config.diamondsPerYuan;
        for (int price : state.config.chargePrices) {
            JsonObject item = new JsonObject();
            item.addProperty("price", price);
            item.addProperty("priceUnit", "元");
            item.addProperty("amount", (long) price * perYuan);
            item.addProperty("awardAmount", 0);
            item.addProperty("customizePrice", false);
            JsonArray ways = new JsonArray();
            for (String way : ways(c)) {
                JsonObject w = new JsonObject();
                w.addProperty("way", way);
                w.addProperty("subWay", "");
                w.addProperty("catalogCode", way + "_" + price);
                ways.add(w);
            }
            item.add("list", ways);
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("account", Shapes.account(c.user));
        o.add("list", items);
        o.addProperty("currencyTips", perYuan == 1 ? "1元=1P币" : "1元=" + perYuan + "钻石");
        o.addProperty("customPopUrl", "");
        return Reply.ok(o);
    }

    /** {catalogCode, anchorUid} or {customizePrice, chargeWay, anchorUid} -> ChargeOrderInfo. */
    private Reply createOrder(Call c) {
        String way;
        int price;
        String code = c.str("catalogCode");
        if (!code.isEmpty()) {
            int cut = code.lastIndexOf('_');
            if (cut <= 0) return Reply.fail("F_NOT_EXIST", "充值档位不存在");
            way = code.substring(0, cut);
            try {
                price = Integer.parseInt(code.substring(cut + 1));
            } catch (NumberFormatException e) {
                return Reply.fail("F_NOT_EXIST", "充值档位不存在");
            }
            boolean listed = false;
            for (int p : state.config.chargePrices) listed |= p == price;
            if (!listed) return Reply.fail("F_NOT_EXIST", "充值档位不存在");
        } else {
            way = c.str("chargeWay");
            price = (int) c.num("customizePrice");
            if (price < 1 || price > 50000) return Reply.fail("F_ILLEGAL_PARAMS", "请输入1-50000元");
        }
        if (!"WEIXINH5_MY".equals(way) && !"ALIPAYH5_MY".equals(way)) return Reply.fail("F_ILLEGAL_PARAMS", "不支持的支付方式");
        if (c.user.youth) return Reply.fail("F_FORBIDDEN", "青少年模式下无法充值");
        State.ChargeOrder o = new State.ChargeOrder();
        o.id = "CO" + state.nextId() + state.hex(3);
        o.uid = c.uid();
        o.price = price;
        o.diamonds = (long) price * state.config.diamondsPerYuan;
        o.way = way;
        o.anchorUid = c.num("anchorUid");
        state.orders.put(o.id, o);
        Api.log("charge order " + o.id + " for " + c.uid() + ": " + price + " yuan via " + way + " (no pay channel: stays unpaid)");
        JsonObject d = new JsonObject();
        d.addProperty("transactionId", o.id);
        d.addProperty("url", c.baseUrl + "/pay/h5/" + o.id);
        d.addProperty("referer", c.baseUrl);
        d.addProperty("sign", "");
        d.addProperty("skipWay", 0);
        return Reply.ok(d);
    }

    /** Diamonds paid with P-coins at the order's price, one P-coin a yuan (F_COIN_BALANCE when short). */
    private Reply coinToDiamond(Call c) {
        long n = c.num("exchangeDiamond");
        if (n <= 0) return Reply.badParams("exchangeDiamond");
        long coins = (n + state.config.diamondsPerYuan - 1) / state.config.diamondsPerYuan;
        if (c.user.coins < coins) return Reply.fail("F_COIN_BALANCE", "P币余额不足");
        c.user.coins -= coins;
        c.user.diamonds += n;
        return Reply.ok(Shapes.account(c.user));
    }

    private Reply withdrawInfo(Call c) {
        JsonObject info = new JsonObject();
        info.addProperty("phoneNum", Shapes.privacy(c.user, true).get("phone").getAsString());
        info.addProperty("contryCode", c.user.phoneArea);
        info.addProperty("cardName", c.user.realName);
        info.addProperty("cardNum", "");
        JsonObject o = new JsonObject();
        o.addProperty("remainScore", c.user.score);
        o.addProperty("remainTodayAmt", 0);
        o.addProperty("remainTotalAmt", 0);
        o.addProperty("guildScore", 0);
        o.addProperty("boundPhone", !c.user.phone.isEmpty());
        o.addProperty("authedIdentity", c.user.authStatus == 2);
        o.add("realNameInfo", info);
        return Reply.ok(o);
    }

    /** {catalogCode: EX_<score>}: that much income (score) becomes as many diamonds (F_NOT_ENOUGH when short). */
    private Reply exchange(Call c) {
        String code = c.str("catalogCode");
        int score = -1;
        for (int s : state.config.exchangeScores) if (code.equals("EX_" + s)) score = s;
        if (score < 0) return Reply.badParams("catalogCode");
        if (c.user.score < score) return Reply.fail("F_NOT_ENOUGH", "收益余额不足");
        c.user.score -= score;
        c.user.diamonds += score;
        JsonObject r = new JsonObject();
        r.addProperty("amount", score);
        r.addProperty("remark", score + "收益兑换" + score + "钻石");
        r.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        c.user.exchanges.add(r);
        return Reply.ok(Shapes.account(c.user));
    }

    /** Withdrawals can't be made here: no rows. */
    private static JsonObject emptyList() {
        JsonObject o = new JsonObject();
        o.add("list", new JsonArray());
        return o;
    }

    /** LiveTime {time, timeUnit, liveTimes} / LiveIncome {income, liveIncomes}: the caller's lives by day
     *  (monthly: this month, else all). */
    private Reply liveRecords(Call c, boolean time) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set(java.util.Calendar.DAY_OF_MONTH, 1);
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        long since = RelationArea.bool(c.raw("monthly")) ? cal.getTimeInMillis() : 0;
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        java.util.Map<String, long[]> byDay = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        for (State.Live l : state.lives.values()) {
            if (l.uid != c.uid() || l.startTime < since || l.startTime == 0) continue;
            long end = l.on ? System.currentTimeMillis() : l.stopTime;
            long[] v = byDay.computeIfAbsent(day.format(new java.util.Date(l.startTime)), k -> new long[2]);
            v[0] += Math.max(0, end - l.startTime) / 60000;
            v[1] += l.diamonds;
        }
        JsonArray rows = new JsonArray();
        long sum = 0;
        for (java.util.Map.Entry<String, long[]> e : byDay.entrySet()) {
            JsonObject r = new JsonObject();
            r.addProperty("date", e.getKey());
            if (time) {
                r.addProperty("duration", e.getValue()[0]);
                r.addProperty("timeUnit", "分钟");
                r.addProperty("validDate", e.getValue()[0] >= 60 ? 1 : 0);
            } else {
                r.addProperty("income", e.getValue()[1]);
                r.addProperty("remark", "直播收礼");
            }
            sum += e.getValue()[time ? 0 : 1];
            rows.add(r);
        }
        JsonObject o = new JsonObject();
        if (time) {
            o.addProperty("time", sum);
            o.addProperty("timeUnit", "分钟");
            o.add("liveTimes", rows);
        } else {
            o.addProperty("income", sum);
            o.add("liveIncomes", rows);
        }
        return Reply.ok(o);
    }
}
