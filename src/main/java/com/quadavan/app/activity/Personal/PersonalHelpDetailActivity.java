/*
 * Shows one of four fixed help articles, chosen by the integer "data" intent extra, as a title and
 * body text. A back icon closes the screen.
 */
package com.quadavan.app.activity.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.zht.utils.StatusBarUtils;

public class PersonalHelpDetailActivity extends AppCompatActivity {

    private TextView tv_content;
    private TextView tv_title;
    private ImageView iv_back;
    private int data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_help_detail);

        StatusBarUtils.setTransparent(this,true,true);


        Intent intent=getIntent();
        // A missing extra defaults to 0, which matches no case below, so the title and content
        // stay empty strings and the screen shows blank text.
        data=intent.getIntExtra("data",0);

        iv_back= (ImageView) findViewById(R.id.iv_back);
        tv_content= (TextView) findViewById(R.id.tv_content);
        tv_title= (TextView) findViewById(R.id.tv_title);

        // The back icon only finishes this activity, which returns to whatever screen launched it.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalHelpDetailActivity.this.finish();
            }
        });

        String title="";
        String content="";
        // Each case sets both the question title and its answer text. For example, data=3 gives
        // the topic on changing the bound phone, and data=4 gives the one on editing and deleting
        // posts.
        switch (data){
            case 1:
                title="怎样注册成为用户 ?";
                content="首先，点击“注册”，跳转到注册新用户的页面，按照提示填写好个人资料，在注册资料填写正确的前提下，会提示您注册成功。您就成为示例平台的用户了！" +
                        " 注册成为用户后，可以直接进行身份认证，可以获得相应特权。";
                break;
            case 2:
                title="怎样注册成为VIP ?";
                content="注册成为用户后，在“我的”页面，单击VIP，充值9600元，即可成功VIP用户，享受全站信息免费的特权，并且可上传企业证件及相关资料，享受全年免费咨询服务。"+"\n"+"\n"+"如何修改绑定手机\n" +
                        "如果您已经申请了示例平台帐号，想要修改绑定手机时直接去“我的”页面，修改手机认证就可以了。"+"\n"+"\n";
                break;
            case 3:
                title="如何修改绑定手机 ?";
                content="如果您已经申请了示例平台帐号，想要修改绑定手机时直接去“我的”页面，修改手机认证就可以了。"+"\n"+"\n";
                break;
            case 4:
                title="如何修改和删除信息 ?";
                content="在“我的“页面，我的发布中修改和删除信息。操作如下，我的发布，找到需要修改或删除的信息标题，点击后面的修改或删除按钮即可。";
                break;
        }
        // The text is set after the switch so that one path covers every case, including the blank
        // default.
        tv_title.setText(title);
        tv_content.setText(content);


    }
}
