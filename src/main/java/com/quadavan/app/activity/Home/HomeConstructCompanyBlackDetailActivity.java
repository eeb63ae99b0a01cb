/*
 * Shows one blacklist record that the launching screen passes in as the Serializable extra "data".
 * The subject, cause and issuing department are shown as they are. The start and end timestamps
 * are both formatted with DateUtil.long2Str, and the back icon finishes the activity.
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

public class HomeConstructCompanyBlackDetailActivity extends AppCompatActivity {

    private ImageView iv_back;
    TextView tv_zhuti;
    TextView tv_reason;
    TextView tv_department;
    TextView tv_decide_time;
    TextView tv_end_time;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_construct_company_black_detail);
        StatusBarUtils.setTransparent(HomeConstructCompanyBlackDetailActivity.this, true, true);//状态栏字体深颜色
        Intent intent = getIntent();
        // The extra must be a FindBlacklistBean. Another type makes the cast throw, and a missing
        // extra leaves bean null, so the first getter below fails.
        HomeConstructCompanyDetailBean.ValueBean.FindBlacklistBean bean = (HomeConstructCompanyDetailBean.ValueBean.FindBlacklistBean) intent.getSerializableExtra("data");

        tv_zhuti = (TextView) findViewById(R.id.tv_zhuti);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_department = (TextView) findViewById(R.id.tv_department);
        tv_decide_time = (TextView) findViewById(R.id.tv_decide_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The three text fields go into the views unchanged, without conversion.
        String blacklist_body = bean.getBlacklist_body();
        tv_zhuti.setText(blacklist_body);
        String cause = bean.getCause();
        tv_reason.setText(cause);
        String from_department = bean.getFrom_department();
        tv_department.setText(from_department);
        long start_time = bean.getStart_time();
        // start_time fills the decision-date view. Both timestamps are longs and go through the
        // same long2Str formatting, so the two dates appear in the same format.
        tv_decide_time.setText(DateUtil.long2Str(start_time));
        long end_time = bean.getEnd_time();
        tv_end_time.setText(DateUtil.long2Str(end_time));
    }
}
