/*
 * Fetches the first page of forum type ancestors with a GET request and shows each returned
 * content entry as one row of a RecyclerView. The constructor casts the context to
 * Activity_Interchange_typeList and hooks that activity's SmartRefreshLayout so a pull-down reruns
 * the same request. It then starts the first load itself. A successful response either adopts the
 * parsed bean or, on later loads, replaces the contents of the kept list in place; it then ends
 * the refresh and redraws all rows. Holders get only their row index at bind time and read their
 * data from the shared bean.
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
import com.quadavan.app.activity.Issue.Activity_Interchange_typeList;
import com.quadavan.app.bean.issue.Issue_Typelist;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.viewholder.Issue.ViewHolder_Interchange_typelist;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_Interchange_typelist extends RecyclerView.Adapter {

    private Context mContext;

    private HttpParams mHttpParams;
    private NetWorkUtil mNetWorkUtil;

    private Issue_Typelist mTypelistBean;
    private List<Issue_Typelist.ValueBean.ContentBean> mContentBeen;

    private Activity_Interchange_typeList mActivity;
    private SmartRefreshLayout mBaseRefresh;

    private ViewHolder_Interchange_typelist mHolder;

    public Adapter_Interchange_typelist(Context context) {
        mContext = context;
        // The context must be an Activity_Interchange_typeList; any other context throws
        // ClassCastException here, before any request is sent.
        mActivity = (Activity_Interchange_typeList) mContext;
        mBaseRefresh = mActivity.getBaseRefresh();
        // Registered before the first load, so a pull-down at any time sends a fresh request
        // through the same initDate path.
        mBaseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                initDate();
            }
        });
        initDate();
    }

    private void initDate() {
        // A new NetWorkUtil and HttpParams are built on each call, so a refresh sends the same
        // query as the first load: page 1 with 30 items.
        mNetWorkUtil = new NetWorkUtil();
        mHttpParams = new HttpParams();
        mHttpParams.put("pageNo",1);
        mHttpParams.put("pageSize",30);
        mNetWorkUtil.execGet(mHttpParams, "http://api.buildapp.example//find.forum.type.ancestor", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {

                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    // Only a code of exactly "1" counts as success; any other value ends the
                    // refresh as failed and shows the failure toast.
                    String code = (String) object.get("code");
                    if("1".equals(code)){
                        //解析数据
                        Gson gson = new Gson();
                        Issue_Typelist typelistBean = gson.fromJson(body, Issue_Typelist.class);
                        // mTypelistBean is set before mContentBeen, so by the time getItemCount
                        // turns non-zero, holders created in onCreateViewHolder receive a non-null
                        // bean. A refresh refills that bean's list, which the holders read.
                        if (mTypelistBean == null) {
                            mTypelistBean = typelistBean;
                            mContentBeen = mTypelistBean.getValue().getContent();
                        } else {
                            // Clearing and refilling, rather than reassigning, keeps mContentBeen
                            // the same list object. For example, a first load of 30 entries
                            // followed by a refresh returning 12 leaves 12 entries in that list,
                            // so getItemCount drops to 12.
                            mContentBeen.clear();
                            mContentBeen.addAll(typelistBean.getValue().getContent());
                        }
                        // Ends the pull-down indicator as successful, then redraws every row,
                        // since any entry may have changed.
                        mBaseRefresh.finishRefresh();
                        notifyDataSetChanged();
                    }else{
                        mBaseRefresh.finishRefresh(false);
                        Toast.makeText(mContext,"网络访问失败",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                mBaseRefresh.finishRefresh(false);
                Toast.makeText(mContext,"网络访问失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder keeps the bean it was created with, the first response, whose list a
        // refresh refills.
        return new ViewHolder_Interchange_typelist(this,mContext,mTypelistBean, LayoutInflater.from(mContext).inflate(R.layout.issue_jobtype_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mHolder = ((ViewHolder_Interchange_typelist)holder);
        // The holder receives only its index and looks up its entry in the bean it was built with;
        // mHolder ends up pointing to whichever holder was bound last.
        mHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        // Returns zero until the first successful response sets mContentBeen, so no holder is
        // created before mTypelistBean exists.
        return mContentBeen==null?0:mContentBeen.size();
    }
}
