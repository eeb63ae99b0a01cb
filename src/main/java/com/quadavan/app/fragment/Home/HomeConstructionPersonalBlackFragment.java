/*
 * Shows the employee detail bean's heimingdan list, unfiltered, in a vertical list and switches
 * between loading, list, empty and error panels. onCreateView takes the list from the "bean"
 * argument, inflates the layout once, binds the adapter and shows the loading panel.
 * getDataFromInternet, called from onCreateView and setUserVisibleHint, continues only once the
 * view has been created and the fragment is marked visible, then picks the list or the no-data
 * panel from the list size. setCurrentState maps currentState onto panel visibility, and every
 * method except the empty layout listener is preceded by a PatchProxy check that, when supported,
 * forwards the call and skips the body.
 */
package com.quadavan.app.fragment.Home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quadavan.app.R;
import com.quadavan.app.adapter.Home.HomeHeiMingDanRVAdapter;
import com.quadavan.app.bean.home.HomeBidingSucessInfoBean;
import com.quadavan.app.bean.home.HomeEmplyoeeDetailBean;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeConstructionPersonalBlackFragment extends Fragment {
    /**
     * Static hook consulted by each PatchProxy.isSupport check here, with indices 1779 to 1786;
     * while it reports no support, the local bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "HomeBidingSucessFragmen";
    private View view;
    /**
     * Holds whatever getHeimingdan() returned, with no copy made here; the same reference goes to
     * the adapter and is read for its size in getDataFromInternet.
     */
    private List<HomeEmplyoeeDetailBean.ValueBean.HeimingdanBean> heimingdan;//黑名单

    private ImageView iv_loading;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;

    private MyLinearLayoutManager lm;
    private RecyclerView rv;
    private SmartRefreshLayout srl;

    private List<HomeBidingSucessInfoBean.ValueBean> value;
    private HomeHeiMingDanRVAdapter rvAdapter;

    /**
     * Set to 1 by getDataFromInternet(0) and raised by one for any other flag; starting from a
     * reset, one load-more call gives 2.
     */
    private int currentNum = 1;
    private int everyCount = 20;

    /**
     * Both flags must be true before getDataFromInternet changes panels; isViewCreated is set only
     * on the first inflation and never reset.
     */
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;

    private String id;

    private int intId;

    /**
     * Read only by setCurrentState; codes 0 to 2 are assigned in this class, following the list
     * below.
     */
    private int currentState = 0;

    //0为第一次加载时候的状态
    //1为正常状态
    //2为无数据状态
    //3为网络异常
    //4为下拉刷新和上拉加载




    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // When changeQuickRedirect reports support for index 1779, the dispatched result becomes
        // the returned view and the setup below is skipped.
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1779, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1779, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }


        // Arguments must hold a HomeEmplyoeeDetailBean.ValueBean under "bean": no arguments or no
        // such key throws a NullPointerException, and another type throws a ClassCastException.
        HomeEmplyoeeDetailBean.ValueBean valueBean = (HomeEmplyoeeDetailBean.ValueBean) getArguments().getSerializable("bean");
        // A null list is not caught here; it surfaces later as a NullPointerException at
        // heimingdan.size() once the fragment is created and visible.
        heimingdan = valueBean.getHeimingdan();

        // Inflation happens once, and later calls reuse the stored view; the lookups and adapter
        // binding below still repeat on each call.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_black, null);
            isViewCreated = true;
        }
        isFirst = true;

        ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        rl_error = (RelativeLayout) view.findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) view.findViewById(R.id.rl_no_date);

        rv = (RecyclerView) view.findViewById(R.id.rv);

        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(lm);
        // A fresh adapter is created over the current heimingdan reference on every onCreateView
        // call.
        rvAdapter = new HomeHeiMingDanRVAdapter(getActivity(), heimingdan);
        rv.setAdapter(rvAdapter);

        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);

        // Starts in the loading state; the following getDataFromInternet(0) moves on only if
        // setUserVisibleHint(true) has already run, otherwise the loading panel stays until it
        // does.
        currentState = 0;
        setCurrentState();
        getDataFromInternet(0);


        // The listener body is empty, so layout changes of srl cause no work.
        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            }
        });


        //添加条目滚动监听器
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 1783, new Class[]{RecyclerView.class, int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 1783, new Class[]{RecyclerView.class, int.class}, Void.TYPE);
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 1784, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 1784, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);

            }
        });


        //SmartRefreshLayout的监听设置
        srl.setEnableRefresh(false);
        // Pull-to-refresh and load-more are off, so the listeners below fire only if re-enabled
        // elsewhere; refresh then resets to page 1 and load more advances currentNum.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.isSupport(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1785, new Class[]{RefreshLayout.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1785, new Class[]{RefreshLayout.class}, Void.TYPE);
                    return;
                }
                getDataFromInternet(0);
            }
        });

        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.isSupport(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1786, new Class[]{RefreshLayout.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1786, new Class[]{RefreshLayout.class}, Void.TYPE);
                    return;
                }
                getDataFromInternet(1);
            }
        });


        return view;
    }


    /**
     * Shows one view per code, with 0 loading, 1 and 4 the list, 2 no data and 3 error; codes 1 to
     * 3 also call srl.finishRefresh(), 4 leaves the refresh running, and other codes change
     * nothing.
     */
    private void setCurrentState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1780, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1780, new Class[0], Void.TYPE);
            return;
        }
        switch (currentState) {
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // Glide loads R.drawable.loading into iv_loading whenever state 0 is applied.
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


    /**
     * May be called before onCreateView; the null checks and the isViewCreated gate in
     * getDataFromInternet make such a call only store the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (PatchProxy.isSupport(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1781, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1781, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);

        isVisiable = isVisibleToUser;

        // Also runs on false: a visible empty or error panel is hidden, and then the visibility
        // gate stops the method.
        getDataFromInternet(0);
    }


    /**
     * No network call happens here. The result depends only on the size of heimingdan, and flag 0
     * resets currentNum while any other value increments it.
     */
    private void getDataFromInternet(int flag) {
        if (PatchProxy.isSupport(new Object[]{flag}, this, changeQuickRedirect, false, 1782, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(flag)}, this, changeQuickRedirect, false, 1782, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Hiding happens ahead of the gate, so it applies even when the fragment is hidden or the
        // view is not built yet.
        if (rl_no_date != null && rl_no_date.getVisibility() == View.VISIBLE) {
            rl_no_date.setVisibility(View.GONE);
        }

        if (rl_error != null && rl_error.getVisibility() == View.VISIBLE) {
            rl_error.setVisibility(View.GONE);
        }

        if (isViewCreated && isVisiable) {
            if (flag == 0) {
                currentNum = 1;
            } else {
                currentNum++;
            }

            // Zero entries select state 2 (no data). Otherwise state 1 shows the list and rows 0
            // to size-1 are rebound; for example, 5 entries rebind positions 0 to 4.
            int size = heimingdan.size();

            if (size == 0) {

                currentState = 2;
                setCurrentState();
            } else {
                currentState = 1;
                setCurrentState();
                rvAdapter.notifyItemRangeChanged(0, size);
            }
        }
    }


}
