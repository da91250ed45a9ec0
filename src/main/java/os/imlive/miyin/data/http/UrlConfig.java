/*
 * Builds H5 page addresses by appending fixed paths to H5_URL, which is BASE_URL followed by
 * "/h5/". The static fields take RequestConfig.BASE_URL once, when the class is initialized. After
 * that only changeUrl moves them, rebuilding each field from the one before it. The getters read
 * H5_URL at call time, so they follow a switch, but a caller that stored an address earlier keeps
 * the old one.
 */
package os.imlive.miyin.data.http;

/**
 * Addresses of the app's H5 pages (agreements, rules, VIP, invite, toolboxes, ...). They are
 * served by the app's server under /h5/, so they follow the server's base URL and change with it
 * when the developer switcher changes the environment.
 */
public class UrlConfig {

    /**
     * Copied once at class initialization, so a later change to RequestConfig.BASE_URL does not
     * reach this field; only changeUrl does.
     */
    public static String BASE_URL = RequestConfig.BASE_URL;

    /**
     * Example: a base of "B" gives "B/h5/", so the page paths below are appended without a leading
     * slash.
     */
    public static String H5_URL = BASE_URL + "/h5/";

    /**
     * Red-packet pages; callers append the page name, e.g. "register-drp.html".
     */
    public static String REDPACK_URL = H5_URL + "redpack/";

    /**
     * This address is stored in a field rather than computed in a getter, so changeUrl must
     * rebuild it as well.
     */
    public static String roomFightRule = H5_URL + "rule/room-fight.html";

    public static void changeUrl(UrlType type) {
        // Order matters here: H5_URL must be reset before REDPACK_URL and roomFightRule, because
        // each of those is built from it.
        BASE_URL = type.getBaseUrl();
        H5_URL = BASE_URL + "/h5/";
        REDPACK_URL = H5_URL + "redpack/";
        roomFightRule = H5_URL + "rule/room-fight.html";
    }

    /**
     * Built from H5_URL on every call, so it follows the latest changeUrl.
     */
    public static String getAnchorLevelDetail() {
        return H5_URL + "level/anchor-level.html";
    }

    public static String getCONSORTIA() {
        return H5_URL + "consortia/index.html";
    }

    public static String getClearingAgreement() {
        return H5_URL + "agreement/clearing.html";
    }

    public static String getCoverRule() {
        return H5_URL + "rule/cover.html";
    }

    public static String getFamilyGuildRule() {
        return H5_URL + "rule/family-guild.html";
    }

    public static String getHELP() {
        return H5_URL + "help/index.html";
    }

    public static String getHostToChallenge() {
        return H5_URL + "live/host-to-challenge.html";
    }

    public static String getINVITE() {
        return H5_URL + "invite/index.html";
    }

    public static String getLiveCooperateRule() {
        return H5_URL + "rule/live-cooperate.html";
    }

    public static String getLiveRule() {
        return H5_URL + "rule/live.html";
    }

    public static String getLiveToolsUnion() {
        return H5_URL + "live/tools-union.html";
    }

    public static String getLiveToolsVoice() {
        return H5_URL + "live/tools-voice.html";
    }

    public static String getLotteryStandard() {
        return H5_URL + "rule/lottery-standard.html";
    }

    public static String getLuckyRule() {
        return H5_URL + "rule/lucky.html";
    }

    public static String getMyLive() {
        return H5_URL + "live/my-live.html";
    }

    public static String getPlumFlowerRank() {
        return H5_URL + "rank/plum-flower.html";
    }

    public static String getPrivacyPolicy() {
        return H5_URL + "agreement/privacy.html";
    }

    public static String getPrivacyPolicy3rd() {
        return H5_URL + "agreement/privacy-3rd.html";
    }

    public static String getPrivacyPolicySelf() {
        return H5_URL + "agreement/privacy-self.html";
    }

    public static String getRankRule() {
        return H5_URL + "rule/rank.html";
    }

    public static String getRoomContribution() {
        return H5_URL + "room/contribution.html";
    }

    /**
     * Returns the stored field rather than building the address from H5_URL.
     */
    public static String getRoomFightRule() {
        return roomFightRule;
    }

    public static String getRoomHeartbeat() {
        return H5_URL + "room/heartbeat.html";
    }

    public static String getRoomRelationRule() {
        return H5_URL + "rule/room-relation.html";
    }

    public static String getShareLinkLive() {
        return H5_URL + "share/live.html";
    }

    public static String getUnionContribution() {
        return H5_URL + "union/contribution.html";
    }

    public static String getUserAgreement() {
        return H5_URL + "agreement/user.html";
    }

    public static String getUserRechargeAgreement() {
        return H5_URL + "agreement/recharge.html";
    }

    public static String getVIP() {
        return H5_URL + "vip/index.html";
    }

    public static String getWithdrawFollow() {
        return H5_URL + "withdraw/index.html";
    }
}
