/*
 * Robolectric tests for the app's web view screens, run as a signed-in user against the inherited
 * test server. Most tests open WebViewActivity on a server page, take the Robolectric shadow of
 * its WebView, and call the shadow's WebViewClient.shouldOverrideUrlLoading directly to stand in
 * for a tapped link. They then check what followed: the last loaded URL, the latest toast, the
 * next started intent, or whether the activity is finishing. The remaining tests check settings
 * shared by four web view hosts, a fragment's reload after recreation, and how EventBus data
 * reaches page script in two dialogs.
 */
package os.imlive.miyin.ui.me.setting;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.event.FullToFloatWebEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.base.WebViewFragment;
import os.imlive.miyin.ui.js.JsAndroid;
import os.imlive.miyin.ui.live.Rooms;
import os.imlive.miyin.ui.live.dialog.CommonWebViewDialog;
import os.imlive.miyin.ui.live.dialog.CooperateRuleWebViewDialog;
import os.imlive.miyin.ui.me.MeApp;
import os.imlive.miyin.ui.me.info.activity.VipActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's web view: the page is opened with the session, and links on it are routed in the app. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest extends MeApp.SignedIn {

    @Test
    public void aPageOpensWithTheSessionAndItsAppLinksAreRouted() {
        String page = server.baseUrl() + "/h5/activity.html";
        WebViewActivity web = MeApp.open(WebViewActivity.class, WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), page));
        WebView view = web.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(view);
        // The activity appends the session to the URL it loads, so the prefix must be the page
        // itself and each parameter is checked on its own; the URL is the assertion message so a
        // failure shows it.
        String loaded = shadow.getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page));
        assertTrue(loaded, loaded.contains("uid=" + UserManager.getInstance().getMyUid())
                && loaded.contains("token=" + UserManager.getInstance().getMyToken()) && loaded.contains("app=plpl"));

        // a link the page follows: popolive:// goes to the app's router, not to the web
        shadow.getWebViewClient().shouldOverrideUrlLoading(view, "popolive://toast?text=领取成功");
        // The router's toast route shows its text parameter as the toast, compared exactly.
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        String rules = server.baseUrl() + "/h5/rules.html";
        // The webview route starts a new WebViewActivity rather than loading the URL into this
        // view; the extra is checked with startsWith because session parameters may follow the
        // page URL.
        shadow.getWebViewClient().shouldOverrideUrlLoading(view, "popolive://webview?url=" + rules);
        Intent next = MeApp.started();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra(WebViewActivity.URL), next.getStringExtra(WebViewActivity.URL).startsWith(rules));

        // customer service asks the server for its page, then opens it in the web view
        shadow.getWebViewClient().shouldOverrideUrlLoading(view, "popolive://service");
        // This route waits on a server reply, so the started intent is polled rather than read
        // once; String.valueOf turns a missing extra into "null" instead of throwing.
        MeApp.until(() -> {
            Intent i = MeApp.started();
            return i != null && String.valueOf(i.getStringExtra(WebViewActivity.URL)).contains("/h5/customer.html");
        });

        // a plain link stays in the page
        shadow.getWebViewClient().shouldOverrideUrlLoading(view, rules);
        // Unlike the earlier routes, the plain URL is loaded into the same view, so the last
        // loaded URL equals it exactly.
        assertEquals(rules, shadow.getLastLoadedUrl());

        shadow.getWebViewClient().shouldOverrideUrlLoading(view, "popolive://close");
        // The close route finishes the hosting activity.
        assertTrue(web.isFinishing());
    }

    @Test
    public void theTitleBackArrowGoesBackToTheFirstPageOfTheView() {
        String page = server.baseUrl() + "/h5/activity.html";
        WebViewActivity web = MeApp.open(WebViewActivity.class, WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), page));
        WebView view = web.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(view);
        String rules = server.baseUrl() + "/h5/rules.html";
        shadow.getWebViewClient().shouldOverrideUrlLoading(view, rules);
        // the web view's history holds both pages, as on a device
        shadow.pushEntryToHistory(page);
        shadow.pushEntryToHistory(rules);

        // Together, the two assertions pin the branch taken: the back arrow calls goBack exactly
        // once and leaves the activity open.
        web.findViewById(R.id.back_img).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
    }

    @Test
    public void vipPageSellsItsLevelsThroughThePayRouteWhichEndsUnpaid() throws Exception {
        VipActivity vip = MeApp.open(VipActivity.class, new Intent());
        WebView view = vip.findViewById(R.id.web_view);
        // Rooms.page is used here to get the text of the page the VIP screen loaded, so the buy
        // link can be read from its markup.
        String page = Rooms.page(shadowOf(view).getLastLoadedUrl());
        // Group 1 captures the href of the anchor whose text is the 30-a-month knight offer.
        Matcher buy = Pattern.compile("href=\"([^\"]*)\">开通骑士 ¥30/月").matcher(page);
        assertTrue(page, buy.find());

        // In HTML the href writes & as &amp;, so it is unescaped before routing; otherwise the
        // route's query would split on the wrong names.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, buy.group(1).replace("&amp;", "&"));
        Intent pay = MeApp.started();
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        // The pay route opens another WebViewActivity, and the page at its URL reports the order
        // as unpaid.
        assertTrue(Rooms.page(pay.getStringExtra(WebViewActivity.URL)).contains("订单未支付"));
    }

    @Test
    public void aPageAskingForItsStateColourKeepsTheWebView() {
        WebViewActivity web = MeApp.open(WebViewActivity.class, WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), server.baseUrl() + "/h5/activity.html"));
        // The object the activity registered under the name "JsAndroid" is fetched and called
        // directly, as page script would call it; the test only checks that the call leaves the
        // activity open.
        JsAndroid js = (JsAndroid) shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("JsAndroid");
        js.getStateColor("1");
        assertFalse(web.isFinishing());
    }

    @Test
    public void secureAppPagesLoadNoPlainHttpContent() {
        String page = server.baseUrl() + "/h5/activity.html";
        WebViewActivity web = MeApp.open(WebViewActivity.class, WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), page));
        // commitNow attaches the fragment at once, so its webView exists when the loop below reads
        // its settings.
        WebViewFragment fragment = new WebViewFragment(web, page, false);
        web.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        CommonWebViewDialog common = new CommonWebViewDialog(web, page);
        CooperateRuleWebViewDialog rule = new CooperateRuleWebViewDialog(web, page);
        // The activity, fragment and two dialogs each build their own WebView, and every one must
        // refuse mixed content.
        for (WebView view : new WebView[]{web.findViewById(R.id.web_view), fragment.webView, common.webView, rule.webView}) {
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        }
        common.dismiss();
        rule.dismiss();
    }

    @Test
    public void aWebFragmentIsRestoredWithItsScreenAndLoadsItsPageAgain() {
        String page = server.baseUrl() + "/h5/activity.html";
        // A controller is used instead of MeApp.open so that the test can recreate the activity.
        org.robolectric.android.controller.ActivityController<WebViewActivity> c = org.robolectric.Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), page)).setup();
        // The tag "web" is the only handle for finding the fragment again once the activity has
        // been rebuilt.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WebViewFragment(c.get(), page, 0), "web").commitNow();
        // recreate tears the activity down and builds it again from saved state, so the fragment
        // found next is the restored instance with its own new webView.
        c.recreate();
        WebViewFragment restored = (WebViewFragment) c.get().getSupportFragmentManager().findFragmentByTag("web");
        String loaded = shadowOf(restored.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page));
        // The controller's activity is taken through the rest of its lifecycle.
        c.pause().stop().destroy();
    }

    @Test
    public void dataForwardedToAHalfScreenPageReachesItsScriptAsSent() throws Exception {
        // The data holds non-ASCII text, an apostrophe and a JSON-escaped backslash, all of which
        // a JavaScript string literal must carry unchanged.
        String page = server.baseUrl() + "/h5/activity.html", data = "{\"name\":\"小美's \\ room\"}";
        WebViewActivity web = MeApp.open(WebViewActivity.class, WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), page));
        CommonWebViewDialog common = new CommonWebViewDialog(web, page);
        CooperateRuleWebViewDialog rule = new CooperateRuleWebViewDialog(web, page);
        common.judgeShow(page);
        rule.judgeShow(page);
        // The event goes to the default EventBus, and each shown dialog is expected to hand it to
        // its page.
        EventBus.getDefault().post(new FullToFloatWebEvent(data));
        for (WebView view : new WebView[]{common.webView, rule.webView}) {
            String js = shadowOf(view).getLastEvaluatedJavascript();
            assertTrue(js, js != null && js.startsWith("getDataFromApp(") && js.endsWith(")"));
            // The wrapper's argument is parsed as one JSON value; it must be a quoted string
            // literal that decodes back to exactly the posted text, so any change in escaping
            // fails here.
            assertEquals(data, new JSONTokener(js.substring("getDataFromApp(".length(), js.length() - 1)).nextValue());
        }
        common.dismiss();
        rule.dismiss();
    }
}
