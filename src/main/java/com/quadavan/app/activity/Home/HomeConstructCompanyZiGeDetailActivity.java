/*
 * Shows a single qualification-certificate record handed over by the launching screen. It reads a
 * FindgszzlbBean from the "data" extra and fills six text views. Four string fields (category
 * name, certificate number, name and issuing body) are shown as they are. The two date fields go
 * through DateUtil.long2Str first. Tapping the back icon finishes the activity.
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
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.zht.utils.StatusBarUtils;

/**
 * 项目-建造市-房建施工总承包企业-详情-资质等级详情
 */
public class HomeConstructCompanyZiGeDetailActivity extends AppCompatActivity {


    TextView tv_cat;
    TextView tv_num;
    TextView tv_name;
    TextView tv_start_time;
    TextView tv_end_time;
    TextView tv_department;
    private ImageView iv_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_construct_company_zi_ge_detail);
        StatusBarUtils.setTransparent(this, true, true);

        //获取数据
        Intent intent = getIntent();
        // The cast needs the caller to have stored a FindgszzlbBean under "data". A missing extra
        // makes ziGeBean null, and the getter calls below then throw.
        final HomeConstructCompanyDetailBean.ValueBean.FindgszzlbBean ziGeBean = (HomeConstructCompanyDetailBean.ValueBean.FindgszzlbBean) intent.getSerializableExtra("data");
        //初始化控件
        tv_cat = (TextView) findViewById(R.id.tv_cat);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_department = (TextView) findViewById(R.id.tv_department);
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

        //证书类别
        String cat = ziGeBean.getLbname();
        tv_cat.setText(cat);
        //证书编号
        String num = ziGeBean.getZsbh();
        tv_num.setText(num);
        //证书名称
        String name = ziGeBean.getName();
        tv_name.setText(name);
        //发证日期
        String start_time = DateUtil.long2Str(ziGeBean.getFzdate());
        tv_start_time.setText(start_time);
        //截至日期
        String end_time = DateUtil.long2Str(ziGeBean.getJzdate());
        tv_end_time.setText(end_time);
        //发证机关
        String department = ziGeBean.getJg();
        // The issuing body is shown as received, like the other string fields.
        tv_department.setText(department);

    }
}
