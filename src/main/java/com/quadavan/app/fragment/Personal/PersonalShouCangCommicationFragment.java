/*
 * Shows the user's collected forum items as a paged list with pull-to-refresh and load-more, and
 * lets the user select several items and delete them. onCreateView inflates the layout, binds the
 * RecyclerView to the shared list `value` and installs every listener. getDataFromInternet posts a
 * paged query and fills `value`, and setCurrentState switches among the loading, content, empty
 * and error panels according to the integer currentState. Outside callers turn selection mode on
 * and off with showFileDelete and hideFileDelete, while allState tracks whether every row is
 * selected. After a successful delete the hosting PersonalShouCangActivity is told to refresh its
 * own controls.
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
import com.quadavan.app.adapter.Personal.PersonalShouCangCommicationVAdapter;
import com.quadavan.app.bean.personal.PersonalCollectionCommicationBean;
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

public class PersonalShouCangCommicationFragment extends Fragment {

    /**
     * Used only as the log tag for the joined ids in the delete handler.
     */
    private static final String TAG="HomeBidingSucessFragmen";
    private SharedPreferences sp;
    private RecyclerView rv;
    private LinearLayout ll_normal,ll_all;
    private RelativeLayout rl_loading, rl_error, rl_no_date;
    private ImageView iv_loading,iv_all;
    private MyLinearLayoutManager lm;
    private SmartRefreshLayout srl;
    /**
     * Page number sent as startnum. It is reset to 1 on refresh, incremented before a load-more
     * request, and decremented again when a load-more fails so that the same page is asked for
     * next time.
     */
    private int currentNum = 1;
    /**
     * Sent unchanged as endnum with every page request.
     */
    private int everyCount = 20;
    /**
     * Panel codes read by setCurrentState: 0 loading, 1 content, 2 no data, 3 network error, 4
     * content without ending the refresh animation.
     */
    private int currentState;
    /**
     * Kept across onCreateView calls so the layout is inflated only once; the findViewById lookups
     * below still run every time.
     */
    private View view;
    /**
     * Backing list shared with rvAdapter. It is changed in place so the adapter sees every edit,
     * and a fresh list plus a fresh adapter are created each time onCreateView runs.
     */
    List<PersonalCollectionCommicationBean.ValueBean> value;
    private PersonalShouCangCommicationVAdapter rvAdapter;
    private Button btn_clear, btn_delete;
    private TextView text_all;
    private String id;
    private int intId;

    /**
     * Enters selection mode by flagging every row to show its selection control and rebinding all
     * rows. Requires onCreateView to have run first, because value, ll_all and rvAdapter are null
     * before that.
     */
    public void showFileDelete() {
        ll_all.setVisibility(View.VISIBLE);
        for (int i = 0; i < value.size(); i++) {
            PersonalCollectionCommicationBean.ValueBean valueBean = value.get(i);
            valueBean.setNeedShow(true);
        }
        rvAdapter.notifyItemRangeChanged(0, value.size());
    }

    /**
     * Leaves selection mode by hiding the bottom bar and the per-row controls; each row's selected
     * flag is left unchanged.
     */
    public void hideFileDelete() {
        ll_all.setVisibility(View.GONE);
        for (int i = 0; i < value.size(); i++) {
            PersonalCollectionCommicationBean.ValueBean valueBean = value.get(i);
            valueBean.setNeedShow(false);
        }
        rvAdapter.notifyItemRangeChanged(0, value.size());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // isViewCreated lets getDataFromInternet send requests, since sp and srl are assigned in
        // this method.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_personal_shoucang, null);
            isViewCreated = true;
        }
        isFirst = true;

        ll_normal = view.findViewById(R.id.ll_normal);
        rl_loading = view.findViewById(R.id.rl_loading);
        iv_loading = view.findViewById(R.id.iv_loading);
        rl_error = view.findViewById(R.id.rl_error);
        rl_no_date = view.findViewById(R.id.rl_no_date);
        ll_all = view.findViewById(R.id.ll_all);
        iv_all = view.findViewById(R.id.iv_all);
        text_all = view.findViewById(R.id.text_all);
        btn_clear = view.findViewById(R.id.btn_clear);
        btn_delete = view.findViewById(R.id.btn_delete);
        // Source of the user id, stored under "id"; 0 is used when the key is absent.
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);

        //设置recyclewView的布局
        rv = view.findViewById(R.id.rv);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Vertical list. Change animations are switched off just above so that rebinding a single
        // row on a selection toggle redraws it in place instead of cross-fading.
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        value = new ArrayList<>();
        rvAdapter = new PersonalShouCangCommicationVAdapter(getActivity(), value);
        rv.setAdapter(rvAdapter);


        // Deletes the selected rows: collects them, joins their ids, posts the ids with the user
        // id, and on success removes those rows locally.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            //删除选中的收藏
            @Override
            public void onClick(View view) {
                NetWorkUtil netWorkUtil=new NetWorkUtil();
                String ids = "";

                // The selected beans are gathered first so the same objects can later be passed to
                // removeAll on value.
                List<PersonalCollectionCommicationBean.ValueBean> curr=new ArrayList<>();
                for (int i=0;i<value.size();i++){
                    PersonalCollectionCommicationBean.ValueBean valueBean=value.get(i);
                    if (valueBean.isCurrentSelectState()){
                        curr.add(valueBean);
                    }
                }

                // Comma-joins the ids with no trailing comma, e.g. rows with ids 5, 8 and 9 give
                // "5,8,9". With nothing selected the loop does not run and an empty string is
                // posted.
                for (int i=0;i<curr.size();i++){
                    PersonalCollectionCommicationBean.ValueBean valueBean=curr.get(i);
                    if (i==(curr.size()-1)){
                        ids+=(valueBean.getIds());
                    }else {
                        ids+=(valueBean.getIds()+",");
                    }
                }

                Log.e(TAG, "onClick:=>"+ids);

                int userid=sp.getInt("id",0);
                String url="http://api.app.example//Forums/deleteforumcollectiblebyids.action";
                HttpParams params=new HttpParams();
                params.put("collectionids",ids);
                params.put("userid",userid);
                netWorkUtil.execPost(getActivity(), params, url, new NetWorkUtil.OnMyCallBack() {
                    @Override
                    public void mySucess(Response<String> response) {
                        if (response!=null){
                            String json=response.body();
                            try {
                                JSONObject jo =new JSONObject(json);
                                String code=jo.getString("code");
                                // Any code other than "01" counts as failure: the message is shown
                                // and the list and the selection are left as they were.
                                if (!"01".equals(code)){
                                    Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                ll_all.setVisibility(View.GONE);
                                //移除要删除的条目
                                value.removeAll(curr);
                                // After a delete every remaining row leaves selection mode and is
                                // deselected, matching the bottom bar hidden above.
                                for (int i=0;i<value.size();i++){
                                    PersonalCollectionCommicationBean.ValueBean valueBean=value.get(i);
                                    valueBean.setNeedShow(false);
                                    valueBean.setCurrentSelectState(false);
                                }
                                //当数组数据删完后，把页面显示成暂无数据
                                if (value.size()==0){
                                    // Deleting the last row switches to the no-data panel instead
                                    // of an empty list.
                                    currentState=2;
                                    setCurrentState();
                                }
                                rvAdapter.notifyDataSetChanged();

                                // Assumes the host is PersonalShouCangActivity; the null check
                                // covers the fragment having been detached while the request was
                                // in flight.
                                PersonalShouCangActivity activity= (PersonalShouCangActivity) getActivity();
                                if (activity != null) {
                                    activity.changeText();
                                    activity.setVpState(false);
                                }
                            } catch (JSONException e) {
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

        // Toggles one row, then recomputes allState by scanning for the first unselected row.
        // Example: with three rows of which two are selected, the scan stops at the unselected
        // one, shows the empty icon and sets allState false; allState becomes true only after all
        // three pass.
        rvAdapter.setOnStateClickListener(new PersonalShouCangCommicationVAdapter.OnStateClickListener() {
            @Override
            public void stateClick(int position) {
                PersonalCollectionCommicationBean.ValueBean valueBean=value.get(position);
                boolean selected=!valueBean.isCurrentSelectState();
                valueBean.setCurrentSelectState(selected);
                rvAdapter.notifyItemChanged(position);
                for (int i=0;i<value.size();i++){
                    PersonalCollectionCommicationBean.ValueBean bean=value.get(i);
                    if (!bean.isCurrentSelectState()){
                        iv_all.setImageResource(R.drawable.weixuanz);
                        allState=false;
                        return;
                    }
                }
                iv_all.setImageResource(R.drawable.select);
                allState=true;
            }
        });

        // Select-all toggle: every row takes the opposite of allState, then allState flips.
        // Example: allState false selects all rows and shows the select icon, and a second tap
        // clears them all.
        text_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i=0;i<value.size();i++){
                    PersonalCollectionCommicationBean.ValueBean valueBean=value.get(i);
                    valueBean.setCurrentSelectState(!allState);
                }
                rvAdapter.notifyItemRangeChanged(0,value.size());
                allState=!allState;
                iv_all.setImageResource(allState ? R.drawable.select : R.drawable.weixuanz);
            }
        });
        // Same toggle as the text label, so tapping the icon or the text has the same effect.
        iv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i=0;i<value.size();i++){
                    PersonalCollectionCommicationBean.ValueBean valueBean=value.get(i);
                    valueBean.setCurrentSelectState(!allState);
                }
                rvAdapter.notifyItemRangeChanged(0,value.size());
                allState=!allState;
                iv_all.setImageResource(allState ? R.drawable.select : R.drawable.weixuanz);

            }
        });

        //使用smartrefreshlayout刷新控件
        srl = view.findViewById(R.id.srl);
        // Starts on the loading panel. The request below is sent only if setUserVisibleHint has
        // already marked the page visible; otherwise the panel stays on loading until a visibility
        // change calls getDataFromInternet.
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
        //下拉刷新和上拉加载监听
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads page 1 and replaces the list.
                getDataFromInternet(0);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the next page and appends it.
                getDataFromInternet(1);
            }
        });

        return view;
    }


    /**
     * Shows exactly one of the four panels for currentState. States 1 to 3 also end the refresh
     * animation, so srl must already be assigned before they are used; state 4 leaves it running,
     * and any other value changes nothing.
     */
    private void setCurrentState() {
        switch (currentState) {
            case 0:
                //正在加载
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // Loads the loading drawable into iv_loading each time state 0 is entered.
                GlideApp.with(getActivity()).load(R.drawable.loading).into(iv_loading);
                break;
            case 1:
                //正常显示界面
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 2:
                //显示暂无数据
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 3:
                //访问网络出错
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                srl.finishRefresh();
                break;
            case 4:
                //显示列表界面
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * isViewCreated and isVisiable must both be true before getDataFromInternet sends a request;
     * allState mirrors whether every row is selected.
     */
    private boolean isViewCreated = false;
    private boolean isVisiable = false, isFirst = false;//是否是第一次打开
    private boolean allState = false;

    /**
     * Each visibility change calls getDataFromInternet with refresh, which may run before
     * onCreateView; at that point isViewCreated is false, so only the panel checks run and no
     * request is sent.
     */
    @Override
    public void setUserVisibleHint(boolean isVisiable) {
        super.setUserVisibleHint(isVisiable);
        this.isVisiable = isVisiable;
        getDataFromInternet(0);
    }

    /**
     * type 0 means refresh (page 1, replace the list) and any other value means load-more (next
     * page, append). The empty and error panels are hidden first, even when the request is then
     * skipped.
     */
    private void getDataFromInternet(final int type) {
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

        if (isViewCreated && isVisiable) {
            if (type == 0) {
                //下拉刷新
                currentNum = 1;
            } else {
                //上拉加载
                currentNum++;
            }
            int userId = sp.getInt("id", 0);
            sp.getString("nickName","");
            NetWorkUtil netWorkUtil = new NetWorkUtil();
            HttpParams params = new HttpParams();
            params.put("userid", userId);
            // Each request carries the page counter and the fixed count, e.g. the third load-more
            // after a refresh sends startnum 4 with endnum 20.
            params.put("startnum", currentNum);
            params.put("endnum", everyCount);
            netWorkUtil.execPost(getActivity(), params, "http://api.app.example//Forums/selectforumsbyuseridandlimit.action", new NetWorkUtil.OnMyCallBack() {
                @Override
                public void mySucess(Response<String> response) {
                    //正常显示界面
                    currentState = 1;
                    setCurrentState();
                    if (response != null) {
                        String json = response.body();
                        try {
                            JSONObject jo = new JSONObject(json);
                            String code = jo.getString("code");
                            if (!"01".equals(code)) {
                                Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                // A rejected load-more rolls back the page counter and ends the
                                // load animation; a rejected refresh only shows the message.
                                if (type == 1) {
                                    currentNum--;
                                    srl.finishLoadMore();
                                }
                            } else {
                                PersonalCollectionCommicationBean currentFileBean = new Gson().fromJson(json, PersonalCollectionCommicationBean.class);
                                List<PersonalCollectionCommicationBean.ValueBean> currentValue = currentFileBean.getValue();
                                //正常显示界面
                                currentState = 1;
                                setCurrentState();
                                if (type == 0) {
                                    //下拉
                                    srl.finishRefresh();
                                    // Clears any earlier no-more-data flag so load-more works
                                    // again after a refresh.
                                    srl.setNoMoreData(false);
                                    value.clear();
                                    value.addAll(currentValue);
                                    //判断数据是否为空
                                    if (value.size() == 0) {
                                        //显示暂无数据
                                        currentState = 2;
                                        setCurrentState();
                                    } else {
                                        rvAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    //上拉加载
                                    if (currentValue.size() == 0) {
                                        //没有更多数据了
                                        srl.finishLoadMoreWithNoMoreData();
                                        // An empty page ends loading with the no-more-data flag
                                        // set and keeps the counter advanced; only a later refresh
                                        // clears the flag.
                                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                                    } else {
                                        srl.finishLoadMore();
                                        // The old size is captured before appending so the
                                        // inserted range starts at the previous end, e.g. 20
                                        // existing rows plus 20 new ones notify an insert at 20 of
                                        // count 20.
                                        int size = value.size();
                                        value.addAll(currentValue);
                                        //判断补充完以后数据是否为空
                                        if (value.size() == 0) {
                                            currentState = 2;
                                            setCurrentState();
                                        } else {
                                            rvAdapter.notifyItemRangeInserted(size, currentValue.size());
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // JSON errors are only printed, and the screen keeps the content panel
                            // set above.
                            e.printStackTrace();
                        }

                    }

                }

                // A network failure on load-more rolls back the page counter and reports a failed
                // load; every failure then switches to the error panel, which also ends any
                // refresh animation.
                @Override
                public void myError(Response<String> response) {
                    //访问网络出错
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
