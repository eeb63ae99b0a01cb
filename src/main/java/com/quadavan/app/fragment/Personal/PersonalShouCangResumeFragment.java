/*
 * Shows the user's collected resumes as a paged pull-to-refresh list and lets them select entries
 * and delete them on the server. onCreateView builds the views and one adapter over the shared
 * content list, shows the loading panel and asks getDataFromInternet for page 1.
 * getDataFromInternet replaces or appends pages, then calls setCurrentState to choose which of the
 * loading, list, empty or error panels is shown. Edit mode is turned on and off by showFileDelete
 * and hideFileDelete; row taps and the select-all button set per-row flags, and deleCollect posts
 * the selected ids and removes those rows. Requests go out only after the view exists and the
 * fragment is visible to the user.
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
import com.quadavan.app.activity.Home.HomeEmplyoeeRecruitmentDetailActivity;
import com.quadavan.app.activity.Personal.PersonalShouCangActivity;
import com.quadavan.app.adapter.Personal.PersonalShouCangResumeRVAdapter;
import com.quadavan.app.bean.personal.PersonalCollectResumeBean;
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

public class PersonalShouCangResumeFragment extends Fragment {
    private static final String TAG = "HomeBidingSucessFragmen";
    /**
     * Page number, starting at 1. A refresh resets it to 1 and a load-more increments it before
     * the request. A failed load-more decrements it again, so the next attempt asks for the same
     * page.
     */
    private int currentNum = 1;
    /**
     * Sent as pageSize, so each request asks for at most 20 entries.
     */
    private int everyCount = 20;
    private View view;
    private SharedPreferences sp;
    private RecyclerView rv;
    private SmartRefreshLayout srl;
    /**
     * The same list instance is handed to the adapter, so every change made here must be followed
     * by a notify call on rvAdapter.
     */
    List<PersonalCollectResumeBean.ValueBean.ContentBean> content;
    /**
     * Together with isVisiable this gates getDataFromInternet. setUserVisibleHint can fire before
     * onCreateView, and a request made then would touch views that don't exist yet.
     */
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    /**
     * Panel state read by setCurrentState: 0 loading, 1 list, 2 no data, 3 error, 4 list without
     * ending the refresh animation.
     */
    private int currentState = 0;
    private LinearLayout ll_all;
    private ImageView iv_all;
    private TextView text_all;
    private Button btn_clear;
    private Button btn_delete;
    private LinearLayout ll_iv_all;
    /**
     * True only when every row is selected. The select-all button applies its negation to every
     * row, so this value decides whether that button selects or clears.
     */
    private boolean allState = false;
    private MyLinearLayoutManager lm;
    private PersonalShouCangResumeRVAdapter rvAdapter;
    private String id;
    private int intId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and kept. The lookups below still run on every call, and
        // each call creates a new empty content list and a new adapter.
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
        ll_iv_all = view.findViewById(R.id.ll_iv_all);
        // The stored int "id" is the user id sent by both requests; it falls back to 0 when
        // missing.
        sp = this.getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        rv = view.findViewById(R.id.rv);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        content = new ArrayList<>();
        rvAdapter = new PersonalShouCangResumeRVAdapter(getActivity(), content);
        rv.setAdapter(rvAdapter);

        rvAdapter.setOnResumeItemClickListener(new PersonalShouCangResumeRVAdapter.OnResumeItemClickListener() {
            @Override
            public void resumeItemClick(int position) {


                //跳转简历详情
                Intent intent = new Intent(getActivity(), HomeEmplyoeeRecruitmentDetailActivity.class);
                // The row position indexes content directly, so content must always match what the
                // adapter shows.
                intent.putExtra("id",content.get(position).getData_id());
                startActivity(intent);
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the positive button goes on to deleteCollect; cancelling just dismisses the
                // dialog and leaves the selection as it was.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()) ;
                builder.setTitle("提示:") ;
                builder.setMessage("是否要删除选中的收藏 ?") ;

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                }) ;
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleCollect();

                    }
                }) ;
                builder.show() ;

            }
        });





        rvAdapter.setOnStateClickListener(new PersonalShouCangResumeRVAdapter.OnStateClickListener() {
            @Override
            public void stateClick(int position) {

                // The tapped row's flag is flipped first, then every row is scanned and the scan
                // stops at the first unselected one. Example: with 3 rows, two already selected,
                // selecting the third lets the scan reach the end, so the icon turns to select and
                // allState becomes true.
                PersonalCollectResumeBean.ValueBean.ContentBean contentBean = content.get(position);
                boolean currentSelectState = contentBean.isCurrentSelectState();
                contentBean.setCurrentSelectState(!currentSelectState);
                rvAdapter.notifyItemChanged(position);

                //判断是否全选
                for (int i = 0; i < content.size(); i++) {

                    PersonalCollectResumeBean.ValueBean.ContentBean contentBean1=content.get(i);

                    if (!contentBean1.isCurrentSelectState()) {
                        //并不是全选
                        iv_all.setImageResource(R.drawable.weixuanz);
                        allState = false;
                        return;
                    }
                }
                //全部选中了
                iv_all.setImageResource(R.drawable.select);
                allState = true;

            }
        });

        ll_iv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every row gets the negation of the old allState, and then allState itself flips.
                // Example: with 2 of 3 rows selected allState is false, so one click selects all 3
                // and sets allState to true.
                for (int i = 0; i < content.size(); i++) {
                    PersonalCollectResumeBean.ValueBean.ContentBean contentBean = content.get(i);
                    contentBean.setCurrentSelectState(!allState);
                }
                rvAdapter.notifyItemRangeChanged(0, content.size());
                allState = !allState;

                if (allState) {
                    //全部选中了
                    iv_all.setImageResource(R.drawable.select);

                } else {
                    iv_all.setImageResource(R.drawable.weixuanz);
                }
            }
        });

        srl = view.findViewById(R.id.srl);



        //设置状态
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


        //监听刷新加载更多
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {


                //下拉刷新
                getDataFromInternet(0);


            }
        });

        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                //上拉加载更多
                getDataFromInternet(1);

            }
        });


        return view;
    }


    /**
     * Gathers the selected rows and joins their ids with commas and no trailing comma; for
     * example, ids 5, 8 and 13 become "5,8,13". It then posts them with the user id.
     */
    private void deleCollect() {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        final List<PersonalCollectResumeBean.ValueBean.ContentBean> curr = new ArrayList<>();
        String ids="";
        for (int j = 0; j < content.size(); j++) {
            PersonalCollectResumeBean.ValueBean.ContentBean contentBean = content.get(j);
            if (contentBean.isCurrentSelectState()) {
                curr.add(contentBean);
            }
        }
        for(int k=0;k<curr.size();k++){
            PersonalCollectResumeBean.ValueBean.ContentBean contentBean = curr.get(k);
            if(k==(curr.size()-1)){
                ids=ids+contentBean.getId();
            }else{
                ids=ids+contentBean.getId()+",";
            }
        }
        Log.e(TAG, "onClick:=>" + ids);
        int id = sp.getInt("id", 0);
        String url = "http://api.app.example//delete.resumeCollectible.list.by.ids";
        HttpParams params = new HttpParams();
        params.put("ids", ids, new boolean[0]);
        params.put("userid", id, new boolean[0]);

        // On success the selected rows are removed and every remaining row leaves edit mode. A
        // failed request calls the empty myError, so the selection and the edit bar stay as they
        // were.
        netWorkUtil.execPost(getActivity(), params, url, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {

                if (response != null) {

                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        // Only the code "01" counts as a successful delete. Any other code shows
                        // the server's msg and returns before the list or the edit bar is touched.
                        if ("01".equals(code)) {
                            //删除成功

                        } else {
                            Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ll_all.setVisibility(View.GONE);
                        //处理完之后
                        content.removeAll(curr);

                        // The checkbox and selection flags are cleared on the remaining rows so
                        // the list redraws in normal mode.
                        for (int i = 0; i < content.size(); i++) {
                            PersonalCollectResumeBean.ValueBean.ContentBean contentBean = content.get(i);
                            contentBean.setNeedShow(false);
                            contentBean.setCurrentSelectState(false);
                        }

                        // If every row was deleted, the no-data panel takes the place of the list.
                        if(content.size()==0){

                            //更改状态
                            currentState=2;
                            setCurrentState();

                        }


                        rvAdapter.notifyDataSetChanged();

                        // The cast assumes the host activity is PersonalShouCangActivity. The null
                        // check skips this step when the fragment is detached by the time the
                        // response arrives.
                        PersonalShouCangActivity  activity= (PersonalShouCangActivity) getActivity();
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

    /**
     * Shows the bottom edit bar and flags every row to show its checkbox, then redraws all rows.
     * Unlike hideFileDelete it has no null guard, so it must only be called after onCreateView.
     */
    public void showFileDelete() {
        ll_all.setVisibility(View.VISIBLE);


        for (int i = 0; i < content.size(); i++) {
            PersonalCollectResumeBean.ValueBean.ContentBean contentBean = content.get(i);
            contentBean.setNeedShow(true);
        }
        rvAdapter.notifyItemRangeChanged(0, content.size());
    }


    public void hideFileDelete() {
        // The guard is needed because setUserVisibleHint can call this method before onCreateView
        // has set these fields. Selection flags are kept; only the checkboxes are hidden.
        if(ll_all==null||content==null){
            return;
        }
        ll_all.setVisibility(View.GONE);
        //更改数据
        for (int i = 0; i < content.size(); i++) {
            PersonalCollectResumeBean.ValueBean.ContentBean contentBean = content.get(i);
            contentBean.setNeedShow(false);
        }
        rvAdapter.notifyItemRangeChanged(0, content.size());


    }


    /**
     * States 0 to 3 each leave exactly one of the four panels visible. State 4 shows the list but
     * does not end the refresh. Any other value changes nothing.
     */
    private void setCurrentState() {

        switch (currentState) {
            case 0:
                //正在加载
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);

                // The loading animation is reloaded through Glide each time state 0 is entered.
                GlideApp.with(getActivity()).load(R.drawable.loading).into(iv_loading);


                break;
            case 1:
                //加载成功
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // Ends the pull-to-refresh spinner, which may still be running from a swipe.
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
            default:
                break;
        }
    }

    /**
     * Called when the fragment becomes visible or hidden. A hidden fragment leaves edit mode. A
     * visible one fetches page 1 again each time it is shown. When hidden, the fetch below only
     * clears the empty and error panels, because the visibility gate stops the request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisiable = isVisibleToUser;


        if (isVisibleToUser == false) {

            hideFileDelete();
        }
        getDataFromInternet(0);
    }

    //0刷新，1加载更多
    private void getDataFromInternet(final int type) {


        // The no-data and error panels are hidden before the gate, so this happens even when no
        // request goes out.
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


        // Both flags must be true; otherwise no page counter changes and no request is made.
        if (isViewCreated && isVisiable) {


            if (type == 0) {
                //下拉刷新
                currentNum = 1;

            } else {


                //加载更多
                currentNum++;
            }


            int id = sp.getInt("id", 0);
            sp.getString("nickName", "");




            NetWorkUtil netWorkUtil = new NetWorkUtil();
            HttpParams params = new HttpParams();
            params.put("user_id", id, new boolean[0]);
            params.put("pageNo", currentNum, new boolean[0]);
            params.put("pageSize", everyCount, new boolean[0]);

            netWorkUtil.execGet(this.getActivity(), params, "http://api.app.example//find.watchRecord.by.resumeCollectible", new NetWorkUtil.OnMyCallBack() {
                @Override
                public void mySucess(Response<String> response) {



                    // The list panel is shown as soon as any response arrives. So a non-"1" code
                    // or a JSON error still ends the loading state and the refresh spinner.
                    currentState=1;
                    setCurrentState();
                    if (response != null) {

                        String json = response.body();
                        try {
                            JSONObject jo = new JSONObject(json);
                            String code = jo.getString("code");
                            // Only the code "1" counts as success for this query; the body is then
                            // parsed with Gson into PersonalCollectResumeBean.
                            if ("1".equals(code)) {
                                //请求成功
                                Gson gson = new Gson();
                                PersonalCollectResumeBean personalCollectResumeBean = gson.fromJson(json, PersonalCollectResumeBean.class);
                                List<PersonalCollectResumeBean.ValueBean.ContentBean> currentValue = personalCollectResumeBean.getValue().getContent();



                                //设置状态
                                currentState=1;
                                setCurrentState();

                                if (type == 0) {
                                    //下拉刷新
                                    srl.finishRefresh();
                                    // Reopens load-more in case an earlier page had reported no
                                    // more data.
                                    srl.setNoMoreData(false);

                                    content.clear();
                                    content.addAll(currentValue);

                                    // An empty first page switches to the no-data panel without
                                    // notifying the adapter, since the list panel is hidden then.
                                    if (content.size() == 0) {
                                        //没有数据
                                        currentState = 2;

                                        setCurrentState();

                                    } else {

                                        rvAdapter.notifyDataSetChanged();
                                    }


                                } else {
                                    //加载更多
                                    if (currentValue.size() == 0) {
                                        //没数据了
                                        srl.finishLoadMoreWithNoMoreData();
                                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                                    } else {
                                        srl.finishLoadMore();
                                        // Only the new rows are announced; for example, 20 old
                                        // rows plus 20 new give notifyItemRangeInserted(20, 20).
                                        int index = content.size();
                                        content.addAll(currentValue);
                                        if (content.size() == 0) {
                                            //没有数据
                                            currentState = 2;
                                            setCurrentState();

                                        } else {
                                            rvAdapter.notifyItemRangeInserted(index,currentValue.size());
                                        }

                                    }
                                }

                            } else {
                                // A non-success code shows the server's msg. For load-more it
                                // undoes the page increment and marks the load as failed; a
                                // refresh needs no undo because its page is always 1.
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



                    // A network failure rolls back a load-more the same way and then shows the
                    // error panel; setCurrentState also stops any refresh spinner.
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
