/*
 * Opens the forum section screen: a ViewPager holding one HomeCommicationFragment, a back button,
 * and an edit button that leads to posting. onCreate starts a GET for the section list and keeps
 * the parsed result in homeBidingSucessBean when its content is not empty. The edit button checks
 * the user id stored in shared preferences. An id of 0 leads to the login screen, and any other id
 * opens HomeCommicationPublicActivity with the stored bean as its "data" extra.
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.adapter.Home.HomeCommicationVPAdapter;
import com.quadavan.app.bean.home.HomeCommicationHeadBean;
import com.quadavan.app.fragment.Home.HomeCommicationFragment;
import com.quadavan.app.url.UrlUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class HomeCommicationActivity extends AppCompatActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<String> titles;
    private ArrayList<HomeCommicationFragment> fragments;
    private ArrayList<CustomTabEntity> entities;
    private HomeCommicationVPAdapter vpAdapter;
    private ViewPager vp_content;
    private ImageView iv_edit;
    private ImageView iv_back;
    private HomeCommicationHeadBean homeBidingSucessBean;
    private SharedPreferences sp;
    private final static String TAG = "HomeSuccessBidingInfoAc";
    private List<HomeCommicationHeadBean.ValueBean.ContentBean> content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 140, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_commication);
        StatusBarUtils.setTransparent(this, true, true);

        sp = getSharedPreferences("tiankun", MODE_PRIVATE);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        entities = new ArrayList<>();

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 141, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });

        vp_content = (ViewPager) findViewById(R.id.vp_content);
        iv_edit = (ImageView) findViewById(R.id.iv_edit);
        iv_edit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 142, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A stored id of 0 is treated as not logged in: the user sees a toast and is sent
                // to the login screen.
                int userid = sp.getInt("id", 0);
                if (userid == 0) {
                    Toast.makeText(HomeCommicationActivity.this, "登录之后才可以评论", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(HomeCommicationActivity.this, PersonalLoginRegistActivity.class));
                } else {
                    Intent intent = new Intent(HomeCommicationActivity.this, HomeCommicationPublicActivity.class);
                    // The extra is null if the section request has not returned yet, failed, or
                    // returned no sections, so the posting screen can open without section data.
                    intent.putExtra("data", homeBidingSucessBean);
                    startActivity(intent);
                }

            }
        });
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        // Requests the first page of up to 100 sections.
        params.put("pageNo", 1);
        params.put("pageSize", 100);
        // 论坛版块:发帖页的"data",默认选第一个版块
        netWorkUtil.execGet(params, UrlUtil.COMMICATION_HEAD, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                // This callback skips the PatchProxy check that the other callbacks make. The body
                // is parsed directly into the head bean.
                HomeCommicationHeadBean headBean = new Gson().fromJson(response.body(), HomeCommicationHeadBean.class);
                // The bean is kept only when its value exists and holds at least one section.
                // Otherwise the field stays as it was, null on first load.
                if (headBean.getValue() != null && headBean.getValue().getContent().size() > 0) {
                    homeBidingSucessBean = headBean;
                }
            }

            @Override
            public void myError(Response<String> response) {
            }
        });
        // The pager gets a single fragment with an empty arguments Bundle, and the adapter gets
        // the titles list, which nothing here fills.
        HomeCommicationFragment fragment = new HomeCommicationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragments.add(fragment);
        vpAdapter = new HomeCommicationVPAdapter(getSupportFragmentManager(), fragments, titles);
        vp_content.setAdapter(vpAdapter);

    }
}
