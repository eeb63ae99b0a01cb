/*
 * Shows a paged, filterable list of learning materials under the parent id passed in the starting
 * intent. onCreate wires the views, sets the starting filters and loads the first text page.
 * Pull-to-refresh and load-more call either the text loader or the video/audio loader, chosen by
 * bitType. Three popups change the shared filter fields (subcategory, material kind, fee), and
 * each choice reloads page one; the material-kind popup also swaps between a linear text list and
 * a two-column grid. Both loaders post the same parameters, page through currentNum and fill the
 * single value list that both adapters read, while setCurrentState picks which of the loading,
 * list, empty and error views is visible.
 */
package com.quadavan.app.activity.Home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.adapter.Home.HomeTeachCatRVAdapter;
import com.quadavan.app.adapter.Home.HomeTeachDataRVTextAdapter;
import com.quadavan.app.adapter.Home.HomeTeachDataRVVideoAdapter;
import com.quadavan.app.bean.home.HomeTeachCatBean;
import com.quadavan.app.bean.home.HomeTeachInfoBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyGridLayoutManager;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.view.MyPopWindow;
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
 * Filters and paging live in plain fields that the request builders read at call time, so any
 * change made by a popup takes effect on the request that popup's handler starts right after it.
 */
public class HomeTeachDataActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Parent id from the intent extra "id", or -1 if the extra is absent. It is sent as fatherId
     * for the subcategory list and as z for every material request.
     */
    private int id1;
    private String titleName = "";
    private TextView tv_name;
    private ImageView iv_back;
    private LinearLayout ll_data_cat;
    private TextView tv_data_cat;
    private LinearLayout ll_job_catgory;
    private TextView tv_cat;
    private View view;
    private LinearLayout ll_money;
    private TextView tv_money;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private RecyclerView rv;
    private SmartRefreshLayout srl;
    /**
     * 1-based page number sent as stratnum. Every first-page request resets it to 1, and each
     * load-more advances it by one before posting.
     */
    private int currentNum = 1;
    private int everyCount = 20;
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;
    /**
     * Selector read by setCurrentState: 0 loading, 1 list, 2 empty, 3 error, 4 list without ending
     * the refresh animation.
     */
    private int currentState = 0;
    private ImageView iv_loading;
    private LinearLayout ll_cat;
    /**
     * Subcategory filter sent as k. onCreate sets it to -1 before the first request, and picking
     * an entry in the subcategory popup replaces it with that entry's id.
     */
    private int kechengFenLei = 0;
    /**
     * Material kind sent as l, matching the labels the data-type popup sets: 1 text, 2 audio, 3
     * video.
     */
    private int ziliaoLeibie = 0;
    /**
     * Fee filter sent as m: 1 when the paid option is picked, 0 for free, and -1 until either is
     * chosen.
     */
    private int shoufeiLeixing = -1;
    private static final String TAG = "HomeBidingSucessFragmen";
    /**
     * Both adapters are built on the same value list, so whichever one is attached to rv shows
     * what the last response stored there.
     */
    private HomeTeachDataRVTextAdapter rvAdapter;
    private HomeTeachDataRVVideoAdapter videoAdapter;
    private MyLinearLayoutManager lm;
    /**
     * Single backing list for both adapters. A first page replaces its contents and a load-more
     * appends to it, so item click positions index straight into it.
     */
    private List<HomeTeachInfoBean.ValueBean> value;
    /**
     * 1 routes refresh, load-more and filter reloads to getDataFromInternet (text). 2 routes them
     * to getVideoDataFromInternet (audio and video).
     */
    private int bitType = 1;
    private LinearLayout ll_hot;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_teach_data);
        StatusBarUtils.setTransparent(this, true, true);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras returns null when the starting intent carries no extras, so callers must pass
        // a bundle; only the id and name entries are read from it.
        id1 = bundle.getInt("id", -1);
        titleName = bundle.getString("name", "");
        ll_data_cat = (LinearLayout) findViewById(R.id.ll_data_cat);
        tv_data_cat = (TextView) findViewById(R.id.tv_data_cat);
        ll_job_catgory = (LinearLayout) findViewById(R.id.ll_job_catgory);
        tv_cat = (TextView) findViewById(R.id.tv_cat);
        ll_job_catgory.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ll_cat = (LinearLayout) findViewById(R.id.ll_cat);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_name.setText(titleName);
        ll_data_cat.setOnClickListener(this);
        ll_money = (LinearLayout) findViewById(R.id.ll_money);
        ll_money.setOnClickListener(this);
        tv_money = (TextView) findViewById(R.id.tv_money);
        ll_normal = (LinearLayout) findViewById(R.id.ll_normal);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        rl_error = (RelativeLayout) findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) findViewById(R.id.rl_no_date);
        rv = (RecyclerView) findViewById(R.id.rv);
        // The list starts in text mode, a vertical linear layout with rvAdapter, which matches
        // bitType 1 and the ziliaoLeibie value set below.
        lm = new MyLinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        value = new ArrayList<>();
        rvAdapter = new HomeTeachDataRVTextAdapter(HomeTeachDataActivity.this, value);
        videoAdapter = new HomeTeachDataRVVideoAdapter(HomeTeachDataActivity.this, value);
        rv.setLayoutManager(lm);
        rv.setAdapter(rvAdapter);
        // Opens the text detail for the tapped row. The position indexes value, and k and l carry
        // the row's data_type2 and data_type1. getDataFromInternet re-registers the same behaviour
        // whenever text mode is restored.
        rvAdapter.setOnHomeTecchDataTextClickListener(new HomeTeachDataRVTextAdapter.OnHomeTecchDataTextClickListener() {
            @Override
            public void homeTecchDataTextClick(int position) {
                Intent intent1 = new Intent(HomeTeachDataActivity.this, HomeTeachTextDetailActivity.class);
                HomeTeachInfoBean.ValueBean dataBean = value.get(position);
                int id = dataBean.getId();
                intent1.putExtra("id", id);
                int k = dataBean.getData_type2();
                int l = dataBean.getData_type1();
                intent1.putExtra("k", k);
                intent1.putExtra("l", l);
                HomeTeachDataActivity.this.startActivity(intent1);
            }
        });
        srl = (SmartRefreshLayout) findViewById(R.id.srl);
        // State 0 shows the loading spinner until the first response switches to the list, empty
        // or error view.
        currentState = 0;
        setCurrentState();
        // Starting filters are no chosen subcategory (-1) and text material (1); shoufeiLeixing
        // keeps its field value of -1.
        kechengFenLei = -1;
        ziliaoLeibie = 1;
        // First page (type 0) with no layout reset, because the linear manager and text adapter
        // are already attached above.
        getDataFromInternet(0, false);
        // Pull-to-refresh reloads page one with the current filters, in whichever mode bitType
        // selects.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (bitType == 1) {
                    getDataFromInternet(0, false);
                } else {
                    getVideoDataFromInternet(0, false);
                }
            }
        });
        // Load-more passes type 1, so the chosen loader advances currentNum and appends the next
        // page instead of replacing the list.
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (bitType == 1) {
                    getDataFromInternet(1, false);
                } else {
                    getVideoDataFromInternet(1, false);
                }
            }
        });
        isFirst = true;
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
    }

    @Override
    public void onClick(View view) {
        // Dispatches the three filter headers to their popups; the back arrow has its own listener
        // that finishes the activity.
        switch (view.getId()) {
            case R.id.ll_job_catgory:
                showTeachData();
                break;
            case R.id.ll_data_cat:
                showPopData();
                break;
            case R.id.ll_money:
                showPopMoney();
                break;
        }
    }

    /**
     * Builds the subcategory popup and then requests the children of id1 (page 1, up to 100
     * entries). The popup appears under ll_job_catgory only after a response with code "1". If the
     * request fails, nothing is shown.
     */
    private void showTeachData() {
        MyPopWindow popupWindow = new MyPopWindow();
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup content is the recyclerview layout; its inner list uses a content-measured
        // linear manager so the popup can wrap to its entries.
        View view = LayoutInflater.from(HomeTeachDataActivity.this).inflate(R.layout.recyclerview, null);
        RecyclerView rv_content = (RecyclerView) view.findViewById(R.id.rv_content);
        final MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_content.setLayoutManager(manager);
        popupWindow.setContentView(view);
        ll_cat.getWidth();
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        rv_content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Outside-touchable together with a background drawable lets a tap outside the popup close
        // it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        final List<HomeTeachCatBean.ValueBean.ContentBean> contentBeen = new ArrayList<>();
        final HomeTeachCatRVAdapter catRVAdapter = new HomeTeachCatRVAdapter(this, contentBeen);
        // Picking a subcategory stores its id in kechengFenLei, shows its name in tv_cat and
        // reloads page one in the current mode, keeping the layout as it is.
        catRVAdapter.setOnCatItemClickListener(new HomeTeachCatRVAdapter.OnCatItemClickListener() {
            @Override
            public void catItemClick(int position) {
                HomeTeachCatBean.ValueBean.ContentBean contentBean = contentBeen.get(position);
                String type_name = contentBean.getType_name();
                kechengFenLei = contentBean.getId();
                tv_cat.setText(type_name);
                if (bitType == 1) {
                    getDataFromInternet(0, false);
                } else {
                    getVideoDataFromInternet(0, false);
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("fatherId", id1);
        params.put("pageNo", 1);
        params.put("pageSize", 100);
        String getPostUrl = "http://api.learning.example//find.typeEdifice.by.father.id";
        netWorkUtil.execPost(HomeTeachDataActivity.this, params, getPostUrl, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response != null) {
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        // This endpoint reports success as code "1". Any other code is toasted as
                        // the raw code value and the popup stays hidden.
                        if ("1".equals(code)) {
                            Gson gson = new Gson();
                            HomeTeachCatBean catBean = gson.fromJson(json, HomeTeachCatBean.class);
                            List<HomeTeachCatBean.ValueBean.ContentBean> currentContent = catBean.getValue().getContent();
                            // The list is filled before the adapter is attached and the popup is
                            // shown, so it opens with every entry of this response.
                            contentBeen.clear();
                            contentBeen.addAll(currentContent);
                            rv_content.setAdapter(catRVAdapter);
                            popupWindow.showAsDropDown(ll_job_catgory);
                        } else {
                            Toast.makeText(HomeTeachDataActivity.this, jo.getString("code"), Toast.LENGTH_SHORT).show();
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
     * Fee popup anchored under tv_money. Each option sets the label and shoufeiLeixing, then
     * reloads page one in the current mode without a layout reset.
     */
    private void showPopMoney() {
        PopupWindow popwindow = new PopupWindow(this);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.pop_data_money, null);
        TextView tv_mone = (TextView) view.findViewById(R.id.tv_money);
        TextView tv_free = (TextView) view.findViewById(R.id.tv_free);
        tv_mone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_money.setText("收费");
                // 1 is sent as m on the next request, for paid material.
                shoufeiLeixing = 1;
                if (bitType == 1) {
                    getDataFromInternet(0, false);
                } else {
                    getVideoDataFromInternet(0, false);
                }
                // Each option dismisses the popup once its choice is applied.
                popwindow.dismiss();
            }
        });
        tv_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_money.setText("免费");
                // 0 is sent as m on the next request, for free material.
                shoufeiLeixing = 0;
                if (bitType == 1) {
                    getDataFromInternet(0, false);
                } else {
                    getVideoDataFromInternet(0, false);
                }
                popwindow.dismiss();
            }
        });
        popwindow.setContentView(view);
        popwindow.setBackgroundDrawable(new ColorDrawable());
        popwindow.setOutsideTouchable(true);
        popwindow.showAsDropDown(tv_money, 0, 0);
    }

    /**
     * Material-kind popup. Audio and video switch to grid mode (bitType 2) and text switches back
     * to the linear list (bitType 1). Each option passes resetLayout true, so the layout manager,
     * adapter and item listener are replaced before page one loads.
     */
    private void showPopData() {
        final PopupWindow popWindow = new PopupWindow(this);
        popWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(HomeTeachDataActivity.this).inflate(R.layout.pop_data_cat, null);
        TextView tv_video = (TextView) view.findViewById(R.id.tv_video);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        TextView tv_sound = (TextView) view.findViewById(R.id.tv_sound);
        tv_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Audio and video share the video loader and the grid; only the l value differs, 2
                // here and 3 for video.
                ziliaoLeibie = 2;
                bitType = 2;
                tv_data_cat.setText("音频");
                if (bitType == 2) {
                    getVideoDataFromInternet(0, true);
                }
                popWindow.dismiss();
            }
        });
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ziliaoLeibie = 3;
                tv_data_cat.setText("视频");
                bitType = 2;
                getVideoDataFromInternet(0, true);
                popWindow.dismiss();
            }
        });
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ziliaoLeibie = 1;
                bitType = 1;
                tv_data_cat.setText("文本");
                if (bitType == 1) {
                    getDataFromInternet(0, true);
                }
                popWindow.dismiss();
            }
        });
        popWindow.setContentView(view);
        popWindow.setBackgroundDrawable(new ColorDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.showAsDropDown(tv_data_cat, 0, 0);
    }

    /**
     * Makes exactly one of the loading, list, empty and error views visible according to
     * currentState. States 1 to 3 also end a running pull-to-refresh, while state 4 leaves it
     * running. A value outside 0 to 4 changes nothing.
     */
    private void setCurrentState() {
        switch (currentState) {
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // Glide loads the loading drawable into iv_loading each time state 0 is entered.
                GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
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

    /**
     * Loads one page into the grid. Type 0 restarts at page 1 and replaces value, and any other
     * type requests the next page and appends. With resetLayout, a two-column grid with
     * videoAdapter and its click listener is attached before the request.
     */
    public void getVideoDataFromInternet(final int type, boolean resetLayout) {
        if (resetLayout) {
            MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 2);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(gridLayoutManager);
            rv.setAdapter(videoAdapter);
            // Opens the video detail for the tapped cell. Both l and type carry the item's
            // getType, k carries data_type2, and bright passes the system brightness read at the
            // moment of the tap.
            videoAdapter.setOnHomeTeachDataVideoItemClickListener(new HomeTeachDataRVVideoAdapter.OnHomeTeachDataVideoItemClickListener() {
                @Override
                public void homeTeachDataVideoItemClick(int position) {
                    Intent intent1 = new Intent(HomeTeachDataActivity.this, HomeTeachDataVideoDetailActivity.class);

                    HomeTeachInfoBean.ValueBean dataBean = value.get(position);
                    int id = dataBean.getId();
                    int k = dataBean.getData_type2();
                    int l = dataBean.getType();
                    intent1.putExtra("k", k);
                    intent1.putExtra("l", l);
                    intent1.putExtra("id", id);
                    int type = dataBean.getType();
                    intent1.putExtra("type", type);
                    int screenBrightness = getScreenBrightness(HomeTeachDataActivity.this);
                    intent1.putExtra("bright", screenBrightness);
                    startActivity(intent1);
                }
            });
        }
        rl_no_date.setVisibility(View.GONE);
        rl_error.setVisibility(View.GONE);
        // Example: a refresh sends stratnum 1, and the next two load-mores send 2 and then 3.
        if (type == 0)
            currentNum = 1;
        else
            currentNum++;
        // Both loaders post the same parameter set to the same endpoint; only the adapter that is
        // notified and the detail screen differ.
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("z", id1);
        params.put("stratnum", currentNum);
        params.put("num", 20);
        params.put("k", kechengFenLei);
        params.put("l", ziliaoLeibie);
        params.put("m", shoufeiLeixing);
        String getPostUrl = "http://api.learning.example//Learning/selectlearninglistbytj.action";
        netWorkUtil.execPost(HomeTeachDataActivity.this, params, getPostUrl, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response != null) {
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        // This endpoint reports success as code "01". Any other code only toasts
                        // msg, so the views are not switched and currentNum keeps the value it was
                        // advanced to.
                        if ("01".equals(code)) {
                            Gson gson = new Gson();
                            HomeTeachInfoBean infoBean = gson.fromJson(json, HomeTeachInfoBean.class);
                            List<HomeTeachInfoBean.ValueBean> currentValue = infoBean.getValue();
                            // State 1 is applied first so the list shows and the refresh ends; an
                            // empty first page then overrides it with the empty view.
                            currentState = 1;
                            setCurrentState();
                            if(type==0){
                                // setNoMoreData(false) re-enables load-more after an earlier page
                                // reached the end, because a new first page starts the paging
                                // over.
                                srl.setNoMoreData(false);
                                srl.finishRefresh();
                                value.clear();
                                value.addAll(currentValue);
                                if(value.size()==0){
                                    currentState=2;
                                    setCurrentState();
                                }else{
                                    // The whole list was replaced, so a full data-set change is
                                    // signalled instead of a range.
                                    videoAdapter.notifyDataSetChanged();
                                }
                            }else{
                                // An empty later page marks the end: load-more stays disabled
                                // until the next first-page load clears it, and currentNum stays
                                // on the empty page's number.
                                if(currentValue.size()==0){
                                    srl.finishLoadMoreWithNoMoreData();
                                    Toast.makeText(HomeTeachDataActivity.this,"没有更多数据了",Toast.LENGTH_SHORT).show();
                                }else{
                                    srl.finishLoadMore();
                                    int size = value.size();
                                    value.addAll(currentValue);
                                    if(value.size()==0){
                                        currentState = 2;
                                        setCurrentState();
                                    }else{
                                        // The range starts at the first appended index.
                                        // With 20 items already loaded and 20 arriving, it covers
                                        // positions 20 to 39.
                                        videoAdapter.notifyItemRangeInserted(size,currentValue.size());
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(HomeTeachDataActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void myError(Response<String> response) {
                // A failed first page shows the error view in place of the list. A failed
                // load-more ends the animation and steps currentNum back.
                if (type == 0) {
                    currentState=3;
                    setCurrentState();
                } else {
                    // Example: if page 3 fails, currentNum returns to 2, so the next load-more
                    // asks for page 3 again.
                    currentNum--;
                    srl.finishLoadMore(false);
                }
            }
        });
    }


    /**
     * 获得屏幕亮度值
     */
    public int getScreenBrightness(Activity activity){
        // Returns 0 when the setting can't be read, because any exception is caught and value
        // keeps its starting value.
        int value = 0;
        ContentResolver cr = activity.getContentResolver();
        try {
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Text counterpart of getVideoDataFromInternet. It has the same paging, parameters, endpoint
     * and similar state handling, but on a linear layout with rvAdapter. resetLayout is true only when
     * text is picked from the data-type popup.
     */
    private void getDataFromInternet(final int type, boolean resetLayout) {
        // Rebuilds the vertical linear list with rvAdapter and its text-detail listener, the same
        // setup onCreate does, so leaving grid mode shows rows again.
        if (resetLayout) {
            MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(manager);
            rv.setAdapter(rvAdapter);
            rvAdapter.setOnHomeTecchDataTextClickListener(new HomeTeachDataRVTextAdapter.OnHomeTecchDataTextClickListener() {
                @Override
                public void homeTecchDataTextClick(int position) {
                    Intent intent1 = new Intent(HomeTeachDataActivity.this, HomeTeachTextDetailActivity.class);

                    HomeTeachInfoBean.ValueBean dataBean = value.get(position);
                    int id = dataBean.getId();
                    intent1.putExtra("id", id);
                    int k = dataBean.getData_type2();
                    int l = dataBean.getData_type1();
                    intent1.putExtra("k", k);
                    intent1.putExtra("l", l);
                    HomeTeachDataActivity.this.startActivity(intent1);
                }
            });
        }
        rl_no_date.setVisibility(View.GONE);
        rl_error.setVisibility(View.GONE);
        if (type == 0)
            currentNum = 1;
        else
            currentNum++;
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("z", id1);
        params.put("stratnum", currentNum);
        params.put("num", 20);
        params.put("k", kechengFenLei);
        params.put("l", ziliaoLeibie);
        params.put("m", shoufeiLeixing);
        String getPostUrl = "http://api.learning.example//Learning/selectlearninglistbytj.action";
        netWorkUtil.execPost(HomeTeachDataActivity.this, params, getPostUrl, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response != null) {
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        if ("01".equals(code)) {
                            Gson gson = new Gson();
                            HomeTeachInfoBean infoBean = gson.fromJson(json, HomeTeachInfoBean.class);
                            List<HomeTeachInfoBean.ValueBean> currentValue = infoBean.getValue();
                            currentState = 1;
                            setCurrentState();
                            // Same first-page and load-more handling as the video loader, but
                            // notifying rvAdapter.
                            if(type==0){
                                srl.setNoMoreData(false);
                                srl.finishRefresh();
                                value.clear();
                                value.addAll(currentValue);
                                if(value.size()==0){
                                    currentState=2;
                                    setCurrentState();
                                }else{
                                    rvAdapter.notifyDataSetChanged();
                                }
                            }else{
                                if(currentValue.size()==0){
                                    srl.finishLoadMoreWithNoMoreData();
                                    Toast.makeText(HomeTeachDataActivity.this,"没有更多数据了",Toast.LENGTH_SHORT).show();
                                }else{
                                    srl.finishLoadMore();
                                    int size = value.size();
                                    value.addAll(currentValue);
                                    if(value.size()==0){
                                        currentState = 2;
                                        setCurrentState();
                                    }else{
                                        // As in the video loader, notification starts at the
                                        // first appended item.
                                        rvAdapter.notifyItemRangeInserted(size,currentValue.size());
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(HomeTeachDataActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            // On a first page, state 3 (error view) is used only if nothing was
                            // loaded before. Otherwise state 1 keeps the old rows visible and ends
                            // the refresh; for example, a refresh rejected while 20 rows are shown
                            // leaves those 20 rows in place.
                            if (type == 0) {
                                currentState = value.size() == 0 ? 3 : 1;
                                setCurrentState();
                            } else {
                                // Undoing the increment makes the next load-more request the same
                                // page again, and finishLoadMore(false) ends the animation as a
                                // failed load.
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
                // Any transport failure, whether on a first page or a load-more, switches to the
                // error view in place of the list.
                currentState=3;
                setCurrentState();
            }
        });
    }
}
