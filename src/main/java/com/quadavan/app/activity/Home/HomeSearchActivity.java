/*
 * Runs a paged keyword search. The search button or a pull-down fetches page one, and a pull-up
 * appends the next page. gotoSearch reads the text box, posts the keyword, page number and page
 * size through NetWorkUtil, and on a reply whose code is "1" parses it with Gson into the content
 * list that the HomeSearchAdapter displays. currentState picks which panel setCurrentState shows:
 * loading, list, no content or error. currentNum carries the page number from one call to the
 * next. Tapping a result passes its type, sub-type and id to ActivityUtil to open a detail screen.
 */
package com.quadavan.app.activity.Home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.adapter.Home.HomeSearchAdapter;
import com.quadavan.app.bean.home.HomeSearchBean;
import com.quadavan.app.util.ActivityUtil;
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

public class HomeSearchActivity extends AppCompatActivity {

    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_no_date;
    private RelativeLayout rl_error;
    private SmartRefreshLayout srl;
    private RecyclerView rv_content;
    private EditText et_search;
    /**
     * Passed to the adapter when it is created and never reassigned afterwards. Results are only
     * cleared and refilled in place, each change is followed by an adapter notify call, and item
     * clicks index this same list by position.
     */
    List<HomeSearchBean.ValueBean.ContentBean> content;
    private HomeSearchAdapter searchAdapter;
    /**
     * setCurrentState also handles a value 4, which shows the list panel like 1 but does not end a
     * running refresh.
     */
    private int currentState=0;  //0：加载中，1：正常，2：没有内容，3：错误
    /**
     * One-based pageNo sent with each request. A refresh sets it back to 1, and each load-more
     * adds one before sending, so the first load-more after a refresh asks for page 2.
     */
    private int currentNum=1;
    /**
     * Rows requested per page, sent as pageSize; nothing here changes it.
     */
    private int pageSize=20;
    private TextView tv_save;
    private ImageView iv_back;
    private ImageView iv_loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        StatusBarUtils.setTransparent(this,true,true);
        ll_normal= (LinearLayout) findViewById(R.id.ll_normal);
        rl_loading= (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        rl_error= (RelativeLayout) findViewById(R.id.rl_error);
        rl_no_date= (RelativeLayout) findViewById(R.id.rl_no_date);
        srl= (SmartRefreshLayout) findViewById(R.id.srl);
        rv_content= (RecyclerView) findViewById(R.id.rv_content);
        et_search = findViewById(R.id.et_search);
        tv_save = findViewById(R.id.tv_save);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSearch(0);
            }
        });

        // Created before the adapter so the adapter is built over this list from the start.
        content = new ArrayList<>();
        searchAdapter = new HomeSearchAdapter(HomeSearchActivity.this, content);

        MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        manager.setOrientation(MyLinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(manager);
        rv_content.setAdapter(searchAdapter);
        searchAdapter.setOnSearchItemClickListener(new HomeSearchAdapter.OnSearchItemClickListener() {
            @Override
            public void searchItemClick(int position) {
                // Relies on adapter position N matching content index N, which holds because the
                // adapter is built over content and the list only changes through the calls below.
                HomeSearchBean.ValueBean.ContentBean contentBean = content.get(position);
                int data_type = contentBean.getData_type();
                int data_id = contentBean.getData_id();
                String data_type_two = contentBean.getData_type_two();
                ActivityUtil activityUtil = new ActivityUtil();
                activityUtil.gotoDifferDetailAct(HomeSearchActivity.this, data_type, data_type_two, data_id, null);
            }
        });
        // Pull-down uses mode 0, which restarts at page 1 and replaces the list.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                gotoSearch(0);
            }
        });
        // Pull-up uses mode 1, which requests the next page and appends it.
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                gotoSearch(1);

            }
        });
        // The screen opens on the empty list panel; nothing is fetched until the user starts a
        // search.
        currentState=1;
        setCurrentState();
    }
    /**
     * Mode 0 resets to page 1 and replaces the list; any other value fetches the next page and
     * appends it. The reply handler closes over the mode so it knows which spinner to end and
     * whether to replace or append.
     */
    private void gotoSearch(final int status) {

        // 0：刷新，1：加载更多
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard before the empty check, so it is dismissed even when no request is
        // sent.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        String search = et_search.getText().toString().trim();
        // Trimmed text, so a query of only spaces also counts as empty. No request is made, but
        // finishLoading still ends the spinner that the pull gesture started.
        if (TextUtils.isEmpty(search)){
            Toast.makeText(this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
            finishLoading(status);
            return;
        }
        // Example: after a refresh currentNum is 1; two load-mores send pageNo 2, then 3; the next
        // refresh sends 1 again.
        if (status==0){
            currentNum = 1;
        }else{
            currentNum++;
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("keyword", search);
        params.put("pageNo", currentNum);
        params.put("pageSize", pageSize);
        netWorkUtil.execPost(HomeSearchActivity.this, params, "http://api.example//home.search.all.by.keyword", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                // A null response returns at once, leaving the list and panels as they were.
                if (response == null) return;
                String json = response.body();
                try {
                    JSONObject jo = new JSONObject(json);
                    // A reply with no "code" key throws JSONException, which the catch below turns
                    // into ending the spinner.
                    String code = jo.getString("code");
                    if ("1".equals(code)){
                        HomeSearchBean searchBean = new Gson().fromJson(json, HomeSearchBean.class);
                        List<HomeSearchBean.ValueBean.ContentBean> currentContent = searchBean.getValue().getContent();
                        // Switches back to the list panel before the list is filled, so a
                        // no-content panel left by an earlier search is hidden; state 1 also ends
                        // the refresh.
                        currentState=1;
                        setCurrentState();
                        if (status==0){
                            // Clears the end-of-data flag set by an earlier load-more, so pull-up
                            // works again for the new query.
                            srl.setNoMoreData(false);
                            srl.finishRefresh();
                            content.clear();
                            content.addAll(currentContent);
                            // An empty first page shows the no-content panel instead of an empty
                            // list.
                            if (content.size() == 0){
                                currentState=2;
                                setCurrentState();
                            }else {
                                searchAdapter.notifyDataSetChanged();
                            }
                        }else {
                            // An empty later page means the results have run out: pull-up is
                            // turned off until the next refresh, and the user sees a toast saying
                            // there is no more data.
                            if (currentContent.size()==0){
                                srl.finishLoadMoreWithNoMoreData();
                                Toast.makeText(HomeSearchActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            }else {
                                srl.finishLoadMore();
                                // The old size is taken before appending, because it is the start
                                // index of the inserted range. Example: 20 rows plus a page of 20
                                // inserts 20 items at index 20.
                                int size = content.size();
                                content.addAll(currentContent);
                                if (content.size() == 0){
                                    currentState=2;
                                    setCurrentState();
                                }else {
                                    searchAdapter.notifyItemRangeInserted(size, currentContent.size());
                                }
                            }
                        }
                    }else {
                        // Any code other than "1": end the spinner for this mode and show the
                        // server's "msg" text in a toast; the list stays unchanged.
                        finishLoading(status);
                        Toast.makeText(HomeSearchActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Unparsable JSON only ends the spinner; the list and panel stay as they were.
                    e.printStackTrace();
                    finishLoading(status);
                }
            }

            @Override
            public void myError(Response<String> response) {

            }
        });
    }

    /** Ends the refresh (status 0) or the load-more that the search was started with. */
    private void finishLoading(int status) {
        if (status==0){
            srl.finishRefresh();
        }else{
            srl.finishLoadMore();
        }
    }

    /**
     * Shows one of the four panels for the given state. States 1 to 3 also end a pull-down
     * refresh. State 0 loads the loading drawable into iv_loading through Glide, and state 4 shows
     * the list without ending the refresh. Any other value leaves the views unchanged.
     */
    private void setCurrentState(){
        switch (currentState) {
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                GlideApp.with(HomeSearchActivity.this).load(R.drawable.loading).into(iv_loading);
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
