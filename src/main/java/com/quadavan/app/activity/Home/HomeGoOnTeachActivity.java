/*
 * Static screen that shows a fixed text on the continuing-education rules for registered
 * constructors, with a back button that finishes it.
 */
package com.quadavan.app.activity.Home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.zht.utils.StatusBarUtils;

public class HomeGoOnTeachActivity extends AppCompatActivity {

    private TextView tv_contnet;
    private ImageView iv_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_go_on_teach);
        StatusBarUtils.setTransparent(this,true,true );
        tv_contnet = (TextView) findViewById(R.id.tv_contnet);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // The text is hard-coded here rather than loaded from string resources. Its two paragraphs
        // are separated by "\n", and each begins with full-width spaces that act as a first-line
        // indent.
        tv_contnet.setText("　　根据《注册建造师管理规定》，注册建造师在每一个注册有效期内应当达到国务院建设主管部门规定的继续教育要求。其中，初始注册者，可自资格证书签发之日起3年内提出申请，逾期未申请者，须符合本专业继续教育的要求后方可申请初始注册；注册有效期满需继续执业的，应当在注册有效期届满30日前，申请延续注册，申请人注册有效期内达到继续教育要求。\n"
                +"　　根据《注册建造师继续教育管理暂行办法》，注册一个专业的建造师在每一注册有效期内应参加继续教育不少于120学时，其中必修课60学时，选修课60学时；注册两个及以上专业的，每增加一个专业还应参加所增加专业60学时的继续教育，其中必修课30学时，选修课30学时。");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
