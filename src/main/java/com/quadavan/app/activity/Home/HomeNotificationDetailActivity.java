/*
 * Shows one announcement's detail page, chosen by the "id" intent extra, in a single RecyclerView
 * whose adapter holds the same value bean (detail fields plus its comment list) and recoValue list
 * (recommended announcements) that this activity fills. onCreate wires the adapter's share,
 * leave-message, more-comments, open-recommendation and collect callbacks, shows the loading
 * layout, then fires two independent POSTs: getDataFromInternet for the detail and a page of
 * comments, and getRecommentDataFromInternet for a page of recommendations. Their callbacks copy
 * results into the shared objects in place and then notify the adapter with row ranges, so those
 * objects must never be reassigned. setCurrentState turns the currentState flag into which of the
 * loading, content, empty and error layouts is visible. Every method starts by asking PatchProxy
 * whether a patch replaces its body.
 */
package com.quadavan.app.activity.Home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.adapter.Home.HomeNotificationDetailRVAdapter;
import com.quadavan.app.bean.home.HomePublicCommentBean;
import com.quadavan.app.bean.home.HomePublicDetailReommentBean;
import com.quadavan.app.bean.home.ShareBean;
import com.quadavan.app.util.ActivityUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.ParamterUtil;
import com.quadavan.app.util.ShareUtil;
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

//记录表对应-4
public class HomeNotificationDetailActivity extends AppCompatActivity {
    private static final String TAG = "HomeBidingSucessFragmen";
    /**
     * Class-wide hook passed, together with the method's own number, to each PatchProxy.isSupport
     * call in this activity; each anonymous listener below declares its own field of the same name
     * for its own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Page number of the comments, sent as startnum; set to 1 on refresh, raised by one before
     * each more-comments request and lowered again when that request fails, so the next tap asks
     * for the same page.
     */
    private int currentNum = 1;
    /**
     * Comments per page, sent as endnum; with 20, page 3 asks for the third block of 20.
     */
    private int everyCount = 20;

    /**
     * Recommendations per page, sent as endnum alongside recommentPager.
     */
    private int recommentNumber = 20;
    /**
     * Page number of the recommendations, sent as startnum; reset to 1 on refresh and raised by
     * one before each load-more request.
     */
    private int recommentPager = 1;
    private boolean isViewCreated = false;
    private boolean isVisiable = false;//是否可见
    private boolean isFirst=false;//是否是第一次调用该界面

    private View view;
    private RelativeLayout rl_loading;//加载中的布局
    private LinearLayout ll_normal;//加载成功的布局
    private ImageView iv_loading;
    private RelativeLayout rl_error;//错误信息的布局
    private RelativeLayout rl_no_date;//没有内容的布局
    private SmartRefreshLayout srl;
    private RecyclerView rv;
    private MyLinearLayoutManager lm;
    private HomeNotificationDetailRVAdapter rvAdapter;
    private TextView tv_title;
    private ImageView iv_back;

    /**
     * Only setCurrentState reads this flag, so every change is followed by a call to it; a value
     * outside 0 to 4 matches no case and leaves the layouts as they are.
     */
    private int currentState=0;//数据加载情况的标志 0：加载中 1：加载成功 2：无数据 3: 错误信息 4：正常显示

    /**
     * Announcement id taken from the starting intent; both requests send it as "id" and sharing
     * sends it as the shared id, so it must be set before those requests start.
     */
    private String id1;

    /**
     * Detail bean of the latest successful refresh, kept whole so sharing can read the title,
     * description and pictures; it stays null until that response arrives.
     */
    private HomePublicCommentBean.ValueBean currentValue;
    /**
     * The one bean object the adapter was built with; refresh copies fields into it instead of
     * replacing it, and its getId() is what the leave-message and collect actions send.
     */
    private HomePublicCommentBean.ValueBean value;
    /**
     * List set into value at creation; the comment rows shown by the adapter come from the list
     * held by value.
     */
    List<HomePublicCommentBean.ValueBean.CommentsBean> comments;

    /**
     * Whether the current user has collected this announcement: set from shoucangyonghuid on each
     * refresh, flipped at once on a collect tap and flipped back if that request fails.
     */
    private boolean isCollect;
    private SharedPreferences sp;
    /**
     * Id of the user's collect record, 0 when there is none; sent with every collect request and
     * replaced by the server's returned id after a successful request whose value is not the
     * cancel message.
     */
    private int shouCangId=0;

    /**
     * Recommendations shown below the detail; cleared and refilled on refresh, appended on
     * load-more, and always the same list instance the adapter holds.
     */
    List<HomePublicDetailReommentBean.ValueBean> recoValue;

    private int intId;

    /**
     * Makes the browsing history entry be written once per activity instance, on the first
     * successful detail response, even though onActivityResult later refreshes the detail again.
     */
    private boolean isFirstInternet=true;//第一次记录浏览历史

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch is registered for this method (number 312) the patch runs with the same
        // arguments and the original body is skipped; every method and listener below opens with
        // the same guard under its own number.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 312, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 312, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_notification_detail);

        StatusBarUtils.setTransparent(this,true,true);

        // Private preferences holding the logged-in user's "id"; the collect action and the detail
        // request both read it, and a missing value, read as 0, counts as not logged in.
        sp = this.getSharedPreferences("tiankun", Context.MODE_PRIVATE);

        isFirst=true;

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("公示公告");
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 318, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 318, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Back closes this screen; a result set earlier by a collect request goes to the
                // caller when it finishes.
                finish();
            }
        });

        // Read here, before the two requests at the end of onCreate, which both send this id.
        id1 = getIntent().getStringExtra("id");

        ll_normal = findViewById(R.id.ll_normal);
        rl_loading = findViewById(R.id.rl_loading);
        iv_loading = findViewById(R.id.iv_loading);
        rl_error = findViewById(R.id.rl_error);
        rl_no_date = findViewById(R.id.rl_no_date);

        rv = findViewById(R.id.rv);
        lm = new MyLinearLayoutManager(this);
        lm.setOrientation(OrientationHelper.VERTICAL);
        rv.setLayoutManager(lm);

        // These three objects start empty and are handed to the adapter by reference; the network
        // callbacks fill them in place and only then notify the adapter, so reassigning any of
        // them would leave the adapter drawing stale data.
        value = new HomePublicCommentBean.ValueBean();
        comments = new ArrayList<>();
        value.setComments(comments);
        recoValue = new ArrayList<>();

        rvAdapter = new HomeNotificationDetailRVAdapter(this, value, recoValue);
        rv.setAdapter(rvAdapter);

        // Sharing builds a ShareBean of type "3" from the refreshed detail and this activity's id;
        // on a completed share the forwarded count shown in the row at layout position 1 goes up
        // by one, while error and cancel do nothing.
        rvAdapter.setOnShareClickListener(new HomeNotificationDetailRVAdapter.OnShareClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void shareClick(int position) {
                if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 323, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{position}, this, changeQuickRedirect, false, 323, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                ShareUtil shareUtil = new ShareUtil();
                ShareBean shareBean = new ShareBean();
                shareBean.setShareTitle(currentValue.getAnnouncement_title());
                shareBean.setShareContent(currentValue.getAnnouncement_describe());
                shareBean.setShareImg(currentValue.getAnnouncement_pictures());
                shareBean.setSharedId(id1 + "");
                shareBean.setSharedType("3");

                shareUtil.share(HomeNotificationDetailActivity.this, shareBean, new ShareUtil.OnShareListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void shareCom() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 324, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 324, new Class[0], Void.TYPE);
                            return;
                        }
                        // Layout position 1 is the time row (position 0 is the page), whose
                        // tv_zhuanfa shows the forward count; only the on-screen text changes,
                        // e.g. "7" becomes "8", and no request is made here.
                        HomeNotificationDetailRVAdapter.HomeNoficationTimeHolder holder = (HomeNotificationDetailRVAdapter.HomeNoficationTimeHolder) rv.findViewHolderForLayoutPosition(1);
                        String share = holder.tv_zhuanfa.getText().toString();
                        int intShare = Integer.valueOf(share);
                        intShare++;
                        holder.tv_zhuanfa.setText(intShare + "");
                    }

                    @Override
                    public void shareError() {

                    }

                    @Override
                    public void shareCancel() {

                    }
                });
            }
        });



        rvAdapter.setOnLeaveMessageClickListener(new HomeNotificationDetailRVAdapter.OnLeaveMessageClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void leaveMessageClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 325, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 325, new Class[0], Void.TYPE);
                    return;
                }
                // Request code 100 brings the user back through onActivityResult, which reloads
                // the detail and the first page of comments so a newly left message appears.
                Intent intent = new Intent(HomeNotificationDetailActivity.this, HomeLeaveMessageActivity.class);
                intent.putExtra("id", value.getId());
                startActivityForResult(intent, 100);
            }
        });

        rvAdapter.setOnMoreCommenetClickListener(new HomeNotificationDetailRVAdapter.OnMoreCommenetClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void moreCommentClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 326, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 326, new Class[0], Void.TYPE);
                    return;
                }
                // getDataFromInternet(1) raises currentNum and appends the returned page to the
                // comment list, or switches the adapter to its no-more state when the page is
                // empty.
                getDataFromInternet(1);//1表示加载更多评论
            }
        });

        rvAdapter.setOnMoreMessageClickListener(new HomeNotificationDetailRVAdapter.OnMoreMessageClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void moreMessageClick(int position) {
                if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 327, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{position}, this, changeQuickRedirect, false, 327, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                // A tapped recommendation opens a new instance of this same activity; position
                // indexes recoValue directly, so it must be the recommendation's index within that
                // list.
                Intent intent = new Intent(HomeNotificationDetailActivity.this, HomeNotificationDetailActivity.class);
                String id = recoValue.get(position).getId();
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });

        rvAdapter.setOnShouCangClickListener(new HomeNotificationDetailRVAdapter.OnShouCangClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void shouCangClick(final ImageView view, final TextView countView) {
                if (PatchProxy.isSupport(new Object[]{view, countView}, this, changeQuickRedirect, false, 328, new Class[]{ImageView.class, TextView.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view, countView}, this, changeQuickRedirect, false, 328, new Class[]{ImageView.class, TextView.class}, Void.TYPE);
                    return;
                }
                // A stored user id of 0 means no login: the user is sent to the login screen and
                // nothing is changed or sent.
                int userId = sp.getInt("id", 0);
                if (userId == 0) {
                    Toast.makeText(HomeNotificationDetailActivity.this, "登录之后才可以收藏", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(HomeNotificationDetailActivity.this, PersonalLoginRegistActivity.class);
                    startActivity(intent);
                } else {
                    int type;
                    // The icon, count and isCollect change before the request so the tap shows at
                    // once: collected with count "12" sends type 2 and shows 11; not collected
                    // sends type 1 and shows 13.
                    String num = countView.getText().toString();
                    int intNum = Integer.parseInt(num);
                    if (isCollect) {
                        type = 2;
                        view.setImageResource(R.drawable.uncollection);
                        intNum--;
                    } else {
                        type = 1;
                        view.setImageResource(R.drawable.collection);
                        intNum++;
                    }
                    countView.setText(intNum + "");
                    isCollect = !isCollect;

                    // shouCangId tells the server which collect record a cancel (type 2) removes;
                    // for an add it is the last known id, 0 if none.
                    NetWorkUtil netWorkUtil = new NetWorkUtil();
                    HttpParams params = new HttpParams();
                    params.put("type", type);
                    params.put("user_id", userId);
                    params.put("announcement_id", value.getId());
                    params.put("id", shouCangId);
                    netWorkUtil.execPost(HomeNotificationDetailActivity.this, params, "http://api.app.example//Announcement/insertannouncemenecollectible.action", new NetWorkUtil.OnMyCallBack() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void mySucess(Response<String> response) {
                            if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 329, new Class[]{Response.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 329, new Class[]{Response.class}, Void.TYPE);
                                return;
                            }
                            if (response == null)
                                return;
                            String json = response.body();
                            try {
                                JSONObject jo = new JSONObject(json);
                                String code = jo.getString("code");
                                // Code "01" is success; an add returns the new record's id as
                                // value, while a cancel returns the cancel-success message, which
                                // is not parsed and leaves shouCangId as it was.
                                if ("01".equals(code)) {//成功
                                    String value1 = jo.getString("value");
                                    if (!"收藏取消成功！".equals(value1)) {
                                        shouCangId = Integer.valueOf(value1);
                                    }

                                    // Result code 2 carries the already flipped isCollect as
                                    // "isQuxiao" for the screen that started this one for a
                                    // result.
                                    Intent intent = new Intent();
                                    intent.putExtra("isQuxiao", isCollect);
                                    setResult(2, intent);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void myError(Response<String> response) {
                            // A failed request undoes the optimistic change by flipping isCollect
                            // back and deriving the icon and count from the restored flag: after
                            // an add shown as 13, the flag turns false and the count drops to 12.
                            isCollect = !isCollect;
                            view.setImageResource(isCollect ? R.drawable.collection : R.drawable.uncollection);
                            int current = Integer.parseInt(countView.getText().toString());
                            countView.setText((isCollect ? current + 1 : current - 1) + "");
                        }
                    });


                }
            }
        });


        srl = findViewById(R.id.srl);

        // The loading layout covers everything until whichever request succeeds first switches to
        // state 1.
        currentState = 0;
        setCurrentState();//设置当前数据加载状态
        // The two requests run side by side and their responses can arrive in either order; each
        // one only updates its own data and rows.
        getRecommentDataFromInternet(0);//0代表刷新
        getDataFromInternet(0);//0代表刷新

        // Load-more is switched off, so the load-more listener registered below does not fire
        // while this stays false.
        srl.setEnableLoadMore(false);
        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 330, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 330, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 331, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 331, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Pull-to-refresh reloads only the first page of recommendations; the detail and comments
        // are reloaded from onActivityResult.
        srl.setOnRefreshListener(new OnRefreshListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.isSupport(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 332, new Class[]{RefreshLayout.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 332, new Class[]{RefreshLayout.class}, Void.TYPE);
                    return;
                }
                getRecommentDataFromInternet(0);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.isSupport(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 319, new Class[]{RefreshLayout.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 319, new Class[]{RefreshLayout.class}, Void.TYPE);
                    return;
                }
                getRecommentDataFromInternet(1);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 313, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 313, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // Any returning result, whatever its request or result code, reloads the detail and resets
        // the comments to the first page.
        super.onActivityResult(requestCode, resultCode, data);
        getDataFromInternet(0);
    }

    /**
     * Type 0 asks for recommendation page 1 and replaces recoValue; any other type asks for the
     * next page and appends to it, then the adapter is told which rows changed.
     */
    private void getRecommentDataFromInternet(final int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 314, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{type}, this, changeQuickRedirect, false, 314, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Hides a shown empty or error layout before the request starts, so it does not stay over
        // the list while new data loads.
        if (rl_no_date != null) {
            int noDateVisibility = rl_no_date.getVisibility();
            if (noDateVisibility == View.VISIBLE) {
                rl_no_date.setVisibility(View.GONE);
            }
        }
        if (rl_error != null) {
            int errorVisibility = rl_error.getVisibility();
            if (errorVisibility == View.VISIBLE) {
                rl_error.setVisibility(View.GONE);
            }
        }

        // After a refresh the page is 1; two load-mores later startnum is 3.
        if (type == 0) {//刷新
            recommentPager = 1;

        } else {
            recommentPager++;
        }

        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        // startnum is the page number and endnum the page size, e.g. page 2 of 20.
        params.put("startnum", recommentPager);
        params.put("endnum", recommentNumber);
        params.put("id", id1);
        ParamterUtil paramterUtil = new ParamterUtil();
        // Adds location fields to the request before it is sent.
        paramterUtil.addLangLati(this, params);
        netWorkUtil.execPost(this, params, "http://api.app.example//Announcement/selectrecommend.action", new NetWorkUtil.OnMyCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void mySucess(Response<String> response) {

                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 320, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 320, new Class[]{Response.class}, Void.TYPE);
                    return;
                }

                if (response == null)
                    return;

                String json = response.body();


                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    // Any code other than "01" shows the server's msg as a toast and leaves the
                    // list and layouts unchanged.
                    if (!"01".equals(code)) {//失败
                        Toast.makeText(HomeNotificationDetailActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Gson gson = new Gson();
                        HomePublicDetailReommentBean detailReommentBean = gson.fromJson(json, HomePublicDetailReommentBean.class);
                        List<HomePublicDetailReommentBean.ValueBean> curentRecoValue = detailReommentBean.getValue();

                        // Success shows the loaded layout. ll_normal also holds the detail rows,
                        // so an empty refresh result keeps it and only redraws the rows.
                        currentState = 1;//加载成功
                        setCurrentState();

                        // Refresh replaces the list contents in place and redraws all rows,
                        // whether the page was empty or not and whether comments exist or not.
                        if (type == 0) {//刷新
                            srl.finishRefresh();
                            recoValue.clear();
                            recoValue.addAll(curentRecoValue);
                            if (recoValue.size() == 0) {
                                rvAdapter.notifyDataSetChanged();
                            } else {
                                if (value.getComments() == null) {//没有评论的情况
                                    // The whole list is redrawn, as the row count changes with
                                    // the recommendations.
                                    rvAdapter.notifyDataSetChanged();
                                } else {//有评论的情况
                                    rvAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {//加载更多
                            // Load-more appends the page to what is already held.
                            srl.finishLoadMore();
                            recoValue.addAll(curentRecoValue);
                            // The list is empty here only when neither the earlier pages nor this
                            // one had any entry, which switches to the empty layout and hides
                            // ll_normal; otherwise the new rows are the last ones, so 30 rows
                            // after appending 10 gives an insert of 10 rows starting at 20.
                            if (recoValue.size() == 0) {
                                currentState = 2;
                                setCurrentState();
                            } else {
                                // The new recommendations are the last rows.
                                rvAdapter.notifyItemRangeInserted(rvAdapter.getItemCount() - curentRecoValue.size(), curentRecoValue.size());
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(final Response<String> response) {
                // A failed request only ends the indicator that matches its type; recommentPager
                // is not stepped back and the layouts stay as they are.
                if (type == 0) {//刷新
                    srl.finishRefresh();
                } else {//加载更多
                    srl.finishLoadMore();
                }
            }
        });

    }

    /**
     * Makes exactly one of the loading, content, empty and error layouts visible for currentState;
     * states 1 to 3 also end a running pull-to-refresh, while state 4 shows content without
     * touching it.
     */
    private void setCurrentState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 315, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 315, new Class[0], Void.TYPE);
            return;
        }
        switch (currentState) {
            case 0://正在加载
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);

                // The loading drawable is loaded into iv_loading through Glide each time state 0
                // is applied.
                GlideApp.with(this)
                        .load(R.drawable.loading)
                        .into(iv_loading);

                break;
            case 1://正常的数据
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                srl.finishRefresh();

                break;
            case 2://没有数据
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);

                srl.finishRefresh();


                break;
            case 3://错误信息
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
     * 获取数据
     *
     * @param type 0 刷新，其他为加载更多评论
     */
    private void getDataFromInternet(final int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 316, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{type}, this, changeQuickRedirect, false, 316, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        //没有登录没有id的话, userid为 0
        int userid = sp.getInt("id", 0);


        // Same overlay reset as for recommendations, so an earlier empty or error layout does not
        // stay up while the detail reloads.
        if (rl_no_date != null) {
            int noDateVisibility = rl_no_date.getVisibility();
            if (noDateVisibility == View.VISIBLE) {
                rl_no_date.setVisibility(View.GONE);
            }
        }
        if (rl_error != null) {
            int errorVisibility = rl_error.getVisibility();
            if (errorVisibility == View.VISIBLE) {
                rl_error.setVisibility(View.GONE);
            }
        }

        // Refresh restarts at comment page 1; a more-comments tap asks for the next page, e.g. 2
        // after the first load.
        if (type == 0) {//刷新
            currentNum = 1;
        } else {//加载更多
            currentNum++;
        }

        String strUid;
        // Without a login the userid parameter is sent as an empty string instead of 0; a user id
        // of 57 is sent as "57".
        if (userid == 0) {
            strUid = "";
        } else {
            strUid = userid + "";
        }

        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("id", id1);
        params.put("userid", strUid);
        params.put("startnum", currentNum);
        params.put("endnum", everyCount);

        netWorkUtil.execPost(this, params, "http://api.app.example//Announcement/findAnnouncementbyid.action", new NetWorkUtil.OnMyCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void mySucess(Response<String> response) {

                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 321, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 321, new Class[]{Response.class}, Void.TYPE);
                    return;
                }

                // The body is read by hand for code and msg first, and parsed with Gson into
                // HomePublicCommentBean only when the code is "01".
                String json = response.body();
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    if (!"01".equals(code)) {//失败
                        Toast.makeText(HomeNotificationDetailActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        if (type != 0) {//加载更多评论失败,下次还取这一页
                            currentNum--;
                        }
                    } else {
                        // A successful detail response shows the content layout even if the
                        // recommendations have not arrived yet.
                        currentState = 1;//加载成功
                        setCurrentState();

                        Gson gson = new Gson();
                        HomePublicCommentBean commentBean = gson.fromJson(json, HomePublicCommentBean.class);

                        HomePublicCommentBean.ValueBean value1 = commentBean.getValue();
                        int id = value1.getId();
                        String announcement_title = value1.getAnnouncement_title();
                        String announcement_describe = value1.getAnnouncement_describe();

                        //记录信息表
                        if (isFirstInternet) {
                            ActivityUtil activityUtil = new ActivityUtil();
                            activityUtil.addHistory(HomeNotificationDetailActivity.this, 4, id, announcement_title, announcement_describe, "");
                            isFirstInternet = false;
                        }


                        // Refresh copies only these fields into the shared bean; title,
                        // description and pictures are read through currentValue instead.
                        if (type == 0) {//刷新
                            currentValue = commentBean.getValue();

                            value.setSznum(currentValue.getSznum());
                            value.setId(currentValue.getId());
                            value.setAnnouncement_details_url(currentValue.getAnnouncement_details_url());
                            value.setCreate_date(currentValue.getCreate_date());
                            // isCollect follows from the record id: 0 means not collected, any
                            // other id means collected and is kept in shouCangId for a later
                            // cancel.
                            int shoucangyonghuid = currentValue.getShoucangyonghuid();//为0表示未收藏，否则为收藏记录的id
                            shouCangId = shoucangyonghuid;
                            if (shoucangyonghuid == 0) {
                                isCollect = false;
                            } else {
                                isCollect = true;
                            }
                            value.setShoucangyonghuid(shoucangyonghuid);

                            value.setZfnum(currentValue.getZfnum());

                            // The comment list is emptied and refilled rather than replaced, so
                            // the adapter keeps the same list.
                            value.getComments().clear();

                            List<HomePublicCommentBean.ValueBean.CommentsBean> currentComments = currentValue.getComments();
                            List<HomePublicCommentBean.ValueBean.CommentsBean> comments = value.getComments();
                            for (HomePublicCommentBean.ValueBean.CommentsBean commentsBean : currentComments) {
                                comments.add(commentsBean);
                            }

                            if (value.getComments().size() == 0) {//没有评论的情况
                                // Rows start at the page at position 0: with no comments the page
                                // and the time row are redrawn; with 4 comments, positions 0 to 5.
                                rvAdapter.notifyItemRangeChanged(0, 2);
                            } else {//有评论的情况
                                rvAdapter.notifyItemRangeChanged(0, value.getComments().size() + 2);
                            }
                        } else {//加载更多
                            // Load-more appends the returned comments to the shared list; size is
                            // the count before appending and marks where the new rows start.
                            HomePublicCommentBean.ValueBean currentValue = commentBean.getValue();
                            int size = value.getComments().size();
                            List<HomePublicCommentBean.ValueBean.CommentsBean> currentComments = currentValue.getComments();
                            for (HomePublicCommentBean.ValueBean.CommentsBean commentsBean : currentComments) {
                                List<HomePublicCommentBean.ValueBean.CommentsBean> comments = value.getComments();
                                comments.add(commentsBean);
                            }
                            // An empty page leaves the comment count unchanged, so nothing is
                            // inserted and only the no-more state is shown.
                            if (currentComments.size() == 0) {//没有更多评论的情况,此时评论数不变
                                // The adapter keeps the state and applies it whenever the
                                // "more" row is bound.
                                rvAdapter.setNomoreComment();
                                int size1 = comments.size();
                                // The "more" row is looked for at comment count plus 3, so with 5
                                // comments at position 8. It is null when that row is not laid
                                // out; it then shows the state when it is bound.
                                HomeNotificationDetailRVAdapter.HomeNoficationMoreHolder viewHolderForAdapterPosition = (HomeNotificationDetailRVAdapter.HomeNoficationMoreHolder) rv.findViewHolderForAdapterPosition(size1 + 3);
                                if (viewHolderForAdapterPosition != null) {
                                    if (viewHolderForAdapterPosition.tv_more_comment != null) {
                                        viewHolderForAdapterPosition.tv_more_comment.setText("没有更多评论了");
                                    }

                                    if (viewHolderForAdapterPosition.iv_more_comment != null) {
                                        viewHolderForAdapterPosition.iv_more_comment.setVisibility(View.GONE);
                                    }
                                }
                            } else {//还有评论数据
                                // Comments start at position 3: with 20 comments held before
                                // and 20 new, rows 23 to 42 are inserted.
                                rvAdapter.notifyItemRangeInserted(size + 3, currentComments.size());
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void myError(final Response<String> response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 322, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 322, new Class[]{Response.class}, Void.TYPE);
                    return;
                }

                // Only a failed first load of the detail shows the error layout; a failed page of
                // more comments steps currentNum back and keeps the detail shown, and a failed
                // recommendation request only ends the refresh or load-more in progress.
                if (type != 0) {
                    currentNum--;
                    return;
                }
                currentState = 3;
                setCurrentState();
            }
        });

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 317, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 317, new Class[0], Void.TYPE);
            return;
        }
        // The adapter's clearCach runs after the superclass teardown, and only when an adapter
        // exists.
        super.onDestroy();
        if (rvAdapter != null) {
            rvAdapter.clearCach();
        }
    }

}
