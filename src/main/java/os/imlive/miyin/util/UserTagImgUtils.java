/*
 * Sets the text, visibility and background of user tag label views. `setLabel` picks an icon from
 * the label text through a fixed switch. `setLabel64` picks one of four backgrounds by index, and
 * the uid overloads derive that index from the user id. `setLabelBg` picks a random gradient
 * background. `isHot` reports whether a label is one of the hot-ranking names. The only shared
 * state is the static `pic_label_64` array.
 */
package os.imlive.miyin.util;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Random;

import os.imlive.miyin.R;

public class UserTagImgUtils {
    /**
     * Public, mutable static array read by `setLabel64` at indexes 0–3; changing its length breaks
     * the range check there.
     */
    public static int pic_label_64[] = {
            R.mipmap.pink_label_icon,
            R.mipmap.blue_label_icon,
            R.mipmap.purple_label_icon,
            R.mipmap.red_label_icon
    };

    /**
     * Accepts six exact strings. `setLabel` gives the hot icon to three more variants, so a label
     * can show the hot icon while this returns false.
     */
    public static boolean isHot(String strName) {
        if (TextUtils.isEmpty(strName)) {
            return false;
        }
        switch (strName){
            case "热门一":
            case "热门二":
            case "热门三":
            case "热门榜第一":
            case "热门榜第二":
            case "热门榜第三":
                return true;
        }
        return false;
    }


    public static void setLabel(AppCompatTextView tv_label, AppCompatImageView iv_label, String strName, long uid) {
        // `uid % 8` yields -7..7 for any uid. The int overload never reads `index`, so the value
        // changes nothing.
        setLabel(tv_label, iv_label, strName, (int) (uid % 8));
    }

    public static void setLabel(AppCompatTextView tv_label, AppCompatImageView iv_label, String strName, int index) {

        if (TextUtils.isEmpty(strName)) {
            // Null or empty text hides both views. The text view keeps whatever text it had
            // before.
            tv_label.setVisibility(View.GONE);
            iv_label.setVisibility(View.GONE);
        } else {
            // Text is set before the switch, so every branch shows the new label text.
            tv_label.setText(strName);
            switch (strName){
                case "新星推荐":
                case "YO星推荐":
                    tv_label.setVisibility(View.VISIBLE);
                    iv_label .setVisibility(View.VISIBLE);
                    iv_label .setBackgroundResource(R.drawable.star_red_label_icon);
                    break;
                case "开业典礼":
                case "觅音星球头条":
                    tv_label.setVisibility(View.VISIBLE);
                    iv_label .setVisibility(View.VISIBLE);
                    iv_label .setBackgroundResource(R.drawable.gift_blue_label_icon);
                    break;
                case "王牌主播":
                case "大咖推荐":
                    tv_label.setVisibility(View.VISIBLE);
                    iv_label .setVisibility(View.VISIBLE);
                    iv_label .setBackgroundResource(R.drawable.medal_cyan_label_icon);
                    break;
                case "生日快乐":
                    tv_label.setVisibility(View.VISIBLE);
                    iv_label .setVisibility(View.VISIBLE);
                    iv_label .setBackgroundResource(R.drawable.birth_pink_label_icon);
                    break;

                case "人气推荐":
                    tv_label.setVisibility(View.VISIBLE);
                    iv_label .setVisibility(View.VISIBLE);
                    iv_label .setBackgroundResource(R.drawable.crown_green_label_icon);
                    break;
                // The only case that hides the text while showing the icon; the text is still set.
                case "周星荣耀":
                    tv_label.setVisibility(View.GONE);
                    iv_label .setVisibility(View.VISIBLE);
                    iv_label .setBackgroundResource(R.drawable.week_start_glory_label_icon);
                    break;
                case "热门第一":
                case "热门第二":
                case "热门第三":
                case "热门榜第一":
                case "热门榜第二":
                case "热门榜第三":
                case "热门一":
                case "热门二":
                case "热门三":
                    tv_label.setVisibility(View.VISIBLE);
                    iv_label .setVisibility(View.VISIBLE);
                    iv_label .setBackgroundResource(R.drawable.hot_one_label_icon);
                    break;
                default:
                    // Any other non-empty label gets the same medal icon as the "王牌主播" group.
                    tv_label.setVisibility(View.VISIBLE);
                    iv_label .setVisibility(View.VISIBLE);
                    iv_label .setBackgroundResource(R.drawable.medal_cyan_label_icon);
                    break;
            }
        }
    }

    public static void setLabel64Uid(AppCompatTextView tv_label,String strName, long uid) {
        // For uid 10, 10 % 4 = 2, giving the third drawable. A negative uid gives -3..-1 (for
        // example -5 → -1), which `setLabel64` maps to index 0.
        setLabel64(tv_label,strName,(int) (uid % 4));
    }

    public static void setLabel64(AppCompatTextView tv_label,String strName,int index) {
        if (TextUtils.isEmpty(strName)) {
            tv_label.setVisibility(View.GONE);
        } else {
            tv_label.setVisibility(View.VISIBLE);
        }
        // Text is set even when the view is hidden. `setText` accepts null here.
        tv_label.setText(strName);
        // Any index outside 0–3 falls back to the first background instead of throwing.
        if (index >= 0 && index <= 3) {
            tv_label.setBackgroundResource(pic_label_64[index]);
        } else {
            tv_label.setBackgroundResource(pic_label_64[0]);
        }
    }

    public static void setLabelBg(AppCompatTextView tv_label, String strName) {
        tv_label.setText(strName);
        // A new `Random` on each call gives 0–3, with 0 taking the default branch. Rebinding the
        // same view, as in a recycled list row, can therefore change its colour.
        switch (new Random().nextInt(4)) {
            case 1:
                tv_label.setBackgroundResource(R.drawable.bg_ff6c87_e322ff_8);
                break;
            case 2:
                tv_label.setBackgroundResource(R.drawable.bg_fde776_ff7070_8);
                break;
            case 3:
                tv_label.setBackgroundResource(R.drawable.bg_728ffd_ca45f8_8);
                break;
            default:
                tv_label.setBackgroundResource(R.drawable.bg_5cf8ee_62c8ff_8);
                break;
        }
    }

}
