/*
 * Builds a card's children in code. init creates the cover image and a bottom strip with name and
 * count, and setContent fills them from an Anchor. init must run before setContent, which until
 * then returns without doing anything. A repeated init is a no-op, so the card can be filled again
 * and again without duplicating children.
 */
package os.imlive.miyin.ui.live.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.Live;
import os.imlive.miyin.data.model.UserBase;

/**
 * A recommended anchor's card on the live-finished screen: the live cover filling the square,
 * with the anchor's name and the audience count over its bottom edge.
 */
public class LiveFinishRecView extends FrameLayout {

    private ImageView coverImg;
    private TextView nameTv;
    private TextView countTv;

    public LiveFinishRecView(Context context) {
        super(context);
    }

    public LiveFinishRecView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the card once; typeface is used for the audience count. */
    public void init(Activity activity, Typeface typeface, int screenWidth) {
        // coverImg also serves as the "already built" flag.
        if (coverImg != null) {
            return;
        }
        coverImg = new ImageView(activity);
        coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // This colour shows behind the cover while Glide loads or when no image is set.
        coverImg.setBackgroundColor(Color.parseColor("#33445566"));
        addView(coverImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bottom = new LinearLayout(activity);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        // Padding scales with screen width: a 1080px screen gives 18px on every side.
        int pad = screenWidth / 60;
        bottom.setPadding(pad, pad, pad, pad);
        bottom.setBackgroundColor(0x66000000);
        nameTv = new TextView(activity);
        nameTv.setTextColor(Color.WHITE);
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        nameTv.setSingleLine(true);
        nameTv.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 gives the name all space the count leaves free. A long name is
        // therefore ellipsized rather than pushing the count out.
        bottom.addView(nameTv, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        countTv = new TextView(activity);
        countTv.setTextColor(Color.WHITE);
        countTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        if (typeface != null) {
            countTv.setTypeface(typeface);
        }
        bottom.addView(countTv);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setContent(Anchor anchor) {
        if (coverImg == null || anchor == null) {
            return;
        }
        Live live = anchor.getLive();
        UserBase user = anchor.getUserBase();
        // The live cover is used if it is non-empty, otherwise the user's avatar, otherwise null.
        // For example, a live with an empty cover and a user with an avatar shows the avatar.
        String cover = live != null && !TextUtils.isEmpty(live.getCover()) ? live.getCover() : (user != null ? user.getAvatar() : null);
        Glide.with(getContext()).load(cover).centerCrop().into(coverImg);
        nameTv.setText(user != null && user.getName() != null ? user.getName() : "");
        // Without a live object the count text is empty rather than 0.
        countTv.setText(live != null ? String.valueOf(live.getAudienceCount()) : "");
    }
}
