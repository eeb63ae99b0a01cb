/*
 * Shows a paged, pull-to-refresh list of items fetched by POST, switching between loading, list,
 * empty and error layouts. onCreateView builds the views, shows the loading layout and asks for
 * the first page, and setUserVisibleHint asks again whenever visibility changes.
 * getDataFromInternet sends a request only once the view exists and the fragment is visible, so
 * whichever of the two calls comes last starts the load. Refresh and load-more gestures call the
 * same method with type 0 or 1, which resets or advances currentNum. The response callback builds
 * the adapter on the first success and later updates the shared value list in place. Failures go
 * through onLoadFailed.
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
import com.quadavan.app.activity.Home.HomeBidingDetailActivity;
import com.quadavan.app.adapter.Home.HomeBindingInfoRVAdapter;
import com.quadavan.app.bean.home.HomeBidingSucessInfoBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.ParamterUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

public class HomeBidingInfoFragment extends Fragment {
    /**
     * Passed to every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method returns at once and skips its own body. Each anonymous listener declares its own
     * field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "HomeBidingSucessFragmen";
    private View view;
    private RecyclerView rv;
    private HomeBindingInfoRVAdapter rvAdapter;
    private MyLinearLayoutManager lm;
    private List<HomeBidingSucessInfoBean.ValueBean> value;
    private SmartRefreshLayout srl;
    private RelativeLayout rl_no_date;
    private RelativeLayout rl_error;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    /**
     * Page counter sent as startnum: reset to 1 on refresh, raised by one on load-more, and
     * lowered again by onLoadFailed when a load-more fails, so the same page is asked for next
     * time.
     */
    private int currentNum = 1;
    private int everyCount = 20;
    private String id;
    private String id1;
    private int intId;

    /**
     * Both flags must be true before getDataFromInternet sends anything; isViewCreated is set only
     * when the layout is first inflated.
     */
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;


    //当前加载数据状态，0为正在加载中，1为加载数据成功并且数据不为空，2为加载数据成功但是数据为空，3为加载失败，4为不加载数据
    private int currentState = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The Integer passed to proxy identifies this method; each proxied method in the file uses
        // its own number.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1721, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The inflated view is kept across calls, so a recreated view reuses it, but the lookups,
        // layout manager and listeners below run again on every call.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_binding_info, null);
            isViewCreated = true;
        }
        isFirst = true;
        ll_normal = view.findViewById(R.id.ll_normal);
        rl_loading = view.findViewById(R.id.rl_loading);
        iv_loading = view.findViewById(R.id.iv_loading);
        rl_error = view.findViewById(R.id.rl_error);
        rl_no_date = view.findViewById(R.id.rl_no_date);
        rv = view.findViewById(R.id.rv);
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);

        srl = view.findViewById(R.id.srl);

        //获取传递的参数
        getArguments();
        // State 0 shows the loading layout before the request; it stays up until the callback sets
        // another state.
        currentState = 0;
        setCurrentState();
        // Returns early without a request if the fragment is not yet visible; the load then starts
        // from setUserVisibleHint.
        getDataFromInternet(0);
        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 1725, new Class[]{RecyclerView.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 1726, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // A pull-down refresh reloads from page 1 and replaces the list contents.
        srl.setOnRefreshListener(new OnRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1727, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                getDataFromInternet(0);
            }
        });
        // Load-more asks for the next page and appends it; onLoadFailed undoes the page increase
        // if the request fails.
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1728, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                getDataFromInternet(1);
            }
        });
        return view;
    }

    //设置当前加载状态，根据state来设置状态
    private void setCurrentState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // States 1 to 3 also end the refresh animation so a pull-to-refresh does not keep
        // spinning; state 4 leaves it alone.
        switch (currentState) {
            case 0:
                //代表正在加载中，显示loading布局，隐藏其他
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // Shows the loading drawable in iv_loading through GlideApp, which needs
                // getActivity() to be non-null here.
                GlideApp.with(getActivity()).load(R.drawable.loading).into(iv_loading);
                break;
            case 1:
                //代表获取资源成功，显示正常布局，隐藏其他
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 2:
                //代表加载成功，但是数据不存在，显示当前数据为空布局，隐藏其他
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 3:
                //代表加载数据失败，显示错误布局，隐藏其他
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                srl.finishRefresh();
                break;
            case 4:
                //代表不加载数据，显示正常布局，隐藏其他
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * For type 1 only the load-more spinner is stopped and the page counter is rolled back,
     * keeping the items already shown; for type 0 the error layout replaces the list.
     */
    private void onLoadFailed(int type) {
        if (type == 1) {
            currentNum--;
            srl.finishLoadMore();
        } else {
            currentState = 3;
            setCurrentState();
        }
    }

    /**
     * Called with both true and false; the flag is stored before the load so the visibility guard
     * in getDataFromInternet sees the new value.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1723, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        isVisiable = isVisibleToUser;
        // Every time the fragment becomes visible again this reloads from page 1; when it becomes
        // hidden the call returns at the guard.
        getDataFromInternet(0);
    }

    //从网络中获取数据，type为0，代表请求最新数据，type为1代表请求更多数据
    private void getDataFromInternet(final int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 1724, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty and error layouts are hidden before the visibility guard, so they disappear even
        // when no request is sent.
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


        // Example: if setUserVisibleHint(true) runs before onCreateView, isViewCreated is still
        // false and nothing is sent; the later call from onCreateView then passes this check.
        if (!isViewCreated || !isVisiable) {
            return;
        }
        //根据type判断请求的是当前最新的数据还是更多数据
        if (type == 0) {
            //type为0，重置页面，
            currentNum = 1;
        } else {
            // Example: after two successful load-mores from page 1, currentNum is 3; if that third
            // request fails, onLoadFailed sets it back to 2.
            currentNum++;
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("lb", "1");
        params.put("startnum", currentNum);
        // currentNum is sent as startnum and a fixed 20 as endnum.
        params.put("endnum", 20);

        ParamterUtil paramterUtil = new ParamterUtil();
        // addLangLati adds its fields to the same params object before the request is posted.
        paramterUtil.addLangLati(getActivity(), params);
        netWorkUtil.execPost(getActivity()
                , params, "http://api.app.example//TenderNotice/findtendernoticelist.action", new NetWorkUtil.OnMyCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void mySucess(Response<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1729, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The body is first checked with JSONObject for a code of "01" so that an error
                // reply is shown to the user and never handed to Gson.
                String json = response.body();
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    // Any code other than "01" shows the server's msg and reports the load as
                    // failed. If the body is not valid JSON, the exception is printed and the load
                    // is also reported as failed.
                    if (!"01".equals(code)) {
                        String msg = jo.getString("msg");
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        onLoadFailed(type);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadFailed(type);
                    return;
                }

                // Gson parses the same body again into the bean; its code is checked a second time
                // and any other value shows the error layout.
                HomeBidingSucessInfoBean homeBidingSucessInfoBean = new Gson().fromJson(json, HomeBidingSucessInfoBean.class);
                if (homeBidingSucessInfoBean.getCode().equals("01")) {
                    // A null value marks the first successful response, when the adapter is
                    // created; later responses change value in place and notify rvAdapter instead.
                    if (value == null) {
                        //为空说明是刚加载视图
                        value = homeBidingSucessInfoBean.getValue();
                        if (value.size() == 0) {
                            currentState = 2;
                            setCurrentState();
                        } else {
                            currentState = 1;
                            setCurrentState();
                        }
                        // The adapter is given value, the same list that the refresh and load-more
                        // paths below clear and extend.
                        rvAdapter = new HomeBindingInfoRVAdapter(getActivity(), value);
                        rv.setAdapter(rvAdapter);

                        rvAdapter.setOnBindingInfoItemClickListener(new HomeBindingInfoRVAdapter.OnBindingInfoItemClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void bindInfoItemClick(int position) {
                                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1730, new Class[]{int.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), HomeBidingDetailActivity.class);
                                // The clicked position is used as an index into value, so value
                                // must match what the adapter shows.
                                HomeBidingSucessInfoBean.ValueBean valueBean = value.get(position);
                                int id = valueBean.getId();
                                // The detail screen gets a from flag of 1 and the item's id.
                                intent.putExtra("from", 1);
                                intent.putExtra("id", id);
                                startActivity(intent);
                            }
                        });

                    } else {
                        if (type == 0) {
                            //说明正在刷新，重置页面
                            srl.setNoMoreData(false);
                            List<HomeBidingSucessInfoBean.ValueBean> currentValue = homeBidingSucessInfoBean.getValue();
                            value.clear();
                            value.addAll(currentValue);
                            // An empty first page shows the empty layout; notifyDataSetChanged
                            // still runs so the old rows are removed from the list.
                            if (value.size() == 0) {
                                //说明当前没有数据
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
                            //正在加载更多
                            List<HomeBidingSucessInfoBean.ValueBean> currentValue = homeBidingSucessInfoBean.getValue();
                            // An empty page ends load-more and disables it until the next refresh
                            // resets the flag; currentNum stays advanced.
                            if (currentValue.size() == 0) {
                                srl.finishLoadMoreWithNoMoreData();
                                Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                            } else {
                                // Example: with 20 items shown and 20 new ones, rows 20 to 39 are
                                // reported as inserted, so only the new rows are bound.
                                int size = value.size();
                                value.addAll(currentValue);
                                rvAdapter.notifyItemRangeInserted(size, currentValue.size());
                                srl.finishLoadMore();
                            }
                        }
                    }
                } else {
                    currentState = 3;
                    setCurrentState();
                }
            }

            @Override
            public void myError(Response<String> response) {
                // Network errors go the same way as a bad code: load-more rolls back the page, and
                // a refresh shows the error layout.
                onLoadFailed(type);
            }
        });

    }
}
