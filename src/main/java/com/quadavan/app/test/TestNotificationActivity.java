/*
 * Shows a paged list of notices from one fixed endpoint, built on BaseLoadingActivity and its
 * inherited srl refresh layout and list. onCreate sets the title, builds one HttpParams with lb
 * set to 1, stores the endpoint, then starts the first request with type 0. Pull-to-refresh
 * repeats type 0 and load-more sends type 1, both with the same params object. The overrides give
 * the base class an adapter over the inherited list, a refetch by type using the stored url and
 * params, and a parser that turns a response body into rows.
 */
package com.quadavan.app.test;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.quadavan.app.activity.BaseLoadingActivity;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * T is bounded by ValueBean and passed on to the adapter, so the adapter's per-row cast yields a
 * ValueBean.
 */
public class TestNotificationActivity<T extends TestNotificationBean.ValueBean> extends BaseLoadingActivity {

    private TestNotificationAdapter<T> adapter;
    /**
     * Built once in onCreate and shared by every request, so a key added here reaches the first
     * load, refresh, load-more and getAbsractDataFromInter alike.
     */
    private HttpParams params;
    /**
     * getAbsractDataFromInter reads this field, while the two listeners pass the same address as a
     * literal, so changing the endpoint means changing all three places.
     */
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTv_title().setText("AAAAAAA");
        // params and url are set before the request below because that request and
        // getAbsractDataFromInter both read them.
        params = new HttpParams();
        params.put("lb", "1");
        url = "http://api.notices.example//ArticleNotices/findarticlenoticefenyebyid.action";

        getDataFromInternet(0, url, params);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDataFromInternet(0, "http://api.notices.example//ArticleNotices/findarticlenoticefenyebyid.action", params);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Type 1 is what separates load-more from refresh here; the params object is the
                // same one refresh uses.
                getDataFromInternet(1, "http://api.notices.example//ArticleNotices/findarticlenoticefenyebyid.action", params);
            }
        });
    }

    @Override
    public BaseLoadingRVAddapter setChildAdapter() {
        // Hands the inherited list to the adapter constructor, which passes it to
        // BaseLoadingRVAddapter; onBindViewHolder reads its rows from that adapter's list.
        adapter = new TestNotificationAdapter<T>(getMyActivity(), list);
        return adapter;
    }

    @Override
    public void getAbsractDataFromInter(int type) {
        getDataFromInternet(type, url, params);
    }


    @Override
    public ArrayList getCurrentList(String result) {
        Gson gson = new Gson();
        // Gson maps the JSON keys code, msg and value onto fields of the same names; for example
        // {"value":[{"article_title":"A"}]} yields one ValueBean whose getArticle_title returns
        // "A".
        TestNotificationBean bean = gson.fromJson(result, TestNotificationBean.class);
        // The cast holds because Gson fills a List field with an ArrayList by default; the list
        // returned is the bean's own list, not a copy.
        ArrayList<TestNotificationBean.ValueBean> values = (ArrayList<TestNotificationBean.ValueBean>) bean.getValue();
        return values;
    }
}
