/*
 * Shows a pull-to-refresh, paged list of forum entries fetched by POST, and refreshes an entry's
 * reply and view counts after its detail screen closes. onCreateView builds the list, the adapter
 * over the shared value list and the refresh callbacks, then asks getDataFromInternet for page 1;
 * pull-to-refresh and load-more call it again with type 0 or 1. Each response either replaces or
 * extends value and picks a currentState, which setCurrentState turns into one visible panel:
 * loading, list, empty or error. Tapping an item opens the detail activity with request code 100,
 * and onActivityResult then fetches that item's counts and patches the matching row in place. Most
 * methods first consult PatchProxy and run their own body only when the returned result is not
 * supported.
 */
package com.quadavan.app.fragment.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Home.HomeCommicationDetailActivity;
import com.quadavan.app.adapter.Home.HomeCommicationRVAdapter;
import com.quadavan.app.bean.home.HomeCommicationListBean;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCommicationFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;


    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private RecyclerView rv;

    private static final String TAG = "HomeBidingSucessFragmen";
    private ImageView iv_loading;
    private View view;

    /**
     * Page number sent as startnum; reset to 1 by a refresh and raised by 1 on each load-more.
     */
    private int currentNum = 1;
    private int everyCount = 20;
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    /**
     * Panel selector read by setCurrentState: 0 loading, 1 list after a refresh, 2 empty, 3 error,
     * 4 list without touching the refresh header.
     */
    private boolean isFirst = false;
    private int currentState = 0;
    private String id;
    private MyLinearLayoutManager lm;
    private HomeCommicationRVAdapter rvAdapter;
    /**
     * Backing list shared with the adapter; it is only mutated in place (clear, addAll, item
     * setters), so every change must be followed by an adapter notify call.
     */
    List<HomeCommicationListBean.ValueBean> value;
    private SmartRefreshLayout srl;
    /**
     * Id of the last tapped item, kept so onActivityResult knows which entry to ask about when the
     * detail screen returns.
     */
    private int hitId;
    private int intId;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the proxy result is supported its value is returned as the view and none of the
        // setup below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1742, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // The inflated view is cached, so a second call reuses it; the lookups, adapter and
            // listeners below are still rebuilt each time.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_commication, null);
                isViewCreated = true;
            }
            isFirst = true;

            ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
            rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
            iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
            rl_error = (RelativeLayout) view.findViewById(R.id.rl_error);
            rl_no_date = (RelativeLayout) view.findViewById(R.id.rl_no_date);

            rv = (RecyclerView) view.findViewById(R.id.rv);

            // Requires the fragment to have been created with arguments; getArguments() is
            // dereferenced directly.
            id = getArguments().getString("id");

            lm = new MyLinearLayoutManager(getActivity());
            lm.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(lm);

            value = new ArrayList<>();
            rvAdapter = new HomeCommicationRVAdapter(getActivity(), value);
            // Change animations are switched off right after this, so the notifyItemRangeChanged
            // in onActivityResult redraws rows without the default cross-fade.
            rv.setAdapter(rvAdapter);
            ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);


            rvAdapter.setOnBidingItemClickListener(new HomeCommicationRVAdapter.OnBidingItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void bidingItemClick(int position) {
                    // position indexes value directly, which holds because the adapter was built
                    // over that same list.
                    if (!PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1748, new Class[]{int.class}, Void.TYPE).isSupported) {
                        Intent intent = new Intent(getActivity(), HomeCommicationDetailActivity.class);//跳转到详情
                        HomeCommicationListBean.ValueBean valueBean = value.get(position);
                        hitId = valueBean.getId();
                        String title = valueBean.getTitle();
                        intent.putExtra("id", hitId);
                        // Request code 100 is the only case onActivityResult handles.
                        startActivityForResult(intent, 100);
                    }
                }
            });

            srl = (SmartRefreshLayout) view.findViewById(R.id.srl);

            // Starts on the loading panel; the first response moves it to list, empty or error.
            currentState = 0;
            setCurrentState();

            srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {

                }
            });

            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (!PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 1749, new Class[]{RecyclerView.class, int.class}, Void.TYPE).isSupported) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (!PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 1750, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE).isSupported) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                }
            });

            srl.setOnRefreshListener(new OnRefreshListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (!PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1751, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                        // type 0 means replace the list starting again from page 1.
                        getDataFromInternet(0);
                    }
                }
            });
            srl.setOnLoadMoreListener(new OnLoadMoreListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if (!PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1752, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                        // type 1 means append the next page.
                        getDataFromInternet(1);
                    }
                }
            });


            // Does nothing unless setUserVisibleHint has already run, because getDataFromInternet
            // also requires isVisiable.
            getDataFromInternet(0);
            return view;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 1743, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // The refresh runs whatever resultCode the detail activity returned, using hitId
            // captured at tap time.
            switch (requestCode) {
                case 100:
                    final NetWorkUtil netWorkUtil = new NetWorkUtil();
                    HttpParams params = new HttpParams();
                    // The entry is identified only by hitId; the response echoes the id back for
                    // matching.
                    params.put("id", hitId);
                    netWorkUtil.execPost(getActivity(), params, "http://api.forum-app.example//Forums/selectforumliuandping.action", new NetWorkUtil.OnMyCallBack() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void mySucess(Response<String> response) {
                            if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1753, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                if (response != null) {
                                    String json = response.body();
                                    try {
                                        JSONObject jo = new JSONObject(json);
                                        String code = jo.getString("code");
                                        // Any other code is ignored silently, leaving the row's
                                        // counts unchanged.
                                        if (TextUtils.equals("01", code)) {
                                            JSONObject innerJo = jo.getJSONObject("value");
                                            String ping = innerJo.getString("ping");
                                            String liu = innerJo.getString("liu");
                                            String id = innerJo.getString("id");

                                            if (value != null) {
                                                // Linear search for the row whose numeric id equals
                                                // the returned string id; for example id "57"
                                                // matches a bean whose getId() is 57 because 57 + ""
                                                // is "57". Only the first match is updated.
                                                for (int i = 0; i < value.size(); i++) {
                                                    HomeCommicationListBean.ValueBean valueBean = value.get(i);
                                                    int id1 = valueBean.getId();
                                                    if (TextUtils.equals(id, id1 + "")) {
                                                        // ping becomes the reply count (Hfnum) and liu the
                                                        // view count (Hits_show) of that row.
                                                        valueBean.setHfnum(ping);
                                                        valueBean.setHits_show(liu);
                                                        rvAdapter.notifyItemRangeChanged(i, 2);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void myError(Response<String> response) {

                        }
                    });
                    break;
            }
        }
    }

    private void setCurrentState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1744, new Class[0], Void.TYPE).isSupported) {
            // Every case sets all four panels, so exactly one of loading, list, empty and error is
            // visible afterwards; values outside 0 to 4 change nothing.
            switch (currentState) {
                // Loading also starts the animated drawable in iv_loading via Glide.
                case 0:
                    rl_loading.setVisibility(View.VISIBLE);
                    ll_normal.setVisibility(View.GONE);
                    rl_error.setVisibility(View.GONE);
                    rl_no_date.setVisibility(View.GONE);

                    GlideApp.with(getActivity()).load(R.drawable.loading).into(iv_loading);
                    break;
                // Cases 1 to 3 also stop the pull-to-refresh header, since they follow a finished
                // refresh or failure.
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
                // Like case 1 but leaves the refresh and load-more indicators alone; used when a
                // failure happens while rows are already shown.
                case 4:
                    rl_loading.setVisibility(View.GONE);
                    ll_normal.setVisibility(View.VISIBLE);
                    rl_no_date.setVisibility(View.GONE);
                    rl_error.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1745, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            super.setUserVisibleHint(isVisibleToUser);
            // The flag is set to true whatever isVisibleToUser is, so any call to this method
            // enables later fetches.
            isVisiable = true;

        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1746, new Class[0], Void.TYPE).isSupported) {
            super.onStart();
        }
    }

    /**
     * Stops both indicators, then keeps existing rows visible rather than hiding them: with an
     * empty list the error panel shows (state 3), otherwise state 4 keeps the list, e.g. 40 loaded
     * rows stay on screen after a failed load-more.
     */
    private void showLoadFailure() {
        srl.finishRefresh();
        srl.finishLoadMore();
        currentState = value.isEmpty() ? 3 : 4;
        setCurrentState();
    }



    /**
     * Fetches one page and merges it into value; type 0 replaces the list, any other value
     * appends. Requests run only once both the view exists and the visibility flag is set.
     */
    private void getDataFromInternet(final int type) {
        if (!PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 1747, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && isViewCreated && isVisiable) {
            // Example: a refresh sends startnum 1; two load-mores after it send 2 and then 3.
            // currentNum is raised before the request, whether or not it succeeds.
            if (type == 0) {
                currentNum = 1;
            } else {
                currentNum += 1;
            }


            // Clears the empty and error panels up front so a retry does not leave a stale message
            // over the list.
            rl_no_date.setVisibility(View.GONE);
            rl_error.setVisibility(View.GONE);

            NetWorkUtil netWorkUtil = new NetWorkUtil();
            HttpParams params = new HttpParams();
            params.put("lb","");
            // The page size sent as endnum is fixed at 20 here.
            params.put("startnum", currentNum);
            params.put("endnum", 20);
            netWorkUtil.execPost(getActivity(), params, "http://api.forum-app.example//Forums/selectForumlimitbyid.action", new NetWorkUtil.OnMyCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void mySucess(Response<String> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1754, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        // Network failures reach myError, which stops the refresh header and shows
                        // the error overlay or the list.
                        String json = response.body();
                        try {
                            JSONObject jo = new JSONObject(json);
                            String code = jo.getString("code");
                            // A non-success code shows the server's msg text and falls back to the
                            // failure panels.
                            if (!"01".equals(code)) {
                                Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                showLoadFailure();
                            } else {
                                Gson gson = new Gson();
                                // The whole body is parsed again by Gson into the list bean; only
                                // its value array is used.
                                HomeCommicationListBean listBean = gson.fromJson(json, HomeCommicationListBean.class);
                                List<HomeCommicationListBean.ValueBean> currentValue = listBean.getValue();

                                if (type == 0) {//刷新完成
                                    srl.finishRefresh();
                                    // Re-enables load-more, which an earlier empty page may have
                                    // switched off with finishLoadMoreWithNoMoreData.
                                    srl.setNoMoreData(false);//恢复上拉状态

                                    // The list is replaced in place rather than reassigned so the
                                    // adapter keeps the same reference.
                                    value.clear();
                                    value.addAll(currentValue);
                                    rvAdapter.notifyDataSetChanged();
                                    // An empty first page shows the empty panel (state 2);
                                    // otherwise the list (state 1).
                                    if (value.size() == 0) {

                                        currentState = 2;
                                        setCurrentState();

                                    } else {
                                        currentState = 1;
                                        setCurrentState();
                                    }
                                } else {
                                    // An empty page ends paging: the footer switches to its
                                    // no-more-data state and a toast is shown until the next
                                    // refresh re-enables it.
                                    if (currentValue.size() == 0) {
                                        srl.finishLoadMoreWithNoMoreData();
                                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                                    } else {
                                        srl.finishLoadMore();
                                        // Size before appending, used as the start of the inserted
                                        // range.
                                        int size = value.size();
                                        value.addAll(currentValue);
                                        // For example, with 20 rows already shown and 20 new ones,
                                        // this notifies an insert of 20 items starting at position
                                        // 20, so existing rows are not rebound.
                                        rvAdapter.notifyItemRangeInserted(size, currentValue.size());
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is treated like a failed request, so the indicators
                            // still stop.
                            e.printStackTrace();
                            showLoadFailure();
                        }
                    }
                }

                @Override
                public void myError(Response<String> response) {
                    // Transport errors land here and use the same fallback as a bad response code.
                    showLoadFailure();
                }

            });
        }
    }
}
