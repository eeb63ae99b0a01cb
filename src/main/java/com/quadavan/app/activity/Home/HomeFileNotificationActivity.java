/*
 * Shows a single HomeFileNotificatonFragment inside a ViewPager, with a back button and a search
 * entry. The "isFromBottom" extra is read once. When true it replaces the title text, and the same
 * flag goes into the fragment's arguments and into the search screen's Intent along with type 1.
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.adapter.Home.HomeFileNotificationVPAdapter;
import com.quadavan.app.fragment.Home.HomeFileNotificatonFragment;
import com.quadavan.app.zht.utils.StatusBarUtils;

import java.util.ArrayList;

/**
 * 文件通知
 */

public class HomeFileNotificationActivity extends AppCompatActivity {

    private ViewPager vp_content;
    private ArrayList<String> titles;
    private ArrayList<HomeFileNotificatonFragment> fragments;
    private HomeFileNotificationVPAdapter vpAdapter;
    private ImageView iv_back;
    private TextView tv_title;
    private RelativeLayout rl_search;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_file_notification);
        // The flag is declared final so the search click listener below can capture it.
        final boolean isFromBottom = getIntent().getBooleanExtra("isFromBottom", false);
        StatusBarUtils.setTransparent(this, true, true);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeFileNotificationActivity.this, HomeInnerSearchActivity.class);
                // HomeInnerSearchActivity is started with type 1 and the same isFromBottom flag
                // this screen received.
                intent.putExtra("type", 1);
                intent.putExtra("isFromBottom", isFromBottom);
                startActivity(intent);
            }
        });

        // The titles list is never filled; it reaches the pager adapter empty.
        titles = new ArrayList<>();

        fragments = new ArrayList<>();
        HomeFileNotificatonFragment homeFileNotificatonFragment = new HomeFileNotificatonFragment();
        if(isFromBottom){
            tv_title.setText("行业资讯");
        }
        // The flag is passed through arguments rather than a setter, because a fragment's
        // arguments are restored when the system recreates it.
        Bundle bundle=new Bundle();
        bundle.putBoolean("isFromBottom", isFromBottom);
        homeFileNotificatonFragment.setArguments(bundle);
        fragments.add(homeFileNotificatonFragment);


        // The pager holds exactly one page, the fragment built above.
        vpAdapter = new HomeFileNotificationVPAdapter(getSupportFragmentManager(), fragments, titles);
        vp_content.setAdapter(vpAdapter);

    }


}
