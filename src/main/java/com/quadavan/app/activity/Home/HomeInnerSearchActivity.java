/*
 * Runs a keyword search over one of four listing feeds and shows the matches in the paged list
 * managed by BaseLoadingActivity. The intent extras "type" and "isFromBottom" pick the feed.
 * setChildAdapter stores them and builds the list adapter. The header confirm button checks the
 * typed keyword and calls getAbsractDataFromInter, which chooses the endpoint and page and hands
 * the request to getDataFromInternet; the response text is parsed by getCurrentList. Tapping a
 * result opens the detail screen for the same feed type.
 */
package com.quadavan.app.activity.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.BaseLoadingActivity;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.adapter.Home.HomeFileNotificationRVAdapter;
import com.quadavan.app.bean.home.HomeInnerSearchBean;
import com.quadavan.app.util.ParamterUtil;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;

public class HomeInnerSearchActivity extends BaseLoadingActivity{

    private EditText et_search;
    private String title;
    private static final String TAG = "HomeInnerSearchActivity";
    private View searView;
    private int fromType;//数据来源，1-行业资料2-通知公告3-公开招标4-中标结果
    private boolean isFromBottom;//是否来源底部的tab，来源底部tab时请求的地址不同，此处要区别一下
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("筛选");
        tv_right.setText("确定");
        tv_search.setText("暂无相关搜索");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is kept in the title field because every later page request,
                // including load-more calls, sends it again as the "title" parameter.
                title = et_search.getText().toString().trim();
                if(TextUtils.isEmpty(title)){
                    Toast.makeText(HomeInnerSearchActivity.this,"输入内容不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Load type 0 restarts paging at startnum 1, so each confirmed search starts from
                // the first page.
                getAbsractDataFromInter(0);
            }
        });
        // The search box is inflated without a parent and placed in the header centre, where it
        // takes the place of the title text hidden below.
        searView = LayoutInflater.from(this).inflate(R.layout.home_search_edittext, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        searView.setLayoutParams(layoutParams);
        et_search = (EditText) searView.findViewById(R.id.et_search);
        et_search.setSingleLine();

        tv_title.setVisibility(View.GONE);
        rl_head_center.addView(searView);

        //默认让它显示搜索框
        currentState = 1;
        setCurrentState();
    }

    @Override
    public BaseLoadingRVAddapter setChildAdapter() {
        Intent intent = getIntent();
        // These two extras are only assigned here, so endpoint choice and item routing depend on
        // this method having run first; a missing "type" falls back to 1.
        fromType = intent.getIntExtra("type", 1);
        isFromBottom = intent.getBooleanExtra("isFromBottom", false);
        HomeFileNotificationRVAdapter adapter = new HomeFileNotificationRVAdapter(this, list, fromType + 1);
        adapter.setOnFileItemClickListener(new HomeFileNotificationRVAdapter.OnFileItemClickListener() {
            @Override
            public void fileItemClick(int pos) {
                // The cast relies on list holding the ValueBean items parsed by getCurrentList.
                HomeInnerSearchBean.ValueBean valueBean = (HomeInnerSearchBean.ValueBean) list.get(pos);

                // Each detail screen expects its own extras. Type 1 gets an int id, isFromBottom
                // and the article type, and type 2 gets the id as a String. Types 3 and 4 get an
                // int id with "from" set to 1.
                if (fromType == 1) {
                    //通知，行业资料点击
                    int id = valueBean.getId();
                    Intent intent = new Intent(HomeInnerSearchActivity.this, HomeNotificationDetailActivity02.class);

                    String article_type = valueBean.getArticle_type();
                    intent.putExtra("id", id);
                    intent.putExtra("isFromBottom", isFromBottom);
                    intent.putExtra("type", article_type);
                    startActivity(intent);
                } else if (fromType == 2) {
                    //通知公告
                    int id = valueBean.getId();
                    Intent intent = new Intent(HomeInnerSearchActivity.this, HomeNotificationDetailActivity.class);
                    intent.putExtra("id", id + "");
                    startActivity(intent);
                } else if (fromType == 3) {
                    //公开招标
                    int id = valueBean.getId();
                    Intent intent = new Intent(HomeInnerSearchActivity.this, HomeBidingDetailActivity.class);
                    intent.putExtra("from", 1);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else if (fromType == 4) {
                    //中标结果
                    int id = valueBean.getId();
                    Intent intent = new Intent(HomeInnerSearchActivity.this, HomeBidingSucessDetailActivity.class);
                    intent.putExtra("from", 1);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });
        return adapter;
    }
    @Override
    public void getAbsractDataFromInter(int load_type) {
        String url = "";
        HttpParams params = new HttpParams();
        if (load_type == 0) {
            //下拉刷新，重新请求数据
            currentNum = 1;
        } else {
            // Any load type other than 0 advances one page. For example, two load-more calls after
            // a search send startnum 2 and then 3, while endnum always carries everyCount.
            currentNum++;
        }
        params.put("title", title);
        params.put("startnum", currentNum);
        params.put("endnum", everyCount);
        //需要根据传递的类型来判断，通知或者公告
        if (fromType == 1) {
            url = "http://api.app.example//ArticleNotices/selectarticlenoticebyliketitle.action";
            //如果是来源于首页底部tab的调用，则需要修改一下调用的地址
            if (isFromBottom) {
                // Only the path segment changes, so the bottom-tab variant keeps the same action
                // name and parameters.
                url = url.replace("ArticleNotices","IndustryInformationController");
            }
        } else if (fromType == 2) {
            url = "http://api.app.example//Announcement/selectannouncementbyliketitle.action";
        } else if (fromType == 3) {
            url = "http://api.app.example//TenderNotice/selecttendernoticebyliketitle.action";
            // Types 3 and 4 share one endpoint and are told apart only by notice_type, 1 or 2.
            params.put("notice_type",1);
        } else if (fromType == 4) {
            url = "http://api.app.example//TenderNotice/selecttendernoticebyliketitle.action";
            params.put("notice_type",2);
        }
        //添加经纬度参数
        ParamterUtil paramterUtil = new ParamterUtil();
        paramterUtil.addLangLati(this,params);
        getDataFromInternet(load_type, url, params);

        //隐藏键盘
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // The keyboard is dismissed on every load, load-more calls included, using the decor
        // view's window token.
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
    @Override
    public ArrayList getCurrentList(String result) {
        Gson gson = new Gson();
        // Only getValue() is returned, so the adapter's list receives the ValueBean entries.
        HomeInnerSearchBean fileNotificationBean = gson.fromJson(result, HomeInnerSearchBean.class);
        ArrayList<HomeInnerSearchBean.ValueBean> list = (ArrayList<HomeInnerSearchBean.ValueBean>) fileNotificationBean.getValue();


        return list;
    }
}
