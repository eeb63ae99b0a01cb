/*
 * Lists one employee's registration records, taken from the bean in the fragment arguments, in a
 * vertical RecyclerView with loading, content and no-data panels. onCreateView inflates the
 * layout, wires the adapter to the record list and shows the loading panel. It then calls
 * getDataFromInternet(0), which chooses the content or no-data state by list size and lets
 * setCurrentState switch the panels. Nothing happens in that check until the view exists and
 * setUserVisibleHint has reported the fragment visible, so a hidden fragment keeps its loading
 * panel until then. No network call is made; the list comes only from the arguments.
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
import com.quadavan.app.adapter.Home.HomeRegistInfoRVAdapter;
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

public class HomeConstructionPersonalRegistInfoFragment extends Fragment {
    private static final String TAG = "HomeBidingSucessFragmen";

    /**
     * Robust patch hook: when set, PatchProxy.isSupport returns true at the start of each method
     * and the call goes to the patch rather than the body that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;
    private SmartRefreshLayout srl;
    /**
     * Counter reset to 1 by a tag-0 call to getDataFromInternet and incremented by any other tag.
     */
    private int currentNum = 1;
    private int everyCount = 20;


    private RecyclerView rv;
    private HomeRegistInfoRVAdapter rvAdapter;
    private MyLinearLayoutManager lm;
    /**
     * True from the first inflation onward. It guards getDataFromInternet together with
     * isVisiable, so visibility callbacks that come before onCreateView touch no list or adapter.
     */
    private boolean isViewCreated = false;
    /**
     * Last value passed to setUserVisibleHint.
     */
    private boolean isVisiable = false;
    private String id;
    private int intId;
    private boolean isFirst = false;
    private List<HomeBidingSucessInfoBean.ValueBean> value;
    /**
     * Registration records from the arguments bean. They must be non-null once getDataFromInternet
     * passes its guard, because size() is called on them.
     */
    List<HomeEmplyoeeDetailBean.ValueBean.ZhixingzhuceBean> zhixingzhuce;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private ImageView iv_loading;
    /**
     * Chooses the visible panel in setCurrentState: 0 loading, 1 content, 2 no data, 3 error, 4
     * content without calling finishRefresh.
     */
    private int currentState = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1811, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1811, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Needs an arguments Bundle with a HomeEmplyoeeDetailBean.ValueBean stored under "bean"; a
        // missing Bundle or entry makes this line throw.
        HomeEmplyoeeDetailBean.ValueBean bean = (HomeEmplyoeeDetailBean.ValueBean) getArguments().getSerializable("bean");
        zhixingzhuce = bean.getZhixingzhuce();
        // The view is created once and kept, but the panel lookups and a new adapter follow on
        // every onCreateView call.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_regist_info, null);
            isViewCreated = true;
        }
        isFirst = true;

        ll_normal = view.findViewById(R.id.ll_normal);
        rl_loading = view.findViewById(R.id.rl_loading);
        iv_loading = view.findViewById(R.id.iv_loading);
        rl_error = view.findViewById(R.id.rl_error);
        rl_no_date = view.findViewById(R.id.rl_no_date);


        rv = (RecyclerView) view.findViewById(R.id.rv);
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        // The adapter is given the same list reference read from the arguments, which the size
        // check below also reads.
        rvAdapter = new HomeRegistInfoRVAdapter(getActivity(), zhixingzhuce);
        rv.setAdapter(rvAdapter);

        srl = view.findViewById(R.id.srl);
        // Starts on the loading panel. The next call swaps it for content or no data at once if
        // the fragment is visible; otherwise it stays until setUserVisibleHint(true).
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
                if (PatchProxy.isSupport(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 1815, new Class[]{RecyclerView.class, int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 1815, new Class[]{RecyclerView.class, int.class}, Void.TYPE);
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 1816, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 1816, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE);
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Refresh and load-more are both disabled here, so the two listeners below run only if
        // these gestures are enabled again.
        srl.setEnableRefresh(false);
        srl.setEnableLoadMore(false);
        // A refresh repeats the size check with tag 0, resetting currentNum to 1.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.isSupport(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1817, new Class[]{RefreshLayout.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1817, new Class[]{RefreshLayout.class}, Void.TYPE);
                    return;
                }
                getDataFromInternet(0);
            }
        });
        // Load-more uses tag 1, which only increments currentNum before the same size check.
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.isSupport(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1818, new Class[]{RefreshLayout.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1818, new Class[]{RefreshLayout.class}, Void.TYPE);
                    return;
                }
                getDataFromInternet(1);
            }
        });

        return view;
    }

    //显示rl
    private void setCurrentState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1812, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1812, new Class[0], Void.TYPE);
            return;
        }
        // Every case assigns all four panels, so one of loading, content, no data or error is
        // visible afterwards; 1 and 4 differ only in finishRefresh. Any other value changes
        // nothing.
        switch (currentState) {
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // The loading drawable is loaded into iv_loading through Glide each time state 0
                // is applied.
                GlideApp.with(getActivity()).load(R.drawable.loading).into(iv_loading);
                break;
            case 1:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // finishRefresh closes any open refresh header once a final panel is shown; states
                // 1, 2 and 3 call it.
                srl.finishRefresh();

                break;
            case 2:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                srl.finishRefresh();
                break;
            case 3:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 4:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1813, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1813, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        isVisiable = isVisibleToUser;
        // Called for both true and false. When false, the isVisiable guard inside stops the call
        // after it has hidden the no-data and error panels.
        getDataFromInternet(0);
    }

    //根据传入的列表数据切换显示状态
    private void getDataFromInternet(final int tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, 1814, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, 1814, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Null-guarded because the visibility callback may arrive before onCreateView has assigned
        // these panels.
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
        // Without both flags only the two panel resets above take effect, which is all the call
        // from onCreateView does while the fragment is hidden.
        if (isViewCreated && isVisiable) {
            if (tag == 0) {
                currentNum = 1;

            } else {
                currentNum++;
            }

            // Example: 5 registration records give state 1, showing content and rebinding
            // positions 0 to 4; 0 records give state 2 and the no-data panel.
            int size = zhixingzhuce.size();
            if (size == 0) {//数据为0
                currentState = 2;
                setCurrentState();
            } else {
                currentState = 1;
                setCurrentState();
                // Rebinds rows 0 to size-1 only; no insertions or removals are reported to the
                // RecyclerView.
                rvAdapter.notifyItemRangeChanged(0, size);
            }

        }

    }

}
