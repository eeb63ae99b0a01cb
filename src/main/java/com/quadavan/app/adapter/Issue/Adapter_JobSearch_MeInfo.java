/*
 * Shows the signed-in user's resume info as a single RecyclerView row and loads it over the
 * network. The constructor ties pull-to-refresh on the host activity's refresh layout to initDate
 * and also calls initDate once. A successful POST parses the whole response into a
 * FindResumeInfoBean, stores it as the only element of mBeanList and rebinds row 0. The holder
 * gets mBeanList when it is created, and the last bound holder is kept in mHolder so changeMobile
 * and upDateDegree can pass edits straight to it.
 */
package com.quadavan.app.adapter.Issue;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_JobSearch_MeInfo;
import com.quadavan.app.bean.find.FindResumeInfoBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.viewholder.Issue.Viewholder_JobSearch_MeInfo;
import com.quadavan.app.zht.utils.SpUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_JobSearch_MeInfo extends RecyclerView.Adapter {

    private Context mContext;
    private Activity_JobSearch_MeInfo mActivity;
    private SmartRefreshLayout mBaseRefresh;
    private Viewholder_JobSearch_MeInfo mHolder;
    /**
     * Holds at most one bean. It is cleared and refilled in place rather than replaced, so it
     * stays the same list object that onCreateViewHolder gave to the holder.
     */
    private List<FindResumeInfoBean> mBeanList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Viewholder_JobSearch_MeInfo(mContext, mBeanList, LayoutInflater.from(mContext).inflate(R.layout.issue_me_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Kept so changeMobile and upDateDegree can reach the row. It stays null until the first
        // bind.
        mHolder = (Viewholder_JobSearch_MeInfo) holder;
        mHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, even before any data arrives, in which case the holder starts
        // with the still-empty list.
        return 1;
    }

    public Adapter_JobSearch_MeInfo(Context context) {
        mContext = context;
        // The cast means the context must be an Activity_JobSearch_MeInfo; any other context
        // throws ClassCastException here.
        mActivity = (Activity_JobSearch_MeInfo) mContext;
        mBaseRefresh = mActivity.getBaseRefresh();
        mBeanList = new ArrayList<>();
        mBaseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initDate();
            }
        });
        initDate();
    }

    private void initDate() {
        // Once a bean is loaded, a pull-to-refresh only ends the refresh animation and sends no
        // request. Only an empty list triggers the POST.
        if (mBeanList.size() != 0) {
            mBaseRefresh.finishRefresh();
        } else {
            NetWorkUtil netWorkUtil = new NetWorkUtil();
            HttpParams params = new HttpParams();
            params.put("userId", SpUtils.getUserId(mContext));
            netWorkUtil.execPost(mContext, params, "http://api.app.example//find.resume.by.user_id", new NetWorkUtil.OnMyCallBack() {
                @Override
                public void mySucess(Response<String> response) {
                    String s = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        // Only the string code "01" counts as success. Any other code, a missing
                        // code key (getString throws JSONException) or a body that is not JSON
                        // shows the failure toast and ends the refresh as failed.
                        if ("01".equals(code)) {
                            mBaseRefresh.finishRefresh();
                            // Clearing before the add keeps the list at a single bean however many
                            // times a load succeeds.
                            mBeanList.clear();
                            Gson gson = new Gson();
                            FindResumeInfoBean currentInfoBean = gson.fromJson(s, FindResumeInfoBean.class);
                            mBeanList.add(currentInfoBean);
                            notifyItemChanged(0);
                        } else {
                            mBaseRefresh.finishRefresh(false);
                            Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mBaseRefresh.finishRefresh(false);
                        Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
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

    /**
     * Works only after a bind, because it calls mHolder without a null check; upDateDegree below
     * has the same requirement.
     */
    public void changeMobile(String mobile) {
        mHolder.changeMobile(mobile);
    }

    public void upDateDegree(String newDegree, int position) {
        mHolder.upDateDegree(newDegree, position);
    }

}
