/*
 * Shows a single qualification-change record handed over by the launching screen. It reads a
 * ChangeBean from the "data" extra, puts its change flag and change contents into two text views,
 * and closes when the back icon is tapped.
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeConstructCompanyDetailBean;
import com.quadavan.app.zht.utils.StatusBarUtils;

/**
 * 项目-建造市-房建施工总承包企业-详情-资质变更详情
 */
public class HomeConstructCompanyChangeDetailActivity extends AppCompatActivity {


    TextView tv_type;
    TextView tv_record;
    private ImageView iv_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_construct_company_change_detail);
        StatusBarUtils.setTransparent(this, true, true);

        //获取数据
        Intent intent = getIntent();
        // The cast needs the caller to have stored a ChangeBean under "data". If that extra is
        // missing, getSerializableExtra returns null and the getter calls further down throw.
        HomeConstructCompanyDetailBean.ValueBean.ChangeBean changeBean = (HomeConstructCompanyDetailBean.ValueBean.ChangeBean) intent.getSerializableExtra("data");
        //初始化控件
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_record = (TextView) findViewById(R.id.tv_record);
        //1.初始化返回控件
        iv_back = (ImageView) findViewById(R.id.iv_back);
        //2.给返回控件添加监听
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes only this detail screen, so the user goes back to the screen
                // that started it.
                finish();
            }
        });

        //变更类型
        String type = changeBean.getChange_flag();
        // Both values are shown exactly as the bean holds them, with no formatting or fallback
        // text.
        tv_type.setText(type);
        //变更记录
        String record = changeBean.getChange_contents();
        tv_record.setText(record);
    }
}
