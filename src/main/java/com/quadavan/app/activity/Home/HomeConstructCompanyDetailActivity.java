/*
 * Loads a paged list from a remote endpoint into a RecyclerView held inside a SmartRefreshLayout,
 * and switches between loading, content, empty and error containers. onCreate wires up the views,
 * shows the loading state and sends the first request. The getDataFromInternet callback then does
 * one of three things: it builds the list on the first response, replaces the rows on a refresh
 * (type 0), or appends rows on a load-more. setCurrentState is the only place that changes
 * container visibility from currentState. currentNum, value and rvAdapter are shared between the
 * callback and later requests, so each outcome decides which page the next request asks for.
 */
package com.quadavan.app.activity.Home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.adapter.Home.HomeConstructCompanyDetailRVAdapter;
import com.quadavan.app.bean.home.HomeBidingSucessInfoBean;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 项目-建造市-房建施工总承包企业界面
 */
public class HomeConstructCompanyDetailActivity extends AppCompatActivity {
    private static final String TAG = "HomeBidingSucessFragmen";
    private RecyclerView rv;
    private SmartRefreshLayout srl;
    private MyLinearLayoutManager lm;
    /**
     * Page counter sent as startnum, starting at 1. A refresh on a list that is already loaded
     * does not reset it, so the next load-more carries on from the count already reached.
     */
    private int currentNum = 1;

    private HomeConstructCompanyDetailRVAdapter rvAdapter;
    /**
     * Rows received so far. It stays null until the first successful non-"01" response, and
     * getDataFromInternet tests that null to tell the first load apart from later ones.
     */
    private List<HomeBidingSucessInfoBean.ValueBean> value;
    private View view;

    private int intId;


    private SharedPreferences sp;
    /**
     * Page-size threshold: a load-more page with fewer rows than this closes load-more.
     */
    private int everyCount = 20;
    private String id;

    private boolean isViewCreated = false;
    private boolean isVisiable = false;

    /**
     * Set to true in onCreate so that the fits-on-screen check in the layout listener runs only on
     * the first layout pass.
     */
    private boolean isFirst = false;

    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_construct_company_detail);
        StatusBarUtils.setTransparent(this, true, true);


        sp = getSharedPreferences("tiankun", MODE_PRIVATE);
        isFirst = true;
        //4.初始化各状态的控件
        ll_normal = (LinearLayout) findViewById(R.id.ll_normal);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        rl_error = (RelativeLayout) findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) findViewById(R.id.rl_no_date);

        //8.初始化控件
        rv = (RecyclerView) findViewById(R.id.rv);

        // lm is also queried by the layout listener below, so this must be the manager attached to
        // rv.
        lm = new MyLinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);

        srl = (SmartRefreshLayout) findViewById(R.id.srl);

        // Assigning currentState changes nothing on screen by itself. The call to setCurrentState
        // is what shows the spinner while the first request is in flight.
        currentState = LOADING;
        setCurrentState();
        // type 0 with value still null sends the callback into its first-load branch.
        getDataFromInternet(0);
        srl.setEnableRefresh(false);//是否禁用下拉刷新
        //判断当前加载的页码的数量是否满足一页
        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // If the last item is fully visible, every row fits on screen and load-more is
                // switched off. Example: 5 items with the last fully visible at position 4, so 4
                // == 5 - 1 and load-more is disabled.
                if (isFirst) {
                    int lastCompletelyVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition();
                    int itemCount = lm.getItemCount();
                    if (lastCompletelyVisibleItemPosition == itemCount - 1) {
                        srl.setEnableLoadMore(false);
                    }
                    // Clearing the flag keeps later layout changes, such as those after a
                    // load-more, from switching load-more off again.
                    isFirst = false;
                }
            }
        });


        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDataFromInternet(0);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // type 1 reaches the append branch only once value is non-null. While value is
                // null, the first-load branch runs whatever the type is.
                getDataFromInternet(1);//上拉加载
            }
        });

    }

    /**
     * 定义当前状态
     */
    private int currentState = 0;
    /**
     * currentState holds one of these values, and setCurrentState applies it to the views.
     */
    private static final int LOADING = 0;
    private static final int SUCCESS = 1;
    private static final int NO_DATE = 2;
    private static final int ERROR = 3;
    private static final int NORMAL = 4;

    /**
     * 设置当前状态
     */
    private void setCurrentState() {
        // Each case leaves exactly one of the four containers visible; SUCCESS and NORMAL both
        // show ll_normal. SUCCESS, NO_DATE and ERROR also end any running refresh animation, while
        // LOADING and NORMAL do not.
        switch (currentState) {
            case LOADING:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                //加载加载中的动图
                GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
                break;
            case SUCCESS:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case NO_DATE:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case ERROR:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                srl.finishRefresh();
                break;
            case NORMAL:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
        }

    }


    /**
     * 联网请求数据
     *
     * @param type 0 为刷新，其他为加载更多
     */
    private void getDataFromInternet(final int type) {
        // Both messages are hidden before every request, so a retry from the empty or error state
        // does not leave the old message over the new result.
        rl_no_date.setVisibility(View.GONE);
        rl_error.setVisibility(View.GONE);

        // startnum is currentNum, which advances after the first successful load and after each
        // successful load-more. endnum is always 20, the same size as everyCount.
        OkGo.<String>post("http://api.company.example//TenderNotice/findtendernoticelistin.action")//
                .params("lb", 94)
                .params("startnum", currentNum)
                .params("endnum", 20)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //1.获取联网返回的数据
                        String json = response.body();
                        //2.解析数据
                        HomeBidingSucessInfoBean homeBidingSucessInfoBean = new Gson().fromJson(json, HomeBidingSucessInfoBean.class);
                        // Any response code other than "01" is treated as data. A "01" response
                        // goes to the last branch, which shows the content container with a new
                        // adapter and leaves value and currentNum unchanged.
                        if (!homeBidingSucessInfoBean.getCode().equals("01")) {
                            // On the first load, value is taken straight from the response. An
                            // empty list shows NO_DATE, and a non-empty one shows the content
                            // container.
                            if (value == null) {
                                value = homeBidingSucessInfoBean.getValue();
                                if (value.size() == 0) {
                                    currentState = NO_DATE;
                                    setCurrentState();
                                } else {
                                    currentState = SUCCESS;
                                    setCurrentState();
                                }

                                // The adapter is built with only the activity and attached after
                                // the state switch, in both the empty and non-empty cases.
                                rvAdapter = new HomeConstructCompanyDetailRVAdapter(HomeConstructCompanyDetailActivity.this);
                                rv.setAdapter(rvAdapter);
                                // The page counter is advanced here and after each load-more.
                                currentNum = currentNum + 1;
                            } else {
                                // A refresh clears and refills the same list object rather than
                                // replacing it. setNoMoreData(false) reopens load-more if an
                                // earlier short page had closed it.
                                if (type == 0) {
                                    List<HomeBidingSucessInfoBean.ValueBean> currentValue = homeBidingSucessInfoBean.getValue();
                                    srl.setNoMoreData(false);
                                    value.clear();
                                    value.addAll(currentValue);
                                    if (value.size() == 0) {
                                        // An empty refresh result shows the empty container and
                                        // skips notifyDataSetChanged.
                                        currentState = NO_DATE;
                                        setCurrentState();
                                    } else {
                                        currentState = SUCCESS;
                                        setCurrentState();
                                        rvAdapter.notifyDataSetChanged();
                                        srl.finishRefresh();
                                    }
                                } else {
                                    List<HomeBidingSucessInfoBean.ValueBean> currentValue = homeBidingSucessInfoBean.getValue();
                                    // The size is taken before addAll because it is the first
                                    // inserted position. Example: with 20 rows held and 20 new
                                    // ones, notifyItemRangeInserted(20, 20) covers positions 20 to
                                    // 39.
                                    int size = value.size();
                                    value.addAll(currentValue);
                                    //刷新适配器
                                    rvAdapter.notifyItemRangeInserted(size, currentValue.size());
                                    // The counter moves only after a successful load-more, so a
                                    // failed one asks for the same startnum on the next try.
                                    currentNum = currentNum + 1;
                                    // Any page with fewer rows than everyCount ends load-more with
                                    // no more data; a full page of 20 keeps load-more open.
                                    if (currentValue.size() < everyCount) {
                                        srl.finishLoadMoreWithNoMoreData();
                                    } else {
                                        srl.finishLoadMore();
                                    }
                                }

                            }

                        } else {
                            // A "01" response ends up here.
                            currentState = SUCCESS;
                            setCurrentState();
                            rvAdapter = new HomeConstructCompanyDetailRVAdapter(HomeConstructCompanyDetailActivity.this);
                            rv.setAdapter(rvAdapter);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed refresh or first load shows the error container; a failed
                        // load-more only stops the load-more animation. The list gets a new adapter.
                        if (type == 0) {
                            currentState = ERROR;
                            setCurrentState();
                        } else {
                            // Passing false marks the load-more as failed. currentNum is not
                            // advanced, so the next load-more requests the same page again.
                            srl.finishLoadMore(false);
                        }
                        rvAdapter = new HomeConstructCompanyDetailRVAdapter(HomeConstructCompanyDetailActivity.this);
                        rv.setAdapter(rvAdapter);
                    }
                });
    }


}
