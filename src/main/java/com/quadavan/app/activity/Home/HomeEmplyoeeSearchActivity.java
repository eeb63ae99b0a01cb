/*
 * Collects a name, a second text field and a two-level category choice, then hands all four back
 * to the screen that started it. Tapping the first row opens a dropdown listing top-level items.
 * Picking one stores its id, clears any second-level choice and reveals the second row. Tapping
 * the second row opens the same kind of dropdown, loaded with the children of the stored fatherId.
 * Save packs name, num, id and id2 into an Intent, sets result code 10 and finishes.
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.adapter.Home.HomeCompanySearchDataRVAdapter;
import com.quadavan.app.bean.home.HomeCompanySearchDataBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeEmplyoeeSearchActivity extends AppCompatActivity {

    private ImageView iv_back;
    private TextView tv_save;
    private EditText et_name;
    private EditText et_address;
    private RelativeLayout rl_first;
    private TextView tv_first;
    private RelativeLayout rl_second;
    private TextView tv_second;
    /**
     * First-level pick, returned as "id"; it starts empty, so saving without a pick returns "".
     */
    private String id = "";
    /**
     * Second-level pick, returned as "id2"; it is reset to "" whenever the first level changes, so
     * a child id from an earlier parent is never returned with a new one.
     */
    private String id2 = "";
    /**
     * Id of the last item picked in the first-level popup. The pos 1 request sends it as "fatherId".
     */
    private String fatherId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_emplyoee_search);
        StatusBarUtils.setTransparent(this, true, true);
        et_name = (EditText) findViewById(R.id.et_name);
        tv_save = (TextView) findViewById(R.id.tv_save);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // et_address is bound further down in onCreate, but this listener can only run after
        // onCreate has returned, so the field is set by then.
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                String name = et_name.getText().toString().trim();
                String num = et_address.getText().toString().trim();
                intent.putExtra("name", name);
                intent.putExtra("num", num);
                intent.putExtra("id", id);
                intent.putExtra("id2", id2);
                // The result code is 10 rather than RESULT_OK, so the caller's onActivityResult
                // has to match on 10 to read these extras.
                setResult(10, intent);
                finish();
            }
        });
        et_address = (EditText) findViewById(R.id.et_address);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_first = (RelativeLayout) findViewById(R.id.rl_first);
        tv_first = (TextView) findViewById(R.id.tv_first);
        rl_second = (RelativeLayout) findViewById(R.id.rl_second);
        tv_second = (TextView) findViewById(R.id.tv_second);

        rl_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFirstPop(0);

            }
        });
        rl_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFirstPop(1);
            }
        });

    }

    /**
     * Builds a new PopupWindow on each call. pos 0 loads the top-level list and anchors under
     * rl_first, and pos 1 loads the children of fatherId and anchors under rl_second. The list
     * starts empty and is filled when the asynchronous response arrives, so the popup can appear
     * before its rows do.
     */
    private void showFirstPop(final int pos) {
        final PopupWindow pop = new PopupWindow(HomeEmplyoeeSearchActivity.this);
        final View view = LayoutInflater.from(this).inflate(R.layout.item_total_recycler, null);
        RecyclerView rv_content = (RecyclerView) view.findViewById(R.id.rv_content);
        final MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter and the click listener share this one list, and the response callback
        // changes it in place, so an adapter position maps straight to an entry here.
        List<HomeCompanySearchDataBean.ValueBean.ContentBean> dataContent = new ArrayList<>();
        HomeCompanySearchDataRVAdapter datRvAdapter = new HomeCompanySearchDataRVAdapter(this, dataContent);
        rv_content.setLayoutManager(manager);
        rv_content.setAdapter(datRvAdapter);
        rv_content.setBackgroundResource(R.drawable.rect_dp1);
        datRvAdapter.setOnSearchItemClickListener(new HomeCompanySearchDataRVAdapter.OnSearchItemClickListener() {
            @Override
            public void searchItemClick(ImageView view, int i) {
                // i is a position in dataContent, which is valid because the adapter was built on
                // this same list.
                HomeCompanySearchDataBean.ValueBean.ContentBean contentBean = dataContent.get(i);
                String type_name = contentBean.getType_name();
                //判断是几级tab

                if (pos == 0) {
                    fatherId = contentBean.getId();
                    tv_first.setText(type_name);
                    id = contentBean.getId();
                    id2 = "";
                    tv_second.setText("请选择专业");
                    rl_second.setVisibility(View.VISIBLE);
                } else if (pos == 1) {
                    tv_second.setText(type_name);
                    id2 = contentBean.getId();
                }
                // Both levels close the popup once an item is picked.
                pop.dismiss();
            }
        });
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        String url = "";
        if (pos == 0) {
            url = "http://api.app.example//find.personnel.type.ancestor";
        } else {
            url = "http://api.app.example//find.typeEdifice.by.father.id";
            // Holds the id from the most recent first-level pick, and is still null if no
            // first-level pick has been made yet.
            params.put("fatherId", fatherId);
        }

        netWorkUtil.execGet(this, params, url, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                // Only code "1" parses the body into the bean and replaces the rows; any other
                // code shows the server's "msg" as a toast. A body that is not JSON or has no
                // "code" ends in the catch and leaves the list empty.
                if (response != null) {
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        if ("1".equals(code)) {
                            Gson gson = new Gson();
                            HomeCompanySearchDataBean firstDataBean = gson.fromJson(json, HomeCompanySearchDataBean.class);
                            List<HomeCompanySearchDataBean.ValueBean.ContentBean> currentDataContent = firstDataBean.getValue().getContent();
                            // The list is cleared and refilled instead of replaced, because the
                            // adapter and the click listener hold this exact reference.
                            dataContent.clear();
                            dataContent.addAll(currentDataContent);
                            datRvAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(HomeEmplyoeeSearchActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            // Failures are ignored here, so the popup stays open with no rows.
            @Override
            public void myError(Response<String> response) {

            }
        });
        // Both dropdowns take rl_first's width, so the second-level popup matches the first row.
        // getWidth reads the laid-out width, which already exists because the row was on screen to
        // be tapped.
        rl_first.measure(0, 0);
        int measuredWidth = rl_first.getWidth();
        pop.setWidth(measuredWidth);
        pop.setContentView(view);
        pop.setOutsideTouchable(true);
        // Touches outside the popup are allowed to dismiss it, and a background drawable is set
        // along with that; older Android versions only dismiss on an outside touch when one is
        // present.
        pop.setBackgroundDrawable(new ColorDrawable());
        if (pos == 0) {
            pop.showAsDropDown(rl_first, 0, 0);
        } else if (pos == 1) {
            pop.showAsDropDown(rl_second, 0, 0);
        }

    }
}
