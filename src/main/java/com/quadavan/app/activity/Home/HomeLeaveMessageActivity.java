/*
 * Lets a logged-in user post a text comment on an announcement or an article notice, then closes
 * itself when the server accepts it. onCreate reads the stored user id and nickname from the
 * "tiankun" preferences, and reads the target item id, type and isFromBottom flag from the
 * launching Intent. It then wires the back and submit buttons. On submit, the handler picks the
 * endpoint and parameter names from type and isFromBottom, posts through NetWorkUtil, and finishes
 * only when the reply's code is "01".
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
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
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeLeaveMessageActivity extends AppCompatActivity {
    private static final String TAG = "HomeLeaveMessageActivit";

    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView iv_back;

    private EditText et_content;
    private Button btn_login;
    private SharedPreferences sp;
    /**
     * Logged-in user's id from preferences. 0 means no user is logged in, and the submit handler
     * then refuses to post.
     */
    private int id;
    private String nickName;

    //用于区分是哪一个页面的信息, 2 是行业资讯
    private int type;
    /**
     * Id of the item being commented on, from the Intent extra "id" (0 if absent). It is sent as
     * article_notice_id when type is 2 and as announcement_id otherwise.
     */
    private int notificationId;
    /**
     * Only read when type is 2, where true switches the article endpoint to the
     * industry-information controller.
     */
    private boolean isFromBottom = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a Robust patch claims this call, isSupported is true and the patched code has
        // already run, so the original body is skipped. The same guard opens every handler below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 308,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_leave_message);
        StatusBarUtils.setTransparent(this, true, true);
        // The values read here are only a starting point; the submit handler reads id and nickName
        // again on every tap.
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);
        id = sp.getInt("id", 0);
        nickName = sp.getString("nickName", "");
        Intent intent = getIntent();
        // The "id" extra names the target item, not the user; the user id always comes from
        // preferences.
        notificationId = intent.getIntExtra("id", 0);
        type = intent.getIntExtra("type", 0);
        isFromBottom = intent.getBooleanExtra("isFromBottom", false);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 309,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                finish();
            }
        });


        et_content = (EditText) findViewById(R.id.et_content);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 310,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Trimmed so that input made only of whitespace counts as empty and is rejected
                // below.
                String info = et_content.getText().toString().trim();


                // Re-read on each tap so a user who logs in through the screen opened below and
                // comes back can post without reopening this one.
                id = sp.getInt("id", 0);
                nickName = sp.getString("nickName", "");
                // The login check comes first, so an anonymous user with empty text is sent to log
                // in ("only logged-in users can leave a message") rather than told the text is
                // empty.
                if (id==0){
                    Toast.makeText(HomeLeaveMessageActivity.this,"只有登录之后才能留言",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(HomeLeaveMessageActivity.this, PersonalLoginRegistActivity.class));
                }else if (TextUtils.isEmpty(info)){
                    Toast.makeText(HomeLeaveMessageActivity.this,"输入内容不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    NetWorkUtil netWorkUtil = new NetWorkUtil();
                    HttpParams params = new HttpParams();
                    // Announcement comments are the default endpoint; it is replaced only when
                    // type is 2.
                    String url = "http://api.app-backend.example//Announcement/insertannouncemenecomment.action";
                    if (type==2){
                        url = "http://api.app-backend.example//ArticleNotices/insertarticlenoticecomment.action";
                        if (isFromBottom){
                            // Only the controller segment of the path is swapped; the action name
                            // and the three params stay the same.
                            url = url.replace("ArticleNotices","IndustryInformationController");
                        }
                        //这个是行业资讯
                        params.put("user_id",id);
                        params.put("article_notice_id",notificationId);
                        params.put("content",info);
                    }else {
                        params.put("user_id",id);
                        params.put("announcement_id",notificationId);
                        params.put("content",info);
                    }


                    // The post is asynchronous, and its outcome arrives later in mySucess or
                    // myError on the callback below.
                    netWorkUtil.execPost(HomeLeaveMessageActivity.this,
                            params,
                            url,
                            new NetWorkUtil.OnMyCallBack() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void mySucess(Response<String> response) {
                                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 311,
                                            new Class[]{Response.class}, void.class).isSupported) {
                                        return;
                                    }
                                    if (response != null) {
                                        String json = response.body();
                                        try {
                                            JSONObject jo = new JSONObject(json);
                                            String code = jo.getString("code");
                                            // Any code other than "01" is a refusal: the server's
                                            // msg is shown and the screen stays open, so the typed
                                            // text is kept for another try.
                                            if (!("01".equals(code))) {
                                                Toast.makeText(HomeLeaveMessageActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                            } else {
                                                finish();
                                            }
                                        } catch (JSONException e) {
                                            // A reply that is not valid JSON is only logged; no
                                            // toast is shown and the screen stays open.
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void myError(Response<String> response) {


                                }
                            });
                }



            }
        });


    }


}
