/*
 * Shows a swipeable intro of three images in a ViewPager and reveals a start button only on the
 * last page, which opens MainActivity and closes this screen. Each creation also writes the
 * integer "times" = 2 into the private "tiankun" preferences.
 */
package com.quadavan.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.quadavan.app.adapter.LoadingPagerAdapter;
import com.quadavan.app.zht.utils.StatusBarUtils;

import java.util.ArrayList;

public class LoadingActivity extends AppCompatActivity {
    private ViewPager vp_content;
    private Button btn_start;
    private ArrayList<Integer> ids;
    private SharedPreferences sp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        StatusBarUtils.setTransparent(this, true, false);
        sp = getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        btn_start = (Button) findViewById(R.id.btn_start);
        // Hidden at first because page 0 is shown first, and onPageSelected only fires when the
        // page changes.
        btn_start.setVisibility(View.GONE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("times", 2);
        // commit() writes synchronously on the UI thread and returns only after the value is
        // stored, so it is saved before the user can leave.
        edit.commit();

        ids = new ArrayList<>();
        ids.add(R.drawable.loading01);
        ids.add(R.drawable.loading02);
        // The list order is the page order, and its size sets which index counts as the last page:
        // with three images that is index 2.
        ids.add(R.drawable.loading03);

        LoadingPagerAdapter adapter = new LoadingPagerAdapter(this, ids);
        vp_content.setAdapter(adapter);

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
                startActivity(intent);
                // finish() removes the intro from the back stack, so Back from MainActivity does
                // not return to it.
                finish();
            }
        });
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // the start button only shows on the last page
                if (position == ids.size() - 1) {
                    btn_start.setVisibility(View.VISIBLE);
                } else {
                    btn_start.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
