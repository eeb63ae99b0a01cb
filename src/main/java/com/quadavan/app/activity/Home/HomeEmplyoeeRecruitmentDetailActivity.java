/*
 * Shows the detail of one resume, picked by the int extra "id", and below it a paged list of
 * recommended resumes unless the boolean extra "isFind" is true. onCreate binds views and
 * listeners, switches to the loading panel, then sends the detail request and, when
 * recommendations are wanted, the first recommendation page. Both responses write into detailBean
 * and content, the objects the adapter was built with, so each response only has to notify the
 * adapter. currentState, applied by setCurrentState, decides which of the loading, normal, empty
 * and error panels is visible. The collect icon changes before the server answers and changes back
 * if the request fails.
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.adapter.Home.HomeEmplyoeeRecruitmentDetailRVAdapter;
import com.quadavan.app.bean.home.HomeBidingSucessInfoBean;
import com.quadavan.app.bean.home.ShareBean;
import com.quadavan.app.bean.personal.PersonalEmplyoeeRecruitmentDetailBean;
import com.quadavan.app.bean.personal.PersonalResumeRecommentBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.ShareUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.SpUtils;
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
 * 找人招聘页面详情
 */
public class HomeEmplyoeeRecruitmentDetailActivity extends AppCompatActivity {

    private ImageView iv_share;
    private ImageView iv_back;
    /**
     * ll_normal, rl_loading, rl_error and rl_no_date are the panels that setCurrentState switches
     * between; iv_loading holds the animated image shown while loading.
     */
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;

    private RecyclerView rv;
    private MyLinearLayoutManager lm;
    private HomeEmplyoeeRecruitmentDetailRVAdapter rvAdapter;
    private List<HomeBidingSucessInfoBean.ValueBean> value;
    private static final String TAG = "HomeBidingSucessFragmen";
    private SmartRefreshLayout srl;
    private View view;
    /**
     * Taken from the intent. When true, recommendations are never requested and load-more is
     * turned off.
     */
    private boolean isFind;
    /**
     * 从服务器请求更多热门推荐简历数据的当前页
     */
    private int currentNum = 1;
    /**
     * Sent as pageSize with every recommendation request, so each page holds at most 20 entries.
     */
    private int everyCount = 20;
    /**
     * 快找更多简历内容
     */
    private List<PersonalResumeRecommentBean.ValueBean.ContentBean> content;
    /**
     * Resume id from the intent extra "id", 0 when absent. It is sent as "id" to both the detail
     * and recommendation requests and is also used as the shared id.
     */
    private int id1;
    private String id;
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;
    /**
     * 0 loading, 1 normal, 2 empty, 3 error, 4 normal without finishing the refresh;
     * setCurrentState reads it, so assign it before each call.
     */
    private int currentState = 0;
    /**
     * The same instance is handed to the adapter in onCreate. getDataFromInternet replaces only
     * its value, so the adapter keeps reading this object.
     */
    PersonalEmplyoeeRecruitmentDetailBean detailBean;
    private ImageView iv_shoucang;
    /**
     * Matches the collect icon. It is flipped before the server replies and flipped back on any
     * failure.
     */
    private boolean isCollect = false;
    /**
     * Holds the logged-in user id under "id"; 0 is treated as not logged in.
     */
    private SharedPreferences sp;
    /**
     * The last parsed detail response. It stays null until the first successful load, so sharing
     * does nothing before then.
     */
    private PersonalEmplyoeeRecruitmentDetailBean currentDetailBean;
    private int intId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_emplyoee_recruitment_detail);
        // 设置状态栏透明
        StatusBarUtils.setTransparent(this, true, true);
        isFirst = true;
        // 实例化sp
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);
        // 绑定控件ID
        iv_shoucang = (ImageView) findViewById(R.id.iv_shoucang);
        ll_normal = (LinearLayout) findViewById(R.id.ll_normal);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        rl_error = (RelativeLayout) findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) findViewById(R.id.rl_no_date);

        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareContent();

            }

        });
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }

        });
        iv_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断当前是否登录
                int userid = sp.getInt("id", 0);
                if (userid == 0) {
                    Toast.makeText(HomeEmplyoeeRecruitmentDetailActivity.this, "登录之后才可以收藏", Toast.LENGTH_SHORT).show();
                    // 跳转登录页面
                    startActivity(new Intent(HomeEmplyoeeRecruitmentDetailActivity.this, PersonalLoginRegistActivity.class));
                } else {
                    // The resume id comes from the loaded detail, so taps are ignored until a
                    // detail has arrived.
                    if (detailBean.getValue() == null) {
                        return;
                    }
                    // 收藏的状态
                    int status;
                    // status 0 asks the server to remove the collect and 1 asks it to add one. The
                    // icon is changed first so the tap shows at once.
                    if (isCollect) {
                        // 当前是收藏的，直接取消
                        // 修改图标
                        iv_shoucang.setImageResource(R.drawable.uncollection);
                        status = 0;
                    } else {
                        // 当前是取消的，要收藏
                        iv_shoucang.setImageResource(R.drawable.collection);
                        status = 1;
                    }
                    isCollect = !isCollect;
                    // 立刻去更新服务端数据
                    NetWorkUtil netWorkUtil = new NetWorkUtil();
                    HttpParams params = new HttpParams();
                    int resumeId = detailBean.getValue().getId();
                    params.put("resumeId", resumeId);
                    params.put("userId", userid);
                    params.put("status", status);
                    netWorkUtil.execPost(HomeEmplyoeeRecruitmentDetailActivity.this, params, "http://api.recruit.example//create.or.delete.resumeCollectible", new NetWorkUtil.OnMyCallBack() {
                        @Override
                        public void mySucess(Response<String> response) {
                            if (response != null) {
                                String json = response.body();
                                try {
                                    JSONObject jo = new JSONObject(json);
                                    String code = jo.getString("code");
                                    // On code "1" the state after the toggle goes back to the
                                    // caller as extra "isQuxiao" with result code 2. For example,
                                    // tapping an uncollected resume returns true.
                                    if ("1".equals(code)) {
                                        // 返回isQuxiao的结果
                                        Intent intent = new Intent();
                                        intent.putExtra("isQuxiao", isCollect);
                                        setResult(2, intent);
                                    } else {
                                        // A rejection from the server undoes the flip of both flag
                                        // and icon and shows the server's msg.
                                        isCollect = !isCollect;
                                        iv_shoucang.setImageResource(isCollect ? R.drawable.collection : R.drawable.uncollection);
                                        Toast.makeText(HomeEmplyoeeRecruitmentDetailActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void myError(Response<String> response) {
                            // A network failure undoes the flip the same way, but shows no
                            // message.
                            isCollect = !isCollect;
                            iv_shoucang.setImageResource(isCollect ? R.drawable.collection : R.drawable.uncollection);
                        }
                    });
                }
            }

        });
        // 拿到传递进来的意图对象
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, and that 0 is then sent to the server as the
        // id.
        id1 = intent.getIntExtra("id", 0);
        isFind = intent.getBooleanExtra("isFind", false);
        // 绑定布局，实例化布局
        rv = (RecyclerView) findViewById(R.id.rv);
        lm = new MyLinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        // 实例化bean
        detailBean = new PersonalEmplyoeeRecruitmentDetailBean();
        // 实例化适配器
        content = new ArrayList<>();
        // The adapter gets the shared detailBean and content list, so later updates only need
        // notify calls, not a new adapter.
        rvAdapter = new HomeEmplyoeeRecruitmentDetailRVAdapter(this, detailBean, content);
        rv.setAdapter(rvAdapter);
        rvAdapter.setOnPhoneClickListener(new HomeEmplyoeeRecruitmentDetailRVAdapter.OnPhoneClickListener() {
            @Override
            public void phoneClick(String phone) {
                // 用意图跳转
                if(!TextUtils.isEmpty(phone)){
                    // ACTION_DIAL only opens the dialer with the number filled in; it places no
                    // call. Empty or null numbers are ignored.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }

            }
        });
        rvAdapter.setOnMoreClickListener(new HomeEmplyoeeRecruitmentDetailRVAdapter.OnMoreClickListener() {
            @Override
            public void moreClick(int position) {
                // 跳转详情页面
                Intent intent = new Intent(HomeEmplyoeeRecruitmentDetailActivity.this, HomeEmplyoeeRecruitmentDetailActivity.class);
                int id = content.get(position).getId();
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        srl = (SmartRefreshLayout) findViewById(R.id.srl);
        // Start in the loading state, which hides the other panels until a response switches
        // state.
        currentState = 0;
        setCurrentState();
        // Both branches load the detail with type 0. Only the non-find branch also asks for the
        // first recommendation page.
        if (isFind) {
            // 加载内容
            getDataFromInternet(0);
        } else {
            // 加载内容
            getDataFromInternet(0);
            // 请求快找更多简历的数据
            getRecommentDataFromInternet(0);
        }

        // Load-more pages only apply to the recommendation list, so it is off when that list is
        // not shown.
        if (isFind) {
            srl.setEnableLoadMore(false);

        } else {

            srl.setEnableLoadMore(true);
        }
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
        // Pull-to-refresh repeats the first requests with type 0. That also resets the
        // recommendation page to 1 and replaces the list.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isFind) {
                    getDataFromInternet(0);
                } else {
                    getDataFromInternet(0);
                    // 请求快找更多简历的数据
                    getRecommentDataFromInternet(0);
                }
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // type 1 moves to the next page and appends its entries.
                if (!isFind) {
                    getRecommentDataFromInternet(1);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 判断是否需要刷新数据
        boolean refresh = SpUtils.getBooleans(this, "isRefresh");
        if(refresh){
            srl.autoRefresh();
        }
        // 重新把标识置为false
        SpUtils.putBooleans(this,"isRefresh",false);
    }

    /**
     * 执行分享
     */
    private void shareContent() {
        // 首先获取对应的数据，然后在填充
        ShareUtil shareUtil = new ShareUtil();
        ShareBean shareBean = new ShareBean();

        // Before the first successful detail load nothing happens. Afterwards the name,
        // self-evaluation and portrait are shared with the fixed type "7" and id1 as a string.
        if (currentDetailBean != null) {

            PersonalEmplyoeeRecruitmentDetailBean.ValueBean value = currentDetailBean.getValue();
            String name = value.getName();
            String self_evaluate = value.getSelf_evaluate();
            String portrait = value.getPortrait();


            shareBean.setShareTitle(name);
            shareBean.setShareContent(self_evaluate);
            shareBean.setShareImg(portrait);
            shareBean.setSharedType("7");
            shareBean.setSharedId(id1 + "");
            shareUtil.share(HomeEmplyoeeRecruitmentDetailActivity.this, shareBean, null);
        }
    }

    /**
     * type 0 reloads from page 1 and replaces content; any other value requests the next page and
     * appends it. After two load-mores currentNum is 3.
     */
    private void getRecommentDataFromInternet(final int type) {

        // 根据后期状态的回滚要去隐藏某些不想看到的页面
        rl_no_date.setVisibility(View.GONE);
        rl_error.setVisibility(View.GONE);
        // The page number changes before the request, so a failed load-more must decrease it
        // again; the failure branches below do that.
        if (type == 0) {
            currentNum = 1;

        } else {
            currentNum++;

        }

        // 联网获取数据
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("id", id1);
        params.put("pageSize", everyCount);
        params.put("pageNo", currentNum);

        netWorkUtil.execPost(this, params, "http://api.recruit.example//find.resume.recommendList.by.id", new NetWorkUtil.OnMyCallBack() {

            @Override
            public void mySucess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    if ("1".equals(code)) {
                        PersonalResumeRecommentBean recommentBean = new Gson().fromJson(json, PersonalResumeRecommentBean.class);

                        List<PersonalResumeRecommentBean.ValueBean.ContentBean> currentContent = recommentBean.getValue().getContent();
                        // Clearing the no-more-data state lets load-more work again after an
                        // earlier empty page ended it.
                        if (type == 0) {
                            srl.setNoMoreData(false);
                            srl.finishRefresh();
                            content.clear();
                            content.addAll(currentContent);
                            // The row count changes with the list (the header row comes and goes
                            // with it), so the whole list is redrawn.
                            rvAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page ends load-more in the no-more-data state, which stays
                            // until a type 0 load calls setNoMoreData(false).
                            if (currentContent.size() == 0) {
                                srl.finishLoadMoreWithNoMoreData();
                                // 没有更多数据了
                                Toast.makeText(HomeEmplyoeeRecruitmentDetailActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            } else {
                                srl.finishLoadMore();
                                // The list size is taken before addAll so the notified range
                                // starts at the old end, after the detail and header rows. With
                                // 20 items held and 20 new, it inserts 20 positions starting at 22.
                                int size = content.size();
                                content.addAll(currentContent);
                                if (content.size() == 0) {
                                    // 说明当前是空的
                                    currentState = 2;
                                    setCurrentState();
                                } else {
                                    rvAdapter.notifyItemRangeInserted(size + 2, currentContent.size());
                                }

                            }

                        }
                    } else {
                        // A non-"1" code switches the whole screen to the error panel. For a
                        // load-more the page is stepped back: if page 3 fails, currentNum returns
                        // to 2 and the next load-more asks for 3 again.
                        currentState = 3;
                        setCurrentState();
                        if (type != 0) {
                            currentNum--;
                            srl.finishLoadMore();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void myError(Response<String> response) {
                // Network failures are handled like a server error code: error panel, and for
                // load-more the page counter is rolled back and the load-more indicator stopped.
                currentState = 3;
                setCurrentState();
                if (type != 0) {
                    currentNum--;
                    srl.finishLoadMore();
                }
            }
        });

    }

    /**
     * Makes one of the four panels visible and hides the others. Cases 1 to 3 also end a running
     * pull-to-refresh, whatever the outcome, while case 4 leaves it running. Values outside 0 to 4
     * change nothing.
     */
    private void setCurrentState() {
        switch (currentState) {
            // 加载中
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                //加载loading动画
                GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
                break;
            // 加载成功，正常的数据
            case 1:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            // 空数据
            case 2:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            // 加载失败
            case 3:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                srl.finishRefresh();
                break;

            // 显示正常内容，不结束刷新
            case 4:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取联网数据
     */
    private void getDataFromInternet(final int type) {
        // 根据后期状态的回滚要去隐藏某些不想看到的页面
        rl_no_date.setVisibility(View.GONE);
        // Hides the empty and error panels first so a retry does not leave an old message showing.
        rl_error.setVisibility(View.GONE);
        // 进行联网
        int userId = sp.getInt("id", 0);
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        // 请求服务器数据
        HttpParams params = new HttpParams();
        // 设置找人id
        params.put("id", id1);
        params.put("userId", userId);
        netWorkUtil.execPost(this, params, "http://api.recruit.example//find.pushResume.details.by.id", new NetWorkUtil.OnMyCallBack() {

            @Override
            public void mySucess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    if ("1".equals(code)) {
                        // The normal panel is shown before parsing, so it is already visible when
                        // row 0 is notified below.
                        currentState = 1;
                        setCurrentState();

                        // Only position 0 is notified after this, so the recommendation rows are
                        // not redrawn by a detail load.
                        currentDetailBean = new Gson().fromJson(json, PersonalEmplyoeeRecruitmentDetailBean.class);
                        // Copying the value into the shared bean, rather than replacing
                        // detailBean, keeps the adapter's reference current.
                        detailBean.setValue(currentDetailBean.getValue());
                        // 获取当前是否收藏
                        String isCuurentCollect = detailBean.getValue().getIsCollect();
                        // Only "0" means not collected. Any other value, null included, sets the
                        // flag and the collect icon.
                        if ("0".equals(isCuurentCollect)) {
                            isCollect = false;
                            iv_shoucang.setImageResource(R.drawable.uncollection);
                        } else {
                            isCollect = true;
                            iv_shoucang.setImageResource(R.drawable.collection);

                        }

                        // 更新进去
                        rvAdapter.notifyItemRangeChanged(0, 1);


                    } else {
                        // A non-"1" code shows the error panel. The type argument is not checked
                        // here, so a refresh and a first load fail the same way.
                        currentState = 3;
                        setCurrentState();
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON only prints the stack trace, so the panel and
                    // any running refresh stay as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                // A network failure shows the error panel, and through setCurrentState it also
                // ends a running pull-to-refresh.
                currentState = 3;
                setCurrentState();
            }
        });

    }
}
