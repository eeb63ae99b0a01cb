/*
 * Shows one redeemable item and drives its purchase. onCreate reads the item id from the "data"
 * extra and calls getDataFromInternet. The response fills the banner, the text fields and the
 * WebView, and stores the detail bean and stock value that the buy button checks before it opens
 * PersonalMailBuyConfirmActivity; returning from that screen triggers a reload. A dialog path also
 * exists: showBuyDialog prefills address fields through getAddressFromInter, the submit button
 * inserts or updates the address depending on isAdd, and a successful save leads to buyMail, which
 * posts the redemption and reloads. Every request sends the user id read from private preferences,
 * which defaults to 0, and the loading image is shown while details or addresses load.
 */
package com.quadavan.app.activity.Personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalMailDetailBean;
import com.quadavan.app.bean.personal.ShippingAddressBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.GlideImageLoader;
import com.quadavan.app.view.MyNoScrollWebView;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalMailDetailActivity extends AppCompatActivity {

    /**
     * Item id from the launching intent. It is sent as "id" when loading details, and as "spid" to
     * the confirm screen and in the redemption post.
     */
    private String data;
    /**
     * Number field of the latest detail response. It is shown in tv_price, forwarded as the
     * "kuncun" extra and checked before buyMail runs; it stays null until the first successful
     * load.
     */
    private String kuncun;
    /**
     * Picture URLs for the banner, refilled on each successful load.
     */
    private ArrayList<String> imgs;
    /**
     * Last parsed detail response; stays null until a load with code "01" succeeds, and the buy
     * button checks for that.
     */
    private PersonalMailDetailBean mailDetailBean;
    private Banner ban_top;
    private TextView tv_name;
    private TextView tv_jifen;
    private TextView tv_price;
    private MyNoScrollWebView wv_content;
    private TextView tv_buy;
    private ImageView iv_loading;
    /**
     * Preferences holding the signed-in user's "id" int.
     */
    private SharedPreferences sp;
    /**
     * Id of the address that the dialog updates and that buyMail sends; set from the first fetched
     * address or from the insert response.
     */
    private String address_id;
    /**
     * True when the user has no saved address, so the dialog submit inserts rather than updates.
     * It is cleared after a successful save so that a later submit updates the stored id.
     */
    private boolean isAdd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_mail_detail);
        StatusBarUtils.setTransparent(this, true, true);
        // A missing "id" reads as 0 in every request below.
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);
        imgs = new ArrayList<>();
        data = getIntent().getStringExtra("data");
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        ban_top = (Banner) findViewById(R.id.ban_top);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_jifen = (TextView) findViewById(R.id.tv_jifen);
        tv_price = (TextView) findViewById(R.id.tv_price);
        wv_content = (MyNoScrollWebView) findViewById(R.id.wv_content);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        // Does nothing until mailDetailBean has been loaded.
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mailDetailBean != null) {
                    String number = mailDetailBean.getValue().getSp().getNumber();
                    // The number must parse as an int, because Integer.valueOf throws
                    // NumberFormatException on a non-numeric string.
                    int anInt = Integer.valueOf(number);
                    // Blocks zero or negative stock: "0" shows the toast, while "3" opens the
                    // confirm screen.
                    if (anInt < 0 || anInt == 0) {
                        Toast.makeText(PersonalMailDetailActivity.this,"库存不足",Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(PersonalMailDetailActivity.this, PersonalMailBuyConfirmActivity.class);
                        String integral = mailDetailBean.getValue().getSp().getIntegral();
                        // The confirm screen gets the integral under "data", the stock under
                        // "kuncun" and the item id under "spid".
                        intent.putExtra("data", integral);
                        intent.putExtra("kuncun", kuncun);
                        intent.putExtra("spid", data);
                        // Request code 100 is what onActivityResult matches to reload the item.
                        startActivityForResult(intent, 100);
                    }
                }
            }
        });
        getDataFromInternet(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Reloads whatever the resultCode is, so details and stock are refreshed even when
                // the confirm screen was cancelled.
                getDataFromInternet(0);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the address dialog and shows the loading image until the address fetch answers or the
     * dialog is cancelled. The dialog's views are stored in fields so that the async callbacks
     * below can read and fill them.
     */
    private void showBuyDialog() {
        showLoading();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_mail_buy, null);
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_number = (EditText) view.findViewById(R.id.et_number);
        et_address = (EditText) view.findViewById(R.id.et_address);
        tv_buy1 = (TextView) view.findViewById(R.id.tv_buy);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hideLoading();
            }
        });
        tv_buy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_name.getText().toString().trim();
                String number = et_number.getText().toString().trim();
                String address = et_address.getText().toString().trim();
                // All three fields are trimmed, and any empty one stops the submit with a toast.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number) || TextUtils.isEmpty(address)) {
                    Toast.makeText(PersonalMailDetailActivity.this,"输入项不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                NetWorkUtil netWorkUtil = new NetWorkUtil();
                HttpParams params = new HttpParams();
                String url;
                // isAdd is set by the address fetch. Until that response arrives it keeps its
                // previous value, initially false, and address_id keeps its last value.
                if (isAdd) {
                    url = "https://api.mall.example//TkSpCommodityAPPController/insertaddress.action";
                } else {
                    url = "https://api.mall.example//TkSpCommodityAPPController/updateaddress.action";
                    params.put("id", address_id);
                }
                int id = sp.getInt("id", 0);
                params.put("user_id", id);
                params.put("stick", "1");
                params.put("user_name", name);
                params.put("phone", number);
                params.put("addres", address);
                netWorkUtil.execPost(PersonalMailDetailActivity.this, params, url, new NetWorkUtil.OnMyCallBack() {
                    @Override
                    public void mySucess(Response<String> s) {
                        if (s == null)
                            return;
                        String json = s.body();
                        try {
                            JSONObject jo = new JSONObject(json);
                            String code = jo.getString("code");
                            // "01" is the success code in every response handled here; any other
                            // code shows the server's msg.
                            if ("01".equals(code)) {
                                dialog.dismiss();
                                if (isAdd) {
                                    isAdd = false;
                                    // After an insert, the response's "value" becomes the address
                                    // id, and isAdd is cleared so that resubmitting updates this
                                    // address instead of inserting another.
                                    address_id = jo.getString("value");
                                } else {
                                    isAdd = false;
                                }
                                // kuncun is the string from the last detail load. An empty string
                                // or "0" stops before buyMail, and any other value proceeds.
                                if (TextUtils.isEmpty(kuncun) || "0".equals(kuncun)) {
                                    Toast.makeText(PersonalMailDetailActivity.this,"库存不足,请尝试兑换其他物品",Toast.LENGTH_SHORT).show();
                                } else {
                                    buyMail(address_id, dialog);
                                }
                            } else {
                                // getString throws if "msg" is missing; the JSONException is
                                // caught and only printed, so no toast appears.
                                Toast.makeText(PersonalMailDetailActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void myError(Response<String> s) {

                    }
                });
            }
        });
        getAddressFromInter(dialog);
    }

    /**
     * Posts one redemption of this item for the user and the given address. On success it closes
     * the dialog, sets result code 200 with "result" = 1 for whoever started this activity, and
     * reloads the details so the shown stock is current.
     */
    private void buyMail(String addressId, final AlertDialog dialog) {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        int id = sp.getInt("id", 0);
        params.put("userid",id);
        params.put("spid", data);
        // Each request redeems a single unit.
        params.put("number","1");
        params.put("addressid", addressId);
        netWorkUtil.execPost(this, params, "http://api.mall.example//TkSpCommodityAPPController/redemption.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> s) {
                if(s == null)
                    return;
                String json = s.body();
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    if ("01".equals(code)) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("result", 1);
                        setResult(200, intent);
                        // setResult only records the result, which reaches the caller once this
                        // activity finishes; the screen stays open and refreshes meanwhile.
                        getDataFromInternet(0);
                        Toast.makeText(PersonalMailDetailActivity.this,"购买成功",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PersonalMailDetailActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> s) {

            }
        });
    }

    /**
     * Fetches the first page of up to 20 saved addresses. A missing or empty list sets isAdd;
     * otherwise the first entry prefills the dialog and supplies address_id.
     */
    private void getAddressFromInter(final AlertDialog dialog) {
        int id = sp.getInt("id", 0);
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userid", id);
        params.put("page", 1);
        params.put("count", 20);
        netWorkUtil.execPost(this, params, "http://api.mall.example//TkSpCommodityAPPController/selectaddressbyuser.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> s) {
                if(s == null)
                    return;
                String json = s.body();
                try {
                    // Runs on every non-null response before parsing, so the loading image also
                    // hides for a non-"01" code.
                    hideLoading();
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    if ("01".equals(code)) {
                        Gson gson = new Gson();
                        ShippingAddressBean addressBean = gson.fromJson(json, ShippingAddressBean.class);
                        List<ShippingAddressBean.ValueBean> value = addressBean.getValue();
                        if (value == null || value.size() == 0) {
                            isAdd = true;
                        } else {
                            isAdd = false;
                            // Only the first address of the page is used.
                            ShippingAddressBean.ValueBean valueBean = value.get(0);
                            String user_name = valueBean.getUser_name();
                            et_name.setText(user_name);
                            String phone = valueBean.getPhone();
                            et_number.setText(phone);
                            String addres = valueBean.getAddres();
                            et_address.setText(addres);
                            address_id = valueBean.getId();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> s) {

            }
        });
    }

    /**
     * Dialog views bound in showBuyDialog. The submit listener and the address callback both read
     * them, so they must be set before either runs.
     */
    private EditText et_name;
    private EditText et_number;
    private EditText et_address;
    private TextView tv_buy1;

    /**
     * Loads the item by id for the current user. On "01" the body is parsed with Gson, the banner
     * is rebuilt from the picture URLs, the name, integral and number fields are filled, and the
     * synopsis URL is loaded in the WebView. Other codes toast msg through optString, which yields
     * an empty string when msg is missing. A failed request hides the loading image and shows a
     * failure toast.
     */
    private void getDataFromInternet(int pager) {
        showLoading();
        int id = sp.getInt("id", 0);
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userid", id);
        params.put("id", data);
        netWorkUtil.execPost(PersonalMailDetailActivity.this, params, "http://api.mall.example//TkSpCommodityAPPController/selectspcommoditybyid.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> s) {
                if (s == null)
                    return;
                String json = s.body();
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    // Hidden before the code check, so a non-"01" answer also clears the loading
                    // image.
                    hideLoading();
                    if ("01".equals(code)) {
                        Gson gson = new Gson();
                        mailDetailBean = gson.fromJson(json, PersonalMailDetailBean.class);
                        PersonalMailDetailBean.ValueBean value = mailDetailBean.getValue();
                        List<PersonalMailDetailBean.ValueBean.PictureBean> picture = value.getPicture();
                        value.getSp();
                        // reloads must not append the same pictures again
                        imgs.clear();
                        for (PersonalMailDetailBean.ValueBean.PictureBean pictureBean : picture) {
                            String picture_url = pictureBean.getPicture_url();
                            imgs.add(picture_url);
                        }
                        // Images, then loader, then start(): the banner is rebuilt with the new
                        // list on every reload.
                        ban_top.setImages(imgs);
                        ban_top.setImageLoader(new GlideImageLoader());
                        ban_top.start();
                        PersonalMailDetailBean.ValueBean.SpBean valueSp = value.getSp();
                        String name = valueSp.getName();
                        tv_name.setText(name);
                        String integral = valueSp.getIntegral();
                        tv_jifen.setText(integral);
                        // The same number value is displayed in tv_price and also kept for the
                        // stock check in the dialog path.
                        kuncun = valueSp.getNumber();
                        tv_price.setText(kuncun);
                        String synopsis_url = valueSp.getSynopsis_url();
                        showWebView(synopsis_url);
                    } else {
                        Toast.makeText(PersonalMailDetailActivity.this, jo.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> s) {
                hideLoading();
                Toast.makeText(PersonalMailDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        ban_top.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        ban_top.stopAutoPlay();
    }

    /**
     * 页面注销
     */
    public void onDestroy() {
        super.onDestroy();
        // Once the field is null, a repeated teardown does nothing.
        if (wv_content != null) {
//加载null内容
            wv_content.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
//清除历史记录
            wv_content.clearHistory();
            ((ViewGroup) wv_content.getParent()).removeView(wv_content);
//销毁Webview
            wv_content.destroy();
            wv_content = null;
        }
    }

    /**
     * Glide reloads the loading drawable into the indicator on each call. showLoading and
     * hideLoading only toggle visibility, so they can be called in any order.
     */
    public void showLoading() {
        iv_loading.setVisibility(View.VISIBLE);
        GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
    }

    public void hideLoading() {
        iv_loading.setVisibility(View.GONE);
    }

    /**
     * Starts loading the URL, then configures the same WebView. JavaScript, DOM storage and
     * plugins are turned on, file access and file-URL cross access are turned off, and the cache
     * is bypassed so each reload fetches the page again.
     */
    private void showWebView(String url) {
        wv_content.loadUrl(url);
        wv_content.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = wv_content.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(false);
        wv_content.getSettings().setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The file-URL access setters exist from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            wv_content.getSettings().setAllowUniversalAccessFromFileURLs(false);
            wv_content.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        // Mixed content mode exists from API 21; with ALWAYS_ALLOW, an HTTPS page may load HTTP
        // subresources.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

    }
}
