/*
 * Resolves hostnames through MSDKDnsResolver in two ways. An OkHttp Dns turns the resolver's
 * ';'-separated answer into InetAddress objects and falls back to system DNS. A WebViewClient
 * intercepts GET requests for http or https URLs containing '.css', refetches them with the host
 * swapped for a resolved IP and the original name in the Host header, and returns the stream to
 * the WebView. Both paths call the resolver directly and use the string it returns.
 */
package os.imlive.miyin.secure;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.msdk.dns.MSDKDnsResolver;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class HttpDns {

    /**
     * Resolves a host through MSDKDnsResolver, whose result is a ";"-separated list. Entries equal
     * to "0" and entries that fail to parse are dropped; if none remain, system DNS is used.
     */
    public static Dns dns(){
        return hostName -> {
            log("hostname=" + hostName);
            String[] newIps = MSDKDnsResolver.getInstance().getAddrByName(hostName).split(";");
            // split drops trailing empty strings, so an answer made only of ';' characters yields
            // an empty array and goes straight to system DNS.
            if (newIps.length == 0) {
                return Dns.SYSTEM.lookup(hostName);
            }
            List<InetAddress> result = new ArrayList<>(newIps.length);
            for (String newIp : newIps) {
                if (!"0".equals(newIp)) {
                    log("ip=" + newIp);
                    try {
                        result.add(InetAddress.getByName(newIp));
                    } catch (UnknownHostException e) {
                    }
                }
            }
            return result.isEmpty() ? Dns.SYSTEM.lookup(hostName) : result;
        };
    }

    public static class InnerWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        @SuppressLint("NewApi")
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Only GET requests with a URL are intercepted; returning null for anything else lets
            // the WebView perform the load itself.
            if (request != null && request.getUrl() != null && request.getMethod().equalsIgnoreCase("get")) {
                String scheme = request.getUrl().getScheme().trim();
                String url = request.getUrl().toString();
                log("url:" + url);
                // The match is a substring test on the whole URL, so '.css' anywhere in it,
                // including the query, selects the request.
                if ((scheme.equalsIgnoreCase("http")
                        || scheme.equalsIgnoreCase("https")) && url.contains(".css")
                ) {
                    try {
                        URL oldUrl = new URL(url);
                        log("oldUrl:" + url);
                        URLConnection connection = oldUrl.openConnection();
                        //做域名替换，设置HOST KEY
                        String[] newIp = MSDKDnsResolver.getInstance().getAddrByName(oldUrl.getHost()).split(";");
                        if (2 == newIp.length && !"0".equals(newIp[0])) {
                            String ip = newIp[0];
                            String newUrl = url.replaceFirst(oldUrl.getHost(), ip);
                            log("newUrl:" + newUrl);
                            connection = (HttpURLConnection) new URL(newUrl).openConnection();
                            // Sending the original name as Host keeps the request addressed to
                            // that site even though the URL now carries the raw IP.
                            connection.setRequestProperty("Host", oldUrl.getHost());
                        }
                        //流类型
                        String contentType = connection.getContentType();
                        log("contentType:" + contentType);
                        // The body is always labelled text/css in UTF-8, and the server's
                        // contentType is only logged. getInputStream opens the connection here, so
                        // network failures raise IOException and the method ends with null.
                        return new WebResourceResponse("text/css", "UTF-8", connection.getInputStream());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Same interception for the String-url callback. There is no method check, since only
            // the URL arrives, and a URL without a scheme that Uri.parse can find is left to the
            // WebView.
            if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
                String scheme = Uri.parse(url).getScheme().trim();
                log("url:" + url);
                if ((scheme.equalsIgnoreCase("http")
                        || scheme.equalsIgnoreCase("https")) && url.contains(".css")
                ) {
                    try {
                        URL oldUrl = new URL(url);
                        log("oldUrl:" + url);
                        URLConnection connection = oldUrl.openConnection();
                        //做域名替换，设置HOST KEY
                        String[] newIp = MSDKDnsResolver.getInstance().getAddrByName(oldUrl.getHost()).split(";");
                        if (2 == newIp.length && !"0".equals(newIp[0])) {
                            String ip = newIp[0];
                            String newUrl = url.replaceFirst(oldUrl.getHost(), ip);
                            log("newUrl:" + newUrl);
                            connection = (HttpURLConnection) new URL(newUrl).openConnection();
                            connection.setRequestProperty("Host", oldUrl.getHost());
                        }
                        //流类型
                        String contentType = connection.getContentType();
                        log("contentType:" + contentType);
                        return new WebResourceResponse("text/css", "UTF-8", connection.getInputStream());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                    }

                }
            }

            return null;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    public static void log(String msg) {
    }


}
