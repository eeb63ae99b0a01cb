/*
 * Loads the user's collected learning items page by page with POST requests and shows them in a
 * RecyclerView with pull-to-refresh and load-more. The host can switch the list into a selection
 * mode, where rows can be selected one by one or all at once and then deleted with a second POST.
 * The `content` list is shared by the adapter and every handler, and per-row selection lives in
 * flags on its beans. A single `currentState` code, applied by `setCurrentState`, decides which of
 * the loading, list, no-data and error panels is visible. Fetching happens only after the view
 * exists and the page has been marked visible.
 */
package com.quadavan.app.fragment.Personal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalShouCangActivity;
import com.quadavan.app.adapter.Personal.PersonalShouCangTeachVAdapter;
import com.quadavan.app.bean.personal.PersonalCollectTeachBean;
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
 * Fragment page holding one list of collected learning items; its public methods toggle selection
 * mode from outside.
 */
public class PersonalShouCangTeachFragment extends Fragment {

    /**
     * Used only to log the comma-joined ids sent by a delete.
     */
    private static final String TAG = "HomeBidingSucessFragmen";
    private View view;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private SmartRefreshLayout srl;
    private LinearLayout ll_all;
    private ImageView iv_all;
    private TextView text_all;
    private Button btn_clear;
    private Button btn_delete;
    private SharedPreferences sp;
    private RecyclerView rv;
    private MyLinearLayoutManager lm;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by a
     * notify call to reach the screen.
     */
    List<PersonalCollectTeachBean.ValueBean> content;
    private PersonalShouCangTeachVAdapter rvAdapter;
    /**
     * Page number sent as "startnum"; it starts at 1, is reset to 1 by a fresh load, grows by one
     * per load-more and is stepped back when a load-more fails.
     */
    private int currentNum = 1;
    /**
     * Fixed value sent as "endnum" with every page request.
     */
    private int everyCount = 20;
    /**
     * Set once, on first inflation; together with `isVisiable` it gates every fetch.
     */
    private boolean isViewCreated = false;

    private boolean isVisiable = false;
    private boolean isFirst = false;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    /**
     * Panel code read by `setCurrentState`: 0 loading, 1 list, 2 no data, 3 error, 4 list while
     * loading more.
     */
    private int currentState = 0;
    /**
     * True when every row is selected; the select-all controls flip it and the per-row toggle
     * recomputes it.
     */
    private boolean allState = false;
    private String id;
    private int intId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached and reused when onCreateView runs again, but the list,
        // adapter and listeners below are rebuilt on every call.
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

        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        iv_all = (ImageView) view.findViewById(R.id.iv_all);
        text_all = (TextView) view.findViewById(R.id.text_all);

        btn_clear = (Button) view.findViewById(R.id.btn_clear);
        btn_delete = (Button) view.findViewById(R.id.btn_delete);

        // The user id sent with both requests is read from this store under key "id", with 0 as
        // the default.
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        // Turning off change animations lets `notifyItemChanged` rebind a toggled row without a
        // crossfade; the cast relies on the default animator being a SimpleItemAnimator.
        SimpleItemAnimator animator = (SimpleItemAnimator) rv.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);

        content = new ArrayList<>();
        rvAdapter = new PersonalShouCangTeachVAdapter(getActivity(), content);
        rv.setAdapter(rvAdapter);

        // Deletes every selected row on the server, then removes those rows locally only if the
        // server reports success.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetWorkUtil netWorkUtil = new NetWorkUtil();
                List<PersonalCollectTeachBean.ValueBean> curr = new ArrayList<>();
                String total = "";
                // First pass gathers the beans whose selection flag is set.
                for (int i = 0; i < content.size(); i++) {
                    PersonalCollectTeachBean.ValueBean contentBean = content.get(i);
                    boolean currentSelectState = contentBean.isCurrentSelectState();
                    if(currentSelectState) {
                        curr.add(contentBean);
                    }
                }
                // Joins the selected ids with commas and no trailing comma: selected ids 4, 7 and
                // 9 give "4,7,9".
                for (int i = 0; i < curr.size(); i++) {
                    PersonalCollectTeachBean.ValueBean contentBean = curr.get(i);
                    if(i == curr.size() - 1) {
                        total = total + contentBean.getIds();
                    } else {
                        total = total + contentBean.getIds() + ",";
                    }
                }
                Log.e(TAG, "onClick:=>" + total);
                int userid = sp.getInt("id", 0);
                String url = "http://api.construction-app.example//Learning/deletelearningcollectiblebyids.action";
                HttpParams httpParams = new HttpParams();
                httpParams.put("ids", total);
                httpParams.put("userid", userid);
                netWorkUtil.execPost(getActivity(), httpParams, url, new NetWorkUtil.OnMyCallBack() {
                    @Override
                    public void mySucess(Response<String> response) {
                        if(response != null) {
                            String json = response.body();
                            JSONObject jo = null;
                            try {
                                jo = new JSONObject(json);
                                String code = jo.getString("code");
                                // Only code "01" counts as success; any other code shows the
                                // server's message and returns, leaving the list and the selection
                                // unchanged.
                                if ("01".equals(code)) {
                                } else {
                                    Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // On success the select bar is hidden, the deleted beans are
                                // removed, and the remaining beans lose both their needShow and
                                // selection flags, so the list leaves selection mode.
                                ll_all.setVisibility(View.GONE);
                                content.removeAll(curr);

                                for (int i = 0; i < content.size(); i++) {
                                    PersonalCollectTeachBean.ValueBean contentBean = content.get(i);
                                    contentBean.setNeedShow(false);
                                    contentBean.setCurrentSelectState(false);
                                }
                                // When the last row is deleted the no-data panel replaces the
                                // list.
                                if(content.size() == 0) {
                                    currentState = 2;
                                    setCurrentState();
                                }
                                rvAdapter.notifyDataSetChanged();

                                // The host activity, if still attached, is told through
                                // `changeText` and `setVpState(false)`; the cast assumes this
                                // fragment lives in PersonalShouCangActivity.
                                PersonalShouCangActivity activity = (PersonalShouCangActivity) getActivity();
                                if (activity != null) {
                                    activity.changeText();
                                    activity.setVpState(false);
                                }

                            } catch (JSONException e) {
                                // A malformed reply is only printed; the list stays as it was.
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void myError(Response<String> response) {

                    }
                });
            }
        });

        // Flips one row's selection and rebinds only that row, then rescans all rows to keep the
        // select-all icon and `allState` in step.
        rvAdapter.setOnStateClickListener(new PersonalShouCangTeachVAdapter.OnStateClickListener() {
            @Override
            public void stateClick(int i) {
                PersonalCollectTeachBean.ValueBean valueBean = content.get(i);
                boolean currentSelectState = valueBean.isCurrentSelectState();
                valueBean.setCurrentSelectState(!currentSelectState);
                rvAdapter.notifyItemChanged(i);
                // The first unselected row found sets the empty icon and `allState` false and ends
                // the scan; reaching the end means all are selected. Example: three rows with two
                // selected, tapping the third gives `allState` true.
                for (int j = 0; j < content.size(); j++) {
                    PersonalCollectTeachBean.ValueBean valueBean1 = content.get(j);
                    boolean currentSelectState1 = valueBean1.isCurrentSelectState();
                    if(!currentSelectState1) {
                        iv_all.setImageResource(R.drawable.weixuanz);
                        allState = false;
                        return;
                    }
                }
                iv_all.setImageResource(R.drawable.select);
                allState = true;
            }
        });

        // Select-all toggle: each row gets the opposite of `allState`, then `allState` flips. From
        // false, all rows become selected and `allState` becomes true; tapping again clears every
        // row. The icon handler below works the same way.
        text_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < content.size(); i++) {
                    PersonalCollectTeachBean.ValueBean valueBean = content.get(i);
                    valueBean.setCurrentSelectState(!allState);
                }
                rvAdapter.notifyItemRangeChanged(0, content.size());
                allState = allState ? false : true;
                iv_all.setImageResource(allState ? R.drawable.select : R.drawable.weixuanz);
            }
        });

        iv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < content.size(); i++) {
                    PersonalCollectTeachBean.ValueBean valueBean = content.get(i);
                    valueBean.setCurrentSelectState(!allState);
                }
                rvAdapter.notifyItemRangeChanged(0, content.size());
                allState = allState ? false : true;
                iv_all.setImageResource(allState ? R.drawable.select : R.drawable.weixuanz);
            }
        });

        // `srl` must be assigned before the first fetch, since its callbacks and states 1 to 3 of
        // `setCurrentState` call into it.
        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);

        // The loading panel is shown first; the fetch that follows does nothing unless the page is
        // already visible.
        currentState = 0;
        setCurrentState();
        getDataFromInternet(0);

        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {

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
        // Pull-to-refresh reloads from page 1, while load-more asks for the next page and appends
        // it.
        srl.setOnRefreshListener(new OnRefreshListener(){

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
     * Enters selection mode by showing the select-all bar and setting needShow on every bean, then
     * rebinding all rows; it needs the views from onCreateView to exist.
     */
    public void showFileDelete() {
        ll_all.setVisibility(View.VISIBLE);
        for (int i = 0; i < content.size(); i++) {
            PersonalCollectTeachBean.ValueBean valueBean = content.get(i);
            valueBean.setNeedShow(true);
        }
        rvAdapter.notifyItemRangeChanged(0, content.size());
    }


    /**
     * Leaves selection mode by hiding the bar and clearing needShow; unlike a successful delete,
     * this does not clear the rows' selection flags.
     */
    public void hideFileDelete() {
        ll_all.setVisibility(View.GONE);
        for (int i = 0; i < content.size(); i++) {
            PersonalCollectTeachBean.ValueBean valueBean = content.get(i);
            valueBean.setNeedShow(false);
        }
        rvAdapter.notifyItemRangeChanged(0, content.size());
    }

    /**
     * 设置当前状态
     */
    private void setCurrentState() {
        // Shows exactly one of the four panels for the current code; codes 1 to 3 also end the
        // refresh animation, code 4 leaves it running.
        switch (currentState) {
            case 0://正在加载中
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);

                // The loading image is loaded through Glide so the loading drawable can play as an
                // animation.
                GlideApp.with(getActivity()).load(R.drawable.loading).into(iv_loading);

                break;
            case 1://成功加载
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 2://没有数据
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 3://网络错误
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                srl.finishRefresh();
                break;
            case 4://加载更多
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The pager calls this on every visibility change, sometimes before onCreateView; each call
     * asks for a fresh page-1 load, which only goes out when the page is visible and its view
     * exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisiableToUser) {
        super.setUserVisibleHint(isVisiableToUser);
        isVisiable = isVisiableToUser;
        getDataFromInternet(0);
    }

    /**
     * 动态获取数据
     */
    private void getDataFromInternet(final int type) {
        // Clears any no-data or error panel before each attempt; the null checks cover calls made
        // before the views are found.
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
        // Without both flags no request is made and `sp` is not touched, so hidden or
        // not-yet-built pages never load.
        if(isViewCreated && isVisiable) {
            // Fresh load resets to page 1, while load-more advances: after two load-mores
            // `currentNum` is 3.
            if (type == 0) {
                currentNum = 1;
            } else {
                currentNum++;
            }

            int userId = sp.getInt("id", 0);
            String nickName = sp.getString("nickName", "");
            NetWorkUtil netWorkUtil = new NetWorkUtil();
            HttpParams httpParams = new HttpParams();
            httpParams.put("userid", userId);
            httpParams.put("startnum", currentNum);
            httpParams.put("endnum", everyCount);
            String url = "http://api.construction-app.example//Learning/selectlearningbyuseridandlimit.action";

            netWorkUtil.execPost(getActivity(), httpParams, url, new NetWorkUtil.OnMyCallBack() {
                @Override
                public void mySucess(Response<String> response) {
                    // Any reply first switches to the list panel, even before the code is checked.
                    currentState = 1;
                    setCurrentState();
                    if (response != null) {
                        String json = response.body();
                        try {
                            JSONObject jo = new JSONObject(json);
                            String code = jo.getString("code");
                            if ("01".equals(code)) {
                                PersonalCollectTeachBean personalCollectTeachBean = new Gson().fromJson(json, PersonalCollectTeachBean.class);
                                currentState = 1;
                                setCurrentState();
                                // A fresh load replaces the whole list; an empty result shows the
                                // no-data panel instead of the list.
                                if (type == 0) {//正常请求
                                    srl.finishRefresh();
                                    content.clear();
                                    content.addAll(personalCollectTeachBean.getValue());
                                    if (content.size() == 0) {
                                        currentState = 2;
                                        setCurrentState();
                                    } else {
                                        rvAdapter.notifyDataSetChanged();
                                    }
                                } else {//加载更多

                                    srl.finishLoadMore();
                                    // Load-more appends and announces only the new range: 20
                                    // existing rows plus 20 new ones insert 20 items at position
                                    // 20. The no-data panel appears only if the list is still
                                    // empty after appending.
                                    int size = content.size();
                                    content.addAll(personalCollectTeachBean.getValue());
                                    if (content.size() == 0) {
                                        currentState = 2;
                                        setCurrentState();
                                    } else {
                                        rvAdapter.notifyItemRangeInserted(size, content.size() - size);
                                    }
                                }

                            } else {
                                // On a non-"01" code the message is shown; for load-more the page
                                // number is stepped back so the next attempt asks for the same
                                // page again, and the load-more is closed as failed.
                                Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                if (type == 1) {
                                    currentNum--;
                                    srl.finishLoadMore(false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void myError(Response<String> response) {
                    // On a network error a load-more also rolls back its page number, and for
                    // either request type the error panel replaces the list.
                    if (type == 1) {
                        currentNum--;
                        srl.finishLoadMore(false);
                    }
                    currentState = 3;
                    setCurrentState();
                }

            });
        }

    }

}
