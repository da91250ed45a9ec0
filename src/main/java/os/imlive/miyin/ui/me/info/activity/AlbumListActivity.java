/*
 * Shows a full-screen, swipeable image viewer over a list of image URLs passed in the launching
 * Intent, opened at a chosen page. initVariables resolves the starting page into realPosition, and
 * initViews builds the pager adapter from the URL list and that page, then keeps a "current/total"
 * label in step with page changes. A SlideOutLayout wraps the pager: dragging it fades the back
 * button and page label, cancelling the drag restores them, and completing it closes the screen
 * with a fade transition. Views and Intent extras are all read lazily on first access and kept
 * after that.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.me.info.adapter.AlbumAdapter;
import os.imlive.miyin.ui.widget.HackyViewPager;
import os.imlive.miyin.ui.widget.SlideOutLayout;
import os.imlive.miyin.util.XStatusBarHelper;

public final class AlbumListActivity extends BaseActivity {
    /**
     * Starting page, already clamped into the list's range by initVariables; the adapter reads it
     * once, when it is first built.
     */
    public int realPosition;
    /**
     * Each view holder below runs findViewById on first access only, so it must not be touched
     * before the layout is in place.
     */
    public final Lazy viewPager$delegate = LazyKt.lazy(new Function0<HackyViewPager>() {
        @Override
        public final HackyViewPager invoke() {
            return (HackyViewPager) findViewById(R.id.view_pager);
        }
    });
    public final Lazy slideOut$delegate = LazyKt.lazy(new Function0<SlideOutLayout>() {
        @Override
        public final SlideOutLayout invoke() {
            return (SlideOutLayout) findViewById(R.id.slideOut);
        }
    });
    public final Lazy nameTv$delegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            return (AppCompatTextView) findViewById(R.id.name_tv);
        }
    });
    public final Lazy pageIndexTv$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            return (TextView) findViewById(R.id.page_index_tv);
        }
    });
    public final Lazy rlParent$delegate = LazyKt.lazy(new Function0<RelativeLayout>() {
        @Override
        public final RelativeLayout invoke() {
            return (RelativeLayout) findViewById(R.id.rlParent);
        }
    });
    public final Lazy rlBack$delegate = LazyKt.lazy(new Function0<RelativeLayout>() {
        @Override
        public final RelativeLayout invoke() {
            return (RelativeLayout) findViewById(R.id.rlBack);
        }
    });
    /**
     * Falls back to an empty list when there is no Intent or no "list" extra, so size() and
     * indexOf() later never see null.
     */
    public final Lazy mList$delegate = LazyKt.lazy(new Function0<List<? extends String>>() {
        @Override
        public final List<String> invoke() {
            ArrayList<String> arrayList;
            Intent intent = AlbumListActivity.this.getIntent();
            if (intent != null) {
                arrayList = intent.getStringArrayListExtra("list");
            } else {
                arrayList = null;
            }
            if (arrayList == null) {
                return CollectionsKt.emptyList();
            }
            return arrayList;
        }
    });
    /**
     * An empty string stands for "no url given" and is tested with TextUtils.isEmpty in
     * initVariables.
     */
    public final Lazy url$delegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            String stringExtra;
            Intent intent = AlbumListActivity.this.getIntent();
            if (intent != null) {
                stringExtra = intent.getStringExtra("url");
            } else {
                stringExtra = null;
            }
            if (stringExtra == null) {
                return "";
            }
            return stringExtra;
        }
    });
    public final Lazy name$delegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            String stringExtra;
            Intent intent = AlbumListActivity.this.getIntent();
            if (intent != null) {
                stringExtra = intent.getStringExtra("name");
            } else {
                stringExtra = null;
            }
            if (stringExtra == null) {
                return "";
            }
            return stringExtra;
        }
    });
    /**
     * -1 marks a missing "position" extra; initVariables then clamps it to 0.
     */
    public final Lazy position$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            Intent intent = AlbumListActivity.this.getIntent();
            if (intent != null) {
                return intent.getIntExtra("position", -1);
            }
            return -1;
        }
    });
    /**
     * Built from the URL list and realPosition, so realPosition must be resolved before the
     * adapter is first used; the callback closes the screen the same way as the back key.
     */
    public final Lazy albumAdapter$delegate = LazyKt.lazy(new Function0<AlbumAdapter>() {
        @Override
        public final AlbumAdapter invoke() {
            AlbumListActivity albumListActivity = AlbumListActivity.this;
            return new AlbumAdapter(albumListActivity, albumListActivity.getMList(), AlbumListActivity.this.getRealPosition(),
                    index -> AlbumListActivity.this.onBackPressed());
        }
    });

    private final AlbumAdapter getAlbumAdapter() {
        return (AlbumAdapter) this.albumAdapter$delegate.getValue();
    }

    private final List<String> getMList() {
        return (List) this.mList$delegate.getValue();
    }

    private final String getName() {
        return (String) this.name$delegate.getValue();
    }

    private final AppCompatTextView getNameTv() {
        return (AppCompatTextView) this.nameTv$delegate.getValue();
    }

    private final TextView getPageIndexTv() {
        return (TextView) this.pageIndexTv$delegate.getValue();
    }

    private final int getPosition() {
        return ((Number) this.position$delegate.getValue()).intValue();
    }

    private final RelativeLayout getRlBack() {
        return (RelativeLayout) this.rlBack$delegate.getValue();
    }

    private final RelativeLayout getRlParent() {
        return (RelativeLayout) this.rlParent$delegate.getValue();
    }

    private final SlideOutLayout getSlideOut() {
        return (SlideOutLayout) this.slideOut$delegate.getValue();
    }

    private final String getUrl() {
        return (String) this.url$delegate.getValue();
    }

    private final HackyViewPager getViewPager() {
        return (HackyViewPager) this.viewPager$delegate.getValue();
    }

    /**
     * Both views fade together; each is skipped if its lookup found nothing.
     */
    private final void setAlphaValue(float alpha) {
        RelativeLayout rlBack = getRlBack();
        if (rlBack != null) {
            rlBack.setAlpha(alpha);
        }
        TextView pageIndexTv = getPageIndexTv();
        if (pageIndexTv != null) {
            pageIndexTv.setAlpha(alpha);
        }
    }

    /**
     * Turns the zero-based page into a one-based label, e.g. page 0 of 3 URLs shows "1/3".
     */
    private final void setIndexText(int position) {
        TextView pageIndexTv = getPageIndexTv();
        if (pageIndexTv != null) {
            pageIndexTv.setText(String.valueOf(position + 1) + "/" + getMList().size());
        }
    }

    public final int getRealPosition() {
        return this.realPosition;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_album_list;
    }

    @Override
    public void initVariables(Bundle bundle) {
        // Example with list [a, b, c]: position extra 2 gives 2, but a url extra of "b" overrides
        // it to 1.
        this.realPosition = getPosition();
        // A url that is not in the list makes indexOf return -1, which the range check below
        // resets to 0.
        if (!TextUtils.isEmpty(getUrl())) {
            this.realPosition = getMList().indexOf(getUrl());
        }
        int realPosition = this.realPosition;
        // Also covers an empty list: size() is 0, so any index falls back to 0.
        if (realPosition < 0 || realPosition >= getMList().size()) {
            this.realPosition = 0;
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void initViews() {
        // The image viewer library is set up with a Fresco-backed loader before the adapter is
        // attached to the pager.
        com.github.piasy.biv.BigImageViewer.initialize(com.github.piasy.biv.loader.fresco.FrescoImageLoader.with(FloatingApplication.getInstance()));
        HackyViewPager viewPager = getViewPager();
        if (viewPager != null) {
            viewPager.setAdapter(getAlbumAdapter());
        }
        HackyViewPager viewPager2 = getViewPager();
        if (viewPager2 != null) {
            // Only onPageSelected matters here; it keeps the page label current after each swipe.
            viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    AlbumListActivity.this.setIndexText(position);
                }
            });
        }
        AppCompatTextView nameTv = getNameTv();
        if (nameTv != null) {
            nameTv.setText(getName());
        }
        // The label is set directly because setCurrentItem on the next lines may not report a
        // selection for the starting page.
        setIndexText(this.realPosition);
        HackyViewPager viewPager3 = getViewPager();
        if (viewPager3 != null) {
            viewPager3.setCurrentItem(this.realPosition);
        }
        Drawable drawable = null;
        // The parent background is reset to fully opaque (255) before the same drawable object is
        // handed to the slide-out layout.
        Drawable background = getRlParent() != null ? getRlParent().getBackground() : null;
        if (background != null) {
            background.setAlpha(255);
        }
        SlideOutLayout slideOut = getSlideOut();
        if (slideOut != null) {
            RelativeLayout rlParent = getRlParent();
            if (rlParent != null) {
                drawable = rlParent.getBackground();
            }
            slideOut.setMBackground(drawable);
            // Finishing the slide-out gesture closes the screen through onBackPressed, so it gets
            // the same fade transition.
            slideOut.setOnLayoutClose(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    AlbumListActivity.this.onBackPressed();
                    return Unit.INSTANCE;
                }
            });
            // Fade the header out five times faster than the slide progresses
            slideOut.setOnLayoutScroll(new Function1<Float, Unit>() {
                @Override
                public Unit invoke(Float fraction) {
                    // With this formula, fraction 0.1 gives alpha 0.5 and fraction 0.2 gives alpha
                    // 0.
                    AlbumListActivity.this.setAlphaValue(1 - fraction * 5);
                    return Unit.INSTANCE;
                }
            });
            // Called when a drag is let go without closing, so the header returns to full opacity.
            slideOut.setOnLayoutScrollRevocer(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    AlbumListActivity.this.setAlphaValue(1.0F);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onBackPressed() {
        finish();
        // overridePendingTransition must come right after finish() to replace the default exit
        // animation with the fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @OnClick(R.id.back_img)
    public final void onViewClicked() {
        // Unlike onBackPressed, the back image closes the screen without overriding the
        // transition.
        finish();
    }

    @Override
    public void resetStatusColor() {
        super.resetStatusColor();
        // isWhite is set after the base reset, so the base value is overwritten.
        isWhite = true;
    }

    public final void setRealPosition(int realPosition) {
        this.realPosition = realPosition;
    }

    @Override
    public void setStatusBar(int color, boolean white) {
        // Both parameters are ignored; the status bar is always tinted with main_black.
        XStatusBarHelper.tintStatusBar(this, getResources().getColor(R.color.main_black));
    }
}
