/*
 * Shows a single project-performance record handed over by the launching screen. It reads a
 * FindProjectBean from the "data" extra, then copies the project number, name, address, type name
 * and development organization into five text views in that order. Tapping the back icon finishes
 * the activity.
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
 * 项目-建造市-房建施工总承包企业-详情-工程业绩详情
 */
public class HomeConstructCompanyGongChengDetailActivity extends AppCompatActivity {


    TextView tv_num;
    TextView tv_name;
    TextView tv_address;
    TextView tv_cat;
    TextView tv_company;
    private ImageView iv_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_construct_company_gongcheng_detail);
        StatusBarUtils.setTransparent(this, true, true);

        //获取数据
        Intent intent = getIntent();
        // The cast needs the caller to have stored a FindProjectBean under "data". A missing extra
        // makes gongchengBean null, and the getter calls below then throw.
        HomeConstructCompanyDetailBean.ValueBean.FindProjectBean gongchengBean = (HomeConstructCompanyDetailBean.ValueBean.FindProjectBean) intent.getSerializableExtra("data");
        //初始化控件
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_cat = (TextView) findViewById(R.id.tv_cat);
        tv_company = (TextView) findViewById(R.id.tv_company);
        //1.初始化返回控件
        iv_back = (ImageView) findViewById(R.id.iv_back);
        //2.给返回控件添加监听
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes only this screen and returns to the one that started it.
                finish();
            }
        });
        //项目编号
        String num = gongchengBean.getProject_number();
        tv_num.setText(num);
        //项目名
        String name = gongchengBean.getProject_name();
        tv_name.setText(name);
        //项目地址
        String address = gongchengBean.getProject_address();
        tv_address.setText(address);
        //项目分类
        String cat = gongchengBean.getType_name();
        tv_cat.setText(cat);
        //所属单位
        String company = gongchengBean.getDevelopment_organization();
        tv_company.setText(company);

    }
}
