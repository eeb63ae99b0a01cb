/*
 * Shows a paged, filterable list of job postings fetched by HTTP POST and lets the user open any
 * posting in a detail screen. onCreate wires the views and listeners, then makes the first
 * request; the refresh, filter and reset actions call getDataFromInternet(0), which restarts at
 * page 1, and load-more calls getDataFromInternet(1), which requests the next page. The three
 * filter fields (position_type_id, work_type, workplace_number) hold state shared between the
 * filter UI and each request, and a null field is left out of the request. setCurrentState
 * switches which panel is visible (loading, list, empty or error) based on the currentState field,
 * so callers set currentState first and then call it.
 */
package com.quadavan.app.activity.Home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.quadavan.app.activity.AddressPickActivity;
import com.quadavan.app.adapter.Home.HomeEmplyoeeRecuitmentRVAdapter;
import com.quadavan.app.bean.home.HomeBidingSucessInfoBean;
import com.quadavan.app.bean.home.HomeEmplyoeeRecruitmentBean;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list lives in the field content, which the adapter also holds, so every change is made in
 * place and then announced with a notify call. Each method and listener starts with a
 * PatchProxy.proxy check and returns at once when that call reports isSupported, skipping the body
 * below.
 */
public class HomeEmplyoeeRecruitmentActivity extends AppCompatActivity {
    private static final String TAG = "HomeBidingSucessFragmen";
    public static ChangeQuickRedirect changeQuickRedirect;
    // Page states handled by setCurrentState()
    private static final int STATE_LOADING = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;
    private static final int STATE_ERROR_REFRESH = 4;
/**
 * The four panels below (loading, error, no-data and the normal list) are shown one at a time by
 * setCurrentState.
 */
private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private LinearLayout ll_normal;
    private RecyclerView rv;
    private List<HomeBidingSucessInfoBean.ValueBean> value;
    private View view;
    private int currentNum = 1;
    private int everyCount = 20;
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;

    /**
     * The screen starts at STATE_LOADING.
     */
    private int currentState = STATE_LOADING;
    private MyLinearLayoutManager lm;
    private SharedPreferences sp;
    private SmartRefreshLayout srl;
    /**
     * This is the same list instance passed to the adapter in onCreate. It is filled with clear
     * and addAll and never replaced, so the adapter keeps seeing its updates.
     */
    List<HomeEmplyoeeRecruitmentBean.ValueBean.ContentBean> content;
    private ImageView iv_back;
    private LinearLayout ll_job_catgory;
    private LinearLayout ll_work_place;
    private TextView tv_job_name;
    /**
     * A null filter is left out of the request. The reset button sets all three back to null, and
     * the pickers and the popup set them to strings.
     */
    String position_type_id = null;
    String work_type = null;
    String workplace_number = null;
    private TextView tv_place;
    private HomeEmplyoeeRecuitmentRVAdapter rvAdapter;

    /**
     * Each request asks for pageSize items of page pageNumber. pageNumber is 1-based and is only
     * moved by getDataFromInternet and myError.
     */
    private int pageSize = 5;
    private int pageNumber = 1;
    private String id;
    private int intId;
    private LinearLayout ll_hot;
    TextView tv_work_lei;
    TextView tv_reset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the proxy reports the call as supported, the activity skips all setup below,
        // including setContentView.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 239, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_emplyoee_recruitment);
        StatusBarUtils.setTransparent(this, true, true);
        sp = getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        ll_job_catgory = findViewById(R.id.ll_job_catgory);
        ll_work_place = findViewById(R.id.ll_work_place);
        tv_job_name = findViewById(R.id.tv_job_name);
        tv_place = findViewById(R.id.tv_place);
        ll_hot = findViewById(R.id.ll_hot);
        tv_work_lei = findViewById(R.id.tv_work_lei);
        tv_reset = findViewById(R.id.tv_reset);
        // Reset drops all three filters at once and reloads from page 1 with no filter parameters.
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 245, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                work_type = null;
                workplace_number = null;
                position_type_id = null;
                getDataFromInternet(0);
            }
        });
        // Opens the work-type dropdown anchored under ll_hot.
        ll_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 254, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                showPop();
            }
        });
        ll_hot = findViewById(R.id.ll_hot);
        // The chosen category comes back in onActivityResult under request code LL_JOB_CATEGORY.
        ll_job_catgory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 255, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent(HomeEmplyoeeRecruitmentActivity.this, HomeJobCatActivity.class);
                startActivityForResult(intent, LL_JOB_CATEGORY);
            }
        });
        // list() starts the address picker with request code 50, and the result is read in
        // onActivityResult.
        ll_work_place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 256, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                list();
            }
        });
        iv_back = findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 257, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });

        ll_normal = findViewById(R.id.ll_normal);
        rl_loading = findViewById(R.id.rl_loading);
        iv_loading = findViewById(R.id.iv_loading);

        rl_error = findViewById(R.id.rl_error);
        rl_no_date = findViewById(R.id.rl_no_date);
        rv = findViewById(R.id.rv);
         lm = new MyLinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(lm);
        content = new ArrayList<>();
        rvAdapter = new HomeEmplyoeeRecuitmentRVAdapter(this, content);
        rv.setAdapter(rvAdapter);
        // position indexes the shared content list, so it matches the adapter's rows only while
        // that list and the adapter agree.
        rvAdapter.setOnEmplyoeeRecuitmentItemClickListener(new HomeEmplyoeeRecuitmentRVAdapter.OnEmplyoeeRecuitmentItemClickListener() {
            @Override
            public void emplyoeeRecuitmentItemClick(int position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 258, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                HomeEmplyoeeRecruitmentBean.ValueBean.ContentBean contentBean = content.get(position);
                int id = contentBean.getId();
                Intent intent=new Intent(HomeEmplyoeeRecruitmentActivity.this, HomeEmplyoeeRecruitmentDetailActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);

            }
        });
        srl = findViewById(R.id.srl);
        // The loading panel is shown before the first request is made, so it stays visible until a
        // response or failure switches the state.
        currentState = STATE_LOADING;
        setCurrentState();
        getDataFromInternet(0);
        // A pull-to-refresh restarts at page 1 and replaces the list. A load-more appends the next
        // page to it.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (PatchProxy.proxy(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 259, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                getDataFromInternet(0);

            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                if (PatchProxy.proxy(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 260, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                getDataFromInternet(1);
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
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 246, new Class[]{RecyclerView.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 247, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);

            }
        });

    }
  /**
   * The value 10 differs from the address request code 50, so onActivityResult can tell the two
   * results apart.
   */
  private final int LL_JOB_CATEGORY = 10;

    /**
     * Builds a new popup on each call, sized to the current measured width of ll_hot. Each of its
     * four options stores a work_type code, updates the label, reloads from page 1 and dismisses
     * the popup.
     */
    private void showPop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
      final   PopupWindow popupWindow;

        // The measured width is 0 until ll_hot has been laid out. Clicks only happen after layout,
        // so in practice it matches the anchor's width.
        int measuredWidth = ll_hot.getMeasuredWidth();
        View contentView = LayoutInflater.from(HomeEmplyoeeRecruitmentActivity.this).inflate(R.layout.pop_personal_recruitement, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(params);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(measuredWidth);
        // Outside touches dismiss the popup, and a background drawable is set alongside so the
        // window reacts to them.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        popupWindow.showAsDropDown(ll_hot);

        TextView tv_shi = contentView.findViewById(R.id.tv_shi);
        tv_shi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 248, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The code sent as work_type is "1" here, "2", "3" and "4" for the other options.
                // The label text is set to match each one.
                work_type = "1";
                tv_work_lei.setText("实习");
                getDataFromInternet(0);
                // popupWindow is final so these inner listeners can capture it and close it after
                // the reload has been started.
                popupWindow.dismiss();
            }
        });
        TextView tv_half = contentView.findViewById(R.id.tv_half);
        tv_half.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 249, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                work_type = "2";
                tv_work_lei.setText("兼职");
                getDataFromInternet(0);
                popupWindow.dismiss();
            }
        });
        TextView tv_quan = contentView.findViewById(R.id.tv_quan);
        tv_quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 250, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                work_type = "3";
                tv_work_lei.setText("全职");
                getDataFromInternet(0);
                popupWindow.dismiss();
            }
        });
        TextView tv_all = contentView.findViewById(R.id.tv_all);
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 251, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                work_type = "4";
                tv_work_lei.setText("不限");

                getDataFromInternet(0);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Public entry to the address picker. The picked city comes back through request code 50.
     */
    public void list() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, AddressPickActivity.class);
        startActivityForResult(intent, 50);

    }

    /**
     * Handles both pickers. Each one stores its filter, shows the chosen label and reloads from
     * page 1. A null data intent, such as when the picker is cancelled, leaves everything
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 242, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50) {
            if (data == null) {
                return;
            }
            String cityId = data.getStringExtra("data");
            String cityName = data.getStringExtra("cityName");
            tv_place.setText(cityName);
             // Appending "" turns the extra into a String. A missing extra becomes the text
             // "null", which is non-null, so it is still sent as workplace_number.
             workplace_number= cityId+"";
            getDataFromInternet(0);

        }

        // Request code 50 is not a case here, so the address result handled above does not run a
        // second time.
        switch (requestCode) {
            case LL_JOB_CATEGORY:
                if (data != null) {
                    // A missing id extra falls back to 0, which is then sent as position_type_id
                    // "0".
                    int id = data.getIntExtra("id", 0);

                    String type_name = data.getStringExtra("type_name");
                    tv_job_name.setText(type_name);
                    position_type_id = id+"";
                    getDataFromInternet(0);

                }
                break;
        }
    }

    /**
     * Applies currentState to the four panels. Only SUCCESS, ERROR and EMPTY call finishRefresh.
     * LOADING and ERROR_REFRESH leave the refresh header as it is.
     */
    private void setCurrentState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switch (currentState) {
            case STATE_SUCCESS:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case STATE_ERROR:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                srl.finishRefresh();

                break;
            // Loads the loading animation into iv_loading through Glide each time this state is
            // applied.
            case STATE_LOADING:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
                break;
            case STATE_EMPTY:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();

                break;
            // Used after a failed load-more. The existing list stays visible, and the footer is
            // already finished by the caller.
            case STATE_ERROR_REFRESH:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * state 0 means start over at page 1 and replace the list; any other value means fetch the
     * next page and append. Example: after a first load pageNumber is 1, and one load-more raises
     * it to 2 before the request is sent.
     */
    private void getDataFromInternet(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 244, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The empty and error panels are hidden up front, so a retry from either state does not
        // show a stale message while the request is in flight.
        rl_no_date.setVisibility(View.GONE);
        rl_error.setVisibility(View.GONE);
        if (state == 0) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams httpParams = new HttpParams();

        // Only filters that have been set are added, so after a reset the request carries just
        // pageSize and pageNo.
        if (position_type_id!=null){
            httpParams.put("position_type_id",position_type_id);
        }
        if (work_type!=null){

            httpParams.put("work_type",work_type);
        }
        if (workplace_number!=null){
            httpParams.put("workplace_number",workplace_number);

        }
        httpParams.put("pageSize", pageSize);
        httpParams.put("pageNo", pageNumber);
        // Both callbacks capture the state argument, so a response is handled as a refresh or as a
        // load-more according to how this request was started.
        netWorkUtil.execPost(httpParams, "http://api.recruit.example//find.pushResume.list.by.pushResume", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 252, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                Log.e(TAG, "mySucess:=>" + response.body());
                    String s = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        // Any code other than "1" is treated as a server-side failure. The error
                        // panel is shown and the server's msg is displayed in a toast.
                        if (!"1".equals(code)) {
                            currentState = STATE_ERROR;
                            setCurrentState();
                            Toast.makeText(HomeEmplyoeeRecruitmentActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                        } else {
                            Gson gson = new Gson();
                            HomeEmplyoeeRecruitmentBean homeEmplyoeeRecruitmentBean = gson.fromJson(s, HomeEmplyoeeRecruitmentBean.class);
                            // This local list shadows the field of the same name. The qualified
                            // HomeEmplyoeeRecruitmentActivity.this.content below is the list the
                            // adapter shows.
                            List<HomeEmplyoeeRecruitmentBean.ValueBean.ContentBean> content = homeEmplyoeeRecruitmentBean.getValue().getContent();
                            // The list panel is shown first. The refresh branch may then switch to
                            // EMPTY if page 1 came back with no items.
                            currentState = STATE_SUCCESS;
                            setCurrentState();
                            if (state == 0) {
                                srl.finishRefresh();
                                // A fresh page 1 clears any earlier "no more data" flag, so
                                // load-more works again after a refresh.
                                srl.setNoMoreData(false);
                                HomeEmplyoeeRecruitmentActivity.this.content.clear();
                                HomeEmplyoeeRecruitmentActivity.this.content.addAll(content);
                                // An empty page 1 shows the no-data panel instead of the list.
                                if (HomeEmplyoeeRecruitmentActivity.this.content.size() == 0) {
                                    currentState = STATE_EMPTY;
                                    setCurrentState();

                                } else {
                                    rvAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty later page marks the end of the data, so the footer
                                // stops offering load-more until the next refresh.
                                if (content.size() == 0) {
                                    srl.finishLoadMoreWithNoMoreData();
                                    Toast.makeText(HomeEmplyoeeRecruitmentActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The old size is the insert position. Example: with 5 items
                                    // shown and 5 new ones, the range inserted starts at 5 with a
                                    // count of 5.
                                    int size = HomeEmplyoeeRecruitmentActivity.this.content.size();
                                    HomeEmplyoeeRecruitmentActivity.this.content.addAll(content);
                                    srl.finishLoadMore();
                                    if (HomeEmplyoeeRecruitmentActivity.this.content.size() == 0) {
                                        currentState = STATE_EMPTY;
                                        setCurrentState();
                                    } else {
                                        rvAdapter.notifyItemRangeInserted(size, content.size());

                                    }
                                }
                            }
                        }

                    } catch (JSONException e) {
                        // A malformed body counts as a failure. Page 1 shows the error panel,
                        // while a load-more closes the footer as failed and keeps the current list
                        // visible.
                        e.printStackTrace();
                        if (state == 0) {
                            currentState = STATE_ERROR;
                        } else {
                            srl.finishLoadMore(false);
                            currentState = STATE_ERROR_REFRESH;
                        }
                        setCurrentState();

                    }
            }

            @Override
            public void myError(Response<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 253, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A network failure shows the error panel for page-1 requests. A failed load-more
                // keeps the list, finishes the footer and retries the same page next time.
                if (state == 0) {
                    currentState = STATE_ERROR;
                } else {
                    // Undoes the increment made before the request. Example: a failed request for
                    // page 2 sets pageNumber back to 1, so the next load-more asks for page 2
                    // again.
                    pageNumber--;
                    srl.finishLoadMore(false);
                    currentState = STATE_ERROR_REFRESH;
                }
                setCurrentState();

            }
        });


    }

}
