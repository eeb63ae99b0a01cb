/*
 * Base screen for list pages that inflates a shared layout holding a title bar, a RecyclerView, a
 * SmartRefreshLayout and loading, error and no-data views. Subclasses fill it in through abstract
 * hooks for the title, button visibility and adapter. onCreate binds the layout views first, then
 * installs a vertical LinearLayoutManager with the subclass adapter, then applies the title bar
 * settings. The getters hand the bound views to subclasses so they can drive refresh, loading,
 * error and no-data display themselves.
 */
package com.quadavan.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseActivity_Find extends AppCompatActivity {

    private LinearLayout mBaseLl;
    private RelativeLayout mBaseRl;//父布局
    private LinearLayoutManager mLayoutManager;
    private ImageView mBaseGoback;
    private TextView mBaseTitle;
    private ImageView mBaseEnshrine;
    private ImageView mBaseShare;
    private RecyclerView mBaseRv;
    private SmartRefreshLayout mBaseRefresh;
    private ImageView mBaseLoading;
    private RelativeLayout mBaseError;
    private RelativeLayout mBaseNodate;

    /**
     * The hooks run inside this onCreate, so in a subclass they are called before any code that
     * follows its own super.onCreate call; anything they read must be ready before that point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baseactivity_find);
        StatusBarUtils.setTransparent(this, true, true);
        // initID must come first, because initView and initsetbar dereference the fields it
        // assigns.
        initID();
        initView();
        initsetbar();
    }

    private void initsetbar() {
        //标题，如果为空或者不传都默认显示：请传入标题
        mBaseTitle.setText(setTltle() == null || setTltle().equals("") ? "请传入标题" : setTltle());
        // INVISIBLE rather than GONE keeps each hidden button's space in the bar, so the title
        // does not shift.
        mBaseGoback.setVisibility(setGoback() ? View.VISIBLE : View.INVISIBLE);
        mBaseEnshrine.setVisibility(setEnshrine() ? View.VISIBLE : View.INVISIBLE);
        mBaseShare.setVisibility(setShare() ? View.VISIBLE : View.INVISIBLE);
    }

    private void initView() {
        mLayoutManager = new LinearLayoutManager(this);
        //垂直方向
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBaseRv.setLayoutManager(mLayoutManager);
        // setBaseAdapter() is called once, during onCreate; to swap the adapter later, use
        // getBaseRv().
        mBaseRv.setAdapter(setBaseAdapter());
    }

    private void initID() {
        mBaseLl = (LinearLayout) findViewById(R.id.find_ll);
        mBaseRl = (RelativeLayout) findViewById(R.id.base_rl);
        mBaseGoback = (ImageView) findViewById(R.id.base_goback);
        mBaseTitle = (TextView) findViewById(R.id.base_title);
        mBaseEnshrine = (ImageView) findViewById(R.id.base_enshrine);
        mBaseShare = (ImageView) findViewById(R.id.base_share);
        mBaseRv = (RecyclerView) findViewById(R.id.base_rv);
        mBaseRefresh = (SmartRefreshLayout) findViewById(R.id.Base_Refresh);
        mBaseLoading = (ImageView) findViewById(R.id.base_loading);
        mBaseError = (RelativeLayout) findViewById(R.id.base_error);
        mBaseNodate = (RelativeLayout) findViewById(R.id.base_nodate);
    }

    public RecyclerView getBaseRv() {
        return mBaseRv;
    }

    public RelativeLayout getBaseRl() {
        return mBaseRl;
    }

    public LinearLayout getBaseLl() {
        return mBaseLl;
    }

    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public ImageView getBaseGoback() {
        return mBaseGoback;
    }

    public TextView getBaseTitle() {
        return mBaseTitle;
    }

    public ImageView getBaseEnshrine() {
        return mBaseEnshrine;
    }

    public ImageView getBaseShare() {
        return mBaseShare;
    }

    public SmartRefreshLayout getBaseRefresh() {
        return mBaseRefresh;
    }

    public ImageView getBaseLoading() {
        return mBaseLoading;
    }

    public RelativeLayout getBaseError() {
        return mBaseError;
    }

    public RelativeLayout getBaseNodate() {
        return mBaseNodate;
    }

    /*
    设置标题
     */
    public abstract String setTltle();

    /*
    是否显示返回按钮
     */
    public abstract boolean setGoback();

    /*
    是否显示分享按钮
     */
    public abstract boolean setShare();

    /*
    是否显示收藏按钮
     */
    public abstract boolean setEnshrine();

    /*
    设置适配器
     */
    public abstract RecyclerView.Adapter setBaseAdapter();
}
