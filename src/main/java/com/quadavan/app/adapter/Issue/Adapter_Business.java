/*
 * Drives the business cooperation form as a one-row list whose single ViewHolder_Business row
 * holds the whole form. The constructor reads the "id" extra from the hosting Activity_Business.
 * With an id, it loads that record from the server into the shared FindBusinessInfoBean and
 * rebinds row 0, and pull-to-refresh repeats the load. Without an id, a refresh only ends the
 * animation. The bean, the id and the activity's loading view are handed to the holder when it is
 * created, and setcity forwards a chosen city to it.
 */
package com.quadavan.app.adapter.Issue;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_Business;
import com.quadavan.app.bean.find.FindBusinessInfoBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.viewholder.Issue.ViewHolder_Business;
import com.quadavan.app.zht.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布/修改商务合作的表单，只有一行。带"id"打开时为修改，先加载原来的内容
 */
public class Adapter_Business extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The context cast to Activity_Business; the constructor throws ClassCastException for any
     * other kind of context.
     */
    private Activity_Business mActivity;
    /**
     * Shared with the view holder; initDate replaces its value in place, so the holder sees the
     * loaded data on the next bind.
     */
    private FindBusinessInfoBean mInfoBean;
    private SmartRefreshLayout mBaseRefresh;
    /**
     * The single form row, null until RecyclerView creates it; kept so setcity can reach it.
     */
    private ViewHolder_Business mHolder;
    /**
     * 修改的合作id，发布新合作时为null
     */
    private String mId;

    public Adapter_Business(Context context, FindBusinessInfoBean infoBean) {
        mContext = context;
        mActivity = (Activity_Business) context;
        mInfoBean = infoBean;
        mId = mActivity.getIntent().getStringExtra("id");
        mBaseRefresh = mActivity.getBaseRefresh();
        // With no id there is nothing to reload, so a refresh just ends the animation.
        mBaseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mId == null) {
                    mBaseRefresh.finishRefresh();
                } else {
                    initDate();
                }
            }
        });
        // The first load starts before any row exists. If the response arrives first, the holder
        // is later created with the already updated bean; otherwise notifyItemChanged(0) rebinds
        // it.
        if (mId != null) {
            initDate();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Receives mInfoBean by reference, so updates made by initDate reach this holder.
        mHolder = new ViewHolder_Business(mContext, mId, mInfoBean, mActivity.getBaseLoading(),
                LayoutInflater.from(mContext).inflate(R.layout.issue_business_form, parent, false));
        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder_Business) holder).setPosition(position);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * 地址选择返回的省市，交给表单显示
     */
    public void setcity(String cityId, String cityName, String provinceId, String provinceName) {
        // A city chosen before the row is created is dropped, because there is no holder to show
        // it.
        if (mHolder != null) {
            mHolder.setCity(cityId, cityName, provinceId, provinceName);
        }
    }

    /**
     * 加载要修改的合作内容
     */
    private void initDate() {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("id", mId);
        params.put("userId", SpUtils.getUserId(mContext));
        // Posts the record id and the stored user id; success requires the response's code field
        // to be the string "1".
        netWorkUtil.execPost(mContext, params, "http://api.app.example//find.cooperationRequestExt.by.id", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                try {
                    String code = (String) new JSONObject(body).get("code");
                    // Only on success is the body parsed again with Gson, its value copied into
                    // the shared bean and row 0 rebound. Any other code ends the refresh as failed
                    // and shows a toast.
                    if ("1".equals(code)) {
                        mBaseRefresh.finishRefresh();
                        FindBusinessInfoBean bean = new Gson().fromJson(body, FindBusinessInfoBean.class);
                        mInfoBean.setValue(bean.getValue());
                        notifyItemChanged(0);
                    } else {
                        mBaseRefresh.finishRefresh(false);
                        Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that isn't valid JSON ends the refresh as failed, without a toast.
                    mBaseRefresh.finishRefresh(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                mBaseRefresh.finishRefresh(false);
                Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
