/*
 * Collects a title, body and category from a form and posts them as a new forum entry. Categories
 * come from the serialized bean passed in the intent under "data". The first entry is preselected,
 * and a popup list below the category row lets the user pick another, which updates the shared id
 * field. Tapping the publish view validates the input, adds the stored user id and location
 * parameters, then posts. A success code closes the screen; any failure clears the loading image
 * and shows a toast.
 */
package com.quadavan.app.activity.Home;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quadavan.app.R;
import com.quadavan.app.adapter.Home.HomeCommicationPopRVAdapter;
import com.quadavan.app.bean.home.HomeCommicationHeadBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.ParamterUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the publish view and the category row; the back button has its own listener.
 */
public class HomeCommicationPublicActivity extends AppCompatActivity implements View.OnClickListener {


    private TextView iv_public;
    private ImageView iv_loading;
    private ImageView iv_back;
    private TextView et_title;
    private LinearLayout ll_cat;
    private EditText et_content;
    private TextView tv_cat;
    /**
     * Holds the category list from the intent; it may be null, and then no adapter is attached.
     */
    private HomeCommicationHeadBean headBean;
    private PopupWindow popupWindow;
    private RecyclerView rv_content;
    private HomeCommicationPopRVAdapter rvAdapter;
    /**
     * Popup content, inflated once in onCreate and reused by every PopupWindow that showCat
     * builds.
     */
    private View view;
    private SharedPreferences sp;
    /**
     * Category id sent as "category". It stays 0 when no bean arrived; otherwise it takes the
     * first entry's id and then each popup selection's id.
     */
    private int id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_commication_public);
        StatusBarUtils.setTransparent(this,true,true);
        // The user id sent with each post is read later from these preferences.
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);
        iv_public = (TextView) findViewById(R.id.iv_public);
        iv_public.setOnClickListener(this);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_title = (TextView) findViewById(R.id.et_title);
        ll_cat = (LinearLayout) findViewById(R.id.ll_cat);
        ll_cat.setOnClickListener(this);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_cat = (TextView) findViewById(R.id.tv_cat);
        headBean = (HomeCommicationHeadBean) getIntent().getSerializableExtra("data");
        if (headBean != null) {
            // Requires at least one entry in the content list. Preselecting it lets a post carry a
            // category without the popup ever being opened.
            HomeCommicationHeadBean.ValueBean.ContentBean contentBean = headBean.getValue().getContent().get(0);
            String type_name = contentBean.getType_name();
            tv_cat.setText(type_name);
            id = contentBean.getId();
        }
        view = LayoutInflater.from(this).inflate(R.layout.pop_commication, null);
        rv_content = (RecyclerView) view.findViewById(R.id.rv_content);
        MyLinearLayoutManager lm = new MyLinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(lm);
        // Without a bean no adapter is set, so the popup opens with an empty list.
        if (headBean!=null){
            rvAdapter = new HomeCommicationPopRVAdapter(this, headBean.getValue().getContent());
            rv_content.setAdapter(rvAdapter);
            rvAdapter.setOnPopItemClickListener(new HomeCommicationPopRVAdapter.OnPopItemClickListener() {
                @Override
                public void onPopItemClick(int position) {
                    // The position indexes the same list given to the adapter, so a row maps to
                    // its bean entry: tapping the third row gives position 2, and id becomes that
                    // entry's id.
                    HomeCommicationHeadBean.ValueBean.ContentBean contentBean = headBean.getValue().getContent().get(position);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    String type_name = contentBean.getType_name();
                    tv_cat.setText(type_name);
                    id = contentBean.getId();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Ids of other views fall through and are ignored.
        switch (v.getId()) {
            case R.id.iv_public:
                publicNotification();
                break;
            case R.id.ll_cat:
                showCat();
                break;
        }
    }

    private void showCat() {
        // The inflated view can sit in one window only, so a tap while the list shows closes it.
        // Otherwise each tap builds a new window around that view; the field holds the latest
        // one, which is the one the item listener dismisses.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches are not sent to the popup, so it closes through the category row or a
        // list item.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(ll_cat);
    }

    /**
     * Clearing the image stops the loading animation started before the request.
     */
    private void showPublicFailed() {
        iv_loading.setImageDrawable(null);
        Toast.makeText(this, "发布失败", Toast.LENGTH_SHORT).show();
    }

    private void publicNotification() {
        // Trimming first means surrounding spaces don't count: "  abc  " is checked as 3
        // characters. The checks run in order (over 20, empty title, empty content), and the first
        // one that fails shows a toast and sends nothing.
        String title = et_title.getText().toString().trim();
        if (title.length() > 20) {
            Toast.makeText(this, "标题不能超过20个字", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(title)) {
                Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // Falls back to 0 when no id has been stored.
                int userId = sp.getInt("id", 0);
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The loading image starts only after all checks pass. A failed post clears it.
                    GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
                    NetWorkUtil netWorkUtil = new NetWorkUtil();
                    HttpParams params = new HttpParams();
                    params.put("user_id", userId);
                    params.put("title", title);
                    params.put("content", content);
                    // Uses whatever category id is current when publish is tapped.
                    params.put("category", id);
                    ParamterUtil paramterUtil = new ParamterUtil();
                    // Location fields are added to the same params before the request is built.
                    paramterUtil.addLangLati(this,params);
                    netWorkUtil.execPost(HomeCommicationPublicActivity.this, params, "https://api.forum-app.example//Forums/insertforum.action", new NetWorkUtil.OnMyCallBack() {
                        @Override
                        public void mySucess(Response<String> response) {
                            // A null response returns without clearing the loading image or
                            // showing any message.
                            if (response==null){
                                return;
                            }
                            String json = response.body();
                            try {
                                // A malformed body or a missing "code" key raises JSONException,
                                // handled below as a failure.
                                JSONObject object = new JSONObject(json);
                                String code = object.getString("code");
                                // Only code "01" closes the screen. Any other code, a parse error
                                // or an error callback leaves the form open with a message.
                                if ("01".equals(code)){
                                    Toast.makeText(HomeCommicationPublicActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    showPublicFailed();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showPublicFailed();
                            }
                        }

                        @Override
                        public void myError(Response<String> response) {
                            showPublicFailed();
                        }
                    });
                }
            }
        }
    }
}
