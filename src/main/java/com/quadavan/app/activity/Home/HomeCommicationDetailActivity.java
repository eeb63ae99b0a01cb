/*
 * Shows one forum post with its paged comments, loaded by POST requests. Signed-in users can also
 * favourite or unfavourite the post, write a comment in a bottom dialog, open a comment's detail
 * screen and share the post. Each onStart, pull-to-refresh or posted comment calls
 * getDataFromInternet(0), and load-more calls getDataFromInternet(1). The parsed reply is copied
 * into the value object and comments list that the adapter was built with, and the adapter is then
 * notified, so those two objects must stay the same instances. setCurrentState switches between
 * the loading, content, empty and error panes according to currentState.
 */
package com.quadavan.app.activity.Home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import com.quadavan.app.adapter.Home.HomeCommicationDetailRVAdapter;
import com.quadavan.app.bean.home.HomeCommicationDetailBean;
import com.quadavan.app.bean.home.ShareBean;
import com.quadavan.app.util.ActivityUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.ShareUtil;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//该类表示交流详情的界面
public class HomeCommicationDetailActivity extends AppCompatActivity {
    private static final String TAG = "HomeBidingSucessFragmen";
    /**
     * PatchProxy.isSupport consults this static field. Many methods and listeners below open with
     * the same guard: if it reports a redirect, PatchProxy.accessDispatchVoid runs instead and the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView iv_share;
    private ImageView iv_back;
    private RecyclerView rv;
    private LinearLayout ll_normal;
    private LinearLayout ll_share;
    private TextView tv_adjust;
    private LinearLayout ll_shoucang;
    private ImageView iv_shoucang;
    private SmartRefreshLayout srl;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private SharedPreferences sp;
    private View view;

    private HomeCommicationDetailRVAdapter rvAdapter;
    private MyLinearLayoutManager lm;
    private int id1;
    private int intId;
    /**
     * Holds the server's value from the last successful load, or null before one; shareContent
     * reads it.
     */
    private HomeCommicationDetailBean.ValueBean currentValue;
    /**
     * Sent as startnum. A refresh resets it to 1 and each load-more adds 1.
     */
    private int currentNum = 1;
    private int everyCount = 20;
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;
    private int currentState = 0;//0 表示加载中，1表示正常，2表示没有数据，3表示加载错误
    private int shouCangState = 0; //0表示未被收藏，1 表示被收藏
    private int type; //1表示收藏，2表示取消收藏
    private int shoucangid; //如果被收藏了，收藏的id就不是0，则是>0的数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a redirect is registered for this method, the call is dispatched through PatchProxy
        // and the screen setup below never runs.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 143, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 143, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_commication_detail);
        StatusBarUtils.setTransparent(HomeCommicationDetailActivity.this,true,true);
        // The "id" key of these preferences is read as the user id on every action, and 0 is
        // treated as no signed-in user.
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);

        isFirst = true;
        iv_shoucang = findViewById(R.id.iv_shoucang);
        ll_normal = findViewById(R.id.ll_normal);
        rl_loading = findViewById(R.id.rl_loading);
        iv_loading = findViewById(R.id.iv_loading);
        rl_error = findViewById(R.id.rl_error);
        rl_no_date = findViewById(R.id.rl_no_date);
        //分享
        ll_share = findViewById(R.id.ll_share);
        // Sharing does nothing until a load has succeeded, because shareContent needs
        // currentValue.
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareContent();
            }
        });
        //收藏
        ll_shoucang = findViewById(R.id.ll_shoucang);
        ll_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no stored id, the user gets a toast and the login screen, and no request is
                // sent.
                int userid = sp.getInt("id", 0);
                if (userid == 0) {

                    Toast.makeText(HomeCommicationDetailActivity.this, "登录之后才可以收藏", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(HomeCommicationDetailActivity.this, PersonalLoginRegistActivity.class));
                } else {
                    // The state and the icon flip before the request goes out. type records which
                    // action the request carries: 1 adds the favourite and 2 removes it.
                    if (shouCangState == 0) {
                        type = 1;
                        iv_shoucang.setImageResource(R.drawable.collection);
                        shouCangState = 1;
                    } else {
                        shouCangState = 0;
                        type = 2;
                        iv_shoucang.setImageResource(R.drawable.uncollection);
                    }
                    NetWorkUtil netWorkUtil = new NetWorkUtil();
                    HttpParams params = new HttpParams();
                    // An add sends an empty id. A removal sends shoucangid, taken from the last
                    // load or the last add reply.
                    if (type == 1) {
                        params.put("user_id", userid);
                        params.put("article_notice_id", id1);
                        params.put("type", type);
                        params.put( "id", "");
                    } else {
                        params.put("user_id", userid);
                        params.put("article_notice_id", id1);
                        params.put("type", type);
                        params.put("id", shoucangid);
                    }
                    netWorkUtil.execPost(HomeCommicationDetailActivity.this, params, "http://api.app-server.example//Forums/insertforumcollectible.action", new NetWorkUtil.OnMyCallBack() {
                        @Override
                        public void mySucess(Response<String> response) {
                            if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 154, new Class[]{Response.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 154, new Class[]{Response.class}, Void.TYPE);
                                return;
                            }
                            // The favourite reply is handled here, and myError below leaves the
                            // flipped icon and state as they are.
                            if (response != null) {
                                String json = response.body();

                                try {//返回收藏的id
                                    JSONObject jo = new JSONObject(json);
                                    String code = jo.getString("code");
                                    // Only code "01" counts as success. value then carries a
                                    // favourite id, which is stored so that a later removal can
                                    // send it back.
                                    if ("01".equals(code)) {
                                        String value = jo.getString("value");
                                        shoucangid = Integer.valueOf(value);


                                        Intent intent1 = new Intent();
                                        boolean isCollect;
                                        if (type == 1) {
                                            isCollect = true;
                                        } else {
                                            isCollect = false;
                                        }
                                        intent1.putExtra("isQuxiao", isCollect);
                                        // Reports result code 2 with isQuxiao set to true after an
                                        // add and false after a removal, for the activity that
                                        // started this one to read.
                                        setResult(2, intent1);


                                    } else {
                                        Toast.makeText(HomeCommicationDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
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

            }
        });
        tv_adjust = findViewById(R.id.tv_adjust);
        iv_back = findViewById(R.id.iv_back);
        rv = findViewById(R.id.rv);
        // Turning off change animations stops rows from cross-fading when the adapter is notified
        // after each load. The cast requires a SimpleItemAnimator, which the default
        // animator is.
        RecyclerView.ItemAnimator animator = rv.getItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Post id from the launching intent, 0 if the extra is absent. It is sent as id when
        // loading and as article_notice_id when favouriting.
        id1 = getIntent().getIntExtra("id", 0);


        lm = new MyLinearLayoutManager(HomeCommicationDetailActivity.this);
        lm.setOrientation(MyLinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        // value and comments must exist before the adapter is built, because the adapter keeps
        // value, and loads later mutate comments in place rather than replacing it.
        value = new HomeCommicationDetailBean.ValueBean();
        comments = new ArrayList<HomeCommicationDetailBean.ValueBean.CommentsBean>();
        value.setComments(comments);
        rvAdapter = new HomeCommicationDetailRVAdapter(HomeCommicationDetailActivity.this, value);
        rv.setAdapter(rvAdapter);
        rvAdapter.setOnCommentClickListener(new HomeCommicationDetailRVAdapter.OnCommentClickListener() {
            @Override
            public void commentClick(int position) {
                // The adapter reports a tap on a comment row. Signed-in users are taken to that
                // comment's detail screen, keyed by its id.
                if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 156, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{position}, this, changeQuickRedirect, false, 156, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                int userid = sp.getInt("id", 0);
                if (userid == 0) {
                    Toast.makeText(HomeCommicationDetailActivity.this, "登录之后才可以评论", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(HomeCommicationDetailActivity.this, PersonalLoginRegistActivity.class));
                } else {
                    // position is used directly as an index into comments and is not shifted by
                    // the two header items here.
                    HomeCommicationDetailBean.ValueBean.CommentsBean commentsBean = comments.get(position);

                    Intent intent = new Intent(HomeCommicationDetailActivity.this, HomeCommentDetaiDetailActivity.class);
                    intent.putExtra("id", commentsBean.getId());

                    startActivity(intent);
                }
            }
        });

        //弹出发表评论的对话框
        tv_adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int userid = sp.getInt("id", 0);
                if (userid == 0) {
                    Toast.makeText(HomeCommicationDetailActivity.this, "登录之后才可以评论", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(HomeCommicationDetailActivity.this, PersonalLoginRegistActivity.class));
                } else {
                    //展示一个Dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeCommicationDetailActivity.this, R.style.inputDialog);
                    // Inflated fresh on every tap, so each dialog starts with an empty input
                    // field.
                    View view = LayoutInflater.from(HomeCommicationDetailActivity.this).inflate(R.layout.dialog_home_commication_detail, null);

                    builder.setView(view);
                    final AlertDialog alertDialog = builder.create();
                    WindowManager m = getWindowManager();
                    Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                    WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                    p.width = d.getWidth(); //宽度设置为屏幕宽度
                    // The division runs first, on integers. For example, a 2000 px display gives
                    // 2000 / 3 = 666, then 666 * 2 = 1332 px of height.
                    p.height = d.getHeight() / 3 * 2;   //高度设置为屏幕的2/3

                    alertDialog.getWindow().setAttributes(p);     //设置生效
                    Window window = alertDialog.getWindow();

                    // Removing the decor padding lets the full-width size set above reach both
                    // screen edges.
                    window.getDecorView().setPadding(0, 0, 0, 0);

                    // Anchors the dialog to the bottom edge, above which the keyboard opens.
                    window.setGravity(Gravity.BOTTOM);
                    alertDialog.show();

                    final EditText et_content = view.findViewById(R.id.et_content);
                    //取消
                    TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 158, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 158, new Class[]{View.class}, Void.TYPE);
                                return;
                            }
                            alertDialog.dismiss();
                        }
                    });
                    //发表
                    TextView tv_public = view.findViewById(R.id.tv_public);
                    tv_public.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 159, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 159, new Class[]{View.class}, Void.TYPE);
                                return;
                            }
                            // Blocks repeated taps while the request is in flight. Both callbacks
                            // below turn clicks back on.
                            v.setClickable(false);
                            int userId = sp.getInt("id", 0);
                            // The post id comes from value, which getDataFromInternet fills from
                            // the server reply.
                            int lunTanId = value.getId();
                            String content = et_content.getText().toString();


                            // Sends the post id, the user id and the typed text under the field
                            // names forum_id, user_id and commen.
                            OkGo.<String>post("http://api.app-server.example" + "//Forums/insertforumcomment.action")
                                    .params("forum_id", lunTanId)
                                    .params("user_id", userId)
                                    .params("commen", content)
                                    .execute(new StringCallback() {

                                        @Override
                                        public void onError(Response<String> response) {
                                            if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 160, new Class[]{Response.class}, Void.TYPE)) {
                                                PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 160, new Class[]{Response.class}, Void.TYPE);
                                                return;
                                            }
                                            super.onError(response);
                                            // After a network error the dialog stays open with its
                                            // text, and the button can be pressed again.
                                            v.setClickable(true);
                                        }

                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 161, new Class[]{Response.class}, Void.TYPE)) {
                                                PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 161, new Class[]{Response.class}, Void.TYPE);
                                                return;
                                            }
                                            v.setClickable(true);
                                            if (response != null) {
                                                String json = response.body();
                                                try{
                                                    JSONObject jo = new JSONObject(json);
                                                    String code = jo.getString("code");
                                                    if ("01".equals(code)) {
                                                        // A successful post reloads from the first page so
                                                        // the new comment appears, then closes the dialog.
                                                        // On any other code the server's msg is shown and
                                                        // the dialog stays open.
                                                        getDataFromInternet(0);
                                                        alertDialog.dismiss();
                                                    } else {
                                                        Toast.makeText(HomeCommicationDetailActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                                    }


                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });


                        }
                    });

                }
            }
        });
        //刷新，加载更多
        srl = findViewById(R.id.srl);
        //设置下拉刷新不可以用，上拉加载更多也不可以用
        srl.setEnableLoadMore(false);
        srl.setEnableRefresh(false);
        // Starts in the loading state, which shows the loading pane and its animation until the
        // first reply arrives.
        currentState = 0;
        setCurrentState();

        // Pull-to-refresh and load-more are enabled again straight away, both still inside the
        // hidden content pane.
        srl.setEnableRefresh(true);
        srl.setEnableLoadMore(true);


        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {



            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 162, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 162, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 163, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 163, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Pull-down reloads from page 1 and replaces the comment list.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (PatchProxy.isSupport(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 164, new Class[]{RefreshLayout.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 164, new Class[]{RefreshLayout.class}, Void.TYPE);
                    return;
                }
                getDataFromInternet(0);
            }
        });



        // Pull-up asks for the next page and appends to the comment list.
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (PatchProxy.isSupport(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 165, new Class[]{RefreshLayout.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 165, new Class[]{RefreshLayout.class}, Void.TYPE);
                    return;
                }
                getDataFromInternet(1);
            }
        });
        //监听软键盘
        addOnSoftKeyBoardVisibleListener(this, new IKeyBoardVisibleListener() {
            @Override
            public void onSoftKeyBoardVisible(boolean visible, int windowBottom) {
                if (visible) {
                   // Written only when the keyboard becomes visible, so the last height is kept
                   // after the keyboard hides.
                   keyboardHeight=windowBottom;
                }
            }
        });
    }

    //分享文章
    private void shareContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 144, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 144, new Class[0], Void.TYPE);
            return;
        }

        // Builds the share data from the loaded title and content, with type "8" and the post id
        // as a string.
        ShareUtil shareUtil=new ShareUtil();
       ShareBean shareBean=new ShareBean();
       // Before any successful load, currentValue is null and a tap on share does nothing.
       if(currentValue!=null){
           final String title=currentValue.getTitle();
           final String content=currentValue.getContent();

           shareBean.setShareTitle(title);
               shareBean.setShareContent(content);


           shareBean.setSharedType("8");
           shareBean.setSharedId(id1+"");
           shareUtil.share(HomeCommicationDetailActivity.this,shareBean,null);
       }

    }


    //键盘是否可见
    boolean isVisiableForLast = false;

    /**
     * Registers a global-layout listener on the window's decor view. On each layout pass it
     * compares the visible frame with the decor height to decide whether the soft keyboard is
     * shown. The listener is told only when that answer changes, and it receives the height
     * difference. The registration is never removed here.
     */
    public void addOnSoftKeyBoardVisibleListener(Activity activity, final IKeyBoardVisibleListener listener) {
        //获取当前activity的最外层布局，即decorView
        if (PatchProxy.isSupport(new Object[]{activity, listener}, this, changeQuickRedirect, false, 145, new Class[]{Activity.class, IKeyBoardVisibleListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, listener}, this, changeQuickRedirect, false, 145, new Class[]{Activity.class, IKeyBoardVisibleListener.class}, Void.TYPE);
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        //监听布局变化
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 150, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 150, new Class[0], Void.TYPE);
                    return;
                }
                final Rect r = new Rect();
                //获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(r);
                //计算出可见屏幕的高度
                int displayHight = r.bottom - r.top;
                //获得屏幕整体的高度
                int hight = decorView.getHeight();
                //获得键盘高度
                int keyboardHeight = hight - displayHight;

                // For example, a decor height of 1920 with a 1100 px visible frame gives 1100 /
                // 1920 ≈ 0.57. That is below 0.8, so the keyboard counts as visible and the
                // reported height is 820.
                double visibleHightRadio = (double) displayHight / hight;
                //小于0.8就表示显示了键盘
                boolean visible = visibleHightRadio < 0.8;
                // Layout passes that do not change visibility are filtered out, so the callback
                // fires once per show and once per hide.
                if (visible != isVisiableForLast) {
                    listener.onSoftKeyBoardVisible(visible, keyboardHeight);
                }
                // Shared instance state across layout passes. It starts false, so a first pass
                // with the keyboard hidden stays silent.
                isVisiableForLast = visible;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Static, so the value is shared across instances of this activity and outlives them.
     */
    public static int keyboardHeight = 0;
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;

    //键盘监听接口
    public interface IKeyBoardVisibleListener {
        void onSoftKeyBoardVisible(boolean visible, int windowBottom);
    }

    //设置当前的状态
    private void setCurrentState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 146, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 146, new Class[0], Void.TYPE);
            return;
        }
        // Exactly one of the four panes ends up visible. Cases 1–3 also end the refresh animation,
        // while case 4 shows the content without doing so. Any other value changes nothing.
        switch (currentState) {
            case 0: //加载中
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);

                // Plays the loading drawable in the spinner view through Glide.
                GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
                break;
            case 1: //正常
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
            case 3: //加载错误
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

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 147, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 147, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Runs on every start, including a return from the login or comment screens, so the post,
        // favourite state and first comment page are always reloaded from page 1.
        getDataFromInternet(0);


    }

    HomeCommicationDetailBean.ValueBean value;
    List<HomeCommicationDetailBean.ValueBean.CommentsBean> comments;

    /**
     * type 0 reloads page 1 and replaces the comments, and any other value fetches the next page
     * and appends it. On success the header fields, favourite state and comments are copied into
     * the adapter's objects, and on a network error the error pane is shown.
     */
    private void getDataFromInternet(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 148, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 148, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        //请求前隐藏无数据和错误页面
        rl_no_date.setVisibility(View.GONE);
        rl_error.setVisibility(View.GONE);

        // On refresh the page resets to 1 and the no-more-data flag is cleared, so load-more works
        // again after an earlier page came back empty.
        if (type == 0) {  //刷新
            currentNum = 1;
            srl.setNoMoreData(false);
        } else {  //加载更多
            currentNum++;
        }
        int userId = sp.getInt("id", 0);
        //交流详情的网络请求
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("id", id1);
        params.put("userid", userId);
        params.put("startnum", currentNum);
        // The page size is fixed at 20 here, independent of everyCount.
        params.put("endnum", 20);
        netWorkUtil.execPost(HomeCommicationDetailActivity.this, params, "http://api.app-server.example//Forums/selectForumbyid.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 151, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 151, new Class[]{Response.class}, Void.TYPE);
                    return;
                }
                if (response != null) {
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        if ("01".equals(code)) {
                            // The content pane is shown before parsing. For a refresh this also
                            // ends the pull-to-refresh animation.
                            currentState = 1;
                            setCurrentState();
                            HomeCommicationDetailBean detailBean = new Gson().fromJson(json, HomeCommicationDetailBean.class);
                            currentValue = detailBean.getValue();

                            // A shoucangid of 0 means the post is not favourited. Any other value
                            // is that favourite's id, kept for a later removal.
                            shoucangid = currentValue.getShoucangid();
                            if (shoucangid == 0) { //表示未被收藏
                                shouCangState = 0;
                                iv_shoucang.setImageResource(R.drawable.uncollection);

                            } else {

                                shouCangState = 1;
                                iv_shoucang.setImageResource(R.drawable.collection);

                            }

                            // Copies the fields one by one into the existing value, rather than
                            // replacing it, because the adapter holds that object.
                            value.setId(currentValue.getId());
                            value.setContent(currentValue.getContent());
                            value.setTitle(currentValue.getTitle());
                            value.setCreate_date(currentValue.getCreate_date());


                            //曾经看过的文章
                            ActivityUtil activityUtil=new ActivityUtil();
                            // Records the post in the viewing history under kind 7, with its id,
                            // title and content.
                            activityUtil.addHistory(HomeCommicationDetailActivity.this,7,currentValue.getId(),currentValue.getTitle(),currentValue.getContent(),"");

                            //取数据，刷新界面
                            List<HomeCommicationDetailBean.ValueBean.CommentsBean> currentComments = currentValue.getComments();
                            // A refresh, such as the one after posting a comment, swaps the whole
                            // comment list. For example, 5 comments give 7 items, counting the
                            // two header items, and the whole list is rebound.
                            if (type == 0) { //刷新
                                srl.finishRefresh();
                                comments.clear();

                                for (HomeCommicationDetailBean.ValueBean.CommentsBean commentsBean : currentComments) {
                                    comments.add(commentsBean);
                                }
                                rvAdapter.notifyDataSetChanged();

                            } else { //加载更多
                                // Appends after the existing comments. For example, with 20
                                // comments loaded and 20 new ones, rows are inserted at adapter
                                // position 20 + 2 = 22, and the count is 20.
                                srl.finishLoadMore();
                                int size = comments.size();
                                for (HomeCommicationDetailBean.ValueBean.CommentsBean commentsBean : currentComments) {
                                    comments.add(commentsBean);
                                }
                                //加二是因为评论布局前面有两个item
                                rvAdapter.notifyItemRangeInserted(size + 2, currentComments.size());
                                // An empty page stops further load-more requests until a refresh
                                // clears the flag.
                                if (currentComments.size() == 0) {
                                    srl.finishLoadMoreWithNoMoreData();
                                }
                            }


                        } else {
                            Toast.makeText(HomeCommicationDetailActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void myError(Response<String> response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 152, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 152, new Class[]{Response.class}, Void.TYPE);
                    return;
                }
                //网络错误的页面显示出来
                currentState = 3;
                setCurrentState();
            }
        });

    }
}
