/*
 * Abstract activity that shows a header bar (back icon, title, save text) above a pull-to-refresh
 * vertical list, with subclasses filling it in through abstract hooks. onCreate inflates the
 * layout and then runs initID, initView and initsetbar in that order. initID looks up every view.
 * initView attaches a vertical layout manager and the subclass adapter. initsetbar applies the
 * title, visibility and refresh flags. Both later steps use the fields that initID fills, so they
 * must run after it.
 */
package com.quadavan.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public  abstract  class BaseActivity_Issue extends AppCompatActivity {
    /**
     * Each PatchProxy.isSupport call in this class's own methods passes this field; when a
     * replacement is reported, the call is dispatched to it and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout mBaseRl;
    private ImageView mBaseGoback;
    private TextView mBaseTitle;
    private TextView mBaseSave;
    private RecyclerView mBaseRv;
    private SmartRefreshLayout mBaseRefresh;
    private ImageView mBaseLoading;
    private LinearLayoutManager mLayoutManager;

    /**
     * Read only once, in initsetbar, to enable or disable pull-to-refresh on mBaseRefresh.
     */
    public abstract boolean setRefreshEnable();
    public abstract boolean setLoadMoreEnable();

    public SmartRefreshLayout getBaseRefresh() {
        return mBaseRefresh;
    }

    public ImageView getBaseLoading() {
        return mBaseLoading;
    }

    public RelativeLayout getBaseRl() {
        return mBaseRl;
    }

    public ImageView getBaseGoback() {
        return mBaseGoback;
    }

    public TextView getBaseTitle() {
        return mBaseTitle;
    }

    public TextView getBaseSave() {
        return mBaseSave;
    }

    public RecyclerView getBaseRv() {
        return mBaseRv;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 70, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 70, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Must come before initID, because findViewById only finds views in the layout set here.
        setContentView(R.layout.issue_bar_text);
        // Both flags are passed as true to StatusBarUtils.setTransparent.
        StatusBarUtils.setTransparent(this,true,true);
        initID();
        initView();
        initsetbar();
    }

    private void initsetbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 71, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 71, new Class[0], Void.TYPE);
            return;
        }
       // A null or empty title falls back to a fixed placeholder text. Otherwise setTltle is
       // called a second time for the value.
       mBaseTitle.setText(TextUtils.isEmpty(setTltle())?"请传入标题":setTltle());

       mBaseGoback.setVisibility(setGoback()?View.VISIBLE:View.GONE);
       mBaseSave.setVisibility(setBaseSave()?View.VISIBLE:View.GONE);

        // The click listener is attached only when the back icon is shown, and a click simply
        // closes this activity.
        if (setGoback()){
            mBaseGoback.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 74, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 74, new Class[]{View.class}, Void.TYPE);
                    } else {
                        finish();
                    }
                }
            });
        }
       // The label is set even when the save button is hidden; a null or empty text gives a
       // default label.
       mBaseSave.setText(TextUtils.isEmpty(setSaveText())?"提交":setSaveText());

       // Pull-to-refresh and load-more are switched independently from the two subclass flags.
       mBaseRefresh.setEnableRefresh(setRefreshEnable());
       mBaseRefresh.setEnableLoadMore(setLoadMoreEnable());
    }
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 72, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 72, new Class[0], Void.TYPE);
            return;
        }
       mLayoutManager = new LinearLayoutManager(this);
       //设置方向
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mBaseRv.setLayoutManager(mLayoutManager);
        // The adapter is requested once here. Replacing it later has to go through getBaseRv.
        RecyclerView.Adapter adapter = setBaseAdapter();
        mBaseRv.setAdapter(adapter);
    }
    private void initID() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 73, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 73, new Class[0], Void.TYPE);
            return;
        }
        // Each id must exist in issue_bar_text. A missing view leaves its field null, and initView
        // or initsetbar then throws NullPointerException.
        mBaseRl = (RelativeLayout) this.findViewById(R.id.issue_base_rl);
        mBaseGoback = (ImageView) this.findViewById(R.id.issue_base_goback);
        mBaseTitle = (TextView) this.findViewById(R.id.issue_base_title);
        mBaseSave =(TextView)  this.findViewById(R.id.issue_base_save);
        mBaseRv =(RecyclerView)  this.findViewById(R.id.issue_base_rv);
        mBaseRefresh = (SmartRefreshLayout)  this.findViewById(R.id.Base_Refresh);
        mBaseLoading = findViewById(R.id.base_loading);
    }

    //填写标题
    public abstract  String setTltle();
    //填写是否显示返回键
    public abstract boolean setGoback();
    //填写是否显示右上角保存按钮
    public abstract boolean setBaseSave();
    //填写 右上角保存按钮的内容
    public abstract String setSaveText();
    /**
     * Called once from initView, after the views are found and before the header bar is
     * configured.
     */
    public abstract RecyclerView.Adapter setBaseAdapter();
}
