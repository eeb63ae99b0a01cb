/*
 * Lists the cooperation requests published by the user whose id is stored in preferences, in a
 * paged pull-to-refresh list where each entry can be opened, edited or deleted. onCreateView
 * builds the views and wires the adapter callbacks. getDataFromInternet then posts the user id,
 * page number and page size, and its callback fills the value list that the adapter reads. Every
 * callback assigns currentState and then calls setCurrentState, which shows exactly one of the
 * loading, content, empty and error panels. A request only goes out once the view exists and the
 * fragment is visible, so both onCreateView and setUserVisibleHint try to load.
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
import com.quadavan.app.activity.Find.Activity_Find_Business_Info;
import com.quadavan.app.activity.Issue.Activity_Business;
import com.quadavan.app.adapter.Personal.PersonalBusinessInfoRVAdapter;
import com.quadavan.app.bean.personal.PersonalPublishCoopertationBean;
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

public class PersonalBussinessInfoFragment extends Fragment {

    private static final String TAG = "HomeBidingSucessFragmen";
    private SmartRefreshLayout srl;
    private RecyclerView rv;
    private MyLinearLayoutManager lm;
    /**
     * The adapter is built with this list, so it is only ever changed in place with clear, addAll
     * and remove, and then the adapter is notified.
     */
    List<PersonalPublishCoopertationBean.ValueBean.ContentBean> value;
    private PersonalBusinessInfoRVAdapter rvAdapter;
    /**
     * Cached across onCreateView calls so the hierarchy is inflated only once; the child views are
     * still looked up again on each call.
     */
    private View view;
    /**
     * One-based page number sent as pageNo; it is reset to 1 for a refresh and moved forward or
     * back for load-more.
     */
    private int currentNum = 1;
    private int everyCount = 20;
    private SharedPreferences sp;
    /**
     * Both this flag and isVisiable must be true before getDataFromInternet sends anything.
     */
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;
    private int intId;
    /**
     * Holds one of the codes listed above setCurrentState; callers assign it first and then call
     * that method.
     */
    private int currentState=0;
    private RelativeLayout rl_loading,rl_error,rl_no_date;
    private LinearLayout ll_normal;
    private ImageView iv_loading;
    private TextView tv_publsh;
    private String id;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            // Inflated without a parent so the view is not attached here; the fragment framework
            // adds the returned view itself.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_personal_business_info, null);
            isViewCreated = true;
        }
        isFirst = true;
        // Must be set before the first request, since getDataFromInternet reads the user id from
        // these preferences.
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);

        ll_normal=(LinearLayout)view.findViewById(R.id.ll_normal);
        rl_loading=(RelativeLayout)view.findViewById(R.id.rl_loading);
        iv_loading =(ImageView)view.findViewById(R.id.iv_loading);
        rl_error =(RelativeLayout)view.findViewById(R.id.rl_error);
        rl_no_date =(RelativeLayout)view.findViewById(R.id.rl_no_date);
        tv_publsh =(TextView)view.findViewById(R.id.tv_publsh);

        tv_publsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Activity_Business.class);
                // Uses request code 500, the same code as the edit flow, so onActivityResult
                // reloads page one after either publishing or editing.
                startActivityForResult(intent,500);
            }
        });
        rv = (RecyclerView) view.findViewById(R.id.rv);
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);

        value = new ArrayList<>();
        rvAdapter = new PersonalBusinessInfoRVAdapter(getActivity(), value);
        rv.setAdapter(rvAdapter);
        // A delete tap only opens a confirmation dialog; deletePublish runs only from its positive
        // button, using the adapter position captured in the click.
        rvAdapter.setOnDeleteClickListener(new PersonalBusinessInfoRVAdapter.OnDeleteClickListener() {
            @Override
            public void deleteClick(final int pos) {
                AlertDialog.Builder  buider= new AlertDialog.Builder(getActivity());
                buider.setMessage("是否要删除这条发布信息?:");
                buider.setTitle("提示:");
                buider.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                buider.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePublish(pos);
                    }
                });
                buider.show();
            }
        });

        rvAdapter.setOnBussinessItemClickListener(new PersonalBusinessInfoRVAdapter.OnBussinessItemClickListener() {
            @Override
            public void bussinessItemClick(int position) {
                Intent intent = new Intent();
                // The position indexes value, which is the same list the adapter displays, so the
                // id belongs to the tapped entry.
                intent.putExtra("id", value.get(position).getId());
                intent.setClass(getActivity(), Activity_Find_Business_Info.class);
                startActivity(intent);
            }
        });
        rvAdapter.setOnModifyClickListener(new PersonalBusinessInfoRVAdapter.OnModifyClickListener() {
            @Override
            public void modifyClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("id", value.get(position).getId());
                intent.setClass(getActivity(), Activity_Business.class);
                startActivityForResult(intent,500);
            }
        });



        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);

        currentState = 0;
        // Shows the loading panel first; if the fragment is not yet visible, the request below
        // does nothing and this panel stays until setUserVisibleHint triggers a load.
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
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down refresh always reloads page one and replaces the list.
                getDataFromInternet(0);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the page after currentNum and appends the result.
                getDataFromInternet(1);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 500 is handled, and resultCode is not checked, so returning from the
        // publish or edit screen reloads even when the user cancelled.
        switch (requestCode){
            case 500:
                getDataFromInternet(0);
                break;
        }
    }

    /**
     * Posts the id of the entry at pos and, on success, removes it locally instead of fetching the
     * list again. For example, deleting the only remaining entry empties value and switches to the
     * empty panel.
     */
    private void deletePublish(final int pos) {
        NetWorkUtil netWorkUtil =new NetWorkUtil();
        PersonalPublishCoopertationBean.ValueBean.ContentBean contentBean=value.get(pos);
        String id =contentBean.getId();
        HttpParams params =new HttpParams();
        params.put("id",id);
        netWorkUtil.execPost(getActivity(),params,"http://api.service.example//delete.cooperationRequest.by.id", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if(response!=null){
                    String json =response.body();
                    try {
                        JSONObject jo =new JSONObject(json);
                        String code =jo.getString("code");
                        if("01".equals(code)){
                            // pos is the position captured when the dialog opened, so the entry
                            // removed is the one that was confirmed.
                            value.remove(pos);
                            if(value.size()==0){
                                currentState=2;
                                setCurrentState();
                            }else {
                                rvAdapter.notifyDataSetChanged();
                            }

                        }else {
                            Toast.makeText(getActivity(),jo.getString("msg"),Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void myError(Response<String> response) {
                // On a network failure the list is left unchanged and only a short message is
                // shown.
                Toast.makeText(getActivity(),"删除失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 0: loading, 1: content, 2: no data, 3: error, 4: content without finishing the refresh
    private void setCurrentState() {
        // Cases 1 to 3 also end the pull-to-refresh animation. Case 4 shows content but leaves any
        // running refresh indicator alone.
        switch (currentState){
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // Glide loads the loading drawable into the image so it is shown, and animated if
                // it is an animated image, while the request runs.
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
    public void setUserVisibleHint(boolean isVisiable) {
        // The pager calls this on every visibility change, so each time the page becomes visible
        // it reloads page one. When the hint is false, the flag blocks the request.
        super.setUserVisibleHint(isVisiable);
        this.isVisiable =isVisiable;
        getDataFromInternet(0);
    }

    // type 0 reloads the first page, any other value loads the next page
    private void getDataFromInternet(final int type) {
        // These checks guard against null because setUserVisibleHint can run before onCreateView
        // has looked up the panels.
        if(rl_no_date!=null){
            int visiablity =rl_no_date.getVisibility();
            if(visiablity==View.VISIBLE){
                rl_no_date.setVisibility(View.GONE);
            }
        }
        if(rl_error!=null){
            int visiablity =rl_error.getVisibility();
            if(visiablity==View.VISIBLE){
                rl_error.setVisibility(View.GONE);
            }
        }
        if(isViewCreated&&isVisiable){
            // For example, after the first page (currentNum 1) a load-more sends pageNo 2, and a
            // later refresh sends pageNo 1 again.
            if (type == 0) {
                currentNum = 1;
            } else {
                currentNum++;
            }
            // The user id comes from "tiankun" and is 0 when none is stored.
            int userId =sp.getInt("id",0);
            NetWorkUtil netWorkUtil =new NetWorkUtil();
            HttpParams params =new HttpParams();
            // If no id is stored, the request is sent with user_id 0.
            params.put("user_id",userId);
            params.put("pageSize",everyCount);
            params.put("pageNo",currentNum);
            netWorkUtil.execPost(getActivity(),params,"http://api.service.example//find.by.cooperationRequest", new NetWorkUtil.OnMyCallBack() {
                @Override
                public void mySucess(Response<String> response) {
                    if(response!=null){
                        String json =response.body();
                        try {
                            JSONObject jo =new JSONObject(json);
                            String code =jo.getString("code");
                            if("1".equals(code)){
                                // The content panel is shown before parsing. If a refresh then
                                // finds an empty list, the state is switched again to 2.
                                currentState=1;
                                setCurrentState();
                                Gson gson =new Gson();
                                // The whole response is parsed a second time with Gson into the
                                // bean; only value.content is used.
                                PersonalPublishCoopertationBean coopertationBean =gson.fromJson(json,PersonalPublishCoopertationBean.class);
                                List<PersonalPublishCoopertationBean.ValueBean.ContentBean> currentContent =coopertationBean.getValue().getContent();
                                if(type==0){
                                    srl.finishRefresh();
                                    // Clearing the no-more-data flag re-enables load-more after an
                                    // earlier load reached the last page.
                                    srl.setNoMoreData(false);
                                    value.clear();
                                    value.addAll(currentContent);
                                    if(value.size()==0){
                                        currentState=2;
                                        setCurrentState();
                                    }else {
                                        rvAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    if(currentContent.size()==0){
                                        // An empty page marks the end of the data, so load-more
                                        // stays off until a refresh clears the flag.
                                        srl.finishLoadMoreWithNoMoreData();
                                        Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
                                    }else {
                                        srl.finishLoadMore();
                                        // start is the old size, so only the new rows are
                                        // inserted. For example, with 20 rows and 20 more
                                        // arriving, the range starts at 20 and covers 20 rows.
                                        int start =value.size();
                                        value.addAll(currentContent);
                                        if(value.size()==0){
                                            currentState=2;
                                            setCurrentState();
                                        }else {
                                            rvAdapter.notifyItemRangeInserted(start, currentContent.size());
                                        }
                                    }

                                }
                            }else {
                                // For any other code the server's msg is shown, and the current
                                // list and panels are kept.
                                Toast.makeText(getActivity(),jo.getString("msg"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged, and the panels stay as
                            // they were.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void myError(Response<String> response) {
                    // A failed refresh shows the error panel. A failed load-more steps currentNum
                    // back so that a retry asks for the same page. For example, if pageNo 3 fails,
                    // currentNum returns to 2 and the next load-more sends 3 again.
                    if(type==0){
                        currentState=3;
                        setCurrentState();
                    }else {
                        currentNum--;
                        srl.finishLoadMore();
                    }
                }
            });
        }

    }
}
