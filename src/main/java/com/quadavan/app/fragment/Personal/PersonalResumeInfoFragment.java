/*
 * Shows the current user's resume list in a RecyclerView and switches between loading, list,
 * no-data and error panels through currentState and setCurrentState. getDataFromInternet posts the
 * user id and fills the shared content list that the adapter displays. It is gated by
 * isViewCreated, set in onCreateView, and by isVisiable, set in setUserVisibleHint. Adapter
 * callbacks open the dialer for a phone number or post a pin request and then reload page one. The
 * publish button starts Activity_JobSearch with request code 200, and onActivityResult reloads
 * when that code comes back.
 */
package com.quadavan.app.fragment.Personal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_JobSearch;
import com.quadavan.app.adapter.Personal.PersonalResumeInfoRVAdapter;
import com.quadavan.app.bean.home.HomeBidingSucessInfoBean;
import com.quadavan.app.bean.personal.PersonalResumeInfoBean;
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

public class PersonalResumeInfoFragment extends Fragment {
    private static final String TAG = "HomeBidingSucessFragmen";
    /**
     * Static hook read by PatchProxy.proxy. When a patch supports a call, the method body,
     * including those of the anonymous listeners, is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept across onCreateView calls so the layout is inflated only once per fragment instance;
     * later calls rebind the same view.
     */
    private View view;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private TextView tv_publsh;

    private SmartRefreshLayout srl;
    private List<HomeBidingSucessInfoBean.ValueBean> value;
    /**
     * Page counter: reset to 1 by a refresh (type 0) and incremented by a load-more (type 1).
     */
    private int currentNum = 1;
    private int everyCount = 20;
    private RecyclerView rv;
    private SharedPreferences sp;
    private MyLinearLayoutManager lm;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    /**
     * Both isViewCreated and isVisiable must be true before getDataFromInternet sends anything.
     */
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    /**
     * Set on each onCreateView so the layout listener runs its bottom check once and then clears
     * it.
     */
    private boolean isFirst = false;

    /**
     * State codes: 0 loading, 1 list, 2 no data, 3 error, 4 list without ending the refresh.
     * Assign the code first, then call setCurrentState to apply it.
     */
    private int currentState = 0;
    /**
     * Backing list shared with rvAdapter. It is changed in place and followed by notify calls, so
     * replacing it also needs a new adapter, as onCreateView does.
     */
    List<PersonalResumeInfoBean.ValueBean.ContentBean> content;
    private PersonalResumeInfoRVAdapter rvAdapter;
    private String id;
    private int intId;
    /**
     * Kept so the previous listener can be removed before a new one is added, which stops repeated
     * onCreateView calls from stacking listeners.
     */
    private View.OnLayoutChangeListener layoutChangeListener;
    private RecyclerView.OnScrollListener scrollListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1935, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // A view that already exists is reused, but every field below is rebound and a fresh
        // adapter and content list are created on each call.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_personal_resume_info, null);
            isViewCreated = true;
        }
        isFirst = true;
        // The user id is read from this preferences file under "id". Both fetch code paths fall
        // back to 0 when it is missing.
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        rl_error = (RelativeLayout) view.findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) view.findViewById(R.id.rl_no_date);
        tv_publsh = (TextView) view.findViewById(R.id.tv_publsh);

        // Opens the job search screen for result code 200. onActivityResult turns that code into a
        // reload.
        tv_publsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1941, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(PersonalResumeInfoFragment.this.getActivity(), Activity_JobSearch.class);
                startActivityForResult(intent, 200);

            }
        });

        rv = (RecyclerView) view.findViewById(R.id.rv);
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);

        content = new ArrayList<>();
        rvAdapter = new PersonalResumeInfoRVAdapter(getActivity(), content);
        rv.setAdapter(rvAdapter);

        rvAdapter.setOnPhoneNumClickListener(new PersonalResumeInfoRVAdapter.OnPhoneNumClickListener() {
            @Override
            public void phoneNumClick(String phoneNum) {
                if (PatchProxy.proxy(new Object[]{phoneNum}, this, changeQuickRedirect, false, 1942, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // TextUtils.isEmpty covers both null and "", so no dial intent is built for a
                // missing number.
                if (TextUtils.isEmpty(phoneNum)) {
                    return;
                }
                //DIAL是拨号动作，uri编码时前面必须加上tel:
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                // 开启系统拨号器:
                startActivity(dialIntent);
            }
        });
        // The position must be a valid index into content, the same list the adapter shows. The
        // pin request posts that item's id.
        rvAdapter.setOnRefreshTopClickListener(new PersonalResumeInfoRVAdapter.OnRefreshTopClickListener() {
            @Override
            public void refreshTopClick(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1943, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                PersonalResumeInfoBean.ValueBean.ContentBean contentBean = content.get(position);
                NetWorkUtil netWorkUtil = new NetWorkUtil();
                HttpParams params = new HttpParams();
                String id = contentBean.getId();
                params.put("id", id);
                netWorkUtil.execPost(getActivity(), params, "http://api.sample-host.example//set.top.resume", new NetWorkUtil.OnMyCallBack() {
                    @Override
                    public void mySucess(Response<String> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1944, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (response != null) {
                            String result = response.body();
                            JSONObject jo = null;
                            try {
                                jo = new JSONObject(result);
                                String code = jo.getString("code");
                                // getString turns a numeric 1 into "1", so a code sent as the
                                // number 1 or the string "1" both count as success.
                                if ("1".equals(code)) {

                                    // Reloads from page 1 so the list shows the order after
                                    // pinning.
                                    getDataFromInternet(0);
                                    Toast.makeText(PersonalResumeInfoFragment.this.getActivity(), "置顶成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    // A missing "msg" makes getString throw here; the catch below
                                    // only prints it and the panels stay as they are.
                                    Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A failed pin request is ignored: no toast and no state change.
                    @Override
                    public void myError(Response<String> response) {

                    }
                });
            }
        });


        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);
        // With both flags off, pull gestures start neither refresh nor load-more. The listeners
        // attached below stay wired in case these are enabled.
        srl.setEnableLoadMore(false);//是否启用上拉加载功能
        srl.setEnableRefresh(false);//是否启用下拉刷新功能
        //首先展示加载中状态

        currentState = 0;
        // The loading panel stays up until a response callback replaces it with another state.
        setCurrentState();
        //请求网络数据 拿到数据之后展示正常状态 在判断有无数据 无数据就显示无数据 网络请求出错就显示错误页面
       getDataFromInternet(0);

        // On the first call layoutChangeListener is still null. On later calls the old instance is
        // removed so only one stays attached.
        srl.removeOnLayoutChangeListener(layoutChangeListener);
        srl.addOnLayoutChangeListener(layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (PatchProxy.proxy(new Object[]{v, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, false, 1945, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Runs only on the first layout after onCreateView; isFirst is cleared at the end.
                if (!isFirst) {
                    return;
                }
                // If the last fully visible row is the last item, everything loaded fits on screen
                // and load-more is turned off. Example: 5 items all visible gives 4 == 5 - 1. An
                // empty list gives -1 for both sides, so load-more is turned off there too.
                int lastPosition = lm.findLastCompletelyVisibleItemPosition();
                int itemCount = lm.getItemCount();
                if (lastPosition == itemCount - 1) {//已经滑动到了底部
                    srl.setEnableLoadMore(false);//是否启用上拉加载功能

                }
                isFirst = false;
            }
        });

        // Same remove-then-add pattern as the layout listener, so only one scroll listener is
        // attached at a time.
        rv.removeOnScrollListener(scrollListener);
        rv.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 1946, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 1947, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        //下拉刷新
        srl.setOnRefreshListener(new OnRefreshListener() {
            // Pull-to-refresh reloads page 1.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (PatchProxy.proxy(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 1948, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                getDataFromInternet(0);
            }
        });
        //上拉加载
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Load-more requests the next page (type 1).
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (PatchProxy.proxy(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 1949, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                getDataFromInternet(1);

            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1936, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200, from the publish button, is handled. It reloads page 1 whatever
        // resultCode or data came back.
        switch (requestCode) {
            case 200: {
                //重新请求数据
                getDataFromInternet(0);
            }
            break;
        }
    }

    private void getDataFromInternet22(int type) {
    }

    /**
     * Shows one of the four panels for the current code and hides the rest. Codes outside 0–4
     * change nothing. The views must already be bound, so this must run after onCreateView.
     */
    private void setCurrentState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1937, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switch (currentState) {
            case 0://加载中状态
            {
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);

                // 使用Glide 加载动画
                GlideApp.with(getActivity())
                        .load(R.drawable.loading)
                        .into(iv_loading);
            }
            break;
            case 1://缺省状态；
            {
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // finishRefresh ends any running refresh header in states 1, 2 and 3; state 4
                // leaves it alone.
                srl.finishRefresh();
            }
            break;
            case 2://无数据状态
            {
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();
            }
            break;
            case 3://错误状态
            {
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                srl.finishRefresh();
            }
            break;
            case 4://数据获取成功
            {
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
            }
            break;

        }
    }

    /**
     * Called by the pager, possibly before onCreateView. If isVisibleToUser is false, the guard in
     * getDataFromInternet stops the request, so only becoming visible fetches.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1938, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisiable = isVisibleToUser;

        getDataFromInternet(0);
    }

    //从网络中获取数据 type 为0表示刷新数据  1表示获取数据
    private void getDataFromInternet(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1939, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The no-data and error panels are hidden even when the guard below stops the request. The
        // null checks cover calls that arrive before onCreateView has bound the views.
        if (rl_no_date != null) {
            if (rl_no_date.getVisibility() == View.VISIBLE) {
                rl_no_date.setVisibility(View.GONE);
            }
        }

        if (rl_error != null) {
            if (rl_error.getVisibility() == View.VISIBLE) {
                rl_error.setVisibility(View.GONE);
            }
        }
        // Either the view is not built yet or the fragment is hidden, so nothing is requested and
        // currentNum stays the same.
        if (!isViewCreated || !isVisiable) {
            return;
        }

        // Type 0 sets page 1. Type 1 moves currentNum from 1 to 2, and so on.
        if (type == 0) {
            currentNum = 1;
        } else {
            currentNum++;
        }

        int userid = sp.getInt("id", 0);

        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        // Only user_id goes into this request. currentNum is not sent.
        params.put("user_id", userid);


        netWorkUtil.execPost(getActivity(), params, "http://api.sample-host.example//find.pushResume.list.by.pushResume", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1950, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                String result = response.body();
                JSONObject jo = null;
                try {
                    // The body is parsed twice: JSONObject reads "code", then Gson maps the whole
                    // body onto PersonalResumeInfoBean.
                    jo = new JSONObject(result);
                    String code = jo.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = new Gson();
                        PersonalResumeInfoBean resumeInfoBean = gson.fromJson(result, PersonalResumeInfoBean.class);
                        List<PersonalResumeInfoBean.ValueBean.ContentBean> currentContent = resumeInfoBean.getValue().getContent();
                        // The list panel is shown first; an empty refresh below switches it to no
                        // data.
                        currentState = 1;
                        setCurrentState();
                        // Refresh branch: an empty page shows the no-data panel and leaves the old
                        // content as it is. Otherwise content is replaced, and
                        // setNoMoreData(false) allows load-more again after an earlier
                        // no-more-data.
                        if (type == 0) {
                            if (currentContent.size() == 0) {
                                currentState = 2;
                                setCurrentState();
                            } else {
                                srl.finishRefresh();
                                srl.setNoMoreData(false);//是否设置了将不会再触发加载事件
                                content.clear();
                                content.addAll(currentContent);
                                rvAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Load-more branch: size is read before the append so the change
                            // notification can start at the old end.
                            int size = content.size();
                            content.addAll(currentContent);
                            // Still empty after the append means both the old list and the new
                            // page were empty, so the no-data panel and the no-more-data footer
                            // are both shown.
                            if (content.size() == 0) {
                                currentState = 2;
                                setCurrentState();
                                srl.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事
                                Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                            } else {
                                // The new page is empty but older items exist, so the list stays
                                // and load-more is closed with a toast.
                                if (currentContent.size() == 0) {
                                    srl.finishLoadMore();
                                    srl.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事
                                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                                } else {
                                    srl.finishLoadMore();
                                    rvAdapter.notifyItemRangeChanged(size - 1, currentContent.size());

                                }
                            }

                        }
                    } else {
                        // A code other than "1" shows the server's msg and switches to the error
                        // panel. If msg is missing, getString throws before the toast and the
                        // catch below still sets the error state.
                        Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        currentState = 3;
                        setCurrentState();
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON, or has no "code", ends in the error panel.
                    e.printStackTrace();
                    currentState = 3;
                    setCurrentState();
                }

            }

            @Override
            public void myError(Response<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1951, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed network request shows the error panel.
                currentState = 3;
                setCurrentState();
            }
        });


    }

    /**
     * Public reload of page 1. It goes through the same guard, so nothing is fetched until the
     * view exists and the fragment is visible.
     */
    public void refreshData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1940, new Class[0], Void.TYPE).isSupported) {
            getDataFromInternet(0);
        }
    }
}
