/*
 * Loads and refreshes the self-evaluation text for a one-row editor. The starting text and resume
 * id come from the launching intent's "data" and "id" extras, and no request is made at
 * construction. A pull-to-refresh runs initDate, which POSTs the user id and takes self_evaluate
 * and id from the parsed resume. It then calls notifyItemChanged(0) so that onBindViewHolder
 * passes the new pair to the holder.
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
import com.quadavan.app.activity.Issue.Activity_JobSearch_MeIntroduce;
import com.quadavan.app.bean.find.FindResumeInfoBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.viewholder.Issue.Viewholder_JobSearch_MeIntroduce;
import com.quadavan.app.zht.utils.SpUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-row adapter for the self-evaluation text. The text and resume id are plain strings handed
 * to the holder when it is created and again at each bind, so a refresh shows the server's text.
 */
public class Adapter_JobSearch_MeIntroduce extends RecyclerView.Adapter {

    private Activity_JobSearch_MeIntroduce mActivity;
    private Context mContext;
    /**
     * This field and mId can be null if the intent lacks the extra, and they are passed to the
     * holder unchanged.
     */
    private String mContent;
    private SmartRefreshLayout mBaseRefresh;
    private String mId;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Viewholder_JobSearch_MeIntroduce(mContext, mContent, mId, LayoutInflater.from(mContext).inflate(R.layout.issue_job_info_input, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Viewholder_JobSearch_MeIntroduce holder1 = (Viewholder_JobSearch_MeIntroduce) holder;
        // Values loaded by initDate reach a holder that already exists only through this call, so
        // they are pushed in on every bind and not just at creation.
        holder1.setContent(mContent, mId);
        holder1.setposition(position);
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    public Adapter_JobSearch_MeIntroduce(Context context) {
        this.mContext = context;
        // The cast means the context must be an Activity_JobSearch_MeIntroduce; any other context
        // throws ClassCastException.
        mActivity = (Activity_JobSearch_MeIntroduce) mContext;
        mBaseRefresh = mActivity.getBaseRefresh();
        mContent = mActivity.getIntent().getStringExtra("data");
        mId = mActivity.getIntent().getStringExtra("id");
        // The constructor does not call initDate, so the server is asked only when the user pulls
        // to refresh.
        mActivity.getBaseRefresh().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initDate();
            }
        });
    }

    private void initDate() {
        // Every refresh sends a request; there is no shortcut for data that is already loaded.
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
                    // Success is the string code "01". Any other code, a missing code key or a
                    // body that is not JSON ends the refresh as failed and shows a toast.
                    if ("01".equals(code)) {
                        mBaseRefresh.finishRefresh();
                        Gson gson = new Gson();
                        FindResumeInfoBean currentInfoBean = gson.fromJson(s, FindResumeInfoBean.class);
                        // Only self_evaluate and id are kept from the parsed bean; the rest of the
                        // response is discarded.
                        FindResumeInfoBean.ValueBean.ResumeBean resume = currentInfoBean.getValue().getResume();
                        mContent = resume.getSelf_evaluate();
                        mId = resume.getId();
                        // Rebinds row 0, and onBindViewHolder then hands the new mContent and mId
                        // to the holder.
                        notifyItemChanged(0);
                    } else {
                        mBaseRefresh.finishRefresh(false);
                        Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    mBaseRefresh.finishRefresh(false);
                    Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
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
