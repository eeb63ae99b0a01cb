/*
 * Generic abstract list screen that switches among loading, content, empty and error panels and
 * pages server data into a RecyclerView. onCreate looks up the views and installs the subclass
 * adapter. It shows the loading panel and wires pull-to-refresh and load-more to
 * getAbsractDataFromInter with type 0 or 1. Subclasses build a request and call
 * getDataFromInternet. Its callback turns the body into items with getCurrentList, replaces or
 * extends list, and sets currentState. setCurrentState then makes the matching panel visible, and
 * every state change here goes through that pair.
 */
package com.quadavan.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLoadingActivity<T> extends AppCompatActivity implements View.OnClickListener {
    /**
     * Passed to each PatchProxy.isSupport check in this class's own methods; a reported
     * replacement runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView iv_back;
    public TextView tv_title;

    public LinearLayout ll_normal;
    public RelativeLayout rl_loading;
    public ImageView iv_loading;
    public RelativeLayout rl_error;
    public RelativeLayout rl_no_date;
    public SmartRefreshLayout srl;
    public RecyclerView rv;
    /**
     * Created once in onCreate and afterwards only cleared or appended to in place, never
     * reassigned in this class.
     */
    public List<T> list;
    public BaseLoadingRVAddapter<T> rvAdapter;
    /**
     * Holds one of the STATE_ constants. The screen only changes when setCurrentState is called
     * after this is assigned.
     */
    public int currentState;

    public static final int STATE_LOADING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;
    /**
     * Shows the content panel like STATE_SUCCESS but leaves the refresh indicator running.
     */
    public static final int STATE_TO_EDIT = 4;

    public LinearLayout ll_content;
    public LinearLayout ll_all;
    public ImageView iv_all;
    public LinearLayout ll_all_select;
    public Button btn_delete;
    public RelativeLayout rl_head_center;

    public SharedPreferences sp;
    public TextView tv_right;
    public TextView tv_search;

    public int currentNum;
    public int everyCount = 20;//每次加载多少条数据


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 75, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 75, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_loading);
        // Opens the private preferences file named tiankun; the sp field is exposed for
        // subclasses.
        sp = getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        iv_back = (ImageView) this.findViewById(R.id.iv_back);
        StatusBarUtils.setTransparent(this, true, true);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        ll_all = findViewById(R.id.ll_all);
        iv_all = findViewById(R.id.iv_all);
        ll_all_select = findViewById(R.id.ll_all_select);
        btn_delete = findViewById(R.id.btn_delete);

        tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_title.setOnClickListener(this);
        ll_normal = (LinearLayout) this.findViewById(R.id.ll_normal);

        rl_loading = (RelativeLayout) this.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) this.findViewById(R.id.iv_loading);

        rl_error = (RelativeLayout) this.findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) this.findViewById(R.id.rl_no_date);
        rl_head_center = this.findViewById(R.id.rl_head_center);

        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_search = (TextView) findViewById(R.id.tv_search);
        rl_error.setOnClickListener(this);


        srl = (SmartRefreshLayout) this.findViewById(R.id.srl);
        rv = (RecyclerView) this.findViewById(R.id.rv);

        // The list exists before setChildAdapter runs, so an adapter built there can take it.
        list = new ArrayList<>();
        rvAdapter = setChildAdapter();
        MyLinearLayoutManager manager = new MyLinearLayoutManager(getMyActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(rvAdapter);

        // Only the loading panel is shown here; onCreate starts no request itself, so the first
        // load must come from the subclass.
        currentState = STATE_LOADING;
        setCurrentState();

        //下拉刷新
        srl.setOnRefreshListener(new OnRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.isSupport(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 80, new Class[]{RefreshLayout.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 80, new Class[]{RefreshLayout.class}, Void.TYPE);
                } else {
                    // Type 0 means refresh, and the callback replaces the list contents.
                    getAbsractDataFromInter(0);
                }
            }
        });
        //加载更多数据
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.isSupport(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 81, new Class[]{RefreshLayout.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 81, new Class[]{RefreshLayout.class}, Void.TYPE);
                } else {
                    // Type 1 means load more, and the callback appends a page to the list.
                    getAbsractDataFromInter(1);
                }
            }
        });

    }

    public RelativeLayout getRl_head_center() {
        return rl_head_center;
    }

    /**
     * Returns this activity as the Context used for toasts, Glide and the layout manager.
     */
    public Context getMyActivity() {
        return BaseLoadingActivity.this;
    }

    //从网络获取数据
    public void getDataFromInternet( final int type,String path, HttpParams params) {
        // Here type selects the refresh or load-more path; path and params go to
        // NetWorkUtil.execPost, and the callback below updates list and currentState.
        if (PatchProxy.isSupport(new Object[]{new Integer(type),path, params}, this, changeQuickRedirect, false, 76, new Class[]{Integer.TYPE, String.class, HttpParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(type),path, params}, this, changeQuickRedirect, false, 76, new Class[]{Integer.TYPE, String.class, HttpParams.class}, Void.TYPE);
            return;
        }
        // Hides the empty and error panels left by an earlier result before the new request. The
        // null checks skip the step when a view is missing; the loading panel is not shown again
        // here.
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


        NetWorkUtil netWorkUtil = new NetWorkUtil();
        netWorkUtil.execPost(this, params, path, new NetWorkUtil.OnMyCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void mySucess(Response<String> success) {
                if (PatchProxy.isSupport(new Object[]{success}, this, changeQuickRedirect, false, 82, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{success}, this, changeQuickRedirect, false, 82, new Class[]{Response.class}, Void.TYPE);
                    return;
                }

                // The body must be a JSON object carrying a code field. Anything else throws
                // JSONException and lands in the catch below.
                String string = success.body();
                try {
                    JSONObject obj = new JSONObject(string);
                    String code=obj.getString("code");

                    // Both "01" and "1" count as success, and a numeric 1 also matches because
                    // getString converts it. If "code" is missing, a JSONException is thrown and
                    // the error panel is shown.
                    if ("01".equals(code)||"1".equals(code)) {
                        // STATE_SUCCESS also runs srl.finishRefresh, so the refresh indicator
                        // stops on the load-more path too. getCurrentList must return a non-null
                        // list, since size and addAll are called on it.
                        currentState = STATE_SUCCESS;
                        setCurrentState();
                       List<T> tempList= getCurrentList(string);
                        if (type==0){//刷新
                            srl.finishRefresh();
                            // Clears a no-more-data flag set by an earlier empty page, so
                            // load-more works again after a refresh.
                            srl.setNoMoreData(false);
                            list.clear();
                            list.addAll(tempList);
                            // An empty refresh shows the no-data panel instead of the list, and
                            // the adapter is not notified in that case.
                            if (list.size()==0){
                                currentState = STATE_EMPTY;
                                setCurrentState();
                            }else{
                                currentState = STATE_SUCCESS;
                                setCurrentState();
                                rvAdapter.notifyDataSetChanged();
                            }
                        }else{//更多
                            // An empty page ends paging. The footer stays in its no-more-data
                            // state until a refresh resets it.
                            if (tempList.size() == 0) {//没有更多数据了
                                srl.finishLoadMoreWithNoMoreData();
                                Toast.makeText(getMyActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                            } else {
                                srl.finishLoadMore();
                                // The old size is read before addAll, so the inserted range starts
                                // at the first new item.
                                int size = list.size();
                                list.addAll(tempList);

                                // Example: 20 items plus 3 new ones gives
                                // notifyItemRangeInserted(20, 3).
                                rvAdapter.notifyItemRangeInserted(size, tempList.size());
                            }
                        }


                    } else {
                        // A non-success reply must carry msg, which is shown as a toast. A missing
                        // msg throws JSONException and is handled by the catch.
                        String msg=obj.getString("msg");
                        Toast.makeText(getMyActivity(), msg, Toast.LENGTH_SHORT).show();
                        currentState = STATE_ERROR;
                        setCurrentState();
                    }
                } catch (JSONException e) {
                    // Parse failures are logged, the indicators are finished and the error panel
                    // is shown.
                    e.printStackTrace();
                    // Only load-more needs finishing explicitly; setCurrentState with STATE_ERROR
                    // already calls srl.finishRefresh.
                    if (type == 1) {
                        srl.finishLoadMore();
                    }
                    currentState = STATE_ERROR;
                    setCurrentState();
                }


            }

            @Override
            public void myError(Response<String> error) {
                if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 83, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{error}, this, changeQuickRedirect, false, 83, new Class[]{Response.class}, Void.TYPE);
                    return;
                }
                // As in the parse-failure path, the refresh indicator is stopped inside
                // setCurrentState, so only load-more is finished here.
                if (type == 1) {
                    srl.finishLoadMore();
                }
                currentState = STATE_ERROR;
                setCurrentState();
            }
        });
    }


    /**
     * clazz must be an array type such as an element class's array class, because Gson's result is
     * cast to Object[]. Arrays.asList returns a fixed-size view of that array, so add or remove on
     * it throws UnsupportedOperationException.
     */
    public List parse(String response, Class clazz) {
        if (PatchProxy.isSupport(new Object[]{response, clazz}, this, changeQuickRedirect, false, 77, new Class[]{String.class, Class.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{response, clazz}, this, changeQuickRedirect, false, 77, new Class[]{String.class, Class.class}, List.class);
        } else {
            Gson gson = new Gson();
            Object[] ts = (Object[]) gson.fromJson(response, clazz);
            List list1 = Arrays.asList(ts);
            return list1;
        }
    }

    public ImageView getIv_back() {
        return iv_back;
    }

    public TextView getTv_title() {
        return tv_title;
    }
    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 78, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 78, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // tv_title is registered as well but has no case here, so its clicks do nothing unless a
        // subclass overrides onClick.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Tapping the error panel retries as a refresh, with type 0.
            case R.id.rl_error:
                getAbsractDataFromInter(0);
                break;


        }


    }


    public void setCurrentState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 79, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 79, new Class[0], Void.TYPE);
            return;
        }
        // Each case sets all four panels, leaving exactly one of loading, content, no-data or
        // error visible; a value outside the five constants changes nothing.
        switch (currentState) {
            case STATE_LOADING:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);

                // The loading panel also loads the loading drawable into iv_loading through Glide
                // each time this state is applied.
                GlideApp.with(getMyActivity()).load(R.drawable.loading).into(iv_loading);
                break;
            case STATE_SUCCESS:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case STATE_TO_EDIT:

                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);


                break;
            case STATE_EMPTY:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case STATE_ERROR:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                srl.finishRefresh();
                break;
        }

    }

    /**
     * Called with 0 by pull-to-refresh and the error-panel tap, and with 1 by load-more.
     * Implementations are expected to call getDataFromInternet with the same type.
     */
    public abstract  void getAbsractDataFromInter(int type);

    /**
     * Called once in onCreate, after list is created and before the layout manager and adapter are
     * attached to rv.
     */
    public abstract BaseLoadingRVAddapter<T> setChildAdapter();

    /**
     * Turns a raw response body into the items of one page. The success callback calls size and
     * addAll on the result, so it must not be null.
     */
    public abstract ArrayList<T> getCurrentList(String string);

}
