/*
 * Shows the signed-in user's collected cooperation items as a paged list loaded from a server, and
 * lets the user multi-select items and delete them. onCreateView binds the views, wraps the shared
 * list value in the adapter and registers the click, select, refresh and load-more listeners.
 * getDataFromInternet fetches a page only once the view exists and the fragment is visible, then
 * replaces or extends value. setCurrentState switches between the loading, list, empty and error
 * panels by an integer code. showFileDelete and hideFileDelete toggle selection mode, and
 * deleCollect posts the selected ids and, on success, drops those items locally.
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
import com.quadavan.app.activity.Find.Activity_Find_Business_Info;
import com.quadavan.app.activity.Personal.PersonalShouCangActivity;
import com.quadavan.app.adapter.Personal.PersonalShouCangFileCoopertationRVAdapter;
import com.quadavan.app.bean.personal.PersonalCollectCoopertationBean;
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

public class PersonalShouCangCooperationFragment extends Fragment {

    private static final String TAG = "HomeBidingSucessFragmen";
    private View view;
    private SmartRefreshLayout srl;
    private RecyclerView rv;
    private MyLinearLayoutManager lm;
    /**
     * One-based page number sent as pageNo; a refresh resets it to 1, a load-more increments it
     * before the request and decrements it again when that request fails.
     */
    private int currentNum = 1;
    /**
     * Page size sent as pageSize on every list request.
     */
    private int everyCount = 20;
    /**
     * Backing list shared with the adapter and changed in place, so every change must be followed
     * by a notify call for the RecyclerView to update.
     */
    List<PersonalCollectCoopertationBean.ValueBean.ContentBean> value;
    private PersonalShouCangFileCoopertationRVAdapter rvAdapter;
    /**
     * Set once, when the layout is first inflated; together with isVisiable it gates
     * getDataFromInternet.
     */
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;
    private LinearLayout ll_normal;//正常的组件
    private RelativeLayout rl_loading;//正在加载的状态
    private ImageView iv_loading;//动画
    private RelativeLayout rl_error;//错误或者超时的状态
    private RelativeLayout rl_no_date;//没有数据的状态
    /**
     * Codes read by setCurrentState: 0 loading, 1 list with refresh finished, 2 empty, 3 error, 4
     * list without finishing the refresh.
     */
    private int currentState = 0;//默认是正在加载的状态


    private LinearLayout ll_all;
    private ImageView iv_all;//是否是全选
    private TextView text_all;
    private Button btn_clear;
    private Button btn_delete;
    private LinearLayout ll_iv_all;//选择全部的按钮
    private String id;
    private SharedPreferences sp;
    private int intId;
    /**
     * True when every item is selected; the select-all button applies its negation to all items
     * and then flips it.
     */
    private boolean allState = false;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is cached across view recreation, but the lookups, adapter and
        // listeners below run again on every call, and value is replaced by a new empty list.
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
        ll_iv_all = (LinearLayout) view.findViewById(R.id.ll_iv_all);

        // The user id sent with each list request is read from these preferences, defaulting to 0
        // when absent.
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);

        rv = (RecyclerView) view.findViewById(R.id.rv);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);

        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(lm);

        value = new ArrayList<>();
        rvAdapter = new PersonalShouCangFileCoopertationRVAdapter(getActivity(), value);
        rv.setAdapter(rvAdapter);
        rvAdapter.setOnFileItemClickListener(new PersonalShouCangFileCoopertationRVAdapter.OnFileItemClickListener() {
            @Override
            public void fileItemClick(int pos) {

                Intent intent = new Intent(getActivity(), Activity_Find_Business_Info.class);
                // The item id is sent as a string extra built by concatenation with an empty
                // string.
                intent.putExtra("id", "" + value.get(pos).getId());
                startActivity(intent);
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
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
        rvAdapter.setOnStateClickListener(new PersonalShouCangFileCoopertationRVAdapter.OnStateClickListener() {
            @Override
            public void stateClick(int pos) {
                // Toggles the tapped item, then scans the whole list: the first unselected item
                // sets the unselected icon and returns. Only when all items are selected does the
                // icon switch to selected. For example, with three items where two are selected,
                // selecting the third leaves none unselected, so allState becomes true.
                PersonalCollectCoopertationBean.ValueBean.ContentBean contentBean = value.get(pos);
                boolean currentSelectState = contentBean.isCurrentSelectState();
                contentBean.setCurrentSelectState(!currentSelectState);
                rvAdapter.notifyItemChanged(pos);
                //判断是否应该改变他的状态
                for (int j = 0; j < value.size(); j++) {
                    PersonalCollectCoopertationBean.ValueBean.ContentBean contentBean1 = value.get(j);
                    boolean selected = contentBean1.isCurrentSelectState();
                    if (!selected) {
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
                //遍历
                for (int i = 0; i < value.size(); i++) {
                    PersonalCollectCoopertationBean.ValueBean.ContentBean contentBean = value.get(i);
                    contentBean.setCurrentSelectState(!allState);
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
        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);
        // Shows the loading panel before the first fetch. If the fragment is not yet visible the
        // fetch returns early and the panel stays until setUserVisibleHint(true) fetches again.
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
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Pull-to-refresh requests type 0, which reloads page 1 and replaces the list.
        srl.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDataFromInternet(0);
            }
        });
        // Load-more requests type 1, which fetches the next page and appends it.
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getDataFromInternet(1);
            }
        });


        return view;
    }

    //删除收藏的内容
    private void deleCollect() {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        // Collects the selected items themselves, not copies, so removeAll can later match them in
        // value.
        List<PersonalCollectCoopertationBean.ValueBean.ContentBean> curr = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            PersonalCollectCoopertationBean.ValueBean.ContentBean contentBean = value.get(i);
            boolean currentSelectState = contentBean.isCurrentSelectState();
            if (currentSelectState) {
                curr.add(contentBean);//拿到所有的内容
            }
        }
        //拼装id
        String strings = "";
        // Joins the ids with commas and adds no trailing comma; ids 5, 9 and 12 become "5,9,12".
        for (int i = 0; i < curr.size(); i++) {
            PersonalCollectCoopertationBean.ValueBean.ContentBean contentBean = curr.get(i);
            if (i == curr.size() - 1) {
                strings += contentBean.getId();
            } else {
                strings += contentBean.getId() + ",";
            }

        }
        Log.e(TAG, "onClick:=>" + strings);
        String url = "http://api.app.example//delete.cooperationCollectibleList.by.ids";
        HttpParams params = new HttpParams();
        params.put("ids", strings);
        netWorkUtil.execPost(getActivity(), params, url, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response != null) {
                    String body = response.body();
                    try {
                        JSONObject jo = new JSONObject(body);
                        String code = jo.getString("code");
                        // The delete endpoint signals success with "01", unlike the "1" checked
                        // for the list request. Any other code shows the server message and leaves
                        // the list and the selection unchanged.
                        if (!"01".equals(code)) {
                            Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ll_all.setVisibility(View.GONE);
                        // The remaining items are then reset to hidden, unselected checkboxes,
                        // which leaves selection mode together with the hidden bar above.
                        value.removeAll(curr);
                        for (int i = 0; i < value.size(); i++) {
                            PersonalCollectCoopertationBean.ValueBean.ContentBean contentBean = value.get(i);
                            contentBean.setNeedShow(false);
                            contentBean.setCurrentSelectState(false);
                        }
                        // Deleting the last item switches to the empty panel.
                        if (value.size() == 0) {
                            currentState = 2;
                            setCurrentState();
                        }
                        rvAdapter.notifyDataSetChanged();
                        // The cast assumes the host is PersonalShouCangActivity; the null check
                        // covers a fragment that is no longer attached when the response arrives.
                        PersonalShouCangActivity activity = (PersonalShouCangActivity) getActivity();
                        if (activity != null) {
                            activity.changeText();
                            activity.setVpState(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed delete request changes nothing, so the selection remains for another try.
            @Override
            public void myError(Response<String> response) {

            }
        });
    }

    //把显示的全选的布局变成为可见
    public void showFileDelete() {
        ll_all.setVisibility(View.VISIBLE);
        for (int i = 0; i < value.size(); i++) {
            PersonalCollectCoopertationBean.ValueBean.ContentBean contentBean = value.get(i);
            contentBean.setNeedShow(true);
        }
        rvAdapter.notifyItemRangeChanged(0, value.size());
    }

    public void hideFileDelete() {
        // Unlike showFileDelete, this guards against being called before onCreateView, because
        // setUserVisibleHint can call it first.
        if (ll_all == null || value == null) {
            return;
        }
        ll_all.setVisibility(View.GONE);
        for (int i = 0; i < value.size(); i++) {
            PersonalCollectCoopertationBean.ValueBean.ContentBean contentBean = value.get(i);
            contentBean.setNeedShow(false);
        }
        rvAdapter.notifyItemRangeChanged(0, value.size());
    }

    //根据状态值，改变组件
    private void setCurrentState() {
        switch (currentState) {
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);

                // Glide draws the loading drawable into iv_loading each time the loading state is
                // entered.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisiable = isVisibleToUser;
        if (!isVisibleToUser) {
            hideFileDelete();
        }
        getDataFromInternet(0);
    }

    /*网络请求数据
     * 0:刷新
     * 1:加载*/
    private void getDataFromInternet(int type) {
        // Hides the empty and error panels before every attempt, including attempts that return
        // early; the null checks cover calls made before the views are bound.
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
        if (!isViewCreated || !isVisiable) {
            //控件没有加载完，没有必要执行接下来的内容
            return;
        }
        // Example: a refresh sets page 1 and two load-mores raise it to 3; if the second of those
        // fails, myError lowers it back to 2, so the next load-more asks for page 3 again.
        if (type == 0) {
            currentNum = 1;
        } else {
            currentNum++;
        }
        int id = sp.getInt("id", 0);
        String nickName = sp.getString("nickName", "");
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("user_id", id);
        params.put("pageNo", currentNum);
        params.put("pageSize", everyCount);
        netWorkUtil.execPost(getActivity(), params, "http://api.app.example//find.cooperationCollectibleList.by.userId", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                // The list panel is shown as soon as any response arrives, so a bad code or an
                // unparsable body still ends on the list panel rather than the error panel.
                currentState = 1;
                setCurrentState();
                if (response != null) {
                    String body = response.body();
                    try {
                        JSONObject jo = new JSONObject(body);
                        String code = jo.getString("code");
                        // Any code other than "1" shows the server message. For a load-more it
                        // also rolls back the page number and ends the footer animation, so the
                        // same page is requested next time.
                        if (!"1".equals(code)) {
                            Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            if (type == 1) {
                                currentNum--;
                                srl.finishLoadMore();
                            }

                        } else {
                            Gson gson = new Gson();
                            // Gson maps the whole body, and getValue().getContent() yields the
                            // items of this page only.
                            PersonalCollectCoopertationBean coopertationBean = gson.fromJson(body, PersonalCollectCoopertationBean.class);
                            List<PersonalCollectCoopertationBean.ValueBean.ContentBean> currvalue = coopertationBean.getValue().getContent();
                            currentState = 1;
                            setCurrentState();
                            if (type == 0) {
                                //刷新
                                srl.finishRefresh();
                                // Clearing the no-more-data flag re-enables load-more after an
                                // earlier page came back empty; the list is then replaced rather
                                // than appended to.
                                srl.setNoMoreData(false);
                                value.clear();
                                value.addAll(currvalue);
                                // An empty first page switches to the empty panel after the
                                // adapter has been told the list is cleared.
                                if (value.size() == 0) {
                                    rvAdapter.notifyDataSetChanged();
                                    currentState = 2;
                                    setCurrentState();
                                } else {
                                    rvAdapter.notifyDataSetChanged();
                                }
                            } else {
                                //加载
                                if (currvalue.size() == 0) {
                                    srl.finishLoadMoreWithNoMoreData();
                                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                                } else {
                                    srl.finishLoadMore();
                                    // The old size is captured before appending, so only the new
                                    // rows are announced; with 20 rows shown and 20 received, rows
                                    // 20 to 39 are inserted.
                                    int startPostion = value.size();
                                    value.addAll(currvalue);
                                    if (value.size() == 0) {
                                        currentState = 2;
                                        setCurrentState();
                                    } else {
                                        rvAdapter.notifyItemRangeInserted(startPostion, currvalue.size());
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void myError(Response<String> response) {
                // On a network failure a load-more gives back its page number and ends the footer,
                // and either request type ends on the error panel.
                if (type == 1) {
                    currentNum--;
                    srl.finishLoadMore();
                }
                currentState = 3;
                setCurrentState();
            }
        });


    }
}
