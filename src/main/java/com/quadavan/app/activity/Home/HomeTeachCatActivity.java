/*
 * Shows a two-pane category picker: the left list is loaded once from the server, and tapping a
 * left row fetches that category's children into the right list. The left and right lists are
 * plain lists that the two adapters display. Left-row taps also move a highlight between rows. The
 * previous row's views and original text colour are kept in fields so they can be restored.
 * Tapping a right row returns its id and type_name to the caller with result code 100 and closes
 * the screen.
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTeachCatActivity extends AppCompatActivity{

    private ImageView iv_back;
    private RecyclerView rv_left;
    private RecyclerView rv_right;
    /**
     * Top-level categories shown in the left list; it only grows, once, when the first request
     * succeeds.
     */
    List<HomeJobCatBean.ValueBean.ZwlxBean> zwlx ;
    /**
     * Children of the selected left row; they are replaced in place on each successful left-row
     * request.
     */
    List<HomeJobCatBean.ValueBean.ZwlxBean> rightZwlx;
    /**
     * -1 means no row is selected yet, so the first tap on row 0 is not mistaken for a repeat tap.
     */
    private int currentLeftPos = -1;
    private HomeJobCatLeftRVAdapter leftRVAdapter;
    /**
     * Views of the currently highlighted left row, kept so the next tap can reset them to their
     * normal colours.
     */
    private View beforeAllView;
    private View beforeDivider;
    private TextView beforeTextView;
    /**
     * Original text colour of a left row, read once before any row is turned white.
     */
    private int textNormalColor;
    private boolean isFirst = true;
    private HomeJobCatRightRVAdapter rightRVAdapter;
    private View currentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_teach_cat);
        StatusBarUtils.setTransparent(this,true,true);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rv_left=(RecyclerView)findViewById(R.id.rv_left);
        rv_right = (RecyclerView) findViewById(R.id.rv_right);
        zwlx = new ArrayList<>();
        rightZwlx = new ArrayList<>();
        // The left method sends the only request made here. The right method just sets up an empty
        // list and its click handler, since the right side is filled by left-row taps.
        getLeftDateFromInternet();
        getRightDateFromInternet();
    }


    private void getRightDateFromInternet() {
        MyLinearLayoutManager lm = new MyLinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_right.setLayoutManager(lm);
        rightRVAdapter = new HomeJobCatRightRVAdapter(this,rightZwlx);
        rv_right.setAdapter(rightRVAdapter);
        rightRVAdapter.setOnRightItemClickListener(new HomeJobCatRightRVAdapter.OnRightItemClickListener() {
            @Override
            public void rightItemClick(int position) {
                Intent intent = new Intent();
                // Reads from rightZwlx, so the position must match what the right adapter last
                // showed.
                HomeJobCatBean.ValueBean.ZwlxBean zwlxBean = rightZwlx.get(position);

                int id = zwlxBean.getId();
                String type_name = zwlxBean.getType_name();
                intent.putExtra("id",id);
                intent.putExtra("type_name",type_name);
                // The caller gets code 100 with extras id (int) and type_name (String).
                setResult(100,intent);
                finish();
            }
        });
    }

    private void getLeftDateFromInternet() {
        MyLinearLayoutManager lm = new MyLinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_left.setLayoutManager(lm);
        leftRVAdapter = new HomeJobCatLeftRVAdapter(this,zwlx);
        rv_left.setAdapter(leftRVAdapter);
        // A fixed edificeid parameter loads the top level. Later requests pass a category id in
        // the same parameter to get its children.
        OkGo.<String>post("http://api.building-app.example//home/getcategory.action").params("edificeid","15").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response == null){
                    return;
                }
                String json = response.body();
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    // Any code other than "01" shows the server's msg as a toast and leaves both
                    // lists unchanged.
                    if (!"01".equals(code)){
                        String msg = jo.getString("msg");
                        Toast.makeText(HomeTeachCatActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }else {
                        HomeJobCatBean catBean = new Gson().fromJson(json, HomeJobCatBean.class);
                        List<HomeJobCatBean.ValueBean.ZwlxBean> currentZwlx = catBean.getValue().getZwlx();
                        zwlx.addAll(currentZwlx);
                        // The inserted range starts at the old size. For example, an empty list
                        // receiving 5 items is notified of inserts at 0..4.
                        leftRVAdapter.notifyItemRangeInserted(zwlx.size() - currentZwlx.size(), currentZwlx.size());
                        // The tap handler is attached only after a successful load, so left rows
                        // are not clickable before data arrives.
                        leftRVAdapter.setOnLeftItemClickListener(new HomeJobCatLeftRVAdapter.OnLeftItemClickListener() {
                            @Override
                            public void leftItemClick(int position, final View allView, View divider, TextView textView) {
                                // Re-tapping the selected row does nothing, which avoids a
                                // duplicate request and keeps the highlight.
                                if (position == currentLeftPos){
                                    return;
                                }
                                HomeJobCatBean.ValueBean.ZwlxBean zwlxBean = zwlx.get(position);
                                int id = zwlxBean.getId();
                                final int requestedPos = position;
                                // The reply can come after a later tap. Only the reply for the
                                // currently highlighted row fills the right list.
                                OkGo.<String>post("http://api.building-app.example//home/getcategory.action").params("edificeid",id).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // The check works because currentLeftPos is set at the end
                                        // of this handler, after the request is sent. A later tap
                                        // moves it and makes older replies stale.
                                        if (response == null || requestedPos != currentLeftPos){
                                            return;
                                        }
                                        String json = response.body();
                                        try {
                                            JSONObject jo = new JSONObject(json);
                                            String code = jo.getString("code");
                                            if (!"01".equals(code)){
                                                Toast.makeText(HomeTeachCatActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                            }else {
                                                HomeJobCatBean catBean = new Gson().fromJson(json, HomeJobCatBean.class);
                                                // Clearing before adding replaces the old children,
                                                // so switching from a row with 8 children to one
                                                // with 3 leaves 3.
                                                rightZwlx.clear();
                                                rightZwlx.addAll(catBean.getValue().getZwlx());
                                                // the list may shrink, so refresh it as a whole
                                                rightRVAdapter.notifyDataSetChanged();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // Each reset is null-checked because no row is highlighted before
                                // the first tap.
                                if (beforeAllView != null){
                                    beforeAllView.setBackgroundColor(getResources().getColor(R.color.white));
                                }
                                if (beforeDivider != null){
                                    beforeDivider.setBackgroundColor(getResources().getColor(R.color.divider));
                                }
                                if (beforeTextView != null){
                                    beforeTextView.setTextColor(textNormalColor);
                                }
                                beforeAllView = allView;
                                beforeDivider = divider;
                                beforeTextView = textView;
                                //获取原始的文字颜色
                                if (isFirst){
                                    textNormalColor = beforeTextView.getCurrentTextColor();
                                    isFirst = false;
                                }

                                //设置点击的颜色
                                beforeAllView.setBackgroundColor(getResources().getColor(R.color.switch_button_select));
                                beforeDivider.setBackgroundColor(getResources().getColor(R.color.switch_button_select));
                                beforeTextView.setTextColor(getResources().getColor(R.color.white));
                                // This is updated last, after the request is sent and the
                                // highlight is moved.
                                currentLeftPos = position;
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
