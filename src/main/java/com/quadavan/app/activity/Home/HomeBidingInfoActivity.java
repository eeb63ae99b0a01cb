/*
 * Lists tender notices in a ViewPager backed by HomeBindingInfoVPAdapter, with a search bar and a
 * back icon. onCreate builds a single HomeBidingInfoFragment and an empty titles list, then hands
 * both to the adapter along with the support fragment manager and attaches it, so the pager holds
 * exactly one page. The search bar opens HomeInnerSearchActivity with search type 3, and the back
 * icon finishes the activity.
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.quadavan.app.R;
import com.quadavan.app.adapter.Home.HomeBindingInfoVPAdapter;
import com.quadavan.app.fragment.Home.HomeBidingInfoFragment;
import com.quadavan.app.zht.utils.StatusBarUtils;

import java.util.ArrayList;

/**
 * 招标信息列表页
 */

public class HomeBidingInfoActivity extends AppCompatActivity {

    private ImageView iv_back;
    private ViewPager vp_content;//内容显示
    private ArrayList<HomeBidingInfoFragment> fragments;
    private ArrayList<CustomTabEntity> entities;
    private ArrayList<String> titles;
    private HomeBindingInfoVPAdapter vpAdapter;
    private RelativeLayout rl_search;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_biding_info);
        StatusBarUtils.setTransparent(this, true, true);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeBidingInfoActivity.this, HomeInnerSearchActivity.class);
                intent.putExtra("type", 3);//内部搜索类型
                startActivity(intent);
            }
        });

        // titles reaches the adapter empty, because nothing here adds a title for the single
        // fragment.
        titles = new ArrayList<>();

        fragments = new ArrayList<>();
        entities = new ArrayList<>();

        // This is the only fragment added, so the pager has no second page to swipe to.
        HomeBidingInfoFragment fragment0 = new HomeBidingInfoFragment();

        fragments.add(fragment0);
        vpAdapter = new HomeBindingInfoVPAdapter(getSupportFragmentManager(), fragments, titles);
        vp_content.setAdapter(vpAdapter);
    }
}
