/*
 * Screen that inflates activity_test under a transparent status bar and exposes submit and get in
 * the View-parameter form that layout onClick attributes need.
 */
package com.quadavan.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quadavan.app.zht.utils.StatusBarUtils;

public class TestActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        StatusBarUtils.setTransparent(this, true, true);
    }

    public void submit(View view) {
    }

    public void get(View view) {

    }
}
