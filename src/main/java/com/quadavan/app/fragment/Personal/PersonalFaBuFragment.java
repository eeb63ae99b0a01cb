/*
 * Reads the user id and nickname from the "appuser" preferences and posts them to a remote action
 * whenever the fragment is created, refreshed, paged or made visible. onCreateView inflates the
 * layout once and rebinds the state panels and layout manager on every call. It attaches the
 * layout and scroll listeners only on the first inflation, while the refresh and load-more
 * listeners are reset every time. getDataFromInternet keeps currentNum as a page counter and only
 * sends a request when both isViewCreated and isVisiable are true. On failure it shows the error
 * panel through currentState and setCurrentState.
 */
package com.quadavan.app.fragment.Personal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quadavan.app.R;
import com.quadavan.app.adapter.Personal.PersonalRetruimentInfoRVAdapter;
import com.quadavan.app.bean.home.HomeBidingSucessInfoBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PersonalFaBuFragment extends Fragment {
    private static final String TAG = "HomeBidingSucessFragmen";
    List<HomeBidingSucessInfoBean.ValueBean> value;
    private RelativeLayout rl_loading;
    private LinearLayout ll_normal;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private RecyclerView rv;
    private MyLinearLayoutManager lm;
    private SmartRefreshLayout srl;
    private ImageView iv_loading;
    private SharedPreferences sp;
    private int intId;
    private String id;
    private PersonalRetruimentInfoRVAdapter rvAdapter;

    /**
     * Page number: a refresh resets it to 1, a load-more adds one, and a failed load-more takes
     * one away again.
     */
    private int currentNum = 1;
    private int everyCount = 20;
    private View view;
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused; later calls only rebind children and the refresh
        // and load-more listeners.
        // isViewCreated is set only on the first inflation.
        boolean inflated = false;
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_retruiment_info, null);
            isViewCreated = true;
            inflated = true;
        }
        isFirst = true;
        ll_normal = view.findViewById(R.id.ll_normal);
        rl_loading = view.findViewById(R.id.rl_loading);
        iv_loading = view.findViewById(R.id.iv_loading);
        rl_error = view.findViewById(R.id.rl_error);
        rl_no_date = view.findViewById(R.id.rl_no_date);
        sp = getActivity().getSharedPreferences("appuser", Context.MODE_PRIVATE);
        rv = view.findViewById(R.id.rv);
        // A fresh layout manager is assigned on each call. The layout listener reads lm through
        // the field, so it always checks the current manager.
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        srl = view.findViewById(R.id.srl);
        // Shows the loading panel before the first request. That request is sent only if the
        // fragment is already visible.
        currentState = 0;
        setCurrentState();
        getDataFromInternet(0);
        // Guarded so that repeated onCreateView calls on the reused view do not stack duplicate
        // layout and scroll listeners. The set-style listeners below replace the previous ones, so
        // they can safely run on every call.
        if (inflated) {
            srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // isFirst is reset on every onCreateView, so this check runs once on the first
                    // layout with items after each creation.
                    if (isFirst && lm.getItemCount() > 0) {
                        // 列表一屏即可显示全部时关闭加载更多
                        int lastCompletelyVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition();
                        int itemCount = lm.getItemCount();
                        // With 5 items all on screen, the last fully visible position is 4, which
                        // equals 5 - 1, so load-more is switched off.
                        if (lastCompletelyVisibleItemPosition == itemCount - 1) {
                            srl.setEnableLoadMore(false);
                        }
                        isFirst = false;
                    }
                }
            });
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //... 状态改变回调
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //... 滚动回调
                }
            });
        }
        // Pull-to-refresh reloads from page 1, and load-more requests the next page.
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
        return view;
    }

    /**
     * Codes used by setCurrentState: 0 loading, 1 normal, 2 no data, 3 error, 4 loading more.
     */
    private int currentState = 0;

    /**
     * Codes 1 and 2 end only the refresh animation. Code 3 ends both the refresh and the load-more
     * footer, so a failed page request does not leave the footer spinning.
     */
    private void setCurrentState() {
        switch (currentState) {
            case 0://正在加载
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                GlideApp.with(getActivity()).load(R.drawable.loading).into(iv_loading);
                break;
            case 1://正常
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
            case 3://错误
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                srl.finishRefresh();
                srl.finishLoadMore();


                break;
            case 4://正在加载更多
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisiable = isVisibleToUser;
        getDataFromInternet(0);
    }

    private void getDataFromInternet(final int flag) {//0为刷新 1为加载更多
        // Unlike the request itself, clearing stale no-data and error panels needs only
        // visibility. The null checks cover calls made before the views are bound.
        if (isVisiable && rl_no_date != null && rl_no_date.getVisibility() == View.VISIBLE) {
            rl_no_date.setVisibility(View.GONE);
        }
        if (isVisiable && rl_error != null && rl_error.getVisibility() == View.VISIBLE) {
            rl_error.setVisibility(View.GONE);
        }
        if (isViewCreated && isVisiable) {
            if (flag == 0) {//刷新
                currentNum = 1;
            } else {//加载更多
                currentNum++;
            }
            // Missing preferences give id 0 and an empty nickname, and those are sent as they are.
            int id = sp.getInt("id", 0);
            String nickName = sp.getString("nickName", "");
            NetWorkUtil netWorkUtil = new NetWorkUtil();
            HttpParams httpParams = new HttpParams();
            httpParams.put("userid", id);
            httpParams.put("username", nickName);
            netWorkUtil.execPost(getActivity(), httpParams, "http://api.service.example//addjob/findenterprice.action", new NetWorkUtil.OnMyCallBack() {
                @Override
                public void mySucess(Response<String> stringResponse) {
                    if (stringResponse != null) {
                        final String result = stringResponse.body();

                    }
                }

                @Override
                public void myError(Response<String> stringResponse) {
                    // A failed load-more undoes its increment, so the next attempt asks for the
                    // same page. For example, if page 2 fails, currentNum drops from 2 to 1, and
                    // the next load-more requests page 2 again.
                    if (flag != 0) {
                        currentNum--;
                    }
                    // The error panel replaces the list, and setCurrentState ends both the refresh
                    // and load-more animations.
                    currentState = 3;
                    setCurrentState();
                }
            });
        }
    }
}
