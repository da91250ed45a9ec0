package os.imlive.miyin;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start driver's eyes and hands: what the foreground screen shows (activity, dialogs, a popup
 * window, texts, toasts), its picture as a PNG, and taps / typing / back on it (tests tap through it too).
 */
public final class AppScreen {
    private final File dir;
    private String lastToast;
    private String lastTypedPhone;

    AppScreen(File dir) {
        this.dir = dir;
        dir.mkdirs();
        File[] old = dir.listFiles((d, n) -> n.endsWith(".png"));
        if (old != null) for (File f : old) f.delete();
    }

    String lastTypedPhone() {
        return lastTypedPhone;
    }

    /** Dialogs still showing over the top screen (not those a screen below it shows), the newest last. */
    static List<Dialog> dialogs(Activity top) {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Activity owner = ownerOf(d);
            if (d.isShowing() && (top == null || owner == null || owner == top)) out.add(d);
        }
        return out;
    }

    /** The popup window the app shows over the top screen (a menu), if one is showing. */
    static PopupWindow popup(Activity top) {
        PopupWindow p = top == null ? null : shadowOf(top.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView() != null && activityOf(p.getContentView().getContext()) == top ? p : null;
    }

    private static Activity ownerOf(Dialog d) {
        return d.getOwnerActivity() != null ? d.getOwnerActivity() : activityOf(d.getContext());
    }

    private static Activity activityOf(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    void print(Activity top) {
        System.out.println("activity: " + (top == null ? "(none: the app has no screen open)" : top.getClass().getName()));
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("toast: " + toast);
        lastToast = toast;
        if (top == null) return;
        List<Dialog> dialogs = dialogs(top);
        for (Dialog d : dialogs) {
            System.out.println("dialog: " + dialogName(top, d));
            printTexts(d.getWindow().getDecorView(), "  ");
        }
        PopupWindow popup = popup(top);
        if (popup != null) {
            System.out.println("popup: " + popup.getClass().getName());
            printTexts(popup.getContentView(), "  ");
        }
        System.out.println(dialogs.isEmpty() && popup == null ? "texts:" : "texts under the dialog:");
        printTexts(top.getWindow().getDecorView(), "  ");
        for (View root : windows(top)) printLinks(root);
    }

    /** The links (their texts) of the page each shown WebView loaded, as the stand-in server serves it. */
    private static void printLinks(View v) {
        if (!v.isShown()) return;
        if (v instanceof WebView && page((WebView) v) != null) {
            Map<String, String> links = links((WebView) v);
            System.out.println("web page " + page((WebView) v).replaceAll("\\?.*", "") + " (" + idName(v) + "): "
                    + (Shadow.extract(v) instanceof PageWebView ? ((PageWebView) Shadow.extract(v)).text : "") + "\n  links: " + String.join(" | ", links.keySet()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printLinks(((ViewGroup) v).getChildAt(i));
        }
    }

    /** The start's WebView: it remembers the page it loaded (a javascript: URL runs on that page, it loads none). */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        String page;
        /** that page's links as read, once (its clients heard it start and finish then); null until read */
        Map<String, String> links;
        /** the page's texts, as it reads, and its title */
        String text, title;

        @Implementation
        @Override
        protected String getTitle() {
            return title != null ? title : page;
        }

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            if (url != null && !url.startsWith("javascript:")) {
                page = url;
                links = null;
            }
        }
    }

    /** Reads the page of each shown WebView not read yet (links); true if it read any. */
    static boolean readPages(Activity top) {
        boolean did = false;
        for (View root : windows(top)) did |= readPages(root);
        return did;
    }

    private static boolean readPages(View v) {
        if (!v.isShown()) return false;
        Object shadow = Shadow.extract(v);
        if (v instanceof WebView && shadow instanceof PageWebView && ((PageWebView) shadow).links == null && page((WebView) v) != null) {
            links((WebView) v);
            return true;
        }
        boolean did = false;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) did |= readPages(((ViewGroup) v).getChildAt(i));
        }
        return did;
    }

    /** As a device's WebView does for each page it loads (an error page too): its clients hear it start, reach 100%, finish. */
    private static void loaded(WebView w, String page) {
        Object shadow = Shadow.extract(w);
        if (!(shadow instanceof PageWebView)) return;
        PageWebView s = (PageWebView) shadow;
        if (s.getWebViewClient() != null) s.getWebViewClient().onPageStarted(w, page, null);
        if (s.getWebChromeClient() != null) s.getWebChromeClient().onProgressChanged(w, 100);
        if (s.getWebViewClient() != null) s.getWebViewClient().onPageFinished(w, page);
    }

    private static String page(WebView w) {
        Object shadow = Shadow.extract(w);
        String url = shadow instanceof PageWebView ? ((PageWebView) shadow).page : w.getUrl();
        return url != null && url.startsWith("http") ? url : null;
    }

    private static final Pattern LINK = Pattern.compile("<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    /** The page's links, text -> absolute URL, read from the server as the WebView would load it: once a page. */
    private static Map<String, String> links(WebView w) {
        Map<String, String> out = new LinkedHashMap<>();
        String page = page(w);
        if (page == null) return out;
        if (Shadow.extract(w) instanceof PageWebView) {
            PageWebView s = Shadow.extract(w);
            if (s.links != null) return s.links;
            s.links = out;
        }
        try (InputStream in = new URL(page).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (Shadow.extract(w) instanceof PageWebView) {
                PageWebView s = Shadow.extract(w);
                s.text = html.replaceAll("(?s)<(script|style|title).*?</\\1>|<[^>]*>", " ").replaceAll("&nbsp;", " ").replaceAll("\\s+", " ").trim();
                Matcher title = Pattern.compile("(?s)<title>(.*?)</title>").matcher(html);
                if (title.find()) s.title = title.group(1).trim();
            }
            Matcher m = LINK.matcher(html);
            while (m.find()) {
                String text = m.group(2).replaceAll("<[^>]*>", "").trim();
                if (!text.isEmpty()) out.putIfAbsent(text, URI.create(page).resolve(m.group(1).replace("&amp;", "&")).toString());
            }
        } catch (IOException | IllegalArgumentException e) {
            System.out.println("  (the page " + page + " could not be read: " + e + ")");
        }
        loaded(w, page);
        return out;
    }

    /** A finger on the link: the WebView's client decides (shouldOverrideUrlLoading), else the WebView loads it. */
    private static void follow(WebView w, String what) {
        Map<String, String> links = links(w);
        String text = null;
        for (String t : links.keySet()) if (t.equals(what) || text == null && t.contains(what)) text = t;
        Uri url = Uri.parse(links.get(text));
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return url; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new LinkedHashMap<>(); }
        };
        WebViewClient client = ((ShadowWebView) Shadow.extract(w)).getWebViewClient();
        boolean taken = client != null && client.shouldOverrideUrlLoading(w, request);
        if (!taken) w.loadUrl(url.toString());
        System.out.println("  tap link " + text + " (" + url + ")" + (taken ? ", taken by the page's client" : ", loaded"));
    }

    private static String dialogName(Activity top, Dialog d) {
        if (top instanceof androidx.fragment.app.FragmentActivity) {
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) top).getSupportFragmentManager().getFragments()) {
                if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() == d) {
                    return f.getClass().getName();
                }
            }
        }
        return d.getClass().getName();
    }

    private void printTexts(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence text = t.getText();
            String shown = text == null || text.length() == 0
                    ? (t.getHint() == null ? "" : "(hint) " + t.getHint())
                    : text.toString();
            if (!shown.isEmpty()) {
                System.out.println(indent + "[" + idName(v) + "] " + shown.replace('\n', ' ')
                        + (v instanceof EditText ? "   (input)" : ""));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), indent);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return v.getClass().getSimpleName();
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return v.getClass().getSimpleName();
        }
    }

    /** The activity's window, with each showing dialog drawn centred over a dimmed screen. */
    void png(Activity top, String name) {
        if (top == null) return;
        View root = top.getWindow().getDecorView();
        int w = root.getWidth(), h = root.getHeight();
        if (w <= 0 || h <= 0) {
            w = top.getResources().getDisplayMetrics().widthPixels;
            h = top.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        for (Dialog d : dialogs(top)) {
            View dv = d.getWindow().getDecorView();
            if (dv.getWidth() <= 0 || dv.getHeight() <= 0) {
                dv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            }
            canvas.drawColor(0x99000000);
            int save = canvas.save();
            canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restoreToCount(save);
        }
        PopupWindow popup = popup(top);
        if (popup != null) {
            View pv = popup.getContentView().getRootView();
            int[] at = new int[2];
            pv.getLocationOnScreen(at);
            int save = canvas.save();
            canvas.translate(at[0], at[1]);
            pv.draw(canvas);
            canvas.restoreToCount(save);
        }
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("screen: " + f.getPath());
        } catch (IOException | RuntimeException e) {
            System.out.println("screen: could not write " + f + ": " + e);
        }
    }

    /** The topmost window first: the newest dialog, then the activity. */
    private static List<View> windows(Activity top) {
        List<View> out = new ArrayList<>();
        if (popup(top) != null) out.add(popup(top).getContentView().getRootView());
        List<Dialog> ds = dialogs(top);
        for (int i = ds.size() - 1; i >= 0; i--) out.add(ds.get(i).getWindow().getDecorView());
        if (top != null) out.add(top.getWindow().getDecorView());
        return out;
    }

    /** By id name (R.id.<name>), else by visible text or an empty field's hint (exact, then contained). */
    private static View find(Activity top, String what) {
        for (View root : windows(top)) {
            int id = root.getResources().getIdentifier(what, "id", root.getContext().getPackageName());
            if (id != 0) {
                View v = root.findViewById(id);
                if (v != null && v.isShown()) return v;
            }
        }
        for (boolean exact : new boolean[]{true, false}) {
            for (View root : windows(top)) {
                View v = byText(root, what, exact);
                if (v != null) return v;
            }
        }
        throw new IllegalArgumentException("nothing called or showing \"" + what + "\" on this screen");
    }

    /** Of the views showing the text, the one a finger would press: the clickable one or a page's link, else the first. */
    private static View byText(View root, String what, boolean exact) {
        List<View> hits = new ArrayList<>();
        byText(root, what, exact, hits);
        for (View v : hits) if (v.isClickable() || v instanceof WebView) return v;
        return hits.isEmpty() ? null : hits.get(0);
    }

    private static void byText(View v, String what, boolean exact, List<View> hits) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            String t = String.valueOf(((TextView) v).getText()).trim();
            if (t.isEmpty() && ((TextView) v).getHint() != null) t = ((TextView) v).getHint().toString().trim();
            if (exact ? t.equals(what) : t.contains(what)) hits.add(v);
        } else if (exact && what.contentEquals(String.valueOf(v.getContentDescription()))) hits.add(v); // an icon's label (the posts tab's pencil: publish)
        if (v instanceof WebView && links((WebView) v).keySet().stream().anyMatch(t -> exact ? t.equals(what) : t.contains(what))) hits.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) byText(g.getChildAt(i), what, exact, hits);
        }
    }

    /**
     * Taps what shows this id name or text: its nearest clickable view, or the list / grid item it is in;
     * {@code <list or grid id-name> <n>} taps its item n (cells without a text, such as faces),
     * {@code <pager id-name> <n>} turns a pager to page n and taps it, and {@code <id-name> <n>} of
     * another view taps the n-th (from 0) shown view of that id. A disabled view does nothing; a
     * view with no click listener gets a finger's touch (down, up) at its centre.
     */
    public static void tap(Activity top, String what) {
        String[] item = what.split("\\s+");
        if (item.length == 2 && item[1].matches("\\d+") && find(top, item[0]) instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) find(top, item[0]);
            int at = Integer.parseInt(item[1]);
            itemClick(list, list.getChildAt(at - list.getFirstVisiblePosition()), at);
            return;
        }
        if (item.length == 2 && item[1].matches("\\d+") && find(top, item[0]) instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) find(top, item[0]);
            int at = Integer.parseInt(item[1]);
            list.scrollToPosition(at);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // laid out there
            RecyclerView.ViewHolder cell = list.findViewHolderForAdapterPosition(at);
            if (cell == null) throw new IllegalArgumentException(item[0] + " has no item " + at);
            View v = cell.itemView;
            System.out.println("  tap item " + at + " of " + idName(list) + ((v.hasOnClickListeners() ? v.performClick() : touch(v)) ? "" : " (nothing listens)"));
            return;
        }
        if (item.length == 2 && item[1].matches("\\d+") && (find(top, item[0]) instanceof ViewPager || find(top, item[0]) instanceof ViewPager2)) {
            View pager = find(top, item[0]);
            if (pager instanceof ViewPager) ((ViewPager) pager).setCurrentItem(Integer.parseInt(item[1]), false);
            else ((ViewPager2) pager).setCurrentItem(Integer.parseInt(item[1]), false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the page is laid out
            System.out.println("  tap page " + item[1] + " of " + idName(pager) + (touch(pager) ? "" : " (nothing listens)"));
            return;
        }
        View v = item.length == 2 && item[1].matches("\\d+") ? nth(top, item[0], Integer.parseInt(item[1])) : null;
        if (v == null) v = find(top, what);
        if (v instanceof WebView) {
            follow((WebView) v, what);
            return;
        }
        View target = v;
        while (target != null && !target.isClickable()) {
            ViewParent p = target.getParent();
            if (p instanceof AdapterView) {
                itemClick((AdapterView<?>) p, target, ((AdapterView<?>) p).getPositionForView(target));
                return;
            }
            target = p instanceof View ? (View) p : null;
        }
        if (target != null && !target.isEnabled()) {
            System.out.println("  tap " + idName(target) + ": it is disabled, nothing happens");
        } else if (target == null || !target.hasOnClickListeners()) {
            System.out.println("  tap " + idName(v) + " (a touch at its centre)" + (touch(v) ? "" : " (nothing listens)"));
        } else {
            System.out.println("  tap " + idName(target) + (target.performClick() ? "" : " (nothing listens)"));
        }
    }

    /** The n-th (from 0) shown view with this id name in the topmost window that shows one; null if none shows. */
    private static View nth(Activity top, String idName, int n) {
        for (View root : windows(top)) {
            List<View> hits = new ArrayList<>();
            withId(root, root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()), hits);
            if (n < hits.size()) return hits.get(n);
            if (!hits.isEmpty()) throw new IllegalArgumentException("only " + hits.size() + " shown views are " + idName);
        }
        return null;
    }

    private static void withId(View v, int id, List<View> hits) {
        if (id == 0 || !v.isShown()) return;
        if (v.getId() == id) hits.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withId(((ViewGroup) v).getChildAt(i), id, hits);
        }
    }

    /** A finger's drag (up, down, left, right) from the middle of the topmost window's upper third (clear of a room's chat list) by a third of its size, through the window as Android delivers it. */
    public static void swipe(Activity top, String way) {
        View root = windows(top).get(0);
        float x = root.getWidth() / 2f, y = root.getHeight() / 3f;
        float dx = way.equals("left") ? -root.getWidth() / 3f : way.equals("right") ? root.getWidth() / 3f : 0;
        float dy = way.equals("up") ? -root.getHeight() / 3f : way.equals("down") ? root.getHeight() / 3f : 0;
        if (dx == 0 && dy == 0) throw new IllegalArgumentException("swipe up|down|left|right");
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20L, action, x + dx * i / 10, y + dy * i / 10, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** A finger's touch, down and up, at the view's centre, through its window as Android delivers it. */
    private static boolean touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        boolean heard = v.getRootView().dispatchTouchEvent(down);
        v.getRootView().dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        return heard;
    }

    private static void itemClick(AdapterView<?> list, View cell, int at) {
        boolean heard = list.performItemClick(cell, at, list.getItemIdAtPosition(at));
        System.out.println("  tap item " + at + " of " + idName(list) + (heard ? "" : " (nothing listens)"));
    }

    void type(Activity top, String idName, String text) {
        View v = find(top, idName);
        if (!(v instanceof TextView)) throw new IllegalArgumentException(idName + " is not a text field");
        v.requestFocus();
        ((TextView) v).setText(text);
        if (text.matches("\\+?[0-9]{7,15}")) lastTypedPhone = text.startsWith("+") ? text.substring(1) : text;
        System.out.println("  typed into " + idName(v));
    }

    /** The back key, down and up, to the topmost window (popup, newest dialog, else the activity). */
    void back(Activity top) {
        List<View> ws = windows(top);
        if (ws.isEmpty()) return;
        ws.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ws.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
