/*
 * Lets a logged-in user publish a forum post with a title, body and optional board. onCreate binds
 * the views and blanks the CheckTypeName and CheckTypeId preferences. onStart reads those keys
 * back every time the screen becomes visible, so a board stored under them while the board list
 * was open shows up here. Tapping publish runs upDate, which calls isOk to validate and capture
 * the trimmed text, then posts it and closes the screen when the server answers with code "01".
 */
package com.quadavan.app.activity.Issue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.zht.utils.SpUtils;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Interchange extends AppCompatActivity implements View.OnClickListener {

    private ImageView mGoback;
    private ImageView mIssue;
    private EditText mTitle;
    private RelativeLayout mCheck;
    private TextView mModule;
    private EditText mContent;
    private String mTypeName;
    private String mTypeID;
    private String mTitle1;
    private String mContent1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.issue_interchange);
        StatusBarUtils.setTransparent(this,true,true);



        mGoback = (ImageView) findViewById(R.id.issue_interchange_goback);
        mIssue = (ImageView) findViewById(R.id.issue_interchange_issue);
        mTitle = (EditText) findViewById(R.id.issue_interchange_title);
        mCheck = (RelativeLayout) findViewById(R.id.issue_interchange_check);
        mModule = (TextView) findViewById(R.id.issue_interchange_module);
        mContent = (EditText) findViewById(R.id.issue_interchange_content);


        mGoback.setOnClickListener(this);
        mIssue.setOnClickListener(this);
        mCheck.setOnClickListener(this);

        // Blanking both keys on creation stops a board picked during an earlier visit from being
        // sent with a new post; onStart runs after this, so at first it sees empty strings.
        SpUtils.putStrings(this, "CheckTypeName", "");
        SpUtils.putStrings(this, "CheckTypeId", "");

    }

    @Override
    public void onStart() {
        super.onStart();
        mTypeName = SpUtils.getStrings(this, "CheckTypeName");
        mTypeID = SpUtils.getStrings(this, "CheckTypeId");
        // An empty name leaves the module label at its layout text, while mTypeID is still
        // overwritten, possibly with an empty string that upDate later sends as "0".
        if (!TextUtils.isEmpty(mTypeName)) mModule.setText(mTypeName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.issue_interchange_goback:
                finish();
                break;
            case R.id.issue_interchange_issue:
                upDate();
                break;
            case R.id.issue_interchange_check://选择版块
                startActivity(new Intent(this, Activity_Interchange_typeList.class));
                break;
        }

    }

    /**
     * @return true 表示不能发布
     */
    private boolean isOk(){
        // A user id of 0 counts as not logged in: the login screen is opened and true is returned
        // so nothing is posted.
        if (SpUtils.getUserId(this)==0){
            Intent intent = new Intent(this, PersonalLoginRegistActivity.class);
            startActivity(intent);
            return true;
        }


        //对标题的限制
        mTitle1 = mTitle.getText().toString().trim();
        if (TextUtils.isEmpty(mTitle1)){
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
            return true;
        }

        //对内容的限制
        mContent1 = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(mContent1)){
            Toast.makeText(this, "请输入要发布的内容", Toast.LENGTH_SHORT).show();
            return true;
        }


        return false;
    }

    //更新到网络
    private void upDate(){
        if (isOk())
            return;


        // The publish button stays disabled while the request is in flight so repeated taps cannot
        // send the same post twice; both callbacks enable it again.
        mIssue.setEnabled(false);
        NetWorkUtil netWorkUtil=new NetWorkUtil();
        HttpParams params=new HttpParams();
        params.put("user_id",SpUtils.getUserId(this));
        params.put("title",mTitle1);
        params.put("content",mContent1);
        // With no board chosen the category falls back to "0", so an empty mTypeID is sent as
        // category=0.
        params.put("category",TextUtils.isEmpty(mTypeID) ? "0" : mTypeID);
        params.put("lng","");
        params.put("lat","");

        netWorkUtil.execPost(params, "http://api.quadavan.com//Forums/insertforum.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                mIssue.setEnabled(true);

                String body = response.body();
                try {
                    JSONObject jsonObject=new JSONObject(body);
                    // Only the exact string "01" counts as success; any other code shows the
                    // server's msg and keeps the screen open so the user can edit and resend.
                    String code = (String) jsonObject.get("code");
                    if ("01".equals(code)){
                        //操作成功
                        Toast.makeText(Activity_Interchange.this, "发布成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        String msg = (String) jsonObject.get("msg");
                        //数据错误
                        Toast.makeText(Activity_Interchange.this, "发布失败:"+msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged; the button was already
                    // re-enabled, so the user can try again.
                    e.printStackTrace();
                }

            }

            @Override
            public void myError(Response<String> response) {
                mIssue.setEnabled(true);
                //网络访问失败
                Toast.makeText(Activity_Interchange.this, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });

    };




}
