/*
 * Shows the signed-in user's own job postings as a paged list, 20 per page, with pull-to-refresh
 * and load-more, and lets the user open, edit, bump or delete each posting. onCreateView inflates
 * the layout once, wires the adapter callbacks to the shared value list, shows the loading panel
 * and asks getDataFromInternet for page 1. getDataFromInternet sends a request only after the view
 * exists and the fragment is visible; its callbacks fill value and set currentState, which
 * setCurrentState turns into one visible panel. Creating or editing a posting goes through
 * startActivityForResult with request code 100, and onActivityResult then reloads the first page.
 * Every method first passes its arguments to PatchProxy.proxy and skips its own body when the
 * result reports isSupported.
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
import com.quadavan.app.activity.Home.HomeRecruimentDetailActivity;
import com.quadavan.app.activity.Issue.Activity_LookPeople;
import com.quadavan.app.adapter.Personal.PersonalRetruimentInfoRVAdapter;
import com.quadavan.app.bean.personal.PersonalPublishRecruitmentBean;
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

/**
 * Holds the list state, the page counter and the panel state as fields, so the adapter callbacks,
 * the network callbacks and the lifecycle methods all read and write the same values.
 */
public class PersonalRetruimentInfoFragment extends Fragment {

    /**
     * Static handle passed to every PatchProxy.proxy call in this class, together with a
     * per-method number and the argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "HomeBidingSucessFragmen";
    private String id;
    private int intId;
    private ImageView iv_loading;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_no_date;
    private RelativeLayout rl_error;
    private RecyclerView rv;
    private MyLinearLayoutManager lm;
    private SmartRefreshLayout srl;
    private TextView tv_publsh;
    /**
     * Built over the same list object as value, so a change to value followed by a notify call is
     * what updates the rows on screen.
     */
    private PersonalRetruimentInfoRVAdapter rvAdapter;
    /**
     * Cached root view: it is inflated only while null, so later onCreateView calls reuse it and
     * bind the child views again.
     */
    private View view;
    /**
     * One-based page number sent as pageNum. A refresh resets it to 1, each load-more raises it
     * before the request, and a failed load-more lowers it again.
     */
    private int currentNum=1;
    /**
     * Page size sent as pageSize. It is the same for every request.
     */
    private int everyCount=20;
    /**
     * Set once the root view is inflated. Together with isVisiable it decides whether
     * getDataFromInternet sends a request.
     */
    private boolean isViewCreated = false;
    /**
     * Copied from setUserVisibleHint, so requests only go out while the fragment is the visible
     * page.
     */
    private boolean isVisiable = false;
    private boolean isFirst=false;
    private LinearLayout ll_normal;
    /**
     * setCurrentState also handles 4, which shows the list like 1 but does not stop the refresh
     * animation. Values outside 0 to 4 change nothing.
     */
    private int currentState=0;//0表示loading ,1表示加载成功，2表示无数据，3表示请求错误
    /**
     * Supplies the stored "id" and "nickName" that identify the user in the list request.
     */
    private SharedPreferences sp;
    /**
     * Backing list shared with the adapter. The positions the adapter passes to its click
     * callbacks index into this list.
     */
    List<PersonalPublishRecruitmentBean.ValueBean.JoblistBean> value;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the proxy handles the call, its result is returned as the view and none of the
        // setup below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1952, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (view == null) {
            // Inflated with a null parent, so the view is not attached here; the fragment
            // framework attaches the returned view.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_retruiment_info, null);
            isViewCreated = true;
        }
        isFirst=true;
        ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        rl_error = (RelativeLayout) view.findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) view.findViewById(R.id.rl_no_date);
        tv_publsh = (TextView) view.findViewById( R.id.tv_publsh );
        // The publish button opens the editor with no extras, which creates a new posting. Request
        // code 100 makes onActivityResult reload page 1 when the editor returns.
        tv_publsh.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if (!PatchProxy.proxy( new Object[]{v}, this, changeQuickRedirect, false, 1957, new Class[]{View.class}, Void.TYPE ).isSupported) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), Activity_LookPeople.class );
                    startActivityForResult(intent, 100);
                }
            }
        } );
        // Preferences file that holds the user's id and nickname, read on every list request.
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        // A new list and a new adapter are created each time onCreateView runs, even when the
        // cached view is reused, so rows always come from the most recent value.
        value = new ArrayList<>();
        rvAdapter=new PersonalRetruimentInfoRVAdapter(getActivity(),value);
        rv.setAdapter(rvAdapter);

        //点击更新以后
        rvAdapter.setOnModifyClickListener( new PersonalRetruimentInfoRVAdapter.OnModifyClickListener() {
            @Override
            public void modifyClick( int position ) {
                if (!PatchProxy.proxy( new Object[]{position}, this, changeQuickRedirect, false, 1960, new Class[]{int.class}, Void.TYPE ).isSupported) {
                    if (null != value){
                        // Copies the fields of the tapped posting into extras and sets isUpdate,
                        // so the editor opens pre-filled and edits this posting instead of
                        // creating one.
                        PersonalPublishRecruitmentBean.ValueBean.JoblistBean bean = value.get( position );

                        String second_typeid = bean.getSecond_typeid();
                        String second_typename = bean.getSecond_typename();
                        String jobname = bean.getJobname();
                        String cityid = bean.getCityid();
                        String description = bean.getDescription();
                        String city_name = bean.getCity_name();
                        // This local id shadows the String field of the same name. It is sent as
                        // text, for example jobid 57 becomes "57".
                        int id = bean.getJobid();
                        Intent intent = new Intent();
                        intent.setClass( getActivity(), Activity_LookPeople.class );
                        intent.putExtra( "isUpdate",true );
                        intent.putExtra( "id",id+"" );
                        intent.putExtra( "edificeid", second_typeid);
                        intent.putExtra( "edificename", second_typename);
                        intent.putExtra( "jobname", jobname);
                        intent.putExtra( "cityid", cityid );
                        intent.putExtra( "work_describe", description);
                        intent.putExtra( "cityName", city_name);
                        startActivityForResult( intent, 100);
                    }
                }
            }
        } );

        //点击置顶以后
        rvAdapter.setOnRefreshTopClickListener( new PersonalRetruimentInfoRVAdapter.OnRefreshTopClickListener() {
            @Override
            public void refreshTopClick( final int pos ) {
                if (!PatchProxy.proxy( new Object[]{pos}, this, changeQuickRedirect, false, 1961, new Class[]{int.class}, Void.TYPE ).isSupported) {
                    // Sends only the posting's jobid. If the request succeeds, the server's new
                    // refresh time is written into that row.
                    PersonalPublishRecruitmentBean.ValueBean.JoblistBean bean = value.get( pos );
                    int jobid = bean.getJobid();
                    NetWorkUtil netWorkUtil = new NetWorkUtil();
                    HttpParams params = new HttpParams();
                    params.put("jobid",jobid);
                    netWorkUtil.execPost( getActivity(),params, "http://api.jobboard.example//my/refreshjob.action", new NetWorkUtil.OnMyCallBack() {
                        @Override
                        public void mySucess( Response<String> response ) {
                            if (!PatchProxy.proxy( new Object[]{response}, this, changeQuickRedirect, false, 1962, new Class[]{Response.class}, Void.TYPE ).isSupported) {
                                if (null != response){
                                    String json = response.body();
                                    try {
                                        JSONObject jo = new JSONObject( json );
                                        String code = jo.getString( "code" );
                                        if("01".equals( code )){
                                            // This JSONObject named value shadows the list field,
                                            // which is why the next line reaches the list through
                                            // PersonalRetruimentInfoFragment.this.
                                            JSONObject value = jo.getJSONObject( "value" );
                                            String refreshtime = value.getString("refreshtime");
                                            // Uses the position captured when the button was
                                            // tapped, then redraws only that one row with
                                            // notifyItemRangeChanged(pos, 1).
                                            PersonalPublishRecruitmentBean.ValueBean.JoblistBean bean = PersonalRetruimentInfoFragment.this.value.get( pos );
                                            bean.setRefreshtime(refreshtime);
                                            rvAdapter.notifyItemRangeChanged( pos,1 );
                                            Toast.makeText( getActivity(),"置顶成功",Toast.LENGTH_SHORT ).show();
                                        }else {
                                            // Any code other than "01" shows the server's msg
                                            // text. A reply without code or msg throws and is only
                                            // logged.
                                            String msg = jo.getString( "msg" );
                                            Toast.makeText( getActivity(), msg, Toast.LENGTH_SHORT ).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void myError( Response<String> response ) {

                        }
                    } );
                }
            }
        } );
        rvAdapter.setOnRecruitmentItemClickListener( new PersonalRetruimentInfoRVAdapter.OnRecruitmentItemClickListener() {
            @Override
            public void recruitmentItemClick( int position ) {
                if (!PatchProxy.proxy( new Object[]{position}, this, changeQuickRedirect, false, 1963, new Class[]{int.class}, Void.TYPE ).isSupported) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), HomeRecruimentDetailActivity.class);
                    //点击的条目，从当前条目拿到jobid
                    PersonalPublishRecruitmentBean.ValueBean.JoblistBean bean = value.get( position );
                    int jobid = bean.getJobid();
                    intent.putExtra("jobid",""+jobid);
                    intent.putExtra("from",2);
                    startActivity(intent);
                }
            }
        } );
        rvAdapter.setDeleteClickListener( new PersonalRetruimentInfoRVAdapter.OnRecruitmentDeleteClickListener() {
            @Override
            public void recruitmentDeleteClick( final int pos ) {
                if (!PatchProxy.proxy( new Object[]{pos}, this, changeQuickRedirect, false, 1964, new Class[]{int.class}, Void.TYPE ).isSupported) {
                    // Asks for confirmation first. Only the positive button sends the delete
                    // request.
                    AlertDialog.Builder buider = new AlertDialog.Builder( getActivity() ) ;
                    buider.setTitle( "提示:" ) ;
                    buider.setMessage( "确定要删除当前的发布信息 ?" ) ;
                    buider.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick( DialogInterface dialog, int which ) {
                            if (!PatchProxy.proxy( new Object[]{dialog, which}, this, changeQuickRedirect, false, 1965, new Class[]{DialogInterface.class, int.class}, Void.TYPE ).isSupported) {
                                dialog.dismiss();
                                // Shows the loading panel while the delete request runs. Every
                                // reply path below switches back to state 1 or 2.
                                currentState =0;
                                setCurrentState();
                                NetWorkUtil net = new NetWorkUtil();
                                HttpParams params = new HttpParams();
                                // The jobid is read when the user confirms, from the position that
                                // was tapped.
                                int id = value.get( pos ).getJobid();
                                params.put("jobid",id);
                                net.execPost( getActivity(), params, "http://api.jobboard.example//my/delete_job.action", new NetWorkUtil.OnMyCallBack() {
                                    @Override
                                    public void mySucess( Response<String> response ) {
                                        if (!PatchProxy.proxy( new Object[]{response}, this, changeQuickRedirect, false, 1966, new Class[]{Response.class}, Void.TYPE ).isSupported) {
                                            if (null != response){
                                                String json = response.body();
                                                try {
                                                    JSONObject jo = new JSONObject( json );
                                                    String code = jo.getString( "code" );
                                                    // If the server refuses, the list panel returns
                                                    // unchanged and the server's msg is shown.
                                                    if(!"01".equals( code )){
                                                        currentState =1;
                                                        setCurrentState();
                                                        String msg = jo.getString( "msg" );
                                                        Toast.makeText( getActivity(), msg, Toast.LENGTH_SHORT ).show();
                                                    }else{
                                                        currentState =1;
                                                        setCurrentState();
                                                        // On success the row is removed locally instead of
                                                        // reloading. If that was the last row, the no-data
                                                        // panel replaces the list.
                                                        value.remove( pos );
                                                        rvAdapter.notifyDataSetChanged();
                                                        if(value.size()==0){
                                                            currentState =2;
                                                            setCurrentState();
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    // A reply that cannot be parsed still returns to the
                                                    // list panel, so the screen is not left on the
                                                    // loading panel.
                                                    e.printStackTrace();
                                                    currentState =1;
                                                    setCurrentState();
                                                }
                                            }

                                        }
                                    }

                                    @Override
                                    public void myError( Response<String> response ) {
                                        // A failed delete request returns to the list with no
                                        // message, and the row stays.
                                        if (!PatchProxy.proxy( new Object[]{response}, this, changeQuickRedirect, false, 1967, new Class[]{Response.class}, Void.TYPE ).isSupported) {
                                            currentState =1;
                                            setCurrentState();
                                        }
                                    }
                                } );

                            }
                        }
                    }) ;
                    buider.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick( DialogInterface dialog, int which ) {

                            if (!PatchProxy.proxy( new Object[]{dialog, which}, this, changeQuickRedirect, false, 1968, new Class[]{DialogInterface.class, int.class}, Void.TYPE ).isSupported) {
                                dialog.dismiss();
                            }
                        }
                    }) ;
                    buider.show() ;
                }
            }
        } );
        // Must be assigned before getDataFromInternet, because its callbacks and states 1 to 3 of
        // setCurrentState call methods on srl.
        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);
        currentState =0;
        setCurrentState();
        // Initial load of page 1. It sends nothing unless setUserVisibleHint has already marked
        // the fragment visible.
        getDataFromInternet(0);

        srl.addOnLayoutChangeListener( new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange( View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom ) {

            }
        } );
        rv.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged( RecyclerView recyclerView, int newState ) {
                if (!PatchProxy.proxy( new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 1969, new Class[]{RecyclerView.class, int.class}, Void.TYPE ).isSupported) {
                    super.onScrollStateChanged( recyclerView, newState );
                }
            }

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy ) {
                if (!PatchProxy.proxy( new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 1970, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE ).isSupported) {
                    super.onScrolled( recyclerView, dx, dy );
                }
            }
        } );
        // Pull-down reloads from page 1 and replaces the list.
        srl.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh( @NonNull RefreshLayout refreshLayout ) {
                if (!PatchProxy.proxy( new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1971, new Class[]{RefreshLayout.class}, Void.TYPE ).isSupported) {
                    getDataFromInternet(0);
                }
            }
        } );
        // Pull-up asks for the next page and appends it.
        srl.setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void onLoadMore( @NonNull RefreshLayout refreshLayout ) {
                if (!PatchProxy.proxy( new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1972, new Class[]{RefreshLayout.class}, Void.TYPE ).isSupported) {
                    getDataFromInternet( 1 );
                }
            }
        } );

        return view;
    }

    /**
     * Turns currentState into exactly one visible panel out of loading, list, no-data and error.
     * States 1 to 3 also stop the pull-to-refresh animation. It touches the bound views, so it
     * only works after onCreateView has run.
     */
    private void setCurrentState() {
        if (!PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 1953, new Class[0], Void.TYPE ).isSupported) {
            switch (currentState){
                case 0:
                    //正在加载,显示loading界面
                    rl_loading.setVisibility( View.VISIBLE );
                    ll_normal.setVisibility( View.GONE );
                    rl_error.setVisibility( View.GONE );
                    rl_no_date.setVisibility( View.GONE );
                    // Loads the loading drawable into iv_loading through Glide each time state 0
                    // is entered.
                    GlideApp.with(getActivity())
                            .load(R.drawable.loading)
                            .into( iv_loading );
                    break;
                case 1:
                    //加载成功，显示列表界面
                    rl_loading.setVisibility( View.GONE );
                    ll_normal.setVisibility( View.VISIBLE );
                    rl_error.setVisibility( View.GONE );
                    rl_no_date.setVisibility( View.GONE );
                    srl.finishRefresh();
                    break;
                case 2:
                    //无服务器数据
                    rl_loading.setVisibility( View.GONE );
                    ll_normal.setVisibility( View.GONE );
                    rl_no_date.setVisibility( View.VISIBLE );
                    rl_error.setVisibility( View.GONE );
                    srl.finishRefresh();
                    break;
                case 3:
                    //加载异常，显示错误界面
                    rl_loading.setVisibility( View.GONE );
                    ll_normal.setVisibility( View.GONE );
                    rl_no_date.setVisibility( View.GONE );
                    rl_error.setVisibility( View.VISIBLE );
                    srl.finishRefresh();
                    break;
                // State 4 shows the list like state 1 but leaves the refresh animation running.
                case 4:
                    rl_loading.setVisibility( View.GONE );
                    ll_normal.setVisibility( View.VISIBLE );
                    rl_no_date.setVisibility( View.GONE );
                    rl_error.setVisibility( View.GONE );
                    break;
            }
        }
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        if (!PatchProxy.proxy( new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 1954, new Class[]{int.class, int.class, Intent.class}, Void.TYPE ).isSupported) {
            super.onActivityResult( requestCode, resultCode, data );
            // Any return with request code 100 reloads page 1, whatever the result code, so it
            // also reloads when the editor is cancelled.
            switch (requestCode){
                case 100:
                    // These checks skip the reload if the result arrives before onCreateView has
                    // built the adapter and the list.
                    if (null!=rvAdapter){
                        if (null !=value){
                            getDataFromInternet(0);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void setUserVisibleHint( boolean isVisiable ) {
        // The boolean is passed to the proxy as a Byte, 1 for true and 0 for false.
        if (!PatchProxy.proxy( new Object[]{new Byte(isVisiable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1955, new Class[]{boolean.class}, Void.TYPE ).isSupported) {
            super.setUserVisibleHint( isVisiable );
            this.isVisiable = isVisiable;
            // The fetch runs on both show and hide. While hidden, the visibility gate stops the
            // request, and only the no-data and error panels are cleared.
            getDataFromInternet( 0 );
        }
    }

    /**
     * type 0 reloads page 1 and replaces the list. Any other value fetches the next page and
     * appends it.
     */
    private void getDataFromInternet( final int type) {
        if (!PatchProxy.proxy( new Object[]{type}, this, changeQuickRedirect, false, 1956, new Class[]{int.class}, Void.TYPE ).isSupported) {
            // Hides the no-data and error panels before any request. The null checks are needed
            // because setUserVisibleHint can call this before onCreateView binds the views.
            if (null !=rl_no_date){
                int visibility = rl_no_date.getVisibility();
                if(visibility ==View.VISIBLE){
                    rl_no_date.setVisibility( View.GONE );
                }
            }
            if (null !=rl_error){
                int visibility = rl_error.getVisibility();
                if(visibility ==View.VISIBLE){
                    rl_error.setVisibility( View.GONE );
                }
            }
            // Without this gate a call made before the view exists would reach sp and srl while
            // they are still null.
            if(isViewCreated && isVisiable) {
                //先去加载数据，加载成功后把数据添加到列表上
                if(type==0){
                    // For example, a refresh sets page 1, and two load-mores after it request
                    // pages 2 and 3.
                    currentNum=1;
                }else{
                    currentNum++;
                }
                // Falls back to id 0 and an empty nickname when nothing is stored.
                int id = sp.getInt( "id", 0 );
                String nickName = sp.getString( "nickName", "" );
                //在这里联网请求数据
                NetWorkUtil netWorkUtil = new NetWorkUtil();
                HttpParams params = new HttpParams();
                params.put("userid",id);
                params.put("username",nickName);
                params.put("pageNum",currentNum);
                params.put("pageSize",everyCount);
                netWorkUtil.execPost( getActivity(),params, "http://api.jobboard.example//my/enterpriseIsReleasejob.action", new NetWorkUtil.OnMyCallBack() {
                    @Override
                    public void mySucess( Response<String> response ) {
                        if (!PatchProxy.proxy( new Object[]{response}, this, changeQuickRedirect, false, 1958, new Class[]{Response.class}, Void.TYPE ).isSupported) {
                            if (null != response){
                                String json = response.body();
                                try {
                                    JSONObject jo = new JSONObject( json );
                                    String code = jo.getString( "code" );
                                    // Any reply that parses and has a code shows the list panel
                                    // and stops the refresh animation before the code is checked.
                                    // A reply without code throws and goes to the catch below.
                                    currentState =1;
                                    setCurrentState();
                                    if("01".equals( code )){
                                        //加载数据成功,使用gson解析
                                        Gson gson = new Gson();
                                        PersonalPublishRecruitmentBean publishBean = gson.fromJson( json, PersonalPublishRecruitmentBean.class );
                                        List<PersonalPublishRecruitmentBean.ValueBean.JoblistBean> currentJobList = publishBean.getValue().getJoblist();
                                        currentState =1;
                                        setCurrentState();
                                        // On refresh the old rows are dropped.
                                        // setNoMoreData(false) allows load-more again after an
                                        // earlier end-of-data.
                                        if(type==0){
                                            srl.finishRefresh();
                                            srl.setNoMoreData( false);
                                            PersonalRetruimentInfoFragment.this.value.clear();
                                            value.addAll( currentJobList);
                                            // An empty first page shows the no-data panel instead
                                            // of an empty list.
                                            if(value.size()==0){
                                                currentState =2;
                                                setCurrentState();
                                            }else{
                                                //通知列表刷新
                                                rvAdapter.notifyDataSetChanged();
                                            }
                                        }else {
                                            //判断当前页的数据是否为0条，为0则说明没有更多数据
                                            if(currentJobList.size()==0){
                                                //说明数据已经加载完了，标识上拉加载完全部数据了
                                                srl.finishLoadMoreWithNoMoreData();
                                                Toast.makeText( getActivity(),"没有更多数据了",Toast.LENGTH_SHORT ).show();
                                            }else{
                                                srl.finishLoadMore();
                                                // The size before appending is the first inserted
                                                // position, for example 20 existing rows plus 20 new
                                                // ones gives notifyItemRangeInserted(20, 20).
                                                int size = value.size();
                                                //追加当前页的数据
                                                value.addAll( currentJobList);
                                                if(value.size()==0){
                                                    currentState =2;
                                                    setCurrentState();
                                                }else{
                                                    rvAdapter.notifyItemRangeInserted( size,currentJobList.size());
                                                }
                                            }
                                        }
                                    }else if(type==0){
                                        currentState =2;
                                        setCurrentState();
                                    }else{
                                        srl.finishLoadMore();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A reply that cannot be parsed shows the error panel on
                                    // refresh. On load-more it only stops the footer, and the rows
                                    // already loaded stay.
                                    if(type==0){
                                        currentState =3;
                                        setCurrentState();
                                    }else{
                                        srl.finishLoadMore();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void myError( Response<String> response ) {
                        if (!PatchProxy.proxy( new Object[]{response}, this, changeQuickRedirect, false, 1959, new Class[]{Response.class}, Void.TYPE ).isSupported) {
                            // A network failure shows the error panel on refresh. On load-more it
                            // lowers the page counter so the next pull retries the same page: a
                            // failed page 3 sets currentNum back to 2, and the next load-more asks
                            // for 3 again.
                            if(type==0){
                                currentState=3;
                                setCurrentState();
                            }else{
                                currentNum--;
                                srl.finishLoadMore();
                            }
                        }
                    }
                } );
            }
        }
    }

}
