/*
 * Collects a help feedback message and an optional mobile number, checks them, and posts them with
 * the stored user id through NetWorkUtil.execPost. On a submit click, the phone is checked first,
 * then the content, and then HttpParams are built and sent. The success callback parses the JSON
 * reply and either closes the screen or shows the server's message. The user id is read from
 * private SharedPreferences at submit time, not at startup.
 */
package com.quadavan.app.activity.Personal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.quadavan.app.R;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.RegexUtil;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalHelpReportActivity extends AppCompatActivity {

    private ImageView iv_back;
    private Button btn_login;
    private SharedPreferences sp;
    private EditText et_content;
    private EditText et_mobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_help_report);

        StatusBarUtils.setTransparent(this,true,true);

        // These preferences are opened once here and read for the "id" key on each submit.
        sp=getSharedPreferences("tiankun", Context.MODE_PRIVATE);

            iv_back= (ImageView) findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalHelpReportActivity.this.finish();
                }
            });

            et_content= (EditText) findViewById(R.id.et_content);
            et_mobile= (EditText) findViewById(R.id.et_mobile);
            btn_login= (Button) findViewById(R.id.btn_login);
            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 点击提交后
                     */
                        String content=et_content.getText().toString().trim();
                        // Both inputs are trimmed, so content made only of whitespace counts as
                        // empty, and a padded phone is checked without its spaces.
                        String mobile=et_mobile.getText().toString().trim();

                        // The phone is optional, and only a non-empty value is checked with
                        // RegexUtil.isMobile. An invalid number stops the submission before the
                        // content is even checked.
                        if(!"".equals(mobile)&&!RegexUtil.isMobile(mobile)){
                            Toast.makeText(PersonalHelpReportActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Content is required. Empty content only shows a toast and sends nothing.
                        if (TextUtils.isEmpty(content)) {
                            Toast.makeText(PersonalHelpReportActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            NetWorkUtil netWorkUtil=new NetWorkUtil();
                            HttpParams params=new HttpParams();

                            // A stored id of 0, which is also the default when no id was saved, is
                            // sent as an empty "useris" string instead of the number.
                            int id=sp.getInt("id",0);
                            if(id==0){
                                params.put("useris", "");
                            }else{
                                params.put("useris", id);
                            }

                            params.put("counts", content);

                            // The "phone" key is left out entirely when no number was entered,
                            // rather than sent as an empty value.
                            if(!"".equals(mobile)) {
                                params.put("phone", mobile);
                            }

                            // This activity is passed as the context, and the result comes back
                            // through the two OnMyCallBack methods.
                            netWorkUtil.execPost(PersonalHelpReportActivity.this, params, "http://api.feedback.example//HelpFeedbackController/insertHelpFeedbackbyhelp.action", new NetWorkUtil.OnMyCallBack() {
                                @Override
                                public void mySucess(Response<String> response) {
                                    // A null response is skipped with no toast, so the user sees
                                    // nothing.
                                    if(response!=null){
                                        String json=response.body();
                                        try {
                                            JSONObject jo=new JSONObject(json);
                                            String code=jo.getString("code");
                                            // Only a reply code of "01" counts as success, which
                                            // shows a toast and closes the screen. Any other code
                                            // shows the reply's "msg" field and keeps the form
                                            // open.
                                            if("01".equals(code)){
                                                Toast.makeText(PersonalHelpReportActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                                finish();
                                            }else{
                                                Toast.makeText(PersonalHelpReportActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            // A body that is not JSON, or that lacks "code" or
                                            // "msg", throws here and is only printed, so the user
                                            // gets no message.
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // A failed request does nothing, so the screen stays open with the
                                // typed input intact.
                                @Override
                                public void myError(Response<String> response) {

                                }
                            });

                        }

                }
            });
    }
}
