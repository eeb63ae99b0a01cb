/*
 * Shows the detail page of one recruitment job, named by the "jobid" extra, and lets the user
 * collect it, share it or call its contact. getDataFromInternet posts the job id (and the user id
 * when one is stored), parses the reply into detailBean and hands it to a new
 * HomeRecuimentDetailRVAdapter, whose phone and "more" callbacks lead back into this activity.
 * currentState picks which of the loading, normal, no-data and error panels setCurrentState shows.
 * A masked phone number opens a login or VIP dialog and sets the shared "isRefresh" flag, so
 * onResume reloads the page when the user comes back. A visible number is dialled, asking for
 * CALL_PHONE first if needed, with mPhone carrying the number until the grant arrives.
 */
package com.quadavan.app.activity.Home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalBuyActivity;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.adapter.Home.HomeRecuimentDetailRVAdapter;
import com.quadavan.app.bean.home.HomeBidingSucessInfoBean;
import com.quadavan.app.bean.home.HomeRecruitmentDetailBean;
import com.quadavan.app.bean.home.ShareBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.ShareUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.DialogUtil;
import com.quadavan.app.zht.utils.SpUtils;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity that handles its own header clicks and takes EasyPermissions' grant and deny callbacks
 * for the phone permission.
 */
public class HomeRecruimentDetailActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "HomeBidingSucessFragmen";
    private ImageView iv_back;
    private ImageView iv_shoucang;
    private ImageView iv_share;
    private View view;
    private SmartRefreshLayout srl;
    private RecyclerView rv;
    private MyLinearLayoutManager lm;
    private HomeRecuimentDetailRVAdapter rvAdapter;
    private SharedPreferences sp;
    private List<HomeBidingSucessInfoBean.ValueBean> value;
    private int currentNum = 1;
    private int everyCount = 20;
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    /**
     * Panel selector for setCurrentState: 0 loading, 1 content, 2 no data, 3 error, 4 content
     * without ending the refresh animation.
     */
    private int currentState = 0;
    private String jobId = "";
    private String mPhone;
    /**
     * Read from the "tiankun" preferences only in onCreate; collecting needs a non-zero id and a
     * non-empty nickName.
     */
    private int id;
    private String nickName;
    /**
     * Numeric job id taken from the detail reply, used by the collect request; it stays 0 until a
     * load succeeds.
     */
    private int jobId1;
    private HomeRecruitmentDetailBean detailBean;
    /**
     * Mirrors the server's collected state, reset from collectionid after every successful load
     * and flipped by each collect tap.
     */
    private boolean isCollect = false;
    private int intId;
    /**
     * Passed through to the adapter; when this screen is opened from a "more" item no "from" extra
     * is set, so it is 0.
     */
    private int from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_recruiment_detail);
        StatusBarUtils.setTransparent(this, true, true);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_shoucang = findViewById(R.id.iv_shoucang);
        iv_shoucang.setOnClickListener(this);

        iv_share = findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
        Intent intent = getIntent();
        // String id sent as "jobid" in every detail request of this screen.
        jobId = intent.getStringExtra("jobid");
        from = intent.getIntExtra("from", 0);
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);
        id = sp.getInt("id", 0);
        nickName = sp.getString("nickName", "");
        isFirst = true;
        ll_normal = findViewById(R.id.ll_normal);
        rl_loading = findViewById(R.id.rl_loading);
        iv_loading = findViewById(R.id.iv_loading);
        rl_error = findViewById(R.id.rl_error);
        rl_no_date = findViewById(R.id.rl_no_date);
        rv = findViewById(R.id.rv);
        lm = new MyLinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        srl = findViewById(R.id.srl);
        // The loading panel is shown before the request starts, so it stays up until a callback
        // picks another state.
        currentState = 0;
        setCurrentState();
        getDataFromInternet(0);

        //如果是true是开启的
        srl.setEnableRefresh(false);
        srl.setEnableLoadMore(false);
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
        // Both gestures are disabled above, so these listeners fire only if they are enabled
        // again; the mode argument makes no difference, as getDataFromInternet always fetches the
        // same detail.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDataFromInternet(0);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getDataFromInternet(1);
            }
        });
    }


    /**
     * Type 1 builds a login prompt, any other value a VIP prompt; the confirm callback opens the
     * login screen or the VIP purchase screen to match, and the cancel callback only dismisses.
     */
    private void showDialog00(final int type) {
        new DialogUtil().customDialog(this, new DialogUtil.OnDialogListener() {
            @Override
            public void setTitleAndButton(TextView title_dialog, TextView confirm_dialog,
                                          TextView cancel_dialog, TextView message_dialog) {
                title_dialog.setText("温馨提示");
                if (type == 1) {//弹出提示登录
                    confirm_dialog.setText("暂不登录");
                    cancel_dialog.setText("前往登录");
                    message_dialog.setText("您目前尚未登录\r\n是否前去登录");
                } else {//弹出提示vip
                    confirm_dialog.setText("暂不开通");
                    cancel_dialog.setText("前往开通");
                    message_dialog.setText("非VIP用户只能查看同等类型下五条详情\r\n是否前去开通VIP");
                }
            }

            @Override
            public void setCancelOnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setConfirmOnClick(Dialog dialog) {
                Intent intent;
                if (type == 1) {
                    intent = new Intent(HomeRecruimentDetailActivity.this, PersonalLoginRegistActivity.class);
                } else {
                    intent = new Intent(HomeRecruimentDetailActivity.this, PersonalBuyActivity.class);
                }
                startActivity(intent);
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isRefresh = SpUtils.getBooleans(this, "isRefresh");
        if (isRefresh) {
            getDataFromInternet(0);
        }
        SpUtils.putBooleans(this, "isRefresh", false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shoucang:
                shoucangJob();
                break;
            case R.id.iv_share:
                sharedContent();
                break;
        }
    }

    /**
     * detailBean is null until a load succeeds, so a share tap before that does nothing.
     */
    private void sharedContent() {
        ShareUtil shareUtil = new ShareUtil();
        ShareBean shareBean = new ShareBean();
        if (detailBean != null) {
            HomeRecruitmentDetailBean.ValueBean value = detailBean.getValue();
            HomeRecruitmentDetailBean.ValueBean.JobBean job = value.getJob();
            String name = job.getName();
            String work_describe = job.getWork_describe();
            String img = job.getImageurl();
            shareBean.setShareTitle(name);
            shareBean.setShareContent(work_describe);
            shareBean.setShareImg(img);
            shareUtil.share(HomeRecruimentDetailActivity.this, shareBean, null);

        }

    }

    /**
     * 收藏
     */
    private void shoucangJob() {
        // state 1 asks the server to remove the collection and 0 to add it. Example: isCollect
        // true sends state 1, shows the uncollected icon and leaves isCollect false, so a success
        // shows the "cancel collect" toast.
        int state = -1;
        // The login check uses the id and nickName read in onCreate; without them only a toast is
        // shown and nothing is sent.
        if (id != 0 && !nickName.equals("")) {
            if (isCollect) {
                state = 1;
                iv_shoucang.setImageResource(R.drawable.uncollection);
            } else {
                state = 0;
                iv_shoucang.setImageResource(R.drawable.collection);
            }
            // The flag is flipped before the request goes out, so from here on isCollect holds the
            // new state unless the request fails and reverts it. The success toast and the
            // "isQuxiao" extra below both read this flipped value.
            isCollect = !isCollect;
            NetWorkUtil netWorkUtil = new NetWorkUtil();
            HttpParams params = new HttpParams();
            params.put("userid", id);
            params.put("username", nickName);
            // jobId1 comes from the last successful detail load; before one it is still 0.
            params.put("jobid", jobId1);
            params.put("state", state);
            netWorkUtil.execPost(HomeRecruimentDetailActivity.this, params, "http://api.appserver.example//home/jobcollection.action", new NetWorkUtil.OnMyCallBack() {
                @Override
                public void mySucess(Response<String> response) {
                    if (response == null) {
                        return;
                    }
                    final String json = response.body();
                    Log.e(TAG, "onSuccess:=>" + json);
                    //获取值
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        // "01" is the success code that this request and the detail request both
                        // check.
                        if ("01".equals(code)) {
                            if (isCollect) {
                                Toast.makeText(HomeRecruimentDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(HomeRecruimentDetailActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                            }
                            Intent intent = new Intent();
                            // Result code 2 carries the new collected state as "isQuxiao" back to
                            // the screen that started this one for a result.
                            intent.putExtra("isQuxiao", isCollect);
                            setResult(2, intent);
                        } else {
                            // Any other code undoes the optimistic flip and shows the server's
                            // msg; a JSONException is only printed, so the flipped state stays.
                            revertCollect();
                            Toast.makeText(HomeRecruimentDetailActivity.this, jo.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void myError(Response<String> response) {
                    revertCollect();
                }
            });
        } else {
            Toast.makeText(this, "收藏需要先登录,请前去登录", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Flips isCollect back and sets the icon from the restored value, so the flag and the icon
     * stay in step after a failed request.
     */
    private void revertCollect() {
        isCollect = !isCollect;
        iv_shoucang.setImageResource(isCollect ? R.drawable.collection : R.drawable.uncollection);
    }

    /**
     * 设置状态
     */
    private void setCurrentState() {
        // Each case shows one panel and hides the rest; cases 1 to 3 also end the pull-refresh
        // animation, while case 4 leaves it running.
        switch (currentState) {
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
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
            case 4:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 网络请求，获得数据
     *
     * @param mode 0，刷新 1，加载
     */
    private void getDataFromInternet(int mode) {
        // Clears the no-data and error panels but does not show the loading panel again, so on a
        // reload the old content stays visible until the reply arrives.
        rl_no_date.setVisibility(View.GONE);
        rl_error.setVisibility(View.GONE);

        NetWorkUtil netWorkUtil = new NetWorkUtil();
        final HttpParams params = new HttpParams();
        params.put("jobid", jobId);
        // The user id is read again from preferences here, unlike the id field, so a login made
        // after onCreate counts; it is sent only when non-zero.
        int userId = sp.getInt("id", 0);
        if (userId != 0) {
            params.put("userid", userId);
        }
        netWorkUtil.execPost(this, params, "http://api.appserver.example//home/invitationAsDetail.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(final Response<String> response) {
                if (response == null) {
                    return;
                }
                final String json = response.body();
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    // A non-"01" code shows the server's msg and switches to the no-data panel.
                    if (!"01".equals(code)) {
                        Toast.makeText(HomeRecruimentDetailActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        currentState = 2;
                        setCurrentState();
                    } else {
                        currentState = 1;
                        setCurrentState();
                        detailBean = new Gson().fromJson(json, HomeRecruitmentDetailBean.class);

                        iv_shoucang.setClickable(true);
                        // Collection state comes from the reply: an empty or null collectionid
                        // means not collected, anything else means collected.
                        jobId1 = detailBean.getValue().getJob().getId();
                        String collectionId = detailBean.getValue().getJob().getCollectionid();
                        if (TextUtils.isEmpty(collectionId)) {
                            isCollect = false;
                            iv_shoucang.setImageResource(R.drawable.uncollection);
                        } else {
                            isCollect = true;
                            iv_shoucang.setImageResource(R.drawable.collection);
                        }
                        // A new adapter is built on every successful load, so the phone and "more"
                        // listeners must be attached again each time, as done below.
                        rvAdapter = new HomeRecuimentDetailRVAdapter(HomeRecruimentDetailActivity.this, detailBean, from);
                        rv.setAdapter(rvAdapter);
                        rvAdapter.setOnPhoneClickListener(new HomeRecuimentDetailRVAdapter.OnPhoneClickListener() {
                            @Override
                            public void phoneClick(final String phone) {
                                // Saved before any check so onPermissionsGranted can dial this
                                // number once the permission arrives.
                                mPhone = phone;
                                if (!TextUtils.isEmpty(phone)) {
                                    // A number containing "****" is treated as masked: a user id
                                    // of 0 gets the login dialog, anyone else the VIP dialog.
                                    // Either way "isRefresh" is set, so returning here reloads the
                                    // detail.
                                    if (phone.contains("****")) {
                                        if (SpUtils.getUserId(HomeRecruimentDetailActivity.this) == 0) {
                                            showDialog00(1);
                                            SpUtils.putBooleans(HomeRecruimentDetailActivity.this, "isRefresh", true);
                                        } else {
                                            showDialog00(2);
                                            SpUtils.putBooleans(HomeRecruimentDetailActivity.this, "isRefresh", true);
                                        }
                                    } else {
                                        // With CALL_PHONE held the dialler opens at once; without
                                        // it the permission is requested with code 1000 and the
                                        // answer comes back through onRequestPermissionsResult.
                                        String[] perms = {Manifest.permission.CALL_PHONE};
                                        if (EasyPermissions.hasPermissions(HomeRecruimentDetailActivity.this, perms)) {
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            Uri data = Uri.parse("tel:" + phone);
                                            intent.setData(data);
                                            startActivity(intent);
                                        } else {
                                            ActivityCompat.requestPermissions(HomeRecruimentDetailActivity.this,
                                                    new String[]{Manifest.permission.CALL_PHONE},
                                                    1000);
                                        }
                                    }
                                }


                            }
                        });
                        rvAdapter.setOnMoreClickListener(new HomeRecuimentDetailRVAdapter.OnMoreClickListener() {
                            @Override
                            public void moreClick(int position) {
                                // position indexes the reply's jobList; the chosen job opens in a
                                // new instance of this activity with its id as a string.
                                HomeRecruitmentDetailBean.ValueBean.JobListBean jobListBean = detailBean.getValue().getJobList().get(position);
                                int jobid = jobListBean.getId();
                                Intent intent = new Intent(HomeRecruimentDetailActivity.this, HomeRecruimentDetailActivity.class);
                                intent.putExtra("jobid", jobid + "");
                                startActivity(intent);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void myError(Response<String> response) {
                // A failed request switches to the error panel.
                currentState = 3;
                setCurrentState();
            }
        });
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial brings up the dialog pointing to the app settings; an ordinary
        // denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle("温馨提示")
                    .setRationale("此功能需要拨打电话权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("我再考虑考虑")
                    .build()
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Dials the number saved in mPhone by the last phone tap; the request code is not checked.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mPhone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
