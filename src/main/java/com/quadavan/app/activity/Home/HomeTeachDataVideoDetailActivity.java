/*
 * Shows one learning item, picked by a server id from the launch intent, and plays it either as
 * video through PlayerView or as audio through a MediaPlayer, with a recommendation list below it
 * in a RecyclerView. getDataFromInternet loads the item and uses the server's yes flag to decide
 * whether playback stops after a trial of try_and_see_time seconds, then sets up the matching
 * player. getRecommentDataFromInternet pages related items into recoValue, which the adapter
 * shares. Past the trial point, the audio controls pause and show the in-page buy panel, while the
 * video player reports the same three choices through its pause listener. Purchases go through an
 * order request and then the Alipay or WeChat SDK, and a successful Alipay result reloads the
 * item.
 */
package com.quadavan.app.activity.Home;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dou361.ijkplayer.listener.OnPlayerBackListener;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.dou361.ijkplayer.widget.LayoutQuery;
import com.dou361.ijkplayer.widget.PlayerView;
import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalBuyActivity;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.adapter.Home.HomeTeachDataDetailRVAdapter;
import com.quadavan.app.bean.home.HomeBidingSucessInfoBean;
import com.quadavan.app.bean.home.HomeTeachDetailBean;
import com.quadavan.app.bean.home.HomeTeachRecommentBean;
import com.quadavan.app.bean.home.HomeTeachWeiChatBean;
import com.quadavan.app.bean.home.ShareBean;
import com.quadavan.app.url.UrlUtil;
import com.quadavan.app.util.ActivityUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.PayResult;
import com.quadavan.app.util.ShareUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.utilities.RongUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Launch extras are id, k, l and type. Level l equal to 3 builds the video layout; any other level
 * builds the audio controls. The audio position thread and the Alipay pay thread both reach the UI
 * only through mHandler.
 */
public class HomeTeachDataVideoDetailActivity extends AppCompatActivity {


    private static final String TAG = "HomeBidingSucessFragmen";
    private RecyclerView rv;
    private HomeTeachDataDetailRVAdapter rvAdapter;
    private SmartRefreshLayout srl;
    private RelativeLayout rl_loading, rl_error, rl_no_date;
    private LinearLayout ll_normal;
    private ImageView iv_loading;
    private MyLinearLayoutManager lm;
    /**
     * Page state read by setCurrentState: 0 loading, 1 data shown after a fetch, 2 empty, 3 error,
     * and 4 normal without ending a pull refresh.
     */
    private int currentState;
    private HomeTeachDetailBean detailBean;
    /**
     * Server id of the item on screen. It starts from the intent extra and is replaced when a
     * recommendation is tapped, so both fetches send the current item.
     */
    private int id;
    private int intId;
    private LayoutQuery query;
    /**
     * True when the user has not unlocked the item, meaning the server's yes is anything but 1.
     * Every trial check below requires it, so an unlocked item plays without limit.
     */
    private boolean isCharge1;
    /**
     * Trial length in whole seconds, as a string from the server. Each check multiplies it by 1000
     * to compare with millisecond positions, and Integer.valueOf throws NumberFormatException if
     * it is not a decimal integer. It stays null until the first detail load succeeds.
     */
    private String try_and_see_time;
    /**
     * Content type from the server: 3 sends getDataFromInternet down the video path, and any other
     * value uses the audio MediaPlayer.
     */
    private int type1;
    /**
     * Shared with the adapter. After each successful detail load it holds exactly one bean, for
     * the current item, and the collect and purchase code reads index 0, so that code needs a
     * loaded item.
     */
    private ArrayList<HomeTeachDetailBean> totalBeans;
    /**
     * Recommendation list shared by reference with the adapter, so it is cleared and extended in
     * place and never reassigned.
     */
    List<HomeTeachRecommentBean.ValueBean> recoValue;
    private List<HomeBidingSucessInfoBean.ValueBean> value;
    private IWXAPI api;
    private SharedPreferences sp;
    /**
     * Filled from the server's order message in weichatPay, then sent by toPay.
     */
    private PayReq req;
    private AlertDialog.Builder buider;
    /**
     * Kept in a field so getDataFromInternet can dismiss an open purchase dialog when the item
     * reloads.
     */
    private AlertDialog alertDialog;

    private int status;
    private int starNum = 1;
    /**
     * Page size sent as num with each recommendation request.
     */
    private int count = 20;
    /**
     * Whether the current item is in the user's collection. It is set from shoucangrenid after
     * each load and flipped on each collect tap before the request returns.
     */
    private boolean isCollect = false;
    /**
     * Record id from the server. A non-zero value counts as collected, and it is sent as the id
     * parameter with each collect or cancel request.
     */
    private int shoucangrenid = 0;


    /**
     * Message code for the Alipay result posted by the pay thread. It must differ from
     * PROGRESS_CHANGED and MESSAGE_SHOW_PROGRESS, because all three share mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private ImageView back;

    /**
     * Created while the activity is constructed on the main thread, so its messages run there. It
     * handles payment results, audio positions and video progress ticks.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2, and PayResult wraps it to read
                    // the status.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Reloads the detail so the server's new yes flag removes the trial limit
                        // and the buy panel.
                        getDataFromInternet(0);
                        Toast.makeText(HomeTeachDataVideoDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(HomeTeachDataVideoDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case PROGRESS_CHANGED: {
                    // Position messages can still be queued after onDestroy has released the
                    // player; because mp is null then, they do nothing.
                    if (mp == null) {
                        break;
                    }
                    // The millisecond position boxed by the polling thread.
                    int i = (int) msg.obj;
                    Integer time2 = Integer.valueOf(try_and_see_time);
                    int time = time2 * 1000;

                    // With try_and_see_time "30", time is 30000. A reported position of 30250
                    // shows the buy panel, seeks back to 30000 and pauses. A position of 29750, or
                    // any position on an unlocked item, only moves the bar and the clock.
                    if (isCharge1 && time <= i) {
                        ll_buy_dialog.setVisibility(View.VISIBLE);
                        mp.seekTo(time);
                        if (mp.isPlaying()) {
                            mp.pause();
                            iv_pause.setImageResource(R.drawable.pause);
                        }
                        pb_bar.setProgress(i);
                        String s = generateTime(i);
                        tv_current.setText(s);
                    } else {
                        pb_bar.setProgress(i);
                        String s = generateTime(i);
                        tv_current.setText(s);
                    }
                    break;

                }
                case MESSAGE_SHOW_PROGRESS:
                    // Video progress tick. Treating pos as milliseconds, the delay lines the next
                    // tick up with the next whole second: at pos 12340 it waits 1000 - 340 = 660
                    // ms.
                    long pos = player.syncProgress();
                    // A tick schedules the next one only while the user is not dragging and the
                    // player's control panel is showing.
                    if (!isDragging && player.isShowControlPanl) {
                        Message msg1 = obtainMessage(MESSAGE_SHOW_PROGRESS);
                        sendMessageDelayed(msg1, (1000 - (pos % 1000)));
                        player.updatePausePlay();
                    }
                    break;


            }
        }

        ;
    };
    /**
     * Loop flag for the audio polling thread. It is volatile because that thread reads it while
     * the main thread writes it. Setting it false ends the loop and also makes getDataFromInternet
     * release the current MediaPlayer and build a new one.
     */
    private volatile boolean isRunning = true;
    /**
     * In-page buy panel for audio. It is shown when the trial limit is reached, and hidden on each
     * reload and when the trial is replayed.
     */
    private LinearLayout ll_buy_dialog;
    private TextView tv_buy_title;
    /**
     * Last option picked on the buy panel: 0 replays the trial, 1 is VIP, 2 buys this item. It is
     * passed straight to doOnDialogBuy.
     */
    private int currentSelectPos = 0;
    private RelativeLayout rl_loading_02;
    private ImageView iv_loading_02;
    private TextView btn_retry;
    TextView btn_vip;
    TextView tv_single;

    /**
     * Message codes for the audio position updates and the video progress ticks.
     */
    private static final int PROGRESS_CHANGED = 200;
    private static final int MESSAGE_SHOW_PROGRESS = 500;
    private RelativeLayout rl_audio, rl_video;
    private TextView tv_title;
    private TextView tv_current, tv_all;
    private SeekBar pb_bar;
    private ImageView iv_fast_back, iv_pause, iv_fast_go;
    private MediaPlayer mp;
    private View view;
    /**
     * Last position, in milliseconds, at which the user released pb_bar. Only onStopTrackingTouch
     * writes it, and the fast-seek and play buttons compare the trial limit with it rather than
     * with the live position.
     */
    private int progress;
    /**
     * True while a finger is on the seek bar handled by mSeekListener, so progress ticks do not
     * move the bar under it.
     */
    private boolean isDragging;
    private PlayerView player;
    private int kind;
    private int level;
    private SeekBar app_video_seekBar;


    /**
     * Treats seek bar progress as thousandths of mp's duration and mirrors the resulting time into
     * the three current-time labels, which it reaches through query.
     */
    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            long duration = mp.getDuration();
            // With a duration of 200000 ms and progress 250, the new position is 50000 ms, shown
            // as 00:50. The long arithmetic keeps duration times progress from overflowing an int.
            long newPosition = (duration * progress * 1) / 1000;
            int position = (int) newPosition;
            String time = generateTime(position);
            query.id(R.id.app_video_currentTime).text(time);
            query.id(R.id.app_video_currentTime_full).text(time);
            query.id(R.id.app_video_currentTime_left).text(time);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isDragging = true;
            // Stops progress ticks so they cannot overwrite the bar during the drag.
            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            long duration = mp.getDuration();
            long newposition = (duration * bar.getProgress() * 1) / 1000;
            // Seeks only on release, using the same position formula as onProgressChanged.
            mp.seekTo((int) newposition);
            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
            isDragging = false;
        }
    };

    /**
     * Pauses the audio player; mp must already exist.
     */
    public void pausePlay() {
        status = 335;
        mp.getCurrentPosition();
        mp.pause();//暂停
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LayoutQuery over this activity, used by mSeekListener to set label text by view id.
        query = new LayoutQuery(this);
        api = WXAPIFactory.createWXAPI(this, UrlUtil.APP_ID);
        setContentView(R.layout.activity_home_teach_data_video_detail);
        rl_audio = findViewById(R.id.rl_audio);
        rl_video = findViewById(R.id.rl_video);
        rl_loading_02 = findViewById(R.id.rl_loading_02);
        iv_loading_02 = findViewById(R.id.iv_loading_02);
        btn_retry = findViewById(R.id.btn_retry_01);
        btn_vip = findViewById(R.id.btn_vip_01);
        tv_single = findViewById(R.id.tv_single_01);
        ll_buy_dialog = findViewById(R.id.ll_buy_buy_dialog);
        tv_buy_title = findViewById(R.id.tv_buy_title);
        // Each of the three buy-panel buttons records its option, 0, 1 or 2, in currentSelectPos
        // and passes it to doOnDialogBuy.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSelectPos = 0;
                doOnDialogBuy(currentSelectPos);
            }
        });
        btn_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSelectPos = 1;
                doOnDialogBuy(currentSelectPos);
            }
        });
        tv_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSelectPos = 2;
                doOnDialogBuy(currentSelectPos);
            }
        });

        // Stays hidden until playback reaches the trial limit.
        ll_buy_dialog.setVisibility(View.GONE);

        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        // Extras k and l are the kind and level sent with every recommendation request; level 3
        // also selects the video layout below.
        kind = intent.getIntExtra("k", -1);
        level = intent.getIntExtra("l", -1);
        final int bright = intent.getIntExtra("bright", 0);
        // Preferences holding the logged-in user's id and nickName. A stored id of 0 is treated as
        // logged out throughout.
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);


        // Extra type, which defaults to 3, is passed to the PlayerView constructor.
        int type = intent.getIntExtra("type", 3);
        tv_title = findViewById(R.id.tv_title);


        // Level 3 builds the video player with a white status bar; any other level builds the
        // audio controls in portrait with a transparent status bar. Only this branch creates
        // player, so getDataFromInternet's type 3 path relies on the activity having been opened
        // with level 3.
        if (level == 3) {
            rl_audio.setVisibility(View.GONE);
            rl_video.setVisibility(View.VISIBLE);
            player = new PlayerView(this, type);
            // If the activity starts in landscape, the player is told at once by passing false to
            // doOnConfigurationChanged.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                player.doOnConfigurationChanged(false);
            }

            // Native player libraries load once per process. A failure is only logged, so the
            // activity carries on.
            try {
                IjkMediaPlayer.loadLibrariesOnce(null);
                IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            } catch (Throwable e) {
                Log.e(TAG, "loadLibraries error", e);
            }
            fitsSystemWindows(HomeTeachDataVideoDetailActivity.this);
            addStatusViewWithColor(HomeTeachDataVideoDetailActivity.this, Color.WHITE);

            StatusBarUtils.setBarTextColor(HomeTeachDataVideoDetailActivity.this, true);

        } else {
            // Audio mode is locked to portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullScreen(HomeTeachDataVideoDetailActivity.this);
            addStatusViewWithColor(HomeTeachDataVideoDetailActivity.this, Color.TRANSPARENT);
            StatusBarUtils.setBarTextColor(HomeTeachDataVideoDetailActivity.this, true);
            rl_audio.setVisibility(View.VISIBLE);
            rl_video.setVisibility(View.GONE);
            tv_current = findViewById(R.id.tv_current);
            tv_all = findViewById(R.id.tv_all);

            tv_single.setText("开通此音频(终身有效)");

            tv_title.setSelected(true);
            pb_bar = findViewById(R.id.pb_bar);
            iv_fast_back = findViewById(R.id.iv_fast_back);
            iv_pause = findViewById(R.id.iv_pause);
            iv_fast_go = findViewById(R.id.iv_fast_go);
            back = findViewById(R.id.back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Jumps back 15 seconds, so position 40000 becomes 25000, and 10000 becomes -5000,
            // which seeks to 0. The trial check runs first: over the limit, the player pauses and
            // the buy panel appears instead.
            iv_fast_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = mp.getCurrentPosition();
                    int i = 15 * 1000;
                    position -= i;

                    Integer time2 = Integer.valueOf(try_and_see_time);
                    int time = time2 * 1000;

                    if (isCharge1 && time <= progress) {
                        mp.pause();
                        ll_buy_dialog.setVisibility(View.VISIBLE);
                    } else if (position <= 0) {
                        mp.seekTo(0);
                    } else {
                        mp.seekTo(position);
                        String s = generateTime(position);
                        tv_current.setText(s);
                    }
                }
            });
            // Jumps forward 15 seconds, so position 40000 becomes 55000 and the clock updates. The
            // same trial check as the back button runs first.
            iv_fast_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = mp.getCurrentPosition();
                    int i = 15 * 1000;
                    position += i;

                    Integer time2 = Integer.valueOf(try_and_see_time);
                    int time = time2 * 1000;

                    if (isCharge1 && time <= progress) {
                        mp.pause();
                        ll_buy_dialog.setVisibility(View.VISIBLE);
                    } else if (position <= 0) {
                        mp.seekTo(0);
                    } else {
                        mp.seekTo(position);
                        String s = generateTime(position);
                        tv_current.setText(s);
                    }
                }
            });
            // Toggles playback. Resuming is refused past the trial limit, and the buy panel is
            // shown instead. The pause drawable marks the playing state and fast_go marks the
            // paused one.
            iv_pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mp.isPlaying()) {
                        mp.pause();
                        iv_pause.setImageResource(R.drawable.fast_go);
                    } else {


                        Integer time2 = Integer.valueOf(try_and_see_time);
                        int time = time2 * 1000;
                        int currentPosition = mp.getCurrentPosition();
                        if (isCharge1 && time <= progress) {

                            mp.pause();
                            ll_buy_dialog.setVisibility(View.VISIBLE);
                        } else {
                            mp.start();
                            iv_pause.setImageResource(R.drawable.pause);
                        }
                    }
                }
            });

        }
        app_video_seekBar = findViewById(R.id.app_video_seekBar);

        ll_normal = findViewById(R.id.ll_normal);
        rl_loading = findViewById(R.id.rl_loading);
        iv_loading = findViewById(R.id.iv_loading);
        rl_error = findViewById(R.id.rl_error);
        rl_no_date = findViewById(R.id.rl_no_date);
        rv = findViewById(R.id.rv);
        // Vertical layout manager for the single list that holds both the detail rows and the
        // recommendations.
        lm = new MyLinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);

        totalBeans = new ArrayList<>();
        recoValue = new ArrayList<>();
        // The adapter draws the detail bean from totalBeans and the recommendations from
        // recoValue, and both lists are passed by reference.
        rvAdapter = new HomeTeachDataDetailRVAdapter(this, totalBeans, recoValue);
        rv.setAdapter(rvAdapter);
        // Sharing does nothing until detailBean has been loaded.
        rvAdapter.setOnShareClickListener(new HomeTeachDataDetailRVAdapter.OnShareClickListener() {
            @Override
            public void shareClick() {
                shareContent();
            }
        });
        // Tapping a recommendation switches this page to that item. The id changes, and isRunning
        // set false ends the audio polling loop and makes the next load release the old
        // MediaPlayer. Then both the detail and the recommendations are fetched for the new id.
        rvAdapter.setOnAdapterAdapterRecommentClickListener(new HomeTeachDataDetailRVAdapter.OnAdapterAdapterRecommentClickListener() {
            @Override
            public void adapterAdapterRecommentClick(int position) {
                HomeTeachRecommentBean.ValueBean valueBean = recoValue.get(position);
                HomeTeachRecommentBean.ValueBean.LearningDataBean learningData = valueBean.getLearningData();
                id = learningData.getId();
                isRunning = false;

                getDataFromInternet(0);
                getRecommentDataFromInternet(0);
            }
        });
        rvAdapter.setOnCollectClickListenre(new HomeTeachDataDetailRVAdapter.OnCollectClickListenre() {
            @Override
            public void collectClick(ImageView iv) {
                // With no stored user id the user is sent to login instead. Collecting also needs
                // a loaded item, because the request reads totalBeans index 0.
                int currentUserid = sp.getInt("id", 0);
                if (currentUserid == 0) {
                    Intent intent1 = new Intent(HomeTeachDataVideoDetailActivity.this, PersonalLoginRegistActivity.class);
                    startActivity(intent1);
                    Toast.makeText(HomeTeachDataVideoDetailActivity.this, "登录之后才可以收藏", Toast.LENGTH_SHORT).show();
                } else {
                    int type = 1;
                    // The icon and isCollect flip before the request is sent, so the screen shows
                    // the new state even if the request fails.
                    if (isCollect) {//取消收藏
                        type = 2;
                        iv.setImageResource(R.drawable.uncollection);
                    } else {//收藏
                        type = 1;
                        iv.setImageResource(R.drawable.collection);
                    }
                    isCollect = !isCollect;
                    NetWorkUtil netWorkUtil = new NetWorkUtil();
                    String url = "http://api.learnapp.example//Learning/insertforumcollectible.action";
                    HttpParams params = new HttpParams();
                    params.put("learning_notice_id", "" + totalBeans.get(0).getValue().getLearning().getId());//收藏对象
                    params.put("user_id", "" + currentUserid);//收藏人id
                    params.put("id", "" + shoucangrenid);//收藏id

                    params.put("type", type);

                    netWorkUtil.execPost(HomeTeachDataVideoDetailActivity.this, params, url, new NetWorkUtil.OnMyCallBack() {
                        @Override
                        public void mySucess(Response<String> response) {
                            if (response != null) {
                                String json = response.body();
                                try {
                                    JSONObject jo = new JSONObject(json);
                                    String code = jo.getString("code");
                                    // A non-zero value from the server replaces shoucangrenid,
                                    // while 0 keeps the old one. Result code 2, with isQuxiao set
                                    // to the new isCollect, goes back to the caller when this page
                                    // finishes.
                                    if ("01".equals(code)) {
                                        int value = jo.getInt("value");
                                        if (value != 0) {
                                            shoucangrenid = value;
                                        }
                                        Intent intent1 = new Intent();
                                        intent1.putExtra("isQuxiao", isCollect);

                                        setResult(2, intent1);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void myError(Response<String> response) {
                            Log.e(TAG, "myError:=>" + response.body());
                        }
                    });
                }
            }
        });
        srl = (SmartRefreshLayout) findViewById(R.id.srl);

        // Shows the full-page loader, then starts the detail request and the first recommendation
        // page in parallel, so their callbacks can arrive in either order.
        currentState = 0;
        setCurrentState();
        getDataFromInternet(0);
        getRecommentDataFromInternet(0);


        // Pull to refresh reloads only the recommendations, from page 1; load more asks for the
        // next page.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                //下拉刷新数据
                getRecommentDataFromInternet(0);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载更多数据
                getRecommentDataFromInternet(1);
            }
        });
        isFirst = true;


        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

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

    //设置当前屏幕亮度的值（0--255），并使之生效
    private void setLight(Activity activity, int percent) {
        // Window brightness runs from 0 to 1, so percent is scaled by 1/255: 255 gives full
        // brightness and 128 gives about 0.5. Only this activity's window is affected.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Float.valueOf(percent) * (1f / 255f);
        activity.getWindow().setAttributes(lp);
    }


    public void stopAutoBrightness(Activity activity) {
        // Writes the system-wide brightness mode. Writing Settings.System values needs the
        // WRITE_SETTINGS permission to have been granted.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    //开启亮度自动调节
    public void startAutoBrightness(Activity activity) {
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    //调节系统亮度
    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Uses the same 0 to 255 scaling as setLight and logs the resulting value.
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        Log.d("lxy", "set  lp.screenBrightness == " + lp.screenBrightness);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Acts on the buy panel choice. 0 restarts the audio from the beginning and hides the panel. 1
     * opens the VIP page. 2 opens the purchase dialog for this item. Options 1 and 2 go to login
     * instead when no user id is stored.
     */
    private void doOnDialogBuy(int i) {
        if (i == 0) {
            mp.seekTo(0);
            mp.start();
            ll_buy_dialog.setVisibility(View.GONE);
        } else if (i == 1) {
            int userid = sp.getInt("id", 0);
            if (userid == 0) {
                Toast.makeText(HomeTeachDataVideoDetailActivity.this, "登录之后才可以开通VIP", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(HomeTeachDataVideoDetailActivity.this, PersonalLoginRegistActivity.class);

                startActivity(intent);
            } else {
                Intent intent = new Intent(HomeTeachDataVideoDetailActivity.this, PersonalBuyActivity.class);
                startActivity(intent);
            }
        } else if (i == 2) {
            int userid = sp.getInt("id", 0);
            if (userid == 0) {
                Toast.makeText(HomeTeachDataVideoDetailActivity.this, "登录之后才可以购买此视频", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(HomeTeachDataVideoDetailActivity.this, PersonalLoginRegistActivity.class);

                startActivity(intent);
            } else {
                // Each tap creates a new dialog and stores it in alertDialog. It first shows
                // dialog_buy with the price, and the buy button then swaps the same dialog's
                // content to dialog_choice with the two payment methods, so both stages share one
                // window and one dismiss.
                buider = new AlertDialog.Builder(HomeTeachDataVideoDetailActivity.this);
                alertDialog = buider.create();
                // Not cancelable, so only the close and cancel buttons dismiss it.
                alertDialog.setCancelable(false);
                final View view1 = LayoutInflater.from(HomeTeachDataVideoDetailActivity.this).inflate(R.layout.dialog_choice, null);
                ImageView iv_close = view1.findViewById(R.id.iv_close);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });


                final LinearLayout ll_lipay = view1.findViewById(R.id.ll_lipay);

                ll_lipay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alipayPay(ll_lipay);
                    }
                });
                final LinearLayout ll_weichat = (LinearLayout) view1.findViewById(R.id.ll_weichat);
                ll_weichat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        weichatPay(ll_weichat);
                    }
                });


                View view = LayoutInflater.from(HomeTeachDataVideoDetailActivity.this).inflate(R.layout.dialog_buy, null);
                TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                // The price comes from the loaded item, so totalBeans must hold it.
                String money = totalBeans.get(0).getValue().getLearning().getMoney();
                tv_price.setText("价格: " + money);

                Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
                Button btn_buy = (Button) view.findViewById(R.id.btn_buy);
                btn_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        alertDialog.setContentView(view1);
                        alertDialog.show();
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setView(view);

                alertDialog.show();
            }
        }
    }

    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss from one hour up. For example, 65000 gives
     * 01:05 and 3725000 gives 01:02:05. Fractions of a second are dropped.
     */
    private String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 修改状态栏为全透明
     *
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void fullScreen(Activity activity) {
        // On API 21 and up, the content is laid out behind a transparent status bar. On 19 and 20,
        // the translucent status flag is used instead. Below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * fitsSystemWindows 设置true,系统可以预留statusBar的高度
     *
     * @param activity
     */
    private void fitsSystemWindows(Activity activity) {
        // Marks the first child of the content frame so the system pads it for the status bar. A
        // DrawerLayout root also stops clipping to that padding.
        ViewGroup contentFrameLayout = (ViewGroup) activity.findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        if (parentView != null && android.os.Build.VERSION.SDK_INT >= 14) {
            parentView.setFitsSystemWindows(true);
            if (parentView instanceof DrawerLayout) {
                ((DrawerLayout) parentView).setClipToPadding(false);
            }
        }
    }

    /**
     * 添加状态栏颜色
     *
     * @param activity
     * @param color    #FF0000
     */
    private void addStatusViewWithColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Looks up rl_audio in both modes and pads its top by the status bar height, so the
            // layout must contain that view.
            ViewGroup llayout = (ViewGroup) getWindow().getDecorView().findViewById(R.id.rl_audio);

            llayout.setPadding(0, RongUtils.getStatusBarHeight(this), 0, 0);

            // On API 21 and up the window colors the bar directly. On 19 and 20, a View of
            // status-bar height in the given color is added to the decor view instead.
            if (Build.VERSION.SDK_INT >= 21) {
                activity.getWindow().setStatusBarColor(color);
            } else {
                ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                View statusBarView = new View(activity);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        RongUtils.getStatusBarHeight(activity));
                statusBarView.setBackgroundColor(color);
                decorView.addView(statusBarView, lp);
            }
        }
    }

    private boolean isDrawerLayout() {
        return false;
    }

    private void shareContent() {
        ShareUtil shareUtil = new ShareUtil();
        ShareBean shareBean = new ShareBean();
        // Title, synopsis and image come from detailBean. Before the first successful load it is
        // null and nothing is shared.
        if (detailBean != null) {
            HomeTeachDetailBean.ValueBean value = detailBean.getValue();
            HomeTeachDetailBean.ValueBean.LearningBean learning = value.getLearning();
            shareBean.setShareTitle(learning.getData_title());
            shareBean.setShareContent(learning.getSynopsis());
            shareBean.setShareImg(learning.getVideo_image_url());

            shareUtil.share(this, shareBean, null);
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the item each time the activity becomes visible, including after the login, VIP
        // or payment screens, so changes in user or purchase state are picked up. On first launch
        // this sends a second request after the one from onCreate.
        getDataFromInternet(0);

    }

    // 下单
    private void alipayPay(final LinearLayout layout) {
        // Disabled so repeated taps do not place more orders while this one is pending.
        layout.setClickable(false);
        // This local id shadows the field and holds the loaded item's id.
        int id = totalBeans.get(0).getValue().getLearning().getId();
        int userId = sp.getInt("id", 0);
        String nickName = sp.getString("nickName", "");
        String url = "http://api.learnapp.example//Learningbuy/insertuserbuylearning.action";

        NetWorkUtil net = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userid", userId);
        params.put("username", nickName);
        params.put("content_id", id);
        net.execPost(this, params, url, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response != null) {
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        if ("01".equals(code)) {
                            // Code 01 means the order was created, and value.orderinfo carries the
                            // order string that is passed to payV2.
                            JSONObject jo2 = jo.getJSONObject("value");
                            final String orderinfo = jo2.getString("orderinfo");

                            // payV2 returns the result map only when the payment flow ends, so it
                            // runs on its own thread and the map comes back to the main thread
                            // through mHandler as SDK_PAY_FLAG.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(HomeTeachDataVideoDetailActivity.this);
                                    Map<String, String> result = alipay.payV2(orderinfo, true);
                                    Log.i("msp", result.toString());

                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            Toast.makeText(HomeTeachDataVideoDetailActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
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
     * Requests a prepaid order from the server, fills req from the order message in the reply, and
     * hands it to toPay. The payment outcome is not read back in this activity; the reload in
     * onStart refreshes the item when the user returns.
     */
    private void weichatPay(LinearLayout ll) {
        ll.setClickable(false);
        int userId = sp.getInt("id", 0);
        String nickName = sp.getString("nickName", "");
        String url = "http://api.learnapp.example//Learningbuy/wxPay_learning.action";
        int id = totalBeans.get(0).getValue().getLearning().getId();

        NetWorkUtil net = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userid", userId);
        params.put("username", nickName);
        params.put("content_id", id);

        net.execPost(HomeTeachDataVideoDetailActivity.this, params, url, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response != null) {
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        if ("01".equals(code)) {
                            // The method button becomes clickable again once an order is issued.
                            ll.setClickable(true);
                            HomeTeachWeiChatBean homeTeachWeiChatBean = new Gson().fromJson(json, HomeTeachWeiChatBean.class);
                            HomeTeachWeiChatBean.ValueBean value2 = homeTeachWeiChatBean.getValue();
                            HomeTeachWeiChatBean.ValueBean.OrdermessageBean ordermessage = value2.getOrdermessage();

                            String appId2 = ordermessage.getAppid();
                            String prepay_id = ordermessage.getPrepayid();
                            String nonce_str = ordermessage.getNoncestr();
                            String timestamp = ordermessage.getTimestamp();
                            String sign = ordermessage.getSign();
                            String aa = ordermessage.getPartnerid();

                            req = new PayReq();
                            // appId is UrlUtil.APP_ID, the same id api was created with, and
                            // packageValue is the fixed Sign=WXPay string.
                            req.appId = UrlUtil.APP_ID;
                            req.partnerId = aa;
                            req.prepayId = prepay_id;
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = nonce_str;
                            req.timeStamp = timestamp;
                            req.sign = sign;
                            toPay();
                        } else {
                            Toast.makeText(HomeTeachDataVideoDetailActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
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

    private void toPay() {
        // Sends req through the api created in onCreate, so weichatPay must have set req first.
        api.sendReq(req);
    }

    /**
     * 1-based page number for recommendation requests.
     */
    private int currentNum = 1;
    private int everyCount = 20;

    /**
     * isLoadMore 0 resets to page 1 and replaces recoValue; any other value moves to the next page
     * and appends. The id parameter is the current item, so recommendations follow a switch to
     * another item.
     */
    private void getRecommentDataFromInternet(int isLoadMore) {
        if (isLoadMore == 0) {

            currentNum = 1;
        } else {

            currentNum++;
        }
        NetWorkUtil net = new NetWorkUtil();
        HttpParams param = new HttpParams();
        param.put("k", kind);
        param.put("l", level);
        param.put("stratnum", currentNum);//开始num
        param.put("num", count);//数量
        param.put("id", id);
        String url = "http://api.learnapp.example//Learning/selecthotlearning.action";
        net.execPost(this, param, url, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response != null) {
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        if ("01".equals(code)) {
                            HomeTeachRecommentBean value2 = new Gson().fromJson(json, HomeTeachRecommentBean.class);
                            List<HomeTeachRecommentBean.ValueBean> currentValue = value2.getValue();
                            // A refresh also clears an earlier no-more-data state, so load more
                            // works again afterwards.
                            if (isLoadMore == 0) {
                                srl.finishRefresh();
                                srl.setNoMoreData(false);
                                recoValue.clear();
                                recoValue.addAll(currentValue);
                                if (recoValue.size() == 0) {

                                }
                                rvAdapter.notifyInnerAdapterDataSetChanged();

                            } else {
                                // An empty page marks the list as complete and stops further load
                                // more.
                                if (currentValue.size() == 0) {
                                    srl.finishLoadMoreWithNoMoreData();
                                    Toast.makeText(HomeTeachDataVideoDetailActivity.this, "没有更多相关推荐了", Toast.LENGTH_SHORT).show();

                                } else {
                                    srl.finishLoadMore();
                                    // Only the appended range is announced. With 20 items already
                                    // shown and 20 new ones, the adapter receives start 20 and
                                    // count 20.
                                    int last = recoValue.size();
                                    recoValue.addAll(currentValue);
                                    rvAdapter.notifyInnerAdapterDataChanged(last, currentValue.size());
                                }
                            }
                        } else {
                            finishRecommentFailed(isLoadMore);
                            Toast.makeText(HomeTeachDataVideoDetailActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void myError(Response<String> response) {
                finishRecommentFailed(isLoadMore);
            }
        });
    }

    /**
     * Ends the refresh or load-more animation as failed. For load more it steps currentNum back,
     * so the next attempt asks for the same page: a failed page 3 leaves currentNum at 2.
     */
    private void finishRecommentFailed(int isLoadMore) {
        if (isLoadMore == 0) {
            srl.finishRefresh(false);
        } else {
            currentNum--;
            srl.finishLoadMore(false);
        }
    }

    //设置当前页面状态
    private void setCurrentState() {
        // Shows exactly one of the loader, content, empty and error views for currentState. States
        // 1 to 3 also end a pull refresh, and state 4 leaves it running.
        switch (currentState) {
            case 0:
                //正在加载
                rl_loading.setVisibility(View.VISIBLE);

                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
                break;
            case 1:
                //正常的访问数据
                rl_loading.setVisibility(View.GONE);

                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                srl.finishRefresh();

                break;

            case 2:
                //加载没有任何数据
                rl_loading.setVisibility(View.GONE);

                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();
                break;

            case 3:
                //服务器异常/网络异常
                rl_loading.setVisibility(View.GONE);

                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                srl.finishRefresh();
                break;

            case 4:
                //正常的状态
                rl_loading.setVisibility(View.GONE);

                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
        }
    }

    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;


    /**
     * Before the request, it hides the buy panel, closes any purchase dialog, pauses audio and
     * shows the small loader, so each reload starts from a clean screen.
     */
    private void getDataFromInternet(int i) {
        if (ll_buy_dialog != null) {
            ll_buy_dialog.setVisibility(View.GONE);
        }


        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (mp != null) {
            mp.pause();
        }
        rl_no_date.setVisibility(View.GONE);

        rl_error.setVisibility(View.GONE);
        rl_loading_02.setVisibility(View.VISIBLE);

        GlideApp.with(this).load(R.drawable.loading).into(iv_loading_02);

        int userid = sp.getInt("id", 0);
        String nickName = sp.getString("nickName", "");

        NetWorkUtil netWorkUtil = new NetWorkUtil();

        String strUerId = "";

        // A logged-out user sends an empty uid and an empty username.
        if (userid == 0) {
            nickName = "";


        } else {
            strUerId = userid + "";

        }

        String url = "http://api.learnapp.example//Learning/selectlearninglistbytjquanxian.action";
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("uid", strUerId);
        params.put("username", nickName);
        netWorkUtil.execPost(HomeTeachDataVideoDetailActivity.this, params, url, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response != null) {
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        if ("01".equals(code)) {

                            // Success switches the page to content and hides the small loader
                            // before the reply is parsed.
                            currentState = 1;
                            setCurrentState();
                            rl_loading_02.setVisibility(View.GONE);
                            iv_loading_02.setVisibility(View.GONE);
                            detailBean = new Gson().fromJson(json, HomeTeachDetailBean.class);
                            totalBeans.clear();
                            totalBeans.add(detailBean);
                            HomeTeachDetailBean.ValueBean value1 = detailBean.getValue();
                            // A yes of 1 means the user may play the full item; any other value
                            // limits playback to the trial.
                            int yes = value1.getYes();
                            shoucangrenid = value1.getShoucangrenid();
                            if (shoucangrenid == 0) {
                                isCollect = false;
                            } else {
                                isCollect = true;
                            }
                            String title = value1.getLearning().getData_title();
                            String date_details_url = value1.getLearning().getDate_details_url();
                            type1 = value1.getLearning().getType();
                            String imgUrl = value1.getLearning().getVideo_image_url();
                            try_and_see_time = value1.getLearning().getTry_and_see_time();

                            HomeTeachDetailBean.ValueBean.LearningBean learning2 = value1.getLearning();
                            ActivityUtil activityUtil = new ActivityUtil();
                            // Records a history entry with 6, the item's type and id, both titles
                            // and the image.
                            activityUtil.addHistory(HomeTeachDataVideoDetailActivity.this, 6, type1, learning2.getId(), title, learning2.getData_title1(), imgUrl);
                            isCharge1 = false;
                            if (yes == 1) {
                                isCharge1 = false;

                            } else {
                                isCharge1 = true;
                            }
                            // Type 3 plays through PlayerView, which exists only if the activity
                            // was opened with level 3.
                            if (type1 == 3) {
                                initPlayer(title, date_details_url, imgUrl, isCharge1, try_and_see_time);
                                player.startPlay();
                            } else {


                                HomeTeachDetailBean.ValueBean.LearningBean learning = value1.getLearning();
                                String data_title = learning.getData_title();
                                tv_title.setText(data_title);

                                // An existing MediaPlayer is kept while isRunning is true, so a
                                // reload from onStart or after payment does not rebuild it. After
                                // a recommendation tap isRunning is false, and the old player is
                                // released and replaced.
                                if (mp != null && !isRunning) {
                                    mp.release();
                                    mp = null;
                                }
                                if (mp == null) {
                                    mp = new MediaPlayer();
                                    // setDataSource can throw IOException, which is caught below
                                    // and reported with an audio-load toast.
                                    mp.setDataSource(date_details_url);

                                    //准备播放
                                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                    // prepareAsync returns at once; playback and the control setup
                                    // happen in onPrepared.
                                    mp.prepareAsync();

                                    mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                                        @Override
                                        public void onPrepared(MediaPlayer mediaPlayer) {
                                            //隐藏加载状态


                                            rl_loading_02.setVisibility(View.GONE);

                                            // Playback always starts from 0. Setting isRunning
                                            // lets the polling loop below run.
                                            mp.seekTo(0);
                                            mp.start();
                                            isRunning = true;

                                            int duration = mediaPlayer.getDuration();
                                            // The bar's range is the duration in milliseconds, so
                                            // its progress values are positions.
                                            pb_bar.setMax(duration);
                                            String s = generateTime(duration);
                                            tv_all.setText(s);
                                            String s1 = generateTime(0);
                                            tv_current.setText(s1);
                                            iv_pause.setImageResource(R.drawable.pause);
                                            // Polls the position every 500 ms and posts it as
                                            // PROGRESS_CHANGED. The loop ends when isRunning turns
                                            // false, or when getCurrentPosition throws
                                            // IllegalStateException after the player is released.
                                            new Thread() {
                                                @Override
                                                public void run() {
                                                    int totalTime = mediaPlayer.getDuration();
                                                    while (isRunning) {
                                                        int position;
                                                        try {
                                                            position = mediaPlayer.getCurrentPosition();
                                                        } catch (IllegalStateException e) {
                                                            break;
                                                        }
                                                        Message message = mHandler.obtainMessage();
                                                        message.what = PROGRESS_CHANGED;
                                                        message.obj = position;
                                                        mHandler.sendMessage(message);
                                                        try {
                                                            Thread.sleep(500);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            }.start();
                                        }
                                    });

                                    //监听seek拖动
                                    pb_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                        @Override
                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        }

                                        @Override
                                        public void onStartTrackingTouch(SeekBar seekBar) {
                                        }

                                        @Override
                                        public void onStopTrackingTouch(SeekBar seekBar) {
                                            // With a 30-second trial, releasing the bar at 45000
                                            // pauses and shows the buy panel without seeking,
                                            // while releasing at 20000 seeks there and updates the
                                            // clock.
                                            progress = seekBar.getProgress();

                                            Integer time2 = Integer.valueOf(try_and_see_time);
                                            int time = time2 * 1000;
                                            if (isCharge1 && time <= progress) {
                                                mp.pause();
                                                ll_buy_dialog.setVisibility(View.VISIBLE);
                                            } else {
                                                mp.seekTo(progress);
                                                String s = generateTime(progress);
                                                tv_current.setText(s);
                                            }
                                        }
                                    });
                                }

                            }


                            // Redraws the first three adapter rows with the new detail.
                            rvAdapter.notifyItemRangeChanged(0, 3);
                        } else {
                            Toast.makeText(HomeTeachDataVideoDetailActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(HomeTeachDataVideoDetailActivity.this, "音频加载失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void myError(Response<String> response) {
                // Any network failure shows the full-page error view.
                currentState = 3;
                setCurrentState();
            }
        });


    }

    public void initPlayer(String title, String playSource, final String picUrl, boolean
            isCharge, String tryAndSeeTime) {
        // The pause listener mirrors doOnDialogBuy. 0 replays from the start, 1 opens VIP or
        // login, and 2 opens the same two-stage purchase dialog, or login.
        player.setOnPauseClickListener(new PlayerView.OnPauseClickListener() {
                    @Override
                    public void pauseClick(int sucess) {
                        if (sucess == 0) {//播放试用部分
                            player.seekTo(0);
                            player.startPlay();
                        } else if (sucess == 1) {
                            int userid = sp.getInt("id", 0);
                            if (userid == 0) {
                                Toast.makeText(HomeTeachDataVideoDetailActivity.this, "登录之后才可以开通VIP", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(HomeTeachDataVideoDetailActivity.this, PersonalLoginRegistActivity.class);

                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(HomeTeachDataVideoDetailActivity.this, PersonalBuyActivity.class);
                                startActivity(intent);
                            }
                        } else if (sucess == 2) {

                            int userid = sp.getInt("id", 0);
                            if (userid == 0) {
                                Toast.makeText(HomeTeachDataVideoDetailActivity.this, "登录之后才可以购买此视频", Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(HomeTeachDataVideoDetailActivity.this, PersonalLoginRegistActivity.class);

                                startActivity(intent);
                            } else {
                                buider = new AlertDialog.Builder(HomeTeachDataVideoDetailActivity.this);
                                alertDialog = buider.create();
                                alertDialog.setCancelable(false);
                                final View view1 = LayoutInflater.from(HomeTeachDataVideoDetailActivity.this).inflate(R.layout.dialog_choice, null);
                                ImageView iv_close = view1.findViewById(R.id.iv_close);
                                iv_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                    }
                                });


                                final LinearLayout ll_lipay = view1.findViewById(R.id.ll_lipay);

                                ll_lipay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alipayPay(ll_lipay);
                                    }
                                });
                                final LinearLayout ll_weichat = (LinearLayout) view1.findViewById(R.id.ll_weichat);
                                ll_weichat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        weichatPay(ll_weichat);
                                    }
                                });


                                View view = LayoutInflater.from(HomeTeachDataVideoDetailActivity.this).inflate(R.layout.dialog_buy, null);
                                TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                                String money = totalBeans.get(0).getValue().getLearning().getMoney();
                                tv_price.setText("价格: " + money);

                                Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
                                Button btn_buy = (Button) view.findViewById(R.id.btn_buy);
                                btn_buy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        alertDialog.setContentView(view1);
                                        alertDialog.show();
                                    }
                                });
                                btn_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.setView(view);

                                alertDialog.show();
                            }

                        }
                    }
                });
        // Sets the title, a Glide thumbnail with placeholder and error images, the play source,
        // and back handling that closes the activity.
        player
                .setTitle(title)
                .setScaleType(0)
                .forbidTouch(false)
                .hideMenu(true)
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        GlideApp.with(HomeTeachDataVideoDetailActivity.this)
                                .load(picUrl)
                                .placeholder(R.drawable.loading_img)
                                .error(R.drawable.error_img)
                                .into(ivThumbnail);
                    }
                })
                .setPlaySource(playSource)
                .setPlayerBackListener(new OnPlayerBackListener() {
                    @Override
                    public void onPlayerBack() {
                        finish();
                    }
                });
        // tryAndSeeTime is parsed as whole seconds and passed as a limit only for a locked item;
        // an unlocked item gets no limit.
        if (isCharge) {
            player.setChargeTie(isCharge, Integer.parseInt(tryAndSeeTime));
        } else {
            player.setChargeTie(false, 0);
        }
    }

    @Override
    public void onPause() {
        // Only the video player is paused here; audio keeps playing while the activity is in the
        // background.
        super.onPause();
        //应用退到后台播放暂停
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //应用从后台返回播放继续
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁播放
        if (player != null) {
            player.onDestroy();
        }
        if (mp != null) {
            // First stops the polling thread and drops queued position messages, then stops and
            // releases the player. Setting mp to null makes any message still delivered do
            // nothing.
            isRunning = false;
            mHandler.removeMessages(PROGRESS_CHANGED);
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded only in video mode, because audio mode is locked to portrait.
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, and the activity closes only when the player does
        // not handle it.
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
