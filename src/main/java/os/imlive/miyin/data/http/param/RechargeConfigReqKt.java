/*
 * Defines the recharge platform codes 98, 99 and 100 and builds Config entries whose first
 * argument uses those same values.
 */
package os.imlive.miyin.data.http.param;

import java.util.List;

import kotlin.ranges.IntRange;
import kotlin.collections.CollectionsKt;

import os.imlive.miyin.R;

public final class RechargeConfigReqKt {
    public static final int PLATFORM_WECHAT = 98;
    public static final int PLATFORM_ALIPAY = 99;
    public static final int PLATFORM_PCOIN = 100;
    /**
     * A Kotlin IntRange includes both ends, so it covers exactly 98, 99 and 100.
     */
    public static final IntRange BasePlatform = new IntRange(98, 100);

    /**
     * Builds a new mutable list on each call, with the 99 entry first and the 98 entry second, so
     * a caller can add to it, for example with pCoin(), without changing lists held by other
     * callers.
     */
    public static final List<RechargeConfigResp.Config> base() {
        return CollectionsKt.mutableListOf(new RechargeConfigResp.Config[]{
                new RechargeConfigResp.Config(99, "支付宝支付", "", "", R.mipmap.icon_platform_ali, false)
                , new RechargeConfigResp.Config(98, "微信支付", "", "", R.mipmap.icon_platform_wechat, false)
        });
    }

    public static final RechargeConfigResp.Config pCoin() {
        return new RechargeConfigResp.Config(100, "漂币", "", "", R.mipmap.ic_pcoin_21, false);
    }


    public static final IntRange getBasePlatform() {
        return BasePlatform;
    }

}
