/*
 * Runs a fragment that shows a pull-to-refresh, load-more list and switches between four panels
 * (loading, list, no data, error) through currentState and setCurrentState. onCreateView builds
 * the list and attaches refresh and load-more listeners, which call getDataFromInternet with 0 to
 * restart paging or 1 to fetch the next page. getDataFromInternet sends a POST only after the view
 * exists and the fragment has been marked visible through setUserVisibleHint. Its callbacks set
 * the list or error state and stop the load-more animation. Every method first hands its call to
 * PatchProxy and stops or returns the proxy result when that reports isSupported.
 */
package com.quadavan.app.fragment.Personal;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.quadavan.app.adapter.Personal.PersonalShouCangRVAdapter;
import com.quadavan.app.bean.home.HomeBidingSucessInfoBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PersonalShouCangFragment extends Fragment {
    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class, including the
     * calls inside the anonymous listeners, which resolve the name to this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "HomeBidingSucessFragmen";
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error, rl_no_date;
    private LinearLayout ll_normal;
    private View view;
    /**
     * One-based page counter: a refresh (sign 0) resets it to 1 and each load-more (sign 1) adds
     * one, so a refresh followed by two load-mores leaves 3.
     */
    private int currentNum = 1;
    private RecyclerView rv;
    private SmartRefreshLayout srl;
    private int everyCount = 20;
    private SharedPreferences sp;
    /**
     * Set once the layout is first inflated; a request is sent only when this flag and isVisiable
     * are both true.
     */
    private boolean isViewCreated = false;
    /**
     * Holds the last value given to setUserVisibleHint. If the hint arrives before onCreateView,
     * the fetch is skipped then and the fetch at the end of onCreateView sends it instead.
     */
    private boolean isVisiable = false;
    private MyLinearLayoutManager lm;
    private PersonalShouCangRVAdapter rvAdapter;
    private List<HomeBidingSucessInfoBean.ValueBean> value;
    /**
     * Reset to true on each onCreateView and cleared by the first layout callback, so the
     * fit-on-screen check runs once per view creation.
     */
    private boolean isFirst = false;
    private int intId;
    private String id;

    /**
     * Panel selector for setCurrentState: 0 loading, 1 list, 2 no data, 3 error, 4 list without
     * ending the refresh animation.
     */
    private int currentState = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the proxy reports isSupported, nothing below runs and its result is returned as the
        // view (see the return at the end).
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 2051, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (!proxyResult.isSupported) {
            // The inflated view is kept across calls, so a recreated view hierarchy reuses it,
            // while the lookups and listener setters below run again each time; the added
            // layout and scroll listeners are attached only once.
            boolean inflated = view == null;
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_personal_shoucang, null);
                isViewCreated = true;
            }
            isFirst = true;
            ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
            rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
            iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
            rl_error = (RelativeLayout) view.findViewById(R.id.rl_error);
            rl_no_date = (RelativeLayout) view.findViewById(R.id.rl_no_date);

            // Source of the user id and nickname that getDataFromInternet sends with each request.
            sp = getActivity().getSharedPreferences("shared_data", Context.MODE_PRIVATE);

            rv = (RecyclerView) view.findViewById(R.id.rv);
            lm = new MyLinearLayoutManager(getActivity());
            //完成定义LinearLayoutManager
            lm.setOrientation(RecyclerView.VERTICAL);
            rv.setLayoutManager(lm);
            rvAdapter = new PersonalShouCangRVAdapter(getActivity());
            rv.setAdapter(rvAdapter);
            srl = (SmartRefreshLayout) view.findViewById(R.id.srl);
            // Shows the loading panel before the first fetch. If the fragment is not yet visible,
            // no request is sent and the loading panel stays until a later fetch finishes.
            currentState = 0;
            setCurrentState();
            getDataFromInternet(0);
            // On the first layout, disable load-more when all items already fit on screen
            if (inflated) srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (PatchProxy.proxy(new Object[]{v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom}, this, changeQuickRedirect, false, 2055, new Class[]{View.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (isFirst) {
                        int lastCompletelyVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition();
                        int itemCount = lm.getItemCount();
                        // The last item is fully visible only when every item fits on screen, so
                        // load-more is switched off. An empty list is skipped, since both sides
                        // would be -1 (RecyclerView.NO_POSITION against 0 - 1).
                        if (itemCount > 0 && lastCompletelyVisibleItemPosition == itemCount - 1) {
                            srl.setEnableLoadMore(false);
                        }
                        isFirst = false;
                    }
                }
            });
            if (inflated) rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 2056, new Class[]{RecyclerView.class, int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }


                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 2057, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
            //刷新加载监听
            srl.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 2058, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Pull-to-refresh restarts from page 1.
                    getDataFromInternet(0);
                }
            });
            srl.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 2059, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Load-more moves currentNum to the next page. The animation it starts is
                    // stopped by finishLoadMore in either network callback.
                    getDataFromInternet(1);
                }
            });

        }
        return proxyResult.isSupported ? (View) proxyResult.result : view;
    }

    /**
     * Makes exactly one of the four panels visible for states 0 to 4. States 1, 2 and 3 also end
     * the pull-to-refresh animation, and any other value leaves the views unchanged.
     */
    private void setCurrentState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switch (currentState) {
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // Loads the loading drawable into the spinner image through Glide each time state
                // 0 is entered.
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
                // Same panels as state 1, but the refresh animation is left running because
                // finishRefresh is not called here.
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2053, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Every hint change, including becoming hidden, calls a reset fetch. When hidden, that
        // call only clears the no-data and error panels, because the visibility check blocks the
        // request.
        isVisiable = isVisibleToUser;
        getDataFromInternet(0);
    }

    private void getDataFromInternet(final int sign) {
        if (PatchProxy.proxy(new Object[]{new Integer(sign)}, this, changeQuickRedirect, false, 2054, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // These panels are cleared before the created/visible check, so even a call that sends no
        // request hides them. The null checks cover calls that come before onCreateView has looked
        // up the views.
        if (rl_no_date != null && rl_no_date.getVisibility() == View.VISIBLE) {
            rl_no_date.setVisibility(View.GONE);
        }
        if (rl_error != null && rl_error.getVisibility() == View.VISIBLE) {
            rl_error.setVisibility(View.GONE);
        }
        if (isViewCreated && isVisiable) {
            if (sign == 0) {
                // Sign 0 always resets to the first page. Any other sign counts as load-more and
                // increments, e.g. from 1 to 2.
                currentNum = 1;

            } else {
                currentNum++;
            }

            // Falls back to id 0 and an empty nickname when the preferences hold neither key.
            int userId = sp.getInt("id", 0);
            String nickName = sp.getString("nickName", "");
            NetWorkUtil netWorkUtil = new NetWorkUtil();
            HttpParams params = new HttpParams();
            params.put("userid", userId);
            params.put("username", nickName);
            // The anonymous callback reaches this fragment's srl and currentState, so both
            // outcomes change the shared panel state directly.
            netWorkUtil.execPost(getActivity(), params, "http://api.app.example//addjob/findenterprice.action", new NetWorkUtil.OnMyCallBack() {
                @Override
                public void mySucess(Response<String> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2060, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Any successful response switches to the list panel, which also ends the
                    // refresh animation; finishLoadMore then ends a pending load-more animation.
                    // The body is read only when the response is not null.
                    currentState = 1;
                    setCurrentState();
                    srl.finishLoadMore();
                    if (response != null) {
                        String body = response.body();
                    }
                }

                @Override
                public void myError(Response<String> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2061, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A failure shows the error panel. Like success, it also ends both animations,
                    // so neither spinner is left running after a failed refresh or load-more.
                    currentState = 3;
                    setCurrentState();
                    srl.finishLoadMore();
                }
            });

        }
    }
}
