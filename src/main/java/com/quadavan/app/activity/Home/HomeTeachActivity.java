/*
 * Shows a teaching screen: a RecyclerView whose first two rows are a header and a title, followed
 * by a paged list of recommended items. onCreate wires the views, the adapter and the
 * pull-to-refresh and load-more listeners, then shows the loading layout and starts the header
 * request and page 1 of the recommended request. headList and recommentList are handed to the
 * adapter, and each success callback changes them in place and then notifies the adapter of the
 * affected positions. currentState and setCurrentState choose which of the loading, content, empty
 * and error layouts is visible. Tapping a recommended row opens a text or video detail screen.
 */
package com.quadavan.app.activity.Home;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.adapter.Home.HomeTeachRVAdapter;
import com.quadavan.app.bean.home.HomeTeachRecommentBean;
import com.quadavan.app.bean.other.TeachHeadBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTeachActivity extends AppCompatActivity {

    private LinearLayout ll_normal;

    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;

    private ImageView iv_back;
    private ImageView iv_share;
    private ImageView iv_shoucang;
    private MyLinearLayoutManager lm;
    private RecyclerView rv;
    private static final String TAG = "HomeBidingSucessFragmen";
    private SmartRefreshLayout srl;
    TeachHeadBean.ValueBean value;
    /**
     * Page number of the last recommended page merged into recommentList. Load-more asks for
     * currentNum + 1.
     */
    private int currentNum = 1;
    private int everyCount = 20;
    /**
     * Both lists are passed to the adapter at construction, so the callbacks change them with
     * clear and addAll rather than assigning new lists.
     */
    private List<TeachHeadBean.ValueBean.ContentBean> headList;
    private List<HomeTeachRecommentBean.ValueBean> recommentList;
    private HomeTeachRVAdapter rvAdapter;
    TeachHeadBean headBean;
    HomeTeachRecommentBean recommentBean;
    private View view;
    private int intId;
    private String id;
    private boolean isViewCreated=false;
    private boolean isVisiable=false;
    private boolean isFirst=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_teach);

        StatusBarUtils.setTransparent(this, true, true);

        isFirst=true;
        ll_normal = findViewById(R.id.ll_normal);


        rl_loading = findViewById(R.id.rl_loading);
        iv_loading = findViewById(R.id.iv_loading);
        rl_error = findViewById(R.id.rl_error);
        rl_no_date = findViewById(R.id.rl_no_date);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        headList = new ArrayList<>();
        recommentList = new ArrayList<>();

        rv = findViewById(R.id.rv);
        lm = new MyLinearLayoutManager(this);
        lm.setOrientation(LinearLayout.VERTICAL);
        rv.setLayoutManager(lm);
        rvAdapter = new HomeTeachRVAdapter(HomeTeachActivity.this, headList, recommentList);
        rv.setAdapter(rvAdapter);
        rvAdapter.setOnRecommentItemClickListener(new HomeTeachRVAdapter.OnRecommentItemClickListener() {
            @Override
            public void recommentItemClick(int position) {
                // position is used directly as an index into recommentList, with no offset for the
                // two leading rows.
                HomeTeachRecommentBean.ValueBean recommentBean = recommentList.get(position);
                // A learning type of 1 opens the text detail screen. Any other value opens the
                // video detail screen.
                if (recommentBean.getLearningData().getType() == 1) {
                    int id= recommentBean.getLearningData().getId();
                    //图文
                    Intent intent = new Intent(HomeTeachActivity.this, HomeTeachTextDetailActivity.class);
                    // The extras are "id", "k" carrying data_type2 and "l" carrying the type.
                    intent.putExtra("id", id);
                    int recommendDataType = recommentBean.getLearningData().getData_type2();
                    int sourceFlag = recommentBean.getLearningData().getType();
                    intent.putExtra("k", recommendDataType);
                    intent.putExtra("l", sourceFlag);
                    startActivity(intent);
                } else {
                    //视频
                    Intent intent = new Intent(HomeTeachActivity.this, HomeTeachDataVideoDetailActivity.class);
                    intent.putExtra("id", recommentBean.getLearningData().getId());
                    int recommendDataType = recommentBean.getLearningData().getData_type2();
                    int data_type1 = recommentBean.getLearningData().getData_type1();
                    int sourceFlag = recommentBean.getLearningData().getType();
                    intent.putExtra("k", recommendDataType);
                    intent.putExtra("l", sourceFlag);
                    // The video screen gets the same type value three times, as "l", "dataTyppe"
                    // and "type", plus the current system brightness as "bright".
                    intent.putExtra("dataTyppe", sourceFlag);
                    int type1 = recommentBean.getLearningData().getType();
                    intent.putExtra("type", type1);
                    final int screenBrightness = getScreenBrightness(HomeTeachActivity.this);
                    intent.putExtra("bright", screenBrightness);
                    startActivity(intent);
                }

            }
        });
        srl = findViewById(R.id.srl);
        srl.setEnableLoadMore(true);
        srl.setEnableRefresh(true);

        //内容状态为首次加载中
        currentState = 0;
        // State 0 must be set before the requests start, because endLoadingWithError only switches
        // to the error layout while the state is still 0.
        setCurrentState();
        //先获取头部数据
        getDataFromInternet(0);
        //再获取推荐数据
        getHotDataFromInternet(0);

        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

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

                // A refresh always asks for page 1 and replaces the whole recommended list.
                getHotDataFromInternet(0);
            }
        });

        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {


                // Load-more appends the page after currentNum.
                getHotDataFromInternet(1);
            }
        });

    }


    /**
     * 获取当前屏幕亮度值
     */
    public  int getScreenBrightness(Activity activity){
        int nowBrightnessValue = 0;
        ContentResolver resolver = activity.getContentResolver();
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

   //0：首次加载中内容 1：加载成功 2：加载empty 3:加载出错
    //记录正在呈现的数据状态
    private int currentState = 0;

    /**
     * 设置显示的内容
     */
    private void setCurrentState() {
        // Each case leaves exactly one of the four layouts visible. Cases 1 to 3 also end the
        // refresh animation, and case 0 loads the loading drawable into iv_loading with Glide. Any
        // other value changes nothing.
        switch (currentState) {
            case 0:
                //内容首次加载加入
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                GlideApp.with(this).load(R.drawable.loading).into(iv_loading);

                break;
            case 1:
                //内容加载完毕
                rl_loading.setVisibility(View.GONE);
                if (ll_normal.getVisibility() == View.GONE) {
                    ll_normal.setVisibility(View.VISIBLE);
                }
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 2:
                //内容无数据加载
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 3:
                //内容加载出错
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);

                srl.finishRefresh();
                break;
            case 4:
                //内容强制显示
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * @param type 0;刷新 1；加载更多
     */
    private void getHotDataFromInternet(final int type) {
        // Hides the empty and error layouts before each request. The loading layout is not shown
        // again here, so a retry after an error keeps ll_normal as it was.
        rl_no_date.setVisibility(View.GONE);
        rl_error.setVisibility(View.GONE);
        //主页网络请求
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        // id 0, num 20, k -1 and l -1 are fixed for every call. Only stratnum depends on the
        // request type.
        params.put("id", 0);
        // A refresh asks for page 1 and a load-more for the page after currentNum. currentNum is
        // set back to 1 after a refresh response and goes up only when a load-more page returns items.
        params.put("stratnum", type == 0 ? 1 : currentNum + 1);
        params.put("num", 20);
        params.put("k", -1);
        params.put("l", -1);
        netWorkUtil.execPost(this, params, "http://api.app.example//Learning/selecthotlearning.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                // A null response returns without changing the state or the refresh and load-more
                // indicators.
                if (response == null) {
                    return;
                }
                String json = response.body();
                Log.e(TAG, "onSuccess:=>" + json);
                // Pre-check of the raw reply: a code other than "01" shows the server's msg, ends
                // the loading state or running spinner and returns. If the body is not valid JSON, the
                // exception is only printed and parsing continues with Gson below.
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    if (!"01".equals(code)) {
                        Toast.makeText(HomeTeachActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        endLoadingWithError();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached for both refresh and load-more. It shows the content layout and ends the
                // refresh animation before the Gson parse below.
                currentState = 1;
                setCurrentState();
                Gson gson = new Gson();
                HomeTeachRecommentBean recommentBean = gson.fromJson(json, HomeTeachRecommentBean.class);
                // Same success code as the pre-check above. A different code here shows a fixed
                // toast instead of the server's msg.
                if (recommentBean.getCode().equals("01")) {
                    if (type == 0) {
                        // Clears a no-more-data mark left by an earlier empty load-more page, so
                        // load-more works again after a refresh.
                        srl.setNoMoreData(false);
                        // The old size must be taken before clear so that exactly the old rows are
                        // reported as removed. For example, with 40 old rows and a new page of 20,
                        // positions 2 to 41 are removed and 20 rows are inserted at position 2.
                        int oldSize = recommentList.size();
                        recommentList.clear();
                        List<HomeTeachRecommentBean.ValueBean> recommentBeanValue = recommentBean.getValue();
                        recommentList.addAll(recommentBeanValue);
                        // Recommended rows start at position 2, after the header that
                        // getDataFromInternet updates and the hot title.
                        rvAdapter.notifyItemRangeRemoved(2, oldSize);
                        rvAdapter.notifyItemRangeInserted(2, recommentList.size());
                        srl.finishRefresh();
                        // Resets paging, so the next load-more asks for page 2.
                        currentNum = 1;
                    } else {
                        // The old size is taken before appending; the inserted range starts right
                        // after it, past the header and title rows. For example, with 20 rows and a
                        // page of 20, 20 rows are inserted starting at position 22.
                        int size = recommentList.size();
                        List<HomeTeachRecommentBean.ValueBean> recommentBeanValue = recommentBean.getValue();
                        // An empty page marks the footer as having no more data and leaves
                        // currentNum unchanged. Load-more stays off until a refresh calls
                        // setNoMoreData(false).
                        if (recommentBeanValue.size() == 0) {
                            srl.finishLoadMoreWithNoMoreData();
                            Toast.makeText(HomeTeachActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        } else {
                            srl.finishLoadMore();
                            recommentList.addAll(recommentBeanValue);
                            rvAdapter.notifyItemRangeInserted(size + 2, recommentBeanValue.size());
                            // Moves forward only when items arrive. For example, after a refresh
                            // currentNum is 1, load-more asks for 2, and a non-empty reply sets it
                            // to 2, so the next request asks for 3.
                            currentNum++;
                        }

                    }
                } else {
                    Toast.makeText(HomeTeachActivity.this, "获取推荐失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void myError(Response<String> response) {
                // Network failure goes through the same path as a non-"01" code from the
                // pre-check.
                endLoadingWithError();
            }
        });
    }


    /**
     * Loads the header content into headList. This endpoint reports success as "1", while the
     * recommended endpoint uses "01". Only type 0 copies the content. The only call, in onCreate,
     * passes 0.
     */
    private void getDataFromInternet(final int type) {
        rl_no_date.setVisibility(View.GONE);
        rl_error.setVisibility(View.GONE);
        //请求数据列表
        //主页网络请求
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        // Paging for this request is in the query string, fixed at page 1 with 100 items, so
        // params is left empty.
        netWorkUtil.execPost(this, params, "http://api.app.example//find.education.type.ancestor?pageNo=1&pageSize=100", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response == null) {
                    return;
                }
                String json = response.body();
                Log.e(TAG, "onSuccess:=>" + json);
                Gson gson = new Gson();
                TeachHeadBean teachBean = gson.fromJson(json, TeachHeadBean.class);
                if (teachBean.getCode().equals("1")) {
                    if (type == 0) {
                        List<TeachHeadBean.ValueBean.ContentBean> content = teachBean.getValue().getContent();
                        headList.clear();
                        headList.addAll(content);
                        // Only row 0, the header, is rebound, so the recommended rows and their
                        // positions are untouched.
                        rvAdapter.setFirst(true);
                        rvAdapter.notifyItemChanged(0);
                    }
                } else {
                    // A failure code only shows the server's msg. currentState stays as it was, so
                    // the first-load layout is not switched to error from here.
                    Toast.makeText(HomeTeachActivity.this, teachBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void myError(Response<String> response) {

            }
        });
    }


    /**
     * Switches to the error layout only during the first load. Later failures keep the current
     * list visible and only stop the indicators. Both finishRefresh and finishLoadMore are called,
     * so it works whichever of the two started the request.
     */
    private void endLoadingWithError() {
        if (currentState == 0) {
            currentState = 3;
            setCurrentState();
        }
        srl.finishRefresh();
        srl.finishLoadMore();
    }

    /**
     * Forwards to notifyItemRangeChanged with positionStart as the start position and itemCount as the item
     * count.
     */
    public void notifyItem(int positionStart, int itemCount) {
        rvAdapter.notifyItemRangeChanged(positionStart, itemCount);
    }
}
