/*
 * Abstract base for paged list fragments that fetch data only once the fragment has both a created
 * view and user visibility. onCreateView builds the state panels and the RecyclerView with the
 * subclass adapter over the shared value list, and caches the view. It starts in the loading
 * state. Loads go through absGetDataFromInter: type 0 replaces the list and type 1 appends to it.
 * They are triggered from onCreateView, from setUserVisibleHint and from the refresh and load-more
 * listeners. getDataFromInternet posts a request, accepts only code "01", parses it with
 * getCurrentList, updates value and the adapter, and switches panels through currentState and
 * setCurrentState.
 */
package com.quadavan.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quadavan.app.R;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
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

public abstract class BaseLazyLoadingFragment<T> extends Fragment {


    public static final String TAG = "HomeBidingSucessFragmen";
    public static ChangeQuickRedirect changeQuickRedirect;
    public int currentNum = 1;
    public int everyCount = 20;
    /**
     * Filled in onCreateView. aLong and lati are read from it, defaulting to "" when the keys are
     * absent.
     */
    public SharedPreferences sp;
    public String lati;
    public int intId;
    public String id;
    public int id1;
    /**
     * Shared with the adapter. It is recreated in every onCreateView before setChildAdapter, and
     * later loads mutate it in place.
     */
    public List<T> value;
    public LinearLayout ll_normal;
    public RelativeLayout rl_loading;
    public ImageView iv_loading;
    public RelativeLayout rl_error;
    public RelativeLayout rl_no_date;
    public RecyclerView rv;
    public MyLinearLayoutManager lm;
    public String aLong;
    public BaseLoadingRVAddapter rvAdapter;
    public SmartRefreshLayout srl;

    /**
     * isViewCreated and isVisiable together gate every load; isViewCreated becomes true on the
     * first inflate and is never reset here.
     */
    public boolean isViewCreated = false;
    public boolean isVisiable = false;
    public View view;
    public boolean isFirst = false;
    public AppCompatActivity mActivity;
    /**
     * Value 4 also shows the normal list, but unlike 1 it leaves the refresh indicator running;
     * any value outside 0 to 4 changes no panel.
     */
    public int currentState = 0; //0代表是Loading，1代表显示正常，2代表出现缺省，3代表出现错误

    @Override
    public void onAttach(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1702, new Class[]{Context.class}, Void.TYPE).isSupported) {
            super.onAttach(context);
            // Both onAttach overloads store the host; the cast throws ClassCastException if the
            // host is not an AppCompatActivity.
            mActivity = (AppCompatActivity) context;
        }
    }


    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1703, new Class[0], Void.TYPE).isSupported) {
            super.onStart();
            // Runs on every start, so the status bar is made transparent again each time the
            // fragment comes back.
            StatusBarUtils.setTransparent(getActivity(), true, true);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1704, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            super.onAttach(activity);
            mActivity = (AppCompatActivity) activity;
        }
    }


    @Override
    public void onAttachFragment(Fragment childFragment) {
        if (!PatchProxy.proxy(new Object[]{childFragment}, this, changeQuickRedirect, false, 1705, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            super.onAttachFragment(childFragment);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1706, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        //一定要进行缓存，否则又创建不同的view
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_file_notification, null);
            isViewCreated = true;
        }
        isFirst = true;
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        aLong = sp.getString("long", "");
        // Both are read once per view creation, so a later change to the stored values is not seen
        // until onCreateView runs again.
        lati = sp.getString("lati", "");
        //初始化控件
        //正常的情况下
        ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
        //Loading的情况下
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        //Error的情况下
        rl_error = (RelativeLayout) view.findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) view.findViewById(R.id.rl_no_date);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);

        // Created before setChildAdapter so that a subclass adapter can bind to this list.
        value = new ArrayList<>();
        rvAdapter = setChildAdapter();

        rv.setAdapter(rvAdapter);

        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);

        // Start in the loading panel before any request is made.
        currentState = 0;
        setCurrentState();

        // If the visibility hint has not arrived yet, the first load waits for setUserVisibleHint
        // instead.
        if (isViewCreated && isVisiable) {
            absGetDataFromInter(0);
        }


        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 1710, new Class[]{RecyclerView.class, int.class}, Void.TYPE).isSupported) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 1711, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE).isSupported) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            }
        });


        //设置刷新监听，监听刷新
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (!PatchProxy.proxy(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 1712, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    absGetDataFromInter(0);
                }
            }
        });
        // Pull-down calls absGetDataFromInter(0) and pull-up calls it with 1, matching the
        // replace/append branches of getDataFromInternet.
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (!PatchProxy.proxy(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 1713, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    absGetDataFromInter(1);
                }
            }
        });

        return view;
    }


    //子类必须提供的适配器
    public abstract BaseLoadingRVAddapter setChildAdapter();

    /**
     * Receives 0 for a full refresh and 1 for the next page; it is called from onCreateView, from
     * setUserVisibleHint and from both srl listeners.
     */
    public abstract void absGetDataFromInter(int type);

    //设置状态的方法
    public void setCurrentState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1707, new Class[0], Void.TYPE).isSupported) {
            // Requires onCreateView to have run, since the panel fields are dereferenced without
            // null checks. Each case shows one panel, and cases 1 to 3 also close any pull-down
            // indicator.
            switch (currentState) {
                case 0:
                    rl_loading.setVisibility(View.VISIBLE);
                    ll_normal.setVisibility(View.GONE);
                    rl_error.setVisibility(View.GONE);
                    rl_no_date.setVisibility(View.GONE);
                    // The drawable resource id is boxed so Glide loads that resource into the
                    // loading image.
                    GlideApp.with(getActivity()).load(Integer.valueOf(R.drawable.loading)).into(iv_loading);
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
    }

    //    记录当前的fragment是否暴漏出来
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1708, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            super.setUserVisibleHint(isVisibleToUser);
            this.isVisiable = isVisibleToUser;
            // The hint can arrive before onCreateView; then isViewCreated is false and nothing
            // loads. Once the view exists, every return to visible triggers a fresh type 0 load.
            if (isViewCreated && isVisiable) {
                absGetDataFromInter(0);
            }
        }
    }


    //封装的网络请求
    public void getDataFromInternet(final int type, String url, HttpParams params) {

        if (!PatchProxy.proxy(new Object[]{new Integer(type), url, params}, this, changeQuickRedirect, false, 1709, new Class[]{int.class, String.class, HttpParams.class}, Void.TYPE).isSupported) {

            //判断rl_no_date和rl_error是否显示，如果显示，则让它们不显示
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

            //Fragment不可见时不请求网络
            if (isViewCreated && isVisiable) {
                NetWorkUtil netWorkUtil = new NetWorkUtil();
                netWorkUtil.execPost(getActivity(), params, url, new NetWorkUtil.OnMyCallBack() {
                    @Override
                    public void mySucess(Response<String> response) {
                        // A null response does nothing, leaving any refresh or load-more indicator
                        // as it was.
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1714, new Class[]{Response.class}, Void.TYPE).isSupported && response != null) {
                            String json = response.body();

                            {
                                try {
                                    JSONObject jo = new JSONObject(json);
                                    // Values that are not strings are turned into text, so a
                                    // numeric 1 becomes "1", which does not equal "01" and so
                                    // takes the failure path.
                                    String code = jo.getString("code");
                                    // Only code "01" counts as success. A missing code or msg key
                                    // throws JSONException, which shows the error panel on refresh
                                    // or ends the load-more.
                                    if (!"01".equals(code)) {
                                        // The server's msg is shown. A refresh then switches to
                                        // the error panel, while a failed load-more only ends its
                                        // indicator and keeps the list already shown.
                                        Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                        if (type == 0) {
                                            currentState = 3;
                                            setCurrentState();
                                        } else {
                                            srl.finishLoadMore();
                                        }
                                    } else {
                                        // getCurrentList must return a non-null list, since size
                                        // and addAll are called on it directly.
                                        List<T> currentValue = getCurrentList(json);
                                        if (type == 0) {      //下拉刷新
                                            srl.finishRefresh();
                                            // Clearing the no-more-data flag lets load-more work
                                            // again after an earlier empty page.
                                            srl.setNoMoreData(false);
                                            value.clear();
                                            value.addAll(currentValue);
                                            // An empty refresh shows the empty panel (state 2);
                                            // for example, 20 parsed items show the list (state 1)
                                            // and redraw the whole adapter.
                                            if (value.size() == 0) {
                                                currentState = 2;
                                                setCurrentState();
                                            } else {
                                                currentState = 1;
                                                //刷新状态
                                                setCurrentState();
                                                rvAdapter.notifyDataSetChanged();
                                            }
                                        } else {   //上拉加载
                                            // An empty page marks the footer as having no more
                                            // data and tells the user so; further pulls are
                                            // ignored until a refresh clears the flag.
                                            if (currentValue.size() == 0) {
                                                srl.finishLoadMoreWithNoMoreData();
                                                Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                                            } else {
                                                srl.finishLoadMore();
                                                int currentSize = value.size();
                                                value.addAll(currentValue);
                                                // Only the new range is announced: with 20 items
                                                // shown and 15 parsed, positions 20 to 34 are
                                                // inserted.
                                                rvAdapter.notifyItemRangeInserted(currentSize, currentValue.size());
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    // Unreadable JSON is handled like a server failure but without
                                    // a toast: a refresh shows the error panel, a load-more just
                                    // ends.
                                    e.printStackTrace();
                                    if (type == 0) {
                                        currentState = 3;
                                        setCurrentState();
                                    } else {
                                        srl.finishLoadMore();
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void myError(Response<String> response) {

                    }
                });
            }
        }
    }

    //    各自去解析自己的数据
    public abstract List<T> getCurrentList(String json);


}
