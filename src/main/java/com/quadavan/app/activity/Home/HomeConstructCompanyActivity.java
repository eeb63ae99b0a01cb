/*
 * Lists construction companies page by page on top of BaseLoadingActivity, which supplies
 * currentNum, everyCount, list, rvAdapter and the request call. This class provides the adapter,
 * the request parameters and the JSON-to-list conversion. The header holds a search view that
 * opens HomeCompanySearchActivity. The typeId and address it returns become filters, and the list
 * reloads from page 1. Tapping a row opens HomeConstuctCompanyInfoActivity with that company's int
 * id.
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.BaseLoadingActivity;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.adapter.Home.HomeConstructCompanyRVAdapter;
import com.quadavan.app.bean.home.HomeConstructCompanyBean;
import com.quadavan.app.util.NetWorkUtil;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;

public class HomeConstructCompanyActivity extends BaseLoadingActivity implements View.OnClickListener {
    private static final String TAG = "HomeBidingSucessFragmen";

    private View headCenterView;

    private String id;

    private boolean isViewCreated = false;  // 界面是否已创建完成

    private boolean isVisiable = false;

    private boolean isFirst = false; //是否是第一次进界面

    private int intId;
    /**
     * Starts as an empty string so the first load is unfiltered. It is sent on every request as
     * "id" and is replaced only by a search result.
     */
    private String typeId = "";     //页面搜索时需要更新的地方
    private String address = "";   //地址

    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headCenterView = LayoutInflater.from(this).inflate(R.layout.rl_head_search, null);
        RelativeLayout rl_head_center = getRl_head_center();
        // The base header's existing views are cleared so the search view is the only thing in
        // that area.
        rl_head_center.removeAllViews();
        rl_head_center.addView(headCenterView);
        isFirst = true;
        headCenterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 must match the case in onActivityResult that applies the
                // returned filters.
                startActivityForResult(new Intent(getMyActivity(), HomeCompanySearchActivity.class), 100);
            }
        });
        // A loadType of 0 makes the initial request fetch page 1.
        getAbsractDataFromInter(0);
    }

    @Override
    public BaseLoadingRVAddapter setChildAdapter() {
        // The adapter is built over the base class's shared list, so a clicked position indexes
        // the same list the rows were drawn from.
        rvAdapter = new HomeConstructCompanyRVAdapter(this, list);
        ((HomeConstructCompanyRVAdapter) rvAdapter).setOnHomeConstructCompanyItemClickListener(new HomeConstructCompanyRVAdapter.OnHomeConstructCompanyItemClickListener() {
            @Override
            public void homeConstructCompanyItemClick(int position) {
                Intent intent = new Intent(HomeConstructCompanyActivity.this, HomeConstuctCompanyInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", ((HomeConstructCompanyBean.ValueBean) list.get(position)).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        return rvAdapter;
    }

    @Override
    public void getAbsractDataFromInter(int loadType) {
        // A loadType of 0 (first load or a new search) resets the page to 1. Any other value moves
        // to the next page, so after two load-more calls currentNum is 3.
        if (loadType == 0) {
            currentNum = 1;
        } else {
            currentNum++;
        }
        HttpParams params = new HttpParams();
        params.put("startnum", currentNum);
        params.put("num", everyCount);
        params.put("id", typeId);
        params.put("address", address);
        getDataFromInternet(loadType, "http://api.host.example//CompanyListXinXi/selectAppCompanyList.action", params);
    }

    @Override
    public ArrayList getCurrentList(String jsonStr) {
        Gson gson = new Gson();
        HomeConstructCompanyBean homeConstructCompanyBean = gson.fromJson(jsonStr, HomeConstructCompanyBean.class);
        // The cast works because Gson fills List fields with an ArrayList by default.
        ArrayList<HomeConstructCompanyBean.ValueBean> currentValue = (ArrayList<HomeConstructCompanyBean.ValueBean>) homeConstructCompanyBean.getValue();
        return currentValue;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // The result code is not checked: any returned Intent replaces both filters, even
                // with null when an extra is missing, and reloads from page 1.
                if (data != null) {
                    typeId = data.getStringExtra("typeId");
                    address = data.getStringExtra("address");
                    getAbsractDataFromInter(0);
                }
                break;
            default:
                break;
        }
    }

    private void getDataFromInterneta(final int loadType) {
        rl_no_date.setVisibility(View.GONE);
        rl_error.setVisibility(View.GONE);
        if (loadType == 0) {
            currentNum = 1;
        } else {
            currentNum++;
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
    }

}
