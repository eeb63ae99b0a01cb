/*
 * Shows the detail page for one learning item chosen by the "id" intent extra. It loads that
 * item's detail and a paged list of related recommendations over HTTP and feeds both into one
 * RecyclerView adapter, and it lets the user collect, share or buy the item. onCreate wires the
 * views and listeners and requests the first recommendation page, and onStart requests the detail
 * on every start. Detail responses refill totalBeans and recommendation responses refill
 * recoValue, and both lists are changed in place before the adapter is notified. Buying posts an
 * order request and passes the server's answer to the Alipay SDK on a worker thread or to the
 * WeChat API; Alipay results come back to the UI thread through mHandler. Most method bodies sit
 * inside a PatchProxy.proxy check and run only when no patch reports the call as supported.
 */
package com.quadavan.app.activity.Home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalBuyActivity;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.adapter.Home.HomeTeachDataDetailTextRVAdapter;
import com.quadavan.app.bean.home.HomeConstructCompanyBean;
import com.quadavan.app.bean.home.HomeTeachDetailBean;
import com.quadavan.app.bean.home.HomeTeachRecommentBean;
import com.quadavan.app.bean.home.HomeTeachWeiChatBean;
import com.quadavan.app.bean.home.ShareBean;
import com.quadavan.app.url.UrlUtil;
import com.quadavan.app.util.ActivityUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.PayResult;
import com.quadavan.app.util.ShareUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTeachTextDetailActivity extends AppCompatActivity {
    private static final String TAG = "HomeBidingSucessFragmen";
    /**
     * Page number for recommendation requests. It is reset to 1 for a type 0 load, incremented for
     * each load-more, and decremented again when a load-more request fails so the same page is
     * asked for next time.
     */
    private int currentNum = 1;
    private int everyCount = 20;
    private SmartRefreshLayout srl;
    private MyLinearLayoutManager lm;
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;
    /**
     * Only setCurrentState reads this. It also accepts 4, which shows the content panel without
     * finishing the pull-to-refresh.
     */
    private int currentState = 0;//0加载中，1正常，2空，3错误
    private LinearLayout ll_normal;
    private int starNum = 1;
    /**
     * Page size sent as "num" with every recommendation request.
     */
    private int count = 20;
    private RecyclerView rv;
    private RelativeLayout rl_search;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private View view;
    /**
     * Built over totalBeans and recoValue. Neither list is ever reassigned: both are cleared,
     * filled and followed by a notify call, so the adapter keeps seeing the current data.
     */
    HomeTeachDataDetailTextRVAdapter rvAdapter;
    private List<HomeConstructCompanyBean.ValueBean> value;
    /**
     * Holds the parsed detail response. After a successful detail load it contains exactly one
     * bean, and the collect, price and payment code all read element 0.
     */
    private ArrayList<HomeTeachDetailBean> totalBeans;
    /**
     * Recommendation items shown after the detail rows. A type 0 load replaces the contents and a
     * load-more appends to them; the item click listener indexes into this list by adapter
     * callback position.
     */
    List<HomeTeachRecommentBean.ValueBean> recoValue;
    /**
     * Preferences holding the logged-in user. An "id" of 0, the default, is treated everywhere in
     * this class as "not logged in".
     */
    private SharedPreferences sp;
    private ImageView iv_back;
    private int recommendDataType;
    private int sourceFlag;
    /**
     * Item id from the "id" extra (default 0). It is sent as "id" with both the detail request and
     * the recommendation request.
     */
    private int id;
    private int intId;
    /**
     * Last parsed detail response. It is null until the first successful detail load, which is why
     * shareContent returns early on null.
     */
    private HomeTeachDetailBean detailBean;
    private ImageView iv_shoucang;
    /**
     * Whether the item is currently collected. Each detail load sets it from shoucangrenid, and
     * collect flips it before its request is sent so the icon changes at once.
     */
    private boolean isCollect = false;
    private ImageView iv_share;
    private IWXAPI api;
    /**
     * WeChat payment request built from the server's order data in weichatPay and then sent by
     * toPay.
     */
    private PayReq req;
    private WebView wv_content;


    /**
     * Collection record id reported by the server. A detail load sets it, and 0 there means "not
     * collected". It is sent back as "id" when collecting or uncollecting, and it is replaced by
     * any non-zero "value" in the collect response.
     */
    private int shoucangrenid = 0;
    /**
     * Purchase dialog. It is created anew on each more-content click and then shared by the nested
     * button listeners, which swap its content view, and by mHandler, which dismisses it after an
     * Alipay payment succeeds.
     */
    private AlertDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports a patch for this call, the whole body is skipped. The same guard
        // is repeated in the methods and listeners below.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 581, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_home_teach_text_detail);
            // Makes the status bar transparent so the layout can draw behind it.
            StatusBarUtils.setTransparent(this, true, true);
            iv_back = findViewById(R.id.iv_back);
            sp = getSharedPreferences("tiankun", MODE_PRIVATE);
            iv_shoucang = findViewById(R.id.iv_shoucang);
            // WeChat API handle for the app id in UrlUtil. toPay later sends req through it.
            api = WXAPIFactory.createWXAPI(this, UrlUtil.APP_ID);

            // The collect icon toggles the item's collected state on the server; see collect.
            iv_shoucang.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 606, new Class[]{View.class}, Void.TYPE).isSupported) {
                        collect();
                    }
                }
            });
            iv_share = findViewById(R.id.iv_share);

            iv_share.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 607, new Class[]{View.class}, Void.TYPE).isSupported) {
                        shareContent();
                    }
                }
            });

            iv_back.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 608, new Class[]{View.class}, Void.TYPE).isSupported) {
                        finish();
                    }
                }
            });

            wv_content = findViewById(R.id.wv_content);

            // Reads the launch extras. "k" becomes recommendDataType, which is sent as "k" in
            // recommendation requests; missing extras give 0 for id and -1 for the others.
            Intent intent = getIntent();
            id = intent.getIntExtra("id", 0);
            recommendDataType = intent.getIntExtra("k", -1);
            sourceFlag = intent.getIntExtra("l", -1);
            isFirst = true;
            iv_back = findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 609, new Class[]{View.class}, Void.TYPE).isSupported) {
                        finish();
                    }
                }
            });
            ll_normal = findViewById(R.id.ll_normal);
            rl_loading = findViewById(R.id.rl_loading);
            iv_loading = findViewById(R.id.iv_loading);
            rl_error = findViewById(R.id.rl_error);
            rl_no_date = findViewById(R.id.rl_no_date);

            rv = findViewById(R.id.rv);
            // Vertical list that shows the detail rows first and the recommendation items after
            // them.
            lm = new MyLinearLayoutManager(this);
            lm.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(lm);
            totalBeans = new ArrayList<>();
            recoValue = new ArrayList<>();
            // The adapter is given both lists while they are still empty. They are filled later by
            // the two network callbacks.
            rvAdapter = new HomeTeachDataDetailTextRVAdapter(this, totalBeans, recoValue);
            rv.setAdapter(rvAdapter);

            // Runs when the adapter reports a click on its more-content entry. It opens a dialog
            // with three actions: close it, go to VIP purchase, or buy this single item, and the
            // first two check that a user is logged in.
            rvAdapter.setOnMoreContentClickListener(new HomeTeachDataDetailTextRVAdapter.OnMoreContentClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void moreContentClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 610, new Class[0], Void.TYPE).isSupported) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeTeachTextDetailActivity.this);
                        View view = LayoutInflater.from(HomeTeachTextDetailActivity.this).inflate(R.layout.dialog_stop, null);
                        builder.setView(view);
                        alertDialog = builder.create();
                        // The dialog can't be dismissed by tapping outside it, so one of its own
                        // buttons has to close it.
                        alertDialog.setCanceledOnTouchOutside(false);
                        TextView btn_retry = view.findViewById(R.id.btn_retry);
                        btn_retry.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 611, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    alertDialog.dismiss();
                                }
                            }
                        });
                        TextView btn_vip = view.findViewById(R.id.btn_vip);
                        btn_vip.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 612, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    // A stored id of 0 sends the user to the login/register screen
                                    // with a toast. Otherwise the VIP purchase screen opens.
                                    int userid = sp.getInt("id", 0);
                                    if (userid == 0) {
                                        Toast.makeText(HomeTeachTextDetailActivity.this, "登录之后才可以开通VIP", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(HomeTeachTextDetailActivity.this, PersonalLoginRegistActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(HomeTeachTextDetailActivity.this, PersonalBuyActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                        TextView tv_single = view.findViewById(R.id.tv_single);
                        tv_single.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 613, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    // Buying a single item also needs a login. When one exists,
                                    // two views are prepared, a price confirmation and a payment
                                    // method chooser, and both are later shown inside the same
                                    // alertDialog.
                                    int userid = sp.getInt("id", 0);
                                    if (userid == 0) {
                                        Toast.makeText(HomeTeachTextDetailActivity.this, "登录之后才可以购买", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(HomeTeachTextDetailActivity.this, PersonalLoginRegistActivity.class);
                                        startActivity(intent);
                                    } else {
                                        // Payment method chooser. It isn't shown yet: the buy
                                        // button in the price view swaps it into the dialog.
                                        View view = LayoutInflater.from(HomeTeachTextDetailActivity.this).inflate(R.layout.dialog_choice, null);
                                        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
                                        iv_close.setOnClickListener(new View.OnClickListener() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onClick(View v) {
                                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 614, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                    // Closes the shared dialog, whichever view it is
                                                    // showing at the moment.
                                                    alertDialog.dismiss();
                                                }
                                            }
                                        });
                                        // Each payment row passes itself to the pay method, which
                                        // disables it while the order request is in flight.
                                        final LinearLayout ll_lipay = (LinearLayout) view.findViewById(R.id.ll_lipay);
                                        ll_lipay.setOnClickListener(new View.OnClickListener() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onClick(View v) {
                                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 615, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                    alipayPay(ll_lipay);
                                                }
                                            }
                                        });
                                        final LinearLayout ll_weichat = (LinearLayout) view.findViewById(R.id.ll_weichat);
                                        ll_weichat.setOnClickListener(new View.OnClickListener() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onClick(View v) {
                                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 616, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                    weichatPay(ll_weichat);
                                                }
                                            }
                                        });
                                        // Price confirmation view, shown first. Buy replaces it
                                        // with the chooser, and Cancel dismisses the dialog.
                                        View view2 = LayoutInflater.from(HomeTeachTextDetailActivity.this).inflate(R.layout.dialog_buy, null);
                                        TextView tv_price = (TextView) view2.findViewById(R.id.tv_price);
                                        // Reads the price from the loaded detail. totalBeans must
                                        // already hold the bean from a successful detail load.
                                        String money = totalBeans.get(0).getValue().getLearning().getMoney();
                                        tv_price.setText("价格: " + money);
                                        Button btn_cancel = (Button) view2.findViewById(R.id.btn_cancel);
                                        Button btn_buy = (Button) view2.findViewById(R.id.btn_buy);
                                        btn_buy.setOnClickListener(new View.OnClickListener() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onClick(View v) {
                                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 617, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                    // Reuses the same AlertDialog rather than creating a
                                                    // new one, so the close button, the cancel button
                                                    // and mHandler's dismiss all act on the dialog that
                                                    // is actually on screen.
                                                    alertDialog.setContentView(view);
                                                    alertDialog.show();
                                                }
                                            }
                                        });
                                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onClick(View v) {
                                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 618, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                    alertDialog.dismiss();
                                                }
                                            }
                                        });
                                        // Replaces the stop-dialog content with the price view and
                                        // shows it again.
                                        alertDialog.setContentView(view2);
                                        alertDialog.show();
                                    }
                                }
                            }
                        });
                        // Shows the initial three-choice dialog. The single-purchase path later
                        // swaps its content in place.
                        alertDialog.show();
                    }
                }
            });

            // Opening a recommendation starts another instance of this activity on top of this
            // one. It passes the recommended item's id and its data_type2 as the "k" extra, so the
            // new page queries recommendations of that type.
            rvAdapter.setOnRecommentItemClickListener(new HomeTeachDataDetailTextRVAdapter.OnRecommentItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void recommentItemClick(int position) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 619, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        HomeTeachRecommentBean.ValueBean valueBean = recoValue.get(position);
                        Intent intent = new Intent(HomeTeachTextDetailActivity.this, HomeTeachTextDetailActivity.class);
                        intent.putExtra("id", valueBean.getLearningData().getId());
                        int data_type2 = valueBean.getLearningData().getData_type2();
                        valueBean.getLearningData().getData_type1();
                        intent.putExtra("k", data_type2);
                        intent.putExtra("l", "1");
                        startActivity(intent);
                    }
                }
            });
            // Shows the loading panel before any request and asks for the first recommendation
            // page. The detail request comes from onStart, which runs after onCreate.
            srl = findViewById(R.id.srl);
            currentState = 0;
            setCurrentState();
            getRecommentDataFromInternet(0);

            srl.setEnableRefresh(true);
            srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                }
            });
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 620, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 621, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                }
            });

            // Pull-to-refresh reloads the detail and the first recommendation page. Both end the
            // refresh: the detail callback through setCurrentState and the recommendation callback
            // through finishRefresh.
            srl.setOnRefreshListener(new OnRefreshListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (!PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 594, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                        getDataFromInternet(0);
                        getRecommentDataFromInternet(0);
                    }
                }

            });

            // Load-more asks only for the next recommendation page; the detail is not reloaded.
            srl.setOnLoadMoreListener(new OnLoadMoreListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if (!PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 595, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                        getRecommentDataFromInternet(1);
                    }
                }
            });
        }
    }

    /**
     * Fills a ShareBean from the learning's title, synopsis and image URL and hands it to
     * ShareUtil. Nothing happens until a detail load has succeeded, because the data comes from
     * detailBean.
     */
    private void shareContent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 582, new Class[0], Void.TYPE).isSupported) {
            ShareUtil share = new ShareUtil();
            ShareBean shareBean = new ShareBean();
            if (detailBean == null) {
                return;
            }
            HomeTeachDetailBean.ValueBean.LearningBean learning = detailBean.getValue().getLearning();
            shareBean.setShareTitle(learning.getData_title());
            shareBean.setShareContent(learning.getSynopsis());
            shareBean.setShareImg(learning.getVideo_image_url());
            share.share(HomeTeachTextDetailActivity.this, shareBean, null);
        }
    }

    /**
     * Requests the detail on every start, not only the first. A user coming back from login, VIP
     * purchase or payment screens then gets a page fetched with the current stored user id.
     */
    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 583, new Class[0], Void.TYPE).isSupported) {
            super.onStart();
            getDataFromInternet(0);
        }
    }

    /**
     * Message code the Alipay worker thread uses to post its result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 593, new Class[]{Message.class}, Void.TYPE).isSupported) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // After a successful payment the purchase dialog is closed and the
                            // detail is reloaded, so the page is fetched again after the purchase.
                            alertDialog.dismiss();
                            getDataFromInternet(0);
                            Toast.makeText(HomeTeachTextDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(HomeTeachTextDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        }
    };

    /**
     * Starts an Alipay purchase of the loaded item. It posts the user id, nickname and content id,
     * takes "orderinfo" from the "value" object of a "01" response, and runs PayTask.payV2 on a
     * new thread because that call blocks until the user finishes in the payment UI. Any other
     * code shows the server's "msg".
     */
    private void alipayPay(final LinearLayout ll) {
        if (!PatchProxy.proxy(new Object[]{ll}, this, changeQuickRedirect, false, 584, new Class[]{LinearLayout.class}, Void.TYPE).isSupported) {
            // Disables the chosen payment row so repeated taps don't send another order request
            // while this one is pending.
            ll.setClickable(false);
            // This local id shadows the field. The content id sent is the loaded learning's own
            // id, not the intent extra.
            int id = totalBeans.get(0).getValue().getLearning().getId();
            final int userId = sp.getInt("id", 0);
            final String nickName = sp.getString("nickName", "");
            String url = "http://api.lessons.example//Learningbuy/insertuserbuylearning.action";
            NetWorkUtil net = new NetWorkUtil();
            HttpParams params = new HttpParams();
            params.put("userid", userId);
            params.put("username", nickName);
            params.put("content_id", id);
            net.execPost(this, params, url, new NetWorkUtil.OnMyCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void mySucess(Response<String> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 596, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        if (response != null) {
                            String json = response.body();
                            try {
                                JSONObject jo = new JSONObject(json);
                                String code = jo.getString("code");
                                if (!"01".equals(code)) {
                                    String msg = jo.getString("msg");
                                    Toast.makeText(HomeTeachTextDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                } else {
                                    JSONObject value = jo.getJSONObject("value");
                                    final String orderinfo = value.getString("orderinfo");
                                    // The payment runs off the UI thread. Its result goes back
                                    // through mHandler with SDK_PAY_FLAG rather than being handled
                                    // here.
                                    Runnable payRunnable = new Runnable() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void run() {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 597, new Class[0], Void.TYPE).isSupported) {
                                                PayTask alipay = new PayTask(HomeTeachTextDetailActivity.this);
                                                Map<String, String> result = alipay.payV2(orderinfo, true);
                                                Log.i("msp", result.toString());
                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            }
                                        }
                                    };

                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void myError(Response<String> response) {
                }
            });
        }
    }

    /**
     * Starts a WeChat purchase of the loaded item. It posts the same user id, nickname and content
     * id as alipayPay to a different endpoint and, on a "01" response, builds req from the order
     * message and sends it with toPay.
     */
    private void weichatPay(final LinearLayout ll) {
        if (!PatchProxy.proxy(new Object[]{ll}, this, changeQuickRedirect, false, 585, new Class[]{LinearLayout.class}, Void.TYPE).isSupported) {
            ll.setClickable(false);
            final int userId = sp.getInt("id", 0);
            final String nickName = sp.getString("nickName", "");
            String url = "http://api.lessons.example//Learningbuy/wxPay_learning.action";
            int id = totalBeans.get(0).getValue().getLearning().getId();
            NetWorkUtil net = new NetWorkUtil();
            HttpParams params = new HttpParams();
            params.put("userid", userId);
            params.put("username", nickName);
            params.put("content_id", id);
            net.execPost(this, params, url, new NetWorkUtil.OnMyCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void mySucess(Response<String> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 598, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        if (response != null) {
                            String json = response.body();
                            try {
                                JSONObject jo = new JSONObject(json);
                                String code = jo.getString("code");
                                if (!"01".equals(code)) {
                                    String msg = jo.getString("msg");
                                    Toast.makeText(HomeTeachTextDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                } else {
                                    // Enables the row again once the server has returned an order,
                                    // before the WeChat request is built.
                                    ll.setClickable(true);
                                    // The whole response is parsed again with Gson to reach
                                    // value.ordermessage, whose fields fill the PayReq.
                                    HomeTeachWeiChatBean bean = new Gson().fromJson(json, HomeTeachWeiChatBean.class);
                                    HomeTeachWeiChatBean.ValueBean.OrdermessageBean ordermessage = bean.getValue().getOrdermessage();
                                    ordermessage.getAppid();
                                    String prepay_id = ordermessage.getPrepayid();
                                    String nonce_str = ordermessage.getNoncestr();
                                    String timestamp = ordermessage.getTimestamp();
                                    String sign = ordermessage.getSign();
                                    String aa = ordermessage.getPartnerid();
                                    req = new PayReq();
                                    // The app id comes from UrlUtil, the same one used to create
                                    // api, not from the appid field of the response.
                                    req.appId = UrlUtil.APP_ID;
                                    req.partnerId = aa;
                                    req.prepayId = prepay_id;
                                    // Fixed package value required for a WeChat app payment
                                    // request.
                                    req.packageValue = "Sign=WXPay";
                                    req.nonceStr = nonce_str;
                                    req.timeStamp = timestamp;
                                    req.sign = sign;
                                    toPay();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void myError(Response<String> response) {
                }
            });
        }
    }

    /**
     * Sends the prepared req through the WeChat API. It is only called right after weichatPay has
     * assigned req.
     */
    private void toPay() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 586, new Class[0], Void.TYPE).isSupported) {
            api.sendReq(req);
        }
    }

    /**
     * Toggles the item's collected state. With no login it opens the login screen. With no loaded
     * detail it does nothing, and otherwise it sends type 1 to collect or 2 to uncollect. Example:
     * isCollect false gives type 1, the filled icon, and isCollect becomes true before the request
     * is sent.
     */
    private void collect() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 587, new Class[0], Void.TYPE).isSupported) {
            int currentUserid = sp.getInt("id", 0);
            if (currentUserid == 0) {
                Intent intent = new Intent(HomeTeachTextDetailActivity.this, PersonalLoginRegistActivity.class);
                startActivity(intent);
                Toast.makeText(HomeTeachTextDetailActivity.this, "登录之后才可以收藏", Toast.LENGTH_SHORT).show();
            } else {
                // The learning id comes from totalBeans element 0, so nothing is sent until a
                // detail load has succeeded.
                if (totalBeans.isEmpty()) {
                    return;
                }
                int type;
                if (isCollect) {
                    type = 2;
                    iv_shoucang.setImageResource(R.drawable.uncollection);
                } else {
                    type = 1;
                    iv_shoucang.setImageResource(R.drawable.collection);
                }
                // The flag and icon change before the server answers, so the page shows the new
                // state at once.
                isCollect = !isCollect;
                NetWorkUtil netWorkUtil = new NetWorkUtil();
                HttpParams params = new HttpParams();
                params.put("learning_notice_id", totalBeans.get(0).getValue().getLearning().getId() + "");
                params.put("user_id", currentUserid + "");
                // Sends the stored collection record id with the request. It is 0 when the detail
                // load reported none.
                params.put("id", shoucangrenid + "");
                params.put("type", type);
                netWorkUtil.execPost(HomeTeachTextDetailActivity.this, params, "http://api.lessons.example//Learning/insertforumcollectible.action", new NetWorkUtil.OnMyCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void mySucess(Response<String> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 599, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            if (response != null) {
                                String json = response.body();
                                try {
                                    JSONObject jo = new JSONObject(json);
                                    String code = jo.getString("code");
                                    if ("01".equals(code)) {
                                        // A non-zero value becomes the new record id. A zero value
                                        // leaves the previous id in place.
                                        int value = jo.getInt("value");
                                        if (value != 0) {
                                            shoucangrenid = value;
                                        }
                                        // Reports the new state to the caller with result code 2.
                                        // isCollect has already been flipped, so "isQuxiao"
                                        // carries the state after this request, for example true
                                        // right after collecting.
                                        Intent intent = new Intent();
                                        intent.putExtra("isQuxiao", isCollect);
                                        HomeTeachTextDetailActivity.this.setResult(2, intent);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }

                    @Override
                    public void myError(Response<String> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 600, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            Log.e(TAG, "myError:=>" + response.body());
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads recommendations for one page. Type 0 restarts at page 1 and replaces the list; any
     * other type asks for the next page and appends to it. Requests send recommendDataType as "k",
     * a fixed "1" as "l", the page, the page size and the item id.
     */
    private void getRecommentDataFromInternet(final int type) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 588, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (type == 0) {
                currentNum = 1;
            } else {
                currentNum++;
            }
            NetWorkUtil net = new NetWorkUtil();
            HttpParams params = new HttpParams();
            params.put("k", recommendDataType);
            params.put("l", "1");
            params.put("stratnum", currentNum);
            params.put("num", count);
            params.put("id", id);
            net.execPost(this, params, "http://api.lessons.example//Learning/selecthotlearning.action", new NetWorkUtil.OnMyCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void mySucess(Response<String> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 601, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        if (response != null) {
                            String json = response.body();
                            try {
                                JSONObject jo = new JSONObject(json);
                                String code = jo.getString("code");
                                if (!"01".equals(code)) {
                                    String msg = jo.getString("msg");
                                    Toast.makeText(HomeTeachTextDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                } else {

                                    HomeTeachRecommentBean recommentBean = new Gson().fromJson(json, HomeTeachRecommentBean.class);
                                    List<HomeTeachRecommentBean.ValueBean> currentValue = recommentBean.getValue();
                                    // A first-page response ends the refresh and replaces all
                                    // recommendation items, so the whole list is redrawn.
                                    if (type == 0) {
                                        srl.finishRefresh();
                                        recoValue.clear();
                                        recoValue.addAll(currentValue);
                                        if (recoValue.size() == 0) {
                                        }
                                        rvAdapter.notifyDataSetChanged();
                                    } else {
                                        // An empty later page ends load-more with the no-more-data
                                        // state and leaves currentNum on the page that came back
                                        // empty.
                                        if (currentValue.size() == 0) {
                                            Toast.makeText(HomeTeachTextDetailActivity.this, "没有更多相关推荐了", Toast.LENGTH_SHORT).show();
                                            srl.finishLoadMoreWithNoMoreData();
                                        } else {
                                            srl.finishLoadMore();
                                            int size = recoValue.size();
                                            recoValue.addAll(currentValue);
                                            // Recommendation rows start after the three detail
                                            // rows, hence the offset of 3. Example: 20 items
                                            // already loaded and 20 more received gives
                                            // notifyItemRangeInserted(23, 20).
                                            rvAdapter.notifyItemRangeInserted(3 + size, currentValue.size());
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void myError(Response<String> response) {
                    // On failure the refresh or load-more is finished as failed. A failed
                    // load-more also undoes the page increment, so retrying asks for the same page
                    // again.
                    if (type == 0) {
                        srl.finishRefresh(false);
                    } else {
                        currentNum--;
                        srl.finishLoadMore(false);
                    }
                    Toast.makeText(HomeTeachTextDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Shows exactly one of the loading, content, no-data and error panels for currentState 0 to 4.
     * Cases 1 to 3 also end a pending pull-to-refresh; case 0 plays the loading animation through
     * GlideApp. Any other value changes nothing.
     */
    private void setCurrentState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 589, new Class[0], Void.TYPE).isSupported) {
            switch (currentState) {
                case 0:
                    rl_loading.setVisibility(View.VISIBLE);
                    ll_normal.setVisibility(View.GONE);
                    rl_error.setVisibility(View.GONE);
                    rl_no_date.setVisibility(View.GONE);
                    GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
                    break;
                case 1:
                    rl_loading.setVisibility(View.GONE);
                    ll_normal.setVisibility(View.VISIBLE);
                    rl_error.setVisibility(View.GONE);
                    rl_no_date.setVisibility(View.GONE);
                    srl.finishRefresh();
                    break;
                case 2:
                    rl_loading.setVisibility(View.GONE);
                    ll_normal.setVisibility(View.GONE);
                    rl_no_date.setVisibility(View.VISIBLE);
                    rl_error.setVisibility(View.GONE);
                    srl.finishRefresh();
                    break;
                case 3:
                    rl_loading.setVisibility(View.GONE);
                    ll_normal.setVisibility(View.GONE);
                    rl_no_date.setVisibility(View.GONE);
                    rl_error.setVisibility(View.VISIBLE);
                    srl.finishRefresh();
                    break;
                case 4:
                    rl_loading.setVisibility(View.GONE);
                    ll_normal.setVisibility(View.VISIBLE);
                    rl_no_date.setVisibility(View.GONE);
                    rl_error.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Loads the item detail for the current user. It hides the error and no-data panels, tells the
     * adapter to update its state, and posts id, uid and username. On a "01" response it refills
     * totalBeans, updates the collect icon and adds a history entry; otherwise it shows the error
     * panel.
     */
    private void getDataFromInternet(int type) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 590, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            rl_no_date.setVisibility(View.GONE);
            rvAdapter.upDateCurrentState();
            rl_error.setVisibility(View.GONE);
            int userid = sp.getInt("id", 0);
            String uerId = "";
            String nickName = sp.getString("nickName", "");
            NetWorkUtil netWorkUtil = new NetWorkUtil();
            // When no one is logged in, both uid and username go out as empty strings instead of
            // "0" and the stored nickname.
            if (userid == 0) {
                uerId = "";
                nickName = "";
            } else {
                uerId = "" + userid;
            }
            String url = "http://api.lessons.example//Learning/selectlearninglistbytjquanxian.action";
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("uid", uerId);
            params.put("username", nickName);
            netWorkUtil.execPost(this, params, url, new NetWorkUtil.OnMyCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void mySucess(Response<String> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 602, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        if (response != null) {
                            String json = response.body();
                            try {
                                JSONObject jo = new JSONObject(json);
                                String code = jo.getString("code");
                                // A non-"01" code shows the server's message and switches to the
                                // error panel. A JSON parse failure only prints the stack trace
                                // and leaves the panels as they were.
                                if (!"01".equals(code)) {
                                    String msg = jo.getString("msg");
                                    Toast.makeText(HomeTeachTextDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    currentState = 3;
                                    setCurrentState();
                                } else {
                                    // Switching to state 1 shows the content panel and ends any
                                    // pull-to-refresh before the new data is bound.
                                    currentState = 1;
                                    setCurrentState();
                                    detailBean = new Gson().fromJson(json, HomeTeachDetailBean.class);
                                    totalBeans.clear();
                                    totalBeans.add(detailBean);
                                    // Refreshes only the first three rows, which show the detail;
                                    // the recommendation rows after them are not touched.
                                    rvAdapter.notifyItemRangeChanged(0, 3);
                                    HomeTeachDetailBean.ValueBean value = detailBean.getValue();
                                    value.getYes();
                                    // The collection state is rebuilt from the server on every
                                    // detail load: a zero record id means not collected and shows
                                    // the empty icon.
                                    shoucangrenid = value.getShoucangrenid();
                                    if (shoucangrenid == 0) {
                                        isCollect = false;
                                        iv_shoucang.setImageResource(R.drawable.uncollection);
                                    } else {
                                        isCollect = true;
                                        iv_shoucang.setImageResource(R.drawable.collection);
                                    }
                                    String title = value.getLearning().getData_title();
                                    value.getLearning().getDate_details_url();
                                    int type = value.getLearning().getType();
                                    String imgUrl = value.getLearning().getVideo_image_url();
                                    HomeTeachDetailBean.ValueBean.LearningBean learning = value.getLearning();
                                    ActivityUtil activityUtil = new ActivityUtil();
                                    // Passes the learning's type, id, both titles and image URL to
                                    // ActivityUtil.addHistory, along with a fixed first argument
                                    // of 6.
                                    activityUtil.addHistory(HomeTeachTextDetailActivity.this, 6, type, learning.getId(), title, learning.getData_title1(), imgUrl);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void myError(Response<String> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 603, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        // A network failure also shows the error panel and ends any pending
                        // pull-to-refresh.
                        currentState = 3;
                        setCurrentState();
                    }
                }
            });
        }
    }

    /**
     * Loads the given URL into wv_content. It then allows mixed content on API 21 and later, keeps
     * link navigation inside the WebView, enables JavaScript, and on API 16 and later lets file
     * URLs reach other origins.
     */
    private void initWeb(String h5_url) {
        if (!PatchProxy.proxy(new Object[]{h5_url}, this, changeQuickRedirect, false, 591, new Class[]{String.class}, Void.TYPE).isSupported) {
            wv_content.loadUrl(h5_url);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                wv_content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            wv_content.setWebViewClient(new WebViewClient() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    if (!PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 604, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE).isSupported) {
                        handler.cancel();
                    }
                }
            });

            wv_content.setWebViewClient(new WebViewClient() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // When a patch handles this call, its Boolean result is returned. Otherwise
                    // the WebView loads the link itself and returns true, so the navigation stays
                    // in this view.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 605, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                    if (!result.isSupported) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        return (Boolean) result.result;
                    }
                }
            });
            wv_content.getSettings().setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= 16) {
                //启用访问文件数据
                wv_content.getSettings().setAllowUniversalAccessFromFileURLs(true);
            }
        }
    }

    /**
     * The adapter's cache is cleared before the activity itself is torn down.
     */
    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 592, new Class[0], Void.TYPE).isSupported) {
            rvAdapter.clearCach();
            super.onDestroy();
        }
    }

    /**
     * Patch handle that PatchProxy checks for this class's own methods. Each anonymous listener
     * declares its own handle of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
