/*
 * Shows one article or notice: its detail, comments, and a list of recommended items, with share,
 * leave-message, collect and open-recommendation actions. Responses are written into mValue and
 * recoValue, the same objects the RecyclerView adapter holds, so each callback changes them in
 * place and then notifies the adapter. The isFromBottom extra switches every endpoint from the
 * ArticleNotices path to IndustryInformationController and also changes the title, share type and
 * history type. currentState, applied by setCurrentState, picks which of the loading, content,
 * empty or error layouts is visible. Most methods and callbacks first hand the call to PatchProxy
 * and skip their own body when it reports the call supported.
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import com.quadavan.app.adapter.Home.HomeNotificationDetailRVAdapter02;
import com.quadavan.app.bean.home.HomeNotificationDetailBean;
import com.quadavan.app.bean.home.HomeInnerSearchBean;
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

/**
 * Detail screen for one item. It is driven by the intent extras "id", "type" and "isFromBottom".
 */
public class HomeNotificationDetailActivity02 extends AppCompatActivity {

    private static final String TAG = "HomeBidingSucessFragmen";
    /**
     * Item id taken from the "id" extra, with 0 when the extra is absent. It is sent as "id" to
     * both list requests and used as the shared id.
     */
    private int id1;
    private int intId;

    private View view;
    private RecyclerView rv;

    /**
     * The one value instance handed to the adapter. A refresh copies fields into it instead of
     * replacing it, so the adapter keeps seeing current data.
     */
    HomeNotificationDetailBean.ValueBean mValue;
    /**
     * The same list object that mValue holds as its comments (set in onCreate). Clearing or adding
     * through either reference changes what the adapter shows.
     */
    List<HomeNotificationDetailBean.ValueBean.CommentsBean> comments;
    private SmartRefreshLayout srl;
    private String articleType;
    /**
     * Comment page counter. getDataFromInternet resets it to 1 on a refresh and increments it on
     * each "more comments" request. Each page asks for everyCount (20) rows.
     */
    private int currentNum = 1;
    private int everyCount = 20;
    private String aLong;
    private String lati;
    private MyLinearLayoutManager lm;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;

    /**
     * Recommendation list shared with the adapter. It is refilled or appended in place by
     * getRecommentDataFromInternet.
     */
    List<HomeInnerSearchBean.ValueBean> recoValue;
    private HomeNotificationDetailRVAdapter02 rvAdapter;
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;// 标志位，是否是第一次进来该页面
    /**
     * Value 4 is also handled. It shows the content layout like 1, but does not finish the refresh
     * animation.
     */
    private int currentState = 0;// 当前页面的状态0为加载中，1为正常状态，2为没有数据状态 3为加载错误状态
    /**
     * Recommendation page size and page counter. They are sent as endnum and startnum; for
     * example, after one refresh and two load-mores, startnum is 3.
     */
    private int recommentNumber = 20;
    private int recommentPager = 1;
    private SharedPreferences sp;
    /**
     * Whether the current user has collected this item. It is set from the detail response and
     * flipped at once on each collect tap.
     */
    private boolean isCollect;
    private ImageView iv_back;
    private TextView tv_title;
    /**
     * Detail from the last successful refresh. It stays null until the first load succeeds, and
     * the share handler returns early while it is null.
     */
    private HomeNotificationDetailBean.ValueBean currentValue;
    /**
     * Set from yonghushoucangid on each refresh, and from the server's "value" after a successful
     * collect. It is sent back as the "id" parameter of the next collect or cancel request.
     */
    private String shouCangId="";//收藏列表中的收藏ID



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // PatchProxy gets the call first; when its result is supported, the method returns and the
        // code below does not run.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 333, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_notification_detail);
        StatusBarUtils.setTransparent(this, true, true);
        // These preferences supply the stored location strings and the logged-in user id under
        // "id". An id of 0 means no one is logged in.
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);
        aLong = sp.getString("long", "");
        lati = sp.getString("lati", "");
        isFirst = true;


        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 340, new Class[]{View.class}, Void.TYPE).isSupported) {
                    finish();
                }
            }
        });

        Intent intent = getIntent();

        id1 = intent.getIntExtra("id", 0);
        articleType = intent.getStringExtra("type");
        // isFromBottom is read here, before any request is built, because every URL, the share
        // type and the history type below depend on it.
        isFromBottom = intent.getBooleanExtra("isFromBottom", false);

        ll_normal = (LinearLayout) findViewById(R.id.ll_normal);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        rl_error = (RelativeLayout) findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) findViewById(R.id.rl_no_date);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Only this mode overrides the title; otherwise the layout's own title text stays.
        if (isFromBottom){
            tv_title.setText("行业资讯");
        }

        rv = (RecyclerView) findViewById(R.id.rv);
        lm = new MyLinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        mValue = new HomeNotificationDetailBean.ValueBean();
        comments = new ArrayList<HomeNotificationDetailBean.ValueBean.CommentsBean>();


        // The comments list is attached before the adapter is created, so the adapter and this
        // activity share the same list from the start.
        mValue.setComments(comments);
        recoValue = new ArrayList<HomeInnerSearchBean.ValueBean>();

        rvAdapter = new HomeNotificationDetailRVAdapter02(HomeNotificationDetailActivity02.this, mValue, recoValue);
        rv.setAdapter(rvAdapter);
        rvAdapter.setOnShareClikListener(new HomeNotificationDetailRVAdapter02.OnShareClikListener() {
            @Override
            public void shareClick(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 345, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Sharing needs the title, description and pictures from a loaded detail, so a tap
                // before the first successful refresh does nothing.
                if (currentValue == null) {
                    return;
                }
                ShareUtil shareUtil = new ShareUtil();
                ShareBean shareBean = new ShareBean();
                shareBean.setShareTitle(currentValue.getArticle_title());
                shareBean.setShareContent(currentValue.getArticle_describe());
                shareBean.setShareImg(currentValue.getArticle_pictures());
                shareBean.setSharedId(id1 + "");
                // The share type is "0" for the industry-information mode and "2" for articles and
                // notices.
                if (isFromBottom){
                    shareBean.setSharedType("0");
                }else{
                    shareBean.setSharedType("2");
                }
                shareUtil.share(HomeNotificationDetailActivity02.this, shareBean, new ShareUtil.OnShareListener() {
                    @Override
                    public void shareCom() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 346, new Class[0], Void.TYPE).isSupported) {
                            // After a completed share, the forward count is raised on screen only.
                            // It reads the text of the holder at layout position 1 as an integer,
                            // so "12" becomes "13". No request is sent from here.
                            HomeNotificationDetailRVAdapter02.HomeNoficationTimeHolder homeNoficationTimeHolder = (HomeNotificationDetailRVAdapter02.HomeNoficationTimeHolder) rv.findViewHolderForLayoutPosition(1);
                            String s1 = homeNoficationTimeHolder.tv_zhuanfa.getText().toString();
                            int shareCount = Integer.valueOf(s1);
                            shareCount++;
                            homeNoficationTimeHolder.tv_zhuanfa.setText("" + shareCount);
                        }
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
        rvAdapter.setOnLeaveMessageClickListener(new HomeNotificationDetailRVAdapter02.OnLeaveMessageClickListener() {
            @Override
            public void leaveMessageClick() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 347, new Class[0], Void.TYPE).isSupported) {
                    // The message screen gets the loaded item id, type 2 and the mode flag.
                    // Request code 100 routes the return through onActivityResult, which reloads
                    // the detail and comments.
                    Intent intent = new Intent(HomeNotificationDetailActivity02.this, HomeLeaveMessageActivity.class);
                    intent.putExtra("id", mValue.getId());
                    intent.putExtra("type", 2);
                    intent.putExtra("isFromBottom", isFromBottom);
                    startActivityForResult(intent, 100);
                }
            }
        });


        rvAdapter.setOnMoreCommenetClickListener(new HomeNotificationDetailRVAdapter02.OnMoreCommenetClickListener() {//查看更多评论
            @Override
            public void moreCommentClick() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 348, new Class[0], Void.TYPE).isSupported) {
                    // Type 1 asks for the next comment page and appends it instead of replacing
                    // the list.
                    getDataFromInternet(1);
                }
            }
        });

        rvAdapter.setOnMoreMessageClickListener(new HomeNotificationDetailRVAdapter02.OnMoreMessageClickListener() {//点击推荐列表
            @Override
            public void moreMessageClick(int position) {
                if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 349, new Class[]{int.class}, Void.TYPE).isSupported) {
                    Intent detailIntent = new Intent(HomeNotificationDetailActivity02.this, HomeNotificationDetailActivity02.class);
                    // The recommended item's id is converted with Integer.valueOf before it is
                    // passed. A new instance of this same screen opens with the current type and
                    // mode.
                    detailIntent.putExtra("id", Integer.valueOf(recoValue.get(position).getId()));
                    detailIntent.putExtra("type", articleType);
                    detailIntent.putExtra("isFromBottom", isFromBottom);
                    startActivity(detailIntent);
                }
            }
        });

        rvAdapter.setOnShouCangClickListener(new HomeNotificationDetailRVAdapter02.OnShouCangClickListener() {//点击收藏
            @Override
            public void shouCangClick(ImageView iv_uncollection, TextView tv_collectioncount) {
                if (!PatchProxy.proxy(new Object[]{iv_uncollection, tv_collectioncount}, this, changeQuickRedirect, false, 350, new Class[]{ImageView.class, TextView.class}, Void.TYPE).isSupported) {
                    int id = sp.getInt("id", 0);
                    // A stored id of 0 means no login. The user sees a toast and is sent to the
                    // login screen, and no request is made.
                    if (id == 0) {
                        Toast.makeText(HomeNotificationDetailActivity02.this, "登录之后才可以收藏", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(HomeNotificationDetailActivity02.this, PersonalLoginRegistActivity.class);
                        startActivity(intent);
                    } else {

                        // The screen is updated before the request, using the current isCollect
                        // state. For example, an uncollected item showing 7 turns to the collected
                        // icon and 8, and the request type is 1 (add). A collected item goes to
                        // type 2 (cancel) and the count drops by one.
                        String s1 = tv_collectioncount.getText().toString();
                        int collectCount = Integer.parseInt(s1);
                        int type;
                        if (isCollect) {
                            type = 2;
                            iv_uncollection.setImageResource(R.drawable.uncollection);
                            collectCount--;
                        } else {
                            type = 1;
                            iv_uncollection.setImageResource(R.drawable.collection);
                            collectCount++;
                        }
                        tv_collectioncount.setText("" + collectCount);
                        isCollect = !isCollect;


                        NetWorkUtil netWorkUtil = new NetWorkUtil();
                        HttpParams httpParams = new HttpParams();
                        httpParams.put("type", type);
                        httpParams.put("user_id", id);
                        httpParams.put("article_notice_id", mValue.getId());
                        // shouCangId is sent along with the request. After a cancel, the server's
                        // reply is the cancel-success message, which the success handler does not
                        // store, so the stored id stays unchanged.
                        httpParams.put("id",shouCangId);
                        String url = "http://api.buildapp.example//ArticleNotices/insertarticlenoticecollectible.action";
                        // In industry-information mode, only the controller segment of the path is
                        // swapped. The action name stays the same.
                        if (isFromBottom){
                            url = url.replace("ArticleNotices","IndustryInformationController");
                        }

                        netWorkUtil.execPost(HomeNotificationDetailActivity02.this, httpParams, url, new NetWorkUtil.OnMyCallBack() {
                            @Override
                            public void mySucess(Response<String> response) {
                                if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 351, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                    if (response != null) {
                                        String s1 = response.body();
                                        JSONObject jo = null;
                                        try {
                                            jo = new JSONObject(s1);
                                            String code = jo.getString("code");
                                            // "01" is the success code. On a collect, the returned
                                            // value becomes the new collection id. The result code
                                            // 2 intent carries isCollect as it stands after the
                                            // toggle, so it is true when the item is now
                                            // collected.
                                            if ("01".equals(code)) {
                                                String value = jo.getString("value");
                                                if (!"收藏取消成功！".equals(value)){
                                                    shouCangId = String.valueOf(value);
                                                }
                                                Intent intent1 =  new Intent();
                                                intent1.putExtra("isQuxiao",isCollect);
                                                setResult(2,intent1);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }
                                }
                            }

                            @Override
                            public void myError(Response<String> response) {
                                // This undoes the change made before the request by flipping the
                                // flag back and restoring the icon and count. For example, a
                                // collected item at 10 shows 9 after the tap; on error isCollect
                                // is true again and the count returns to 10.
                                isCollect = !isCollect;
                                iv_uncollection.setImageResource(isCollect ? R.drawable.collection : R.drawable.uncollection);
                                int count = Integer.parseInt(tv_collectioncount.getText().toString());
                                tv_collectioncount.setText("" + (isCollect ? count + 1 : count - 1));
                            }
                        });


                    }

                }
            }
        });

        srl = (SmartRefreshLayout) findViewById(R.id.srl);

        // The loading layout shows first. The detail request runs in onStart, which comes after
        // onCreate, and whichever request succeeds first switches to the content layout.
        currentState = 0;
        setCurrentState();
        getRecommentDataFromInternet(0);//进入页面的时候先刷新一次推荐列表


        // Load-more is switched off, so the refresh layout only triggers
        // getRecommentDataFromInternet(0) through pull-to-refresh. The load-more listener below is
        // attached but does not fire while this setting stands.
        srl.setEnableLoadMore(false);

        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 352, new Class[]{RecyclerView.class, int.class}, Void.TYPE).isSupported) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 353, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE).isSupported) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            }
        });

        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 354, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    // Pull-to-refresh reloads only the recommendation list; the detail and
                    // comments are not requested here.
                    getRecommentDataFromInternet(0);

                }
            }
        });

        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 341, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    getRecommentDataFromInternet(1);
                }
            }
        });

    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 334, new Class[0], Void.TYPE).isSupported) {
            super.onStart();
            // The detail is reloaded with type 0 every time the screen starts, including when it
            // comes back from another screen.
            getDataFromInternet(0);
        }

    }

    /**
     * 联网去获去推荐数据（加载更多和刷新都会调用该方法）
     *
     * @param type 0为刷新，1为加载更多
     */
    private void getRecommentDataFromInternet(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 335, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any visible empty or error overlay is hidden before the request, so a retry does not
        // leave the old overlay in place.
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
        // Refresh resets the page to 1, and load-more moves to the next page. The page number is
        // raised before the request, so a failed load-more still moves it forward.
        if (type == 0) {
            recommentPager = 1;
        } else {
            recommentPager++;
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams httpParams = new HttpParams();
        httpParams.put("startnum", recommentPager);
        httpParams.put("endnum", recommentNumber);
        httpParams.put("article_type", articleType);
        httpParams.put("id", id1);
        ParamterUtil paramterUtil = new ParamterUtil();
        // ParamterUtil adds the location parameters to the same HttpParams before the post.
        paramterUtil.addLangLati(HomeNotificationDetailActivity02.this, httpParams);


        String url = "http://api.buildapp.example//ArticleNotices/selectrecommend.action";
        if (isFromBottom){
            url=url.replace("ArticleNotices","IndustryInformationController");
        }
        netWorkUtil.execPost(HomeNotificationDetailActivity02.this, httpParams, url, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 342, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    if (response != null) {
                        String s1 = response.body();
                        JSONObject jo = null;
                        try {
                            jo = new JSONObject(s1);
                            String code = jo.getString("code");
                            // Any code other than "01" shows the server's "msg" as a toast and
                            // leaves the lists untouched.
                            if ("01".equals(code)) {
                                Gson gson = new Gson();
                                HomeInnerSearchBean detailBean = gson.fromJson(s1, HomeInnerSearchBean.class);
                                List<HomeInnerSearchBean.ValueBean> currentValue = detailBean.getValue();
                                currentState = 1;
                                setCurrentState();
                                // A refresh finishes the pull animation, clears the no-more-data
                                // flag, and replaces the whole list. Both notify branches do the
                                // same full rebind, and they run only when the new list has items.
                                if (type == 0) {
                                    srl.finishRefresh();
                                    srl.setNoMoreData(false);
                                    recoValue.clear();
                                    recoValue.addAll(currentValue);
                                    if (recoValue.size() != 0) {
                                        if (mValue.getComments() == null) {
                                            rvAdapter.notifyDataSetChanged();

                                        } else {
                                            rvAdapter.notifyDataSetChanged();

                                        }

                                    }
                                } else {
                                    // An empty page ends load-more for good with a toast, until
                                    // the next refresh clears the no-more-data flag.
                                    if (currentValue.size() == 0) {
                                        srl.finishLoadMoreWithNoMoreData();
                                        Toast.makeText(HomeNotificationDetailActivity02.this, "没有更多相关数据了", Toast.LENGTH_SHORT).show();
                                    } else
                                    {
                                        srl.finishLoadMore();

                                        recoValue.addAll(currentValue);
                                        if (recoValue.size() != 0)
                                        {
                                            // The item count already includes the appended rows,
                                            // so the insert starts at count minus new rows. For
                                            // example, 30 items after adding 10 gives an insert at
                                            // position 20.
                                            rvAdapter.notifyItemRangeInserted(rvAdapter.getItemCount() - currentValue.size(), currentValue.size());
                                        }

                                    }
                                }

                            } else {
                                Toast.makeText(HomeNotificationDetailActivity02.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            @Override
            public void myError(Response<String> response) {
                // A failure only stops the refresh or load-more animation that started the call;
                // currentState and the list are left as they were.
                if (type == 0) {
                    srl.finishRefresh();
                } else {
                    srl.finishLoadMore();
                }
            }
        });


    }


    /**
     * 设置当前页面的状态
     */
    private void setCurrentState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each state shows exactly one of the four layouts. States 1 to 3 also stop a pending
        // pull-to-refresh. State 0 loads the loading image into iv_loading through Glide.
        switch (currentState) {
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                GlideApp.with(HomeNotificationDetailActivity02.this).load(R.drawable.loading).into(iv_loading);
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
            // Same visibility as state 1, but without finishing the refresh.
            case 4:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;

        }

    }

    private void getDataFromInternet(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 337, new Class[]{int.class}, Void.TYPE).isSupported) {

            return;
        }
        int userid = sp.getInt("id", 0);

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

        // Type 0 restarts comments at page 1, and any other type asks for the next page.
        if (type == 0) {
            currentNum = 1;
        } else {
            currentNum++;
        }
        // When no one is logged in, userid is sent as an empty string instead of 0.
        String strUid = "";
        if (userid != 0) {
            strUid = "" + userid;
        }

        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id1);
        httpParams.put("userid", strUid);
        httpParams.put("startnum", currentNum);
        httpParams.put("endnum", everyCount);
        // The item type from the intent is sent under "lb".
        httpParams.put("lb",articleType);

        String url = "http://api.buildapp.example//ArticleNotices/findarticlenoticexqszzfnumbyid.action";
        if (isFromBottom){
            url = url.replace("ArticleNotices","IndustryInformationController");
        }
        netWorkUtil.execPost(HomeNotificationDetailActivity02.this, httpParams, url, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 343, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    String s1 = response.body();
                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(s1);
                        String code = jo.getString("code");
                        // A success switches to the content layout before parsing, so the content
                        // shows even if later steps throw.
                        if ("01".equals(code)) {
                            currentState = 1;
                            setCurrentState();
                            Gson gson = new Gson();
                            HomeNotificationDetailBean detailBean = gson.fromJson(s1, HomeNotificationDetailBean.class);


                            HomeNotificationDetailBean.ValueBean value = detailBean.getValue();
                            // This local id1 hides the field. The history entry uses the id
                            // returned by the server, not the one from the intent.
                            int id1 = value.getId();
                            //将该条信息存入到最近浏览的记录当中
                            int detailtype = 3;
                            String title = value.getArticle_title();
                            String describe = value.getArticle_describe();

                            ActivityUtil activityUtil = new ActivityUtil();
                            // The item is recorded in browsing history on every success, refresh
                            // or more comments. The type is 12 in industry-information mode and 3
                            // otherwise.
                            if (isFromBottom){
                                activityUtil.addHistory(HomeNotificationDetailActivity02.this,12, id1, title, describe, "");
                            }else{
                                activityUtil.addHistory(HomeNotificationDetailActivity02.this, detailtype, id1, title, describe, "");
                            }


                            // Selected fields are copied into the shared mValue. A collection id
                            // of "0" means the user has not collected the item; any other value is
                            // kept as shouCangId for a later cancel.
                            if (type == 0) {//刷新
                                currentValue = detailBean.getValue();
                                mValue.setSznum(currentValue.getSznum());
                                mValue.setHist(currentValue.getHist());
                                mValue.setZfnum(currentValue.getZfnum());
                                mValue.setId(currentValue.getId());
                                mValue.setArticle_details_url(currentValue.getArticle_details_url());
                                mValue.setCreate_date(currentValue.getCreate_date());
                                String shoucangyonghuid = currentValue.getYonghushoucangid();
                                shouCangId = shoucangyonghuid;
                                if (shoucangyonghuid.equals("0")) {
                                    isCollect = false;
                                } else {
                                    isCollect = true;
                                }
                                mValue.setYonghushoucangid(shoucangyonghuid);
                                mValue.setZfnum(currentValue.getZfnum());
                                // mValue's comment list and the comments field are the same list,
                                // so clearing through one and refilling through the other replaces
                                // the adapter's comments.
                                mValue.getComments().clear();
                                List<HomeNotificationDetailBean.ValueBean.CommentsBean> currentComments = currentValue.getComments();

                                for (HomeNotificationDetailBean.ValueBean.CommentsBean commentsBean : currentComments) {
                                    comments.add(commentsBean);
                                }

                                rvAdapter.isFirst = 0;
                                if (mValue.getComments().size() == 0) {
                                    rvAdapter.notifyDataSetChanged();
                                } else {
                                    rvAdapter.notifyDataSetChanged();
                                }
                            } else {
                                HomeNotificationDetailBean.ValueBean currentValue = detailBean.getValue();
                                // The count is taken before the append; new comments are inserted
                                // starting at that count plus 3.
                                int size = mValue.getComments().size();
                                List<HomeNotificationDetailBean.ValueBean.CommentsBean> currentComments = currentValue.getComments();
                                for (HomeNotificationDetailBean.ValueBean.CommentsBean commentsBean : currentComments) {
                                    List<HomeNotificationDetailBean.ValueBean.CommentsBean> comments = mValue.getComments();
                                    comments.add(commentsBean);
                                }
                                // Nothing is inserted here, so the adapter is not notified. The
                                // "more" row that is already bound is updated directly, if it is
                                // on screen.
                                if (currentComments.size() == 0) {
                                    // The adapter keeps the state and applies it whenever the
                                    // "more" row is bound.
                                    rvAdapter.setNomoreComment();
                                    int size1 = comments.size();
                                    // With the offset of 3 used here and in the insert, the row
                                    // after k comments is at position k + 3. For example, with 5
                                    // comments it is at position 8.
                                    HomeNotificationDetailRVAdapter02.HomeNoficationMoreHolder viewHolderForAdapterPosition = (HomeNotificationDetailRVAdapter02.HomeNoficationMoreHolder) rv.findViewHolderForAdapterPosition(size1 + 3);
                                    if (viewHolderForAdapterPosition != null && viewHolderForAdapterPosition.tv_more_comment != null) {
                                        viewHolderForAdapterPosition.tv_more_comment.setText("没有更多评论了");
                                    }
                                    if (viewHolderForAdapterPosition != null && viewHolderForAdapterPosition.iv_more_comment != null) {
                                        viewHolderForAdapterPosition.iv_more_comment.setVisibility(View.GONE);
                                    }

                                } else {
                                    // For example, 20 existing comments plus 20 new ones insert 20
                                    // rows starting at position 23.
                                    rvAdapter.notifyItemRangeInserted(size + 3, currentComments.size());

                                }
                            }
                        } else {
                            Toast.makeText(HomeNotificationDetailActivity02.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void myError(Response<String> response) {
                if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 344, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    // A failed detail or comment request switches the whole screen to the error
                    // layout.
                    currentState = 3;
                    setCurrentState();
                }

            }
        });


    }

    /**
     * 该方法会在留言之后被调用
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 338, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // The detail and comments reload from page 1 whatever the request or result code, so a
            // new message appears at once.
            getDataFromInternet(0);
        }
    }


    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 339, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // The adapter's clearCach runs after the activity's own teardown.
            rvAdapter.clearCach();
        }


    }

    /**
     * Set from the "isFromBottom" extra. It selects the IndustryInformationController endpoints,
     * the title, share type "0" and history type 12.
     */
    private boolean isFromBottom;


    /**
     * Static hook that each PatchProxy.proxy call above receives together with the method's index
     * number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

}
