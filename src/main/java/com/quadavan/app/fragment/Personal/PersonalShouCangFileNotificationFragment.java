/*
 * Shows the user's collected items as a paged list with pull-to-refresh, load-more and a
 * multi-select delete mode. getDataFromInternet posts the user id and page values, parses the
 * reply with Gson and fills the shared `value` list, which the adapter renders. Selection and
 * checkbox visibility are stored as flags on each ValueBean, and the adapter reads those flags
 * when it rebinds a row. deleCollect joins the ids of the selected beans, posts them, removes
 * those beans locally and reports back to PersonalShouCangActivity. A request goes out only after
 * the view exists and the fragment is visible, so both onCreateView and setUserVisibleHint call
 * the loader.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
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
import com.quadavan.app.activity.Home.HomeNotificationDetailActivity02;
import com.quadavan.app.activity.Personal.PersonalShouCangActivity;
import com.quadavan.app.adapter.Personal.PersonalShouCangFileNotificationRVAdapter;
import com.quadavan.app.bean.personal.PersonalCollectFileBean;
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

public class PersonalShouCangFileNotificationFragment extends Fragment {
    private static final String TAG = "HomeBidingSucessFragmen";
    private RecyclerView rv;
    private PersonalShouCangFileNotificationRVAdapter rvAdapter;
    private MyLinearLayoutManager lm;
    private List<PersonalCollectFileBean.ValueBean> value;
    /**
     * Page number sent as startnum. Refresh resets it to 1, load-more increments it, and a failed
     * load-more decrements it so the next attempt asks for the same page again.
     */
    private int currentNum = 1;
    /**
     * Sent unchanged as endnum with every list request.
     */
    private int everyCount = 20;
    /**
     * getDataFromInternet sends a request only when this flag and isVisiable are both true.
     */
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private SharedPreferences sp;
    private String id;
    private int intId;
    private String from;
    private View view;
    /**
     * Set on each onCreateView and cleared by the first layout change afterwards, so the load-more
     * check in that listener runs only once per creation.
     */
    private boolean isFirst = false;
    private SmartRefreshLayout srl;
    private LinearLayout ll_normal;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    //currentState=0为加载中、1为正常加载数据、2为没有数据、3为加载错误,4为显示内容
    private int currentState = 0;
    private LinearLayout ll_all;
    private ImageView iv_all;
    private TextView text_all;
    private Button btn_clear;
    //删除按钮
    private Button btn_delete;
    //全选的状态 true为选中、false为没有选中
    private boolean allState = false;
    private LinearLayout ll_iv_all;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused if onCreateView runs again. The lookups,
        // adapter, list and listeners below are still rebuilt on every call.
        if(view==null){
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_personal_shoucang,null);
            isViewCreated = true;
        }
        isFirst = true;
        ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        rl_error = (RelativeLayout) view.findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) view.findViewById(R.id.rl_no_date);
        ll_all = view.findViewById(R.id.ll_all);
        iv_all = view.findViewById(R.id.iv_all);
        text_all = view.findViewById(R.id.text_all);
        btn_clear = view.findViewById(R.id.btn_clear);
        btn_delete = view.findViewById(R.id.btn_delete);
        ll_iv_all = view.findViewById(R.id.ll_iv_all);
        // The user id for list requests is read from these preferences under the key "id".
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        Bundle bundle = getArguments();
        if(bundle != null){
            // A missing argument leaves from null and an absent key gives "". Either way
            // isFromBottom becomes false and the default URL path is kept.
            from = bundle.getString("from","");
        }
        rv = (RecyclerView) view.findViewById(R.id.rv);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rv.getItemAnimator();
        // Turning off change animations stops the row from cross-fading each time a selection
        // toggle calls notifyItemChanged.
        itemAnimator.setSupportsChangeAnimations(false);
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        value = new ArrayList<>();
        // The adapter receives the same list object as value, so every change to value below is
        // followed by a notify call.
        rvAdapter = new PersonalShouCangFileNotificationRVAdapter(getActivity(),value,true);
        rv.setAdapter(rvAdapter);
        rvAdapter.setOnFileItemClickListener(new PersonalShouCangFileNotificationRVAdapter.OnFileItemClickListener() {
            @Override
            public void fileItemClick(int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),HomeNotificationDetailActivity02.class);
                // The clicked position indexes value directly, so value must match what the
                // adapter is currently showing.
                intent.putExtra("id", value.get(position).getId());
                intent.putExtra("type","1");
                if(TextUtils.isEmpty(from)){
                    intent.putExtra("isFromBottom",false);
                }else {
                    intent.putExtra("isFromBottom",true);
                }
                startActivity(intent);
            }
        });
        //点击删除按钮，确认后删除选中的收藏
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
                adb.setTitle("提示:");
                adb.setMessage("是否要删除选中的收藏 ?");
                adb.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                adb.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleCollect();
                    }
                });
                adb.show();
            }
        });
        rvAdapter.setOnStateClickListener(new PersonalShouCangFileNotificationRVAdapter.OnStateClickListener() {
            @Override
            public void stateClick(int position) {
                //点击时更改状态，然后仅仅更新此position处的，Adapter刷新会不会很耗费资源
                PersonalCollectFileBean.ValueBean valueBean = value.get(position);
                valueBean.setCurrentSelectState(!valueBean.isCurrentSelectState());
                rvAdapter.notifyItemChanged(position);
                //判断所有的是否选中
                for (int i = 0; i < value.size(); i++) {
                    PersonalCollectFileBean.ValueBean allBean = value.get(i);
                    if (!allBean.isCurrentSelectState()) {
                        iv_all.setImageResource(R.drawable.weixuanz);
                        allState = false;
                        return;
                    }
                }
                iv_all.setImageResource(R.drawable.select);
                allState = true;
            }
        });
        //点击全选
        ll_iv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //改变数据源，然后更新
                for (int i = 0; i < value.size(); i++) {
                    PersonalCollectFileBean.ValueBean valueBean = value.get(i);
                    //全选的话就变成和现在的取反，没有全选的话就变成选中的
                    valueBean.setCurrentSelectState(!allState);
                }
                rvAdapter.notifyItemRangeChanged(0, value.size());
                //改变全选的图标
                allState = !allState;
                if (allState) {
                    iv_all.setImageResource(R.drawable.select);
                } else {
                    iv_all.setImageResource(R.drawable.weixuanz);
                }
            }
        });
        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);
        // The loading panel is shown before the first request. If the fragment is not yet visible,
        // the request is skipped and setUserVisibleHint triggers it later.
        currentState = 0;
        setCurrentState();
        getDataFromInternet(0);
        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int oldl, int oldt, int oldr, int oldb) {
                //最后一个View完全显示的话就把底部消灭掉
                if (isFirst) {
                    // If the last adapter item is fully visible, all rows fit on screen and
                    // load-more is turned off. With no items, both sides equal -1, because
                    // findLastCompletelyVisibleItemPosition returns NO_POSITION, so load-more is
                    // also turned off.
                    int lastCompletelyVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition();
                    int itemCount = lm.getItemCount();
                    if (lastCompletelyVisibleItemPosition == itemCount - 1) {
                        srl.setEnableLoadMore(false);
                    }
                    isFirst = false;
                }
            }
        });
        //下面是RecyclerView的滑动监听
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
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Type 0 reloads the first page and replaces the list.
                getDataFromInternet(0);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Any non-zero type requests the next page and appends it.
                getDataFromInternet(1);
            }
        });
        return view;
    }

    /**
     * 发送请求，删除选中的收藏
     */
    private void deleCollect() {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        String ids = "";
        List<PersonalCollectFileBean.ValueBean> curr = new ArrayList<>();
        //找到全部选中的，然后将其数据删除
        for (int i = 0; i < value.size(); i++) {
            PersonalCollectFileBean.ValueBean valueBean = value.get(i);
            if (valueBean.isCurrentSelectState()) {
                //将选中的添加到集合中
                curr.add(valueBean);
            }
        }
        // The ids are joined with commas and no trailing comma. Example: three selected beans with
        // ids a, b and c give "a,b,c".
        for (int i = 0; i < curr.size(); i++) {
            PersonalCollectFileBean.ValueBean valueBean = curr.get(i);
            if (i == curr.size()-1) {
                ids += valueBean.getIds();
            } else {
                ids += valueBean.getIds() + ",";
            }
        }
        Log.e(TAG, "onClick:=>" + ids);
        String url = "http://api.placeholder.example//ArticleNotices/deletearticlenoticecollectibleblebyids.action";
        // The same path swap is used by the list request, so deletes go to the same controller
        // that supplied the list.
        if("0".equals(from)){
            url = url.replace("ArticleNotices","IndustryInformationController");
        }
        HttpParams params = new HttpParams();
        params.put("ids",ids);
        netWorkUtil.execPost(getActivity(), params,url, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response != null) {
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        // For any code other than "01", the server's msg is shown and the list,
                        // selection and delete mode are left unchanged.
                        if(!"01".equals(code)){
                            Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ll_all.setVisibility(View.GONE);
                        //删除的数据全部是选中的，所以直接remove掉，
                        value.removeAll(curr);
                        //刷新，将是否删除模式、是否选中全部设置回去
                        for (int i = 0; i < value.size(); i++) {
                            PersonalCollectFileBean.ValueBean valueBean = value.get(i);
                            valueBean.setNeedShow(false);
                            valueBean.setCurrentSelectState(false);
                        }
                        //判断ValueBean是否有值，如果没有值，则在提示页进行提示
                        if (value.size() == 0) {
                            currentState = 2;
                            setCurrentState();
                        }
                        rvAdapter.notifyDataSetChanged();
                        //通知收藏Activity更新状态
                        PersonalShouCangActivity activity = (PersonalShouCangActivity) getActivity();
                        if (activity != null) {
                            activity.setVpState(false);
                            activity.changeText();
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
    /**
     * Enters delete mode by showing the select-all bar and setting needShow on every bean. It
     * dereferences ll_all and value without a check, so onCreateView must already have run.
     */
    public void showFileDelete(){
        //显示全选的布局
        ll_all.setVisibility(View.VISIBLE);
        //给所有的item设置可显示的状态
        for (int i = 0; i < value.size(); i++) {
            PersonalCollectFileBean.ValueBean valueBean = value.get(i);
            valueBean.setNeedShow(true);
        }
        rvAdapter.notifyItemRangeChanged(0, value.size());
    }

    /**
     * The null check is needed because setUserVisibleHint can call this before onCreateView has
     * assigned the views and the list. Only needShow is reset here; the selection flags stay as
     * they are.
     */
    public void hideFileDelete(){
        if (ll_all != null && value != null) {
            //隐藏全选的布局
            ll_all.setVisibility(View.GONE);
            //给所有的item设置不显示的状态
            for (int i = 0; i < value.size(); i++) {
                PersonalCollectFileBean.ValueBean valueBean = value.get(i);
                valueBean.setNeedShow(false);
            }
            rvAdapter.notifyItemRangeChanged(0, value.size());
        }

    }


    /**
     * Shows exactly one of the loading, normal, no-data and error panels. States 1 to 3 also end
     * any running refresh animation, state 4 leaves it alone, and any other value changes nothing.
     */
    private void setCurrentState() {
        switch (currentState){
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                //加载动画
                GlideApp.with(getActivity())
                        .load(R.drawable.loading)
                        .into(iv_loading);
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
        //退出界面时隐藏删除模式
        if(!isVisibleToUser){
            hideFileDelete();
        }
        // A refresh on every visibility change also resets currentNum and replaces the list.
        getDataFromInternet(0);
    }

   /**
    * Type 0 loads page 1 and replaces the list; any other type loads the next page and appends it.
    * The no-data and error panels are hidden first, even when the guard then blocks the request.
    */
   private void getDataFromInternet(final int type){
       if (rl_no_date != null) {
           int visibility = rl_no_date.getVisibility();
           if (visibility == View.VISIBLE) {
               rl_no_date.setVisibility(View.GONE);
           }
       }
       if(rl_error != null){
           int visibility = rl_error.getVisibility();
           if(visibility == View.VISIBLE){
               rl_error.setVisibility(View.GONE);
           }
       }
       if(isViewCreated && isVisiable){
           if(type == 0){
               currentNum = 1;
           }else {
               currentNum++;
           }
           // A missing id falls back to 0.
           int userId = sp.getInt("id", 0);
           sp.getString("nickName", "");
           NetWorkUtil netWorkUtil = new NetWorkUtil();
           HttpParams params = new HttpParams();
           params.put("userid", userId);
           // Example: a refresh followed by two load-mores moves currentNum 1, 2, 3, so the last
           // request sends startnum=3 and endnum=20.
           params.put("startnum", currentNum);
           params.put("endnum", everyCount);
           String url = "http://api.placeholder.example//ArticleNotices/selectarticlenoticebyuseridandlimit.action";
           if("0".equals(from)){
               url = url.replace("ArticleNotices","IndustryInformationController");
           }
           netWorkUtil.execPost(getActivity(), params, url, new NetWorkUtil.OnMyCallBack() {
               @Override
               public void mySucess(Response<String> response) {
                   // The normal panel appears on any HTTP success, before the code is checked. A
                   // rejected code therefore leaves the list as it was, and state 1 has already
                   // ended the refresh animation.
                   currentState = 1;
                   setCurrentState();
                   if (response != null) {
                       String json = response.body();
                       try {
                           JSONObject jo = new JSONObject(json);
                           String code = jo.getString("code");
                           if(!"01".equals(code)){
                               Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                               // Only a failed load-more rolls the page back and stops the footer
                               // spinner; a failed refresh just shows the toast.
                               if(type != 0){
                                   currentNum--;
                                   srl.finishLoadMore();
                               }
                           }else {
                               Gson gson = new Gson();
                               PersonalCollectFileBean currentFileBean = gson.fromJson(json, PersonalCollectFileBean.class);
                               List<PersonalCollectFileBean.ValueBean> currentValue = currentFileBean.getValue();
                               currentState = 1;
                               setCurrentState();
                               if(type == 0){
                                   // Clearing the no-more-data flag lets load-more fire again
                                   // after an earlier page came back empty.
                                   srl.setNoMoreData(false);
                                   srl.finishRefresh();
                                   value.clear();
                                   value.addAll(currentValue);
                                   if(value.size() == 0){
                                       currentState = 2;
                                       setCurrentState();
                                   }else {
                                       rvAdapter.notifyDataSetChanged();
                                   }
                               }else {
                                   //判断这次获取到的数据是否有数据，有就更新，没有就提示
                                   if(currentValue.size()==0){
                                       srl.finishLoadMoreWithNoMoreData();
                                       Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                                   }else {
                                       srl.finishLoadMore();
                                       // The old size is taken before addAll because it is where
                                       // the insertion starts. Example: 20 rows plus a page of 20
                                       // gives notifyItemRangeInserted(20, 20).
                                       int itemCount = value.size();
                                       value.addAll(currentValue);
                                       if(value.size() == 0){
                                           currentState = 2;
                                           setCurrentState();
                                       }else {
                                           rvAdapter.notifyItemRangeInserted(itemCount,currentValue.size());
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
                   // On a network error, a load-more rolls the page back and finishLoadMore(false)
                   // marks it failed. Then, for either type, the error panel replaces the list.
                   if(type != 0){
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
