/*
 * Shows the replies under one forum comment and lets the user post a new reply from a bottom
 * dialog. The comment's id arrives as the "id" intent extra. onCreate binds the views, shows the
 * loading panel and calls getDataFromInternet(0). Its network callbacks set currentState and call
 * setCurrentState, which switches between the loading, normal, no-data and error panels. A
 * successful load keeps the parsed bean in detaiDetaiBean and value, and the reply dialog needs
 * these before it will send; a successful reply reloads from page 1. A global layout listener on
 * the decor view estimates whether the soft keyboard is showing and stores its height in the
 * static keyboardHeight.
 */
package com.quadavan.app.activity.Home;

import android.app.Activity;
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
import com.quadavan.app.adapter.Home.HomeCommicationDetailDetailRVAdapter;
import com.quadavan.app.bean.home.HomeCommentDetaiDetaiBean;
import com.quadavan.app.bean.home.HomeCommicationDetailBean;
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCommentDetaiDetailActivity extends AppCompatActivity {
    /**
     * This is static, so every instance shares it. It holds the keyboard height in pixels last
     * reported while the keyboard was visible, and stays 0 until the keyboard first appears.
     */
    public static int keyboardHeight = 0;
    private final static String TAG = "HomeBidingSucessFragmen";
    public static ChangeQuickRedirect changeQuickRedirect;
    private SharedPreferences sp;
    private RecyclerView rv;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private ImageView iv_loading;
    List<HomeCommicationDetailBean.ValueBean.CommentsBean> comments;
    HomeCommentDetaiDetaiBean.ValueBean value;
    private ImageView iv_shoucang;
    private HomeCommentDetaiDetaiBean detaiDetaiBean;
    private int intId;
    private int id;
    private TextView tv_adjust;
    private ImageView iv_share;
    private ImageView iv_back;
    private MyLinearLayoutManager lm;
    private HomeCommicationDetailDetailRVAdapter rvAdapter;
    private SmartRefreshLayout srl;
    private View view;
    /**
     * Page number sent as "startnum". getDataFromInternet resets it to 1 for type 0 and adds 1 for
     * any other type, so two load-more calls after a fresh load send 2, then 3.
     */
    private int currentNum = 1;
    private int everyCount = 20;
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;
    /**
     * Panel selector read by setCurrentState: 0 loading, 1 normal, 2 no data, 3 error, 4 normal
     * without ending the refresh animation.
     */
    private int currentState = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every method and callback here starts with this check: when PatchProxy.proxy reports
        // isSupported, the call has already been handled there and the body returns at once.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 123, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_comment_detai_detail);
        StatusBarUtils.setTransparent(this, true, true);

        isFirst = true;
        // The logged-in user's id is read from these preferences under "id", with 0 when it is
        // absent.
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);

        ll_normal = (LinearLayout) findViewById(R.id.ll_normal);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        rl_error = (RelativeLayout) findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) findViewById(R.id.rl_no_date);
        tv_adjust = (TextView) findViewById(R.id.tv_adjust);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rv = (RecyclerView) findViewById(R.id.rv);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        iv_back.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 127, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
        // Id of the comment whose replies are shown. It is 0 when the extra is missing, and the
        // reply request also sends it as "comments_id".
        id = getIntent().getIntExtra("id", 0);
        lm = new MyLinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);

        tv_adjust.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 128, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Builds the reply dialog, sizes it to the full screen width and two thirds of the
                // height, and pins it to the bottom. The attributes are set before show() so the
                // dialog opens at that size.
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeCommentDetaiDetailActivity.this, R.style.inputDialog);
                View view = LayoutInflater.from(HomeCommentDetaiDetailActivity.this).inflate(R.layout.dialog_home_commication_detail, null);
                builder.setView(view);
                final AlertDialog alertDialog = builder.create();
                WindowManager windowManager = getWindowManager();
                Display d = windowManager.getDefaultDisplay(); //为获取屏幕宽、高
                WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = d.getWidth(); //宽度设置为屏幕
                // The division happens before the multiplication, so it truncates first: a height
                // of 1920 gives 640 * 2 = 1280, and 1000 gives 333 * 2 = 666.
                p.height = d.getHeight() / 3 * 2; //高度设置为屏幕的三分之二
                alertDialog.getWindow().setAttributes(p);     //设置生效
                Window window = alertDialog.getWindow();
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);  // 设置内容显示的View填充整个Window.
                window.setGravity(Gravity.BOTTOM);
                alertDialog.show();
                final EditText et_content = (EditText) view.findViewById(R.id.et_content);
                TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 129, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        alertDialog.dismiss();
                    }
                });
                TextView tv_public = (TextView) view.findViewById(R.id.tv_public);
                tv_public.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(final View v) {

                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Blocks repeated taps while a request is pending. Every exit below,
                        // including the early return and both network callbacks, makes the button
                        // clickable again.
                        v.setClickable(false);
                        // Before the first successful load there is no reply target, so nothing is
                        // sent.
                        if (detaiDetaiBean == null) {
                            v.setClickable(true);
                            return;
                        }
                        // The sender is the stored user (0 if not logged in), and the reply is
                        // addressed to the user_id of the loaded comment.
                        int userId = sp.getInt("id", 0);
                        value.getId();
                        int user_id = detaiDetaiBean.getValue().getUser_id();
                        String content = et_content.getText().toString();

                        NetWorkUtil netWorkUtil = new NetWorkUtil();
                        HttpParams params = new HttpParams();
                        params.put("comments_id", id);
                        params.put("user_id", userId);
                        params.put("commen", content);
                        params.put("reply_user_id", user_id);
                        // On code "01" the list reloads from page 1 so the new reply shows, then
                        // the dialog closes. Any other code shows the server's "msg" and leaves
                        // the dialog open with the typed text. A body that fails to parse is only
                        // logged, and the dialog stays open.
                        netWorkUtil.execPost(HomeCommentDetaiDetailActivity.this, params, "http://api.app.example//Forums/insertforumcommentsreply.action", new NetWorkUtil.OnMyCallBack() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void mySucess(Response<String> response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 131, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                v.setClickable(true);
                                if (response != null) {
                                    String json = response.body();
                                    try {
                                        JSONObject jo = new JSONObject(json);
                                        String code = jo.getString("code");
                                        if ("01".equals(code)) {   // 被评论了
                                            getDataFromInternet(0);
                                            alertDialog.dismiss();
                                        } else {
                                            Toast.makeText(HomeCommentDetaiDetailActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void myError(Response<String> response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 132, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // A failed request only re-enables the button, and the dialog
                                // stays open for another try.
                                v.setClickable(true);
                            }
                        });

                    }
                });
            }
        });
        srl = (SmartRefreshLayout) findViewById(R.id.srl);
        srl.setEnableLoadMore(false);
        srl.setEnableRefresh(false);
        // Shows the loading panel before the first request, so it stays up until a callback
        // changes currentState.
        currentState = 0;
        setCurrentState();
        getDataFromInternet(0);
        srl.setEnableRefresh(false);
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
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 133, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 134, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Pull-to-refresh and load-more are disabled just above, so pull gestures do not reach
        // these listeners unless they are enabled again. Refresh reloads page 1, and load-more
        // asks for the next page.
        srl.setOnRefreshListener(new OnRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (PatchProxy.proxy(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 135, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                getDataFromInternet(0);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (PatchProxy.proxy(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 136, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                getDataFromInternet(1);
            }
        });

        // Records the height only when the keyboard becomes visible, so hiding it leaves the last
        // measured height in keyboardHeight.
        addOnSoftKeyBoardVisibleListener(this, new HomeCommicationDetailActivity.IKeyBoardVisibleListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSoftKeyBoardVisible(boolean visible, int windowBottom) {
                if (visible) {
                    keyboardHeight = windowBottom;
                }
            }
        });
    }

    /**
     * Last visibility passed to the listener, so it is notified only on changes. Because it starts
     * false, the first notification comes when the keyboard first appears.
     */
    boolean isVisiableForLast = false;
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;

    /**
     * 监听软键盘是否显示.
     */
    public void addOnSoftKeyBoardVisibleListener(Activity activity, final HomeCommicationDetailActivity.IKeyBoardVisibleListener listener) {
        // Registers a global layout listener on the activity's decor view. On every layout pass it
        // compares the visible window frame with the decor view's height.
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, 124, new Class[]{Activity.class, HomeCommicationDetailActivity.IKeyBoardVisibleListener.class}, Void.TYPE).isSupported) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 137, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // The visible frame shrinks when the keyboard covers part of the window. With a
                // decor height of 2000 and a visible frame of 1200, the gap is 800 and the ratio
                // is 0.6.
                int displayHight = rect.bottom - rect.top;
                int hight = decorView.getHeight();
                int keyboardHeight = hight - displayHight;

                // A visible area below 80% of the decor height counts as keyboard shown. In the
                // example, 0.6 < 0.8 gives true, while a frame of 1900 gives 0.95, which counts as
                // hidden.
                boolean visible = (double) displayHight / hight < 0.8;

                if (visible == isVisiableForLast) {
                    return;
                }
                // The listener gets the decor height minus the visible frame height, which is the
                // estimated keyboard height, and not a window coordinate.
                listener.onSoftKeyBoardVisible(visible, keyboardHeight);

                isVisiableForLast = visible;
            }
        });
    }

    /**
     * Shows exactly one of the four panels for currentState. States 1, 2 and 3 also end the
     * refresh layout's refresh animation, while state 4 leaves it running.
     */
    private void setCurrentState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switch (currentState) {
            case 0: // 加载中
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // Glide loads the loading drawable into iv_loading, so an animated resource plays
                // while the panel is up.
                GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
                break;
            case 1: // 正常显示
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 2: // 无数据
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 3: // 出错
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                srl.finishRefresh();
                break;
            // Same panels as state 1, but the refresh animation keeps running.
            case 4: // 正常显示, 不结束刷新
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
        }
    }

    // type 为 0 时从第一页加载, 否则加载下一页
    private void getDataFromInternet(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 126, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Hides the no-data and error panels before the request, so a retry does not leave an old
        // error showing. The loading panel is not shown again here.
        rl_no_date.setVisibility(View.GONE);
        rl_error.setVisibility(View.GONE);
        if (type == 0) {
            currentNum = 1;
        } else {
            currentNum++;
        }
        sp.getInt("id", 0);

        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        // The server gets the comment id, the page number as "startnum" and a fixed 1000 as
        // "endnum".
        params.put("id", id);
        params.put("startnum", currentNum);
        params.put("endnum", 1000);
        netWorkUtil.execPost(this, params, "http://api.app.example//Forums/selectForumCommentsReplybyid.action", new NetWorkUtil.OnMyCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void mySucess(Response<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 138, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null response changes nothing, so whichever panel was visible before stays
                // visible.
                if (response != null) {
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        if ("01".equals(code)) {
                            currentState = 1;
                            setCurrentState();
                            // The whole body is parsed into the bean, and a new adapter built from
                            // value replaces the old one. Each load therefore replaces the list
                            // instead of appending to it, even for the next page, and the reply
                            // dialog then targets the newly loaded comment.
                            detaiDetaiBean = new Gson().fromJson(json, HomeCommentDetaiDetaiBean.class);
                            value = detaiDetaiBean.getValue();
                            rvAdapter = new HomeCommicationDetailDetailRVAdapter(HomeCommentDetaiDetailActivity.this, value);
                            rv.setAdapter(rvAdapter);
                        } else {
                            Toast.makeText(HomeCommentDetaiDetailActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            // A non-"01" code and a body that fails to parse both show the error
                            // panel. The non-"01" case also shows the server's "msg".
                            currentState = 3;
                            setCurrentState();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        currentState = 3;
                        setCurrentState();
                    }
                }

            }

            @Override
            public void myError(Response<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 139, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed request shows the error panel.
                currentState = 3;
                setCurrentState();
            }
        });
    }


    /**
     * Keyboard visibility callback. visible is the new state, and the second value carries the
     * height estimate computed in addOnSoftKeyBoardVisibleListener.
     */
    interface IKeyBoardVisibleListener {
        void onSoftKeyBoardVisible(boolean visible, int windowBottom);
    }
}
