/*
 * Shows a paged, filterable list of people and opens a person's detail page when a row is tapped.
 * onCreate builds the RecyclerView over a list that the activity and adapter share, shows the
 * loading view, and requests page 1. Pull-to-refresh reloads page 1 (type 0), and load-more
 * requests the next page (type 1). The search screen is started for result 100. The name, number
 * and two type values it returns become filters on every later request and trigger a reload from
 * page 1. Which of the loading, list, empty and error views is visible is driven by currentState
 * through setCurrentState.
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
import com.quadavan.app.adapter.Home.HomeEmpplyoeeRVAdapter;
import com.quadavan.app.bean.home.HomeEmplyoeeBean;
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

public class HomeEmployeeActivity extends AppCompatActivity {

    private static final String TAG = "HomeBidingSucessFragmen";
    private View view;
    /**
     * 1-based page index sent as "startnum"; reset to 1 for a reload and raised by one for each
     * load-more.
     */
    private int currentNum = 1;
    private int everyCount = 20;
    private RecyclerView rv;
    private HomeEmpplyoeeRVAdapter rvAdapter;
    private MyLinearLayoutManager lm;
    /**
     * This one list instance is shared with the adapter, so every change here must be followed by
     * a notify call for the rows to update.
     */
    List<HomeEmplyoeeBean.ValueBean> value;
    private SmartRefreshLayout srl;
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private RelativeLayout rl_search;
    private ImageView iv_back;
    private ImageView iv_shoucang;
    private ImageView iv_share;
    /**
     * View-state codes read by setCurrentState: 0 loading, 1 list, 2 empty, 3 error, 4 list
     * without ending the refresh animation.
     */
    private int currentState = 0;
    private int intId;
    /**
     * Search filters sent with every request: name as "name", num as "number", id1 as "type1", id2
     * as "type2"; id2 starts null while the others start empty.
     */
    private String name = "";
    private String num = "";
    private String id;
    private String id1 = "";
    private String id2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_employee);
        StatusBarUtils.setTransparent(this, true, true);
        isFirst = true;
        ll_normal = (LinearLayout) findViewById(R.id.ll_normal);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        rl_error = (RelativeLayout) findViewById(R.id.rl_error);
        rl_no_date = findViewById(R.id.rl_no_date);
        rl_search = findViewById(R.id.rl_search);
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(HomeEmployeeActivity.this, HomeEmplyoeeSearchActivity.class);
                // Request code 100 is the one onActivityResult matches to take the search filters.
                startActivityForResult(intent, 100);
            }
        });

        rv = findViewById(R.id.rv);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lm = new MyLinearLayoutManager(HomeEmployeeActivity.this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        value = new ArrayList<>();
        rvAdapter = new HomeEmpplyoeeRVAdapter(HomeEmployeeActivity.this, value);
        rvAdapter.setOnHomeEmplyoeeItemClickListener(new HomeEmpplyoeeRVAdapter.OnHomeEmplyoeeItemClickListener() {
            //跳入人员详情
            @Override
            public void onHomeEmplyoeeItemClick(int position) {
                // position indexes the same list the adapter draws from, so the row tapped and the
                // bean read always match.
                HomeEmplyoeeBean.ValueBean valueBean = value.get(position);
                String id = valueBean.getId();
                Intent intent = new Intent(HomeEmployeeActivity.this, HomeConstructCommpanyPersonDetailActivity.class);
                intent.putExtra("name", valueBean.getName());
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        rv.setAdapter(rvAdapter);
        srl = (SmartRefreshLayout) findViewById(R.id.srl);
        // The loading view is shown before the first request, so nothing else is visible until a
        // response or an error arrives.
        currentState = 0;
        setCurrentState();
        getDataFromInternet(0);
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
                getDataFromInternet(0);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getDataFromInternet(1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (data != null) {
                    name = data.getStringExtra("name");
                    num = data.getStringExtra("num");
                    // getStringExtra returns null for any key the search screen did not set, and
                    // that null is then sent as the filter value.
                    id1 = data.getStringExtra("id");
                    id2 = data.getStringExtra("id2");
                    // New filters restart paging from page 1 and replace the list instead of
                    // appending to it.
                    getDataFromInternet(0);
                }
                break;
        }
    }

    /**
     * Exactly one of the four state views is visible after each case; states 1 to 3 also end a
     * pending pull-to-refresh.
     */
    private void setCurrentState() {
        switch (currentState) {
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // Glide loads the loading drawable into the spinner image each time state 0 is
                // entered.
                GlideApp.with(HomeEmployeeActivity.this).load(R.drawable.loading).into(iv_loading);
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
            // Same visibility as state 1 but leaves the refresh animation running.
            case 4:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
        }
    }

    private void getDataFromInternet(final int type) {
        // Only the empty and error views are hidden here; the list stays visible during a refresh
        // until the response arrives.
        rl_no_date.setVisibility(View.GONE);
        rl_error.setVisibility(View.GONE);
        if (type == 0) {
            currentNum = 1;
        } else {
            // The page number advances before the request is sent and is stepped back if the
            // request fails.
            currentNum++;
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        // For example, the initial load sends 1, and two load-mores then send 2 and 3, each asking
        // for 20 rows.
        params.put("startnum", currentNum);
        params.put("num", 20);
        // The "id" parameter is always sent empty; filtering goes through name, number, type1 and
        // type2.
        params.put("id", "");
        params.put("name", name);
        params.put("number", num);
        params.put("type1", id1);
        params.put("type2", id2);
        netWorkUtil.execPost(HomeEmployeeActivity.this, params, "http://api.buildinfo.example//PesonListXinXi/selectAppPesonsList.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                // A null response returns without changing any view or the page number.
                if (response == null) {
                    return;
                }
                String json = response.body();
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    // On a non-"01" code the server's message is toasted and the views are left as
                    // they were.
                    if (!"01".equals(code)) {
                        Toast.makeText(HomeEmployeeActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        // The list view is shown and the refresh animation ended before the rows
                        // are applied, so an empty result then switches on to state 2.
                        currentState = 1;
                        setCurrentState();
                        HomeEmplyoeeBean emplyoeeBean = new Gson().fromJson(json, HomeEmplyoeeBean.class);
                        if (type == 0) {//下拉刷新
                            srl.finishRefresh();
                            List<HomeEmplyoeeBean.ValueBean> currentValue = emplyoeeBean.getValue();
                            // Clearing and refilling the shared list replaces every row, so page 1
                            // never duplicates earlier rows.
                            value.clear();
                            value.addAll(currentValue);
                            // An empty first page shows the no-data view instead of an empty list.
                            if (value.size() == 0) {
                                currentState = 2;
                                setCurrentState();
                            } else {
                                rvAdapter.notifyDataSetChanged();
                            }
                        } else {//加载更多
                            srl.finishLoadMore();
                            // The size is taken before appending so the inserted range starts at
                            // the first new row; with 20 rows shown and 20 returned, rows 20 to 39
                            // are announced.
                            int beforeSize = value.size();
                            List<HomeEmplyoeeBean.ValueBean> currentValue = emplyoeeBean.getValue();
                            value.addAll(currentValue);
                            rvAdapter.notifyItemRangeInserted(beforeSize, currentValue.size());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                // A failed load-more ends its animation and keeps the list. Any other failure
                // switches to the error view and hides the list.
                if (type == 1) {
                    // This undoes the earlier increment, for example 3 back to 2, so the next
                    // load-more asks for the same page again.
                    currentNum--;
                    srl.finishLoadMore();
                    return;
                }
                // A failed first load or refresh replaces everything with the error view.
                currentState = 3;
                setCurrentState();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
