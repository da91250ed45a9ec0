/*
 * Shows the title and text of one share link from a list and moves to the next link on each tap.
 * setContent replaces the list and starts again at the first link. getCurrentShareLinkInfo returns
 * the link being shown, so the share action uses whatever the user last tapped to.
 */
package os.imlive.miyin.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.data.model.InviteShareLinkInfo;

/**
 * Page of the invite dialog that shares a link: it shows the title and text of the current link;
 * a tap moves to the next of the links given by setContent.
 */
public class ShareLinkView extends LinearLayout {

    /**
     * Holds its own copy, so later changes to the caller's list do not affect it.
     */
    private final List<InviteShareLinkInfo> links = new ArrayList<>();
    private final TextView titleTv;
    private final TextView contentTv;
    private int current;

    public ShareLinkView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (getResources().getDisplayMetrics().density * 16);
        setPadding(pad, pad, pad, pad);
        setTag(0);
        titleTv = new TextView(context);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setTextSize(16);
        contentTv = new TextView(context);
        contentTv.setTextColor(Color.parseColor("#666666"));
        contentTv.setTextSize(13);
        addView(titleTv);
        addView(contentTv);
        setOnClickListener(v -> {
            // With zero or one link a tap does nothing. With three links, index 2 wraps back to 0.
            if (links.size() > 1) {
                current = (current + 1) % links.size();
                showCurrent();
            }
        });
    }

    /**
     * A null list is treated as empty, which blanks both texts.
     */
    public void setContent(List<InviteShareLinkInfo> list) {
        links.clear();
        if (list != null) links.addAll(list);
        current = 0;
        showCurrent();
    }

    public InviteShareLinkInfo getCurrentShareLinkInfo() {
        // Returns null only when there are no links.
        return links.isEmpty() ? null : links.get(current);
    }

    private void showCurrent() {
        InviteShareLinkInfo info = getCurrentShareLinkInfo();
        // A missing link or an empty title shows an empty text rather than leaving the previous
        // link's title.
        titleTv.setText(info == null || TextUtils.isEmpty(info.getShareTitle()) ? "" : info.getShareTitle());
        contentTv.setText(info == null || TextUtils.isEmpty(info.getShareContent()) ? "" : info.getShareContent());
    }
}
