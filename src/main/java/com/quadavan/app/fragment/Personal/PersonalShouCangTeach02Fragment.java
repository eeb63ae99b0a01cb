/*
 * Shows the user's saved teaching items in a paged list with pull-to-refresh, and lets the user
 * select items and delete them together. onCreateView finds the views, builds the adapter and
 * wires every listener, then starts the first load. getDataFromInternet fetches pages into the
 * shared value list, and the selection handlers and deleCollect also read and change that list
 * before notifying rvAdapter. A load runs only after the view exists and the fragment is marked
 * visible. setCurrentState turns the numeric currentState into one visible panel. The host
 * activity switches multi-select on and off through showFileDelete and hideFileDelete, and is
 * called back after a successful delete.
 */
package com.quadavan.app.fragment.Personal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.OrientationHelper;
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
import com.quadavan.app.activity.Home.HomeTeachDataVideoDetailActivity;
import com.quadavan.app.activity.Home.HomeTeachTextDetailActivity;
import com.quadavan.app.activity.Personal.PersonalShouCangActivity;
import com.quadavan.app.adapter.Personal.PersonalShouCangTeachVAdapter;
import com.quadavan.app.bean.personal.PersonalCollectTeachBean;
import com.quadavan.app.bean.personal.PersonalCollectTeachBean.ValueBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalShouCangTeach02Fragment extends Fragment {
    /**
     * Passed to PatchProxy.isSupport at the start of every method of this class; when that check
     * succeeds, the method's own body is skipped and the PatchProxy dispatch call runs in its
     * place.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Log tag used only by the debug print of the joined ids in deleCollect.
     */
    private static final String TAG = "HomeBidingSucessFragmen";
    private LinearLayout ll_normal;
    private MyLinearLayoutManager lm;
    private RecyclerView rv;
    private SmartRefreshLayout srl;
    /**
     * Page counter sent as startnum. A refresh resets it to 1, each load-more raises it by one,
     * and a failed load-more lowers it again, so a retry asks for the same page.
     */
    private int currentNum = 1;
    private PersonalShouCangTeachVAdapter rvAdapter;
    /**
     * Fixed page size, sent as endnum with every list request.
     */
    private int everyCount = 20;
    /**
     * Set when the root view is first inflated. Together with isVisiable it gates
     * getDataFromInternet, because setUserVisibleHint can run before onCreateView has found any
     * views or read sp.
     */
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;
    private SharedPreferences sp;
    private String id;
    private int intId;
    /**
     * List handed to the adapter at creation. Loads, selection and deletion all change it in place
     * and then notify rvAdapter, so the positions in adapter callbacks index straight into it.
     */
    List<com.quadavan.app.bean.personal.PersonalCollectTeachBean.ValueBean> value;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    /**
     * 0 初始值
     * 1 正常
     * 2 无数据
     * 3 加载失败
     * 4 只刷新不加载
     */
    private int currentState = 0;
    private LinearLayout ll_iv_all;
    private ImageView iv_all;
    private LinearLayout ll_all;

    /**
     * Tracks the state shown by the select-all icon. The per-item toggle recomputes it by scanning
     * value, and the select-all click flips it.
     */
    private boolean allState = false;
    private Button btn_clear;
    private TextView text_all;
    private Button btn_delete;
    /**
     * Root view kept across onCreateView calls so it is inflated only once. The lookups, the new
     * list, the new adapter and the listener setup below still rerun on every call.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the redirect check succeeds, the result of accessDispatch is returned in place of
        // building the view here; every other method opens with the same check.
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 2160, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 2160, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        if (view == null) {
            // Inflated with no parent, so it is never attached here; the fragment manager attaches
            // the returned view.
            view = LayoutInflater.from(this.getActivity()).inflate(R.layout.fragment_personal_shoucang, null);
            isViewCreated = true;
        }

        isFirst = true;
        ll_normal = view.findViewById(R.id.ll_normal);
        rl_loading = view.findViewById(R.id.rl_loading);


        iv_loading = view.findViewById(R.id.iv_loading);
        rl_error = view.findViewById(R.id.rl_error);
        rl_no_date = view.findViewById(R.id.rl_no_date);
        ll_iv_all = view.findViewById(R.id.ll_iv_all);
        ll_all = view.findViewById(R.id.ll_all);
        iv_all = view.findViewById(R.id.iv_all);
        text_all = view.findViewById(R.id.text_all);
        btn_clear = view.findViewById(R.id.btn_clear);
        btn_delete = view.findViewById(R.id.btn_delete);
        // Private preferences file; the int under key "id" is later sent as the userid of each
        // list request, and 0 is used when it is absent.
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);

        rv = view.findViewById(R.id.rv);
        // Turning off change animations lets the notifyItemChanged and notifyItemRangeChanged
        // calls made on selection redraw rows in place without a cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rv.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(OrientationHelper.VERTICAL);
        rv.setLayoutManager(lm);
        // A fresh list and adapter on each call, so the listeners below always capture the list
        // the adapter was built with.
        value = new ArrayList<>();


        rvAdapter = new PersonalShouCangTeachVAdapter(this.getActivity(), value);
        rv.setAdapter(rvAdapter);

        rvAdapter.setOnTeachItemClickListener(new PersonalShouCangTeachVAdapter.OnTeachItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void teachItemClick(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2167, new Class[]{int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2167, new Class[]{int.class}, Void.TYPE);
                    return;
                }
                Intent intent = new Intent();
                // Both detail screens get the item's id as extra "id"; the screen is chosen by the
                // item's type.
                intent.putExtra("id", value.get(position).getId());
                int type = value.get(position).getType();
                // Type 1 opens the text detail screen. Any other type opens the video detail
                // screen and also passes that type as extra "l", so type 2 arrives there as l=2.
                if (type == 1) {
                    intent.setClass(getActivity(), HomeTeachTextDetailActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), HomeTeachDataVideoDetailActivity.class);
                    intent.putExtra("l", type);
                    startActivity(intent);
                }

            }
        });


        btn_delete.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2170, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 2170, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Asks for confirmation first. Only the positive button reaches deleCollect; the
                // negative button just dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("提示:");
                builder.setMessage("是否要删除选中的收藏 ?");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2171, new Class[]{DialogInterface.class, int.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2171, new Class[]{DialogInterface.class, int.class}, Void.TYPE);
                            return;
                        }
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2172, new Class[]{DialogInterface.class, int.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2172, new Class[]{DialogInterface.class, int.class}, Void.TYPE);
                            return;
                        }
                        deleCollect();
                    }
                });
                builder.show();
            }
        });


        rvAdapter.setOnStateClickListener(new PersonalShouCangTeachVAdapter.OnStateClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void stateClick(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2173, new Class[]{int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2173, new Class[]{int.class}, Void.TYPE);
                    return;
                }
                // Flips one row's selection and redraws only that row, then recomputes the
                // select-all state from the whole list.
                ValueBean valueBean = value.get(position);
                valueBean.setCurrentSelectState(!valueBean.isCurrentSelectState());
                rvAdapter.notifyItemChanged(position);
                // Stops at the first unselected item and shows the unselected icon. The select
                // icon is reached only when every item is selected. For example, with three rows
                // and two selected, tapping the third ends the loop without returning, so allState
                // becomes true.
                for (int i = 0; i < value.size(); i++) {
                    ValueBean valueBean1 = value.get(i);
                    if (!valueBean1.isCurrentSelectState()) {
                        iv_all.setImageResource(R.drawable.weixuanz);
                        allState = false;
                        return;
                    }
                }
                iv_all.setImageResource(R.drawable.select);
                allState = true;


            }
        });

        ll_iv_all.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2174, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 2174, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Every row is set to the opposite of the current allState before allState is
                // flipped. From false, all rows become selected and allState becomes true; from
                // true, all are cleared.
                for (int i = 0; i < value.size(); i++) {
                    ValueBean valueBean = value.get(i);
                    //全选不是选择状态的
                    valueBean.setCurrentSelectState(!allState);

                }
                // One range notification covers every row instead of one call per item.
                rvAdapter.notifyItemRangeChanged(0, value.size());
                allState = !allState;
                if (allState) {
                    iv_all.setImageResource(R.drawable.select);

                } else {
                    iv_all.setImageResource(R.drawable.weixuanz);
                }
            }
        });
        srl = view.findViewById(R.id.srl);


        // Shows the loading panel before the request, so the list, empty and error panels stay
        // hidden until a response sets another state.
        currentState = 0;
        setCurrentState();
        // Fetches now only if the fragment was already marked visible; otherwise the call returns
        // early and setUserVisibleHint starts the load later.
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
                if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 2175, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 2175, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 2176, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 2176, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // A pull-down refresh reloads page 1 and replaces the list.
        srl.setOnRefreshListener(new OnRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.isSupport(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 2177, new Class[]{RefreshLayout.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 2177, new Class[]{RefreshLayout.class}, Void.TYPE);
                    return;
                }
                getDataFromInternet(0);
            }
        });
        // A pull-up load-more asks for the next page and appends it.
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.isSupport(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 2178, new Class[]{RefreshLayout.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 2178, new Class[]{RefreshLayout.class}, Void.TYPE);
                    return;
                }
                getDataFromInternet(1);
            }
        });

        return view;
    }

    /**
     * Deletes every selected row in one request. The list, the panels and the host activity change
     * only after the server answers with code "01".
     */
    private void deleCollect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2161, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2161, new Class[0], Void.TYPE);
            return;
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        List<ValueBean> curr = new ArrayList<>();
        String total = "";
        // Collects the selected rows first; curr is later removed from value, so exactly these
        // rows leave the list on success.
        for (int i = 0; i < value.size(); i++) {
            ValueBean valueBean = value.get(i);
            if (valueBean.isCurrentSelectState()) {
                curr.add(valueBean);
            }
        }
        // Joins the ids with commas and no trailing comma. For example, three selected rows whose
        // getIds are 12, 15 and 20 give "12,15,20", and with nothing selected the string stays
        // empty.
        for (int i = 0; i < curr.size(); i++) {
            ValueBean valueBean = curr.get(i);
            if (i == curr.size() - 1) {
                total += valueBean.getIds();
            } else {
                total += valueBean.getIds() + ",";
            }
        }
        Log.e(TAG, "onClick:=>" + total);
        int personalId = sp.getInt("id", 0);
        String url = "http://api.collect.example//Learning/deletelearningcollectiblebyids.action";
        HttpParams params = new HttpParams();
        params.put("ids", total);
        // The joined string is the only parameter sent.
        netWorkUtil.execPost(getActivity(), params, url, new NetWorkUtil.OnMyCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void mySucess(Response<String> response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 2179, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 2179, new Class[]{Response.class}, Void.TYPE);
                    return;
                }
                // A null response leaves the list and selection unchanged.
                if (response == null) {
                    return;
                }
                String json = response.body();
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    // Any code other than "01" shows the server's msg and keeps the rows.
                    if (!"01".equals(code)) {
                        Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ll_all.setVisibility(View.GONE);

                    // Removes the rows gathered in curr before the flags are reset, because curr
                    // was built from the selection that the loop below clears.
                    value.removeAll(curr);

                    // Leaves multi-select mode for the remaining rows: their selection controls
                    // are hidden and their selection is cleared.
                    for (int i = 0; i < value.size(); i++) {
                        ValueBean valueBean = value.get(i);
                        valueBean.setNeedShow(false);
                        valueBean.setCurrentSelectState(false);
                    }
                    // An emptied list switches to the no-data panel.
                    if (value.size() == 0) {
                        currentState = 2;
                        setCurrentState();
                    }
                    rvAdapter.notifyDataSetChanged();
                    // The cast requires the host to be PersonalShouCangActivity, and it throws for
                    // any other host. The null check covers a fragment that was detached before
                    // the response arrived.
                    PersonalShouCangActivity activity = (PersonalShouCangActivity) getActivity();
                    if (activity != null) {
                        activity.changeText();
                        activity.setVpState(false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void myError(Response<String> response) {

            }
        });


    }

    //写一个方法控制布局显示多选
    public void showFileDelete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2162, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2162, new Class[0], Void.TYPE);
            return;
        }
        // Shows the bottom action bar and flags every row to show its selection control. Existing
        // selection states are left as they were.
        ll_all.setVisibility(View.VISIBLE);
        for (int i = 0; i < value.size(); i++) {
            ValueBean valueBean = value.get(i);
            valueBean.setNeedShow(true);
        }
        rvAdapter.notifyItemRangeChanged(0, value.size());

    }

    //隐藏布局
    public void hideFileDelete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2163, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2163, new Class[0], Void.TYPE);
            return;
        }
        // setUserVisibleHint(false) can reach here before onCreateView has set ll_all and value,
        // so the method returns quietly in that case.
        if (ll_all == null) {
            return;
        }
        if (value == null) {
            return;
        }
        // Hides the bar and the row controls, but it does not clear the rows' selection states.
        ll_all.setVisibility(View.GONE);
        for (int i = 0; i < value.size(); i++) {
            ValueBean valueBean = value.get(i);
            valueBean.setNeedShow(false);
        }
        rvAdapter.notifyItemRangeChanged(0, value.size());
    }

    private void setCurrentState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2164, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2164, new Class[0], Void.TYPE);
            return;
        }
        // Maps currentState to a panel: 0 loading, 1 list, 2 no data and 3 error. Each of these
        // shows one panel and hides the rest. Any other value changes nothing.
        switch (currentState) {
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // Only the loading state fills iv_loading, so the loading drawable is loaded
                // through Glide each time state 0 is entered.
                GlideApp.with(getActivity()).load(R.drawable.loading).into(iv_loading);
                break;
            case 1:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // States 1, 2 and 3 end any running pull-down refresh so the header does not stay
                // open.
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
            // Shows the list like state 1 but leaves the refresh indicator running.
            case 4:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2165, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2165, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Stores the hint that getDataFromInternet checks before any request.
        isVisiable = isVisibleToUser;
        // Leaving the page also closes multi-select mode.
        if (isVisibleToUser == false) {
            hideFileDelete();
        }
        // Called on every hint change. When hidden, it only clears the empty and error panels and
        // returns; when shown, it reloads page 1.
        getDataFromInternet(0);
    }

    /**
     * type 0 reloads from page 1 and replaces the list; any other value, such as the 1 from
     * load-more, requests the next page and appends it.
     */
    private void getDataFromInternet(final int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2166, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2166, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Clears the no-data and error panels before the visibility gate, so they are hidden even
        // when no request follows. The null checks cover calls made before onCreateView.
        if (rl_no_date != null) {
            int visibility = rl_no_date.getVisibility();
            if (visibility == View.VISIBLE) {
                rl_no_date.setVisibility(View.GONE);
            }
        }

        if (rl_error != null) {
            int visibility1 = rl_error.getVisibility();
            if (visibility1 == View.VISIBLE) {
                rl_error.setVisibility(View.GONE);
            }

        }
        // Returns before changing currentNum, so a skipped call does not advance the page.
        if (!isViewCreated || !isVisiable) {
            return;
        }
        // For example, a refresh sends startnum 1, and two load-mores after it send 2 and then 3.
        if (type == 0) {
            currentNum = 1;
        } else {
            currentNum += 1;
        }
        int personalId = sp.getInt("id", 0);
        String nickName = sp.getString("nickName", "");
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        // Sends the stored id, the page counter and the fixed size of 20.
        params.put("userid", personalId);
        params.put("startnum", currentNum);
        params.put("endnum", everyCount);
        netWorkUtil.execPost(getActivity(), params, "http://api.collect.example//Learning/selectlearningbyuseridandlimit.action", new NetWorkUtil.OnMyCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void mySucess(Response<String> response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 2168, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 2168, new Class[]{Response.class}, Void.TYPE);
                    return;
                }
                // The list panel is shown before the body is checked, so even an error code or a
                // null response leaves the loading panel.
                currentState = 1;
                setCurrentState();
                if (response == null) {
                    return;
                }
                String json = response.body();
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    // A non-"01" code shows the server's msg and ends only the load-more
                    // indicator; the list is kept.
                    if (!"01".equals(code)) {
                        Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        srl.finishLoadMore();
                        return;
                    }
                    Gson gson = new Gson();

                    // Gson maps the whole body onto the bean, and its value list is the page of
                    // items.
                    PersonalCollectTeachBean currentFileBean = gson.fromJson(json, PersonalCollectTeachBean.class);
                    List<ValueBean> currentValue = currentFileBean.getValue();

                    currentState = 1;
                    setCurrentState();
                    // A refresh clears the no-more-data flag so that load-more works again, then
                    // replaces the list. An empty first page shows the no-data panel instead of an
                    // empty list.
                    if (type == 0) {
                        srl.finishRefresh();
                        srl.setNoMoreData(false);
                        value.clear();
                        value.addAll(currentValue);
                        if (value.size() == 0) {
                            currentState = 2;
                            setCurrentState();
                        } else {
                            rvAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty next page marks the end of the data and shows a toast.
                        // currentNum keeps the page number it was raised to.
                        if (currentValue.size() == 0) {
                            srl.finishLoadMoreWithNoMoreData();
                            Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                        } else {
                            srl.finishLoadMore();
                            // Size is read before appending so that only the new rows are
                            // inserted. For example, with 20 rows and a new page of 20, rows 20 to
                            // 39 are inserted.
                            int size = value.size();
                            value.addAll(currentValue);
                            if (value.size() == 0) {
                                currentState = 2;
                                setCurrentState();
                            } else {
                                rvAdapter.notifyItemRangeInserted(size, currentValue.size());
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only printed; the list panel set above stays visible.
                    e.printStackTrace();
                }


            }

            @Override
            public void myError(Response<String> response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 2169, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 2169, new Class[]{Response.class}, Void.TYPE);
                    return;
                }
                // A failed load-more undoes its page increment and ends the indicator as a
                // failure. After any failure the error panel replaces the list.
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
