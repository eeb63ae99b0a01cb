/*
 * Shows a web page in a WebView, with a back button, a progress bar and a text view used as a
 * header. onCreate reads three extras: "from" can select the bundled agreement page; otherwise
 * "data" gives the URL, with a fixed default site when it is absent; and "type" set to 1 makes the
 * page's own title appear in the header. initview then applies WebView settings and installs the
 * clients that drive the progress bar and header, and onDestroy tears the WebView down.
 * createHtmlStr separately builds a full HTML page from a heading and a body fragment, with images
 * scaled to the screen width.
 */
package com.quadavan.app.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WenViewActivity extends AppCompatActivity {
    /**
     * Set in onCreate and nulled in onDestroy, which is why onDestroy checks it first.
     */
    private WebView wv_content;
    private ImageView iv_back;
    private ProgressBar pb;
    private TextView tv_setting;
    /**
     * Value of the "type" extra, 0 when absent. onReceivedTitle reads it, and the value 1 makes
     * the header follow the page title.
     */
    private int type;
    /**
     * Checked by each PatchProxy.isSupport guard. Each anonymous class below declares its own
     * hook, so a patch can target it separately.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1096, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1096, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wen_view);
        // StatusBarUtils makes the status bar transparent before any views are looked up.
        StatusBarUtils.setTransparent(this, true, true);
        tv_setting = findViewById(R.id.tv_setting);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1101, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1101, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Back simply closes the activity; it does not step back through WebView history.
                finish();
            }
        });
        wv_content = findViewById(R.id.wv_content);
        pb = findViewById(R.id.pb);
        Intent intent = getIntent();
        String data = intent.getStringExtra("data");
        String from = intent.getStringExtra("from");
        type = intent.getIntExtra("type", 0);
        // TextUtils.equals accepts null, so a missing "from" extra falls to the else branch
        // instead of throwing.
        if (TextUtils.equals(from, "PersonalSheZhiActivity")) {
            // Loads the agreement page from app assets and shows the header with "使用协议" (usage
            // agreement). If type is also 1, onReceivedTitle later replaces that text with the
            // page title.
            wv_content.loadUrl("file:///android_asset/agreement.html");
            tv_setting.setVisibility(View.VISIBLE);
            tv_setting.setText("使用协议");
        } else {
            // Without a "data" extra, a fixed default site loads. Otherwise data is loaded exactly
            // as given, so it must be a complete URL.
            if (data == null) {
                wv_content.loadUrl("http://www.qq.com");
            } else {
                wv_content.loadUrl(data);
            }
        }
        initview(wv_content);
    }

    /**
     * Wraps head in a centred h3 and content in a padded div, inside a page whose viewport meta
     * fixes the scale at 1.0 with zoom off. It then sets width 100% and height auto on every img.
     * For example, content <p><img src="a.png"></p> comes back containing <img src="a.png"
     * width="100%" height="auto">.
     */
    public String createHtmlStr(String head, String content) {
        if (PatchProxy.isSupport(new Object[]{head, content}, this, changeQuickRedirect, false, 1097, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{head, content}, this, changeQuickRedirect, false, 1097, new Class[]{String.class, String.class}, String.class);
        }
        String html = "<!DOCTYPE html><html lang=\"en\"><head> <meta charset=\"utf-8\"><meta name='viewport' content='width=device-width,height:auto, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'></head><body style='margin:0;padding:0'> <div style=\"margin:0px auto;padding:10px\"><h3 style=\"text-align: center;\">" + head + "</h3></div> <div style='margin:0;padding:10px'>" + content + "</div></body> </html>";
        // Jsoup.parse rebuilds the string as a document tree, so toString returns Jsoup's
        // normalized HTML rather than the exact input text.
        Document doc = Jsoup.parse(html);
        Elements elementsByTag = doc.getElementsByTag("img");
        // Overwrites any width or height an image already had, so each image fills the 10px-padded
        // column.
        for (Element element : elementsByTag) {
            element.attr("width", "100%").attr("height", "auto");
        }
        String result = doc.toString();
        return result;
    }

    private void normal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1098, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1098, new Class[0], Void.TYPE);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wv_content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wv_content.setWebViewClient(new WebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (PatchProxy.isSupport(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 1102, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 1102, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE);
                    return;
                }
                handler.cancel();
            }
        });
        wv_content.setWebChromeClient(new WebChromeClient() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 1103, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 1103, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                if (newProgress >= 100) {
                    pb.setProgress(newProgress);
                    pb.setVisibility(View.GONE);
                } else {
                    pb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wv_content.setWebViewClient(new WebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, 1104, new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, 1104, new Class[]{WebView.class, String.class}, Boolean.TYPE)).booleanValue();
                }
                view.loadUrl(url);
                return true;
            }
        });
        wv_content.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            wv_content.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }
    }

    /**
     * 销毁Webview
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1099, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1099, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // super.onDestroy runs first. The WebView's history and cache are then cleared (disk files
        // too, via true), about:blank replaces the page, and the view is paused, detached from its
        // parent and dropped; the cast assumes it still sits in a ViewGroup.
        if (wv_content != null) {
            wv_content.clearHistory();
            wv_content.clearCache(true);
            wv_content.loadUrl("about:blank");
            wv_content.freeMemory();
            wv_content.onPause();
            ((ViewGroup) wv_content.getParent()).removeView(wv_content);
            wv_content = null;
        }
    }

    private void initview(WebView mwebview) {
        if (PatchProxy.isSupport(new Object[]{mwebview}, this, changeQuickRedirect, false, 1100, new Class[]{WebView.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{mwebview}, this, changeQuickRedirect, false, 1100, new Class[]{WebView.class}, Void.TYPE);
            return;
        }
        // LOAD_CACHE_ELSE_NETWORK, set below, serves any cached copy even if it is stale and goes
        // to the network only when nothing is cached.
        WebSettings mWebViewSettings = mwebview.getSettings();
        mWebViewSettings.setAllowFileAccess(false);
        mWebViewSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        // Together with the wide viewport, overview mode zooms out so the page width fits the
        // screen.
        mWebViewSettings.setLoadWithOverviewMode(true);
        mWebViewSettings.setLoadsImagesAutomatically(true);

        //JS交互
        mWebViewSettings.setJavaScriptEnabled(true);
        //缓存操作
        mWebViewSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebViewSettings.setDefaultTextEncodingName("utf-8");

        // Replaces any chrome client set earlier on this WebView; the progress bar and header are
        // driven from here.
        mwebview.setWebChromeClient(new WebChromeClient() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 1105, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 1105, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                //设置进度条自动消失
                if (newProgress <= 80) {
                    // Progress up to 80 is shown, so 50 sets the bar to 50. Anything above, such
                    // as 85, hides the bar early instead of waiting for 100.
                    pb.setProgress(newProgress);
                } else {
                    pb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (PatchProxy.isSupport(new Object[]{view, title}, this, changeQuickRedirect, false, 1106, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view, title}, this, changeQuickRedirect, false, 1106, new Class[]{WebView.class, String.class}, Void.TYPE);
                    return;
                }
                super.onReceivedTitle(view, title);
                // Only type 1 shows the title, so a page titled "Help" makes the header read Help.
                // For other types, the header keeps what onCreate set.
                if (type == 1) {
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_setting.setText(title);
                }
            }
        });
        // Replaces any earlier WebViewClient. shouldOverrideUrlLoading is not overridden here, so
        // links use the default WebViewClient behaviour and open inside this WebView.
        mwebview.setWebViewClient(new WebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, 1107, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view, url}, this, changeQuickRedirect, false, 1107, new Class[]{WebView.class, String.class}, Void.TYPE);
                    return;
                }
                super.onPageFinished(view, url);
                // Hiding the bar on finish also covers loads whose reported progress never goes
                // past 80.
                pb.setVisibility(View.GONE);
            }
        });


    }
}
