/*
 * Shows one full-screen image reached from a home banner. The "from" intent extra chooses the
 * picture: 0 shows the usage guide, and any other value shows the VIP benefits. The back icon
 * closes the screen.
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.quadavan.app.R;
import com.quadavan.app.zht.utils.StatusBarUtils;

/**
 * 点击banner跳转的页面——使用指南和vip权益
 */

public class HomeBannerToActivity extends AppCompatActivity {

    private ImageView iv_back;
    private ImageView iv_01;//图片显示

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_banner_to);
        StatusBarUtils.setTransparent(this, true, true);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_01 = (ImageView) findViewById(R.id.iv_01);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // A missing extra reads as 0, so a launch without "from" shows the guide. For example,
        // from=2 shows the VIP image.
        int from = intent.getIntExtra("from", 0);//0,使用指南，其他，vip权益
        if (from == 0) {
            iv_01.setImageResource(R.drawable.use_guide);
        } else {
            iv_01.setImageResource(R.drawable.use_vip);
        }
    }
}
