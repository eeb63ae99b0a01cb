/*
 * Shows one tender notice fetched by the int "id" intent extra: onCreate posts that id plus the
 * stored user id, and on a "01" reply parses the bean, sets the collect icon, records a history
 * entry and passes title and content to useTextView. useTextView wraps them in an HTML page and
 * sends it through mHandler, which hides the loading overlay and loads the page into wv_01.
 * Tapping the collect icon checks the stored login, then gotoCollectOrUn posts an add or remove
 * request. When that request succeeds, it flips isCollect and reports the new state via setResult.
 * isCollect, collectId, id and detailBean are the state shared between the detail request and the
 * collect toggle.
 */
package com.quadavan.app.activity.Home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.bean.home.HomeBidingSucessDetailBean;
import com.quadavan.app.util.ActivityUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HomeBidingSucessDetailActivity extends AppCompatActivity {
    private WebView wv;
    private WebView wv_01;

    private int imgPx;

    /**
     * Pixel size of the default display read in onCreate; screenWidth is the target width when
     * getImageFromNetwork scales a downloaded image.
     */
    private int screenWidth;
    private int screenHeight;
    private ImageView iv_collect;


    private static final String TAG = "HomeBidingSucessDetailA";
    /**
     * Tender notice id from the intent; sent as "id" in the detail request and as
     * "tender_notice_id" in every collect request.
     */
    private int id;
    private TextView tv_aa;
    private ImageView iv_back;
    private RelativeLayout rl_head;
    /**
     * Stays null until the detail request succeeds, and the collect click does nothing while it is
     * null, so a toggle cannot be sent before the initial collected state is known.
     */
    private HomeBidingSucessDetailBean detailBean;
    /**
     * Server id of this user's collection record; sent as "id" when removing and replaced by the
     * "value" returned after a successful toggle.
     */
    String collectId;
    /**
     * Holds the logged-in user id under key "id"; 0, the default, is treated everywhere in this
     * class as not logged in.
     */
    private SharedPreferences sp;
    private int dataId;

    /**
     * A no-argument Handler binds to the looper of the thread that creates it, here the activity's
     * UI thread; only what == 1 is handled, and its obj must be the HTML String.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String html = (String) msg.obj;
                    rl_loading.setVisibility(View.GONE);
                    // The page is passed as markup with an explicit MIME type and UTF-8 encoding;
                    // the base URL is null, so no origin is supplied for relative references in
                    // the content.
                    wv_01.loadDataWithBaseURL(null, html.toString(),
                            "text/html", "UTF-8", null);
                    break;
            }
        }
    };
    /**
     * Last page built by useTextView, the same String sent to the handler.
     */
    private String info2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_biding_sucess_detail02);
        StatusBarUtils.setTransparent(this, true, true);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        sp = getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        wv_01 = (WebView) findViewById(R.id.wv_01);
        tv_aa = (TextView) findViewById(R.id.tv_aa);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_collect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The user id is read again at click time, so a login completed after this screen
                // opened is picked up without reloading.
                int id = sp.getInt("id", 0);
                if (id == 0) {
                    Toast.makeText(HomeBidingSucessDetailActivity.this, "登录之后才可以进行收藏操作", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent();
                    i.setClass(HomeBidingSucessDetailActivity.this, PersonalLoginRegistActivity.class);
                    startActivity(i);
                } else {
                    if (detailBean != null) {
                        // Disabling the icon blocks a second toggle while one is in flight; both
                        // callbacks in gotoCollectOrUn turn it back on.
                        iv_collect.setClickable(false);
                        gotoCollectOrUn(iv_collect);
                    }
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_head = (RelativeLayout) findViewById(R.id.rl_head);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        // The animated loading image stays visible until the handler loads the page or a failure
        // path hides rl_loading.
        GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
        rl_head.getBackground();
        Intent intent = getIntent();
        // Callers must start this activity with extras; getInt returns 0 when the "id" key is
        // absent.
        id = intent.getExtras().getInt("id");
        HttpParams params = new HttpParams();
        params.put("id", id);
        int uid = sp.getInt("id", 0);
        // Anonymous users send an empty "userid" string, and logged-in users send their int id.
        if (uid == 0) {
            params.put("userid", "");
        } else {
            params.put("userid", uid);

        }

        NetWorkUtil netWorkUtil = new NetWorkUtil();
        netWorkUtil.execPost(this, params, "http://api.backend.example//TenderNotice/findtendernoticelistxqbyidin.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response != null) {
                    String body = response.body();
                    try {
                        JSONObject object = new JSONObject(body);
                        String code = object.getString("code");
                        // "01" is the only success code; any other code shows the server's "msg"
                        // text.
                        if ("01".equals(code)) {
                            Gson gson = new Gson();
                            detailBean = gson.fromJson(body, HomeBidingSucessDetailBean.class);
                            String title = detailBean.getValue().getTender_title();
                            String content = detailBean.getValue().getNotice_content();
                            String pictures = detailBean.getValue().getTender_pictures();
                            // The phone field carries the collection id; empty or "0" means not collected
                            String tender_collectible_id = detailBean.getValue().getPhone();
                            // For example, a phone value of "" or "0" shows the uncollected icon,
                            // and "57" shows the collected icon with collectId "57".
                            if (!TextUtils.isEmpty(tender_collectible_id) && !TextUtils.equals(tender_collectible_id, "0")) {
                                iv_collect.setImageResource(R.drawable.collection);
                                isCollect = true;
                            } else {
                                iv_collect.setImageResource(R.drawable.uncollection);
                                isCollect = false;

                            }
                            // collectId is stored even when it is "" or "0"; isCollect is then
                            // false, so gotoCollectOrUn sends an empty id and never reads it.
                            collectId = tender_collectible_id;
                            int detailId = detailBean.getValue().getId();
                            ActivityUtil activityUtil = new ActivityUtil();
                            // Records this notice in the history via ActivityUtil with its id,
                            // title, content and picture.
                            activityUtil.addHistory(HomeBidingSucessDetailActivity.this, 5, 2, detailId, title, content, pictures);
                            // This call is what ends the loading state on success, through the
                            // handler message.
                            useTextView(title, content, pictures);
                        } else {
                            Toast.makeText(HomeBidingSucessDetailActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The handler will not run on a parse failure, so the overlay is hidden
                        // here.
                        rl_loading.setVisibility(View.GONE);
                        Toast.makeText(HomeBidingSucessDetailActivity.this, "数据解析失败", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void myError(Response<String> response) {
                // On a failed request the overlay is hidden and a failure toast is shown; the page
                // stays empty.
                rl_loading.setVisibility(View.GONE);
                Toast.makeText(HomeBidingSucessDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private boolean isCollect = false;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;

    /**
     * Sends type "2" with collectId to remove the collection when isCollect is true, otherwise
     * type "1" with an empty id to add one. isCollect is read when the request is built and flips
     * only on a "01" reply, so failed requests leave the icon and state unchanged.
     */
    private void gotoCollectOrUn(final ImageView iv_collect) {
        final NetWorkUtil net = new NetWorkUtil();
        HttpParams params = new HttpParams();
        int userid = sp.getInt("id", 0);
        if (isCollect) {
            params.put("id", collectId);
            params.put("user_id", userid);
            params.put("tender_notice_id", id);
            params.put("type", "2");
        }else{
            params.put("id", "");
            params.put("user_id",userid);
            params.put("tender_notice_id", id);
            params.put("type", "1");
        }
        net.execPost(this, params, "http://api.backend.example//TenderNotice/inserttendernoticecollectible.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                // The icon is re-enabled before parsing, so a malformed reply still lets the user
                // retry.
                iv_collect.setClickable(true);
                if (response != null) {
                    String body = response.body();
                    try {
                        JSONObject object = new JSONObject(body);
                        String code = object.getString("code");
                        if ("01".equals(code)) {
                            // getString throws if "value" is missing, and the catch then skips the
                            // flip; a non-empty value becomes the id used by the next removal.
                            String value = object.getString("value");
                            if (!TextUtils.isEmpty(value)) {
                                collectId = value;
                            }
                            // The icon is chosen from the state before the flip: a collected
                            // notice now shows the uncollected image, and the reverse.
                            if (isCollect) {
                                iv_collect.setImageResource(R.drawable.uncollection);

                            } else {
                                iv_collect.setImageResource(R.drawable.collection);

                            }
                            isCollect = !isCollect;
                            Intent i = new Intent();
                            // The "isQuxiao" extra carries isCollect after the flip, true when the
                            // notice is now collected, under result code 2.
                            i.putExtra("isQuxiao", isCollect);
                            setResult(2,i);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void myError(Response<String> response) {
                iv_collect.setClickable(true);

            }
        });

    }


    /**
     * Builds the same page template as useTextView, then parses it with Jsoup and gives every img
     * width 100% and height auto so images fit the viewport width. Title and content are inserted
     * as raw HTML, not escaped.
     */
    public String createHtmlStr(String title, String content) {
        String baseStr = "<!DOCTYPE html>" +
                "<html lang=\"en\">" +
                "<head>" +
                " <meta charset=\"utf-8\">" +
                "<meta name='viewport' content='width=device-width,height:auto, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>" +
                "</head>" +
                "<body style='margin:0;padding:0'>" +
                " <div style=\"margin:0px auto;padding:10px\"><h3 style=\"text-align: center;\">" + title + "</h3></div>" +
                " <div style='margin:0;padding:10px'>" + content + "</div>" +
                "</body>" +
                " </html>";
        Document doc = Jsoup.parse(baseStr);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        String html_string = doc.toString();
        return html_string;


    }

    /**
     * title and content must be non-null, since replaceAll is called on both.
     */
    private void useTextView(String title, String content, String pictures) {

        // The pattern is a single literal character, and every occurrence becomes two &nbsp;
        // entities, so the gap survives HTML whitespace collapsing.
        title = title.replaceAll("\ue7fe", "&nbsp;&nbsp;");
        content = content.replaceAll("\ue7fe", "&nbsp;&nbsp;");
        String info = "<!DOCTYPE html>\\\n" +
                "               <html lang=\\\"en\\\">\\\n" +
                "               <head>\\\n" +
                "               <meta charset=\\\"utf-8\\\">\\\n" +
                "               <meta name='viewport' content='width=device-width,height:auto, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>\\\n" +
                "               </head>\\\n" +
                "               <body>\\\n" +
                "               < img src=\\\"" + pictures + "\\\"  width=\\\"100%%\\\"  onerror=\\\"web_fail_image@2x.png\\\" />\\\n" +
                "               <h3>" + title + "</h3>\\\n" +
                "               <div>" + content + "</div>\\\n" +
                "               </body>\\\n" +
                "               </html>";


        // The page centres the title in an h3 above the content, pads both by 10px and fixes the
        // viewport scale at 1.0 with zoom disabled.
        info2 = "<!DOCTYPE html>" +
                "<html lang=\"en\">" +
                "<head>" +
                " <meta charset=\"utf-8\">" +
                "<meta name='viewport' content='width=device-width,height:auto, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>" +
                "</head>" +
                "<body style='margin:0;padding:0'>" +
                " <div style=\"margin:0px auto;padding:10px\"><h3 style=\"text-align: center;\">" + title + "</h3></div>" +
                " <div style='margin:0;padding:10px'>" + content + "</div>" +
                "</body>" +
                " </html>";

        // obtainMessage returns a pooled Message already targeted at mHandler, so sendMessage
        // delivers it to case 1.
        Message message = mHandler.obtainMessage();
        message.what = 1;
        message.obj = info2;
        mHandler.sendMessage(message);

    }


    /**
     * Downloads and decodes the image synchronously, so it must run off the main thread, where
     * Android forbids network access. It returns null when an IOException occurs before decoding.
     */
    public Drawable getImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        URL myFileUrl = null;
        try {
            myFileUrl = new URL(imageUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            drawable = BitmapDrawable.createFromStream(is, "");
            int w = screenWidth;

            // Scale to screen width, keeping the aspect ratio
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            // Height keeps the aspect ratio at screen width: with screenWidth 1080 and a 540x300
            // image, h = 1080 / 540 * 300 = 600, giving bounds (0, 0, 1080, 600).
            int h = (int) (w / (double) drawableWidth * (double) drawableHeight);
            drawable.setBounds(0, 0, w, h);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream and disconnects whether or not the download
            // succeeded, releasing the connection on the IOException path as well.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return drawable;
    }

}
