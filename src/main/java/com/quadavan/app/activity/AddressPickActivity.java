/*
 * Two-pane picker that shows provinces on the left and the cities of the chosen province on the
 * right, both fetched over the network and parsed into AddressPickProvinceBean. When the province
 * list loads, the first province is selected and its cities are loaded. Tapping a province records
 * its name and reloads the right pane. Tapping a city returns its ids and names with result code
 * 10 and closes the screen. Both lists are cleared and refilled in place, then
 * notifyDataSetChanged is called, so the list objects handed to the adapters are never replaced.
 */
package com.quadavan.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.adapter.AddressPickProvinceAdapter;
import com.quadavan.app.bean.other.AddressPickProvinceBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressPickActivity extends AppCompatActivity {

    /**
     * This name is returned with a city until a province row is tapped; the automatic load of the
     * first province's cities does not update it.
     */
    private String mProvinceName = "北京市";
    private ImageView iv_back;
    private RecyclerView rv_left;
    private RecyclerView rv_right;
    private ImageView iv_loading;
    /**
     * Province rows behind provinceAdapter; riightContent holds the city rows behind cityAdapter.
     */
    List<AddressPickProvinceBean.ValueBean.ContentBean> content;
    List<AddressPickProvinceBean.ValueBean.ContentBean> riightContent;
    AddressPickProvinceAdapter provinceAdapter;
    AddressPickProvinceAdapter cityAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_pick);
        StatusBarUtils.setTransparent(this, true, true);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rv_left = findViewById(R.id.rv_left);
        rv_right = findViewById(R.id.rv_right);
        iv_loading = findViewById(R.id.iv_loading);
        getLeftData();
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        myLinearLayoutManager.setOrientation(MyLinearLayoutManager.VERTICAL);

        MyLinearLayoutManager myLinearLayoutManager2 = new MyLinearLayoutManager(this);
        myLinearLayoutManager2.setOrientation(MyLinearLayoutManager.VERTICAL);
        rv_right.setLayoutManager(myLinearLayoutManager2);
        rv_left.setLayoutManager(myLinearLayoutManager);
        content = new ArrayList<>();
        riightContent = new ArrayList<>();
        provinceAdapter = new AddressPickProvinceAdapter(this, content, false);
        cityAdapter = new AddressPickProvinceAdapter(this, riightContent, true);
        // On a city tap, pos indexes riightContent as it was last refilled. provinceId comes from
        // the city row itself, while provinceName comes from mProvinceName.
        cityAdapter.setOnLeftItemClickListener(new AddressPickProvinceAdapter.OnLeftItemClickListener() {
            @Override
            public void leftItemClick(int pos) {
                AddressPickProvinceBean.ValueBean.ContentBean contentBean = riightContent.get(pos);
                String cityid = contentBean.getCityid();
                String city = contentBean.getCity();
                String provinceid = contentBean.getProvinceid();
                Intent intent = new Intent();
                intent.putExtra("data", cityid);
                intent.putExtra("cityName", city);
                intent.putExtra("provinceName", mProvinceName);
                intent.putExtra("provinceId", provinceid);
                // The caller receives result code 10 with the extras data (the city id), cityName,
                // provinceName and provinceId.
                AddressPickActivity.this.setResult(10, intent);
                AddressPickActivity.this.finish();
            }
        });
        rv_left.setAdapter(provinceAdapter);
        rv_right.setAdapter(cityAdapter);

        // mProvinceName is updated before that province's cities are requested, so a city tapped
        // after a successful reload carries the matching province name.
        provinceAdapter.setOnLeftItemClickListener(new AddressPickProvinceAdapter.OnLeftItemClickListener() {
            @Override
            public void leftItemClick(int pos) {
                AddressPickProvinceBean.ValueBean.ContentBean contentBean = content.get(pos);
                mProvinceName = contentBean.getProvince();
                getRightDataFromInter(contentBean.getProvinceid());
            }
        });
    }

    private void getLeftData() {
        // The loading image shows only while the province request is pending; both the success and
        // error callbacks hide it.
        iv_loading.setVisibility(View.VISIBLE);
        GlideApp.with(this)
                .load(R.drawable.loading)
                .into(iv_loading);
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        netWorkUtil.execPost(this, params, "http://api.sample.example//find.by.provinceList", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                iv_loading.setVisibility(View.GONE);
                if (response != null) {
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        // The code field is read as a string and only "1" counts as success; any
                        // other value shows the server's msg as a toast. A missing code or msg
                        // throws JSONException, which is only printed.
                        String code = jo.getString("code");
                        if (!"1".equals(code)) {
                            Toast.makeText(AddressPickActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        } else {
                            Gson gson = new Gson();
                            AddressPickProvinceBean provinceBean = gson.fromJson(json, AddressPickProvinceBean.class);
                            List<AddressPickProvinceBean.ValueBean.ContentBean> currentContent = provinceBean.getValue().getContent();
                            content.clear();
                            content.addAll(currentContent);
                            // The first province is marked selected and its cities are fetched at
                            // once, so the right pane fills without a tap.
                            content.get(0).setSelect(true);
                            provinceAdapter.notifyDataSetChanged();
                            getRightDataFromInter(content.get(0).getProvinceid());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void myError(Response<String> response) {
                iv_loading.setVisibility(View.GONE);
            }
        });
    }

    public void getRightDataFromInter(String province) {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        // The empty boolean array fills the trailing varargs parameter of HttpParams.put.
        params.put("provinceid", province, new boolean[0]);
        // City responses get the same code and msg handling as provinces but show no loading
        // indicator. myError does nothing, so after a failure the right pane keeps the cities it
        // last showed.
        netWorkUtil.execGet(this, params, "http://api.sample.example//find.by.citieList", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response != null) {
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        if (!"1".equals(code)) {
                            Toast.makeText(AddressPickActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        } else {
                            Gson gson = new Gson();
                            AddressPickProvinceBean cityBean = gson.fromJson(json, AddressPickProvinceBean.class);
                            List<AddressPickProvinceBean.ValueBean.ContentBean> currentContent = cityBean.getValue().getContent();
                            riightContent.clear();
                            riightContent.addAll(currentContent);
                            cityAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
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
