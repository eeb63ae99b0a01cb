/*
 * Builds the home screen: it inflates the layout, wires a RecyclerView adapter and its click
 * callbacks, and starts four network loads that fill lists the adapter reads. The lists are handed
 * to HomeRVAdapter once in onCreateView. Each success callback clears and refills them in place,
 * then notifies only the adapter rows it touched. Pull-to-refresh repeats all four loads, and
 * load-more pages through the guess list. A separate update path compares the installed version
 * name with the server's, then asks for storage and install permissions before downloading. The
 * downloaded package is handed to the system installer only if its signatures match the running
 * app's.
 */
package com.quadavan.app.fragment.Home;

import android.Manifest;
import android.app.Fragment;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.AddressPickActivity;
import com.quadavan.app.activity.Find.Activity_Find_Public_Info;
import com.quadavan.app.activity.Home.HomeBidingInfoActivity;
import com.quadavan.app.activity.Home.HomeCommicationActivity;
import com.quadavan.app.activity.Home.HomeConstructCompanyActivity;
import com.quadavan.app.activity.Home.HomeEmplyoeeRecruitmentActivity;
import com.quadavan.app.activity.Home.HomeFileNotificationActivity;
import com.quadavan.app.activity.Home.HomeNotificationDetailActivity02;
import com.quadavan.app.activity.Home.HomePublicNotificationActivity;
import com.quadavan.app.activity.Home.HomeRecruitmentActivity;
import com.quadavan.app.activity.Home.HomeSalaryCaculateActivity;
import com.quadavan.app.activity.Home.HomeSearchActivity;
import com.quadavan.app.activity.Home.HomeSuccessBidingInfoActivity;
import com.quadavan.app.activity.Home.HomeTeachActivity;
import com.quadavan.app.activity.Personal.PersonalJiFenActivity;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.activity.WenViewActivity;
import com.quadavan.app.adapter.Home.HomeRVAdapter;
import com.quadavan.app.bean.home.HomeGuessBean;
import com.quadavan.app.bean.home.HomeSixBean;
import com.quadavan.app.bean.home.HomeInnerSearchBean;
import com.quadavan.app.bean.personal.PersonalNewVersionBean;
import com.quadavan.app.url.UrlUtil;
import com.quadavan.app.util.ActivityUtil;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.ParamterUtil;
import com.quadavan.app.view.MarqueeView;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.patch.annotaion.Add;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener{
    /**
     * Static redirect slot passed to the PatchProxy guards at the top of most methods here. When
     * PatchProxy.isSupport returns true for the given method index, the arguments are forwarded
     * through PatchProxy.accessDispatch or accessDispatchVoid and the local body is skipped.
     * Otherwise the body below the guard runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code for the storage permission request made from the update dialog;
     * onRequestPermissionsResult matches on it to resume the update flow.
     */
    private static final int GALLARY = 300;
    private View view;
    private RecyclerView rcv_home;
    /**
     * Page number sent for the guess list. getGuessDataFromInternet resets it to 1 for type 0 and
     * increments it for load-more, and the failure branches step a load-more increment back so a
     * retry asks for the same page.
     */
    private int currentPage = 1;
    /**
     * Page size sent with every guess request.
     */
    private int pageSize = 10;
    private LinearLayout ll_search;
    private SmartRefreshLayout srl;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private LinearLayout ll_normal;
    private TextView tv_back;
    private TextView tv_sign;
    /**
     * download2's progress callback updates the notification only while this is false. Both
     * download methods and the tv_back click set it to false.
     */
    private boolean isDownLoading = false;
    /**
     * The view spun by the adapter's next-button callback, kept so a successful guess response can
     * stop its animation.
     */
    private View circle;
    private Animation animation;
    private TextView tv_city;

    private HomeRVAdapter homeRVAdapter;

    /**
     * These lists are passed to the adapter by reference (shouye excepted) and are only cleared
     * and refilled, never reassigned. Assigning a new list would leave the adapter showing the old
     * one.
     */
    private ArrayList<String> imgs;
    /**
     * Filled from the same response as shouye; the service click reads it by position.
     */
    private List<HomeBannerServerBean.ValueBean.BianminBean> bianmin;
    /**
     * Not given to the adapter. imgs is rebuilt from it in the same order, so a banner position i
     * maps to shouye entry i for the click handler.
     */
    private List<HomeBannerServerBean.ValueBean.ShouyeBean> shouye;
    List<HomeGuessBean.ValueBean.ContentBean> content;
    /**
     * Holds the scroll response repeated 20 times, so click positions index into the repeated
     * list.
     */
    private List<HomeInnerSearchBean.ValueBean> srollBean;
    List<HomeSixBean.ValueBean> sixValue;
    private SharedPreferences sp;
    /**
     * Download address taken from the latest version response. It is assigned before the version
     * comparison, so it is already set when the download dialog can be shown.
     */
    private String url;
    /**
     * Both this and notiBuider are reset and rebuilt at the start of each download2 call, then
     * read by that download's callbacks.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notiBuider;
    /**
     * Set once the notification channel has been created, so later download2 calls on the same
     * fragment instance skip createNotificationChannel.
     */
    private boolean isCreateChannel = false;
    /**
     * User-visible name given to the channel download2 creates on Android O and later.
     */
    private CharSequence NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // When a redirect handles this call, its returned view is used and none of the setup below
        // runs.
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1826, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1826, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // The layout is inflated with a null parent and returned as the fragment's view.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);
        StatusBarUtils.setTransparent(getActivity(), true, true);
        // The preferences read and written here hold lastTime, city, id and shiId, which this
        // class uses for the daily version check, the city label, the login check and the picked
        // city id.
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        // A missing lastTime reads as an empty string, which never matches a formatted time, so
        // the first launch always checks for a new version.
        String lastTime = sp.getString("lastTime", "");
        Date date = new Date();
        long time = date.getTime();
        // The version check runs whenever DateUtil.long2Str's string for the current time differs
        // from the stored one. If the stored string equals today's, no request is sent.
        String st = DateUtil.long2Str(time);
        SharedPreferences.Editor edit = sp.edit();
        if (!lastTime.equals(st)) {
            getNewVersion();
        }
        // The new string is stored whether or not the check ran. commit writes synchronously, so
        // the value is saved before the method goes on.
        edit.putString("lastTime", st);
        edit.commit();
        // The city label starts with the stored city name, or empty if none was ever picked.
        String cityName = sp.getString("city", "");
        rcv_home = (RecyclerView) view.findViewById(R.id.rcv_home);
        ll_search = ((LinearLayout) view.findViewById(R.id.ll_search));
        ll_search.setOnClickListener(this);
        tv_city = ((TextView) view.findViewById(R.id.tv_city));
        tv_city.setText(cityName);
        tv_city.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1845, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1845, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Intent intent = new Intent(getActivity(), AddressPickActivity.class);
                // Request code 10 is handled in onActivityResult. There the picked name updates
                // this label and the preferences, and a refresh starts.
                startActivityForResult(intent, 10);
            }
        });
        rl_loading = ((RelativeLayout) view.findViewById(R.id.rl_loading));
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
        tv_back = ((TextView) view.findViewById(R.id.tv_back));
        tv_sign = ((TextView) view.findViewById(R.id.tv_sign));
        tv_sign.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1860, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1860, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // A stored id of 0, which is also the default when no id is saved, is treated as
                // not logged in. The user is then sent to the login screen instead of the points
                // screen.
                int id = sp.getInt("id", 0);
                if (id == 0) {
                    Toast.makeText(getActivity(),"登录之后才可以签到", Toast.LENGTH_SHORT).show();
                    Intent intent1 = new Intent();
                    intent1.setClass(getActivity(), PersonalLoginRegistActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent();
                    intent1.setClass(getActivity(), PersonalJiFenActivity.class);
                    // The points screen is told it was opened from here with the extra from = 1.
                    intent1.putExtra("from", 1);
                    startActivity(intent1);
                }
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1864, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1864, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Clearing the flag lets download2's progress callback resume posting progress
                    // notifications.
                    isDownLoading = false;
                }
            }
        });
        // The loading overlay starts hidden and is not shown again anywhere in this class.
        rl_loading.setVisibility(View.GONE);

        srl = ((SmartRefreshLayout) view.findViewById(R.id.srl));
        MyLinearLayoutManager lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rcv_home.setLayoutManager(lm);
        imgs = new ArrayList<>();
        bianmin = new ArrayList<>();
        shouye = new ArrayList<>();
        content = new ArrayList<>();
        srollBean = new ArrayList<>();
        sixValue = new ArrayList<>();
        // Row positions used in later notify calls follow from this adapter's layout. Row 0 is the
        // banner, row 2 the vertical scroll, row 3 the six images, row 4 the services, and guess
        // items start at row 6.
        homeRVAdapter = new HomeRVAdapter(getActivity(), imgs, srollBean, sixValue, bianmin, content);

        rcv_home.setAdapter(homeRVAdapter);
        homeRVAdapter.setOnBannerClickListener(new HomeRVAdapter.OnBannerClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bannerClick(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1865, new Class[]{int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1865, new Class[]{int.class}, Void.TYPE);
                    return;
                }
                // The position indexes shouye directly, relying on imgs having been built from
                // shouye in the same order. The link is opened in WenViewActivity with type 1.
                if (shouye != null) {
                    Intent intent = new Intent(getActivity(), WenViewActivity.class);
                    intent.putExtra("data", shouye.get(position).getLink_url());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });
        homeRVAdapter.setOnHangYeInfoClickListener(new HomeRVAdapter.OnHangYeInfoClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void hangYeInfoClick(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1866, new Class[]{int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1866, new Class[]{int.class}, Void.TYPE);
                    return;
                }
                if (srollBean != null) {
                    // Because srollBean holds repeated copies, any position in a repeated block
                    // resolves to the same article id and type.
                    HomeInnerSearchBean.ValueBean valueBean = srollBean.get(position);
                    if (valueBean != null) {
                        int id = valueBean.getId();
                        String type1 = valueBean.getArticle_type();

                        Intent intent = new Intent(getActivity(), HomeNotificationDetailActivity02.class);
                        intent.putExtra("id", id);
                        intent.putExtra("type", type1);
                        intent.putExtra("isFromBottom", true);
                        startActivity(intent);
                    }
                }
            }
        });
        homeRVAdapter.setOnHangYeInfoLeftClickListener(new HomeRVAdapter.OnHangYeInfoLeftClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void hangYeInfoLeftClick() {
                // Opens the file notification list with isFromBottom set, the same activity as
                // lattice position 2 but with the extra added.
                Intent intent = new Intent(getActivity(), HomeFileNotificationActivity.class);
                intent.putExtra("isFromBottom", true);
                startActivity(intent);
            }
        });
        homeRVAdapter.setOnLatticeClickListener(new HomeRVAdapter.OnLatticeClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void latticeClick(int postion) {
                if (PatchProxy.isSupport(new Object[]{new Integer(postion)}, this, changeQuickRedirect, false, 1867, new Class[]{int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(postion)}, this, changeQuickRedirect, false, 1867, new Class[]{int.class}, Void.TYPE);
                } else {
                    // Lattice positions are routed through changeDifferActivity, which maps 0–9 to
                    // fixed activities.
                    changeDifferActivity(postion);
                }
            }
        });
        homeRVAdapter.setOnSixClickListener(new HomeRVAdapter.OnSixClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void sixClick(int postion) {
                if (PatchProxy.isSupport(new Object[]{new Integer(postion)}, this, changeQuickRedirect, false, 1868, new Class[]{int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(postion)}, this, changeQuickRedirect, false, 1868, new Class[]{int.class}, Void.TYPE);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), Activity_Find_Public_Info.class);
                    // The clicked index itself is sent as the EnterpriseID extra, converted to a
                    // string; for example, position 3 is sent as "3".
                    intent.putExtra("EnterpriseID", postion + "");
                    startActivity(intent);
                }

            }
        });
        homeRVAdapter.setOnServiceClickListener(new HomeRVAdapter.OnServiceClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onServiceClick(int postion) {
                if (PatchProxy.isSupport(new Object[]{new Integer(postion)}, this, changeQuickRedirect, false, 1869, new Class[]{int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(postion)}, this, changeQuickRedirect, false, 1869, new Class[]{int.class}, Void.TYPE);
                } else if (bianmin != null && bianmin.size() > 0) {
                    // postion + 1 <= size is the same as postion < size. For example, with 4
                    // services, position 3 opens the fourth link and position 4 does nothing.
                    if (postion + 1 <= bianmin.size()) {
                        HomeBannerServerBean.ValueBean.BianminBean bianminBean = bianmin.get(postion);
                        if (bianminBean != null) {
                            String link_url = bianminBean.getLink_url();
                            Intent intent = new Intent(getActivity(), WenViewActivity.class);
                            intent.putExtra("data", link_url);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        /**
         * 当滚轮开始旋转的时候
         */
        homeRVAdapter.setOnNextClickListener(new HomeRVAdapter.OnNextClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNextClick(View view1) {
                if (PatchProxy.isSupport(new Object[]{view1}, this, changeQuickRedirect, false, 1846, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view1}, this, changeQuickRedirect, false, 1846, new Class[]{View.class}, Void.TYPE);
                } else {
                    // The rotation is reloaded on each click. The clicked view is kept in circle
                    // so the guess callback can clear the animation when new data arrives.
                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.view_roate_anim);
                    circle = view1;
                    circle.startAnimation(animation);
                    // Type 0 resets paging to page 1 and replaces the guess list instead of
                    // appending to it.
                    getGuessDataFromInternet(0);
                }
            }
        });
        homeRVAdapter.setOnGuessItemClickListener(new HomeRVAdapter.OnGuessItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void guessItemClick(int positon) {
                if (PatchProxy.isSupport(new Object[]{new Integer(positon)}, this, changeQuickRedirect, false, 1847, new Class[]{int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(positon)}, this, changeQuickRedirect, false, 1847, new Class[]{int.class}, Void.TYPE);
                    return;
                }
                if (content != null) {
                    HomeGuessBean.ValueBean.ContentBean bean = content.get(positon);
                    if (content.get(positon) != null) {
                        int data_id = content.get(positon).getData_id();
                        int data_type = content.get(positon).getData_type();
                        String data_type_two = content.get(positon).getData_type_two();
                        ActivityUtil util = new ActivityUtil();
                        // The detail screen is chosen by ActivityUtil from the item's data_type,
                        // data_type_two and data_id.
                        util.gotoDifferDetailAct(getActivity(), data_type, data_type_two, data_id, null);
                    }
                }
            }
        });
        // 1.取轮播图和便民服务数据
        getDateFromInternet();
        // 2.取今日推荐 猜你喜欢
        getGuessDataFromInternet(0);
        // 3.取上下滚动数据
        getVerticalSrollFromInternet(0);
        // 4.取6张图片
        getSixImageFromInternet(0);
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.isSupport(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1848, new Class[]{RefreshLayout.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1848, new Class[]{RefreshLayout.class}, Void.TYPE);
                } else {
                    // Type 1 requests the next page and appends its items to content.
                    getGuessDataFromInternet(1);
                }
            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.isSupport(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1849, new Class[]{RefreshLayout.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1849, new Class[]{RefreshLayout.class}, Void.TYPE);
                } else {
                    // Refresh reloads all four sections. Only the guess callbacks call
                    // finishRefresh, so the refresh indicator ends when the guess request answers.
                    getDateFromInternet();
                    getGuessDataFromInternet(0);
                    getVerticalSrollFromInternet(0);
                    getSixImageFromInternet(0);
                }
            }
        });
        return view;
    }


    @Add
    public String showToa() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1827, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1827, new Class[0], String.class);
        }
        // Shows a short toast and returns an empty string.
        Toast.makeText(getActivity(), "稍微测线仪", Toast.LENGTH_SHORT).show();
        return "";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1828, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1828, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The adapter exists only after onCreateView, so the null check skips marquee handling
        // before the view is built.
        super.onHiddenChanged(hidden);
        if (homeRVAdapter != null) {
            MarqueeView marQueeView = homeRVAdapter.getMarQueeView();
            if (hidden) {
                // When the fragment is hidden, the marquee stops flipping, and a new
                // AMapLocationClient is created to call disableBackgroundLocation(true).
                marQueeView.stopFlipping();
                AMapLocationClient aMapLocationClient = new AMapLocationClient(getActivity());
                aMapLocationClient.disableBackgroundLocation(true);
            } else {
                // When the fragment is shown again, the transparent status bar is reapplied and
                // the marquee resumes.
                StatusBarUtils.setTransparent(getActivity(), true, true);
                marQueeView.startFlipping();
            }
        }
    }

    /**
     * Posts amount = 6 and treats code "1" as success, unlike the "01" used by the banner, scroll
     * and version requests. Other codes show the server's msg.
     */
    private void getSixImageFromInternet(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1829, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1829, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            NetWorkUtil net = new NetWorkUtil();
            HttpParams params = new HttpParams();
            params.put("amount", 6);
            net.execPost(getActivity(), params, "http://api.homeservice.example//find.recommendExt.by.enterpriseList", new NetWorkUtil.OnMyCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void mySucess(Response<String> response) {
                    if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 1850, new Class[]{Response.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 1850, new Class[]{Response.class}, Void.TYPE);
                        return;
                    }
                    if (response != null) {
                        String json = response.body();
                        try {
                            JSONObject jo = new JSONObject(json);
                            String code = jo.getString("code");
                            if ("1".equals(code)) {
                                HomeSixBean sixBean = new Gson().fromJson(json, HomeSixBean.class);
                                List<HomeSixBean.ValueBean> currentSixValue = sixBean.getValue();
                                // Cleared then refilled in place so the adapter's list reference
                                // stays valid. Only row 3 is rebound afterwards.
                                sixValue.clear();
                                sixValue.addAll(currentSixValue);
                                homeRVAdapter.notifyItemChanged(3);
                            } else {
                                Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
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

    public void setCityName(String city1) {
        if (PatchProxy.isSupport(new Object[]{city1}, this, changeQuickRedirect, false, 1830, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{city1}, this, changeQuickRedirect, false, 1830, new Class[]{String.class}, Void.TYPE);
        } else {
            // Unlike changeCity, this does not check tv_city for null, so it must only be called
            // after onCreateView has run.
            tv_city.setText(city1);
        }
    }
    /**
     * 上下滚动数据
     */
    public void getVerticalSrollFromInternet(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1831, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1831, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            NetWorkUtil net = new NetWorkUtil();
            final HttpParams paras = new HttpParams();
            ParamterUtil paramterUtil = new ParamterUtil();
            // ParamterUtil.addLangLati adds the location parameters to the request before it is
            // posted.
            paramterUtil.addLangLati(getActivity(), paras);
            net.execPost(getActivity(), paras, UrlUtil.VERTICAL_SCROLL, new NetWorkUtil.OnMyCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void mySucess(Response<String> response) {
                    if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 1851, new Class[]{Response.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 1851, new Class[]{Response.class}, Void.TYPE);
                        return;
                    }
                    if (response != null) {
                        String json = response.body();
                        try {
                            JSONObject jo = new JSONObject(json);
                            String code = jo.getString("code");
                            // This endpoint reports success as "01". Any other code shows the
                            // server's msg and leaves the current list unchanged.
                            if ("01".equals(code)) {
                                HomeInnerSearchBean sb = new Gson().fromJson(json, HomeInnerSearchBean.class);
                                List<HomeInnerSearchBean.ValueBean> scrollBeanValue = sb.getValue();
                                srollBean.clear();
                                // The response list is appended 20 times in a row; for example, 3
                                // items become 60 entries. Click positions then index into this
                                // repeated list.
                                for (int i = 0; i < 20; i++) {
                                    srollBean.addAll(scrollBeanValue);
                                }
                                // Only row 2, the vertical scroll row, is rebound.
                                homeRVAdapter.notifyItemChanged(2);

                            } else {
                                Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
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

    public void getGuessDataFromInternet(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1832, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1832, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Type 0 means first page or refresh, and any other value means load-more. For
            // example, after two load-mores currentPage is 3, and a refresh sets it back to 1.
            if (type == 0) {
                currentPage = 1;
            } else {
                currentPage++;
            }
            int userid = sp.getInt("id", 0);
            NetWorkUtil netWorkUtil = new NetWorkUtil();
            HttpParams params = new HttpParams();
            // userId is sent only for a logged-in user, id not 0. Anonymous requests omit the key
            // entirely.
            if (userid != 0) {
                params.put("userId", userid);
            }
            params.put("pageNo", currentPage);
            params.put("pageSize", pageSize);
            ParamterUtil paramterUtil = new ParamterUtil();
            paramterUtil.addLangLati(getActivity(), params);
            // Uses the execPost overload that takes no activity, unlike the six-image, scroll and
            // version requests.
            netWorkUtil.execPost(params, "http://api.homeservice.example//find.watchRecordList.by", new NetWorkUtil.OnMyCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void mySucess(Response<String> response) {
                    if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 1852, new Class[]{Response.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 1852, new Class[]{Response.class}, Void.TYPE);
                        return;
                    }
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        if ("1".equals(code)) {
                            HomeGuessBean guessBean = new Gson().fromJson(json, HomeGuessBean.class);
                            List<HomeGuessBean.ValueBean.ContentBean> currentContent = guessBean.getValue().getContent();
                            // Any spin started by the next-button callback stops on a success
                            // code, whichever type was requested.
                            if (circle != null) {
                                circle.clearAnimation();
                            }
                            if (type == 0) {
                                // setNoMoreData(false) re-enables load-more in case an earlier
                                // empty page had switched it off. Ending the refresh here also
                                // stops the pull-to-refresh indicator started by onRefresh.
                                srl.setNoMoreData(false);
                                srl.finishRefresh();
                                content.clear();
                                content.addAll(currentContent);
                                // For an empty first page only a toast is shown; the cleared
                                // content is not announced to the adapter.
                                if (content.size() == 0) {
                                    Toast.makeText(getActivity(),"暂无相关推荐", Toast.LENGTH_SHORT).show();
                                } else {
                                    // First-page items occupy rows from 6 onward. For example, 10
                                    // items are rebound as rows 6 to 15.
                                    homeRVAdapter.notifyItemRangeChanged(6, content.size());
                                }
                            } else {
                                int size2 = currentContent.size();
                                if (size2 == 0) {
                                    // An empty page marks the list as exhausted, which stops
                                    // further load-more until a refresh calls
                                    // setNoMoreData(false).
                                    srl.finishLoadMoreWithNoMoreData();
                                    Toast.makeText(getActivity(),"没有更多先关推荐了", Toast.LENGTH_SHORT).show();
                                } else {
                                    srl.finishLoadMore();
                                    int size = content.size();
                                    content.addAll(currentContent);
                                    // Appended rows are notified as inserted starting at the old
                                    // list size plus 6. For example, 10 existing items and 10 new
                                    // ones give a range starting at 16 with length 10.
                                    homeRVAdapter.notifyItemRangeInserted(size + 6, currentContent.size());
                                }
                            }
                        } else {
                            // Both finish calls run because this branch does not know which
                            // gesture started the request. Only load-more steps the page back; for
                            // example, a failed page 3 returns currentPage to 2, so the next
                            // attempt asks for 3 again.
                            Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            srl.finishRefresh();
                            srl.finishLoadMore();
                            if (type != 0) {
                                currentPage--;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void myError(Response<String> response) {
                    if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 1853, new Class[]{Response.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 1853, new Class[]{Response.class}, Void.TYPE);
                        return;
                    }
                    // On a transport error both indicators are stopped. Callers in this class pass
                    // only 0 or 1, so type == 1 covers every load-more and the page is stepped
                    // back the same way as above.
                    srl.finishRefresh();
                    srl.finishLoadMore();
                    if (type == 1) {
                        currentPage--;
                    }
                }
            });
        }
    }

    private void getDateFromInternet() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1833, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1833, new Class[0], Void.TYPE);
            return;
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        // Sent with no parameters. One response carries both the banner (shouye) and service
        // (bianmin) lists.
        String url = "http://api.homeservice.example//ShouYeAndBianMingFuWu/selectslideshoworbianminbytypeapp.action";
        netWorkUtil.execPost(params, url, new NetWorkUtil.OnMyCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void mySucess(Response<String> response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 1854, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 1854, new Class[]{Response.class}, Void.TYPE);
                    return;
                }
                if (response != null) {
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        if ("01".equals(code)) {

                            HomeBannerServerBean bean = new Gson().fromJson(json, HomeBannerServerBean.class);
                            HomeBannerServerBean.ValueBean value = bean.getValue();

                            // All three lists are cleared together before refilling, so imgs and
                            // shouye stay the same length and in the same order.
                            bianmin.clear();
                            shouye.clear();
                            imgs.clear();
                            List<HomeBannerServerBean.ValueBean.BianminBean> cuurentBianmin = value.getBianmin();
                            bianmin.addAll(cuurentBianmin);
                            List<HomeBannerServerBean.ValueBean.ShouyeBean> currentShouye = value.getShouye();
                            shouye.addAll(currentShouye);
                            // Each banner's image URL is copied in order. Banner click position i
                            // therefore maps to shouye entry i.
                            for (int i = 0; i < shouye.size(); i++) {
                                HomeBannerServerBean.ValueBean.ShouyeBean shouyeBean = shouye.get(i);
                                String image_url = shouyeBean.getImage_url();
                                imgs.add(image_url);
                            }
                            // Row 0 (banner) and row 4 (services) are the only rows rebound by
                            // this response.
                            homeRVAdapter.notifyItemChanged(0);
                            homeRVAdapter.notifyItemChanged(4);
                        } else {
                            Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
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

    private void getNewVersion() {
        //获取最新版本
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1834, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1834, new Class[0], Void.TYPE);
        } else {
            NetWorkUtil netWorkUtil = new NetWorkUtil();
            HttpParams params = new HttpParams();
            // Sends type "0" to the version endpoint. The response's number is compared with the
            // installed version name.
            params.put("type", "0");
            netWorkUtil.execPost(getActivity(), params, "http://api.homeservice.example//UpdateVersionsController/selectupdateversionbytype.action", new NetWorkUtil.OnMyCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void mySucess(Response<String> response) {
                    if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 1855, new Class[]{Response.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 1855, new Class[]{Response.class}, Void.TYPE);
                        return;
                    }
                    if (response != null) {
                        String json = response.body();

                        try {
                            JSONObject jo = new JSONObject(json);
                            String code = jo.getString("code");
                            if ("01".equals(code)) {
                                PersonalNewVersionBean versionBean = new Gson().fromJson(json, PersonalNewVersionBean.class);
                                String number = versionBean.getValue().getNumber();
                                url = versionBean.getValue().getUrl();
                                String versionName = getVersionName(getActivity());
                                // The comparison is plain string inequality, not an ordering. For
                                // example, "2.1.0" against "2.1" prompts, and so does a server
                                // number older than the installed one.
                                if (!getVersionName(getActivity()).equals(number)) {
                                    AlertDialog.Builder buider = new AlertDialog.Builder(getActivity());
                                    buider.setTitle("提示:");
                                    buider.setMessage("发现了新本了,是否现在进行下载?");
                                    // Cancel only dismisses the dialog. The update is offered
                                    // again the next time the daily check runs.
                                    buider.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1856, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                                PatchProxy.accessDispatchVoid(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1856, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                                return;
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    buider.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // This guard is inverted: the local body runs when no
                                            // redirect is supported, and the else branch at the
                                            // end dispatches to the redirect.
                                            if (!PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1857, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                                dialog.dismiss();
                                                //检查权限
                                                if (ContextCompat.checkSelfPermission(getActivity(),
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                        != PackageManager.PERMISSION_GRANTED) {
                                                    // The request is made by this fragment with code
                                                    // GALLARY, so its onRequestPermissionsResult
                                                    // continues the same flow.
                                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLARY);
                                                } else {
                                                    // From Android O an app also needs permission to
                                                    // install unknown packages. Without it the user is
                                                    // sent to the settings screen, and onActivityResult
                                                    // resumes the download.
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                        boolean hasInstallPermission = getActivity().getPackageManager().canRequestPackageInstalls();
                                                        if (!hasInstallPermission) {

                                                            startInstallPermissionSettingActivity();
                                                        } else {
                                                            download2();
                                                        }
                                                    } else {
                                                        // Below Android O the storage permission alone is
                                                        // enough to start the download.
                                                        download2();
                                                    }
                                                }
                                            } else {
                                                PatchProxy.accessDispatchVoid(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1857, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                            }
                                        }
                                    });
                                    buider.show();
                                }
                            } else {
                                Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 1835, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 1835, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only GALLARY is handled; other request codes fall through after the superclass call.
        switch (requestCode) {
            case GALLARY:
                // 请求被取消时 grantResults 为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // After storage is granted, this repeats the dialog's install-permission check
                    // on O and later, so both entry points reach download2 the same way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean hasInstallPermission = getActivity().getPackageManager().canRequestPackageInstalls();
                        if (!hasInstallPermission) {

                            startInstallPermissionSettingActivity();
                        } else {
                            download2();
                        }
                    } else {
                        download2();
                    }
                } else {
                    // If storage is denied or the request is cancelled, only a toast explains how
                    // to grant it. The download is not started.
                    Toast.makeText(getActivity(), "更新应用需要读写手机存储的权限,请在设置->权限管理->进行授权", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Older download variant. It builds a local notification without a channel, posts progress
     * with notification id 10, and reads url set by getNewVersion.
     */
    private void downLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1836, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1836, new Class[0], Void.TYPE);
            return;
        }
        NetWorkUtil net = new NetWorkUtil();
        isDownLoading = false;
        HttpParams para = new HttpParams();
        NotificationCompat.Builder notiBuider = new NotificationCompat.Builder(getActivity());
        notiBuider.setSmallIcon(R.mipmap.ic_launcher);
        notiBuider.setContentTitle("建筑一秘");
        notiBuider.setContentText("正在下载");
        final NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        net.execDownLoad(getActivity(), para, url, new NetWorkUtil.OnMyFileCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void mySucess(Response<File> response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 1858, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 1858, new Class[]{Response.class}, Void.TYPE);
                    return;
                }
                notiBuider.setContentTitle("开始安装");
                notiBuider.setContentText("安装中...");
                notiBuider.setProgress(0, 0, true);
                // The installing notification is posted and cancelled straight away, so
                // notification 10 is removed before installApk opens the installer.
                manager.notify(10, notiBuider.build());
                manager.cancel(10);
                installApk(response.body());
            }

            @Override
            public void myDownloadProgress(Progress progress) {
                if (PatchProxy.isSupport(new Object[]{progress}, this, changeQuickRedirect, false, 1859, new Class[]{Progress.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{progress}, this, changeQuickRedirect, false, 1859, new Class[]{Progress.class}, Void.TYPE);
                    return;
                }
                float fraction1 = progress.fraction;
                float percent = fraction1 * 100;
                // The percent is truncated by the int cast; for example, a fraction of 0.437 gives
                // 43.7 and is shown as 43%.
                notiBuider.setContentText("下载" + (int) percent + "%");
                notiBuider.setProgress(100, (int) percent, false);
                manager.notify(10, notiBuider.build());
            }

            @Override
            public void myError(Response<File> response) {

            }
        });
    }

    /**
     * Current download path, reached from the update dialog, the permission result and the
     * install-settings result. It rebuilds the notification setup, then downloads url and installs
     * the file.
     */
    private void download2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1837, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1837, new Class[0], Void.TYPE);
            return;
        }
        NetWorkUtil net = new NetWorkUtil();
        isDownLoading = false;
        HttpParams para = new HttpParams();
        // Both are nulled so each call starts fresh. On O and later the null check that follows is
        // therefore always true and fetches the manager.
        notiBuider = null;
        notificationManager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The package name is used as the channel id. The same id must be given to the builder
            // below for posts to land in this channel.
            String channelId = getActivity().getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);
                // Sound is turned off for the channel so repeated progress updates make no sound.
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            notiBuider = new NotificationCompat.Builder(getActivity().getApplicationContext(), channelId);

        } else {
            // Below O the builder is created without a channel id and the manager is fetched here.
            notiBuider = new NotificationCompat.Builder(getActivity().getApplicationContext());
            notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        notiBuider.setSmallIcon(R.mipmap.ic_launcher);
        notiBuider.setContentTitle("建筑一秘");
        notiBuider.setContentText("正在下载");
        net.execDownLoad(getActivity(), para, url, new NetWorkUtil.OnMyFileCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void mySucess(Response<File> response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 1861, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 1861, new Class[]{Response.class}, Void.TYPE);
                    return;
                }
                notiBuider.setContentTitle("开始安装");
                notiBuider.setContentText("安装中...");
                notiBuider.setProgress(0, 0, true);
                // As in downLoad, the installing notification with id 10 is posted and cancelled
                // immediately before installApk is called.
                notificationManager.notify(10, notiBuider.build());
                notificationManager.cancel(10);
                installApk(response.body());
            }

            @Override
            public void myDownloadProgress(Progress progress) {
                if (PatchProxy.isSupport(new Object[]{progress}, this, changeQuickRedirect, false, 1862, new Class[]{Progress.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{progress}, this, changeQuickRedirect, false, 1862, new Class[]{Progress.class}, Void.TYPE);
                    return;
                }
                // Progress uses the same truncating percent calculation as downLoad; for example,
                // a fraction of 0.999 shows 99%.
                float fraction1 = progress.fraction;
                float percent = fraction1 * 100;
                if (!isDownLoading) {
                    notiBuider.setContentText("下载" + (int) percent + "%");
                    notiBuider.setProgress(100, (int) percent, false);
                    notificationManager.notify(10, notiBuider.build());
                }

            }

            @Override
            public void myError(Response<File> response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 1863, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 1863, new Class[]{Response.class}, Void.TYPE);
                } else if (notificationManager != null) {
                    // On a download error the progress notification is removed.
                    // notificationManager is checked because it is only set when download2 runs.
                    notificationManager.cancel(10);
                }
            }
        });
    }

    /**
     * Hands a downloaded package to the system installer. On O and later, missing install
     * permission redirects to settings and returns without installing. A file whose signatures do
     * not match the running app is dropped silently. Otherwise an ACTION_VIEW intent with the
     * package archive type is started in a new task.
     */
    public void installApk(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, false, 1838, new Class[]{File.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{file}, this, changeQuickRedirect, false, 1838, new Class[]{File.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            boolean hasInstallPermission = getActivity().getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                startInstallPermissionSettingActivity();
                return;
            }
        }
        // A null, missing or differently signed file, or one for another package, ends here
        // without any message to the user.
        if (!hasSameSignatureAsApp(file)) {
            return;
        }
        //文件作为数据源
        //设置安装的类型
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a FileProvider content URI replaces the file URI. The authority string
            // must match the provider the app declares.
            Uri apkUri =
                    FileProvider.getUriForFile(getActivity(), "com.quadavan.app.FileProvider", file);
            //Granting Temporary Permissions to a URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Below API 24 a plain file URI is passed to the installer.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }


    /**
     * Returns true only when the file is a regular file whose archive parses with at least one
     * signature, has the same package name as this app, and carries exactly the app's installed
     * signature set. Any missing piece, or a package lookup failure, gives false.
     */
    private boolean hasSameSignatureAsApp(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        PackageManager pm = getActivity().getPackageManager();
        String packageName = getActivity().getPackageName();
        // GET_SIGNATURES asks getPackageArchiveInfo to read the archive's signatures, not just its
        // package name.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !packageName.equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo appInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (appInfo.signatures == null || appInfo.signatures.length == 0) {
                return false;
            }
            // Both arrays are turned into sets, so order and duplicates do not matter. For
            // example, {A, B} equals {B, A}, while {A} does not equal {A, B}.
            return new HashSet<>(Arrays.asList(appInfo.signatures)).equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Every call site in this class is inside a Build.VERSION_CODES.O check, which satisfies this
     * API requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1839, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1839, new Class[0], Void.TYPE);
            return;
        }
        Intent intent2 = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // Started from this fragment with request code 1, so the result comes back to its
        // onActivityResult, where case 1 starts download2 once the permission is granted.
        startActivityForResult(intent2, 1);
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup fails.
     * getNewVersion compares this string with the server's number.
     */
    public String getVersionName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 1840, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 1840, new Class[]{Context.class}, String.class);
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;

    }


    public void changeDifferActivity(int postion) {
        if (PatchProxy.isSupport(new Object[]{new Integer(postion)}, this, changeQuickRedirect, false, 1841, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(postion)}, this, changeQuickRedirect, false, 1841, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        // Positions 0–9 map to the grid entries. Callers must pass 0–9, since any other value
        // leaves the intent with no target class.
        switch (postion) {
            case 0:
                intent.setClass(getActivity(), HomeConstructCompanyActivity.class);
                break;
            case 1:
                intent.setClass(getActivity(), HomeSalaryCaculateActivity.class);
                break;
            case 2:
                intent.setClass(getActivity(), HomeFileNotificationActivity.class);
                break;
            case 3:
                intent.setClass(getActivity(), HomePublicNotificationActivity.class);
                break;
            case 4:
                intent.setClass(getActivity(), HomeBidingInfoActivity.class);
                break;
            case 5:
                intent.setClass(getActivity(), HomeSuccessBidingInfoActivity.class);
                break;
            case 6:
                intent.setClass(getActivity(), HomeRecruitmentActivity.class);
                break;
            case 7:
                intent.setClass(getActivity(), HomeEmplyoeeRecruitmentActivity.class);
                break;
            case 8:
                intent.setClass(getActivity(), HomeCommicationActivity.class);
                break;
            case 9:
                intent.setClass(getActivity(), HomeTeachActivity.class);
                break;
        }
        // The intent built by the switch above is started here.
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1842, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1842, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only the search bar is registered with this listener in the shown code; it opens
        // HomeSearchActivity.
        switch (v.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(getActivity(), HomeSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void changeCity(String cityName) {
        if (PatchProxy.isSupport(new Object[]{cityName}, this, changeQuickRedirect, false, 1843, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{cityName}, this, changeQuickRedirect, false, 1843, new Class[]{String.class}, Void.TYPE);
        } else if (tv_city != null) {
            tv_city.setText(cityName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Inverted guard as in the download dialog: the body runs when no redirect is supported,
        // and the final else dispatches to the redirect.
        if (!PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1844, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                // resultCode is not checked. The install permission is queried again instead, and
                // nothing happens if it is still denied or on releases before O.
                case 1:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean hasInstallPermission = getActivity().getPackageManager().canRequestPackageInstalls();
                        if (hasInstallPermission) {
                            download2();
                        }
                    }
                    break;
                case 10:
                    // resultCode is not checked here either; only a missing data intent is
                    // ignored. The data extra is stored as shiId and cityName as city, and
                    // onCreateView reads city on the next launch.
                    if (data != null) {
                        String cityId = data.getStringExtra("data");
                        String cityName = data.getStringExtra("cityName");
                        tv_city.setText(cityName);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("shiId", cityId);
                        edit.putString("city", cityName);
                        edit.commit();
                        // autoRefresh fires the refresh listener, so all four sections reload for
                        // the new city.
                        srl.autoRefresh();
                    }
                    break;
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1844, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        }
    }
}
