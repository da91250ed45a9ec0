package os.imlive.miyin.ui.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.data.model.Gift;
import os.imlive.miyin.ui.live.adapter.GiftAdapter;
import os.imlive.miyin.ui.live.adapter.GiftPageAdapter;

/**
 * One tab of the send-gift panel (or the knapsack, type -2): the tab's gifts in swipeable grid
 * pages of 8 (4 by 2). It keeps the selection the panel reads back: currentGift, its page, its
 * slot on that page (mPosition, -1 for none) and the chosen amount (giftNumIndex). Tapping a gift
 * selects it and tells the panel (onClickItem, onSelectGift).
 */
public class BaseGiftScrollView extends LinearLayout {

    public interface SendConDisListener {
        void animationEnd();

        void onClickItem();

        void onSelectGift(Gift currentGift);
    }

    private static final int PAGE_SIZE = 8;

    public Gift currentGift;
    public int giftNumIndex;
    public int mPosition = -1;
    public int page;

    private final FragmentActivity mHost;
    private final int type;
    private final boolean fromLive;
    private final SendConDisListener sendConDisListener;
    private final ViewPager viewPager;
    private final List<GiftAdapter> adapters = new ArrayList<>();

    public BaseGiftScrollView(FragmentActivity host, int type, boolean fromLive, SendConDisListener sendConDisListener) {
        super(host);
        this.mHost = host;
        this.type = type;
        this.fromLive = fromLive;
        this.sendConDisListener = sendConDisListener;
        setOrientation(VERTICAL);
        viewPager = new ViewPager(host);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows gifts and selects the one at slot position of page (none when the list is empty or
     * position is -1), with amount index giftNumIndex.
     */
    public void setGifts(List gifts, int giftNumIndex, int position, int page) {
        List<Gift> giftList = (List<Gift>) gifts;
        adapters.clear();
        List<View> pages = new ArrayList<>();
        int pageCount = Math.max(1, (giftList.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        for (int p = 0; p < pageCount; p++) {
            List<Gift> pageGifts = new ArrayList<>();
            for (int i = p * PAGE_SIZE; i < Math.min(giftList.size(), (p + 1) * PAGE_SIZE); i++) {
                pageGifts.add(giftList.get(i));
            }
            // a short last page is filled with empty cells, so the grid keeps its shape
            while (!pageGifts.isEmpty() && pageGifts.size() < PAGE_SIZE) {
                Gift empty = new Gift();
                empty.setEmpty(true);
                pageGifts.add(empty);
            }
            GiftAdapter adapter = new GiftAdapter(mHost, pageGifts, p, type, fromLive, this::onGiftSelect);
            adapters.add(adapter);
            GridView gridView = new GridView(mHost);
            gridView.setNumColumns(4);
            gridView.setAdapter(adapter);
            pages.add(gridView);
        }
        viewPager.setAdapter(new GiftPageAdapter(pages));

        this.giftNumIndex = giftNumIndex;
        this.page = page < 0 || page >= pageCount ? 0 : page;
        this.currentGift = null;
        this.mPosition = -1;
        int index = this.page * PAGE_SIZE + position;
        if (position >= 0 && index < giftList.size()) {
            GiftAdapter adapter = adapters.get(this.page);
            adapter.current = position;
            adapter.giftNumIndex = giftNumIndex;
            adapter.notifyDataSetChanged();
            this.currentGift = giftList.get(index);
            this.mPosition = position;
            if (sendConDisListener != null) {
                sendConDisListener.onSelectGift(currentGift);
            }
        }
        viewPager.setCurrentItem(this.page, false);
    }

    private void onGiftSelect(Gift gift, int giftPage, int giftNumIndex, int position) {
        // one selection across all pages of this tab
        for (int p = 0; p < adapters.size(); p++) {
            if (p != giftPage && adapters.get(p).current != -1) {
                adapters.get(p).current = -1;
                adapters.get(p).notifyDataSetChanged();
            }
        }
        this.currentGift = gift;
        this.page = giftPage;
        this.mPosition = position;
        this.giftNumIndex = giftNumIndex;
        if (sendConDisListener != null) {
            sendConDisListener.onClickItem();
            sendConDisListener.onSelectGift(gift);
        }
    }
}
