/*
 * Runs the app's main screen: a bottom bar with four tabs, each showing its own page in one
 * container, and a center button that opens a full-screen publish popup. A tab click opens a
 * transaction on the shared FragmentManager. The page is added the first time its tab is chosen,
 * the other pages are hidden, and the chosen one is shown; currentPos then records the tab and
 * changeState recolors the bar. At startup it asks for fine location, and once that is granted an
 * AMap location client reports a position. The listener hands each fix to the activity's Handler,
 * which compares its city with the one stored in the "tiankun" preferences. The same preferences
 * hold the user id that gates some publish entries and the city id returned by activity results,
 * and a back press opens a two-second window in which a second press ends the process.
 */
package com.quadavan.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.quadavan.app.activity.Issue.Activity_Business;
import com.quadavan.app.activity.Issue.Activity_InfoIssue;
import com.quadavan.app.activity.Issue.Activity_Interchange;
import com.quadavan.app.activity.Issue.Activity_JobSearch;
import com.quadavan.app.activity.Issue.Activity_LookPeople;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.fragment.FaXianFragment;
import com.quadavan.app.fragment.Home.HomeFragment;
import com.quadavan.app.fragment.WodeFragment;
import com.quadavan.app.fragment.XiaoXiFragment;
import com.quadavan.app.url.UrlUtil;
import com.quadavan.app.util.ExampleUtil;
import com.quadavan.app.util.MyUtil;
import com.quadavan.app.zht.utils.SpUtils;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.meituan.robust.patch.annotaion.Modify;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Index of the tab whose page is showing: 0 home, 1 faxian, 2 xiaoxi, 3 wode. The publish
     * popup never changes it, so closing the popup can restore the bar from it.
     */
    public int currentPos = 0;
    private MessageReceiver mMessageReceiver;
    /**
     * Only broadcasts sent inside this process through LocalBroadcastManager with this action
     * reach MessageReceiver; the three KEY_ constants name the extras it reads.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    private LinearLayout ll_home;
    private ImageView iv_home;
    private TextView tv_home;
    private LinearLayout ll_faxian;
    private ImageView iv_faxian;
    private TextView tv_faxian;
    private LinearLayout ll_xiaoxi;
    private ImageView iv_xiaoxi;
    private TextView tv_xiaoxi;
    private LinearLayout ll_wode;
    private ImageView iv_wode;
    private TextView tv_wode;
    private ImageView iv_fabu;

    /**
     * Each page stays null until its tab is first chosen. Once added to the container it is only
     * hidden and shown after that, so it keeps its state between switches.
     */
    private HomeFragment homeFragment;
    private FaXianFragment faXianFragment;
    private XiaoXiFragment xiaoXiFragment;
    private WodeFragment wodeFragment;

    /**
     * The "tiankun" preferences: "id" is read as the login check, and "city", "shiId", "long" and
     * "lati" hold the chosen or located city.
     */
    private SharedPreferences mSp;
    private FragmentManager mFm;
    /**
     * Opened fresh at the start of each onClick; openWoDeFragment relies on that and has no
     * transaction of its own.
     */
    private FragmentTransaction mTransaction;
    private Intent mIntent;


    private static final String TAG = "Main";
    /**
     * True only between onResume and onPause; being static, it can be read without an activity
     * reference.
     */
    public static boolean isForeground = false;

    /**
     * Anchor whose window the publish popup is shown over.
     */
    private LinearLayout main_ll;



    @Override
    @Modify
    public void onCreate(Bundle saveInstanceState) {
        // initViews must run before initHomeFragment, because initHomeFragment ends in
        // changeState, which writes to the tab icons and labels. mFm must also be set here, since
        // every later tab switch opens its transaction from it.
        // No saved state goes to super: the system would put the tab pages back, and
        // initHomeFragment would add a home page over them. The pages start afresh instead.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        initViews();
        // Set before the permission check below, because both the location Handler and the
        // permission result read and write these preferences.
        mSp = getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        mFm = getFragmentManager();
        FragmentTransaction transaction = mFm.beginTransaction();
        initHomeFragment(transaction);
        registerMessageReceiver();
        // Kept last: if location is already granted this starts the client at once, and its
        // results go to homeFragment and mSp, which are set up above.
        checkLocationPermission(MainActivity.this);

    }

    /**
     * Binds the four tabs and the publish button to onClick. Each tab's icon and label are kept so
     * changeState can restyle them.
     */
    private void initViews() {
        main_ll = (LinearLayout) findViewById(R.id.main_ll);
        ll_home = (LinearLayout) findViewById(R.id.ll_home);
        ll_home.setOnClickListener(this);
        iv_home = (ImageView) findViewById(R.id.iv_home);
        tv_home = (TextView) findViewById(R.id.tv_home);
        ll_faxian = (LinearLayout) findViewById(R.id.ll_faxian);
        ll_faxian.setOnClickListener(this);
        iv_faxian = (ImageView) findViewById(R.id.iv_faxian);
        tv_faxian = (TextView) findViewById(R.id.tv_faxian);
        ll_xiaoxi = (LinearLayout) findViewById(R.id.ll_xiaoxi);
        ll_xiaoxi.setOnClickListener(this);
        iv_xiaoxi = (ImageView) findViewById(R.id.iv_xiaoxi);
        tv_xiaoxi = (TextView) findViewById(R.id.tv_xiaoxi);
        ll_wode = (LinearLayout) findViewById(R.id.ll_wode);
        ll_wode.setOnClickListener(this);
        iv_wode = (ImageView) findViewById(R.id.iv_wode);
        tv_wode = (TextView) findViewById(R.id.tv_wode);
        iv_fabu = (ImageView) findViewById(R.id.iv_fabu);
        iv_fabu.setOnClickListener(this);
    }

    //for receiver
    public void registerMessageReceiver() {
        // Kept in a field so onDestroy unregisters the same instance that was registered here.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // Registered with LocalBroadcastManager, so system and other-app broadcasts are not
        // delivered to it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Static nested class, so it holds no reference to the activity.
     */
    public static class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {

                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    // For message "hi" and extras "{}" the text becomes "message : hi\nextras :
                    // {}\n". An empty extras value leaves out the second line.
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    setCostomMsg(showMsg.toString());
                }
            } catch (Exception e) {

            }
        }


    }

    private static void setCostomMsg(String msg) {

    }

    /**
     * 改变底部按钮选中状态
     */
    public void changeState(int pos) {

        // Every case restyles all four tabs, not just the chosen one, so the previous highlight is
        // cleared without remembering which tab it was. A pos outside 0 to 4 changes nothing.
        Resources resources = getResources();
        switch (pos) {
            case 0://首页选中

                iv_home.setImageResource(R.drawable.home);
                tv_home.setTextColor(resources.getColor(R.color.imp_blue));

                iv_faxian.setImageResource(R.drawable.faxian_unselect);
                tv_faxian.setTextColor(resources.getColor(R.color.imp_black));

                iv_xiaoxi.setImageResource(R.drawable.xiaoxi_unselect);
                tv_xiaoxi.setTextColor(resources.getColor(R.color.imp_black));

                iv_wode.setImageResource(R.drawable.wode_unselect);
                tv_wode.setTextColor(resources.getColor(R.color.imp_black));
                break;
            case 1://发现选中
                iv_faxian.setImageResource(R.drawable.faxian);
                tv_faxian.setTextColor(resources.getColor(R.color.imp_blue));

                iv_home.setImageResource(R.drawable.home_unselect);
                tv_home.setTextColor(resources.getColor(R.color.imp_black));

                iv_xiaoxi.setImageResource(R.drawable.xiaoxi_unselect);
                tv_xiaoxi.setTextColor(resources.getColor(R.color.imp_black));

                iv_wode.setImageResource(R.drawable.wode_unselect);
                tv_wode.setTextColor(resources.getColor(R.color.imp_black));
                break;
            case 2://消息选中
                iv_xiaoxi.setImageResource(R.drawable.xiaoxi);
                tv_xiaoxi.setTextColor(resources.getColor(R.color.imp_blue));

                iv_faxian.setImageResource(R.drawable.faxian_unselect);
                tv_faxian.setTextColor(resources.getColor(R.color.imp_black));

                iv_home.setImageResource(R.drawable.home_unselect);
                tv_home.setTextColor(resources.getColor(R.color.imp_black));

                iv_wode.setImageResource(R.drawable.wode_unselect);
                tv_wode.setTextColor(resources.getColor(R.color.imp_black));
                break;
            case 3://我的选中
                iv_wode.setImageResource(R.drawable.wode);
                tv_wode.setTextColor(resources.getColor(R.color.imp_blue));

                iv_faxian.setImageResource(R.drawable.faxian_unselect);
                tv_faxian.setTextColor(resources.getColor(R.color.imp_black));

                iv_xiaoxi.setImageResource(R.drawable.xiaoxi_unselect);
                tv_xiaoxi.setTextColor(resources.getColor(R.color.imp_black));

                iv_home.setImageResource(R.drawable.home_unselect);
                tv_home.setTextColor(resources.getColor(R.color.imp_black));
                break;
            // Used while the publish popup is open: all four tabs appear unselected.
            case 4:
                iv_home.setImageResource(R.drawable.home_unselect);
                tv_home.setTextColor(resources.getColor(R.color.imp_black));

                iv_faxian.setImageResource(R.drawable.faxian_unselect);
                tv_faxian.setTextColor(resources.getColor(R.color.imp_black));

                iv_xiaoxi.setImageResource(R.drawable.xiaoxi_unselect);
                tv_xiaoxi.setTextColor(resources.getColor(R.color.imp_black));

                iv_wode.setImageResource(R.drawable.wode_unselect);
                tv_wode.setTextColor(resources.getColor(R.color.imp_black));
                break;
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        // One transaction per click; only the branches that actually switch pages commit it.
        mTransaction = mFm.beginTransaction();

        mSp = getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        switch (v.getId()) {
            case R.id.ll_home:
                // Home, faxian and xiaoxi all use a transparent full-screen status bar, while wode
                // sets a solid color instead.
                StatusBarUtils.setTransparent(this, true, true);//全屏 ,浅色状态栏
                // initHomeFragment commits the transaction and sets currentPos to 0 itself.
                if (currentPos != 0) {
                    initHomeFragment(mTransaction);

                }

                break;
            case R.id.ll_faxian:
                StatusBarUtils.setTransparent(this, true, true);//全屏 ,浅色状态栏
                if (currentPos != 1) {
                    // Added only on the first visit; later visits just show the existing instance.
                    if (faXianFragment == null) {
                        faXianFragment = new FaXianFragment();
                        mTransaction.add(R.id.fl_all, faXianFragment);
                    }
                    if (homeFragment != null) {
                        mTransaction.hide(homeFragment);
                    }
                    if (xiaoXiFragment != null) {
                        mTransaction.hide(xiaoXiFragment);
                    }
                    if (wodeFragment != null) mTransaction.hide(wodeFragment);
                    mTransaction.show(faXianFragment);
                    // Committed before currentPos and the bar change, so the bar follows the page
                    // switch.
                    mTransaction.commit();
                    currentPos = 1;
                    changeState(currentPos);
                }
                break;

            case R.id.ll_xiaoxi:
                StatusBarUtils.setTransparent(this, true, true);//全屏 ,浅色状态栏
                if (currentPos != 2) {
                    if (xiaoXiFragment == null) {
                        xiaoXiFragment = new XiaoXiFragment();
                        mTransaction.add(R.id.fl_all, xiaoXiFragment);
                    }
                    if (homeFragment != null) {
                        mTransaction.hide(homeFragment);
                    }
                    if (faXianFragment != null) {
                        mTransaction.hide(faXianFragment);
                    }
                    if (wodeFragment != null) mTransaction.hide(wodeFragment);
                    mTransaction.show(xiaoXiFragment);
                    mTransaction.commit();
                    currentPos = 2;
                    changeState(currentPos);
                }
                break;
            case R.id.ll_wode:
                // Solid status bar color, with 0 as the transparency percentage.
                StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4694fa"), 0);//状态栏背景颜色，透明度百分比
                openWoDeFragment();

                break;
            case R.id.iv_fabu://底部中间发布按钮
                // Height left uncovered at the bottom of the screen. For example, if the two
                // conversions give 42 px and 108 px, popHeight is 150, and on a 1920 px tall
                // display the popup is 1770 px tall, starting at the top.
                int popHeight = MyUtil.sp2px(this, 14) + MyUtil.dip2px(this, 36);
                int phoneWidth = getWindowManager().getDefaultDisplay().getWidth();
                int pnoneHeight = getWindowManager().getDefaultDisplay().getHeight() - popHeight;
                // The popup doesn't change currentPos, so its dismiss listener can restore the
                // real tab.
                changeState(4);//底部按钮全部未选中状态
                PopupWindow popupWindow = new PopupWindow(MainActivity.this);//弹框
                View popView = LayoutInflater.from(MainActivity.this).inflate(R.layout.issue_popwindow, null);
                initPopview(popView, popupWindow);
                popupWindow.setContentView(popView);
                popupWindow.setWidth(phoneWidth);//自定义弹框尺寸
                popupWindow.setHeight(pnoneHeight);
                // Lets the popup window extend past the screen bounds instead of being clamped
                // inside them.
                popupWindow.setClippingEnabled(false);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                // Together with focusable and outside-touchable, a background drawable makes
                // touches outside the popup and the back key dismiss it; on older platform
                // versions a PopupWindow without a background did not dismiss this way.
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                // Shown at the top of main_ll's window at offset 0,0; the height set above leaves
                // the bottom strip of the screen uncovered.
                popupWindow.showAtLocation(main_ll, Gravity.TOP, 0, 0);
                break;

        }
    }

    /**
     * 跳到我的界面
     */
    private void openWoDeFragment() {
        // Uses mTransaction as opened by onClick, so it must only be called after that
        // beginTransaction. Clicking the wode tab while it is already showing does nothing.
        if (currentPos != 3) {
            if (wodeFragment == null) {
                wodeFragment = new WodeFragment();
                mTransaction.add(R.id.fl_all, wodeFragment);
            }

            if (homeFragment != null) {
                mTransaction.hide(homeFragment);
            }

            if (faXianFragment != null) {
                mTransaction.hide(faXianFragment);
            }
            if (xiaoXiFragment != null) {
                mTransaction.hide(xiaoXiFragment);
            }
            mTransaction.show(wodeFragment);
            mTransaction.commit();
            currentPos = 3;
            changeState(currentPos);
        }
    }

    /**
     * 初始化发布弹框的点击事件
     */
    private void initPopview(View popView, PopupWindow popupWindow) {
        LinearLayout issue_ll = popView.findViewById(R.id.issue_ll);
        RelativeLayout issue_bg = (RelativeLayout) findViewById(R.id.issue_bg);
        LinearLayout information_ll = popView.findViewById(R.id.enterprise_information);//企业信息
        LinearLayout look_people_ll = popView.findViewById(R.id.look_people);//求招聘
        LinearLayout job_search_ll = popView.findViewById(R.id.job_search);//求职聘
        LinearLayout interchange_ll = popView.findViewById(R.id.interchange_activity);//同行交流
        LinearLayout business_ll = popView.findViewById(R.id.business_cooperation);//商务合作


        information_ll.setOnClickListener(new View.OnClickListener() {//企业信息发布
            @Override
            public void onClick(View v) {
                // A stored "id" of 0, which is also the default when none is saved, counts as not
                // logged in and opens the login screen.
                if (mSp.getInt("id", 0) == 0) {
                    mIntent = new Intent(MainActivity.this, PersonalLoginRegistActivity.class);
                    startActivity(mIntent);
                } else {
                    mIntent = new Intent(MainActivity.this, Activity_InfoIssue.class);
                    startActivity(mIntent);
                }
            }
        });

        // No login check for this entry; it opens its screen directly.
        look_people_ll.setOnClickListener(new View.OnClickListener() {//求招聘
            @Override
            public void onClick(View v) {
                mIntent = new Intent(MainActivity.this, Activity_LookPeople.class);
                startActivity(mIntent);
            }
        });

        job_search_ll.setOnClickListener(new View.OnClickListener() {//求职聘
            @Override
            public void onClick(View v) {
                // Checks login through SpUtils.getUserId rather than the "id" preference. A 0
                // shows a toast and opens the login screen.
                if (SpUtils.getUserId(MainActivity.this) == 0) {
                    Toast.makeText(MainActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    mIntent = new Intent(MainActivity.this, PersonalLoginRegistActivity.class);

                    startActivity(mIntent);
                } else {
                    mIntent = new Intent(MainActivity.this, Activity_JobSearch.class);
                    startActivity(mIntent);
                }

            }
        });

        // Like the entry below, it opens its screen without a login check.
        interchange_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(MainActivity.this, Activity_Interchange.class);
                startActivity(mIntent);
            }
        });
        business_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(MainActivity.this, Activity_Business.class);
                startActivity(mIntent);
            }
        });
        //隐藏弹框时图标恢复
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Fires however the popup is closed. Since currentPos was left alone, the tab
                // still showing gets its highlight back.
                changeState(currentPos);
            }
        });


    }

    /**
     * Takes the transaction as a parameter because onCreate passes a new local one and onClick
     * passes mTransaction. It commits the transaction itself, so callers must not commit again.
     */
    private void initHomeFragment(FragmentTransaction transaction) {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            transaction.add(R.id.fl_all, homeFragment);
        }
        if (faXianFragment != null) {
            transaction.hide(faXianFragment);
        }
        if (xiaoXiFragment != null) {
            transaction.hide(xiaoXiFragment);
        }
        if (wodeFragment != null) transaction.hide(wodeFragment);
        transaction.show(homeFragment);
        transaction.commit();
        currentPos = 0;
        changeState(0);
    }


    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onResume() {
        // Set before super so the flag is already true while the rest of the resume runs.
        isForeground = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the instance made in registerMessageReceiver. The location client exists
        // only if location was granted, so it is destroyed only when present.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * 获取城市和我的界面的东西
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 10 returns a city: "cityName" is shown on the home page and "data" is stored
            // as "shiId".
            case 10: {
                if (data != null) {
                    String result = data.getStringExtra("data");
                    String cityName = data.getStringExtra("cityName");
                    homeFragment.changeCity(cityName);
                    SharedPreferences.Editor edit = mSp.edit();
                    edit.putString("shiId", result);
                    edit.commit();
                }
                break;
            }
            // These four request codes share one result: the wode page reloads its user info,
            // whatever the result code.
            case 200:
            case 300:
            case 400:
            case 500:
                wodeFragment.upDateUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 申请权限返回后的执行
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 200 matches the requestPermissions call in checkLocationPermission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // An empty result array, as when the request is interrupted, does nothing, so the
                // city stays as it was.
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//定位权限允许
                        goTogetLocation(MainActivity.this);

                    } else {
                        // When location is denied, a fixed city id and name are stored and shown
                        // on the home page so it still has a city to work with.
                        SharedPreferences.Editor edit = mSp.edit();
                        edit.putString("shiId", "410100");
                        edit.putString("city", "郑州市");
                        edit.commit();
                        homeFragment.changeCity("郑州市");
                        Toast.makeText(this, "我们会根据您当前的位置进行更加准确的推荐,请开启定位权限", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    /**
     * Any earlier client is destroyed first so that only one reports fixes. The new client is
     * built on the application context, so it does not hold on to the activity.
     */
    private void goTogetLocation(Activity mContext) {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        // Background location runs with the notification from buildNotification shown for it.
        mLocationClient.enableBackgroundLocation(UrlUtil.NOTIFICATION_ID, buildNotification());
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for address data so the fix carries a city name for the Handler to compare.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping before starting restarts the client with the options just set.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }


    /**
     * Stays null until the location permission is granted and goTogetLocation runs.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * The listener touches no UI itself; it forwards each fix as message 1 to the Handler below.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = amapLocation;
            handler.sendMessage(msg);

        }
    };

    /**
     * Created with the activity, so its messages run on the activity's thread, where the views and
     * dialog can be used.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    AMapLocation location = (AMapLocation) msg.obj;
                    final double longitude = location.getLongitude();
                    final double latitude = location.getLatitude();
                    final String city = location.getCity();
                    // An empty stored city means this is the first fix since the preferences were
                    // cleared, or since they were first written.
                    String beforeCity = mSp.getString("city", "");//已经选择过的城市
                    //当为空第一次获取城市时
                    if (TextUtils.isEmpty(beforeCity)) {
                        SharedPreferences.Editor edit = mSp.edit();
                        // Coordinates are stored as text; for example, a longitude of 113.6 is
                        // saved as "113.6". "shiId" is cleared because the city id no longer
                        // matches the located city.
                        edit.putString("long", longitude + "");
                        edit.putString("lati", latitude + "");
                        edit.putString("city", city);
                        edit.putString("shiId", "");
                        edit.commit();
                        // A fix without a city name falls back to the same fixed id and city used
                        // when permission is denied.
                        if (TextUtils.isEmpty(city)) {
                            homeFragment.setCityName("郑州市");
                            SharedPreferences.Editor edit1 = mSp.edit();
                            edit1.putString("shiId", "410100");
                            edit1.putString("city", "郑州市");
                            edit1.commit();
                        } else {
                            homeFragment.setCityName(city);
                        }
                        // After the first city is stored, background location is turned off.
                        mLocationClient.disableBackgroundLocation(true);//关闭后台定位
                    } else {
                        // Only a non-empty located city that differs from the stored one triggers
                        // the dialog; a fix in the same city changes nothing.
                        if (!TextUtils.isEmpty(city) && !city.equals(beforeCity)) {//定位与已经选定的城市不符
                            if (!TextUtils.isEmpty(beforeCity)) {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MainActivity.this);
                                builder.setTitle("提示:");
                                builder.setMessage("当前定位的城市发生变化,是否要切换到当前的城市 ?");
                                // Switching stores the new city and coordinates, clears "shiId",
                                // and reloads the home page's list from its first position.
                                builder.setPositiveButton("切换", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SharedPreferences.Editor edit = mSp.edit();
                                        edit.putString("long", longitude + "");
                                        edit.putString("lati", latitude + "");
                                        edit.putString("city", city);
                                        edit.putString("shiId", "");
                                        edit.commit();
                                        if (TextUtils.isEmpty(city)) {
                                            homeFragment.setCityName("郑州市");
                                        } else {
                                            homeFragment.setCityName(city);
                                        }
                                        mLocationClient.disableBackgroundLocation(true);//关闭后台定位
                                        if (homeFragment != null) {
                                            homeFragment.getVerticalSrollFromInternet(0);
                                        }

                                    }
                                });
                                // Cancel keeps the stored city unchanged.
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        }
                        // Runs whether or not a dialog was shown, and before the user answers it,
                        // so background location stops after this fix.
                        mLocationClient.disableBackgroundLocation(true);//关闭后台定位

                    }

                    break;
            }
        }
    };
    /**
     * Channel name shown in system settings on API 26 and later.
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    private NotificationManager notificationManager = null;
    /**
     * Makes sure the channel is created only once for each activity instance, however many times
     * location is restarted.
     */
    boolean isCreateChannel = false;

    @SuppressLint("NewApi")
    private Notification buildNotification() {
        Notification.Builder builder = null;
        Notification notification = null;
        // From API 26 a notification must belong to a channel, so one is created under the package
        // name as its id.
        if (Build.VERSION.SDK_INT >= 26) {
            if (null == notificationManager) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);//是否开启指示灯
                notificationChannel.setLightColor(Color.BLUE);//指示灯颜色
                notificationChannel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知
                // A null sound makes the channel silent.
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("建筑一秘")
                .setContentText("正在运行")
                .setWhen(System.currentTimeMillis())
                .setDefaults(8)
                .setSound(null);
        // build() exists from API 16; getNotification() is used on older versions.
        if (Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }

        return notification;
    }

    /**
     * 定位权限
     */
    private void checkLocationPermission(Activity context) {
        //判断是否有定位权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            // Already granted: location starts now. Otherwise the answer arrives in
            // onRequestPermissionsResult with code 200.
            goTogetLocation(context);
        }
    }

    /**
     * Static, so the armed state is shared across instances; tExit clears it after the time window
     * ends.
     */
    private static Boolean isExit = false;
    private Timer tExit;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //是否退出应用
            exitBy2Click();
        }

        return false;
    }

    private void exitBy2Click() {

        // First press arms the flag, shows a hint, and schedules its reset after 2000 ms. For
        // example, presses at 0 s and 1.5 s end the process, while a second press at 2.5 s only
        // arms it again.
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();

            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, not the main thread.
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒内未再按返回键则取消退出

        } else {
            System.exit(0);
        }
    }
}
