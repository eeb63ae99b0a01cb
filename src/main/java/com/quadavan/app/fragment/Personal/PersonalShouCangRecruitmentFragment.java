/*
 * Shows the signed-in user's saved companies as a paged list with pull-to-refresh and load-more,
 * and deletes selected entries. onCreateView builds the views and a single adapter over the shared
 * `value` list, then starts the first page request through getDataFromInternet. That request only
 * runs after the view exists and the fragment is visible, which setUserVisibleHint reports. The
 * host activity switches selection mode on and off through showFileDelete and hideFileDelete, and
 * deleCollect posts the chosen ids. `currentState` picks which of the loading, content, empty or
 * error panels setCurrentState shows.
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
import com.quadavan.app.activity.Find.Activity_Find_Public_Info;
import com.quadavan.app.activity.Personal.PersonalShouCangActivity;
import com.quadavan.app.adapter.Personal.PersonalShouCangCompanyVAdapter;
import com.quadavan.app.bean.personal.PersonalCollectCompanyBean;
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

public class PersonalShouCangRecruitmentFragment extends Fragment {

    private static final String TAG = "HomeBidingSucessFragmen";
    private View view;
    private RecyclerView rv;
    /**
     * Backing list handed to the adapter by reference. Every load and delete changes it in place
     * and then sends the matching notify call, so it must not be replaced with a new list.
     */
    List<PersonalCollectCompanyBean.ValueBean.ContentBean> value;
    private PersonalShouCangCompanyVAdapter rvAdapter;
    private SmartRefreshLayout srl;
    /**
     * Page number starting at 1. A refresh resets it to 1 and a load-more raises it before the
     * request. When a load-more brings nothing or fails, it is lowered again so the next attempt
     * asks for the same page.
     */
    private int currentNum = 1;
    private int everyCount = 20;
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private MyLinearLayoutManager lm;
    private SharedPreferences sp;
    private boolean isFirst = false;
    private LinearLayout ll_all;
    private LinearLayout ll_iv_all;
    private ImageView iv_all;
    private Button btn_delete;
    private TextView text_all;
    private Button btn_clear;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    /**
     * Panel codes read by setCurrentState: 0 loading, 1 content, 2 no data, 3 error, 4 content
     * without ending the refresh animation.
     */
    private int currentState = 0;
    private String id;
    private int intId;
    /**
     * True when every row is selected. It sets the select-all icon and tells the select-all toggle
     * which way to flip all rows.
     */
    private boolean allState = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so it is inflated only once, but
        // the lookups and listeners below run again each time.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_personal_shoucang, null);
            isViewCreated = true;
        }
        isFirst = true;
        //普通内容布局
        ll_normal = view.findViewById(R.id.ll_normal);
        //正在加载布局
        rl_loading = view.findViewById(R.id.rl_loading);
        iv_loading = view.findViewById(R.id.iv_loading);
        //错误界面布局
        rl_error = view.findViewById(R.id.rl_error);

        //没有数据布局
        rl_no_date = view.findViewById(R.id.rl_no_date);
        ll_iv_all = view.findViewById(R.id.ll_iv_all);
        ll_all = view.findViewById(R.id.ll_all);
        iv_all = view.findViewById(R.id.iv_all);
        text_all = view.findViewById(R.id.text_all);
        btn_clear = view.findViewById(R.id.btn_clear);
        btn_delete = view.findViewById(R.id.btn_delete);

        // The user id stored under "id" in these preferences is read again on each page request.
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        rv = view.findViewById(R.id.rv);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(lm);
        value = new ArrayList<>();
        rvAdapter = new PersonalShouCangCompanyVAdapter(getActivity(), value);
        rvAdapter.setOnCompanyItemClickListener(new PersonalShouCangCompanyVAdapter.OnCompanyItemClickListener() {
            @Override
            public void companyItemClick(int position) {//点击跳转公司详情页面
                // The adapter position is used directly as an index into `value`, since both share
                // the same list.
                PersonalCollectCompanyBean.ValueBean.ContentBean contentBean = value.get(position);
                int data_id = contentBean.getData_id();
                contentBean.getId();
                Intent intent = new Intent();
                intent.setClass(PersonalShouCangRecruitmentFragment.this.getActivity(), Activity_Find_Public_Info.class);
                // The company's data_id, not the collection id, goes to the detail screen as a
                // string extra.
                intent.putExtra("EnterpriseID",data_id+"");

                startActivity(intent);
            }
        });
        rv.setAdapter(rvAdapter);

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A confirmation dialog. Deletion runs only from the positive button; the negative
                // button just dismisses.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("提示:");
                builder.setMessage("是否要删除选中的收藏 ?");

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleCollect();
                    }

                });

                builder.show();


            }
        });


        rvAdapter.setOnStateClickListener(new PersonalShouCangCompanyVAdapter.OnStateClickListener() {
            @Override
            public void stateClick(int position) {
                // Flips this row, then works out allState again. The loop stops at the first
                // unselected row. For example, with three rows where only row 1 is unselected, the
                // icon becomes unselected and allState becomes false. Only when every row is
                // selected does the icon show selected.
                PersonalCollectCompanyBean.ValueBean.ContentBean valueBean = value.get(position);
                valueBean.setCurrentSelectState(!valueBean.isCurrentSelectState());
                rvAdapter.notifyItemChanged(position);
                for (int i = 0; i < value.size(); i++) {
                    PersonalCollectCompanyBean.ValueBean.ContentBean valueBean1 = value.get(i);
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

            @Override
            public void onClick(View v) {
                // Sets every row to the opposite of allState and then flips allState itself.
                // Starting from false with four rows, all four become selected and allState
                // becomes true.
                for (int i = 0; i < value.size(); i++) {//选中处理全部的状态
                    PersonalCollectCompanyBean.ValueBean.ContentBean valueBean = value.get(i);
                    valueBean.setCurrentSelectState(!allState);
                }
                rvAdapter.notifyItemRangeChanged(0, value.size());
                allState = !allState;
                if (allState) {
                    iv_all.setImageResource(R.drawable.select);
                } else {
                    iv_all.setImageResource(R.drawable.weixuanz);
                }
            }
        });
        // srl must be assigned before the first request, because the request's callbacks call
        // finishRefresh and finishLoadMore on it.
        srl = view.findViewById(R.id.srl);
        //初始化一次试图的显示状态
        currentState = 0;
        // Shows the loading panel first. The request below returns at once unless the fragment is
        // already visible, and then the panel stays until setUserVisibleHint triggers a load.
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
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Pull-down passes 0 to reload page 1; pull-up passes 1 to append the next page.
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
     * Gathers the selected rows, joins their collection ids with commas and posts them for
     * deletion. The separator is left off after the last id, so ids 5, 9 and 12 become "5,9,12".
     * An empty selection still posts an empty string.
     */
    private void deleCollect() {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        List<PersonalCollectCompanyBean.ValueBean.ContentBean> curr = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            PersonalCollectCompanyBean.ValueBean.ContentBean valueBean = value.get(i);
            boolean currentSelectState = valueBean.isCurrentSelectState();
            if (currentSelectState) {
                curr.add(valueBean);
            }
        }
        String ids = "";
        for (int j = 0; j < curr.size(); j++) {
            PersonalCollectCompanyBean.ValueBean.ContentBean valueBean = curr.get(j);
            if (j == curr.size() - 1) {
                ids = ids + valueBean.getId();
            } else {
                ids = ids + valueBean.getId() + ",";
            }

        }
        Log.e(TAG, "onClick:=>" + ids);
        sp.getInt("id", 0);
        // The doubled slash is part of the request path as sent.
        String url1 = "http://api.service.example//delete.enterpriseCollectible.list.by.ids";
        final HttpParams params = new HttpParams();
        params.put("ids", ids);
        // The callback closes over `curr`, which holds the same objects taken from `value`, so
        // they can be removed by reference on success.
        netWorkUtil.execPost(getActivity(), params, url1, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response != null) {
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        // Here deletion success is the code "01", while the list request checks
                        // for "1". Any other code shows the server's msg text.
                        if ("01".equals(code)) {
                            ll_all.setVisibility(View.GONE);
                            value.removeAll(curr);
                            // The remaining rows leave selection mode: the checkbox is hidden and
                            // cleared, matching the hidden bottom bar.
                            for (int i = 0; i < value.size(); i++) {
                                PersonalCollectCompanyBean.ValueBean.ContentBean valueBeans = value.get(i);
                                valueBeans.setNeedShow(false);
                                valueBeans.setCurrentSelectState(false);
                            }
                            //刷新适配器
                            if (value.size() == 0) {
                                currentState = 2;
                                setCurrentState();
                            }
                            rvAdapter.notifyDataSetChanged();
                            // getActivity is null once the fragment is detached, so the host is
                            // updated only while attached. The cast assumes the host is
                            // PersonalShouCangActivity.
                            PersonalShouCangActivity activity = (PersonalShouCangActivity) getActivity();
                            if (activity != null) {
                                activity.changeText();
                                activity.setVpState(false);
                            }
                        } else {
                            Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            // A failed delete leaves the list, the selection and the bottom bar as they were.
            @Override
            public void myError(Response<String> response) {

            }
        });
    }

    //显示删除选项
    public void showFileDelete() {
        // Shows the bottom action bar and marks each row to show its checkbox. This method has no
        // null check, so it must be called only after onCreateView.
        ll_all.setVisibility(View.VISIBLE);
        for (int i = 0; i < value.size(); i++) {
            PersonalCollectCompanyBean.ValueBean.ContentBean valueBean = value.get(i);
            valueBean.setNeedShow(true);
        }
        rvAdapter.notifyItemRangeChanged(0, value.size());
    }

    /**
     * Leaves selection mode without clearing the selection flags; only the checkboxes and the bar
     * are hidden.
     */
    public void hideFileDelete() {
        // setUserVisibleHint can call this before onCreateView, when the views and the list are
        // still null.
        if (ll_all != null && value != null) {
            ll_all.setVisibility(View.GONE);
            for (int i = 0; i < value.size(); i++) {
                PersonalCollectCompanyBean.ValueBean.ContentBean valueBean = value.get(i);
                valueBean.setNeedShow(false);
            }
            rvAdapter.notifyItemRangeChanged(0, value.size());
        }
    }

    //设置当前fragment显示内容的方法
    private void setCurrentState() {
        // Each case shows exactly one panel. Cases 1 to 3 also end a running pull-to-refresh.
        switch (currentState) {
            case 0: //正在加载
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // Loads the loading drawable through Glide, which can animate an animated image.
                GlideApp.with(getActivity()).load(R.drawable.loading).into(iv_loading);
                break;
            case 1: //内容布局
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
            // Like case 1 but leaves any refresh animation running.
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
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisiable = isVisibleToUser;
        if (!isVisibleToUser) {
            hideFileDelete();
        }
        getDataFromInternet(0);
    }

    private void getDataFromInternet(final int type) {
        // Runs before the visibility gate, so even a call that loads nothing clears a stale empty
        // or error panel.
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

        // Loads only once the view exists and the page is visible; otherwise currentNum stays
        // unchanged.
        if (!isViewCreated || !isVisiable) {
            return;
        }
        if (type == 0) {
            currentNum = 1;
        } else {
            currentNum++;
        }
        // 0 is sent as the user id when no id is stored.
        int intId = sp.getInt("id", 0);
        sp.getString("nickName", "");
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("user_id", intId);
        params.put("pageNo", currentNum);
        params.put("pageSize", everyCount);
        String url = "http://api.service.example//find.enterpriseWatchRecordExt.by.enterpriseCollectibleList";
        netWorkUtil.execGet(getActivity(), params, url, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                // Any response that reaches here switches to the content panel before the body is
                // parsed.
                currentState = 1;
                setCurrentState();
                if (response != null) {
                    final String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        // Only code "1" is parsed into beans; the list sits at value.content.
                        if ("1".equals(code)) {
                            final PersonalCollectCompanyBean collectCompanyBean = new Gson().fromJson(json, PersonalCollectCompanyBean.class);
                            final List<PersonalCollectCompanyBean.ValueBean.ContentBean> content = collectCompanyBean.getValue().getContent();
                            //3 设置当前试图的显示逻辑
                            currentState = 1;
                            setCurrentState();
                            // A refresh replaces the whole list. An empty first page shows the
                            // no-data panel instead of an empty list.
                            if (type == 0) {
                                //下拉刷新返回 //表示数据加载完成
                                srl.finishRefresh();
                                //清除老数据
                                value.clear();
                                //添加新数据
                                value.addAll(content);
                                //适配器处理
                                if (value.size() == 0) {
                                    //没有数据
                                    currentState = 2;
                                    //刷新当前界面逻辑
                                    setCurrentState();
                                } else {
                                    //提示有数据
                                    rvAdapter.notifyDataSetChanged();
                                }

                            } else {
                                //上拉更多返回
                                if (content.size() == 0) {
                                    // An empty extra page reports that there is nothing more and
                                    // lowers the page number. For example, after pages 1 to 3
                                    // loaded, an empty page 4 sets currentNum back to 3.
                                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                                    srl.finishLoadMore();
                                    currentNum--;
                                } else {
                                    //表示本次加载完成
                                    srl.finishLoadMore();
                                    // The size before appending gives the insert position. With 20
                                    // rows and 7 new ones, rows 20 to 26 are reported as inserted.
                                    int oldSize = value.size();
                                    //添加新数据
                                    value.addAll(content);
                                    //适配器处理
                                    if (value.size() == 0) {
                                        //没有数据
                                        currentState = 2;
                                        //刷新当前界面逻辑
                                        setCurrentState();
                                    } else {
                                        //提示有数据
                                        rvAdapter.notifyItemRangeInserted(oldSize, content.size());
                                    }

                                }
                            }
                        } else {
                            // For a load-more, an error code lowers the page number and marks the
                            // load as failed. For a refresh, the content panel shown above stays.
                            Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            if (type != 0) {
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
                //3 设置当前试图的显示逻辑
                if (type != 0) {
                    currentNum--;
                    srl.finishLoadMore(false);
                }
                currentState = 3;
                setCurrentState();
            }
        });

    }


}
