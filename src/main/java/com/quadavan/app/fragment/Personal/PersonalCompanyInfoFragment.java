/*
 * Fetches a record for the user whose id and nickname are stored in the "tiankun" preferences,
 * posts them to a remote action and feeds the parsed response into a RecyclerView adapter.
 * onCreateView inflates the layout once, binds the state panels, wraps a single
 * PersonalCompanyInfoBean in the adapter and starts a refresh. setUserVisibleHint, pull-to-refresh
 * and refreshData also go through getDataFromInternet, which sends a request only after the view
 * exists and the fragment is visible. The network callbacks set currentState and call
 * setCurrentState, which shows one of the loading, normal, no-data and error panels.
 */
package com.quadavan.app.fragment.Personal;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_InfoIssue;
import com.quadavan.app.adapter.Personal.PersonalCompanyInfoRVAdapter;
import com.quadavan.app.bean.home.HomeBidingSucessInfoBean;
import com.quadavan.app.bean.personal.PersonalCompanyInfoBean;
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

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCompanyInfoFragment extends Fragment {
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
    private PersonalCompanyInfoRVAdapter rvAdapter;
    PersonalCompanyInfoBean companyInfoBean;
    /**
     * Page counter: a refresh resets it to 1 and a load-more adds one, both in
     * getDataFromInternet.
     */
    private int currentNum = 1;
    private int everyCount = 20;
    private View view;
    /**
     * Set only when the layout is first inflated. Together with isVisiable it gates every request,
     * because setUserVisibleHint can run before onCreateView has bound any views.
     */
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;
    private TextView tv_publsh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the view is recreated. The child
        // lookups and listeners below run again on each call.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_personal_company_info, null);
            isViewCreated = true;
        }
        isFirst = true;
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        ll_normal = view.findViewById(R.id.ll_normal);
        rl_loading = view.findViewById(R.id.rl_loading);
        iv_loading = view.findViewById(R.id.iv_loading);
        rl_error = view.findViewById(R.id.rl_error);
        rl_no_date = view.findViewById(R.id.rl_no_date);
        tv_publsh = view.findViewById(R.id.tv_publsh);
        tv_publsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),Activity_InfoIssue.class);
                startActivity(intent);
            }
        });
        rv = view.findViewById(R.id.rv);
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        // The adapter receives this same bean instance. The success callback only replaces the
        // bean's value, so the adapter is not rebuilt on refresh.
        companyInfoBean = new PersonalCompanyInfoBean();
        rvAdapter = new PersonalCompanyInfoRVAdapter(getActivity(), companyInfoBean);
        rv.setAdapter(rvAdapter);
        srl = view.findViewById(R.id.srl);
        // Shows the loading panel before the first request. That request is sent only if the
        // fragment is already visible.
        currentState = 0;
        setCurrentState();
        getDataFromInternet(0);
        // Load-more is switched off here, so the load-more listener registered below fires only if
        // it is enabled again.
        srl.setEnableLoadMore(false);
        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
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
     * Callers assign it first and then call setCurrentState.
     */
    private int currentState = 0;

    /**
     * Codes 1 to 3 also end the pull-to-refresh animation. Code 0 starts the animated loading
     * image, and code 4 leaves the refresh header alone.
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

    private void getDataFromInternet(int flag) {//0为刷新 1为加载更多
        // Stale no-data and error panels are hidden on each call, even when the request is then
        // skipped. The null checks cover calls made before onCreateView has bound the views.
        if (rl_no_date != null && rl_no_date.getVisibility() == View.VISIBLE) {
            rl_no_date.setVisibility(View.GONE);
        }
        if (rl_error != null && rl_error.getVisibility() == View.VISIBLE) {
            rl_error.setVisibility(View.GONE);
        }
        if (isViewCreated && isVisiable) {
            // Example: after two load-mores currentNum is 3, and a refresh sets it back to 1.
            if (flag == 0) {//刷新
                currentNum = 1;
            } else {//加载更多
                currentNum++;
            }
            // The id falls back to 0 and the nickname to an empty string when "tiankun" has no
            // stored value.
            int id = sp.getInt("id", 0);
            String nickName = sp.getString("nickName", "");
            NetWorkUtil netWorkUtil = new NetWorkUtil();
            HttpParams httpParams = new HttpParams();
            httpParams.put("userid", id);
            httpParams.put("username", nickName);
            netWorkUtil.execPost(getActivity(), httpParams, "http://api.service.example//addjob/findenterprice.action", new NetWorkUtil.OnMyCallBack() {
                @Override
                public void mySucess(Response<String> stringResponse) {
                    // A null response leaves currentState unchanged, so whichever panel was
                    // showing stays.
                    if (stringResponse != null) {
                        final String result = stringResponse.body();
                        try {
                            final JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            // Only the code "01" counts as data. Any other code shows the no-data
                            // panel.
                            if ("01".equals(code)) {//有数据
                                currentState = 1;
                                setCurrentState();
                                Gson gson = new Gson();
                                // Only the value field of the parsed response is copied into the
                                // shared bean, and only the row at position 0 is redrawn.
                                PersonalCompanyInfoBean temp = gson.fromJson(result, PersonalCompanyInfoBean.class);
                                companyInfoBean.setValue(temp.getValue());
                                rvAdapter.notifyItemRangeChanged(0, 1);
                            } else {
                                currentState = 2;
                                setCurrentState();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            currentState = 3;
                            setCurrentState();
                        }
                    }
                }

                @Override
                public void myError(Response<String> stringResponse) {
                    // Transport or server failures show the error panel and end the refresh
                    // animation.
                    currentState = 3;
                    setCurrentState();
                }
            });
        }
    }
    /**
     * Lets the host force a reload. It is subject to the same created-and-visible gate as every
     * other request.
     */
    public void refreshData() {
        getDataFromInternet(0);
    }
}
