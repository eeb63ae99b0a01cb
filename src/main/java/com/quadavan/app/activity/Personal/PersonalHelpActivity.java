/*
 * Help center menu. Each of the four topic labels opens PersonalHelpDetailActivity with an int
 * extra "data" set to 1 through 4, and the button opens PersonalHelpReportActivity.
 */
package com.quadavan.app.activity.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.zht.utils.StatusBarUtils;

public class PersonalHelpActivity extends AppCompatActivity {

    private Button btn_login;
    private TextView tv_01;
    private TextView tv_02;
    private TextView tv_03;
    private TextView tv_04;
    private ImageView iv_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_help);
        StatusBarUtils.setTransparent(this, true, true);
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_01 = (TextView) findViewById(R.id.tv_01);
        tv_02 = (TextView) findViewById(R.id.tv_02);
        tv_03 = (TextView) findViewById(R.id.tv_03);
        tv_04 = (TextView) findViewById(R.id.tv_04);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Despite its name, btn_login does not log in. It only opens the report screen, without
        // any extras.
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击帮助中心举报
                Intent intent = new Intent();
                intent.setClass(PersonalHelpActivity.this, PersonalHelpReportActivity.class);
                startActivity(intent);
            }
        });
        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen learns which topic to show only from the int extra "data". The
                // values 1 to 4 follow the label order tv_01 to tv_04, so reordering the labels
                // changes which topic each one opens.
                Intent intent = new Intent();
                intent.putExtra("data", 1);
                intent.setClass(PersonalHelpActivity.this, PersonalHelpDetailActivity.class);
                startActivity(intent);
            }
        });
        tv_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("data", 2);
                intent.setClass(PersonalHelpActivity.this, PersonalHelpDetailActivity.class);
                startActivity(intent);
            }
        });
        tv_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("data", 3);
                intent.setClass(PersonalHelpActivity.this, PersonalHelpDetailActivity.class);
                startActivity(intent);
            }
        });
        tv_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Topic 4 is the highest value this menu sends.
                Intent intent = new Intent();
                intent.putExtra("data", 4);
                intent.setClass(PersonalHelpActivity.this, PersonalHelpDetailActivity.class);
                startActivity(intent);
            }
        });
    }
}
