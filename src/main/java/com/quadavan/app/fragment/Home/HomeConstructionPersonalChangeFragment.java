/*
 * Shows the change records carried in the "bean" argument as a vertical list, switching between
 * loading, list, empty and error panels. onCreateView pulls the list from the arguments, inflates
 * and caches the layout once, builds a RecyclerView adapter over the list and shows the loading
 * panel before calling getDataFromInternet. getDataFromInternet fetches nothing itself: it checks
 * the size of the list already held and lets setCurrentState pick the list panel or the no-data
 * panel. It acts only once the view exists and the fragment is marked visible, and
 * setUserVisibleHint repeats the same check on every visibility change, whether it comes before or
 * after onCreateView.
 */
package com.quadavan.app.fragment.Home;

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
import com.quadavan.app.adapter.Home.HomeChangeRVAdapter;
import com.quadavan.app.bean.home.HomeBidingSucessInfoBean;
import com.quadavan.app.bean.home.HomeEmplyoeeDetailBean;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeConstructionPersonalChangeFragment extends Fragment {
    private static final String TAG = "HomeBidingSucessFragmen";
    private SmartRefreshLayout srl;
    private RecyclerView rv;
    private String id;
    private int intId;
    /**
     * Page counter: getDataFromInternet resets it to 1 for type 0 and adds one for any other type.
     */
    private int currentNum=1;
    private int everyCount=20;
    /**
     * Set once the layout is inflated; getDataFromInternet returns early until then, because the
     * panel fields are still null.
     */
    private boolean isViewCreated =false;
    /**
     * Last value given to setUserVisibleHint; it starts false, so a fragment created off screen
     * keeps its loading panel until it is reported visible.
     */
    private boolean isVisiable=false;
    private boolean isFirst=false;
    private ImageView iv_loading;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private MyLinearLayoutManager lm;
    private List<HomeBidingSucessInfoBean.ValueBean> value;
    private HomeChangeRVAdapter rvAdapter;
    //当前页面的状态
    //0表示刚进来的时 加载界面
    //1表示请求数据成功
    //2表示请求数据 成功  但是没有数据
    //3 联网请求数据失败
    //4请求到数据了  并且显示出来了
    private int currentState=0;
    private LinearLayout ll_normal;
    /**
     * Cached root view, kept across onCreateView calls so the layout is inflated only the first
     * time.
     */
    private View view;
    /**
     * Records shown in the list, taken from the argument bean and handed to the adapter in
     * onCreateView.
     */
    List<HomeEmplyoeeDetailBean.ValueBean.ChangeBean> change;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Expects a Serializable HomeEmplyoeeDetailBean.ValueBean under the "bean" key; the change
        // list is read again on every onCreateView call.
        HomeEmplyoeeDetailBean.ValueBean bean = (HomeEmplyoeeDetailBean.ValueBean) getArguments().getSerializable("bean");
        change=bean.getChange();
        // Inflate only on the first call; later calls reuse the cached view but still rebind the
        // panels and build a fresh adapter.
        if(view==null){
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_change, null);
            isViewCreated=true;
        }

        isFirst =true;
        ll_normal= (LinearLayout) view.findViewById(R.id.ll_normal);
        rl_loading= (RelativeLayout) view.findViewById(R.id.rl_loading);
        iv_loading= (ImageView) view.findViewById(R.id.iv_loading);
        rl_error= (RelativeLayout) view.findViewById(R.id.rl_error);
        rl_no_date= (RelativeLayout) view.findViewById(R.id.rl_no_date);

        rv = (RecyclerView) view.findViewById(R.id.rv);
        lm=new MyLinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        rvAdapter=new HomeChangeRVAdapter(getActivity(),change);
        rv.setAdapter(rvAdapter);
        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);
        //设置四个界面效果
        currentState=0;
        setCurrentState();
        //根据列表数据刷新界面
        getDataFromInternet(0);

        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            }
        });
        /**
         * 给recyclerView 添加滚动监听
         */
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
        // With both gestures turned off here, the refresh and load-more listeners below stay idle
        // unless these flags are enabled again.
        srl.setEnableRefresh(false);//是否启用下拉刷新功能
        srl.setEnableLoadMore(false);//是否启用上拉加载功能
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
     * Maps currentState to one visible panel: 0 the loading panel with its animated drawable
     * loaded by Glide, 1 and 4 the list, 2 the no-data panel, 3 the error panel. States 1 to 3
     * also end any running pull-to-refresh; state 4 leaves it as it is.
     */
    private void setCurrentState() {
        switch (currentState) {
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                GlideApp.with(getActivity()).load(R.drawable.loading).into(iv_loading);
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
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisiable=isVisibleToUser;
        getDataFromInternet(0);
    }
    /**
     * type 0 means a fresh load and any other value the next page. Example: with three change
     * records and the fragment visible, the state becomes 1 and rows 0 to 2 are rebound; with no
     * records the no-data panel shows instead.
     */
    private void getDataFromInternet(int type) {
        // Hide a stale empty or error panel first; the null checks cover calls from
        // setUserVisibleHint made before the views are bound.
        if(rl_no_date!=null){
            int visibility = rl_no_date.getVisibility();
            if(visibility==View.VISIBLE){
                rl_no_date.setVisibility(View.GONE);
            }
        }
        if(rl_error!=null){
            int visibility = rl_error.getVisibility();
            if(visibility==View.VISIBLE){
                rl_error.setVisibility(View.GONE);
            }
        }
        if(!isViewCreated){
            return;
        }
        // While hidden, only the hiding above takes place and the loading or list panel stays as
        // it was.
        if(isVisiable){
            if(type==0){
                currentNum=1;
            }else{
                currentNum++;
            }

            int length = change.size();
            if(length==0){
                currentState=2;
                setCurrentState();
            }else{
                currentState=1;
                setCurrentState();
                // Rebinds rows 0 to length minus one, for example rows 0 to 4 for five records.
                rvAdapter.notifyItemRangeChanged(0, length);
            }
        }
    }
}
