/*
 * Maps a user's level string, or an integer guard code, to the drawables, colors and visibility
 * that Android views show for that level. Most methods take the level plus the views to change and
 * write backgrounds, images, margins or visibility straight onto them, while the getters return a
 * resource id or resolved color for the caller to use. Level strings are matched exactly against
 * the constants below, so any other text, including a different letter case, ends in the method's
 * default branch or leaves the view untouched. No state is kept between calls; a view keeps
 * whatever an earlier call set unless the branch taken overwrites it.
 */
package os.imlive.miyin.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.image.GlideLoader;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;

public class VipResourceUtils {
    /**
     * Level strings arrive as these literal values; a String switch compares with equals, which is
     * case sensitive and throws on null, so the methods either return early on empty input or
     * replace null with VIP_NONE before switching.
     */
    public static final String VIP_NONE = "none"; // 非VIP
    public static final String VIP_1 = "vip1"; // vip1
    public static final String VIP_2 = "vip2"; // vip2
    public static final String VIP_3 = "vip3"; // vip3
    public static final String VIP_4 = "vip4"; // vip4
    public static final String VIP_5 = "vip5"; // vip5
    public static final String VIP_6 = "vip6"; // vip6
    /**
     * Guard levels share the string space with the VIP levels, but only setEnterVip has cases for
     * them; isVip counts them as VIP because it rejects only VIP_NONE.
     */
    public static final String GUARD_1 = "guard1";
    public static final String GUARD_2 = "guard2";


    /**
     * Color names read only by setEnterImage, each choosing one of the entrance images that
     * setEnterVip also uses for a VIP level.
     */
    public static final String BG_BLUE = "blue";
    public static final String BG_GRAY = "gray";
    public static final String BG_ORANGE = "orange";
    public static final String BG_PURPLE = "purple";
    public static final String BG_RED = "red";
    public static final String BG_YELLOW = "yellow";

    public static boolean isVip(String vipLevel) {
        // Returns true for any non-empty value other than VIP_NONE, so "vip3" and "guard1" give
        // true, an unknown string also gives true, and null, "" and "none" give false.
        if (TextUtils.isEmpty(vipLevel)) {
            return false;
        } else {
            return !vipLevel.equals(VIP_NONE);
        }
    }

    // 设置公会对于主播资料页的背景
    public static void setAnchorVipProfileBg(String vipLevel, View parent) {
        // An empty level leaves the background as it was; only vip3 to vip6 have a union profile
        // background, so vip1, vip2, none and unknown values also leave it unchanged.
        if (TextUtils.isEmpty(vipLevel)) return;
        switch (vipLevel) {
            case VIP_3: {
                parent.setBackgroundResource(R.drawable.bg_union_profile_vip3);
                break;
            }
            case VIP_4: {
                parent.setBackgroundResource(R.drawable.bg_union_profile_vip4);
                break;
            }
            case VIP_5: {
                parent.setBackgroundResource(R.drawable.bg_union_profile_vip5);
                break;
            }
            case VIP_6: {
                parent.setBackgroundResource(R.drawable.bg_union_profile_vip6);
                break;
            }
        }
    }

    // 设置VIP会员对于主播的背景
    public static void setVipProfileBg(String vipLevel, View parent) {
        // Same level rule as setAnchorVipProfileBg, but with the live profile drawables instead of
        // the union ones.
        if (TextUtils.isEmpty(vipLevel)) return;
        switch (vipLevel) {
            case VIP_3: {
                parent.setBackgroundResource(R.drawable.bg_live_profile_vip3);
                break;
            }
            case VIP_4: {
                parent.setBackgroundResource(R.drawable.bg_live_profile_vip4);
                break;
            }
            case VIP_5: {
                parent.setBackgroundResource(R.drawable.bg_live_profile_vip5);
                break;
            }
            case VIP_6: {
                parent.setBackgroundResource(R.drawable.bg_live_profile_vip6);
                break;
            }
        }
    }
    // 用户头像框
    public static void setVipHeadBox(String vipLevel, AppCompatImageView view) {
        // Unlike the profile setters, an empty level hides the frame with GONE, so the view also
        // stops taking layout space.
        if (TextUtils.isEmpty(vipLevel)) {
            view.setVisibility(View.GONE);
            return;
        }

        switch (vipLevel) {
            case VIP_1: {
                // Each known level sets VISIBLE again because an earlier call on the same view may
                // have hidden it.
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.head_vip_1);
                break;
            }
            case VIP_2: {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.head_vip_2);
                break;
            }
            case VIP_3: {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.head_vip_3);
                break;
            }
            case VIP_4: {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.head_vip_4);
                break;
            }
            case VIP_5: {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.head_vip_5);
                break;
            }
            case VIP_6: {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.head_vip_6);
                break;
            }
            case VIP_NONE: {
                view.setVisibility(View.GONE);
                break;
            }
            // Unknown strings, including the guard levels, are treated like VIP_NONE.
            default: {
                view.setVisibility(View.GONE);
                break;
            }
        }

    }


    // 设置VIP直播间的背景
    public static void setVipLiveBg(String vipLevel, View parent, ImageView topView, ImageView bottomView) {
        // An empty level returns before touching any view, so visibility, images and margins from
        // a previous call stay.
        if (TextUtils.isEmpty(vipLevel)) return;
        // Made visible first so every matched level shows both stroke images; the default branch
        // below hides them again, so this order must be kept.
        topView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);


        // These casts require parent, topView and bottomView to have RelativeLayout.LayoutParams,
        // otherwise a ClassCastException is thrown here; the params objects are changed in place.
        RelativeLayout.LayoutParams pLayoutParmas = (RelativeLayout.LayoutParams) parent.getLayoutParams();
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        RelativeLayout.LayoutParams bLayoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();

        // Side margins of 8 are written for every level, including the default branch.
        topLayoutParams.leftMargin = DensityUtil.dp2px(8);
        topLayoutParams.rightMargin = DensityUtil.dp2px(8);
        bLayoutParams.leftMargin = DensityUtil.dp2px(8);
        bLayoutParams.rightMargin = DensityUtil.dp2px(8);

        // This overload has no vip1 case, so vip1 falls to the default plain message background
        // with both strokes hidden.
        switch (vipLevel) {
            case VIP_2: {
                parent.setBackgroundResource(R.drawable.bg_vip2_live_pub);
                topView.setImageResource(R.drawable.ic_storke_vip2_top);
                bottomView.setImageResource(R.drawable.ic_storke_vip2_bottom);

                // The parent's vertical margin grows with level: 5 for vip2 to vip4, 8 for vip5
                // and 9 for vip6; the default branch leaves it as it was.
                pLayoutParmas.topMargin = DensityUtil.dp2px(5);
                pLayoutParmas.bottomMargin = DensityUtil.dp2px(5);

                break;
            }
            case VIP_3: {
                parent.setBackgroundResource(R.drawable.bg_vip3_live_pub);
                topView.setImageResource(R.drawable.ic_storke_vip3_top);
                bottomView.setImageResource(R.drawable.ic_storke_vip3_bottom);

                pLayoutParmas.topMargin = DensityUtil.dp2px(5);
                pLayoutParmas.bottomMargin = DensityUtil.dp2px(5);
                break;
            }
            case VIP_4: {
                parent.setBackgroundResource(R.drawable.bg_vip4_live_pub);
                topView.setImageResource(R.drawable.ic_storke_vip4_top);
                bottomView.setImageResource(R.drawable.ic_storke_vip4_bottom);

                pLayoutParmas.topMargin = DensityUtil.dp2px(5);
                pLayoutParmas.bottomMargin = DensityUtil.dp2px(5);
                break;
            }
            case VIP_5: {
                parent.setBackgroundResource(R.drawable.bg_vip5_live_pub);
                topView.setImageResource(R.drawable.ic_storke_vip5_top);
                bottomView.setImageResource(R.drawable.ic_storke_vip5_bottom);

                pLayoutParmas.topMargin = DensityUtil.dp2px(8);
                pLayoutParmas.bottomMargin = DensityUtil.dp2px(8);
                break;
            }
            case VIP_6: {
                parent.setBackgroundResource(R.drawable.bg_vip6_live_pub);
                topView.setImageResource(R.drawable.ic_storke_vip6_top);
                bottomView.setImageResource(R.drawable.ic_storke_vip6_bottom);

                pLayoutParmas.topMargin = DensityUtil.dp2px(9);
                pLayoutParmas.bottomMargin = DensityUtil.dp2px(9);
                break;
            }
            // Reached by vip1, none and unknown strings.
            default: {
                parent.setBackgroundResource(R.drawable.bg_live_msg);
                topView.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
                break;
            }
        }
    }

    // 设置VIP直播间的背景
    public static void setVipLiveBg(String vipLevel, View parent, AppCompatImageView topView, AppCompatImageView bottomView) {
        // Java picks this overload when both stroke views are typed as AppCompatImageView, because
        // it is more specific than the ImageView one; ImageView-typed arguments get the other
        // overload with its different margins. An empty level returns early here too.
        if (TextUtils.isEmpty(vipLevel)) return;
        topView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);

        // Only the stroke views' params are read, so only they must be
        // RelativeLayout.LayoutParams; the parent's margins and the side margins are not touched
        // here.
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        RelativeLayout.LayoutParams bLayoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();

        switch (vipLevel) {
            // Unlike the ImageView overload, vip1 gets its own styled background and strokes.
            case VIP_1: {
                parent.setBackgroundResource(R.drawable.bg_vip1_live_pub);
                topView.setImageResource(R.drawable.ic_storke_vip1_top);
                bottomView.setImageResource(R.drawable.ic_storke_vip1_bottom);

                // The top image gets a negative bottom margin and the bottom image a negative top
                // margin of the same size: -4 for vip1 to vip3, -3 for vip4 and vip6, -1 for vip5,
                // so each overlaps what it is laid out against by that amount.
                topLayoutParams.bottomMargin = DensityUtil.dp2px(-4);
                bLayoutParams.topMargin = DensityUtil.dp2px(-4);
                break;
            }
            case VIP_2: {
                parent.setBackgroundResource(R.drawable.bg_vip2_live_pub);
                topView.setImageResource(R.drawable.ic_storke_vip2_top);
                bottomView.setImageResource(R.drawable.ic_storke_vip2_bottom);

                topLayoutParams.bottomMargin = DensityUtil.dp2px(-4);
                bLayoutParams.topMargin = DensityUtil.dp2px(-4);
                break;
            }
            case VIP_3: {
                parent.setBackgroundResource(R.drawable.bg_vip3_live_pub);
                topView.setImageResource(R.drawable.ic_storke_vip3_top);
                bottomView.setImageResource(R.drawable.ic_storke_vip3_bottom);

                topLayoutParams.bottomMargin = DensityUtil.dp2px(-4);
                bLayoutParams.topMargin = DensityUtil.dp2px(-4);
                break;
            }
            case VIP_4: {
                parent.setBackgroundResource(R.drawable.bg_vip4_live_pub);
                topView.setImageResource(R.drawable.ic_storke_vip4_top);
                bottomView.setImageResource(R.drawable.ic_storke_vip4_bottom);

                topLayoutParams.bottomMargin = DensityUtil.dp2px(-3);
                bLayoutParams.topMargin = DensityUtil.dp2px(-3);
                break;
            }
            case VIP_5: {
                parent.setBackgroundResource(R.drawable.bg_vip5_live_pub);
                topView.setImageResource(R.drawable.ic_storke_vip5_top);
                bottomView.setImageResource(R.drawable.ic_storke_vip5_bottom);

                topLayoutParams.bottomMargin = DensityUtil.dp2px(-1);
                bLayoutParams.topMargin = DensityUtil.dp2px(-1);
                break;
            }
            case VIP_6: {
                parent.setBackgroundResource(R.drawable.bg_vip6_live_pub);
                topView.setImageResource(R.drawable.ic_storke_vip6_top);
                bottomView.setImageResource(R.drawable.ic_storke_vip6_bottom);

                topLayoutParams.bottomMargin = DensityUtil.dp2px(-3);
                bLayoutParams.topMargin = DensityUtil.dp2px(-3);
                break;
            }
            // vip1 has its own case above, so only none and unknown strings reach here.
            default: {
                parent.setBackgroundResource(R.drawable.bg_live_msg);
                topView.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
                break;
            }
        }
    }


    public static void setEnterVip(
            String vipLevel, AppCompatImageView view,
            int number, LinearLayoutCompat layout,
            AppCompatTextView str
    ) {
        // Null or empty becomes VIP_NONE so the string switch cannot throw.
        if (TextUtils.isEmpty(vipLevel)) vipLevel = VIP_NONE;
        switch (vipLevel) {
            case VIP_NONE:
                // Only this branch writes the layout's visibility and the number text; "" + number
                // turns an int such as 88 into "88".
                layout.setVisibility(View.VISIBLE);
                str.setText("" + number);
                view.setImageResource(R.mipmap.eighty_eight_level_entrance_background);
                break;
            case VIP_1:
                view.setImageResource(R.mipmap.knight_entrance_background);
                break;
            case VIP_2:
                view.setImageResource(R.mipmap.viscount_entrance_background);
                break;
            case VIP_3:
                view.setImageResource(R.mipmap.earl_entrance_background);
                break;
            case VIP_4:
                view.setImageResource(R.mipmap.duke_entrance_background);
                break;
            case VIP_5:
                view.setImageResource(R.mipmap.king_entrance_background);
                break;
            case VIP_6:
                view.setImageResource(R.mipmap.emperor_entrance_background);
                break;
            // GUARD_1 gets the image that setEnterGuard gives code 1001, and GUARD_2 the one it
            // gives code 1000.
            case GUARD_1:
                view.setImageResource(R.mipmap.dearest_love_guard_enter_bg);
                break;
            case GUARD_2:
                view.setImageResource(R.mipmap.pure_love_guard_enter_bg);
                break;
            // Unknown strings reuse the VIP_NONE image.
            default:
                view.setImageResource(R.mipmap.eighty_eight_level_entrance_background);
                break;
        }
    }

    public static void setEnterGuard(int guard, AppCompatImageView view) {
        // Codes other than 1000 and 1001, including 0, get the same image as 1001.
        switch (guard) {
            case 1000:
                view.setImageResource(R.mipmap.pure_love_guard_enter_bg);
                break;
            case 1001:
                view.setImageResource(R.mipmap.dearest_love_guard_enter_bg);
                break;
            default:
                view.setImageResource(R.mipmap.dearest_love_guard_enter_bg);
                break;
        }
    }

    public static void setEnterImage(String color, AppCompatImageView view) {
        // Only null is mapped to gray; an empty string reaches the default branch, which shows the
        // same gray image.
        if (color == null) color = BG_GRAY;
        switch (color) {
            // blue, orange, purple, red and yellow reuse the entrance images that setEnterVip
            // gives vip3, vip2, vip4, vip5 and vip1.
            case BG_BLUE:
                view.setImageResource(R.mipmap.earl_entrance_background);
                break;
            case BG_GRAY:
                view.setImageResource(R.drawable.bg_enter_live_vip0);
                break;
            case BG_ORANGE:
                view.setImageResource(R.mipmap.viscount_entrance_background);
                break;
            case BG_PURPLE:
                view.setImageResource(R.mipmap.duke_entrance_background);
                break;
            case BG_RED:
                view.setImageResource(R.mipmap.king_entrance_background);
                break;
            case BG_YELLOW:
                view.setImageResource(R.mipmap.knight_entrance_background);
                break;
            default:
                view.setImageResource(R.drawable.bg_enter_live_vip0);
                break;
        }
    }

    public static void setBarrageBg(String vipLevel, LinearLayout layout, AppCompatImageView icon) {
        // Null becomes VIP_NONE; an empty string is not replaced but still lands in the default,
        // as does every level below vip4.
        if (vipLevel == null) vipLevel = VIP_NONE;
        switch (vipLevel) {
            // Only vip4 to vip6 get a styled barrage background plus a visible font icon.
            case VIP_4: {
                layout.setBackgroundResource(R.drawable.bg_barrage_32_vip4);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_font_barrage_vip4);
                break;
            }
            case VIP_5: {
                layout.setBackgroundResource(R.drawable.bg_barrage_32_vip5);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_font_barrage_vip5);
                break;
            }
            case VIP_6: {
                layout.setBackgroundResource(R.drawable.bg_barrage_32_vip6);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_font_barrage_vip6);
                break;
            }
            default: {
                layout.setBackgroundResource(R.drawable.bg_barrage_32_normal);
                // GONE so the icon takes no space next to the barrage content.
                icon.setVisibility(View.GONE);
                break;
            }
        }
    }


    public static void setGuardLiveBg(int guard, View view) {
        // Uses the same integer guard codes as setEnterGuard; any other code falls back to the
        // plain message background that setVipLiveBg also uses as its default.
        switch (guard) {
            case 1000: {
                view.setBackgroundResource(R.drawable.bg_99792cff_8);
                break;
            }
            case 1001: {
                view.setBackgroundResource(R.drawable.bg_99de3a9f_8);
                break;
            }
            default: {
                view.setBackgroundResource(R.drawable.bg_live_msg);
                break;
            }
        }
    }


    public static void setHeadwear(Context context, String url, AppCompatImageView headwearView) {
        // INVISIBLE rather than GONE keeps the headwear's space in the layout, so surrounding
        // views do not shift when there is no url.
        if (!TextUtils.isEmpty(url)) {
            headwearView.setVisibility(View.VISIBLE);
            // The view is made visible before the load is started, and the url is handed to
            // GlideLoader with the given Context.
            GlideLoader.loadWithPlaceholder(context, url, headwearView);
        } else {
            headwearView.setVisibility(View.INVISIBLE);
        }
    }

    public static void setVipHeadwear(Context context, String vipLevel, String url, AppCompatImageView headwearView) {
        // Empty levels and VIP_NONE hide the headwear before the url is looked at, so a non-VIP
        // user never shows it even when a url is given.
        if (TextUtils.isEmpty(vipLevel)) {
            headwearView.setVisibility(View.INVISIBLE);
            return;
        } else if (vipLevel.equals(VIP_NONE)) {
            headwearView.setVisibility(View.INVISIBLE);
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            headwearView.setVisibility(View.VISIBLE);
            GlideLoader.loadWithPlaceholder(context, url, headwearView);
        }
    }

    public static int getVipColorRes(String vipLevel) {
        // Null maps to VIP_NONE; empty strings and other unknown values also end at
        // main_text_color.
        if (vipLevel == null) vipLevel = VIP_NONE;
        int res = 0;
        switch (vipLevel) {
            case VIP_1: {
                res = R.color.color_CE8519;
                break;
            }
            case VIP_2: {
                res = R.color.color_CA6B34;
                break;
            }
            case VIP_3: {
                res = R.color.color_4277F5;
                break;
            }
            case VIP_4: {
                res = R.color.color_7C20C4;
                break;
            }
            case VIP_5: {
                res = R.color.color_D62727;
                break;
            }
            case VIP_6: {
                res = R.color.color_F7C104;
                break;
            }
            case VIP_NONE: {
                res = R.color.main_text_color;
                break;
            }
            default: {
                res = R.color.main_text_color;
                break;
            }
        }

        // Unlike the other getters this returns a resolved color int rather than a resource id,
        // reading Resources from the application instance so the caller passes no Context.
        Resources resources = FloatingApplication.getInstance().getResources();
        return resources.getColor(res);
    }


    public static int getVipChargeGuideBgResId(String vipLevel) {
        // Every VIP level shares the continue image; none, unknown and empty strings fall through
        // the switch to the open image below.
        if (vipLevel == null) vipLevel = VIP_NONE;
        switch (vipLevel) {
            case VIP_1: {
                return R.drawable.ic_vip_charge_continue;
            }
            case VIP_2: {
                return R.drawable.ic_vip_charge_continue;
            }
            case VIP_3: {
                return R.drawable.ic_vip_charge_continue;
            }
            case VIP_4: {
                return R.drawable.ic_vip_charge_continue;
            }
            case VIP_5: {
                return R.drawable.ic_vip_charge_continue;
            }
            case VIP_6: {
                return R.drawable.ic_vip_charge_continue;
            }
            case VIP_NONE: {
                return R.drawable.ic_vip_charge_open;
            }
        }
        // Reached by any value without a case, e.g. "guard1" or "".
        return R.drawable.ic_vip_charge_open;
    }

    public static int getVipFloatBgDrawable(String vipLevel) {
        // Each level has its own float background; none, empty and unknown values share the
        // vipnone one.
        if (vipLevel == null) vipLevel = VIP_NONE;
        int bg = 0;
        switch (vipLevel) {
            case VIP_1: {
                bg = R.drawable.bg_vip1_float;
                break;
            }
            case VIP_2: {
                bg = R.drawable.bg_vip2_float;
                break;
            }
            case VIP_3: {
                bg = R.drawable.bg_vip3_float;
                break;
            }
            case VIP_4: {
                bg = R.drawable.bg_vip4_float;
                break;
            }
            case VIP_5: {
                bg = R.drawable.bg_vip5_float;
                break;
            }
            case VIP_6: {
                bg = R.drawable.bg_vip6_float;
                break;
            }
            case VIP_NONE: {
                bg = R.drawable.bg_vipnone_float;
                break;
            }
            default: {
                bg = R.drawable.bg_vipnone_float;
                break;
            }
        }
        return bg;
    }


    public static int getVipWingResId(String vipLevel) {
        if (vipLevel == null) vipLevel = VIP_NONE;
        // bg stays 0 for VIP_NONE, empty and unknown values, and 0 is not a valid resource id, so
        // callers must test for 0 before using the result.
        int bg = 0;
        switch (vipLevel) {
            case VIP_1: {
                bg = R.mipmap.ic_wing_vip1;
                break;
            }
            case VIP_2: {
                bg = R.mipmap.ic_wing_vip2;
                break;
            }
            case VIP_3: {
                bg = R.mipmap.ic_wing_vip3;
                break;
            }
            case VIP_4: {
                bg = R.mipmap.ic_wing_vip4;
                break;
            }
            case VIP_5: {
                bg = R.mipmap.ic_wing_vip5;
                break;
            }
            case VIP_6: {
                bg = R.mipmap.ic_wing_vip6;
                break;
            }
            case VIP_NONE: {
                break;
            }
            default: {
                break;
            }
        }
        return bg;
    }
}
