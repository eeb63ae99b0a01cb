/*
 * Loads one tender notice by the id passed in the intent, shows its title and content as HTML in a
 * WebView, and lets a logged-in user collect or uncollect it. onCreate posts the notice id and the
 * stored user id. The success callback parses the reply into detailBean, sets isCollect and the
 * collect icon from the reply, records browsing history, builds info2 and signals mHandler.
 * mHandler then hides the loading overlay and renders info2. The collect icon calls
 * gotoCollectOrUn only once detailBean is set, and that method flips isCollect, updates collectId
 * from the server reply and reports the new state through setResult.
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.bean.home.HomeBidingSucessDetailBean;
import com.quadavan.app.util.ActivityUtil;
import com.quadavan.app.util.MyUtil;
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

/**
 * 招标详情界面
 */

public class HomeBidingDetailActivity extends AppCompatActivity {

    private ImageView iv_back;
    private ImageView iv_collect;//收藏，取消收藏
    private WebView wv_01;//详情内容显示
    private TextView tv_aa;//title
    private RelativeLayout rl_head;//头部背景色
    private int dataId;//服务器端数据对应的id，用这个请求网络数据
    private RelativeLayout rl_loading;//网络数据加载中的圆形进度条loading
    private ImageView iv_loading;//网络数据加载中的圆形进度条loading
    private int screenWidth;
    private int screenHeight;
    private SharedPreferences sp;//获取id,如果id为0，则表示没登录或者登录过期。
    private String info2;
    /**
     * Message 1 is sent only after info2 has been assembled in the detail callback, so this branch
     * always renders a finished page; other message codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    rl_loading.setVisibility(View.GONE);
                    // With a null base URL the markup is loaded as standalone HTML decoded as
                    // UTF-8, and relative links in the content have no server base to resolve
                    // against.
                    wv_01.loadDataWithBaseURL(null, info2, "text/html", "UTF-8", null);
                    break;
                default:
                    break;
            }
        }
    };

    private HomeBidingSucessDetailBean detailBean;
    /**
     * Starts false and is set from the detail reply before the collect icon can act, because taps
     * are ignored while detailBean is null.
     */
    private boolean isCollect = false;//true，收藏，false，取消收藏
    /**
     * Holds the collection record id. It is first taken from the detail reply's phone field, and a
     * collect request replaces it with the value the server returns. It is sent only when
     * uncollecting.
     */
    String collectId;//收藏记录id
    private static final String TAG = "HomeBidingSucessDetailA";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_biding_sucess_detail02);
        StatusBarUtils.setTransparent(this, true, true);
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);
        wv_01 = findViewById(R.id.wv_01);
        tv_aa = (TextView) findViewById(R.id.tv_aa);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id1 = sp.getInt("id", 0);//获取id,如果id为0，则表示没登录或者登录过期。
                if (id1 == 0) {
                    Toast.makeText(HomeBidingDetailActivity.this, "登录之后才可以进行收藏操作", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setClass(HomeBidingDetailActivity.this, PersonalLoginRegistActivity.class);
                    startActivity(intent);
                } else {
                    // Until the detail request succeeds there is no collect state to toggle, so
                    // taps are dropped. Clickable is turned off so a second tap cannot send a
                    // duplicate request while one is in flight; gotoCollectOrUn's callbacks turn
                    // it back on.
                    if (detailBean != null) {
                        iv_collect.setClickable(false);
                        gotoCollectOrUn(iv_collect);
                    }
                }
            }
        });
        rl_head = (RelativeLayout) findViewById(R.id.rl_head);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = findViewById(R.id.iv_loading);
        // Glide plays the loading animation in the overlay, which stays on screen until mHandler
        // hides it or a parse failure does.
        GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
        MyUtil.dip2px(HomeBidingDetailActivity.this, 150);
        rl_head.getBackground();
        Intent intent1 = getIntent();
        // A missing id extra becomes 0 and is still sent to the server as the notice id.
        dataId = intent1.getIntExtra("id", 0);
        int from = intent1.getIntExtra("from", 0);//为1时标题显示招标详情
        if (from == 1) {
            tv_aa.setText("招标详情");
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("id", dataId);
        int id = sp.getInt("id", 0);//获取id,如果id为0，则表示没登录或者登录过期。
        // A logged-out user is sent as an empty userid string rather than the number 0.
        if (id == 0) {
            params.put("userid", "");
        } else {
            params.put("userid", id);
        }
        netWorkUtil.execPost(this, params, "http://api.tenderhub.example//TenderNotice/findtendernoticelistxqbyid.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> body) {
                Log.e(TAG, "onSuccess:=>" + body.body());
                if (body != null) {
                    String json = body.body();
                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(json);
                        String code = jo.getString("code");
                        // Only code "01" counts as success. Any other code shows the server's msg
                        // text as a toast.
                        if ("01".equals(code)) {
                            Gson gson = new Gson();
                            detailBean = gson.fromJson(json, HomeBidingSucessDetailBean.class);
                            String title = detailBean.getValue().getTender_title();
                            String content = detailBean.getValue().getNotice_content();
                            String tender_pictures = detailBean.getValue().getTender_pictures();
                            int id2 = detailBean.getValue().getId();
                            String phone = detailBean.getValue().getPhone();
                            //收藏，取消收藏
                            if (!TextUtils.isEmpty(phone) && !TextUtils.equals(phone, "0")) {
                                iv_collect.setImageResource(R.drawable.collection);
                                isCollect = true;
                            } else {
                                iv_collect.setImageResource(R.drawable.uncollection);
                                isCollect = false;
                            }
                            collectId = phone;

                            //最近浏览
                            ActivityUtil activityUtil = new ActivityUtil();
                            // History is written with the raw title and content, before the
                            // replacements below change them for HTML.
                            activityUtil.addHistory(HomeBidingDetailActivity.this, 5, 1, id2, title, content, tender_pictures);

                            // Each occurrence of this character in the title and content becomes
                            // two &nbsp; entities, so the WebView shows two non-collapsing spaces
                            // in its place.
                            title = title.replaceAll("\uE7FE", "&nbsp;&nbsp;");
                            content = content.replaceAll("\uE7FE", "&nbsp;&nbsp;");
                            // The title and content are inserted without escaping, so any tags
                            // inside the notice content render as markup. The viewport meta fixes
                            // the scale at 1.0 and turns off zooming.
                            info2 = "<!DOCTYPE html>               <html lang=\"en\">\n" +
                                    "               <head>               <meta charset=\"utf-8\">\n" +
                                    "               <meta name='viewport' content='width=device-width,height:auto, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>\n" +
                                    "               </head>\n" +
                                    "               <body>               <div style=\"text-align:center\"><h3 >" + title + "</h3></div>\n" +
                                    "               <div>" + content + "</div>\n" +
                                    "               </body>\n" +
                                    "               </html>";

                            String info3 = "<!DOCTYPE html>\\\n" +
                                    "               <html lang=\\\"en\\\">\\\n" +
                                    "               <head>\\\n" +
                                    "               <meta charset=\\\"utf-8\\\">\\\n" +
                                    "               <meta name='viewport' content='width=device-width,height:auto, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>\\\n" +
                                    "               </head>\\\n" +
                                    "               <body>\\\n" +
                                    "               < img src=\\\"" + tender_pictures + "\\\"  width=\\\"100%%\\\"  onerror=\\\"web_fail_image@2x.png\\\" />\\\n" +
                                    "               <h3>" + title + "</h3>\\\n" +
                                    "               <div>" + content + "</div>\\\n" +
                                    "               </body>\\\n" +
                                    "               </html>";

                            mHandler.sendEmptyMessage(1);
                        } else {
                            String msg = jo.getString("msg");
                            Toast.makeText(HomeBidingDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        rl_loading.setVisibility(View.GONE);
                        Toast.makeText(HomeBidingDetailActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void myError(Response<String> response) {

            }
        });
    }

    /**
     * 收藏或者取消收藏
     */
    private void gotoCollectOrUn(final ImageView collect_iv) {
        // Builds the request from the current isCollect. Type 2 with the stored record id removes
        // a collection, and type 1 with an empty id creates one. The user id and the notice id are
        // sent in both cases.
        NetWorkUtil net = new NetWorkUtil();
        HttpParams params = new HttpParams();
        int userid = sp.getInt("id", 0);
        if (isCollect) {
            //如果已收藏，就执行取消收藏的逻辑;
            params.put("id", collectId);//收藏记录表id(收藏记录插入成功返回表id)
            params.put("user_id", userid);//用户id
            params.put("tender_notice_id", dataId);//信息id
            params.put("type", "2");//类型: 1 收藏 2 取消
        } else {
            //如果已取消收藏，就执行收藏的逻辑;
            params.put("id", "");//收藏记录表id(收藏记录插入成功返回表id)
            params.put("user_id", userid);//用户id
            params.put("tender_notice_id", dataId);//信息id
            params.put("type", "1");//类型: 1 收藏 2 取消
        }
        net.execPost(this, params, "http://api.tenderhub.example//TenderNotice/inserttendernoticecollectible.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> body) {
                // The icon is re-enabled first, so it works again whatever the reply contains, the
                // same as in the error path below.
                collect_iv.setClickable(true);
                if (body != null) {
                    String jsonc = body.body();
                    JSONObject json8 = null;
                    try {
                        json8 = new JSONObject(jsonc);
                        String code = json8.getString("code");
                        if ("01".equals(code)) {
                            String value = json8.getString("value");//如果收藏成功：收藏记录表id(收藏记录插入成功返回表id)
                            //收藏id
                            if (!TextUtils.isEmpty(value)) {
                                collectId = value;
                            }
                            //收藏，取消收藏
                            if (isCollect) {
                                //已收藏，点击之后是取消收藏
                                collect_iv.setImageResource(R.drawable.uncollection);
                            } else {
                                collect_iv.setImageResource(R.drawable.collection);
                            }
                            isCollect = !isCollect;
                            // The caller gets result code 2, with isQuxiao holding the new state:
                            // true when the notice is now collected, false after uncollecting.
                            // Each success overwrites the result, so the caller sees only the last
                            // state.
                            Intent data = new Intent();
                            data.putExtra("isQuxiao", isCollect);
                            setResult(2, data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void myError(Response<String> response) {
                collect_iv.setClickable(true);
            }
        });
    }

    //根据地址返回一个Drawable对象
    public Drawable getImageFromNetwork(String url) {
        Drawable drawable = null;
        //根据 url 创建一个URL对象
        URL myFileUrl = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            //获得连接
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            //连接到服务器
            conn.connect();
            //得到数据流
            InputStream is = conn.getInputStream();
            //再用BitmapDrawable将InputStream包装成Drawable对象
            drawable = BitmapDrawable.createFromStream(is, "");
            //按屏幕宽度等比缩放
            int w = screenWidth;
            double v = (double) w / drawable.getIntrinsicWidth();
            double v1 = v * drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, w, (int) v1);
            //关闭流
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Starts a Glide load for each image source and returns whatever drawable[0] holds when
     * getDrawable returns. The one-element array lets the anonymous target write the loaded
     * drawable back, with its bounds set to its intrinsic width and height.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {

        public Drawable getDrawable(String source) {

            Log.i("RG", "source---?>>>" + source);

            final Drawable[] drawable = new Drawable[1];

            URL url;
            try {
                url = new URL(source);
                Log.i("RG", "url---?>>>" + url);
                GlideApp.with(HomeBidingDetailActivity.this).asDrawable().load(url).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        drawable[0] = resource;
                        drawable[0].setBounds(0, 0, drawable[0].getIntrinsicWidth(), drawable[0].getIntrinsicHeight());
                    }

                });
                Log.i("RG", "url---?>>>" + url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return drawable[0];
        }

    };
}
