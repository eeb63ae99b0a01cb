/*
 * Shows the user's VIP page. It reads the cached user id, nickname, avatar and VIP status from the
 * "tiankun" preferences. On every start it asks the VIP-detail endpoint once and the
 * certificate-list endpoint twice, once for personal certificates (type 1) and once for company
 * certificates (type 2). The "isFirst" intent extra chooses between the open-VIP layout and the
 * upload-material layout, and the VIP-detail response then toggles the sections and writes the
 * fresh VIP status back into the preferences. Clicks route to the upload, buy/renew and
 * certificate-list screens based on the stored or fetched VIP status.
 */
package com.quadavan.app.activity.Personal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalAlipayVipBean;
import com.quadavan.app.bean.personal.PersonalVipCerticateBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.CircleImageView;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户专享
 */

public class PersonalVipActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_title;
    private ImageView iv_back;
    private CircleImageView civ_img;
    private TextView tv_user_name;
    private RelativeLayout rl_all;
    private LinearLayout ll_vip_time;
    private LinearLayout ll_vip_desc;
    private SharedPreferences sp;
    private String userImg;
    /**
     * Status cached in the preferences when the screen was created; vip_status below holds the
     * server value instead and stays 0 until the detail request succeeds.
     */
    private int vipStatus;
    private int userId;
    private int vip_status;
    private String nickName;
    private RelativeLayout rl_status;
    private LinearLayout ll_vip;
    private RelativeLayout vip_line;
    private RelativeLayout rl_certificate;
    private TextView tv_continue;
    //个人证书+企业证书
    private LinearLayout ll_all;
    private LinearLayout ll_personal;
    private LinearLayout ll_company;
    TextView tv_major;
    TextView tv_company_name;
    TextView tv_personal_name;
    /**
     * Each list stays null until its own certificate request answers, and the other request's
     * callback reads that null as "not loaded yet".
     */
    private ArrayList<PersonalVipCerticateBean.ValueBean.ContentBean> personalContent;
    private ArrayList<PersonalVipCerticateBean.ValueBean.ContentBean> companyContent;

    TextView tv_type_type;
    TextView tv_time_time;
    private TextView tv_date;
    /**
     * True when the screen is opened to open or buy VIP, false for the upload-material mode.
     */
    private boolean isFirst;
    private TextView btn_open;
    private String vipEnd;
    //立即开通后的状态
    private TextView tv_vip_special;
    private ImageView iv_uploade;

    /**
     * Non-null only after a detail response with code "01", which is what onClick checks before
     * acting on the open/upload buttons.
     */
    private PersonalAlipayVipBean vipBean;
    private ImageView iv_loading;
    private TextView tv_name_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_vip);
        //设置沉浸式状态栏
        StatusBarUtils.setStatusBarColor(PersonalVipActivity.this, Color.parseColor("#4694fa"),0);

        tv_title = (TextView) findViewById(R.id.tv_title);
        vip_line = (RelativeLayout) findViewById(R.id.vip_line);
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_type_type = (TextView) findViewById(R.id.tv_type_type);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        tv_time_time = (TextView) findViewById(R.id.tv_time_time);
        tv_name_name = (TextView) findViewById(R.id.tv_name_name);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_personal_name = (TextView) findViewById(R.id.tv_personal_name);
        ll_vip_desc = (LinearLayout) findViewById(R.id.ll_vip_desc);
        ll_vip_time = (LinearLayout) findViewById(R.id.ll_vip_time);
        tv_major = (TextView) findViewById(R.id.tv_major);
        rl_certificate = (RelativeLayout) findViewById(R.id.rl_certificate);
        ll_vip = (LinearLayout) findViewById(R.id.ll_vip);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        ll_company = (LinearLayout) findViewById(R.id.ll_company);
        ll_company.setOnClickListener(this);
        tv_continue = (TextView) findViewById(R.id.tv_continue);
        tv_continue.setOnClickListener(this);
        iv_post = (ImageView) findViewById(R.id.iv_post);
        iv_post.setOnClickListener(this);
        btn_open = (TextView) findViewById(R.id.btn_open);
        btn_open.setOnClickListener(this);
        tv_vip_special = (TextView) findViewById(R.id.tv_vip_special);
        rl_status = (RelativeLayout) findViewById(R.id.rl_status);
        rl_status.setOnClickListener(this);
        iv_uploade = (ImageView) findViewById(R.id.iv_uploade);

        civ_img = (CircleImageView) findViewById(R.id.civ_img);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_date = (TextView) findViewById(R.id.tv_date);

        ll_personal = (LinearLayout) findViewById(R.id.ll_personal);
        ll_personal.setOnClickListener(this);

        // Missing keys fall back to 0 or an empty string, so a user with no stored id is sent to
        // the server as id 0.
        sp = getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        userId = sp.getInt("id", 0);
        nickName = sp.getString("nickName", "");
        vipStatus = sp.getInt("vipStatus", 0);
        userImg = sp.getString("userImg", "");
        vipEnd = sp.getString("vipEnd", "");

        //加载Loading
        GlideApp.with(this).load(R.drawable.loading).into(iv_loading);

        // Without the extra this defaults to false, so a plain launch shows the upload-material
        // mode.
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        //不是第一次，直接进行点击上传资料
        if (!isFirst) {
            // Upload mode changes the title and hides the VIP time, description and perk sections
            // before any network data arrives.
            tv_title.setText("上传资料");
            ll_vip_time.setVisibility(View.GONE);
            ll_vip_desc.setVisibility(View.GONE);
            btn_open.setText("上传资料");
            ll_vip.setVisibility(View.GONE);
            vip_line.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Running the requests in onStart rather than onCreate repeats them each time the user
        // comes back from the buy or upload screens. This lets the status and certificates
        // refresh.
        checkIsOk();
        getDataFromInternet(1);
        getDataFromInternet(2);
    }

    /**
     * POSTs the user id and nickname. Only a "01" code updates the page. Any other code shows the
     * server message, JSON errors are only printed, and network errors are ignored.
     */
    private void checkIsOk() {
        //查询用户的VIP详情
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userid", userId);
        params.put("username", nickName);
        netWorkUtil.execPost(PersonalVipActivity.this, params, "http://api.vipdata.example//payment/userdetail.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response == null) return;
                String json = response.body();
                try {
                    JSONObject jo = new JSONObject(json);
                    if ("01".equals(jo.getString("code"))) {
                        // The loading image is hidden only on code "01"; for any other code it
                        // stays visible.
                        iv_loading.setVisibility(View.GONE);
                        vipBean = new Gson().fromJson(json, PersonalAlipayVipBean.class);

                        PersonalAlipayVipBean.ValueBean value = vipBean.getValue();
                        PersonalAlipayVipBean.ValueBean.UsermessageBean usermessage = value.getUsermessage();
                        //1:可以点击续费
                        String btn_status = usermessage.getBtn_status();
                        // "false" or an empty value hides the renew button and "1" shows it; any
                        // other value leaves its current visibility unchanged.
                        if ("false".equals(btn_status) || TextUtils.isEmpty(btn_status)) {
                            tv_continue.setVisibility(View.GONE);
                        } else if ("1".equals(btn_status)) {
                            tv_continue.setVisibility(View.VISIBLE);
                        }
                        //vip状态
                        vip_status = usermessage.getVip_status();
                        // Saves the fresh status so that the upload check in onClick, which reads
                        // the preferences, sees the server value; commit writes synchronously.
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putInt("vipStatus", vip_status);
                        edit.putString("vipEnd", usermessage.getVip_endtime());
                        edit.putString("vipWebName", usermessage.getWebname());
                        edit.commit();

                        //无论如何，VIP还是非VIP，都肯定是这些东西
                        tv_user_name.setText(nickName);
                        GlideApp.with(PersonalVipActivity.this).load(userImg).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(civ_img);

                        // The formatted end date is used only in the VIP branch of the open-VIP
                        // mode.
                        String dateStr = DateUtil.long2Str(usermessage.getVip_endtime());
                        // Four layouts are possible. VIP in upload mode shows the certificate
                        // block. VIP in open mode shows the expiry date and perks. Non-VIP in
                        // upload mode shows the certificate block. Non-VIP in open mode shows the
                        // "立即开通" button and the description header.
                        if (vip_status == 1) {
                            if (!isFirst) {
                                rl_all.setBackgroundColor(getResources().getColor(R.color.white));
                                //隐藏VIP的布局
                                vip_line.setVisibility(View.GONE);
                                ll_vip.setVisibility(View.GONE);
                                //显示购买认证的布局
                                rl_certificate.setVisibility(View.VISIBLE);
                                //设置头部的UI
                                ll_all.setVisibility(View.VISIBLE);
                            } else {
                                //1.是点击立即开通按钮
                                rl_all.setBackgroundColor(getResources().getColor(R.color.white));
                                rl_status.setVisibility(View.INVISIBLE);
                                //是VIP；隐藏了开通界面，显示了具体的VIP至XXXX到期界面
                                ll_vip_time.setVisibility(View.VISIBLE);
                                tv_date.setVisibility(View.VISIBLE);
                                tv_date.setText("至" + dateStr);
                                iv_uploade.setVisibility(View.VISIBLE);
                                //设置头部的UI
                                ll_vip_desc.setVisibility(View.GONE);
                                tv_vip_special.setVisibility(View.VISIBLE);

                                //是VIP之后的布局
                                vip_line.setVisibility(View.VISIBLE);
                                ll_vip.setVisibility(View.VISIBLE);
                                rl_certificate.setVisibility(View.GONE);
                            }
                        } else {
                            //无论如何，如果不是VIP,日期、上传的那些工具都是隐藏的
                            ll_vip_time.setVisibility(View.GONE);
                            tv_date.setVisibility(View.GONE);
                            iv_uploade.setVisibility(View.GONE);
                            if (!isFirst) {
                                vip_line.setVisibility(View.GONE);
                                rl_all.setBackgroundColor(getResources().getColor(R.color.white));
                                //头部不应该有点击的按钮
                                ll_vip_desc.setVisibility(View.GONE);
                                //VIP布局隐藏
                                ll_vip.setVisibility(View.GONE);
                                //显示购买认证的布局
                                rl_certificate.setVisibility(View.VISIBLE);
                                //设置头部的UI
                                ll_all.setVisibility(View.VISIBLE);
                            } else {
                                //立即开通之前的状态
                                tv_vip_special.setText("vip 特权");
                                //VIP布局显示
                                ll_vip.setVisibility(View.VISIBLE);
                                //点击开通按钮
                                btn_open.setText("立即开通");
                                //头部布局显示
                                ll_vip_desc.setVisibility(View.VISIBLE);
                                //隐藏购买认证布局
                                rl_certificate.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // getString throws JSONException if "msg" is absent, and the catch below
                        // then only prints it.
                        Toast.makeText(PersonalVipActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {

            }
        });
    }

    /**
     * from is sent as data_type (1 personal, 2 company). Only page 1 with size 1 is requested,
     * because this page shows just the first entry as a summary.
     */
    private void getDataFromInternet(final int from) {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        int user_id = sp.getInt("id", 0);
        params.put("user_id", user_id);
        params.put("data_type", from);
        params.put("pageNo", 1);
        params.put("pageSize", 1);
        netWorkUtil.execGet(PersonalVipActivity.this, params, "http://api.vipdata.example//find.vipUpDataList.by.vip.userid", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response == null) return;
                String json = response.body();
                PersonalVipCerticateBean certicateBean;
                try {
                    certicateBean = new Gson().fromJson(json, PersonalVipCerticateBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                // An unparsable body or a missing value or content leaves the layout exactly as it
                // was.
                if (certicateBean == null || certicateBean.getValue() == null || certicateBean.getValue().getContent() == null) return;
                //1:个人证书  2:企业证书
                if (from == 1) {
                    personalContent = (ArrayList<PersonalVipCerticateBean.ValueBean.ContentBean>) certicateBean.getValue().getContent();
                    if (personalContent.size() == 0) {
                        ll_personal.setVisibility(View.GONE);
                        // The shared block is hidden only when both lists are empty. If the
                        // company list is still null, its own callback makes this check later. For
                        // example, personal arrives empty first and company is null, so the block
                        // is kept; company then arrives empty, sees personalContent with size 0,
                        // and hides it.
                        if (companyContent != null && companyContent.size() == 0) {
                            ll_all.setVisibility(View.GONE);
                        }
                    } else {
                        PersonalVipCerticateBean.ValueBean.ContentBean contentBean = personalContent.get(0);
                        String company_name = contentBean.getCompany_name();
                        tv_company_name.setText(company_name);
                        String certificate_name = contentBean.getCertificate_name();
                        List<String> certificate_type_names = contentBean.getCertificate_type_names();
                        // A certificate named "A" with types ["B","C"] shows "A—B"; with no types
                        // it shows just "A".
                        tv_major.setText(certificate_type_names == null || certificate_type_names.isEmpty() ? certificate_name : certificate_name + "—" + certificate_type_names.get(0));
                        tv_personal_name.setText(contentBean.getName());
                    }
                } else if (from == 2) {

                    companyContent = (ArrayList<PersonalVipCerticateBean.ValueBean.ContentBean>) certicateBean.getValue().getContent();
                    if (companyContent.size() == 0) {
                        ll_company.setVisibility(View.GONE);
                        if (personalContent != null && personalContent.size() == 0) {
                            ll_all.setVisibility(View.GONE);
                        }
                    } else {
                        PersonalVipCerticateBean.ValueBean.ContentBean contentBean = companyContent.get(0);
                        String company_name = contentBean.getCompany_name();
                        // Company entries use their own set of views, filled from the name,
                        // certificate name and opening date.
                        tv_name_name.setText(company_name);
                        String certificate_name = contentBean.getCertificate_name();
                        tv_type_type.setText(certificate_name);
                        // The opening date is converted with the same DateUtil.long2Str used for
                        // the VIP end time.
                        tv_time_time.setText(DateUtil.long2Str(contentBean.getOpening_date()));
                    }
                }
            }

            @Override
            public void myError(Response<String> response) {

            }
        });

    }

    /**
     * Declared here but assigned and given its click listener in onCreate.
     */
    private ImageView iv_post;

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_post://上传
                //首先要判断是否是VIP
                int vipStatus = sp.getInt("vipStatus", 2);
                if (vipStatus != 1) {
                    Toast.makeText(PersonalVipActivity.this, "开通VIP之后才可以上传资料", Toast.LENGTH_SHORT).show();
                } else if (vipStatus == 1) {
                    //否则的话，直接跳到上传详情
                    intent = new Intent(PersonalVipActivity.this, PersonalVipPostActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_continue://续费
                intent = new Intent(PersonalVipActivity.this, PersonalBuyActivity.class);
                // vip_status is 0 until the detail response arrives, so a tap before then opens
                // the buy screen with isContinue false.
                if (vip_status == 1) {
                    //已经是vip，就是续费
                    intent.putExtra("isContinue", true);
                } else {
                    //不是VIP，就是购买
                    intent.putExtra("isContinue", false);
                }
                startActivity(intent);
                break;
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.rl_status://立即购买
            case R.id.btn_open:
                //能点击说明数据请求回来了
                if (vipBean != null) {
                    if (isFirst) {
                        //当前是vip,代表可以上传资料
                        if (vip_status == 1) {
                            intent = new Intent(PersonalVipActivity.this, PersonalVipPostActivity.class);
                            startActivity(intent);
                        } else {
                            //否则，当前还不是vip，去购买vip
                            intent = new Intent(PersonalVipActivity.this, PersonalBuyActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        // In upload mode the button always opens the upload screen, whatever the
                        // VIP status.
                        intent = new Intent(PersonalVipActivity.this, PersonalVipPostActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_company://企业证书
                intent = new Intent();
                intent.setClass(PersonalVipActivity.this, PersonalVipCerticateActivity.class);
                // The key "fromn" is what PersonalVipCerticateActivity reads to pick the
                // certificate type; 2 selects company and 1 selects personal.
                intent.putExtra("fromn", 2);
                startActivity(intent);
                break;
            case R.id.ll_personal://个人证书
                intent = new Intent();
                intent.setClass(PersonalVipActivity.this, PersonalVipCerticateActivity.class);
                intent.putExtra("fromn", 1);
                startActivity(intent);
                break;
        }
    }
}
