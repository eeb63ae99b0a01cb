/*
 * Shows the current user's resume as a single editable row, loaded by posting the stored user id
 * to the resume lookup endpoint. The constructor links the activity's SmartRefreshLayout to
 * initDate and loads once. A response with code "01" copies its value into the caller's
 * FindResumeInfoBean and redraws row 0, whose holder reads from that shared bean. getId,
 * setImageFile and saveResumeName pass through to the holder bound last, so the activity can reach
 * the form's state without holding the holder itself.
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
import com.quadavan.app.activity.Issue.Activity_JobSearch;
import com.quadavan.app.bean.find.FindResumeInfoBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.viewholder.Issue.ViewHolder_JobSearch;
import com.quadavan.app.zht.utils.SpUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_JobSearch extends RecyclerView.Adapter {

    private Context mContext;
    private FindResumeInfoBean mInfoBean;
    private ViewHolder_JobSearch mViewHolder;

    private Activity_JobSearch mActivity;
    private SmartRefreshLayout mBaseRefresh;

    public Adapter_JobSearch(Context context, FindResumeInfoBean infoBean) {
        mContext = context;
        // The context must be an Activity_JobSearch, which provides the refresh layout.
        mActivity = (Activity_JobSearch) mContext;
        mBaseRefresh = mActivity.getBaseRefresh();
        // Held by reference: the holder built in onCreateViewHolder receives this same object, so
        // the setValue call in initDate reaches it.
        mInfoBean = infoBean;
        mBaseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initDate();
            }
        });
        initDate();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_JobSearch(mContext,mInfoBean,LayoutInflater.from(mContext).inflate(R.layout.issue_job_resume,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With one row, this is the only holder once it has been bound, and the pass-through
        // methods below use it.
        mViewHolder = ((ViewHolder_JobSearch)holder);
        mViewHolder.setposition(position);
    }

    @Override
    public int getItemCount() {
        // Always one row: the whole resume form is a single holder.
        return 1;
    }

    public void initDate() {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userId",SpUtils.getUserId(mContext));
        netWorkUtil.execPost(mContext, params, "http://api.buildapp.example//find.resume.by.user_id", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                // A null response is handled by showing the failure toast instead of parsing.
                if(response == null){
                    Toast.makeText(mContext,"网络访问失败",Toast.LENGTH_SHORT).show();
                }else{
                    String json = response.body();
                    try {
                        JSONObject object = new JSONObject(json);
                        // getString turns a non-string code into text, so only a code reading
                        // exactly "01" counts as success; any other code shows the no-data toast.
                        String code = object.getString("code");
                        if("01".equals(code)){
                            mBaseRefresh.finishRefresh();
                            Gson gson = new Gson();
                            FindResumeInfoBean resumeInfoBean = gson.fromJson(json, FindResumeInfoBean.class);
                            // Only value is copied, so the code in mInfoBean stays as the caller
                            // set it. The in-place update lets the existing holder see the new
                            // data when notifyItemChanged(0) redraws it.
                            mInfoBean.setValue(resumeInfoBean.getValue());
                            notifyItemChanged(0);
                        }else{
                            mBaseRefresh.finishRefresh(false);
                            Toast.makeText(mContext,"暂无数据",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mBaseRefresh.finishRefresh(false);
                        Toast.makeText(mContext,"网络访问失败",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void myError(Response<String> response) {
                mBaseRefresh.finishRefresh(false);
                Toast.makeText(mContext,"网络访问失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public String getId(){
        // Reads the holder's mId field directly, so a row must have been bound before this is
        // called.
        return mViewHolder.mId;
    }

    public void setImageFile(String imageFile){
        // Also requires a bound holder; the image is applied to the row's form.
        mViewHolder.setImageFile(imageFile);
    }

    public void saveResumeName(){
        // Does nothing before the first bind, since no holder exists yet to save from.
        if(mViewHolder != null){
            mViewHolder.saveResumeName();
        }
    }
}
