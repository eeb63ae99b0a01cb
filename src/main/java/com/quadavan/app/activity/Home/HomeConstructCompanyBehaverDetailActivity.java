/*
 * Shows one special-behaviour record that the launching screen passes in as the Serializable extra
 * "data". The record's number, subject, details, department number and expiry are copied into five
 * text views. The expiry timestamp is formatted with DateUtil.long2Str, and the back icon finishes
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
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.zht.utils.StatusBarUtils;

public class HomeConstructCompanyBehaverDetailActivity extends AppCompatActivity {
    TextView tv_num;
    TextView tv_zhuti;
    TextView tv_desiton;
    TextView tv_dapartment;
    TextView tv_userful_time;
    private ImageView iv_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_construct_company_behaver_detail);
        StatusBarUtils.setTransparent(HomeConstructCompanyBehaverDetailActivity.this, true, true);//状态栏字体深颜色
        Intent intent = getIntent();
        // The extra must be an NdSpecialBehaviorBean. Any other type makes the cast throw, and a
        // missing extra makes bean null, so the first getter below fails.
        HomeConstructCompanyDetailBean.ValueBean.NdSpecialBehaviorBean bean = (HomeConstructCompanyDetailBean.ValueBean.NdSpecialBehaviorBean) intent.getSerializableExtra("data");
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_zhuti = (TextView) findViewById(R.id.tv_zhuti);
        tv_desiton = (TextView) findViewById(R.id.tv_desiton);
        tv_dapartment = (TextView) findViewById(R.id.tv_dapartment);
        tv_userful_time = (TextView) findViewById(R.id.tv_userful_time);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //文字内容赋值
        int record_number = bean.getRecord_number();
        // The int is turned into a String first, because TextView.setText(int) would treat it as a
        // string resource id.
        tv_num.setText(record_number + "");
        String record_body = bean.getRecord_body();
        tv_zhuti.setText(record_body);
        String record_details = bean.getRecord_details();
        tv_desiton.setText(record_details);
        int department_number = bean.getDepartment_number();
        // The department number is converted to text for the same reason as the record number.
        tv_dapartment.setText(department_number + "");
        long expiration_date = bean.getExpiration_date();
        // The expiry is a long timestamp, and long2Str converts it to text.
        tv_userful_time.setText(DateUtil.long2Str(expiration_date));
    }
}
