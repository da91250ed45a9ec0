/*
 * Shows a swipeable gallery of invite posters and can write the current page out as a PNG under
 * external storage. The file either goes to a share callback as a path or is just kept. setContent
 * must run before shareImg or a long press. A save flows from saveImage to saveBitmapToSdCard on a
 * worker thread, which reports back through the main-thread handler. The shared saving flag drops
 * repeat requests until that report arrives.
 */
package os.imlive.miyin.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.config.AppConfig;
import os.imlive.miyin.data.model.InviteSharePosterInfo;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.loader.ResourceLoader;
import os.imlive.miyin.ui.base.BaseActivity;

public class SharePosterView extends LinearLayout {
    public View mView;
    /**
     * Share channel code that is passed unchanged to the listener; shareImg sets it before saving.
     */
    public int shareType;
    public BaseActivity context;
    public Handler handler;
    @BindView(R.id.vp_gallery_vp)
    public ViewPager vpGalleryVp;
    @BindView(R.id.content_ll)
    public LinearLayout contentLl;
    public List<InviteSharePosterInfo> sharePosterInfoList;
    public MyAdapter myAdapter;
    public ImageSaveSuccessListener imageSaveSuccessListener;
    /**
     * The worker thread sets this when a write starts and the handler clears it on any result, so
     * saveImage ignores calls in between.
     */
    public boolean saving;


    public SharePosterView(BaseActivity context, SharePosterView.ImageSaveSuccessListener imageSaveSuccessListener) {
        super(context);
        this.context = context;
        this.imageSaveSuccessListener = imageSaveSuccessListener;
        init();
    }

    private void init() {
        initHandler();
        mView = LayoutInflater.from(context).inflate(R.layout.include_invite_share_poster, this);
        ButterKnife.bind(mView);
        mView.setTag(1);
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                saving = false;
                // A what of 1 means the file was written: arg1 0 is a share request with the path
                // in obj, and arg1 1 is a plain save. A what of 2 means the write failed.
                switch (msg.what) {
                    case 1:
                        if (msg.arg1 == 0) {
                            String path = (String) msg.obj;
                            imageSaveSuccessListener.saveSuccess(path, shareType);
                        } else {
                            FloatingApplication.getInstance().showToast("图片已保存到popo_live/share目录");
                        }
                        break;
                    case 2:
                        FloatingApplication.getInstance().showToast("图片保存失败");
                        break;
                }
            }
        };
    }


    /**
     * Reuses a file already written for the same poster when one exists, otherwise renders the
     * visible page and writes it; share chooses between calling the listener and showing a toast.
     */
    private void saveImage(InviteSharePosterInfo sharePosterInfo, boolean share) {
        if (saving)
            return;
        if (ResourceLoader.sdCardExist()) {
            StringBuffer sb = new StringBuffer();
            sb.append(Environment.getExternalStorageDirectory().getPath());
            sb.append(File.separator);
            sb.append(AppConfig.FILE_PATH_PRE);
            sb.append(File.separator);
            sb.append("share");
            sb.append(File.separator);
            // The name is the decimal hash of the QR code string followed by the image string, for
            // example a hash of -123 gives -123.png, so a poster pair always maps to one file;
            // saveBitmapToSdCard builds the identical path.
            sb.append((sharePosterInfo.getQrCode() + sharePosterInfo.getShareImg()).hashCode() + ".png");
            File file = new File(sb.toString());
            boolean fileExist = file.exists();
            if (fileExist) {
                if (share) {
                    imageSaveSuccessListener.saveSuccess(sb.toString(), shareType);
                } else {
                    FloatingApplication.getInstance().showToast("图片已保存到popo_live/share目录");
                }
            } else {
                // Pages carry their position as tag, and the offscreen limit set in setContent
                // keeps every page attached, so the current one can be found here.
                View view = vpGalleryVp.findViewWithTag(vpGalleryVp.getCurrentItem());
                Bitmap loadBitmap = viewConversionBitmap(view);
                // Null comes back when no page was found or the page has no size yet.
                if (loadBitmap == null) {
                    FloatingApplication.getInstance().showToast("bitmap为null");
                    return;
                }
                saveBitmapToSdCard(loadBitmap, sharePosterInfo, share);
            }
        } else {
            FloatingApplication.getInstance().showToast("请先打开存储权限");
        }
    }

    /**
     * Builds one page per poster from the shared list, so sharePosterInfoList must be set before
     * this adapter is attached.
     */
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return sharePosterInfoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(container.getContext(), R.layout.gallery_item, null);
            AppCompatImageView galleryImg = view.findViewById(R.id.gallery_img);
            AppCompatImageView codeImg = view.findViewById(R.id.code_img);

            ImageLoader.loadRect(FloatingApplication.getInstance(), sharePosterInfoList.get(position).getShareImg(), galleryImg, 10);
            ImageLoader.load(FloatingApplication.getInstance(), sharePosterInfoList.get(position).getQrCode(), codeImg);

            galleryImg.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    saveImage(sharePosterInfoList.get(position), false);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            // This tag is what saveImage looks up by the pager's current item.
            view.setTag(position);
            container.addView(view);
            return view;
        }
    }

    /**
     * Returns null when the list is unset or the current index is outside it.
     */
    public InviteSharePosterInfo getCurrentSharePosterInfo() {
        try {
            return sharePosterInfoList.get(vpGalleryVp.getCurrentItem());
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Writes on a new thread so compression stays off the main thread; the result is reported only
     * through the handler.
     */
    public void saveBitmapToSdCard(Bitmap bitmap, InviteSharePosterInfo sharePosterInfo, boolean share) {
        new Thread() {
            public void run() {
                super.run();
                saving = true;
                // The share directory has to exist before the output stream is opened.
                ResourceLoader.createResourceDir("share");
                StringBuffer sb = new StringBuffer();
                sb.append(Environment.getExternalStorageDirectory().getPath());
                sb.append(File.separator);
                sb.append(AppConfig.FILE_PATH_PRE);
                sb.append(File.separator);
                sb.append("share");
                sb.append(File.separator);
                sb.append((sharePosterInfo.getQrCode() + sharePosterInfo.getShareImg()).hashCode() + ".png");

                File file = new File(sb.toString());
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 50 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = share ? 0 : 1;
                    message.obj = sb.toString();
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // On any failure the handler gets what 2 and the possibly partial file is
                    // removed, so a later save does not mistake it for a finished one.
                    handler.sendEmptyMessage(2);
                    file.delete();
                } finally {
                    // Flush and close run whether or not the write worked; close errors are
                    // swallowed.
                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (IOException e1) {
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * 将View转化为Bitmap图片
     */
    public Bitmap viewConversionBitmap(View view) {
        // A view that has not been laid out gives zero width or height, and createBitmap then
        // throws; that case, like a null view, ends in null. RGB_565 uses two bytes per pixel and
        // has no alpha channel.
        try {
            int w = view.getWidth();
            int h = view.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(w, h,
                    Bitmap.Config.RGB_565);
            Canvas c = new Canvas(bitmap);
            c.drawColor(Color.TRANSPARENT);
            view.draw(c);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Replaces the list and attaches a fresh adapter, so it also works for a second call with new
     * posters.
     */
    public void setContent(List<InviteSharePosterInfo> sharePosterInfoList) {
        this.sharePosterInfoList = sharePosterInfoList;
        myAdapter = new MyAdapter();
        vpGalleryVp.setAdapter(myAdapter);
        vpGalleryVp.setPageMargin(12);
        // Keeping every page alive lets saveImage find the current page by its tag.
        vpGalleryVp.setOffscreenPageLimit(sharePosterInfoList.size());
        vpGalleryVp.setPageTransformer(true, new ZoomOutPageTransformer());
        // Touches on the surrounding layout are passed to the pager, so swiping outside the
        // pager's own bounds still turns pages.
        contentLl.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vpGalleryVp.dispatchTouchEvent(event);
            }
        });
        // With two or more posters the gallery opens on the second one.
        if (sharePosterInfoList.size() > 1){
            vpGalleryVp.setCurrentItem(1);
        }

    }

    /**
     * Shrinks pages as they move off centre, so side pages appear smaller than the centred one.
     */
    public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        public static final float MIN_SCALE = 0.9f;
        public static final float MAX_SCALE = 1f;

        @Override
        public void transformPage(View page, float position) {
            if (position <= MAX_SCALE) {
                // A page at 0 gets scale 1, one at 0.5 gets 0.9 + 0.1 × 0.5 = 0.95, and one at ±1
                // gets 0.9. Positions below -1 also enter here, so -2 gives 0.8.
                float scaleFactor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
                page.setScaleX(scaleFactor);
                // Nudges side pages about two pixels toward the centre, for example -1.9 at
                // position 0.5.
                if (position > 0) {
                    page.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    page.setTranslationX(scaleFactor * 2);
                }
                page.setScaleY(scaleFactor);
            } else {
                // Pages beyond one page to the right are held at the minimum scale.
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            }
        }
    }

    /**
     * Needs setContent with a non-empty list first, or the lookup throws.
     */
    public void shareImg(int shareType) {
        this.shareType = shareType;
        saveImage(sharePosterInfoList.get(vpGalleryVp.getCurrentItem()), true);
    }

    /**
     * Called on the main thread with the file path and the shareType set by shareImg.
     */
    public interface ImageSaveSuccessListener {
        void saveSuccess(String path, int shareType);
    }
}
