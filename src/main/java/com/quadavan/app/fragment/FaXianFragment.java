/*
 * Shows a list fetched by one POST request inside the base fragment's RecyclerView, switching
 * among loading, list, no-data and error views. setBaseAdapter collects the base views, builds the
 * adapter over a list this fragment owns, sends the first request and attaches pull-to-refresh to
 * the same request. The response callback refills that shared list in place and then notifies the
 * adapter, so the adapter and the callback must keep pointing at the same list object. Each of the
 * four handled outcomes (code "1", any other code, unparsable body, network error) ends the
 * refresh animation.
 */
package com.quadavan.app.fragment;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.adapter.Find.Adapter_Find_List;
import com.quadavan.app.bean.find.FindListBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于发现Fragment
 */
public class FaXianFragment extends BaseFragment {


    private RecyclerView mBaseRv;
    private RelativeLayout mError;
    private RelativeLayout mNodate;
    private ImageView mLoading;
    private SmartRefreshLayout mBasereflash;

    //初始化集合，将bean类放在这里
    private List<FindListBean.ValueBean.ContentBean> mContentBeanList;
    /**
     * Built once in setBaseAdapter over mContentBeanList and returned to the base fragment; later
     * requests only notify it.
     */
    private Adapter_Find_List mAdapter;


    /**
     * Load-more stays off because every request asks for page 1 with 20 items, so there is no next
     * page to fetch.
     */
    @Override
    public boolean setEnableLoadMore() {
        return false;
    }

    @Override
    public boolean setEnableRefresh() {
        return true;
    }

    @Override
    public String setBaseTitle() {
        return "发现";
    }

    /**
     * The base views are read through the getBase* calls before the first request is sent, so they
     * have to exist by the time the base fragment asks for the adapter.
     */
    @Override
    public RecyclerView.Adapter setBaseAdapter(Activity activity) {

        // The list is created before the adapter so the adapter holds this exact instance;
        // requests clear and refill it rather than replace it.
        mContentBeanList = new ArrayList<>();
        mBaseRv = getBaseRv();
        mNodate = getBaseNodate();
        mError = getBaseError();
        mLoading = getBaseLoading();
        mBasereflash = getBasereflash();
        mAdapter = new Adapter_Find_List(getActivity(), mContentBeanList);



        //            获取json格式的数据
        initData(0);
        //下拉刷新
        mBasereflash.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh passes type 1 so the loading image is not shown over the list being
                // pulled.
                initData(1);
            }
        });

        return mAdapter;



    }

    //联网请求网络数据
    private void initData(int type) {
        // Only type 0 (the first load) enters the loading state; any other type leaves the current
        // views until the response arrives.
        if (type == 0) {
            checkView(LOADING);
        }

        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams httpParams = new HttpParams();
        // Fixed query: parent id 2, page 1, 20 items; this fragment keeps no paging state.
        httpParams.put("fatherId", "2");
        httpParams.put("pageNo", "1");
        httpParams.put("pageSize", "20");
        netWorkUtil.execPost(
                getActivity(),
                httpParams,
                "http://api.quadavan.com//find.typeEdifice.by.father.id",
                new NetWorkUtil.OnMyCallBack() {
                    @Override
                    public void mySucess(Response<String> response) {
                        String json = response.body();
                        try {
                            //尝试获取 Json 中的 code 字段，如果成功则表示服务器状态码正确
                            JSONObject jsonObject = new JSONObject(json);
                            String code = (String) jsonObject.get("code");
                            // Only the string "1" counts as success; any other code shows the
                            // no-data view and leaves the list as it was, just hidden.
                            if ("1".equals(code)) {
                                // Cleared before the new items are added so a refresh replaces the
                                // old items instead of appending to them.
                                mContentBeanList.clear();
                                FindListBean findListBean = new Gson().fromJson(json, FindListBean.class);
                                //拿到数据，关闭刷新
                                List<FindListBean.ValueBean.ContentBean> ContentBeanList = findListBean.getValue().getContent();
                                // The list view is made visible first, then filled, then the
                                // adapter is notified so the RecyclerView redraws with the new
                                // items.
                                checkView(SUCESS);
                                mBasereflash.finishRefresh();
                                //集合中添值
                                mContentBeanList.addAll(ContentBeanList);
                                //通知adapter更新数据
                                mAdapter.notifyDataSetChanged();


                            } else {
                                checkView(NODATE);
                                mBasereflash.finishRefresh();
                            }

                        } catch (JSONException e) {
                            // A body that is not JSON, or JSON without a code field, ends here
                            // with the error view.
                            checkView(ERROR);
                            //关闭刷新
                            mBasereflash.finishRefresh();
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void myError(Response<String> response) {
                        // Network failure: same handling as a parse failure.
                        checkView(ERROR);
                        //关闭刷新
                        mBasereflash.finishRefresh();
                    }
                }
        );



    }

    //检查视图的显隐，写在一个方法里面
    private void checkView(int state) {

        // Each case sets all four views, so the result does not depend on the previous state;
        // loading is the only state that shows the list and the loading image together, and a
        // value matching no case changes nothing.
        switch (state) {
            case NODATE:
                mBaseRv.setVisibility(View.GONE);
                mNodate.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                mError.setVisibility(View.GONE);
                break;
            case LOADING:
                mBaseRv.setVisibility(View.VISIBLE);
                mNodate.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                mError.setVisibility(View.GONE);
                // The loading drawable is loaded through Glide each time the loading state is
                // entered.
                GlideApp.with(getActivity()).load(R.drawable.loading).into(mLoading);
                break;
            case ERROR:
                mBaseRv.setVisibility(View.GONE);
                mNodate.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                mError.setVisibility(View.VISIBLE);
                break;
            case SUCESS:
                mBaseRv.setVisibility(View.VISIBLE);
                mNodate.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                mError.setVisibility(View.GONE);
                break;
        }
    }


    //定义状态常量：
    private final int NODATE = 0;
    /**
     * These values must stay distinct because checkView switches on them; as final fields
     * initialized with constants they are constant expressions, which is what lets them serve as
     * case labels.
     */
    private final int LOADING = 1;
    private final int ERROR = 2;
    private final int SUCESS = 3;

}
