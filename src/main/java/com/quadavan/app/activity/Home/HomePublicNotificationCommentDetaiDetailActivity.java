/*
 * Shows the comment list for one notice or announcement and lets a logged-in user post a new
 * comment from a bottom dialog. onCreate reads the item id, type, target id and source flag from
 * the launching Intent, wires the views, shows the loading panel and calls getDataFromInternet.
 * Its OkGo callback parses the reply with Gson into detaiDetaiBean, binds a fresh adapter and
 * switches the visible panel through setCurrentState. The post dialog sends nothing while
 * detaiDetaiBean is null, so posting needs one successful list load first; a reply code of "01"
 * closes the activity. fromType picks the endpoint family for both requests, and most methods
 * first ask PatchProxy whether a replacement is registered through changeQuickRedirect, running
 * that instead of their own body when it is.
 */
package com.quadavan.app.activity.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.adapter.Home.HomePublicDetailDetailRVAdapter;
import com.quadavan.app.bean.home.HomeCommentDetaiDetaiBean;
import com.quadavan.app.bean.home.HomeCommicationDetailBean;
import com.quadavan.app.bean.home.HomePublicNotificationDetailBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地区公示、行业公示公告评论详情
 */
public class HomePublicNotificationCommentDetaiDetailActivity extends AppCompatActivity {
    /**
     * Read by every PatchProxy.isSupport and accessDispatchVoid call in this class; each call site
     * passes a distinct number together with its arguments and their types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so the last measured height is shared by all instances and outlives this one; it is
     * only written when the keyboard turns visible and is not reset when it hides.
     */
    public static int keyboardHeight;
    HomeCommentDetaiDetaiBean.ValueBean value;
    List<HomeCommicationDetailBean.ValueBean.CommentsBean> comments;
    /**
     * Item id from the Intent extra "id", 0 when absent; sent as the id parameter of the
     * comment-list request.
     */
    private int id;
    private RecyclerView rv;
    private HomePublicDetailDetailRVAdapter rvAdapter;

    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;
    /**
     * Keyboard visibility seen on the previous layout pass; the global-layout callback compares
     * against it so the listener fires only on a change, and because it starts false nothing fires
     * until the keyboard first appears.
     */
    boolean isVisiableForLast = false;
    private ImageView iv_back;
    private MyLinearLayoutManager lm;
    private SharedPreferences sp;
    private TextView tv_adjust;
    private ImageView iv_share;
    private ImageView iv_shoucang;
    /**
     * Parsed result of the latest successful list load; it stays null until then, and the post
     * button ignores taps while it is null.
     */
    private HomePublicNotificationDetailBean detaiDetaiBean;
    /**
     * From the Intent extra "type": 2 routes both the list request and the comment post to the
     * notice endpoints, any other value, including the default 0, to the announcement endpoints.
     */
    private int fromType;
    /**
     * Only read when fromType is 2, and only by the comment post: true switches the post URL to a
     * different controller, while the list request never looks at it.
     */
    private boolean isFromBottom;
    /**
     * Id of the notice or announcement the new comment attaches to, sent as article_notice_id or
     * announcement_id; 0 when the extra is missing.
     */
    private int usedid;
    private int intId;
    private View view;
    /**
     * Page number sent as startnum: reset to 1 on a refresh and incremented before each load-more
     * request.
     */
    private int currentNum = 1;//当前页
    private int everyCount = 20;//每页多少条

    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private SmartRefreshLayout srl;
    /**
     * Selects the panel setCurrentState shows: 0 loading, 1 content, 2 no data, 3 error, 4 content
     * without ending the refresh animation.
     */
    private int currentState = 0;
    private static final String TAG = "HomeBidingSucessFragmen";

    /**
     * Order matters here: the status views must be looked up before setCurrentState runs, and the
     * Intent extras must be read before getDataFromInternet, which sends id and picks its URL by
     * fromType.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 367, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 367, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_home_comment_detai_detail);
            StatusBarUtils.setTransparent(this, true, true);

            isFirst = true;
            // Holds the logged-in user's id under the key "id"; 0 there means nobody is logged in,
            // and both requests re-read it each time.
            sp = getSharedPreferences("tiankun", Context.MODE_PRIVATE);


            //状态页面
            ll_normal = (LinearLayout) findViewById(R.id.ll_normal);
            rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
            iv_loading = (ImageView) findViewById(R.id.iv_loading);
            rl_error = (RelativeLayout) findViewById(R.id.rl_error);
            rl_no_date = (RelativeLayout) findViewById(R.id.rl_no_date);

            tv_adjust = (TextView) findViewById(R.id.tv_adjust);

            iv_back = (ImageView) findViewById(R.id.iv_back);


            // Change animations are turned off below so rows updated in place don't cross-fade;
            // the cast relies on the list's default animator being a SimpleItemAnimator.
            rv = (RecyclerView) findViewById(R.id.rv);//recycleview
            ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);

            iv_back.setOnClickListener(new View.OnClickListener() {//点击事件
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 371, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 371, new Class[]{View.class}, Void.TYPE);
                    } else {
                        finish();
                    }
                }
            });

            //获取上一个activity传过来的数据
            Intent intent = getIntent();
            // Missing int extras fall back to 0, which for fromType means the announcement
            // endpoints and for usedid means a target id of 0.
            id = intent.getIntExtra("id", 0);
            fromType = intent.getIntExtra("type", 0);
            usedid = intent.getIntExtra("usedid", 0);
            isFromBottom = intent.getBooleanExtra("isFromBottom", false);

            lm = new MyLinearLayoutManager(this);
            lm.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(lm);

            //点击调整
            tv_adjust.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 372, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 372, new Class[]{View.class}, Void.TYPE);
                    } else {
                        // Each tap builds a new dialog with fresh listeners, so no state carries
                        // over between openings except what the activity fields hold.
                        AlertDialog.Builder builder = new AlertDialog.Builder(HomePublicNotificationCommentDetaiDetailActivity.this, R.style.inputDialog);
                        View view = LayoutInflater.from(HomePublicNotificationCommentDetaiDetailActivity.this).inflate(R.layout.dialog_home_commication_detail, null);
                        builder.setView(view);
                        final AlertDialog alertDialog = builder.create();

                        //获取屏幕信息
                        WindowManager m = getWindowManager();
                        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                        // The dialog spans the full display width and two thirds of its height;
                        // the integer division runs first, e.g. a 1920 px display gives 1920 / 3 *
                        // 2 = 1280, and a 1000 px one gives 333 * 2 = 666.
                        p.width = d.getWidth();
                        p.height = d.getHeight() / 3 * 2;
                        alertDialog.getWindow().setAttributes(p);     //设置生效
                        Window window = alertDialog.getWindow();
                        // Clearing the decor padding lets the dialog reach the screen edges, and
                        // BOTTOM gravity pins it to the lower edge of the window.
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        window.setGravity(Gravity.BOTTOM);

                        alertDialog.show();
                        final EditText et_content = (EditText) view.findViewById(R.id.et_content);//评论内容
                        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);//取消
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 373, new Class[]{View.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 373, new Class[]{View.class}, Void.TYPE);
                                } else {
                                    alertDialog.dismiss();
                                }
                            }
                        });
                        final TextView tv_public = (TextView) view.findViewById(R.id.tv_public);//发表评论
                        tv_public.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 374, new Class[]{View.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 374, new Class[]{View.class}, Void.TYPE);
                                } else {
                                    // Until a list load has filled detaiDetaiBean, a tap does
                                    // nothing at all, not even a message.
                                    if (detaiDetaiBean != null) {
                                        // Disabling the button blocks repeat taps while a request
                                        // is in flight; the not-logged-in branch and both network
                                        // callbacks turn it back on.
                                        v.setClickable(false);

                                        int userId = sp.getInt("id", 0);//用户id
                                        // The id is read on every tap, so a user who logs in from
                                        // the opened login screen and comes back can post with the
                                        // next tap.
                                        if (userId == 0) {//未登录时，点击评论跳转到登录注册
                                            v.setClickable(true);
                                            Toast.makeText(HomePublicNotificationCommentDetaiDetailActivity.this, "登录之后才可以评论", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(HomePublicNotificationCommentDetaiDetailActivity.this, PersonalLoginRegistActivity.class);
                                            startActivity(intent);
                                        } else {
                                            String content = et_content.getText().toString();//评论内容

                                            NetWorkUtil netWorkUtil = new NetWorkUtil();
                                            HttpParams params = new HttpParams();
                                            String url;
                                            // Notices post to the article-notice endpoint with
                                            // article_notice_id, every other type to the
                                            // announcement endpoint with announcement_id; user_id
                                            // and content are sent the same way in both.
                                            if (fromType == 2) {//通知
                                                url = "http://api.buildapp.example//ArticleNotices/insertarticlenoticecomment.action";
                                                // For items opened with isFromBottom, a plain string
                                                // replacement swaps the controller segment of the
                                                // path and keeps the same action name.
                                                if (isFromBottom) {
                                                    url = url.replace("ArticleNotices", "IndustryInformationController");
                                                }
                                                params.put("user_id", userId);//用户ID
                                                params.put("article_notice_id", usedid);//通知ID
                                                params.put("content", content);//评论内容
                                            } else {//公示、公告
                                                url = "http://api.buildapp.example//Announcement/insertannouncemenecomment.action";
                                                params.put("user_id", userId);//用户ID
                                                params.put("announcement_id", usedid);//公示公告ID
                                                params.put("content", content);//评论内容
                                            }

                                            netWorkUtil.execPost(HomePublicNotificationCommentDetaiDetailActivity.this, params,url, new NetWorkUtil.OnMyCallBack() {
                                                @Override
                                                public void mySucess(Response<String> response) {
                                                    if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 375, new Class[]{Response.class}, Void.TYPE)) {
                                                        PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 375, new Class[]{Response.class}, Void.TYPE);
                                                    } else {
                                                        // Re-enabled before any check, so a null or
                                                        // unparsable reply still leaves the button usable.
                                                        v.setClickable(true);
                                                        if (response == null) {
                                                            return;
                                                        }
                                                        String json = response.body();
                                                        try {
                                                            JSONObject jo = new JSONObject(json);
                                                            String code = jo.getString("code");
                                                            // Any code other than "01" shows the server's msg
                                                            // and keeps the dialog open for another try; "01"
                                                            // closes this whole activity rather than reloading
                                                            // the list.
                                                            if (!"01".equals(code)) {
                                                                Toast.makeText(HomePublicNotificationCommentDetaiDetailActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                finish();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void myError(Response<String> response) {
                                                    // The check is written negated here, but the effect
                                                    // matches the other methods: the body runs only when
                                                    // no replacement is registered.
                                                    if (!PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 376, new Class[]{Response.class}, Void.TYPE)) {
                                                        v.setClickable(true);
                                                    } else {
                                                        PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 376, new Class[]{Response.class}, Void.TYPE);
                                                    }
                                                }
                                            });
                                        }
                                    }

                                }

                            }
                        });


                    }
                }
            });


            // Both gestures are switched off just below, so a user's pull does not trigger the
            // refresh and load-more listeners registered later.
            srl = (SmartRefreshLayout) findViewById(R.id.srl);//刷新布局
            //--------------------------------------------
            //状态页面,默认为加载中
            currentState = 0;
            setCurrentState();
            getDataFromInternet(0);//从网络获取数据


            srl.setEnableRefresh(false);
            srl.setEnableLoadMore(false);

            srl.addOnLayoutChangeListener(
                    new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                        }
                    });

            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 377, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 377, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 378, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 378, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    } else {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                }
            });
            //下拉刷新的监听
            srl.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (PatchProxy.isSupport(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 379, new Class[]{RefreshLayout.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 379, new Class[]{RefreshLayout.class}, Void.TYPE);
                    } else {
                        // Refresh passes 0, which resets currentNum to 1 before requesting.
                        getDataFromInternet(0);
                    }

                }
            });

            //上拉加载的监听
            srl.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if (PatchProxy.isSupport(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 380, new Class[]{RefreshLayout.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 380, new Class[]{RefreshLayout.class}, Void.TYPE);
                    } else {
                        // Load-more passes 1, which advances currentNum before requesting.
                        getDataFromInternet(1);
                    }
                }
            });

            // Stores the reported height in the static keyboardHeight each time the keyboard
            // becomes visible; hide events are ignored.
            addOnSoftKeyBoardVisibleListener(this, new HomeCommicationDetailActivity.IKeyBoardVisibleListener() {
                @Override
                public void onSoftKeyBoardVisible(boolean visible, int windowBottom) {
                    if (visible) {
                        HomePublicNotificationCommentDetaiDetailActivity.keyboardHeight = windowBottom;
                    }
                }
            });

        }
    }

    /**
     * Registers a global-layout listener on the window's decor view that infers keyboard
     * visibility from how much of the decor the visible frame covers, and reports only changes.
     * The listener is not removed here, so it stays attached as long as the decor view's tree
     * observer lives.
     */
    public void addOnSoftKeyBoardVisibleListener(Activity activity, final HomeCommicationDetailActivity.IKeyBoardVisibleListener iKeyBoardVisibleListener) {
        if (PatchProxy.isSupport(new Object[]{activity, iKeyBoardVisibleListener}, this, changeQuickRedirect, false, 368, new Class[]{Activity.class, HomeCommicationDetailActivity.IKeyBoardVisibleListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, iKeyBoardVisibleListener}, this, changeQuickRedirect, false, 368, new Class[]{Activity.class, HomeCommicationDetailActivity.IKeyBoardVisibleListener.class}, Void.TYPE);
        } else {
            final View decorView = activity.getWindow().getDecorView();

            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 381, new Class[0], Void.TYPE)) {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        // Worked example: decor height 2000 px and a visible frame from 0 to 1100
                        // give displayHight 1100 and keyboardHeight 900; 1100 / 2000 = 0.55 is
                        // below 0.8, so the keyboard counts as visible, while a frame of 1900
                        // gives 0.95 and counts as hidden.
                        int displayHight = rect.bottom - rect.top;
                        int hight = decorView.getHeight();
                        int keyboardHeight = hight - displayHight;
                        boolean isVisible;
                        // The cast to double avoids integer division, which would yield 0 for any
                        // partly covered decor and so report a keyboard on every layout.
                        if ((double) displayHight / hight < 0.800000) {
                            isVisible = true;
                        } else {
                            isVisible = false;
                        }
                        // Reporting only on a change keeps repeated layout passes, such as those
                        // while typing, from calling the listener again with the same state.
                        if (isVisible != isVisiableForLast) {
                            iKeyBoardVisibleListener.onSoftKeyBoardVisible(isVisible, keyboardHeight);
                        }
                        isVisiableForLast = isVisible;
                    } else {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 381, new Class[0], Void.TYPE);
                        return;
                    }
                }
            });
        }
    }

    /**
     * Shows exactly one of the loading, content, no-data and error panels according to
     * currentState; states 1 to 3 also end a running refresh on srl, state 4 shows content without
     * doing so, and any other value changes nothing.
     */
    private void setCurrentState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 369, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 369, new Class[0], Void.TYPE);
        } else {
            switch (currentState) {
                case 0://进入页面时
                    rl_loading.setVisibility(View.VISIBLE);
                    ll_normal.setVisibility(View.GONE);
                    rl_error.setVisibility(View.GONE);
                    rl_no_date.setVisibility(View.GONE);

                    //加载loading动画
                    GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
                    break;
                case 1://正常显示内容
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
                case 3://加载数据失败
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
    }

    /**
     * 获取网络数据
     *
     * @param loadType 0 刷新 1 加载
     */
    private void getDataFromInternet(final int loadType) {
        // Fetches the comment list for id and rebuilds the adapter from the reply. loadType 0
        // resets currentNum to 1 and any other value increments it, e.g. 1 becomes 2 after one
        // load-more; the page goes out as startnum with endnum fixed at 2000, and every success
        // replaces the adapter with a new one holding only that reply's items.
        if (!PatchProxy.isSupport(new Object[]{loadType}, this, changeQuickRedirect, false, 370, new Class[]{Integer.TYPE}, Void.TYPE)) {

            // Hides the empty and error panels up front but does not show the loading panel again,
            // so a reload keeps the current content on screen.
            rl_no_date.setVisibility(View.GONE);
            rl_error.setVisibility(View.GONE);

            if (loadType == 0) {
                currentNum = 1;
            } else {
                currentNum++;
            }
            // The user id goes along as userid, 0 when nobody is logged in.
            int userId = sp.getInt("id", 0);//用户id
            String url;
            if (fromType == 2) {
                url = "http://api.buildapp.example//ArticleNotices/selectcommentlist.action";
            } else {
                url = "http://api.buildapp.example//Announcement/selectcommentlist.action";
            }
            OkGo.<String>post(url)
                    .params("id", id)
                    .params("userid", userId)//用户id
                    .params("startnum", currentNum)
                    .params("endnum", 2000)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 382, new Class[]{Response.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 382, new Class[]{Response.class}, Void.TYPE);
                            } else {
                                // A null response is ignored and leaves the current panel, such as
                                // loading on first entry, as it is.
                                if (response == null) {
                                    return;
                                }
                                String json = response.body();
                                try {
                                    JSONObject jo = new JSONObject(json);
                                    String code = jo.getString("code");
                                    // A code other than "01" is handled like a network failure:
                                    // the server's msg is shown and the error panel replaces the
                                    // content.
                                    if (!"01".equals(code)) {
                                        Toast.makeText(HomePublicNotificationCommentDetaiDetailActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                        currentState = 3;//加载数据失败
                                        setCurrentState();
                                    } else {
                                        // The body is parsed a second time by Gson into the typed
                                        // bean; its value list feeds a new adapter, and keeping
                                        // the bean enables the post button.
                                        currentState = 1;//正常显示状态
                                        setCurrentState();
                                        detaiDetaiBean = new Gson().fromJson(json, HomePublicNotificationDetailBean.class);//解析数据
                                        List<HomePublicNotificationDetailBean.ValueBean> comments = detaiDetaiBean.getValue();
                                        rvAdapter = new HomePublicDetailDetailRVAdapter(HomePublicNotificationCommentDetaiDetailActivity.this, comments);
                                        rv.setAdapter(rvAdapter);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 383, new Class[]{Response.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 383, new Class[]{Response.class}, Void.TYPE);
                            } else {
                                // A network failure shows the error panel, which also ends a
                                // running refresh on srl.
                                super.onError(response);
                                currentState = 3;//加载数据失败
                                setCurrentState();
                            }
                        }
                    });

        } else {
            PatchProxy.accessDispatchVoid(new Object[]{loadType}, this, changeQuickRedirect, false, 370, new Class[]{Integer.TYPE}, Void.TYPE);
        }
    }


    /**
     * Callback taking a visibility flag and an int; the keyboard wiring in this class uses the
     * same-shaped interface declared in HomeCommicationDetailActivity.
     */
    interface IKeyBoardVisibleListener {
        void onSoftKeyBoardVisible(boolean visible, int windowBottom);
    }
}
