/*
 * Shows a two-column category picker. The left column lists top-level categories fetched once on
 * start, and tapping one fetches its child categories into the right column. Tapping a right-hand
 * entry hands its id and type_name back with result code 100 and closes the screen. Both adapters
 * are built over the zwlx and rightZwlx lists, so each response is written into those lists in
 * place and followed by notifyDataSetChanged. The left click listener is installed only after the
 * first category request succeeds. Each left tap then starts a child request and moves the
 * highlight to the tapped row.
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.adapter.Home.HomeJobCatLeftRVAdapter;
import com.quadavan.app.adapter.Home.HomeJobCatRightRVAdapter;
import com.quadavan.app.bean.home.HomeJobCatBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeJobCatActivity extends AppCompatActivity {

    private ImageView iv_back;
    private RecyclerView rv_left;
    private RecyclerView rv_right;
    /**
     * Backing lists shared with the left and right adapters. They are only filled or cleared,
     * never reassigned, so the adapters keep seeing them.
     */
    List<HomeJobCatBean.ValueBean.ZwlxBean> zwlx;
    List<HomeJobCatBean.ValueBean.ZwlxBean> rightZwlx;
    private HomeJobCatLeftRVAdapter leftRVAdapter;
    private HomeJobCatRightRVAdapter rightRVAdapter;
    /**
     * -1 means no left row is selected yet, so the first tap on any row passes the pos !=
     * currentLeftPos check.
     */
    private int currentLeftPos = -1;
    /**
     * Views of the highlighted left row, null until the first tap; they get their normal colours
     * back when another row is tapped.
     */
    private View beforeAllView;
    private View beforeDivider;
    private TextView beforeTextView;//后期需要改变颜色
    private boolean isFirst = true;//是否是第一次点击，第一次点击时记录普通状态下的字体颜色
    /**
     * Recorded from the first tapped row's text before it turns white, and used to restore every
     * previously highlighted row.
     */
    private int textNormalColor;//普通状态下的字体颜色
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_job_cat);
        StatusBarUtils.setTransparent(this,true,true);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_left = (RecyclerView) findViewById(R.id.rv_left);
        rv_right = (RecyclerView) findViewById(R.id.rv_right);
        zwlx = new ArrayList<>();
        rightZwlx = new ArrayList<>();
        // getRightDateFromInternet sends no request; it only sets up the right list, whose data
        // arrives from left-row taps.
        getLeftDateFromInternet();
        getRightDateFromInternet();

    }

    private void getRightDateFromInternet() {
        MyLinearLayoutManager lm = new MyLinearLayoutManager(this);
        lm.setOrientation(MyLinearLayoutManager.VERTICAL);
        rv_right.setLayoutManager(lm);
        rightRVAdapter = new HomeJobCatRightRVAdapter(this, rightZwlx);
        rv_right.setAdapter(rightRVAdapter);

        rightRVAdapter.setOnRightItemClickListener(new HomeJobCatRightRVAdapter.OnRightItemClickListener() {
            @Override
            public void rightItemClick(int pos) {
                Intent intent = new Intent();
                HomeJobCatBean.ValueBean.ZwlxBean zwlxBean = rightZwlx.get(pos);
                int id = zwlxBean.getId();
                String type_name = zwlxBean.getType_name();
                intent.putExtra("id", id);
                intent.putExtra("type_name", type_name);
                // Result code 100 with "id" and "type_name" is what this screen hands back for the
                // chosen child category.
                setResult(100, intent);
                finish();
            }
        });
    }

    private void getLeftDateFromInternet() {
         /*
        获取左边的标题的列表
         */
        MyLinearLayoutManager lm = new MyLinearLayoutManager(this);
        lm.setOrientation(MyLinearLayoutManager.VERTICAL);
        rv_left.setLayoutManager(lm);
        leftRVAdapter = new HomeJobCatLeftRVAdapter(this, zwlx);
        rv_left.setAdapter(leftRVAdapter);
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        final HttpParams params = new HttpParams();
        // The initial request uses a fixed edificeid; later requests reuse the same endpoint with
        // a tapped category's id in that parameter.
        params.put("edificeid", "15");

        netWorkUtil.execPost(this, params, "http://api.app.example//home/getcategory.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response == null) {
                    return;
                }
                String result = response.body();

                try {
                    JSONObject jo = new JSONObject(result);
                    String code = jo.getString("code");
                    // Any code other than "01" is treated as a failure: its msg is shown as a
                    // toast and the list stays unchanged.
                    if (!"01".equals(code)) {
                        String msg = jo.getString("msg");
                        Toast.makeText(HomeJobCatActivity.this, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Gson gson = new Gson();
                        HomeJobCatBean homeJobCatBean = gson.fromJson(result, HomeJobCatBean.class);
                        List<HomeJobCatBean.ValueBean.ZwlxBean> zwlx = homeJobCatBean.getValue().getZwlx();
                        // The local zwlx shadows the field, so the qualified name is needed to
                        // append into the adapter's list. Entries are appended, not replaced.
                        HomeJobCatActivity.this.zwlx.addAll(zwlx);
                        leftRVAdapter.notifyDataSetChanged();

                        // Because the listener is attached here, taps on the left column do
                        // nothing until this first response has succeeded.
                        leftRVAdapter.setOnLeftItemClickListener(new HomeJobCatLeftRVAdapter.OnLeftItemClickListener() {
                            @Override
                            public void leftItemClick(int pos, View allView, View divider, TextView textView) {
                                //只有不是当前点击的Item时才会刷新数据
                                if (pos != currentLeftPos) {
                                    int id = HomeJobCatActivity.this.zwlx.get(pos).getId();
                                    // requestPos fixes which row this request belongs to, so the
                                    // callback can tell whether it still matches the latest
                                    // selection.
                                    final int requestPos = pos;

                                    OkGo.<String>post("http://api.app.example//home/getcategory.action").params("edificeid", id).execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            // currentLeftPos is set to pos later in this same tap,
                                            // so a reply is dropped if another row has been tapped
                                            // since. For example, tapping row 2 and then row 5
                                            // quickly discards row 2's reply even if it arrives
                                            // last.
                                            if (response == null || requestPos != currentLeftPos) {
                                                return;
                                            }
                                            String result = response.body();
                                            try {
                                                JSONObject jo = new JSONObject(result);
                                                String code = jo.getString("code");
                                                if (!"01".equals(code)) {
                                                    String msg = jo.getString("msg");
                                                    Toast.makeText(HomeJobCatActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Gson gson = new Gson();
                                                    HomeJobCatBean homeJobCatBean = gson.fromJson(result, HomeJobCatBean.class);
                                                    // The list is cleared before filling so it shows
                                                    // only the children of the selected left row, not a
                                                    // mix.
                                                    rightZwlx.clear();
                                                    rightZwlx.addAll(homeJobCatBean.getValue().getZwlx());
                                                    rightRVAdapter.notifyDataSetChanged();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    //选中的变色，没选中的恢复原色
                                    if (null != beforeAllView) {
                                        // Background and divider are restored to fixed colours,
                                        // while the text gets the recorded textNormalColor.
                                        beforeAllView.setBackgroundColor(getResources().getColor(R.color.white));
                                    }
                                    if (null != beforeDivider) {
                                        beforeDivider.setBackgroundColor(getResources().getColor(R.color.divider));
                                    }
                                    if (null != beforeTextView) {
                                        beforeTextView.setTextColor(textNormalColor);
                                    }
                                    beforeAllView = allView;
                                    beforeDivider = divider;
                                    beforeTextView = textView;

                                    //第一次点击时记录普通状态下的字体颜色
                                    if (isFirst) {
                                        // Read here, before white is applied below, so it holds
                                        // the unhighlighted colour; later taps reuse this single
                                        // value for every row.
                                        textNormalColor = beforeTextView.getCurrentTextColor();
                                        isFirst = false;
                                    }

                                    beforeAllView.setBackgroundColor(getResources().getColor(R.color.statabarcolor));
                                    beforeDivider.setBackgroundColor(getResources().getColor(R.color.statabarcolor));
                                    beforeTextView.setTextColor(getResources().getColor(R.color.white));
                                    // Set after the request has been started; the requestPos check
                                    // in the callback compares against this value.
                                    currentLeftPos = pos;


                                }
                            }
                        });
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
