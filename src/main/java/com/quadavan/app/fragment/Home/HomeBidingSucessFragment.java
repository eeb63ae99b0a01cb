/*
 * Shows a paged list of bid-success notices fetched by POST, with pull-to-refresh and load-more,
 * and swaps between loading, list, empty and error panels. onCreateView inflates the layout once
 * and caches it, wires the refresh callbacks and asks for page one. setUserVisibleHint also asks
 * for page one, but getDataFromInternet sends a request only after the view exists and while the
 * fragment is visible to the user. The response callbacks keep one list, value, that the adapter
 * shares, and update it in place.
 */
package com.quadavan.app.fragment.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Home.HomeBidingSucessDetailActivity;
import com.quadavan.app.adapter.Home.HomeBidingSuccessRVAdapter;
import com.quadavan.app.bean.home.HomeBidingSucessInfoBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.ParamterUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeBidingSucessFragment extends Fragment {

    private static final String TAG = "HomeBidingSucessFragmen";
    private MyLinearLayoutManager lm;
    private RecyclerView rv;
    private SmartRefreshLayout srl;
    private int currentNum=1;//请求第几页
    private int everyCount=20;//每页多少条
    /**
     * Set once the layout is inflated and never cleared, because the inflated view is kept for the
     * fragment's lifetime.
     */
    private boolean isViewCreated=false;
    private RelativeLayout rl_no_date;
    private RelativeLayout rl_error;
    private View view;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    /**
     * Mirrors the last setUserVisibleHint value; false until the first call, so no request is sent
     * before the hint says visible.
     */
    private boolean isVisiable=false;
    private boolean isFirst=false;

    /**
     * State 4 shows the list like state 1 but does not end the refresh animation.
     */
    private int currentState=0;//0加载中，1含数据，2无数据，3异常
    private HomeBidingSuccessRVAdapter rvAdapter;
    /**
     * The same list object is handed to the adapter, so later clear/addAll calls on it plus a
     * notify call keep the list on screen in sync.
     */
    private List<HomeBidingSucessInfoBean.ValueBean> value;

    private int intId;
    private String id;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached across onCreateView calls, so the layout is inflated only on the
        // first call and isViewCreated is set only then.
        if(view==null){
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_biding_sucess, null);
            isViewCreated=true;

        }
        isFirst=true;
        // Views are looked up again on every call, which also fills in the fields the first time
        // setCurrentState and getDataFromInternet need them.
        ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        rl_error = (RelativeLayout) view.findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) view.findViewById(R.id.rl_no_date);

        rv = (RecyclerView) view.findViewById(R.id.rv);

        getArguments();

        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(OrientationHelper.VERTICAL);
        rv.setLayoutManager(lm);
        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);

        // The loading panel is shown before the request, and the response callbacks later switch
        // to list, empty or error.
        currentState=0;
        setCurrentState();
        getDataFromInternet(0);

        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from page one and replaces the list contents.
                getDataFromInternet(0);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page and appends it.
                getDataFromInternet(1);
            }
        });

        return view;
    }

    /**
     * Maps currentState to one visible panel. States 1 to 3 also stop the pull-to-refresh
     * animation so it does not keep spinning after a reload.
     */
    private void setCurrentState(){
        switch (currentState){
            case 0://加载中

                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);

                // The loading image is loaded with Glide into iv_loading each time state 0 is
                // entered.
                GlideApp.with(getActivity()).load(R.drawable.loading).into(iv_loading);
                break;
            case 1://含数据

                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 2://无数据

                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 3://异常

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
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs on both show and hide. When hidden, isVisiable becomes false and the call below
        // sends nothing. Each time the fragment becomes visible, page one is reloaded.
        super.setUserVisibleHint(isVisibleToUser); //isVisibleToUse由false->true/true->false
        isVisiable=isVisibleToUser;
        getDataFromInternet(0);

    }

    /**
     * type 0 reloads page one and replaces the list. Any other value loads the next page and
     * appends it. Stale empty or error panels are hidden first. The null checks matter because
     * setUserVisibleHint can run before onCreateView has found these views.
     */
    private void getDataFromInternet(final int type){

        if(rl_no_date!=null) {
            int noDateVisibility = rl_no_date.getVisibility();
            if (noDateVisibility == View.VISIBLE) {
                rl_no_date.setVisibility(View.GONE);
            }
        }
        if(rl_error!=null) {
            int errorVisibility = rl_error.getVisibility();
            if (errorVisibility == View.VISIBLE) {
                rl_error.setVisibility(View.GONE);
            }
        }

        // Without the view there are no panels or refresh layout to update, and without visibility
        // the request would load data for a page the user cannot see.
        if(isViewCreated&&isVisiable) {

            if (type == 0) {//加载第一页
                currentNum = 1;
            } else {//加载下一页
                // The page number is raised before the request and lowered again if it fails. For
                // example, after two successful load-mores currentNum is 3, and a failing fourth
                // request returns it from 4 to 3.
                currentNum++;
            }

            NetWorkUtil netWorkUtil = new NetWorkUtil();
            HttpParams params = new HttpParams();
            params.put("lb", "1");
            // startnum carries the page number, not an item offset, and endnum carries the page
            // size of 20.
            params.put("startnum", currentNum);
            params.put("endnum", everyCount);
            ParamterUtil paramterUtil=new ParamterUtil();
            // params and the activity are passed to ParamterUtil.addLangLati before the request is
            // sent.
            paramterUtil.addLangLati(getActivity(),params);
            netWorkUtil
                    .execPost(getActivity(),
                            params, "http://api.tender.example//TenderNotice/findtendernoticelistin.action", new NetWorkUtil.OnMyCallBack() {
                                @Override
                                public void mySucess(Response<String> response) {
                                    String json = response.body();

                                    HomeBidingSucessInfoBean homeBidingSucessInfoBean = new Gson().fromJson(json, HomeBidingSucessInfoBean.class);
                                    // Only the code "01" counts as success. Any other code goes to
                                    // the else branch, which shows the server's msg.
                                    if (homeBidingSucessInfoBean.getCode().equals("01")) {

                                        // A null list means no page has been shown yet. The first
                                        // successful response creates the adapter, and later
                                        // responses reuse it.
                                        if (value == null) {
                                            value = homeBidingSucessInfoBean.getValue();

                                            if (value.size() == 0) {
                                                currentState = 2;
                                                setCurrentState();
                                            } else {
                                                currentState = 1;
                                                setCurrentState();
                                            }
                                            rvAdapter = new HomeBidingSuccessRVAdapter(getActivity(), value);
                                            rvAdapter.setOnBidingItemClickListener(new HomeBidingSuccessRVAdapter.OnBidingItemClickListener() {
                                                @Override
                                                public void bidingItemClick(int position) {
                                                    // The click listener reads value at the clicked
                                                    // position when the click happens, so it sees items
                                                    // appended after the adapter was created.
                                                    HomeBidingSucessInfoBean.ValueBean valueBean = value.get(position);
                                                    int id = valueBean.getId();

                                                    Intent intent = new Intent(getActivity(), HomeBidingSucessDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    // The detail activity receives the notice id as an
                                                    // int extra under the key "id".
                                                    bundle.putInt("id", id);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }
                                            });
                                            rv.setAdapter(rvAdapter);
                                        } else {

                                            if (type == 0) {
                                                // The no-more-data flag set by an earlier empty
                                                // load-more is cleared, so loading more works again
                                                // after a refresh.
                                                srl.setNoMoreData(false);
                                                List<HomeBidingSucessInfoBean.ValueBean> currentValue = homeBidingSucessInfoBean.getValue();
                                                // The list is cleared and refilled rather than
                                                // replaced, because the adapter holds this same
                                                // object.
                                                value.clear();
                                                value.addAll(currentValue);

                                                if (value.size() == 0) {
                                                    rvAdapter.notifyDataSetChanged();
                                                    currentState = 2;
                                                    setCurrentState();
                                                } else {
                                                    currentState = 1;
                                                    setCurrentState();
                                                    rvAdapter.notifyDataSetChanged();
                                                    srl.finishRefresh();
                                                }
                                            } else {

                                                List<HomeBidingSucessInfoBean.ValueBean> currentValue = homeBidingSucessInfoBean.getValue();
                                                // The old size is taken before appending, so the
                                                // inserted range starts at the old end. For example,
                                                // with 20 items and a 20-item page, rows 20 to 39
                                                // are reported as inserted.
                                                int size = value.size();

                                                if (currentValue.size() == 0) {
                                                    // An empty page marks the end of the data and stops
                                                    // further load-more until the next refresh clears
                                                    // the flag.
                                                    srl.finishLoadMoreWithNoMoreData();
                                                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                                                } else {

                                                    value.addAll(currentValue);
                                                    rvAdapter.notifyItemRangeInserted(size, currentValue.size());
                                                    srl.finishLoadMore();
                                                }

                                            }
                                        }
                                    } else {
                                        // A rejected load-more keeps the current list and only
                                        // rolls back the page counter. A rejected first page shows
                                        // the error panel.
                                        if (type == 1) {
                                            currentNum--;
                                            srl.finishLoadMore();
                                        } else {
                                            currentState = 3;
                                            setCurrentState();
                                        }

                                        Toast.makeText(getActivity(), homeBidingSucessInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void myError(Response<String> response) {
                                    // A transport failure follows the same rules: a load-more
                                    // rolls back its page and stops the footer, and a first-page
                                    // failure shows the error panel.
                                    if (type == 1) {
                                        currentNum--;
                                        srl.finishLoadMore();
                                        return;
                                    }
                                    currentState = 3;
                                    setCurrentState();
                                }
                            });

        }

    }
}
