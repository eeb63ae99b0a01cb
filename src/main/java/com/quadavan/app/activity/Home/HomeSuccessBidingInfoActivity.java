/*
 * Hosts a ViewPager with a single HomeBidingSucessFragment page, built through
 * HomeBidingSuccessVPAdapter from the fragment and title lists created in onCreate. The back icon
 * closes the screen through the activity's own onClick. The search bar opens
 * HomeInnerSearchActivity with the int extra "type" set to 4.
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
import com.quadavan.app.adapter.Home.HomeBidingSuccessVPAdapter;
import com.quadavan.app.fragment.Home.HomeBidingSucessFragment;
import com.quadavan.app.zht.utils.StatusBarUtils;

import java.util.ArrayList;

/**
 * 中标信息
 */
public class HomeSuccessBidingInfoActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "HomeSuccessBidingInfoAc";
    private ViewPager vp_content;
    private HomeBidingSuccessVPAdapter vpAdapter;
    /**
     * Holds the pager's pages; the one fragment is added before the adapter is built, so the pager
     * has its page when setAdapter runs.
     */
    private ArrayList<HomeBidingSucessFragment> fragments;
    private ArrayList<String> titles;
    private ArrayList<CustomTabEntity> entities;
    private ImageView iv_back;
    private RelativeLayout rl_search;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_success_biding_info);

        StatusBarUtils.setTransparent(this, true,true);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        entities = new ArrayList<>();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // Routed through this activity's onClick switch, unlike the search bar, which has its own
        // listener.
        iv_back.setOnClickListener(this);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeSuccessBidingInfoActivity.this, HomeInnerSearchActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        });
        HomeBidingSucessFragment fragment = new HomeBidingSucessFragment();
        fragments.add(fragment);

        // The titles list is passed exactly as created above, with nothing added to it before this
        // call.
        vpAdapter = new HomeBidingSuccessVPAdapter(getSupportFragmentManager(), fragments, titles);
        vp_content.setAdapter(vpAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon's id is handled; clicks from any other view registered here do
        // nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
