/*
 * Shows the gift being sent with a count badge, a circular progress ring and the sender's balance.
 * The layout is inflated into this view lazily by init, which show calls; until then, the progress
 * and balance setters do nothing.
 */
package os.imlive.miyin.ui.live.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.grantland.widget.AutofitTextView;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Account;
import os.imlive.miyin.data.model.Gift;

import app.image.GlideLoader;

public class SendGiftProgressView extends LinearLayout {


    @BindView(R.id.gift_img)
    public AppCompatImageView giftImg;
    @BindView(R.id.gold_tv)
    public AutofitTextView goldTv;
    @BindView(R.id.gift_num_img)
    public AppCompatImageView giftNumImg;
    @BindView(R.id.circle_progress_view)
    public CircleProgressView circleProgressView;
    public Context context;


    /**
     * Guards init so the layout is inflated and bound only once; without it, each call would add
     * another copy of the layout.
     */
    public boolean isInit;

    /**
     * Badge images, indexed by the giftNum passed to show, from 0 to 7.
     */
    public int[] giftNumImageList = {
            R.mipmap.gift_num_x1,
            R.mipmap.gift_num_x9,
            R.mipmap.gift_num_x19,
            R.mipmap.gift_num_x99,
            R.mipmap.gift_num_x199,
            R.mipmap.gift_num_x520,
            R.mipmap.gift_num_x1314,
            R.mipmap.gift_num_x3344
    };

    public SendGiftProgressView(Context context) {
        super(context);
        this.context = context;
    }

    public SendGiftProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void init() {
        if (isInit) return;
        this.isInit = true;
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.include_send_gift_progress, this));
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-AlternateBold.ttf");
        // The bundled DIN font is applied only to the balance text.
        goldTv.setTypeface(face);
    }


    public void show(Gift gift, Account account, int giftNum) {
        init();
        if (gift != null) {
            int index = 0;
            // giftNum is used as an index, not a count: 3 picks the x99 badge, while -1, or 8 and
            // above, fall back to index 0, the x1 badge.
            if (giftNum >= 0 && giftNum <= giftNumImageList.length - 1) {
                index = giftNum;
            }
            giftNumImg.setImageResource(giftNumImageList[index]);
            GlideLoader.preloadImage(FloatingApplication.getInstance(), gift.getIconUrl(), giftImg);
        }
        // The balance is refreshed even when gift is null.
        changeAccount(account);
    }

    public void setMaxProgress(int progress) {
        if (isInit) {
            circleProgressView.setMaxProgress(progress);
        }
    }

    public void changeProgress(int progress) {
        if (isInit) {
            circleProgressView.setProgress(progress);
        }
    }

    public void changeAccount(long coinNum) {
        if (isInit) {
            goldTv.setText(coinNum + "");
        }
    }

    public void changeAccount(Account account) {
        if (isInit) {
            // Shows the account's jewel count as plain text.
            goldTv.setText(account.getJewel() + "");
        }
    }


}
