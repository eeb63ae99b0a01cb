/*
 * Displays one system or today's-recommendation message in a WebView after fetching it from a
 * server by the "ID" intent extra. onCreate binds the views, reads "ID" and "IsRead", keeps the
 * WebView settings and calls initDate, which posts the id, the stored user id and the read flag.
 * The success callback turns the returned title and content into a sanitised HTML page through
 * createHtmlStr, loads it, and only then calls initview to apply the settings and attach a
 * listener that writes load progress into the title bar. onDestroy tears the WebView down and
 * nulls the field, and the pending callback checks that field so a late response is dropped.
 */
package com.quadavan.app.activity.Msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.bean.msg.SystemOrTodayMsgInfoBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.zht.utils.SpUtils;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class Activity_SystemAndTodayMsg_Info extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout mRl;
    private ImageView mGoBack;
    private TextView mTitle;
    private WebView mWebView;
    /**
     * Both come straight from intent extras and are sent as the id and isRead request parameters.
     */
    private String mId, IsRead;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 684, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.webview);

            // 透明状态栏 透明虚拟键盘
            StatusBarUtils.setTransparent(this, true, true);

            mRl = (RelativeLayout) findViewById(R.id.webview_rl);
            mGoBack = (ImageView) findViewById(R.id.webview_goback);
            mTitle = (TextView) findViewById(R.id.webview_title);
            mWebView = (WebView) findViewById(R.id.webview_webview);

            Intent intent = getIntent();
            mId = intent.getStringExtra("ID");
            IsRead = intent.getStringExtra("IsRead");

            // Must be assigned before the request starts, because initview, which the success
            // callback calls, writes to these settings.
            mWebViewSettings = mWebView.getSettings();
            initDate();
            mGoBack.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 689, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    finish();
                }
            });
        }
    }
    private WebSettings mWebViewSettings;

    /**
     * Runs only after a successful response has already begun loading the page, so these settings
     * and the progress listener apply from that point on.
     */
    private void initview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 685, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mWebViewSettings.setAllowFileAccess(true);
        mWebViewSettings.setUseWideViewPort(true);
        mWebViewSettings.setLoadWithOverviewMode(true);
        mWebViewSettings.setLoadsImagesAutomatically(true);
        mWebViewSettings.setJavaScriptEnabled(true);
        // Uses cached content whenever it is available, even if it has expired, and goes to the
        // network otherwise.
        mWebViewSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebViewSettings.setDefaultTextEncodingName("utf-8");

        mWebView.setWebChromeClient(new WebChromeClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 690, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The title bar doubles as a progress readout, so a value of 45 shows "45%"; once
                // loading reaches 100 it switches to the fixed heading "详情".
                if (newProgress < 100) {
                    String progress = newProgress + "%";
                    mTitle.setText(progress);
                } else {
                    mTitle.setText("详情");
                }
            }
        });


    }
    private NetWorkUtil mNetWorkUtil;
    private HttpParams mParams;
    private void initDate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 686, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String api = "http://api.msgservice.example//find.recommendMessage.and.change.status";
        mNetWorkUtil = new NetWorkUtil();
        mParams = new HttpParams();
        mParams.put("id", mId);
        mParams.put("userId", SpUtils.getUserId(this));
        mParams.put("isRead",IsRead);

        mNetWorkUtil.execPost(this, mParams, api, new NetWorkUtil.OnMyCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void mySucess(Response<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 691, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // onDestroy nulls mWebView, so a response that arrives after the screen is gone is
                // ignored instead of touching a destroyed view.
                if (mWebView == null) {
                    return;
                }
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Success requires "code" to be the string "1"; any other value is treated as
                    // a failure, and the "value" field then supplies the message shown in the
                    // toast.
                    String code = (String) jsonObject.get("code");
                    if ("1".equals(code)) {
                        Gson gson = new Gson();
                        SystemOrTodayMsgInfoBean systemOrTodayMsgInfoBean = gson.fromJson(body, SystemOrTodayMsgInfoBean.class);
                        String title = systemOrTodayMsgInfoBean.getValue().getTitle();
                        String content = systemOrTodayMsgInfoBean.getValue().getContent();
                        String htmlStr = createHtmlStr(title,content);
                        // A null base URL with explicit utf-8 loads the built page as in-memory
                        // HTML rather than from an address.
                        mWebView.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8",null);
                        initview();
                    }else {
                        String msg = (String) jsonObject.get("value");
                        Toast.makeText(Activity_SystemAndTodayMsg_Info.this, "获取数据失败:"+msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void myError(Response<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 692, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Transport failures show a generic toast, and no page is ever loaded.
                Toast.makeText(Activity_SystemAndTodayMsg_Info.this, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 687, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mWebView != null) {
            // Loading an empty page and clearing the history drop the message content before the
            // view is released.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // The view is destroyed only after it is removed from its parent, because Android
            // requires a WebView to be detached before destroy; nulling the field afterwards marks
            // the screen as gone for the network callback.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
    /**
     * Returns a complete HTML document; when the patch redirect is supported, its string is
     * returned unchanged.
     */
    public String createHtmlStr(String htmlTitle, String htmlContent) {
        String html;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{htmlTitle, htmlContent}, this, changeQuickRedirect, false, 688, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            html = (String) result.result;
        } else {
            // String.valueOf turns a null title into the text "null", and escaping then makes
            // markup characters literal, so "A&B" becomes "A&amp;B".
            String titleHtml = Entities.escape(String.valueOf(htmlTitle));
            // Content keeps only the tags and attributes allowed by the relaxed whitelist, plus
            // style and class on every tag, so "<p onclick='x'>hi</p>" becomes "<p>hi</p>".
            String contentHtml = Jsoup.clean(String.valueOf(htmlContent),
                    Whitelist.relaxed().addAttributes(":all", "style", "class"));
            // The viewport meta fixes the scale at the device width with zooming disabled, and the
            // title sits in a centred h3 above the content, with each block padded by 10px.
            String baseStr = "<!DOCTYPE html><html lang=\"en\"><head> <meta charset=\"utf-8\">" +
                    "<meta name='viewport' content='width=device-width,height:auto, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>"
                    + "" +
                    "</head><body style='margin:0;padding:0'> <div style=\"margin:0px auto;padding:10px\"><h3 style=\"text-align: center;\">"
                    + titleHtml + "</h3></div> <div style='margin:0;padding:10px'>"
                    + contentHtml + "</div></body> </html>";

            Document doc = Jsoup.parse(baseStr);
            Elements elements = doc.getElementsByTag("img");
            // Every image is stretched to the full content width with automatic height so wide
            // pictures fit the fixed viewport; because this runs after cleaning, these attributes
            // are present whatever the server sent.
            for (Element i : elements) {
                i.attr("width", "100%").attr("height", "auto");
            }
            // Serialises the whole reparsed document, including the html, head and body wrappers.
            html = doc.toString();
        }
        return html;
    }

}
