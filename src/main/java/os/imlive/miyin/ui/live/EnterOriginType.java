package os.imlive.miyin.ui.live;

/**
 * Entry origins, grouped by the section comments. Renaming a constant changes its name() and
 * valueOf() results.
 */
public enum EnterOriginType {

    /* 启动页 */
    SPLASH,

    /* banner入口 */
    LIVE_BANNER,
    VOICE_BANNER,

    DYNAMIC_BANNER,

    /* 直播列表 */
    HOME_LIVE_HOT, //热门
    HOME_LIVE_FOCUS, //关注
    HOME_LIVE_NEARBY,//附近

    HOME_VOICE_LIST, //语音列表

    /* 搜索 */
    SEARCH,

    BARRAGE,

    FOLLOW_ENTER,

    DYNCMIC_SQUARE,

    CHAT, //私聊

    SIGN,

    BLIND_BOX,
}
