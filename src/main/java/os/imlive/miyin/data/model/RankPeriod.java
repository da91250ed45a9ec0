package os.imlive.miyin.data.model;

/**
 * Adding constants before existing ones shifts ordinal() of those after them.
 */
public enum RankPeriod {
    DAILY,      // 日榜
    WEEKLY,     // 周榜
    MONTHLY,    // 月榜
    LAST_WEEKLY,// 上周
    ALL         // 总榜
}
