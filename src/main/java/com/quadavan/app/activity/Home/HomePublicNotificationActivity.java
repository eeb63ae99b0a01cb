/*
 * Shows a paged announcement list with pull-to-refresh and load-more, and opens the detail screen
 * for a tapped row. onCreate binds four alternative panels (loading, normal list, no data, error),
 * shows the loading panel and requests the first page. getDataFromInternet(0) resets to page 1 and
 * replaces the rows; getDataFromInternet(1) advances currentNum and appends. Replies are parsed
 * with Gson into HomeInnerSearchBean. setCurrentState maps currentState onto panel visibility and
 * stops the refresh spinner, while onLoadFailed either shows the error panel or rolls back the
 * page number. The list instance is shared with the adapter, so it is changed in place and never
 * reassigned.
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.adapter.Home.HomePublicNotificationRVAdapter;
import com.quadavan.app.bean.home.HomeInnerSearchBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.ParamterUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePublicNotificationActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "HomeBidingSucessFragmen";


    private ImageView iv_back;
    private RelativeLayout rl_search;
    private RecyclerView rv;
    //rv的适配器
    private HomePublicNotificationRVAdapter rvAdapter;
    /**
     * The same instance is handed to the adapter in onCreate. Updates must clear or addAll on it
     * and then notify the adapter; assigning a new list would leave the adapter showing the old
     * one.
     */
    List<HomeInnerSearchBean.ValueBean> list;
    private SmartRefreshLayout srl;
    private MyLinearLayoutManager lm;
    //普通布局,加载中布局，无数据布局， 失败布局
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private LinearLayout ll_normal;
    private RelativeLayout rl_no_date;
    private RelativeLayout rl_error;


    /**
     * 1-based page number sent as startnum. It is reset to 1 on refresh and incremented before
     * each load-more; onLoadFailed decrements it again if that load fails.
     */
    private int currentNum = 1;
    /**
     * Page size sent as endnum with every request, so page 3 is requested as startnum=3,
     * endnum=20.
     */
    private int everyCount = 20;
    //视图是否已经创建
    private boolean isViewCreated = false;
    //是否可见
    private boolean isVisiable = false;
    //是否是第一次被加载
    private boolean isFirst = false;
    private View view;
    private String id;
    private int intId;
    //0 代表加载中，1 代表正常情况，2 代表无数据。3 代表出错（网络超时，或者是网络链接异常等），4 代表正常但不结束刷新
    private int currentState = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a Robust patch handles the call, isSupported is true and the original body is
        // skipped. Every guarded method in this class follows this pattern.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 355,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_public_notification);

        StatusBarUtils.setTransparent(this, true, true);
        // Set here but not read anywhere in this class.
        isFirst = true;

        ll_normal = (LinearLayout) findViewById(R.id.ll_normal);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        rl_error = (RelativeLayout) findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) findViewById(R.id.rl_no_date);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        iv_back.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 358,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                finish();
            }
        });
        rl_search.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 359,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                Intent intent = new Intent(HomePublicNotificationActivity.this, HomeInnerSearchActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        rv = (RecyclerView) findViewById(R.id.rv);
        lm = new MyLinearLayoutManager(HomePublicNotificationActivity.this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        //先初始化一个空的list
        list = new ArrayList<>();
        // The adapter receives the empty list now; later fills into this same list are what make
        // rows appear.
        rvAdapter = new HomePublicNotificationRVAdapter(HomePublicNotificationActivity.this, list);
        rv.setAdapter(rvAdapter);
        rvAdapter.setOnHomePublicNotificationClickListener(new HomePublicNotificationRVAdapter.OnHomePublicNotificationClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onHomePublicNotification(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 360,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }

                // position indexes the shared list, which matches the adapter's rows because both
                // hold the same object.
                HomeInnerSearchBean.ValueBean announcementBean = list.get(position);
                String id = announcementBean.getId() + "";

                Intent intent = new Intent(HomePublicNotificationActivity.this, HomeNotificationDetailActivity.class);
                // The id is put as a String extra, so the detail screen has to read it with
                // getStringExtra; getIntExtra would return its default.
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });


        srl = (SmartRefreshLayout) findViewById(R.id.srl);
        // The loading panel is shown before the first request so an empty list is never on screen
        // while waiting.
        currentState = 0;
        setCurrentState();

        // type 0 requests page 1 and replaces the list, the same path a pull-to-refresh takes.
        getDataFromInternet(0);


        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {


            }
        });

        // Both callbacks only forward to the superclass; paging is driven by the refresh layout's
        // load-more, not by scroll position.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect,
                        false, 361, new Class[]{RecyclerView.class, int.class}, void.class).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this,
                        changeQuickRedirect, false, 362, new Class[]{RecyclerView.class, int.class, int.class},
                        void.class).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        srl.setOnRefreshListener(new OnRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (PatchProxy.proxy(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 363,
                        new Class[]{RefreshLayout.class}, void.class).isSupported) {
                    return;
                }
                // Pull-to-refresh restarts at page 1 and replaces all rows.
                getDataFromInternet(0);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (PatchProxy.proxy(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 364,
                        new Class[]{RefreshLayout.class}, void.class).isSupported) {
                    return;
                }
                // Load-more asks for the next page and appends it; a failure rolls the page number
                // back.
                getDataFromInternet(1);
            }
        });

    }

    /**
     * Exactly one of the four panels is made visible for each state 0 to 4, and other values
     * change nothing. States 1, 2 and 3 also call finishRefresh so a running pull-to-refresh
     * spinner stops. State 4 shows the list without touching the refresh layout.
     */
    private void setCurrentState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 356, new Class[0],
                void.class).isSupported) {
            return;
        }
        switch (currentState) {
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // The loading image is loaded again through Glide each time state 0 is entered.
                GlideApp.with(this)
                        .load(R.drawable.loading)
                        .into(iv_loading);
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
                //设置正常状态但是不去触发上拉刷新和加载的方法
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * A failed refresh (type 0) replaces the screen with the error panel, and state 3 also stops
     * the spinner. A failed load-more undoes the increment: if page 3 fails, currentNum goes back
     * to 2, so the next load-more asks for page 3 again. The rows already shown are kept.
     */
    private void onLoadFailed(int type) {
        if (type == 0) {
            currentState = 3;
            setCurrentState();
        } else {
            //加载更多失败时恢复页码，保留已有列表
            currentNum--;
            srl.finishLoadMore();
        }
    }

    private void getDataFromInternet(final int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 357,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Any no-data or error panel left from an earlier attempt is hidden as soon as a new
        // request starts. ll_normal and rl_loading are left as they are.
        if (rl_no_date != null) {
            int visibility = rl_no_date.getVisibility();
            if (visibility == View.VISIBLE) {
                rl_no_date.setVisibility(View.GONE);
            }
        }
        if (rl_error != null) {
            int visibility = rl_error.getVisibility();
            if (visibility == View.VISIBLE) {
                rl_error.setVisibility(View.GONE);
            }
        }
        // The page number changes before the request is sent, which is why a failure has to roll
        // it back rather than leave it.
        if (type == 0) {
            currentNum = 1;
        } else {
            currentNum++;
        }

        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        // Every request carries the page number and page size, plus the location fields added
        // below.
        params.put("startnum", currentNum);
        params.put("endnum", everyCount);
        //获取经纬度
        ParamterUtil paramterUtil = new ParamterUtil();
        paramterUtil.addLangLati(HomePublicNotificationActivity.this, params);
        netWorkUtil.execPost(HomePublicNotificationActivity.this,
                params,
                "https://api.app-backend.example//Announcement/findAnnouncementlimitbyid.action",
                new NetWorkUtil.OnMyCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void mySucess(Response<String> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 365,
                                new Class[]{Response.class}, void.class).isSupported) {
                            return;
                        }
                        String json = response.body();
                        try {
                            JSONObject jo = new JSONObject(json);
                            String code = jo.getString("code");
                            // A code other than "01" shows the server's msg, then recovers exactly
                            // like a network error of the same type.
                            if (!("01".equals(code))) {
                                Toast.makeText(HomePublicNotificationActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                onLoadFailed(type);
                            } else {
                                // The whole reply is parsed again with Gson, and getValue()
                                // supplies this page's rows.
                                HomeInnerSearchBean announcementBidingRvBean = new Gson().fromJson(json, HomeInnerSearchBean.class);
                                List<HomeInnerSearchBean.ValueBean> currentList = announcementBidingRvBean.getValue();
                                if (type == 0) {
                                    srl.finishRefresh();
                                    // A refresh turns load-more back on after an earlier
                                    // finishLoadMoreWithNoMoreData, so paging can resume from page
                                    // 1.
                                    srl.setNoMoreData(false);
                                    //表示刷新，填充的数据替换数据源
                                    list.clear();
                                    list.addAll(currentList);
                                    // An empty first page shows the no-data panel instead of an
                                    // empty list.
                                    if (list.size() == 0) {
                                        currentState = 2;
                                        setCurrentState();
                                    } else {
                                        currentState = 1;
                                        setCurrentState();

                                        // A full notify is used because every row may have
                                        // changed.
                                        rvAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    if (currentList.size() != 0) {
                                        srl.finishLoadMore();
                                        // The old size is the start of the inserted range: 20 rows
                                        // plus 20 new gives notifyItemRangeInserted(20, 20), so
                                        // only the new rows are bound.
                                        int currentSize = list.size();
                                        //加载时，填充的数据添加到最后
                                        list.addAll(currentList);
                                        rvAdapter.notifyItemRangeInserted(currentSize, currentList.size());
                                    } else {
                                        // An empty page ends paging. Load-more stays off until a
                                        // refresh calls setNoMoreData(false), and currentNum keeps
                                        // the empty page's number.
                                        srl.finishLoadMoreWithNoMoreData();
                                        Toast.makeText(HomePublicNotificationActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that cannot be parsed is handled the same way as a failed
                            // request.
                            onLoadFailed(type);
                        }
                    }

                    @Override
                    public void myError(Response<String> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 366,
                                new Class[]{Response.class}, void.class).isSupported) {
                            return;
                        }
                        // A failed request gets the same recovery as a server refusal: the error
                        // panel for a refresh, or a page rollback for a load-more.
                        onLoadFailed(type);


                    }
                });
    }
}
