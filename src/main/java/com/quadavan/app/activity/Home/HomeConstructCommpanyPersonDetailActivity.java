/*
 * Shows the registration details of one person picked on an earlier screen and records that the
 * signed-in user viewed them. onCreate reads the "id" and "name" extras and posts the id to the
 * detail endpoint. A "01" reply is parsed into HomeEmplyoeeDetailBean: its first company entry
 * fills the three header texts, and its ValueBean goes to six tab fragments shown in a ViewPager
 * linked to a TabLayout. A separate request, made only when a non-zero user id is stored in
 * preferences, posts a watch record for this person.
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.adapter.Home.HomeConstructCompanyPersonalVPAdapter;
import com.quadavan.app.bean.home.HomeEmplyoeeDetailBean;
import com.quadavan.app.fragment.Home.HomeConstructionPersonalBadFragment;
import com.quadavan.app.fragment.Home.HomeConstructionPersonalBlackFragment;
import com.quadavan.app.fragment.Home.HomeConstructionPersonalChangeFragment;
import com.quadavan.app.fragment.Home.HomeConstructionPersonalGoodFragment;
import com.quadavan.app.fragment.Home.HomeConstructionPersonalPerfermanceFragment;
import com.quadavan.app.fragment.Home.HomeConstructionPersonalRegistInfoFragment;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeConstructCommpanyPersonDetailActivity extends AppCompatActivity {
    private ImageView iv_back;
    /**
     * Set only inside the success callback of the detail request, so it stays null until a "01"
     * reply has been parsed.
     */
    private HomeEmplyoeeDetailBean detailBean;
    private TextView tv_company_name;
    private TextView tv_fading_name;
    private TextView tv_address;
    private HomeConstructCompanyPersonalVPAdapter vpAdapter;
    ViewPager vp_content;
    TabLayout tl_real;
    /**
     * Taken from the "id" extra and used twice: as the detail request's "id" and as the watch
     * record's "data_id". onCreate must assign it before calling addRecording.
     */
    private String emplyoeeId;
    /**
     * Taken from the "name" extra and sent only as the watch record's "data_title". The local
     * "name" inside the success callback is a different value read from the company entry.
     */
    private String name;
    /**
     * Opened in onCreate before addRecording runs, because addRecording reads the stored user id
     * from it.
     */
    private SharedPreferences sp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_construct_commpany_person_detail);
        StatusBarUtils.setTransparent(HomeConstructCommpanyPersonDetailActivity.this, true, true);//状态栏字体深颜色

        sp = getSharedPreferences("tiankun", MODE_PRIVATE);
        tl_real = (TabLayout) findViewById(R.id.tl_real);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_fading_name = (TextView) findViewById(R.id.tv_fading_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // getStringExtra returns null when the caller supplied no such extra, and that null is
        // then put into the request parameters unchanged.
        emplyoeeId = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", emplyoeeId);
        netWorkUtil.execPost(this, httpParams, "http://api.host.example//PesonListXinXi/findpesonslist.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                // A null response returns before any view is touched, so the header and tabs keep
                // their layout defaults.
                if (null == response) {
                    return;
                }
                String jsonStr = response.body();
                try {
                    JSONObject jso = new JSONObject(jsonStr);
                    // getString throws JSONException when "code" is absent, and the catch below
                    // swallows it. The code is compared as the string "01", not as a number.
                    String codeString = jso.getString("code");
                    if ("01".equals(codeString)) {
                        Gson gson = new Gson();
                        // The same body is parsed a second time, this time by Gson into the bean.
                        // The JSONObject above is used only to read "code" and "msg".
                        detailBean = gson.fromJson(jsonStr, HomeEmplyoeeDetailBean.class);
                        HomeEmplyoeeDetailBean.ValueBean value = detailBean.getValue();
                        List<HomeEmplyoeeDetailBean.ValueBean.CompanyInformationBean> companyInformation = value.getCompanyInformation();
                        value.getGongchengxiangmu();
                        value.getZhixingzhuce();
                        value.getFindblacklist();
                        value.getHeimingdan();
                        value.getChange();
                        // Only the first company entry is shown. When the list is null or empty,
                        // the three header texts are left as they are.
                        if (null != companyInformation && !companyInformation.isEmpty()) {
                            String name = companyInformation.get(0).getName();
                            String certificate_type = companyInformation.get(0).getCertificate_type();
                            String certificate_number = companyInformation.get(0).getCertificate_number();
                            tv_company_name.setText(name);
                            // The view named tv_fading_name receives the certificate type, and
                            // tv_address receives the certificate number.
                            tv_fading_name.setText(certificate_type);
                            tv_address.setText("" + certificate_number);
                        }

                        ArrayList<Fragment> fragmentList = new ArrayList<>();
                        HomeConstructionPersonalRegistInfoFragment infoFragment = new HomeConstructionPersonalRegistInfoFragment();
                        // This single Bundle, holding the whole ValueBean under "bean", is given
                        // to all six fragments. Each fragment therefore gets the same arguments,
                        // and ValueBean must be Serializable for putSerializable to accept it.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", value);
                        infoFragment.setArguments(bundle);
                        fragmentList.add(infoFragment);

                        HomeConstructionPersonalPerfermanceFragment perfermanceFragment = new HomeConstructionPersonalPerfermanceFragment();
                        perfermanceFragment.setArguments(bundle);
                        fragmentList.add(perfermanceFragment);

                        HomeConstructionPersonalBadFragment badFragment = new HomeConstructionPersonalBadFragment();
                        badFragment.setArguments(bundle);
                        fragmentList.add(badFragment);

                        HomeConstructionPersonalGoodFragment goodFragment = new HomeConstructionPersonalGoodFragment();
                        goodFragment.setArguments(bundle);
                        fragmentList.add(goodFragment);

                        HomeConstructionPersonalBlackFragment blackFragment = new HomeConstructionPersonalBlackFragment();
                        blackFragment.setArguments(bundle);
                        fragmentList.add(blackFragment);

                        HomeConstructionPersonalChangeFragment changeFragment = new HomeConstructionPersonalChangeFragment();
                        changeFragment.setArguments(bundle);
                        fragmentList.add(changeFragment);

                        // The titles are in the same order as fragmentList (registration,
                        // projects, bad behaviour, good behaviour, blacklist, changes). Both lists
                        // go to the adapter, so reordering one without the other would put the
                        // wrong label on a tab.
                        ArrayList<String> titleList = new ArrayList<>();
                        titleList.add("执业注册信息");
                        titleList.add("个人工程业绩");
                        titleList.add("不良行为");
                        titleList.add("良好行为");
                        titleList.add("黑名单记录");
                        titleList.add("变更记录");
                        vpAdapter = new HomeConstructCompanyPersonalVPAdapter(getSupportFragmentManager(), fragmentList, titleList);
                        vp_content.setAdapter(vpAdapter);
                        // This is called after setAdapter so that the TabLayout builds its tabs
                        // from the adapter that is already attached.
                        tl_real.setupWithViewPager(vp_content);

                    } else {
                        // Any code other than "01" shows the server's "msg" text. A missing "msg"
                        // throws JSONException, which is caught below.
                        Toast.makeText(HomeConstructCommpanyPersonDetailActivity.this, jso.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {

            }
        });
        // Called on every onCreate, whatever the detail request returns.
        addRecording();
    }

    /**
     * Posts a view-history entry for this person under the signed-in user.
     */
    private void addRecording() {
        // 0 is the default when no "id" is stored, and the whole request is skipped in that case.
        int id = sp.getInt("id", 0);
        if (0 != id) {
            NetWorkUtil netWorkUtil1 = new NetWorkUtil();
            HttpParams httpParams1 = new HttpParams();
            httpParams1.put("user_id", id);
            // The fixed value 10 is sent as "data_type", and the sketch and picture fields below
            // are sent as empty strings.
            httpParams1.put("data_type", 10);
            httpParams1.put("data_id", emplyoeeId);
            httpParams1.put("data_title", name);
            httpParams1.put("data_sketch", "");
            httpParams1.put("data_picture_url", "");
            netWorkUtil1.execPost(this, httpParams1, "http://api.host.example//create.watchRecord", new NetWorkUtil.OnMyCallBack() {
                @Override
                public void mySucess(Response<String> response) {
                    if (null == response) {
                        return;
                    }
                    String jsonString = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String code = jsonObject.getString("code");
                        // This endpoint reports success as "1", unlike the "01" of the detail
                        // endpoint. A toast appears only for other codes, so a successful record
                        // stays silent.
                        if (!"1".equals(code)) {
                            Toast.makeText(HomeConstructCommpanyPersonDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void myError(Response<String> response) {

                }
            });
        }
    }
}
