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
        /** the day of the user's last window list (the daily windows are queued on the first of a day) */
        public long windowDay;
        public ImLogin im;
        /** earned by receiving gifts (glamour / withdrawable score) */
        public long score;
        public long richValue;
        public long glamourValue;
        /** backpack: gift id -> count */
        public final Map<Long, Long> bag = new LinkedHashMap<>();
        /** gifts received: gift id -> count (gift wall) */
        public final Map<Long, Long> giftsReceived = new LinkedHashMap<>();
        /** gifts received, one {giver uid, diamonds, time ms} each (the intimacy rank) */
        public final List<long[]> giftsFrom = new ArrayList<>();
        /** headwear ids owned -> expiry (ms); worn one (0: none) */
        public final Map<Long, Long> headwears = new LinkedHashMap<>();
        public long headwearWorn;
        /** car scene codes owned -> expiry (ms); worn one (0: none) */
        public final Map<Integer, Long> cars = new LinkedHashMap<>();
        public int carWorn;
        public boolean showCar = true;
        public boolean showFollow = true;
        /** message-notice switches by type (1 interact, 2 live remind, 3 daily recommend): 1 on */
        public final Map<Integer, Integer> msgNotice = new LinkedHashMap<>();
        public String youthPwd = "";
        /** real-name status: 0 none, 1 under review, 2 passed */
        public int authStatus;
        public String realName = "";
        public String idCard = "";
        public double lat, lng;
        /** chat bubble chosen per module (live / room / ulive): bubble key */
        public final Map<String, String> bubbles = new LinkedHashMap<>();
        /** the live cover as submitted for audit: -1 none, 1 passed, 3 failed */
        public String liveCover = "";
        public int liveCoverStatus = -1;
        /** mic-link (voice co-host) requests accepted in my live: 1 on */
        public int voiceSwitch = 1;
        /** users this one greeted from the nearby list: uid -> day number */
        public final Map<Long, Long> pickedUp = new LinkedHashMap<>();
        /** users this one paid to chat with */
        public final Set<Long> chatPaid = new LinkedHashSet<>();
        /** messages sent per (day * 1e9 + receiver), for the daily free quota */
        public final Map<Long, Integer> chatSent = new LinkedHashMap<>();
        /** income credited (gifts, guards, paid chat): {amount, remark, time, accountType} newest last */
        public final List<JsonObject> incomes = new ArrayList<>();
        /** income exchanged for diamonds: {amount (diamonds), remark, time, accountType} newest last */
        public final List<JsonObject> exchanges = new ArrayList<>();
        /** anchors this user guards: anchor uid -> guard */
        public final Map<Long, Guard> guarding = new LinkedHashMap<>();
        /** the anchor's wish list (gifts wanted, with a repay) and whether it shows in the live */
        public final List<Wish> wishes = new ArrayList<>();
        public boolean wishOpen;
        /** the wish-list tool is the anchor's until then (ms), bought by the 30 days */
        public long wishToolUntil;
        /** who invited this user at sign-up (0: nobody) */
        public long invitedBy;
        /** the anchor's automatic greeting to new fans: [{content, index, type, time}] and whether it is on */
        public com.google.gson.JsonArray sayHi = new com.google.gson.JsonArray();
        public boolean sayHiEnabled;
        /** spending reminder: the chosen config.consumeAmounts id (0 none) and whether it is on */
        public long consumeId;
        public boolean consumeTip;
        /** today's counters ("<day>:share", "<day>:gift", "<day>:claimed:<task>", ...) */
        public final Map<String, Long> daily = new LinkedHashMap<>();

        /** Income (score) earned, with the record /withdraw/income/list lists. */
        public void earn(long amount, String remark) {
            score += amount;
            JsonObject r = new JsonObject();
            r.addProperty("amount", amount);
            r.addProperty("remark", remark);
            r.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            r.addProperty("accountType", "SCORE");
            incomes.add(r);
        }

        public long today(String key) {
            return daily.getOrDefault(System.currentTimeMillis() / 86_400_000L + ":" + key, 0L);
        }

        public void bump(String key, long n) {
            daily.merge(System.currentTimeMillis() / 86_400_000L + ":" + key, n, Long::sum);
        }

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
        /** VIP (贵族) levels: {level, name, yuan a month} */
        public final String[][] vipLevels = {{"vip1", "骑士", "30"}, {"vip2", "子爵", "98"}, {"vip3", "伯爵", "298"},
                {"vip4", "公爵", "588"}, {"vip5", "国王", "1888"}, {"vip6", "至尊帝王", "5888"}};

        /** free private messages a day to one user before /relation/in/chat/pay is asked */
        public int freeChatPerDay = 20;
        /** free greetings (pickups) from the nearby list a day */
        public int freePickupsPerDay = 5;
        public int chatPrice = 10;
        /** diamonds per yuan when charging */
        public int diamondsPerYuan = 10;
        /** preset charge prices (yuan) */
        public final int[] chargePrices = {1, 6, 30, 98, 298, 588};
        /** world barrage price in diamonds */
        public int worldChatPrice = 100;
        /** voice-room categories (RoomTag / CatList): id -> name */
        public final Map<Integer, String> roomTags = new LinkedHashMap<>();
        /** room backgrounds: id -> name */
        public final Map<Integer, String> roomBackgrounds = new LinkedHashMap<>();
        /** headwear catalog: id -> {name, price per 30 days} */
        public final Map<Long, String> headwearNames = new LinkedHashMap<>();
        public final Map<Long, Integer> headwearPrices = new LinkedHashMap<>();
        /** car catalog: scene code -> {name, price per 30 days} */
        public final Map<Integer, String> carNames = new LinkedHashMap<>();
        public final Map<Integer, Integer> carPrices = new LinkedHashMap<>();
        /** PK: length, daily limit, open hours */
        public int pkSeconds = 300, pkPunishSeconds = 60, pkTimesPerDay = 20, pkHourBegin = 0, pkHourEnd = 24;
        /** cooperate tasks: level -> {name, score to reach, seconds} */
        public final String[] coopTaskNames = {"", "初级任务", "中级任务", "高级任务", "随机任务"};
        public final long[] coopTaskScores = {0, 1000, 5000, 20000, 3000};
        public final long[] coopTaskSeconds = {0, 300, 600, 900, 300};
        /** guard types: code -> name, diamonds per 30 days */
        public final Map<Integer, String> guardNames = new LinkedHashMap<>();
        public final Map<Integer, Integer> guardPrices = new LinkedHashMap<>();
        /** income (score) packages that can be exchanged for diamonds, one for one */
        public final int[] exchangeScores = {100, 1000, 5000, 10000, 50000};
        /** wish list: amounts an anchor can wish for, and the repays it can promise (id -> name) */
        public final int[] wishAmounts = {1, 10, 66, 99, 520};
        public final Map<Integer, String> wishRepays = new LinkedHashMap<>();
        /** diamonds a live must receive for its blind-box task; its givers (and helpers) each get a box */
        public long blindBoxTarget = 520;
        /** diamonds the wish-list tool costs an anchor for 30 days */
        public int wishToolPrice = 1000;
        /** expressions (chat and room): one column, id -> name */
        public final String expressionColumn = "默认";
        public final Map<Long, String> expressionNames = new LinkedHashMap<>();
        /** seconds an anchor of a union live holds the mic before the next */
        public int unionMicSeconds = 600;
        /** admins an anchor may appoint in their live */
        public int liveAdminMax = 10;
        /** spending reminder amounts: id -> diamonds */
        public final Map<Long, Long> consumeAmounts = new LinkedHashMap<>();
        /** daily live-room tasks: id (the app's taskIcon: 1 share, 2 post, 3 gift) -> {name, target, diamonds} */
        public final Map<Integer, String> liveTaskNames = new LinkedHashMap<>();
        public final Map<Integer, int[]> liveTaskTargets = new LinkedHashMap<>();
        /** room templates (0 chat, 1 blind date), blind-date relations (id -> name), minutes per dating step */
        public final Map<Integer, String> roomTemplates = new LinkedHashMap<>();
        public final Map<Long, String> datingRelations = new LinkedHashMap<>();
        /** per relation: the heartbeat values its levels end at (the first reaches it), the days it then lasts */
        public final Map<Long, long[]> datingRelationLevels = new LinkedHashMap<>();
        public final Map<Long, Integer> datingRelationDays = new LinkedHashMap<>();
        public int datingStepMinutes = 5;
        /** home banners ({imgUrl, url}); none unless an operator adds one */
        public final List<JsonObject> banners = new ArrayList<>();

        Config() {
            roomTags.put(1, "交友");
            roomTags.put(2, "唱歌");
            roomTags.put(3, "游戏");
            roomTags.put(4, "情感");
            roomBackgrounds.put(1, "星空");
            roomBackgrounds.put(2, "海边");
            roomBackgrounds.put(3, "森林");
            headwearNames.put(1L, "花环");
            headwearPrices.put(1L, 300);
            headwearNames.put(2L, "皇冠");
            headwearPrices.put(2L, 3000);
            roomTemplates.put(0, "聊天");
            roomTemplates.put(1, "相亲");
            datingRelations.put(1L, "挚友");
            datingRelations.put(2L, "CP");
            datingRelationLevels.put(1L, new long[]{100, 1000, 5000});
            datingRelationLevels.put(2L, new long[]{520, 1314, 5200});
            datingRelationDays.put(1L, 7);
            datingRelationDays.put(2L, 30);
            consumeAmounts.put(1L, 1000L);
            consumeAmounts.put(2L, 5000L);
            consumeAmounts.put(3L, 10000L);
            liveTaskNames.put(1, "分享直播间");
            liveTaskTargets.put(1, new int[]{1, 10});
            liveTaskNames.put(2, "发布精彩动态");
            liveTaskTargets.put(2, new int[]{1, 10});
            liveTaskNames.put(3, "送出礼物");
            liveTaskTargets.put(3, new int[]{1, 20});
            expressionNames.put(1L, "点赞");
            expressionNames.put(2L, "大笑");
            expressionNames.put(3L, "鼓掌");
            wishRepays.put(1, "感谢关注");
            wishRepays.put(2, "唱一首歌");
            wishRepays.put(3, "连麦聊天");
            guardNames.put(1, "白银守护");
            guardPrices.put(1, 3000);
            guardNames.put(2, "黄金守护");
            guardPrices.put(2, 30000);
            carNames.put(101, "小跑车");
            carPrices.put(101, 1000);
            carNames.put(102, "游艇");
            carPrices.put(102, 10000);
            sceneLimits.put("CHAT", 5);
            sceneLimits.put("PICKUP", 3);
            sceneLimits.put("USER_INFO", 10);
        }
    }

    public final Config config = new Config();

    // ---- lives, rooms, posts, economy (the areas beyond sign-in)

    /** A place users enter (a live, a voice room, a union live): who is in, who helps its host run it, who is muted, who is kicked. */
    public abstract static class Place {
        public final Set<Long> audience = new LinkedHashSet<>();
        public final Set<Long> admins = new LinkedHashSet<>();
        public final Set<Long> forbidden = new LinkedHashSet<>();
        public final Set<Long> kicked = new LinkedHashSet<>();
        /** when each admin was made (ms) */
        public final Map<Long, Long> adminSince = new LinkedHashMap<>();

        /** the anchor, owner or manager */
        public abstract long host();

        /** the set an "admin" / "forbid" / "kick" action changes */
        public Set<Long> list(String what) {
            return "admin".equals(what) ? admins : "forbid".equals(what) ? forbidden : kicked;
        }
    }

    /** One single-anchor live broadcast; lid stays after it ends (the end card reads it). */
    public static final class Live extends Place {
        public long lid;
        public long uid;
        public String title = "";
        public String cover = "";
        public String streamName = "";
        public long startTime;
        public long stopTime;
        public boolean on;
        public long diamonds;
        public long likes;
        public long newFans;
        public long peakAudience;
        /** the live's blind-box task (diamonds received reach config.blindBoxTarget) is done */
        public boolean blindBoxDone;
        public final Set<Long> visitors = new LinkedHashSet<>();
        /** mic-link: viewers asking to join, viewers the anchor invited, and those on the mic -> since (ms) */
        public final Set<Long> micApplies = new LinkedHashSet<>();
        public final Set<Long> micInvites = new LinkedHashSet<>();
        public final Map<Long, Long> micCallers = new LinkedHashMap<>();
        /** mic state of a caller: 1 muted by the anchor, 2 muted by themself */
        public final Map<Long, Integer> micMute = new LinkedHashMap<>();

        @Override
        public long host() {
            return uid;
        }
    }

    /** One seat of a voice room; index 0 is the host seat. */
    public static final class Seat {
        public int index;
        public long uid;
        public boolean locked;
        /** muted by the owner/admin */
        public boolean muted;
        /** the seated user closed their own mic */
        public boolean closeMike;
        public long value;
    }

    /** A voice (party) room. */
    public static final class Room extends Place {
        public long unRoomId;
        public long roomId;
        public long owner;
        public String name = "";
        public String cover = "";
        public String title = "";
        public String gameDesc = "";
        public String welcomeDesc = "";
        public int tagId = 1;
        public int bgId = 1;
        public int templateType = 0;
        public boolean locked;
        public String password = "";
        public boolean indexShow = true;
        public int authStatus;
        public long hot;
        public long createdAt = System.currentTimeMillis();
        public boolean deleted;
        public final Set<Long> collectors = new LinkedHashSet<>();
        public final List<Long> queue = new ArrayList<>();
        /** diamonds given in the room, per giver and receiver ("giver:receiver"), for the heartbeat (dating) rank */
        public final Map<String, Long> pairGifts = new LinkedHashMap<>();
        /** users an owner/admin asked up, and the seat they were given */
        public final Map<Long, Integer> seatInvites = new LinkedHashMap<>();
        /** users who knocked on the locked room (and when, ms), and those the owner let in */
        public final Map<Long, Long> knocks = new LinkedHashMap<>();
        public final Set<Long> letIn = new LinkedHashSet<>();
        public final Seat[] seats = new Seat[9];
        /** blind-date template (templateType 1): step 0 introduce, 1 heartbeat, 2 choose relation; ends datingEnd */
        public int datingStep;
        public long datingEnd;
        public boolean datingAssist;
        /** the relation the owner chose for the pair, and who of the pair confirmed it */
        public long datingRelation;
        public final Set<Long> datingConfirmed = new LinkedHashSet<>();
        /** team fight: "" none, PREPARE, START; teams by uid; diamonds received (and given) per uid while it runs */
        public String fightState = "";
        public long fightEnd;
        public final List<Long> blueTeam = new ArrayList<>();
        public final List<Long> redTeam = new ArrayList<>();
        public final Map<Long, Long> fightScores = new LinkedHashMap<>();
        public final Map<Long, Long> fightGivers = new LinkedHashMap<>();

        public Room() {
            for (int i = 0; i < seats.length; i++) {
                seats[i] = new Seat();
                seats[i].index = i;
            }
        }

        public Seat seatOf(long uid) {
            for (Seat s : seats) if (s.uid == uid) return s;
            return null;
        }

        @Override
        public long host() {
            return owner;
        }
    }

    /** A catalog gift (operator configuration). */
    public static final class Gift {
        public long gid;
        public String name;
        public int price;
        public String iconUrl = "";
        /** the tab it shows under */
        public String table = "礼物";
        public int tabType = 1;
        public int vipLevel;

        Gift(long gid, String name, int price) {
            this.gid = gid;
            this.name = name;
            this.price = price;
        }
    }

    /** A post (moment). */
    public static final class Moment {
        public long id;
        public long uid;
        public String content = "";
        public final List<String> pics = new ArrayList<>();
        public String videoUrl = "";
        public int videoWidth, videoHeight, videoSeconds;
        public long createTime = System.currentTimeMillis();
        public final Set<Long> likes = new LinkedHashSet<>();
        public boolean deleted;
    }

    public static final class Comment {
        public long id;
        public long momentId;
        public long uid;
        /** 0 for a comment on the post; else the user replied to */
        public long replyUid;
        public long replyCommentId;
        public String content = "";
        public long createTime = System.currentTimeMillis();
        public final Set<Long> likes = new LinkedHashSet<>();
        public boolean deleted;
    }

    /** A post notification: type 1 comment liked, 2 post liked, 3 comment replied, 4 post commented. */
    public static final class Notice {
        public long id;
        public long toUid;
        public long fromUid;
        public int type;
        public long momentId;
        public long commentId;
        public String content = "";
        public long createTime = System.currentTimeMillis();
        public boolean read;
    }

    /** A charge order; nothing here can pay it, so it stays unpaid. */
    public static final class ChargeOrder {
        public String id;
        public long uid;
        public int price;
        public long diamonds;
        public String way = "";
        public long anchorUid;
        public boolean paid;
        public long createdAt = System.currentTimeMillis();
    }

    /** A private message as the server relayed it. */
    public static final class ChatMessage {
        public long msgId;
        public long from;
        public long to;
        public String payloadType;
        public JsonObject payload;
        public long time = System.currentTimeMillis();
    }

    /** A union (host-run, multi-anchor) live. The app can't open one: an operator does, with
     *  {@link #newUnionLive}; its host runs it and invited anchors take the mic. */
    public static final class UnionLive extends Place {
        public long lid;
        public long shortId;
        public long manager;
        public String title = "";
        public String cover = "";
        public long startTime = System.currentTimeMillis();
        public boolean on = true;
        /** anchors on the mic, in mic order */
        public final List<Long> anchors = new ArrayList<>();
        /** when the anchor now on the mic took it; each holds it config.unionMicSeconds */
        public long micSince = System.currentTimeMillis();
        public final Set<Long> followers = new LinkedHashSet<>();
        public long hot;

        @Override
        public long host() {
            return manager;
        }
    }

    /** An anchor-vs-anchor PK: from invited to; scores are the diamonds each side received during it. */
    public static final class Pk {
        public long pkId;
        public long from, to;
        /** INVITING -> PROCESSING -> SUMMARY (decided, the result shown) -> END; REJECTED, CANCELED */
        public String state = "INVITING";
        public long inviteTime = System.currentTimeMillis();
        public long acceptTime, endTime;
        public long fromScore, toScore;
        public long giveupUid, winUid;
        /** per side: uid -> diamonds given during the PK */
        public final Map<Long, Long> fromFans = new LinkedHashMap<>();
        public final Map<Long, Long> toFans = new LinkedHashMap<>();

        public long other(long uid) {
            return uid == from ? to : from;
        }
    }

    public final Map<Long, Pk> pks = new LinkedHashMap<>();
    /** anchors waiting for a random PK match, in arrival order */
    public final Set<Long> pkMatching = new LinkedHashSet<>();

    /** The PK (inviting, going or in its summary) this anchor takes part in, or null. */
    public synchronized Pk pkOf(long uid) {
        Pk found = null;
        for (Pk p : pks.values()) {
            if ((p.from == uid || p.to == uid) && ("INVITING".equals(p.state) || "PROCESSING".equals(p.state) || "SUMMARY".equals(p.state))) found = p;
        }
        return found;
    }

    /** A joint task of two anchors (cooperate): they fill taskScore together within the task's time. */
    public static final class Coop {
        public long id;
        public long from, to;
        public int taskLevel;
        /** INVITING -> PROCESSING -> SETTLED (the result, still linked) -> END; REJECTED */
        public String state = "INVITING";
        /** invited from a settled task's 继续挑战: a refusal ends the link */
        public boolean again;
        public long startTime;
        public long score;
        public boolean success;
        public final Map<Long, Long> fans = new LinkedHashMap<>();
    }

    public final Map<Long, Coop> coops = new LinkedHashMap<>();

    public synchronized Coop coopOf(long uid) {
        Coop found = null;
        for (Coop c : coops.values()) {
            if ((c.from == uid || c.to == uid) && ("INVITING".equals(c.state) || "PROCESSING".equals(c.state) || "SETTLED".equals(c.state))) found = c;
        }
        return found;
    }

    /** A gift of value diamonds to anchor in a live: counts toward a running PK or cooperate task. */
    public synchronized void contestCredit(long anchor, long giver, long value) {
        Pk p = pkOf(anchor);
        if (p != null && "PROCESSING".equals(p.state)) {
            if (anchor == p.from) p.fromScore += value;
            else p.toScore += value;
            (anchor == p.from ? p.fromFans : p.toFans).merge(giver, value, Long::sum);
        }
        Coop k = coopOf(anchor);
        if (k != null && "PROCESSING".equals(k.state)) {
            k.score += value;
            k.fans.merge(giver, value, Long::sum);
        }
    }

    /** A red packet of diamonds in a live (module LIVE, unModuleId = anchor uid), room or union live:
     *  the app can't send one; an operator (or a test) does with {@link #newRedPacket}. It opens
     *  openAt and splits evenly: each grab takes remaining / packets left. */
    public static final class RedPacket {
        public long id;
        public String module;
        public long unModuleId;
        public long sender;
        public long total, left;
        public int count;
        public long openAt, expireAt;
        public final Map<Long, Long> grabs = new LinkedHashMap<>();
        public final Set<Long> thanked = new LinkedHashSet<>();

        public boolean empty() {
            return grabs.size() >= count || left <= 0;
        }
    }

    public final Map<Long, RedPacket> redPackets = new LinkedHashMap<>();
    /** Told of each new packet (the red-packet area publishes it to the packet's place). */
    public java.util.function.Consumer<RedPacket> onNewRedPacket;

    public synchronized RedPacket newRedPacket(String module, long unModuleId, long sender, long diamonds, int count, int waitSeconds) {
        RedPacket r = new RedPacket();
        r.id = nextId();
        r.module = module;
        r.unModuleId = unModuleId;
        r.sender = sender;
        r.total = r.left = diamonds;
        r.count = Math.max(1, count);
        r.openAt = System.currentTimeMillis() + waitSeconds * 1000L;
        r.expireAt = r.openAt + 24 * 3600 * 1000L;
        redPackets.put(r.id, r);
        if (onNewRedPacket != null) onNewRedPacket.accept(r);
        return r;
    }

    /** One viewer's part in a live's blind-box task (joinId); ready once the task is done, then opened once. */
    public static final class BlindBox {
        public long joinId;
        public long uid, anchor, lid;
        public boolean ready, opened;
        public long gid;
    }

    public final Map<Long, BlindBox> blindBoxes = new LinkedHashMap<>();

    /** One wish: amount of gift gid wanted; received counts from the gifts received when it was set. */
    public static final class Wish {
        public long gid;
        public int amount;
        public int repayId;
        public long base;
    }

    /** posts on the live's "wonderful dynamics" wall: {id, uid, content, imgUrl, publishType, createTime} */
    public final List<JsonObject> dynamics = new ArrayList<>();

    /** One user's guard of an anchor, bought by the month. */
    public static final class Guard {
        public long uid, anchor;
        public int type;
        public long since = System.currentTimeMillis(), until;
        public long spent;
    }

    /** The live guards of an anchor, highest type first. */
    public synchronized List<Guard> guardsOf(long anchor) {
        List<Guard> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (User u : users.values()) {
            Guard g = u.guarding.get(anchor);
            if (g != null && g.until > now) out.add(g);
        }
        out.sort((a, b) -> b.type != a.type ? b.type - a.type : Long.compare(b.spent, a.spent));
        return out;
    }

    public final Map<Long, UnionLive> unionLives = new LinkedHashMap<>();

    public synchronized UnionLive newUnionLive(long manager, String title) {
        UnionLive u = new UnionLive();
        u.lid = nextId();
        u.shortId = 700000 + u.lid % 100000;
        u.manager = manager;
        u.title = title == null ? "" : title;
        unionLives.put(u.lid, u);
        return u;
    }

    public final Map<Long, Live> lives = new LinkedHashMap<>();
    public final Map<Long, Room> rooms = new LinkedHashMap<>();
    public final Map<Long, Gift> gifts = new LinkedHashMap<>();
    /** Each gift combo's running count, by sender, loopId and gift: the x N a gift row shows. */
    private final Map<String, Long> giftLoops = new LinkedHashMap<>();

    /** This send's count added to the earlier sends of its combo (loopId); the total so far. */
    public synchronized long loopCount(long uid, long loopId, long gid, long count) {
        return giftLoops.merge(uid + ":" + loopId + ":" + gid, count, Long::sum);
    }
    public final Map<Long, Moment> moments = new LinkedHashMap<>();
    public final Map<Long, Comment> comments = new LinkedHashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    public final Map<String, ChargeOrder> orders = new LinkedHashMap<>();
    public final List<ChatMessage> messages = new ArrayList<>();
    /** reports and feedback as filed: {uid, ...params} */
    public final List<JsonObject> reports = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    private long nextId = 1000;

    public synchronized long nextId() {
        return ++nextId;
    }

    /** The live this user is broadcasting now, or null. */
    public synchronized Live liveOf(long uid) {
        for (Live l : lives.values()) if (l.uid == uid && l.on) return l;
        return null;
    }

    /** The user's last live (on or ended), or null. */
    public synchronized Live lastLiveOf(long uid) {
        Live last = null;
        for (Live l : lives.values()) if (l.uid == uid) last = l;
        return last;
    }

    public synchronized List<Live> onAir() {
        List<Live> out = new ArrayList<>();
        for (Live l : lives.values()) if (l.on) out.add(l);
        return out;
    }

    public synchronized long fansOf(long uid) {
        long n = 0;
        for (User u : users.values()) if (u.follows.contains(uid)) n++;
        return n;
    }

    /** The room this user sits in or listens to, or null. */
    public synchronized Room roomWith(long uid) {
        for (Room r : rooms.values()) if (!r.deleted && (r.audience.contains(uid) || r.seatOf(uid) != null)) return r;
        return null;
    }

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

    {
        String[][] catalog = {{"1", "玫瑰", "1"}, {"2", "棒棒糖", "10"}, {"3", "爱心", "52"}, {"4", "钻戒", "520"},
                {"5", "跑车", "1314"}, {"6", "城堡", "5200"}};
        for (String[] g : catalog) {
            Gift gift = new Gift(Long.parseLong(g[0]), g[1], Integer.parseInt(g[2]));
            gifts.put(gift.gid, gift);
        }
    }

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

    /** Four digits, as the app's phone dialog takes them (AuthDialog: smsValid). */
    public synchronized String newSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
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
