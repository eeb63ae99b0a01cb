/*
 * Base activity that keeps one layout with a title bar and four mutually exclusive content panels
 * (loading, normal content, empty data, request error) and switches between them from the shared
 * field currentState. Subclasses set currentState and call setCurrentState() after each load;
 * onCreate must run first because it binds every view that setCurrentState() touches. Clicks on
 * the back arrow, title and error panel all arrive at the one onClick, which here only handles the
 * back arrow.
 */
package com.quadavan.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadavan.app.view.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseNoLoadingActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView rv;
    public SmartRefreshLayout srl;
    /**
     * 当前状态：0_加载中状态，1_正常状态，2_空数据状态，3_请求错误状态，4_显示数据状态
     */
    public int currentState;
    /**
     * 当前页码数
     */
    public int currentNum;
    /**
     * 每页加载的数量条数
     */
    public int everyCount = 20;
    public ImageView iv_back;
    public TextView tv_title;
    public TextView tv_right;
    public LinearLayout ll_normal;
    public RelativeLayout rl_loading;
    //加载中显示的图
    public ImageView iv_loading;
    public RelativeLayout rl_error;
    public RelativeLayout rl_no_date;
    public RelativeLayout rl_head_center;
    public LinearLayout ll_content;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_no_loading);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // The activity is the listener for the back arrow, the title and the error panel, and
        // onClick tells them apart by view id.
        iv_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The shown onClick ignores the title's id, so a click on the title does nothing unless a
        // subclass overrides onClick.
        tv_title.setOnClickListener(this);
        ll_normal = (LinearLayout) findViewById(R.id.ll_normal);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        rl_error = (RelativeLayout) findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) findViewById(R.id.rl_no_date);
        rl_head_center = (RelativeLayout) findViewById(R.id.rl_head_center);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_right = (TextView) findViewById(R.id.tv_right);
        // An error-panel click also falls to the default branch here, so any retry-on-click has to
        // come from a subclass's onClick.
        rl_error.setOnClickListener(this);

        srl = (SmartRefreshLayout) findViewById(R.id.srl);
        rv = (RecyclerView) findViewById(R.id.rv);
        // Shown after every view above is found, because case 0 uses rl_loading, ll_normal,
        // rl_error, rl_no_date and iv_loading, and any of them still null would throw.
        currentState = 0;
        setCurrentState();
    }


    public RelativeLayout getRl_head_center() {
        return rl_head_center;
    }

    /**
     * Returns the activity itself as a Context; setCurrentState() passes it to GlideApp.with to
     * load the loading image.
     */
    public Context getMyActivity() {
        return this;
    }

    public ImageView getIv_back() {
        return iv_back;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 设置所要呈现的界面，展现给用户，由程序自动判断
     */
    public void setCurrentState() {
        // Each case makes exactly one panel visible and hides the other three; a value outside 0
        // to 4 matches no case and leaves the panels as they were.
        switch (currentState) {
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // The loading drawable is loaded again through Glide each time state 0 is shown.
                GlideApp.with(getMyActivity()).load(R.drawable.loading).into(iv_loading);
                break;
            case 1:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // States 1, 2 and 3 end any pull-to-refresh still running on srl, so the refresh
                // spinner stops once a result is known.
                srl.finishRefresh();
                break;
            case 2:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 3:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                srl.finishRefresh();
                break;
            // State 4 shows the same panel as state 1 but does not call srl.finishRefresh(), so a
            // refresh already in progress keeps spinning.
            case 4:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
        }
    }
}
