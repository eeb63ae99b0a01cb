/*
 * Shows a paged list of job postings fetched by POST, filtered by a work place, a job category and
 * a hot flag, with pull-to-refresh and load-more. onCreate wires the views and listeners, shows
 * the loading layout and requests page 1. Each request goes through getDataFromInternet, which
 * resets or advances currentNum; its callback replaces joblist for page 1 or appends to it for
 * later pages, and switches the visible layout through currentState and setCurrentState. Picking a
 * place or category starts another activity for a result, and onActivityResult stores the choice
 * in jobPlace or jobId and reloads page 1. Failed loads go to onLoadFailed, and a one-shot
 * location client is released in onDestroy.
 */
package com.quadavan.app.activity.Home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.AddressPickActivity;
import com.quadavan.app.adapter.Home.HomeRecruimentRVAdapter;
import com.quadavan.app.bean.home.HomeBidingSucessInfoBean;
import com.quadavan.app.bean.home.HomeRecruitmentBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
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
 * Every request reads the filter fields jobPlace, jobId and hot and the page counter currentNum,
 * so changing a filter must be followed by a page-1 load to keep the list consistent with it.
 */
public class HomeRecruitmentActivity extends AppCompatActivity {
    /**
     * 定位权限请求码
     */
    private static final int LOACTION = 100;
    /**
     * 写存储权限请求码
     */
    private static final int WRITE = 200;
    //加载进度条
    private RelativeLayout rl_loading;
    /**
     * Target of the animated loading drawable that setCurrentState loads with Glide in state 0.
     */
    private ImageView iv_loading;
    //错误布局
    private RelativeLayout rl_error;
    //正常布局
    private LinearLayout ll_normal;
    //无数据
    private RelativeLayout rl_no_date;

    //下拉刷新
    private SmartRefreshLayout srl;
    //页面布局
    private View view;

    //显示的条目
    private List<HomeBidingSucessInfoBean.ValueBean> value;
    /**
     * Preferences file named tiankun; onCreate reads its city and jobcat keys, each defaulting to
     * an empty string.
     */
    private SharedPreferences sp;
    /**
     * Used as the log tag in the location listener.
     */
    private static final String TAG = "HomeBidingSucessFragmen";
    //列表
    private RecyclerView rv;
    //布局类型
    private MyLinearLayoutManager lm;
    //列表适配器
    private HomeRecruimentRVAdapter rvAdapter;
    //每页开始
    private int currentNum = 1;
    //每次加载的数量
    private int everyCount = 20;
    //视图创建成功
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    //第一次进入
    private boolean isFirst = false;
    //当前加载的状态
    //0初始化状态
    //1加载正常
    //2无数据
    //3加载失败
    private int currentState = 0;

    /**
     * Read once from preferences in onCreate and passed to every getDataFromInternet call made by
     * the onCreate listeners.
     */
    private String city;
    private String jobcat;
    private String id;
    private int intId;
    private LinearLayout ll_job_catgory;
    private LinearLayout ll_work_place;
    private LinearLayout ll_hot;
    /**
     * Shows the category name returned by the category picker under request code 1000.
     */
    private TextView tv_cat;
    /**
     * Shows the city name returned by the address picker under request code 50.
     */
    private TextView tv_place;
    private ImageView iv_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_recruitment);
        StatusBarUtils.setTransparent(this,true,true);
        // Must run before the city and jobcat reads further down, which use sp.
        sp = getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        tv_cat = findViewById(R.id.tv_cat);
        tv_place = findViewById(R.id.tv_place);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_job_catgory = findViewById(R.id.ll_job_catgory);
        ll_work_place = findViewById(R.id.ll_work_place);
        ll_hot = findViewById(R.id.ll_hot);
        // Flips hot between 1 and 0 on each tap, e.g. 1 becomes 0 and the next tap restores 1,
        // then refreshes so the list is reloaded from page 1 with the new value.
        ll_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hot==0){
                    hot=1;
                }else {
                    hot=0;
                }
                // autoRefresh shows the refresh header and fires the onRefresh listener set below,
                // which is what actually sends the page-1 request.
                srl.autoRefresh();
            }
        });
        ll_job_catgory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(HomeRecruitmentActivity.this,HomeJobCatActivity.class);
                // Request code 1000 is matched in onActivityResult, which reads the chosen
                // category from the returned intent.
                startActivityForResult(i,1000);
            }
        });
        ll_work_place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address picker under request code 50.
                list();
            }
        });
        //加载成功的正常页面
        ll_normal = findViewById(R.id.ll_normal);
        //加载时候页面
        rl_loading = findViewById(R.id.rl_loading);
        iv_loading = findViewById(R.id.iv_loading);
        //加载错误的时候页面
        rl_error = findViewById(R.id.rl_error);
        //没有数据时候页面
        rl_no_date = findViewById(R.id.rl_no_date);
        rv = findViewById(R.id.rv);
        lm = new MyLinearLayoutManager(this);
        lm.setOrientation(MyLinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        // Created before the adapter because the adapter is constructed with it; later loads
        // change it with clear and addAll and keep the same list object.
        joblist = new ArrayList<>();
        rvAdapter = new HomeRecruimentRVAdapter(this,joblist);
        rv.setAdapter(rvAdapter);
        rvAdapter.setOnHomeRecruimentItemClickListener(new HomeRecruimentRVAdapter.OnHomeRecruimentItemClickListener() {
            @Override
            public void homeRecruimentItemClick(int position) {
                // The clicked position indexes joblist directly, so joblist must stay in the same
                // order as the rows the adapter shows.
                HomeRecruitmentBean.ValueBean.JoblistBean joblistBean = joblist.get(position);
                String id = joblistBean.getId();
                //跳转到详情
                Intent intent = new Intent(HomeRecruitmentActivity.this,HomeRecruimentDetailActivity.class);
                // The detail screen receives the posting id under the key jobid.
                intent.putExtra("jobid",id);
                startActivity(intent);
            }
        });
        srl = findViewById(R.id.srl);
        city = sp.getString("city", "");
        jobcat = sp.getString("jobcat", "");
        //设置当前页面的加载状态
        currentState = 0;
        // State 0 shows only the loading layout until the first response moves the state on.
        setCurrentState();
        // First load of page 1; type 0 resets currentNum to 1.
        getDataFromInternet(0, city, jobcat);
        // Pull-to-refresh always reloads page 1, replacing the list.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下啦刷新时候
                getDataFromInternet(0, city, jobcat);
            }
        });
        // Load-more asks for the next page; type 1 makes getDataFromInternet increment currentNum
        // before sending it.
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多时候
                getDataFromInternet(1, city, jobcat);
            }
        });
        isFirst = true;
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
    }
    /**
     * Starts at 1 and is sent as the hot parameter on every request.
     */
    private int hot = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A location grant leads to a write-storage request under WRITE unless that permission is
        // already held, so location starts only after both steps.
        switch (requestCode) {
            case LOACTION:
                // Checks the storage permission itself rather than grantResults of the location
                // request.
                if (android.content.pm.PackageManager.PERMISSION_GRANTED != ContextCompat
                        .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE);
                } else {
                    getMyLocation();
                }
                break;
            case WRITE:
                // Guards against an empty grantResults array, which Android delivers when a
                // permission request is interrupted.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    getMyLocation();
                } else {
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开始单次定位
     */
    private void getMyLocation() {
        // A new client is built on every call, after the previous one is destroyed.
        // setOnceLocation makes it report a single fix.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Releases the location client so it stops running once the activity is gone.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    public void list() {
        //省份数据开启一个Acitvity
        // 选择
        Intent intent = new Intent(this, AddressPickActivity.class);

        // Request code 50 is matched in onActivityResult.
        startActivityForResult(intent, 50);
    }
    /**
     * Empty until an address is picked; sent as cityid on every request.
     */
    String jobPlace="";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means the picker returned nothing, so the filter and the list stay as they
        // were.
        if (requestCode == 50) {
            if (data == null) {
                return;
            }

            // The extra named data holds the city id that becomes the cityid filter.
            String cityId = data.getStringExtra("data");
            String cityName = data.getStringExtra("cityName");
            jobPlace=cityId;
            tv_place.setText(cityName);
            // Reloads from page 1 so the list matches the new place filter.
            getDataFromInternet(0,jobPlace,jobId);
        }
        switch (requestCode) {
            case 1000:
                if (data != null) {
                    // Falls back to 0 when the intent lacks an id extra; resultCode is not
                    // checked, only a null intent is skipped.
                    int id = data.getIntExtra("id", 0);
                    String type_name = data.getStringExtra("type_name");
                    tv_cat.setText(type_name);
                    // Converts the int to the string sent as position_id, e.g. id 7 becomes "7".
                    jobId=id+"";
                    getDataFromInternet(0,jobPlace,jobId);
                }
                break;

        }
    }
    /**
     * Empty until a category is picked; sent as position_id on every request.
     */
    private String jobId="";
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;
    /**
     * Receives the single fix requested in getMyLocation and logs its city code.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            String cityCode = amapLocation.getCityCode();
            Log.e(TAG, "onLocationChanged:=>" + cityCode);
            if (TextUtils.isEmpty(cityCode)) {
            }
        }
    };
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Shows exactly one of the loading, normal, no-data and error layouts for states 0 to 3;
     * states 1 to 3 also end any running refresh, while state 4 shows the normal layout without
     * touching the refresh header.
     */
    private void setCurrentState() {
        switch (currentState) {
            case 0:
                //初始化的时候
                //页面正在加载
                rl_loading.setVisibility(View.VISIBLE);
                //正常加载成功布局隐藏
                ll_normal.setVisibility(View.GONE);
                //加载错误布局
                rl_error.setVisibility(View.GONE);
                //数据为空布局
                rl_no_date.setVisibility(View.GONE);
                GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
                break;
            case 1:
                //加载正常时候
                //加载中布局隐藏
                rl_loading.setVisibility(View.GONE);
                //正常加载成功布局显示
                ll_normal.setVisibility(View.VISIBLE);
                //加载错误布局
                rl_error.setVisibility(View.GONE);
                //数据为空布局
                rl_no_date.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 2:
                //加载没有数据时候
                //加载中布局隐藏
                rl_loading.setVisibility(View.GONE);
                //正常加载成功布局隐藏
                ll_normal.setVisibility(View.GONE);
                //数据为空布局显示
                rl_no_date.setVisibility(View.VISIBLE);
                //加载错误布局隐藏
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 3:
                //加载错误时候
                //加载中布局隐藏
                rl_loading.setVisibility(View.GONE);
                //正常加载成功布局隐藏
                ll_normal.setVisibility(View.GONE);
                //数据为空布局隐藏
                rl_no_date.setVisibility(View.GONE);
                //加载错误布局显示
                rl_error.setVisibility(View.VISIBLE);
                srl.finishRefresh();
                break;
            // Unlike case 1, this leaves any refresh animation running.
            case 4:
                //加载中布局隐藏
                rl_loading.setVisibility(View.GONE);
                //正常加载成功布局显示
                ll_normal.setVisibility(View.VISIBLE);
                //数据为空布局隐藏
                rl_no_date.setVisibility(View.GONE);
                //加载错误布局隐藏
                rl_error.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * The rows the adapter displays; page 1 replaces its contents and later pages are appended.
     */
    List<HomeRecruitmentBean.ValueBean.JoblistBean> joblist;

    /**
     * 得到网络数据
     *
     * @param type
     */
    private void getDataFromInternet(int type, String cityid, String position_id) {
        // Hides leftover no-data and error layouts so a retry does not keep showing them.
        rl_no_date.setVisibility(View.GONE);
        rl_error.setVisibility(View.GONE);
        // Page arithmetic, e.g. after pages 1 and 2 have loaded currentNum is 2, and a load-more
        // sends startPage 3 while a refresh sends 1.
        if (type == 0) {
            currentNum = 1;
        } else {
            currentNum++;
        }
        //走网络数据
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams httpParams = new HttpParams();
        //传递条件
        /**
         * - cityid 城市代码
         * - position_id 岗位
         * - startPage 当前页
         * - endPage 每页数量
         */
        httpParams.put("cityid",jobPlace);
        // The filter values come from the jobPlace and jobId fields set in onActivityResult.
        httpParams.put("position_id",jobId);
        httpParams.put("startPage",currentNum);
        // The page size is fixed at 20 rows per request.
        httpParams.put("endPage",20);
        //是否热门
        httpParams.put("hot",hot);
        // The reply arrives in one of the two callbacks, which decide both the list contents and
        // the visible layout.
        netWorkUtil.execPost(this, httpParams,
                "http://api.quadavan.com//home/getjoblist.action",
                new NetWorkUtil.OnMyCallBack() {
                    @Override
                    public void mySucess(Response<String> response) {
                        // A null response changes neither the list nor the layout.
                        if (response != null) {
                            //成功之后
                            String json = response.body();
                            try {
                                //主要处理json数据的
                                JSONObject jo = new JSONObject(json);
                                String code = jo.getString("code");
                                // Only code "01" counts as success. Any other code toasts the
                                // server's msg and leaves the list unchanged: a page-1 load shows
                                // the error layout, a load-more steps currentNum back and finishes
                                // its footer, keeping the list shown.
                                if (!"01".equals(code)) {
                                    onLoadFailed(type);
                                    String msg = jo.getString("msg");
                                    Toast.makeText(HomeRecruitmentActivity.this,msg,Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                //解析数据
                                HomeRecruitmentBean recruitmentBean = new Gson().fromJson(json, HomeRecruitmentBean.class);
                                //==============判断三种情况================
                                // 1.第一次加载 2.加载更多 3.没有更多数据的情况
                               if (type == 0) {
                                    // Shows the normal layout first; the no-data check below can
                                    // still switch to state 2.
                                    currentState = 1;
                                    setCurrentState();
                                    srl.finishRefresh();//结束刷新
                                    // Re-enables load-more, which an earlier empty page may have
                                    // switched off with finishLoadMoreWithNoMoreData.
                                    srl.setNoMoreData(false);//恢复上拉状态
                                    //第一次加载数据
                                   joblist.clear();
                                   joblist.addAll(recruitmentBean.getValue().getJoblist());
                                    // An empty first page shows the no-data layout instead of an
                                    // empty list.
                                    if (joblist.size() == 0) {
                                        currentState = 2;
                                        setCurrentState();
                                    } else {
                                       rvAdapter.notifyDataSetChanged();
                                    }
                                } else if(joblist.size() != 0 && recruitmentBean.getValue().getJoblist().size() == 0) {
                                    //没有更多数据了
                                   Toast.makeText(HomeRecruitmentActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                                   // Stops further load-more; currentNum stays at the empty page,
                                   // and the next refresh resets it to 1 and calls
                                   // setNoMoreData(false).
                                   srl.finishLoadMoreWithNoMoreData();//设置没有更多数据
                               } else {
                                   //加载更多
                                   srl.finishLoadMore();
                                   // beforeSize is the row count before this page is appended.
                                   int beforeSize = joblist.size();
                                   List<HomeRecruitmentBean.ValueBean.JoblistBean> currentJobList =
                                           recruitmentBean.getValue().getJoblist();
                                   joblist.addAll(currentJobList);
                                   // Notifies only the new rows, e.g. 20 rows plus a page of 20
                                   // inserts positions 20 to 39.
                                   rvAdapter.notifyItemRangeInserted(beforeSize, currentJobList.size());
                                }
                            } catch (JSONException e) {
                                // A reply whose JSON cannot be read, or that lacks code, shows
                                // the error layout on a page-1 load. A load-more steps currentNum
                                // back, finishes its footer and keeps the list.
                                e.printStackTrace();
                                onLoadFailed(type);
                            }
                        }
                    }

                    @Override
                    public void myError(Response<String> response) {
                        // Network or server errors take the same path as a failed code or
                        // unreadable JSON.
                        onLoadFailed(type);
                    }
                });

    }

    /**
     * A failed page-1 load shows the error layout. A failed load-more keeps the list, finishes its
     * footer and steps currentNum back, which was already advanced, so the same page is asked for
     * next time.
     */
    private void onLoadFailed(int type) {
        if (type != 0) {
            currentNum--;
            // Passing false ends the load-more footer as a failed load.
            srl.finishLoadMore(false);
        } else {
            currentState = 3;
            setCurrentState();
        }
    }
}
