/*
 * Shows the details of one construction company, identified by the int "id" extra it is started
 * with. onCreate binds the views and posts that id to the company-info endpoint. The success
 * callback first checks that the response "code" is "01". It then parses the whole body with Gson,
 * fills the name, legal-representative and address fields from the first company-information
 * entry, and builds seven tabs. Each tab is a fragment that gets its tab index and the same parsed
 * bean. A non-"01" code toasts the server's "msg". Unparseable JSON toasts a fixed message, and in
 * both cases no tabs are built.
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.adapter.Home.HomeConstructCompanyDetailVPAdapter;
import com.quadavan.app.bean.home.HomeConstructCompanyDetailBean;
import com.quadavan.app.fragment.Home.HomeConstructCompanyInfoFragment;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeConstuctCompanyInfoActivity extends AppCompatActivity {
    private static final String TAG = "HomeSuccessBidingInfoAc";
    private TabLayout tl_real;
    private ViewPager vp_content;
    private HomeConstructCompanyDetailVPAdapter vpAdapter;
    /**
     * titles and fragments are parallel lists filled in one loop, so index i in each belongs to
     * the same tab, and both are handed to the pager adapter together.
     */
    private ArrayList<String> titles;
    private ArrayList<HomeConstructCompanyInfoFragment> fragments;
    private ArrayList<CustomTabEntity> entities;
    private ImageView iv_back;
    private TextView tv_company_name;
    private TextView tv_daibiao;
    private TextView tv_regist;
    /**
     * The company id from the launching intent's extras, 0 when the "id" key is absent; it is sent
     * as the "id" post parameter.
     */
    private int id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_constuct_company_info);
        StatusBarUtils.setTransparent(this,true,true);
        Intent intent = getIntent();
        id = intent.getExtras().getInt("id",0);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        entities = new ArrayList<>();

        tl_real = findViewById(R.id.tl_real);
        iv_back = findViewById(R.id.iv_back);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_company_name = findViewById(R.id.tv_company_name);
        tv_daibiao = findViewById(R.id.tv_daibiao);
        tv_regist = findViewById(R.id.tv_regist);
        vp_content = findViewById(R.id.vp_content);

        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("id",id);
        netWorkUtil.execPost(HomeConstuctCompanyInfoActivity.this, params, "http://api.buildinfo.example//CompanyListXinXi/findcompanyxinxilists.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String json = response.body();

                // The code is read with org.json before Gson parsing, so a server-side error
                // returns early with the server's own message and no view or tab is touched.
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    if (!"01".equals(code)) {
                        Toast.makeText(HomeConstuctCompanyInfoActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(HomeConstuctCompanyInfoActivity.this,"联网获取失败",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Reached only when the code is "01"; Gson maps the same JSON string into the bean
                // that later goes to every fragment.
                HomeConstructCompanyDetailBean constructInfoBean = new Gson().fromJson(json, HomeConstructCompanyDetailBean.class);
                HomeConstructCompanyDetailBean.ValueBean value = constructInfoBean.getValue();
                List<HomeConstructCompanyDetailBean.ValueBean.CompanyInformationBean> companyInformation = value.getCompanyInformation();
                // Only the first company-information entry is used; a null or empty list leaves
                // the three header TextViews as the layout defines them, but the tabs are still
                // built.
                if(companyInformation!=null && !companyInformation.isEmpty()){
                    HomeConstructCompanyDetailBean.ValueBean.CompanyInformationBean companyInformationBean = companyInformation.get(0);
                    if(companyInformationBean!=null){
                        String company_name = companyInformationBean.getCompany_name();
                        String legal_representative = companyInformationBean.getLegal_representative();
                        String registered_address = companyInformationBean.getRegistered_address();
                        tv_company_name.setText(company_name);
                        tv_daibiao.setText(legal_representative);
                        tv_regist.setText(registered_address);
                    }
                }
                // The order of these titles fixes the tab positions, because each title's position
                // is passed to its fragment as "pos"; reordering them changes which index each
                // tab's fragment receives.
                titles.add("企业资质资格");
                titles.add("注册人员");
                titles.add("工程项目");
                titles.add("不良行为");
                titles.add("良好行为");
                titles.add("黑名单记录");
                titles.add("变更记录");
                String code = constructInfoBean.getCode();
                if(code.equals("01")){
                    // count follows the loop index, so the first title gets pos 0 and the seventh
                    // gets pos 6.
                    int count = 0;
                    for(final String title:titles){
                        // Each entity carries only its title and reports 0 for both icons.
                        CustomTabEntity customTabEntity = new CustomTabEntity() {
                            @Override
                            public String getTabTitle() {
                                return title;
                            }

                            @Override
                            public int getTabSelectedIcon() {
                                return 0;
                            }

                            @Override
                            public int getTabUnselectedIcon() {
                                return 0;
                            }
                        };
                        HomeConstructCompanyInfoFragment fragment = new HomeConstructCompanyInfoFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("pos",count);
                        // Every fragment gets the same complete bean, so the seven bundles differ
                        // only in "pos".
                        bundle.putSerializable("data",constructInfoBean);
                        fragment.setArguments(bundle);
                        entities.add(customTabEntity);
                        fragments.add(fragment);
                        count++;
                    }
                    vpAdapter = new HomeConstructCompanyDetailVPAdapter(getSupportFragmentManager(),fragments,titles);
                    vp_content.setAdapter(vpAdapter);
                    // setupWithViewPager creates the tabs from the adapter's page titles and keeps
                    // tab selection and paging in step.
                    tl_real.setupWithViewPager(vp_content);
                }else{
                    Toast.makeText(HomeConstuctCompanyInfoActivity.this,"联网获取失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void myError(Response<String> response) {
            }
        });
    }
}
