/*
 * Shows one section of a company's detail page as a vertical list of text rows, chosen by the
 * "pos" argument from a detail bean passed in the fragment arguments. onCreateView inflates and
 * caches the layout, reads the arguments, binds the RecyclerView to a shared contents list, shows
 * the loading panel and asks getDataFromInternet for data. That method acts only once both the
 * view exists and the fragment is visible to the user. It then fills contents from the bean, or
 * for pos 1 from a POST request, and installs a row click listener that opens a matching detail
 * activity. The currentState field, applied by setCurrentState, decides which of the four panels
 * is visible.
 */
package com.quadavan.app.fragment.Home;

import android.content.Intent;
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Home.HomeConstructCommpanyPersonDetailActivity;
import com.quadavan.app.activity.Home.HomeConstructCompanyBehaverDetailActivity;
import com.quadavan.app.activity.Home.HomeConstructCompanyBlackDetailActivity;
import com.quadavan.app.activity.Home.HomeConstructCompanyChangeDetailActivity;
import com.quadavan.app.activity.Home.HomeConstructCompanyGongChengDetailActivity;
import com.quadavan.app.activity.Home.HomeConstructCompanyZiGeDetailActivity;
import com.quadavan.app.adapter.Home.HomeConstructCompanyInfoRVAdapter;
import com.quadavan.app.bean.home.HomeBidingSucessInfoBean;
import com.quadavan.app.bean.home.HomeConstructCompanyDetailBean;
import com.quadavan.app.bean.home.HomeEmplyoeeBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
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

/**
 * Tab page for one section of a company detail screen; the hosting code must supply the "pos" and
 * "data" arguments.
 */
public class HomeConstructCompanyInfoFragment extends Fragment {
    private static final String TAG = "HomeBidingSucessFragmen";
    private View view;
    private SmartRefreshLayout srl;
    private RecyclerView rv;
    /**
     * Page counter: getDataFromInternet resets it to 1 for a fresh load (inOrDe 0) and adds one
     * for each load-more call.
     */
    private int currentNum = 1;
    private int everyCount = 20;
    private HomeConstructCompanyInfoRVAdapter rvAdapter;
    private MyLinearLayoutManager lm;
    private List<HomeBidingSucessInfoBean.ValueBean> value;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    /**
     * The list the adapter was built on; getDataFromInternet clears and refills this same object,
     * so the adapter sees the new rows after notifyDataSetChanged.
     */
    private List<String> contents;
    /**
     * Bean read from the "data" argument; when it is null, getDataFromInternet shows the
     * network-error panel instead of a list.
     */
    HomeConstructCompanyDetailBean detailBean;
    /**
     * Section selector from the "pos" argument, handled as 0 to 6; any other value adds no rows,
     * so the no-data panel is shown.
     */
    private int pos;
    /**
     * Set only when the layout is first inflated; getDataFromInternet does nothing until it is
     * true.
     */
    private boolean isViewCreated = false;
    /**
     * Last value passed to setUserVisibleHint; getDataFromInternet also does nothing until this is
     * true.
     */
    private boolean isVisiable = false;
    private boolean isFirst = false;//第一次加载数据
    /**
     * Value 4 is also handled by setCurrentState: list shown without ending the refresh indicator.
     */
    private int currentState=0;//0 正在加载 1 正常显示 2 无数据 3没网络

    private int intId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a repeated onCreateView returns the same view
        // and isViewCreated is set only on the first inflation.
        if (view == null) {
            // No parent is passed, so the view is not attached here; the returned view is attached
            // by the fragment framework.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_construct_company, null);
            isViewCreated = true;
        }
        isFirst = true;

        // A new list is made on every call, and a new adapter is built on it below, so the list
        // and the adapter always stay paired.
        contents = new ArrayList<>();
        ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        rl_error= (RelativeLayout) view.findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) view.findViewById(R.id.rl_no_date);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        Bundle arguments = getArguments();
        // The arguments bundle is required; a missing "pos" key reads as 0, which selects the
        // first section.
        pos = arguments.getInt("pos");
        // A missing or non-matching "data" entry leaves detailBean null, which later selects the
        // error state.
        detailBean = (HomeConstructCompanyDetailBean) arguments.getSerializable("data");

        //设置RecyclerView管理器
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        rvAdapter = new HomeConstructCompanyInfoRVAdapter(getActivity(), contents);
        rv.setAdapter(rvAdapter);


        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);
        // Shows the loading panel before any data is requested.
        currentState=0;//0 正在加载 1 正常显示 2 无数据 3没网络
        setCurrentState();

        // This does nothing unless setUserVisibleHint(true) has already arrived; otherwise the
        // data loads later, when that visibility call comes in.
        getDataFromInternet(0);
        // Both swipe gestures are disabled, so the refresh and load-more listeners below are not
        // triggered by swiping while these stay off.
        srl.setEnableLoadMore(false);
        srl.setEnableRefresh(false);
        /**
         * 设置刷新 加载监听
         */

        //布局发生改变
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

        //刷新
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from the first page.
                getDataFromInternet(0);
            }
        });

        //加载
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A load-more asks for the next page.
                getDataFromInternet(1);
            }
        });


        return view;
    }

    /**
     * 根据当前状态切换布局
     */
    private void setCurrentState(){
        // Each state shows exactly one panel: 0 loading, 1 and 4 the list, 2 no data, 3 error.
        // States 1, 2 and 3 also end the pull-to-refresh indicator, while 4 leaves it running. Any
        // other value changes nothing.
        switch (currentState){
            case 0://正在加载
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // Glide loads the loading drawable into the image on the loading panel each time
                // state 0 is applied.
                GlideApp.with(getActivity()).load(R.drawable.loading).into(iv_loading);
                break;
            case 1://正常
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // finishRefresh stops the pull-to-refresh indicator once a result is on screen.
                srl.finishRefresh();
                break;
            case 2://没查到数据
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 3://网络异常
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                srl.finishRefresh();
                break;
            case 4://正常显示，不结束刷新
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 可见性变化时记录状态并加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before onCreateView. In that case the panel fields are still null and
        // isViewCreated is false, so getDataFromInternet returns without loading anything.
        super.setUserVisibleHint(isVisibleToUser);
        isVisiable = isVisibleToUser;
        // Each visibility change triggers a fresh load. When the fragment becomes hidden, only the
        // panel hiding below runs.
        getDataFromInternet(0);
    }

    /**
     * 获取数据
     */
    private void getDataFromInternet(final int inOrDe) {
        // The null checks are needed because this can run from setUserVisibleHint before the views
        // have been found.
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
        // The no-data and error panels above are hidden even when one of these two gates stops the
        // load.
        if (!isViewCreated) {
            return;
        }
        if (!isVisiable) {
            return;
        }

        // Any value other than 0 is treated as load-more.
        if (inOrDe == 0) {
            currentNum = 1;
        } else {
            currentNum++;
        }



        // Without a parsed bean there is nothing to list, so the error panel is shown.
        if(detailBean==null){//如果没有解析出数据
            currentState=3;
            setCurrentState();
        }else{
            // The list panel is shown before rows are added. The check after the switch replaces
            // it with the no-data panel when no rows were produced.
            currentState=1;
            setCurrentState();
            contents.clear();
            // Each case fills contents from one part of the bean and sets a click listener whose
            // row positions index the list the rows came from.
            switch (pos){
                case 0://rl_zige
                    // Every qualification adds one name, so row n is element n of findgszzlb.
                    List<HomeConstructCompanyDetailBean.ValueBean.FindgszzlbBean> findgszzlb = detailBean.getValue().getFindgszzlb();
                    for (HomeConstructCompanyDetailBean.ValueBean.FindgszzlbBean bean : findgszzlb) {
                        contents.add(bean.getName());
                    }
                    // The listener captures this call's list, so a click opens the qualification
                    // detail activity with the bean behind that row.
                    rvAdapter.setInfoItemClickListener(new HomeConstructCompanyInfoRVAdapter.OnHomeConstructCompanyInfoItemClickListener() {
                        @Override
                        public void homeConstructCompanyInfoItemClick(int position) {
                            HomeConstructCompanyDetailBean.ValueBean.FindgszzlbBean bean = findgszzlb.get(position);
                            Intent intent=new Intent(getActivity(), HomeConstructCompanyZiGeDetailActivity.class);
                            intent.putExtra("data",bean);
                            startActivity(intent);
                        }
                    });
                    break;
                case 1://rl_person
                    // Uses the id of the first company-information record, so this list needs at
                    // least one entry.
                    List<HomeConstructCompanyDetailBean.ValueBean.CompanyInformationBean> companyInformation = detailBean.getValue().getCompanyInformation();
                    HomeConstructCompanyDetailBean.ValueBean.CompanyInformationBean companyInformationBean = companyInformation.get(0);
                    final int id = companyInformationBean.getId();
                    NetWorkUtil netWorkUtil=new NetWorkUtil();
                    HttpParams httpParams=new HttpParams();
                    httpParams.put("id",id);
                    // Asks for up to 1000 people starting at 1 in a single request, so this
                    // section is not paged.
                    httpParams.put("startnum",1);
                    httpParams.put("num",1000);
                    // The request is asynchronous. contents is still empty when the switch ends,
                    // so the no-data panel shows until a successful reply fills the list.
                    netWorkUtil.execPost(getActivity(), httpParams, "http://api.app.example//PesonListXinXi/selectAppPesonsList.action", new NetWorkUtil.OnMyCallBack() {
                        @Override
                        public void mySucess(Response<String> response) {
                            // A null response is ignored and the current panel stays as it is.
                            if(response==null){
                                return;
                            }
                            String json = response.body();
                            try {
                                JSONObject jo=new JSONObject(json);
                                String code = jo.getString("code");
                                // Only code "01" counts as success; any other code shows the
                                // server's msg and stops. If the body isn't valid JSON, the
                                // exception is printed and the response is dropped.
                                if(!"01".equals(code)){
                                    Toast.makeText(getActivity(),jo.getString("msg"),Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                            // Clears the list again so the reply replaces whatever rows are
                            // present.
                            contents.clear();
                            // The same body that passed the code check is parsed by Gson into the
                            // employee bean.
                            HomeEmplyoeeBean emplyoeeBean = new Gson().fromJson(json, HomeEmplyoeeBean.class);
                            final List<HomeEmplyoeeBean.ValueBean> value = emplyoeeBean.getValue();
                            for (HomeEmplyoeeBean.ValueBean valueBean : value) {
                                contents.add(valueBean.getName());
                            }
                            // Only a non-empty reply switches to the list panel; an empty one
                            // leaves the no-data panel from the earlier check.
                            if(contents.size()!=0){
                                currentState=1;
                                setCurrentState();
                                rvAdapter.notifyDataSetChanged();
                            }
                            // Each person's name was added in order, so a click at row n uses
                            // element n of value and passes its id and name to the person detail
                            // activity.
                            rvAdapter.setInfoItemClickListener(new HomeConstructCompanyInfoRVAdapter.OnHomeConstructCompanyInfoItemClickListener() {
                                @Override
                                public void homeConstructCompanyInfoItemClick(int position) {
                                    HomeEmplyoeeBean.ValueBean valueBean = value.get(position);
                                    String id = valueBean.getId();
                                    Intent intent=new Intent(getActivity(), HomeConstructCommpanyPersonDetailActivity.class);
                                    intent.putExtra("id",id);
                                    intent.putExtra("name",valueBean.getName());
                                    startActivity(intent);
                                }
                            });
                        }

                        @Override
                        public void myError(Response<String> response) {
                            // A failed request shows the network-error panel.
                            currentState=3;
                            setCurrentState();
                        }
                    });

                    break;
                case 2://rl_gc

                    // Every project adds its name, so row positions match positions in
                    // findProject.
                    List<HomeConstructCompanyDetailBean.ValueBean.FindProjectBean> findProject = detailBean.getValue().getFindProject();
                    for (HomeConstructCompanyDetailBean.ValueBean.FindProjectBean projectBean : findProject) {
                        contents.add(projectBean.getProject_name());
                    }
                    rvAdapter.setInfoItemClickListener(new HomeConstructCompanyInfoRVAdapter.OnHomeConstructCompanyInfoItemClickListener() {
                        @Override
                        public void homeConstructCompanyInfoItemClick(int position) {
                            HomeConstructCompanyDetailBean.ValueBean.FindProjectBean bean=findProject.get(position);
                            Intent intent=new Intent(getActivity(), HomeConstructCompanyGongChengDetailActivity.class);
                            intent.putExtra("data",bean);
                            startActivity(intent);
                        }
                    });
                    break;
                case 3://rl_xw
                    // Only records with behavior_type 2 are shown. behaviorList holds exactly
                    // those records, in the same order as the rows.
                    final List<HomeConstructCompanyDetailBean.ValueBean.NdSpecialBehaviorBean> ndSpecialBehavior = detailBean.getValue().getNdSpecialBehavior();
                    //只保留显示出来的条目，点击位置与之对应
                    final List<HomeConstructCompanyDetailBean.ValueBean.NdSpecialBehaviorBean> behaviorList = new ArrayList<>();
                    for (HomeConstructCompanyDetailBean.ValueBean.NdSpecialBehaviorBean behaviorBean : ndSpecialBehavior) {
                        if(behaviorBean.getBehavior_type()==2){
                            // The string concatenation turns the record number into a String. For
                            // example, with types [1, 2, 2], two rows are added and row 0 opens
                            // the record at original index 1.
                            contents.add(""+behaviorBean.getRecord_number());
                            behaviorList.add(behaviorBean);
                        }
                    }
                    // Clicks index behaviorList rather than the full list, so each row opens the
                    // record it displays.
                    rvAdapter.setInfoItemClickListener(new HomeConstructCompanyInfoRVAdapter.OnHomeConstructCompanyInfoItemClickListener() {
                        @Override
                        public void homeConstructCompanyInfoItemClick(int position) {
                            HomeConstructCompanyDetailBean.ValueBean.NdSpecialBehaviorBean behaviorBean = behaviorList.get(position);
                            Intent intent=new Intent(getActivity(), HomeConstructCompanyBehaverDetailActivity.class);
                            intent.putExtra("data",behaviorBean);
                            startActivity(intent);
                        }
                    });

                    break;
                case 4://rl_zd
                    // Same filtering as case 3, but keeps behavior_type 1 records. It opens the
                    // same behavior detail activity.
                    final List<HomeConstructCompanyDetailBean.ValueBean.NdSpecialBehaviorBean> ndSpecialBehavior2 = detailBean.getValue().getNdSpecialBehavior();
                    //只保留显示出来的条目，点击位置与之对应
                    final List<HomeConstructCompanyDetailBean.ValueBean.NdSpecialBehaviorBean> behaviorList2 = new ArrayList<>();
                    for (HomeConstructCompanyDetailBean.ValueBean.NdSpecialBehaviorBean behaviorBean : ndSpecialBehavior2) {
                        if(behaviorBean.getBehavior_type()==1){
                            contents.add(""+behaviorBean.getRecord_number());
                            behaviorList2.add(behaviorBean);
                        }
                    }
                    rvAdapter.setInfoItemClickListener(new HomeConstructCompanyInfoRVAdapter.OnHomeConstructCompanyInfoItemClickListener() {
                        @Override
                        public void homeConstructCompanyInfoItemClick(int position) {
                            // Clicks index behaviorList2, the records kept for this section, in
                            // row order.
                            HomeConstructCompanyDetailBean.ValueBean.NdSpecialBehaviorBean behaviorBean = behaviorList2.get(position);
                            Intent intent=new Intent(getActivity(), HomeConstructCompanyBehaverDetailActivity.class);
                            intent.putExtra("data",behaviorBean);
                            startActivity(intent);
                        }
                    });

                    break;
                case 5://rl_blacklist
                    // Each blacklist entry shows its body text, and a click opens the blacklist
                    // detail activity with the entry at that row.
                    final List<HomeConstructCompanyDetailBean.ValueBean.FindBlacklistBean> findBlacklist = detailBean.getValue().getFindBlacklist();
                    for (HomeConstructCompanyDetailBean.ValueBean.FindBlacklistBean blacklistBean : findBlacklist) {
                        String blacklist_body = blacklistBean.getBlacklist_body();
                        contents.add(blacklist_body);
                    }
                    rvAdapter.setInfoItemClickListener(new HomeConstructCompanyInfoRVAdapter.OnHomeConstructCompanyInfoItemClickListener() {
                        @Override
                        public void homeConstructCompanyInfoItemClick(int position) {
                            HomeConstructCompanyDetailBean.ValueBean.FindBlacklistBean bean = findBlacklist.get(position);
                            Intent intent=new Intent(getActivity(), HomeConstructCompanyBlackDetailActivity.class);
                            intent.putExtra("data",bean);
                            startActivity(intent);
                        }
                    });

                    break;
                case 6://rl_change
                    // Each change record shows its change number, and a click opens the change
                    // detail activity with the record at that row.
                    final List<HomeConstructCompanyDetailBean.ValueBean.ChangeBean> change = detailBean.getValue().getChange();
                    for (HomeConstructCompanyDetailBean.ValueBean.ChangeBean changeBean : change) {
                        String company_change_number = changeBean.getCompany_change_number();
                        contents.add(company_change_number);
                    }
                    rvAdapter.setInfoItemClickListener(new HomeConstructCompanyInfoRVAdapter.OnHomeConstructCompanyInfoItemClickListener() {
                        @Override
                        public void homeConstructCompanyInfoItemClick(int position) {
                            HomeConstructCompanyDetailBean.ValueBean.ChangeBean bean = change.get(position);
                            Intent intent=new Intent(getActivity(), HomeConstructCompanyChangeDetailActivity.class);
                            intent.putExtra("data",bean);
                            startActivity(intent);
                        }
                    });

                    break;
            }
            // For pos 1 this check runs before the reply arrives, so the list is still empty here
            // and the no-data panel is shown first.
            if(contents.size()==0){//如果当前页面没查到任何数据
                currentState=2;
                setCurrentState();
            }else{//如果查到数据正常显示
                currentState=1;
                setCurrentState();
                // The adapter was built on this same contents list, so a full refresh
                // shows the new names.
                rvAdapter.notifyDataSetChanged();
            }
        }

    }
}
